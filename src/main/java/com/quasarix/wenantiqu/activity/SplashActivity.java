/*
 * Startup screen that first requires acceptance of the privacy agreement, then asks the server for
 * switch settings and opens NewMainActivity. The flag IS_AGREE_PRIVACY_PROTOCOL gates everything.
 * Until it is stored as true, onCreate shows a non-cancelable dialog and onResume sends nothing;
 * once it is set, initSDK runs and request type 1 is sent. onSuccessHttp reads the first entry of
 * the response's data array, stores switchJiami and switchRemark with defaults, and passes
 * switchStatus and switchUrl to start, which sets ZZApplication.isShowAd. Every failure path
 * reveals a hint text and a refresh button that resends the same request.
 */
package com.quasarix.wenantiqu.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.ZZApplication;
import com.quasarix.wenantiqu.util.DeviceUtil;
import com.quasarix.wenantiqu.util.PreventDoubleClickUtil;
import com.quasarix.wenantiqu.util.ScreenUtil;
import com.quasarix.wenantiqu.util.SharedPreferencesSettings;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class SplashActivity extends BaseActivity implements BaseActivity.HttpRequestListener, View.OnClickListener{
    private SharedPreferencesSettings sps;
    private TextView tv_hint;
    private Button btn_refresh;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ZZApplication.getInstance().addActivity(this);
        sps = new SharedPreferencesSettings(this);
        tv_hint = findViewById(R.id.tv_hint);
        // The hint and refresh button start hidden. Only the failure paths of the type 1 request
        // reveal them.
        tv_hint.setVisibility(View.GONE);
        btn_refresh = findViewById(R.id.btn_refresh);
        btn_refresh.setVisibility(View.GONE);
        btn_refresh.setOnClickListener(this);
        boolean isAgreePrivacyProtocol = sps.getPreferenceValue("IS_AGREE_PRIVACY_PROTOCOL", false);
        // On first launch only the dialog is shown here. initSDK and the request wait until the
        // agree button is tapped.
        if (!isAgreePrivacyProtocol){
            showPrivacyProtocolDialog();
        }else {
            ZZApplication.getInstance().initSDK();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so on later launches this is where the first
        // type 1 request is sent. On first launch the flag is still false, so nothing is sent
        // until the user agrees.
        boolean isAgreePrivacyProtocol = sps.getPreferenceValue("IS_AGREE_PRIVACY_PROTOCOL", false);
        if (isAgreePrivacyProtocol) {
            final HashMap<String, String> params = new HashMap<>();
            request(1, params);
            setListener(this);
        }
    }
    /**
     * The privacy dialog is kept in this field so showPrivacyProtocolDialog can skip building a
     * second one while it is showing.
     */
    private Dialog mDialog;
    public void startJumpActivity(){
        startActivity(new Intent(SplashActivity.this, NewMainActivity.class));
        // finish() removes the splash from the back stack, so pressing Back in NewMainActivity
        // does not return here.
        finish();
    }
    @Override
    public void onSuccessHttp(int requestType, String json) {
        // A null body is handled like a failure: the hint and refresh button are shown and nothing
        // is stored.
        if (json == null) {
            tv_hint.setVisibility(View.VISIBLE);
            btn_refresh.setVisibility(View.VISIBLE);
            return;
        }
        if (requestType == 1) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(json);
                // Unlike the settings screen, the code is read as an int here. A non-numeric or
                // missing code throws and goes to the catch, which shows the retry controls.
                int code = jsonObject.getInt("code");
                if (code == 200){
                    JSONArray data = jsonObject.getJSONArray("data");
                    if (null != data && data.length() > 0) {
                        // Only the first element of data is used. getString on switchStatus throws
                        // if that key is missing, which also ends in the retry controls.
                        JSONObject rNotice = data.getJSONObject(0);
                        String switchStatus = rNotice.getString("switchStatus");
                        String switchUrl = "";
                        if (rNotice.has("switchUrl")) {
                            switchUrl = rNotice.getString("switchUrl");
                            // An empty value, or the text "null" in any letter case, becomes an
                            // empty switchUrl. That value later fails to parse and leaves the
                            // default in start unchanged.
                            if (TextUtils.isEmpty(switchUrl) || "null".equals(switchUrl.toLowerCase())) {
                                switchUrl = "";
                            }
                        }
                        if (rNotice.has("switchJiami")) {
                            String str = rNotice.getString("switchJiami");
                            if (null == str) {
                                str = "";
                            }
                            // switchJiami falls back to "0" when it is absent, empty or the text
                            // "null", so the stored value is always a non-empty string.
                            if (TextUtils.isEmpty(str) || "null".equals(str.toLowerCase())) {
                                str = "0";
                            }
                            sps.setPreferenceValue("switchJiami", str);
                        } else {
                            sps.setPreferenceValue("switchJiami", "0");
                        }
                        if (rNotice.has("switchRemark")) {
                            String str = rNotice.getString("switchRemark");
                            // switchRemark is handled the same way but defaults to "1".
                            if (TextUtils.isEmpty(str) || "null".equals(str.toLowerCase())) {
                                str = "1";
                            }
                            sps.setPreferenceValue("switchRemark", str);
                        } else {
                            sps.setPreferenceValue("switchRemark", "1");
                        }
                        // Only the exact string "1" enables ads. Any other status, including "0"
                        // or "true", passes false.
                        if ("1".equals(switchStatus)) {
                            start(true, switchUrl);
                        } else {
                            start(false, switchUrl);
                        }
                    } else {
                        tv_hint.setVisibility(View.VISIBLE);
                        btn_refresh.setVisibility(View.VISIBLE);
                    }
                }else {
                    tv_hint.setVisibility(View.VISIBLE);
                    btn_refresh.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                tv_hint.setVisibility(View.VISIBLE);
                btn_refresh.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onErrorHttp(int requestType, int error) {
        super.onError(requestType, error);
        tv_hint.setVisibility(View.VISIBLE);
        btn_refresh.setVisibility(View.VISIBLE);
    }
    /* 跳转到NewMainActivity；switchUrl等于当前版本号时不显示广告
   * */
    public void start(boolean isTest) {
        // This overload hides the retry controls, then delegates with an empty switchUrl. The
        // version comparison in the other overload then matches only if the version code is
        // 100000000.
        tv_hint.setVisibility(View.GONE);
        btn_refresh.setVisibility(View.GONE);
        start(isTest, "");
    }
    public void start(boolean isTest, String switchUrl) {
        int v = new DeviceUtil().getAppVersionCode(this);
        // 100000000 is the fallback when switchUrl is not an integer, so an empty or non-numeric
        // switchUrl normally leaves isTest unchanged. Example: isTest true, switchUrl "37" and
        // version code 37 give isShowAd false; the same inputs with version code 38 give true.
        int test = 100000000;
        try {
            test = Integer.parseInt(switchUrl);
        } catch (Exception e) {
        }
        if (isTest && test == v) {
            isTest = false;
        }
        // The result is stored in the static ZZApplication.isShowAd rather than passed in the
        // Intent.
        ZZApplication.isShowAd = isTest;
        startJumpActivity();
    }
    public void showPrivacyProtocolDialog() {
        try {
            // Returns early if the dialog is already showing, so repeated calls do not stack
            // dialogs.
            if (mDialog != null && mDialog.isShowing()) {
                return;
            }
            mDialog = new Dialog(this, R.style.dialog_default_style);
            LayoutInflater mInflater = LayoutInflater.from(this);
            View layout = mInflater.inflate(R.layout.customview_privacy_protocol, null);
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            mDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(layout);
            mDialog.getWindow().setWindowAnimations(R.style.AppBaseTheme);
            mDialog.getWindow().getAttributes();
            mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // Neither Back nor a tap outside can close the dialog. The only exits are the agree
            // and decline buttons.
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);

            LinearLayout linearLayoutTmp = (LinearLayout) mDialog.findViewById(R.id.ll_layout);
            ViewGroup.LayoutParams lp = linearLayoutTmp.getLayoutParams();
            ScreenUtil.init(SplashActivity.this);
            // The dialog width comes from ScreenUtil, which is initialised with this activity on
            // the line before.
            lp.width = ScreenUtil.getDialogWidth();
            linearLayoutTmp.setLayoutParams(lp);
            // 对话内容
            TextView message = (TextView) mDialog.findViewById(R.id.content);
            CharSequence ctt = getText(R.string.privacy_protocol_content);
            // Two placeholder characters are prepended and painted with color 0, which is fully
            // transparent in ARGB. They take up space but stay invisible, acting as a first-line
            // indent; the span from 0 to 2 covers exactly those two characters.
            SpannableStringBuilder ssb = new SpannableStringBuilder("缩进" + ctt);
            ForegroundColorSpan span = new ForegroundColorSpan(0);
            ssb.setSpan(span, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            message.setText(ssb);
            // Lets the long agreement text scroll inside its TextView.
            message.setMovementMethod(ScrollingMovementMethod.getInstance());

            TextView mPrivacyProtocolContent1 = (TextView) mDialog.findViewById(R.id.privacy_protocol_content1);
            mPrivacyProtocolContent1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
            // The two underlined links open the user agreement and privacy policy pages in
            // ProgressWebActivity without closing the dialog.
            mPrivacyProtocolContent1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProgressWebActivity.start(SplashActivity.this, getString(R.string.privacy_protocol_content1), ZZApplication.YhXieYi);
                }
            });
            TextView mPrivacyProtocolContent2 = (TextView) mDialog.findViewById(R.id.privacy_protocol_content2);
            mPrivacyProtocolContent2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
            mPrivacyProtocolContent2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProgressWebActivity.start(SplashActivity.this, getString(R.string.privacy_protocol_content2), ZZApplication.YsXieYi);
                }
            });

            ((TextView) mDialog.findViewById(R.id.yes)).setText(getString(R.string.privacy_protocol_agree));
            mDialog.findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is stored before initSDK and the request, so later launches and
                    // onResume take the agreed path.
                    sps.setPreferenceValue("IS_AGREE_PRIVACY_PROTOCOL", true);
                    ZZApplication.getInstance().initSDK();
                    final HashMap<String, String> params = new HashMap<>();
                    request(1, params);
                    setListener(SplashActivity.this);
                    mDialog.dismiss();
                }
            });
            mDialog.findViewById(R.id.cancel).setVisibility(View.VISIBLE);
            ((TextView) mDialog.findViewById(R.id.cancel)).setText(getString(R.string.privacy_protocol_unagree));
            mDialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Declining leaves the flag false and closes the splash, so the dialog appears
                    // again on the next launch.
                    mDialog.dismiss();
                    finish();
                }
            });
            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_refresh:
                // Taps rejected by PreventDoubleClickUtil.noDoubleClick are ignored, so quick
                // repeated taps do not send duplicate type 1 requests.
                if (!PreventDoubleClickUtil.noDoubleClick()) {
                    return;
                }
                final HashMap<String, String> params = new HashMap<>();
                request(1, params);
                setListener(this);
                break;
        }
    }
}
