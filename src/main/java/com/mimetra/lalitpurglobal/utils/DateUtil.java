package com.mimetra.lalitpurglobal.utils;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /** The date-time format of the dates the server sends. */
    public static final String serverDateFormat = "yyyy-MM-dd'T'HH:mm:ss";
    public static final String YYYY_MM_DD = "yyyy-MM-dd";

    /**
     * Reads the date in one pattern and takes it to the other, so what the second pattern leaves
     * out (the time of day for YYYY_MM_DD) is dropped. Gives null when the date does not match.
     */
    public static Date formatStringDateToDate(String date, String fromPattern, String toPattern) {
        SimpleDateFormat to = new SimpleDateFormat(toPattern, Locale.US);
        try {
            return to.parse(to.format(new SimpleDateFormat(fromPattern, Locale.US).parse(date)));
        } catch (ParseException e) {
            Log.e("DateUtil", "formatStringDateToDate: " + date, e);
            return null;
        }
    }

    /** The value of a Calendar field (Calendar.MONTH is 0-based) of the date. */
    public static int getParameterFromDate(int calendarField, Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(calendarField);
    }
}
