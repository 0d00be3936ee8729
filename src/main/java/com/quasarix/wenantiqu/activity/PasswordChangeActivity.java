/*
 * Sends an SMS code to a phone number, then posts the phone, code and new password to change the
 * password. Both requests share one listener and are told apart by request code: a successful SMS
 * request starts a one-minute countdown on the code button, a successful change closes the screen.
 * The code button is disabled while a send is pending and stays so until the request fails or the
 * countdown ends.
 */
package com.quasarix.wenantiqu.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.Toast;

import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.ZZApplication;
import com.quasarix.wenantiqu.databinding.ActivityPasswordChangeFirstBinding;
import com.quasarix.wenantiqu.util.StatusBarCompat;
import com.quasarix.wenantiqu.widgets.DialogMaker;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 修改密码 (also "forgot password"): the phone gets an SMS code, which sets a new password.
 */
public class PasswordChangeActivity extends BaseActivity implements BaseActivity.HttpRequestListener {
    private static final int REQUEST_SMS = 15;
    private static final int REQUEST_CHANGE = 16;

    private ActivityPasswordChangeFirstBinding binding;
    private CountDownTimer smsTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPasswordChangeFirstBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ZZApplication.getInstance().addActivity(this);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.main_bg));
        StatusBarCompat.changeToLightStatusBar(this);
        binding.llTitle.tvBaseTitle.setText("修改密码");
        binding.llTitle.ivLeft.setOnClickListener(v -> finish());
        // Prefilled with the signed-in user's phone; empty when no one has signed in.
        binding.etPhone.setText(sps.getPreferenceValue("userPhone", ""));
        binding.btnGetsms.setOnClickListener(v -> sendSms());
        binding.btnNext.setOnClickListener(v -> change());
    }

    private void sendSms() {
        String phone = binding.etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        // Disabled before sending so a second tap cannot send again while this request is pending.
        binding.btnGetsms.setEnabled(false);
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        request(REQUEST_SMS, params, "http://service.example:8099/user/sendSms");
        setListener(this);
    }

    private void change() {
        String phone = binding.etPhone.getText().toString().trim();
        String code = binding.etSms.getText().toString().trim();
        String password = binding.etPassword.getText().toString().trim();
        String confirm = binding.etPasswordComfirm.getText().toString().trim();
        // The first failing check wins, in this order; the mismatch is reported before the length,
        // so "abc" twice gives the six-character message and "abcdef" with "abcdeg" gives the
        // mismatch.
        String problem = TextUtils.isEmpty(phone) ? "请输入手机号"
                : TextUtils.isEmpty(code) ? "请输入验证码"
                : TextUtils.isEmpty(password) ? "请输入新密码"
                : TextUtils.isEmpty(confirm) ? "请再次输入新密码"
                : !password.equals(confirm) ? "两次输入的密码不一致"
                : password.length() < 6 ? "密码至少6位" : null;
        if (problem != null) {
            Toast.makeText(this, problem, Toast.LENGTH_SHORT).show();
            return;
        }
        DialogMaker.showProgressDialog(this, "提交中...", false);
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        params.put("password", password);
        request(REQUEST_CHANGE, params, "http://service.example:8099/user/changePassword");
        setListener(this);
    }

    /** The SMS button waits a minute before it can ask for another code. */
    private void startSmsTimer() {
        // Ticks each second for 60 seconds, showing the seconds left on the button, and re-enables
        // it in onFinish.
        smsTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.btnGetsms.setText(millisUntilFinished / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                binding.btnGetsms.setText("获取验证码");
                binding.btnGetsms.setEnabled(true);
            }
        }.start();
    }

    @Override
    public void onSuccessHttp(int requestCode, String result) {
        DialogMaker.dismissProgressDialog();
        // Stays false when the answer cannot be parsed, which is then handled like a refused
        // request.
        boolean ok = false;
        try {
            JSONObject json = new JSONObject(result);
            ok = json.getInt("code") == 200;
            Toast.makeText(this, ok ? (requestCode == REQUEST_SMS ? "验证码已发送" : "密码修改成功")
                    : json.optString("message"), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (requestCode == REQUEST_SMS) {
            if (ok) {
                startSmsTimer();
            } else {
                // A refused SMS request frees the button at once, without the countdown.
                binding.btnGetsms.setEnabled(true);
            }
        } else if (ok) {
            finish();
        }
    }

    @Override
    public void onErrorHttp(int requestCode, int errorCode) {
        super.onError(requestCode, errorCode);
        DialogMaker.dismissProgressDialog();
        // A failed SMS request also frees the button; a failed change leaves the form as typed.
        if (requestCode == REQUEST_SMS) {
            binding.btnGetsms.setEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelled so onTick and onFinish no longer touch this screen's views after it is
        // destroyed.
        if (smsTimer != null) {
            smsTimer.cancel();
        }
        super.onDestroy();
    }
}
