/*
 * Lets a user enter up to 2500 characters of text and a target length, sends both to a remote
 * continuation endpoint, and shows the returned text with a copy button. A btn_get click checks
 * the input and the login, stores the text and length in fields, and then calls doCheckVip. When
 * ZZApplication.isShowAd is set, doCheckVip applies a local per-phone free-use quota to non-VIP
 * users before it sends request 39. The reply arrives through onSuccessHttp or onErrorHttp, and
 * both close the progress dialog that was opened before the request. Copying the result is also
 * limited to VIP users when isShowAd is set.
 */
package com.quasarix.wenantiqu.activity.aiwrite;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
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
import com.quasarix.wenantiqu.activity.ProgressWebActivity;
import com.quasarix.wenantiqu.activity.TextCensorActivity;
import com.quasarix.wenantiqu.activity.VipPayActivity;
import com.quasarix.wenantiqu.util.PreventDoubleClickUtil;
import com.quasarix.wenantiqu.util.SharedPreferencesSettings;
import com.quasarix.wenantiqu.util.StatusBarCompat;
import com.quasarix.wenantiqu.util.local.DBAIHelper;
import com.quasarix.wenantiqu.widgets.DialogMaker;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * ai续写
 */
public class AIWriteParagraphContiueActivity extends BaseActivity implements View.OnClickListener, BaseActivity.HttpRequestListener {

