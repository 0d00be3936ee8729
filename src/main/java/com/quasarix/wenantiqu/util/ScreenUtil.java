package com.quasarix.wenantiqu.util;

import android.content.Context;

/**
 * Screen size, read once by init.
 */
public class ScreenUtil {
    private static int screenWidth;

    public static void init(Context context) {
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Dialogs take 85% of the screen width. */
    public static int getDialogWidth() {
        // 0 before init. E.g. a width of 1080 px gives 918.
        return (int) (screenWidth * 0.85f);
    }
}
