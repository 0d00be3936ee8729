/*
 * Lets the user type feedback and post it to the server's feedback address, closing the screen
 * once the server answers with code 200. submit sends the request and registers this screen as
 * listener, and the answer arrives in onSuccessHttp or onErrorHttp on the main thread.
 */
package com.quasarix.wenantiqu.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.ZZApplication;
import com.quasarix.wenantiqu.databinding.ActivityJbFeedbackBinding;
import com.quasarix.wenantiqu.util.StatusBarCompat;
import com.quasarix.wenantiqu.widgets.DialogMaker;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 投诉反馈: sends the text the user wrote (e.g. about an AI answer) to the server.
 */
public class ComplaintsFeedbackActivity extends BaseActivity implements BaseActivity.HttpRequestListener {
    /**
     * Request code handed back in the callbacks; BaseActivity has no address for 14, so submit
     * must use the overload that takes a URL, or the request would throw.
     */
    private static final int REQUEST_FEEDBACK = 14;

    private ActivityJbFeedbackBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityJbFeedbackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ZZApplication.getInstance().addActivity(this);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.de_title_bg));
        StatusBarCompat.changeToLightStatusBar(this);
        binding.tvBaseTitle.setText("投诉反馈");
        binding.ivLeft.setOnClickListener(v -> finish());
        binding.rlLeftBack.setOnClickListener(v -> finish());
        binding.tvSubmit.setOnClickListener(v -> submit());
    }

    private void submit() {
        // Trimmed, so text of only spaces counts as empty and nothing is sent.
        String content = binding.edFeed.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }
        DialogMaker.showProgressDialog(this, "提交中...", false);
        HashMap<String, String> params = new HashMap<>();
        params.put("content", content);
        request(REQUEST_FEEDBACK, params, "http://service.example:8099/user/feedback");
        // Setting the listener after the request still works: BaseActivity posts answers to the
        // main thread, which cannot run them until this click handler returns.
        setListener(this);
    }

    @Override
    public void onSuccessHttp(int requestCode, String result) {
        DialogMaker.dismissProgressDialog();
        // A null answer only closes the progress dialog; the screen stays open.
        if (result == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(result);
            if (json.getInt("code") == 200) {
                Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                // Any other code keeps the screen open and shows the server's message; a body that
                // fails to parse is only logged below.
                Toast.makeText(this, json.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorHttp(int requestCode, int errorCode) {
        super.onError(requestCode, errorCode);
        DialogMaker.dismissProgressDialog();
    }
}
