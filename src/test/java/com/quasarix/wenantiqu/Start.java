package com.quasarix.wenantiqu;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;

/**
 * The program's start (README): not a test, run by name with `mvn -q test -Dtest=Start`. It starts
 * the backend stand-in, launches the launcher activity from the manifest the way the launcher does,
 * lets it settle, and prints the texts that the screen shows.
 */
public class Start extends AppTest {
    @Test
    public void start() {
        Activity activity = launch();
        // 3 s of running lets the launcher activity's network answers arrive.
        settle(3000);
        Dialog dialog = latestDialog();
        // A dialog still showing over the first screen is printed, and that screen is not left.
        if (dialog != null && dialog.isShowing()) {
            print("dialog over " + activity.getClass().getSimpleName(), texts(dialog.getWindow().getDecorView()));
        } else if (org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity() != null) {
            activity = follow(activity);
            settle(3000);
        }
        print(activity.getClass().getSimpleName(), texts(activity.getWindow().getDecorView()));
    }

    private static void print(String title, java.util.List<String> texts) {
        System.out.println("== " + title + " ==");
        for (String text : texts) {
            System.out.println(text);
        }
    }
}
