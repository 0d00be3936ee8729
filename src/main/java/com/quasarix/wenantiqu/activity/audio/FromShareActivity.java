/*
 * Receives an audio or video file that another app shares through a VIEW or SEND intent, resolves
 * it to a local path, and plays it with MyMusicPlayer driven by a seek bar. An mp4 is first
 * demuxed to an mp3 in the app's external files directory, and then takes the same path as a
 * shared audio file. Tapping the extract button checks file size, login, VIP state and a per-phone
 * free counter in DBHelper, then uploads the audio as a multipart POST. The JSON reply fills the
 * result text, and on a background thread the word timings are grouped into timed LrcRow lines.
 * The record is then stored, and the id it gets (addedId) is what the next button opens.
 * audioFilePath is the shared state: onCreate or a successful demux sets it, and the player, the
 * size check and the upload read it.
 */
package com.quasarix.wenantiqu.activity.audio;

import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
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
import com.quasarix.wenantiqu.activity.video.UriUtils;
import com.quasarix.wenantiqu.util.CommonUtil;
import com.quasarix.wenantiqu.util.FileSizeUtil;
import com.quasarix.wenantiqu.util.SharedPreferencesSettings;
import com.quasarix.wenantiqu.util.StatusBarCompat;
import com.quasarix.wenantiqu.util.TimeUtils;
import com.quasarix.wenantiqu.util.entity.Audio2TextBean;
import com.quasarix.wenantiqu.util.entity.LrcRow;
import com.quasarix.wenantiqu.util.local.DBHelper;
import com.quasarix.wenantiqu.widgets.DialogMaker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the click handler for every tappable view and as the player's listener, so prepare,
 * completion and error events from MyMusicPlayer come back to this activity.
 */
