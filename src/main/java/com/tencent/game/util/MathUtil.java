package com.tencent.game.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MathUtil {

    public static String formatDecimal(double value, int scale) {
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /** The number typed, or 0 when the text is not one (empty, or "." alone). */
    public static double parseDouble(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
