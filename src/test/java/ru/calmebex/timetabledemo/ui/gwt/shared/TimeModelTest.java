/*
 * Checks the shared time model. It covers the mapping between TimeLogType and TimeIntervalType in
 * both directions and code lookups at their bounds. It also covers the pairing of start and finish
 * log types and how DayTimeInterval prints when parts are missing.
 */
package ru.calmebex.timetabledemo.ui.gwt.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import ru.calmebex.widget.model.DayTime;
import ru.calmebex.widget.model.LocalDate;

public class TimeModelTest {

    @Test
    public void logKindsMapToIntervalTypesAndBack() {
        for (TimeIntervalType type : TimeIntervalType.values()) {
            for (TimeLogType logType : TimeIntervalType.logTypes(type)) {
                // Every log type listed for an interval type must map back to that type, so the
                // two lookups agree.
                assertEquals(type, TimeIntervalType.forLogType(logType));
            }
        }
        assertEquals(Arrays.asList(TimeLogType.TLT_VACATION_START, TimeLogType.TLT_VACATION_FINISH),
                TimeIntervalType.logTypes(TimeIntervalType.TIT_VACATION));
        // Current and error intervals come from no log type, so their lists are empty.
        assertEquals(Collections.emptyList(), TimeIntervalType.logTypes(TimeIntervalType.TIT_CURRENT));
        assertEquals(Collections.emptyList(), TimeIntervalType.logTypes(TimeIntervalType.TIT_ERROR));
    }

    @Test
    public void codesLookUpTheirConstantsAndUnknownCodesNothing() {
        assertEquals(TimeIntervalType.TIT_REMOTE_WORK, TimeIntervalType.forValue(5));
        // Interval codes run 0 to 7, so 8 gives null, while maxValue gives 8, the number of codes,
        // not the highest one.
        assertNull(TimeIntervalType.forValue(8));
        assertEquals(Integer.valueOf(8), TimeIntervalType.maxValue());
        assertEquals(TimeLogType.TLT_OWN_EXPENSE_FINISH, TimeLogType.forValue(11));
        assertNull(TimeLogType.forValue(-1));
        // Log types follow the same rule: 11 is a code and maxValue gives 12.
        assertEquals(Integer.valueOf(12), TimeLogType.maxValue());
    }

    @Test
    public void startsPairWithTheirFinishes() {
        int starts = 0;
        for (TimeLogType logType : TimeLogType.values()) {
            if (logType.isStart()) {
                starts++;
                // Each start's finishFor is a finish whose startFor leads back to the start, and
                // startFor on a start gives the start itself.
                assertFalse(logType.finishFor().isStart());
                assertEquals(logType, logType.finishFor().startFor());
                assertEquals(logType, logType.startFor());
            } else {
                // A log type that is not a start is its own finish.
                assertEquals(logType, logType.finishFor());
            }
        }
        assertEquals(6, starts);
        // Remote work pairs its in and out types the same way as the start and finish types.
        assertEquals(TimeLogType.TLT_REMOTEWORK_OUT, TimeLogType.TLT_REMOTEWORK_IN.finishFor());
    }

    @Test
    public void textLeavesOutMissingParts() {
        DayTimeInterval interval = new DayTimeInterval(3, new LocalDate(2026, 12, 3), 8, 12, TimeIntervalType.TIT_OPERATING);
        // Date and times print zero-padded, and the type's constant name comes last.
        assertEquals("2026-12-03 08:00-12:00 TIT_OPERATING", interval.toString());
        interval.setEnd(null);
        interval.setType(null);
        // A null end or type drops that part together with its separator.
        assertEquals("2026-12-03 08:00", interval.toString());
        assertEquals("", new DayTimeInterval().toString());
        interval.setDate(null);
        interval.setEnd(new DayTime(17, 30));
        // With no date, the text starts with the space that would follow it.
        assertEquals(" 08:00-17:30", interval.toString());
    }
}