    private ImageView iv_left;
    private RelativeLayout rl_left_back, rl_container, rl_result;
    private TextView tv_base_title, tv_content_count, tv_right, tv_txt;
    /**
     * Trimmed input captured on btn_get; doCheckVip reads it to build the request, so it must be
     * assigned before that call.
     */
    private String srcText;
    private LinearLayout ll_clear, iv_used, ll_minganci;
    /**
     * Preferences holding tokenid, userPhone and vipState, read on every click and during the
     * quota check.
     */
    private SharedPreferencesSettings sps;
    private EditText mEditText, et_count;
    /**
     * Local store of per-phone usage counts for the paragraph-continuation quota, keyed by the
     * userPhone preference.
     */
    private DBAIHelper dbaiHelper;
    private Button btn_get, btn_copy;
    /**
     * Requested continuation length, parsed from et_count on btn_get (500 when blank) and sent as
     * textLong; stays 0 until the first valid click.
     */
    private int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_write_contiue);
        ZZApplication.getInstance().addActivity(this);
        sps = new SharedPreferencesSettings(this);
        StatusBarCompat.setStatusBarColor(AIWriteParagraphContiueActivity.this, getResources().getColor(R.color.de_title_bg));
        dbaiHelper = new DBAIHelper(this);
        rl_left_back = (RelativeLayout) findViewById(R.id.rl_left_back);
        tv_base_title = (TextView) findViewById(R.id.tv_base_title);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        iv_left.setOnClickListener(this);
        rl_left_back.setOnClickListener(this);
        rl_container = (RelativeLayout) findViewById(R.id.rl_container);
        tv_right = (TextView) findViewById(R.id.tv_right);
        rl_container.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        tv_content_count = (TextView) findViewById(R.id.tv_content_count);
        mEditText = (EditText) findViewById(R.id.mEditText);
        InputFilter filter = new InputFilter() {
            Pattern pattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]|[\u2600-\u27FF]|^[A-Za-z_]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);


            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher matcher = pattern.matcher(source);

                if (!matcher.find()) {
                    return null;
                } else {
                    return "";
                }
            }
        };
        // Caps input at 2500 characters, the same figure used by the counter text and by the upper
        // bound checked on btn_get.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2500)});
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including the programmatic clear from ll_clear, so 120
                // characters shows as 120/2500 and a clear shows 0/2500.
                tv_content_count.setText(mEditText.getText().length() + "/" + 2500);
            }
        });
        et_count = (EditText) findViewById(R.id.et_count);
        ll_clear = (LinearLayout) findViewById(R.id.ll_clear);
        ll_clear.setOnClickListener(this);
        ll_minganci = (LinearLayout) findViewById(R.id.ll_minganci);
        ll_minganci.setOnClickListener(this);
        btn_get = (Button) findViewById(R.id.btn_get);
        tv_txt = (TextView) findViewById(R.id.tv_txt);
        btn_copy = (Button) findViewById(R.id.btn_copy);
        btn_get.setOnClickListener(this);
        btn_copy.setOnClickListener(this);
        rl_result = (RelativeLayout) findViewById(R.id.rl_result);

        /**
         * 增加滑动监听
         */
        mEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.mEditText) {
                    // While the text can scroll, the parent is told not to intercept, so a drag
                    // scrolls the field instead of the surrounding page; the lock is released on
                    // ACTION_UP.
                    if (canVerticalScroll(mEditText)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                // Returning false leaves the event to the EditText's own handling, so cursor
                // placement and scrolling still work.
                return false;
            }
        });
    }

    /**
     * @param editText EditText
     * @return true：可以滚动     false：不可以滚动
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //可滚动的最大距离
        int scrollRange = editText.getLayout().getHeight() - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());

        // scrollRange is the text layout height minus the padded visible height, e.g. layout 900,
        // view 500, paddings 20 and 30 gives 900 - 450 = 450; zero means the text exactly fills
        // the view.
        if (scrollRange == 0) {
            return false;
        }
        // With a positive range this holds at every offset, e.g. scrollY 0 passes 0 < 449; with a
        // negative range (text shorter than the view) and scrollY 0 both tests fail and the result
        // is false.
        return scrollY > 0 || scrollY < scrollRange - 1;
    }

    //提示开通会员的对话框
    private void showNormalDialog2(String type) {
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
        normalDialog.setTitle("提示");
        normalDialog.setMessage(type);
        // Not cancelable, so the user must choose: the positive button opens VipPayActivity and
        // the negative button only closes the dialog.
        normalDialog.setCancelable(false);
        normalDialog.setPositiveButton("去开通",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(AIWriteParagraphContiueActivity.this, VipPayActivity.class);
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
        // 显示
        normalDialog.show();
    }

    /**
     * Every branch that goes ahead sends the same request 39 with text and textLong taken from
     * srcText and count, so the btn_get handler must fill those fields first.
     */
    public void doCheckVip() {
        // Quota and VIP checks apply only when isShowAd is set; otherwise the final branch sends
        // the request with no limit.
        if (ZZApplication.isShowAd) {
            String phone = sps.getPreferenceValue("userPhone", "");
            // A phone with no row is treated as a first-time user in the else branch below.
            boolean sql = dbaiHelper.isExists(phone);
            if (sql) {
                String aimainCountNow1 = dbaiHelper.getDuanLuoXuXieCount(phone);
                // The counter is stored as a string, so it is parsed here before the comparison
                // and incrementing.
                int aimainCountNow = Integer.parseInt(aimainCountNow1);
                String vipState = sps.getPreferenceValue("vipState", "");
                // VIP state "1" bypasses the counter entirely: the count is neither checked nor
                // incremented.
                if ("1".equals(vipState.trim())) {
                    DialogMaker.showProgressDialog(AIWriteParagraphContiueActivity.this, "写作中...", false);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("text", srcText);
                    map.put("textLong", String.valueOf(count));
                    // Code 39 is the tag that onSuccessHttp checks to recognise this reply;
                    // setListener routes the result back to this activity.
                    request(39, map, "http://api.example:8099/chatgpt/openaiParagraphContinue");
                    setListener(AIWriteParagraphContiueActivity.this);
                } else {
                    // Free users get two uses: the first inserts the row with 1, the second raises
                    // 1 to 2, and a third finds 2 >= 2 and is stopped here with the upgrade
                    // dialog.
                    if (aimainCountNow >= 2) {
                        showNormalDialog2("免费次数已经使用完，解锁会员可享受无限次数");
                        return;
                    }
                    // The count is saved before the request is sent, so a request that later fails
                    // still uses up one free call.
                    aimainCountNow = aimainCountNow + 1;
                    dbaiHelper.updateDuanLuoXuXieCount(phone, String.valueOf(aimainCountNow));
                    DialogMaker.showProgressDialog(AIWriteParagraphContiueActivity.this, "写作中...", false);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("text", srcText);
                    map.put("textLong", String.valueOf(count));
                    request(39, map, "http://api.example:8099/chatgpt/openaiParagraphContinue");
                    setListener(AIWriteParagraphContiueActivity.this);
                }
            } else {
                // New phone: creating the row and setting it to 1 counts this call as the first
                // free use, whatever the VIP state.
                dbaiHelper.insert(phone);
                dbaiHelper.updateDuanLuoXuXieCount(phone, "1");
                DialogMaker.showProgressDialog(AIWriteParagraphContiueActivity.this, "写作中...", false);
                HashMap<String, String> map = new HashMap<>();
                map.put("text", srcText);
                map.put("textLong", String.valueOf(count));
                request(39, map, "http://api.example:8099/chatgpt/openaiParagraphContinue");
                setListener(AIWriteParagraphContiueActivity.this);
            }
        } else {
            DialogMaker.showProgressDialog(AIWriteParagraphContiueActivity.this, "写作中...", false);
            HashMap<String, String> map = new HashMap<>();
            map.put("text", srcText);
            map.put("textLong", String.valueOf(count));
            request(39, map, "http://api.example:8099/chatgpt/openaiParagraphContinue");
            setListener(AIWriteParagraphContiueActivity.this);
        }
    }

    @Override
    public void onClick(View v) {
        // Read on every click; the token and the phone together decide whether feedback and
        // generation go ahead or redirect to login.
        String token = sps.getPreferenceValue("tokenid", "");
        String phone1 = sps.getPreferenceValue("userPhone", "");
        switch (v.getId()) {
            case R.id.iv_left:
            case R.id.rl_left_back:
                finish();
                break;
            case R.id.tv_right:
                // Ignores rapid repeat taps so the feedback or login screen is not opened twice.
                if (PreventDoubleClickUtil.noDoubleClick()) {
                    if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(phone1)) {
                        Intent intent = new Intent(AIWriteParagraphContiueActivity.this, ComplaintsFeedbackActivity.class);
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(AIWriteParagraphContiueActivity.this, LoginMainActivity.class));
                    }
                }
                break;
            case R.id.tv_intro:
                if (PreventDoubleClickUtil.noDoubleClick()) {
                    ProgressWebActivity.start(this, "如何获取链接", ZZApplication.urlparseUrl);
                }
                break;
            case R.id.ll_clear:
                mEditText.setText("");
                break;
            case R.id.ll_minganci:
                startActivity(new Intent(AIWriteParagraphContiueActivity.this, TextCensorActivity.class));
                break;
            case R.id.btn_get:
                // Blank length falls back to 500; the valid range is 1 to 2500, e.g. 3000 is
                // rejected with a toast and nothing is sent.
                String count1 = et_count.getText().toString().trim();
                if (TextUtils.isEmpty(count1)) {
                    count1 = "500";
                }
                count = Integer.parseInt(count1);
                // Trimmed, so input made only of whitespace counts as empty and triggers the
                // prompt below.
                srcText = mEditText.getText().toString().trim();
                if (TextUtils.isEmpty(srcText)) {
                    Toast.makeText(this, "请输入需要续写的文案", Toast.LENGTH_SHORT).show();
                } else if (count <= 0) {
                    Toast.makeText(this, "字数需大于0", Toast.LENGTH_SHORT).show();
                } else if (count > 2500) {
                    Toast.makeText(this, "续写不能超过2500字/次", Toast.LENGTH_SHORT).show();
                } else {
                    // The login check comes before the quota check, so the quota check never runs
                    // with an empty phone key.
                    if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(phone1)) {
                        doCheckVip();
                    } else {
                        startActivity(new Intent(AIWriteParagraphContiueActivity.this, LoginMainActivity.class));
                    }
                }
                break;
            case R.id.btn_copy:
                // Copying follows the same isShowAd gate as generation but requires VIP state "1"
                // and has no free quota; without isShowAd anyone can copy.
                if (ZZApplication.isShowAd) {
                    String vipState = sps.getPreferenceValue("vipState", "");
                    if ("1".equals(vipState.trim())) {
                        String content = tv_txt.getText().toString();
                        if (TextUtils.isEmpty(content)) {
                            content = "";
                        }
                        ClipboardManager cbm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        // Puts the visible result text on the system clipboard as plain text; an
                        // empty result copies an empty string.
                        cbm.setPrimaryClip(ClipData.newPlainText("Label", content));
                        //实现数据存入到粘贴板
                        Toast.makeText(this, "复制成功", Toast.LENGTH_LONG).show();
                    } else {
                        showNormalDialog2("开通VIP会员，解锁功能");
                    }
                } else {
                    String content = tv_txt.getText().toString();
                    if (TextUtils.isEmpty(content)) {
                        content = "";
                    }
                    ClipboardManager cbm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    cbm.setPrimaryClip(ClipData.newPlainText("Label", content));
                    //实现数据存入到粘贴板
                    Toast.makeText(this, "复制成功", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    public void onSuccessHttp(int requestCode, String response) {
        // Dismissed first, so the dialog opened by doCheckVip closes whatever the response
        // contains.
        DialogMaker.dismissProgressDialog();
        if (response != null) {
            // Only request 39 is handled; replies with other codes are ignored after the dialog
            // closes.
            if (requestCode == 39) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    // Code 200 reveals rl_result with the returned data; any other code shows the
                    // server's message as a short toast.
                    if (code == 200) {
                        String data = jsonObject.getString("data");
                        rl_result.setVisibility(View.VISIBLE);
                        tv_txt.setText(data);
                    } else {
                        String message = jsonObject.getString("message");
                        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Malformed JSON or a missing key lands here: the stack trace is printed and
                    // the result area is left unchanged.
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onErrorHttp(int requestCode, int state) {
        // Passes the failure to the base class, then closes the progress dialog opened by
        // doCheckVip so the screen is usable again.
        super.onError(requestCode, state);
        DialogMaker.dismissProgressDialog();
    }
}
