/*
 * Drives the dubbing screen and its result screen through Robolectric against AppTest's server:
 * text with pause markers is made into a voice-over, a voice is chosen from the list, and the
 * result is played, copied and saved. Each media player gets its length from the provider set
 * before each test. That provider also logs every source, so tests can check which MP3 addresses
 * were played. open signs in (paying first for VIP cases) and builds the dubbing screen. make taps
 * the button and waits for the next screen's intent, which openResult builds into a live result
 * screen that close tears down after each test.
 */
package com.quasarix.wenantiqu.activity;

import static com.quasarix.wenantiqu.Views.message;
import static com.quasarix.wenantiqu.Views.withText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.quasarix.wenantiqu.AppTest;
import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.util.SharedPreferencesSettings;
import com.quasarix.wenantiqu.util.entity.ZhuBoEntity;
import com.quasarix.wenantiqu.util.local.DBAIHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class PeiyinActivityTest extends AppTest {
    /** What the players were given to play; Robolectric's player plays any of them as 3 s of sound. */
    private final List<DataSource> played = new CopyOnWriteArrayList<>();
    private ActivityController<PeiyinActivity> peiyin;
    /**
     * Set by openResult and destroyed in close; a test that destroys it itself sets it back to
     * null so close does not destroy it a second time.
     */
    private ActivityController<PeiyinResultActivity> result;

    @Before
    public void players() {
        // Without a provider, Robolectric's player refuses data sources it was not told about.
        // This one accepts any source, with a 3000 ms length and no preparing delay, so a half-way
        // seek lands on 1500 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(3000, 0);
        });
    }

    @After
    public void close() {
        // the result screen's player and its progress timer stop with the screen
        if (result != null) {
            result.pause().stop().destroy();
        }
    }

    /** The text with a pause inserted is made into a voice-over, counted locally, and its result opens. */
    @Test
    public void makeVoiceOverOpensResult() {
        PeiyinActivity screen = open(false);
        EditText text = screen.findViewById(R.id.mEditText);
        text.setText("大家好欢迎收听");
        // The caret goes after the third character, so the chosen pause is inserted between 大家好
        // and 欢迎收听, as the next assertion shows.
        text.setSelection(3);
        tap(screen.findViewById(R.id.ll_pause));
        tap(withText(latestDialog().getWindow().getDecorView(), "停顿0.5s"));
        assertEquals("大家好[停顿0.5秒]欢迎收听", text.getText().toString());

        // The screen shows pauses as bracketed markers but sends them in the server's form: the
        // 0.5 s marker becomes #!500ms# in makeContent below.
        Intent next = make(screen);
        assertEquals(PeiyinResultActivity.class.getName(), next.getComponent().getClassName());
        Map<String, Object> record = server.media.records.get(Integer.valueOf(next.getStringExtra("historyId")));
        assertEquals("大家好#!500ms#欢迎收听", record.get("makeContent"));
        // No voice was chosen, so the make uses voice 24, the one the screen starts with;
        // chooseVoice switches it to 25.
        assertEquals("24", record.get("zhuboId"));
        // Each make is counted per phone in the local database, so one make gives 1.
        assertEquals("1", new DBAIHelper(context).getPeiYinCount(phone()));
    }

    /** The voice list loads, a sample plays, and the voice chosen is shown and used for the next make. */
    @Test
    public void chooseVoice() throws Exception {
        PeiyinActivity screen = open(false);
        tap(screen.findViewById(R.id.btn_change_zhubo));
        PeiYinZhuBoActivity voices = follow(screen);
        RecyclerView list = voices.findViewById(R.id.recycler_view);
        // The list loads from the server in the background, so the test waits until it is shown
        // with all three voices.
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == 3);

        View row = list.getChildAt(1);
        assertEquals("小云", ((TextView) row.findViewById(R.id.tv_zhubo_name)).getText().toString());
        // The play button plays the voice's sample, whose address is the entry's reserve field;
        // the provider logged it, and isMp3 checks the bytes served there.
        tap(row.findViewById(R.id.iv_player));
        ZhuBoEntity chosen = (ZhuBoEntity) voices.items.get(1);
        assertTrue(played.contains(DataSource.toDataSource(chosen.getReserve())));
        assertTrue(isMp3(chosen.getReserve()));

        // Choosing closes the list and stores the voice id in the settings, where the dubbing
        // screen reads it back.
        tap(row.findViewById(R.id.btn_change_zhubo));
        assertTrue(voices.isFinishing());
        assertEquals(25, new SharedPreferencesSettings(context).getPreferenceValue("selectedZhuBoId", 0));
        // The dubbing screen picks up the stored choice on resume, so a pause and resume is enough
        // to show it.
        peiyin.pause().resume();
        assertEquals("小云", ((TextView) screen.findViewById(R.id.tv_zhubo_name)).getText().toString());
        ((EditText) screen.findViewById(R.id.mEditText)).setText("你好，我是小云");
        Intent next = make(screen);
        assertEquals("25", server.media.records.get(Integer.valueOf(next.getStringExtra("historyId"))).get("zhuboId"));
    }

    /** A VIP's result shows the text with its pauses, plays, copies the MP3 address, seeks, saves the MP3 to Music/sptq and frees its player on close. */
    @Test
    public void resultPlaysCopiesAndSaves() throws Exception {
        PeiyinActivity screen = open(true);
        ((EditText) screen.findViewById(R.id.mEditText)).setText("第一句[停顿1.0秒]第二句");
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects each player the result screen creates, so the first one can be checked for its
        // seek position and its final state.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        PeiyinResultActivity done = openResult(make(screen));
        // The end time is shown only once the track's length is known; waiting for it gives the
        // seek below a length to work from.
        waitFor(() -> !((TextView) done.findViewById(R.id.tv_end)).getText().toString().isEmpty());
        assertEquals("第一句[停顿1.0秒]第二句", ((TextView) done.findViewById(R.id.tv_show_content)).getText().toString());
        // dragging the bar halfway before the first play moves to the middle of the 3 s track
        SeekBar bar = done.findViewById(R.id.seek_bar);
        bar.setProgress(bar.getMax() / 2);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        // The seek reaches the player through the main looper, so the test lets it run before
        // reading the position: half of 3000 ms is 1500.
        settle(100);
        assertEquals(1500, players.get(0).getCurrentPositionRaw());
        ImageView player = done.findViewById(R.id.iv_player);
        tap(player);
        // Playing swaps the button to the stop icon.
        assertEquals(R.drawable.ic_stop_play, shadowOf(player.getDrawable()).getCreatedFromResId());

        tap(done.findViewById(R.id.btn_copy));
        String url = context.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
        // The copied address is the one the player was given, so the clipboard holds the MP3 that
        // was heard.
        assertTrue(played.contains(DataSource.toDataSource(url)));
        assertEquals("配音下载网址已复制，请在浏览器打开", message(latestDialog()));

        tap(done.findViewById(R.id.btn_save));
        ShadowActivity.PermissionsRequest asked = shadowOf(done).getLastRequestedPermission();
        shadowOf(done.getApplication()).grantPermissions(asked.requestedPermissions);
        // Saving asks for storage permission first; the test grants it and delivers the answer by
        // hand, where a new int array holds PERMISSION_GRANTED, which is 0, for every permission.
        done.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        waitFor(() -> message(latestDialog()).startsWith("处理完成"));
        // The done message ends with the saved path, so the file name is the text after its last
        // slash.
        String name = message(latestDialog()).substring(message(latestDialog()).lastIndexOf('/') + 1);
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "sptq/" + name);
        try (InputStream in = new URL(url).openStream()) {
            // The saved file must match, byte for byte, what the copied address serves.
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(saved.toPath()));
        }

        // the track has played to its end meanwhile; closing the screen releases its player all the same
        assertFalse(players.get(0).isReallyPlaying());
        // Destroying the screen here rather than in close lets the test check that the player was
        // released; result is cleared so close skips it.
        result.pause().stop().destroy();
        result = null;
        // END is the state a player reaches after release.
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }

    /** L and the make rules: signed out, the voice and make buttons open sign-in; short or pause-only text is refused. */
    @Test
    public void signInAndTextRules() {
        // Entered without signing in, so the sign-in gate answers the first taps.
        enterApp();
        peiyin = Robolectric.buildActivity(PeiyinActivity.class).setup();
        PeiyinActivity screen = peiyin.get();
        EditText text = screen.findViewById(R.id.mEditText);
        text.setText("你好你好你好");
        // Six characters pass the length rule, so this tap reaches the sign-in check and opens the
        // sign-in screen.
        tap(screen.findViewById(R.id.btn_make));
        assertEquals(LoginMainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        tap(screen.findViewById(R.id.btn_change_zhubo));
        assertEquals(LoginMainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        text.setText("你好");
        // Two characters fail the length rule before the sign-in check, so even signed out the
        // screen toasts instead of opening sign-in.
        tap(screen.findViewById(R.id.btn_make));
        assertEquals("配音内容长度需多于5个字", ShadowToast.getTextOfLatestToast());
        // Text made only of pause markers is refused too, though it is longer than five
        // characters.
        text.setText("[停顿1.0秒][停顿2.0秒]");
        tap(screen.findViewById(R.id.btn_make));
        assertEquals("配音内容不能只有停顿", ShadowToast.getTextOfLatestToast());
        // The first, signed-out tap sent nothing to the server either.
        assertTrue(server.media.records.values().stream().noneMatch(r -> r.get("makeContent").toString().contains("你好你好")));
    }

    /** V and S: a user who is not VIP may not copy or save a result, and the server's paywall stops the third make. */
    @Test
    public void notVipGetsVipDialogsAndPaywall() {
        PeiyinActivity screen = open(false);
        ((EditText) screen.findViewById(R.id.mEditText)).setText("第一次配音");
        PeiyinResultActivity done = openResult(make(screen));
        tap(done.findViewById(R.id.btn_copy));
        assertEquals("开通会员，畅享VIP权益", message(latestDialog()));
        // The dialog is the platform AlertDialog; BUTTON_POSITIVE is the same DialogInterface
        // constant in both classes, and the positive button opens the VIP purchase screen.
        tap(((android.app.AlertDialog) latestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(VipPayActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());

        ((EditText) screen.findViewById(R.id.mEditText)).setText("第二次配音");
        // The second make still succeeds, because the server's free allowance covers two.
        make(screen);
        ((EditText) screen.findViewById(R.id.mEditText)).setText("第三次配音");
        tap(screen.findViewById(R.id.btn_make));
        // The third make is stopped by the server's paywall, which the screen shows as a dialog.
        waitFor(() -> message(latestDialog()).contains("免费次数已用完"));
        // The refused make is not counted, so the local count stays at 2.
        assertEquals("2", new DBAIHelper(context).getPeiYinCount(phone()));
    }

    /** Enters the app, signs in (as VIP when asked) and opens the dubbing screen, which nothing in the app reaches. */
    private PeiyinActivity open(boolean vip) {
        enterApp();
        signIn();
        if (vip) {
            // The paid status reaches the app only through a sign-in, so the user signs in again
            // after being marked paid.
            server.users.markPaid(phone(), 30);
            signIn();
        }
        peiyin = Robolectric.buildActivity(PeiyinActivity.class).setup();
        // Drops screens that setup started, so make sees only the screen opened by the make
        // answer.
        shadowOf(peiyin.get()).clearNextStartedActivities();
        return peiyin.get();
    }

    /** Taps make and waits for the screen the answer opens. */
    private static Intent make(PeiyinActivity screen) {
        tap(screen.findViewById(R.id.btn_make));
        // peek waits without consuming the intent; the get that follows consumes it, so the next
        // make starts clean.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    private PeiyinResultActivity openResult(Intent intent) {
        // Kept in the field so close stops and destroys this screen and its player after the test.
        result = Robolectric.buildActivity(PeiyinResultActivity.class, intent).setup();
        PeiyinResultActivity done = result.get();
        // The screen is ready once the made text is shown.
        waitFor(() -> ((TextView) done.findViewById(R.id.tv_show_content)).length() > 0);
        return done;
    }

    private static boolean isMp3(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // An MP3 starts either with an ID3 tag, whose first three bytes spell ID3, or directly
            // with a frame, whose sync byte is 0xFF; & 0xff turns the signed byte into 0 to 255
            // for that comparison.
            byte[] head = in.readNBytes(3);
            return new String(head, "ISO-8859-1").equals("ID3") || (head[0] & 0xff) == 0xff;
        }
    }

}
