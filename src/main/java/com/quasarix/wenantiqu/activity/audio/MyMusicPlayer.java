/*
 * Wraps one MediaPlayer for a single audio path, with an optional SeekBar. Construction starts
 * asynchronous preparation at once, and the player reports prepared, completion, error and setup
 * failure through OnMyPreparedListener. Play starts playback and a Timer that copies the current
 * position to the bar, skipped while the caller marks a drag through setSeekbarChaning. Stop and
 * release free the player, set it to null and cancel the timer; methods that use mediaPlayer
 * without a null check must not be called after either. Two helpers format durations as mm:ss.
 */
package com.quasarix.wenantiqu.activity.audio;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.widget.SeekBar;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class MyMusicPlayer implements MediaPlayer.OnPreparedListener,MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnSeekCompleteListener {
    /**
     * onMyPrepared and onCompletion are called without a null check, so a listener must be set
     * before preparation finishes or playback ends; the error and setup-failure callbacks tolerate
     * null.
     */
    private OnMyPreparedListener mOnMyPreparedListener;
    private MediaPlayer mediaPlayer = null;
    private String path = "";
    /**
     * Written by the caller around a drag and read on the Timer's own thread, so while it is true
     * the timer leaves the thumb where the user put it.
     */
    private boolean isSeekbarChaning;//互斥变量，防止定时器与SeekBar拖动时进度冲突  
    private SeekBar seek_bar;
    /**
     * At most one progress timer is kept; Play cancels any earlier one before scheduling a new
     * one.
     */
    private Timer timer;
    private Activity mContext;

    public MyMusicPlayer(Activity context, String path, SeekBar seek_bar,OnMyPreparedListener onMyPreparedListener) {
        this.seek_bar = seek_bar;
        this.mContext = context;
        this.path = path;
        this.mOnMyPreparedListener = onMyPreparedListener;
        initMediaPlayer();
    }

    /**
     * 初始化播放音频
     */
    private void initMediaPlayer() {
        // If setDataSource throws, the listener hears onInitPlayerFailure, but mediaPlayer stays
        // non-null and unprepared.
        mediaPlayer = new MediaPlayer();
        try {
            //将音乐加载到多媒体播放器
            mediaPlayer.setDataSource(path);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);//设置音频流
            mediaPlayer.setLooping(false);//不循环
            // Preparation finishes later and is reported through onPrepared, so Play should wait
            // for onMyPrepared.
            mediaPlayer.prepareAsync();//进行异步缓冲
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnSeekCompleteListener(this);//进度监听
        } catch (IOException e) {
            if (mOnMyPreparedListener!=null) mOnMyPreparedListener.onInitPlayerFailure();
            e.printStackTrace();
        }
    }

    /**
     * setMax uses milliseconds, for example 185000 for a 3:05 clip.
     */
    public void onPrepared(MediaPlayer mp) {
        // The bar's scale is the duration from now on, so a drag before the first Play seeks in ms too.
        if (seek_bar!=null) seek_bar.setMax(mp.getDuration());
        mOnMyPreparedListener.onMyPrepared();
    }

    public void onCompletion(MediaPlayer mp) {
        mOnMyPreparedListener.onCompletion();
    }

    /**
     * Returning false means MediaPlayer treats the error as unhandled and also calls onCompletion
     * afterwards.
     */
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (mOnMyPreparedListener!=null) mOnMyPreparedListener.onPlayError();
        return false;
    }

    public void onSeekComplete(MediaPlayer mp) {

    }

    /**
     * 播放
     */
    public void Play() {
        // After Stop or release mediaPlayer is null, so Play does nothing.
        if (mediaPlayer != null) {
            mediaPlayer.start();
            if (seek_bar!=null){
                int duration = mediaPlayer.getDuration();//获取音乐总时间
                seek_bar.setMax(duration);//把音乐总时间设置seekBar的最大值
                // Cancelling the earlier timer means repeated Play calls, for example after a
                // Pause, leave only one timer updating the bar.
                if (timer!=null){
                    timer.cancel();
                    timer = null;
                }
                timer = new Timer();//通过定时器来更新进度条
                // The task runs every 50 ms starting immediately; exceptions from reading the
                // position are caught and printed, so the timer keeps running.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (!isSeekbarChaning) {
                            try {
                                seek_bar.setProgress(mediaPlayer.getCurrentPosition());//getCurrentPosition音乐当前的时间
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                }, 0, 50);
            }
        }
    }
    /**
     * 暂停
     */
    public void Pause() {
        if (mediaPlayer != null) {
            // Only a playing player is paused; a paused or finished one is left unchanged.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }

    }

    /**
     * 重新播放
     */
    public void Replay() {
        if (mediaPlayer != null) {//重新播放，重头开始
            // Replay rewinds to 0 only while playing; a paused or finished player keeps its
            // position.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.seekTo(0);
            }
        }

    }

    /**
     * 停止播放
     */
    public void Stop() {

        // A playing player is stopped first. A paused or finished one is released as well, and the
        // timer is cancelled in every case.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();  //释放资源
            mediaPlayer = null;
        }
        if (timer!=null){
            timer.cancel();
            timer = null;
        }

    }

    /**
     * 设置是否循环
     *
     * @param isLooping 单曲循环播放
     */
    public void setLooping(boolean isLooping) {
        // This method and the getters and seek below dereference mediaPlayer directly, so they
        // require a player that has not been stopped or released.
        mediaPlayer.setLooping(isLooping);
    }
        /**
     * 获取音频文件总长度
     *
     * @return 音频总时间
     */
    public int getDuration() {
        return mediaPlayer.getDuration();
    }

    /**
     * 获取当前音频播放时间点
     *
     * @return 当前音频播放时间点
     */
    public int getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    /**
     * 播放到某一时间点
     *
     * @param msc 时间点
     */
    public void setSeekto(int msc) {

        // msc is in milliseconds, the same scale as the seek bar max set in onPrepared and Play.
        mediaPlayer.seekTo(msc);
    }

    /**
     * The caller sets this true when a drag starts and false when it ends, then seeks to the bar's
     * progress.
     */
    public void setSeekbarChaning(boolean seekbarChaning) {
        isSeekbarChaning = seekbarChaning;
    }

    public boolean isSeekbarChaning() {
        return isSeekbarChaning;
    }
    /**
     * Does the same work as Stop.
     */
    public void release() {
        // Same rule as Stop: the player is released whether it plays, is paused or has finished,
        // and the progress timer is always cancelled.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();  //释放资源
            mediaPlayer = null;
        }
        if (timer!=null){
            timer.cancel();
            timer = null;
        }
    }
    //回调接口供外部（Activity）调用
    public interface OnMyPreparedListener {
        void onMyPrepared();
        void onCompletion();
        void onPlayError();
        /**
         * Raised only from initMediaPlayer when loading the data source throws IOException.
         */
        void onInitPlayerFailure();
    }
    /**
     * Replacing the listener after construction affects callbacks still to come, including a
     * preparation that has not finished yet.
     */
    public void setOnMyPreparedListener(OnMyPreparedListener onMyPreparedListener){
        this.mOnMyPreparedListener = onMyPreparedListener;
    }
    /**
     * 毫秒时长转为 mm:ss
     *
     * @param timeMs 毫秒时长
     * @return mm:ss
     */
    public String formattime(long timeMs) {
        // Example: 125000 ms gives minute 2 and remainder 5000, which is 5 s, so the result is
        // "02:05". Minutes are not capped at 59, so 3600000 gives "60:00", and sub-second
        // remainders are truncated.
        StringBuilder tim = new StringBuilder();
            long minute = timeMs / 60000;
            long seconds = timeMs % 60000;
            long second = seconds / 1000;
            String a = minute + "";
            String b = second + "";
            if (a.length() < 2) {
                a = "0" + a;
            }
            if (b.length() < 2) {
                b = "0" + b;
            }
            tim.append(a + ":" + b);
            return tim.toString();
        }

    /**
     * 秒数转为 mm:ss
     *
     * @param time 秒数
     * @return mm:ss
     */
    public String calculateTime(int time) {
        // Takes whole seconds and pads each part to two digits. For example, 605 gives 10 min 5 s
        // and returns "10:05", 75 returns "01:15", and 7 returns "00:07".
        int minute;
        int second;
        if (time >= 60) {
            minute = time / 60;
            second = time % 60;
            //分钟再0~9
            if (minute >= 0 && minute < 10) {
                //判断秒
                if (second >= 0 && second < 10) {
                    return "0" + minute + ":" + "0" + second;
                } else {
                    return "0" + minute + ":" + second;
                }
            } else {
                //分钟大于10再判断秒
                if (second >= 0 && second < 10) {
                    return minute + ":" + "0" + second;
                } else {
                    return minute + ":" + second;
                }
            }
        } else if (time < 60) {
            second = time;
            if (second >= 0 && second < 10) {
                return "00:" + "0" + second;
            } else {
                return "00:" + second;
            }
        } else {
            return null;
        }
    }
}
