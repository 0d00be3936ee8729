/*
 * Checks password sign-in from a sign-in gate on Home. The form's toasts appear in a fixed order:
 * phone, then password, then the agreement. After sign-in the phone, user code, token and a
 * vipState of "0" are stored. The screen finishes without starting anything, and the gated Home
 * button then opens its own screen.
 */
package com.quasarix.wenantiqu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.TextView;

import com.quasarix.wenantiqu.AppTest;
import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.fragment.HomeNewFragmentTest;
import com.quasarix.wenantiqu.util.SharedPreferencesSettings;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginMainActivityTest extends AppTest {

    /** Fills the phone-and-password form (opened from the one-key screen if needed) and taps sign-in. */
    static void passwordSignIn(LoginMainActivity login, String phone, String password) {
        // The one-key screen has no et_phone, so btn_sms opens the password form first. When the
        // form already shows, no tap is needed.
        if (login.findViewById(R.id.et_phone) == null) {
            login.findViewById(R.id.btn_sms).performClick();
        }
        ((TextView) login.findViewById(R.id.et_phone)).setText(phone);
        ((TextView) login.findViewById(R.id.et_password)).setText(password);
        ((CheckBox) login.findViewById(R.id.checkBox_check)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
    }

    /**
     * Sign-in from a login gate of Home: the form checks its fields and the agreement, the stand-in
     * signs the phone in, the user record is stored and the user is back on Home, where the gated
     * button now opens its screen.
     */
    @Test
    public void passwordFormChecksFieldsAndSignsIn() {
        NewMainActivity main = enterApp();
        HomeNewFragmentTest.pastGuard();
        // While signed out, this button starts the sign-in screen instead of its own screen.
        main.findViewById(R.id.ll_get_float_window).performClick();
        LoginMainActivity login = follow(main);
        shadowOf(login).setIsTaskRoot(false); // opened over the main screen
        TextView number = login.findViewById(R.id.shanyan_view_tv_per_code);
        // The one-key screen shows a masked number such as 139****0001: a 1 and two digits, four
        // asterisks, then four digits.
        assertEquals(true, number.getText().toString().matches("1\\d\\d\\*{4}\\d{4}"));

        login.findViewById(R.id.btn_sms).performClick();
        // Each tap fills one more requirement, so each toast names the next missing one.
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((TextView) login.findViewById(R.id.et_phone)).setText("13912340001");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        ((TextView) login.findViewById(R.id.et_password)).setText("secret1");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请先阅读并同意《用户协议》和《隐私政策》", ShadowToast.getTextOfLatestToast());

        passwordSignIn(login, "13912340001", "secret1");
        waitFor(login::isFinishing);
        // Because the sign-in screen was opened over Home rather than as the task root, it
        // finishes without starting a screen of its own.
        assertNull(shadowOf(login).getNextStartedActivity());
        SharedPreferencesSettings sps = new SharedPreferencesSettings(context);
        assertEquals("13912340001", sps.getPreferenceValue("userPhone", ""));
        assertEquals(server.users.user("13912340001").userCode, sps.getPreferenceValue("userCode", ""));
        assertEquals(server.users.user("13912340001"), server.users.byToken(sps.getPreferenceValue("tokenid", "")));
        // A user who has not paid is stored as not VIP.
        assertEquals("0", sps.getPreferenceValue("vipState", ""));

        HomeNewFragmentTest.pastGuard();
        // The same gated button now starts FloatWindowsActivity, because the user is signed in.
        main.findViewById(R.id.ll_get_float_window).performClick();
        assertEquals(FloatWindowsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
