/*
 * Parses a yyyy-MM-dd HH:mm:ss string and reformats it as a day-period label, a month-day string
 * or an hour-minute string. Each call builds fresh SimpleDateFormat objects, and input that fails
 * to parse yields an empty string.
 */
package cn.alvodex.android.parent.utils.helper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 课程时间（yyyy-MM-dd HH:mm:ss）的显示：时段、日期、钟点
 */
public class DateFormatter {

    /**
     * 上午、下午或晚上
     */
    public static String getClockLabel(String dateInfo) {
        String hour = format(dateInfo, "H");
        // An empty hour means the parse failed, so no label is given.
        if (hour.isEmpty()) {
            return "";
        }
        int h = Integer.parseInt(hour);
        // Example: hour 11 gives 上午, hours 12 to 17 give 下午, and 18 or later give 晚上.
        return h < 12 ? "上午" : h < 18 ? "下午" : "晚上";
    }

    /**
     * 如 5月20日
     */
    public static String getDatePart(String dateInfo) {
        return format(dateInfo, "M月d日");
    }

    /**
     * 如 19:00
     */
    public static String getTimePart(String dateInfo) {
        return format(dateInfo, "HH:mm");
    }

    private static String format(String dateInfo, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA)
                    .format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(dateInfo));
        } catch (ParseException e) {
            return "";
        }
    }
}
