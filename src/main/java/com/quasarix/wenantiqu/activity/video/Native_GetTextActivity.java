/*
 * Turns a local video into text. The user picks a video, either through the system file chooser or
 * the Matisse album picker. Its audio track is extracted to an MP3 with EpEditor, the MP3 is
 * uploaded for recognition, and the returned text is shown so it can be copied and saved, or sent
 * to a rewrite screen. Control runs onClick → selectVideo (login and free-use gate) →
 * doRequestPermission → doPassPermission → onActivityResult → handleSelectFiles or a direct path →
 * doVideo2Txt → startUploadFile. requestPType must be set before selectVideo, and the DialogMaker
 * progress dialog opened in doVideo2Txt is dismissed on every terminal path.
 */
package com.quasarix.wenantiqu.activity.video;

import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Paint;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.quasarix.wenantiqu.activity.aiwrite.AIWriteRewrite2Activity;
import com.quasarix.wenantiqu.activity.aiwrite.AIWriteRewriteActivity;
import com.quasarix.wenantiqu.activity.BaseActivity;
import com.quasarix.wenantiqu.activity.LoginMainActivity;
import com.quasarix.wenantiqu.activity.VipPayActivity;
import com.quasarix.wenantiqu.util.CallbackAsyncTask;
import com.quasarix.wenantiqu.util.FileSaveUtils;
import com.quasarix.wenantiqu.util.FileSizeUtil;
import com.quasarix.wenantiqu.util.PreventDoubleClickUtil;
import com.quasarix.wenantiqu.util.SharedPreferencesSettings;
import com.quasarix.wenantiqu.util.StatusBarCompat;
import com.quasarix.wenantiqu.util.TimeUtils;
import com.quasarix.wenantiqu.util.local.DBHelper;
import com.quasarix.wenantiqu.widgets.DialogMaker;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionHelper;
import com.zyq.easypermission.EasyPermissionResult;
import com.zyq.easypermission.bean.PermissionAlertInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements HttpRequestListener only to close the shared progress dialog on errors; the upload
 * itself uses its own xUtils callback.
 */
public class Native_GetTextActivity extends BaseActivity implements View.OnClickListener, BaseActivity.HttpRequestListener{

    private ImageView iv_left;
    private RelativeLayout rl_left_back,rl_tip_select_video,rl_video;
    private TextView tv_base_title,tv_right,tv_go_rewrite,tv_txt;
    private Button btn_copy;

    /**
     * Result code for the system file chooser, handled in onActivityResult. It must differ from
     * REQUEST_VIDEO_CODE and from the permission code 1001, since all three arrive at the same
     * method.
     */
    private static final int REQUEST_CODE_Select_from_video_FILE = 1;
    /**
     * Result code for the Matisse picker; its result carries a list of Uris instead of a single
     * data Uri.
     */
    private final int REQUEST_VIDEO_CODE = 10;

    private boolean isShow = false;

