package com.quasarix.wenantiqu.activity.video;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.quasarix.wenantiqu.AppTest;
import com.quasarix.wenantiqu.server.UserRoutes;

import org.junit.After;
import org.junit.Before;

/** Base of the link-extraction and video screens' tests: the signed-in user, the clipboard, gated taps. */
abstract class VideoScreenTest extends AppTest {
    /**
     * Link uses start empty in each test, because the server object and its counts live on across
     * tests.
     */
    @Before
    public void freshServerCounts() {
        server.links.uses.clear();
    }

    /** The stand-in's users outlive a test: the one this test made VIP is unpaid again. */
    @After
    public void unpay() {
        UserRoutes.User user = server.users.user(phone());
        // Null when this test never signed in with this phone, so there is nothing to reset.
        if (user != null) {
            user.vipState = "0";
            user.vipDay = "0";
            user.vipTime = "";
        }
    }

    protected void putOnClipboard(String text) {
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Label", text));
    }

    /** Taps a Home button and opens the screen it starts. */
    protected static <T extends Activity> T openFromHome(Activity main, int button) {
        tap(main.findViewById(button));
        return follow(main);
    }
}
