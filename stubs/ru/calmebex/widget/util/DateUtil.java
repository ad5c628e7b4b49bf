// Stand-in for the maker's ru.calmebex.widget library: date arithmetic that GWT can translate.
package ru.calmebex.widget.util;

import java.util.Date;

@SuppressWarnings("deprecation")
public class DateUtil {

    /**
     * Date normalises an overflowing month, so December plus one gives January of the next year.
     */
    public static Date addMonths(Date date, int months) {
        Date result = new Date(date.getTime());
        result.setMonth(result.getMonth() + months);
        return result;
    }

    public static Date addDays(Date date, int days) {
        Date result = new Date(date.getTime());
        result.setDate(result.getDate() + days);
        return result;
    }

    public static int getFullYear(Date date) {
        return date.getYear() + 1900;
    }

    /**
     * Hours and two-digit minutes, so 510 gives 8:30 and -510 gives -8:30.
     */
    public static String formatMinutes(long minutes) {
        long abs = Math.abs(minutes);
        long rest = abs % 60;
        return (minutes < 0 ? "-" : "") + abs / 60 + ":" + (rest < 10 ? "0" : "") + rest;
    }
}
