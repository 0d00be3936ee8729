/*
 * Shows a two-column grid of animated items, lets the user toggle which to keep, and saves the
 * chosen ones to the phone album as videos. A save tap passes a double-click guard, then a login
 * and membership check from shared preferences, then a storage-permission request, and then a
 * batch download. That download counts each finished file and shows a completion dialog when all
 * are done. Chosen paths live in selectImages, which setImages seeds from flagged items and
 * onSelect replaces. All JC video players are released when the view or the fragment is destroyed.
 */
package com.quasarix.wenantiqu.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.ZZApplication;
import com.quasarix.wenantiqu.activity.LoginMainActivity;
import com.quasarix.wenantiqu.activity.VipPayActivity;
import com.quasarix.wenantiqu.adapter.LiveResultAdapter;
import com.quasarix.wenantiqu.util.PreventDoubleClickUtil;
import com.quasarix.wenantiqu.util.SaveUtils;
import com.quasarix.wenantiqu.util.SharedPreferencesSettings;
import com.quasarix.wenantiqu.util.entity.LiveItem;
import com.quasarix.wenantiqu.util.http.download.DownLoadCallback;
import com.quasarix.wenantiqu.util.http.download.DownloadManager;
import com.quasarix.wenantiqu.widgets.MyPaddingDecoration;
import com.quasarix.wenantiqu.widgets.RecyclerViewNoBugGridLayoutManager;
import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionResult;
import com.zyq.easypermission.bean.PermissionAlertInfo;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

public class LiveResultFragment extends BaseAsyncLazyFragment implements View.OnClickListener, LiveResultAdapter.OnSelectListener {

    /**
     * Handed to the adapter unchanged, so row taps toggle flags on these same objects.
     */
    private List<LiveItem> images;
    /**
     * Path list read by the save flow. It stays empty until setImages or onSelect fills it, and an
     * empty list leads to the "choose" toast.
     */
    private List<String> selectImages = new ArrayList<>();
    private RecyclerView rv_images;
    private Button btn_save;

    private SharedPreferencesSettings sps;


    /**
     * Collects the live path of every item already flagged, clearing the list first. With flags on
     * items 0 and 2 of five, the result holds two paths in that order. This must run before
     * initData, which builds the adapter from images.
     */
    public void setImages(List<LiveItem> images) {
        this.selectImages.clear();
        for (int i = 0; i < images.size(); i++) {
            if (images.get(i).isSelected()) {
                this.selectImages.add(images.get(i).getLivePath());
            }
        }
        this.images = images;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_result;
    }

    @Override
    protected void initView() {
        rv_images = (RecyclerView) findView(R.id.rv_lives);
        btn_save = (Button) findView(R.id.btn_save);
        btn_save.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        // Preferences are opened here, so doVipLogic depends on initData having run.
        sps = new SharedPreferencesSettings(getActivity());

        LiveResultAdapter adapter = new LiveResultAdapter(images, this);
        RecyclerViewNoBugGridLayoutManager manager = new RecyclerViewNoBugGridLayoutManager(mContext, 2);
        rv_images.setLayoutManager(manager);
        rv_images.addItemDecoration(new MyPaddingDecoration(mContext, 1));
        rv_images.setAdapter(adapter);

        // Flips the tapped item's flag and redraws only that row; selectImages is left alone here.
        adapter.setOnItemClickListener(new LiveResultAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                LiveItem imageItem = images.get(position);
                imageItem.setSelected(!imageItem.isSelected());
                adapter.notifyItemChanged(position);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_save:
                // Rapid repeated taps are filtered so that one press starts one save flow.
                if (PreventDoubleClickUtil.noDoubleClick()) {

                    doVipLogic(getActivity());
                }

                break;
        }
    }

    /**
     * Stores the given list by reference, replacing the list that setImages filled.
     */
    @Override
    public void onSelect(List<String> images) {
        this.selectImages = images;
    }

    //==============================================================  图片保存相关

