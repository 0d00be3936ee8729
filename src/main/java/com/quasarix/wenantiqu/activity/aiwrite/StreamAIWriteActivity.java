/*
 * Lets the user type an article request of up to 2500 characters, send it to a remote writing
 * endpoint, and view the returned text in StreamAIWriteResultActivity. onCreate wires the views
 * and makes this activity the click listener for them. A tap on the generate button checks the
 * input and the login state, then doCheckVip applies the per-phone free-use count kept in
 * DBAIHelper before posting srcText. The reply arrives in onSuccessHttp or onErrorHttp, and both
 * close the progress dialog opened before the request. Login and membership state are read from
 * the SharedPreferences keys tokenid, userPhone and vipState.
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
import com.quasarix.wenantiqu.util.EmojiStringReplacer;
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

public class StreamAIWriteActivity extends BaseActivity implements View.OnClickListener, BaseActivity.HttpRequestListener {
    private RelativeLayout rl_left_back;
    private TextView tv_base_title;
    private ImageView iv_left;

    /**
     * Top notice bar; onCreate shows it only when ZZApplication.qudao contains "oppo", and tapping
     * iv_close_msg hides it.
     */
    private View rl_top_msg;
    private ScrollTextView tv_ad_content;
    private ImageView iv_close_msg;
    private RelativeLayout rl_container;
    private TextView tv_right;

    private RelativeLayout rl_result;
    private TextView tv_content_count;
    private EditText mEditText;
    private LinearLayout ll_clear;//清空文本框
    private LinearLayout ll_minganci;//小锦囊，敏感词检测

    /**
     * 生成文章
     */
    private Button btn_get;
    /**
     * 结果
     */
    private TextView tv_txt;
    private Button btn_copy;//复制
    /**
     * Source of the tokenid, userPhone and vipState values that every login and membership check
     * reads.
     */
    private SharedPreferencesSettings sps;
    /**
     * Trimmed editor text saved by the generate click; doCheckVip sends this value, so it must be
     * set before that method runs.
     */
    private String srcText;
    /**
     * Keeps a usage count for each phone number; doCheckVip reads and updates it to limit free
     * uses.
     */
    private DBAIHelper dbaiHelper;
    private LinearLayout iv_used;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_write);
        ZZApplication.getInstance().addActivity(StreamAIWriteActivity.this);
        sps = new SharedPreferencesSettings(this);
        /*
         * 设置状态栏颜色
         */
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.de_title_bg));
        dbaiHelper = new DBAIHelper(this);
        rl_left_back = findViewById(R.id.rl_left_back);
        tv_base_title = findViewById(R.id.tv_base_title);
        /**
         * title栏左边返回按钮
         */
        iv_left = findViewById(R.id.iv_left);

        iv_left.setOnClickListener(this);
        rl_left_back.setOnClickListener(this);
        //顶部提示区域
        rl_top_msg = findViewById(R.id.rl_top_msg);
        if (ZZApplication.qudao.contains("oppo")) {
            rl_top_msg.setVisibility(View.VISIBLE);
        } else {
            rl_top_msg.setVisibility(View.GONE);
        }

        tv_ad_content = findViewById(R.id.tv_ad_content);
        tv_ad_content.setText(getString(R.string.safe_oppo_tips));
        iv_close_msg = findViewById(R.id.iv_close_msg);
        iv_close_msg.setOnClickListener(this);
        rl_container = findViewById(R.id.rl_container);
        tv_right = findViewById(R.id.tv_right);
        rl_container.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        tv_content_count = findViewById(R.id.tv_content_count);
        mEditText = findViewById(R.id.mEditText);


        /**
         * 表情过滤器（未设置到输入框）
         */
        InputFilter emojiFilter=new InputFilter() {
            Pattern pattern = Pattern.compile(
                    "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]|[\u2600-\u27FF]|^[A-Za-z_]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                Matcher matcher = pattern.matcher(source);
                if (matcher.find())
                    return "";
                return null;
            }

        };
        // Replaces any filters set in the layout with a single 2500-character cap, which matches
        // the "/2500" counter below.
        mEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(2500) });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Runs after every edit, including the clear button's setText(""), so the counter
                // reads, for example, "0/2500" after clearing and "120/2500" after 120 characters.
                tv_content_count.setText(mEditText.getText().length() + "/2500");

            }
        });
        ll_clear = findViewById(R.id.ll_clear);
        ll_minganci = findViewById(R.id.ll_minganci);
        ll_clear.setOnClickListener(this);
        ll_minganci.setOnClickListener(this);

        btn_get = findViewById(R.id.btn_get);
        tv_txt = findViewById(R.id.tv_txt);
        btn_copy = findViewById(R.id.btn_copy);
        btn_get.setOnClickListener(this);
        btn_copy.setOnClickListener(this);

        rl_result = findViewById(R.id.rl_result);


        //解决ScrollView嵌套EditText滑动冲突
        mEditText.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only an editor that can still scroll claims the gesture; otherwise the parent
                // scroll view keeps its normal handling.
                if (v.getId() == R.id.mEditText && canVerticalScroll(mEditText)) {
                    //mEditText可以滚动时，禁止父控件拦截事件
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    // Releases the parent once the finger lifts, so the next gesture starts with
                    // interception allowed again.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // 允许父类获取事件
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                // Returning false lets the EditText still process the touch for cursor placement
                // and its own scrolling.
                return false;
            }
        });

    }


    /**
     * 是否可以垂直滑动
     *
     * @param editText
     * @return true:可以滑动 false:不可以滑动
     */
    private boolean canVerticalScroll(EditText editText) {
        // 滚动的距离
        int scrollY = editText.getScrollY();
        // 控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        // 控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        // 内容总高度-实际显示高度=最大滚动距离
        int scrollDifference = scrollRange - scrollExtent;
        // Content exactly as tall as the visible area cannot scroll.
        if (scrollDifference == 0) {
            return false;
        }
        // True unless scrollY is at or below 0 and also at or past difference minus 1. Example:
        // layout height 1000 and view height 400 with 20px top and bottom padding give extent 360
        // and difference 640, so scrollY 0 returns true. Layout height 300 gives difference -60,
        // and scrollY 0 fails both tests, so the result is false.
        if (scrollY > 0 || scrollY < (scrollDifference - 1)) {
            return true;
        }
        return false;
    }

    /**
     * Membership prompt used both for the free-limit message and for server messages. Because it
     * cannot be cancelled, only its two buttons close it. The positive button opens
     * VipPayActivity, and the negative button only closes the dialog.
     */
    private void showNormalDialog2(String message) {
        AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(this);
        normalDialog.setTitle("提示");
        normalDialog.setMessage(message);
        normalDialog.setCancelable(false);
        normalDialog.setPositiveButton("去开通",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(StreamAIWriteActivity.this, VipPayActivity.class);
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
     * Sends srcText to the writing endpoint, gated by the free-use rule when
     * ZZApplication.isShowAd is true. A user already on record with vipState "1" is never counted.
     * Anyone else may send while their stored count is below 2, and the count goes up by one
     * before each send. A phone number with no record is inserted with count "1" and sent at once.
     * When isShowAd is false, every click sends without any count.
     */
    public void doCheckVip() {
        if (ZZApplication.isShowAd) {
            //普通用户最多只能免费使用2次。
            String userPhone = sps.getPreferenceValue("userPhone", "");
            if (dbaiHelper.isExists(userPhone)) {
                //有记录了
                int usedCount = 0;
                //已使用次数
                String usedCountStr = dbaiHelper.getZhiNengXieZuoCount(userPhone);
                // The stored count must be a decimal integer string; otherwise Integer.parseInt
                // throws NumberFormatException and nothing is sent.
                usedCount = Integer.parseInt(usedCountStr) + usedCount;
                String vip = sps.getPreferenceValue("vipState", "");
                if ("1".equals(vip.trim())) {
                    DialogMaker.showProgressDialog(this, getString(R.string.text_load), false);
                    HashMap<String, String> requestParams = new HashMap<>();
                    requestParams.put("text", srcText);
                    request(HTTP_YA_TAO_GAI_WRITE, requestParams, "http://writer-api.example:8099/aiwrite/openaiRequest");
                    setListener(this);
                } else {
                    // Example: after two earlier free uses the stored count is 2, so the dialog
                    // appears and nothing is sent.
                    if (usedCount >= 2) {
                        showNormalDialog2("免费次数已经使用完，解锁会员可享受无限次数");
                    } else {
                        // The new count is saved before the request goes out, so it rises whether
                        // or not the reply succeeds.
                        usedCount = usedCount + 1;
                        dbaiHelper.updateZhiNengXieZuoCount(userPhone, String.valueOf(usedCount));
                        DialogMaker.showProgressDialog(this, getString(R.string.text_load), false);
                        HashMap<String, String> requestParams = new HashMap<>();
                        requestParams.put("text", srcText);
                        request(HTTP_YA_TAO_GAI_WRITE, requestParams, "http://writer-api.example:8099/aiwrite/openaiRequest");
                        setListener(this);
                    }

                }
            } else {
                //没有记录
                dbaiHelper.insert(userPhone);
                // A first use counts as one, so a new user has exactly one free use left after it.
                dbaiHelper.updateZhiNengXieZuoCount(userPhone, "1");
                DialogMaker.showProgressDialog(this, getString(R.string.text_load), false);
                HashMap<String, String> requestParams = new HashMap<>();
                requestParams.put("text", srcText);
                request(HTTP_YA_TAO_GAI_WRITE, requestParams, "http://writer-api.example:8099/aiwrite/openaiRequest");
                setListener(this);
            }
        } else {
            DialogMaker.showProgressDialog(this, getString(R.string.text_load), false);
            HashMap<String, String> requestParams = new HashMap<>();
            requestParams.put("text", srcText);
            request(HTTP_YA_TAO_GAI_WRITE, requestParams, "http://writer-api.example:8099/aiwrite/openaiRequest");
            setListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // Both values are read again on each click, so a login done in another screen takes effect
        // without restarting this one.
        String tokenId = sps.getPreferenceValue("tokenid", "");
        String userPhone = sps.getPreferenceValue("userPhone", "");
        int i = view.getId();
        if (i == R.id.iv_close_msg) {
            rl_top_msg.setVisibility(View.GONE);

        } else if (i == R.id.tv_right || i == R.id.rl_container) {
            //反馈投诉
            if (PreventDoubleClickUtil.noDoubleClick()) {
                // A missing token or phone counts as logged out and sends the user to login
                // instead of feedback.
                if (TextUtils.isEmpty(tokenId) || TextUtils.isEmpty(userPhone)) {
                    startActivity(new Intent(this, LoginMainActivity.class));
                } else {
                    startActivity(new Intent(this, ComplaintsFeedbackActivity.class));
                }
            }

        } else if (i == R.id.iv_left || i == R.id.rl_left_back) {
            finish();

        } else if (i == R.id.ll_clear) {
            //清空
            mEditText.setText("");


        } else if (i == R.id.ll_minganci) {
            //小锦囊
            Intent intent = new Intent(StreamAIWriteActivity.this, TextCensorActivity.class);
            startActivity(intent);

        } else if (i == R.id.btn_get) {
            // Trimming means input made only of spaces is treated as empty.
            srcText = mEditText.getText().toString().trim();
            if (TextUtils.isEmpty(srcText)) {
                Toast.makeText(StreamAIWriteActivity.this, "请输入您要写的文章要求", Toast.LENGTH_SHORT).show();
                return;
            }
            // Emoji are rejected here at send time rather than while typing.
            boolean containsEmoji = EmojiStringReplacer.containsEmojied(srcText);
            if (containsEmoji) {
                Toast.makeText(StreamAIWriteActivity.this, "请删除表情等特殊符号", Toast.LENGTH_SHORT).show();
                return;
            }

            // The same login test as feedback: both the token and the phone must be present before
            // any usage count is touched.
            if (TextUtils.isEmpty(tokenId) || TextUtils.isEmpty(userPhone)) {
                startActivity(new Intent(StreamAIWriteActivity.this, LoginMainActivity.class));
            } else {
                doCheckVip();
            }

        } else if (i == R.id.btn_copy) {
            // With isShowAd true, copying needs vipState "1"; with it false, the result can always
            // be copied.
            if (ZZApplication.isShowAd) {
                String vip = sps.getPreferenceValue("vipState", "");
                if ("1".equals(vip.trim())) {
                    //复制黏贴板
                    String prompt = tv_txt.getText().toString();
                    // Defensive: an empty result still produces a clipboard entry, which is an
                    // empty string.
                    if (TextUtils.isEmpty(prompt)) {
                        prompt = "";
                    }
                    // 获取系统剪贴板
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

                    ClipData clip = ClipData.newPlainText("Label", prompt);

                    // 把数据集设置（复制）到剪贴板
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(StreamAIWriteActivity.this, "复制成功", Toast.LENGTH_LONG).show();
                } else {
                    showNormalDialog2("开通VIP会员，解锁功能");
                }
            } else {
                //复制黏贴板
                String prompt = tv_txt.getText().toString();
                if (TextUtils.isEmpty(prompt)) {
                    prompt = "";
                }
                // 获取系统剪贴板
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

                ClipData clip = ClipData.newPlainText("Label", prompt);

                // 把数据集设置（复制）到剪贴板
                clipboard.setPrimaryClip(clip);
                Toast.makeText(StreamAIWriteActivity.this, "复制成功", Toast.LENGTH_LONG).show();
            }


        } else if (i == R.id.tv_intro) {
            if (PreventDoubleClickUtil.noDoubleClick()) {
                ProgressWebActivity.start(this, "如何获取链接", ZZApplication.urlparseUrl);
            }

        }
    }

    /**
     * Request code that tags the writing call, so onSuccessHttp can tell its reply apart from
     * others.
     */
    private static final int HTTP_YA_TAO_GAI_WRITE = 35;

    @Override
    public void onSuccessHttp(int what, String result) {
        Log.e("xxx", "onSuccessHttp===REQUEST_CODE_OPEN_AI==" + result);
        // Closed before the null check, so the spinner goes away even when the result is null.
        DialogMaker.dismissProgressDialog();
        if (result != null) {
            switch (what) {
                case HTTP_YA_TAO_GAI_WRITE:
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        // A reply of code 200 carries the generated text in "data", which is
                        // passed on as the "aicmd" extra with type "write".
                        if (code == 200) {
                            String message = jsonObject.getString("data");
                            Intent intent = new Intent(this, StreamAIWriteResultActivity.class);
                            intent.putExtra("type", "write");
                            intent.putExtra("aicmd", message);
                            startActivity(intent);

                        } else if (code == 356 || code == 358 || code == 359) {
                            String message = jsonObject.getString("message");

                            showNormalDialog2(message);

                        } else {
                            String message = jsonObject.getString("message");
                            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onErrorHttp(int what, int statusCode) {
        // Passes the failure to the base class before local cleanup; here the only local cleanup
        // is closing the progress dialog.
        super.onError(what, statusCode);
        Log.e("xxx", "requestCode===" + what);
        Log.e("xxx", "statusCode===" + statusCode);
        Log.e("xxx", "onErrorHttp===REQUEST_CODE_OPEN_AI==");
        DialogMaker.dismissProgressDialog();

    }
}
