/*
 * Signs the user in either with a phone number built from the device's Android ID (one-key) or
 * with a typed phone and password, both posted to the server. The screen swaps between two layouts
 * in place: showOneKey and showPasswordForm replace the content view, and a non-null formBinding
 * marks the password form, which the back key checks. A code-200 answer stores the token and user
 * fields in settings, where BaseActivity.request reads the token for later calls, then closes the
 * screen.
 */
package com.quasarix.wenantiqu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.ZZApplication;
import com.quasarix.wenantiqu.databinding.ActivityLoginBinding;
import com.quasarix.wenantiqu.databinding.ActivityMainLoginBinding;
import com.quasarix.wenantiqu.util.SharedPreferencesSettings;
import com.quasarix.wenantiqu.util.StatusBarCompat;
import com.quasarix.wenantiqu.widgets.DialogMaker;

import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Sign-in: the one-key sign-in with this phone's number, or the phone-and-password form. The
 * carrier's one-key SDK cannot be had, so this phone's number is a stand-in derived from the
 * Android ID. On success the user record is stored and the screen closes, back where the user was.
 */
public class LoginMainActivity extends BaseActivity implements BaseActivity.HttpRequestListener {
    private static final int REQUEST_ONE_KEY = 10;
    private static final int REQUEST_PASSWORD = 11;

    /**
     * Its own settings object, created in onCreate before showOneKey, which reads it through
     * devicePhone.
     */
    private SharedPreferencesSettings sps;
    private ActivityLoginBinding formBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZZApplication.getInstance().addActivity(this);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.main_bg));
        StatusBarCompat.changeToLightStatusBar(this);
        sps = new SharedPreferencesSettings(this);
        showOneKey();
    }

    private void showOneKey() {
        // Cleared so onBackPressed knows the one-key layout is showing and leaves the screen
        // instead of swapping layouts.
        formBinding = null;
        ActivityMainLoginBinding binding = ActivityMainLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.llTitle.tvBaseTitle.setText("登录");
        binding.llTitle.ivLeft.setOnClickListener(v -> finish());
        binding.shanyanViewAuthorityFinish.setOnClickListener(v -> finish());
        String phone = devicePhone();
        // The 11-character number is masked to its first three and last four characters, e.g.
        // "13812345678" shows as "138****5678".
        binding.shanyanViewTvPerCode.setText(phone.substring(0, 3) + "****" + phone.substring(7));
        binding.shanyanViewBtOneKeyLogin.setOnClickListener(v -> oneKeyLogin());
        binding.btnLogin.setOnClickListener(v -> oneKeyLogin());
        binding.btnSms.setOnClickListener(v -> showPasswordForm());
    }

    private void showPasswordForm() {
        formBinding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(formBinding.getRoot());
        formBinding.llTitle.tvBaseTitle.setText("密码登录");
        formBinding.llTitle.ivLeft.setOnClickListener(v -> showOneKey());
        formBinding.btnLogin.setOnClickListener(v -> passwordLogin());
        formBinding.tvProtocol.setOnClickListener(v ->
                ProgressWebActivity.start(this, getString(R.string.auth_intro), ZZApplication.YhXieYi));
        formBinding.tvProtocol2.setOnClickListener(v ->
                ProgressWebActivity.start(this, getString(R.string.private_intro), ZZApplication.YsXieYi));
        formBinding.tvForgotPassword.setOnClickListener(v -> startActivity(new Intent(this, PasswordChangeActivity.class)));
        formBinding.tvForgotPassword2.setOnClickListener(v -> startActivity(new Intent(this, PasswordChangeActivity.class)));
        formBinding.tvRegister.setOnClickListener(v ->
                Toast.makeText(this, "未注册的手机号首次登录时将自动注册", Toast.LENGTH_SHORT).show());
    }

    /** The stand-in of the carrier's number of this phone: "1" and ten digits from the Android ID. */
    private String devicePhone() {
        String id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // Without an Android ID a random UUID is stored under "uuid" and reused, so the number
        // stays the same across calls and launches.
        if (TextUtils.isEmpty(id)) {
            id = sps.getPreferenceValue("uuid", "");
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString();
                sps.setPreferenceValue("uuid", id);
            }
        }
        // A 31-multiplier string hash that may overflow and wrap; floorMod then maps it into 0 to
        // 9999999999 even when negative, and %010d pads it to ten digits. For the ID "a" the hash
        // is 97, giving "10000000097".
        long hash = 0;
        for (char c : id.toCharArray()) {
            hash = hash * 31 + c;
        }
        return "1" + String.format(Locale.US, "%010d", Math.floorMod(hash, 10000000000L));
    }

    private void oneKeyLogin() {
        DialogMaker.showProgressDialog(this, "登录中...", false);
        HashMap<String, String> params = new HashMap<>();
        // Recomputed here, so it matches the number shown on the one-key layout.
        params.put("phone", devicePhone());
        request(REQUEST_ONE_KEY, params, "http://service.example:8099/user/oneKeyLogin");
        setListener(this);
    }

    private void passwordLogin() {
        String phone = formBinding.etPhone.getText().toString().trim();
        String password = formBinding.etPassword.getText().toString().trim();
        // Checks run in order and only the first failing one is shown; the agreement box must be
        // ticked before anything is sent.
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
        } else if (!formBinding.checkBoxCheck.isChecked()) {
            Toast.makeText(this, "请先阅读并同意《用户协议》和《隐私政策》", Toast.LENGTH_SHORT).show();
        } else {
            DialogMaker.showProgressDialog(this, "登录中...", false);
            HashMap<String, String> params = new HashMap<>();
            params.put("phone", phone);
            params.put("password", password);
            request(REQUEST_PASSWORD, params, "http://service.example:8099/user/login");
            setListener(this);
        }
    }

    @Override
    public void onSuccessHttp(int requestCode, String result) {
        DialogMaker.dismissProgressDialog();
        if (result == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(result);
            // A non-200 code shows the server's message and stores nothing.
            if (json.getInt("code") != 200) {
                Toast.makeText(this, json.optString("message"), Toast.LENGTH_SHORT).show();
                return;
            }
            JSONObject data = json.getJSONObject("data");
            JSONObject user = data.getJSONObject("userInfo");
            // Saved under "tokenid", the key BaseActivity.request sends as Authorization on later
            // requests.
            sps.setPreferenceValue("tokenid", data.getString("token"));
            // Each listed field is copied from userInfo; a missing field is stored as an empty
            // string by optString.
            String[] keys = {"userCode", "userPhone", "userName", "userUrl", "vipState", "vipTime", "vipDay", "gender", "birthDay"};
            for (String key : keys) {
                sps.setPreferenceValue(key, user.optString(key));
            }
            Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
            if (isTaskRoot()) {
                // opened after the account was deleted: nothing to go back to
                startActivity(new Intent(this, NewMainActivity.class));
            }
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "登录失败，请稍后再试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onErrorHttp(int requestCode, int errorCode) {
        super.onError(requestCode, errorCode);
        DialogMaker.dismissProgressDialog();
    }

    @Override
    public void onBackPressed() {
        // On the password form, back returns to the one-key layout rather than closing the screen.
        if (formBinding != null) {
            showOneKey();
        } else {
            super.onBackPressed();
        }
    }
}
