package com.quasarix.wenantiqu.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    private static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /** Now, as "yyyy-MM-dd HH:mm:ss": the history is sorted by this text. */
    public static String getCurrTime() {
        // A new formatter on every call, because SimpleDateFormat is not thread-safe. The fields
        // are fixed-width and zero-padded, so text order matches time order.
        return new SimpleDateFormat(DEFAULT_FORMAT, Locale.CHINA).format(new Date());
    }

    /** Now to the millisecond, for file names. */
    public static String getCurrTime_sss() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date());
    }

    /** A millisecond timestamp as a date in the given format ("yyyy-MM-dd HH:mm:ss" when null). */
    public static String timeStamp2Date(String timestamp, String format) {
        // The text "null" counts as missing too.
        if (timestamp == null || timestamp.isEmpty() || "null".equals(timestamp)) {
            return "";
        }
        if (format == null || format.isEmpty()) {
            format = DEFAULT_FORMAT;
        }
        // A timestamp that is not a whole number throws NumberFormatException.
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(Long.parseLong(timestamp.trim())));
    }
}
