package com.quasarix.wenantiqu.util;

import android.content.Context;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money amounts: the server counts in fen (1/100 yuan), the screens show yuan.
 */
public class AmountUtil {

    /** An amount in fen as yuan text with two decimals, e.g. "1990" to "19.90"; other text is returned as it is. */
    public static String changeF2Y(Context context, String fen) {
        if (fen == null) {
            return "";
        }
        try {
            // movePointLeft divides by 100 exactly; setScale pads to two decimals, e.g. "5" to
            // "0.05", and rounds finer digits half up.
            return new BigDecimal(fen.trim()).movePointLeft(2).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            // Empty or non-numeric text is shown unchanged.
            return fen;
        }
    }
}
