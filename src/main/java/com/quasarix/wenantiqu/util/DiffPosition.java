package com.quasarix.wenantiqu.util;

/**
 * One run of differing characters of a compared text: the indexes of its first and last character
 * (both inclusive).
 */
public class DiffPosition {
    public int diffBegin;
    /**
     * Inclusive, so a one-character run has diffEnd == diffBegin.
     */
    public int diffEnd;
}
