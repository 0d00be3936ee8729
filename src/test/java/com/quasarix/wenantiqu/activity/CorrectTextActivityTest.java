/*
 * Drives proofreading from a saved text's detail screen to the save back. The test builds a real
 * 12 s audio file with ffmpeg and registers its measured length with Robolectric's media player
 * and metadata shadows. It then plays, seeks, skips, changes speed and font size, edits a line as
 * VIP and finishes. Helpers read the proofreading screen: rows of the lyric list, which row is
 * shown in the highlight colour, and the playing second shown after a display tick. The test ends
 * by checking the database row and the text the detail screen shows once the result is handed
 * back.
 */
package com.quasarix.wenantiqu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.SavedTextTest;
import com.quasarix.wenantiqu.util.entity.HistoryEntity;
import com.quasarix.wenantiqu.util.entity.LrcRow;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

public class CorrectTextActivityTest extends SavedTextTest {
    /**
     * Set once the detail screen has opened proofreading. row, line, highlighted and second all
     * read from it, so they can only be used after that point.
     */
    private CorrectTextActivity correct;

    /** A real 12 s tone made by ffmpeg; Robolectric's media shadows are told its length as ffprobe reads it. */
    private String audio() throws Exception {
        // The file sits in the app's external files directory, so the activity can open it by
        // path.
        File mp3 = new File(context.getExternalFilesDir(null), "speech.mp3");
        // Needs ffmpeg and ffprobe on the machine running the tests. -y overwrites a file left by
        // an earlier run.
        run("ffmpeg", "-loglevel", "error", "-y", "-f", "lavfi", "-i", "sine=frequency=440:duration=12", mp3.getPath());
        String seconds = run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", mp3.getPath());
        // ffprobe prints seconds as a decimal, for example "12.000000", which becomes 12000 ms
        // after rounding.
        int ms = (int) Math.round(Double.parseDouble(seconds.trim()) * 1000);
        // Both the player and the metadata retriever are told the same length, so the shown
        // duration and the playback position agree.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mp3.getPath()), new ShadowMediaPlayer.MediaInfo(ms, 0));
        ShadowMediaMetadataRetriever.addMetadata(mp3.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(ms));
        return mp3.getPath();
    }

    private static String run(String... command) throws Exception {
        // stderr is merged into stdout, so a failing tool's message ends up in the assertion text.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        // The output is read to the end before waitFor, so the child process cannot stall on a
        // full pipe.
        String out = new String(process.getInputStream().readAllBytes());
        // The exit code must be 0; otherwise the collected output becomes the failure message.
        assertEquals(out, 0, process.waitFor());
        return out;
    }

