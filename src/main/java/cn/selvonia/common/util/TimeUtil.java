package cn.selvonia.common.util;

/**
 * 时间工具
 */
public class TimeUtil {

    /**
     * 比较两个 yyyy-MM-dd HH:mm:ss 时间：前者晚返回 1，早返回 -1，相同返回 0
     */
    public static int compareDate(String date1, String date2) {
        return Integer.signum(date1.compareTo(date2));
    }

    /**
     * 秒数转成时长文字，如 3900 -> 1小时5分钟，300 -> 5分钟
     */
    public static String formatDuration(long seconds) {
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        return hours > 0 ? hours + "小时" + minutes + "分钟" : minutes + "分钟";
    }
}
