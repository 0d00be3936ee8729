package com.quasarix.wenantiqu.util;

/**
 * A text to compare, given with one placeholder character in front, so that its characters sit at
 * 1..length() as the comparison's tables count them; the placeholder is never compared.
 */
public class StringDescription {
    private final String text;

    public StringDescription(String text) {
        this.text = text == null ? "" : text;
    }

    /**
     * Number of characters after the placeholder.
     */
    int length() {
        // An empty text gives 0 rather than -1. For "#abc" this is 3, and charAt(1) is 'a'.
        return Math.max(0, text.length() - 1);
    }

    /**
     * The character at position i, counting from 1.
     */
    char charAt(int i) {
        return text.charAt(i);
    }
}