    private ProgressDialog mProgressDialog;
    private DBHelper dbHelper;
    private SharedPreferencesSettings sps;
    /**
     * videoPath holds the file path chosen through Matisse. resultVideoPath is the MP3 written by
     * the demux success callback and then read for the size check and the upload.
     */
    private String videoUrl = "",videoPath = "",resultVideoPath = "",taskId;
    private Handler handler = new Handler();
    private String transmitContent = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_text_from_native);
        ZZApplication.getInstance().addActivity(this);

        sps = new SharedPreferencesSettings(this);
        //状态栏颜色
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.de_title_bg));

        dbHelper = new DBHelper(Native_GetTextActivity.this);
        iv_left = findViewById(R.id.iv_left);
        rl_left_back = findViewById(R.id.rl_left_back);
        tv_base_title = findViewById(R.id.tv_base_title);
        tv_base_title.setText("视频转文字");
        iv_left.setOnClickListener(this);
        rl_left_back.setOnClickListener(this);
        tv_txt = findViewById(R.id.tv_txt);

        btn_copy = findViewById(R.id.btn_copy);
        btn_copy.setOnClickListener(this);
        rl_tip_select_video = findViewById(R.id.rl_tip_select_video);
        rl_tip_select_video.setOnClickListener(this);

        rl_video = findViewById(R.id.rl_video);
        // The result panel stays hidden until an upload returns code 200 with text.
        rl_video.setVisibility(View.GONE);
        tv_right = findViewById(R.id.tv_right);
        tv_right.setOnClickListener(this);
        tv_right.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tv_right.getPaint().setAntiAlias(true);//抗锯齿
        tv_go_rewrite = findViewById(R.id.tv_go_rewrite);
        tv_go_rewrite.setOnClickListener(this);
    }

    /**
     * 过滤只保留中文
     *
     * @param str
     * @return
     */
    public static String getChinese(String str) {
        str = str.toLowerCase();
        Pattern pattern = Pattern.compile("[\\u4E00-\\u9FFF]+");
        Matcher matcher = pattern.matcher(str);
        StringBuilder sb = new StringBuilder();
        while (matcher.find()) {
            sb.append(matcher.group());
        }
        return sb.toString();
    }

    /**
     * Shows a non-cancelable prompt whose positive button opens VipPayActivity; the negative
     * button only closes the dialog, as AlertDialog does by default.
     */
    private void showNormalDialog2(String tip) {
        final AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(this);
        normalDialog.setTitle("提示");
        normalDialog.setMessage(tip);
        normalDialog.setCancelable(false);
        normalDialog.setPositiveButton("去开通",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Native_GetTextActivity.this, VipPayActivity.class);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });
        normalDialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        // 显示
        normalDialog.show();
    }

    @Override
    public void onSuccessHttp(int requestCode, String result) {
    }

    /**
     * Closes the shared progress dialog so a failed BaseActivity request does not leave it on
     * screen.
     */
    @Override
    public void onErrorHttp(int requestCode, int errorCode) {
        super.onError(requestCode, errorCode);
        DialogMaker.dismissProgressDialog();
    }

    /**
     * Sends the extracted MP3 as a multipart POST field named "file", with the stored tokenid as
     * the Authorization header. HttpUtils is built with 3600000 ms (one hour) so long uploads are
     * not cut off. Every outcome dismisses the progress dialog: success shows text, a non-200 code
     * toasts the server message, and parse errors or network failure toast an error.
     */
    public void startUploadFile(String filePath) {
        Log.e("xxx", "responseInfo.filePath==>" + filePath);
        RequestParams rp = new RequestParams();
        rp.addBodyParameter("file"/*上传文件的参数名,要和接口定义的参数名一致,不然会出错*/,
                new File(filePath)/*上传文件的路径*/);

        rp.setHeader("Authorization", sps.getPreferenceValue("tokenid", ""));
        HttpUtils h3 = new HttpUtils(3600000);
        String url = "http://media-api.example:8099/video/flashRecognizer2";
        h3.send(HttpRequest.HttpMethod.POST, url, rp, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                //上传成功，执行相应操作,获取返回结果：responseInfo.result
                try {
                    // Expects an object with code, message and data, where data is itself a JSON
                    // string holding a flash_result array. Only the first element's text is shown;
                    // a missing key or an empty array throws into the catch below.
                    JSONObject result = new JSONObject(responseInfo.result);
                    Log.e("xxx", "responseInfo.result==>" + responseInfo.result);
                    int code = result.getInt("code");
                    String message = result.getString("message");
                    if (code == 200) {
                        String data = result.getString("data");
                        JSONObject jsonObject = new JSONObject(data);
                        JSONArray flash_result = jsonObject.getJSONArray("flash_result");
                        JSONObject textJO = flash_result.getJSONObject(0);
                        String text = textJO.getString("text");

                        DialogMaker.dismissProgressDialog();
                        rl_video.setVisibility(View.VISIBLE);
                        tv_txt.setText(text);

                        //滚动
                        tv_txt.setMovementMethod(ScrollingMovementMethod.getInstance());
                    } else {
                        DialogMaker.dismissProgressDialog();
                        Toast.makeText(Native_GetTextActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    DialogMaker.dismissProgressDialog();
                    Toast.makeText(Native_GetTextActivity.this, "提取失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                //上传失败，执行相应操作，失败信息msg
                DialogMaker.dismissProgressDialog();
                Toast.makeText(Native_GetTextActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                super.onLoading(total, current, isUploading);
                // Upload percentage from bytes sent, truncated to an int; for example current
                // 512000 of total 2048000 gives 25.
                int len = (int) ((((float) current) / total) * 100);
                Log.e("xxx", "len===" + len);
                // Zero is skipped, so the "处理中" text left by doVideo2Txt stays until the first
                // non-zero percent.
                if (len > 0) {
                    DialogMaker.updateLoadingMessage("提取文案中.." + len + "%");
                    Log.e("xxx", "current/total=" + current + "/" + total);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
            case R.id.rl_left_back:
                finish();
                break;

            case R.id.btn_copy:
                //文本复制
                if (ZZApplication.isShowAd){
                    String id = sps.getPreferenceValue("uuid", "");
                    String token = sps.getPreferenceValue("tokenid", "");
                    String remark4 = sps.getPreferenceValue("vipState", "");
                    if ("1".equals(remark4.trim())){
                        String target = tv_txt.getText().toString().trim();
                        if (TextUtils.isEmpty(target)){
                            target = "";
                        }
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("Label", target);
                        clipboard.setPrimaryClip(clip);
                        String mobile = sps.getPreferenceValue("userPhone", "");
                        dbHelper.insertWenAn(mobile,target, TimeUtils.getCurrTime());
                        Toast.makeText(Native_GetTextActivity.this,"复制并保存成功",Toast.LENGTH_LONG).show();
                    }else {
                        showNormalDialog2("开通VIP会员，解锁功能");
                    }
                }else {
                    String target = tv_txt.getText().toString().trim();
                    if (TextUtils.isEmpty(target)){
                        target = "";
                    }
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Label", target);
                    clipboard.setPrimaryClip(clip);
                    String mobile = sps.getPreferenceValue("userPhone", "");
                    dbHelper.insertWenAn(mobile,target, TimeUtils.getCurrTime());
                    Toast.makeText(Native_GetTextActivity.this,"复制并保存成功",Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.rl_tip_select_video:
                //选择视频
                tv_txt.setText("");
                requestPType = "2";
                selectVideo();
                break;
            case R.id.tv_right:
                tv_txt.setText("");
                requestPType = "1";
                //选择视频
                selectVideo();
                break;
            case R.id.tv_go_rewrite:
                //智能改写
                if (PreventDoubleClickUtil.noDoubleClick()){
                    String switchRemark = sps.getPreferenceValue("switchRemark", "0");
                    if (switchRemark.contains("0")){
                        Intent intent = new Intent(Native_GetTextActivity.this, AIWriteRewrite2Activity.class);
                        startActivity(intent);
                    }else if (switchRemark.contains("1")){
                        String target = tv_txt.getText().toString().trim();
                        if (TextUtils.isEmpty(target)){
                            target = "";
                        }
                        Intent intent = new Intent(Native_GetTextActivity.this, AIWriteRewriteActivity.class);
                        intent.putExtra("content",target);
                        startActivity(intent);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 1文件选择器,2相册选择
     */
    private String requestPType = "1";

    /**
     * Needs a non-empty token and userPhone, or it opens the login screen instead. With isShowAd
     * on, a local row per phone counts free uses. A new phone gets a row and proceeds. VIPs
     * proceed without counting. Others are blocked once the stored count reaches 2; otherwise the
     * count is incremented and saved before permission is requested, so a count of 1 becomes 2 and
     * the next attempt is blocked.
     */
    public void selectVideo(){
        String token = sps.getPreferenceValue("tokenid", "");
        String mobile = sps.getPreferenceValue("userPhone", "");
        if (ZZApplication.isShowAd){
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(mobile)){
                boolean exists = dbHelper.isExists(mobile);
                if (exists){
                    int btnCount = 0;
                    String count3 = dbHelper.getCount3(mobile);
                    btnCount = Integer.parseInt(count3);
                    String remark4 = sps.getPreferenceValue("vipState", "");
                    if ("1".equals(remark4.trim())){
                        doRequestPermission();
                    }else {
                        if (btnCount >= 2){
                            showNormalDialog2("免费次数已经使用完，解锁会员可享受无限次数");
                        }else {
                            btnCount ++;
                            dbHelper.updateRemark3(mobile,String.valueOf(btnCount));
                            doRequestPermission();
                        }
                    }
                }else {
                    dbHelper.insert(mobile);
                    doRequestPermission();
                }
            }else {
                Intent intent = new Intent(Native_GetTextActivity.this, LoginMainActivity.class);
                startActivity(intent);
            }
        }else {
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(mobile)){
                doRequestPermission();
            }else {
                Intent intent = new Intent(Native_GetTextActivity.this, LoginMainActivity.class);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //权限动态申请:
        if (requestCode == 1001) {
            EasyPermissionHelper.getInstance().onActivityResult(requestCode, resultCode, data);
        }

        // Matisse path: only the first selected Uri is used. It is converted to a file path by
        // UriUtils and processed with isDelete false, so the user's own video is kept.
        if (requestCode == REQUEST_VIDEO_CODE && resultCode == RESULT_OK && data != null) {
            List<Uri> obtainResult = Matisse.obtainResult(data);
            String path = UriUtils.getPath(this, obtainResult.get(0));
            videoPath = path;
            doVideo2Txt(videoPath,false);
            return;
        }

        // Only RESULT_OK with a non-null Uri goes on; a cancelled chooser is ignored. The content
        // Uri is copied into app storage first because the extraction step takes a file path.
        if (requestCode == REQUEST_CODE_Select_from_video_FILE) {
            switch (resultCode) {
                case RESULT_OK:
                    if (data != null) {
                        Uri selectedFileUri = data.getData(); // 获取用户选择文件的URI
                        if (selectedFileUri != null) {
                            handleSelectFiles(selectedFileUri);
                        }
                    }
                    break;

                default:
                    break;
            }
        }

    }

    /**
     * Rejects videos longer than 2*60*60 = 7200 seconds and then opens the progress dialog that
     * later steps dismiss. It demuxes the audio to EpMedia/<millis>out.mp3 under the app's
     * external files dir; the timestamp keeps repeated runs from overwriting each other. When
     * isDelete is true the source file is removed, but only after a successful extraction.
     */
    public void doVideo2Txt(String originPath,boolean isDelete){

        String path = originPath;

        int duration = getLocalVideoDuration(path);
        if (duration > 2*60*60){
            Toast.makeText(this, "超过2小时视频时长限制", Toast.LENGTH_SHORT).show();
            return;
        }

        DialogMaker.showProgressDialog(Native_GetTextActivity.this, "处理中..", false);
        String folderurl = getExternalFilesDir(null).getAbsolutePath() + "/EpMedia/";
        //如果目录不存在则创建
        File outdir = new File(folderurl);// 输出路径
        if (!outdir.exists()) {
            outdir.mkdirs();
        }
        long time = System.currentTimeMillis();
        String outPath = folderurl + time + "out.mp3";
        // Each EpEditor callback goes through runOnUiThread before it touches the dialog or shows
        // toasts.
        EpEditor.demuxer(path, outPath, EpEditor.Format.MP3, new OnEditorListener() {
            @Override
            public void onSuccess() {
                resultVideoPath = outPath;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(isDelete){
                            File file1 = new File(path);
                            file1.delete();
                        }

                        // The 100 MB limit is measured on the extracted MP3, not the original
                        // video, so a large video with a small audio track still passes.
                        double fileOrFilesSize = FileSizeUtil.getFileOrFilesSize(resultVideoPath, FileSizeUtil.SIZETYPE_MB);
                        if (fileOrFilesSize > 100) {
                            DialogMaker.dismissProgressDialog();
                            Toast.makeText(Native_GetTextActivity.this, "超过文件大小限制", Toast.LENGTH_SHORT).show();
                        } else {
                            startUploadFile(resultVideoPath);
                        }

                    }
                });
            }

            @Override
            public void onFailure() {
                Native_GetTextActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogMaker.dismissProgressDialog();
                        Toast.makeText(Native_GetTextActivity.this, "处理失败!", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onProgress(final float progress) {
                Native_GetTextActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A fractional progress is shown as a percent, for example 0.37 becomes
                        // 37%; any value above 1 is shown as 0%.
                        if (progress > 1) {
                            DialogMaker.updateLoadingMessage("处理中.." + 0 + "%");
                        } else {
                            DialogMaker.updateLoadingMessage("处理中.." + (int)(progress * 100) + "%");
                        }
                    }
                });
            }
        });
    }

    /**
     * Reads METADATA_KEY_DURATION, a millisecond string, and integer-divides it by 1000 to get
     * seconds; for example "5405999" gives 5405. Any exception, including an unreadable file or a
     * missing value, leaves the result at 0.
     */
    public static int getLocalVideoDuration(String videoPath){
        int duration = 0;

        try {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            // videoPath本地视频的路径
            mediaMetadataRetriever.setDataSource(videoPath);
            // 使用MediaMetadataRetriever.METADATA_KEY_DURATION获取播放时长
            String durationStr = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            duration = Integer.parseInt(durationStr) / 1000;  //秒


        } catch (Exception e) {
            e.printStackTrace();
        }

        return duration;
    }

    /**
     * On API 23 and above it requests read and write storage through EasyPermission with code 1001
     * and an explanation dialog, and a grant continues to doPassPermission. Denial only calls the
     * superclass handler, so nothing more happens. Below 23 these permissions come with
     * installation, so it goes straight on.
     */
    public void doRequestPermission(){
        //权限动态申请:
        if (Build.VERSION.SDK_INT >= 23) {
            EasyPermission.build()
                    .setContext(Native_GetTextActivity.this)
                    .mRequestCode(1001)
                    .mPerms(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
                    .setAutoOpenAppDetails(true)
                    .mAlertInfo(new PermissionAlertInfo("权限使用说明", "1.选择本地视频文件,需要访问共享存储空间,从而使用存储权限；\n2.拒绝或关闭权限,将会影响功能的正常使用"))
                    .mResult(new EasyPermissionResult() {
                        @Override
                        public void onPermissionsAccess(int requestCode) {
                            super.onPermissionsAccess(requestCode);
                            doPassPermission();

                        }

                        @Override
                        public void onPermissionsDismiss(int requestCode, List<String> permissions) {
                            super.onPermissionsDismiss(requestCode, permissions);
                        }
                    })
                    .requestPermission();
        } else {
            doPassPermission();
        }
    }

    /**
     * Opens the picker chosen by requestPType. The Matisse picker is limited to one video, shows
     * only videos and allows camera capture through the packageName + ".provider" authority. Its
     * result returns under REQUEST_VIDEO_CODE, and the two listeners only log.
     */
    public void doPassPermission(){
        if ("1".equals(requestPType)){
            openVideoFileChooser();
        }else {
            Matisse.from(Native_GetTextActivity.this)
                    .choose(MimeType.ofVideo(), false)
                    .countable(true)
                    .captureStrategy(new CaptureStrategy(true, getPackageName() + ".provider"))
                    .maxSelectable(1)
                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .thumbnailScale(0.85f)
                    .imageEngine(new GlideEngine())
                    .setOnSelectedListener((uriList, pathList) -> {
                        Log.e("onSelected", "onSelected: pathList=" + pathList);
                    })
                    .showSingleMediaType(true)
                    .originalEnable(false)
                    .maxOriginalSize(10)
                    .autoHideToolbarOnSingleTap(true)
                    .setOnCheckedListener(isChecked -> {
                        Log.e("isChecked", "onCheck: isChecked=" + isChecked);
                    })
                    .forResult(REQUEST_VIDEO_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissionHelper.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private void openVideoFileChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        startActivityForResult(Intent.createChooser(intent, "选择视频文件"), REQUEST_CODE_Select_from_video_FILE);
    }

    /**
     * Reads DISPLAY_NAME for the Uri and closes the cursor in finally. It rejects an empty name,
     * strips any path segments, and accepts only names ending in "mp4" in any case; "Clip.MP4"
     * passes and "a.mov" is refused. The stream is copied under the same name into SelectFile on a
     * background task, then handed to doVideo2Txt with isDelete true so the copy is removed after
     * extraction.
     */
    private void handleSelectFiles(Uri selectedFileUri) {

        ContentResolver contentResolver = getContentResolver();
        String fileName ="";
        Cursor cursor = contentResolver.query(selectedFileUri, null, null, null, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                // If the provider lacks the column, getColumnIndex gives -1 and getString throws.
                // The catch keeps fileName empty, and the empty-name check then rejects the file.
                fileName =cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));

            }
        }catch (Exception e){
            e.printStackTrace();
        } finally {
            if (cursor != null){
                cursor.close();
            }
        }

        if (TextUtils.isEmpty(fileName)){
            Toast.makeText(this, "文件格式不正确", Toast.LENGTH_LONG).show();
            return;
        }

        // Keeps only the last path segment so a name containing separators cannot point outside
        // the SelectFile folder.
        fileName = new File(fileName).getName();

        if (!fileName.toLowerCase().endsWith("mp4")){
            Toast.makeText(this, "不支持的格式", Toast.LENGTH_SHORT).show();
            return;
        }
        FileSaveUtils fileSaveUtils = new FileSaveUtils();
        String path = getExternalFilesDir(null).getAbsolutePath() + File.separator + "SelectFile";
        fileSaveUtils.mkdir(path);
        fileSaveUtils.createFile(path,fileName);


        File destFile = new File(path, fileName);
        new CallbackAsyncTask() {
            //耗时操作,发生在子线程
            @Override
            public void run() {
                try {
                    // Copies in 1024-byte chunks until read returns -1; FileOutputStream truncates
                    // an earlier file with the same name. An IOException is only logged.
                    OutputStream outputStream = new FileOutputStream(destFile);
                    InputStream inputStream = contentResolver.openInputStream(selectedFileUri);
                    byte[] buffer = new byte[1024];
                    int bytesRead;
                    while ((bytesRead = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, bytesRead);
                    }
                    inputStream.close();
                    outputStream.flush();
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            //执行完毕后回调该方法,发生在UI线程
            @Override
            public void OnPostExecute() {
                String absolutePath = destFile.getAbsolutePath();
                doVideo2Txt(absolutePath,true);

            }
        }.execute();
    }

}
