package com.quasarix.wenantiqu.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.quasarix.wenantiqu.AppTest;
import com.quasarix.wenantiqu.util.PreventDoubleClickUtil;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

/** Base of the text tools' tests (J55-J57): taps past the double-tap guard, sign-in, the clipboard. */
public abstract class TextToolTest extends AppTest {
    /**
     * The double-tap guard keeps its last tap in a static field, which outlives a test while the clock starts anew
     * with each: before and after each test it is set back to a new process's value, so no test's taps drop another's.
     */
    @Before
    @After
    public void forgetLastTap() throws Exception {
        Field last = PreventDoubleClickUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, -1000);
    }

    /** Taps a view after the double-tap guard's second has passed. */
    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        view.performClick();
    }

    /** Signs in; the main screen the sign-in screen starts is let go. */
    static void signInOnly() {
        signIn();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens the sign-in started
        }
    }

    static String clip(Context context) {
        return ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }
}
