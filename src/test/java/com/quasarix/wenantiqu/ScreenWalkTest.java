/*
 * Walks the app from its first screen through the privacy dialog, the three main tabs signed out
 * and then signed in, and each screen or dialog that one more touch opens. It records every
 * problem it finds in a shared list and asserts at the end that the list is empty. Each touch
 * first goes through reachable. That method scrolls the view into sight and checks its size, its
 * bounds, that it shows something, and that a hit test at its centre lands on it. Only then are
 * down and up events sent to the root view. controls and hit both walk the view tree, but hit
 * scans children last to first, as touch dispatch does.
 */
package com.quasarix.wenantiqu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.quasarix.wenantiqu.util.local.DBHelper;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * On a phone of 360 by 740 dp, from the first screen: each control of every screen and dialog within
 * three touches of the start has room, lies on the screen (scrolled to, where it scrolls) and is
 * the view that a touch on it reaches.
 */
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest extends AppTest {
    /**
     * Shared by every check, and never cleared. Each entry reads "screen: view fault", so one run
     * reports every problem instead of stopping at the first.
     */
    private final List<String> faults = new ArrayList<>();

    @Test
    public void everyControlNearTheStartTakesATouch() {
        Activity splash = launch();
        Dialog privacy = latestDialog();
        check("privacy", privacy.getWindow().getDecorView());
        touch("privacy", privacy.findViewById(R.id.yes));
        // The splash starts its next activity only after consent, so the wait makes sure a started
        // intent is recorded before follow runs.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Activity main = follow(splash);
        walkTabs(main, "signed out");
        signIn();
        new DBHelper(context).insertWenAn(phone(), "一段保存的文案。", "2024-05-04 09:00:00");
        walkTabs(main, "signed in");
        // The joined faults are compared with an empty string, so a failing run prints every
        // fault, one per line, in its message.
        assertEquals("", String.join("\n", faults));
    }

    /** Touches each tab, then each of its controls, and checks what that opens. */
    private void walkTabs(Activity main, String state) {
        for (int tab : new int[]{R.id.rb_tab1, R.id.rb_tab2, R.id.rb_tab3}) {
            String name = state + " " + context.getResources().getResourceEntryName(tab);
            touch(name, main.findViewById(tab));
            settle(300);
            // The tab is looked up again and must now be checked. A touch that reached some other
            // view leaves it unchecked.
            if (!((RadioButton) main.findViewById(tab)).isChecked()) {
                faults.add(name + ": the touch did not reach the tab");
            }
            View content = main.findViewById(R.id.container);
            long end = System.currentTimeMillis() + 5000; // the pictures that the tab loads (the banner's) land
            // Polls in 100 ms steps for up to 5 s of wall-clock time. If time runs out, the walk
            // goes on anyway, and any control still blank is later reported as showing nothing.
            while (System.currentTimeMillis() < end && !controls(content).stream().allMatch(ScreenWalkTest::shows)) {
                settle(100);
            }
            // The controls are collected again here because the tree may have changed while the
            // loop waited.
            for (View control : controls(content)) {
                walkInto(main, name, control);
            }
        }
    }

    /** Touches a control of the main screen and checks the screen or dialog it opens. */
    private void walkInto(Activity activity, String where, View control) {
        // The dialog showing before the touch is kept, so that only a newly opened dialog gets
        // checked and dismissed.
        Dialog before = latestDialog();
        String name = where + " > " + describe(control);
        // An unreachable control has already been recorded by reachable, or was skipped there
        // because it was hidden or on a pager page out of view. Either way it gets no touch.
        if (!touch(where, control)) {
            return;
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Only screens of this app are launched and checked. Intents aimed at other packages are
        // ignored.
        if (next != null && next.getComponent() != null && next.getComponent().getPackageName().equals(context.getPackageName())) {
            Activity opened = launch(next);
            check(name + " > " + opened.getClass().getSimpleName(), opened.getWindow().getDecorView());
            // Finishing the opened screen and dismissing the dialog restore the main screen before
            // the next control is walked.
            opened.finish();
        }
        Dialog dialog = latestDialog();
        if (dialog != null && dialog != before && dialog.isShowing()) {
            check(name + " > dialog", dialog.getWindow().getDecorView());
            dialog.dismiss();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Checks every control under root: room, place on the screen, and that a touch reaches it. */
    private void check(String screen, View root) {
        for (View control : controls(root)) {
            reachable(screen, control);
        }
    }

    private boolean reachable(String screen, View view) {
        // A hidden view, or one on a pager page out of view, counts as unreachable but adds no
        // fault.
        if (!view.isShown() || !atRest(view)) {
            return false; // an answer hid it, or the banner turned on by itself, meanwhile
        }
        View root = view.getRootView();
        // With immediate set to true, the scroll happens without animation, so a single idle is
        // enough for the new position to apply.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        String fault = null;
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            fault = "has no room";
        } else if (at[0] < 0 || at[1] < 0 || at[0] + view.getWidth() > root.getWidth() || at[1] + view.getHeight() > root.getHeight()) {
            fault = "is off the screen at " + at[0] + "," + at[1];
        } else if (!shows(view)) {
            fault = "shows no word, picture or shape";
        } else {
            // The centre uses integer division, while touch uses the float centre. Both land
            // inside any view at least 1 px wide.
            View hit = hit(root, at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
            // The check passes when the hit is the view itself or one of its descendants. A null
            // hit fails and is reported as "covered by nothing".
            if (!isAncestor(view, hit)) {
                fault = "is covered by " + describe(hit);
            }
        }
        if (fault != null) {
            faults.add(screen + ": " + describe(view) + " " + fault);
        }
        return fault == null;
    }

    /** A real touch, down and up at the middle of the view, where it is reachable. */
    private boolean touch(String screen, View view) {
        // Advancing the main looper by two seconds makes each touch count as a new tap rather than
        // a quick repeat.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the double-tap guard's second
        if (!reachable(screen, view)) {
            return false;
        }
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up use the same point and the same down time, 50 ms apart, so they read as one
        // tap.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    /** False for a page of a pager that is not the one lying still in view. */
    private static boolean atRest(View view) {
        // Only the pager page whose left edge equals the pager's scroll offset is at rest. A page
        // at left 720 while scrollX is 0 is excluded.
        return !(view.getParent() instanceof ViewPager) || view.getLeft() == ((View) view.getParent()).getScrollX();
    }

    /** The shown views under root that take a touch. */
    private static List<View> controls(View root) {
        List<View> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<View> out) {
        if (view.getVisibility() != View.VISIBLE || view.getClass().getName().startsWith("fm.jiecao")
                || !atRest(view)) {
            return; // the player's own layout, a page of a pager that is not the one at rest in view
        }
        // A clickable parent is added and its children are still visited, so nested clickables are
        // each checked.
        if (view.isClickable()) {
            out.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The view a touch at (x, y) of the window goes to: the top-most one there that takes touches. */
    private static View hit(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        // Later children are drawn on top, so they are tested first. A non-group view starts at -1
        // and skips the loop.
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            View hit = hit(((ViewGroup) view).getChildAt(i), x, y);
            if (hit != null) {
                return hit;
            }
        }
        // Returning null here lets the search fall back to an ancestor that does take touches.
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    /** Whether the view shows something: a word, a picture, or a shape of its own. */
    private static boolean shows(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        // A fully transparent colour, empty text, or an ImageView with no drawable does not count
        // as showing something.
        if (view.getBackground() != null && !(view.getBackground() instanceof ColorDrawable
                && ((ColorDrawable) view.getBackground()).getAlpha() == 0)
                || view instanceof TextView && ((TextView) view).getText().length() > 0
                || view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            return true;
        }
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            if (shows(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    private static boolean isAncestor(View ancestor, View view) {
        // The walk climbs through parents until it reaches one that is not a View, such as the
        // window's root.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == ancestor) {
                return true;
            }
        }
        return false;
    }

    private static String describe(View view) {
        if (view == null) {
            return "nothing";
        }
        // A view with no id gets no id part in its description.
        String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        return view.getClass().getSimpleName() + (id.isEmpty() ? "" : " " + id)
                + (view instanceof TextView ? " '" + ((TextView) view).getText() + "'" : "");
    }
}
