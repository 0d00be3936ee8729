/*
 * Runs speech dictation into an editable text field and then lets the user copy, rewrite or look
 * up that text. Tapping the speak area requires a stored login (tokenid and userPhone). When ads
 * are shown it also requires VIP status. It then requests the microphone permission and starts
 * dictation, which appends recognized sentences to the field. A text watcher shows the next-step
 * bar whenever the field holds text. Copy and next-step both store the text through DBHelper under
 * userPhone, and next-step opens the detail page with the record looked up by the new row id.
 */
package com.quasarix.wenantiqu.activity.audio;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.ZZApplication;
import com.quasarix.wenantiqu.activity.BaseActivity;
import com.quasarix.wenantiqu.activity.LoginMainActivity;
import com.quasarix.wenantiqu.activity.VipPayActivity;
import com.quasarix.wenantiqu.activity.WenAnHistoryDetailActivity;
import com.quasarix.wenantiqu.activity.aiwrite.AIWriteRewrite2Activity;
import com.quasarix.wenantiqu.activity.aiwrite.AIWriteRewriteActivity;
import com.quasarix.wenantiqu.util.PreventDoubleClickUtil;
import com.quasarix.wenantiqu.util.SharedPreferencesSettings;
import com.quasarix.wenantiqu.util.SpeechUtil;
import com.quasarix.wenantiqu.util.StatusBarCompat;
import com.quasarix.wenantiqu.util.TimeUtils;
import com.quasarix.wenantiqu.util.local.DBHelper;
import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionHelper;
import com.zyq.easypermission.EasyPermissionResult;
import com.zyq.easypermission.bean.PermissionAlertInfo;

import java.util.List;

/**
 * 语音听写页面
 */
public class AudioRecognizerActivity extends BaseActivity implements View.OnClickListener {

    private DBHelper dbHelper;
    /**
     * Row id returned by the latest insertWenAn call, -1 until a copy or next-step stores text;
     * the next step reads it back at once through findById.
     */
    private long addedId = -1;

    private RelativeLayout rl_left_back;
    private ImageView iv_left;
    private TextView tv_base_title;
    private View cl_say;
    private ImageView iv_listener;
    private EditText tv_txt;
    private Button btn_copy;//复制
    private TextView tv_go_rewrite;//去仿写
    private LinearLayout ll_go_next;

