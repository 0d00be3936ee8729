/*
 * Sets the status bar colour from Lollipop up and switches the light-bar icon flag from
 * Marshmallow up. A null activity or an older system makes each call do nothing. Both public
 * switches go through one helper that reads the decor view's current flags, changes only the
 * light-bar bit and writes them back, so flags set elsewhere stay as they were.
 */
package com.quasarix.wenantiqu.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

/**
 * Colours the status bar and switches its icons between dark (light bar) and light.
 */
public class StatusBarCompat {
    public static void setStatusBarColor(Activity activity, int color) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        // Without this flag the window does not paint the status bar background, and
        // setStatusBarColor has no visible effect.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }

    public static void changeToLightStatusBar(Activity activity) {
        setLightStatusBar(activity, true);
    }

    public static void cancelLightStatusBar(Activity activity) {
        setLightStatusBar(activity, false);
    }

    private static void setLightStatusBar(Activity activity, boolean light) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR only exists from Marshmallow on, which is why this check
        // is stricter than the colour method's.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
