// Stand-in for the maker's ru.calmebex.widget library: the days from begin to end, both included.
package ru.calmebex.widget.model;

import java.util.Date;

public class DateRange {

    private final Date begin;
    private final Date end;

    public DateRange(Date begin, Date end) {
        this.begin = begin;
        this.end = end;
    }

    public Date getBegin() {
        return begin;
    }

    public Date getEnd() {
        return end;
    }
}
