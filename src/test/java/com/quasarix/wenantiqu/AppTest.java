package com.quasarix.wenantiqu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.quasarix.wenantiqu.activity.LoginMainActivity;
import com.quasarix.wenantiqu.activity.NewMainActivity;
import com.quasarix.wenantiqu.server.BackendStandIn;
import com.quasarix.wenantiqu.util.PreventDoubleClickUtil;
import com.quasarix.wenantiqu.util.SharedPreferencesSettings;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: the backend stand-in answers, the app starts as Android starts it, and
 * the main looper is run until what a test waits for has happened.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Replaced before every test, so no answers or recorded calls carry over from an earlier test.
     */
    protected BackendStandIn server;
    protected Context context;

    @Before
    public void startServer() throws Exception {
        server = BackendStandIn.start();
        context = RuntimeEnvironment.getApplication();
        // the double-tap guard's last taps are static: each test starts, as a new process would, with none
        for (String name : new String[]{"lastClickTime", "lastPlayerClickTime"}) {
            Field field = PreventDoubleClickUtil.class.getDeclaredField(name);
            field.setAccessible(true);
            // Half of Long.MIN_VALUE, so that an elapsed time computed as now minus this stays a
            // large positive long. Long.MIN_VALUE itself would wrap negative on that subtraction.
            field.setLong(null, Long.MIN_VALUE / 2);
        }
    }

    /** Launches the manifest's MAIN/LAUNCHER activity the way the launcher does. */
    protected static Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        // This is null when the manifest declares no MAIN/LAUNCHER activity, and launch(intent)
        // then fails on it.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return launch(intent);
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T launch(Intent intent) {
        try {
            // The intent must name its component. T is whatever the caller assigns, so a wrong
            // type surfaces as a ClassCastException at the caller.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup() drives create, start, postCreate and resume, and makes the activity visible.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // The checked exception becomes a test failure, so callers need no throws clause.
            throw new AssertionError(e);
        }
    }

    /**
     * Enters the app as a user does: consent given, the splash fetches the config (which turns the
     * VIP and free-use gates on) and opens the main screen.
     */
    protected NewMainActivity enterApp() {
        // Written before launch(), so the splash finds consent already given when it starts.
        new SharedPreferencesSettings(context).setPreferenceValue("IS_AGREE_PRIVACY_PROTOCOL", true);
        Activity splash = launch();
        // peek, not get: the started intent stays queued for follow() to take.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return follow(splash);
    }

    /** Signs in through the sign-in screen's one-key button; the stand-in issues the token and user record. */
    protected static void signIn() {
        LoginMainActivity login = launch(new Intent(RuntimeEnvironment.getApplication(), LoginMainActivity.class));
        login.findViewById(R.id.shanyan_view_bt_one_key_login).performClick();
        // Finishing is the sign-in screen's sign of success. A failed sign-in ends in the 20 s
        // timeout.
        waitFor(login::isFinishing);
        shadowOf(login).clearNextStartedActivities(); // alone in its task, it opened the main screen
        ShadowToast.reset(); // its "登录成功" is not what a test waits for
    }

    /** Taps a view after the double-tap guard's second has passed. */
    protected static void tap(View view) {
        // 2 s of looper time is past the guard's 1 s window, so this tap is never dropped as a
        // double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String clipboardText() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // "" when nothing was copied. Only the first item of the clip is read.
        return clipboard.getPrimaryClip() == null ? "" : clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The signed-in user's phone number. */
    protected String phone() {
        // "" when nobody is signed in.
        return new SharedPreferencesSettings(context).getPreferenceValue("userPhone", "");
    }

    /** The test's own call marks the signed-in user paid at the billing stand-in; signing in again brings it. */
    protected void becomeVip() {
        // Marked paid before signing in, because the sign-in is what brings the paid state into
        // the app.
        server.users.markPaid(phone(), 30);
        signIn();
    }

    /** Opens the screen that activity started last, as Android would. */
    protected static <T extends Activity> T follow(Activity activity) {
        // get, not peek: each call consumes one started intent, so a second follow() opens the
        // next one or fails.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("nothing was started from " + activity);
        }
        return launch(next);
    }

    /** Runs the main looper (and lets the stand-in answer) until the condition holds, at most 20 s. */
    protected static void waitFor(BooleanSupplier condition) {
        // The deadline is wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Each round moves the looper 100 ms but sleeps only 20 ms of real time. A 20 s wait
            // can therefore advance the simulated clock about 100 s, e.g. 1000 rounds × 100 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // The real sleep gives the server's threads time to answer.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Runs what the task that made the condition true has posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper for a while: answers in flight arrive. */
    protected static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static Dialog latestDialog() {
        // The dialog may already be dismissed; callers check isShowing().
        return ShadowDialog.getLatestDialog();
    }

    /** The texts of the visible TextViews under view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden or gone view is skipped with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty texts are left out of the list.
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
