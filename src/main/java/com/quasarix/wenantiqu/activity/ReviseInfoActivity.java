/*
 * Lets the signed-in user change their nickname and pick a gender from an action sheet, starting
 * from the values in the preferences store sps. Saving posts both values to the server. Only a
 * reply with code 200 writes the server's returned values back to the store and closes the screen.
 * The gender field is the one piece of state shared by the picker, showGender and save. Both reply
 * handlers close the progress dialog that save opens.
 */
package com.quasarix.wenantiqu.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.ZZApplication;
import com.quasarix.wenantiqu.databinding.LayoutEditInfoBinding;
import com.quasarix.wenantiqu.util.StatusBarCompat;
import com.quasarix.wenantiqu.widgets.DialogMaker;
import com.quasarix.wenantiqu.widgets.iosdialog.ActionSheetDialog;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 编辑资料: the signed-in user's nickname and gender, saved on the server and in the settings.
 */
public class ReviseInfoActivity extends BaseActivity implements BaseActivity.HttpRequestListener {
    /**
     * Request code sent with the save request and handed back to both reply handlers, which here
     * do not branch on it.
     */
    private static final int REQUEST_SAVE = 17;

    private LayoutEditInfoBinding binding;
    /**
     * Starts as the stored value, which may be empty or the literal text "null". Picking sets it
     * to "男" or "女". save reads it as it stands, so a gender that was never picked is sent back
     * unchanged.
     */
    private String gender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LayoutEditInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ZZApplication.getInstance().addActivity(this);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.main_bg));
        StatusBarCompat.changeToLightStatusBar(this);
        binding.llTitle.tvBaseTitle.setText("编辑资料");
        binding.llTitle.ivLeft.setOnClickListener(v -> finish());

        String userName = sps.getPreferenceValue("userName", "");
        // The store may hold the literal text "null" for a missing name, so it is shown as an
        // empty box instead of the word itself.
        binding.nickname.setText("null".equals(userName) ? "" : userName);
        gender = sps.getPreferenceValue("gender", "");
        showGender();
        // Any exception while starting the Glide load is only printed, and the screen works
        // without the avatar; a load that fails later shows icd_mine_head instead.
        try {
            RequestOptions options = new RequestOptions().centerCrop().error(R.mipmap.icd_mine_head)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(this).load(sps.getPreferenceValue("userUrl", "")).apply(options).into(binding.srivEditHeader);
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.genderlayout.setOnClickListener(v -> chooseGender());
        binding.tvEditGender.setOnClickListener(v -> chooseGender());
        binding.btnEditSave.setOnClickListener(v -> save());
    }

    private void showGender() {
        // Empty and "null" both show 未设置. For example, gender "" shows 未设置 and gender "女" shows 女.
        binding.tvEditGender.setText(TextUtils.isEmpty(gender) || "null".equals(gender) ? "未设置" : gender);
    }

    private void chooseGender() {
        new ActionSheetDialog(this).builder()
                .setCancelable(true).setCanceledOnTouchOutside(true)
                .addSheetItem("男", ActionSheetDialog.SheetItemColor.customBlack, which -> {
                    gender = "男";
                    showGender();
                })
                .addSheetItem("女", ActionSheetDialog.SheetItemColor.customBlack, which -> {
                    gender = "女";
                    showGender();
                })
                .show();
    }

    private void save() {
        // The text is trimmed, so a nickname of only spaces counts as empty, shows the toast and
        // sends nothing.
        String userName = binding.nickname.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            Toast.makeText(this, "请输入昵称", Toast.LENGTH_SHORT).show();
            return;
        }
        DialogMaker.showProgressDialog(this, "保存中...", false);
        HashMap<String, String> params = new HashMap<>();
        params.put("userName", userName);
        // The literal "null" is sent as an empty string, and an empty gender is sent as "" too.
        params.put("gender", "null".equals(gender) ? "" : gender);
        request(REQUEST_SAVE, params, "http://service.example:8099/user/updateUserInfo");
        // Registers this activity as the listener, so its onSuccessHttp and onErrorHttp receive
        // the reply and close the dialog opened above.
        setListener(this);
    }

    @Override
    public void onSuccessHttp(int requestCode, String result) {
        // The dialog is closed first, so it goes away for every reply: null, unparsable, or with
        // any code.
        DialogMaker.dismissProgressDialog();
        if (result == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(result);
            // Only code 200 updates the store, and the values come from the reply's data object
            // rather than the form; optString stores "" for a missing key. Any other code shows
            // the server's message and keeps the screen open.
            if (json.getInt("code") == 200) {
                JSONObject user = json.getJSONObject("data");
                sps.setPreferenceValue("userName", user.optString("userName"));
                sps.setPreferenceValue("gender", user.optString("gender"));
                Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(this, json.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // A reply that isn't valid JSON, or a 200 without a data object, lands here: it is
            // printed and nothing is shown to the user.
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorHttp(int requestCode, int errorCode) {
        // Runs the base class's error handling first, then closes the progress dialog opened by
        // save.
        super.onError(requestCode, errorCode);
        DialogMaker.dismissProgressDialog();
    }
}
