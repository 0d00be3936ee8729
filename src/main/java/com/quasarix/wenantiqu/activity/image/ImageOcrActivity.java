/*
 * Lets a logged-in user pick or shoot one image, uploads it, asks the server to recognize its
 * text, then shows, copies or saves that text. A tap on rl_tip_select_image checks login and opens
 * selectMode, which sets mode and, after a VIP check, calls doRequestPermission and then
 * doPassPermission to launch the picker with request code 1. onActivityResult turns the chosen Uri
 * into imagePath and posts handler message 1, which shows progress and runs startUploadImageFile.
 * The upload's fileUrl is sent with mode as request 21, and BaseActivity returns the reply to
 * onSuccessHttp, which parses it by mode, fills tv_txt, saves a history row and keeps its id in
 * addedId for ll_go_next.
 */
package com.quasarix.wenantiqu.activity.image;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.ZZApplication;
import com.quasarix.wenantiqu.activity.BaseActivity;
import com.quasarix.wenantiqu.activity.LoginMainActivity;
import com.quasarix.wenantiqu.activity.VipPayActivity;
import com.quasarix.wenantiqu.activity.WenAnHistoryDetailActivity;
import com.quasarix.wenantiqu.activity.aiwrite.AIWriteRewrite2Activity;
import com.quasarix.wenantiqu.activity.aiwrite.AIWriteRewriteActivity;
import com.quasarix.wenantiqu.activity.video.UriUtils;
import com.quasarix.wenantiqu.util.CommonUtil;
import com.quasarix.wenantiqu.util.PreventDoubleClickUtil;
import com.quasarix.wenantiqu.util.SharedPreferencesSettings;
import com.quasarix.wenantiqu.util.StatusBarCompat;
import com.quasarix.wenantiqu.util.TimeUtils;
import com.quasarix.wenantiqu.util.local.DBHelper;
import com.quasarix.wenantiqu.widgets.DialogMaker;
import com.quasarix.wenantiqu.widgets.iosdialog.ActionSheetDialog;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionHelper;
import com.zyq.easypermission.EasyPermissionResult;
import com.zyq.easypermission.bean.PermissionAlertInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片转文本
 */
public class ImageOcrActivity extends BaseActivity implements View.OnClickListener, BaseActivity.HttpRequestListener {

