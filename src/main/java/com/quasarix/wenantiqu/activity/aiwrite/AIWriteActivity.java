/*
 * Lets a logged-in user type writing requirements of up to 2500 characters, sends them to a remote
 * writing service, and shows the returned text with a copy button. Tapping btn_get stores the
 * trimmed input in srcText and checks login; doCheckVip then decides whether to send the request,
 * and onSuccessHttp handles the reply under request code 35. While ZZApplication.isShowAd is true,
 * non-VIP users get a free-use allowance counted per phone number in DBAIHelper, and copying is
 * VIP-only. A dismissible notice bar, a feedback entry and a TextCensorActivity screen are also
 * reachable from here.
 */
package com.quasarix.wenantiqu.activity.aiwrite;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.quasarix.wenantiqu.activity.BaseActivity;
import com.quasarix.wenantiqu.activity.ComplaintsFeedbackActivity;
import com.quasarix.wenantiqu.activity.LoginMainActivity;
import com.quasarix.wenantiqu.activity.ProgressWebActivity;
import com.quasarix.wenantiqu.activity.TextCensorActivity;
import com.quasarix.wenantiqu.activity.VipPayActivity;
import com.quasarix.wenantiqu.util.PreventDoubleClickUtil;
import com.quasarix.wenantiqu.util.ScrollTextView;
import com.quasarix.wenantiqu.util.SharedPreferencesSettings;
import com.quasarix.wenantiqu.util.StatusBarCompat;
import com.quasarix.wenantiqu.util.local.DBAIHelper;
import com.quasarix.wenantiqu.widgets.DialogMaker;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 智能写作功能
 */

