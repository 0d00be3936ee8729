/*
 * Picking a video copies it byte for byte into an "MD5" folder under the app's external files
 * directory, shows its MD5 and plays it. Changing copies that working file again with a trailing
 * "free" box of random bytes, hashes the new file, saves it to the album and plays it. Both jobs
 * run through work, which shows the progress bar, does the file work on a background thread and
 * runs the returned Runnable on the UI thread. videoPath links the two steps: it is set only after
 * a pick succeeds, and changeMd5 requires it.
 */
package com.quasarix.wenantiqu.activity.video;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.ZZApplication;
import com.quasarix.wenantiqu.activity.BaseActivity;
import com.quasarix.wenantiqu.activity.LoginMainActivity;
import com.quasarix.wenantiqu.activity.VipPayActivity;
import com.quasarix.wenantiqu.databinding.ActivityMd5Binding;
import com.quasarix.wenantiqu.util.PreventDoubleClickUtil;
import com.quasarix.wenantiqu.util.SaveUtils;
import com.quasarix.wenantiqu.util.StatusBarCompat;
import com.quasarix.wenantiqu.util.TimeUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * 修改MD5: makes a copy of a video whose MD5 differs (an MP4 "free" box of random bytes after the end
 * of the file, which players skip), saves it to the album and plays it.
 */
public class MD5Activity extends BaseActivity {
    private static final int REQUEST_VIDEO = 1;

