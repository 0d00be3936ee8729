/*
 * Lists the audio files that the device media store reports, in a one-column list, lets the user
 * play or pause them through one shared Mp3Player, and uploads a chosen file so that the text
 * extracted from it can be returned to the calling screen. onCreate builds the player, adapter and
 * item callbacks, then calls getData, which clears items and lets getAudio refill them from a
 * media store query. Play and pause clicks record the clicked entity in musicEntity and refresh
 * the list. onPause and playback completion clear the playing flag of that entity. A use click
 * shows a progress dialog and posts the file, and a successful response finishes the activity with
 * the text in the result intent.
 */
package com.quasarix.wenantiqu.activity.audio;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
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
import com.quasarix.wenantiqu.util.SharedPreferencesSettings;
import com.quasarix.wenantiqu.util.StatusBarCompat;
import com.quasarix.wenantiqu.util.entity.AudioEntity;
import com.quasarix.wenantiqu.util.entity.AudioEntityViewBinder;
import com.quasarix.wenantiqu.util.entity.LoadingBean;
import com.quasarix.wenantiqu.util.entity.LoadingEndBean;
import com.quasarix.wenantiqu.util.entity.LoadingEndViewBinder;
import com.quasarix.wenantiqu.util.entity.LoadingViewBinder;
import com.quasarix.wenantiqu.util.mp3.Mp3Player;
import com.quasarix.wenantiqu.widgets.DialogMaker;
import com.quasarix.wenantiqu.widgets.RecyclerViewNoBugGridLayoutManager;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 从本地媒体库获取音频
 */
public class AudioNativeFromMediaActivity extends BaseActivity {
    /**
     * With a single span, every row of the grid takes the full width, so the grid behaves as a
     * vertical list.
     */
    private static final int SPAN_COUNT = 1;
    protected RecyclerView recyclerView;
    protected MultiTypeAdapter adapter;
    /**
     * The same list instance is handed to the adapter in getAudio, so the play, pause and
     * completion callbacks change the rows the adapter shows and then only need
     * notifyDataSetChanged.
     */
    List<Object> items = new ArrayList<>();
    private View loading;
    private LinearLayout ll_tips;

    private static final int REQUEST_CODE_AUDIO_FILE = 1;
    private ImageView iv_left;
    private TextView tv_base_title;
    private SharedPreferencesSettings sps;

    /**
     * Created and initialised in onCreate and released in onDestroy; every play or pause goes
     * through this one instance.
     */
    Mp3Player mp3Player;
    /**
     * The entity last passed to startPlayer or pausePlayer; it stays null until the user clicks
     * play or pause on a row.
     */
    AudioEntity musicEntity = null;

    private void playMusic(String filePath) {
        // The null check covers calls that arrive before onCreate has built the player.
        if (mp3Player != null) mp3Player.startPlay(filePath);
    }

    private void pauseMusic() {
        if (mp3Player != null) mp3Player.pausePlay();
    }

