package cn.alvodex.android.parent.utils.format;

/**
 * 价格（元）的显示：整数不带小数，否则两位小数，如 99 -> "99"，19.9 -> "19.90"
 */
public class PriceFormatter {

    public static String formatPrice(double price) {
        return price == (long) price ? String.valueOf((long) price) : String.format("%.2f", price);
    }

    public static String formatOriginPrice(double price) {
        return formatPrice(price);
    }
}
