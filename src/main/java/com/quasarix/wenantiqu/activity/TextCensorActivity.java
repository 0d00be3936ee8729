/*
 * Lets the user edit a text and send it to a remote checking endpoint, then marks the returned
 * words in red inside the input box. The "content" intent extra pre-fills the box, and a watcher
 * keeps the character count current. Checking needs a stored token and phone number, and otherwise
 * opens the login screen. When ZZApplication.isShowAd is set, non-VIP users get a limited number
 * of checks, counted per phone in DBAIHelper, and copying is VIP-only. doCheckVip sends request
 * code 41, which onSuccessHttp matches, parses as JSON and feeds to changeText.
 */
package com.quasarix.wenantiqu.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.ZZApplication;
import com.quasarix.wenantiqu.util.SharedPreferencesSettings;
import com.quasarix.wenantiqu.util.StatusBarCompat;
import com.quasarix.wenantiqu.util.local.DBAIHelper;
import com.quasarix.wenantiqu.widgets.DialogMaker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 文本审核
 */
public class TextCensorActivity extends BaseActivity implements View.OnClickListener, BaseActivity.HttpRequestListener {
    private RelativeLayout rl_left_back;
    private TextView tv_base_title;
    private ImageView iv_left;
    private String srcText;

    private Button btn_get;

