/*
 * Exercises the Me tab: the profile fetch and session expiry, the VIP page and payment, the VIP
 * gate seen from the text-check screen, profile editing, logout, and the settings, support, share
 * and agreement entries. meTab brings the app to a signed-in Me tab whose shown phone matches the
 * stored userPhone setting. Most tests then compare the screen with the server's user record for
 * that phone. reopenMe leaves the tab and returns, which makes it fetch the profile again, so
 * tests change server state first and reopen afterwards. USER_PREFS lists the settings that must
 * read "" after a logout or an expired session.
 */
package com.quasarix.wenantiqu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quasarix.wenantiqu.AppTest;
import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.ZZApplication;
import com.quasarix.wenantiqu.activity.LoginMainActivity;
import com.quasarix.wenantiqu.activity.NewMainActivity;
import com.quasarix.wenantiqu.activity.ProgressWebActivity;
import com.quasarix.wenantiqu.activity.ReviseInfoActivity;
import com.quasarix.wenantiqu.activity.SettingActivity;
import com.quasarix.wenantiqu.activity.TextCensorActivity;
import com.quasarix.wenantiqu.activity.VipPayActivity;
import com.quasarix.wenantiqu.server.BackendStandIn;
import com.quasarix.wenantiqu.server.UserRoutes;
import com.quasarix.wenantiqu.util.SharedPreferencesSettings;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class MeDouDianFragmentTest extends AppTest {
    /** The settings that hold the signed-in user; logging out empties them. */
    public static final String[] USER_PREFS = {"tokenid", "userCode", "userPhone", "userName", "userUrl", "vipState", "vipTime", "gender", "birthDay"};

    /** Enters the app, signs in and opens the Me tab once the profile has arrived. */
    private NewMainActivity meTab() {
        NewMainActivity main = enterApp();
        signIn();
        main.findViewById(R.id.rb_tab3).performClick();
        TextView phone = main.findViewById(R.id.textView_phone);
        // The phone shown matching the stored userPhone is the sign that the profile response has
        // been applied.
        waitFor(() -> phone.getText().toString().equals(prefs().getPreferenceValue("userPhone", "")));
        settle(1000); // the tab's other profile fetch lands too
        return main;
    }

    private SharedPreferencesSettings prefs() {
        return new SharedPreferencesSettings(context);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Shows Me again after another tab, as a user coming back to it; the profile is fetched again. */
    static void reopenMe(NewMainActivity main) {
        main.findViewById(R.id.rb_tab1).performClick();
        main.findViewById(R.id.rb_tab3).performClick();
    }

    /** Request 20 fills the profile; once the session ends at the server, the next fetch logs out. */
    @Test
    public void profileShownThenExpiredSessionLogsOut() throws Exception {
        NewMainActivity main = meTab();
        String phone = prefs().getPreferenceValue("userPhone", "");
        UserRoutes.User user = server.users.user(phone);
        // The display name is the app_name string followed by the user's userCode.
        assertEquals(context.getString(R.string.app_name) + user.userCode, text(main, R.id.textView_my_name));
        // A user without VIP sees the cs_vip offer; the opened-VIP panel and the expiry line stay
        // hidden.
        assertEquals(View.VISIBLE, main.findViewById(R.id.cs_vip).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.cs_opened_vip).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.textView_vips).getVisibility());
        ImageView avatar = main.findViewById(R.id.circleImageView_my_img);
        waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable);

        // the same phone signs in on another device: this token is no longer valid
        new OkHttpClient().newCall(new Request.Builder().url(BackendStandIn.BASE + "/user/oneKeyLogin")
                .post(new FormBody.Builder().add("phone", phone).build()).build()).execute().close();
        reopenMe(main);
        // The emptied tokenid setting marks that the app has logged itself out.
        waitFor(() -> prefs().getPreferenceValue("tokenid", "").isEmpty());
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(context.getString(R.string.un_login), text(main, R.id.textView_my_name));
        assertEquals(View.GONE, main.findViewById(R.id.rl_logout).getVisibility());
        // The key is passed as the failure message, so a leftover setting is named in the report.
        for (String key : USER_PREFS) {
            assertEquals(key, "", prefs().getPreferenceValue(key, ""));
        }
    }

    /** The VIP page lists the billing plans; paying is answered unpaid and the user stays without VIP. */
    @Test
    @Config(qualifiers = "h1200dp")
    public void vipPageShowsSpecsAndPayingStaysUnpaid() {
        NewMainActivity main = enterApp();
        main.findViewById(R.id.rb_tab3).performClick();
        main.findViewById(R.id.cs_vip).performClick();
        // Signed out, the VIP entry opens sign-in.
        assertEquals(LoginMainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        signIn();
        main.findViewById(R.id.btn_recharge).performClick();
        VipPayActivity pay = follow(main);
        RecyclerView list = pay.findViewById(R.id.recyclerview_payment);
        waitFor(() -> texts(list).contains("年度会员"));
        assertTrue(texts(list).containsAll(Arrays.asList("月度会员", "季度会员", "永久会员", "终身永久使用")));
        // The first plan's price is shown by default. Tapping the third laid-out row, index 2,
        // switches it to ¥68.00.
        assertEquals("¥28.00", text(pay, R.id.tv_time_limit_value));
        list.getChildAt(2).performClick();
        assertEquals("¥68.00", text(pay, R.id.tv_time_limit_value));

        // The order count before paying is the index where the new order must appear.
        int orders = server.billing.orders.size();
        pay.findViewById(R.id.ll_wechat).performClick();
        waitFor(() -> "支付服务暂不可用".equals(ShadowToast.getTextOfLatestToast()));
        // The order is placed for the selected plan, "季度会员", even though payment is refused.
        assertEquals("季度会员", server.billing.orders.get(orders).get("specsName"));
        // Both the server record and the local setting keep vipState "0".
        assertEquals("0", server.users.user(prefs().getPreferenceValue("userPhone", "")).vipState);
        assertEquals("0", prefs().getPreferenceValue("vipState", ""));
    }

    /**
     * VIP gate: a signed-in user without VIP gets the VIP dialog on a VIP action (copying a checked
     * text); once the stand-in marks the user paid and Me fetches the profile again, the copy goes through.
     */
    @Test
    public void vipActionOpensOnlyAfterPaid() {
        NewMainActivity main = meTab();
        main.findViewById(R.id.rb_tab1).performClick();
        // Home must be showing, because the check screen is opened from its ll_weijinci button.
        TextCensorActivity censor = openCensor(main);
        censor.findViewById(R.id.ll_copy).performClick();
        Dialog dialog = latestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("开通VIP会员，解锁功能"));
        dialog.findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog's button1 leads to the VIP payment screen.
        assertEquals(VipPayActivity.class.getName(), shadowOf(censor).getNextStartedActivity().getComponent().getClassName());
        censor.finish();

        // The server now treats the user as paid, but the app learns of it only through the next
        // profile fetch below.
        server.users.markPaid(prefs().getPreferenceValue("userPhone", ""), 30);
        main.findViewById(R.id.rb_tab3).performClick();
        // Tapping Me again refetches the profile, and the stored vipState turns "1".
        waitFor(() -> "1".equals(prefs().getPreferenceValue("vipState", "")));
        assertEquals(View.VISIBLE, main.findViewById(R.id.cs_opened_vip).getVisibility());
        // The expiry line now shows its label followed by a year.
        assertTrue(text(main, R.id.textView_vips).startsWith("会员到期时间: 20"));

        main.findViewById(R.id.rb_tab1).performClick();
        censor = openCensor(main);
        censor.findViewById(R.id.ll_copy).performClick();
        ClipboardManager clipboard = context.getSystemService(ClipboardManager.class);
        assertEquals("测试文本", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    private static TextCensorActivity openCensor(NewMainActivity main) {
        HomeNewFragmentTest.pastGuard();
        main.findViewById(R.id.ll_weijinci).performClick();
        TextCensorActivity censor = follow(main);
        ((TextView) censor.findViewById(R.id.mEditText)).setText("测试文本");
        return censor;
    }

    /** The edited name and gender are saved at the server and shown on Me. */
    @Test
    public void editProfileSavedAndShown() {
        NewMainActivity main = meTab();
        main.findViewById(R.id.textView_my_name).performClick();
        ReviseInfoActivity revise = follow(main);
        ((TextView) revise.findViewById(R.id.nickname)).setText("文案达人");
        revise.findViewById(R.id.tv_edit_gender).performClick();
        // The gender dialog's "女" option is found by its text, not by an id.
        clickText(latestDialog().getWindow().getDecorView(), "女");
        assertEquals("女", text(revise, R.id.tv_edit_gender));
        revise.findViewById(R.id.btn_edit_save).performClick();
        // The edit screen finishes only after the save has been answered.
        waitFor(revise::isFinishing);
        UserRoutes.User user = server.users.user(prefs().getPreferenceValue("userPhone", ""));
        assertEquals("文案达人", user.userName);
        assertEquals("女", user.gender);
        // Reopening Me fetches the profile again, which shows the new name.
        reopenMe(main);
        waitFor(() -> text(main, R.id.textView_my_name).equals("文案达人"));
    }

    private static void clickText(View view, String text) {
        // The search is depth-first and does not stop at the first match, so every TextView with
        // that exact text is clicked. With no match, nothing happens and nothing fails.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                clickText(group.getChildAt(i), text);
            }
        }
    }

    /** Logging out after the confirmation clears the user's settings and shows the logged-out look. */
    @Test
    public void logoutClearsUser() {
        NewMainActivity main = meTab();
        main.findViewById(R.id.rl_logout).performClick();
        // The confirming action in the logout dialog sits on button2.
        latestDialog().findViewById(android.R.id.button2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (String key : USER_PREFS) {
            assertEquals(key, "", prefs().getPreferenceValue(key, ""));
        }
        assertEquals(context.getString(R.string.un_login), text(main, R.id.textView_my_name));
        assertEquals(View.GONE, main.findViewById(R.id.rl_logout).getVisibility());
        // Once logged out, the VIP offer shows again, as it does for a user without VIP.
        assertEquals(View.VISIBLE, main.findViewById(R.id.cs_vip).getVisibility());
    }

    /** Settings, the support dialog and its copy, sharing, the agreement pages. */
    @Test
    public void settingsSupportShareAndAgreements() {
        // These entries work without signing in.
        NewMainActivity main = enterApp();
        main.findViewById(R.id.rb_tab3).performClick();
        main.findViewById(R.id.ll_setting).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.findViewById(R.id.ll_customer_service).performClick();
        Dialog dialog = latestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("客服上班时间：周一至周五 09:00 - 18:00"));
        // The support dialog's neutral button copies the support number to the clipboard.
        dialog.findViewById(android.R.id.button3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("123456789", context.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());

        main.findViewById(R.id.ll_share).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // The share tap starts a chooser. The real ACTION_SEND intent travels inside it as
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is ZZApplication.shareUrl with the store page link appended.
        assertEquals(ZZApplication.shareUrl + "https://sj.qq.com/myapp/detail.htm?apkName=com.quasarix.wenantiqu",
                send.getStringExtra(Intent.EXTRA_TEXT));

        main.findViewById(R.id.ll_yh).performClick();
        ProgressWebActivity page = follow(main);
        assertEquals(context.getString(R.string.auth_intro), text(page, R.id.tv_base_title));
        WebView web = page.findViewById(R.id.mWebView);
        assertEquals(ZZApplication.YhXieYi, shadowOf(web).getLastLoadedUrl());
        View progress = page.findViewById(R.id.mProgressBar);
        // Progress is driven by hand through the WebChromeClient: the bar shows at 40 and hides at
        // 100.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, progress.getVisibility());

        main.findViewById(R.id.ll_ys).performClick();
        page = follow(main);
        assertEquals(context.getString(R.string.private_intro), text(page, R.id.tv_base_title));
        assertEquals(ZZApplication.YsXieYi, shadowOf((WebView) page.findViewById(R.id.mWebView)).getLastLoadedUrl());
    }
}