    public void doVipLogic(Context context) {

        // Login requires both the token and the phone to be set. When the ad flag is on, a missing
        // vipState counts as "0" and only "1" unlocks saving. With the flag off, saving goes
        // straight to the permission step.
        String tokenid = sps.getPreferenceValue("tokenid", "");
        String username = sps.getPreferenceValue("userPhone", "");
        String vipState = sps.getPreferenceValue("vipState", "");

        if (!TextUtils.isEmpty(tokenid) && !TextUtils.isEmpty(username)) {

            if (ZZApplication.isShowAd) {


                if ("1".equals(TextUtils.isEmpty(vipState) ? "0" : vipState)) {

                    doRequestPermission();

                } else {

                    final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("提示");
                    builder.setMessage("开通会员解锁功能");
                    // Not cancelable, so only the two buttons close this prompt.
                    builder.setCancelable(false);
                    builder.setPositiveButton("去开通", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(context, VipPayActivity.class);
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
            } else {
                doRequestPermission();
            }


        } else {

            // When not logged in, this opens the login screen and stops; the save is not resumed
            // afterwards.
            Intent intent = new Intent(getActivity(), LoginMainActivity.class);
            startActivity(intent);
        }
    }

    public void doRequestPermission() {

        // From API 23, where runtime permissions exist, write-storage access is requested through
        // EasyPermission. Older versions have no runtime prompt, so saving starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            EasyPermission.build()
                    .mRequestCode(1003)
                    .setContext(requireActivity())
                    .mPerms(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .mAlertInfo(new PermissionAlertInfo(getString(R.string.permission_tips), getString(R.string.head_permission_desc_save)))
                    .mResult(new EasyPermissionResult() {
                        @Override
                        public void onPermissionsAccess(int requestCode) {
                            super.onPermissionsAccess(requestCode);

                            // The selection is checked only after access is granted, so an empty
                            // selection still goes through the prompt first.
                            if (!selectImages.isEmpty()) {
                                saveLive(selectImages);
                            } else {
                                Toast.makeText(mContext, "请选择您要保存的动图", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onPermissionsDismiss(int requestCode, List<String> permissions) {
                            super.onPermissionsDismiss(requestCode, permissions);
                        }
                    })
                    .requestPermission();
        } else {

            if (!selectImages.isEmpty()) {
                saveLive(selectImages);
            } else {
                Toast.makeText(mContext, "请选择您要保存的动图", Toast.LENGTH_SHORT).show();
            }

        }

    }

    int downloadCount = 0;
    /**
     * Counts finished downloads in the current batch, successes and failures alike.
     */
    int downloadImageBatchCount = 0;
    private ProgressDialog mProgressDialog;

    /**
     * Resets the counter, shows a horizontal progress dialog sized to the path count, and queues
     * each path on the shared download manager. Both successes and failures advance the counter.
     * When it equals the list size, e.g. 4 of 4 with one failure, the completion dialog shows.
     */
    public void saveLive(List<String> selectImages) {

        downloadImageBatchCount = 0;
        try {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setTitle("提示");
            mProgressDialog.setMessage("下载中, 请稍后...");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setMax(selectImages.size());
            // The bar starts at 1 before any file has finished, e.g. 1 of 4.
            mProgressDialog.setProgress(downloadImageBatchCount + 1);
            mProgressDialog.show();
            mProgressDialog.setIndeterminate(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        DownloadManager downloadManager = DownloadManager.getInstance(getActivity());
        for (String downloadUrl : selectImages) {

            // A fresh callback is installed before each path is queued, and every callback shares
            // the same counter and list.
            downloadManager.setDownLoadCallback(new DownLoadCallback() {
                @Override
                public void onLoading(String url, int bytesWritten, int totalSize) {
                    super.onLoading(url, bytesWritten, totalSize);
                    Log.e("xxx", "bytesWritten/totalSize=" + bytesWritten + "/" + totalSize);
                }

                @Override
                public void onSuccess(String url, String path) {
                    super.onSuccess(url, path);

                    downloadImageBatchCount++;
                    try {
                        mProgressDialog.setProgress(downloadImageBatchCount);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Log.e("xxx", "onSuccess=" + url + "/" + path);

                    // Each successful file is handed to the album helper as a video right away.
                    SaveUtils.saveVideoToAlbum(getActivity(), path);

                    if (downloadImageBatchCount == selectImages.size()) {
                        //下载完成
                        showTipsDialog();
                    }

                }

                @Override
                public void onFailure(String url, String path) {
                    super.onFailure(url, path);

                    Log.e("xxx", "onFailure=" + url + "/" + path);

                    downloadImageBatchCount++;
                    try {
                        mProgressDialog.setProgress(downloadImageBatchCount);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (downloadImageBatchCount == selectImages.size()) {
                        //下载完成
                        showTipsDialog();
                    }
                }
            });

            // Turns a null path into an empty string before queuing it.
            if (TextUtils.isEmpty(downloadUrl)) downloadUrl = "";

            downloadManager.addHandler(downloadUrl);

        }
    }

    /**
     * Dismisses the progress dialog first, only logging any error, so the completion notice still
     * shows.
     */
    private void showTipsDialog() {

        try {
            mProgressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("提示");
        builder.setMessage("动图下载完成，已保存到手机相册");
        builder.setNegativeButton("知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    /**
     * Releases every JC video player when the view is torn down; errors are only logged.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        try {
            JCVideoPlayerStandard.releaseAllVideos();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Repeats the same release when the fragment itself is destroyed; a failure is again only
     * logged.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            JCVideoPlayerStandard.releaseAllVideos();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
