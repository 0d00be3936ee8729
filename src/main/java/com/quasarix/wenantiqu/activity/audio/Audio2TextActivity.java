/*
 * Lets a logged-in user pick an audio file, uploads it for speech recognition, shows the returned
 * text and saves it to the local database, optionally with per-clause timing rows. A pick starts
 * with a click that sets requestPType. It then passes the login and free-use gate in selectAudio
 * and the storage-permission request, and doPassPermission opens either the system chooser or
 * SelectAudioActivity. onActivityResult sends a chosen Uri (copied into app storage first) or a
 * returned path to startUploadImageFile. A successful response is parsed, split into timed rows on
 * a worker thread and stored, and the stored row id in addedId is what the next-step button opens.
 */
package com.quasarix.wenantiqu.activity.audio;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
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
import com.quasarix.wenantiqu.util.CallbackAsyncTask;
import com.quasarix.wenantiqu.util.CommonUtil;
import com.quasarix.wenantiqu.util.FileSaveUtils;
import com.quasarix.wenantiqu.util.FileSizeUtil;
import com.quasarix.wenantiqu.util.PreventDoubleClickUtil;
import com.quasarix.wenantiqu.util.SharedPreferencesSettings;
import com.quasarix.wenantiqu.util.StatusBarCompat;
import com.quasarix.wenantiqu.util.TimeUtils;
import com.quasarix.wenantiqu.util.entity.Audio2TextBean;
import com.quasarix.wenantiqu.util.entity.LrcRow;
import com.quasarix.wenantiqu.util.local.DBHelper;
import com.quasarix.wenantiqu.widgets.DialogMaker;
import com.quasarix.wenantiqu.widgets.iosdialog.ActionSheetDialog;
import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionHelper;
import com.zyq.easypermission.EasyPermissionResult;
import com.zyq.easypermission.bean.PermissionAlertInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the single click listener for every clickable view in the layout, dispatching on the
 * view id in onClick.
 */
