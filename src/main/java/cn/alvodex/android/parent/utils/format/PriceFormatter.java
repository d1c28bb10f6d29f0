/*
 * Formats a price with two decimals when it has a fractional part and with none otherwise; the two
 * named variants delegate unchanged.
 */
package cn.alvodex.android.parent.utils.format;

/**
 * 价格显示（元）：整数不带小数，否则保留两位，如 19.9 -> "19.90"
 */
public class PriceFormatter {

    public static String format(double price) {
        // Example: 5.5 minus 5 is 0.5, above 0, giving "5.50"; 20.0 leaves 0 and gives "20".
        if (price - (int) price > 0) {
            return String.format("%.2f", price);
        }
        return String.format("%.0f", price);
    }

    public static String formatPrice(double price) {
        return format(price);
    }

    public static String formatOriginPrice(double price) {
        return format(price);
    }
}
