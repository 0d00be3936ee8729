/*
 * Robolectric tests that drive the share-target screen as another app would: they offer a file
 * through a send or view intent, make sure the package manager resolves it to this screen, then
 * tap its controls. They check the views, media players, clipboard, started intents and the
 * history rows stored in the local database. The share helper enters the app and signs in first.
 * The transcribe helper waits for the stored history to grow, so each test reads back what the
 * screen actually saved. Helpers such as ffmpeg, tone, tap, waitFor, settle and latestDialog are
 * inherited.
 */
package com.quasarix.wenantiqu.activity.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.activity.WenAnHistoryDetailActivity;
import com.quasarix.wenantiqu.util.entity.HistoryEntity;
import com.quasarix.wenantiqu.util.entity.LrcRow;
import com.quasarix.wenantiqu.util.local.DBHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

public class FromShareActivityTest extends AudioTest {
    /** Another app hands the file over; the manifest's filters must take the intent. */
    private FromShareActivity share(Intent intent) {
        enterApp();
        signIn();
        // Resolving through queryIntentActivities checks the manifest's intent filters, and
        // asserting the first match proves the share is routed to this screen rather than merely
        // accepted by some component.
        List<ResolveInfo> targets = context.getPackageManager().queryIntentActivities(intent, 0);
        assertEquals(FromShareActivity.class.getName(), targets.get(0).activityInfo.name);
        // Making the intent explicit to the resolved activity keeps its action, data and extras,
        // so the screen sees what a real share would deliver.
        return launch(intent.setClassName(context, targets.get(0).activityInfo.name));
    }

