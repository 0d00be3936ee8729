/*
 * Tests the older link extractor, launched by intent rather than through Home. open puts text on
 * the clipboard before the screen starts, signs in and launches. tab switches the pager and finds
 * the page's fragment by its pager tag. One test accepts the clipboard dialog and checks the three
 * tabs and their contents. The other counts three free parses of a typed picture-set link before
 * the VIP dialog.
 */
package com.quasarix.wenantiqu.activity.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.quasarix.wenantiqu.R;

import org.junit.Test;

import java.util.Arrays;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/** The older link extractor, reached by nothing in the app: launched directly. */
public class UrlParse_GetVideoNewActivityTest extends VideoScreenTest {
    private UrlParse_GetVideoNewActivity open(String clipboard) {
        // Set before launch so the screen finds the text when it starts.
        putOnClipboard(clipboard);
        enterApp();
        signIn();
        UrlParse_GetVideoNewActivity screen = launch(new Intent(context, UrlParse_GetVideoNewActivity.class));
        waitFor(() -> true);
        return screen;
    }

    private static Fragment tab(UrlParse_GetVideoNewActivity screen, int index) {
        screen.view_pager.setCurrentItem(index);
        waitFor(() -> true);
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", which is
        // how the page's fragment is found.
        return screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + index);
    }

    /** The link found in the clipboard text is sent alone (encrypted JSON) and answered with the video, pictures and caption tabs. */
    @Test
    public void clipboardLinkParsesIntoVideoTabs() {
        // The link sits between other words, and the dialog offers to paste and parse it.
        UrlParse_GetVideoNewActivity screen = open("好看的视频 https://v.kuaishou.example/short-video/3xk9 点击打开");
        AlertDialog found = (AlertDialog) latestDialog();
        assertTrue(texts(found.getWindow().getDecorView()).contains("发现链接，是否粘贴并解析"));
        found.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The pager has no adapter until the first answer arrives.
        waitFor(() -> screen.view_pager.getAdapter() != null);

        assertEquals(Arrays.asList("视频", "图片", "文案"), screen.titleLists);
        JCVideoPlayerStandard player = tab(screen, 0).getView().findViewById(R.id.playerstandard);
        assertTrue(player.url.endsWith("/v.mp4"));
        assertEquals("视频「3xk9」来自 v.kuaishou.example", ((TextView) tab(screen, 2).getView().findViewById(R.id.tv_result)).getText().toString());
    }

    /** The counter: 3 free parses for a new user (a picture set: pictures and caption tabs), then the VIP dialog. */
    @Test
    public void threeFreeParsesThenVipDialog() {
        // An empty clipboard brings no dialog, so the link is typed in.
        UrlParse_GetVideoNewActivity screen = open("");
        ((EditText) screen.findViewById(R.id.et_input)).setText("https://www.xiaohongshu.example/note/5f2c");
        for (int i = 1; i <= 3; i++) {
            // Each answer sets a new adapter, so a change from the one held before marks that the
            // parse finished.
            Object before = screen.view_pager.getAdapter();
            tap(screen.findViewById(R.id.btn_get));
            waitFor(() -> screen.view_pager.getAdapter() != before);
            assertEquals(Arrays.asList("图片", "文案"), screen.titleLists);
        }
        // The fourth tap is stopped by the count and shows the VIP dialog.
        tap(screen.findViewById(R.id.btn_get));
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains("免费次数已经使用完，解锁会员可享受无限次数"));
    }
}