    private SharedPreferencesSettings sps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_recognizer);
        ZZApplication.getInstance().addActivity(this);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.de_title_bg));

        sps = new SharedPreferencesSettings(this);
        dbHelper = new DBHelper(this);

        rl_left_back = findViewById(R.id.rl_left_back);
        iv_left = findViewById(R.id.iv_left);
        iv_left.setOnClickListener(this);
        rl_left_back.setOnClickListener(this);

        cl_say = findViewById(R.id.cl_say);
        cl_say.setOnClickListener(this);
        tv_txt = findViewById(R.id.tv_txt);
        btn_copy = findViewById(R.id.btn_copy);
        btn_copy.setOnClickListener(this);
        tv_go_rewrite = findViewById(R.id.tv_go_rewrite);
        tv_go_rewrite.setOnClickListener(this);
        ll_go_next = findViewById(R.id.ll_go_next);
        ll_go_next.setOnClickListener(this);

        // The watcher ties ll_go_next visibility to whether the field holds text, so typed edits
        // and the setText done by dictation both show or hide the bar.
        tv_txt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = tv_txt.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    ll_go_next.setVisibility(View.GONE);
                } else {
                    ll_go_next.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Login values are read fresh on every click, so a login completed in LoginMainActivity
        // counts as soon as the user returns, without recreating this page.
        String tokenid = sps.getPreferenceValue("tokenid", "");
        String userPhone = sps.getPreferenceValue("userPhone", "");
        switch (v.getId()) {
            case R.id.iv_left:
            case R.id.rl_left_back:
                finish();
                break;
            case R.id.cl_say://开始听写 录音
                // initKDXF runs before the login check, so it is called even when the user is sent
                // to log in instead.
                ZZApplication.getInstance().initKDXF();
                //未登录先去登录
                if (TextUtils.isEmpty(tokenid) || TextUtils.isEmpty(userPhone)) {
                    // Both tokenid and userPhone must be non-empty; if either is missing the user
                    // goes to login and dictation does not start.
                    startActivity(new Intent(this, LoginMainActivity.class));
                    return;
                }
                // From here the chain is doCheckVip, then doRequestPermission, then
                // doPassPermission; any step can stop it by opening another page.
                doCheckVip();
                break;
            case R.id.btn_copy://复制
                // noDoubleClick gates the copy so a rapid second tap does not repeat the insert
                // and the clipboard write.
                if (PreventDoubleClickUtil.noDoubleClick()) {
                    String content = tv_txt.getText().toString();
                    if (TextUtils.isEmpty(content)) {
                        content = "";
                    }
                    // An empty field stops here with a toast before anything is stored or copied;
                    // otherwise the text is first saved under userPhone through insertWenAn and
                    // only then placed on the clipboard as plain text.
                    if (TextUtils.isEmpty(content)) {
                        Toast.makeText(this, "可复制的内容为空", Toast.LENGTH_LONG).show();
                        return;
                    }

                    //将文案保存到数据库
                    addedId = dbHelper.insertWenAn(userPhone, content, TimeUtils.getCurrTime());

                    // 获取ClipboardManager实例
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    // 创建ClipData对象
                    ClipData clip = ClipData.newPlainText("Label", content);
                    // 将ClipData设置为剪贴板内容
                    clipboard.setPrimaryClip(clip);

                    Toast.makeText(this, "复制成功", Toast.LENGTH_LONG).show();
                }

                break;
            case R.id.tv_go_rewrite://去仿写
                if (PreventDoubleClickUtil.noDoubleClick()) {
                    // switchRemark defaults to "0" and is tested with contains, so a value holding
                    // both digits, such as "10", takes the first branch; a value with neither
                    // digit opens nothing. Only the second page receives the field text, under the
                    // extra "content", possibly empty.
                    String switchRemark = sps.getPreferenceValue("switchRemark", "0");
                    if (switchRemark.contains("0")) {//直接去仿写页面 第二种
                        startActivity(new Intent(this, AIWriteRewrite2Activity.class));
                    } else if (switchRemark.contains("1")) {//直接去仿写页面 第一种
                        String content1 = tv_txt.getText().toString();
                        if (TextUtils.isEmpty(content1)) {
                            content1 = "";
                        }
                        Intent intent = new Intent(this, AIWriteRewriteActivity.class);
                        intent.putExtra("content", content1);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.ll_go_next://下一步查询文案
                String content1 = tv_txt.getText().toString();
                if (TextUtils.isEmpty(content1)) {
                    content1 = "";
                }
                // Unlike copy, the next step has no double-click guard; an empty field shows a
                // toast, and any text is stored before the detail page opens.
                if (TextUtils.isEmpty(content1)) {
                    Toast.makeText(this, "需要进一步处理的内容为空", Toast.LENGTH_LONG).show();
                    return;
                }

                //需要保存到数据库
                addedId = dbHelper.insertWenAn(userPhone, content1, TimeUtils.getCurrTime());

                //去页面 通过id就能查询 详细文案参考页面
                Intent intent1 = new Intent(this, WenAnHistoryDetailActivity.class);
                // The detail page receives the stored record found by the id just inserted, not
                // the raw field text.
                intent1.putExtra("obj", dbHelper.findById(addedId));//查询详情
                startActivity(intent1);
                break;
        }
    }

    /**
     * VIP status matters only while ZZApplication.isShowAd is true; a non-VIP user is sent to
     * VipPayActivity and dictation does not start, while every other case goes on to the
     * permission request.
     */
    public void doCheckVip() {
        if (ZZApplication.isShowAd) {//展示广告时，需要开通会员才能使用，不展示广告不需要vip才能使用
            if (!isVip()) {
                //去开通会员
                startActivity(new Intent(this, VipPayActivity.class));
            } else {
                //检测系统版本支持 去开启录音权限
                doRequestPermission();
            }
        } else {
            //检测系统版本支持 去开启录音权限
            doRequestPermission();
        }
    }

    /**
     * Only a stored vipState of exactly "1" counts as VIP; a missing, empty or other value such as
     * "2" returns false.
     */
    public boolean isVip() {
        String vipState = sps.getPreferenceValue("vipState", "");//是否是Vip 1是 其他不是
        vipState = TextUtils.isEmpty(vipState) ? "0" : vipState;
        if ("1".equals(vipState)) {
            return true;
        } else {
            return false;
        }
    }

    public void doRequestPermission() {
        // On API 23 and later the microphone permission is requested at runtime with request code
        // 1001; on older versions dictation starts directly. onPermissionsDismiss only calls
        // super, so a denial leaves dictation off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            EasyPermission.build()
                    .setContext(this)
                    .mRequestCode(1001)//请求码
                    .mPerms(Manifest.permission.RECORD_AUDIO)//配置权限
                    .setAutoOpenAppDetails(true)
                    .mAlertInfo(new PermissionAlertInfo(
                            "权限使用说明",
                            "1.语音听写时,需要采集您说的内容,识别成文字,需要使用录音(麦克风)权限;\n2.拒绝或关闭权限,将会影响功能的正常使用"
                    ))
                    .mResult(new EasyPermissionResult() {
                        @Override
                        public void onPermissionsAccess(int requestCode) {
                            super.onPermissionsAccess(requestCode);
                            // Dictation starts only from this grant callback, never before the
                            // permission result arrives.
                            doPassPermission();
                        }

                        @Override
                        public void onPermissionsDismiss(int requestCode, List<String> permission) {
                            super.onPermissionsDismiss(requestCode, permission);
                        }
                    })
                    .requestPermission();
        } else {
            doPassPermission();
        }
    }

    public void doPassPermission() {
        //开始之前都需要初始化
        SpeechUtil.init(AudioRecognizerActivity.this);
        SpeechUtil.startDictation(new SpeechUtil.OnRecognizerSuccessListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String results) {
                // An empty recognition result is ignored.
                String txt = results;
                if (txt.isEmpty())
                    return;
                //只有识别结果包含句末标点时才追加到文本中
                if (results.contains("。") ||
                        results.contains("？") ||
                        results.contains("！")) {
                    // Only results containing 。, ？ or ！ are added, appended to the end of the
                    // current text. For example, "你好。" plus the result "今天好吗？" becomes "你好。今天好吗？",
                    // while a result "嗯" is dropped. The setText also fires the watcher, which
                    // shows the next-step bar.
                    String inputTxt = tv_txt.getText().toString();
                    inputTxt = TextUtils.isEmpty(inputTxt) ? "" : inputTxt;
                    inputTxt += results;
                    tv_txt.setText(inputTxt);
                }
            }

        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result to EasyPermissionHelper lets the library invoke the mResult
        // callbacks registered in doRequestPermission.
        EasyPermissionHelper.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1001:
                // 1001 matches the mRequestCode used in doRequestPermission, so only that result
                // is passed to the permission library; other request codes are ignored.
                EasyPermissionHelper.getInstance().onActivityResult(requestCode, resultCode, data);
                break;
            default:
                break;
        }
    }
}
