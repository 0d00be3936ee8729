/*
 * Takes up to 2000 characters of text, checks it, checks login and a per-phone free-use quota or
 * VIP flag, and posts it to a rewrite endpoint; a successful reply opens
 * StreamAIWriteResultActivity with the returned data. A click on btn_get stores the trimmed input
 * in srcText, then doCheckVip sends request 36 and registers this activity as the listener, and
 * onSuccessHttp handles the reply. Login state, phone and vipState come from
 * SharedPreferencesSettings, and the per-phone use count lives in DBAIHelper. When
 * ZZApplication.isShowAd is set, both the rewrite quota and the copy button are gated by vipState.
 */
package com.quasarix.wenantiqu.activity.aiwrite;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.quasarix.wenantiqu.activity.BaseActivity;
import com.quasarix.wenantiqu.activity.ComplaintsFeedbackActivity;
import com.quasarix.wenantiqu.activity.LoginMainActivity;
import com.quasarix.wenantiqu.activity.TextCensorActivity;
import com.quasarix.wenantiqu.activity.VipPayActivity;
import com.quasarix.wenantiqu.util.EmojiStringReplacer;
import com.quasarix.wenantiqu.util.PreventDoubleClickUtil;
import com.quasarix.wenantiqu.util.SharedPreferencesSettings;
import com.quasarix.wenantiqu.util.StatusBarCompat;
import com.quasarix.wenantiqu.util.local.DBAIHelper;
import com.quasarix.wenantiqu.widgets.DialogMaker;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Implements HttpRequestListener so BaseActivity's request results come back to onSuccessHttp and
 * onErrorHttp, matched by the request code passed to request.
 */
