/*
 * Lets the user pick a local audio file. It reads the device's MediaStore audio index into a
 * single-column list, lets any row be previewed through one shared Mp3Player, and returns the
 * chosen file path to the caller. onCreate sets up the player, the adapter with its row binders
 * and the layout manager before getData fills the list, so the adapter exists before any row is
 * loaded. Row clicks go to startPlayer, pausePlayer or the result path. musicEntity remembers the
 * row last played or paused, so onPause and the player's completion callback can clear that row's
 * playing flag and refresh the list.
 */
package com.quasarix.wenantiqu.activity.audio;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.quasarix.wenantiqu.widgets.RecyclerViewNoBugGridLayoutManager;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class SelectAudioActivity extends BaseActivity {


    private final static int REQUEST_CODE_AUDIO_FILE = 0x1;
    /**
     * One player serves every row; it is created in onCreate and released in onDestroy.
     */
    Mp3Player mp3Player;
    protected RecyclerView recyclerView;
    private SharedPreferencesSettings sps;
    private ImageView iv_left;
    private LinearLayout ll_tips;
    private View loading;
    private TextView tv_base_title;

    protected MultiTypeAdapter adapter;
    private static final int SPAN_COUNT = 1;
    /**
     * Backing list handed to the adapter; the span lookup reads it by position, so it must match
     * what the adapter shows.
     */
    List<Object> items = new ArrayList<>();
    /**
     * Last entity passed to startPlayer or pausePlayer; it stays null until one of them runs with
     * a non-null entity.
     */
    AudioEntity musicEntity = null;

    /**
     * Both helpers do nothing until onCreate has created the player.
     */
    private void playMusic(String mFilePath) {
        if (mp3Player != null) {
            mp3Player.startPlay(mFilePath);
        }
    }

    private void pauseMusic(){
        if (mp3Player != null) {
            mp3Player.pausePlay();
        }
    }

    /**
     * Clears the playing flag on every row whose file path differs from the clicked one and leaves
     * the clicked row's flag untouched. It then redraws the list and starts playback of that path.
     * A null entity does nothing.
     */
    public void startPlayer(AudioEntity post) {

        if (post != null) {
            for (Object item : items) {
                if (item instanceof AudioEntity) {
                    // Assigned inside the loop, so it is only updated when the list holds at least
                    // one AudioEntity.
                    musicEntity = post;
                    if (!((AudioEntity) item).getFilePath().equals(musicEntity.getFilePath())) {
                        ((AudioEntity) item).setPlaying(false);
                    }
                }
            }
            adapter.notifyDataSetChanged();
            try {

                playMusic(post.getFilePath());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Records the row and redraws the list before pausing; the row's playing flag itself is not
     * changed here.
     */
    public void pausePlayer(AudioEntity post) {
        if (post != null) {
            musicEntity = post;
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
        try {
            pauseMusic();
            // Clears the flag of the last played or paused row. If musicEntity is still null, the
            // lookup throws and the catch swallows it, so the list is not refreshed.
            for (Object item : items) {
                if (item instanceof AudioEntity) {
                    if (((AudioEntity) item).getFilePath().equals(musicEntity.getFilePath())) {
                        ((AudioEntity) item).setPlaying(false);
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
        // Releases the shared player once the screen is destroyed.
        super.onDestroy();
        if (mp3Player != null) {
            mp3Player.onDestroyReleasePlayer();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_native_from_media);
        ZZApplication.getInstance().addActivity(this);
        StatusBarCompat.setStatusBarColor(SelectAudioActivity.this, Color.parseColor("#FFFFFF"));
        StatusBarCompat.changeToLightStatusBar(SelectAudioActivity.this);
        sps = new SharedPreferencesSettings(this);

        mp3Player = new Mp3Player();
        mp3Player.onCreateInitPlayer();
        // When a track finishes, the row whose path matches the last played or paused entity is
        // marked not playing and the list is redrawn.
        mp3Player.setMp3PlayerCallBackListener(new Mp3Player.Mp3PlayerCallBackListener() {
            @Override
            public void onCompletion() {
                try {
                    for (Object item : items) {
                        if (item instanceof AudioEntity) {
                            if (((AudioEntity) item).getFilePath().equals(musicEntity.getFilePath())) {
                                ((AudioEntity) item).setPlaying(false);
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
        tv_base_title.setText("\u4ece\u672c\u5730\u9009\u62e9\u97f3\u9891");

        loading = (View) findViewById(R.id.loading);
        ll_tips = findViewById(R.id.ll_tips);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        adapter = new MultiTypeAdapter();
        AudioEntityViewBinder viewBinder = new AudioEntityViewBinder();
        viewBinder.setItemClickListener(new AudioEntityViewBinder.onItemClickListener() {
            @Override
            public void onUseClick(AudioEntity post) {
                // The launching intent is reused as the result, carrying the selected path under
                // the key data_return.
                Intent resultData = getIntent();
                resultData.putExtra("data_return", post.getFilePath());
                setResult(Activity.RESULT_OK, resultData);
                finish();
            }

            @Override
            public void onPlayerClick(AudioEntity post) {
                startPlayer(post);
            }

            @Override
            public void onPauseClick(AudioEntity post) {
                pausePlayer(post);
            }
        });
        adapter.register(AudioEntity.class, viewBinder);
        adapter.register(LoadingBean.class, new LoadingViewBinder());
        adapter.register(LoadingEndBean.class, new LoadingEndViewBinder());


        GridLayoutManager gridLayoutManager = new RecyclerViewNoBugGridLayoutManager(this, SPAN_COUNT);
        // Every position returns SPAN_COUNT, which is 1, so each row fills the single column
        // whatever its type.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Object item = items.get(position);
                if (item instanceof LoadingBean) {
                } else if (item instanceof LoadingEndBean) {
                } else {
                }
                return SPAN_COUNT;
            }
        });

        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);

        showNormal();
        // getData runs after the adapter and layout manager are attached, since getAudio hands the
        // items straight to the adapter.
        getData();


    }

    public void getData() {
        // Clearing first keeps a repeated call from duplicating rows.
        items.clear();
        getAudio();
    }

    public void showNormal() {
        recyclerView.setVisibility(View.VISIBLE);
        loading.setVisibility(View.GONE);
    }

    /**
     * Hides the list and shows the view with id loading in its place; getAudio uses it when no
     * audio was kept.
     */
    public void showNoData() {
        recyclerView.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
    }

    private void getAudio() {


        ContentResolver resolver = getContentResolver();
        // Queries all columns of external audio, sorted by MediaStore's title key. A null cursor
        // skips the loop and leaves the list empty.
        Cursor cursor = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null,
                MediaStore.Audio.Media.TITLE_KEY);
        // Each pass advances the cursor one row, so the loop visits each of the getCount rows
        // once, starting from the first.
        for (int i = 0; cursor != null && i < cursor.getCount(); i++) {
            cursor.moveToNext();
            long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media._ID));
            String path = cursor.getString(cursor
                    .getColumnIndex(MediaStore.Audio.Media.DATA));

            String singer = cursor.getString(cursor
                    .getColumnIndex(MediaStore.Audio.Media.ARTIST));

            String song = cursor.getString(cursor
                    .getColumnIndex(MediaStore.Audio.Media.TITLE));
            long length = cursor.getLong(cursor
                    .getColumnIndex(MediaStore.Audio.Media.DURATION));
            long size = cursor.getLong(cursor
                    .getColumnIndex(MediaStore.Audio.Media.SIZE));
            File file = new File(path);
            String fileName = file.getName();
            // The type comes from a case-sensitive extension check and stays the string 0 when
            // none matches. For example, song.MP3 gets type 0.
            String type = "0";
            if (path.endsWith(".mp3")) {
                type = "mp3";
            } else if (path.endsWith(".wav")) {
                type = "wav";
            } else if (path.endsWith(".m4a")) {
                type = "m4a";
            } else if (path.endsWith(".ogg")) {
                type = "ogg";
            }

            AudioEntity audio = new AudioEntity();
            audio.setFileId(id);
            if (singer == null) {
                audio.setArtist("");
            } else {
                audio.setArtist(toUtf8(singer));
            }
            // The shown title is the file name taken from the path, not the MediaStore title
            // column.
            audio.setTitle(toUtf8(fileName));
            // DURATION is in milliseconds, which formatTime turns into minutes and seconds.
            audio.setFileLength(formatTime(length));
            audio.setFileSize(String.valueOf(size));
            audio.setType(type);
            audio.setFilePath(path);

            // Only paths ending, in any letter case, in one of these six suffixes are listed.
            // song.MP3 passes here even though its type is 0.
            if (path.toLowerCase().endsWith("aac") ||
                    path.toLowerCase().endsWith("mp3") ||
                    path.toLowerCase().endsWith("wav") ||
                    path.toLowerCase().endsWith("pcm") ||
                    path.toLowerCase().endsWith("m4a") ||
                    path.toLowerCase().endsWith("amr")) {
                items.add(audio);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        adapter.setItems(items);
        adapter.notifyDataSetChanged();

        // With no matching file the list is hidden through showNoData.
        if (items.size() > 0) {
            showNormal();
        } else {
            showNoData();
        }
    }

    /**
     * Encodes the string to UTF-8 bytes and decodes them with the same charset. If that charset
     * were unsupported, the input is returned unchanged.
     */
    public String toUtf8(String str) {
        String result = str;
        try {
            result = new String(str.getBytes("UTF-8"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Splits the milliseconds into whole minutes and the milliseconds left within the minute. It
     * pads minutes to two digits and the remainder to five, then keeps the remainder's first two
     * digits as seconds. For 185000 ms, minute 3 becomes 03 and remainder 5000 becomes 05000,
     * giving 03:05. For 12345 ms, the parts are 00 and 12345, giving 00:12.
     */
    public String formatTime(long time) {
        String min = time / (1000 * 60) + "";
        String sec = time % (1000 * 60) + "";
        if (min.length() < 2) {
            min = "0" + time / (1000 * 60) + "";
        }
        if (sec.length() == 4) {
            sec = "0" + (time % (1000 * 60)) + "";
        } else if (sec.length() == 3) {
            sec = "00" + (time % (1000 * 60)) + "";
        } else if (sec.length() == 2) {
            sec = "000" + (time % (1000 * 60)) + "";
        } else if (sec.length() == 1) {
            sec = "0000" + (time % (1000 * 60)) + "";
        }
        // Minutes of 100 or more keep all their digits, since only values shorter than two
        // characters are padded.
        return min + ":" + sec.trim().substring(0, 2);
    }

}
