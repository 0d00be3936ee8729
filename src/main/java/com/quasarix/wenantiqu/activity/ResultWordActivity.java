/*
 * Reads the text of a Word, PDF or plain-text file given by the "type" and "path" extras, shows it
 * and stores it as a copywriting record of the signed-in user. The id of that record lets the next
 * button open its detail screen; the copy button puts the shown text on the clipboard, and the
 * rewrite link opens one of two rewrite screens chosen by a saved switch.
 */
package com.quasarix.wenantiqu.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.ZZApplication;
import com.quasarix.wenantiqu.activity.aiwrite.AIWriteRewrite2Activity;
import com.quasarix.wenantiqu.activity.aiwrite.AIWriteRewriteActivity;
import com.quasarix.wenantiqu.databinding.ActivityReadfileDetailBinding;
import com.quasarix.wenantiqu.util.PreventDoubleClickUtil;
import com.quasarix.wenantiqu.util.StatusBarCompat;
import com.quasarix.wenantiqu.util.TimeUtils;
import com.quasarix.wenantiqu.util.WordPdfTxtUtil;
import com.quasarix.wenantiqu.util.local.DBHelper;

/**
 * The text of a document found by FileScanActivity (extras "type": "3" Word, "4" PDF, "9" text, and
 * "path"), saved as a copywriting text like the shared files of CreatWordActivity.
 */
public class ResultWordActivity extends BaseActivity {
    private ActivityReadfileDetailBinding binding;
    private DBHelper dbHelper;
    /**
     * The record id inserted in onCreate; stays -1 when no text was read.
     */
    private long addedId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityReadfileDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ZZApplication.getInstance().addActivity(this);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.de_title_bg));
        dbHelper = new DBHelper(this);
        binding.tvBaseTitle.setText("文档转文字");
        binding.ivLeft.setOnClickListener(v -> finish());
        binding.rlLeftBack.setOnClickListener(v -> finish());
        binding.progressBar.setVisibility(View.GONE);

        String text = read(getIntent().getStringExtra("type"), getIntent().getStringExtra("path"));
        binding.tvTxt.setText(text);
        // An empty text saves nothing and hides the next button, so findById is never reached with
        // -1.
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(this, "未读取到文档内容", Toast.LENGTH_SHORT).show();
            binding.llGoNext.setVisibility(View.GONE);
        } else {
            // Saved under the stored user phone, empty when no one is signed in, with the current
            // time.
            addedId = dbHelper.insertWenAn(sps.getPreferenceValue("userPhone", ""), text, TimeUtils.getCurrTime());
            binding.llGoNext.setVisibility(View.VISIBLE);
        }

        binding.btnCopy.setOnClickListener(v -> {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText("Label", binding.tvTxt.getText().toString()));
            Toast.makeText(this, "复制成功", Toast.LENGTH_LONG).show();
        });
        binding.tvGoRewrite.setOnClickListener(v -> goRewrite());
        binding.llGoNext.setOnClickListener(v -> {
            Intent intent = new Intent(this, WenAnHistoryDetailActivity.class);
            intent.putExtra("obj", dbHelper.findById(addedId));
            startActivity(intent);
        });
    }

    /**
     * A missing path, an unknown type or a read failure all yield an empty string rather than an
     * exception.
     */
    private static String read(String type, String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        try {
            if ("4".equals(type)) {
                return WordPdfTxtUtil.readPdfContent(path);
            } else if ("9".equals(type)) {
                return WordPdfTxtUtil.readFileContent(path);
            } else if ("3".equals(type)) {
                // Only a name ending in ".doc", in any case, uses readDoc; every other Word name,
                // such as ".docx" or one with no extension, goes to readDocx.
                return path.toLowerCase().endsWith(".doc") ? WordPdfTxtUtil.readDoc(path) : WordPdfTxtUtil.readDocx(path);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /** The rewrite screen chosen by the start-up config's switchRemark, as on the other result screens. */
    private void goRewrite() {
        // A tap too soon after the last one does nothing.
        if (!PreventDoubleClickUtil.noDoubleClick()) {
            return;
        }
        String remark = sps.getPreferenceValue("switchRemark", "0");
        // "0" is checked first, so a value holding both, such as "01", opens
        // AIWriteRewrite2Activity without the text; only the second screen gets the text as
        // "content", and a value with neither digit opens nothing.
        if (remark.contains("0")) {
            startActivity(new Intent(this, AIWriteRewrite2Activity.class));
        } else if (remark.contains("1")) {
            Intent intent = new Intent(this, AIWriteRewriteActivity.class);
            intent.putExtra("content", binding.tvTxt.getText().toString().trim());
            startActivity(intent);
        }
    }
}
