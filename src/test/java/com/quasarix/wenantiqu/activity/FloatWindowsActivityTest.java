/*
 * Tests the script list and the floating prompter. openScripts signs in and builds the list
 * activity from the intent started by the home screen's button, and keeps its controller so a test
 * can stop and restart it. row and hint read the list or its empty layout after idling the main
 * looper. The tests add a script through the editor, open and delete saved texts, and drive
 * FloatingControlService. For the service, they check its foreground notification, the window's
 * countdown, the text-size setting, and closing and restarting.
 */
package com.quasarix.wenantiqu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.SavedTextTest;
import com.quasarix.wenantiqu.activity.service.FloatingControlService;
import com.quasarix.wenantiqu.util.local.DBAIHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class FloatWindowsActivityTest extends SavedTextTest {
    /**
     * Kept so a test can pause and stop the list and restart it later, as when another screen
     * covers it.
     */
    private ActivityController<FloatWindowsActivity> list;

    /** Signs in and opens the scripts from the home screen's button. */
    private FloatWindowsActivity openScripts() {
        NewMainActivity main = enterSignedIn();
        main.findViewById(R.id.ll_get_float_window).performClick();
        // The list is built from the intent the home screen started, so that intent's extras reach
        // it.
        list = Robolectric.buildActivity(FloatWindowsActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        return list.get();
    }

    private View row(int i) {
        RecyclerView rows = list.get().findViewById(R.id.recycler_view);
        // Idling first lets the adapter bind rows before a view holder is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return rows.findViewHolderForAdapterPosition(i).itemView;
    }

    private String hint() {
        View empty = list.get().findViewById(R.id.layout_nodate);
        // null when the empty layout is hidden, which means the list has rows.
        return empty.getVisibility() == View.VISIBLE ? ((TextView) empty.findViewById(R.id.tv_tips)).getText().toString() : null;
    }

    /** "add" opens the script editor; an empty script is refused, a saved one is listed on return. */
    @Test
    public void addsScript() {
        FloatWindowsActivity scripts = openScripts();
        assertEquals("您还没有台词记录~", hint());
        scripts.findViewById(R.id.tv_right).performClick();
        // The list is stopped while the editor is in front, so its restart below mimics coming
        // back to it.
        list.pause().stop();
        FloatWindowAddActivity add = follow(scripts);
        add.findViewById(R.id.btn_save).performClick();
        // Saving with no text is refused with a toast and the editor stays open.
        assertEquals("请输入台词内容", ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.et_txt)).setText("  大家好，欢迎来到直播间。  ");
        add.findViewById(R.id.btn_save).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        // Restarting the list makes it reload, which is how the new script appears.
        list.restart().resume();
        assertEquals("大家好，欢迎来到直播间。", ((TextView) row(0).findViewById(R.id.tv_wenancontent)).getText().toString());
    }

    /** The saved texts are the scripts; one opens in the floating window (free use counted), one is deleted after asking. */
    @Test
    public void listsOpensAndDeletesScripts() {
        // Without the overlay permission the floating window cannot be shown.
        ShadowSettings.setCanDrawOverlays(true);
        enterSignedIn();
        save("第一段台词。", "2024-01-01 08:00:00");
        openScripts();
        floatingService();

        row(0).findViewById(R.id.btn_floating_prompt).performClick();
        waitFor(() -> floatingWindow() != null);
        assertEquals("第一段台词。", ((TextView) floatingWindow().findViewById(R.id.tvText)).getText().toString());
        // Opening a script uses one free opening, recorded for the user as "1".
        assertEquals("1", new DBAIHelper(context).getFloatCount(phone()));

        row(0).findViewById(R.id.btn_delete).performClick();
        assertTrue(dialogTexts().contains("删除这条台词吗？"));
        // The delete only happens after the confirmation button is pressed.
        clickText(latestDialog().getWindow().getDecorView(), "确定");
        assertEquals("您还没有台词记录~", hint());
        // Deleting a script removes the saved text it came from.
        assertTrue(db.getHistory(phone()).isEmpty());
    }

    /** The service runs in the foreground with a notification that opens the main screen; the window scrolls, keeps its settings and closes. */
    @Test
    public void floatingServiceShowsNotificationAndWindow() {
        ShadowSettings.setCanDrawOverlays(true);
        enterSignedIn();
        save("一段会滚动的提词文字，一直滚到最后。", "2024-01-01 08:00:00");
        openScripts();
        ServiceController<FloatingControlService> service = floatingService();
        row(0).findViewById(R.id.btn_floating_prompt).performClick();
        waitFor(() -> floatingWindow() != null);

        // Opening the window asks for the service to start; Robolectric only records that, so the
        // test runs the command itself below.
        Intent started = shadowOf((Application) context).getNextStartedService();
        assertEquals(FloatingControlService.class.getName(), started.getComponent().getClassName());
        // flags 0, startId 1 for the first start.
        service.withIntent(started).startCommand(0, 1);
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals("提词悬浮窗正在运行", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(NewMainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        View window = floatingWindow();
        window.findViewById(R.id.iv_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Play first shows a countdown starting at 3.
        assertEquals("3", ((TextView) window.findViewById(R.id.tv_countdown)).getText().toString());
        // After 4 s of simulated time the countdown has ended and its view is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.GONE, window.findViewById(R.id.tv_countdown).getVisibility());

        window.findViewById(R.id.iv_settings).performClick();
        ((SeekBar) window(R.id.sb_text_size).findViewById(R.id.sb_text_size)).setProgress(40 - 12);
        // The chosen size is stored in the "floating_settings" preferences, so it outlasts the
        // window.
        assertEquals(40, context.getSharedPreferences("floating_settings", 0).getInt("floatingTextSize", 0));
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 40, context.getResources().getDisplayMetrics()),
                ((TextView) window.findViewById(R.id.tvText)).getTextSize(), 0.01);

        window.findViewById(R.id.iv_close).performClick();
        // Closing removes the window, stops the service, and drops its foreground notification.
        assertNull(floatingWindow());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertNull(shadowOf(service.get()).getLastForegroundNotification());

        // opened again from the same list: the closed service is started again, with its notification
        shadowOf((Application) context).clearStartedServices();
        tap(row(0).findViewById(R.id.btn_floating_prompt));
        waitFor(() -> floatingWindow() != null);
        started = shadowOf((Application) context).getNextStartedService();
        assertEquals(FloatingControlService.class.getName(), started.getComponent().getClassName());
        // startId 2 for the second start of the same service object.
        service.withIntent(started).startCommand(0, 2);
        notification = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals("提词悬浮窗正在运行", notification.extras.getString(Notification.EXTRA_TEXT));
    }
}
