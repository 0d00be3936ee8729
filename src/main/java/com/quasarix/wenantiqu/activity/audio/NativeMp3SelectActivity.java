/*
 * Lets the user pick an audio file from external storage, preview it, and upload it to a
 * text-extraction service. The extracted text goes back to the calling activity as its result.
 * onCreate builds the list and player listeners, then getData starts a ScanUtil scan that reports
 * each file to mhandler, which appends it to items and refreshes the adapter. Row callbacks from
 * the binder route to startPlayer, pausePlayer or startUploadImageFile. One MediaPlayer is shared
 * by all rows, and musicEntity records the last chosen row so that pause and completion can clear
 * its playing flag.
 */
package com.quasarix.wenantiqu.activity.audio;

import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.ZZApplication;
import com.quasarix.wenantiqu.activity.BaseActivity;
import com.quasarix.wenantiqu.adapter.multitype.MultiTypeAdapter;
import com.quasarix.wenantiqu.util.FileSizeUtil;
import com.quasarix.wenantiqu.util.ScanUtil;
import com.quasarix.wenantiqu.util.SharedPreferencesSettings;
import com.quasarix.wenantiqu.util.StatusBarCompat;
import com.quasarix.wenantiqu.util.entity.FileEntity;
import com.quasarix.wenantiqu.util.entity.LoadingBean;
import com.quasarix.wenantiqu.util.entity.LoadingEndBean;
import com.quasarix.wenantiqu.util.entity.LoadingEndViewBinder;
import com.quasarix.wenantiqu.util.entity.LoadingViewBinder;
import com.quasarix.wenantiqu.util.entity.NativeMusicEntity;
import com.quasarix.wenantiqu.util.entity.NativeMusicEntitySelectViewBinder;
import com.quasarix.wenantiqu.widgets.DialogMaker;
import com.quasarix.wenantiqu.widgets.RecyclerViewNoBugGridLayoutManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NativeMp3SelectActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_left;
    private TextView tv_base_title;
    protected MultiTypeAdapter adapter;
    private View loading;
    protected RecyclerView recyclerView;
    private LinearLayout ll_tips;
    private SharedPreferencesSettings sps;
    private static final int SPAN_COUNT = 1;
    /**
     * Backing list shared by the adapter, the span lookup, the scan handler and the player
     * callbacks; it holds only NativeMusicEntity rows here, though loading row types are
     * registered.
     */
    List<Object> items=new ArrayList<>();
    MediaPlayer mediaPlayer=new MediaPlayer();
    /**
     * Last row passed to startPlayer or pausePlayer; null until the user first plays or pauses a
     * row.
     */
    NativeMusicEntity musicEntity=null;

    /**
     * Created without a looper argument, so it is bound to the thread that builds the activity and
     * its messages update views on the UI thread.
     */
    private Handler mhandler = new Handler() {
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case 1:
                    Bundle bundle = message.getData();
                    // Each message with what 1 carries one found file as a serialized FileEntity
                    // under the key "obj", copied into a new list row.
                    FileEntity entity=(FileEntity)bundle.getSerializable("obj");
                    NativeMusicEntity item = new NativeMusicEntity();
                    item.setFileName(entity.getFileName());
                    item.setFilePath(entity.getFilePath());
                    item.setFileLength(entity.getFileLength());
                    items.add(item);
                    adapter.setItems(items);
                    adapter.notifyItemInserted(adapter.getItemCount());
                    if(items.size()>0) {
                        showNormal();
                    }else{
                        showNoData();
                    }
                    break;
                // Message 3 only re-evaluates the list/empty state and hides the tips bar, without
                // touching items.
                case 3:
                    if(items.size()>0) {
                        showNormal();
                    }else{
                        showNoData();
                    }
                    ll_tips.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Switches playback to the given row: all other rows get their playing flag cleared, then the
     * player is reset and loaded with the new path.
     */
    public void startPlayer(NativeMusicEntity musicEntity) {
        if(musicEntity!=null) {
            for (Object item : items) {
                if (item instanceof NativeMusicEntity) {
                    this.musicEntity=musicEntity;
                    if(((NativeMusicEntity) item).getFilePath().equals(this.musicEntity.getFilePath())){

                    }else {
                        ((NativeMusicEntity) item).setPlaying(false);
                    }
                }
            }
            adapter.notifyDataSetChanged();

            try {
                if(mediaPlayer!=null) {
                    // MediaPlayer accepts setDataSource only after reset returns it to the idle
                    // state, so the stop/reset sequence must come first; any state error is caught
                    // and logged.
                    mediaPlayer.stop();
                    mediaPlayer.seekTo(0);
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(musicEntity.getFilePath());
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    // Preparation is asynchronous; playback starts only in the OnPreparedListener
                    // set in onCreate.
                    mediaPlayer.prepareAsync();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Pauses the shared player without resetting it, so a later play of a different row goes
     * through startPlayer's full reset.
     */
    public void pausePlayer(NativeMusicEntity musicEntity) {
        if(musicEntity!=null) {
            this.musicEntity=musicEntity;
            adapter.notifyDataSetChanged();
            try {
                mediaPlayer.pause();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Leaving the screen pauses audio and clears the flag of the last played row. If
            // nothing was ever played, musicEntity is null and the resulting exception lands in
            // the catch.
            mediaPlayer.pause();
            for(Object item:items){
                if(item instanceof NativeMusicEntity){
                    if(((NativeMusicEntity) item).getFilePath().equals(this.musicEntity.getFilePath())){
                        ((NativeMusicEntity) item).setPlaying(false);
                    }
                }
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onDestroy() {
        super.onDestroy();
        // After release the player is set to null, so startPlayer's null check skips any later
        // playback request.
        if(mediaPlayer!=null){
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer=null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_native_mp3_select);
        ZZApplication.getInstance().addActivity(this);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#FFFFFF"));
        StatusBarCompat.changeToLightStatusBar(this);
        sps = new SharedPreferencesSettings(NativeMp3SelectActivity.this);

        iv_left = (ImageView) findViewById(R.id.iv_left);
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_base_title = (TextView) findViewById(R.id.tv_base_title);
        tv_base_title.setText(R.string.native_music);

        loading = (View) findViewById(R.id.loading);
        ll_tips=(LinearLayout)findViewById(R.id.ll_tips);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        adapter = new MultiTypeAdapter() ;
        NativeMusicEntitySelectViewBinder binder=new NativeMusicEntitySelectViewBinder();
        binder.setItemClickListener(new NativeMusicEntitySelectViewBinder.onItemClickListener() {
            @Override
            public void onUseClick(NativeMusicEntity nativeMusicEntity) {
                // Every "s" is stripped before parsing, so "125s" becomes 125; values above 7200
                // are rejected with a toast and never uploaded.
                long len=Long.parseLong(nativeMusicEntity.getFileLength().replace("s",""));
                if(len>7200){
                    Toast.makeText(NativeMp3SelectActivity.this,"超过2小时视频时长限制",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Uses the size FileSizeUtil reports in mode 3; more than 100 blocks the upload,
                // otherwise a non-cancelable progress dialog is shown and the upload starts.
                if(FileSizeUtil.getFileOrFilesSize(nativeMusicEntity.getFilePath(), 3)> 100){
                    DialogMaker.dismissProgressDialog();
                    Toast.makeText(NativeMp3SelectActivity.this, "超过文件大小限制", Toast.LENGTH_SHORT).show();
                }else {
                    DialogMaker.showProgressDialog(NativeMp3SelectActivity.this,
                            "处理中...",false);
                    startUploadImageFile(nativeMusicEntity);
                }
            }

            @Override
            public void onPlayerClick(NativeMusicEntity nativeMusicEntity) {
                startPlayer(nativeMusicEntity);
            }

            @Override
            public void onPauseClick(NativeMusicEntity nativeMusicEntity) {
                pausePlayer(nativeMusicEntity);
            }
        });
        adapter.register(NativeMusicEntity.class,binder);
        // 加载状态
        adapter.register(LoadingBean.class, new LoadingViewBinder());
        adapter.register(LoadingEndBean.class,new LoadingEndViewBinder());
        // SPAN_COUNT is 1 and getSpanSize returns it for every row, so every item fills the single
        // column.
        final GridLayoutManager layoutManager = new RecyclerViewNoBugGridLayoutManager(this, SPAN_COUNT);
        // 设置GridLayoutManager的SpanSize
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Object item = items.get(position);
                if (item instanceof LoadingBean || item instanceof LoadingEndBean) {
                    return SPAN_COUNT;
                }
                return SPAN_COUNT;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // At the end of a track the player is rewound and paused rather than reset, and the
        // finished row is marked not playing.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                try {
                    mediaPlayer.seekTo(0);
                    mediaPlayer.pause();
                    for(Object item:items){
                        if(item instanceof NativeMusicEntity){
                            if(((NativeMusicEntity) item).getFilePath().equals(musicEntity.getFilePath())){
                                ((NativeMusicEntity) item).setPlaying(false);
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        showNormal();
        getData();
    }

    /**
     * Clears items before scanning so the rows delivered through mhandler build a fresh list
     * rooted at external storage.
     */
    public void getData() {
        ScanUtil mSacnUtil = new ScanUtil(mhandler, this);
        File path = Environment.getExternalStorageDirectory();
        items.clear();
        mSacnUtil.getFiles(path,"1");//启动线程开始查找
    }

    /**
     * Posts the file as a multipart body field "file", with the stored "tokenid" preference (empty
     * if absent) as the Authorization header.
     */
    public void startUploadImageFile(NativeMusicEntity nativeMusicEntity){
        RequestParams params = new RequestParams();
        params.addBodyParameter("file",new File(nativeMusicEntity.getFilePath()));
        params.setHeader("Authorization", sps.getPreferenceValue("tokenid", ""));
        // The 300000 passed to HttpUtils is a timeout in milliseconds, five minutes, allowing for
        // large uploads.
        HttpUtils http = new HttpUtils(300000);
        http.send(HttpRequest.HttpMethod.POST, "http://upload.example:8099/video/flashRecognizer2", params, new RequestCallBack<String>() {
            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                super.onLoading(total, current, isUploading);
                // Progress is the truncated percentage of bytes sent: 512 of 2048 gives 0.25 × 100
                // = 25. Values under 1% truncate to 0 and leave the dialog text unchanged.
                int progress= (int) (((float)current/total)*100);
                if(progress>0){
                    DialogMaker.updateLoadingMessage("文案提取中.."+progress+"%");
                    Log.e("xxx","current/total="+current+"/"+total);
                }
            }
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DialogMaker.dismissProgressDialog();
                try {
                    // Expects a body with code and message. When code is 200, data holds a JSON
                    // string whose flash_result array's first element has a text field.
                    JSONObject objResult = new JSONObject(responseInfo.result);
                    int code = objResult.getInt("code");
                    String message = objResult.getString("message");
                    if (code == 200) {
                        String data = objResult.getString("data");
                        JSONObject objData = new JSONObject(data);
                        JSONArray listFlashResult = objData.getJSONArray("flash_result");
                            // An empty flash_result array makes getJSONObject(0) throw, which
                            // falls to the catch and shows the extraction-failed toast.
                            JSONObject objFlashItem = listFlashResult.getJSONObject(0);
                            String result1  = objFlashItem.getString("text");

                        // The text is returned on this activity's own launching intent under
                        // "data_return" with RESULT_OK, and the screen closes.
                        Intent intent = getIntent();
                        intent.putExtra("data_return",result1);
                        setResult(RESULT_OK,intent);
                        finish();
                    } else {
                        DialogMaker.dismissProgressDialog();
                        Toast.makeText(NativeMp3SelectActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    DialogMaker.dismissProgressDialog();
                    Toast.makeText(NativeMp3SelectActivity.this, "提取失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                DialogMaker.dismissProgressDialog();
                Toast.makeText(NativeMp3SelectActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
               break;
            default:
                break;
        }
    }


    /**
     * Shows the list and hides the view with id loading; showNoData does the opposite and acts as
     * the empty state.
     */
    public void showNormal() {
        recyclerView.setVisibility(View.VISIBLE);
        loading.setVisibility(View.GONE);
    }

    public void showNoData() {
        recyclerView.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
    }
}
