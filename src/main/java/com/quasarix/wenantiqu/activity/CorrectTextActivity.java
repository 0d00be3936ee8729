/*
 * Plays a recorded audio file while listing its transcript rows, highlights the row under the
 * playback position, lets the user edit row text, and saves the edits to the local database.
 * onCreate reads a HistoryEntity from the intent, parses its rows with Gson into datas and keeps a
 * separate copy in originData, then builds the adapter and the player. startPlay posts two
 * self-repeating runnables on a main-thread handler. progressRunnable samples the position into
 * currentPosition every 500 ms, and lyricRunnable reads it every 1000 ms to move the selected row
 * (currentIndex). The back paths compare datas with originData to decide whether to offer saving.
 */
package com.quasarix.wenantiqu.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.ZZApplication;
import com.quasarix.wenantiqu.adapter.AudioLyricAdapter;
import com.quasarix.wenantiqu.util.CommonUtil;
import com.quasarix.wenantiqu.util.StatusBarCompat;
import com.quasarix.wenantiqu.util.entity.HistoryEntity;
import com.quasarix.wenantiqu.util.entity.LrcRow;
import com.quasarix.wenantiqu.util.local.DBHelper;
import com.quasarix.wenantiqu.widgets.DialogUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CorrectTextActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created in initPlayer and released in onDestroy; the click and seek handlers call it without
     * null checks, so they assume onCreate reached initPlayer.
     */
    MediaPlayer mediaPlayer;
    AudioLyricAdapter adapter;

    private ImageView iv_back;
    private TextView tv_title, tv_end;
    private RecyclerView rv_lrc;
    private TextView tv_current, tv_duration;
    private SeekBar seekBar;
    TextView tv_speed;
    private ImageView iv_low, iv_play, iv_fast;
    private TextView tv_size;
    private String audioPath;
    /**
     * True when the audio lasts at least 3600 seconds; it picks the zero-time text "00:00:00" over
     * "00:00" when the player resets.
     */
    private boolean showHour;
    /**
     * The media duration divided by 1000 and treated as seconds everywhere: it is the seek bar
     * maximum, and the fast-forward limit multiplies it back by 1000.
     */
    private long audioDuration;
    private HistoryEntity bean;
    /**
     * Label from speedList; it is also passed to the speed dialog as the current choice.
     */
    String playSpeed = "1x";
    /**
     * Kept to 14, 16, 18 or 20, which the size dialog maps to and from the four fontSizeList
     * labels.
     */
    int textSize = 16;
    /**
     * Index of the single row marked selected; the first row is selected in onCreate, and
     * lyricRunnable and onCompletion move it.
     */
    private int currentIndex = 0;
    /**
     * Playback position in milliseconds, written by progressRunnable and by row clicks, and read
     * by lyricRunnable and the five-second skip buttons.
     */
    private int currentPosition = 0;
    /**
     * Bound to the main looper, so the posted runnables may touch views directly.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    List<String> speedList = new ArrayList<>();
    List<String> fontSizeList = new ArrayList<>();
    /**
     * datas is edited in place by the edit dialog; originData holds separate LrcRow objects so
     * that edits can be detected by comparing contents at the same index.
     */
    private List<LrcRow> datas, originData;
    private DBHelper dbHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_correct_text);
        ZZApplication.getInstance().addActivity(this);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.main_bg));
        StatusBarCompat.cancelLightStatusBar(this);

        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        tv_end = findViewById(R.id.tv_end);
        rv_lrc = findViewById(R.id.rv_lrc);
        tv_current = findViewById(R.id.tv_current);
        tv_duration = findViewById(R.id.tv_duration);
        seekBar = findViewById(R.id.seekBar);
        tv_speed = findViewById(R.id.tv_speed);
        iv_low = findViewById(R.id.iv_low);
        iv_play = findViewById(R.id.iv_play);
        iv_fast = findViewById(R.id.iv_fast);
        tv_size = findViewById(R.id.tv_size);

        speedList.clear();
        speedList.add("0.5x");
        speedList.add("0.75x");
        speedList.add("1x");
        speedList.add("1.25x");
        speedList.add("1.5x");
        speedList.add("2x");

        // These labels must match the switch cases in the size handler exactly, or a choice leaves
        // textSize unchanged.
        fontSizeList.clear();
        fontSizeList.add("小号");
        fontSizeList.add("正常");
        fontSizeList.add("大号");
        fontSizeList.add("超大");

        // Without a bean the activity finishes, and the return keeps the rest of onCreate from
        // using the null bean.
        bean = (HistoryEntity) getIntent().getSerializableExtra("bean");
        if (bean == null) {
            finish();
            return;
        }

        // 解析文本列表
        final Gson gson = new Gson();
        final Type listType = new TypeToken<List<LrcRow>>() {
        }.getType();
        datas = gson.fromJson(bean.getLrcData(), listType);
        // An empty or missing list also finishes the activity, because later code reads
        // datas.get(0) without checking.
        if (datas == null || datas.isEmpty()) {
            finish();
            return;
        }

        // Each row is rebuilt from its start, end and content, so later setContent calls on datas
        // leave originData untouched; the select flag is not copied.
        originData = new ArrayList<>();
        for (LrcRow row : datas) {
            originData.add(new LrcRow(row.getStartTime(), row.getEndTime(), row.getContent()));
        }

        iv_back.setOnClickListener(this);

        tv_title.setText("校对文案");
        tv_end.setText("完成");
        tv_end.setOnClickListener(this);

        dbHelper = new DBHelper(this);

        // Marks the first row selected before the adapter is built, so the list opens with row 0
        // highlighted.
        datas.get(currentIndex).setSelect(true);
        adapter = new AudioLyricAdapter(datas);

        audioPath = bean.getAudioPath();
        audioDuration = CommonUtil.getMediaDuration(audioPath) / 1000;
        showHour = audioDuration >= 3600;

        rv_lrc.setLayoutManager(new LinearLayoutManager(this));
        rv_lrc.setAdapter(adapter);

        // initPlayer reads audioPath, audioDuration and showHour, so it must run after they are
        // set.
        initPlayer();

        initClick();
    }

    private void initClick() {
        adapter.setClickListener(new AudioLyricAdapter.onItemClickListener() {
            @Override
            public void onClick(final int position, boolean longClick) {
                // Setting currentPosition here, not waiting for progressRunnable, lets the
                // immediate lyricRunnable pass pick the clicked row. If already playing, only the
                // highlight loop is restarted; otherwise startPlay starts both loops.
                currentPosition = (int) datas.get(position).getStartTime();
                mediaPlayer.seekTo(currentPosition);
                if (mediaPlayer.isPlaying()) {
                    handler.removeCallbacks(lyricRunnable);
                    handler.post(lyricRunnable);
                } else {
                    startPlay();
                }
                // A long click also opens the edit dialog. When ZZApplication.isShowAd is set,
                // only a stored vipState of "1" allows editing and others get the VIP prompt; when
                // it is not set, editing is always allowed.
                if (longClick) {
                    if (ZZApplication.isShowAd) {
                        if ("1".equals(sps.getPreferenceValue("vipState", "").trim())) {
                            DialogUtils.showEditContentDialog(CorrectTextActivity.this, datas.get(position), textSize, new DialogUtils.ConfirmListener() {
                                @Override
                                public void confirm(String content) {
                                    // The confirmed text replaces the row's content in datas,
                                    // which is what the back paths later compare against
                                    // originData.
                                    datas.get(position).setContent(content);
                                    adapter.notifyItemChanged(position, datas.get(position));
                                }
                            });
                        } else {
                            showNormalDialog2("开通VIP会员，解锁功能");
                        }
                    } else {
                        DialogUtils.showEditContentDialog(CorrectTextActivity.this, datas.get(position), textSize, new DialogUtils.ConfirmListener() {
                            @Override
                            public void confirm(String content) {
                                datas.get(position).setContent(content);
                                adapter.notifyItemChanged(position, datas.get(position));
                            }
                        });
                    }
                }
            }
        });

        iv_play.setOnClickListener(v -> {
            if (mediaPlayer.isPlaying()) {
                stopPlay();
            } else {
                startPlay();
            }
        });

        tv_speed.setOnClickListener(v -> {
            DialogUtils.showSelectDataDialog(this, "选择播放倍速", speedList, playSpeed, new DialogUtils.ConfirmListener() {
                @Override
                public void confirm(String speed) {
                    playSpeed = speed;
                    switch (playSpeed) {
                        case "0.5x":
                            // PlaybackParams needs API 23, so on older systems only the label
                            // changes and playback keeps its speed.
                            if (Build.VERSION.SDK_INT >= 23) {
                                mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(0.5f));
                            }
                            break;
                        case "0.75x":
                            if (Build.VERSION.SDK_INT >= 23) {
                                mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(0.75f));
                            }
                            break;
                        case "1x":
                            if (Build.VERSION.SDK_INT >= 23) {
                                mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(1f));
                            }
                            break;
                        case "1.25x":
                            if (Build.VERSION.SDK_INT >= 23) {
                                mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(1.25f));
                            }
                            break;
                        case "1.5x":
                            if (Build.VERSION.SDK_INT >= 23) {
                                mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(1.5f));
                            }
                            break;
                        case "2x":
                            if (Build.VERSION.SDK_INT >= 23) {
                                mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(2f));
                            }
                            break;
                        default:
                            break;
                    }
                    tv_speed.setText(playSpeed);
                    // Choosing a speed also starts playback if it was paused.
                    if (!mediaPlayer.isPlaying()) {
                        startPlay();
                    }
                }
            });
        });

        //后退五秒
        iv_low.setOnClickListener(v -> {
            // Uses the last sampled currentPosition, up to 500 ms old, and clamps at 0; at 3200 ms
            // a step back seeks to 0.
            mediaPlayer.seekTo(Math.max(currentPosition - 5 * 1000, 0));
            if (!mediaPlayer.isPlaying()) {
                startPlay();
            }
        });

        //快进五秒
        iv_fast.setOnClickListener(v -> {
            // Clamps to the whole-second duration in milliseconds; with a 125 s file at 122000 ms
            // it seeks to 125000. currentPosition itself is refreshed later by progressRunnable.
            mediaPlayer.seekTo(Math.min(currentPosition + 5 * 1000, (int) (audioDuration) * 1000));
            if (!mediaPlayer.isPlaying()) {
                startPlay();
            }
        });

        tv_size.setOnClickListener(v -> {
            // Maps the current size back to its label so the dialog can preselect it; an unknown
            // size leaves the empty label.
            String toSize = "";
            switch (textSize) {
                case 14:
                    toSize = "小号";
                    break;
                case 16:
                    toSize = "正常";
                    break;
                case 18:
                    toSize = "大号";
                    break;
                case 20:
                    toSize = "超大";
                    break;
            }
            DialogUtils.showSelectDataDialog(this, "选择字体大小", fontSizeList, toSize, new DialogUtils.ConfirmListener() {
                @Override
                public void confirm(String content) {
                    switch (content) {
                        case "小号":
                            textSize = 14;
                            break;
                        case "正常":
                            textSize = 16;
                            break;
                        case "大号":
                            textSize = 18;
                            break;
                        case "超大":
                            textSize = 20;
                            break;
                    }
                    // The size applies to every row, so the whole list is rebound rather than
                    // single items.
                    adapter.setTextSize(textSize);
                    adapter.notifyDataSetChanged();
                }
            });
        });

    }

    @Override
    public void onBackPressed() {
        // Joins every row's current content into one string and flags a change if any row differs
        // from its original at the same index; this relies on datas and originData having equal
        // size.
        StringBuilder sb = new StringBuilder();
        boolean changed = false;
        for (int i = 0; i < datas.size(); i++) {
            LrcRow lrcRow = datas.get(i);
            LrcRow originalRow = originData.get(i);
            String content = lrcRow.getContent();
            String originalContent = originalRow.getContent();
            sb.append(content);
            if (!content.equals(originalContent)) {
                changed = true;
            }
        }
        if (changed) {
            DialogUtils.showCustomDialog2(this, "", "已编辑文本还未保存，是否保存？", "保存并退出", "直接退出", () -> {
                // Saves the joined text and datas.toString() under the bean's numeric id. On
                // success the caller gets RESULT_OK with "update" set to true and the activity
                // closes; on failure a toast shows and the screen stays open.
                if (dbHelper.updateUseContent(Integer.parseInt(bean.getId()), sb.toString(), datas.toString())) {
                    Intent intent = new Intent();
                    intent.putExtra("update", true);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Toast.makeText(this, "保存失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }, () -> {
                // Discarding leaves through the default back handling without touching the
                // database.
                super.onBackPressed();
            });
        } else {
            super.onBackPressed();
        }
    }

    private void initPlayer() {
        // Releases any earlier player first, so at most one MediaPlayer is held at a time.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(audioPath);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Preparation only fills in the time labels and the seek bar range in seconds;
            // playback waits for a user action.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    tv_current.setText(showHour ? "00:00:00" : "00:00");
                    tv_duration.setText(CommonUtil.formatSeconds(audioDuration));
                    seekBar.setMax((int) audioDuration);
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // At the end of the audio the player is paused rather than stopped, the time
                    // and bar return to zero, and the selection moves back to row 0 with payload
                    // 456.
                    try {
                        stopPlay();
                        tv_current.setText(showHour ? "00:00:00" : "00:00");
                        seekBar.setProgress(0);
                        datas.get(currentIndex).setSelect(false);
                        adapter.notifyItemChanged(currentIndex, 456);
                        currentIndex = 0;
                        datas.get(currentIndex).setSelect(true);
                        adapter.notifyItemChanged(currentIndex, 456);
                    } catch (Exception e) {
                        Log.e("xxx", e.getLocalizedMessage());
                    }
                }
            });
            mediaPlayer.setLooping(false);
            // Preparation is asynchronous and reports through onPrepared; an exception from
            // setDataSource is only logged and leaves the player unprepared.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e("xxx", e.getLocalizedMessage());
        }
        // Registered outside the try block, so the bar gets its listener even if loading the audio
        // failed.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // progressRunnable's setProgress also triggers this callback, so only user drags
                // may seek; progress is in seconds, so 42 seeks to 42000 ms.
                if (fromUser) {
                    mediaPlayer.seekTo(progress * 1000);
                    tv_current.setText(CommonUtil.formatSeconds(progress));
                    if (!mediaPlayer.isPlaying()) {
                        startPlay();
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        seekBar.setProgress(0);
    }

    /**
     * 更新进度条和当前时间
     */
    private void updateSeekBarAndTime() {
        // Clearing every queued message before posting keeps exactly one copy of each
        // self-reposting loop; posting again without clearing would run each loop twice as often.
        handler.removeCallbacksAndMessages(null);
        handler.removeCallbacks(progressRunnable);
        handler.removeCallbacks(lyricRunnable);
        handler.post(lyricRunnable);
        handler.post(progressRunnable);
    }

    /**
     * Swaps the icon to the stop image, starts audio and restarts both update loops.
     */
    final void startPlay() {
        iv_play.setImageResource(R.drawable.ic_stop_play);
        mediaPlayer.start();
        updateSeekBarAndTime();
    }

    /**
     * pause, not stop, keeps the position so a later start resumes where it left off; removing
     * both runnables halts the polling.
     */
    private void stopPlay() {
        iv_play.setImageResource(R.drawable.ic_start_play);
        mediaPlayer.pause();
        handler.removeCallbacks(progressRunnable);
        handler.removeCallbacks(lyricRunnable);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses audio and polling when the screen leaves the foreground; nothing resumes it
        // automatically.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopPlay();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player and sets the field to null, which makes any runnable still queued
        // skip its work.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        handler.removeCallbacks(progressRunnable);
        handler.removeCallbacks(lyricRunnable);
    }

    // 进度更新
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // Samples the position every 500 ms; 65400 ms becomes progress 65 and the text
            // formatted from 65 seconds.
            if (mediaPlayer != null) {
                currentPosition = mediaPlayer.getCurrentPosition();
                seekBar.setProgress(currentPosition / 1000);
                tv_current.setText(CommonUtil.formatSeconds(currentPosition / 1000));
                handler.postDelayed(progressRunnable, 500);
            }
        }
    };

    // 字幕高亮
    private final Runnable lyricRunnable = new Runnable() {
        @Override
        public void run() {
            // Scans rows in list order for the first one whose end time is after currentPosition
            // and selects it. For example, with row 2 selected and the position past the ends of
            // rows 2 and 3 but inside row 4, row 4 becomes selected and rows 2 to 4 are refreshed
            // with payload 123.
            if (mediaPlayer != null) {
                int last = 0;
                for (int i = 0; i < datas.size(); i++) {
                    LrcRow row = datas.get(i);
                    // The selected row is still playing, so nothing changes, and the check is
                    // rescheduled in one second without notifying the adapter.
                    if (currentIndex == i && currentPosition < row.getEndTime()) {
                        handler.postDelayed(lyricRunnable, 1000);
                        return;
                    }
                    if (currentIndex != i && currentPosition < row.getEndTime()) {
                        last = currentIndex;
                        datas.get(currentIndex).setSelect(false);
                        currentIndex = i;
                        row.setSelect(true);
                        break;
                    }
                }
                // The refreshed range runs from the lower to the higher of the old and new
                // indices, inclusive, so both rows lose or gain their highlight in one call.
                if (currentIndex > last) {
                    adapter.notifyItemRangeChanged(last, currentIndex - last + 1, 123);
                } else if (currentIndex < last) {
                    adapter.notifyItemRangeChanged(currentIndex, last - currentIndex + 1, 123);
                }
                handler.postDelayed(lyricRunnable, 1000);
            }
        }
    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Same change check and save as onBackPressed, but discarding simply finishes the
        // activity.
        if (id == R.id.iv_back) {
            StringBuilder sb = new StringBuilder();
            boolean changed = false;
            for (int i = 0; i < datas.size(); i++) {
                LrcRow lrcRow = datas.get(i);
                LrcRow originalRow = originData.get(i);
                String content = lrcRow.getContent();
                String originalContent = originalRow.getContent();
                sb.append(content);
                if (!content.equals(originalContent)) {
                    changed = true;
                }
            }
            if (changed) {
                DialogUtils.showCustomDialog2(this, "温馨提示", "已编辑文本还未保存，是否保存？", "保存并退出", "直接退出", () -> {
                    if (dbHelper.updateUseContent(Integer.parseInt(bean.getId()), sb.toString(), datas.toString())) {
                        Intent intent = new Intent();
                        intent.putExtra("update", true);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        Toast.makeText(this, "保存失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                }, this::finish);
            } else {
                finish();
            }
        } else if (id == R.id.tv_end) {
            // The finish button saves without comparing against the originals, so it writes even
            // when nothing was edited.
            StringBuilder sb = new StringBuilder();
            for (LrcRow lrcRow : datas) {
                sb.append(lrcRow.getContent());
            }
            if (dbHelper.updateUseContent(Integer.parseInt(bean.getId()), sb.toString(), datas.toString())) {
                Intent intent = new Intent();
                intent.putExtra("update", true);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                Toast.makeText(this, "保存失败，请重试", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 普通提示框（可带标题）
     */
    private void showNormalDialog2(String message) {
        // Not cancelable, so the user must pick a button; the positive one opens VipPayActivity,
        // and the empty negative listener relies on the dialog closing itself when a button is
        // pressed.
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
        normalDialog.setTitle("提示");
        normalDialog.setMessage(message);
        normalDialog.setCancelable(false);
        normalDialog.setPositiveButton("去开通", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(CorrectTextActivity.this, VipPayActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        normalDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        // 显示
        normalDialog.show();
    }
}
