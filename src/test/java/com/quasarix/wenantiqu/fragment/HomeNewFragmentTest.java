/*
 * Checks the Home tab of the main screen: the banner carousel served by the server, the grid of
 * feature buttons, the switchJiami config branch, and the dialog that opens a store page. Before
 * every tap, pastGuard moves the main looper's clock until PreventDoubleClickUtil accepts a click,
 * so earlier taps, even from another test, cannot swallow the next one. Screens started by a tap
 * are read back from the Robolectric shadow of the main activity, either as raw intents or,
 * through follow, as the launched activity. Static app fields such as qudao and the server's
 * config are changed only inside try blocks that restore them.
 */
package com.quasarix.wenantiqu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.quasarix.wenantiqu.AppTest;
import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.ZZApplication;
import com.quasarix.wenantiqu.activity.FloatWindowsActivity;
import com.quasarix.wenantiqu.activity.LoginMainActivity;
import com.quasarix.wenantiqu.activity.NativeProgressWebActivity;
import com.quasarix.wenantiqu.activity.TextBeyondComparerActivity;
import com.quasarix.wenantiqu.activity.TextCensorActivity;
import com.quasarix.wenantiqu.activity.TextFanYiActivity;
import com.quasarix.wenantiqu.activity.aiwrite.StreamAIWriteActivity;
import com.quasarix.wenantiqu.activity.aiwrite.StreamAIWriteParagraphContiueActivity;
import com.quasarix.wenantiqu.activity.aiwrite.StreamAIWriteRewriteActivity;
import com.quasarix.wenantiqu.activity.audio.Audio2TextActivity;
import com.quasarix.wenantiqu.activity.audio.AudioRecognizerActivity;
import com.quasarix.wenantiqu.activity.image.ImageOcrActivity;
import com.quasarix.wenantiqu.activity.video.MD5Activity;
import com.quasarix.wenantiqu.activity.video.Native_GetTextActivity;
import com.quasarix.wenantiqu.activity.video.UrlParseGetTextOnlineAsyncActivity;
import com.quasarix.wenantiqu.activity.video.UrlParse_GetTextActivity;
import com.quasarix.wenantiqu.util.PreventDoubleClickUtil;
import com.quasarix.wenantiqu.activity.NewMainActivity;
import com.quasarix.wenantiqu.activity.ProgressWebActivity;
import com.quasarix.wenantiqu.activity.video.UrlParse_GetVideoNewLiveActivity;
import com.youth.banner.Banner;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

import java.time.Duration;

public class HomeNewFragmentTest extends AppTest {

