/*
 * Builds the account page: name, phone, avatar, membership state and expiry, plus entries for
 * settings, membership purchase, agreements, sharing, customer service and logging out. Login
 * state lives in preference keys such as tokenid and userPhone. doCheckLoginOrNot reads them
 * whenever the page is created, shown again or resumed, and either resets the views to a
 * logged-out look or sends request 20 through the base class. The reply reaches onSuccessHttp,
 * which rewrites the stored keys and fills the views; if the server code is not "200" it clears
 * the keys and reruns the check. onClick sends actions that need an account to the login screen
 * when either key is empty.
 */
package com.quasarix.wenantiqu.fragment;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.ZZApplication;
import com.quasarix.wenantiqu.activity.LoginMainActivity;
import com.quasarix.wenantiqu.activity.PasswordChangeActivity;
import com.quasarix.wenantiqu.activity.ProgressWebActivity;
import com.quasarix.wenantiqu.activity.ReviseInfoActivity;
import com.quasarix.wenantiqu.activity.SettingActivity;
import com.quasarix.wenantiqu.activity.VipPayActivity;
import com.quasarix.wenantiqu.util.DeviceUtil;
import com.quasarix.wenantiqu.util.SharedPreferencesSettings;
import com.quasarix.wenantiqu.util.StatusBarCompat;
import com.quasarix.wenantiqu.util.TimeUtils;
import com.quasarix.wenantiqu.widgets.CircleImageView;
import com.quasarix.wenantiqu.widgets.DialogMaker;
import com.quasarix.wenantiqu.widgets.RoundImageView;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 我的
 */
public class MeDouDianFragment extends BaseAsyncLazyFragment implements View.OnClickListener, BaseAsyncLazyFragment.HttpRequestListener {

    /**
     * Rows and containers looked up in initView; cs_vip and cs_opened_vip are the non-member and
     * member panels, and updateVipShow keeps exactly one of them visible.
     */
    private View ll_reminder, ll_setting, ll_customer_service, ll_doc, rl_logout, ll_location_setting, cs_vip, cs_opened_vip, ll_share;
    private Button btn_recharge;
    private TextView textView_my_name, textView_phone, tv_version, textView_vips;
    private CircleImageView circleImageView_my_img;
    private TextView tv_vip_hint;
    private LinearLayout ll_ys, ll_yh;
    private RoundImageView iv_ad;
    /**
     * Assigned in initView and read by doCheckLoginOrNot and onClick, so those rely on initView
     * having run first.
     */
    private SharedPreferencesSettings sps;
    private String goContent = "";
    private String remark = "";
    private int goType = 0;
    /**
     * Membership banner container, shown only when ZZApplication.isShowAd is true.
     */
    private FrameLayout fl_vip;

    /**
     * Layout resource the base class inflates; every findView id below must exist in it.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.user_fragment_duodian_mine;
    }

    /**
     * Looks up the views, makes this fragment their click listener and writes the version label;
     * it loads no data.
     */
    @Override
    protected void initView() {
        sps = new SharedPreferencesSettings(getActivity());
        fl_vip = findView(R.id.fl_vip);
        // Decided once per view creation; a later change to isShowAd is not picked up until the
        // view is rebuilt.
        if (ZZApplication.isShowAd) {
            fl_vip.setVisibility(View.VISIBLE);
        } else {
            fl_vip.setVisibility(View.GONE);
        }
        iv_ad = findView(R.id.iv_ad);
        iv_ad.setOnClickListener(this);

        ll_ys = findView(R.id.ll_ys);
        ll_yh = findView(R.id.ll_yh);
        ll_ys.setOnClickListener(this);
        ll_yh.setOnClickListener(this);

        tv_vip_hint = findView(R.id.tv_vip_hint);
        tv_vip_hint.setOnClickListener(this);
        ll_share = findView(R.id.ll_share);
        ll_share.setOnClickListener(this);
        cs_vip = findView(R.id.cs_vip);
        cs_vip.setOnClickListener(this);
        cs_opened_vip = findView(R.id.cs_opened_vip);
        ll_reminder = findView(R.id.ll_reminder);
        ll_reminder.setOnClickListener(this);
        ll_setting = findView(R.id.ll_setting);
        ll_setting.setOnClickListener(this);
        ll_customer_service = findView(R.id.ll_customer_service);
        ll_customer_service.setOnClickListener(this);
        ll_doc = findView(R.id.ll_doc);
        ll_doc.setOnClickListener(this);
        ll_location_setting = findView(R.id.ll_location_setting);
        ll_location_setting.setOnClickListener(this);
        rl_logout = findView(R.id.rl_logout);
        rl_logout.setOnClickListener(this);
        btn_recharge = findView(R.id.btn_recharge);
        btn_recharge.setOnClickListener(this);
        textView_my_name = findView(R.id.textView_my_name);
        tv_version = findView(R.id.tv_version);

        // The label joins the channel and version name, e.g. channel X and version 1.2.0 give
        // "渠道:X  版本:v1.2.0".
        DeviceUtil deviceUtil = new DeviceUtil();
        tv_version.setText("渠道:" + ZZApplication.qudao + "  版本:v" + deviceUtil.getAppVersionName(getActivity()));
        circleImageView_my_img = findView(R.id.circleImageView_my_img);
        circleImageView_my_img.setOnClickListener(this);
        textView_my_name.setOnClickListener(this);
        textView_phone = findView(R.id.textView_phone);
        textView_vips = findView(R.id.textView_vips);
    }

