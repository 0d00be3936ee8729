/*
 * Drives the audio-to-text screen using AudioTest's helpers for tone files and the media library.
 * Audio comes either from the app's media list or from the system file chooser and is uploaded;
 * the text that comes back is shown and saved as a history row for the signed-in phone.
 * waitForSaved polls the local history database for that row, and later steps read the text, the
 * audio path and the timed rows from it. Further tests cover the VIP gate on copy, the hand-off to
 * rewriting and to the saved record, and the free-use counter kept in the local database.
 */
package com.quasarix.wenantiqu.activity.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.activity.WenAnHistoryDetailActivity;
import com.quasarix.wenantiqu.activity.aiwrite.AIWriteRewriteActivity;
import com.quasarix.wenantiqu.util.entity.HistoryEntity;
import com.quasarix.wenantiqu.util.entity.LrcRow;
import com.quasarix.wenantiqu.util.local.DBHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

public class Audio2TextActivityTest extends AudioTest {
    private Audio2TextActivity openAudio2Text() {
        Audio2TextActivity screen = open(enterApp(), R.id.ll_get_audio_file_text);
        signIn();
        // Storage permission is granted up front, so picking a file is not stopped by a permission
        // request.
        shadowOf((Application) context).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return screen;
    }

    /** Picks through the media list and hands the path back as SelectAudioActivity does. */
    private void pickFromMediaList(Audio2TextActivity screen, File audio) {
        tap(screen.findViewById(R.id.rl_tip_select_video));
        Intent request = shadowOf(screen).getNextStartedActivity();
        // Returns the path under data_return, the extra the screen reads, without starting the
        // picker screen.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("data_return", audio.getPath()));
    }

    private HistoryEntity waitForSaved() {
        DBHelper db = new DBHelper(context);
        // Saving happens after the upload answers, so the test polls until the phone's history has
        // a row; each test saves one row, so the first is the one just made.
        waitFor(() -> !db.getHistory(phone()).isEmpty());
        return db.getHistory(phone()).get(0);
    }

