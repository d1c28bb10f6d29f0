/*
 * Keeps one process-wide clock offset in milliseconds, and formats or parses dates with an English
 * "EEE, dd MMM yyyy HH:mm:ss z" pattern in GMT. calculateOffset compares a date string with a
 * local Date and stores the difference. getDate adds that offset to the current time before
 * formatting it. Until calculateOffset or setOffset runs, the offset stays at its default of zero,
 * and getDate reports plain local time.
 */
package cn.alvodex.android.parent.analytics;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.SimpleTimeZone;

public class DateUtils {

    public static long getOffset() {
        return offset;
    }

    public static void setOffset(long offset) {
        DateUtils.offset = offset;
    }

    private static long offset;

    public static String getDate() {
        String date = formatRfc822Date(calculateCorrectDate());
        if(date.contains("GMT")){
            // Keeps the text up to and including the first "GMT", so any suffix after it, such as
            // "+00:00", is dropped.
            date = date.substring(0, date.indexOf("GMT")+3);
        }
        return date;
    }

    private static Date calculateCorrectDate() {
        Date localDate = new Date();
        return new Date(localDate.getTime() + getOffset());
    }

    public static String formatRfc822Date(Date date) {
        DateFormat rfc822DateFormat = getRfc822DateFormat();
        return rfc822DateFormat.format(date);
    }

    public static Date parseRfc822Date(String dateString)
            throws ParseException {
        DateFormat rfc822DateFormat = getRfc822DateFormat();
        return rfc822DateFormat.parse(dateString);
    }

    private static DateFormat getRfc822DateFormat() {
        // A new formatter is built on each call, so no formatter instance is shared between
        // callers or threads.
        SimpleDateFormat format = new SimpleDateFormat(
                "EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
        format.setTimeZone(new SimpleTimeZone(0, "GMT"));
        return format;
    }

    public static void calculateOffset(String dataString, Date localDate) {
        try {
            // An empty string or one that fails to parse resets the offset to zero rather than
            // keeping an older value.
            if (dataString.isEmpty()) {
                setOffset(0);
            } else {
                Date expectedDate = parseRfc822Date(dataString);
                // The offset is positive when the parsed date is ahead of localDate. For example,
                // a parsed 10:00:05 against a local 10:00:00 gives 5000.
                setOffset(expectedDate.getTime() - localDate.getTime());
            }
        } catch (ParseException e) {
            setOffset(0);
        }
    }
}
