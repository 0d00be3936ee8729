/*
 * Tests the detail screen of one saved text, built on SavedTextTest, which supplies the database,
 * save() and the sign-in helpers. open() loads the record by id and passes the object itself as
 * the obj extra. Leaving the screen writes the text back, which moves it to the top of the
 * history. Copy and export are VIP features, and each of the three AI buttons opens the AI dialog
 * fragment with its own title.
 */
package com.quasarix.wenantiqu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.SavedTextTest;
import com.quasarix.wenantiqu.fragment.AiDialogFrag;

import org.junit.Test;

import java.util.List;

public class WenAnHistoryDetailActivityTest extends SavedTextTest {
    private WenAnHistoryDetailActivity open(String id) {
        Intent intent = new Intent(context, WenAnHistoryDetailActivity.class);
        // save() hands back the id as a string, so it is parsed to a long; the record must already
        // exist in the database.
        intent.putExtra("obj", db.findById(Long.parseLong(id)));
        return launch(intent);
    }

    /** The text is shown; leaving saves it back, which makes it the newest of the history. */
    @Test
    public void showsTextAndSavesItOnLeaving() {
        enterSignedIn();
        // Its older timestamp keeps this text second in the history until leaving the detail saves
        // it again.
        String id = save("旧的一条文案。", "2023-01-01 08:00:00");
        save("新的一条文案。", "2024-01-01 08:00:00");
        WenAnHistoryDetailActivity detail = open(id);
        assertEquals("旧的一条文案。", ((TextView) detail.findViewById(R.id.tv_txt)).getText().toString());
        // The correction panel starts hidden.
        assertEquals(android.view.View.GONE, detail.findViewById(R.id.ll_correct).getVisibility());

        detail.onBackPressed();
        assertTrue(detail.isFinishing());
        // Back re-saves the older text, so it is now first in the history for this phone.
        assertEquals("旧的一条文案。", db.getHistory(phone()).get(0).getWenanContent());
    }

    /** Copy and export need VIP; then copy fills the clipboard and export shares a .txt of the text. */
    @Test
    public void copyAndExportNeedVip() throws Exception {
        enterSignedIn();
        WenAnHistoryDetailActivity detail = open(save("详情里的文案。", "2024-01-01 08:00:00"));
        detail.findViewById(R.id.btn_copy).performClick();
        assertTrue(dialogTexts().contains("开通VIP会员，解锁功能"));
        later();
        detail.findViewById(R.id.btn_export).performClick();
        assertTrue(dialogTexts().contains("开通VIP会员，解锁功能"));
        // Without VIP neither tap did its work: the clipboard is empty and no share was started.
        assertEquals("", clipboardText());
        assertNull(shadowOf(detail).getNextStartedActivity());

        becomeVip();
        detail.findViewById(R.id.btn_copy).performClick();
        assertEquals("详情里的文案。", clipboardText());
        later();
        detail.findViewById(R.id.btn_export).performClick();
        // Export starts a share whose text payload, read by sharedText, is the detail's text.
        assertEquals("详情里的文案。", sharedText(shadowOf(detail).getNextStartedActivity()));
    }

    /** The three AI buttons open the AI dialog for correction, summary and rewrite. */
    @Test
    public void aiButtonsOpenTheAiDialog() {
        enterSignedIn();
        WenAnHistoryDetailActivity detail = open(save("请AI看看这段话。", "2024-01-01 08:00:00"));
        int[] buttons = {R.id.ll_ai_finderror, R.id.ll_summary, R.id.ll_rewrite};
        String[] titles = {"AI纠错", "AI总结", "AI改写"};
        for (int i = 0; i < buttons.length; i++) {
            later();
            detail.findViewById(buttons[i]).performClick();
            // Idling the main looper lets the fragment transaction commit, so the dialog is in the
            // fragment list.
            shadowOf(Looper.getMainLooper()).idle();
            List<Fragment> shown = detail.getSupportFragmentManager().getFragments();
            // The dialog is taken as the last fragment added; its title shows which AI action
            // opened it.
            AiDialogFrag dialog = (AiDialogFrag) shown.get(shown.size() - 1);
            assertEquals(titles[i], ((TextView) dialog.getView().findViewById(R.id.tv_title)).getText().toString());
            // Dismissed before the next button so the next lookup finds the new dialog last.
            dialog.dismiss();
        }
    }
}
