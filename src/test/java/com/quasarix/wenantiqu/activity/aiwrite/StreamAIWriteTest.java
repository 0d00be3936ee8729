/*
 * Drives the streamed writing features end to end under Robolectric. Each test enters the app at
 * NewMainActivity, opens one of three input screens by its Home button, submits text and launches
 * the Intent that submit returns on StreamAIWriteResultActivity. The assertions read the Intent's
 * "type" and "aicmd" extras and compare the streamed tv_content with the text LanguageModel
 * computes for the same input. They also read the test server's recorded prompt and use counts,
 * and the local counters kept through DBAIHelper. signIn comes before any submission that should
 * succeed, while the complaint test opens the screens before signIn to reach the signed-out path.
 */
package com.quasarix.wenantiqu.activity.aiwrite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.activity.ComplaintsFeedbackActivity;
import com.quasarix.wenantiqu.activity.LoginMainActivity;
import com.quasarix.wenantiqu.activity.NewMainActivity;
import com.quasarix.wenantiqu.activity.TextCensorActivity;
import com.quasarix.wenantiqu.server.LanguageModel;
import com.quasarix.wenantiqu.util.local.DBAIHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The streamed AI writing family: Home's three buttons, the input screens and the result screen. */
public class StreamAIWriteTest extends AiWriteBase {
    /** Launches the result screen and waits for the stream's stop frame. */
    private static StreamAIWriteResultActivity streamed(Intent result, String expected) {
        StreamAIWriteResultActivity screen = launch(result);
        TextView content = screen.findViewById(R.id.tv_content);
        // The wait compares against the whole expected text, not just any text, because frames
        // before the stop frame show only a prefix of it.
        waitFor(() -> expected.equals(content.getText().toString()));
        return screen;
    }

    /** The requirement goes to request 35; its prompt is streamed into the result screen. */
    @Test
    public void writeStreamsTheArticle() {
        NewMainActivity main = enterApp();
        signIn();
        StreamAIWriteActivity write = open(main, R.id.ll_ai);
        Intent result = submit(write, "春天的公园，孩子们放风筝");
        assertEquals("write", result.getStringExtra("type"));
        // The screen passes on the prompt LanguageModel builds from the requirement, not the raw
        // requirement itself.
        assertEquals(LanguageModel.writePrompt("春天的公园，孩子们放风筝"), result.getStringExtra("aicmd"));
        StreamAIWriteResultActivity screen = streamed(result, LanguageModel.write("春天的公园，孩子们放风筝"));
        assertEquals("文案写作", ((TextView) screen.findViewById(R.id.tv_base_title)).getText().toString());
        // The streamed prompt is a fixed prefix, then the aicmd extra unchanged, then "。注意:" and
        // whatever follows, so the result screen wraps the prompt before sending it.
        assertTrue(server.stream.lastPrompt.startsWith("INeedTecentAiCmd" + result.getStringExtra("aicmd") + "。注意:"));
        // The counter is stored as a string under the signed-in phone, and one finished write
        // moves it to "1".
        assertEquals("1", new DBAIHelper(context).getZhiNengXieZuoCount(phone()));
    }

    /** The text goes to request 36 and comes back rewritten as a stream. */
    @Test
    public void rewriteStreamsTheRewrittenText() {
        NewMainActivity main = enterApp();
        signIn();
        StreamAIWriteRewriteActivity rewrite = open(main, R.id.ll_weiyuanchuang);
        Intent result = submit(rewrite, "今天下雨，我带了伞。");
        assertEquals("rewrite", result.getStringExtra("type"));
        // The expected rewrite swaps the input's two clauses: "今天下雨，我带了伞。" comes back as
        // "我带了伞，今天下雨。".
        StreamAIWriteResultActivity screen = streamed(result, "我带了伞，今天下雨。");
        assertEquals("文案改写", ((TextView) screen.findViewById(R.id.tv_base_title)).getText().toString());
    }

