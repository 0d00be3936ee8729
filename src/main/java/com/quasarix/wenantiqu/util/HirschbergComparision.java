package com.quasarix.wenantiqu.util;

/**
 * Longest common subsequence of two texts by Hirschberg's algorithm: O(m*n) time and O(n) space.
 * Each step halves the first text, finds with two score rows (forward over its first half, backward
 * over its second half) where the second text is best split, and recurses on the two pairs.
 */
public class HirschbergComparision {

    /**
     * @return a longest common subsequence of the two texts (placeholders left out), the characters
     * the texts share in order; every character of either text not taken into it is a difference
     */
    public String hirschbergAlgorithm(StringDescription a, StringDescription b) {
        StringBuilder out = new StringBuilder();
        // Indexes run from 1 to length(), so StringDescription.charAt is used as 1-based.
        lcs(a, 1, a.length(), b, 1, b.length(), out);
        return out.toString();
    }

    /**
     * Appends the LCS of a[aFrom..aTo] and b[bFrom..bTo] (1-based, inclusive) to out.
     */
    private void lcs(StringDescription a, int aFrom, int aTo, StringDescription b, int bFrom, int bTo, StringBuilder out) {
        if (aFrom > aTo || bFrom > bTo) {
            return;
        }
        // With one character of a left, the LCS is that character if b's range holds it, and empty
        // otherwise.
        if (aFrom == aTo) {
            char c = a.charAt(aFrom);
            for (int j = bFrom; j <= bTo; j++) {
                if (b.charAt(j) == c) {
                    out.append(c);
                    return;
                }
            }
            return;
        }
        // E.g. a range of 1..5 splits into 1..3 and 4..5.
        int mid = (aFrom + aTo) / 2;
        int[] head = forwardScores(a, aFrom, mid, b, bFrom, bTo);
        int[] tail = backwardScores(a, mid + 1, aTo, b, bFrom, bTo);
        int split = 0;
        // k characters of b's range go with the first half. A tie keeps the smallest k, because
        // only a strictly larger sum moves split.
        for (int k = 1; k < head.length; k++) {
            if (head[k] + tail[k] > head[split] + tail[split]) {
                split = k;
            }
        }
        // split 0 gives the empty range bFrom..bFrom-1, which returns at once.
        lcs(a, aFrom, mid, b, bFrom, bFrom + split - 1, out);
        lcs(a, mid + 1, aTo, b, bFrom + split, bTo, out);
    }

    /**
     * scores[k] = LCS length of a[aFrom..aTo] and the first k characters of b[bFrom..bTo].
     */
    private int[] forwardScores(StringDescription a, int aFrom, int aTo, StringDescription b, int bFrom, int bTo) {
        int n = bTo - bFrom + 1;
        int[] prev = new int[n + 1];
        int[] cur = new int[n + 1];
        for (int i = aFrom; i <= aTo; i++) {
            char c = a.charAt(i);
            for (int k = 1; k <= n; k++) {
                // The usual LCS recurrence, one row at a time; prev is the row for the previous
                // character of a.
                cur[k] = c == b.charAt(bFrom + k - 1) ? prev[k - 1] + 1 : Math.max(prev[k], cur[k - 1]);
            }
            // Rows are swapped, not reallocated. Index 0 is never written, so it stays 0 in both
            // arrays.
            int[] t = prev;
            prev = cur;
            cur = t;
        }
        // After the last swap, prev holds the final row.
        return prev;
    }

    /**
     * scores[k] = LCS length of a[aFrom..aTo] and b[bFrom + k..bTo].
     */
    private int[] backwardScores(StringDescription a, int aFrom, int aTo, StringDescription b, int bFrom, int bTo) {
        int n = bTo - bFrom + 1;
        int[] prev = new int[n + 1];
        int[] cur = new int[n + 1];
        for (int i = aTo; i >= aFrom; i--) {
            char c = a.charAt(i);
            // Right to left, with index n never written, so it stays 0 as the empty suffix.
            for (int k = n - 1; k >= 0; k--) {
                cur[k] = c == b.charAt(bFrom + k) ? prev[k + 1] + 1 : Math.max(prev[k], cur[k + 1]);
            }
            int[] t = prev;
            prev = cur;
            cur = t;
        }
        return prev;
    }
}
