/*
 * Takes text typed into a box capped at 2000 characters, sends it with all whitespace removed as
 * request 37, and shows the returned rewrite in a result panel whose text can be copied to the
 * clipboard. onClick drives the flow: the get button checks for a stored token and phone, then
 * doCheckVip decides whether the request may go out, and onSuccessHttp or onErrorHttp close the
 * progress dialog that doCheckVip opened. When ZZApplication.isShowAd is set, users whose vipState
 * is not "1" get a per-phone usage count kept through DBAIHelper and capped at five, and copying
 * is kept for members. When isShowAd is clear, rewriting and copying run without any membership or
 * count check. srcText is the state shared between the get button, which sets it, and doCheckVip,
 * which sends it.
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
import com.quasarix.wenantiqu.activity.LoginMainActivity;
import com.quasarix.wenantiqu.activity.TextCensorActivity;
import com.quasarix.wenantiqu.activity.VipPayActivity;
import com.quasarix.wenantiqu.util.SharedPreferencesSettings;
import com.quasarix.wenantiqu.util.StatusBarCompat;
import com.quasarix.wenantiqu.util.local.DBAIHelper;
import com.quasarix.wenantiqu.widgets.DialogMaker;

import java.util.HashMap;

import org.json.JSONObject;

/*
 * 原创改写
 */
public class AIWriteRewrite2Activity extends BaseActivity implements View.OnClickListener, BaseActivity.HttpRequestListener{

