/*
 * Plays an extracted video from the "videoUrl" argument and saves it to the album. The save button
 * passes a double-click guard and then doVipLogic, which checks sign-in, the VIP gate and an empty
 * URL in that order. Below Android 13 it also asks for storage write permission before saveVideo.
 * saveVideo downloads through DownloadManager, copies the file to the album in onSuccess, and
 * posts every UI change through onUi, which drops the change once the fragment is detached.
 */
package com.quasarix.wenantiqu.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.ZZApplication;
import com.quasarix.wenantiqu.activity.LoginMainActivity;
import com.quasarix.wenantiqu.activity.VipPayActivity;
import com.quasarix.wenantiqu.databinding.FragmentVideoResultBinding;
import com.quasarix.wenantiqu.util.PreventDoubleClickUtil;
import com.quasarix.wenantiqu.util.SaveUtils;
import com.quasarix.wenantiqu.util.SharedPreferencesSettings;
import com.quasarix.wenantiqu.util.http.download.DownLoadCallback;
import com.quasarix.wenantiqu.util.http.download.DownloadManager;
import com.quasarix.wenantiqu.widgets.DialogMaker;
import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionResult;
import com.zyq.easypermission.bean.PermissionAlertInfo;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * Result tab of an extracted video (argument "videoUrl"): plays it, and saves it to the album
 * (signed-in users; VIP while the gates are on).
 */
public class VideoResultFragment extends Fragment {
    private FragmentVideoResultBinding binding;
    /**
     * Without the argument it stays "", so the player is not set up and saving only shows a toast.
     */
    private String videoUrl = "";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentVideoResultBinding.inflate(inflater, container, false);
        if (getArguments() != null && getArguments().getString("videoUrl") != null) {
            videoUrl = getArguments().getString("videoUrl");
        }
        if (!TextUtils.isEmpty(videoUrl)) {
            binding.playerstandard.setUp(videoUrl, JCVideoPlayer.SCREEN_LAYOUT_NORMAL, "");
        }
        binding.btnSave.setOnClickListener(v -> {
            if (PreventDoubleClickUtil.noDoubleClick()) {
                doVipLogic();
            }
        });
        return binding.getRoot();
    }

    private void doVipLogic() {
        SharedPreferencesSettings sps = new SharedPreferencesSettings(requireActivity());
        if (TextUtils.isEmpty(sps.getPreferenceValue("tokenid", "")) || TextUtils.isEmpty(sps.getPreferenceValue("userPhone", ""))) {
            startActivity(new Intent(getActivity(), LoginMainActivity.class));
        } else if (ZZApplication.isShowAd && !"1".equals(sps.getPreferenceValue("vipState", "").trim())) {
            new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage("开通会员解锁功能").setCancelable(false)
                    .setPositiveButton("去开通", (dialog, which) -> startActivity(new Intent(getActivity(), VipPayActivity.class)))
                    .setNegativeButton("取消", null).show();
        } else if (TextUtils.isEmpty(videoUrl)) {
            Toast.makeText(getActivity(), "没有可保存的视频", Toast.LENGTH_SHORT).show();
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            EasyPermission.build()
                    .mRequestCode(1003)
                    .setContext(requireActivity())
                    .mPerms(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .mAlertInfo(new PermissionAlertInfo(getString(R.string.permission_tips), getString(R.string.head_permission_desc_save)))
                    .mResult(new EasyPermissionResult() {
                        @Override
                        public void onPermissionsAccess(int requestCode) {
                            super.onPermissionsAccess(requestCode);
                            saveVideo();
                        }
                    })
                    .requestPermission();
        } else {
            saveVideo();
        }
    }

    private void saveVideo() {
        // The application context is taken now, so the album save in onSuccess does not need the
        // fragment to still be attached.
        Context context = requireContext().getApplicationContext();
        DialogMaker.showProgressDialog(getActivity(), "下载中, 请稍后...", false);
        DownloadManager downloadManager = DownloadManager.getInstance(getActivity());
        // The callback is set before addHandler starts the download, so every progress and result
        // call reaches it.
        downloadManager.setDownLoadCallback(new DownLoadCallback() {
            @Override
            public void onLoading(String url, int bytesWritten, int totalSize) {
                super.onLoading(url, bytesWritten, totalSize);
                if (totalSize > 0) {
                    // Multiplying by 100L avoids int overflow. Example: 30,000,000 of 120,000,000
                    // bytes gives 3,000,000,000 / 120,000,000 = 25%, where int arithmetic would
                    // overflow. The totalSize > 0 check avoids dividing by zero when the size is
                    // unknown.
                    onUi(() -> DialogMaker.updateLoadingMessage("下载中 " + (int) (bytesWritten * 100L / totalSize) + "%"));
                }
            }

            @Override
            public void onSuccess(String url, String path) {
                super.onSuccess(url, path);
                // The album save runs on the callback's own thread, before the completion dialog
                // is posted.
                SaveUtils.saveVideoToAlbum(context, path);
                onUi(() -> {
                    DialogMaker.dismissProgressDialog();
                    new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage("视频下载完成，已保存到手机相册")
                            .setNegativeButton("知道了", null).show();
                });
            }

            @Override
            public void onFailure(String url, String errorMsg) {
                super.onFailure(url, errorMsg);
                onUi(() -> {
                    DialogMaker.dismissProgressDialog();
                    Toast.makeText(getActivity(), "视频下载失败，请稍后再试", Toast.LENGTH_SHORT).show();
                });
            }
        });
        downloadManager.addHandler(videoUrl);
    }

    private void onUi(Runnable action) {
        // Once the fragment is detached, the action is dropped, because getActivity() would be
        // null and the dialogs would have no window.
        if (getActivity() != null && isAdded()) {
            getActivity().runOnUiThread(action);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops and releases playback when the view goes away.
        JCVideoPlayerStandard.releaseAllVideos();
    }
}