    /** The media list (preview, use) gives the path; the upload's text is shown and saved with its timed rows. */
    @Test
    public void pickFromMediaListTranscribesAndSavesRows() throws Exception {
        File mp3 = mediaLibraryTone("会议录音.mp3", 3);
        // The ogg is placed in the library too, to show that the media list leaves it out.
        mediaLibraryTone("铃声.ogg", 1);
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));

        Audio2TextActivity screen = openAudio2Text();
        tap(screen.findViewById(R.id.rl_tip_select_video));
        Intent request = shadowOf(screen).getNextStartedActivity();
        SelectAudioActivity picker = launch(request);
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        // Only the mp3 is listed.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(mp3.getName(), ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        list.getChildAt(0).findViewById(R.id.iv_player).performClick();
        // Starting playback finishes on the main looper, so the looper is idled before the player
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(players.get(0).isReallyPlaying());
        assertEquals(DataSource.toDataSource(mp3.getPath()), players.get(0).getDataSource());
        // A second tap on the same row stops playback.
        list.getChildAt(0).findViewById(R.id.iv_player).performClick();
        assertFalse(players.get(0).isReallyPlaying());
        list.getChildAt(0).findViewById(R.id.btn_right_now_use).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(mp3.getPath(), shadowOf(picker).getResultIntent().getStringExtra("data_return"));

        // The picker's own result is fed back, so the path arrives exactly as the picker returned
        // it.
        shadowOf(screen).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        HistoryEntity saved = waitForSaved();
        String text = ((TextView) screen.findViewById(R.id.tv_txt)).getText().toString();
        assertEquals(text, saved.getWenanContent());
        assertEquals(mp3.getPath(), saved.getAudioPath());
        // a 3 s file is answered in several sentences; every clause is a row, timed by its words, in order
        LrcRow[] rows = new Gson().fromJson(saved.getLrcData(), LrcRow[].class);
        // The lookbehind splits after each Chinese clause mark and keeps the mark with its clause,
        // e.g. 你好，世界。 gives 你好， and 世界。; one row is expected per piece.
        String[] clauses = text.split("(?<=[，。！？；：])");
        assertTrue(clauses.length >= 2);
        assertEquals(clauses.length, rows.length);
        long last = 0;
        for (int i = 0; i < rows.length; i++) {
            assertEquals(clauses[i], rows[i].getContent());
            // Rows must follow each other without overlap, and each must last longer than zero.
            assertTrue(rows[i].getStartTime() >= last && rows[i].getEndTime() > rows[i].getStartTime());
            last = rows[i].getEndTime();
        }
        assertTrue(last > 2000 && last <= 3100); // the mp3 lasts a little over 3 s
    }

    /** The system file chooser's file is copied into SelectFile/; wrong formats and files over 100 MB are refused. */
    @Test
    public void fileChooserCopiesAndChecksFormatAndSize() throws Exception {
        Audio2TextActivity screen = openAudio2Text();
        File shared = new File(context.getCacheDir(), "shared");
        // The chooser answers with content addresses, so the file is shared through the app's
        // FileProvider.
        Uri ogg = FileProvider.getUriForFile(context, "com.quasarix.wenantiqu.provider", tone(new File(shared, "a.ogg"), 1));
        chooseFile(screen, ogg);
        waitFor(() -> "不支持的格式".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        File huge = new File(shared, "big.mp3");
        try (RandomAccessFile file = new RandomAccessFile(huge, "rw")) {
            // 101 × 1024 × 1024 = 105,906,176 bytes, just over the 100 MB limit; setLength makes
            // the file without writing its contents.
            file.setLength(101L * 1024 * 1024);
        }
        chooseFile(screen, FileProvider.getUriForFile(context, "com.quasarix.wenantiqu.provider", huge));
        waitFor(() -> "超过文件大小限制".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Neither refused file led to a saved row.
        assertTrue(new DBHelper(context).getHistory(phone()).isEmpty());

        Uri mp3 = FileProvider.getUriForFile(context, "com.quasarix.wenantiqu.provider", tone(new File(shared, "采访.mp3"), 2));
        chooseFile(screen, mp3);
        HistoryEntity saved = waitForSaved();
        // The chosen content is copied into SelectFile/ under the app's external files folder,
        // keeping its name, and the history row keeps the copy's path.
        File copy = new File(context.getExternalFilesDir(null), "SelectFile/采访.mp3");
        assertEquals(copy.getPath(), saved.getAudioPath());
        assertEquals(new File(shared, "采访.mp3").length(), copy.length());
        assertEquals(saved.getWenanContent(), ((TextView) screen.findViewById(R.id.tv_txt)).getText().toString());
    }

    private void chooseFile(Audio2TextActivity screen, Uri uri) {
        tap(screen.findViewById(R.id.tv_right));
        clickText(latestDialog().getWindow().getDecorView(), "从文件夹中，选择音频");
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        // The screen starts a chooser, and the real request sits inside it as EXTRA_INTENT.
        Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, target.getAction());
        assertEquals("audio/*", target.getType());
        // The chooser is answered with the file's address as the result's data.
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** Copy is for VIPs; rewrite takes the text along; next shows once the text is saved and opens it. */
    @Test
    public void copyRewriteAndOpenSaved() throws Exception {
        Audio2TextActivity screen = openAudio2Text();
        assertEquals(View.GONE, screen.findViewById(R.id.ll_go_next).getVisibility()); // nothing saved yet, nothing to open
        pickFromMediaList(screen, tone(new File(context.getCacheDir(), "x.mp3"), 1));
        HistoryEntity saved = waitForSaved();
        String text = saved.getWenanContent();

        tap(screen.findViewById(R.id.btn_copy));
        // Before becoming VIP, copying shows the unlock dialog instead.
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains("开通VIP会员，解锁功能"));
        becomeVip();
        tap(screen.findViewById(R.id.btn_copy));
        assertEquals(text, context.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());

        tap(screen.findViewById(R.id.tv_go_rewrite));
        Intent rewrite = shadowOf(screen).getNextStartedActivity();
        assertEquals(AIWriteRewriteActivity.class.getName(), rewrite.getComponent().getClassName());
        // Rewriting opens with the shown text in its content extra.
        assertEquals(text, rewrite.getStringExtra("content"));

        tap(screen.findViewById(R.id.ll_go_next));
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(WenAnHistoryDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the saved entity itself under obj, matched here by id.
        assertEquals(saved.getId(), ((HistoryEntity) detail.getSerializableExtra("obj")).getId());
    }

    /** The free uses (local_infos.remark1): the first pick makes the row, two more are counted, then the VIP dialog; VIPs pass. */
    @Test
    public void freeUseCounterRemark1() {
        Audio2TextActivity screen = openAudio2Text();
        DBHelper db = new DBHelper(context);
        // The counter is read after each allowed tap: the first makes the row at 0, then each
        // later tap adds one, so three taps leave 2.
        for (String expected : new String[]{"0", "1", "2"}) {
            tap(screen.findViewById(R.id.rl_tip_select_video));
            assertEquals(SelectAudioActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            assertEquals(expected, db.getRemark1Count(phone()));
        }
        tap(screen.findViewById(R.id.rl_tip_select_video));
        // The fourth tap starts nothing and shows the free-use dialog.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains("免费次数已经使用完，解锁会员可享受无限次数"));

        becomeVip();
        tap(screen.findViewById(R.id.rl_tip_select_video));
        assertEquals(SelectAudioActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // A VIP pick is not counted, so the count stays at 2.
        assertEquals("2", db.getRemark1Count(phone()));
    }
}
