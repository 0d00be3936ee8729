/*
 * Shows one saved history entry, passed in the launching Intent as the serializable "obj" extra,
 * and lets the user copy it, share it as a text file, or open AI helper dialogs and a correction
 * screen for it. The displayed text is written back through DBHelper when the user leaves by the
 * back key or the title-bar back views, and also when copying. Copy and export are gated by a
 * stored VIP flag only while ZZApplication.isShowAd is true. The correction screen is started for
 * a result, and onActivityResult reloads the entry from the database when that screen reports an
 * update.
 */
package com.quasarix.wenantiqu.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.ZZApplication;
import com.quasarix.wenantiqu.activity.aiwrite.AIWriteRewrite2Activity;
import com.quasarix.wenantiqu.activity.aiwrite.AIWriteRewriteActivity;
import com.quasarix.wenantiqu.fragment.AiDialogFrag;
import com.quasarix.wenantiqu.util.FileUtils;
import com.quasarix.wenantiqu.util.PreventDoubleClickUtil;
import com.quasarix.wenantiqu.util.RegexUtils;
import com.quasarix.wenantiqu.util.SharedPreferencesSettings;
import com.quasarix.wenantiqu.util.StatusBarCompat;
import com.quasarix.wenantiqu.util.entity.HistoryEntity;
import com.quasarix.wenantiqu.util.local.DBHelper;

import java.io.File;

/**
 * 详情查看
 */

