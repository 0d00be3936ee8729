package com.quasarix.wenantiqu.activity.aiwrite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.quasarix.wenantiqu.AppTest;
import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.activity.NewMainActivity;

import java.util.List;

/** Base of the AI writing tests: the steps a user takes on these screens. */
public abstract class AiWriteBase extends AppTest {
    /** Taps a view a while after the last tap, so that the double-tap guard lets it through. */
    protected static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    /** Opens the screen a Home button starts. */
    protected static <T extends Activity> T open(NewMainActivity main, int button) {
        tap(main, button);
        return follow(main);
    }

    /** Types text, taps 开始 and waits for the answer; returns what the screen started, or null. */
    protected static Intent submit(Activity screen, String text) {
        // The whole window serves as the root on screens without tabs.
        return submit(screen, screen.getWindow().getDecorView(), text);
    }

    /** The same in the part of the screen under root (one tab of two). */
    protected static Intent submit(Activity screen, View root, String text) {
        ((EditText) root.findViewById(R.id.mEditText)).setText(text);
        // Clearing first makes the returned intent come from this submit only, and null when it is
        // refused.
        shadowOf(screen).clearNextStartedActivities();
        root.findViewById(R.id.btn_get).performClick();
        // A refused submit shows no progress dialog, so the wait ends at once. Otherwise it lasts
        // until the progress dialog closes.
        waitFor(() -> !(latestDialog() instanceof ProgressDialog) || !latestDialog().isShowing());
        return shadowOf(screen).getNextStartedActivity();
    }

    /** The texts of the dialog on top. */
    protected static List<String> dialogTexts() {
        return texts(latestDialog().getWindow().getDecorView());
    }

}