    /**
     * Toggles the two membership panels as a pair, so the page never shows both the purchase and
     * the active-member views.
     */
    public void updateVipShow(boolean isVip) {
        if (isVip) {
            cs_vip.setVisibility(View.GONE);
            cs_opened_vip.setVisibility(View.VISIBLE);
        } else {
            cs_vip.setVisibility(View.VISIBLE);
            cs_opened_vip.setVisibility(View.GONE);
        }
    }

    /**
     * Left empty; loading happens in doCheckLoginOrNot, driven by the lifecycle callbacks below.
     */
    @Override
    protected void initData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Applies the white status bar and the login check once the views exist; onResume also runs
     * the check, so both fire when the page first appears.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setStatusBar();
        doCheckLoginOrNot();
    }

    /**
     * Show and hide transactions do not call onResume, so re-showing this page reapplies the
     * status bar and refreshes the login state here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setStatusBar();
            doCheckLoginOrNot();
        }
    }

    /**
     * Runs the check whenever the host returns to the foreground, e.g. after the login, profile or
     * payment screens close, so their changes appear.
     */
    @Override
    public void onResume() {
        super.onResume();
        doCheckLoginOrNot();
    }

    /**
     * White background with dark icons, which need the light-status-bar mode to stay readable.
     */
    private void setStatusBar() {
        StatusBarCompat.setStatusBarColor(getActivity(), Color.WHITE);
        StatusBarCompat.changeToLightStatusBar(getActivity());
    }

    /**
     * Derives the page state from stored keys alone; it never calls the server when logged out,
     * and in the logged-in case the views are filled only when the reply arrives.
     */
    private void doCheckLoginOrNot() {
        String tokenid = sps.getPreferenceValue("tokenid", "");
        String username = sps.getPreferenceValue("userPhone", "");
        // Both keys are required; an empty token or an empty phone counts as logged out.
        if (TextUtils.isEmpty(tokenid) || TextUtils.isEmpty(username)) {
            textView_my_name.setText(R.string.un_login);
            textView_phone.setVisibility(View.GONE);
            textView_phone.setText("");
            textView_vips.setVisibility(View.GONE);
            textView_vips.setText("");
            Log.e("xxx", "ZZApplication.textView_vip3333===>");
            circleImageView_my_img.setImageResource(R.mipmap.icd_mine_head);
            rl_logout.setVisibility(View.GONE);
            updateVipShow(false);
        } else {
            // The phone row is made visible at once; its text is written later by onSuccessHttp.
            textView_phone.setVisibility(View.VISIBLE);
            // 20: 获取用户信息
            request(20, new HashMap<String, String>());
            // Registers this fragment so the base class delivers request results to onSuccessHttp
            // and onErrorHttp.
            setListener(this);
        }
    }

    /**
     * Reads the keys on every tap, so a logout or login done elsewhere is reflected without
     * waiting for a refresh.
     */
    @Override
    public void onClick(View view) {
        String tokenid = sps.getPreferenceValue("tokenid", "");
        String username = sps.getPreferenceValue("userPhone", "");
        switch (view.getId()) {
            // The three membership entries share one rule: open the purchase screen when signed
            // in, otherwise the login screen.
            case R.id.cs_vip:
            case R.id.btn_recharge:
            case R.id.tv_vip_hint:
                if (!TextUtils.isEmpty(tokenid) && !TextUtils.isEmpty(username)) {
                    startActivity(new Intent(getActivity(), VipPayActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginMainActivity.class));
                }
                break;
            case R.id.ll_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.ll_changepassword:
                if (!TextUtils.isEmpty(tokenid) && !TextUtils.isEmpty(username)) {
                    startActivity(new Intent(getActivity(), PasswordChangeActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginMainActivity.class));
                }
                break;
            // Name, avatar and edit entries open the profile editor when signed in, otherwise the
            // login screen.
            case R.id.textView_my_name://修改个人信息
            case R.id.circleImageView_my_img:
            case R.id.ll_edit:
                if (!TextUtils.isEmpty(tokenid) && !TextUtils.isEmpty(username)) {
                    startActivity(new Intent(getActivity(), ReviseInfoActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginMainActivity.class));
                }
                break;
            // Confirmation dialog: the positive button "我再想想" only closes it, while the negative
            // button "退出登录" performs the logout.
            case R.id.rl_logout:
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("提示");
                builder.setMessage("确定要退出账号吗？");
                builder.setPositiveButton("我再想想", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.setNegativeButton("退出登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Blanking tokenid and userPhone is what makes doCheckLoginOrNot treat the
                        // user as logged out; the other keys are cleared so no earlier profile
                        // data remains.
                        sps.setPreferenceValue("tokenid", "");
                        sps.setPreferenceValue("userCode", "");
                        sps.setPreferenceValue("userPhone", "");
                        sps.setPreferenceValue("userName", "");
                        sps.setPreferenceValue("userUrl", "");
                        sps.setPreferenceValue("vipState", "");
                        sps.setPreferenceValue("vipTime", "");
                        sps.setPreferenceValue("gender", "");
                        sps.setPreferenceValue("birthDay", "");
                        doCheckLoginOrNot();//刷新
                    }
                });
                builder.show();
                break;
            case R.id.ll_customer_service:
                showKefuDialog();
                break;
            case R.id.ll_share:
                // The shared text is ZZApplication.shareUrl followed by an app-store page address
                // built from this app's package name, offered through the system chooser.
                String shareUrl = "https://sj.qq.com/myapp/detail.htm?apkName=" + getActivity().getPackageName();
                String combinedText = ZZApplication.shareUrl + shareUrl;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, combinedText);
                startActivity(Intent.createChooser(sendIntent, "分享到"));
                break;
            // Privacy and user agreement pages open in the web screen with a title from resources
            // and an address held in ZZApplication.
            case R.id.ll_ys:
                ProgressWebActivity.start(getActivity(), getString(R.string.private_intro), ZZApplication.YsXieYi);
                break;
            case R.id.ll_yh:
                ProgressWebActivity.start(getActivity(), getString(R.string.auth_intro), ZZApplication.YhXieYi);
                break;
            default:
                break;
        }
    }

    /**
     * Shows working hours; the neutral button copies a fixed contact number to the clipboard and
     * confirms with a toast, the positive one just closes.
     */
    private void showKefuDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("提示");
        builder.setMessage("客服上班时间：周一至周五 09:00 - 18:00");
        builder.setPositiveButton("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setNeutralButton("复制客服QQ", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", "123456789");
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getActivity(), "复制成功！", Toast.LENGTH_SHORT).show();
            }
        });
        builder.show();
    }

    /**
     * Handles only request 20; other ids just lose the progress dialog.
     */
    @Override
    public void onSuccessHttp(int requestId, String data) {
        // Dismissed first, for every reply, so the spinner cannot stay up even if parsing fails.
        DialogMaker.dismissProgressDialog();
        if (data != null) {
            if (requestId == 20) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // optString turns the code into text, so both a numeric 200 and a string "200"
                    // count as success.
                    if ("200".equals(jsonObject.optString("code"))) {
                        // getJSONObject and getString throw when data, token or userInfo is
                        // missing; the outer catch then skips every write and view update.
                        JSONObject dataObj = jsonObject.getJSONObject("data");
                        String token = dataObj.getString("token");
                        JSONObject usrObj = dataObj.getJSONObject("userInfo");
                        // optString yields "" for a missing key but the text "null" for a JSON
                        // null, which is why userName and vipTime are checked against "null".
                        String userCode = usrObj.optString("userCode");
                        String userPhone = usrObj.optString("userPhone");
                        String userName = usrObj.optString("userName");
                        String userUrl = usrObj.optString("userUrl");
                        String vipState = usrObj.optString("vipState");
                        String vipTime = usrObj.optString("vipTime");
                        String vipDay = usrObj.optString("vipDay");
                        String gender = usrObj.optString("gender");
                        String birthDay = usrObj.optString("birthDay");

                        if (userName.equals("null") || userName == null || TextUtils.isEmpty(userName)) {
                            userName = "";
                        }
                        // Every successful refresh overwrites the stored session and profile with
                        // the server's values, including the token.
                        sps.setPreferenceValue("tokenid", token);
                        sps.setPreferenceValue("userCode", userCode);
                        sps.setPreferenceValue("userPhone", userPhone);
                        sps.setPreferenceValue("userName", userName);
                        sps.setPreferenceValue("userUrl", userUrl);
                        sps.setPreferenceValue("vipState", vipState);
                        sps.setPreferenceValue("vipTime", vipTime);
                        sps.setPreferenceValue("vipDay", vipDay);
                        sps.setPreferenceValue("gender", gender);
                        sps.setPreferenceValue("birthDay", birthDay);
                        Log.e("xxx", "vipState===>" + vipState);
                        // Only the trimmed value "1" means member, so " 1" counts, while "", "0"
                        // or "null" show the purchase panel.
                        if ("1".equals(vipState.trim()))//1:是会员
                        {
                            updateVipShow(true);
                        } else {
                            updateVipShow(false);
                        }
                        // Without a name the label is the app name followed by userCode, e.g.
                        // userCode 1001 shows the app name then 1001.
                        if (TextUtils.isEmpty(userName)) {
                            textView_my_name.setText(getString(R.string.app_name) + userCode);
                        } else {
                            textView_my_name.setText(userName);
                        }
                        textView_phone.setText(userPhone);
                        textView_phone.setVisibility(View.VISIBLE);
                        // Normalises the JSON-null text so an absent expiry hides the expiry line
                        // instead of showing "null".
                        if (vipTime == null || "null".equals(vipTime)) {
                            vipTime = "";
                        }
                        if (TextUtils.isEmpty(vipTime)) {
                            textView_vips.setText(vipTime);
                            textView_vips.setVisibility(View.GONE);
                        } else {
                            // Both branches format the expiry through TimeUtils.timeStamp2Date;
                            // isShowAd only decides whether the line is visible.
                            if (ZZApplication.isShowAd) {
                                textView_vips.setText(vipTime);
                                textView_vips.setText("会员到期时间: " + TimeUtils.timeStamp2Date(vipTime, null));
                                textView_vips.setVisibility(View.VISIBLE);
                            } else {
                                textView_vips.setText(vipTime);
                                textView_vips.setText("会员到期时间: " + TimeUtils.timeStamp2Date(vipTime, null));
                                textView_vips.setVisibility(View.GONE);
                            }
                        }
                        // An avatar URL that fails to load shows the default head image; any
                        // exception thrown while starting the load is printed and the logout row
                        // is still shown.
                        try {
                            RequestOptions options = new RequestOptions().centerCrop().error(R.mipmap.icd_mine_head)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL);
                            Glide.with(getActivity()).load(userUrl).apply(options).into(circleImageView_my_img);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        rl_logout.setVisibility(View.VISIBLE);
                    } else {
                        sps.setPreferenceValue("tokenid", "");
                        sps.setPreferenceValue("userCode", "");
                        sps.setPreferenceValue("userPhone", "");
                        sps.setPreferenceValue("userName", "");
                        sps.setPreferenceValue("userUrl", "");
                        sps.setPreferenceValue("vipState", "");
                        sps.setPreferenceValue("vipTime", "");
                        sps.setPreferenceValue("vipDay", "");
                        sps.setPreferenceValue("gender", "");
                        sps.setPreferenceValue("birthDay", "");
                        // With the keys now empty the check takes the logged-out branch, so no new
                        // request 20 is sent and no retry loop forms.
                        doCheckLoginOrNot();//刷新
                        Toast.makeText(getActivity(), jsonObject.optString("message"), 0).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Failures only close the progress dialog; stored keys and views keep their previous values.
     */
    @Override
    public void onErrorHttp(int requestId, int resultCode) {
        DialogMaker.dismissProgressDialog();
    }
}
