/*
 * Turns a minute count into Chinese hours-and-minutes text.
 */
package cn.alvodex.android.parent.utils.helper;

/**
 * 时长显示：分钟数 -> "45分钟"、"2小时"、"2小时5分钟"
 */
public class TimeFormatter {

    public static String format(int minutes) {
        if (minutes < 60) {
            return minutes + "分钟";
        }
        // Example: 125 gives 2 and 5, "2小时5分钟"; 120 drops the minute part.
        return minutes / 60 + "小时" + (minutes % 60 > 0 ? minutes % 60 + "分钟" : "");
    }
}
