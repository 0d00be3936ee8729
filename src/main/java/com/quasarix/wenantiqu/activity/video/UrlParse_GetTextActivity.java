/*
 * Extracts a video's caption from a pasted share link. get() checks the input, sign-in and the
 * free-use quota, then posts the encrypted link with isWenAn "1"; onSuccessHttp puts the returned
 * title into tvTxt. copy() puts the caption on the clipboard and, once per result, saves it
 * through DBHelper, keeping the row id in addedId so llGoNext can open that saved entry. goRewrite
 * passes the caption to a rewrite screen picked by the switchRemark preference.
 */
package com.quasarix.wenantiqu.activity.video;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.ZZApplication;
import com.quasarix.wenantiqu.activity.BaseActivity;
import com.quasarix.wenantiqu.activity.LoginMainActivity;
import com.quasarix.wenantiqu.activity.ProgressWebActivity;
import com.quasarix.wenantiqu.activity.VipPayActivity;
import com.quasarix.wenantiqu.activity.WenAnHistoryDetailActivity;
import com.quasarix.wenantiqu.activity.aiwrite.AIWriteRewrite2Activity;
import com.quasarix.wenantiqu.activity.aiwrite.AIWriteRewriteActivity;
import com.quasarix.wenantiqu.databinding.ActivityUrlparseGettextBinding;
import com.quasarix.wenantiqu.util.AES;
import com.quasarix.wenantiqu.util.PreventDoubleClickUtil;
import com.quasarix.wenantiqu.util.StatusBarCompat;
import com.quasarix.wenantiqu.util.TimeUtils;
import com.quasarix.wenantiqu.util.local.DBHelper;
import com.quasarix.wenantiqu.widgets.DialogMaker;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 文案提取: the caption of a video from its share link, by the same server call as the video
 * extraction (UrlParse_GetVideoNewLiveActivity, with isWenAn "1"). Copying it also saves it to the
 * history.
 */
public class UrlParse_GetTextActivity extends BaseActivity implements BaseActivity.HttpRequestListener {
    /**
     * onSuccessHttp ignores any reply whose request code differs from this one.
     */
    private static final int REQUEST_PARSE = 22;

