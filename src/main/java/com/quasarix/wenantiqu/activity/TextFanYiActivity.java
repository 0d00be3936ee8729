/*
 * Lets a user type up to 2000 characters, pick a source and target language, and send the text to
 * a remote translation endpoint, showing the first translated segment below the input. The chosen
 * languages live in static fields on ZZApplication: initLang and the swap button turn them into
 * labels, and doCheckVip reads them as the request's from/to codes. The send button fills strSrc
 * and checks for login before doCheckVip runs. doCheckVip decides whether a request may be sent,
 * counting free uses per phone number in a local database when ads are enabled. The reply comes
 * back through onSuccessHttp or onErrorHttp, keyed by request id 40.
 */
package com.quasarix.wenantiqu.activity;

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
import com.quasarix.wenantiqu.util.CommonUtil;
import com.quasarix.wenantiqu.util.SharedPreferencesSettings;
import com.quasarix.wenantiqu.util.StatusBarCompat;
import com.quasarix.wenantiqu.util.entity.LanguageEntity;
import com.quasarix.wenantiqu.util.local.DBAIHelper;
import com.quasarix.wenantiqu.widgets.DialogMaker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TextFanYiActivity extends BaseActivity implements View.OnClickListener, BaseActivity.HttpRequestListener {

    private EditText et_src;


    private SharedPreferencesSettings sps;

    private TextView tv_src, tv_dst,text_exchange_lang_text_view,tv_base_title, tv_content_count,tv_txt;

    private RelativeLayout rl_left_back, rl_result;

    private ImageView iv_left;

    private LinearLayout ll_select_src, ll_select_dst,ll_clear, ll_minganci,iv_used;

    /**
     * strSrc is set from the trimmed input when the send button is pressed and read by doCheckVip;
     * strFrom and strTo hold the language codes last copied from ZZApplication.
     */
    private String strSrc = "", strFrom = "", strTo = "";

    private Button btn_get, btn_copy;

    /**
     * Local store of how many text translations each phone number has used, read and written only
     * in doCheckVip.
     */
    private DBAIHelper dbaiHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_fanyi);
        // Registers this screen with the application's activity list.
        ZZApplication.getInstance().addActivity(this);

        StatusBarCompat.setStatusBarColor(this, this.getResources().getColor(R.color.de_title_bg));

        sps = new SharedPreferencesSettings(this);
        dbaiHelper = new DBAIHelper(this);

        et_src = (EditText) findViewById(R.id.et_src);
        ll_select_src = (LinearLayout) findViewById(R.id.ll_select_src);
        ll_select_dst = (LinearLayout) findViewById(R.id.ll_select_dst);
        ll_select_src.setOnClickListener(this);
        ll_select_dst.setOnClickListener(this);

        tv_src = (TextView) findViewById(R.id.tv_src);
        tv_dst = (TextView) findViewById(R.id.tv_dst);
        text_exchange_lang_text_view = (TextView) findViewById(R.id.text_exchange_lang_text_view);
        text_exchange_lang_text_view.setOnClickListener(this);

        // Must run after tv_src and tv_dst are bound, since it writes the language labels into
        // them.
        initLang();

        rl_left_back = (RelativeLayout) findViewById(R.id.rl_left_back);
        tv_base_title = (TextView) findViewById(R.id.tv_base_title);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        iv_left.setOnClickListener(this);
        rl_left_back.setOnClickListener(this);

        tv_content_count = (TextView) findViewById(R.id.tv_content_count);
        // Caps the input at 2000 characters, so the counter below never shows more than 2000/2000.
        et_src.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2000)});
        et_src.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the full field length after each edit, e.g. 37 typed characters show as
                // "37/2000".
                String strCount = et_src.getText().length() + "/" + "2000";
                tv_content_count.setText(strCount);
            }
        });

        // 清除
        ll_clear = (LinearLayout) findViewById(R.id.ll_clear);
        ll_clear.setOnClickListener(this);
        ll_minganci = (LinearLayout) findViewById(R.id.ll_minganci);
        ll_minganci.setOnClickListener(this);

        btn_get = (Button) findViewById(R.id.btn_get);
        tv_txt = (TextView)findViewById(R.id.tv_txt);
        btn_copy = (Button)findViewById(R.id.btn_copy);
        btn_get.setOnClickListener(this);
        btn_copy.setOnClickListener(this);

        rl_result = (RelativeLayout)findViewById(R.id.rl_result);

        // Lets the input scroll its own text inside a scrolling parent: while it can scroll, the
        // parent is asked not to steal the gesture until the finger lifts.
        et_src.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() ==R.id.et_src){
                    if (canVerticalScroll(et_src)) {
                        //说明当前view 可以垂直方向滚动
                        //通知父控件不要干扰
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        //当手指松开时，通知父控件重新获取onTouch事件
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                // Returning false leaves the touch to the EditText's own handling, so cursor
                // placement and text scrolling still work.
                return false;
            }
        });
    }

    /**
     * Compares laid-out text height with visible height. Example: text 600px tall, 400px visible
     * after compound padding, scrollDiff 200; at scrollY 0 the check 0 < 199 gives true. Short
     * text (e.g. diff -100) gives false at scrollY 0. getLayout() must be non-null, so this is
     * only safe after the view has been laid out.
     */
    private boolean canVerticalScroll(EditText editText){
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDiff = scrollRange - scrollExtent;

        // Equal heights mean there is nothing to scroll.
        if(scrollDiff == 0) {
            return false;
        }
        return (scrollY > 0 || scrollY < scrollDiff - 1);
    }

    /**
     * Shows a non-cancellable prompt whose positive button opens the VIP purchase screen and whose
     * negative button just closes it.
     */
    private void showNormalDialog2(String msg) {
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
        normalDialog.setTitle("提示");
        normalDialog.setMessage(msg);
        normalDialog.setCancelable(false);
        normalDialog.setPositiveButton("去开通",
                (dialog, which) -> {
                    Intent intent = new Intent(TextFanYiActivity.this, VipPayActivity.class);
                    startActivity(intent);
                    dialog.dismiss();
                });
        normalDialog.setNegativeButton("取消",
                (dialog, which) -> {

                });
        // 显示
        normalDialog.show();
    }

    /**
     * Sends the translation request unless the free quota is spent. With isShowAd off, or with
     * vipState "1", it always sends. Otherwise a phone seen for the first time is inserted with
     * count 1 and sent; later calls send while the stored count is below 2. Trace: first use
     * stores 1, second use raises 1 to 2, third use sees 2 and shows the VIP dialog without
     * sending, so two free translations are allowed.
     */
    public void doCheckVip() {
        String loginPhone = "";
        if (ZZApplication.isShowAd) {
            loginPhone = sps.getPreferenceValue("userPhone", "");
            if (dbaiHelper.isExists(loginPhone)){
                // The stored count is kept as a string; parseInt throws if it is not numeric.
                int count = 0 + Integer.parseInt(dbaiHelper.getWenBenFanYiCount(loginPhone));
                if ("1".equals(sps.getPreferenceValue("vipState", "").trim())){
                    strFrom = ZZApplication.leftBDLanguageType;
                    strTo = ZZApplication.rightBDLanguageType;
                    DialogMaker.showProgressDialog(TextFanYiActivity.this, "翻译中..", false);
                    HashMap<String, String> params = new HashMap();
                    // The regex strips every whitespace character, so "a b\nc" is sent as "abc".
                    params.put("txt", strSrc.replaceAll("\\s*|\r|\n|\t",""));
                    params.put("from", strFrom);
                    params.put("to", strTo);
                    // Request id 40 is what onSuccessHttp matches to recognise this reply.
                    request(40, params, "http://api.example:8099/fanyi/transText");
                    // Registers this activity as the receiver of the HTTP callbacks for the
                    // request just made.
                    setListener(this);
                }else {
                    if (count >= 2){
                        showNormalDialog2("免费次数已经使用完，解锁会员可享受无限次数");
                        return;
                    } else {
                        // The count is written before the request is sent, so a failed request
                        // still uses up a free try.
                        count += 1;
                        dbaiHelper.updatWenBenFanYiCount(loginPhone, String.valueOf(count));
                        strFrom = ZZApplication.leftBDLanguageType;
                        strTo = ZZApplication.rightBDLanguageType;
                        DialogMaker.showProgressDialog(TextFanYiActivity.this, "翻译中..", false);
                        HashMap<String, String> params = new HashMap();
                        params.put("txt", strSrc.replaceAll("\\s*|\r|\n|\t",""));
                        params.put("from", strFrom);
                        params.put("to", strTo);
                        request(40, params, "http://api.example:8099/fanyi/transText");
                        setListener(this);
                    }
                }
            }else {
                // First request for this phone: the row is created and the count set to 1, which
                // counts this request.
                dbaiHelper.insert(loginPhone);
                dbaiHelper.updatWenBenFanYiCount(loginPhone, "1");
                strFrom = ZZApplication.leftBDLanguageType;
                strTo = ZZApplication.rightBDLanguageType;
                DialogMaker.showProgressDialog(TextFanYiActivity.this, "翻译中..", false);
                HashMap<String, String> params = new HashMap();
                params.put("txt", strSrc.replaceAll("\\s*|\r|\n|\t",""));
                params.put("from", strFrom);
                params.put("to", strTo);
                request(40, params, "http://api.example:8099/fanyi/transText");
                setListener(this);
            }
        } else {
            strFrom = ZZApplication.leftBDLanguageType;
            strTo = ZZApplication.rightBDLanguageType;
            DialogMaker.showProgressDialog(TextFanYiActivity.this, "翻译中..", false);
            HashMap<String, String> params = new HashMap();
            params.put("txt", strSrc.replaceAll("\\s*|\r|\n|\t",""));
            params.put("from", strFrom);
            params.put("to", strTo);
            request(40, params, "http://api.example:8099/fanyi/transText");
            setListener(this);
        }
    }

    /**
     * Builds a LanguageEntity per index from three arrays in CommonUtil read at the same index, so
     * transferLanguages and transferBDLanguages need at least as many entries as
     * transferZHLanguages. lang1 and lang2 are the entries whose English name matches
     * ZZApplication.leftLanguageType and rightLanguageType. If either has no match it stays null
     * and the label step throws.
     */
    private void initLang() {
        List<LanguageEntity> languageEntityList = new ArrayList<LanguageEntity>();
        LanguageEntity lang1 = null , lang2 = null;

        for (int i = 0; i < CommonUtil.transferZHLanguages.length; i++) {
            LanguageEntity languageEntity = new LanguageEntity();
            languageEntity.setName(CommonUtil.transferZHLanguages[i]);
            languageEntity.setEnglishName(CommonUtil.transferLanguages[i]);
            languageEntity.setCode(CommonUtil.transferBDLanguages[i]);
            languageEntity.setSelected(false);
            languageEntityList.add(languageEntity);
            // No break: the whole list is always built, and a later duplicate English name would
            // replace an earlier match.
            if (languageEntity.getEnglishName().equals(ZZApplication.rightLanguageType)){
                lang2 = languageEntity;
            }
            if (languageEntity.getEnglishName().equals(ZZApplication.leftLanguageType)){
                lang1 = languageEntity;
            }
        }
        // languageType "0" selects the Chinese display names; any other value shows the English
        // names.
        if ("0".equals(ZZApplication.languageType)){
            tv_src.setText(lang1.getName());
            tv_dst.setText(lang2.getName());
        }else {
            tv_src.setText(lang1.getEnglishName());
            tv_dst.setText(lang2.getEnglishName());
        }
    }

    @Override
    public void onSuccessHttp(int what, String result) {
        if (result == null) {
            return;
        }

        // Only replies to request 40 are handled; the progress dialog is dismissed before parsing
        // so it closes even when parsing fails.
        if (what == 40) {
            DialogMaker.dismissProgressDialog();
            try {
                JSONObject job = new JSONObject(result);
                // Expected shape is an outer object with code and a data field that is itself a
                // JSON string, parsed a second time below.
                if (job.getInt("code") == 200) {
                    String strData = job.getString("data");
                    JSONObject jsonObject = new JSONObject(strData);
                    // The inner object may report an error with error_code/error_msg; the result
                    // check below still runs independently.
                    if (jsonObject.has("error_code")) {
                        Toast.makeText(this, jsonObject.getString("error_msg"), Toast.LENGTH_SHORT).show();
                    }
                    if (jsonObject.has("trans_result")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("trans_result");
                        // Only the first trans_result entry is shown; an empty array throws and is
                        // caught below.
                        JSONObject object = jsonArray.getJSONObject(0);
                        object.getString("src");
                        String dst = object.getString("dst");
                        tv_txt.setText(dst);
                        rl_result.setVisibility(View.VISIBLE);
                    }

                } else {
                    // Any outer code other than 200 shows the server's message field instead.
                    Toast.makeText(this, job.getString("message"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // JSON errors are only logged, so a malformed reply leaves the previous result on
                // screen.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onErrorHttp(int what, int state) {
        // Delegates the failure to the base class handler, then closes the progress dialog that
        // doCheckVip opened.
        super.onError(what, state);
        DialogMaker.dismissProgressDialog();
    }


    @Override
    public void onClick(View v) {
        // Login token and phone are reread on every click, so a login completed on another screen
        // applies right away.
        String loginToken = sps.getPreferenceValue("tokenid", ""),
                loginPhone = sps.getPreferenceValue("userPhone", "");

        switch (v.getId()) {
            // 清除
            case R.id.ll_clear:
                et_src.setText("");
                break;
            case R.id.iv_left:
            case R.id.rl_left_back:
                finish();
                break;
            // 选择源语言
            case R.id.ll_select_src:
                Intent intent = new Intent(this, SelectLanguageActivity.class);
                intent.putExtra("type", "0");
                intent.putExtra("isAudio", "0");
                // Request codes 100 (source) and 101 (target) are matched in onActivityResult;
                // type "0"/"1" tells the picker which side is being chosen.
                startActivityForResult(intent, 100);
                break;
            // 选择目标语言
            case R.id.ll_select_dst:
                Intent intent2 = new Intent(this, SelectLanguageActivity.class);
                intent2.putExtra("type", "1");
                intent2.putExtra("isAudio", "0");
                startActivityForResult(intent2, 101);
                break;

            // Swaps both the display type and the code of the left and right languages through
            // temporaries, then initLang refreshes both labels from the swapped fields.
            case R.id.text_exchange_lang_text_view:
                String rightTrsLanguageType = ZZApplication.leftLanguageType;
                String rightBDTrsLanguageType = ZZApplication.leftBDLanguageType;
                ZZApplication.leftLanguageType = ZZApplication.rightLanguageType;
                ZZApplication.leftBDLanguageType = ZZApplication.rightBDLanguageType;
                ZZApplication.rightLanguageType = rightTrsLanguageType;
                ZZApplication.rightBDLanguageType = rightBDTrsLanguageType;
                initLang();

                // strFrom and strTo are rewritten again by doCheckVip before any request, so these
                // values only last until the next send.
                strFrom = ZZApplication.leftBDLanguageType;
                strTo = ZZApplication.rightBDLanguageType;
                break;

            case R.id.ll_minganci:
                startActivity(new Intent(TextFanYiActivity.this,TextCensorActivity.class));
                break;

            case R.id.btn_get:
                strSrc = et_src.getText().toString().trim();
                // The input is trimmed first, so whitespace-only text counts as empty and no
                // request is made.
                if (TextUtils.isEmpty(strSrc)) {
                    Toast.makeText(this, "请输入需要翻译的内容", Toast.LENGTH_SHORT).show();
                    break;
                }

                // Without both a stored token and a phone the login screen opens instead of
                // translating, because doCheckVip keys its usage count by phone.
                if(TextUtils.isEmpty(loginToken)||TextUtils.isEmpty(loginPhone)){
                    startActivity(new Intent(this, LoginMainActivity.class));
                    break;
                }
                doCheckVip();
                break;
            case R.id.btn_copy:
                // With ads enabled copying is a VIP feature; with ads disabled anyone may copy.
                if (ZZApplication.isShowAd) {
                    if ("1".equals(sps.getPreferenceValue("vipState", "").trim())){
                        String content = tv_txt.getText().toString().trim();
                        if(TextUtils.isEmpty(content)){
                            content = "";
                        }
                        // Copying needs a shown translation; tv_txt is only filled by a successful
                        // reply.
                        if (TextUtils.isEmpty(content)) {
                            Toast.makeText(this, "没有可复制的内容", Toast.LENGTH_LONG).show();
                            return;
                        }
                        //获取剪贴板管理器：
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // 创建普通字符型ClipData
                        ClipData mClipData = ClipData.newPlainText("Label", content);
                        // 将ClipData内容放到系统剪贴板里。
                        cm.setPrimaryClip(mClipData);
                        Toast.makeText(this, "复制成功", Toast.LENGTH_LONG).show();
                    } else {
                        showNormalDialog2("开通VIP会员，解锁功能");
                    }
                } else {
                    // Same copy steps as the VIP case above, without the VIP check.
                    String content = tv_txt.getText().toString().trim();
                    if(TextUtils.isEmpty(content)){
                        content = "";
                    }
                    if (TextUtils.isEmpty(content)) {
                        Toast.makeText(this, "没有可复制的内容", Toast.LENGTH_LONG).show();
                        return;
                    }
                    //获取剪贴板管理器：
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // 创建普通字符型ClipData
                    ClipData mClipData = ClipData.newPlainText("Label", content);
                    // 将ClipData内容放到系统剪贴板里。
                    cm.setPrimaryClip(mClipData);
                    Toast.makeText(this, "复制成功", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * A null Intent (e.g. the picker closed with back) changes nothing. For 100 and 101 only the
     * matching label is updated, in Chinese or English as languageType selects; the request codes
     * come from ZZApplication's fields, not from these extras.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 100:
                data.getStringExtra("code");
                String name = data.getStringExtra("name");
                String englishName = data.getStringExtra("englishName");
                if ("0".equals(ZZApplication.languageType)) {
                    tv_src.setText(name);
                }else {
                    tv_src.setText(englishName);
                }
                break;
            case 101:
                data.getStringExtra("code");
                String name2 = data.getStringExtra("name");
                String englishName2 = data.getStringExtra("englishName");
                if ("0".equals(ZZApplication.languageType)){
                    tv_dst.setText(name2);
                }else {
                    tv_dst.setText(englishName2);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