    private static Intent view(File file, String type) {
        return new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), type);
    }

    private List<HistoryEntity> transcribe(FromShareActivity screen) {
        DBHelper db = new DBHelper(context);
        int before = db.getHistory(phone()).size();
        tap(screen.findViewById(R.id.tv_audio2txt));
        // The count taken before the tap makes this return only once a new row is stored, not when
        // the screen's text changes.
        waitFor(() -> db.getHistory(phone()).size() > before);
        return db.getHistory(phone());
    }

    /** A shared mp4 becomes an mp3 (EpEditor → ffmpeg) that plays and is transcribed, saved with its rows. */
    @Test
    public void sharedVideoIsConvertedPlayedAndTranscribed() throws Exception {
        // Builds a two-second mp4 from a 64x64 blue video source and a sine tone; -shortest stops
        // the output at the shorter of the two inputs.
        File mp4 = ffmpeg(new File(context.getCacheDir(), "shared/片段.mp4"), "-f", "lavfi", "-i", "color=c=blue:s=64x64:d=2",
                "-f", "lavfi", "-i", "sine=duration=2", "-shortest");
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every shadow player the screen creates is collected, so players.get(0) is the first
        // player it makes.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        Intent send = new Intent(Intent.ACTION_SEND).setType("video/mp4")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(mp4));
        FromShareActivity screen = share(send);
        TextView title = screen.findViewById(R.id.tv_title);
        // The title is filled in asynchronously, once the conversion has produced the mp3.
        waitFor(() -> title.getText().length() > 0);
        // The converted mp3 is expected under the external files directory in EpMedia, named after
        // the shown title.
        File mp3 = new File(context.getExternalFilesDir(null), "EpMedia/" + title.getText() + ".mp3");
        assertTrue(mp3.length() > 0);
        assertEquals("00:00", ((TextView) screen.findViewById(R.id.tv_start)).getText().toString());

        // The first tap starts playback and the second pauses it, both on the same player.
        tap(screen.findViewById(R.id.iv_player));
        assertTrue(players.get(0).isReallyPlaying());
        tap(screen.findViewById(R.id.iv_player));
        assertFalse(players.get(0).isReallyPlaying());

        HistoryEntity saved = transcribe(screen).get(0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_result).getVisibility());
        assertEquals(saved.getWenanContent(), ((TextView) screen.findViewById(R.id.tv_txt)).getText().toString());
        assertEquals(mp3.getPath(), saved.getAudioPath());
        // The lyric data is stored as a JSON array of LrcRow, and two seconds of tone must give at
        // least two rows.
        assertTrue(new Gson().fromJson(saved.getLrcData(), LrcRow[].class).length >= 2);
    }

    /** Shared audio is used as it is; copy is for VIPs; next shows once the text is saved and opens it. */
    @Test
    public void sharedAudioCopyAndOpenSaved() throws Exception {
        File mp3 = tone(new File(context.getCacheDir(), "shared/语音.mp3"), 1);
        FromShareActivity screen = share(view(mp3, "audio/mpeg"));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_go_next).getVisibility()); // nothing saved yet, nothing to open
        // The title is the shared file name without its extension: 语音.mp3 shows as 语音.
        assertEquals("语音", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        HistoryEntity saved = transcribe(screen).get(0);
        assertEquals(mp3.getPath(), saved.getAudioPath());

        // A user without VIP gets the unlock dialog instead of a copy; after becomeVip the same
        // tap puts the saved text on the clipboard.
        tap(screen.findViewById(R.id.btn_copy));
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains("开通VIP会员，解锁功能"));
        becomeVip();
        tap(screen.findViewById(R.id.btn_copy));
        assertEquals(saved.getWenanContent(), context.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());

        tap(screen.findViewById(R.id.ll_go_next));
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(WenAnHistoryDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the saved entity under the extra "obj", matched here by id.
        assertEquals(saved.getId(), ((HistoryEntity) detail.getSerializableExtra("obj")).getId());
    }

    /** Unsupported files get the close-page dialog; files over 100 MB are not uploaded; an empty recognition is not saved. */
    @Test
    public void refusedFilesAndEmptyRecognition() throws Exception {
        FromShareActivity screen = share(view(tone(new File(context.getCacheDir(), "shared/a.ogg"), 1), "audio/ogg"));
        Dialog dialog = latestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(context.getString(R.string.support_file_format)));
        clickText(dialog.getWindow().getDecorView(), "关闭页面");
        assertTrue(screen.isFinishing());

        File huge = new File(context.getCacheDir(), "shared/big.mp3");
        try (RandomAccessFile file = new RandomAccessFile(huge, "rw")) {
            // 101 × 1024 × 1024 = 105,906,176 bytes, just over the 100 MB limit; setLength sizes
            // the file without writing any audio.
            file.setLength(101L * 1024 * 1024);
        }
        // Launched directly by class, because the user is already signed in from the first part of
        // the test.
        FromShareActivity second = launch(view(huge, "audio/mpeg").setClass(context, FromShareActivity.class));
        tap(second.findViewById(R.id.tv_audio2txt));
        assertEquals("超过文件大小限制", ShadowToast.getTextOfLatestToast());
        // The pause gives any background save time to happen before the database is checked.
        settle(500);
        assertTrue(new DBHelper(context).getHistory(phone()).isEmpty());

        // anullsrc yields one second of silence, which the recognizer answers with an empty
        // result.
        File silent = ffmpeg(new File(context.getCacheDir(), "shared/静音.mp3"), "-f", "lavfi", "-i", "anullsrc=duration=1");
        FromShareActivity third = launch(view(silent, "audio/mpeg").setClass(context, FromShareActivity.class));
        tap(third.findViewById(R.id.tv_audio2txt));
        TextView text = third.findViewById(R.id.tv_txt);
        waitFor(() -> text.getText().toString().contains("识别结果为空"));
        assertEquals(View.GONE, third.findViewById(R.id.ll_go_next).getVisibility());
        settle(500);
        assertTrue(new DBHelper(context).getHistory(phone()).isEmpty());
    }

    /** The free uses (local_infos.remark3), then the server's paywall once the local count is lost. */
    @Test
    public void freeUseCounterRemark3AndServerPaywall() throws Exception {
        FromShareActivity screen = share(view(tone(new File(context.getCacheDir(), "shared/b.mp3"), 1), "audio/mpeg"));
        DBHelper db = new DBHelper(context);
        // remark3 holds the free-use count as a string and reads 0, 1, 2 after the first, second
        // and third transcriptions.
        for (String expected : new String[]{"0", "1", "2"}) {
            transcribe(screen);
            assertEquals(expected, db.getCount3(phone()));
        }
        // A fourth tap is refused locally, before anything is uploaded.
        tap(screen.findViewById(R.id.tv_audio2txt));
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains("免费次数已经使用完，解锁会员可享受无限次数"));

        // Resetting remark3 to 0 lets the tap pass the local check, so the refusal now has to come
        // from the server.
        db.updateRemark3(phone(), "0"); // as after reinstalling
        tap(screen.findViewById(R.id.tv_audio2txt));
        waitFor(() -> texts(latestDialog().getWindow().getDecorView()).contains("免费体验次数已用完，开通VIP会员后可无限次使用"));
        // The server's refusal stores nothing, so only the three earlier rows remain.
        assertEquals(3, db.getHistory(phone()).size());
    }
}
