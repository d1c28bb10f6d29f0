/*
 * Formats Joda-Time dates for display, mostly as Chinese month, day and weekday labels. The
 * weekday helpers read the current time when given an empty string, and otherwise pass the text to
 * the DateTime constructor, which parses ISO-8601 and throws on anything else. The schedule
 * helpers cut fixed positions out of a yyyy-MM-dd string and reuse getWeekByDate for the weekday.
 */
package cn.alvodex.android.parent.utils

import org.joda.time.DateTime

import java.util.Locale

object JodaTimeU {
    /**
     * 返回当天是周几
     * @return
     */
    val weekByDate: String
        get() = getWeekByDate("")

    /**
     * 返回当天是周几(官方返回的星期)
     * @return
     */
    val weekOfficialByDate: String
        get() = getWeekOfficialByDate("")

    /**
     * 返回某一天是周几
     * @return
     */
    fun getWeekByDate(strDate: String): String {
        val dateTime = if (strDate.length != 0) DateTime(strDate) else DateTime()
        var dayofWeek = ""
        // Joda numbers weekdays from 1 for Monday to 7 for Sunday, so each possible value has its
        // own branch.
        when (dateTime.dayOfWeek) {
            1 -> dayofWeek = "周一"
            2 -> dayofWeek = "周二"
            3 -> dayofWeek = "周三"
            4 -> dayofWeek = "周四"
            5 -> dayofWeek = "周五"
            6 -> dayofWeek = "周六"
            7 -> dayofWeek = "周日"
        }

        return dayofWeek
    }

    /**
     * 返回某一天是周几（官方返回的字符）
     * @return
     */
    fun getWeekOfficialByDate(strDate: String): String {
        val dateTime = if (strDate.length != 0) DateTime(strDate) else DateTime()
        // The text comes from Joda's locale data rather than from the fixed labels in
        // getWeekByDate.
        return dateTime.dayOfWeek().getAsText(Locale.CHINESE)
    }

    /**
     * 获取当前时间毫秒转成 yyyy.MM.dd
     * @param time
     * *
     * @return
     */
    fun timeFromPoint(time: Long): String {
        // time is epoch milliseconds, shown in the device's default time zone.
        return DateTime(time).toString("yyyy.MM.dd")
    }

    /**
     * 获取排课的天和星期(yyyy-MM-dd) to M月dd日 周X
     * @param tempDay
     * *
     * @return
     */
    fun getScheduleMDW(tempDay: String): String {
        // Expects yyyy-MM-dd at the start: "2020-03-05" gives month "03月" and day "05日", and
        // shorter input throws StringIndexOutOfBoundsException.
        var month = tempDay.substring(5, 7) + "月"
        val day = tempDay.substring(8, 10) + "日"
        val leadingDigit = tempDay.substring(5, 6)
        // A leading zero is dropped only from the month, so the example ends as "3月05日 周四".
        if (leadingDigit == "0") {
            month = tempDay.substring(6, 7) + "月"
        }
        return month + day + " " + getWeekByDate(tempDay)
    }

    /**
     * 返回时间点 如 11:24
     * @param tempDay
     * *
     * @return
     */
    fun getHourAndMinDetail(tempDay: String): String {
        // Positions 11 to 16 hold HH:mm in text such as "2020-03-05T09:24:00", so "09:24" becomes
        // "9:24" while "11:24" stays as it is.
        val leadingDigit = tempDay.substring(11, 12)
        val hourAndMinute: String
        if (leadingDigit == "0") {
            hourAndMinute = tempDay.substring(12, 16)
        } else {
            hourAndMinute = tempDay.substring(11, 16)
        }
        return hourAndMinute
    }

    /**
     * 获取排课的月和日(yyyy-MM-dd) to M月dd日
     * @param tempDay
     * *
     * @return
     */
    fun getScheduleMD(tempDay: String): String {
        var month = tempDay.substring(5, 7) + "月"
        val day = tempDay.substring(8, 10) + "日"
        val leadingDigit = tempDay.substring(5, 6)
        // Trims the month in the same way as getScheduleMDW, but adds no weekday.
        if (leadingDigit == "0") {
            month = tempDay.substring(6, 7) + "月"
        }
        return month + day
    }

    /**
     * 获取当前时间yyyy-MM-dd
     * @return
     */
    fun getCurrentDate(): String {
        val dateTime = DateTime()
        return dateTime.toString("yyyy-MM-dd")
    }

    /**
     * 毫秒时间转成指定格式的字符时间
     * @param time
     * *
     * @return
     */
    fun timeFormat(time: Long, format: String): String {
        return DateTime(time).toString(format)
    }

    /**
     * 获取时间转字符时间

     * @param time   格式 yyyy-MM-ddTHH:mm:ss+...
     * *
     * @param format 格式 MM.dd HH:mm
     * *
     * @return
     */
    fun timeStringFormat(time: String, format: String): String {
        // time must be text that the DateTime constructor can parse, for example ISO-8601 with
        // both date and time; any other text throws.
        return DateTime(time).toString(format)
    }

}
