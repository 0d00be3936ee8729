/*
 * Lists files of one kind found under external storage in a four-column grid: Word, PDF or text,
 * chosen by the "type" extra "3", "4" or "9". onCreate builds a Handler that ScanUtil posts to.
 * Each found-file message adds the entry to fileList unless its measured size is zero, and reveals
 * the grid. The finish message shows or hides the empty view and replaces the progress bar with a
 * done label. The adapter reads fileList directly and uses the shared type for icons. A tap opens
 * ResultWordActivity with the type and path, gated by the ad and VIP settings.
 */
package com.quasarix.wenantiqu.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.ZZApplication;
import com.quasarix.wenantiqu.util.ScanUtil;
import com.quasarix.wenantiqu.util.SharedPreferencesSettings;
import com.quasarix.wenantiqu.util.StatusBarCompat;
import com.quasarix.wenantiqu.util.entity.FileEntity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FileScanActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView id_recyclerview;
    private RecyclerViewGridAdapter recyclerViewGridAdapter;
    /**
     * Shared by the Handler, which appends to it, and the adapter, which reads it for count and
     * binding, so each append is followed by an adapter notification.
     */
    private List<FileEntity> fileList=new ArrayList<>();
    /**
     * Set from the intent in onCreate. It chooses the scan and title there, and later the item
     * icon and whether a tap opens anything.
     */
    private String type;
    private String name;
    private ImageView return_index;
    private TextView tv_title;
    private TextView tv_tips;
    private ProgressBar pb_tips;
    private SharedPreferencesSettings sps;
    private View v_empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file);

        ZZApplication.getInstance().addActivity(this);//加入到退出管理类中
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));//状态栏颜色改
        StatusBarCompat.cancelLightStatusBar(this);//沉浸式，深浅色模式
        sps = new SharedPreferencesSettings(this);

        id_recyclerview = (RecyclerView) findViewById(R.id.id_recyclerview);
        v_empty = (View) findViewById(R.id.v_empty);
        //布局管理器
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        id_recyclerview.setLayoutManager(gridLayoutManager);
        recyclerViewGridAdapter = new RecyclerViewGridAdapter(this);
        //设置适配器
        id_recyclerview.setAdapter(recyclerViewGridAdapter);
        tv_tips = (TextView) findViewById(R.id.tv_tips);
        pb_tips = (ProgressBar) findViewById(R.id.pb_tips);
        //隐藏搜索结果文件控件
        id_recyclerview.setVisibility(View.GONE);

        type = getIntent().getStringExtra("type");
        name = getIntent().getStringExtra("name");
        sps = new SharedPreferencesSettings(this);

        return_index = (ImageView) findViewById(R.id.return_index);
        return_index.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);

        // Created in onCreate without an explicit Looper, so it takes the UI thread's looper and
        // handleMessage may touch views directly.
        Handler mhandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case ScanUtil.MSG_FILE_FOUND:
                        // ScanUtil sends each match as a serialized FileEntity under the key
                        // "obj".
                        FileEntity fileEntity = (FileEntity) msg.getData().getSerializable("obj");
                        File file = new File(fileEntity.getFilePath());
                        try {
                            long size = getFileSize(file);
                            // getFileSize returns 0 for a missing file, an unreadable file or an
                            // empty one, so all three are skipped here.
                            if (size > 0L) {
                                //空文件不加入
                                fileList.add(fileEntity);
                                recyclerViewGridAdapter.notifyItemInserted(fileList.size());
                            }
                        } catch (Exception e) {
                            // If measuring fails with an exception, the entry is kept rather than
                            // dropped.
                            fileList.add(fileEntity);
                            recyclerViewGridAdapter.notifyItemInserted(fileList.size());
                        }
                        if (fileList.size() > 0) {
                            id_recyclerview.setVisibility(View.VISIBLE);
                        } else {
                            id_recyclerview.setVisibility(View.GONE);
                        }
                        break;
                    case ScanUtil.MSG_SCAN_FINISHED:
                        // The empty view is decided only when the scan ends, from how many files
                        // were accepted in total.
                        if (fileList.size()>0){
                            v_empty.setVisibility(View.GONE);
                        }else {
                            v_empty.setVisibility(View.VISIBLE);
                        }
                        tv_tips.setText("深度检索完成");
                        tv_tips.setTextColor(Color.parseColor("#01d169"));
                        pb_tips.setVisibility(View.GONE);
                        break;
                }
            }
        };

        ScanUtil scanUtil = new ScanUtil(mhandler, this);
        File rootFile = Environment.getExternalStorageDirectory();
        // A type other than the three cases leaves the title unset and starts no scan, so no
        // message ever reaches the Handler.
        switch (type) {
            case "3"://DOCX
                tv_title.setText("Word文件");
                // The list is cleared before the scan starts so results come only from this scan.
                fileList.clear();
                //获取docx文件
                scanUtil.getFiles(rootFile, type);
                break;
            case "4":
                tv_title.setText("PDF文件");
                fileList.clear();
                //获取pdf文件
                scanUtil.getFiles(rootFile, type);
                break;
            case "9":
                tv_title.setText("文本文件");
                fileList.clear();
                //获取txt文件
                scanUtil.getFiles(rootFile, type);
                break;
        }
    }

    /**
     * 获取指定文件大小
     *
     * @param f
     * @return
     */
    public long getFileSize(File f) {
        // Measures by opening a stream and calling available(), which returns an int, so the
        // result never exceeds Integer.MAX_VALUE. A missing file or an IOException gives 0.
        long size = 0;
        if (f.exists()) {
            FileInputStream fis= null;
            try {
                fis = new FileInputStream(f);
                size = fis.available();
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return size;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_index:
                FileScanActivity.this.finish();
                break;
        }
    }

    /**
     * 用户是否有权限
     *
     * @return 返回的是否存在0未开通/不存在，1开通
     */
    public boolean isVip() {
        // Only the stored value "1" counts as VIP; a missing or empty value is treated as "0".
        String vipState = sps.getPreferenceValue("vipState", "");
        if (TextUtils.isEmpty(vipState))
            vipState = "0";
        if ("1".equals(vipState)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * RecyclerView , Grid
     */
    class RecyclerViewGridAdapter extends RecyclerView.Adapter<RecyclerViewGridAdapter.GridViewHolder> {

        private Context mContext;

        public RecyclerViewGridAdapter(Context context) {
            mContext = context;
        }

        @Override
        public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so the item layout's own root parameters are not applied
            // against the grid.
            View view = View.inflate(mContext, R.layout.item_files, null);
            return new GridViewHolder(view);
        }

        @Override
        public void onBindViewHolder(GridViewHolder viewHolder, final int position) {
            // Positions map one to one onto fileList in the order files were accepted.
            FileEntity fileEntity = fileList.get(position);
            viewHolder.setData(fileEntity);
        }

        @Override
        public int getItemCount() {
            return fileList != null ? fileList.size() : 0;
        }

        public class GridViewHolder extends RecyclerView.ViewHolder {
            private ImageView iv_icon;
            private TextView tv_name;
            private CardView cv_root;

            public GridViewHolder(View root) {
                super(root);

                iv_icon = root.findViewById(R.id.iv_icon);
                tv_name = root.findViewById(R.id.tv_name);
                cv_root = root.findViewById(R.id.cv_root);

            }

            public void setData(final FileEntity file) {

                tv_name.setText(file.getFileName());
                // The icon follows the activity's type, not the file's own extension, so every
                // item in one listing shares the same icon.
                if ("3".equals(type)) {
                    Glide.with(FileScanActivity.this).load(R.mipmap.file_docx).into(iv_icon);
                } else if ("4".equals(type)) {
                    Glide.with(FileScanActivity.this).load(R.mipmap.file_pdf).into(iv_icon);
                } else if ("9".equals(type)) {
                    Glide.with(FileScanActivity.this).load(R.mipmap.sobot_icon_file_txt).into(iv_icon);
                }

                cv_root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With ads on, a VIP opens the file directly. A non-VIP goes to login when
                        // the token or phone is missing, otherwise to the VIP purchase screen.
                        // With ads off, every tap opens the file.
                        if (ZZApplication.isShowAd) {
                            //会员关闭广告
                            if (isVip()) {
                                doClick(file);
                            } else {
                                String token = sps.getPreferenceValue("tokenid", "");//Token
                                String phone = sps.getPreferenceValue("userPhone", "");//手机号码
                                if (TextUtils.isEmpty(token) || TextUtils.isEmpty(phone)) {
                                    Intent intent = new Intent(FileScanActivity.this, LoginMainActivity.class);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(FileScanActivity.this, VipPayActivity.class);
                                    startActivity(intent);
                                }
                            }
                        } else {
                            //关闭
                            doClick(file);
                        }
                    }
                });
            }

            public void doClick(FileEntity file) {
                // Repeats the three types the scan handles, so any other type opens nothing.
                if ("3".equals(type) || "4".equals(type) || "9".equals(type)) {
                    //WordActivity
                    Intent intent = new Intent(FileScanActivity.this, ResultWordActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("path", file.getFilePath());
                    startActivity(intent);
                }
            }
        }
    }
}