public class FromShareActivity extends BaseActivity implements View.OnClickListener, MyMusicPlayer.OnMyPreparedListener {
    private ImageView iv_back, iv_player;
    private TextView tv_title, tv_start, tv_end, tv_txt, tv_audio2txt;
    private LinearLayout ll_start_audio2txt;
    LinearLayout ll_go_next;
    private RelativeLayout rl_result;
    private Button btn_copy;
    private SeekBar seek_bar;
    /**
     * Stays null until updatePlayerShow runs, so any call made before a file is accepted throws,
     * and those callers catch the exception.
     */
    private MyMusicPlayer mMyMusicPlayer;
    SharedPreferencesSettings sps;
    /**
     * Set only when the shared type starts with "video/". Starts empty, but UriUtils may return
     * null, and onCreate checks for that.
     */
    private String videoFilePath = "";
    /**
     * Path that is played and uploaded. It comes straight from the share for audio, or from the
     * demuxer output for video.
     */
    private String audioFilePath = "";
    DBHelper dbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_from_share);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.main_bg));
        StatusBarCompat.changeToLightStatusBar(this);
        dbHelper = new DBHelper(FromShareActivity.this);
        sps = new SharedPreferencesSettings(this);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        tv_txt = findViewById(R.id.tv_txt);
        btn_copy = findViewById(R.id.btn_copy);
        btn_copy.setOnClickListener(this);
        iv_player = findViewById(R.id.iv_player);
        iv_player.setOnClickListener(this);
        seek_bar = findViewById(R.id.seek_bar);
        tv_start = findViewById(R.id.tv_start);
        tv_end = findViewById(R.id.tv_end);
        tv_audio2txt = findViewById(R.id.tv_audio2txt);
        tv_audio2txt.setOnClickListener(this);
        ll_start_audio2txt = findViewById(R.id.ll_start_audio2txt);
        ll_start_audio2txt.setVisibility(View.VISIBLE);
        ll_start_audio2txt.setOnClickListener(this);
        rl_result = findViewById(R.id.rl_result);
        rl_result.setVisibility(View.GONE);
        ll_go_next = findViewById(R.id.ll_go_next);
        ll_go_next.setOnClickListener(this);


        // The share is read in two passes: ACTION_VIEW carries the file in getData(), and
        // ACTION_SEND carries it in EXTRA_STREAM. Both store the uri in audioUri, even for video,
        // because the checks below only test it for null.
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        Uri audioUri = null;
        // The type null check comes before startsWith, because a VIEW intent with no MIME type
        // would otherwise throw.
        if (Intent.ACTION_VIEW.equals(action) && type != null) {
            //查看Intent是否是ACTION_VIEW类型的Intent，然后根据type查看是什么类型的文件的分享
            audioUri = intent.getData();
            if (audioUri != null) {
                if (type.startsWith("audio/")) {
                    // 处理音频文件
                    audioFilePath = UriUtils.getFileFromUri(this, audioUri);
                } else if (type.startsWith("video/")) {
                    // 处理视频文件
                    videoFilePath = UriUtils.getFileFromUri(this, audioUri);
                }
            }
        }

        if (Intent.ACTION_SEND.equals(action) && type != null) {
            //查看Intent是否有ACTION_SEND类型的Intent，然后根据type查看是什么类型的文件的分享
            if (type.startsWith("audio/")) {
                // 处理音频文件
                audioUri = (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
                // A SEND without a stream extra leaves the page blank with no dialog, because
                // onCreate just returns.
                if (audioUri == null) {
                    return;
                }
                audioFilePath = UriUtils.getFileFromUri(this, audioUri);
            } else if (type.startsWith("video/")) {
                // 处理视频文件
                audioUri = (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
                if (audioUri == null) {
                    return;
                }
                videoFilePath = UriUtils.getFileFromUri(this, audioUri);
            } else if (type.startsWith("*/")) {
            }
        }
        if (audioUri == null) {
            return;
        }
        // type cannot be null here: audioUri is only non-null after a branch that already checked
        // type != null.
        if (type.startsWith("audio/")) {
            if (audioFilePath == null) {
                return;
            }
            // The check looks only at the lowercased end of the path, so "/x/Song.MP3" passes and
            // "/x/song.flac" brings up the dialog that closes the page. No container check is made
            // beyond the suffix.
            if (!audioFilePath.toLowerCase().endsWith("aac")
                    && !audioFilePath.toLowerCase().endsWith("mp3")
                    && !audioFilePath.toLowerCase().endsWith("wav")
                    && !audioFilePath.toLowerCase().endsWith("pcm")
                    && !audioFilePath.toLowerCase().endsWith("m4a")
                    && !audioFilePath.toLowerCase().endsWith("amr")
            ) {
                showClosePageDialog(getString(R.string.support_file_format));
            } else {
                // Only accepted audio reaches the player. A rejected file never creates
                // mMyMusicPlayer.
                tv_title.setText(getNameByFile(audioFilePath));
                updatePlayerShow();
            }
        } else if (type.startsWith("video/")) {
            if (videoFilePath == null) {
                return;
            }
            // Video is limited to the mp4 suffix, using the same lowercase suffix test.
            if (!videoFilePath.toLowerCase().endsWith("mp4")) {
                showClosePageDialog(getString(R.string.support_file_format));
            } else {
                // For video, the title and player are set up later, in the demux success callback,
                // not here.
                video2Audio();
            }
        }

    }

    /**
     * The dialog cannot be cancelled, and its single button finishes the activity, so the user
     * cannot stay on a page that holds an unusable file.
     */
    public void showClosePageDialog(String title) {
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
        normalDialog.setTitle("提示");
        normalDialog.setMessage(title);
        normalDialog.setCancelable(false);
        normalDialog.setPositiveButton("关闭页面",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
        normalDialog.show();

    }

    /**
     * Opens a non-cancelable progress dialog that this method only dismisses on failure. On
     * success it stays up until the player reports onMyPrepared, onInitPlayerFailure or
     * onPlayError.
     */
    public void video2Audio() {
        DialogMaker.showProgressDialog(this, "处理中..", false);
        // Output goes under the app-specific external files directory. The EpMedia folder is
        // created on first use, because the demuxer writes into it directly.
        String filePath = getExternalFilesDir(null).getAbsolutePath() + "/EpMedia/";
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        // A millisecond timestamp prefix gives each conversion a new file name, for example
        // "<millis>out.mp3", so repeated shares do not overwrite each other.
        String path = filePath + System.currentTimeMillis() + "out.mp3";
        // EpEditor calls back on its own thread, so every callback posts to runOnUiThread before
        // touching views or the dialog.
        EpEditor.demuxer(videoFilePath, path, EpEditor.Format.MP3, new OnEditorListener() {
            @Override
            public void onSuccess() {
                // Handle success
                audioFilePath = path;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_title.setText(getNameByFile(audioFilePath));
                        updatePlayerShow();
                    }
                });
            }

            @Override
            public void onFailure() {
                // Handle failure
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogMaker.dismissProgressDialog();
                        showClosePageDialog("处理失败");
                    }
                });
            }

            @Override
            public void onProgress(float progress) {
                //Handle progress
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only a value in 0..1 is treated as a fraction. For example, 0.37 becomes
                        // (int)(37.0) = 37 and shows "处理中..37%", while anything above 1 shows 0%.
                        if (progress > 1) {
                            DialogMaker.updateLoadingMessage("处理中..0%");
                        } else {
                            int i = (int) (progress * 100);
                            DialogMaker.updateLoadingMessage("处理中.." + i + "%");
                        }
                    }
                });
            }
        });
    }

    /**
     * Token, VIP state and phone are read fresh on every tap, so a login or payment done in
     * another activity takes effect as soon as the user comes back.
     */
    @Override
    public void onClick(View v) {
        // 每次点击都读取最新的登录和VIP状态
        String tokenid = sps.getPreferenceValue("tokenid", "");
        String vipState = sps.getPreferenceValue("vipState", "");
        String userPhone = sps.getPreferenceValue("userPhone", "");
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Copying needs a token and a phone number. When ZZApplication.isShowAd is set, it
            // also needs vipState "1". Otherwise any logged-in user can copy.
            case R.id.btn_copy:
                if (!TextUtils.isEmpty(tokenid) && !TextUtils.isEmpty(userPhone)) {
                    if (ZZApplication.isShowAd) {
                        if ("1".equals(vipState.trim())) {
                            String content = tv_txt.getText().toString().trim();
                            if (TextUtils.isEmpty(content)) {
                                content = "";
                            }
                            // The trimmed result text goes to the system clipboard as plain text
                            // under the label "Label". An empty result copies an empty string.
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("Label", content);
                            clipboard.setPrimaryClip(clip);
                            Toast.makeText(FromShareActivity.this, "复制成功", Toast.LENGTH_LONG).show();
                        } else {
                            showNormalDialog2("开通VIP会员，解锁功能");
                        }
                    } else {
                        String content = tv_txt.getText().toString().trim();
                        if (TextUtils.isEmpty(content)) {
                            content = "";
                        }
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("Label", content);
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(FromShareActivity.this, "复制成功", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Intent intent = new Intent(FromShareActivity.this, LoginMainActivity.class);
                    startActivity(intent);
                }
                break;
            // The container and the link both start extraction from audioFilePath.
            case R.id.ll_start_audio2txt:
            case R.id.tv_audio2txt:
                // 文件大小限制
                double fileOrFilesSize = FileSizeUtil.getFileOrFilesSize(audioFilePath, FileSizeUtil.SIZETYPE_MB);
                if (fileOrFilesSize > 100) {
                    DialogMaker.dismissProgressDialog();
                    Toast.makeText(this, "超过文件大小限制", Toast.LENGTH_SHORT).show();
                    break;
                }
                // With isShowAd on, non-VIP users get a counter per phone in DBHelper. Counts 0
                // and 1 are raised to 1 and 2 before uploading, and a count of 2 opens the VIP
                // dialog. A phone not yet in the table is inserted and uploads without the counter
                // changing on that tap.
                if (ZZApplication.isShowAd) {
                    if (!TextUtils.isEmpty(tokenid)
                            && !TextUtils.isEmpty(userPhone)
                    ) {
                        if (dbHelper.isExists(userPhone)) {
                            String count3 = dbHelper.getCount3(userPhone);
                            // getCount3 returns a string, so a non-numeric stored value would make
                            // parseInt throw out of the click handler.
                            int count = Integer.parseInt(count3) + 0;
                            if ("1".equals(vipState.trim())) {
                                DialogMaker.showProgressDialog(FromShareActivity.this, "处理中...", false);
                                startUploadImageFile(audioFilePath);
                            } else {
                                if (count >= 2) {
                                    showNormalDialog2("免费次数已经使用完，解锁会员可享受无限次数");
                                    return;
                                } else {
                                    // The counter goes up when the user taps, before the upload
                                    // result is known, so a failed request still uses a try.
                                    dbHelper.updateRemark3(userPhone, String.valueOf(count + 1));
                                    DialogMaker.showProgressDialog(FromShareActivity.this, "处理中...", false);
                                    startUploadImageFile(audioFilePath);
                                }
                            }
                        } else {
                            dbHelper.insert(userPhone);
                            DialogMaker.showProgressDialog(FromShareActivity.this, "处理中...", false);
                            startUploadImageFile(audioFilePath);
                        }
                    } else {
                        Intent intent = new Intent(FromShareActivity.this, LoginMainActivity.class);
                        startActivity(intent);
                    }
                } else {
                    // With isShowAd off, logging in is the only requirement: there is no VIP or
                    // counter check.
                    if (!TextUtils.isEmpty(tokenid)
                            && !TextUtils.isEmpty(userPhone)
                    ) {
                        DialogMaker.showProgressDialog(FromShareActivity.this, "处理中...", false);
                        startUploadImageFile(audioFilePath);
                    } else {
                        Intent intent = new Intent(FromShareActivity.this, LoginMainActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.iv_player:
                // isPlaying and the icon flip before the player call. If the player is not ready
                // or still null, the exception is only printed and the icon still changes.
                if (isPlaying) {
                    isPlaying = false;
                    iv_player.setImageResource(R.drawable.ic_start_play);

                    try {
                        mMyMusicPlayer.Pause();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    isPlaying = true;
                    iv_player.setImageResource(R.drawable.ic_stop_play);

                    try {
                        mMyMusicPlayer.Play();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Opens the saved record by addedId. The button only becomes visible after insertWenAn
            // has set that id, but it is still -1 if nothing has been saved.
            case R.id.ll_go_next:
                if (!TextUtils.isEmpty(tokenid)
                        && !TextUtils.isEmpty(userPhone)) {
                    Intent intent = new Intent(FromShareActivity.this, WenAnHistoryDetailActivity.class);
                    intent.putExtra("obj", dbHelper.findById(addedId));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(FromShareActivity.this, LoginMainActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * The positive button goes to VipPayActivity. The empty negative handler relies on the dialog
     * closing itself when a button is pressed.
     */
    private void showNormalDialog2(String title) {
        final AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
        normalDialog.setTitle("提示");
        normalDialog.setMessage(title);
        normalDialog.setCancelable(false);
        normalDialog.setPositiveButton("去开通",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(FromShareActivity.this, VipPayActivity.class);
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
        normalDialog.show();
    }

    /**
     * Shared between the play button and onCompletion, which resets it when playback ends.
     */
    boolean isPlaying = false;

    /**
     * 上传音频文件到服务器进行文字识别
     */
    public void startUploadImageFile(String filePath) {
        // The file goes in as the multipart field "file", with the stored token sent unchanged in
        // the Authorization header. An empty token sends an empty header.
        RequestParams params = new RequestParams();
        File file1 = new File(filePath);
        params.addBodyParameter("file", file1);
        params.setHeader("Authorization", sps.getPreferenceValue("tokenid", ""));

        //超时3600秒
        HttpUtils httpUtils = new HttpUtils(3600 * 1000);
        httpUtils.send(
                HttpRequest.HttpMethod.POST,//发出一个post请求
                "http://service.example:8099/video/flashRecognizer2",//地址
                params,//请求参数，包含上传的文件
                new RequestCallBack<String>() {//回调接口

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // The dialog is dismissed before parsing, so every branch below, including
                        // the catch, leaves it closed.
                        DialogMaker.dismissProgressDialog();
                        try {
                            Log.e("xxx", "responseInfo.result===>" + responseInfo.result);

                            // 初始化JSON对象
                            JSONObject jsonObject = new JSONObject(responseInfo.result);

                            // 获取返回码和消息
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            // In a 200 reply, "data" holds a JSON string, not an object, so it is
                            // parsed a second time before flash_result is read.
                            if (code == 200) {
                                String data0 = jsonObject.getString("data");
                                JSONObject object = new JSONObject(data0);
                                JSONArray array = object.getJSONArray("flash_result");
                                // Only the first flash_result entry's text is shown. An empty
                                // array throws here and ends in the outer catch with "提取失败".
                                JSONObject object0 = array.getJSONObject(0);
                                String text = object0.getString("text");
                                ll_start_audio2txt.setVisibility(View.GONE);
                                rl_result.setVisibility(View.VISIBLE);
                                tv_txt.setText(text);
                                tv_txt.setMovementMethod(ScrollingMovementMethod.getInstance());
                                // The next button stays hidden when there is no text, or when the
                                // text holds both phrases the service uses for an empty
                                // recognition, so nothing is saved in those cases.
                                if (TextUtils.isEmpty(text)) {
                                    ll_go_next.setVisibility(View.GONE);
                                } else {
                                    if (CommonUtil.containsAllKeywords(text, "识别结果为空", "是否含有语音文字")) {
                                        ll_go_next.setVisibility(View.GONE);
                                    } else {
                                        // Copies the whole reply into beans: channel, sentence
                                        // list with start/end/speaker, and word list with times
                                        // and stable_flag. A missing key throws to the catch
                                        // below.
                                        try {
                                            List<Audio2TextBean.FlashResultBean> flashResultBeans;

                                            flashResultBeans = new ArrayList<>();
                                            for (int j = 0; j < array.length(); j++) {
                                                // 获取音频片段的信息
                                                JSONObject flashResult = array.getJSONObject(j);
                                                Audio2TextBean.FlashResultBean flashResultBean = new Audio2TextBean.FlashResultBean();

                                                int channelId = flashResult.getInt("channel_id");
                                                String flashText = flashResult.getString("text");
                                                flashResultBean.setChannel_id(channelId);
                                                flashResultBean.setText(flashText);


                                                // 获取句子列表及其时间
                                                List<Audio2TextBean.FlashResultBean.SentenceListBean> sentenceListBeans;
                                                sentenceListBeans = new ArrayList<>();

                                                JSONArray sentenceList = flashResult.getJSONArray("sentence_list");
                                                for (int k = 0; k < sentenceList.length(); k++) {
                                                    JSONObject sentence = sentenceList.getJSONObject(k);
                                                    String sentenceText = sentence.getString("text");
                                                    int startTime = sentence.getInt("start_time");
                                                    int endTime = sentence.getInt("end_time");
                                                    int speakerId = sentence.getInt("speaker_id");
                                                    Audio2TextBean.FlashResultBean.SentenceListBean sentenceListBean = new Audio2TextBean.FlashResultBean.SentenceListBean();
                                                    sentenceListBean.setSpeaker_id(speakerId);
                                                    sentenceListBean.setStart_time(startTime);
                                                    sentenceListBean.setEnd_time(endTime);
                                                    sentenceListBean.setText(sentenceText);

                                                    // 获取分词信息
                                                    List<Audio2TextBean.FlashResultBean.SentenceListBean.WordListBean> wordListBeans;
                                                    wordListBeans = new ArrayList<>();

                                                    JSONArray wordList = sentence.getJSONArray("word_list");
                                                    for (int l = 0; l < wordList.length(); l++) {
                                                        JSONObject word = wordList.getJSONObject(l);
                                                        String wordText = word.getString("word");
                                                        int wordStartTime = word.getInt("start_time");
                                                        int wordEndTime = word.getInt("end_time");
                                                        int stableFlag = word.getInt("stable_flag");
                                                        Audio2TextBean.FlashResultBean.SentenceListBean.WordListBean wordListBean = new Audio2TextBean.FlashResultBean.SentenceListBean.WordListBean();
                                                        wordListBean.setWord(wordText);
                                                        wordListBean.setStart_time(wordStartTime);
                                                        wordListBean.setEnd_time(wordEndTime);
                                                        wordListBean.setStable_flag(stableFlag);
                                                        wordListBeans.add(wordListBean);
                                                    }
                                                    sentenceListBean.setWord_list(wordListBeans);

                                                    sentenceListBeans.add(sentenceListBean);
                                                }
                                                flashResultBean.setSentence_list(sentenceListBeans);
                                                flashResultBeans.add(flashResultBean);

                                            }
                                            // On the normal path, saving and showing the next
                                            // button happen later, on the UI thread, once the
                                            // background alignment is done.
                                            getLrcDataToJson(text, flashResultBeans, filePath);
                                        } catch (Exception e) {
                                            String userPhone = sps.getPreferenceValue("userPhone", "");
                                            addedId = dbHelper.insertWenAn(userPhone, text, TimeUtils.getCurrTime());
                                            ll_go_next.setVisibility(View.VISIBLE);
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            } else if (code == 356 || code == 358 || code == 359) {
                                showNormalDialog2(message);
                            } else {
                                DialogMaker.dismissProgressDialog();
                                Toast.makeText(FromShareActivity.this, message, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            DialogMaker.dismissProgressDialog();
                            Toast.makeText(FromShareActivity.this, "提取失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        DialogMaker.dismissProgressDialog();
                        Toast.makeText(FromShareActivity.this, s, Toast.LENGTH_SHORT).show();
                        Log.e("xxx", "NativeSong_GetTextActivity.startUploadImageFile.onFailure s" + s);
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                        super.onLoading(total, current, isUploading);
                        // Upload progress as a percentage, for example 25 of 100 bytes gives 25.
                        // The i > 0 guard skips the 0% update at the start.
                        int i = (int) (((float) current / (float) total) * 100);
                        if (i > 0) {
                            DialogMaker.updateLoadingMessage("文案提取中.." + i + "%");
                            Log.e("xxx", "current/total=" + current + "/" + total);
                        }
                    }
                }
        );
    }


    /**
     * Removes everything from the last dot onward, so "/x/a.b.mp3" gives "a.b". A name without a
     * dot makes lastIndexOf return -1, and substring(0, -1) throws.
     */
    public String getNameByFile(String file1) {
        String fileName = new File(file1).getName();
        return fileName.substring(0, fileName.lastIndexOf("."));
    }

    /**
     * Each call builds a new player with this activity as its listener. onMyPrepared later fills
     * the time labels and closes the progress dialog.
     */
    public void updatePlayerShow() {
        mMyMusicPlayer = new MyMusicPlayer(FromShareActivity.this, audioFilePath, seek_bar, this);
        seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Labels are refreshed from the player's own position, not from the bar's progress
                // value. Both millisecond values are divided by 1000 because calculateTime is
                // given seconds.
                int maxtime = mMyMusicPlayer.getDuration() / 1000;
                int mCurrentTime = mMyMusicPlayer.getCurrentPosition();
                tv_start.setText(mMyMusicPlayer.calculateTime(mCurrentTime / 1000));
                tv_end.setText(mMyMusicPlayer.calculateTime(maxtime));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // setSeekbarChaning brackets the drag: true when touch starts, false just before
                // the seek.
                mMyMusicPlayer.setSeekbarChaning(true);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mMyMusicPlayer.setSeekbarChaning(false);
                // The player is moved to the bar position where the drag ended, and the start
                // label is refreshed with formattime, which is given the raw position, not
                // seconds.
                mMyMusicPlayer.setSeekto(seekBar.getProgress());
                tv_start.setText(mMyMusicPlayer.formattime(mMyMusicPlayer.getCurrentPosition()));
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Wrapped in a try because the player is never created when the file was rejected or the
        // demux failed.
        try {
            mMyMusicPlayer.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onMyPrepared() {
        DialogMaker.dismissProgressDialog();
        tv_end.setText(mMyMusicPlayer.calculateTime(mMyMusicPlayer.getDuration() / 1000));
        tv_start.setText(mMyMusicPlayer.calculateTime(mMyMusicPlayer.getCurrentPosition() / 1000));
    }

    @Override
    public void onCompletion() {
        isPlaying = false;
        iv_player.setImageResource(R.drawable.ic_start_play);
        try {
            mMyMusicPlayer.Pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            mMyMusicPlayer.setSeekto(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInitPlayerFailure() {
        DialogMaker.dismissProgressDialog();
    }

    @Override
    public void onPlayError() {
        DialogMaker.dismissProgressDialog();
    }

    /**
     * Id of the last record saved by insertWenAn. It stays -1 until a save happens, and the next
     * button passes it to findById.
     */
    long addedId = -1;

    /**
     * 按中文标点将每个句子拆成段落，用分词的时间为段落生成带时间轴的歌词行，
     * 然后把识别文本（及歌词行和音频路径）保存到数据库
     *
     * @param finalResult      识别出的完整文本
     * @param flashResultBeans 识别结果
     * @param audioPath        音频文件路径
     */
    private void getLrcDataToJson(String finalResult, List<Audio2TextBean.FlashResultBean> flashResultBeans, String audioPath) {
        // 定义一个正则表达式模式，用于匹配中文标点符号
        Pattern pattern = Pattern.compile("([，。！？；：])");
        // The alignment runs on a plain thread. rows is filled only there, and is read on the UI
        // thread only after the loop has finished.
        new Thread(() -> {
            List<LrcRow> rows = new ArrayList<>();
            try {
                for (int i = 0; i < flashResultBeans.size(); i++) {
                    // 遍历所有的flashResultBeans，获取其中的句子列表
                    List<Audio2TextBean.FlashResultBean.SentenceListBean> sentenceListBeans = flashResultBeans.get(i).getSentence_list();
                    // 遍历所有句子列表
                    for (int j = 0; j < sentenceListBeans.size(); j++) {
                        // 获取当前句子的信息
                        Audio2TextBean.FlashResultBean.SentenceListBean sentenceListBean = sentenceListBeans.get(j);
                        String wenan = sentenceListBean.getText();
                        // Word times are added to this sentence start, so they are treated as
                        // offsets inside the sentence, for example 1200 + 300 gives a row starting
                        // at 1500.
                        long startTime0 = sentenceListBean.getStart_time();

                        // 使用分句符号将句子拆分为多个部分，
                        List<String> segments = new ArrayList<>();
                        // For example, "你好，世界。" splits into ["你好，", "世界。"], and "你好，世界" into
                        // ["你好，", "世界"], with the trailing piece that has no mark added below.
                        Matcher matcher = pattern.matcher(wenan);
                        int startIndex = 0;
                        while (matcher.find()) {
                            int endIndex = matcher.end();
                            segments.add(wenan.substring(startIndex, endIndex));
                            startIndex = endIndex;
                        }
                        // 将最后一部分（如果存在）添加到segment
                        if (startIndex < wenan.length()) {
                            segments.add(wenan.substring(startIndex));
                        }

                        // 遍历每个句子的wordListBeans
                        List<Audio2TextBean.FlashResultBean.SentenceListBean.WordListBean> wordListBeans = sentenceListBean.getWord_list();
                        int segmentIndex = 0;
                        int wordIndex = 0;
                        // 遍历整个句子，段落内对上字
                        while (segmentIndex < segments.size()) {
                            String segment = "";
                            int wordCount = 0;
                            int found = 0; // 是否找到段落
                            int segmentCount = 0; // 本行占用的段落数
                            // Holds where the next row's words start. It only moves on a match, so
                            // a failed pass leaves wordIndex where it was.
                            int newWordIndex = wordIndex; // 临时词索引，为段落后界
                            long start_time = -1, end_time = -1;
                            // 遍历段落
                            for (int k = 0; k < segments.size() - segmentIndex; k++) {
                                segment += segments.get(segmentIndex + k); // 当前段落
                                String noSymbolSegment = segment.replaceAll("[，。！？；：]", "");
                                // 段落不空
                                if (!noSymbolSegment.isEmpty()) {
                                    String wordConnect = "";
                                    // 遍历词
                                    for (wordCount = 0; wordIndex + wordCount < wordListBeans.size(); wordCount++) {
                                        Audio2TextBean.FlashResultBean.SentenceListBean.WordListBean wordListBean = wordListBeans.get(wordIndex + wordCount);
                                        wordConnect += wordListBean.getWord();
                                        // 取词对齐段落结尾
                                        if (wordCount == 0) {
                                            start_time = wordListBean.getStart_time(); // 记录词起点
                                        }
                                        end_time = wordListBean.getEnd_time(); // 记录词后界
                                        // 词字对齐段落
                                        if (wordConnect.equals(noSymbolSegment)) {
                                            found = 1; // 找到段落了！
                                            segmentCount = k + 1;
                                            newWordIndex = wordIndex + wordCount + 1; // 更新新词索引后界
                                            break;
                                        }
                                        // 超出段落，搜不到
                                        else if (wordConnect.length() > noSymbolSegment.length()) {
                                            break;
                                        }
                                    }
                                    // 找到段落，提前退出循环
                                    if (found == 1) {
                                        break;
                                    }
                                } else {
                                    // A piece that is only punctuation, such as a lone "。", adds
                                    // to the count. When a later piece matches, segmentCount is
                                    // replaced by k + 1, so the punctuation-only piece is still
                                    // skipped along with the matched text.
                                    segmentCount += 1;
                                }
                            }
                            if (found == 1) {
                                // The row's text keeps its punctuation, while the match was made
                                // on the stripped form.
                                rows.add(new LrcRow(startTime0 + start_time, startTime0 + end_time, segment));
                                segmentIndex += segmentCount; // 更新段落列索引后界
                                wordIndex = newWordIndex; // 更新词列索引后界
                            } else {
                                // When no combination lines up, only the single piece is written,
                                // with times 0 and 0. Word position is kept, so the next piece
                                // tries again from the same word.
                                rows.add(new LrcRow(0, 0, segments.get(segmentIndex)));
                                segmentIndex++; // 检查下一个后备段落，防止错过有效段落
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // An exception stops the loops early, but the rows built so far are kept and still
                // saved below.
                Log.e("xxx", e.getLocalizedMessage());
            }
            // The insert runs on the UI thread. With no rows, only the text is stored. Otherwise
            // the string form of the row list and the uploaded audio path are stored with it. The
            // next button is shown only after addedId is set.
            runOnUiThread(() -> {
                String userPhone = sps.getPreferenceValue("userPhone", "");
                if (rows.isEmpty()) {
                    addedId = dbHelper.insertWenAn(userPhone, finalResult, TimeUtils.getCurrTime());
                } else {
                    addedId = dbHelper.insertWenAn(userPhone, finalResult, TimeUtils.getCurrTime(), rows.toString(), audioPath);
                }
                ll_go_next.setVisibility(View.VISIBLE);
            });
        }).start();
    }
}
