/*
 * Lets the user enter a passage and a target length, then requests a continuation of that passage
 * from a paragraph-continuation endpoint and opens StreamAIWriteResultActivity with the returned
 * text. Tapping btn_get runs onClick, which validates the input and stores it in the srcText and
 * count fields. It then calls doCheckVip, which reads those two fields, applies the VIP and
 * free-use checks, and sends request code 39. The reply arrives in onSuccessHttp or onErrorHttp,
 * and both close the progress dialog that doCheckVip opened. When ZZApplication.isShowAd is set,
 * copying the result in tv_txt is limited to VIP users, and free users get a limited number of
 * continuations tracked per phone in DBAIHelper.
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
import com.quasarix.wenantiqu.util.SharedPreferencesSettings;
import com.quasarix.wenantiqu.util.StatusBarCompat;
import com.quasarix.wenantiqu.util.local.DBAIHelper;
import com.quasarix.wenantiqu.widgets.DialogMaker;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Implements HttpRequestListener so the request callbacks come back here; doCheckVip registers
 * this instance with setListener each time it sends a request.
 */
public class StreamAIWriteParagraphContiueActivity extends BaseActivity implements View.OnClickListener,BaseActivity.HttpRequestListener{

    private RelativeLayout rl_left_back;
    private TextView tv_base_title;
    private ImageView iv_left;
    private RelativeLayout rl_container,rl_result;
    private TextView tv_right,tv_content_count;
    private EditText mEditText;//续写文案内容
    private EditText et_count;//续写字数
    private LinearLayout ll_clear,ll_minganci,iv_used;
    private Button btn_get,btn_copy;
    private TextView tv_txt;
    /**
     * Holds the trimmed passage taken when btn_get is tapped, and doCheckVip sends it as the
     * "text" parameter. Edits made after the tap do not change a request that has already been
     * built.
     */
    private String srcText;
    /**
     * Target length sent as "textLong". onClick sets it to 500 when et_count is blank and only
     * calls doCheckVip when it is between 1 and 2500.
     */
    private int count=0;