    /** The count defaults to 500 and must lie in 1..2500 (the field takes four digits); the continuation is streamed to that length. */
    @Test
    public void continuationUsesTheCountInItsRange() {
        NewMainActivity main = enterApp();
        signIn();
        StreamAIWriteParagraphContiueActivity cont = open(main, R.id.ll_continue_write);
        EditText count = cont.findViewById(R.id.et_count);
        // Zero fails the lower bound, and the refusal shows as a null return from submit plus a
        // toast.
        count.setText("0");
        assertNull(submit(cont, "夜色很美，风很轻。"));
        assertEquals("字数需大于0", ShadowToast.getTextOfLatestToast());
        // 2501 is one past the upper bound.
        count.setText("2501");
        assertNull(submit(cont, "夜色很美，风很轻。"));
        assertEquals("续写不能超过2500字/次", ShadowToast.getTextOfLatestToast());
        count.setText("99999999999"); // the field keeps four digits: the range check answers, not a throw
        assertNull(submit(cont, "夜色很美，风很轻。"));
        assertEquals("续写不能超过2500字/次", ShadowToast.getTextOfLatestToast());

        // An empty field is not refused; the prompt below shows it falls back to 500.
        count.setText("");
        Intent result = submit(cont, "夜色很美，风很轻。");
        assertEquals("writeContinue", result.getStringExtra("type"));
        assertEquals(LanguageModel.continuePrompt("夜色很美，风很轻。", 500), result.getStringExtra("aicmd"));
        // With 30 the streamed continuation is exactly 30 characters long, as the last assertion
        // checks.
        count.setText("30");
        result = submit(cont, "夜色很美，风很轻。");
        StreamAIWriteResultActivity screen = streamed(result, LanguageModel.continueText("夜色很美，风很轻。", 30));
        assertEquals(30, ((TextView) screen.findViewById(R.id.tv_content)).getText().length());
    }

