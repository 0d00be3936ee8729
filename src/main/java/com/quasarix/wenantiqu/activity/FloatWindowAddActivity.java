/*
 * Lets the user type a piece of text and save it as a local record through DBHelper.insertWenAn,
 * tagged with the stored phone number and the current time, then closes the screen; the back
 * controls close without saving.
 */
package com.quasarix.wenantiqu.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.ZZApplication;
import com.quasarix.wenantiqu.util.SharedPreferencesSettings;
import com.quasarix.wenantiqu.util.StatusBarCompat;
import com.quasarix.wenantiqu.util.TimeUtils;
import com.quasarix.wenantiqu.util.local.DBHelper;

/**
 * 悬浮窗保存内容
 */
public class FloatWindowAddActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout rl_left_back;
    private TextView tv_base_title;
    private ImageView iv_left;
    private SharedPreferencesSettings sps;
    private DBHelper dbHelper;
    private EditText et_txt;
    private Button btn_save;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_float_window_add);
        ZZApplication.getInstance().addActivity(this);// 加入到退出管理类中
        sps = new SharedPreferencesSettings(this);
        dbHelper = new DBHelper(this);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.de_title_bg));

        et_txt = findViewById(R.id.et_txt);

        rl_left_back = findViewById(R.id.rl_left_back);
        tv_base_title = findViewById(R.id.tv_base_title);
        iv_left = findViewById(R.id.iv_left);
        iv_left.setOnClickListener(this);
        rl_left_back.setOnClickListener(this);

        btn_save = findViewById(R.id.btn_save);
        btn_save.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_left_back:
            case R.id.iv_left:
                FloatWindowAddActivity.this.finish();
                break;
            case R.id.btn_save:
                // Trimming makes whitespace-only input count as empty.
                String txtStr = et_txt.getText().toString().trim();
                if (TextUtils.isEmpty(txtStr)) txtStr = "";
                // Empty input shows a prompt and returns, leaving the screen open and saving
                // nothing.
                if (TextUtils.isEmpty(txtStr)) {
                    Toast.makeText(FloatWindowAddActivity.this, "请输入台词内容", Toast.LENGTH_LONG).show();
                    return;
                }
                // With no stored phone the record is still saved, tagged with an empty string.
                String userPhone = sps.getPreferenceValue("userPhone", "");
                dbHelper.insertWenAn(userPhone, txtStr, TimeUtils.getCurrTime());
                Toast.makeText(FloatWindowAddActivity.this, "保存成功", Toast.LENGTH_LONG).show();
                // Closing after the insert means each confirmed save writes exactly one record.
                FloatWindowAddActivity.this.finish();
                break;
        }
    }
}