    /** The banners of request 19 show their served pictures, turn on, and a tap acts by goType. */
    @Test
    public void bannerShowsPlaysAndTapActsByGoType() {
        NewMainActivity main = enterApp();
        ViewPager pager = (ViewPager) ((Banner) main.findViewById(R.id.banner)).getChildAt(0);
        // Ready means the adapter is set, a page is attached, and the first page's picture has
        // been decoded into a BitmapDrawable.
        waitFor(() -> pager.getAdapter() != null && pager.getChildCount() > 0
                && ((ImageView) pager.getChildAt(0)).getDrawable() instanceof BitmapDrawable);
        assertEquals(4, pager.getAdapter().getCount());
        int first = pager.getCurrentItem();
        // 4.6 s of clock turns the carousel exactly one slide. With first = 3 the expected item is
        // (3 + 1) % 4 = 0, so the modulo covers the wrap.
        idle(4600);
        assertEquals((first + 1) % 4, pager.getCurrentItem());

        // While signed out, a banner tap goes to sign-in whatever its goType.
        tapBanner(pager, 0);
        assertEquals(LoginMainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        signIn();

        tapBanner(pager, 0);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(ProgressWebActivity.class.getName(), page.getComponent().getClassName());
        // The first banner opens the in-app web screen titled "使用说明", loading that banner's
        // goContent.
        assertEquals("使用说明", page.getStringExtra("title"));
        assertEquals(server.banners.banners.get(0).goContent, page.getStringExtra("url"));

        tapBanner(pager, 1);
        Intent view = shadowOf(main).getNextStartedActivity();
        // The second banner hands its goContent to any app through ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(server.banners.banners.get(1).goContent, view.getDataString());

        tapBanner(pager, 2);
        // The third banner first asks in a dialog. Its positive button, button1, leads to the
        // market link checked below.
        latestDialog().findViewById(android.R.id.button1).performClick();
        // The 10 ms lets the work posted by the dialog click run.
        idle(10);
        assertEquals("market://details?id=com.quasarix.androidpeiyin", shadowOf(main).getNextStartedActivity().getDataString());

        tapBanner(pager, 3);
        assertEquals(UrlParse_GetVideoNewLiveActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Each Home button opens its screen; file-to-text and the float window ask for sign-in first. */
    @Test
    public void homeButtonsOpenTheirScreens() {
        NewMainActivity main = enterApp();
        // LinkedHashMap keeps insertion order, so the buttons are tapped in the order listed.
        Map<Integer, Class<?>> screens = new LinkedHashMap<>();
        screens.put(R.id.ll_get_video, UrlParse_GetVideoNewLiveActivity.class);
        screens.put(R.id.ll_get_text, UrlParseGetTextOnlineAsyncActivity.class);
        screens.put(R.id.ll_get_text_from_native, Native_GetTextActivity.class);
        screens.put(R.id.ll_get_image_text, ImageOcrActivity.class);
        screens.put(R.id.ll_get_md5, MD5Activity.class);
        screens.put(R.id.ll_tools_speek, AudioRecognizerActivity.class);
        screens.put(R.id.ll_get_audio_file_text, Audio2TextActivity.class);
        screens.put(R.id.ll_ai, StreamAIWriteActivity.class);
        screens.put(R.id.ll_weiyuanchuang, StreamAIWriteRewriteActivity.class);
        screens.put(R.id.ll_continue_write, StreamAIWriteParagraphContiueActivity.class);
        screens.put(R.id.ll_compare, TextBeyondComparerActivity.class);
        screens.put(R.id.ll_weijinci, TextCensorActivity.class);
        screens.put(R.id.ll_trans, TextFanYiActivity.class);
        // Signed out, file-to-text and the float window both open sign-in instead of their
        // screens.
        screens.put(R.id.ll_get_file_text, LoginMainActivity.class);
        screens.put(R.id.ll_get_float_window, LoginMainActivity.class);
        for (Map.Entry<Integer, Class<?>> screen : screens.entrySet()) {
            Activity opened = tap(main, screen.getKey());
            assertEquals(screen.getValue(), opened.getClass());
            // The opened screen must not have finished itself right after starting.
            assertFalse(opened.isFinishing());
        }
        signIn();
        Activity web = tap(main, R.id.ll_get_file_text);
        assertEquals(NativeProgressWebActivity.class, web.getClass());
        assertEquals("文件转文字", ((TextView) web.findViewById(R.id.tv_base_title)).getText().toString());
        // Once signed in, file-to-text opens a web screen titled "文件转文字" that loads
        // ZZApplication.fileopenUrl.
        assertEquals(ZZApplication.fileopenUrl, shadowOf((WebView) web.findViewById(R.id.mWebView)).getLastLoadedUrl());
        assertEquals(FloatWindowsActivity.class, tap(main, R.id.ll_get_float_window).getClass());
    }

    /** With the config's switchJiami "1", "get text" opens the other link-to-text screen. */
    @Test
    public void getTextFollowsSwitchJiami() {
        // The config object is shared by every test, so finally puts "0" back even when the
        // assertion fails.
        server.config.switchJiami = "1";
        try {
            assertEquals(UrlParse_GetTextActivity.class, tap(enterApp(), R.id.ll_get_text).getClass());
        } finally {
            server.config.switchJiami = "0";
        }
    }

    /** The dubbing app's store page opens in the channel's store, any store, or else on the web. */
    @Test
    public void peiyinOpensStoreOfTheChannel() {
        NewMainActivity main = enterApp();
        // qudao is static and outlives this test, so its value is kept and restored in finally.
        String channel = ZZApplication.qudao;
        try {
            Intent store = storeIntent(main, R.id.ll_get_peiyin);
            assertEquals("market://details?id=com.quasarix.androidpeiyin", store.getDataString());
            // With the starting channel, the intent is bound to one store package.
            assertEquals("com.tencent.android.qqdownloader", store.getPackage());
            ZZApplication.qudao = "huawei";
            // The "huawei" channel binds that channel's own store package.
            assertEquals("com.huawei.appmarket", storeIntent(main, R.id.ll_get_peiyin).getPackage());
            ZZApplication.qudao = "oppo";
            // For "oppo" no package is set, so any installed store may take the link.
            assertNull(storeIntent(main, R.id.ll_get_peiyin).getPackage());

            // no store installed, only a browser
            Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://sj.qq.com/myapp/detail.htm?apkName=com.quasarix.androidpeiyin"));
            ResolveInfo browser = new ResolveInfo();
            browser.activityInfo = new ActivityInfo();
            browser.activityInfo.packageName = "com.android.browser";
            browser.activityInfo.name = "BrowserActivity";
            shadowOf(context.getPackageManager()).addResolveInfoForIntent(web, browser);
            // With checkActivities on, starting an intent that nothing resolves throws. The market
            // intents therefore fail, and only the web page can open.
            shadowOf(main.getApplication()).checkActivities(true);
            assertEquals(web.getDataString(), storeIntent(main, R.id.ll_get_peiyin).getDataString());
        } finally {
            ZZApplication.qudao = channel;
            // Turning the check off again keeps later tests from failing on unresolvable intents.
            shadowOf(main.getApplication()).checkActivities(false);
        }
    }

    /** Taps the button, agrees in the store dialog and returns what was started last. */
    private static Intent storeIntent(NewMainActivity main, int id) {
        pastGuard();
        main.findViewById(id).performClick();
        Dialog dialog = latestDialog();
        // The second text in the dialog must begin with "专业的配音", which confirms this is the store
        // dialog.
        assertTrue(texts(dialog.getWindow().getDecorView()).get(1).startsWith("专业的配音"));
        dialog.findViewById(android.R.id.button1).performClick();
        idle(10);
        Intent last = null;
        // All queued started intents are drained and only the last one is returned, so earlier
        // attempts in a fallback chain do not count.
        for (Intent next = shadowOf(main).getNextStartedActivity(); next != null; next = shadowOf(main).getNextStartedActivity()) {
            last = next;
        }
        return last;
    }

    /** Taps a Home button (past the double-tap guard) and opens the screen it started. */
    private static Activity tap(NewMainActivity main, int id) {
        pastGuard();
        main.findViewById(id).performClick();
        return follow(main);
    }

    /** Lets the double-tap guard take the next tap, wherever its last tap was (an earlier test's too). */
    public static void pastGuard() {
        // The clock moves 100 ms at a time until the guard answers true. This works however long
        // ago the previous tap was.
        while (!PreventDoubleClickUtil.noDoubleClick()) {
            idle(100);
        }
        // After the loop, 1100 ms more pass, so the real tap comes well after the probe call made
        // here.
        idle(1100);
    }

    private static void idle(long millis) {
        // idleFor moves the paused main looper's clock forward and runs every task that falls due
        // in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Brings the banner to a slide and taps it; the clock moves on first, past the double-tap guard. */
    private static void tapBanner(ViewPager pager, int position) {
        pastGuard();
        // false jumps straight to the slide, without a scroll animation.
        pager.setCurrentItem(position, false);
        // lays the new slides out at once, before the banner can turn on
        pager.measure(View.MeasureSpec.makeMeasureSpec(pager.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(pager.getHeight(), View.MeasureSpec.EXACTLY));
        pager.layout(pager.getLeft(), pager.getTop(), pager.getRight(), pager.getBottom());
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // Laid side by side, slide n starts at n × width. For example, with a width of 1080
            // px, slide 2 sits at left 2160.
            if (page.getLeft() == position * pager.getWidth()) {
                page.performClick();
                return;
            }
        }
        // If no attached page starts at that offset, the slide was not laid out, and the test
        // fails here.
        throw new AssertionError("no slide " + position);
    }
}
