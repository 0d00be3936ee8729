/*
 * Copies the input one code point at a time, keeping those the emoji test rejects in their order;
 * null stays null.
 */
package com.quasarix.wenantiqu.util;

/**
 * Text filters for input fields.
 */
public class RegexUtils {

    /** The text without its emoji (see EmojiStringReplacer). */
    public static String filterEmoji(String source) {
        if (source == null) {
            return null;
        }
        StringBuilder result = new StringBuilder(source.length());
        // Steps by code point, so a surrogate pair such as U+1F600 is tested and dropped whole,
        // and i moves on by 2.
        for (int i = 0; i < source.length(); ) {
            int codePoint = source.codePointAt(i);
            if (!EmojiStringReplacer.isEmoji(codePoint)) {
                result.appendCodePoint(codePoint);
            }
            i += Character.charCount(codePoint);
        }
        return result.toString();
    }
}
