/*
 * Tests the translation screen: picking and swapping source and target languages through
 * SelectLanguageActivity, translating through the test server, and the free-use limit. Language
 * choices live in static fields on the application, both display names and short codes, so
 * restoreLanguages sets Chinese and English back after every test. pick() plays the result round
 * trip by launching the picker from the recorded intent and handing its result back. translate()
 * clears the result view first so waitFor can tell a new answer has arrived.
 */
package com.quasarix.wenantiqu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.quasarix.wenantiqu.AppTest;
import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.ZZApplication;
import com.quasarix.wenantiqu.util.local.DBAIHelper;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class TextFanYiActivityTest extends AppTest {
    @After
    public void restoreLanguages() {
        ZZApplication.leftLanguageType = "Chinese";
        ZZApplication.leftBDLanguageType = "zh";
        ZZApplication.rightLanguageType = "English";
        ZZApplication.rightBDLanguageType = "en";
    }

    private TextFanYiActivity openFromHome() {
        NewMainActivity main = enterApp();
        tap(main.findViewById(R.id.ll_trans));
        return follow(main);
    }

    /** Picks a language on SelectLanguageActivity and hands its result back to the screen. */
    private void pick(TextFanYiActivity screen, int view, int requestCode, String name) {
        tap(screen.findViewById(view));
        // The tap records a start for result; the request code tells the screen which side the
        // answer is for, 100 for the source and 101 for the target in these tests.
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        // Drains the same start from the plain started-activities queue too, so later
        // getNextStartedActivity checks see only newer starts.
        shadowOf(screen).getNextStartedActivity();
        // The picker must be opened in text mode, signalled by an isAudio extra of 0.
        assertEquals("0", started.intent.getStringExtra("isAudio"));
        SelectLanguageActivity select = launch(started.intent);
        RecyclerView list = select.findViewById(R.id.recycler_view);
        // Only rows currently laid out as children are searched, so the language must be in the
        // first visible rows; if no row matches, nothing is clicked and the finishing assertion
        // fails.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_language_name)).getText().toString())) {
                row.performClick();
            }
        }
        assertTrue(select.isFinishing());
        // Hands the picker's result code and intent back to the screen, as its result callback
        // would receive them.
        shadowOf(screen).receiveResult(started.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
    }

    private static String translate(TextFanYiActivity screen, String text) {
        TextView result = screen.findViewById(R.id.tv_txt);
        // Emptied first, so a non-zero length below means a new answer and not the previous one.
        result.setText("");
        ((EditText) screen.findViewById(R.id.et_src)).setText(text);
        tap(screen.findViewById(R.id.btn_get));
        waitFor(() -> result.length() > 0);
        return result.getText().toString();
    }

    /** Languages picked and swapped, the text translated and shown; copy asks for VIP; two free uses. */
    @Test
    public void translatesWithPickedLanguagesThenFreeUsesRunOut() {
        signIn();
        TextFanYiActivity screen = openFromHome();
        TextView src = screen.findViewById(R.id.tv_src), dst = screen.findViewById(R.id.tv_dst);
        assertEquals("中文 英语", src.getText() + " " + dst.getText());

        pick(screen, R.id.ll_select_dst, 101, "日语");
        assertEquals("日语", dst.getText().toString());
        // Picking 日语 sets both the shown name and the code sent with requests, here jp.
        assertEquals("jp", ZZApplication.rightBDLanguageType);
        pick(screen, R.id.ll_select_src, 100, "韩语");
        assertEquals("Korean", ZZApplication.leftLanguageType);
        tap(screen.findViewById(R.id.text_exchange_lang_text_view));
        assertEquals("日语 韩语", src.getText() + " " + dst.getText());
        // Swapping exchanges the names and the codes of both sides together.
        assertEquals("jp kor", ZZApplication.leftBDLanguageType + " " + ZZApplication.rightBDLanguageType);

        // The answer is compared whole, as the server returns it for this input with the jp and
        // kor codes.
        assertEquals("안녕하세요세계[kor]さん", translate(screen, "こんにちは世界さん"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_result).getVisibility());
        tap(screen.findViewById(R.id.btn_copy));
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains("开通VIP会员，解锁功能"));
        latestDialog().dismiss();

        assertEquals("세계", translate(screen, "世界"));
        String phone = phone();
        // The two translations used the two free uses, stored per phone as the string 2.
        assertEquals("2", new DBAIHelper(context).getWenBenFanYiCount(phone));
        ((TextView) screen.findViewById(R.id.tv_txt)).setText("");
        tap(screen.findViewById(R.id.btn_get));
        // After letting pending work run, the result is still empty, so no translation was shown
        // once the limit was reached.
        settle(300);
        assertEquals("", ((TextView) screen.findViewById(R.id.tv_txt)).getText().toString());
        AlertDialog dialog = (AlertDialog) latestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("免费次数已经使用完，解锁会员可享受无限次数"));
        // The dialog's positive button leads to the VIP purchase screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(VipPayActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** A VIP translates past the free uses and copies the result. */
    @Test
    public void vipTranslatesWithoutLimitAndCopies() {
        signIn();
        becomeVip();
        NewMainActivity main = enterApp();
        tap(main.findViewById(R.id.ll_trans));
        TextFanYiActivity screen = follow(main);

        translate(screen, "你好");
        translate(screen, "朋友");
        // This third translation is past the free limit, but a VIP still gets the answer.
        assertEquals("I love you", translate(screen, "我爱你"));
        tap(screen.findViewById(R.id.btn_copy));
        assertEquals("I love you", clipboardText());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    /** Input: sign-in first; blank text refused; at most 2000 characters; whitespace stripped before sending. */
    @Test
    public void checksInputAndSignIn() {
        TextFanYiActivity screen = openFromHome();
        EditText input = screen.findViewById(R.id.et_src);
        input.setText(" \n\t ");
        tap(screen.findViewById(R.id.btn_get));
        assertEquals("请输入需要翻译的内容", ShadowToast.getTextOfLatestToast());
        input.setText("猫");
        tap(screen.findViewById(R.id.btn_get));
        assertEquals(LoginMainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        signIn();
        // 2500 characters are typed, but the field caps input at 2000 and the counter shows the
        // cap.
        input.setText(new String(new char[2500]).replace('\0', '猫'));
        assertEquals(2000, input.length());
        assertEquals("2000/2000", ((TextView) screen.findViewById(R.id.tv_content_count)).getText().toString());
        // The spaces, newline and tab are removed before sending, so the server sees 你好世界 and
        // answers Hello world.
        assertEquals("Hello world", translate(screen, " 你 好\n世\t界 "));
        // Now signed in, translating no longer starts sign-in.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
