package com.tencent.qcloud.tuicore.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times as the chat shows them: message time dividers, list times, durations and self-destruct
 * periods.
 */
public class DateTimeUtil {
    private static final long MINUTE = 60;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    public static String getTimeFormatText(Date date) {
        return getTimeFormatText(date, true);
    }

    /**
     * Today gives "HH:mm". Earlier days give the date, this year without the year; with withTime the
     * time follows the date.
     */
    public static String getTimeFormatText(Date date, boolean withTime) {
        if (date == null) {
            return "";
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        String pattern;
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            pattern = "HH:mm";
        } else if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            pattern = withTime ? "MM-dd HH:mm" : "MM-dd";
        } else {
            pattern = withTime ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * "yyyy-MM" of the time (milliseconds), the heading of a month in media lists.
     */
    public static String getMonthYearByTimestamp(long timestamp) {
        return new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(new Date(timestamp));
    }

    /**
     * A voice length: "5", "1:05".
     */
    public static String formatSeconds(long seconds) {
        if (seconds < MINUTE) {
            return String.valueOf(seconds);
        }
        return String.format(Locale.ROOT, "%d:%02d", seconds / MINUTE, seconds % MINUTE);
    }

    /**
     * A video length: "00:05", "01:05", "1:01:05".
     */
    public static String formatSecondsTo00(long seconds) {
        if (seconds >= HOUR) {
            return String.format(Locale.ROOT, "%d:%02d:%02d", seconds / HOUR, seconds % HOUR / MINUTE, seconds % MINUTE);
        }
        return String.format(Locale.ROOT, "%02d:%02d", seconds / MINUTE, seconds % MINUTE);
    }

    /**
     * A self-destruct period in its largest whole unit: "30s", "5m", "2h", "1d" when compact, else
     * "30 s", "5 min", "2 h", "1 d". 0 means off and gives "".
     */
    public static String formatMessageSelfDestruct(long seconds, boolean compact) {
        if (seconds <= 0) {
            return "";
        }
        long value;
        String unit;
        if (seconds % DAY == 0) {
            value = seconds / DAY;
            unit = compact ? "d" : " d";
        } else if (seconds % HOUR == 0) {
            value = seconds / HOUR;
            unit = compact ? "h" : " h";
        } else if (seconds % MINUTE == 0) {
            value = seconds / MINUTE;
            unit = compact ? "m" : " min";
        } else {
            value = seconds;
            unit = compact ? "s" : " s";
        }
        return value + unit;
    }
}
