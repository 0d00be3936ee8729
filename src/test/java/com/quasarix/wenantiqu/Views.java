package com.quasarix.wenantiqu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quasarix.wenantiqu.util.PreventDoubleClickUtil;

import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** Steps of the tests on views: a user's tap, a view found by its text, a dialog's message. */
public final class Views {
    private Views() {
    }

    /**
     * Forgets the app's last taps. Robolectric starts each test's clock afresh, but PreventDoubleClickUtil
     * keeps its last tap times in static fields, which outlive the test and would drop a tap of the next one.
     */
    public static void forgetTaps() {
        ReflectionHelpers.setStaticField(PreventDoubleClickUtil.class, "lastClickTime", -1000L);
        ReflectionHelpers.setStaticField(PreventDoubleClickUtil.class, "lastPlayerClickTime", -1000L);
    }

    /** A tap more than a second after the last one, so PreventDoubleClickUtil lets it through. */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view under root that shows text (e.g. an item of an action sheet). */
    public static View withText(View root, String text) {
        View found = find(root, text);
        if (found == null) {
            throw new AssertionError("no view shows " + text);
        }
        return found;
    }

    /** The message of an alert dialog, "" for other dialogs. */
    public static String message(Dialog dialog) {
        TextView message = dialog.findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }

    private static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