public class StreamAIWriteRewriteActivity extends BaseActivity implements View.OnClickListener, BaseActivity.HttpRequestListener {
    private RelativeLayout rl_container, rl_left_back, rl_result;
    private EditText mEditText;
    private TextView tv_base_title, tv_right, tv_content_count, tv_txt;
    private ImageView iv_left;
    private LinearLayout iv_used;
    private LinearLayout ll_clear;
    private LinearLayout ll_minganci;
    private Button btn_get;
    private Button btn_copy;
    /**
     * Set only in the btn_get branch of onClick just before doCheckVip, so doCheckVip sends
     * whatever text was last captured there.
     */
    private String srcText;
    private SharedPreferencesSettings sps;
    /**
     * Keeps a per-phone count of free rewrite uses, stored and read back as a string.
     */
    private DBAIHelper dbaiHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_rewrite);
        ZZApplication.getInstance().addActivity(this);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.de_title_bg));
        rl_left_back = findViewById(R.id.rl_left_back);
        tv_base_title = findViewById(R.id.tv_base_title);
        iv_left = findViewById(R.id.iv_left);
        iv_left.setOnClickListener(this);
        rl_left_back.setOnClickListener(this);
        rl_container = findViewById(R.id.rl_container);
        tv_right = findViewById(R.id.tv_right);
        rl_container.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        sps = new SharedPreferencesSettings(this);
        dbaiHelper = new DBAIHelper(this);
        tv_content_count = findViewById(R.id.tv_content_count);
        mEditText = findViewById(R.id.mEditText);
        // The 2000-character cap matches the denominator shown by the counter below.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2000)});
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including the empty setText from the clear button, so the
                // counter drops back to 0/2000.
                tv_content_count.setText(mEditText.getText().length() + "/2000");
            }
        });
        ll_clear = findViewById(R.id.ll_clear);
        ll_clear.setOnClickListener(this);
        ll_minganci = findViewById(R.id.ll_minganci);
        ll_minganci.setOnClickListener(this);

        btn_get = findViewById(R.id.btn_get);
        tv_txt = findViewById(R.id.tv_txt);
        btn_copy = findViewById(R.id.btn_copy);
        btn_copy.setOnClickListener(this);

        btn_get.setOnClickListener(this);
        rl_result = findViewById(R.id.rl_result);
        // Lets the EditText scroll its own text inside a scrolling parent: while its content can
        // scroll, the parent is told not to intercept touches, and this is released on ACTION_UP.
        // Returning false keeps normal EditText handling such as cursor placement.
        mEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.mEditText) {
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
     * Compares the laid-out text height with the visible height minus padding. Example: layout
     * 900px, visible 600px gives range 300, and offset 0 passes because 0 < 299. Text shorter than
     * the box gives a negative range, for example -100, so 0 > 0 and 0 < -101 both fail and it
     * returns false.
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int offset = editText.getScrollY();
        //除去内边距的控件高度
        int height = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //可滚动的范围
        int range = editText.getLayout().getHeight() - height;
        if (range == 0) {
            return false;
        }
        return offset > 0 || offset < range - 1;
    }

    /**
     * Non-cancelable prompt whose positive button opens VipPayActivity. The negative listener is
     * empty, but AlertDialog buttons still close the dialog. Used for the used-up quota, the
     * locked copy button and server codes 356, 358 and 359.
     */
    private void showNormalDialog2(String msg) {
        final AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
        normalDialog.setTitle("提示");
        normalDialog.setMessage(msg);
        // 设置成true表示点击对话框以外的区域是否让对话框消失，false表示不消失
        normalDialog.setCancelable(false);
        normalDialog.setPositiveButton("去开通",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(StreamAIWriteRewriteActivity.this, VipPayActivity.class);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });
        normalDialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        normalDialog.show();
    }

    /**
     * With isShowAd off, the request is always sent. Otherwise an unknown phone is inserted with
     * count 1 and sent, a VIP sends without touching the count, and a non-VIP is refused at count
     * 2 or more. Trace: first use inserts 1, the second reads 1 and stores 2, the third reads 2
     * and gets the dialog, so each phone gets two free requests.
     */
    public void doCheckVip() {
        if (ZZApplication.isShowAd) {
            String userPhone = sps.getPreferenceValue("userPhone", "");
            if (dbaiHelper.isExists(userPhone)) {
                int size = 0;
                String wen_size = dbaiHelper.getWeiYuanChuangCount(userPhone);
                // size starts at 0, so after the sum it equals the stored count parsed from its
                // string form.
                size = size + Integer.parseInt(wen_size);
                String vipState = sps.getPreferenceValue("vipState", "").trim();
                if ("1".equals(vipState)) {
                    DialogMaker.showProgressDialog(StreamAIWriteRewriteActivity.this, getString(R.string.text_load), false);
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("text", srcText);
                    request(36, params, "http://api.example:8099/aiwrite/openaiRewrite");
                    // Registers this activity to receive the callbacks for request 36.
                    setListener(StreamAIWriteRewriteActivity.this);
                } else {
                    if (size >= 2) {
                        showNormalDialog2("免费次数已经使用完，解锁会员可享受无限次数");
                    } else {
                        // The count is saved before the request is sent, so a request that later
                        // fails still uses up one free try.
                        size = size + 1;
                        dbaiHelper.updatWeiYuanChuangCount(userPhone, String.valueOf(size));
                        DialogMaker.showProgressDialog(StreamAIWriteRewriteActivity.this, getString(R.string.text_load), false);
                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put("text", srcText);
                        request(36, params, "http://api.example:8099/aiwrite/openaiRewrite");
                        setListener(StreamAIWriteRewriteActivity.this);
                    }
                }
            } else {
                // First use for this phone: the row is created and marked as one use already
                // spent.
                dbaiHelper.insert(userPhone);
                dbaiHelper.updatWeiYuanChuangCount(userPhone, "1");
                DialogMaker.showProgressDialog(StreamAIWriteRewriteActivity.this, getString(R.string.text_load), false);
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("text", srcText);
                request(36, params, "http://api.example:8099/aiwrite/openaiRewrite");
                setListener(StreamAIWriteRewriteActivity.this);
            }
        } else {
            DialogMaker.showProgressDialog(StreamAIWriteRewriteActivity.this, getString(R.string.text_load), false);
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("text", srcText);
            request(36, params, "http://api.example:8099/aiwrite/openaiRewrite");
            setListener(StreamAIWriteRewriteActivity.this);
        }

    }


    @Override
    public void onClick(View view) {
        // Read on every click; both non-empty counts as logged in for the feedback and rewrite
        // actions.
        String tokenId = sps.getPreferenceValue("tokenid", "");
        String userPhone = sps.getPreferenceValue("userPhone", "");
        switch (view.getId()) {
            case R.id.iv_left:
            case R.id.rl_left_back:
                finish();
                break;
            case R.id.tv_right:
                // Only the feedback entry uses the double-click guard; btn_get has no such guard
                // and may send repeated requests.
                if (PreventDoubleClickUtil.noDoubleClick()) {
                    if (!TextUtils.isEmpty(tokenId) && !TextUtils.isEmpty(userPhone)) {
                        Intent intent = new Intent(StreamAIWriteRewriteActivity.this, ComplaintsFeedbackActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(StreamAIWriteRewriteActivity.this, LoginMainActivity.class);
                        startActivity(intent);
                        return;
                    }
                }
                break;
            case R.id.btn_get:
                // Trimming means input made only of whitespace is treated as empty and gets the
                // prompt toast.
                srcText = mEditText.getText().toString().trim();
                if (TextUtils.isEmpty(srcText)) {
                    Toast.makeText(this, "请输入您需要改写的文案", Toast.LENGTH_SHORT).show();

                } else {
                    // Emoji are rejected before the login check, so a logged-out user with emoji
                    // input sees this toast rather than the login screen.
                    if (EmojiStringReplacer.containsEmojied(srcText)) {
                        Toast.makeText(this, "请删除表情等特殊符号", Toast.LENGTH_SHORT).show();
                    } else {
                        if (!TextUtils.isEmpty(tokenId) && !TextUtils.isEmpty(userPhone)) {
                            doCheckVip();
                        } else {
                            Intent intent = new Intent(StreamAIWriteRewriteActivity.this, LoginMainActivity.class);
                            startActivity(intent);
                        }
                    }
                }
                break;
            case R.id.ll_clear:
                mEditText.setText("");
                break;
            case R.id.btn_copy:
                // With isShowAd on, copying needs vipState "1"; with it off, copying is always
                // allowed. Empty result text copies an empty string.
                if (ZZApplication.isShowAd) {
                    String vipState = sps.getPreferenceValue("vipState", "").trim();
                    if ("1".equals(vipState)) {
                        String s = tv_txt.getText().toString();
                        if (TextUtils.isEmpty(s)) {
                            s = "";
                        }
                        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        clipboardManager.setPrimaryClip(ClipData.newPlainText("Label", s));
                        Toast.makeText(this, "复制成功", Toast.LENGTH_LONG).show();
                    } else {
                        showNormalDialog2("开通VIP会员，解锁功能");
                    }
                } else {
                    String s = tv_txt.getText().toString();
                    if (TextUtils.isEmpty(s)) {
                        s = "";
                    }
                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("Label", s));
                    Toast.makeText(this, "复制成功", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.ll_minganci:
                Intent intent = new Intent(StreamAIWriteRewriteActivity.this, TextCensorActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onSuccessHttp(int requestCode, String result) {
        // Dismissed before any parsing, so a null result, an unknown request code or a JSON error
        // still closes the progress dialog.
        DialogMaker.dismissProgressDialog();
        if (result != null) {
            switch (requestCode) {
                case 36: {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        // On 200 the data string is passed as the "aicmd" extra with type
                        // "rewrite". Codes 356, 358 and 359 show the server message in the VIP
                        // dialog, and any other code shows it as a toast. Parse failures are only
                        // printed.
                        if (code == 200) {
                            String data = jsonObject.getString("data");
                            Intent intent = new Intent(StreamAIWriteRewriteActivity.this, StreamAIWriteResultActivity.class);
                            intent.putExtra("type", "rewrite");
                            intent.putExtra("aicmd", data);
                            startActivity(intent);
                        } else if (code == 356 || code == 358 || code == 359) {
                            String message = jsonObject.getString("message");
                            showNormalDialog2(message);
                        } else {
                            Toast.makeText(this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onErrorHttp(int requestCode, int responseCode) {
        // Hands the error to BaseActivity.onError first, then closes the progress dialog opened by
        // doCheckVip.
        super.onError(requestCode, responseCode);
        DialogMaker.dismissProgressDialog();
    }
}
