/*
 * Adapts DayTimeInterval items to the timetable widget's ProvidesTimeInterval contract. The id,
 * date, start and end come straight from the item's getters. The style name, and whether an item
 * counts toward the summary, are derived from its type.
 */
package ru.calmebex.timetabledemo.ui.gwt.client;

import ru.calmebex.timetabledemo.ui.gwt.shared.DayTimeInterval;
import ru.calmebex.widget.model.DayTime;
import ru.calmebex.widget.model.LocalDate;
import ru.calmebex.widget.timetable.ProvidesTimeInterval;

public class ProvidesTimeIntervalImpl implements ProvidesTimeInterval<DayTimeInterval> {

    @Override
    public int getUID(DayTimeInterval item) {
        return item.getUid();
    }

    @Override
    public LocalDate getDate(DayTimeInterval item) {
        return item.getDate();
    }

    @Override
    public DayTime getStart(DayTimeInterval item) {
        return item.getBegin();
    }

    @Override
    public DayTime getFinish(DayTimeInterval item) {
        return item.getEnd();
    }

    @Override
    public String getStyle(DayTimeInterval item) {
        // Each known type maps to one colour name; TIT_ERROR and any other value fall back to red.
        switch(item.getType()) {
            case TIT_OPERATING:
                return "blue";
            case TIT_REMOTE_WORK:
                return "yellow";
            case TIT_VACATION:
                return "green";
            case TIT_HOSPITAL:
                return "orange";
            case TIT_BUSINESSTRIP:
                return "purple";
            case TIT_CURRENT:
                return "grey";
            case TIT_OWN_EXPENSE:
                return "lime";
            case TIT_ERROR:
                return "red";
            default:
                return "red";
        }
    }

    /**
     * No item carries notes or tooltip text; both getters return null.
     */
    @Override
    public String getNotes(DayTimeInterval item) {
        return null;
    }

    @Override
    public String getTooltipText(DayTimeInterval item) {
        return null;
    }

    @Override
    public boolean sumaryUsed(DayTimeInterval item) {
        // Only TIT_OWN_EXPENSE intervals are left out of the summary.
        switch(item.getType()) {
            case TIT_OWN_EXPENSE:
                return false;
            default:
                return true;
        }
        
    }

}
