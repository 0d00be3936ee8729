package com.quasarix.wenantiqu.util;

import android.os.SystemClock;

/**
 * Drops a second tap that comes within a second of the one before.
 */
public class PreventDoubleClickUtil {
    private static final long MIN_INTERVAL = 1000;
    /**
     * One interval back, so the first tap passes even right after boot.
     */
    private static long lastClickTime = -MIN_INTERVAL;
    private static long lastPlayerClickTime = -MIN_INTERVAL;

    /** True when the tap should be handled. */
    public static boolean noDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        // A refused tap does not move lastClickTime, so taps every 600 ms pass at 0, 1200 and
        // 2400.
        if (now >= lastClickTime && now - lastClickTime < MIN_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /** The same for the play buttons, timed apart from the other buttons. */
    public static boolean noDoubleClickPlayer() {
        // This has its own time stamp, so a play tap never blocks another button.
        long now = SystemClock.elapsedRealtime();
        if (now >= lastPlayerClickTime && now - lastPlayerClickTime < MIN_INTERVAL) {
            return false;
        }
        lastPlayerClickTime = now;
        return true;
    }
}