    private ActivityMd5Binding binding;
    /**
     * Created on demand by copy's mkdirs.
     */
    private File folder;
    /**
     * Stays "" until a picked video has been copied; changeMd5 refuses to run while it is empty.
     */
    private String videoPath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMd5Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ZZApplication.getInstance().addActivity(this);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.de_title_bg));
        folder = new File(getExternalFilesDir(null), "MD5");
        binding.tvBaseTitle.setText("修改MD5");
        binding.ivLeft.setOnClickListener(v -> finish());
        binding.rlLeftBack.setOnClickListener(v -> finish());
        binding.progressBar.setVisibility(View.GONE);
        binding.selectVideo.setOnClickListener(v -> selectVideo());
        binding.rlTipSelectVideo.setOnClickListener(v -> selectVideo());
        binding.btMd5.setOnClickListener(v -> {
            // Drops rapid repeat taps, so one tap starts one copy.
            if (PreventDoubleClickUtil.noDoubleClick()) {
                changeMd5();
            }
        });
        binding.replay.setOnClickListener(v -> {
            // Replay needs a url, so it only works after play has set one up.
            if (!TextUtils.isEmpty(binding.playerstandard.url)) {
                binding.playerstandard.startVideo();
            }
        });
    }

    private void selectVideo() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, "选择视频"), REQUEST_VIDEO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, cancelled picks and results with no Uri.
        if (requestCode != REQUEST_VIDEO || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        // Timestamped names keep each picked copy as its own file.
        File target = new File(folder, "video_" + TimeUtils.getCurrTime_sss() + ".mp4");
        work(() -> {
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                // extraBytes 0 makes an exact copy, so the MD5 shown is that of the picked video's
                // bytes.
                copy(in, target, 0);
            }
            String md5 = md5(target);
            return () -> {
                // Set on the UI thread only after the copy and hash succeed; a failed pick keeps
                // the previous path.
                videoPath = target.getAbsolutePath();
                binding.tvOldMd5.setText("原MD5：" + md5);
                binding.tvNewMd5.setText("");
                play(videoPath, "原视频");
            };
        });
    }

    /** Saving the copy needs a signed-in user and, while the gates are on, a VIP. */
    private void changeMd5() {
        if (TextUtils.isEmpty(videoPath)) {
            Toast.makeText(this, "请先选择视频", Toast.LENGTH_SHORT).show();
            return;
        }
        // Both the token and the phone must be stored, or the login screen opens instead.
        if (TextUtils.isEmpty(sps.getPreferenceValue("tokenid", "")) || TextUtils.isEmpty(sps.getPreferenceValue("userPhone", ""))) {
            startActivity(new Intent(this, LoginMainActivity.class));
            return;
        }
        // While ZZApplication.isShowAd is true, only a stored vipState of "1" after trimming
        // passes: " 1" passes, but "0" or "" shows the dialog.
        if (ZZApplication.isShowAd && !"1".equals(sps.getPreferenceValue("vipState", "").trim())) {
            new AlertDialog.Builder(this).setTitle("提示").setMessage("开通VIP会员，解锁功能").setCancelable(false)
                    .setPositiveButton("去开通", (dialog, which) -> startActivity(new Intent(this, VipPayActivity.class)))
                    .setNegativeButton("取消", null).show();
            return;
        }
        File source = new File(videoPath);
        // Each run copies from the picked working file, not from an earlier result, so every
        // output is the original plus one new random box.
        File target = new File(folder, "md5_" + TimeUtils.getCurrTime_sss() + ".mp4");
        work(() -> {
            try (InputStream in = new FileInputStream(source)) {
                copy(in, target, 8);
            }
            String md5 = md5(target);
            // Runs on the background thread before the UI update; if it throws, the failure toast
            // shows even though the new file was written.
            SaveUtils.saveVideoToAlbum(this, target.getAbsolutePath());
            return () -> {
                binding.tvNewMd5.setText("新MD5：" + md5);
                play(target.getAbsolutePath(), "修改后的视频");
                Toast.makeText(this, "修改成功，已保存到相册", Toast.LENGTH_SHORT).show();
            };
        });
    }

    private void play(String path, String title) {
        binding.playerstandard.setUp(path, JCVideoPlayer.SCREEN_LAYOUT_NORMAL, title);
    }

    /** Work off the main thread whose result is shown on it. */
    private interface Job {
        /**
         * Does the work and returns what to show on the UI thread; any exception it throws becomes
         * a failure toast in work.
         */
        Runnable run() throws Exception;
    }

    private void work(Job job) {
        binding.progressBar.setVisibility(View.VISIBLE);
        // A plain thread with no cancellation, so the UI Runnable is posted even if the activity
        // has finished.
        new Thread(() -> {
            Runnable show;
            try {
                show = job.run();
            } catch (Exception e) {
                e.printStackTrace();
                show = () -> Toast.makeText(this, "视频处理失败，请重试", Toast.LENGTH_SHORT).show();
            }
            // Copied into an effectively final local so the UI-thread lambda can capture it.
            Runnable result = show;
            runOnUiThread(() -> {
                binding.progressBar.setVisibility(View.GONE);
                result.run();
            });
        }).start();
    }

    /** Copies in to target; with extraBytes above 0, a "free" box of that many random bytes follows. */
    private static void copy(InputStream in, File target, int extraBytes) throws Exception {
        // mkdirs returns false when the folder already exists; that result is ignored.
        target.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[64 * 1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            if (extraBytes > 0) {
                // For extraBytes 8 the array is 16 bytes: it is filled with random data, then
                // bytes 0–3 are overwritten with the box size 16 (big-endian, ByteBuffer's
                // default) and bytes 4–7 with "free", leaving 8 random bytes.
                byte[] box = new byte[8 + extraBytes];
                new SecureRandom().nextBytes(box);
                ByteBuffer.wrap(box).putInt(box.length).put("free".getBytes(StandardCharsets.US_ASCII));
                out.write(box);
            }
        }
    }

    private static String md5(File file) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[64 * 1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : digest.digest()) {
            // Each digest byte becomes two lowercase hex digits, negative bytes included, so the
            // 16-byte digest gives a 32-character string.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    @Override
    public void onBackPressed() {
        // Lets the player leave fullscreen first; the activity closes only when the player did not
        // handle the press.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases any playing video whenever the activity is paused.
        JCVideoPlayerStandard.releaseAllVideos();
    }
}
