package com.quasarix.wenantiqu.util;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Small shared helpers: the translation languages, time text and media duration.
 */
public class CommonUtil {

    /** Languages of the translation, by Chinese name; the same index in the next two arrays is the same language. */
    public static String[] transferZHLanguages = {
            "中文", "英语", "日语", "韩语", "法语", "德语", "俄语", "西班牙语", "粤语", "繁体中文",
            "文言文", "葡萄牙语", "意大利语", "泰语", "越南语", "阿拉伯语", "荷兰语", "希腊语", "波兰语", "瑞典语"
    };

    /** The same languages by English name. */
    public static String[] transferLanguages = {
            "Chinese", "English", "Japanese", "Korean", "French", "German", "Russian", "Spanish", "Cantonese", "Traditional Chinese",
            "Classical Chinese", "Portuguese", "Italian", "Thai", "Vietnamese", "Arabic", "Dutch", "Greek", "Polish", "Swedish"
    };

    /** The same languages by Baidu translate code (the server's "from"/"to"). */
    public static String[] transferBDLanguages = {
            "zh", "en", "jp", "kor", "fra", "de", "ru", "spa", "yue", "cht",
            "wyw", "pt", "it", "th", "vie", "ara", "nl", "el", "pl", "swe"
    };

    /** Seconds as "mm:ss", or "hh:mm:ss" from one hour on. */
    public static String formatSeconds(long seconds) {
        // A negative count shows as zero.
        if (seconds < 0) {
            seconds = 0;
        }
        long hours = seconds / 3600;
        // E.g. 3725 s gives 1 h, 2 min, 5 s, so "01:02:05"; 125 s gives "02:05".
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            // Locale.US keeps ASCII digits whatever the device language.
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }

    /** The duration of an audio or video file in milliseconds; 0 when it cannot be read. */
    public static long getMediaDuration(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // A missing or unreadable file throws here, and the catch turns that into 0.
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return TextUtils.isEmpty(duration) ? 0 : Long.parseLong(duration.trim());
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            try {
                // In finally, so the retriever is freed on every path; a failure here is ignored
                // so it cannot replace the result.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /** Whether text contains every one of the keywords. */
    public static boolean containsAllKeywords(String text, String... keywords) {
        if (text == null) {
            return false;
        }
        for (String keyword : keywords) {
            // Null keywords are skipped, and with no keywords the answer is true.
            if (keyword != null && !text.contains(keyword)) {
                return false;
            }
        }
        return true;
    }
}