public class Audio2TextActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_left;
    private TextView tv_base_title;
    private TextView tv_txt;
    private Button btn_copy;

    private RelativeLayout rl_tip_select_video;
    private RelativeLayout rl_video;
    SharedPreferencesSettings sps;
    /**
     * Request code for the system audio chooser; it must stay distinct from 24
     * (SelectAudioActivity) and 1001 (permission helper), which onActivityResult also checks.
     */
    private static final int REQUEST_CODE_AUDIO_FILE = 1;
    private TextView tv_right;
    private TextView tv_go_rewrite;
    private RelativeLayout rl_left_back;
    DBHelper dbHelper;
    LinearLayout ll_go_next;
    /**
     * "1" makes doPassPermission open the system chooser; any other value opens
     * SelectAudioActivity. It is written before selectAudio and read only after the permission
     * callback, so it is the only link between the click and the picker that finally opens.
     */
    private String requestPType="1";
    /**
     * Row id returned by dbHelper.insertWenAn for the latest saved result; -1 until a save has
     * happened, and it is what ll_go_next looks up with findById.
     */
    long addedId=-1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_text_from_nativesong);


        ZZApplication.getInstance().addActivity(this);
        sps = new SharedPreferencesSettings(Audio2TextActivity.this);
        StatusBarCompat.setStatusBarColor(Audio2TextActivity.this, getResources().getColor(R.color.de_title_bg));
        dbHelper = new DBHelper(Audio2TextActivity.this);


        rl_left_back = (RelativeLayout) findViewById(R.id.rl_left_back);
        tv_base_title = (TextView) findViewById(R.id.tv_base_title);
        tv_base_title.setText("音频转文字");
        iv_left = (ImageView) findViewById(R.id.iv_left);
        iv_left.setOnClickListener(this);
        rl_left_back.setOnClickListener(this);

        tv_txt = (TextView) findViewById(R.id.tv_txt);
        btn_copy = (Button) findViewById(R.id.btn_copy);
        btn_copy.setOnClickListener(this);


        rl_tip_select_video = (RelativeLayout) findViewById(R.id.rl_tip_select_video);
        rl_tip_select_video.setOnClickListener(this);

        rl_video = (RelativeLayout) findViewById(R.id.rl_video);
        // Stays hidden until a recognition result with code 200 arrives and makes it visible.
        rl_video.setVisibility(View.GONE);

        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setOnClickListener(this);
        // Underlines the right-hand title text so it reads as a link that opens the source-choice
        // sheet.
        tv_right.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_right.getPaint().setAntiAlias(true);
        tv_go_rewrite = findViewById(R.id.tv_go_rewrite);
        tv_go_rewrite.setOnClickListener(this);

        ll_go_next = findViewById(R.id.ll_go_next);
        ll_go_next.setOnClickListener(this);
    }

    /**
     * @param str 传入的字符串
     * @return 提取出的中文字符串
     * @description 提取中文字符串
     */
    public static String getChinese(String str) {
        str = str.toLowerCase();
        //[\u4E00-\u9FFF]表示匹配一个中文字符 +表示匹配1-无限次(可多次匹配)
        String reg = "[\\u4E00-\\u9FFF]+";
        Pattern pattern = Pattern.compile(reg); //编译正则表达式
        Matcher matcher = pattern.matcher(str); //需要匹配的目标字符串
        StringBuilder sb = new StringBuilder();
        while (matcher.find()) {
            //matcher.group() 匹配到的字符串
            sb.append(matcher.group());
        }
        return sb.toString();
    }
    /**
     * Non-cancelable prompt used for the VIP gates and for server codes 356, 358 and 359. The
     * positive button opens VipPayActivity, and the negative button only closes the dialog.
     */
    private void showNormalDialog2(String msg) {
        final AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(Audio2TextActivity.this);
        normalDialog.setTitle("提示");
        normalDialog.setMessage(msg);
        normalDialog.setCancelable(false);
        normalDialog.setPositiveButton("去开通",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent mIntent = new Intent(Audio2TextActivity.this, VipPayActivity.class);
                        startActivity(mIntent);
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
            case R.id.rl_left_back:
                finish();
                break;

            // When ZZApplication.isShowAd is true, only a stored vipState of "1" (after trim) may
            // copy; everyone else gets the VIP prompt. When it is false, copying is always
            // allowed. An empty text view copies "".
            case R.id.btn_copy:
                if (ZZApplication.isShowAd) {
                    String uid = sps.getPreferenceValue("uuid", "");
                    String token = sps.getPreferenceValue("tokenid", "");
                    String vipState = sps.getPreferenceValue("vipState", "");
                    if ("1".equals(vipState.trim())) {
                        String s = tv_txt.getText().toString().trim();
                        if (TextUtils.isEmpty(s)) {
                            s = "";
                        }
                        ClipboardManager cmb = (ClipboardManager) (getSystemService(CLIPBOARD_SERVICE));
                        cmb.setPrimaryClip(ClipData.newPlainText("Label", s));
                        Toast.makeText(Audio2TextActivity.this, "复制成功", Toast.LENGTH_LONG).show();
                    }else{
                        showNormalDialog2("开通VIP会员，解锁功能");
                    }
                }else{
                    String s = tv_txt.getText().toString().trim();
                    if (TextUtils.isEmpty(s)) {
                        s = "";
                    }
                    ClipboardManager cmb = (ClipboardManager) (getSystemService(CLIPBOARD_SERVICE));
                    cmb.setPrimaryClip(ClipData.newPlainText("Label", s));
                    Toast.makeText(Audio2TextActivity.this, "复制成功", Toast.LENGTH_LONG).show();
                }

                break;

            // Opens the detail screen with whatever dbHelper.findById returns for addedId, so it
            // depends on a result having been saved first. getLrcDataToJson, or the parse-failure
            // fallback, makes this view visible only after setting addedId.
            case R.id.ll_go_next:
                Intent intent = new Intent(Audio2TextActivity.this, WenAnHistoryDetailActivity.class);
                intent.putExtra("obj", dbHelper.findById(addedId));
                startActivity(intent);
                break;
            // The in-app picker route sets "2" before selectAudio; the first item of the
            // selectOpenWay sheet sets "1" for the system chooser.
            case R.id.rl_tip_select_video:
                requestPType="2";
                selectAudio();
                break;

            case R.id.tv_right:
                selectOpenWay();
                break;

            // Branches on contains rather than equality, so "0" is tested first: a stored "10"
            // matches "0" and opens AIWriteRewrite2Activity without text. Only values containing
            // "1" but no "0" pass the trimmed result text as "content".
            case R.id.tv_go_rewrite:
                if (PreventDoubleClickUtil.noDoubleClick()) {
                    String switchRemark = sps.getPreferenceValue("switchRemark", "0");
                    if (switchRemark.contains("0")) {
                        startActivity(new Intent(Audio2TextActivity.this, AIWriteRewrite2Activity.class));
                    } else if (switchRemark.contains("1")) {
                        String s = tv_txt.getText().toString().trim();
                        if (TextUtils.isEmpty(s)) {
                            s = "";
                        }
                        Intent i = new Intent(Audio2TextActivity.this, AIWriteRewriteActivity.class);
                        i.putExtra("content", s);
                        startActivity(i);
                    }

                }
                break;

            default:
                break;
        }
    }

    /**
     * Sheet of two sources. Only the first starts a pick, with requestPType "1"; the second only
     * shows how to share audio into the app from elsewhere and opens no picker.
     */
    public void selectOpenWay(){
        new ActionSheetDialog(Audio2TextActivity.this).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("从文件夹中，选择音频", ActionSheetDialog.SheetItemColor.Green,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                requestPType="1";
                                selectAudio();
                            }
                        })
                .addSheetItem("使用其他APP当中的音频", ActionSheetDialog.SheetItemColor.Green,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                new AlertDialog.Builder(Audio2TextActivity.this)
                                        .setTitle("使用教程")
                                        .setMessage("1.在其他APP中，找到需要使用的音频文件，选择“分享到”或“使用其他软件打开”;\n\n2.找到本应用，打开音频文件即可。")
                                        .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .create()
                                        .show();
                            }
                        }).show();
    }

    /**
     * Gate run before every pick, inside the double-click guard. With isShowAd on, a missing token
     * or phone goes to login. A phone not yet in the database is inserted and allowed through
     * without touching the counter. Otherwise VIP users pass freely, and others are blocked once
     * the stored count reaches 2. If the count is lower, it is incremented and written back before
     * the permission request. For example, a stored "0" becomes "1", then "2", and the next click
     * is blocked. With isShowAd off, only login is checked.
     */
    public void selectAudio() {
        String tokenid = sps.getPreferenceValue("tokenid", "");
        //手机号码
        String userPhone = sps.getPreferenceValue("userPhone", "");
        if (PreventDoubleClickUtil.noDoubleClick()) {
            if (ZZApplication.isShowAd) {
                if (TextUtils.isEmpty(tokenid) || TextUtils.isEmpty(userPhone)) {
                    Intent mIntent = new Intent(Audio2TextActivity.this, LoginMainActivity.class);
                    startActivity(mIntent);
                } else {
                    //判断该用户是否已经存在
                    if (!dbHelper.isExists(userPhone)) {
                        dbHelper.insert(userPhone);
                        doRequestPermission();
                    } else {
                        int currentDownNum = 0;
                        //免费使用次数
                        currentDownNum=Integer.parseInt(dbHelper.getRemark1Count(userPhone))+currentDownNum;
                        String vipState = sps.getPreferenceValue("vipState", "");
                        if ("1".equals(vipState.trim())) {
                            doRequestPermission();
                        } else {
                            if (currentDownNum>=2){
                                showNormalDialog2("免费次数已经使用完，解锁会员可享受无限次数");
                                return;
                            }
                            //免费使用次数
                            currentDownNum++;
                            dbHelper.updateRemark1(userPhone,String.valueOf(currentDownNum));

                            doRequestPermission();
                        }
                    }
                }
            }else{
                if (TextUtils.isEmpty(tokenid) || TextUtils.isEmpty(userPhone)) {
                    Intent mIntent = new Intent(Audio2TextActivity.this, LoginMainActivity.class);
                    startActivity(mIntent);
                } else {
                    doRequestPermission();
                }
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards 1001 to the permission helper so it can re-check after returning from the
        // app-details screen it may open.
        if (requestCode == 1001) {
            EasyPermissionHelper.getInstance().onActivityResult(requestCode, resultCode, data);
        }

        // SelectAudioActivity returns a file path in "data_return", and it goes straight to upload
        // without the format and size checks that a system-chooser Uri gets in handleSelectFiles.
        if (requestCode == 24 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String path = data.getStringExtra("data_return");
                DialogMaker.showProgressDialog(Audio2TextActivity.this, "处理中...", false);
                startUploadImageFile(path);
            }
        } else if (requestCode == REQUEST_CODE_AUDIO_FILE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Uri selectedFileUri = data.getData();
                if (selectedFileUri != null) {
                    handleSelectFiles(selectedFileUri);
                }
            }
        }
    }

    //打开系统的音频文件选择器
    private void openAudioFileChooser() {
        // ACTION_GET_CONTENT returns a content Uri rather than a file path, which is why
        // handleSelectFiles copies the data before upload.
        Intent audioIntent = new Intent(Intent.ACTION_GET_CONTENT);
        audioIntent.setType("audio/*");
        startActivityForResult(Intent.createChooser(audioIntent, "选择音频文件"), REQUEST_CODE_AUDIO_FILE);
    }


    //选中文件复制到本地，再按本地路径处理
    private void handleSelectFiles(Uri selectedFileUri) {
        String selectedFileName = "";
        Cursor cursor = getContentResolver().query(selectedFileUri, null, null, null, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                selectedFileName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Cursor.getString can return null for the column, so the name is only reduced to its last
        // segment when present.
        if (selectedFileName != null) {
            selectedFileName = new File(selectedFileName).getName();
        }

        //如果为空，说明获取的文件不正确
        if (TextUtils.isEmpty(selectedFileName)) {
            Toast.makeText(this, "文件格式不正确", Toast.LENGTH_LONG).show();
            return;
        }
        // Suffix test without a dot, so a name like "songmp3" also passes, and the match is
        // case-insensitive after toLowerCase.
        if (selectedFileName.toLowerCase().endsWith("aac") || selectedFileName.toLowerCase().endsWith("mp3") || selectedFileName.toLowerCase().endsWith("wav") || selectedFileName.toLowerCase().endsWith("pcm") || selectedFileName.toLowerCase().endsWith("m4a") || selectedFileName.toLowerCase().endsWith("amr")) {

            FileSaveUtils fileSaveUtil = new FileSaveUtils();
            String fileFolder = getExternalFilesDir(null).getAbsolutePath() + File.separator + "SelectFile";
            fileSaveUtil.mkdir(fileFolder);
            // The destination keeps the source display name, so picking a file with the same name
            // again writes over the earlier copy through FileOutputStream.
            fileSaveUtil.createFile(fileFolder, selectedFileName);

            File destFile = new File(fileFolder, selectedFileName);

            CallbackAsyncTask asyncTask = new CallbackAsyncTask() {
                @Override
                public void run() {
                    //在后台把选中的文件复制到本地
                    try {
                        // Copies in 1024-byte chunks until read returns -1. An IOException is only
                        // printed, and OnPostExecute still runs on whatever was written.
                        OutputStream os = new FileOutputStream(destFile);
                        InputStream is = getContentResolver().openInputStream(selectedFileUri);
                        byte[] buffer = new byte[1024];
                        int bytesRead;
                        while ((bytesRead = is.read(buffer)) != -1) {
                            os.write(buffer, 0, bytesRead);
                        }
                        is.close();
                        os.flush();
                        os.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void OnPostExecute() {
                    String filePath = destFile.getAbsolutePath(); // 获取文件绝对路径
                    // Size is measured in MB on the copied file. Anything above 100 is refused,
                    // and the progress dialog is dismissed in case one is showing.
                    double fileOrFilesSize = FileSizeUtil.getFileOrFilesSize(filePath, FileSizeUtil.SIZETYPE_MB);
                    if (fileOrFilesSize > 100) {
                        DialogMaker.dismissProgressDialog();
                        Toast.makeText(Audio2TextActivity.this, "超过文件大小限制", Toast.LENGTH_SHORT).show();
                    } else {
                        DialogMaker.showProgressDialog(Audio2TextActivity.this, "处理中...", false);
                        startUploadImageFile(filePath);
                    }
                }
            };
            asyncTask.execute();
        } else {
            Toast.makeText(Audio2TextActivity.this, "不支持的格式", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Applies the same suffix test and 100 MB limit as handleSelectFiles, but to a path that is
     * already on disk, so no copy is made.
     */
    private void handleAudioFilePath(String path) {

        //判断格式
        if (path.toLowerCase().endsWith("aac") || path.toLowerCase().endsWith("mp3") || path.toLowerCase().endsWith("wav") || path.toLowerCase().endsWith("pcm") || path.toLowerCase().endsWith("m4a") || path.toLowerCase().endsWith("amr")) {
            double fileOrFilesSize = FileSizeUtil.getFileOrFilesSize(path, FileSizeUtil.SIZETYPE_MB);
            if (fileOrFilesSize > 100) {
                DialogMaker.dismissProgressDialog();
                Toast.makeText(Audio2TextActivity.this, "超过文件大小限制", Toast.LENGTH_SHORT).show();
            } else {
                DialogMaker.showProgressDialog(Audio2TextActivity.this, "处理中...", false);
                startUploadImageFile(path);
            }
        } else {
            Toast.makeText(Audio2TextActivity.this, "不支持的格式", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the file as the multipart field "file", with the raw stored tokenid as the
     * Authorization header. The HttpUtils timeout is 1000*60*60 = 3,600,000 ms, one hour. The
     * callbacks run the rest of the flow, and path is passed on so the saved record can refer to
     * the uploaded file.
     */
    public void startUploadImageFile(String path) {
        RequestParams params = new RequestParams();
        //构建文件参数
        File imageFile = new File(path);
        params.addBodyParameter("file", imageFile);
        params.setHeader("Authorization", sps.getPreferenceValue("tokenid", ""));
        HttpUtils http = new HttpUtils(1000 * 60 * 60);
        http.send(HttpRequest.HttpMethod.POST, "http://api.example:8099/video/flashRecognizer2", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DialogMaker.dismissProgressDialog();
                try {
                    // Expects code and message at the top level. "data" is read as a string and
                    // parsed again, and its flash_result array holds one object per channel.
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (code == 200) {
                        String data = jsonObject.getString("data");
                        JSONObject data2 = new JSONObject(data);
                        //这段音频的文字
                        JSONArray flash_result = data2.getJSONArray("flash_result");
                        // Only the first channel's full text is shown and saved; the other
                        // channels matter only for the timed rows built below.
                        String string = flash_result.getJSONObject(0).getString("text");
                        rl_video.setVisibility(View.VISIBLE);
                        tv_txt.setText(string);
                        // 让TextView可以滚动
                        tv_txt.setMovementMethod(ScrollingMovementMethod.getInstance());
                        // An empty result, or one for which containsAllKeywords reports both
                        // phrases, hides the next-step button and saves nothing.
                        if (TextUtils.isEmpty(string)||CommonUtil.containsAllKeywords(string,"识别结果为空","是否含有语音文字")) {
                            ll_go_next.setVisibility(View.GONE);
                            return;
                        }
                        try {
                            List<Audio2TextBean.FlashResultBean> flashResultBeanList = new ArrayList<>();

                            // 循环处理
                            for (int i = 0; i < flash_result.length(); i++) {
                                JSONObject flashResultObject = flash_result.getJSONObject(i);
                                int channelId = flashResultObject.getInt("channel_id"); // 获取 channel_id
                                String flashResultText = flashResultObject.getString("text");

                                // 创建 FlashResultBean 对象
                                Audio2TextBean.FlashResultBean flashResultBean = new Audio2TextBean.FlashResultBean();
                                flashResultBean.setChannel_id(channelId);
                                flashResultBean.setText(flashResultText);

                                // 遍历 sentence_list
                                List<Audio2TextBean.FlashResultBean.SentenceListBean> sentenceListBeans = new ArrayList<>();
                                JSONArray sentenceListArray = flashResultObject.getJSONArray("sentence_list");
                                for (int j = 0; j < sentenceListArray.length(); j++) {
                                    JSONObject sentenceObject = sentenceListArray.getJSONObject(j);
                                    String sentenceText = sentenceObject.getString("text");
                                    int startTime = sentenceObject.getInt("start_time");
                                    int endTime = sentenceObject.getInt("end_time");
                                    int speakerId = sentenceObject.getInt("speaker_id");

                                    // 创建 SentenceListBean 对象
                                    Audio2TextBean.FlashResultBean.SentenceListBean sentenceListBean = new Audio2TextBean.FlashResultBean.SentenceListBean();
                                    sentenceListBean.setSpeaker_id(speakerId);
                                    sentenceListBean.setStart_time(startTime);
                                    sentenceListBean.setEnd_time(endTime);
                                    sentenceListBean.setText(sentenceText);

                                    // 解析 word_list
                                    List<Audio2TextBean.FlashResultBean.SentenceListBean.WordListBean> wordListBeans = new ArrayList<>();
                                    JSONArray wordListArray = sentenceObject.getJSONArray("word_list");
                                    for (int k = 0; k < wordListArray.length(); k++) {
                                        JSONObject wordObject = wordListArray.getJSONObject(k);
                                        String word = wordObject.getString("word");
                                        int wordStartTime = wordObject.getInt("start_time");
                                        int wordEndTime = wordObject.getInt("end_time");
                                        int stableFlag = wordObject.getInt("stable_flag");

                                        // 创建 WordListBean 对象
                                        Audio2TextBean.FlashResultBean.SentenceListBean.WordListBean wordListBean = new Audio2TextBean.FlashResultBean.SentenceListBean.WordListBean();
                                        wordListBean.setWord(word);
                                        wordListBean.setStart_time(wordStartTime);
                                        wordListBean.setEnd_time(wordEndTime);
                                        wordListBean.setStable_flag(stableFlag);

                                        // 添加到 word_list
                                        wordListBeans.add(wordListBean);
                                    }
                                    sentenceListBean.setWord_list(wordListBeans);

                                    // 添加到 sentence_list
                                    sentenceListBeans.add(sentenceListBean);
                                }
                                flashResultBean.setSentence_list(sentenceListBeans);

                                // 添加到 flash_result
                                flashResultBeanList.add(flashResultBean);
                            }

                            getLrcDataToJson(string, flashResultBeanList, path);
                        } catch (Exception e) {
                            String userPhone = sps.getPreferenceValue("userPhone", "");
                            addedId = dbHelper.insertWenAn(userPhone, string, TimeUtils.getCurrTime());
                            ll_go_next.setVisibility(View.VISIBLE);
                            e.printStackTrace();
                        }

                    } else {
                        // These three codes get the VIP prompt with the server's own message; any
                        // other non-200 code is shown as a toast. The progress dialog was already
                        // dismissed at the top of onSuccess.
                        if (code == 356 || code == 358 || code == 359) {
                            showNormalDialog2(message);
                        } else {
                            DialogMaker.dismissProgressDialog();
                            Toast toast = Toast.makeText(Audio2TextActivity.this, message, Toast.LENGTH_SHORT);
                            toast.show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    DialogMaker.dismissProgressDialog();
                    Toast toast = Toast.makeText(Audio2TextActivity.this, "提取失败", Toast.LENGTH_SHORT);
                    toast.show();
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                DialogMaker.dismissProgressDialog();
                Toast toast = Toast.makeText(Audio2TextActivity.this, s, Toast.LENGTH_SHORT);
                toast.show();
                Log.e("xxx", "NativeSong_GetTextActivity.startUploadImageFile.onFailure s" + s);
            }

            //上传过程中会不断回调此方法
            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                super.onLoading(total, current, isUploading);
                //更新进度
                float v = (float) current / total;
                int progress = (int) (v * 100);
                if (progress > 0) {
                    DialogMaker.updateLoadingMessage("文案提取中.." + progress + "%");
                    Log.e("xxx", "current/total=" + current + "/" + total);
                }

            }
        });
    }

    //动态申请存储权限
    public void doRequestPermission() {
        //先动态申请Storage权限
        //6.0以上才需要动态申请
        if (Build.VERSION.SDK_INT >= 23) {
            EasyPermission.build()
                    .setContext(Audio2TextActivity.this)
                    .mRequestCode(1001)
                    .mPerms(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .setAutoOpenAppDetails(true)
                    .mAlertInfo(new PermissionAlertInfo("权限使用说明", "1.选择本地音频文件,需要使用存储权限访问共享存储空间;\n2.拒绝或关闭权限,将会影响功能的正常使用"))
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
        }else{
            doPassPermission();
        }
    }

    /**
     * Runs only after permission is settled. It reads requestPType, so the caller must have set it
     * before selectAudio.
     */
    public void doPassPermission() {
        if("1".equals(requestPType)) {
            openAudioFileChooser();
        }else{
            Intent intent = new Intent(Audio2TextActivity.this, SelectAudioActivity.class);
            //启动这个activity
            startActivityForResult(intent, 24);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the system result to the helper so that the EasyPermissionResult callbacks above
        // fire.
        EasyPermissionHelper.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    //按标点把句子拆成子句，与 word_list 对齐得到每行的时间，生成歌词行后保存到数据库
    private void getLrcDataToJson(String string, List<Audio2TextBean.FlashResultBean> flashResultBeanList, String audioPath) {
        // 定义正则表达式，用于匹配中文标点符号
        Pattern punctuationPattern = Pattern.compile("([，。！？；：])");
        // The compiled Pattern is shared into the thread; each use creates its own Matcher, so
        // only the list built here is touched off the UI thread.
        new Thread(() -> {
            List<LrcRow> lrcRows = new ArrayList<>();
            try {
                for (int i = 0; i < flashResultBeanList.size(); i++) {
                    Audio2TextBean.FlashResultBean audio2TextBean = flashResultBeanList.get(i);
                    List<Audio2TextBean.FlashResultBean.SentenceListBean> sentenceListBeanList = audio2TextBean.getSentence_list();
                    for (int i2 = 0; i2 < sentenceListBeanList.size(); i2++) {
                        Audio2TextBean.FlashResultBean.SentenceListBean currSentenceObj = sentenceListBeanList.get(i2);
                        String currSentence = currSentenceObj.getText();
                        long currSentencePosStart = currSentenceObj.getStart_time();
                        List<String> sentenceList = new ArrayList<>();
                        // 匹配所有中文标点符号，并将句子拆分为多个子句（sentenceList）
                        Matcher matcher = punctuationPattern.matcher(currSentence);
                        // Example: "你好，世界。" yields "你好，" and "世界。". Consecutive marks as in "好！？"
                        // yield "好！" and a clause holding only "？".
                        int start = 0;
                        while (matcher.find()) {
                            int end = matcher.end();
                            sentenceList.add(currSentence.substring(start, end));
                            start = end;
                        }
                        // 添加最后一个子句
                        if (start < currSentence.length()) {
                            sentenceList.add(currSentence.substring(start));
                        }

                        //获取word_list列表
                        List<Audio2TextBean.FlashResultBean.SentenceListBean.WordListBean> wordListBeanList = currSentenceObj.getWord_list();
                        // Index of the first word not yet consumed by a matched row; it only moves
                        // forward, on a match.
                        int wordListIndex = 0;

                        //遍历标点符号分割后的子句列表
                        int column = 0;
                        while (column < sentenceList.size()) {
                            String sentencePartAll = "";
                            String sentencePart = "";
                            int nextWordIndex = wordListIndex;
                            //匹配成功时跳过的子句数
                            int jiumpTime = 0;
                            // 开始字段, 结束字段
                            long sentencePosStart = -1;
                            long sentencePosEnd = -1;
                            boolean lineNextWord = false;
                            //从当前子句起依次拼接后面的子句，直到与 word_list 中连续字词拼成的内容相同
                            int columnCount = sentenceList.size() - column;
                            for (int i3 = 0; i3 < columnCount; i3++) {
                                sentencePart = sentencePartAll + sentenceList.get(column + i3);
                                // 去掉所有标点符号后再比较
                                String plainPart = sentencePart.replaceAll("[，。！？；：]", "");
                                // A clause that is only punctuation has nothing to compare and is
                                // carried into the next attempt's joined text.
                                if (!plainPart.isEmpty()) {
                                    // 从开始字起，依次拼接 word_list 中的字词
                                    StringBuilder groupMergedWord = new StringBuilder();
                                    long groupStart = -1;
                                    boolean matched = false;
                                    // Appends words from wordListIndex one by one. It stops on an
                                    // exact match, or as soon as the joined words are longer than
                                    // the target, since that run can no longer match.
                                    for (int wordIndex = wordListIndex; wordIndex < wordListBeanList.size(); wordIndex++) {
                                        Audio2TextBean.FlashResultBean.SentenceListBean.WordListBean wordItem = wordListBeanList.get(wordIndex);
                                        //添加到临时字段
                                        groupMergedWord.append(wordItem.getWord());
                                        //获取拼接字词的开始时间
                                        if (wordIndex == wordListIndex) {
                                            groupStart = wordItem.getStart_time();
                                        }
                                        //随时记录当前字词的结束时间
                                        long groupEnd = wordItem.getEnd_time();

                                        // 比较拼接的字词和子句内容是否相等
                                        if (groupMergedWord.toString().equals(plainPart)) {
                                            // Example: with words 你好 (0–400) and 世界 (500–900), the
                                            // clause "你好，" matches word 0 with span 0–400, and the
                                            // search resumes at word 1.
                                            nextWordIndex = wordIndex + 1;
                                            sentencePosStart = groupStart;
                                            sentencePosEnd = groupEnd;
                                            matched = true;
                                            break;
                                            // 拼接的字词比子句长，终止本次匹配
                                        } else if (groupMergedWord.length() > plainPart.length()) {
                                            break;
                                        }
                                    }
                                    if (matched) {
                                        jiumpTime = i3 + 1;
                                        lineNextWord = true;
                                        break;
                                    }
                                } else {
                                    jiumpTime = jiumpTime + 1;
                                }
                                //添加到临时字段
                                sentencePartAll = sentencePart;
                            }

                            // 如果匹配成功
                            if (lineNextWord) {
                                // For a sentence starting at 1000 ms, the 你好 match above becomes
                                // the row 1400 to 1400 shifted, that is 1000+0 to 1000+400, and
                                // the row text keeps its punctuation.
                                lrcRows.add(new LrcRow(currSentencePosStart + sentencePosStart, currSentencePosStart + sentencePosEnd, sentencePart));
                                // 更新列字段索引和字词索引
                                column += jiumpTime;
                                wordListIndex = nextWordIndex;
                            } else {
                                // A clause that no run of words matches gets a 0–0 row. Only the
                                // clause index advances, so its words stay available to the next
                                // clause.
                                lrcRows.add(new LrcRow(0, 0, sentenceList.get(column)));
                                column++;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception ends the loops early, but the rows built so far are still saved
                // below.
                Log.e("xxx", e.getLocalizedMessage());
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String userPhone = sps.getPreferenceValue("userPhone", "");
                    // With no rows, only the text is stored. Otherwise the rows go in as
                    // lrcRows.toString(), so their stored format is whatever LrcRow.toString
                    // produces, along with the uploaded file's path.
                    if (lrcRows.isEmpty()) {
                        addedId = dbHelper.insertWenAn(userPhone, string, TimeUtils.getCurrTime());
                    } else {
                        addedId = dbHelper.insertWenAn(userPhone, string, TimeUtils.getCurrTime(), lrcRows.toString(), audioPath);
                    }
                    // Shown only after addedId has been set, so the next-step button always opens
                    // the row just saved.
                    ll_go_next.setVisibility(View.VISIBLE);
                }
            });
        }).start();


    }

}
