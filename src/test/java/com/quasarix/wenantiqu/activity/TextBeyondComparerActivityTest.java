/*
 * Tests the text comparison screen, which shows the second text with the parts that differ from
 * the first in red. compare() turns that coloured result into a plain string with each red run in
 * brackets, so each expectation reads as one string. One test enters from the home screen and
 * checks empty input, copy and clear. The other launches the screen with both texts as extras and
 * covers insertions, deletions and substitutions.
 */
package com.quasarix.wenantiqu.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quasarix.wenantiqu.AppTest;
import com.quasarix.wenantiqu.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class TextBeyondComparerActivityTest extends AppTest {
    /** Compares two texts on the screen; the result is the second text with its red runs in brackets. */
    private static String compare(TextBeyondComparerActivity screen, String first, String second) {
        ((EditText) screen.findViewById(R.id.mEditText)).setText(first);
        ((EditText) screen.findViewById(R.id.mEditText2)).setText(second);
        screen.findViewById(R.id.btn_get).performClick();
        CharSequence shown = ((TextView) screen.findViewById(R.id.tv_txt)).getText();
        StringBuilder out = new StringBuilder(shown);
        if (shown instanceof Spanned) {
            Spanned spanned = (Spanned) shown;
            // Walking from the last span to the first keeps earlier offsets valid while brackets
            // are inserted, given spans in text order; the end bracket goes in before the start
            // one for the same reason. Example: 今天天气真的很好 with 真的 red at 4 to 6 becomes 今天天气[真的]很好.
            ForegroundColorSpan[] spans = spanned.getSpans(0, shown.length(), ForegroundColorSpan.class);
            for (int i = spans.length - 1; i >= 0; i--) {
                // Every coloured span must be red; any other foreground colour fails here.
                assertEquals(Color.RED, spans[i].getForegroundColor());
                out.insert(spanned.getSpanEnd(spans[i]), ']').insert(spanned.getSpanStart(spans[i]), '[');
            }
        }
        return out.toString();
    }

    /** From Home both texts start empty; the differences of the second text are red; copy; clear. */
    @Test
    public void comparesFromHomeAndCopies() {
        NewMainActivity main = enterApp();
        tap(main.findViewById(R.id.ll_compare));
        TextBeyondComparerActivity screen = follow(main);
        EditText first = screen.findViewById(R.id.mEditText), second = screen.findViewById(R.id.mEditText2);
        // Both fields start empty; joining them checks both in one assertion.
        assertEquals("", first.getText().toString() + second.getText());

        second.setText("今天天气很好");
        // Only the second text is set, so the screen refuses with the incomplete-input toast.
        screen.findViewById(R.id.btn_get).performClick();
        assertEquals("请输入完整两个需要对比的文本", ShadowToast.getTextOfLatestToast());

        // The leading space and trailing newline of the second text are absent from the result, so
        // the shown text is trimmed; 真的 is the only run missing from the first text.
        assertEquals("今天天气[真的]很好", compare(screen, "今天天气很好", " 今天天气真的很好\n"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_result).getVisibility());
        screen.findViewById(R.id.btn_copy).performClick();
        // Copy puts the trimmed second text on the clipboard, without brackets or colour.
        assertEquals("今天天气真的很好", clipboardText());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.btn_clean).performClick();
        assertEquals("", first.getText().toString() + second.getText());
        assertEquals(View.GONE, screen.findViewById(R.id.rl_result).getVisibility());
    }

    /** Opened with two texts (as the AI dialog does): insertions, deletions and changes at the ends and in the middle. */
    @Test
    public void marksInsertionsDeletionsAndChanges() {
        TextBeyondComparerActivity screen = launch(new Intent(context, TextBeyondComparerActivity.class)
                .putExtra("src", "春眠不觉晓").putExtra("dst", "春眠不觉晓"));
        // The src and dst extras fill the fields on launch, and the second field's counter shows
        // its 5 characters.
        assertEquals("字数:5", ((TextView) screen.findViewById(R.id.tv_content_count2)).getText().toString());
        assertEquals("春眠不觉晓", compare(screen, "春眠不觉晓", "春眠不觉晓"));

        assertEquals("[夜]春眠不觉晓[啊]", compare(screen, "春眠不觉晓", "夜春眠不觉晓啊"));
        assertEquals("春眠[从来]不觉晓", compare(screen, "春眠不觉晓", "春眠从来不觉晓"));
        // Deletions leave no mark: characters missing from the second text are simply absent, and
        // nothing is red.
        assertEquals("眠不晓", compare(screen, "春眠不觉晓", "眠不晓"));
        assertEquals("[夏]眠[无]觉[早]", compare(screen, "春眠不觉晓", "夏眠无觉早"));
        assertEquals("[处处闻啼鸟]", compare(screen, "春眠不觉晓", "处处闻啼鸟"));
        // Example: for xaby against babc the common run ab stays plain, the leading b and trailing
        // c are red, and the dropped x and y do not appear.
        assertEquals("[b]ab[c]", compare(screen, "xaby", "babc"));
    }
}