    private ActivityUrlparseGettextBinding binding;
    private DBHelper dbHelper;
    /**
     * Row id of the saved caption; -1 while the current result has not been saved. Each successful
     * parse resets it.
     */
    private long addedId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUrlparseGettextBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ZZApplication.getInstance().addActivity(this);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.de_title_bg));
        dbHelper = new DBHelper(this);
        binding.tvBaseTitle.setText("文案提取");
        binding.ivLeft.setOnClickListener(v -> finish());
        binding.rlLeftBack.setOnClickListener(v -> finish());
        binding.llResult.setVisibility(View.GONE);
        binding.llGoNext.setVisibility(View.GONE);
        View.OnClickListener clear = v -> binding.etInput.setText("");
        binding.ivClean.setOnClickListener(clear);
        binding.llClear.setOnClickListener(clear);
        binding.tvClear.setOnClickListener(clear);
        binding.tvPaste.setOnClickListener(v -> paste());
        binding.tvIntro.setOnClickListener(v -> {
            if (PreventDoubleClickUtil.noDoubleClick()) {
                ProgressWebActivity.start(this, "如何获取链接", ZZApplication.how2use);
            }
        });
        binding.btnGet.setOnClickListener(v -> {
            if (PreventDoubleClickUtil.noDoubleClick()) {
                get();
            }
        });
        binding.btnCopy.setOnClickListener(v -> copy());
        binding.tvGoRewrite.setOnClickListener(v -> goRewrite());
        binding.llGoNext.setOnClickListener(v -> {
            Intent intent = new Intent(this, WenAnHistoryDetailActivity.class);
            // llGoNext is shown only after copy() has set addedId and is hidden again on every new
            // parse, so when it can be clicked the id names a saved row.
            intent.putExtra("obj", dbHelper.findById(addedId));
            startActivity(intent);
        });
    }

    private void paste() {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = cm.getPrimaryClip();
        // Only the first clip item's text is used; an empty or non-text clipboard leaves the input
        // as it is.
        if (clip != null && clip.getItemCount() > 0 && clip.getItemAt(0).getText() != null) {
            binding.etInput.setText(clip.getItemAt(0).getText().toString());
        }
    }

    /** Sign-in, then (while the gates are on) VIP or one of the 5 free uses shared with the video extraction. */
    private void get() {
        String input = binding.etInput.getText().toString().trim();
        if (TextUtils.isEmpty(input)) {
            Toast.makeText(this, "请您先输入视频链接", Toast.LENGTH_SHORT).show();
            return;
        }
        String phone = sps.getPreferenceValue("userPhone", "");
        // Both the token and the phone are needed; if either is missing, the login screen opens
        // and no use is counted.
        if (TextUtils.isEmpty(sps.getPreferenceValue("tokenid", "")) || TextUtils.isEmpty(phone)) {
            startActivity(new Intent(this, LoginMainActivity.class));
            return;
        }
        // The quota applies only while isShowAd is on and vipState, trimmed, is not "1".
        if (ZZApplication.isShowAd && !"1".equals(sps.getPreferenceValue("vipState", "").trim())) {
            if (!dbHelper.isExists(phone)) {
                dbHelper.insert(phone);
            } else {
                // The use is counted here, before the request is sent. Example: a stored count of
                // 4 passes and is saved as 5; on the next call 5 >= 5 shows the VIP dialog and
                // nothing is sent.
                int count = Integer.parseInt(dbHelper.getCount(phone));
                if (count >= 5) {
                    showVipDialog("免费次数已经使用完，解锁会员可享受无限次数");
                    return;
                }
                dbHelper.updateUrlVideoid(phone, String.valueOf(count + 1));
            }
        }
        // Both onSuccessHttp and onErrorHttp dismiss this dialog.
        DialogMaker.showProgressDialog(this, "解析中");
        HashMap<String, String> map = new HashMap<>();
        // The link is sent AES-encrypted as Base64, alongside the user code, platform sign and
        // phone.
        map.put("srcVideoUrl", AES.encryptToBase64(input, "YOUR_AES_KEY_16B"));
        map.put("userid", sps.getPreferenceValue("userCode", ""));
        map.put("plat_no", ZZApplication.platSign);
        map.put("isWenAn", "1");
        map.put("user_phone", phone);
        request(REQUEST_PARSE, map, "http://service.example:8099/qushuiyin/videoQuShuiYinNew3");
        // Registers this screen as the listener whose onSuccessHttp and onErrorHttp receive the
        // reply.
        setListener(this);
    }

    @Override
    public void onSuccessHttp(int requestCode, String result) {
        DialogMaker.dismissProgressDialog();
        // The dialog is dismissed before the filter, so ignored replies close it too.
        if (result == null || requestCode != REQUEST_PARSE) {
            return;
        }
        try {
            JSONObject json = new JSONObject(result);
            int code = json.getInt("code");
            if (code == 200) {
                // data arrives as a string holding JSON, so it is parsed a second time.
                JSONObject data = new JSONObject(json.getString("data"));
                String title = data.has("title") ? data.getString("title") : "";
                binding.tvTxt.setText(title);
                binding.llResult.setVisibility(View.VISIBLE);
                // A new result hides llGoNext and clears addedId, so the next copy saves a new row
                // instead of reusing the old one.
                binding.llGoNext.setVisibility(View.GONE);
                addedId = -1;
                if (TextUtils.isEmpty(title)) {
                    Toast.makeText(this, "该链接没有文案", Toast.LENGTH_SHORT).show();
                }
            } else if (code == 356 || code == 358 || code == 359) {
                // These three codes show the server's message in the VIP dialog instead of a
                // toast.
                showVipDialog(json.getString("message"));
            } else {
                Toast.makeText(this, json.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Malformed replies are only logged; the progress dialog is already gone.
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorHttp(int requestCode, int errorCode) {
        super.onError(requestCode, errorCode);
        DialogMaker.dismissProgressDialog();
    }

    /** Copies the caption and saves it to the history once; VIP only while the gates are on. */
    private void copy() {
        // Copies what tvTxt shows, trimmed; an empty result stops here with a toast.
        String text = binding.tvTxt.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(this, "可复制的内容为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (ZZApplication.isShowAd && !"1".equals(sps.getPreferenceValue("vipState", "").trim())) {
            showVipDialog("开通VIP会员，解锁功能");
            return;
        }
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("Label", text));
        // Repeated copies of the same result add no further history rows.
        if (addedId == -1) {
            addedId = dbHelper.insertWenAn(sps.getPreferenceValue("userPhone", ""), text, TimeUtils.getCurrTime());
        }
        binding.llGoNext.setVisibility(View.VISIBLE);
        Toast.makeText(this, "复制并保存成功", Toast.LENGTH_SHORT).show();
    }

    private void goRewrite() {
        if (!PreventDoubleClickUtil.noDoubleClick()) {
            return;
        }
        String remark = sps.getPreferenceValue("switchRemark", "0");
        // "0" is tested first, so a value holding both digits, such as "10", opens
        // AIWriteRewrite2Activity without the caption. A value with neither digit opens nothing.
        if (remark.contains("0")) {
            startActivity(new Intent(this, AIWriteRewrite2Activity.class));
        } else if (remark.contains("1")) {
            Intent intent = new Intent(this, AIWriteRewriteActivity.class);
            intent.putExtra("content", binding.tvTxt.getText().toString().trim());
            startActivity(intent);
        }
    }

    private void showVipDialog(String msg) {
        // Not cancelable, so the user must pick one of the two buttons.
        new AlertDialog.Builder(this).setTitle("提示").setMessage(msg).setCancelable(false)
                .setPositiveButton("去开通", (dialog, which) -> startActivity(new Intent(this, VipPayActivity.class)))
                .setNegativeButton("取消", null).show();
    }
}