    /**
     * Local history store; each non-empty recognition result is inserted here, and the returned id
     * is kept in addedId.
     */
    private DBHelper dbHelper;
    /**
     * Preferences read for tokenid, userPhone, vipState and switchRemark; this class reads them
     * and never writes them.
     */
    private SharedPreferencesSettings sps;
    private RelativeLayout rl_left_back;
    private TextView tv_base_title;
    private ImageView iv_left;
    private RelativeLayout rl_tip_select_image;
    /**
     * Hidden by doPassPermission before every new pick and shown again only when the recognition
     * reply has code 200.
     */
    private RelativeLayout rl_result;
    private TextView tv_txt;
    private Button btn_copy;
    private TextView tv_go_rewrite;
    private LinearLayout ll_go_next;
    /**
     * Filesystem path of the picked image, set in onActivityResult and read by
     * startUploadImageFile; reset to "" when the resolved file does not exist.
     */
    String imagePath = "";
    /**
     * fileUrl returned by the upload, sent to the recognition request as imgUrl.
     */
    String imageUrl = "";
    /**
     * Recognition mode as a string, sent to the server and used by onSuccessHttp to choose how to
     * parse the reply; selectMode sets it to "3" or "2" before any VIP or permission check.
     */
    String mode = "3";
    /**
     * Id of the last saved history row; stays -1 until a non-empty result is saved and keeps its
     * old value when a later result is empty.
     */
    private long addedId = -1;
    /**
     * Binds the views, registers the activity with ZZApplication and colors the status bar; every
     * clickable view shares this activity's onClick.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_ocr);
        ZZApplication.getInstance().addActivity(this);
        StatusBarCompat.setStatusBarColor(ImageOcrActivity.this, ImageOcrActivity.this.getResources().getColor(R.color.de_title_bg));
        dbHelper = new DBHelper(ImageOcrActivity.this);
        sps = new SharedPreferencesSettings(ImageOcrActivity.this);
        rl_left_back = (RelativeLayout) findViewById(R.id.rl_left_back);
        tv_base_title = (TextView) findViewById(R.id.tv_base_title);
        tv_base_title.setText("图片转文字");
        iv_left = (ImageView) findViewById(R.id.iv_left);
        iv_left.setOnClickListener(this);
        rl_left_back.setOnClickListener(this);
        rl_tip_select_image = (RelativeLayout) findViewById(R.id.rl_tip_select_image);
        rl_tip_select_image.setOnClickListener(this);
        rl_result = (RelativeLayout) findViewById(R.id.rl_result);
        tv_txt = (TextView) findViewById(R.id.tv_txt);
        btn_copy = (Button) findViewById(R.id.btn_copy);
        btn_copy.setOnClickListener(this);
        tv_go_rewrite = (TextView) findViewById(R.id.tv_go_rewrite);
        tv_go_rewrite.setOnClickListener(this);
        ll_go_next = (LinearLayout) findViewById(R.id.ll_go_next);
        ll_go_next.setOnClickListener(this);
    }

    /**
     * Receives BaseActivity's reply to the recognition request; the progress dialog is closed
     * before any check, so it also closes for null or unrelated replies.
     */
    @Override
    public void onSuccessHttp(int requestCode, String response) {
        DialogMaker.dismissProgressDialog();
        if (response == null) {
            return;
        }
        int requestCode2 = requestCode;
        // 21 is the request code that startUploadImageFile passes to request, so replies to any
        // other code are ignored here.
        if (requestCode2 != 21) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            int code = jsonObject.getInt("code");
            if (code == 200) {
                rl_result.setVisibility(View.VISIBLE);
                // In mode "1" the data field is a JSON string whose own data field is another JSON
                // string holding a results array; every text is joined with no separator, so
                // results [{"text":"ab"},{"text":"cd"}] show "abcd".
                if ("1".equals(mode)) {
                    String jsonData = jsonObject.getString("data");
                    JSONObject jsonObject1 = new JSONObject(jsonData);
                    String data2 = jsonObject1.getString("data");
                    JSONObject jsonObject2 = new JSONObject(data2);
                    JSONArray jsonArray = jsonObject2.getJSONArray("results");
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String text = jsonArray.getJSONObject(i).getString("text");
                        stringBuffer.append(text);
                    }
                    tv_txt.setText(stringBuffer.toString());
                    // Lets a long result scroll inside the TextView.
                    tv_txt.setMovementMethod(ScrollingMovementMethod.getInstance());
                    String json=stringBuffer.toString();
                    // An empty text, or one that matches the keyword check, hides ll_go_next and
                    // saves no row, so addedId keeps its earlier value.
                    if(TextUtils.isEmpty(json) || CommonUtil.containsAllKeywords(json,"识别结果为空","是否含有语音文字")){
                        ll_go_next.setVisibility(View.GONE);
                    }else {
                        String userPhone = sps.getPreferenceValue("userPhone", "");
                        // The row is stored under the current userPhone with the current time, and
                        // its id backs the ll_go_next shortcut.
                        addedId = dbHelper.insertWenAn(userPhone,  json, TimeUtils.getCurrTime());
                        ll_go_next.setVisibility(View.VISIBLE);
                    }
                } else if ("2".equals(mode) || "3".equals(mode) || "4".equals(mode)) {
                    String jsonData = jsonObject.getString("data");
                    JSONObject jsonObject2 = new JSONObject(jsonData);
                    String text = jsonObject2.getString("content");
                    tv_txt.setText(text);
                    tv_txt.setMovementMethod(ScrollingMovementMethod.getInstance());
                    String json=text;
                    if(TextUtils.isEmpty(json) || CommonUtil.containsAllKeywords(json,"识别结果为空","是否含有语音文字")){
                        ll_go_next.setVisibility(View.GONE);
                    }else {
                        String userPhone = sps.getPreferenceValue("userPhone", "");
                        addedId = dbHelper.insertWenAn(userPhone,  json, TimeUtils.getCurrTime());
                        ll_go_next.setVisibility(View.VISIBLE);
                    }
                }
            } else if (code == 356 || code == 358 || code == 359) {
                showNormalDialog2(jsonObject.getString("message"));
            } else {
                String textTip = jsonObject.getString("message");
                Toast.makeText(ImageOcrActivity.this, textTip, Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the failure to BaseActivity.onError and closes the progress dialog opened before the
     * upload.
     */
    @Override
    public void onErrorHttp(int requestCode, int state) {
        super.onError(requestCode, state);
        DialogMaker.dismissProgressDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
            case R.id.rl_left_back:
                finish();
                break;
            case R.id.rl_tip_select_image:
                // Both tokenid and userPhone must be non-empty; if either is missing the user goes
                // to the login screen instead of the mode sheet.
                String tokenid = sps.getPreferenceValue("tokenid", "");
                String phone = sps.getPreferenceValue("userPhone", "");
                // A second tap that PreventDoubleClickUtil rejects does nothing, which keeps the
                // sheet or login screen from opening twice.
                if (PreventDoubleClickUtil.noDoubleClick()) {
                    if (TextUtils.isEmpty(tokenid) || TextUtils.isEmpty(phone)) {
                        startActivity(new Intent(ImageOcrActivity.this, LoginMainActivity.class));
                    } else {
                        selectMode();
                    }
                }

                break;
            case R.id.btn_copy:
                // The shown text is trimmed; if nothing is left a toast says so and the clipboard
                // is left unchanged.
                String txt = tv_txt.getText().toString().trim();
                if (TextUtils.isEmpty(txt)){
                    txt="";
                }
                if (TextUtils.isEmpty(txt)){
                    Toast.makeText(ImageOcrActivity.this, "可复制的内容为空", Toast.LENGTH_LONG).show();
                }else {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Label", txt);
                    cm.setPrimaryClip(clip);
                    Toast.makeText(ImageOcrActivity.this, "复制成功", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.tv_go_rewrite:
                if (PreventDoubleClickUtil.noDoubleClick()) {
                    // switchRemark defaults to "0" and is tested with contains, so any value
                    // holding "0" opens AIWriteRewrite2Activity without the text; only a value
                    // with "1" and no "0" passes the text as content, and a value with neither
                    // does nothing.
                    String remark = sps.getPreferenceValue("switchRemark", "0");
                    if (remark.contains("0")) {
                        startActivity(new Intent(ImageOcrActivity.this, AIWriteRewrite2Activity.class));
                    } else if (remark.contains("1")) {
                        String txt2 = tv_txt.getText().toString().trim();
                        if (TextUtils.isEmpty(txt2)) {
                            txt2 = "";
                        }
                        Intent intent = new Intent(ImageOcrActivity.this, AIWriteRewriteActivity.class);
                        intent.putExtra("content", txt2);
                        startActivity(intent);
                    }
                }


                break;
            case R.id.ll_go_next:
                // Opens the detail screen for the row found by addedId; this view is made visible
                // only right after a row is saved, so addedId then holds a real id.
                Intent intent1 = new Intent(ImageOcrActivity.this, WenAnHistoryDetailActivity.class);
                intent1.putExtra("obj", dbHelper.findById(addedId));
                startActivity(intent1);

                break;
        }

    }



    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        // 1001 is the permission request code set in doRequestPermission, forwarded so
        // EasyPermissionHelper can handle the return from the app settings screen.
        if (requestCode == 1001) {
            EasyPermissionHelper.getInstance().onActivityResult(requestCode, resultCode, data);
        }
        // 1 is the code passed to forResult in doPassPermission; a null intent, as on cancel,
        // leaves imagePath untouched.
        if (requestCode == 1) {
            if (data != null) {
                // maxSelectable(1) limits the picker to one image, so only the first Uri is read.
                List<Uri> list = Matisse.obtainResult(data);
                imagePath = UriUtils.getRealFilePath(this, list.get(0));
                File file0 = new File(imagePath);
                // The upload only starts when the resolved path points to an existing file;
                // otherwise imagePath is cleared and an error toast is shown.
                if (file0.exists()) {
                    mHandle.sendEmptyMessage(1);
                } else {
                    imagePath = "";
                    Toast.makeText(ImageOcrActivity.this, R.string.header_obtain_err, Toast.LENGTH_SHORT).show();
                }
            }
        }
        // The superclass runs last, for every request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Message 1 shows the loading dialog and starts the upload; the dialog is closed later by the
     * upload's failure paths or by onSuccessHttp or onErrorHttp.
     */
    private Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    DialogMaker.showProgressDialog(ImageOcrActivity.this, getString( R.string.text_loading), false);
                    startUploadImageFile();
                    break;

            }
        }
    };