    public void startPlayer(AudioEntity thisHistoryEntity) {
        if (thisHistoryEntity != null) {
            // Clears the playing flag on every row except the one with the clicked file path, so
            // only one row looks active; setting the flag on the clicked row is left to the
            // caller.
            for (Object o : items) {
                if(o instanceof AudioEntity){
                    // Assigned inside the loop, so musicEntity changes only when items holds at
                    // least one AudioEntity.
                    musicEntity = thisHistoryEntity;
                    if (!((AudioEntity) o).getFilePath().equals(musicEntity.getFilePath())) {
                        ((AudioEntity) o).setPlaying(false);
                    }
                }
            }
            // Refreshes the rows before playback starts, so the flag changes show even if
            // startPlay throws.
            adapter.notifyDataSetChanged();
            try {
                playMusic(thisHistoryEntity.getFilePath());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void pausePlayer(AudioEntity thisHistoryEntity) {
        if (thisHistoryEntity != null) {
            musicEntity = thisHistoryEntity;
            // Unlike startPlayer, no row flags are changed here; the refresh only redraws the rows
            // with the flags they already hold.
            adapter.notifyDataSetChanged();
            try {
                pauseMusic();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // If no row has been played or paused yet, musicEntity is null, the comparison throws, and
        // the catch prints the trace so that no flags change.
        try {
            pauseMusic();
            for (Object o : items) {
                if(o instanceof AudioEntity){
                    // Matches rows by file path rather than by object, so the flag is cleared even
                    // when the stored entity is not the same instance as the row.
                    if( ((AudioEntity) o).getFilePath().equals(musicEntity.getFilePath())){
                        ((AudioEntity) o).setPlaying(false);
                    }
                }
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player after the superclass teardown; mp3Player can only be null here if
        // onCreate failed before creating it.
        if (mp3Player != null) mp3Player.onDestroyReleasePlayer();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_native_from_media);
        ZZApplication.getInstance().addActivity(this);

        // Sets a white status bar and switches to dark status bar icons so they stay readable on
        // it.
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#FFFFFF"));
        StatusBarCompat.changeToLightStatusBar(this);

        sps = new SharedPreferencesSettings(this);

        mp3Player = new Mp3Player();
        // The player is initialised before the completion listener is attached, so the listener is
        // in place before any startPlay call.
        mp3Player.onCreateInitPlayer();
        mp3Player.setMp3PlayerCallBackListener(new Mp3Player.Mp3PlayerCallBackListener() {
            @Override
            public void onCompletion() {
                try {
                    for (Object o : items) {
                        if(o instanceof AudioEntity){
                            if( ((AudioEntity) o).getFilePath().equals(musicEntity.getFilePath())){
                                ((AudioEntity) o).setPlaying(false);
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        iv_left = findViewById(R.id.iv_left);
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_base_title = findViewById(R.id.tv_base_title);
        tv_base_title.setText("从本地选择音频");

        loading = findViewById(R.id.loading);
        ll_tips = findViewById(R.id.ll_tips);

        recyclerView = findViewById(R.id.recycler_view);
        // Fixed size is set because the list only changes through adapter notifications, not
        // through changes to the RecyclerView's own size.
        recyclerView.setHasFixedSize(true);

        adapter = new MultiTypeAdapter();

        AudioEntityViewBinder mp3EntityViewBinder = new AudioEntityViewBinder();
        mp3EntityViewBinder.setItemClickListener(new AudioEntityViewBinder.onItemClickListener() {
            @Override
            public void onUseClick(AudioEntity thisMusicEntity) {
                // The dialog stays open until one of the upload callbacks dismisses it.
                DialogMaker.showProgressDialog(AudioNativeFromMediaActivity.this, getString(R.string.text_loading), false);
                startUploadImageFile(thisMusicEntity);
            }

            @Override
            public void onPlayerClick(AudioEntity thisHistoryEntity) {
                startPlayer(thisHistoryEntity);
            }

            @Override
            public void onPauseClick(AudioEntity thisHistoryEntity) {
                pausePlayer(thisHistoryEntity);
            }
        });

        // A binder is registered for each item class that can appear in items; the adapter picks
        // the binder by the item's class.
        adapter.register(AudioEntity.class, mp3EntityViewBinder);
        adapter.register(LoadingBean.class, new LoadingViewBinder());
        adapter.register(LoadingEndBean.class, new LoadingEndViewBinder());

        GridLayoutManager layoutManager = new RecyclerViewNoBugGridLayoutManager(this, SPAN_COUNT);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Object o = items.get(position);
                if (o instanceof LoadingBean) {
                    return 1;
                }
                if (o instanceof LoadingEndBean) {
                    return 1;
                }
                return 1;
            }
        });

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // The list is made visible before the query; getAudio then switches to the empty view if
        // nothing matches.
        showNormal();
        getData();
    }

    /**
     * 获取数据
     */
    public void getData() {
        // Clearing first keeps rows from doubling up when getData runs again on the shared list.
        items.clear(); // 清空资源,重新添加

        getAudio();
    }

    public void showNormal() {
        // This method and showNoData both toggle the list against the view with id loading, which
        // serves as the empty view.
        recyclerView.setVisibility(View.VISIBLE);
        loading.setVisibility(View.GONE);
    }

    public void showNoData() {
        recyclerView.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
    }

    /**
     * 获取audio文件
     */
    private void getAudio() {
        // 扫描音频媒体库
        ContentResolver resolver = getContentResolver();
        // 得到music的Uri
        Uri contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        // 获取cursor
        Cursor musicCursor = resolver.query(contentUri, null, null, null, MediaStore.Audio.Media.TITLE_KEY);

        // A null cursor is treated as zero rows, so the loop is skipped and the empty view is
        // shown.
        int count = musicCursor == null ? 0 : musicCursor.getCount();
        for (int i = 0; i < count; i++) {
            // Moves one row forward on each pass; count comes from getCount, so the loop never
            // reads past the last row.
            musicCursor.moveToNext();
            // 歌曲ID：MediaStore.Audio.Media._ID
            long id = musicCursor.getLong(musicCursor.getColumnIndex(MediaStore.Audio.Media._ID));
            // 歌曲的歌手名：MediaStore.Audio.Media.ARTIST
            String strArtist = musicCursor.getString(musicCursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
            // 歌曲文件的路径 ：MediaStore.Audio.Media.DATA
            String strPath = musicCursor.getString(musicCursor.getColumnIndex(MediaStore.Audio.Media.DATA));
            // 歌曲标题：MediaStore.Audio.Media.TITLE
            String strTitle = musicCursor.getString(musicCursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
            // 歌曲的总播放时长：MediaStore.Audio.Media.DURATION
            long duration = musicCursor.getLong(musicCursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
            // 歌曲文件的大小 ：MediaStore.Audio.Media.SIZE
            long size = musicCursor.getLong(musicCursor.getColumnIndex(MediaStore.Audio.Media.SIZE));

            // The file name taken from the path is later used as the displayed title, in place of
            // the media store title.
            File file = new File(strPath);
            String fileName = file.getName();

            // These checks are case-sensitive, so a path ending in ".MP3" gets type "0" while the
            // lowercase filter below still keeps it.
            String filetype = "";
            if (strPath.endsWith(".mp3")) {
                filetype = "mp3";
            } else if (strPath.endsWith(".wav")){
                filetype = "wav";
            } else if (strPath.endsWith(".m4a")){
                filetype = "m4a";
            } else if (strPath.endsWith(".ogg")){
                filetype = "ogg";
            } else{
                filetype = "0";
            }
            AudioEntity musicEntity = new AudioEntity();
            musicEntity.setFileId(id);
            // A missing artist becomes an empty string, so the row never holds null there.
            if (strArtist == null) {
                musicEntity.setArtist("");
            } else {
                musicEntity.setArtist(toUtf8(strArtist));
            }
            musicEntity.setTitle(toUtf8(fileName));
            musicEntity.setFileLength(formatTime(duration));
            musicEntity.setFileSize(String.valueOf(size));
            musicEntity.setType(filetype);
            musicEntity.setFilePath(strPath);

            // Only paths whose lowercase form ends in aac, mp3, wav, pcm, m4a or amr are added; an
            // entity is built for every row anyway, and the rest are dropped here.
            if (!strPath.toLowerCase().endsWith("aac")
                    && !strPath.toLowerCase().endsWith("mp3")
                    && !strPath.toLowerCase().endsWith("wav")
                    && !strPath.toLowerCase().endsWith("pcm")
                    && !strPath.toLowerCase().endsWith("m4a")
                    && !strPath.toLowerCase().endsWith("amr")) {
                continue;
            }
            items.add(musicEntity);
        }
        // Closed only after the loop has read every row; a null cursor needs no closing.
        if (musicCursor != null) {
            musicCursor.close();
        }

        // The adapter is handed the items list itself, which is why the other methods can change
        // rows and only notify.
        adapter.setItems(items);
        adapter.notifyDataSetChanged();

        // Chooses between the list and the empty view once all rows have been read.
        if (items.size() > 0) {
            showNormal();
        } else {
            showNoData();
        }
    }

    public String toUtf8(String str){
        try {
            // Encodes the text to UTF-8 bytes and decodes them back as UTF-8; if the encoding is
            // reported unsupported, the input is returned as it was.
            str = new String (str.getBytes("UTF-8"), "UTF-8" );
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Turns milliseconds into "MM:SS". For 125000: minutes 125000/60000 = 2, padded to "02"; the
     * remainder 5000 is padded to five digits, "05000", and its first two digits give "05", so the
     * result is "02:05".
     */
    public String formatTime(long time) {
        String min = time / (1000 * 60) + "";
        String sec = time % (1000 * 60) + "";
        if (min.length() < 2) {
            min = "0" + time / (1000 * 60) + "";
        } else {
            min = time / (1000 * 60) + "";
        }
        // Pads the millisecond remainder to five digits so its first two are whole seconds, e.g.
        // 500 becomes "00500", which gives "00", and 59000 stays as it is and gives "59".
        if (sec.length() == 4) {
            sec = "0" + (time % (1000 * 60)) + "";
        } else if (sec.length() == 3) {
            sec = "00" + (time % (1000 * 60)) + "";
        } else if (sec.length() == 2) {
            sec = "000" + (time % (1000 * 60)) + "";
        } else if (sec.length() == 1) {
            sec = "0000" + (time % (1000 * 60)) + "";
        }
        return min + ":" + sec.trim().substring(0, 2);
    }

    /**
     * 上传文件
     */
    public void startUploadImageFile(AudioEntity mp3Entity) {
        RequestParams params = new RequestParams();
        // The file is sent as the multipart field "file", and the stored tokenid preference is
        // sent as the Authorization header, with an empty string if none is stored.
        params.addBodyParameter("file", new File(mp3Entity.getFilePath()));
        params.setHeader("Authorization", sps.getPreferenceValue("tokenid", ""));

        // The constructor receives 1000*60*60 = 3,600,000 ms, which gives long uploads an hour.
        HttpUtils http = new HttpUtils(1000 * 60 * 60);
        http.send(HttpRequest.HttpMethod.POST,
                "http://upload.example:8099/video/flashRecognizer2",
                params,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        DialogMaker.dismissProgressDialog();
                        try {
                            // The response must have a numeric code and a message; a missing field
                            // throws, and the catch below reports the failure.
                            JSONObject object = new JSONObject(responseInfo.result);
                            int code = object.getInt("code");
                            String message = object.getString("message");
                            if (code == 200) {
                                // The data field holds JSON text, so it is read as a string and
                                // parsed again before the first flash_result entry's text is
                                // taken.
                                String dataObj = object.getString("data");
                                JSONObject object1 = new JSONObject(dataObj);
                                JSONArray jsonArray = object1.getJSONArray("flash_result");
                                String textResult = jsonArray.getJSONObject(0).getString("text");

                                // The result goes back on the intent this activity was started
                                // with, under data_return, with RESULT_OK.
                                Intent intent = getIntent();
                                intent.putExtra("data_return", textResult);
                                setResult(Activity.RESULT_OK, intent);

                                finish();
                            } else {
                                DialogMaker.dismissProgressDialog();
                                Toast.makeText(AudioNativeFromMediaActivity.this, message, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                            DialogMaker.dismissProgressDialog();
                            // Any parsing error, including an empty flash_result array, ends up
                            // here with the dialog closed and a fixed failure toast.
                            Toast.makeText(AudioNativeFromMediaActivity.this, "提取失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        DialogMaker.dismissProgressDialog();
                        // On a transport failure the library's message string is shown as it is.
                        Toast.makeText(AudioNativeFromMediaActivity.this, s, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                        super.onLoading(total, current, isUploading);
                        // Converts progress to a whole percent, e.g. 2500 of 10000 bytes gives 25;
                        // the dialog text is only updated once the value is above zero.
                        float fraction = (float) current / total;
                        int percent = (int) (fraction * 100);
                        if (percent > 0) {
                            DialogMaker.updateLoadingMessage("文案提取中.." + percent + "%");
                            Log.e("xxx", "current/total=" + current + "/" + total);
                        }
                    }
                });
    }
}
