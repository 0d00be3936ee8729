/*
 * Covers the history tab, OrderFragment, which lists the signed-in user's saved texts from the
 * local database. Tests save rows through SavedTextTest, then call backToTab so the tab reloads,
 * and read the list through rows and row, which scroll each item into view before reading it.
 * Hints, copy, export, delete and the floating prompt are driven through dialogs found with
 * latestDialog and clickText, and becomeVip lifts the VIP gates. main always holds the current
 * main activity. tab() looks the fragment up again on every call, so a recreated activity is
 * picked up too.
 */
package com.quasarix.wenantiqu.fragment;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.SavedTextTest;
import com.quasarix.wenantiqu.activity.LoginMainActivity;
import com.quasarix.wenantiqu.activity.NewMainActivity;
import com.quasarix.wenantiqu.activity.VipPayActivity;
import com.quasarix.wenantiqu.activity.WenAnHistoryDetailActivity;
import com.quasarix.wenantiqu.util.entity.HistoryEntity;
import com.quasarix.wenantiqu.util.local.DBAIHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class OrderFragmentTest extends SavedTextTest {
    private NewMainActivity main;

    /** Enters the app, signs in when asked, and opens the history tab. */
    private View openHistory(boolean signIn) {
        // main is replaced on every open, so tab() and the tap helpers act on the newest activity.
        main = signIn ? enterSignedIn() : enterApp();
        main.findViewById(R.id.rb_tab2).performClick();
        // Idling commits the tab switch, so the fragment's view exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return tab();
    }

    /** Shows another tab and this one again: the history tab reloads when shown. */
    private void backToTab() {
        main.findViewById(R.id.rb_tab1).performClick();
        main.findViewById(R.id.rb_tab2).performClick();
    }

    private View tab() {
        // The first OrderFragment in the manager is returned. Without one, the test fails rather
        // than getting null.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no history tab");
    }

    private View row(int i) {
        RecyclerView list = tab().findViewById(R.id.recycler_view);
        // A RecyclerView binds only rows near the screen, so the row is scrolled in and laid out
        // before its holder is asked for. Otherwise findViewHolderForAdapterPosition could return
        // null.
        list.scrollToPosition(i);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private List<String> rows() {
        List<String> out = new ArrayList<>();
        RecyclerView list = tab().findViewById(R.id.recycler_view);
        // While refresh_layout is hidden, the tab is in its hint state and the result is an empty
        // list. Otherwise every adapter item is read in turn, through row.
        for (int i = 0; tab().findViewById(R.id.refresh_layout).getVisibility() == View.VISIBLE && i < list.getAdapter().getItemCount(); i++) {
            out.add(((TextView) row(i).findViewById(R.id.tv_wenancontent)).getText().toString());
        }
        return out;
    }

    private String hint() {
        View empty = tab().findViewById(R.id.layout_nodate);
        // null means the empty-state layout is hidden, so the list itself is showing.
        return empty.getVisibility() == View.VISIBLE ? ((TextView) empty.findViewById(R.id.tv_tips)).getText().toString() : null;
    }

    /** A finger pulls the list down from its top. */
    private void pullDown(View layout) {
        long t = SystemClock.uptimeMillis();
        // The touch starts near the top, at y = 5, and moves down in 25 px steps to y = 1200,
        // which is 48 moves, each 25 ms apart. The finger lifts at 1300 ms.
        int x = layout.getWidth() / 2;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        for (int y = 25; y <= 1200; y += 25) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 1300, MotionEvent.ACTION_UP, x, 1200, 0));
        // Robolectric runs the spinner's settle animation but never tells the view it ended, which
        // is when the layout calls its refresh listener: tell it, as the last drawn frame would
        ViewGroup group = (ViewGroup) layout;
        try {
            // onAnimationEnd is protected on View, so it is reached through reflection and made
            // accessible.
            Method end = View.class.getDeclaredMethod("onAnimationEnd");
            end.setAccessible(true);
            for (int i = 0; i < group.getChildCount(); i++) {
                // Every child except the list itself is told its animation ended, which includes
                // the spinner view.
                if (!(group.getChildAt(i) instanceof RecyclerView)) {
                    end.invoke(group.getChildAt(i));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Idling runs the refresh listener and the reload it starts, so rows() sees the new data.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hints when signed out and when nothing is saved; the saved texts newest first; a pull reloads; a recreated main screen shows the tab once. */
    @Test
    public void listsSavedTextsNewestFirstWithHintsAndPullToRefresh() {
        openHistory(false);
        // Signed out, the tab shows the sign-in hint instead of a list.
        assertEquals("请先登录~", hint());

        signIn();
        backToTab();
        assertEquals("您还没有文案提取记录~", hint());

        save("去年的文案。", "2023-05-01 09:00:00");
        save("今年的文案。", "2024-05-01 09:00:00");
        backToTab();
        // The newer saved text is listed first.
        assertEquals(asList("今年的文案。", "去年的文案。"), rows());

        save("刚刚保存的文案。", "2024-06-01 09:00:00");
        // No tab switch happens after this save, so only the pull can bring the new row in.
        pullDown(tab().findViewById(R.id.refresh_layout));
        assertEquals(asList("刚刚保存的文案。", "今年的文案。", "去年的文案。"), rows());

        // a recreated main screen (rotation) shows this tab once, over the hidden other tabs
        ActivityController<NewMainActivity> again = Robolectric.buildActivity(NewMainActivity.class).setup();
        again.get().findViewById(R.id.rb_tab2).performClick();
        main = again.recreate().get();
        List<Fragment> shown = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                shown.add(f);
            }
        }
        // After recreation, only the history tab's fragment may be visible; the other tabs stay
        // hidden.
        assertEquals(1, shown.size());
        // The recreated tab reloads all three saved rows from the database.
        assertEquals(3, rows().size());
    }

    /** Tapping a row opens the detail screen with that text. */
    @Test
    public void rowOpensDetail() {
        openHistory(true);
        String id = save("打开这条文案。", "2024-05-01 09:00:00");
        backToTab();

        row(0).performClick();
        // peek leaves the intent queued, so follow can still launch it.
        Intent next = shadowOf(main).peekNextStartedActivity();
        // The row's HistoryEntity is passed as "obj" and carries the saved id.
        assertEquals(id, ((HistoryEntity) next.getSerializableExtra("obj")).getId());
        WenAnHistoryDetailActivity detail = follow(main);
        assertEquals("打开这条文案。", ((TextView) detail.findViewById(R.id.tv_txt)).getText().toString());
    }

    /** Copying needs VIP while the gates are on; the dialog leads to the VIP screen. */
    @Test
    public void copyNeedsVip() {
        openHistory(true);
        save("要复制的文案。", "2024-05-01 09:00:00");
        backToTab();

        row(0).findViewById(R.id.btn_copy).performClick();
        // Without VIP nothing reaches the clipboard; only the VIP dialog appears.
        assertEquals("", clipboardText());
        assertTrue(dialogTexts().contains("开通VIP会员，解锁功能"));
        // The dialog's "去开通" button leads to the VIP payment screen.
        clickText(latestDialog().getWindow().getDecorView(), "去开通");
        assertEquals(VipPayActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        becomeVip();
        row(0).findViewById(R.id.btn_copy).performClick();
        assertEquals("要复制的文案。", clipboardText());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    /** Exporting needs VIP; then the text is written to a .txt file shared through the FileProvider. */
    @Test
    public void exportNeedsVipThenSharesTxt() throws Exception {
        openHistory(true);
        save("要导出的文案。", "2024-05-01 09:00:00");
        backToTab();

        row(0).findViewById(R.id.btn_export).performClick();
        assertTrue(dialogTexts().contains("开通VIP会员，解锁功能"));
        // Without VIP, export starts no activity at all.
        assertNull(shadowOf(main).getNextStartedActivity());

        becomeVip();
        row(0).findViewById(R.id.btn_export).performClick();
        assertEquals("要导出的文案。", sharedText(shadowOf(main).getNextStartedActivity()));
    }

    /** Deleting one row and deleting all both ask first; cancelling keeps the rows; signed out opens sign-in; another account's rows stay. */
    @Test
    public void deleteOneAndDeleteAllAskFirst() {
        openHistory(false);
        // Signed out, the delete-all control opens sign-in.
        tab().findViewById(R.id.tv_right).performClick();
        assertEquals(LoginMainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        signIn();
        save("第一条。", "2024-05-01 09:00:00");
        save("第二条。", "2024-05-02 09:00:00");
        save("第三条。", "2024-05-03 09:00:00");
        // A row saved under another phone number must survive this user's delete-all.
        db.insertWenAn("13900000000", "另一个账号的文案。", "2024-05-04 09:00:00");
        backToTab();

        // Rows are newest first, so row(1) is "第二条。". Cancelling keeps all three rows, and
        // confirming leaves "第三条。" and "第一条。".
        row(1).findViewById(R.id.btn_delete).performClick();
        assertTrue(dialogTexts().contains("删除这条文案记录吗？"));
        clickText(latestDialog().getWindow().getDecorView(), "取消");
        assertEquals(3, rows().size());
        row(1).findViewById(R.id.btn_delete).performClick();
        clickText(latestDialog().getWindow().getDecorView(), "确定");
        assertEquals(asList("第三条。", "第一条。"), rows());

        tab().findViewById(R.id.tv_right).performClick();
        assertTrue(dialogTexts().contains("删除全部记录吗？"));
        clickText(latestDialog().getWindow().getDecorView(), "取消");
        assertEquals(2, rows().size());
        // rl_container also opens the delete-all confirmation.
        tab().findViewById(R.id.rl_container).performClick();
        clickText(latestDialog().getWindow().getDecorView(), "确定");
        assertEquals("您还没有文案提取记录~", hint());
        // Only the signed-in phone's rows are gone; the other account still has its one row.
        assertTrue(db.getHistory(phone()).isEmpty());
        assertEquals(1, db.getHistory("13900000000").size());
    }

    /** Without the overlay permission the explainer leads to its settings; once granted the text floats. */
    @Test
    public void floatingPromptAsksOverlayPermissionThenShowsText() {
        openHistory(true);
        save("提词器里的台词。", "2024-05-01 09:00:00");
        backToTab();
        floatingService();

        row(0).findViewById(R.id.btn_floating_prompt).performClick();
        clickText(latestDialog().getWindow().getDecorView(), "同意");
        // The overlay settings page is started for a result, which is why it is read from the
        // for-result queue.
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertEquals("package:" + context.getPackageName(), settings.getDataString());
        // While the permission is missing, no floating window exists.
        assertNull(floatingWindow());

        ShadowSettings.setCanDrawOverlays(true);
        // Granting the permission and then handing the settings result back to main makes the app
        // show the window.
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null);
        waitFor(() -> floatingWindow() != null);
        assertEquals("提词器里的台词。", ((TextView) floatingWindow().findViewById(R.id.tvText)).getText().toString());
        // The first floating use is counted for this phone.
        assertEquals("1", new DBAIHelper(context).getFloatCount(phone()));
    }

    /** Two free uses while the gates are on, the third gets the VIP dialog; VIP floats again. */
    @Test
    public void floatingPromptTwoFreeUsesThenVipDialog() {
        ShadowSettings.setCanDrawOverlays(true);
        openHistory(true);
        save("免费提词。", "2024-05-01 09:00:00");
        backToTab();
        floatingService();

        // Each of the two free uses raises the stored count, to "1" and then "2", and the window
        // is closed before the next tap.
        for (int use = 1; use <= 2; use++) {
            row(0).findViewById(R.id.btn_floating_prompt).performClick();
            waitFor(() -> floatingWindow() != null);
            assertEquals(String.valueOf(use), new DBAIHelper(context).getFloatCount(phone()));
            floatingWindow().findViewById(R.id.iv_close).performClick();
            assertNull(floatingWindow());
        }
        row(0).findViewById(R.id.btn_floating_prompt).performClick();
        // The third tap gets the dialog saying the free uses are spent.
        assertTrue(dialogTexts().contains("免费次数已经使用完，解锁会员可享受无限次数"));
        // Settling 300 ms gives a late window time to appear before the check that none did.
        settle(300);
        assertNull(floatingWindow());

        becomeVip();
        row(0).findViewById(R.id.btn_floating_prompt).performClick();
        waitFor(() -> floatingWindow() != null);
        // A VIP use shows the window but leaves the stored count at "2".
        assertEquals("2", new DBAIHelper(context).getFloatCount(phone()));
    }
}
