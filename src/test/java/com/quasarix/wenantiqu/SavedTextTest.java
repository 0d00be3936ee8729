package com.quasarix.wenantiqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.quasarix.wenantiqu.activity.FloatWindowsActivity;
import com.quasarix.wenantiqu.activity.NewMainActivity;
import com.quasarix.wenantiqu.activity.service.FloatingControlService;
import com.quasarix.wenantiqu.fragment.OrderFragment;
import com.quasarix.wenantiqu.util.PreventDoubleClickUtil;
import com.quasarix.wenantiqu.util.local.DBHelper;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

/**
 * Base of the tests of saved texts (history, detail, AI dialog, proofreading, teleprompter): the
 * signed-in user's rows, VIP through a paid sign-in, and the parts Android plays around them
 * (service binding, overlay windows, shared files).
 */
public abstract class SavedTextTest extends AppTest {
    /**
     * Opened anew for each test's application.
     */
    protected DBHelper db;

    @Before
    public void resetSavedTextState() throws Exception {
        db = new DBHelper(context);
        // FileProvider keeps its roots per authority in a static map, and each test has new folders
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // the screens keep the bound service in static fields; a new test is a new process
        OrderFragment.floatingControlService = null;
        FloatWindowsActivity.floatingControlService = null;
    }

    /** Enters the app and signs in; the main screen. */
    protected NewMainActivity enterSignedIn() {
        NewMainActivity main = enterApp();
        signIn();
        // The splash and the sign-in screen start activities that no test follows; they are
        // drained here.
        startedByOthers();
        return main;
    }

    /** Saves a text of the signed-in user as the app's screens do. */
    protected String save(String text, String time) {
        // insertWenAn returns the row id. It is turned into a String, the form
        // HistoryEntity.getId() has.
        return String.valueOf(db.insertWenAn(phone(), text, time));
    }

    /** The user pays (the stand-in's own call) and signs in again, which stores vipState "1". */
    @Override
    protected void becomeVip() {
        // The sign-in comes first, so the activities it starts are there to be drained.
        super.becomeVip();
        startedByOthers();
    }

    /** Forgets the screens started so far (the sign-in screen's, the splash's): not under test. */
    protected void startedByOthers() {
        // The loop drains every queued start. Idling in between lets any further starts be queued
        // and drained as well.
        while (shadowOf((Application) context).getNextStartedActivity() != null) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Plays Android's part in binding FloatingControlService: the created service's binder answers bindService. */
    protected ServiceController<FloatingControlService> floatingService() {
        // Only create() runs. onBind(null)'s binder is what the screen's bindService receives, so
        // this must be called before the screen binds.
        ServiceController<FloatingControlService> service = Robolectric.buildService(FloatingControlService.class).create();
        shadowOf((Application) context).setComponentNameAndServiceForBindService(
                new ComponentName(context, FloatingControlService.class), service.get().onBind(null));
        return service;
    }

    /** The overlay window of the floating prompter, or null when none is shown. */
    protected View floatingWindow() {
        // R.id.tvText is the view that identifies the prompter's window.
        return window(R.id.tvText);
    }

    /** The shown window that holds the view of this id, or null. */
    protected View window(int id) {
        // Idling first applies window adds and removes that are still pending.
        shadowOf(Looper.getMainLooper()).idle();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            // Only attached windows count as shown.
            if (view.findViewById(id) != null && view.isAttachedToWindow()) {
                return view;
            }
        }
        return null;
    }

    /** The text of the file that an ACTION_SEND chooser shares through the app's FileProvider. */
    protected String sharedText(Intent chooser) throws Exception {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.quasarix.wenantiqu.provider", uri.getAuthority());
        // the file_paths root "external_files" is the app's external files folder
        assertTrue(uri.getPath().startsWith("/external_files/") && uri.getPath().endsWith(".txt"));
        // For example, "/external_files/a.txt" becomes getExternalFilesDir(null)/a.txt.
        File file = new File(context.getExternalFilesDir(null), uri.getPath().substring("/external_files/".length()));
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /** Lets a second pass, as a user's next tap comes (PreventDoubleClickUtil drops taps within 1 s). */
    protected static void later() {
        // 2 s is safely past the guard's 1 s window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Clicks the visible view under root that shows exactly text (or its nearest clickable parent). */
    protected static void clickText(View root, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text + " in " + texts(root));
        }
        // Climbs to the nearest clickable ancestor. If none is clickable, the topmost view is
        // clicked.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        // Hidden subtrees never match. The first match in depth-first order wins.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the dialog shown last. */
    protected static java.util.List<String> dialogTexts() {
        // Fails with a NullPointerException when no dialog has been shown.
        return texts(latestDialog().getWindow().getDecorView());
    }
}
