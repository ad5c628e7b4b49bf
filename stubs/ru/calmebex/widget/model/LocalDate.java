// Stand-in for the maker's ru.calmebex.widget library: a calendar date without a time of day.
package ru.calmebex.widget.model;

import java.io.Serializable;
import java.util.Date;

public class LocalDate implements Serializable {

    private static final long serialVersionUID = 1L;

    private int year;
    private int month;
    private int day;

    /**
     * The month runs from 1 to 12.
     */
    public LocalDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @SuppressWarnings("deprecation")
    public Date asJavaDate() {
        return new Date(year - 1900, month - 1, day);
    }

    /**
     * The ISO form, for example 2026-12-03.
     */
    @Override
    public String toString() {
        return year + "-" + (month < 10 ? "0" : "") + month + "-" + (day < 10 ? "0" : "") + day;
    }
}
