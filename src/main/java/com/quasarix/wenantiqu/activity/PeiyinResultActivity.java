/*
 * Shows one finished voiceover job and lets the user play it, copy its audio URL or save its MP3.
 * onCreate reads a history id from the intent, shows a loading dialog and sends request code 53.
 * onSuccessHttp parses the reply into obj, and updateUIShow renders its text and builds a
 * MyMusicPlayer tied to the seek bar, whose callbacks fill the time labels. Copy and save go
 * through doCheckVip, then dealLogic. Saving asks for storage permission, downloads the MP3,
 * copies it on a worker thread into the public Music folder and hands it to the media scanner. obj
 * and mMyMusicPlayer stay null until a query succeeds, so later paths check obj or catch
 * exceptions.
 */
package com.quasarix.wenantiqu.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.ZZApplication;
import com.quasarix.wenantiqu.activity.audio.MyMusicPlayer;
import com.quasarix.wenantiqu.util.PreventDoubleClickUtil;
import com.quasarix.wenantiqu.util.SharedPreferencesSettings;
import com.quasarix.wenantiqu.util.StatusBarCompat;
import com.quasarix.wenantiqu.util.TimeUtils;
import com.quasarix.wenantiqu.util.entity.HistoryPeiYinEntity;
import com.quasarix.wenantiqu.util.http.download.DownLoadCallback;
import com.quasarix.wenantiqu.util.http.download.DownloadManager;
import com.quasarix.wenantiqu.widgets.DialogMaker;
import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionHelper;
import com.zyq.easypermission.EasyPermissionResult;
import com.zyq.easypermission.bean.PermissionAlertInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Registers itself as click listener, player listener and HTTP listener, so every callback below
 * arrives on this one instance.
 */
