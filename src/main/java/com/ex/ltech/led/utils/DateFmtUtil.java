package com.ex.ltech.led.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date helpers for timings, geofence days and camera recordings.
 */
public class DateFmtUtil {
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /** Today as 1 = Monday ... 7 = Sunday, the order of the repeat-day lists (day1..day7). */
    public static int getWeekOfDate() {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        return day == Calendar.SUNDAY ? 7 : day - 1;
    }

    /** The time "HH:mm" of today, in epoch milliseconds (seconds set to 0). */
    public static long getTime4HHmm(String hhmm) {
        String[] parts = hhmm.trim().split(":");
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0].trim()));
        c.set(Calendar.MINUTE, Integer.parseInt(parts[1].trim()));
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    public static String calendarToString(Calendar calendar, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(calendar.getTime());
    }

    /** "yyyy-MM-dd HH:mm:ss" as a Calendar; an unreadable text gives null. */
    public static Calendar stringToCalendar(String text) {
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(new SimpleDateFormat(DATE_TIME, Locale.US).parse(text));
            return c;
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
