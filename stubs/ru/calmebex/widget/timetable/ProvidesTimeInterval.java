// Stand-in for the maker's ru.calmebex.widget library: what TimeTable reads from each item.
package ru.calmebex.widget.timetable;

import ru.calmebex.widget.model.DayTime;
import ru.calmebex.widget.model.LocalDate;

public interface ProvidesTimeInterval<T> {

    int getUID(T item);

    LocalDate getDate(T item);

    DayTime getStart(T item);

    DayTime getFinish(T item);

    /**
     * The CSS class of the item's block.
     */
    String getStyle(T item);

    /**
     * Text shown inside the block, or null.
     */
    String getNotes(T item);

    /**
     * Text shown when the pointer rests on the block, or null.
     */
    String getTooltipText(T item);

    /**
     * Whether the item's length counts in its day's total.
     */
    boolean sumaryUsed(T item);
}
