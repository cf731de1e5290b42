package com.zennevex.shikamaru.presentation.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Day strings and day comparison.
 */
public class DateUtils {

    /**
     * A day as eight digits, e.g. "19880101". Shared: use it on the main thread only.
     */
    public static final SimpleDateFormat year2day = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);

    private DateUtils() {
    }

    /**
     * The date the text gives in the format, or null when the text is null or does not match it.
     */
    public static Date getDateFromFormat(SimpleDateFormat format, String text) {
        if (format == null || text == null) {
            return null;
        }
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * True when both dates fall on the same calendar day (local time); false when either is null.
     */
    public static boolean isSameDay(Date first, Date second) {
        if (first == null || second == null) {
            return false;
        }
        Calendar a = Calendar.getInstance();
        a.setTime(first);
        Calendar b = Calendar.getInstance();
        b.setTime(second);
        return a.get(Calendar.ERA) == b.get(Calendar.ERA)
                && a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