    private RelativeLayout rl_left_back;
    private TextView tv_base_title;
    /**
     * Holds the trimmed input captured on each press of the get button; doCheckVip reads it, so it
     * must be set before that method runs.
     */
    private String srcText;
    private ImageView iv_left;
    private LinearLayout iv_used;
    private EditText mEditText;
    private TextView tv_content_count;
    private TextView tv_txt;
    private LinearLayout ll_clear;
    private LinearLayout ll_minganci;
    private Button btn_get;
    private RelativeLayout rl_result;
    private Button btn_copy;
    private SharedPreferencesSettings sps;
    private DBAIHelper dbaiHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_rewrite);
        ZZApplication.getInstance().addActivity(this);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.de_title_bg));

        rl_left_back = (RelativeLayout) findViewById(R.id.rl_left_back);
        tv_base_title = (TextView)findViewById(R.id.tv_base_title);
        iv_left = (ImageView)findViewById(R.id.iv_left);
        iv_left.setOnClickListener(this);
        rl_left_back.setOnClickListener(this);

        sps = new SharedPreferencesSettings(AIWriteRewrite2Activity.this);
        dbaiHelper = new DBAIHelper(AIWriteRewrite2Activity.this);
        tv_content_count = (TextView)findViewById(R.id.tv_content_count);
        mEditText = (EditText)findViewById(R.id.mEditText);
        // Caps the input at 2000 characters, the same limit shown by the counter text below.
        mEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(2000) });
        mEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputed from the whole text after every edit, so pasting 150 characters into
                // an empty box shows "150/2000" and clearing the box shows "0/2000".
                tv_content_count.setText(mEditText.getText().length()+"/2000");
            }
        });
        ll_clear = (LinearLayout)findViewById(R.id.ll_clear);
        ll_clear.setOnClickListener(this);
        ll_minganci = (LinearLayout)findViewById(R.id.ll_minganci);
        ll_minganci.setOnClickListener(this);
        btn_get = (Button)findViewById(R.id.btn_get);
        tv_txt = (TextView)findViewById(R.id.tv_txt);
        btn_copy = (Button)findViewById(R.id.btn_copy);
        btn_get.setOnClickListener(this);
        btn_copy.setOnClickListener(this);
        rl_result = (RelativeLayout)findViewById(R.id.rl_result);
        mEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the EditText can still scroll, its parent is asked not to intercept the
                // touch, so a drag scrolls the text instead of the surrounding page; on ACTION_UP
                // the parent gets interception back.
                if (v.getId() == R.id.mEditText) {
                    if (canVerticalScroll(mEditText)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                // Returning false leaves the event unconsumed, so the EditText still handles it
                // for cursor placement, selection and its own scrolling.
                return false;
            }
        });

    }
    // EditText实现上下滑动
    /**
     * 方法描述：判断Edittext是否可以滚动
     * @param editText
     * @return true：可以滚动  false：不可以滚动
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //EditText内容的高度
        int scrollRange = editText.getLayout().getHeight();
        //EditText实际显示内容的高度 = 控件本身高度 - 上下内边距
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //滚动的最大值，实际上是内容的高度减去实际显示内容的高度
        int scrollDifference = scrollRange - scrollExtent;
        // A difference of zero means the content exactly fills the visible area. When the content
        // is shorter the difference is negative, scrollY is 0, and the check below also gives
        // false.
        if(scrollDifference == 0) {
            return false;
        }
        // Worked example: 800px of content in a 300px visible area gives a difference of 500; at
        // scrollY 0 the test 0 < 499 holds, and at scrollY 499 the test 499 > 0 holds, so both
        // return true.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    // 会员提示
    private void showNormalDialog2(String msg){
        // Builds a prompt that back presses and outside touches cannot close, so the user must
        // choose between opening membership and cancelling; only msg changes between callers.
        final AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(AIWriteRewrite2Activity.this);
        normalDialog.setTitle("提示");
        normalDialog.setMessage(msg);
        normalDialog.setCancelable(false);
        normalDialog.setPositiveButton("去开通",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(AIWriteRewrite2Activity.this, VipPayActivity.class);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });
        // The cancel listener is empty because AlertDialog closes itself when any of its buttons
        // is pressed.
        normalDialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        // 显示
        normalDialog.show();
    }

    public void doCheckVip(){
        if (ZZApplication.isShowAd){
            final String userPhone = sps.getPreferenceValue("userPhone", "");
            // Whether this phone already has a usage record decides between reading the stored
            // count and starting a new record.
            boolean isExistsMonth = dbaiHelper.isExists(userPhone);
            if (isExistsMonth){
                // 已存在记录，读取当前手机号已使用的次数
                int used = 0;
                String weiyuancangCount = dbaiHelper.getWeiYuanChuangCount(userPhone);
                // The stored count is parsed as a decimal integer; a value that is not numeric
                // throws NumberFormatException, and nothing in this method catches it.
                used = used + Integer.parseInt(weiyuancangCount);
                // 判断此会员状态
                String vipState = sps.getPreferenceValue("vipState","").trim();
                // Members skip the count entirely and are never limited.
                if ("1".equals(vipState)){
                    DialogMaker.showProgressDialog(AIWriteRewrite2Activity.this, "伪原创中...", false);
                    HashMap<String, String> hashMap = new HashMap<>();
                    // The pattern removes every whitespace character, so "a b\nc" is sent as
                    // "abc"; id 37 is the code onSuccessHttp matches to display the reply.
                    hashMap.put("text", srcText.replaceAll("\\s*|\r|\n|\t","") );
                    request(37, hashMap);
                    setListener(this);
                }else {
                    // Worked example: a stored 4 passes the check, is saved as 5 and the request
                    // goes out; on the next press the stored 5 hits this branch and only the
                    // prompt appears, with nothing sent.
                    if (used>=5){
                        showNormalDialog2("免费次数已经使用完，解锁会员可享受无限次数");
                        return;
                    }else{
                        // 未达到免费次数上限：次数加1后继续
                        used = used+1;
                        dbaiHelper.updatWeiYuanChuangCount(userPhone, String.valueOf(used));
                        DialogMaker.showProgressDialog(AIWriteRewrite2Activity.this, "伪原创中...", false);
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("text", srcText.replaceAll("\\s*|\r|\n|\t","") );
                        request(37, hashMap);
                        setListener(this);
                    }
                }
            }else{
                // 新用户：先插入记录
                dbaiHelper.insert(userPhone);
                // 然后将使用次数设为1
                dbaiHelper.updatWeiYuanChuangCount(userPhone, "1");
                DialogMaker.showProgressDialog(AIWriteRewrite2Activity.this, "伪原创中...", false);
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("text", srcText.replaceAll("\\s*|\r|\n|\t","") );
                request(37, hashMap);
                setListener(this);
            }
        }else{
            // With isShowAd clear, the request is sent straight away, with no membership or count
            // check.
            DialogMaker.showProgressDialog(AIWriteRewrite2Activity.this, "伪原创中...", false);
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("text", srcText.replaceAll("\\s*|\r|\n|\t","") );
            request(37, hashMap);
            setListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Both values are read on every click, but only the get button uses them.
        String tokenid = sps.getPreferenceValue("tokenid","");
        String userPhone = sps.getPreferenceValue("userPhone", "");
        switch (v.getId()) {
            case R.id.iv_left:
            case R.id.rl_left_back:
                finish();
                break;
            case R.id.ll_minganci:// 跳转到敏感词过滤
                Intent intent1 = new Intent(this , TextCensorActivity.class);
                startActivity(intent1);
                break;
            case R.id.ll_clear:// 清除输入框
                mEditText.setText("");
                break;
            case R.id.btn_get:// 伪原创
                // Trimming makes input that is only whitespace count as empty, so it triggers the
                // toast instead of a request.
                srcText = mEditText.getText().toString().trim();
                if (TextUtils.isEmpty(srcText)) {
                    Toast.makeText(this, "请输入您需要改写的文案", Toast.LENGTH_SHORT).show();
                } else {
                    // A stored token and a stored phone are both required; if either is missing,
                    // the login screen opens and nothing is sent.
                    if (!TextUtils.isEmpty(tokenid) && !TextUtils.isEmpty(userPhone)){
                        doCheckVip();
                    }else{
                        Intent intent = new Intent(AIWriteRewrite2Activity.this, LoginMainActivity.class);
                        startActivity(intent);
                    }

                }
                break;
            case R.id.btn_copy:// 复制
                // With isShowAd set, only vipState "1" may copy; anyone else gets the membership
                // prompt and the clipboard is left unchanged.
                if (ZZApplication.isShowAd){
                    String vipState = sps.getPreferenceValue("vipState","").trim();
                    if ("1".equals(vipState)){
                        String text = tv_txt.getText().toString();
                        String data = "";
                        // An empty result view copies an empty string instead of skipping the
                        // clipboard write.
                        if (!TextUtils.isEmpty(text)) {
                            data = text;
                        }
                        ClipboardManager myClipboard;
                        myClipboard = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData myClip;
                        myClip = ClipData.newPlainText("Label", data);
                        myClipboard.setPrimaryClip(myClip);
                        Toast toast = Toast.makeText(this, "复制成功", Toast.LENGTH_LONG);
                        toast.show();
                    }else{
                        showNormalDialog2("开通VIP会员，解锁功能");
                    }
                }else{
                    String text = tv_txt.getText().toString();
                    String data = "";
                    if (!TextUtils.isEmpty(text)) {
                        data = text;
                    }
                    ClipboardManager myClipboard;
                    myClipboard = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData myClip;
                    myClip = ClipData.newPlainText("Label", data);
                    myClipboard.setPrimaryClip(myClip);
                    Toast toast = Toast.makeText(this, "复制成功", Toast.LENGTH_LONG);
                    toast.show();
                }

                break;
        }
    }

    @Override
    public void onSuccessHttp(int responseCode, String result) {
        // The progress dialog is closed before the null check, so it also goes away when no body
        // arrives.
        DialogMaker.dismissProgressDialog();
        if (result == null) {
            return;
        }
        try {
            switch (responseCode){
                case 37:// 原创改写
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    // Only code 200 reveals the result panel and fills it; any other code shows
                    // the server's message and leaves the panel as it was.
                    if (code == 200) {
                        String data = jsonObject.getString("data");
                        rl_result.setVisibility(View.VISIBLE);
                        tv_txt.setText(data);
                    }else {
                        String message = jsonObject.getString("message");
                        Toast.makeText(AIWriteRewrite2Activity.this, message, Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            // A body that is not JSON or lacks a key is only logged, and the screen stays
            // unchanged apart from the closed dialog.
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorHttp(int responseCode, int exceptionCode) {
        // Passes both codes to the base class's onError, then closes the progress dialog opened by
        // doCheckVip.
        super.onError(responseCode, exceptionCode);
        DialogMaker.dismissProgressDialog();
    }
}
