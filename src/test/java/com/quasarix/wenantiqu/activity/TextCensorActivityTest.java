/*
 * Tests the banned-word check screen. The input is sent for checking, the verdict shows as a
 * toast, and banned words inside the input are coloured. check() types the text, clears old toasts
 * and waits for the expected one; red() reads the coloured runs back from the input's spans. Use
 * is counted per phone in DBAIHelper. A signed-in non-VIP gets two free checks and copying is
 * offered only to VIPs, while a signed-out user is sent to sign-in.
 */
package com.quasarix.wenantiqu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Editable;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.quasarix.wenantiqu.AppTest;
import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.util.local.DBAIHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class TextCensorActivityTest extends AppTest {
    /** Taps "start" and waits for the toast of the answer. */
    private static void check(TextCensorActivity screen, String text, String toast) {
        ((EditText) screen.findViewById(R.id.mEditText)).setText(text);
        // Without the reset, an older toast with the same text would satisfy the wait before the
        // new answer arrives.
        ShadowToast.reset();
        tap(screen.findViewById(R.id.btn_get));
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The red runs of the input, in order. */
    private static List<String> red(TextCensorActivity screen) {
        Editable text = ((EditText) screen.findViewById(R.id.mEditText)).getText();
        List<String> out = new ArrayList<>();
        // Runs are listed in the order getSpans returns them; the expectations assume text order,
        // with one entry per occurrence of a repeated word.
        for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
            out.add(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());
        }
        return out;
    }

    /** A clean text is "内容合规", banned words are painted red; copy asks for VIP; two free checks. */
    @Test
    public void checksFromHomeThenFreeUsesRunOut() {
        signIn();
        NewMainActivity main = enterApp();
        tap(main.findViewById(R.id.ll_weijinci));
        TextCensorActivity screen = follow(main);

        check(screen, "今天天气很好", "内容合规");
        assertTrue(red(screen).isEmpty());
        check(screen, "最好的茶，销量第一，最好喝", "检测到了违禁词");
        // 最好 appears twice and both occurrences are coloured, giving three runs in all.
        assertEquals("[最好, 最好, 第一]", red(screen).toString());
        tap(screen.findViewById(R.id.ll_copy));
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains("开通VIP会员，解锁功能"));
        latestDialog().dismiss();

        String phone = phone();
        // After the two checks above, the stored count for this phone is 2, and the next tap shows
        // the limit dialog.
        assertEquals("2", new DBAIHelper(context).getWeiJinCiCount(phone));
        tap(screen.findViewById(R.id.btn_get));
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains("免费次数已经使用完，解锁会员可享受无限次数"));
    }

    /** Opened with a text (as the rewrite screens do): a VIP checks it past the free uses and copies it. */
    @Test
    public void vipChecksGivenTextAndCopies() {
        signIn();
        // A VIP is exempt from the free limit, so all three checks below get a verdict.
        becomeVip();
        enterApp();
        TextCensorActivity screen = launch(new Intent(context, TextCensorActivity.class).putExtra("content", "万能的药，根治百病"));
        // The content extra fills the input on launch, and the counter shows its 9 characters,
        // punctuation included.
        assertEquals("字数:9", ((TextView) screen.findViewById(R.id.tv_content_count)).getText().toString());

        check(screen, "你好", "内容合规");
        check(screen, "你好", "内容合规");
        check(screen, "万能的药，根治百病", "检测到了违禁词");
        assertEquals("[万能, 根治]", red(screen).toString());
        tap(screen.findViewById(R.id.ll_copy));
        assertEquals("万能的药，根治百病", clipboardText());
    }

    /** Input: blank text is refused; checking and copying ask for sign-in. */
    @Test
    public void checksInputAndSignIn() {
        NewMainActivity main = enterApp();
        tap(main.findViewById(R.id.ll_weijinci));
        TextCensorActivity screen = follow(main);
        EditText input = screen.findViewById(R.id.mEditText);
        // Whitespace alone counts as empty: spaces and a newline are refused with the
        // enter-content toast.
        input.setText("  \n ");
        tap(screen.findViewById(R.id.btn_get));
        assertEquals("请输入需要检测的内容", ShadowToast.getTextOfLatestToast());
        input.setText("最好");
        tap(screen.findViewById(R.id.btn_get));
        // Non-blank input while signed out starts sign-in rather than a check; copy does the same.
        assertEquals(LoginMainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        tap(screen.findViewById(R.id.ll_copy));
        assertEquals(LoginMainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