    private EditText mEditText;
    private TextView tv_content_count;
    private LinearLayout ll_clear, ll_copy;
    /**
     * Text received from the "content" intent extra and shown in the box at startup.
     */
    private String defaultContent = "";//默认检测的文字
    private SharedPreferencesSettings sps;
    private DBAIHelper dbaiHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_censor);
        ZZApplication.getInstance().addActivity(this);
        sps = new SharedPreferencesSettings(this);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.de_title_bg));
        dbaiHelper = new DBAIHelper(this);
        rl_left_back = (RelativeLayout) findViewById(R.id.rl_left_back);
        tv_base_title = (TextView) findViewById(R.id.tv_base_title);
        iv_left = (ImageView) this.findViewById(R.id.iv_left);
        iv_left.setOnClickListener(this);
        rl_left_back.setOnClickListener(this);
        tv_content_count = (TextView) findViewById(R.id.tv_content_count);

        mEditText = (EditText) findViewById(R.id.mEditText);
        try {
            defaultContent = getIntent().getStringExtra("content");
            mEditText.setText(defaultContent);
            // The count is set by hand here because the watcher is only attached afterwards, so
            // this setText does not trigger it.
            tv_content_count.setText("字数:" + mEditText.getText().length());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tv_content_count.setText("字数:" + mEditText.getText().length());
            }
        });

        ll_clear = (LinearLayout) this.findViewById(R.id.ll_clear);
        ll_clear.setOnClickListener(this);

        btn_get = (Button) findViewById(R.id.btn_get);
        btn_get.setOnClickListener(this);
        ll_copy = (LinearLayout) this.findViewById(R.id.ll_copy);
        ll_copy.setOnClickListener(this);

        //输入框内容可滚动时，阻止父控件拦截触摸事件
        mEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the box can scroll, the parent is asked not to intercept, and the request
                // is withdrawn on finger up. Returning false keeps the EditText's own touch
                // handling.
                if ((v.getId() == R.id.mEditText)) {
                    if (canVerticalScroll(mEditText)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * EditText竖直方向是否可以滚动
     *
     * @param editText 需要判断的EditText
     * @return true：可以滚动   false：不可以滚动
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        if (scrollDifference == 0) {
            return false;
        }

        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    @Override
    public void onClick(View v) {
        // Credentials are read again on every click, so a login finished on another screen applies
        // as soon as the user returns.
        String userTicket = sps.getPreferenceValue("tokenid", "");
        String phone = sps.getPreferenceValue("userPhone", "");

        switch (v.getId()) {
            case R.id.rl_left_back:
            case R.id.iv_left:
                this.finish();
                break;
            case R.id.ll_clear: {
                mEditText.setText("");
                break;
            }

            case R.id.btn_get: {
                srcText = mEditText.getText().toString().trim();
                if (TextUtils.isEmpty(srcText)) {
                    Toast.makeText(this, "请输入需要检测的内容", Toast.LENGTH_SHORT).show();
                } else {
                    // Only a user with both a token and a phone number stored reaches the check;
                    // anyone else is sent to LoginMainActivity.
                    if (!TextUtils.isEmpty(userTicket) && !TextUtils.isEmpty(phone)) {
                        doCheckVip();
                        return;
                    }
                    Intent intent = new Intent(TextCensorActivity.this, LoginMainActivity.class);
                    startActivity(intent);
                }
                break;
            }

            case R.id.ll_copy: {
                if (TextUtils.isEmpty(userTicket) || TextUtils.isEmpty(phone)) {
                    Intent intent = new Intent(TextCensorActivity.this, LoginMainActivity.class);
                    startActivity(intent);
                    return;
                }
                // Copy is gated only when isShowAd is set. Then vipState must equal "1" after
                // trimming, otherwise the upgrade dialog is shown. Without the flag, any logged-in
                // user can copy.
                if (ZZApplication.isShowAd) {
                    if ("1".equals(sps.getPreferenceValue("vipState", "").trim())) {
                        String text = mEditText.getText().toString();
                        if (!TextUtils.isEmpty(text)) {

                        } else {
                            text = "";
                        }
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("Label", text);
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(TextCensorActivity.this, "复制成功", Toast.LENGTH_LONG).show();
                        return;
                    }
                    showNormalDialog2("开通VIP会员，解锁功能");
                    return;
                }
                // Copies the box as plain text, without the red spans; an empty box copies an
                // empty string.
                String text = mEditText.getText().toString();
                if (!TextUtils.isEmpty(text)) {

                } else {
                    text = "";
                }
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", text);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(TextCensorActivity.this, "复制成功", Toast.LENGTH_LONG).show();
                break;
            }
        }
    }

    /**
     * Upgrade prompt that cannot be dismissed by back or an outside touch, so the user must pick a
     * button.
     */
    private void showNormalDialog2(String msg) {
        final AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
        normalDialog.setTitle("提示");
        normalDialog.setMessage(msg);
        normalDialog.setCancelable(false);
        // Opens the payment screen, then dismisses the prompt.
        normalDialog.setPositiveButton("去开通", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(TextCensorActivity.this, VipPayActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        // The cancel listener does nothing extra; the dialog button closes the prompt by itself.
        normalDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        // 显示
        normalDialog.show();
    }

    /**
     * Sends srcText to the checking endpoint under request code 41 and shows a blocking progress
     * dialog, which onSuccessHttp or onErrorHttp dismisses. When isShowAd is set, each phone
     * number gets two free checks: the first inserts a row with count "1", the second raises it to
     * 2, and the third is refused. Users with vipState "1" are never counted.
     */
    public void doCheckVip() {
        if (ZZApplication.isShowAd) {
            String userPhone = sps.getPreferenceValue("userPhone", "");
            if (dbaiHelper.isExists(userPhone)) {
                int count = 0;
                // The stored count is a string and is parsed here, before the VIP branch, so it is
                // read even for VIP users.
                count += Integer.parseInt(dbaiHelper.getWeiJinCiCount(userPhone));
                if ("1".equals(sps.getPreferenceValue("vipState", "").trim())) {
                    DialogMaker.showProgressDialog(this, "检测中...", false);
                    HashMap<String, String> mapp1 = new HashMap<>();
                    mapp1.put("text", srcText);
                    request(41, mapp1, "http://api.example:8099/text/checkTextCensor");
                    setListener(TextCensorActivity.this);
                } else if (count >= 2) {
                    showNormalDialog2("免费次数已经使用完，解锁会员可享受无限次数");
                } else {
                    // The new count is saved before the request is sent, so a check is counted
                    // even if the request later fails.
                    count += 1;
                    dbaiHelper.updatWeiJinCiCount(userPhone, String.valueOf(count));
                    DialogMaker.showProgressDialog(this, "检测中...", false);
                    HashMap<String, String> mapp1 = new HashMap<>();
                    mapp1.put("text", srcText);
                    request(41, mapp1, "http://api.example:8099/text/checkTextCensor");
                    setListener(TextCensorActivity.this);
                }
            } else {
                // First check for this phone: a row is created and marked as one use, so the free
                // check still goes out.
                dbaiHelper.insert(userPhone);
                dbaiHelper.updatWeiJinCiCount(userPhone, "1");
                DialogMaker.showProgressDialog(this, "检测中...", false);
                HashMap<String, String> mapp1 = new HashMap<>();
                mapp1.put("text", srcText);
                request(41, mapp1, "http://api.example:8099/text/checkTextCensor");
                setListener(TextCensorActivity.this);
            }
        } else {
            // With isShowAd off, every check is sent with no quota.
            DialogMaker.showProgressDialog(this, "检测中...", false);
            HashMap<String, String> mapp1 = new HashMap<>();
            mapp1.put("text", srcText);
            request(41, mapp1, "http://api.example:8099/text/checkTextCensor");
            setListener(TextCensorActivity.this);
        }
    }

    @Override
    public void onSuccessHttp(int requestCode, String retResult) {
        // The progress dialog is dismissed before any parsing, so a malformed reply cannot leave
        // it on screen.
        DialogMaker.dismissProgressDialog();
        if (retResult != null) {
            if (requestCode == 41) {
                try {
                    Log.e("xxx", "retResult===>" + retResult);
                    JSONObject jsonData = new JSONObject(retResult);
                    if (jsonData.getInt("code") == 200) {
                        // "data" is read as a string and parsed again as its own JSON object.
                        JSONObject jData = new JSONObject(jsonData.getString("data"));
                        // A conclusionType of 1 counts as compliant and leaves the box unchanged;
                        // any other value is treated as a hit and its "words" array is marked.
                        if (1 == jData.getInt("conclusionType")) {
                            Toast.makeText(this, "内容合规", Toast.LENGTH_SHORT).show();
                        } else {
                            JSONArray arrData = jData.getJSONArray("words");
                            List<String> weijinStrings = new ArrayList<>();
                            for (int i = 0; i < arrData.length(); i++) {
                                weijinStrings.add(arrData.getString(i));
                            }
                            // Marks the trimmed text that was sent, so the box is rewritten with
                            // that trimmed text.
                            changeText(srcText, weijinStrings);
                            Toast.makeText(this, "检测到了违禁词", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Any code other than 200 shows the server's "message" field as a toast.
                        Toast.makeText(this, jsonData.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onErrorHttp(int requestCode, int retCode) {
        // Passes the failure to BaseActivity's onError, then hides the progress dialog.
        super.onError(requestCode, retCode);
        DialogMaker.dismissProgressDialog();
    }

    /**
     * Does nothing for empty text. Otherwise every word is searched at every index, so overlapping
     * and repeated matches each get their own red span.
     */
    public void changeText(String text, List<String> weiJinStrings) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        for (String nbst : weiJinStrings) {
            for (int i = 0; i < text.length(); i++) {
                // 违禁词在该位置出现时标红
                if (text.regionMatches(false, i, nbst, 0, nbst.length())) {
                    // The span end is exclusive, and INCLUSIVE_EXCLUSIVE makes text typed at a
                    // span's start pick up the red as well.
                    style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_FF2D2D)), i, nbst.length() + i, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }

            }
        }
        // Replaces the box's contents with the spanned text; the count watcher fires with the same
        // length as the trimmed text.
        mEditText.setText(style);
    }
}
