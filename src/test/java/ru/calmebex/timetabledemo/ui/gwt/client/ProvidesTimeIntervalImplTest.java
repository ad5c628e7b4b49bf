/*
 * Gives ProvidesTimeIntervalImpl an interval of every TimeIntervalType and checks the CSS class it
 * returns for it. It also checks whether that interval counts in the day's total.
 */
package ru.calmebex.timetabledemo.ui.gwt.client;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import ru.calmebex.timetabledemo.ui.gwt.shared.DayTimeInterval;
import ru.calmebex.timetabledemo.ui.gwt.shared.TimeIntervalType;

public class ProvidesTimeIntervalImplTest {

    @Test
    public void eachTypeHasItsColourAndOnlyOwnExpenseLeavesTheTotal() {
        // Indexed by getValue, so the codes run 0 to 7 in this order. For example, the type with
        // code 2 must get orange.
        String[] styles = {"blue", "green", "orange", "purple", "grey", "yellow", "lime", "red"};
        ProvidesTimeIntervalImpl provider = new ProvidesTimeIntervalImpl();
        for (TimeIntervalType type : TimeIntervalType.values()) {
            DayTimeInterval interval = new DayTimeInterval(0, null, 8, 12, type);
            assertEquals(styles[type.getValue()], provider.getStyle(interval));
            // Only own expense is left out of the total; every other type counts, current and
            // error included.
            assertEquals(type != TimeIntervalType.TIT_OWN_EXPENSE, provider.sumaryUsed(interval));
        }
    }
}
