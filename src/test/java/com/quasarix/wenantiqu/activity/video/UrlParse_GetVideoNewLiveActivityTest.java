/*
 * Tests the link extractor opened from Home's video button. It covers clipboard detection, paste
 * and clear, the empty-input and sign-in checks, and the help page. It also covers parsing into
 * video, picture-set and live-photo tabs, the VIP gates on saving and copying, saving to the
 * album, and the free-parse counters kept by the app and by the server. parse types a share text,
 * taps start and waits for a new pager adapter. tab finds each page by its pager fragment tag.
 * album and count read the public folders where saved files land.
 */
package com.quasarix.wenantiqu.activity.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.ZZApplication;
import com.quasarix.wenantiqu.activity.LoginMainActivity;
import com.quasarix.wenantiqu.activity.NewMainActivity;
import com.quasarix.wenantiqu.activity.ProgressWebActivity;
import com.quasarix.wenantiqu.util.local.DBHelper;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Arrays;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

@Config(qualifiers = "h800dp") // a phone's height: the pager below the input gets room for its grids
public class UrlParse_GetVideoNewLiveActivityTest extends VideoScreenTest {
    /**
     * A share text with words around the link. Its id 7301abc shows up in the caption
     * "视频「7301abc」来自 v.douyin.example".
     */
    private static final String SHARE = "3.56 复制打开抖音，看看【小明的作品】今天的晚霞 https://v.douyin.example/video/7301abc/ 复制此链接";

    /** Opens the screen from Home's "视频提取" button with text on the clipboard. */
    private UrlParse_GetVideoNewLiveActivity open(String clipboard) {
        putOnClipboard(clipboard);
        NewMainActivity main = enterApp();
        signIn();
        return openFromHome(main, R.id.ll_get_video);
    }

    /** Types a share text and taps "开始"; waits for the tabs. */
    private static void parse(UrlParse_GetVideoNewLiveActivity screen, String text) {
        ((EditText) screen.findViewById(R.id.et_input)).setText(text);
        // Each answer sets a new adapter, so a change from the one held before marks that this
        // parse finished.
        Object before = screen.view_pager.getAdapter();
        tap(screen.findViewById(R.id.btn_get));
        waitFor(() -> screen.view_pager.getAdapter() != before);
    }

