/*
 * Tests the AI writing screens that show their result on the same screen, using submit, open, tap
 * and dialogTexts from AiWriteBase. Expected texts are computed by LanguageModel for the same
 * input, so results are compared whole. The server counts free uses per phone and feature name.
 * The rewrite counter is shared by the streaming rewrite screen and AIWriteRewrite2Activity.
 */
package com.quasarix.wenantiqu.activity.aiwrite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.activity.NewMainActivity;
import com.quasarix.wenantiqu.server.LanguageModel;
import com.quasarix.wenantiqu.util.SharedPreferencesSettings;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The screens that show the AI's text in place: writing, continuation and the rewrite screens. */
public class PlainAIWriteTest extends AiWriteBase {
    /** Enters the app, signs in and launches a screen directly. */
    private <T extends Activity> T signedIn(Class<T> screen) {
        enterApp();
        signIn();
        // The screen is launched straight from an intent rather than reached through the home
        // screen.
        return launch(new Intent(context, screen));
    }

    private static String result(Activity screen) {
        // The result panel must be visible before its text is read, so a hidden panel fails here.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_result).getVisibility());
        return ((TextView) screen.findViewById(R.id.tv_txt)).getText().toString();
    }

    /** The article comes back whole from request 35 and is shown in place; a stale sign-in gets the server's message. */
    @Test
    public void writeShowsTheArticleInPlace() {
        AIWriteActivity write = signedIn(AIWriteActivity.class);
        submit(write, "海边的日出，金色的光");
        assertEquals(LanguageModel.write("海边的日出，金色的光"), result(write));

        // A token the server does not know makes the next request fail, and the server's sign-in
        // message is shown as a toast.
        new SharedPreferencesSettings(context).setPreferenceValue("tokenid", "stale");
        submit(write, "海边的日落");
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    /** The continuation comes back at the asked length; two free uses, then the VIP dialog. */
    @Test
    public void continuationShowsInPlaceUntilFreeUsesEnd() {
        AIWriteParagraphContiueActivity cont = signedIn(AIWriteParagraphContiueActivity.class);
        ((EditText) cont.findViewById(R.id.et_count)).setText("40");
        submit(cont, "山路弯弯，溪水潺潺。");
        assertEquals(LanguageModel.continueText("山路弯弯，溪水潺潺。", 40), result(cont));
        assertEquals(40, result(cont).length());
        submit(cont, "山路弯弯。");
        submit(cont, "溪水潺潺。");
        // The third submission is past the two free uses, and the server counted only the two that
        // ran.
        assertTrue(dialogTexts().contains("免费次数已经使用完，解锁会员可享受无限次数"));
        assertEquals(2, server.ai.uses(phone(), "段落续写"));
    }

    /** Request 37 gets the text without any whitespace; the rewrite is shown; copying is for VIPs. */
    @Test
    public void rewrite2StripsWhitespaceAndCopyIsForVips() {
        AIWriteRewrite2Activity rewrite = signedIn(AIWriteRewrite2Activity.class);
        // Spaces and the newline are removed before sending; the answer is the rewritten sentence.
        submit(rewrite, "今天 下雨，\n我带了伞。");
        assertEquals("我带了伞，今天下雨。", result(rewrite));
        tap(rewrite, R.id.btn_copy);
        assertTrue(dialogTexts().contains("开通VIP会员，解锁功能"));
    }

    /** The rewrite counter is shared: two uses on the stream screen, five on the others. */
    @Test
    public void rewriteCounterAllowsTwoStreamedAndFiveInAll() {
        NewMainActivity main = enterApp();
        signIn();
        Activity stream = open(main, R.id.ll_weiyuanchuang);
        submit(stream, "一。");
        submit(stream, "二。");
        // The third streamed submission returns null, meaning no result, and the limit dialog is
        // shown instead.
        assertNull(submit(stream, "三。"));
        assertTrue(dialogTexts().contains("免费次数已经使用完，解锁会员可享受无限次数"));

        AIWriteRewrite2Activity rewrite = launch(new Intent(context, AIWriteRewrite2Activity.class));
        // The other rewrite screen keeps the same count: uses three, four and five succeed and
        // echo their text.
        for (String text : new String[]{"三。", "四。", "五。"}) {
            submit(rewrite, text);
            assertEquals(text, result(rewrite));
        }
        submit(rewrite, "六。");
        // The sixth use is refused, so the previous result stays on screen.
        assertEquals("五。", result(rewrite));
        assertTrue(dialogTexts().contains("免费次数已经使用完，解锁会员可享受无限次数"));
        // The server counted five rewrite uses in all across both screens.
        assertEquals(5, server.ai.uses(phone(), "伪原创"));
    }
}
