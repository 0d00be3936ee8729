package com.quasarix.wenantiqu.util.mp3;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.util.Log;

/**
 * Plays one audio file or URL at a time with a MediaPlayer: startPlay plays from the start,
 * pausePlay pauses, and the listener hears when the sound has played to its end (or could not be played).
 */
public class Mp3Player {
    private static final String TAG = "Mp3Player";

    private MediaPlayer mediaPlayer;
    private Mp3PlayerCallBackListener listener;
    /** False once pausePlay was called while the sound was still being prepared. */
    private boolean playWhenPrepared;

    /** Makes the player; call in onCreate. */
    public void onCreateInitPlayer() {
        if (mediaPlayer != null) {
            return;
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build());
        mediaPlayer.setOnPreparedListener(mp -> {
            // After a pause during preparation the sound is prepared but not started.
            if (playWhenPrepared) {
                mp.start();
            }
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            if (listener != null) {
                listener.onCompletion();
            }
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            Log.e(TAG, "play error " + what + "/" + extra);
            // Reset returns the player to idle so the next startPlay can set a source; returning
            // true means MediaPlayer does not call onCompletion itself.
            mp.reset();
            if (listener != null) {
                // The listener hears a failure as a completion, so it can move on the same way.
                listener.onCompletion();
            }
            return true;
        });
    }

    public void setMp3PlayerCallBackListener(Mp3PlayerCallBackListener listener) {
        this.listener = listener;
    }

    /** Plays the file path or URL from its start, stopping what was playing. */
    public void startPlay(String url) {
        if (mediaPlayer == null) {
            onCreateInitPlayer();
        }
        try {
            // setDataSource is only allowed in the idle state, so the player is reset whatever it
            // was doing.
            mediaPlayer.reset();
            // Set before prepareAsync, so the prepared listener always sees this play's value.
            playWhenPrepared = true;
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "cannot play " + url, e);
            mediaPlayer.reset();
            if (listener != null) {
                listener.onCompletion();
            }
        }
    }

    public void pausePlay() {
        playWhenPrepared = false;
        try {
            // isPlaying is false while preparing, so during preparation only playWhenPrepared
            // stops the pending start.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        } catch (IllegalStateException e) {
            Log.e(TAG, "pause", e);
        }
    }

    /** Releases the player; call in onDestroy. */
    public void onDestroyReleasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Cleared so a startPlay after release builds a new player.
            mediaPlayer = null;
        }
        listener = null;
    }

    public interface Mp3PlayerCallBackListener {
        void onCompletion();
    }
}
