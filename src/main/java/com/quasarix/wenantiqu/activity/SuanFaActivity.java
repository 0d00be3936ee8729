/*
 * Shows a screen with a back button and a search row. Tapping the row copies a fixed algorithm
 * filing number to the clipboard, shows a toast and opens the public filing search site in
 * ProgressWebActivity.
 */
package com.quasarix.wenantiqu.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.ZZApplication;
import com.quasarix.wenantiqu.util.SharedPreferencesSettings;
import com.quasarix.wenantiqu.util.StatusBarCompat;

public class SuanFaActivity extends BaseActivity implements View.OnClickListener{
    private ImageView iv_back;
    private String userPhone;
    private TextView tv_go_search;
    private SharedPreferencesSettings sps;
    /**
     * Uses the same launch flags as the settings screen: an existing instance is reused and the
     * activities above it are cleared.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, SuanFaActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(starter);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suanfa);
        // Registered with ZZApplication like the other screens, so finishAll also closes it.
        ZZApplication.getInstance().addActivity(this);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.main_bg));
        StatusBarCompat.changeToLightStatusBar(this);
        sps = new SharedPreferencesSettings(this);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        tv_go_search = findViewById(R.id.tv_go_search);
        tv_go_search.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_go_search:
                // The number is copied before the web page opens, so it can be pasted into the
                // site's search field. The "Label" string is only the clip's description.
                ClipboardManager clipboardManager = (ClipboardManager) this.getSystemService(CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("Label", "网信算备440305295988701230071号");
                clipboardManager.setPrimaryClip(clipData);
                Toast.makeText(this,"复制成功",Toast.LENGTH_SHORT).show();
                ProgressWebActivity.start(SuanFaActivity.this,"互联网信息服务算法备案系统","https://beian.cac.gov.cn/");
                break;
            default:
                break;
        }
    }
}
