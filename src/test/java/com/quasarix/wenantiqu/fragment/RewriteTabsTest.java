/*
 * Drives the rewrite screen's two tabs under Robolectric. Each test calls openWith first, which
 * sets screen; tab finds a tab's fragment view inside that activity, and text reads a field from
 * that view. Requests go through submit, the tip click is checked through the intent the screen
 * starts, and server usage is counted per signed-in phone.
 */
package com.quasarix.wenantiqu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.activity.TextCensorActivity;
import com.quasarix.wenantiqu.activity.aiwrite.AIWriteRewriteActivity;
import com.quasarix.wenantiqu.activity.aiwrite.AiWriteBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** AIWriteRewriteActivity and its two tabs: 高级 (HighRewriteFragment) and 基础 (BaseRewriteFragment). */
public class RewriteTabsTest extends AiWriteBase {
    /**
     * Set by openWith and replaced after recreation; tab() reads fragments from whichever activity
     * this holds, so it must be set before any lookup.
     */
    private AIWriteRewriteActivity screen;

    /** Enters the app, signs in and opens the rewrite screen with the text a result screen hands on. */
    private void openWith(String content) {
        enterApp();
        signIn();
        // The content extra is the text both tabs are expected to show in mEditText.
        screen = launch(new Intent(context, AIWriteRewriteActivity.class).putExtra("content", content));
    }

    private View tab(Class<? extends Fragment> type) {
        // Returns the view of the first attached fragment matching the type; isInstance also
        // matches subclasses.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        // A missing tab fails the test here instead of returning null.
        throw new AssertionError("no tab " + type);
    }

    private static String text(View tab, int id) {
        // Throws if the id is absent or not a TextView, which also fails the test.
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    /** Both tabs, 高级 first, hold the text handed on, also once the screen is recreated. */
    @Test
    public void bothTabsArePrefilled() {
        openWith("原来的文案。");
        // containsAll checks that both tab titles are present among the tab texts.
        assertTrue(texts(screen.findViewById(R.id.tabLayout)).containsAll(Arrays.asList(
                context.getString(R.string.high_paragraph_contiue), context.getString(R.string.base_paragraph_contiue))));
        assertEquals("原来的文案。", text(tab(HighRewriteFragment.class), R.id.mEditText));
        assertEquals("原来的文案。", text(tab(BaseRewriteFragment.class), R.id.mEditText));

        // a recreated screen (rotation) brings both tabs back with the text
        screen = Robolectric.buildActivity(AIWriteRewriteActivity.class, screen.getIntent()).setup().recreate().get();
        // After recreation, tab() searches the new activity now held in screen.
        assertEquals("原来的文案。", text(tab(HighRewriteFragment.class), R.id.mEditText));
        assertEquals("原来的文案。", text(tab(BaseRewriteFragment.class), R.id.mEditText));
    }

    /** Request 38 rewrites the text as typed; the tips open the banned-word check with it. */
    @Test
    public void highRewriteShowsTheRewriteAndTipsCheckTheText() {
        openWith("今天 下雨，我带了伞。");
        View high = tab(HighRewriteFragment.class);
        submit(screen, high, "今天 下雨，我带了伞。");
        assertEquals("我带了伞，下雨，今天。", text(high, R.id.tv_txt));
        high.findViewById(R.id.ll_minganci).performClick();
        // The tip click must start the check with the typed text, space included, not the
        // rewritten result.
        Intent check = shadowOf(screen).getNextStartedActivity();
        assertEquals(TextCensorActivity.class.getName(), check.getComponent().getClassName());
        assertEquals("今天 下雨，我带了伞。", check.getStringExtra("content"));
    }

    /** Request 37 gets the text without whitespace; a handed-on text over 2000 characters is refused. */
    @Test
    public void baseRewriteStripsWhitespaceAndRefusesOver2000() {
        // 2001 characters is one over the limit, so the click shows the length toast.
        openWith("字".repeat(2001));
        View base = tab(BaseRewriteFragment.class);
        base.findViewById(R.id.btn_get).performClick();
        assertEquals("长度超过了2000字符限制，请分段", ShadowToast.getTextOfLatestToast());

        assertNull(submit(screen, base, "今天 下雨，我带了伞。"));
        assertEquals("我带了伞，今天下雨。", text(base, R.id.tv_txt));
        // Exactly one recorded use for this phone across the refused click and the accepted
        // submit.
        assertEquals(1, server.ai.uses(phone(), "伪原创"));
    }
}