    private SharedPreferencesSettings sps;
    private DBAIHelper dbaiHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_write_contiue);
        ZZApplication.getInstance().addActivity(this);
        sps = new SharedPreferencesSettings(this);
        StatusBarCompat.setStatusBarColor(StreamAIWriteParagraphContiueActivity.this, getResources().getColor(R.color.de_title_bg));
        // Stores the per-phone free-use counter that doCheckVip reads and updates.
        dbaiHelper=new DBAIHelper(StreamAIWriteParagraphContiueActivity.this);
        initView();
    }




    //控制内嵌的EditView实现自滚动
    private boolean canVerticalScroll(EditText editText){
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() -editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDiffRange = scrollRange - scrollExtent;

        // Content that exactly fills the visible area has nothing to scroll. Shorter content gives
        // a negative difference, and the return below is then normally false because scrollY stays
        // 0.
        if(scrollDiffRange == 0) {
            return false;
        }

        // True when the view is scrolled down at all or has not reached the bottom. For example,
        // with a layout height of 1000 and a visible height of 400 the difference is 600, so
        // scrollY 0 gives 0 < 599, which is true.
        return (scrollY > 0) || (scrollY < scrollDiffRange - 1);
    }


    /**
     * Non-cancelable prompt whose positive button opens VipPayActivity. The negative button does
     * nothing itself, because AlertDialog closes the dialog on any button press. It is reused for
     * the exhausted free quota, the locked copy button and server codes 356, 358 and 359.
     */
    private void showNormalDialog2(String msg){
        final AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(StreamAIWriteParagraphContiueActivity.this);
        normalDialog.setTitle("提示");
        normalDialog.setMessage(msg);
        normalDialog.setCancelable(false);
        normalDialog.setPositiveButton("去开通",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(StreamAIWriteParagraphContiueActivity.this, VipPayActivity.class);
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
     * Every branch that sends a request shows the same non-cancelable progress dialog, sends the
     * same two parameters with code 39, then registers this activity as the listener. Only the
     * counter handling before the request differs between branches.
     */
    public void doCheckVip(){
        // When isShowAd is false, no VIP or quota check is made and the request is sent directly
        // from the else branch below.
        if (ZZApplication.isShowAd){
            String userPhone = sps.getPreferenceValue("userPhone", "");
            // A phone number with no row means first use: it is inserted with a count of "1" and
            // the request is sent.
            boolean ex=dbaiHelper.isExists(userPhone);
            if(ex){
                String countNote = dbaiHelper.getDuanLuoXuXieCount(userPhone);
                // Integer.parseInt throws NumberFormatException if the stored count is not a plain
                // integer.
                int countNotesPay = Integer.parseInt(countNote) +0;
                String vipState = sps.getPreferenceValue("vipState", "");
                // VIP users send without reading or changing the stored counter.
                if ("1".equals(vipState.trim())){//vip会员
                    DialogMaker.showProgressDialog(StreamAIWriteParagraphContiueActivity.this, getString(R.string.text_load), false);
                    HashMap<String, String> params=new HashMap();
                    params.put("text",srcText);
                    params.put("textLong",count+"");
                    request(39,params,"http://api-host.example:8099/aiwrite/openaiParagraphContinue");
                    setListener(StreamAIWriteParagraphContiueActivity.this);
                }else{
                    // Free users are stopped once the stored count reaches 2. First use stores
                    // "1". The second call reads 1, stores 2 and sends. The third call reads 2 and
                    // shows the dialog without sending.
                    if (countNotesPay>=2){
                        showNormalDialog2("免费次数已经使用完，解锁会员可享受无限次数");
                        return;
                    }
                    // The counter is raised and saved before the request goes out, so a use is
                    // counted whatever the server returns.
                    countNotesPay=countNotesPay+1;
                    dbaiHelper.updateDuanLuoXuXieCount(userPhone,String.valueOf(countNotesPay));
                    DialogMaker.showProgressDialog(StreamAIWriteParagraphContiueActivity.this, getString(R.string.text_load), false);
                    HashMap<String, String> params=new HashMap();
                    params.put("text",srcText);
                    params.put("textLong",count+"");
                    request(39,params,"http://api-host.example:8099/aiwrite/openaiParagraphContinue");
                    setListener(StreamAIWriteParagraphContiueActivity.this);
                }
            }else{
                dbaiHelper.insert(userPhone);
                dbaiHelper.updateDuanLuoXuXieCount(userPhone,"1");
                DialogMaker.showProgressDialog(StreamAIWriteParagraphContiueActivity.this, getString(R.string.text_load), false);
                HashMap<String, String> params=new HashMap();
                params.put("text",srcText);
                params.put("textLong",count+"");
                request(39,params,"http://api-host.example:8099/aiwrite/openaiParagraphContinue");
                setListener(StreamAIWriteParagraphContiueActivity.this);
            }
        }else{
            DialogMaker.showProgressDialog(StreamAIWriteParagraphContiueActivity.this, getString(R.string.text_load), false);
            HashMap<String, String> params=new HashMap();
            params.put("text",srcText);
            params.put("textLong",count+"");
            request(39,params,"http://api-host.example:8099/aiwrite/openaiParagraphContinue");
            setListener(StreamAIWriteParagraphContiueActivity.this);
        }

    }



    private void initView() {
        rl_left_back = (RelativeLayout)findViewById(R.id.rl_left_back);
        tv_base_title =(TextView)findViewById(R.id.tv_base_title);
        iv_left=(ImageView)findViewById(R.id.iv_left);
        iv_left.setOnClickListener(this);
        rl_left_back.setOnClickListener(this);
        rl_container=(RelativeLayout)findViewById(R.id.rl_container);
        tv_right =(TextView)findViewById(R.id.tv_right);
        rl_container.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        tv_content_count=(TextView)findViewById(R.id.tv_content_count);
        mEditText = (EditText) findViewById(R.id.mEditText);
        //过滤表情的输入过滤器，未设置到输入框上
        InputFilter filter = new InputFilter() {
            Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]|[\u2600-\u27ff]|^[A-Za-z_]"
                    ,Pattern.UNICODE_CASE |Pattern.CASE_INSENSITIVE);
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                Matcher emojiMatcher = emoji.matcher(source);
                // Under the InputFilter contract, returning "" drops the whole inserted text when
                // any part of it matches, and returning null keeps it unchanged.
                if( emojiMatcher.find()){
                    return "";
                }
                return null;
            }
        };
        // setFilters replaces every existing filter on the field, so only the 2500-character
        // LengthFilter applies and longer input is cut off at that length.
        mEditText.setFilters(new  InputFilter[]{new InputFilter.LengthFilter(2500)});
        //最大字数2500
        mEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including the setText("") from ll_clear, so the label
                // always matches the field, for example "120/2500" or "0/2500".
                tv_content_count.setText(mEditText.getText().length()+"/2500");
            }
        });

        et_count=(EditText)findViewById(R.id.et_count);
        ll_clear=(LinearLayout)findViewById(R.id.ll_clear);
        ll_clear.setOnClickListener(this);
        ll_minganci=(LinearLayout)findViewById(R.id.ll_minganci);
        ll_minganci.setOnClickListener(this);
        btn_get=(Button)findViewById(R.id.btn_get);
        tv_txt=(TextView)findViewById(R.id.tv_txt);
        btn_copy=(Button)findViewById(R.id.btn_copy);
        btn_get.setOnClickListener(this);
        btn_copy.setOnClickListener(this);
        rl_result=(RelativeLayout)findViewById(R.id.rl_result);
        mEditText.setOnTouchListener(new View.OnTouchListener() {


            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.mEditText) {
                    if (canVerticalScroll(mEditText)) {
                        //解决EditText嵌套ScrollView滑动显示不全，并可以滚动
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            // Handing touch interception back on ACTION_UP lets the parent scroll
                            // again on the next gesture.
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                // Returning false leaves the touch to EditText as well, so focus, cursor placement
                // and scrolling still work.
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Both values are read again on each click. A user counts as logged in only when token and
        // phone are both non-empty.
        String token= sps.getPreferenceValue("tokenid","");
        String userPhone = sps.getPreferenceValue("userPhone", "");
        switch (v.getId()) {
            case R.id.ll_clear:
                // Clearing the field fires afterTextChanged, which resets the counter label.
                mEditText.setText("");
                break;
            case R.id.ll_minganci://跳到敏感词汇检测页面
                startActivity(new Intent(StreamAIWriteParagraphContiueActivity.this, TextCensorActivity.class));
                break;
            case R.id.tv_intro: //打开获取链接的说明页面
                if(PreventDoubleClickUtil.noDoubleClick()) {
                    ProgressWebActivity.start(StreamAIWriteParagraphContiueActivity.this, "如何获取链接", ZZApplication.urlparseUrl);
                }
                break;
            case R.id.iv_left:
            case R.id.rl_left_back:
                finish();
                break;
            case R.id.rl_container:
                break;
            case R.id.tv_right://跳到投诉反馈页面
                if (PreventDoubleClickUtil.noDoubleClick()) {
                    if(!TextUtils.isEmpty(token)&&!TextUtils.isEmpty(userPhone)) { //已经登录
                        startActivity(new Intent(StreamAIWriteParagraphContiueActivity.this, ComplaintsFeedbackActivity.class));
                    }else{
                        startActivity(new Intent(StreamAIWriteParagraphContiueActivity.this, LoginMainActivity.class));
                    }
                }
                break;
            case R.id.btn_get: //获取续写摘要的逻辑代码
                // The length field is trimmed first, so a field with only spaces counts as blank
                // and uses the default of 500.
                String countStr=et_count.getText().toString().trim();
                if(TextUtils.isEmpty(countStr)){
                    this.count=500;
                }else{
                    // Integer.parseInt throws NumberFormatException for text that is not an
                    // integer within int range.
                    this.count=Integer.parseInt(countStr);
                }
                srcText=mEditText.getText().toString().trim();
                // The checks run in order: empty passage, count of 0 or less, count above 2500,
                // emoji, then login. For example, a count of 3000 shows the 2500 limit toast and
                // nothing is sent.
                if(!TextUtils.isEmpty(srcText)){
                    if(count>0){
                        if(count<=2500){
                            // Emoji are checked here with EmojiStringReplacer, because the input
                            // filter built in initView is not attached to mEditText.
                            if (!EmojiStringReplacer.containsEmojied(srcText)) {
                                if(!TextUtils.isEmpty(token)&&!TextUtils.isEmpty(userPhone)){ //已经登录
                                    //检测用户状态，老用户还是免费用户  doCheckVip()
                                    doCheckVip();
                                }else{
                                    // Users who are not logged in go to the login screen, and
                                    // their tap is not retried afterwards.
                                    startActivity(new Intent(StreamAIWriteParagraphContiueActivity.this, LoginMainActivity.class));
                                }
                            }else{
                                Toast.makeText(StreamAIWriteParagraphContiueActivity.this,"请删除表情等特殊符号",Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            Toast.makeText(StreamAIWriteParagraphContiueActivity.this,"续写不能超过2500字/次",Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(StreamAIWriteParagraphContiueActivity.this,"字数需大于0",Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(StreamAIWriteParagraphContiueActivity.this,"请输入需要续写的文案",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_copy:
                // When isShowAd is set, only a stored vipState of "1" may copy. Everyone else gets
                // the VIP prompt and the clipboard is left unchanged.
                if (ZZApplication.isShowAd) {
                    String vipState = sps.getPreferenceValue("vipState", "");
                    if ("1".equals(vipState.trim())) {//vip会员
                        String copyStr = tv_txt.getText().toString();
                        if (TextUtils.isEmpty(copyStr)) {
                            copyStr = "";
                        }
                        ClipboardManager clipboardManager = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                        // The result is copied as plain text with the fixed label "Label",
                        // replacing the current primary clip.
                        ClipData clipData = ClipData.newPlainText("Label",copyStr);
                        clipboardManager.setPrimaryClip(clipData);
                        Toast.makeText(StreamAIWriteParagraphContiueActivity.this, "复制成功", Toast.LENGTH_LONG).show();
                    }else{
                        showNormalDialog2("开通VIP会员，解锁功能");
                    }
                }else{
                    // Without the ad flag, copying is open to every user with the same clipboard
                    // steps.
                    String copyStr=tv_txt.getText().toString();
                    if(TextUtils.isEmpty(copyStr)){
                        copyStr="";
                    }
                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("Label", copyStr);
                    clipboardManager.setPrimaryClip(clipData);
                    Toast.makeText(StreamAIWriteParagraphContiueActivity.this, "复制成功", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onSuccessHttp(int requestCode, String result) {
        // The progress dialog is dismissed first, for every request code and even when result is
        // null.
        DialogMaker.dismissProgressDialog();
        if (result != null) {
            if(requestCode==39){
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getInt and getString throw JSONException when a key is missing, and the
                    // catch below handles it.
                    int code=jsonObject.getInt("code");
                    if(code==200){
                        // On code 200 the "data" string goes to the result screen as the "aicmd"
                        // extra, with type "writeContinue".
                        String data=jsonObject.getString("data");
                        Intent intent = new Intent(StreamAIWriteParagraphContiueActivity.this, StreamAIWriteResultActivity.class);
                        intent.putExtra("type", "writeContinue");
                        intent.putExtra("aicmd", data);
                        startActivity(intent);
                    }else {
                        // These three codes show the server message in the VIP dialog, so the user
                        // can go to payment. Any other code shows the message as a toast.
                        if(code==356||code==358||code==359){
                            String message=jsonObject.getString("message");
                            showNormalDialog2(message);
                        }else {
                            String message=jsonObject.getString("message");
                            Toast.makeText(StreamAIWriteParagraphContiueActivity.this, message, Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    // A reply that cannot be parsed is only printed, so the user sees the dialog
                    // close with no message.
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onErrorHttp(int requestCode, int state) {
        // Passes the failure to BaseActivity.onError, then closes the progress dialog opened by
        // doCheckVip.
        super.onError(requestCode, state);
        DialogMaker.dismissProgressDialog();
    }

}
