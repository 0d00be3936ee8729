/*
 * Reads a file shared into the app into an editable text box, choosing the reader by the intent's
 * MIME type, and stores the text as a local record through DBHelper. onCreate does the reading and
 * the single insert. onSaveInstanceState carries the new row id across recreation so the record is
 * not inserted a second time. onClick uses that id to open the saved record, copies the box
 * contents to the clipboard, or starts one of two rewrite screens depending on a stored
 * preference.
 */
package com.quasarix.wenantiqu.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.ZZApplication;
import com.quasarix.wenantiqu.activity.aiwrite.AIWriteRewrite2Activity;
import com.quasarix.wenantiqu.activity.aiwrite.AIWriteRewriteActivity;
import com.quasarix.wenantiqu.util.PreventDoubleClickUtil;
import com.quasarix.wenantiqu.util.SharedPreferencesSettings;
import com.quasarix.wenantiqu.util.StatusBarCompat;
import com.quasarix.wenantiqu.util.TimeUtils;
import com.quasarix.wenantiqu.util.WordPdfTxtUtil;
import com.quasarix.wenantiqu.util.local.DBHelper;

/**
 * 读取分享来的文件内容并保存为文案
 */
public class CreatWordActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rl_left_back;
    private TextView tv_base_title;
    private ImageView iv_left;
    private SharedPreferencesSettings sps;
    private EditText tv_txt;
    private Button btn_copy;
    private TextView tv_go_rewrite;
    private DBHelper dbHelper;
    /**
     * Row id of the saved record, or -1 when nothing was saved. It stays -1 when the shared file
     * yields no text, and in that case the entry that looks the id up is hidden.
     */
    private long addedId = -1;
    private LinearLayout ll_go_next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_readfile_detail);

        ZZApplication.getInstance().addActivity(this);// 加入到退出管理类中
        sps = new SharedPreferencesSettings(this);
        dbHelper = new DBHelper(CreatWordActivity.this);
        StatusBarCompat.setStatusBarColor(CreatWordActivity.this, getResources().getColor(R.color.de_title_bg));

        tv_txt = findViewById(R.id.tv_txt);
        Intent intent = getIntent();
        Uri uri = intent.getData();
        String type = intent.getType() == null ? "" : intent.getType();

        // The MIME type from the sharing intent picks the reader; text and PDF match by substring,
        // while the two Word types must match exactly. A missing type is treated as empty, and
        // if it matches none of the four types, the text box stays empty.
        if (type.contains("text/plain")) {
            // Each branch copies the shared content to a local file with its own fixed name
            // through getPathFromInputStreamUri, then reads that path with the reader for that
            // format.
            String localPath = "QQorWechatFile.txt";
            String path = WordPdfTxtUtil.getPathFromInputStreamUri(this, uri, localPath);
            String words = WordPdfTxtUtil.readFileContent(path);
            tv_txt.setText(words);
        } else if (type.contains("application/pdf")) {
            String localPath = "QQorWechatFile0.pdf";
            String path = WordPdfTxtUtil.getPathFromInputStreamUri(this, uri, localPath);
            String words = WordPdfTxtUtil.readPdfContent(path);
            tv_txt.setText(words);
        } else if (type.equals("application/msword")) {
            String localPath = "QQorWechatFile1.doc";
            String path = WordPdfTxtUtil.getPathFromInputStreamUri(this, uri, localPath);
            String words = WordPdfTxtUtil.readDoc(path);
            tv_txt.setText(words);
        } else if (type.equals("application/vnd.openxmlformats-officedocument.wordprocessingml.document")) {
            String localPath = "QQorWechatFile2.docx";
            String path = WordPdfTxtUtil.getPathFromInputStreamUri(this, uri, localPath);
            String words = WordPdfTxtUtil.readDocx(path);
            tv_txt.setText(words);
        }

        //查看保存的文案
        ll_go_next = findViewById(R.id.ll_go_next);

        //保存文案到本地
        String taikuText = tv_txt.getText().toString();
        // This checks the box after reading. An unrecognised type or an empty file therefore hides
        // the view-saved entry and inserts nothing.
        if (TextUtils.isEmpty(taikuText)) {
            ll_go_next.setVisibility(View.GONE);
        } else {
            String userPhone = sps.getPreferenceValue("userPhone", "");
            // A new row is inserted only on first creation; a recreated activity reuses the
            // saved row id. addedId keeps the row id for the view-saved button.
            if (savedInstanceState == null) {
                // insertWenAn's return value becomes the row id that the ll_go_next click passes
                // to findById, tagged with the stored phone (empty if none) and the current time.
                addedId = dbHelper.insertWenAn(userPhone, taikuText, TimeUtils.getCurrTime());
            } else {
                // On recreation the file is still read again and the box refilled above, but only
                // the earlier row id is restored, so no duplicate row is written.
                addedId = savedInstanceState.getLong("addedId", -1);
            }
            ll_go_next.setVisibility(View.VISIBLE);
        }

        rl_left_back = findViewById(R.id.rl_left_back);
        tv_base_title = findViewById(R.id.tv_base_title);
        iv_left = findViewById(R.id.iv_left);
        iv_left.setOnClickListener(this);
        rl_left_back.setOnClickListener(this);

        btn_copy = findViewById(R.id.btn_copy);
        btn_copy.setOnClickListener(this);
        //去仿写
        tv_go_rewrite = findViewById(R.id.tv_go_rewrite);
        tv_go_rewrite.setOnClickListener(this);
        ll_go_next.setOnClickListener(this);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate; both sides must use the same "addedId" key.
        outState.putLong("addedId", addedId);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_copy:
                // Copies what the box holds now, including any user edits, not the text that was
                // saved.
                String wordtxt = tv_txt.getText().toString();
                if (TextUtils.isEmpty(wordtxt)) {
                    wordtxt = "";
                }
                ClipboardManager cmb = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", wordtxt);
                cmb.setPrimaryClip(mClipData);
                Toast.makeText(CreatWordActivity.this, "复制成功", Toast.LENGTH_LONG).show();
                break;
            case R.id.rl_left_back:
            case R.id.iv_left:
                CreatWordActivity.this.finish();
                break;
            case R.id.tv_go_rewrite:
                // noDoubleClick filters rapid repeat taps so only one rewrite screen is started.
                if (PreventDoubleClickUtil.noDoubleClick()) {
                    String stringType = sps.getPreferenceValue("switchRemark", "0");
                    // switchRemark defaults to "0". The checks use contains, so a value holding
                    // both digits, such as "10", takes the first branch, and a value holding
                    // neither does nothing. Type 0 opens its screen without the text, while type 1
                    // passes the trimmed text as "content".
                    if (stringType.contains("0")) {
                        //开启仿写类型0--（AI写作）
                        startActivity(new Intent(this, AIWriteRewrite2Activity.class));
                    } else if (stringType.contains("1")) {
                        //开启仿写类型1--（AI写作）
                        String tkStr = tv_txt.getText().toString().trim();
                        if (TextUtils.isEmpty(tkStr)) {
                            tkStr = "";
                        }
                        Intent intent = new Intent(this, AIWriteRewriteActivity.class);
                        intent.putExtra("content", tkStr);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.ll_go_next:
                Intent intent = new Intent(CreatWordActivity.this, WenAnHistoryDetailActivity.class);
                // The record looked up by addedId goes to the detail screen under "obj".
                intent.putExtra("obj", dbHelper.findById(addedId));
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
