package com.tencent.game.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MathUtil {

    public static String formatDecimal(double value, int scale) {
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }
}