public class PeiyinResultActivity extends BaseActivity implements View.OnClickListener, MyMusicPlayer.OnMyPreparedListener, BaseActivity.HttpRequestListener {
    private ImageView iv_left;
    private RelativeLayout rl_left_back;
    private TextView tv_base_title;
    private ImageView iv_player;
    private TextView tv_show_content;
    private SeekBar seek_bar;
    private SharedPreferencesSettings sps;
    private Button btn_copy, btn_save;
    /**
     * True while the play icon shows the stop image; flipped by the play button and reset by
     * onCompletion, so the first tap always calls Play.
     */
    boolean isPlaying = false;
    /**
     * Replaced in onCreate by the intent extra, which is null when the caller did not supply one,
     * and sent as history_id.
     */
    private String historyId = "";
    private TextView tv_start, tv_end;
    /**
     * Null until a code-200 reply has been fully parsed; the save and URL-copy actions do nothing
     * while it is null.
     */
    private HistoryPeiYinEntity obj = null;
    /**
     * Built in updateUIShow only, so it is null before a successful query.
     */
    private MyMusicPlayer mMyMusicPlayer;
    /**
     * Horizontal download dialog, rebuilt on each passPermissons call and shown only once progress
     * arrives.
     */
    private ProgressDialog mProgressDialog;
    private String mp3Url = "";
    /**
     * Main-thread handler that lets the background copy thread hand the media scan and result
     * dialog back to the UI thread.
     */
    private Handler mainHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_peiyin_result);
        StatusBarCompat.setStatusBarColor(PeiyinResultActivity.this, getResources().getColor(R.color.de_title_bg));
        sps = new SharedPreferencesSettings(this);
        historyId = getIntent().getStringExtra("historyId");

        tv_base_title = findViewById(R.id.tv_base_title);
        iv_left = findViewById(R.id.iv_left);
        iv_left.setOnClickListener(this);
        rl_left_back = findViewById(R.id.rl_left_back);
        rl_left_back.setOnClickListener(this);
        tv_show_content = findViewById(R.id.tv_show_content);
        iv_player = findViewById(R.id.iv_player);
        iv_player.setOnClickListener(this);
        seek_bar = (SeekBar) findViewById(R.id.seek_bar);
        tv_start = findViewById(R.id.tv_start);
        tv_end = findViewById(R.id.tv_end);
        btn_save = findViewById(R.id.btn_save);
        btn_save.setOnClickListener(this);
        btn_copy = findViewById(R.id.btn_copy);
        btn_save = findViewById(R.id.btn_save);

        btn_copy.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        // Created before getData so it exists before any download or copy can post to it.
        mainHandler = new Handler(Looper.getMainLooper());

        // Stays up until an HTTP callback or the player's prepare or failure callback dismisses
        // it.
        DialogMaker.showProgressDialog(this, getResources().getString(R.string.text_load), false);
        getData();
    }

    /**
     * Does nothing while obj is null. Known pause markers become readable labels, e.g. "#!500ms#"
     * becomes a half-second pause label. Any other marker stays as raw text. Each call builds a
     * new player.
     */
    public void updateUIShow() {
        if (obj != null) {
            String content = obj.getMakeContent().replace("#!200ms#", "[停顿0.2秒]").replace("#!500ms#", "[停顿0.5秒]")
                    .replace("#!1000ms#", "[停顿1.0秒]").replace("#!2000ms#", "[停顿2.0秒]").replace("#!2500ms#", "[停顿2.5秒]");
            tv_show_content.setText(content);
            tv_show_content.setMovementMethod(ScrollingMovementMethod.getInstance());
            // Passing this as listener routes onMyPrepared, onCompletion and the failure callbacks
            // back to this activity.
            mMyMusicPlayer = new MyMusicPlayer(PeiyinResultActivity.this, obj.getResultAudioUrl(), seek_bar, this);
            seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Runs for user drags and player-driven updates alike. Both positions are
                    // turned into whole seconds before formatting, e.g. 95000 ms becomes 95.
                    int duration = mMyMusicPlayer.getDuration() / 1000;// 歌曲总时间秒数
                    int currentPostion = mMyMusicPlayer.getCurrentPosition();
                    tv_start.setText(mMyMusicPlayer.calculateTime(currentPostion / 1000));
                    tv_end.setText(mMyMusicPlayer.calculateTime(duration));
                }

                // The flag is set while the thumb is held and cleared on release, just before the
                // seek.
                public void onStartTrackingTouch(SeekBar seekBar) {
                    mMyMusicPlayer.setSeekbarChaning(true);
                }

                public void onStopTrackingTouch(SeekBar seekBar) {
                    mMyMusicPlayer.setSeekbarChaning(false);
                    // Seeks to the bar's progress, then formattime takes the position in
                    // milliseconds directly, unlike the other labels, which pass seconds to
                    // calculateTime.
                    mMyMusicPlayer.setSeekto(seekBar.getProgress());
                    tv_start.setText(mMyMusicPlayer.formattime(mMyMusicPlayer.getCurrentPosition()));
                }
            });

        }
    }


    @Override
    public void onSuccessHttp(int requestCode, String response) {
        // Dismissed for every non-error reply, before the code is checked.
        DialogMaker.dismissProgressDialog();
        if (response != null) {
            // Only request code 53, the query sent by getData, is handled here.
            if (requestCode == 53) {
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    // The code is compared as a string. Any other value leaves obj null and the
                    // screen empty.
                    if ("200".equals(code)) {
                        JSONObject data = json.getJSONObject("data");
                        // Each getString throws if its key is missing. The catch then ends the
                        // parse before obj is assigned. isEnable uses optInt and falls back to 0.
                        int id = data.getInt("id");//配音历史ID
                        String zhuboId = data.getString("zhuboId");//主播ID
                        String resultAudioUrl = data.getString("resultAudioUrl");//MP3格式的成品配音结果文件
                        String makeSpeed = data.getString("makeSpeed");//配音速度
                        String makeVolume = data.getString("makeVolume");//配音音量
                        String makeIntonation = data.getString("makeIntonation");//音调
                        String makeMusicUrl = data.getString("makeMusicUrl");//配音含的音乐曲目
                        String userId = data.getString("userId");//用户ID
                        String userPhone = data.getString("userPhone");//手机号
                        int isEnable = data.optInt("isEnable");
                        String remark = data.getString("remark");//配音服务错误信息，非空时提示出错
                        String reserve = data.getString("reserve");
                        String makeMusicVolume = data.getString("makeMusicVolume");//背景音乐音量
                        String makeContent = data.getString("makeContent");//配音正文内容
                        String createTime = data.getString("createTime");//创建时间
                        // The raw timestamp is converted to a date string by TimeUtils before it
                        // is stored.
                        createTime = TimeUtils.timeStamp2Date(createTime, null);
                        obj = new HistoryPeiYinEntity();
                        obj.setId(id);
                        obj.setResultAudioUrl(resultAudioUrl);
                        obj.setMakeSpeed(makeSpeed);
                        obj.setZhuboId(zhuboId);
                        obj.setMakeVolume(makeVolume);
                        obj.setMakeIntonation(makeIntonation);
                        obj.setMakeMusicUrl(makeMusicUrl);
                        obj.setUserId(userId);
                        obj.setUserPhone(userPhone);
                        obj.setIsEnable(isEnable);
                        obj.setRemark(remark);
                        obj.setReserve(reserve);
                        obj.setMakeMusicVolume(makeMusicVolume);
                        obj.setMakeContent(makeContent);
                        obj.setCreateTime(createTime);
                        // The text and player are built before remark is checked, so the player is
                        // created even for a failed job.
                        updateUIShow();
                        // A non-empty remark marks a failed job. The dialog's only button closes
                        // the activity.
                        if(!TextUtils.isEmpty(remark)){
                            DialogMaker.dismissProgressDialog();
                            showErrorDialog("遇到了问题，请检查配音内容是否含有特殊字符，再重试！");
                        }
                    } else {
                        DialogMaker.dismissProgressDialog();
                    }
                } catch (Exception e) {
                    DialogMaker.dismissProgressDialog();
                    e.printStackTrace();

                }
            }
        }
    }

    @Override
    public void onErrorHttp(int requestCode, int errorCode) {
        // Handles every request code the same way. The activity stays open with no content and no
        // player.
        DialogMaker.dismissProgressDialog();
        Toast.makeText(PeiyinResultActivity.this, getResources().getString(R.string.network_is_not_available), Toast.LENGTH_SHORT).show();

    }

    /**
     * Not cancelable, so the only way out is the button, which finishes the activity.
     */
    private void showErrorDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("提示");
        builder.setMessage(msg);
        builder.setPositiveButton("好的", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                finish();
            }
        });
        builder.show();
    }

    /**
     * Sends the id under request code 53, the code onSuccessHttp filters on, and registers this
     * activity as the listener.
     */
    public void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("history_id", historyId);
        request(53, map, "http://api.example:8099/peiyin/PeiYinMakeQueryById");
        setListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
            case R.id.rl_left_back:
                finish();
                break;
            case R.id.iv_player:
                // Player taps pass through their own double-click guard before the state flips.
                if (PreventDoubleClickUtil.noDoubleClickPlayer()) {
                    // The flag and icon change before the player call, so they change even when
                    // that call throws, for example while the player is still null.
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
                }
                break;
            // The copy button runs case 3, which copies the audio URL. The save button runs case
            // 2, the download.
            case R.id.btn_copy:
                if (PreventDoubleClickUtil.noDoubleClick()) {
                    doCheckVip(3);
                }
                break;
            case R.id.btn_save:
                if (PreventDoubleClickUtil.noDoubleClick()) {
                    doCheckVip(2);
                }
                break;
        }
    }

    /**
     * Informational only; its button just closes the dialog.
     */
    private void showTipsDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("提示");
        builder.setMessage(msg);
        builder.setNegativeButton("好的", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    @Override
    protected void onDestroy() {
        // Releases the player when the activity is destroyed. It is null if the query never
        // succeeded, and the resulting exception is caught.
        try {
            //activity销毁时停止播放，释放资源
            mMyMusicPlayer.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }


    /**
     * Both labels get whole seconds, e.g. a 125000 ms track passes 125 to calculateTime.
     */
    @Override
    public void onMyPrepared() {
        DialogMaker.dismissProgressDialog();
        tv_end.setText(mMyMusicPlayer.calculateTime(mMyMusicPlayer.getDuration() / 1000));
        tv_start.setText(mMyMusicPlayer.calculateTime(mMyMusicPlayer.getCurrentPosition() / 1000));
    }

    /**
     * Resets the flag and icon and pauses, so the next tap on the play button calls Play again.
     */
    @Override
    public void onCompletion() {
        isPlaying = false;
        iv_player.setImageResource(R.drawable.ic_start_play);
        try {
            mMyMusicPlayer.Pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On player failure only the loading dialog is closed; the play button still toggles the flag
     * and icon.
     */
    @Override
    public void onInitPlayerFailure() {
        DialogMaker.dismissProgressDialog();
    }

    @Override
    public void onPlayError() {
        DialogMaker.dismissProgressDialog();
    }

    /**
     * url is the local path reported by the download. The file is copied to a new name in the
     * Music folder, or a toast is shown if it is missing.
     */
    public void saveFile(Context context, String url) {
        File fileExt = new File(url);
        if (fileExt.exists()) {
            File destinationPath = createMusicFile();
            copyFileToDirectory(fileExt, destinationPath);
        } else {
            Toast.makeText(context, "文件不存在", Toast.LENGTH_SHORT).show();
        }
    }

    //公有的Music目录下sptq文件夹中以当前时间命名的mp3文件    /storage/emulated/0/Music/sptq
    public File createMusicFile() {
        // Builds the sptq folder under the public Music directory and creates it if absent; the
        // mkdirs result is not checked.
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).getAbsolutePath() + "/" + "sptq";
        File dir1 = new File(path);
        if (!dir1.exists()) {
            dir1.mkdirs();
        }
        // The 17-digit pattern runs down to milliseconds, so saves made at different milliseconds
        // get different names.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String dateTime = formatter.format(curDate);
        File musicFile = new File(path, dateTime + ".mp3");
        return musicFile;
    }


    /**
     * Copies off the UI thread. try-with-resources closes both streams. The loop stops when read
     * returns -1 at end of file.
     */
    public void copyFileToDirectory(File sourceFileUri, File destinationFileUri) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (
                        FileInputStream fis = new FileInputStream(sourceFileUri);
                        FileOutputStream fos = new FileOutputStream(destinationFileUri)
                ) {
                    byte[] buffer = new byte[1024];
                    int length;
                    while ((length = fis.read(buffer)) > 0) {
                        fos.write(buffer, 0, length);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // On any I/O failure the thread ends here, so no scan and no dialog follow.
                    return;
                }
                // The scan and dialog run on the main thread, because scanFile shows a dialog.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        scanFile(destinationFileUri);
                    }
                });
            }
        }).start();
    }

    /**
     * Asks the media scanner to index the new file so other apps can find it; no MIME type or
     * callback is given. The dialog then names the saved file.
     */
    private void scanFile(File file) {
        MediaScannerConnection.scanFile(PeiyinResultActivity.this, new String[]{file.getAbsolutePath()}, null, null);
        showTipsDialog("处理完成，音频MP3文件保存在:/内部存储/Music/sptq/" + file.getName());
    }

    /**
     * When ZZApplication.isShowAd is false every user gets the action. When it is true, only users
     * for whom isVip returns true get it; others see the membership dialog.
     */
    public void doCheckVip(int mInt) {
        if (ZZApplication.isShowAd) {
            if (!isVip()) {
                showVipDialog("开通会员，畅享VIP权益");
            } else {
                dealLogic(mInt);
            }
        } else {
            dealLogic(mInt);
        }
    }

    /**
     * Cancel just closes. The other button opens VipPayActivity. The action that was asked for is
     * not retried afterwards.
     */
    private void showVipDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setCancelable(false);
        builder.setMessage(msg);
        builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setPositiveButton("充值会员", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent1 = new Intent(PeiyinResultActivity.this, VipPayActivity.class);
                startActivity(intent1);
            }
        });
        builder.show();
    }

    //1复制本页文字
    //2下载配音MP3
    //3复制下载MP3网址
    public void dealLogic(int len) {
        String[] perms = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        // Case 1 copies the displayed text, with pause markers already turned into readable
        // labels; empty text becomes an empty clip.
        if (len == 1) {
            String strContent = tv_show_content.getText().toString().trim();
            if (TextUtils.isEmpty(strContent)) {
                strContent = "";
            }
            //获取剪贴板管理器：
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            //创建普通字符型ClipData
            ClipData mClipData = ClipData.newPlainText("Label", strContent);
            //将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData);
            Toast.makeText(PeiyinResultActivity.this, "复制成功", Toast.LENGTH_LONG).show();
        } else if (len == 2) {
            //Android6.0以上权限申请
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Uses request code 1 and shows the given rationale. Grant leads to
                // passPermissons, while denial only runs the library default. Results reach the
                // library through the two forwarding overrides at the end.
                EasyPermission.build()
                        .setContext(this)
                        .mRequestCode(1)
                        .mPerms("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                        .setAutoOpenAppDetails(true)
                        .mAlertInfo(new PermissionAlertInfo("权限使用说明", "1.配音结果的MP3格式文件需要下载保存到手机本地（共享媒体库）,需要使用权限;\n2.拒绝权限将会影响您功能的正常使用"))
                        .mResult(new EasyPermissionResult() {
                            @Override
                            public void onPermissionsAccess(int requestCode) {
                                super.onPermissionsAccess(requestCode);
                                passPermissons();
                            }

                            @Override
                            public void onPermissionsDismiss(int requestCode, List<String> permissions) {
                                super.onPermissionsDismiss(requestCode, permissions);
                            }
                        }).requestPermission();
            } else {
                // Below Android 6.0, permissions are granted at install time, so the download
                // starts at once.
                passPermissons();
            }
        } else if (len == 3) {
            // With no parsed job there is no URL, and the tap does nothing.
            if (obj != null) {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", obj.getResultAudioUrl());
                cm.setPrimaryClip(mClipData);
                showTipsDialog("配音下载网址已复制，请在浏览器打开");
            }
        }
    }

    /**
     * Returns at once without a parsed job. Otherwise it builds the progress dialog and registers
     * a callback before handing the audio URL to the DownloadManager instance.
     */
    public void passPermissons() {
        if (obj == null) {
            return;
        }
        try {
            // Built here but shown only from onLoading, so nothing appears until the first
            // progress report.
            mProgressDialog = new ProgressDialog(PeiyinResultActivity.this);
            mProgressDialog.setTitle("提示");
            mProgressDialog.setMessage("下载中, 请稍后...");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.setCancelable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DownloadManager manager = DownloadManager.getInstance(PeiyinResultActivity.this);
        manager.setDownLoadCallback(new DownLoadCallback() {
            @Override
            public void onLoading(String path, int bytesWritten, int totalSize) {
                super.onLoading(path, bytesWritten, totalSize);
                Log.e("xxx", "bytesWritten/totalSize="+bytesWritten+"/"+totalSize);
                try {
                    // Max and progress are reset on every report, e.g. 51200 of 204800 bytes fills
                    // a quarter of the bar; show() is called each time as well.
                    mProgressDialog.setMax(totalSize);
                    mProgressDialog.show();
                    mProgressDialog.setIndeterminate(false);
                    mProgressDialog.setProgress(bytesWritten);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(String url, String path) {
                super.onSuccess(url, path);
                Log.e("xxx", "onSuccess="+url+"/"+path);
                try {
                    mProgressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Hands the downloaded local path to saveFile, which copies it into the Music
                // folder.
                saveFile(PeiyinResultActivity.this, path);
            }

            @Override
            public void onFailure(String url, String error_msg) {
                super.onFailure(url, error_msg);
                // The library's error message is shown as is, through the application context.
                Toast.makeText(getApplicationContext(), error_msg, Toast.LENGTH_SHORT).show();

                try {
                    mProgressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        manager.addHandler(obj.getResultAudioUrl());
    }


    /**
     * A missing or empty stored value counts as "0". Only "1" after trimming returns true, e.g. "
     * 1 " is VIP and "2" is not.
     */
    public boolean isVip() {
        String vipState = sps.getPreferenceValue("vipState", "");
        if (TextUtils.isEmpty(vipState)) {
            vipState = "0";
        }
        if ("1".equals(vipState.trim())) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so EasyPermission can finish the request started in dealLogic and call
        // onPermissionsAccess.
        EasyPermissionHelper.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so EasyPermission can handle the return from app settings, opened because
        // setAutoOpenAppDetails is true.
        EasyPermissionHelper.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
