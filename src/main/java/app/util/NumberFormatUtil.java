package app.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumberFormatUtil {

    /** Plain decimal text with exactly scale decimals; extra digits are cut, not rounded up. */
    public static String format(double value, int scale) {
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.DOWN).toPlainString();
    }

    public static String formatNumber(double value, int scale) {
        return format(value, scale);
    }
}
