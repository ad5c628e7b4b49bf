// Stand-in for the maker's ru.calmebex.widget library: a time of day in hours and minutes.
package ru.calmebex.widget.model;

import java.io.Serializable;

public class DayTime implements Serializable {

    private static final long serialVersionUID = 1L;

    private int hour;
    private int minute;

    public DayTime(int hour) {
        this(hour, 0);
    }

    public DayTime(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    /**
     * Two-digit hours and minutes, for example 08:00.
     */
    @Override
    public String toString() {
        return (hour < 10 ? "0" : "") + hour + ":" + (minute < 10 ? "0" : "") + minute;
    }
}
