/*
 * Runs video to text to the end. A copied clip is chosen through chooseVideo, its sound is written
 * as an mp3 under EpMedia and recognized, and the text appears. The test then checks the VIP gate
 * on copy, that a VIP's copy fills the clipboard and saves a history row, and that rewrite
 * receives the same text.
 */
package com.quasarix.wenantiqu.activity.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.activity.NewMainActivity;
import com.quasarix.wenantiqu.activity.aiwrite.AIWriteRewriteActivity;
import com.quasarix.wenantiqu.util.local.DBHelper;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

/**
 * Video to text, the whole job: it needs the speech-recognition stand-in /video/flashRecognizer2
 * (RecognitionRoutes, the audio issue's).
 */
public class Native_GetTextRecognitionTest extends VideoScreenTest {
    /** The chosen mp4's sound becomes an mp3 (ffmpeg) that is recognized; copy (VIP) saves the text; rewrite takes it along. */
    @Test
    public void videoBecomesTextCopiedAndRewritten() throws Exception {
        File video = new File(context.getCacheDir(), "chosen.mp4");
        Files.copy(server.links.clip().toPath(), video.toPath());
        NewMainActivity main = enterApp();
        signIn();
        Native_GetTextActivity screen = Native_GetTextActivityTest.chooseVideo(main, video);
        TextView text = screen.findViewById(R.id.tv_txt);
        // Recognition finishes later, so the screen counts as ready once the text view holds any
        // text.
        waitFor(() -> text.length() > 0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_video).getVisibility());
        // Exactly one file, whose name ends in out.mp3, is left in the app's EpMedia folder.
        String[] mp3 = new File(screen.getExternalFilesDir(null), "EpMedia").list();
        assertEquals(1, mp3.length);
        assertTrue(mp3[0].endsWith("out.mp3"));

        tap(screen.findViewById(R.id.btn_copy));
        // The user is not yet VIP, so copying brings the VIP dialog instead.
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains("开通VIP会员，解锁功能"));
        becomeVip();
        tap(screen.findViewById(R.id.btn_copy));
        // Comparisons use the trimmed text, since the clipboard, the saved row and the rewrite
        // extra all carry it trimmed.
        assertEquals(text.getText().toString().trim(), clipboardText());
        assertEquals(text.getText().toString().trim(), new DBHelper(context).getHistory(phone()).get(0).getWenanContent());

        tap(screen.findViewById(R.id.tv_go_rewrite));
        Intent rewrite = shadowOf(screen).getNextStartedActivity();
        assertEquals(AIWriteRewriteActivity.class.getName(), rewrite.getComponent().getClassName());
        assertEquals(text.getText().toString().trim(), rewrite.getStringExtra("content"));
    }
}
