/*
 * Settings screen that routes each tappable row to a page. The two agreement texts and the public
 * ICP lookup open in ProgressWebActivity, password change and account deletion depend on a stored
 * login, and one further row appears only for certain distribution channels. Login state is read
 * from SharedPreferencesSettings on every click as the pair tokenid and userPhone. Account
 * deletion goes through a confirmation dialog, sends request type 24 with the stored phone and
 * registers this activity as the listener. onSuccessHttp then clears the stored profile, closes
 * the activities registered with ZZApplication and opens LoginMainActivity.
 */
package com.quasarix.wenantiqu.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.ZZApplication;
import com.quasarix.wenantiqu.util.SharedPreferencesSettings;
import com.quasarix.wenantiqu.util.StatusBarCompat;
import com.quasarix.wenantiqu.widgets.DialogMaker;

import java.util.HashMap;

import org.json.JSONObject;

public class SettingActivity extends BaseActivity implements View.OnClickListener, BaseActivity.HttpRequestListener{
    private ImageView iv_back;
    private TextView tv_agreement, tv_change_password;
    private SharedPreferencesSettings sps;
    private TextView tv_private, tv_delete_account, tv_icp, tv_suanfa;

    /**
     * Launches the screen. With CLEAR_TOP plus SINGLE_TOP, an instance already in the task is
     * brought forward and the activities above it are removed, instead of a second copy being
     * stacked.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, SettingActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(starter);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Registering with ZZApplication lets the finishAll call after a successful deletion close
        // this screen along with the others.
        ZZApplication.getInstance().addActivity(this);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.main_bg));
        StatusBarCompat.changeToLightStatusBar(this);
        sps = new SharedPreferencesSettings(this);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        tv_agreement = findViewById(R.id.tv_agreement);
        tv_agreement.setOnClickListener(this);
        tv_private = findViewById(R.id.tv_private_setting);
        tv_private.setOnClickListener(this);
        tv_change_password = findViewById(R.id.tv_change_password);
        tv_change_password.setOnClickListener(this);
        tv_delete_account = findViewById(R.id.tv_delete_account);
        tv_delete_account.setOnClickListener(this);
        tv_icp = findViewById(R.id.tv_icp);
        tv_icp.setOnClickListener(this);
        tv_suanfa = findViewById(R.id.tv_suanfa);
        tv_suanfa.setOnClickListener(this);
        // The extra row is shown only when ZZApplication.qudao contains the checked channel text.
        // For any other channel it is set to GONE, so it takes no space.
        if (ZZApplication.qudao.contains("oppo")){
            tv_suanfa.setVisibility(View.VISIBLE);
        }else {
            tv_suanfa.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Both values are read again on every tap, so a login or logout elsewhere takes effect
        // without recreating the screen. An empty value in either one counts as logged out.
        String tokenid = sps.getPreferenceValue("tokenid","");
        String userPhone = sps.getPreferenceValue("userPhone","");
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_agreement:
                ProgressWebActivity.start(SettingActivity.this, getString(R.string.auth_intro), ZZApplication.YhXieYi);
                break;
            case R.id.tv_change_password:
                // Without a stored login, tapping password change opens LoginMainActivity instead.
                if (TextUtils.isEmpty(tokenid) || TextUtils.isEmpty(userPhone)){
                    startActivity(new Intent(SettingActivity.this, LoginMainActivity.class));
                }else {
                    startActivity(new Intent(SettingActivity.this, PasswordChangeActivity.class));
                }
                break;
            case R.id.tv_private_setting:
                ProgressWebActivity.start(SettingActivity.this, getString(R.string.private_intro), ZZApplication.YsXieYi);
                break;
            case R.id.tv_delete_account:
                if (TextUtils.isEmpty(tokenid) || TextUtils.isEmpty(userPhone)){
                    Toast.makeText(this, "您还没有登录，请先登录", Toast.LENGTH_SHORT).show();
                }else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
                    builder.setTitle("提示");
                    builder.setMessage("注销账号的行为是不可逆的行为，一旦您注销账号，我们将停止为您提供相关服务，并依照您的要求删除有关您账号的一切信息或对相关信息进行匿名化处理，但法律法规另有规定的除外。" +
                            "是否在线注销账号？");
                    // The button labelled with the cancel text is the positive button, and its
                    // handler does nothing, so the dialog just closes. Deletion runs only from the
                    // negative button below.
                    builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.setNegativeButton("立即注销", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The phone is read again here because this handler runs later, when
                            // the dialog button is tapped. This local value shadows the one read
                            // at the start of onClick.
                            String userPhone = sps.getPreferenceValue("userPhone","");
                            // The progress dialog is created non-cancelable (false). It is
                            // dismissed in both onSuccessHttp and onErrorHttp.
                            DialogMaker.showProgressDialog(SettingActivity.this, getString(R.string.text_load), false);
                            final HashMap<String, String> params = new HashMap<>();
                            params.put("userPhone",userPhone);
                            request(24, params);
                            // Registers this activity as the HttpRequestListener that receives the
                            // result of request type 24.
                            setListener(SettingActivity.this);
                        }
                    });
                    builder.show();
                }
                break;
            case R.id.tv_suanfa:
                startActivity(new Intent(SettingActivity.this, SuanFaActivity.class));
                break;
            case R.id.tv_icp:
                ProgressWebActivity.start(SettingActivity.this, "ICP备案查询", "https://beian.miit.gov.cn");
                break;
            default:
                break;
        }
    }
    private void showTipsDialog(String text) {
        AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
        builder.setTitle("提示");
        builder.setMessage(text);
        builder.setNegativeButton("知道了", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }
    @Override
    public void onSuccessHttp(int requestType, String json) {
        // The dialog is dismissed first, so it closes even when json is null or parsing fails.
        DialogMaker.dismissProgressDialog();
        if (json == null) {
            return;
        }
        if (requestType == 24) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                // The code is compared as the string "200". A missing code key throws and lands in
                // the catch, which only prints the stack trace.
                String code = jsonObject.getString("code");
                if(code.equals("200")){
                    // On success, all nine stored profile keys are overwritten with empty strings,
                    // so later onClick checks treat the user as logged out.
                    sps.setPreferenceValue("tokenid", "");
                    sps.setPreferenceValue("userCode", "");
                    sps.setPreferenceValue("userPhone", "");
                    sps.setPreferenceValue("userName", "");
                    sps.setPreferenceValue("userUrl", "");
                    sps.setPreferenceValue("vipState", "");
                    sps.setPreferenceValue("vipTime", "");
                    sps.setPreferenceValue("gender", "");
                    sps.setPreferenceValue("birthDay", "");
                    Toast.makeText(this, "您的账号已注销成功", Toast.LENGTH_SHORT).show();
                    // Closes the activities registered with ZZApplication before the login screen
                    // is started. finish() then makes sure this screen ends too.
                    ZZApplication.getInstance().finishAll();
                    startActivity(new Intent(SettingActivity.this, LoginMainActivity.class));
                    finish();
                }else {
                    Toast.makeText(this, "注销账号时碰到问题，您可以通过联系客服进行注销", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onErrorHttp(int requestType, int error) {
        // Delegates to BaseActivity.onError, then closes the progress dialog that was opened
        // before the deletion request.
        super.onError(requestType, error);
        DialogMaker.dismissProgressDialog();
    }
}
