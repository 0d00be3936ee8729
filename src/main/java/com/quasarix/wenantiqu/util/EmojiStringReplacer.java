package com.quasarix.wenantiqu.util;

/**
 * Finds emoji in a text (the AI writing input must not hold any).
 */
public class EmojiStringReplacer {

    /** Whether the text holds an emoji or other pictograph. */
    public static boolean containsEmojied(String source) {
        if (source == null) {
            return false;
        }
        for (int i = 0; i < source.length(); ) {
            // Reads whole code points, so an emoji outside the BMP is tested as one value, not as
            // two surrogate halves.
            int codePoint = source.codePointAt(i);
            if (isEmoji(codePoint)) {
                return true;
            }
            // charCount is 2 for a surrogate pair, which keeps i on a code point boundary.
            i += Character.charCount(codePoint);
        }
        return false;
    }

    /** Emoji, pictographs, dingbats, and the joiner, variation selectors and keycap that build emoji sequences. */
    static boolean isEmoji(int codePoint) {
        // The symbol ranges also hold plain marks such as ☐ and ✓, and these count as emoji here
        // too.
        return codePoint >= 0x1F000 && codePoint <= 0x1FAFF // pictographs, emoticons, transport, flags
                || codePoint >= 0x2600 && codePoint <= 0x27BF // symbols and dingbats
                || codePoint >= 0x2B00 && codePoint <= 0x2BFF // arrows and stars (⭐)
                || codePoint >= 0xFE00 && codePoint <= 0xFE0F // variation selectors
                || codePoint == 0x200D || codePoint == 0x20E3 // zero-width joiner, keycap
                || codePoint == 0x3030 || codePoint == 0x303D || codePoint == 0x3297 || codePoint == 0x3299;
    }
}
