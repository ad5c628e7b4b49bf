/*
 * Holds one time interval on a single date: an identifier, the date, begin and end times of day,
 * and the interval type. It is a plain Serializable bean with no validation, so null fields or a
 * begin after the end are accepted as given.
 */
package ru.calmebex.timetabledemo.ui.gwt.shared;

import java.io.Serializable;

import ru.calmebex.widget.model.DayTime;
import ru.calmebex.widget.model.LocalDate;

public class DayTimeInterval implements Serializable {

    private static final long serialVersionUID = 1L;

    private int uid;
    private LocalDate date;
    private DayTime begin;
    private DayTime end;
    private TimeIntervalType type;

    public TimeIntervalType getType() {
        return type;
    }

    public void setType(TimeIntervalType type) {
        this.type = type;
    }

    public DayTimeInterval() {
    }

    public DayTimeInterval(int uid, LocalDate date, DayTime begin, DayTime end, TimeIntervalType type) {
        this.uid = uid;
        this.date = date;
        this.begin = begin;
        this.end = end;
        this.type = type;
    }

    /**
     * Builds begin and end from whole hours through DayTime's one-argument constructor.
     */
    public DayTimeInterval(int uid, LocalDate date, int beginHour, int endHour, TimeIntervalType type) {
        this.uid = uid;
        this.date = date;
        this.begin = new DayTime(beginHour);
        this.end = new DayTime(endHour);
        this.type = type;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public LocalDate getDate() {
        return date;
    }

    public void setDate(LocalDate date) {
        this.date = date;
    }

    public DayTime getBegin() {
        return begin;
    }

    public void setBegin(DayTime begin) {
        this.begin = begin;
    }

    public DayTime getEnd() {
        return end;
    }

    public void setEnd(DayTime end) {
        this.end = end;
    }

    @Override
    public String toString() {
        // Joins date, begin, end and type, skipping any null part along with its separator. For
        // example, with no date the text starts with a space, and the type prints as its constant
        // name, such as TIT_OPERATING.
        String result = "";
        result += ((date != null) ? date.toString() : "");
        result += ((begin != null) ? (" " + begin.toString()) : "");
        result += ((end != null) ? ("-" + end.toString()) : "");
        result += ((type != null) ? (" " + type.toString()) : "");
        return result;
    }
}
