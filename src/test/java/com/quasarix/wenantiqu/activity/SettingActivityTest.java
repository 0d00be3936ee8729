/*
 * Opens settings from the Me tab of the main screen and checks each row: the web pages, password
 * change by SMS code, account deletion, and the algorithm filing shown for one channel only. It
 * also checks that a destroyed settings screen can be collected. settings builds the path in and
 * follows the screen it starts. assertPage follows a started web screen and checks its title and
 * loaded address. The test that changes the static channel restores it in a finally block, since
 * every test in the process shares it.
 */
package com.quasarix.wenantiqu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.quasarix.wenantiqu.AppTest;
import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.ZZApplication;
import com.quasarix.wenantiqu.fragment.MeDouDianFragmentTest;
import com.quasarix.wenantiqu.util.SharedPreferencesSettings;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.ref.WeakReference;
import java.util.Arrays;

public class SettingActivityTest extends AppTest {
    private NewMainActivity main;

    /** Enters the app and opens settings from the Me tab; signed in first if asked. */
    private SettingActivity settings(boolean signedIn) {
        main = enterApp();
        if (signedIn) {
            signIn();
        }
        // The third tab is the Me page, which holds the settings entry.
        main.findViewById(R.id.rb_tab3).performClick();
        settle(1000); // the tab's profile fetches land before the account changes
        main.findViewById(R.id.ll_setting).performClick();
        return follow(main);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void assertPage(Activity from, String title, String url) {
        // Each row opens a web screen; its title and the address its WebView last loaded identify
        // the page.
        ProgressWebActivity page = follow(from);
        assertEquals(title, text(page, R.id.tv_base_title));
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.mWebView)).getLastLoadedUrl());
    }

    /** The agreement, privacy and ICP pages; signed out, the account rows ask for sign-in. */
    @Test
    public void pagesAndSignedOutAccountRows() {
        SettingActivity settings = settings(false);
        // The default channel is not the one that shows the algorithm filing row.
        assertEquals(View.GONE, settings.findViewById(R.id.tv_suanfa).getVisibility());
        settings.findViewById(R.id.tv_agreement).performClick();
        assertPage(settings, context.getString(R.string.auth_intro), ZZApplication.YhXieYi);
        settings.findViewById(R.id.tv_private_setting).performClick();
        assertPage(settings, context.getString(R.string.private_intro), ZZApplication.YsXieYi);
        settings.findViewById(R.id.tv_icp).performClick();
        assertPage(settings, "ICP备案查询", "https://beian.miit.gov.cn");

        settings.findViewById(R.id.tv_change_password).performClick();
        // Signed out, change password sends the user to sign-in, while delete account only toasts.
        assertEquals(LoginMainActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.tv_delete_account).performClick();
        assertEquals("您还没有登录，请先登录", ShadowToast.getTextOfLatestToast());
    }

    /** An SMS code from the stand-in sets a new password, which then signs in. */
    @Test
    public void changePasswordBySmsCode() {
        SettingActivity settings = settings(true);
        String phone = phone();
        settings.findViewById(R.id.tv_change_password).performClick();
        PasswordChangeActivity change = follow(settings);
        // The phone field is filled from the signed-in account.
        assertEquals(phone, text(change, R.id.et_phone));
        change.findViewById(R.id.btn_getsms).performClick();
        // The code is sent through the server, so the test reads it there.
        waitFor(() -> server.users.smsCode(phone) != null);
        // After sending, the button counts down and stays disabled while it does.
        waitFor(() -> text(change, R.id.btn_getsms).endsWith("s后重新获取"));
        assertFalse(change.findViewById(R.id.btn_getsms).isEnabled());

        ((TextView) change.findViewById(R.id.et_sms)).setText(server.users.smsCode(phone));
        ((TextView) change.findViewById(R.id.et_password)).setText("newpass1");
        ((TextView) change.findViewById(R.id.et_password_comfirm)).setText("newpass2");
        change.findViewById(R.id.btn_next).performClick();
        // Mismatched passwords are refused with a toast, and the screen stays open.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        ((TextView) change.findViewById(R.id.et_password_comfirm)).setText("newpass1");
        change.findViewById(R.id.btn_next).performClick();
        waitFor(change::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        LoginMainActivity login = launch(new Intent(context, LoginMainActivity.class));
        // A wrong password is rejected before the new one signs in.
        LoginMainActivityTest.passwordSignIn(login, phone, "wrongpass");
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        LoginMainActivityTest.passwordSignIn(login, phone, "newpass1");
        waitFor(login::isFinishing);
    }

    /** Deleting the account deletes the user at the stand-in, clears the settings, closes every screen and opens sign-in. */
    @Test
    public void deleteAccountClosesEverythingAndOpensSignIn() {
        SettingActivity settings = settings(true);
        SharedPreferencesSettings sps = new SharedPreferencesSettings(context);
        String phone = sps.getPreferenceValue("userPhone", "");
        assertNotNull(server.users.user(phone));
        settings.findViewById(R.id.tv_delete_account).performClick();
        // button2 is the dialog's negative slot, which this dialog uses to confirm deletion.
        latestDialog().findViewById(android.R.id.button2).performClick();
        waitFor(settings::isFinishing);

        assertNull(server.users.user(phone));
        // Every user key that the Me tab test relies on is emptied.
        for (String key : MeDouDianFragmentTest.USER_PREFS) {
            assertEquals(key, "", sps.getPreferenceValue(key, ""));
        }
        assertEquals("您的账号已注销成功", ShadowToast.getTextOfLatestToast());
        // Deleting the account closes every open screen, the main screen included, and settings
        // starts sign-in.
        assertTrue(main.isFinishing());
        LoginMainActivity login = follow(settings);
        // nothing is left to go back to: signing in again opens the main screen
        login.findViewById(R.id.shanyan_view_bt_one_key_login).performClick();
        waitFor(login::isFinishing);
        assertEquals(NewMainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /** A closed screen is let go: nothing in the app holds it once it is destroyed. */
    @Test
    public void closedScreenIsFreed() throws Exception {
        enterApp();
        WeakReference<SettingActivity> closed = openAndClose();
        // Up to 20 collections 50 ms apart, about one second in all, give the collector time to
        // clear the weak reference.
        for (int i = 0; i < 20 && closed.get() != null; i++) {
            System.gc();
            Thread.sleep(50);
        }
        assertNull(closed.get());
    }

    private static WeakReference<SettingActivity> openAndClose() {
        // Building and destroying the screen in a separate method leaves no strong reference to it
        // or its controller in the test's frame, so only the app could still hold it.
        ActivityController<SettingActivity> screen = Robolectric.buildActivity(SettingActivity.class).setup();
        screen.pause().stop().destroy();
        return new WeakReference<>(screen.get());
    }

    /** Only the oppo channel shows the algorithm filing; it copies the number and opens the filing site. */
    @Test
    public void algorithmFilingOnOppoOnly() {
        String channel = ZZApplication.qudao;
        // qudao is static and read by settings, so it is set before the screen is built and
        // restored in finally for the other tests.
        ZZApplication.qudao = "oppo";
        try {
            SettingActivity settings = settings(false);
            settings.findViewById(R.id.tv_suanfa).performClick();
            SuanFaActivity suanFa = follow(settings);
            // The first three texts of the filing screen, in layout order, are its title, the
            // filing number and the query button.
            assertEquals(Arrays.asList("算法备案", "网信算备440305295988701230071号", "去查询"), texts(suanFa.findViewById(android.R.id.content)).subList(0, 3));
            suanFa.findViewById(R.id.tv_go_search).performClick();
            ClipboardManager clipboard = context.getSystemService(ClipboardManager.class);
            // Querying copies the filing number first, so it can be pasted on the filing site that
            // opens next.
            assertEquals("网信算备440305295988701230071号", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            assertPage(suanFa, "互联网信息服务算法备案系统", "https://beian.cac.gov.cn/");
        } finally {
            ZZApplication.qudao = channel;
        }
    }
}