public class WenAnHistoryDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_txt, tv_base_title;
    private Button btn_copy, btn_export;
    private RelativeLayout rl_left_back;
    /**
     * The entry on screen; its string id is parsed with Integer.parseInt for DBHelper lookups and
     * updates, so it has to hold a numeric id or those calls throw NumberFormatException.
     * onActivityResult replaces it with a fresh database copy.
     */
    private HistoryEntity obj;
    private DBHelper dbHelper;

    private ImageView iv_left;
    private LinearLayout ll_correct, ll_ai_finderror, ll_summary, ll_rewrite;
    private SharedPreferencesSettings sps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_history_detail);
        ZZApplication.getInstance().addActivity(this);
        sps = new SharedPreferencesSettings(this);
        StatusBarCompat.setStatusBarColor(WenAnHistoryDetailActivity.this, this.getResources().getColor(R.color.de_title_bg));
        // getSerializableExtra returns null when the extra is absent, so a launch without "obj"
        // fails at the getWenanContent call further down.
        obj = (HistoryEntity) getIntent().getSerializableExtra("obj");
        dbHelper = new DBHelper(this);

        rl_left_back = (RelativeLayout) findViewById(R.id.rl_left_back);
        tv_base_title = (TextView) findViewById(R.id.tv_base_title);
        iv_left = findViewById(R.id.iv_left);
        iv_left.setOnClickListener(this);
        rl_left_back.setOnClickListener(this);

        tv_txt = (TextView) findViewById(R.id.tv_txt);
        btn_copy = (Button) findViewById(R.id.btn_copy);
        btn_copy.setOnClickListener(this);
        btn_export = (Button) findViewById(R.id.btn_export);
        btn_export.setOnClickListener(this);
        ll_correct = findViewById(R.id.ll_correct);
        ll_correct.setOnClickListener(this);
        ll_ai_finderror = findViewById(R.id.ll_ai_finderror);
        ll_ai_finderror.setOnClickListener(this);
        ll_summary = findViewById(R.id.ll_summary);
        ll_summary.setOnClickListener(this);
        ll_rewrite = findViewById(R.id.ll_rewrite);
        ll_rewrite.setOnClickListener(this);

        tv_txt.setText(obj.getWenanContent());
        // The filter is installed after the first setText, so it only affects later changes such
        // as the reload in onActivityResult; each inserted chunk is replaced by what
        // RegexUtils.filterEmoji returns for the whole source string.
        tv_txt.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> RegexUtils.filterEmoji(source.toString())});
        //有歌词数据和音频路径时才显示校对入口
        if (!TextUtils.isEmpty(obj.getLrcData()) && !TextUtils.isEmpty(obj.getAudioPath())) {
            ll_correct.setVisibility(View.VISIBLE);
        } else {
            ll_correct.setVisibility(View.GONE);
        }
        dbHelper = new DBHelper(this);
    }

    @Override
    public void onBackPressed() {
        // The untrimmed text is saved here, while the title-bar back branch in onClick saves the
        // trimmed text; in both paths empty text skips the update, so the stored content is never
        // overwritten with an empty string.
        String txt=tv_txt.getText().toString();
        if (TextUtils.isEmpty(txt)){
            super.onBackPressed();
        }else {
            dbHelper.updateUseContent(Integer.parseInt(obj.getId()), txt);
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        int src = view.getId();
        if (src == R.id.rl_left_back || src == R.id.iv_left) {
            // Trimming first means whitespace-only text counts as empty here and the activity
            // finishes without saving.
            String txt=tv_txt.getText().toString().trim();
            if (TextUtils.isEmpty(txt)){
                this.finish();
            }else {
                dbHelper.updateUseContent(Integer.parseInt(obj.getId()), txt);
                this.finish();
            }
        }  else if (src == R.id.btn_copy) {
            // While ads are enabled, only a stored vipState equal to "1" after trimming unlocks
            // copying; any other value, including the empty default, shows the VIP prompt. With
            // ads disabled the same copy steps run with no check.
            if (ZZApplication.isShowAd) {
                String vipState = sps.getPreferenceValue("vipState", "").trim();
                if ("1".equals(vipState)) {
                    String txt = tv_txt.getText().toString().trim();
                    if (TextUtils.isEmpty(txt)) {
                        txt = "";
                    }
                    // The trimmed text is saved with updateWenAnHistory, which takes the id as a
                    // string, before it goes to the clipboard, so copying also persists edits.
                    dbHelper.updateWenAnHistory(obj.getId(), txt);
                    ClipboardManager myClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData myClip = ClipData.newPlainText("Label", txt);
                    myClipboard.setPrimaryClip(myClip);
                    Toast.makeText(WenAnHistoryDetailActivity.this, "复制成功", Toast.LENGTH_LONG).show();
                } else {
                    showNormalDialog2("开通VIP会员，解锁功能");
                }
            } else {
                String txt = tv_txt.getText().toString().trim();
                if (TextUtils.isEmpty(txt)) {
                    txt = "";
                }
                dbHelper.updateWenAnHistory(obj.getId(), txt);
                ClipboardManager myClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData myClip = ClipData.newPlainText("Label", txt);
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(WenAnHistoryDetailActivity.this, "复制成功", Toast.LENGTH_LONG).show();
            }
        } else if (src == R.id.btn_export) {
            // When noDoubleClick returns false the export is dropped entirely; the AI and
            // correction branches below use the same guard.
            if (!PreventDoubleClickUtil.noDoubleClick()) {
                return;
            }
            if (ZZApplication.isShowAd) {
                String vipState = sps.getPreferenceValue("vipState", "").trim();
                if ("1".equals(vipState)) {
                    doShare();
                } else {
                    showNormalDialog2("开通VIP会员，解锁功能");
                }
            } else {
                doShare();
            }
        } else if (src == R.id.ll_ai_finderror) {
            if (PreventDoubleClickUtil.noDoubleClick()) {
                // All three AI entries open the same AiDialogFrag with this entry and a mode
                // string of "error", "summary" or "rewrite".
                AiDialogFrag.newInstance(obj, "error").show(this.getSupportFragmentManager());
            }
        }else if (src == R.id.ll_correct) {
            if (PreventDoubleClickUtil.noDoubleClick()) {
                Intent intent = new Intent(this, CorrectTextActivity.class);
                intent.putExtra("bean", obj);
                // Request code 100 is not checked in onActivityResult, which reacts to any
                // RESULT_OK result whose "update" extra is true.
                startActivityForResult(intent, 100);
            }
        } else if (src == R.id.ll_summary) {
            if (PreventDoubleClickUtil.noDoubleClick()) {
                AiDialogFrag.newInstance(obj, "summary").show(this.getSupportFragmentManager());
            }
        } else if (src == R.id.ll_rewrite) {
            if (PreventDoubleClickUtil.noDoubleClick()) {
                AiDialogFrag.newInstance(obj, "rewrite").show(this.getSupportFragmentManager());
            }
        } else if (R.id.tv_go_rewrite == src) {
            if (PreventDoubleClickUtil.noDoubleClick()) {
                String switchRemark = sps.getPreferenceValue("switchRemark", "0");
                // With the default "0", or any value containing "0", the plain rewrite screen
                // opens with no text. Only a value containing "1" and no "0" passes the trimmed
                // text as the "content" extra, and a value with neither digit does nothing.
                if (switchRemark.contains("0")) {
                    Intent intent = new Intent(this, AIWriteRewrite2Activity.class);
                    startActivity(intent);
                } else if (switchRemark.contains("1")) {
                    String content = "";
                    String txt = tv_txt.getText().toString().trim();
                    if (!TextUtils.isEmpty(txt)) {
                        content = txt;
                    }
                    Intent intent = new Intent(this, AIWriteRewriteActivity.class);
                    intent.putExtra("content", content);
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && null != data) {
            Boolean isupdate = data.getBooleanExtra("update", false);
            if (isupdate) {
                // Reloading by the same id shows what the correction screen stored; a false or
                // missing "update" extra leaves obj and the view unchanged.
                obj = dbHelper.findById(Integer.parseInt(obj.getId()));
                tv_txt.setText(obj.getWenanContent());
            }
        }
    }

    public void doShare() {
        // The file gets the content held in obj, not the text currently in tv_txt, so edits that
        // were only copied or saved to the database but not reloaded are absent.
        String txt = obj.getWenanContent();
        if (TextUtils.isEmpty(txt)) {
            txt = "";
        }
        FileUtils fu = new FileUtils();
        // The current time in milliseconds names the file, so each export normally creates a new
        // .txt file in the app's external files directory under a ZZApplication.platSign
        // subfolder.
        String txtfileName = System.currentTimeMillis() + "";
        String txtName = txtfileName + ".txt";
        String txtsaveFileDir = getExternalFilesDir(null).getAbsolutePath()+ File.separator + ZZApplication.platSign;
        String txtfilePath = txtsaveFileDir + File.separator + txtName;
        // The directory is made first, then the file, then the text is written; only after all
        // three does the path go to shareFile.
        fu.mkdir(txtsaveFileDir);
        fu.createFile(txtsaveFileDir, txtName);
        fu.writeFile(txtsaveFileDir, txtName, txt, false);
        shareFile(txtfilePath);
    }


    private void shareFile(String filePath) {
        File file = new File(filePath);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 需要内容url
            uri = FileProvider.getUriForFile(this, "com.quasarix.wenantiqu.provider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("text/plain");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The chooser lists the apps that accept an ACTION_SEND with a text/plain stream.
        startActivity(Intent.createChooser(intent, "分享到"));
    }

    private void showNormalDialog2(String msg) {
        // The prompt cannot be dismissed with the back key or by tapping outside. The positive
        // button opens VipPayActivity, and the negative button's empty listener just lets the
        // dialog close.
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(WenAnHistoryDetailActivity.this);
        normalDialog.setTitle("提示");
        normalDialog.setMessage(msg);
        normalDialog.setCancelable(false);
        normalDialog.setPositiveButton("去开通",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(WenAnHistoryDetailActivity.this, VipPayActivity.class);
                        WenAnHistoryDetailActivity.this.startActivity(intent);
                        dialog.dismiss();
                    }
                });
        normalDialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        // 显示
        normalDialog.show();
    }
}
