package com.pelvalix.wlkt.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import fcr.Utils;

/**
 * Date helpers. The server writes its times as "yyyy-MM-dd'T'HH:mm:ss[.SSS]" (fcr.Utils); screens
 * show them in the display patterns below.
 */
public class DateUtils {
    public static final String DEFAULT_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    public static final String DEADLINE_FORMAT = DEFAULT_FORMAT;
    public static final String SOURCE_PATTERN = DEFAULT_FORMAT;
    public static final String SOURCE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String DISPLAY_FORMAT = "yyyy-MM-dd HH:mm";
    public static final String DISPLAY_PATTERN = DISPLAY_FORMAT;
    public static final String TARGET_FORMAT = DISPLAY_FORMAT;
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String FORMAT_PATTERN = DATE_FORMAT;

    /**
     * A server time, or one in SOURCE_FORMAT.
     */
    public static Date parseDate(String text) throws ParseException {
        return Utils.DateFromString(text.replace(' ', 'T'));
    }

    public static Date parseDate(String text, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
    }

    public static long parseToMillis(String text, String pattern) throws ParseException {
        return parseDate(text, pattern).getTime();
    }

    /**
     * Milliseconds of a server time, 0 when it can't be read.
     */
    public static long toTimestamp(String text) {
        try {
            return parseDate(text).getTime();
        } catch (Exception e) {
            return 0L;
        }
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * As the server writes it.
     */
    public static String formatDate(long millis) {
        return Utils.DateToString(new Date(millis));
    }

    /**
     * A server time rewritten the way the server reads it; unchanged when it can't be read.
     */
    public static String formatDate(String text) {
        try {
            return Utils.DateToString(parseDate(text));
        } catch (Exception e) {
            return text;
        }
    }

    /**
     * A server time for the screen; unchanged when it can't be read.
     */
    public static String formatTime(String text) {
        try {
            return formatDate(parseDate(text), DISPLAY_FORMAT);
        } catch (Exception e) {
            return text;
        }
    }

    public static String convertDateFormat(String text, String pattern) throws ParseException {
        return formatDate(parseDate(text), pattern);
    }

    /**
     * Seconds as "mm:ss", or "h:mm:ss" from an hour on.
     */
    public static String formatDuration(int seconds) {
        if (seconds >= 3600) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * The start of the sync window that ends at the given server time: one month before it. An
     * empty or unreadable time gives "" (no bound).
     */
    public static String getEarlierTime(String text) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parseDate(text));
            calendar.add(Calendar.MONTH, -1);
            return Utils.DateToString(calendar.getTime());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Midnight that starts the day of the given time, or with end, midnight that ends today (a sync
     * window reaching from the given time up to what changed since).
     */
    public static long getDayBoundary(long millis, boolean end) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(end ? Math.max(millis, System.currentTimeMillis()) : millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (end) {
            calendar.add(Calendar.DATE, 1);
        }
        return calendar.getTimeInMillis();
    }
}