    /** On each of the three screens the complaint button needs sign-in, and the tips open the banned-word check. */
    @Test
    public void complaintNeedsSignInAndTipsOpenTheCheck() {
        NewMainActivity main = enterApp();
        // All three screens are opened while still signed out, so the complaint button must send
        // each of them to login.
        for (int button : new int[]{R.id.ll_ai, R.id.ll_weiyuanchuang, R.id.ll_continue_write}) {
            Activity screen = open(main, button);
            tap(screen, R.id.tv_right);
            assertEquals(LoginMainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            // The tips row opens the check even when signed out.
            screen.findViewById(R.id.ll_minganci).performClick();
            assertEquals(TextCensorActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
        // After signIn one screen is enough to show the complaint button now reaching the feedback
        // form.
        signIn();
        Activity write = open(main, R.id.ll_ai);
        tap(write, R.id.tv_right);
        assertEquals(ComplaintsFeedbackActivity.class.getName(), shadowOf(write).getNextStartedActivity().getComponent().getClassName());
    }

    /** Copy and export are for VIPs; listen reads the text aloud. */
    @Test
    public void resultCopyAndExportAreForVipsListenReadsAloud() {
        NewMainActivity main = enterApp();
        signIn();
        Intent result = submit(open(main, R.id.ll_ai), "秋天的落叶");
        String article = LanguageModel.write("秋天的落叶");
        StreamAIWriteResultActivity screen = streamed(result, article);
        tap(screen, R.id.fl_copy);
        // The user is not yet a VIP, so copy shows the paywall dialog instead of copying.
        assertTrue(dialogTexts().contains("开通VIP会员，解锁功能"));
        // Listening is not gated: the last TextToSpeech instance spoke the whole article.
        screen.findViewById(R.id.ll_read).performClick();
        assertEquals(article, shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

        // The screen stays open across becomeVip, so the VIP state is read when the button is
        // clicked, not when the screen starts.
        becomeVip();
        tap(screen, R.id.fl_copy);
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(article, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Export starts a chooser whose wrapped ACTION_SEND carries a stream URI ending in ".txt".
        tap(screen, R.id.fl_export);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith(".txt"));
    }

    /** Frames before the stop frame show the text as it grows (copy waits); the stop frame ends the generation. */
    @Test
    public void stopFrameEndsTheGeneration() {
        NewMainActivity main = enterApp();
        signIn();
        Intent result = submit(open(main, R.id.ll_ai), "城市夜景");
        String article = LanguageModel.write("城市夜景");
        // only created: the frames wait on the main looper, which runs them one by one
        StreamAIWriteResultActivity screen = Robolectric.buildActivity(StreamAIWriteResultActivity.class, result).create().get();
        TextView content = screen.findViewById(R.id.tv_content);
        // A 20-second wall-clock budget bounds the loop if no frame ever arrives.
        long end = System.currentTimeMillis() + 20000;
        // One task at a time stops the loop right after the first frame that puts any text on
        // screen.
        while (content.getText().length() == 0 && System.currentTimeMillis() < end) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        // The shown text is a strict prefix of the final article, so the stream is still running.
        assertTrue(article.startsWith(content.getText().toString()) && content.getText().length() < article.length());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2)); // past the double-tap guard, no task run
        screen.findViewById(R.id.fl_copy).performClick();
        // This user is not a VIP, yet copy gets the still-generating toast rather than the
        // paywall, so the generation check comes first.
        assertEquals("正在生成中，请稍候", ShadowToast.getTextOfLatestToast());

        waitFor(() -> article.equals(content.getText().toString()));
        tap(screen, R.id.fl_copy);
        // Once the stop frame has arrived, copy reaches the VIP check.
        assertTrue(dialogTexts().contains("开通VIP会员，解锁功能"));
    }

    /** Two free writes; the third is refused by the app, and with its counter cleared, by the server (356). */
    @Test
    public void freeUsesEndInTheAppThenAtTheServer() {
        NewMainActivity main = enterApp();
        signIn();
        StreamAIWriteActivity write = open(main, R.id.ll_ai);
        submit(write, "第一篇");
        submit(write, "第二篇");
        // The third write is refused locally, and the server counts only the two that went
        // through.
        assertNull(submit(write, "第三篇"));
        assertTrue(dialogTexts().contains("免费次数已经使用完，解锁会员可享受无限次数"));
        assertEquals(2, server.ai.uses(phone(), "智能写作"));

        // Setting the local counter back to "0" lets the app's own check pass, so the server's
        // refusal can be seen.
        new DBAIHelper(context).updateZhiNengXieZuoCount(phone(), "0");
        assertNull(submit(write, "第三篇"));
        // The server's refusal has its own wording, which tells it apart from the local one above.
        assertTrue(dialogTexts().contains("智能写作免费次数已用完，开通VIP会员可无限次使用"));
    }

    /** Input checks: empty and emoji are refused on all three screens; the requirement is capped at 2500 characters. */
    @Test
    public void emptyAndEmojiAreRefusedLongInputIsCapped() {
        NewMainActivity main = enterApp();
        signIn();
        // The three messages line up by index with the buttons in the next array.
        String[] empty = {"请输入您要写的文章要求", "请输入您需要改写的文案", "请输入需要续写的文案"};
        int[] buttons = {R.id.ll_ai, R.id.ll_weiyuanchuang, R.id.ll_continue_write};
        for (int i = 0; i < 3; i++) {
            Activity screen = open(main, buttons[i]);
            // Whitespace-only input counts as empty.
            assertNull(submit(screen, "  "));
            assertEquals(empty[i], ShadowToast.getTextOfLatestToast());
            assertNull(submit(screen, "开心的一天😀"));
            assertEquals("请删除表情等特殊符号", ShadowToast.getTextOfLatestToast());
        }
        Activity write = open(main, R.id.ll_ai);
        ((EditText) write.findViewById(R.id.mEditText)).setText("字".repeat(2600));
        assertEquals("2500/2500", ((TextView) write.findViewById(R.id.tv_content_count)).getText().toString());
        // None of the refused inputs reached the server on any of the three features.
        assertEquals(0, server.ai.uses(phone(), "智能写作") + server.ai.uses(phone(), "伪原创") + server.ai.uses(phone(), "段落续写"));
    }
}
