/*
 * Tests the screen that scans storage for audio files. It plants three audio files and a text file
 * under Recordings, then checks four things: only the audio files are listed, the duration and
 * size limits refuse two of them with toasts, nothing reaches the recognition server while they
 * are refused, and choosing the valid file finishes the screen with the recognized text as its
 * result. Rows are looked up through row, which scrolls the list so each row's view exists.
 */
package com.quasarix.wenantiqu.activity.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quasarix.wenantiqu.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;

public class NativeMp3SelectActivityTest extends AudioTest {
    /**
     * Registers the duration in milliseconds with Robolectric's shadow retriever under the file's
     * path, so the screen reads that length instead of measuring the file. It returns the file so
     * it chains with tone.
     */
    private static File withDuration(File file, long ms) {
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(ms));
        return file;
    }

    /** The storage scan lists audio files; over 15 min (the row's check, before the screen's 2 h) or 100 MB is refused; the chosen file's text is returned. */
    @Test
    public void scanChecksUploadsAndReturnsText() throws Exception {
        signIn();
        File storage = new File(Environment.getExternalStorageDirectory(), "Recordings");
        File ok = withDuration(tone(new File(storage, "ok.mp3"), 1), 1000);
        // 901000 ms is 15 min 1 s, one second over 15 minutes. big.wav below keeps 1000 ms, so
        // only its size can refuse it.
        File tooLong = withDuration(tone(new File(storage, "long.m4a"), 1), 901000);
        File big = withDuration(new File(storage, "big.wav"), 1000);
        try (RandomAccessFile file = new RandomAccessFile(big, "rw")) {
            // 101 × 1024 × 1024 bytes, just past 100 MB.
            file.setLength(101L * 1024 * 1024);
        }
        // Not an audio file, so it is not listed and the count below is 3.
        new File(storage, "notes.txt").createNewFile();

        NativeMp3SelectActivity screen = launch(new Intent(context, NativeMp3SelectActivity.class));
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        waitFor(() -> screen.findViewById(R.id.ll_tips).getVisibility() == View.GONE);
        assertEquals(3, list.getAdapter().getItemCount());

        tap(row(list, tooLong).findViewById(R.id.btn_right_now_use));
        assertEquals("超过15分钟音频时长限制", ShadowToast.getTextOfLatestToast());
        tap(row(list, big).findViewById(R.id.btn_right_now_use));
        assertEquals("超过文件大小限制", ShadowToast.getTextOfLatestToast());
        // Neither refusal reached the server: its use map is still empty.
        assertTrue(server.recognition.uses.isEmpty());

        tap(row(list, ok).findViewById(R.id.btn_right_now_use));
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The returned text is made only of CJK characters and Chinese punctuation.
        assertTrue(shadowOf(screen).getResultIntent().getStringExtra("data_return").matches("[\\u4e00-\\u9fff，。！？]+"));
        assertEquals(1, (int) server.recognition.uses.get(phone()));
    }

    /** The list row of the file, scrolled into view. */
    private static View row(RecyclerView list, File file) {
        // Rows off screen have no view holder, so each position is scrolled to and the main looper
        // idled to lay it out before its texts are read. A file is matched by its "文件路径:" line.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (texts(row).contains("文件路径:" + file.getPath())) {
                return row;
            }
        }
        throw new AssertionError("not listed: " + file);
    }
}