public class AIWriteActivity extends BaseActivity implements View.OnClickListener, BaseActivity.HttpRequestListener {
    private TextView tv_base_title, tv_txt, tv_right, tv_content_count;
    private RelativeLayout rl_left_back, rl_container, rl_result;
    private ImageView iv_left, iv_close_msg;
    private SharedPreferencesSettings sps;
    private DBAIHelper dbaiHelper;
    private Button btn_copy, btn_get;
    private EditText mEditText;
    private LinearLayout ll_clear, ll_minganci,iv_used;
    private View rl_top_msg;
    /**
     * Holds the notice text, which onCreate sets from a string resource.
     */
    private ScrollTextView tv_ad_content;//滚动通知
   /**
    * Set only by the btn_get branch of onClick and read by doCheckVip as the "text" request
    * parameter, so it has to be assigned before doCheckVip runs.
    */
   private String srcText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_ai_write);
        ZZApplication.getInstance().addActivity(this);
        sps = new SharedPreferencesSettings(this);
        StatusBarCompat.setStatusBarColor(this, this.getResources().getColor(R.color.de_title_bg));
        dbaiHelper = new DBAIHelper(this);
        rl_left_back = (RelativeLayout) findViewById(R.id.rl_left_back);
        tv_base_title = (TextView) findViewById(R.id.tv_base_title);
        iv_left = findViewById(R.id.iv_left);
        iv_left.setOnClickListener(this);
        rl_left_back.setOnClickListener(this);
        rl_top_msg = findViewById(R.id.rl_top_msg);
        // The notice bar appears only when ZZApplication.qudao contains a particular channel
        // substring; iv_close_msg hides it for this activity instance only, so it comes back on
        // the next launch.
        if(ZZApplication.qudao.contains("oppo")){
            rl_top_msg.setVisibility(View.VISIBLE);
        }else{
            rl_top_msg.setVisibility(View.GONE);
        }
        tv_ad_content = findViewById(R.id.tv_ad_content);
        tv_ad_content.setText(getString(R.string.safe_oppo_tips));
        iv_close_msg = findViewById(R.id.iv_close_msg);
        iv_close_msg.setOnClickListener(this);
        rl_container = (RelativeLayout) findViewById(R.id.rl_container);
        tv_right = (TextView) findViewById(R.id.tv_right);
        rl_container.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        tv_content_count = (TextView) findViewById(R.id.tv_content_count);
        mEditText = findViewById(R.id.mEditText);

        InputFilter emojiFilter = new InputFilter() {
            Pattern emoji = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]|[\u2600-\u27ff]|^[A-Za-z_]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);//正则匹配条件

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher emojiMatcher = emoji.matcher(source);
                if (!emojiMatcher.find()) {
                    return null;
                }
                return "";
            }
        };
        // setFilters replaces the whole filter list, so only the 2500-character length limit
        // applies to the field; the limit matches the "/2500" in the counter.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2500)});
        mEditText.addTextChangedListener(new TextWatcher() {
            /**
             * s 文本改变之前的内容
             * start 文本内容改变的起始位置
             * count 正在替换的字符个数
             * after 新的字符个数（将被更改为的文本中的字符数）
             */
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            /**
             * s 文本改变之后的内容
             * start 文本内容改变的起始位置
             * before 正在替换的字符个数
             * count 新的字符个数（替换之前更改为的文本中的字符数）
             */
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            /**
             * s 文本改变之后的内容
             */
            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, so typing 12 characters shows "12/2500"; pasted text
                // beyond 2500 characters is cut by the length filter before it reaches here.
                tv_content_count.setText(mEditText.getText().length() + "/2500");
            }
        });
        ll_clear = findViewById(R.id.ll_clear);
        ll_clear.setOnClickListener(this);
        ll_minganci = findViewById(R.id.ll_minganci);
        ll_minganci.setOnClickListener(this);


        btn_get = (Button) findViewById(R.id.btn_get);
        tv_txt = (TextView) findViewById(R.id.tv_txt);
        btn_copy = (Button) findViewById(R.id.btn_copy);
        btn_get.setOnClickListener(this);
        btn_copy.setOnClickListener(this);
        rl_result=findViewById(R.id.rl_result);

        // While the field's own content can scroll, the parent is asked not to intercept touches,
        // so a surrounding scroll container does not take the drag; ACTION_UP releases that
        // request, and returning false lets the EditText still handle the event itself.
        mEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if ( view.getId() == R.id.mEditText){
                    if (canVerticalScroll(mEditText)){
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() ==MotionEvent.ACTION_UP){
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * EditText竖直方向是否可以滚动
     * @param editText  需要判断的EditText
     * @return  true：可以滚动   false：不可以滚动
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() -editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // getLayout is null until the view has been laid out, so this is only valid after the
        // first layout pass, as it is from touch events. Example: layout height 800, view height
        // 400 with 20 px top and bottom padding gives an extent of 360 and a difference of 440; at
        // scrollY 0, 0 < 439 returns true. Content that exactly fills the view returns false here.
        if(scrollDifference == 0) {
            return false;
        }

        // When the content is shorter than the view the difference is negative; with layout height
        // 200 and extent 360 it is -160, and at scrollY 0 both tests fail, so the method returns
        // false.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }
    /**
     * This is the same non-cancelable VIP prompt as elsewhere: the positive button opens
     * VipPayActivity, and the negative button just closes the dialog.
     */
    private void showNormalDialog2(String msg) {
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(AIWriteActivity.this);
        normalDialog.setTitle("提示");
        normalDialog.setMessage(msg);
        normalDialog.setCancelable(false);
        normalDialog.setPositiveButton("去开通",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(AIWriteActivity.this, VipPayActivity.class);
                        AIWriteActivity.this.startActivity(intent);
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
     * 检查免费次数
     */
    public void doCheckVip() {
        // There are four paths. With ads off, the request is always sent. With no DBAIHelper row
        // for the phone number, a row is created with count "1" and the request is sent. With a
        // row and vipState "1", the request is sent without touching the count. Otherwise the
        // stored count decides. Example: the first use creates "1"; the second reads 1, saves 2
        // and sends; the third reads 2 and shows the prompt. That gives two free requests per
        // phone number.
        if (ZZApplication.isShowAd){
            int count = 0;
            String userPhone = sps.getPreferenceValue("userPhone", "");
            boolean isExists = dbaiHelper.isExists(userPhone);
            if (isExists) {
                // The stored count has to be a numeric string, or Integer.parseInt throws and no
                // request is made.
                String count1 = dbaiHelper.getZhiNengXieZuoCount(userPhone);
                count += Integer.parseInt(count1);
                String vipState = sps.getPreferenceValue("vipState", "").trim();
                if ("1".equals(vipState)) {
                    // The progress dialog stays up until onSuccessHttp or onErrorHttp dismisses
                    // it.
                    DialogMaker.showProgressDialog(this, "写作中...", false);//使用自定义的进度条
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("text", srcText);
                    int requestcode = 35;
                    String url = "http://api.writer-service.example:8099/chatgpt/openaiRequest";
                    // Request code 35 is the only code onSuccessHttp acts on; setListener(this)
                    // registers this activity as the HttpRequestListener right after the call is
                    // issued.
                    request(requestcode, params, url);
                    setListener(this);
                } else {
                    if (count < 2) {
                        count++;
                        dbaiHelper.updateZhiNengXieZuoCount(userPhone, String.valueOf(count));
                        DialogMaker.showProgressDialog(this, "写作中...", false);//使用自定义的进度条
                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put("text", srcText);
                        int requestcode = 35;
                        String url = "http://api.writer-service.example:8099/chatgpt/openaiRequest";
                        request(requestcode, params, url);
                        setListener(this);
                    } else {
                        showNormalDialog2("免费次数已经使用完，解锁会员可享受无限次数");
                    }
                }
            } else {
                dbaiHelper.insert(userPhone);
                dbaiHelper.updateZhiNengXieZuoCount(userPhone, "1");
                DialogMaker.showProgressDialog(this, "写作中...", false);//使用自定义的进度条
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("text", srcText);
                int requestcode = 35;
                String url = "http://api.writer-service.example:8099/chatgpt/openaiRequest";
                request(requestcode, params, url);
                setListener(this);
            }
        }else {
            DialogMaker.showProgressDialog(this, "写作中...", false);//使用自定义的进度条
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("text", srcText);
            int requestcode = 35;
            String url = "http://api.writer-service.example:8099/chatgpt/openaiRequest";
            request(requestcode, params, url);
            setListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        int src = view.getId();
        // The token and phone number are read on every click; the feedback entries and btn_get
        // need both to be non-empty, and otherwise LoginMainActivity opens instead.
        String token=sps.getPreferenceValue("tokenid", "");
        String userPhone=sps.getPreferenceValue("userPhone", "");
        if (src == R.id.rl_container || src == R.id.tv_right) {
            if (PreventDoubleClickUtil.noDoubleClick()) {
                if (TextUtils.isEmpty(token)||TextUtils.isEmpty(userPhone)) {
                    startActivity(new Intent(this, LoginMainActivity.class));
                }else {
                    startActivity(new Intent(AIWriteActivity.this, ComplaintsFeedbackActivity.class));
                }
            }
        } else if (src == R.id.iv_close_msg) {
            rl_top_msg.setVisibility(View.GONE);
        } else if (src == R.id.rl_left_back || src == R.id.iv_left) {
            this.finish();
        } else if (src == R.id.tv_intro) {
            if (!PreventDoubleClickUtil.noDoubleClick()) {
                return;
            }
            ProgressWebActivity.start(AIWriteActivity.this, "如何获取链接", ZZApplication.urlparseUrl);
        } else if (src == R.id.ll_clear) {
            // Clearing the field fires afterTextChanged, so the counter resets to "0/2500".
            mEditText.setText("");
        }else if(src==R.id.ll_minganci){
            startActivity(new Intent(this,TextCensorActivity.class));
        } else if (src == R.id.btn_get) {
            // srcText is assigned before the login check and is trimmed, so whitespace-only input
            // counts as empty and only shows a toast.
            srcText = mEditText.getText().toString().trim();
            if (TextUtils.isEmpty(srcText)) {
                Toast.makeText(AIWriteActivity.this, "请输入您要写的文章要求", Toast.LENGTH_SHORT).show();
            } else {
                if (TextUtils.isEmpty(token)||TextUtils.isEmpty(userPhone)) {
                    startActivity(new Intent(this, LoginMainActivity.class));
                }else {
                    doCheckVip();
                }
            }
        } else if (src == R.id.btn_copy) {
            // The result text is copied untrimmed; while ads are enabled only a vipState of "1"
            // allows it, and any other value shows the VIP prompt.
            if (ZZApplication.isShowAd) {
                String vipState = sps.getPreferenceValue("vipState", "").trim();
                if ("1".equals(vipState)) {
                    String txt = tv_txt.getText().toString();
                    if (TextUtils.isEmpty(txt)) {
                        txt = "";
                    }
                    ClipboardManager myClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData myClip = ClipData.newPlainText("Label", txt);
                    myClipboard.setPrimaryClip(myClip);
                    Toast.makeText(AIWriteActivity.this, "复制成功", Toast.LENGTH_LONG).show();
                } else {
                    showNormalDialog2("开通VIP会员，解锁功能");
                }
            } else {
                String txt = tv_txt.getText().toString();
                if (TextUtils.isEmpty(txt)) {
                    txt = "";
                }
                ClipboardManager myClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData myClip = ClipData.newPlainText("Label", txt);
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(AIWriteActivity.this, "复制成功", Toast.LENGTH_LONG).show();
            }
        }
    }



    @Override
    public void onSuccessHttp(int requestCode, String serverResponse) {

        Log.e("xxx","onSuccessHttp===REQUEST_CODE_OPEN_AI==");
        // The dialog is dismissed before anything is checked, so it closes even for a null
        // response or another request code.
        DialogMaker.dismissProgressDialog();
        if (serverResponse != null) {
            if (requestCode == 35) {
                try {
                    // The body is expected to hold an integer "code", with the generated text in
                    // "data" on 200 and an error text in "message" otherwise; 401 and all other
                    // codes show the same toast. A missing field or malformed JSON throws, and the
                    // exception is only printed, leaving the result panel as it was.
                    JSONObject obj = new JSONObject(serverResponse);
                    int code = obj.getInt("code");
                    if (200 == code) {
                        String messag = obj.getString("data");
                        // The result panel stays hidden until the first successful reply and
                        // remains visible for later ones.
                        rl_result.setVisibility(View.VISIBLE);
                        tv_txt.setText(messag);
                    } else if (401 == code) {
                        Toast.makeText(AIWriteActivity.this, obj.getString("message"), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(AIWriteActivity.this, obj.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onErrorHttp(int requestCode, int state_Code) {
        // The progress dialog is dismissed after the BaseActivity error handling, so the screen is
        // not left blocked; this method shows no message of its own.
        super.onError(requestCode, state_Code);
        Log.e("xxx","requestCode==="+requestCode);
        Log.e("xxx","statusCode==="+state_Code);
        Log.e("xxx","onErrorHttp===REQUEST_CODE_OPEN_AI==");
        DialogMaker.dismissProgressDialog();
    }

}