    private static View tab(UrlParse_GetVideoNewLiveActivity screen, int index) {
        screen.view_pager.setCurrentItem(index);
        waitFor(() -> true);
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>".
        Fragment fragment = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + index);
        return fragment.getView();
    }

    private static File album(String type, String folder) {
        return new File(Environment.getExternalStoragePublicDirectory(type), folder);
    }

    private static int count(File folder) {
        String[] names = folder.list();
        // File.list gives null for a folder not yet created, and that is counted as 0.
        return names == null ? 0 : names.length;
    }

    /** A link on the clipboard brings the dialog; parsing it gives the video, pictures and caption tabs; saving the video is for VIP. */
    @Test
    public void clipboardLinkParsesIntoVideoTabs() {
        UrlParse_GetVideoNewLiveActivity screen = open(SHARE);
        // The clipboard dialog may not be up right after opening, so the test waits for it.
        waitFor(() -> latestDialog() != null);
        AlertDialog found = (AlertDialog) latestDialog();
        assertTrue(texts(found.getWindow().getDecorView()).contains("发现链接，是否粘贴并解析"));
        found.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> screen.view_pager.getAdapter() != null);

        // Accepting pastes the whole share text into the input, not only its link.
        assertEquals(SHARE, ((EditText) screen.findViewById(R.id.et_input)).getText().toString());
        assertEquals(Arrays.asList("视频", "图集", "文案"), screen.titleLists);
        JCVideoPlayerStandard player = tab(screen, 0).findViewById(R.id.playerstandard);
        // The player's URL is the server's copy of the media, under a path of word characters
        // ending in v.mp4.
        assertTrue(player.url.matches("http://service\\.example:8099/qushuiyin/media/\\w+/v\\.mp4"));
        tap(tab(screen, 0).findViewById(R.id.btn_save));
        // The user is not VIP yet, so saving brings the VIP dialog.
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains("开通会员解锁功能"));

        RecyclerView pictures = tab(screen, 1).findViewById(R.id.rv_images);
        assertEquals(1, pictures.getAdapter().getItemCount()); // a video has no picture set: its cover
        assertEquals("视频「7301abc」来自 v.douyin.example", ((TextView) tab(screen, 2).findViewById(R.id.tv_result)).getText().toString());

        becomeVip();
        tap(tab(screen, 0).findViewById(R.id.btn_save));
        // Now VIP, the save writes one file into Movies/copyWritingVideo, and the finishing dialog
        // follows.
        waitFor(() -> count(album(Environment.DIRECTORY_MOVIES, "copyWritingVideo")) == 1);
        waitFor(() -> texts(latestDialog().getWindow().getDecorView()).contains("视频下载完成，已保存到手机相册"));

        // played, then a second link parsed: the played video is released (the library's support names converted)
        JCVideoPlayerStandard shown = tab(screen, 0).findViewById(R.id.playerstandard);
        tap(shown.startButton);
        tap(((android.app.AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE)); // play on the mobile network
        // The player has left its normal state, so the next parse happens while a video is
        // playing.
        assertTrue(shown.currentState != JCVideoPlayerStandard.CURRENT_STATE_NORMAL);
        parse(screen, "https://v.douyin.example/video/5d7e/");
        // The new answer replaced the tabs: the caption now names the second link's id.
        assertEquals("视频「5d7e」来自 v.douyin.example", ((TextView) tab(screen, 2).findViewById(R.id.tv_result)).getText().toString());
    }

    /** A clipboard text without a link brings no dialog; paste and clear fill and empty the input; an empty input or a signed-out user is stopped. */
    @Test
    public void pasteClearAndLinkDetection() {
        putOnClipboard("今天天气不错，没有链接");
        NewMainActivity main = enterApp();
        UrlParse_GetVideoNewLiveActivity screen = openFromHome(main, R.id.ll_get_video);
        waitFor(() -> true);
        // The clipboard has no link, so no dialog was shown.
        assertEquals(null, latestDialog());

        EditText input = screen.findViewById(R.id.et_input);
        // Emptied first so that the paste alone fills it.
        input.setText("");
        putOnClipboard(SHARE);
        tap(screen.findViewById(R.id.tv_paste));
        assertEquals(SHARE, input.getText().toString());
        tap(screen.findViewById(R.id.tv_clear));
        assertEquals("", input.getText().toString());
        // An empty input is stopped with a prompt.
        tap(screen.findViewById(R.id.btn_get));
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains("请您先输入视频链接"));

        input.setText(SHARE);
        // The app was entered without signing in, so the tap goes to sign-in and the server
        // records no use for the phone.
        tap(screen.findViewById(R.id.btn_get));
        assertEquals(LoginMainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, server.links.uses.get(phone()));
    }

    /** "如何获取链接" opens the help page. */
    @Test
    public void helpOpensHowToPage() {
        UrlParse_GetVideoNewLiveActivity screen = open("");
        tap(screen.findViewById(R.id.tv_intro));
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProgressWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("如何获取链接", page.getStringExtra("title"));
        assertEquals(ZZApplication.how2use, page.getStringExtra("url"));
    }

    /** A picture set gives the pictures and caption tabs; the chosen pictures are saved to the album. */
    @Test
    public void chosenPicturesAreSavedToAlbum() {
        UrlParse_GetVideoNewLiveActivity screen = open("");
        // VIP before parsing, so saving is not gated.
        becomeVip();
        parse(screen, "看看这组图 https://www.xiaohongshu.example/note/66aa01");
        assertEquals(Arrays.asList("图集", "文案"), screen.titleLists);

        RecyclerView grid = tab(screen, 0).findViewById(R.id.rv_images);
        int shown = grid.getAdapter().getItemCount();
        // At least two pictures, so one is still saved after the first is left out.
        assertTrue(shown >= 2);
        grid.getChildAt(0).performClick(); // the first one is left out
        waitFor(() -> true);
        tap(tab(screen, 0).findViewById(R.id.btn_save));
        File album = album(Environment.DIRECTORY_PICTURES, "copyWritingPicture");
        // The album gets every shown picture except the deselected first one.
        waitFor(() -> count(album) == shown - 1);
        waitFor(() -> texts(latestDialog().getWindow().getDecorView()).contains("图片下载完成，已保存到手机相册"));
    }

    /** A live photo gives the clips, pictures and caption tabs; the clips are saved to the album as videos. */
    @Test
    public void liveClipsAreSavedToAlbum() {
        // Write permission is granted ahead, so saving the clips needs no request.
        shadowOf((Application) context).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UrlParse_GetVideoNewLiveActivity screen = open("");
        becomeVip();
        parse(screen, "https://v.douyin.example/live/88b2");
        assertEquals(Arrays.asList("动图", "图集", "文案"), screen.titleLists);

        RecyclerView clips = tab(screen, 0).findViewById(R.id.rv_lives);
        int shown = clips.getAdapter().getItemCount();
        // The pictures tab has as many entries as there are clips.
        assertEquals(shown, ((RecyclerView) tab(screen, 1).findViewById(R.id.rv_images)).getAdapter().getItemCount());
        tap(tab(screen, 0).findViewById(R.id.btn_save));
        // Each clip is saved as its own file in the movies album.
        waitFor(() -> count(album(Environment.DIRECTORY_MOVIES, "copyWritingVideo")) == shown);
        waitFor(() -> texts(latestDialog().getWindow().getDecorView()).contains("动图下载完成，已保存到手机相册"));
    }

    /** Copying the caption is for VIP; a VIP's copy puts it on the clipboard. */
    @Test
    public void captionCopyIsForVip() {
        UrlParse_GetVideoNewLiveActivity screen = open("");
        parse(screen, SHARE);
        View caption = tab(screen, 2);
        tap(caption.findViewById(R.id.btn_copy));
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains("开通会员解锁功能"));
        // The refused copy leaves the clipboard empty.
        assertEquals("", clipboardText());

        becomeVip();
        tap(caption.findViewById(R.id.btn_copy));
        assertEquals("视频「7301abc」来自 v.douyin.example", clipboardText());
    }

    /** The counter: a new user has 5 free parses, then the VIP dialog; past the server's count the server's 356 opens it with its message. */
    @Test
    public void fiveFreeParsesThenVipDialog() {
        UrlParse_GetVideoNewLiveActivity screen = open("");
        for (int i = 1; i <= 5; i++) {
            parse(screen, SHARE);
        }
        // Five parses, each one counted by the server.
        assertEquals(Integer.valueOf(5), server.links.uses.get(phone()));
        // The sixth tap is stopped by the app's own count before any request, so the server's
        // count stays at 5.
        tap(screen.findViewById(R.id.btn_get));
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains("免费次数已经使用完，解锁会员可享受无限次数"));
        assertEquals(Integer.valueOf(5), server.links.uses.get(phone()));

        new DBHelper(context).updateUrlVideoid(phone(), "1"); // the app's own count is lost, the server's is not
        // With the app's count reset, the request goes out and the server refuses it with its own
        // message; that dialog's positive button opens payment.
        tap(screen.findViewById(R.id.btn_get));
        waitFor(() -> texts(latestDialog().getWindow().getDecorView()).contains("免费解析次数已用完，开通VIP会员可无限次解析"));
        tap(((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("com.quasarix.wenantiqu.activity.VipPayActivity", shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