    /**
     * Posts imagePath as the multipart field "file" through an HttpUtils built with 30 * 1000 as
     * its timeout; on success the returned URL feeds the recognition request.
     */
    public void startUploadImageFile() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("file", new File(imagePath));
        HttpUtils httpUtils = new HttpUtils(30 * 1000);
        //HttpMethod.POST表示上传方式
        httpUtils.send(HttpRequest.HttpMethod.POST, "http://ocr-server.example:8099/file/uploadFile?", params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            String result = responseInfo.result + "";
                            try {

                                JSONObject data = new JSONObject(result);
                                int code = data.getInt("code");

                                // On code 200 the first element of the data array supplies
                                // fileUrl, which is sent with the current mode as request 21; the
                                // progress dialog stays open until that reply arrives.
                                if (code == 200) {
                                    JSONArray jsonArray = data.optJSONArray("data");
                                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                                    imageUrl = jsonObject.getString("fileUrl");

                                    HashMap<String, String> maps = new HashMap<>();
                                    maps.put("imgUrl", imageUrl);
                                    maps.put("mode", mode);
                                    request(21, maps);
                                    // Registers this activity as BaseActivity's reply listener so
                                    // the recognition reply reaches onSuccessHttp or onErrorHttp.
                                    setListener(ImageOcrActivity.this);

                                } else {
                                    // A non-200 upload reply ends the flow here: the dialog closes
                                    // and the server's message is shown.
                                    DialogMaker.dismissProgressDialog();
                                    String textTip = data.getString("message");
                                    Toast.makeText(ImageOcrActivity.this, textTip, Toast.LENGTH_SHORT).show();

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                DialogMaker.dismissProgressDialog();
                                Toast.makeText(ImageOcrActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            DialogMaker.dismissProgressDialog();
                            Toast.makeText(ImageOcrActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        DialogMaker.dismissProgressDialog();
                        Toast.makeText(ImageOcrActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                        super.onLoading(total, current, isUploading);
                    }

                });
    }

    //bitmap对象转字符串
    public String bitmap2StrByBase64(Bitmap bit) {
        // Compresses at JPEG quality 100 into memory and encodes with Base64.DEFAULT, which
        // inserts line breaks into long output.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bit.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        byte[] bytes = bos.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    //根据路径转换位图
    public Bitmap file2Bitmap(String path) {
        // BitmapFactory.decodeFile returns null when the path cannot be decoded, so callers get
        // null rather than an exception.
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Non-cancelable prompt: the positive button opens VipPayActivity and the negative button only
     * closes the dialog.
     */
    private void showNormalDialog2(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ImageOcrActivity.this);
        builder.setTitle("提示");
        String msg = message;
        builder.setMessage(msg);
        builder.setCancelable(false);
        builder.setPositiveButton("去开通", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(ImageOcrActivity.this, VipPayActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    /**
     * Offers handwriting (mode "3") and general (mode "2") recognition; when
     * ZZApplication.isShowAd is set only vipState "1" goes on to the permission step, others get
     * the VIP prompt, and when it is not set every choice goes on.
     */
    public void selectMode() {
        new ActionSheetDialog(ImageOcrActivity.this).builder()
                .setCancelable(true).setCanceledOnTouchOutside(true)
                .addSheetItem("手写文字识别", ActionSheetDialog.SheetItemColor.Green, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        mode = "3";
                        if(ZZApplication.isShowAd){
                            String vipState = sps.getPreferenceValue("vipState", "").trim();
                            if ("1".equals(vipState)) {
                                doRequestPermission();
                            }else {
                                showNormalDialog2("开通VIP会员，解锁功能");
                            }
                        }else {
                            doRequestPermission();
                        }

                    }
                }).addSheetItem("通用文字识别", ActionSheetDialog.SheetItemColor.Green, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        mode = "2";
                        if(ZZApplication.isShowAd){
                            String vipState = sps.getPreferenceValue("vipState", "").trim();
                            if ("1".equals(vipState)) {
                                doRequestPermission();
                            }else {
                                showNormalDialog2("开通VIP会员，解锁功能");
                            }
                        }else {
                            doRequestPermission();
                        }


                    }
                }).show();

    }

    //申请读写相册sd卡权限
    public void doRequestPermission() {
        // From Android M storage access is a runtime permission, so it is requested with code
        // 1001; on older versions it is granted at install and the picker opens at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            EasyPermission.build()
                    .setContext(this)
                    //添加请求码,用作权限监听
                    .mRequestCode(1001)
                    //添加请求权限
                    .mPerms(Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    .setAutoOpenAppDetails(true)
                    //设置权限弹窗提示说明
                    .mAlertInfo(new PermissionAlertInfo("权限使用说明",
                            "1.选择相册（共享存储空间）图片进行文字识别时,需要使用存储权限;\n" +
                                    "2.拒绝或关闭权限,将会影响功能的正常使用"))
                    .mResult(new EasyPermissionResult() {
                        @Override
                        public void onPermissionsAccess(int requestCode) {
                            super.onPermissionsAccess(requestCode);
                            // Only a full grant opens the picker; on denial the callback does
                            // nothing beyond the library's own handling.
                            doPassPermission();
                        }

                        @Override
                        public void onPermissionsDismiss(int requestCode, List<String> rejectPermission) {
                            super.onPermissionsDismiss(requestCode, rejectPermission);
                        }
                    })
                    //请求权限方法
                    .requestPermission();
        } else {
            doPassPermission();
        }
    }

    //获取权限后的选择相册拍摄方法
    public void doPassPermission() {
        // Hides the previous result so stale text is not shown while a new image is picked.
        rl_result.setVisibility(View.GONE);

        Matisse.from(ImageOcrActivity.this)
                .choose(MimeType.ofImage())
                .showSingleMediaType(true)
                .countable(true)
                .maxSelectable(1)
                .maxOriginalSize(10) //原图最大限制大小
                .autoHideToolbarOnSingleTap(true)
                .setOnSelectedListener((uriList, pathList) -> {
                    // The selection and check listeners only log; the picked image is read in
                    // onActivityResult.
                    Log.e("onSelected", "onSelected: pathList=" + pathList);
                })
                .setOnCheckedListener(isChecked -> {
                    Log.e("isChecked", "onCheck: isChecked=" + isChecked);
                })
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, getPackageName() + ".provider"))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)//缩略图的比例
                .imageEngine(new GlideEngine())//图片加载方式
                .forResult(1);//请求码必须和onActivityResult()方法中的requestCode相同;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the runtime result to EasyPermissionHelper so the onPermissionsAccess or
        // onPermissionsDismiss callbacks set in doRequestPermission fire.
        EasyPermissionHelper.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

}
