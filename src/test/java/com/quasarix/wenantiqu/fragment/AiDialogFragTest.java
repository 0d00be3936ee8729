/*
 * Drives the AI dialog that opens from a saved text's detail screen, end to end under Robolectric.
 * openDetail signs in, saves one text, launches the detail activity with that database row, and
 * watches the tv_content of every fragment view so each text change is recorded in seen.
 * openDialog taps an AI button and returns the view of the fragment tagged "AiDialogFrag". The
 * tests compare server.stream's prompt counter and the stored AI columns with what the dialog
 * shows. They check that one streamed request fills and stores the answer, and that reopening,
 * copying, exporting, reading aloud and comparing all reuse that stored answer.
 */
package com.quasarix.wenantiqu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.SavedTextTest;
import com.quasarix.wenantiqu.activity.TextBeyondComparerActivity;
import com.quasarix.wenantiqu.activity.WenAnHistoryDetailActivity;
import com.quasarix.wenantiqu.server.LanguageModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.List;

public class AiDialogFragTest extends SavedTextTest {
    private static final String TEXT = "今天天气很好，我们去公园散步。公园里的花开了，大家都很开心！";
    private WenAnHistoryDetailActivity detail;
    private String id;
    /**
     * Each entry is a whole snapshot of tv_content, in arrival order, so a streamed answer leaves
     * a run of growing prefixes here.
     */
    private final List<String> seen = new ArrayList<>();

    private void openDetail() {
        enterSignedIn();
        // save returns the row id as a string. It is parsed to a long for findById here and to an
        // int for the AI lookups in the tests.
        id = save(TEXT, "2024-01-01 08:00:00");
        Intent intent = new Intent(context, WenAnHistoryDetailActivity.class);
        intent.putExtra("obj", db.findById(Long.parseLong(id)));
        detail = launch(intent);
        // what the dialog's text shows, from its first frame on
        detail.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle state) {
                ((TextView) v.findViewById(R.id.tv_content)).addTextChangedListener(new TextWatcher() {
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // onTextChanged receives the full new text, so the list holds snapshots,
                        // not deltas.
                        seen.add(s.toString());
                    }

                    public void afterTextChanged(Editable s) {
                    }
                });
            }
        }, false);
    }

    /** Taps an AI button of the detail screen; the dialog's view. */
    private View openDialog(int button) {
        later();
        detail.findViewById(button).performClick();
        // Running the queued main-looper work commits the dialog transaction, so the tag lookup
        // below finds the fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return ((AiDialogFrag) detail.getSupportFragmentManager().findFragmentByTag("AiDialogFrag")).getView();
    }

    private static String content(View dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString();
    }

    /** The summary streams in and grows, is stored at "stop", and next time comes from the database with no request. */
    @Test
    public void summaryStreamsThenIsStoredAndShownFromDatabase() {
        openDetail();
        // The baseline lets the later checks count only requests caused by this test's dialog
        // opens.
        int before = server.stream.prompts;
        View dialog = openDialog(R.id.ll_summary);
        String answer = LanguageModel.summary(TEXT);
        // The stored summary signals that streaming ended, because it is written only when the
        // answer is complete.
        waitFor(() -> answer.equals(db.findAiSummaryContent(Integer.parseInt(id))));
        assertEquals(answer, content(dialog));
        assertTrue(server.stream.lastPrompt.startsWith("INeedTecentAiCmd文本： " + TEXT + "\n"));
        // This needs at least three snapshots, the first shorter than the second, and the second a
        // prefix of the final answer. An answer set in one piece fails it.
        assertTrue("grew in steps: " + seen, seen.size() > 2 && seen.get(0).length() < seen.get(1).length() && answer.startsWith(seen.get(1)));
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_compare).getVisibility());
        // Exactly one prompt was sent for the first open.
        assertEquals(before + 1, server.stream.prompts);

        ((AiDialogFrag) detail.getSupportFragmentManager().findFragmentByTag("AiDialogFrag")).dismiss();
        dialog = openDialog(R.id.ll_summary);
        assertEquals(answer, content(dialog));
        settle(500);
        assertEquals(before + 1, server.stream.prompts);
    }

    /** The correction is stored; copy and export need VIP; read aloud speaks it; compare opens both texts. */
    @Test
    public void correctionCanBeCopiedExportedReadAndCompared() throws Exception {
        openDetail();
        View dialog = openDialog(R.id.ll_ai_finderror);
        String answer = LanguageModel.correct(TEXT);
        waitFor(() -> answer.equals(db.findAiErrorContent(Integer.parseInt(id))));
        // Comparison is offered only for the correction; the summary dialog hides tv_compare.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_compare).getVisibility());

        later();
        dialog.findViewById(R.id.fl_copy).performClick();
        assertTrue(dialogTexts().contains("开通VIP会员，解锁功能"));
        // Without VIP the copy tap shows the VIP dialog and the clipboard stays empty.
        assertEquals("", clipboardText());

        becomeVip();
        later();
        dialog.findViewById(R.id.fl_copy).performClick();
        assertEquals(answer, clipboardText());
        later();
        dialog.findViewById(R.id.fl_export).performClick();
        // After becomeVip, export starts an activity whose shared text is the stored correction.
        assertEquals(answer, sharedText(shadowOf(detail).getNextStartedActivity()));

        dialog.findViewById(R.id.ll_read).performClick();
        assertEquals(answer, shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

        later();
        dialog.findViewById(R.id.tv_compare).performClick();
        Intent compare = shadowOf(detail).getNextStartedActivity();
        assertEquals(TextBeyondComparerActivity.class.getName(), compare.getComponent().getClassName());
        // The compare screen receives the original as "src" and the correction as "dst".
        assertEquals(TEXT, compare.getStringExtra("src"));
        assertEquals(answer, compare.getStringExtra("dst"));
    }
}
