/*
 * Shows a two-column grid of result images, lets the user toggle which to keep, and saves the
 * chosen ones to the phone album. A save tap passes a double-click guard, then a login and
 * membership check read from shared preferences, then a storage-permission request, and then a
 * batch download. Each download callback moves a progress dialog forward, and the last one ends in
 * a completion dialog. The paths to save live in selectImages, which setImages seeds from the
 * items' selected flags and onSelect replaces with the given list. setImages must run before
 * initData, because the adapter is built from the images field.
 */
package com.quasarix.wenantiqu.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.ZZApplication;
import com.quasarix.wenantiqu.activity.LoginMainActivity;
import com.quasarix.wenantiqu.activity.VipPayActivity;
import com.quasarix.wenantiqu.adapter.ImagesResultAdapter;
import com.quasarix.wenantiqu.util.PreventDoubleClickUtil;
import com.quasarix.wenantiqu.util.SaveUtils;
import com.quasarix.wenantiqu.util.SharedPreferencesSettings;
import com.quasarix.wenantiqu.util.TimeUtils;
import com.quasarix.wenantiqu.util.entity.ImageItem;
import com.quasarix.wenantiqu.util.http.download.DownLoadCallback;
import com.quasarix.wenantiqu.util.http.download.DownloadManager;
import com.quasarix.wenantiqu.widgets.MyPaddingDecoration;
import com.quasarix.wenantiqu.widgets.RecyclerViewNoBugGridLayoutManager;
import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionResult;
import com.zyq.easypermission.bean.PermissionAlertInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ImagesResultFragment extends BaseAsyncLazyFragment implements View.OnClickListener, ImagesResultAdapter.OnSelectListener {

    /**
     * Handed to the adapter unchanged, so row taps flip the selected flag on these same objects
     * and both sides see one state.
     */
    private List<ImageItem> images;
    /**
     * Paths to save. It starts empty, so a save before setImages or any selection ends in the
     * "choose images" toast rather than a download.
     */
    private List<String> selectImages = new ArrayList<>();
    private RecyclerView rv_images;
    private Button btn_save;

    /**
     * Created in initData and read by doVipLogic, so initData must have run before a save tap is
     * handled.
     */
    private SharedPreferencesSettings sps;


    /**
     * Rebuilds the chosen paths from items already flagged as selected. For example, five items
     * with the first and third flagged yield two paths in list order. The list is cleared first so
     * a second call keeps no paths from an earlier one.
     */
    public void setImages(List<ImageItem> images) {
        this.selectImages.clear();
        for (int i = 0; i < images.size(); i++) {
            if (images.get(i).isSelected()) {
                this.selectImages.add(images.get(i).getImagePath());
            }
        }
        this.images = images;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_images_result;
    }

    @Override
    protected void initView() {
        rv_images = (RecyclerView) findView(R.id.rv_images);
        btn_save = (Button) findView(R.id.btn_save);
        btn_save.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        sps = new SharedPreferencesSettings(getActivity());

        // Built from the images field, so setImages must have been called before this point.
        ImagesResultAdapter adapter = new ImagesResultAdapter(images, this);
        RecyclerViewNoBugGridLayoutManager manager = new RecyclerViewNoBugGridLayoutManager(mContext, 2);
        rv_images.setLayoutManager(manager);
        rv_images.addItemDecoration(new MyPaddingDecoration(mContext, 1));
        rv_images.setAdapter(adapter);

        // Flips the tapped item's flag and redraws only that row. This handler does not touch
        // selectImages; that list changes only in setImages and onSelect.
        adapter.setOnItemClickListener(new ImagesResultAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ImageItem imageItem = images.get(position);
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
     * A user counts as logged in only when both the token and phone preferences are non-empty;
     * otherwise the login screen opens and the save is not resumed. When the ad flag is off, the
     * membership check is skipped and saving goes straight to the permission step.
     */
    public void doVipLogic(Context context) {

        String tokenid = sps.getPreferenceValue("tokenid", "");
        String username = sps.getPreferenceValue("userPhone", "");
        String vipState = sps.getPreferenceValue("vipState", "");

        if (!TextUtils.isEmpty(tokenid) && !TextUtils.isEmpty(username)) {

            if (ZZApplication.isShowAd) {
                // A missing vipState is treated as "0". Only the exact value "1" counts as a
                // member, so a value such as "2" shows the upgrade prompt.
                if ("1".equals(TextUtils.isEmpty(vipState) ? "0" : vipState)) {

                    doRequestPermission();

                } else {

                    final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("提示");
                    builder.setMessage("开通会员解锁功能");
                    // Not cancelable, so the dialog closes only through one of its two buttons.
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

            Intent intent = new Intent(getActivity(), LoginMainActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Stores the given list by reference instead of copying it, so later changes the caller makes
     * to that list are seen by the save flow.
     */
    @Override
    public void onSelect(List<String> images) {
        this.selectImages = images;
    }

    //==============================================================  图片保存相关

    public void doRequestPermission() {

        // Below API 33 the write-storage permission is requested first. From API 33 the download
        // starts without any request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            EasyPermission.build()
                    .mRequestCode(1003)
                    .setContext(requireActivity())
                    .mPerms(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .mAlertInfo(new PermissionAlertInfo(getString(R.string.permission_tips), getString(R.string.head_permission_desc_save)))
                    .mResult(new EasyPermissionResult() {
                        @Override
                        public void onPermissionsAccess(int requestCode) {
                            super.onPermissionsAccess(requestCode);

                            // The empty check runs only after access is granted, so a user with
                            // nothing selected still sees the permission prompt first.
                            if (!selectImages.isEmpty()) {
                                downloadImageBatch(selectImages);
                            } else {
                                Toast.makeText(mContext, "请选择您要保存的图片", Toast.LENGTH_SHORT).show();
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
                downloadImageBatch(selectImages);
            } else {
                Toast.makeText(mContext, "请选择您要保存的图片", Toast.LENGTH_SHORT).show();
            }

        }

    }

    /**
     * Loads each path as a bitmap through Glide, writes it into a subfolder of the public Pictures
     * directory, and broadcasts a media scan so the gallery lists it. File names join the current
     * time, the loop index and a random digit from 0 to 9, e.g. image_<time>_2_7.png for the third
     * path. The confirmation toast is posted once every load has been requested, without waiting
     * for the load callbacks.
     */
    private void saveImage(List<String> selectImages) {
        for (int i = 0; i < selectImages.size(); i++) {

            final int finalI = i;
            Glide.with(this).asBitmap().load(selectImages.get(i)).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                    try {
                        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "copyWritingPicture");
                        if (!dir.exists()) {
                            // mkdirs also creates any missing parent folders on the way to the
                            // subfolder.
                            dir.mkdirs();
                        }
                        String fileName = "image_" + TimeUtils.getCurrTime_sss() + "_" + finalI + "_" + (new Random().nextInt(10)) + ".png";
                        File file = new File(dir, fileName);
                        FileOutputStream out = new FileOutputStream(file);
                        resource.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.flush();
                        out.close();


                        // 刷新相册
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = Uri.fromFile(file);
                        intent.setData(uri);
                        mContext.sendBroadcast(intent);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                }
            });
        }


        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mContext, "保存成功", Toast.LENGTH_SHORT).show();

            }
        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        selectImages.clear();
    }

    /**
     * Counts finished downloads in the current batch, successes and failures alike.
     */
    int downloadImageBatchCount = 0;
    /**
     * At most one progress dialog is kept; a new batch dismisses the old one first.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Resets the counter, shows a horizontal progress dialog whose maximum is the number of paths,
     * and then queues each path on the shared download manager. The batch counts as done when the
     * counter equals the list size. With three paths, two successes and one failure still reach 3
     * and show the completion dialog.
     */
    public void downloadImageBatch(List<String> selectImages) {

        Log.e("xxx", "selectImages===>" + selectImages.size());

        downloadImageBatchCount = 0;
        // Errors while setting up the dialog are only logged, and the downloads still start.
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
            // The bar starts one step in, e.g. at 1 of 3 before any file has finished.
            mProgressDialog.setProgress(downloadImageBatchCount + 1);
            mProgressDialog.show();
            mProgressDialog.setIndeterminate(false);
        } catch (Exception e) {
            e.printStackTrace();
        }


        DownloadManager downloadManager = DownloadManager.getInstance(getActivity());

        for (String downloadUrl : selectImages) {

            // A new callback is installed before each handler is added. Every callback closes over
            // the same counter and the same list.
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

                    // Each downloaded file goes to the album helper as soon as it arrives, not
                    // after the whole batch.
                    SaveUtils.saveImgFileToAlbum(getActivity(), path);

                    Log.e("xxx", "downloadImageBatchCount==>" + downloadImageBatchCount);
                    Log.e("xxx", "selectImages.size()-1==>" + (selectImages.size() - 1));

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

            // Turns a null path into an empty string before it is queued.
            if (TextUtils.isEmpty(downloadUrl)) downloadUrl = "";

            downloadManager.addHandler(downloadUrl);

        }
    }

    /**
     * Closes the progress dialog before showing the completion notice. A dismiss error is only
     * logged, so the notice still appears.
     */
    private void showTipsDialog() {

        try {
            mProgressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("提示");
        builder.setMessage("图片下载完成，已保存到手机相册");
        builder.setNegativeButton("知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }
}