    private View row(int i) {
        RecyclerView list = correct.findViewById(R.id.rv_lrc);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private TextView line(int i) {
        return row(i).findViewById(R.id.tv_content);
    }

    /** The line shown in the highlight colour. */
    private int highlighted() {
        int selected = ContextCompat.getColor(context, R.color.color_font_selected);
        // Only the first three rows are checked, which matches the three lines the test stores. -1
        // means none is highlighted.
        for (int i = 0; i < 3; i++) {
            if (line(i).getCurrentTextColor() == selected) {
                return i;
            }
        }
        return -1;
    }

    /** The playing second shown, after the next tick of the progress display. */
    private int second() {
        // The half second of idling lets the progress display tick before its text is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        String shown = ((TextView) correct.findViewById(R.id.tv_current)).getText().toString();
        // Reads "mm:ss" by position. For example, "00:08" gives 0 * 60 + 8 = 8. It assumes
        // two-digit minutes.
        return Integer.parseInt(shown.substring(0, 2)) * 60 + Integer.parseInt(shown.substring(3));
    }

    private void assertBetween(int low, int high, int value) {
        assertTrue(low + " <= " + value + " <= " + high, low <= value && value <= high);
    }

    private void playUntilLine(int i) {
        // Advances the main looper in 100 ms steps, at most 60 steps or 6 s of simulated playback,
        // and stops as soon as the wanted line is highlighted.
        for (int step = 0; step < 60 && highlighted() != i; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(i, highlighted());
    }

    /** The detail opens proofreading; lines follow the audio, seek, speed, skips, font size, VIP editing, and "完成" saves back. */
    @Test
    public void proofreadsAgainstTheAudioAndSavesBack() throws Exception {
        enterSignedIn();
        // Three 4 s lines that together cover the whole 12 s of audio, so each second maps to
        // exactly one line.
        List<LrcRow> rows = Arrays.asList(new LrcRow(0, 4000, "第一句。"), new LrcRow(4000, 8000, "第二句有错字。"), new LrcRow(8000, 12000, "第三句。"));
        long id = db.insertWenAn(phone(), "第一句。第二句有错字。第三句。", "2024-01-01 08:00:00", rows.toString(), audio());
        Intent open = new Intent(context, WenAnHistoryDetailActivity.class);
        open.putExtra("obj", db.findById(id));
        WenAnHistoryDetailActivity detail = launch(open);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_correct).getVisibility());
        detail.findViewById(R.id.ll_correct).performClick();
        // Peeking leaves the started intent queued, so it can still be followed below. The entity
        // passed in carries the same id as the stored row.
        Intent proofread = shadowOf(detail).peekNextStartedActivityForResult().intent;
        assertEquals(String.valueOf(id), ((HistoryEntity) proofread.getSerializableExtra("bean")).getId());
        correct = follow(detail);
        settle(200);
        // 12000 ms is shown as "00:12".
        assertEquals("00:12", ((TextView) correct.findViewById(R.id.tv_duration)).getText().toString());
        assertEquals("第二句有错字。", line(1).getText().toString());

        correct.findViewById(R.id.iv_play).performClick();
        playUntilLine(1);
        // Tapping a row seeks to its start: row 2 starts at 8000 ms, so the next tick shows second
        // 8.
        row(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, highlighted());
        assertEquals(8, second());
        correct.findViewById(R.id.iv_low).performClick();
        // A skip back from about 8 s lands between 3 and 4, which allows for the half-second idle
        // inside second().
        assertBetween(3, 4, second());
        correct.findViewById(R.id.iv_fast).performClick();
        // The forward skip from there returns to between 8 and 9.
        assertBetween(8, 9, second());

        correct.findViewById(R.id.tv_speed).performClick();
        clickText(latestDialog().getWindow().getDecorView(), "1.5x");
        assertEquals("1.5x", ((TextView) correct.findViewById(R.id.tv_speed)).getText().toString());
        correct.findViewById(R.id.tv_size).performClick();
        clickText(latestDialog().getWindow().getDecorView(), "大号");
        // The large size is 18 sp, compared in pixels with a small tolerance.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, context.getResources().getDisplayMetrics()), line(0).getTextSize(), 0.01);

        line(1).performClick();
        // A user without VIP gets the VIP offer instead of the editor.
        assertTrue(dialogTexts().contains("开通VIP会员，解锁功能"));
        becomeVip();
        line(1).performClick();
        EditText edit = latestDialog().findViewById(R.id.et_content);
        assertEquals("第二句有错字。", edit.getText().toString());
        edit.setText("第二句改好了。");
        latestDialog().findViewById(R.id.tv_confirm).performClick();
        // Idling lets the list rebind the edited row before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("第二句改好了。", line(1).getText().toString());

        correct.findViewById(R.id.tv_end).performClick();
        assertTrue(correct.isFinishing());
        HistoryEntity saved = db.findById(id);
        // The saved content is the three lines joined without separators, with the edited line in
        // place.
        assertEquals("第一句。第二句改好了。第三句。", saved.getWenanContent());
        List<LrcRow> savedRows = new Gson().fromJson(saved.getLrcData(), new TypeToken<List<LrcRow>>() {
        }.getType());
        assertEquals("第二句改好了。", savedRows.get(1).getContent());
        assertEquals(8000, savedRows.get(2).getStartTime());

        // The finished screen's result is delivered to the detail screen by hand, so that its
        // result handling runs and updates the shown text.
        shadowOf(detail).receiveResult(proofread, shadowOf(correct).getResultCode(), shadowOf(correct).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(correct).getResultCode());
        assertEquals("第一句。第二句改好了。第三句。", ((TextView) detail.findViewById(R.id.tv_txt)).getText().toString());
    }
}
