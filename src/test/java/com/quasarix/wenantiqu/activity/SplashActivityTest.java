/*
 * Tests the launch screen's two gates: the privacy consent dialog on first run, and the config
 * request that decides whether the main screen opens. Consent is stored in shared preferences
 * under IS_AGREE_PRIVACY_PROTOCOL, and tests that skip the dialog write that flag before
 * launching. Each test shapes the test server's config answer through its fields. resetConfig
 * restores the failure status and the required switch after every test so a failure case does not
 * leak into other tests.
 */
package com.quasarix.wenantiqu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.quasarix.wenantiqu.AppTest;
import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.ZZApplication;
import com.quasarix.wenantiqu.util.SharedPreferencesSettings;

import org.junit.After;
import org.junit.Test;

public class SplashActivityTest extends AppTest {
    @After
    public void resetConfig() {
        // Zero lets the config request answer normally; the failing test sets 500 to make it fail.
        server.config.failStatus = 0;
        server.config.switchStatus = "1";
    }

    /** A first run asks for consent; agreeing stores it and the config opens the main screen. */
    @Test
    public void firstRunAsksConsentThenAgreeEntersApp() {
        Activity splash = launch();
        Dialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        // The consent dialog is recognised by its agree label, found among all texts under its
        // decor view.
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(context.getString(R.string.privacy_protocol_agree)));

        dialog.findViewById(R.id.yes).performClick();
        // Agreeing writes the consent flag at once, before the config answer arrives.
        assertTrue(new SharedPreferencesSettings(context).getPreferenceValue("IS_AGREE_PRIVACY_PROTOCOL", false));
        // The main screen starts only after the config round trip, so the test polls with peek,
        // which leaves the intent for the getNextStartedActivity check that follows.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(NewMainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** Disagreeing closes the app and stores nothing; the agreement links open their pages. */
    @Test
    public void disagreeClosesAndLinksOpenAgreements() {
        Activity splash = launch();
        Dialog dialog = latestDialog();
        // The second link in the consent text opens the privacy agreement in the web page screen,
        // with its URL passed as the url extra.
        dialog.findViewById(R.id.privacy_protocol_content2).performClick();
        Intent page = shadowOf(splash).getNextStartedActivity();
        assertEquals(ProgressWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(ZZApplication.YsXieYi, page.getStringExtra("url"));

        dialog.findViewById(R.id.cancel).performClick();
        assertTrue(splash.isFinishing());
        // Cancel finishes the splash without writing consent, so the next launch would ask again.
        assertFalse(new SharedPreferencesSettings(context).getPreferenceValue("IS_AGREE_PRIVACY_PROTOCOL", false));
    }

    /** With consent given, the config's switches are stored and the gates are on. */
    @Test
    public void configStoresSwitchesAndTurnsGatesOn() {
        // Consent written beforehand skips the dialog, so the launch goes straight to the config
        // fetch.
        new SharedPreferencesSettings(context).setPreferenceValue("IS_AGREE_PRIVACY_PROTOCOL", true);
        // Turned on only for this test and turned off again in finally, because resetConfig does
        // not touch it.
        server.config.switchJiami = "1";
        try {
            Activity splash = launch();
            waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
            SharedPreferencesSettings sps = new SharedPreferencesSettings(context);
            assertEquals("1", sps.getPreferenceValue("switchJiami", ""));
            assertEquals("1", sps.getPreferenceValue("switchRemark", ""));
            // isShowAd is a static flag on the application that the config answer turns on.
            assertTrue(ZZApplication.isShowAd);
        } finally {
            server.config.switchJiami = "0";
        }
    }

    /** A failing or malformed config shows the hint and the retry button; the retry fetches again. */
    @Test
    public void failedConfigShowsRetryThatFetchesAgain() {
        new SharedPreferencesSettings(context).setPreferenceValue("IS_AGREE_PRIVACY_PROTOCOL", true);
        // With a 500 answer the fetch fails, and the hint and retry button appear instead of
        // navigation.
        server.config.failStatus = 500;
        Activity failing = launch();
        waitFor(() -> failing.findViewById(R.id.btn_refresh).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, failing.findViewById(R.id.tv_hint).getVisibility());

        server.config.failStatus = 0;
        server.config.switchStatus = null; // an answer without its required switch
        Activity splash = launch();
        View retry = splash.findViewById(R.id.btn_refresh);
        waitFor(() -> retry.getVisibility() == View.VISIBLE);
        // A config missing its required switch is treated as a failure: the retry button shows and
        // no screen is started.
        assertNull(shadowOf(splash).peekNextStartedActivity());

        server.config.switchStatus = "1";
        // Retry on the same splash sends a new request, which now gets a complete answer and opens
        // the main screen.
        tap(retry);
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(NewMainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
