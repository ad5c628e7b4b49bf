// Stand-in for the maker's ru.calmebex.widget library: a table with one row per day of a date range,
// each item drawn in its day's row as a block placed by its start and finish, and the day's total.
package ru.calmebex.widget.timetable;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.ui.AbsolutePanel;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.Grid;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Widget;
import com.google.gwt.view.client.CellPreviewEvent;
import com.google.gwt.view.client.HasData;
import com.google.gwt.view.client.Range;
import com.google.gwt.view.client.RangeChangeEvent;
import com.google.gwt.view.client.RowCountChangeEvent;
import com.google.gwt.view.client.SelectionModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.calmebex.widget.geometry.Rectangle;
import ru.calmebex.widget.model.DateRange;
import ru.calmebex.widget.model.DayTime;
import ru.calmebex.widget.model.LocalDate;
import ru.calmebex.widget.util.DateUtil;

@SuppressWarnings("deprecation")
public class TimeTable<T> extends Composite implements HasData<T> {

    /**
     * A day is 24 * 60 / 2 = 720 px wide.
     */
    private static final int MINUTES_PER_PIXEL = 2;
    private static final int ROW_HEIGHT = 20;

    private final ProvidesTimeInterval<T> provider;
    private final Grid grid = new Grid(0, 3);
    private final Map<T, Widget> blocks = new HashMap<T, Widget>();
    private final List<T> items = new ArrayList<T>();
    private DateRange dateRange;
    private SelectionModel<? super T> selectionModel;
    private Range visibleRange = new Range(0, Integer.MAX_VALUE);
    private int rowCount;

    public TimeTable(ProvidesTimeInterval<T> provider) {
        this.provider = provider;
        initWidget(grid);
    }

    public void setDateRange(DateRange dateRange) {
        this.dateRange = dateRange;
        redraw();
    }

    /**
     * The place of the item's block relative to the table.
     */
    public Rectangle getItemRectangle(T item) {
        Widget block = blocks.get(item);
        return new Rectangle(block.getAbsoluteLeft() - getAbsoluteLeft(), block.getAbsoluteTop() - getAbsoluteTop(),
                block.getOffsetWidth());
    }

    private static int minutes(DayTime time) {
        return time.getHour() * 60 + time.getMinute();
    }

    private void redraw() {
        blocks.clear();
        if (dateRange == null) {
            return;
        }
        List<Date> days = new ArrayList<Date>();
        for (Date day = dateRange.getBegin(); !day.after(dateRange.getEnd()); day = DateUtil.addDays(day, 1)) {
            days.add(day);
        }
        grid.resize(days.size(), 3);
        Map<String, Integer> rowByDate = new HashMap<String, Integer>();
        for (int row = 0; row < days.size(); row++) {
            Date day = days.get(row);
            rowByDate.put(new LocalDate(DateUtil.getFullYear(day), day.getMonth() + 1, day.getDate()).toString(), row);
            AbsolutePanel line = new AbsolutePanel();
            line.setStyleName("timeTableDay");
            line.setPixelSize(24 * 60 / MINUTES_PER_PIXEL, ROW_HEIGHT);
            grid.setText(row, 0, String.valueOf(day.getDate()));
            grid.setWidget(row, 1, line);
        }
        long[] totals = new long[days.size()];
        for (final T item : items) {
            Integer row = rowByDate.get(provider.getDate(item).toString());
            if (row == null) {
                continue;
            }
            int start = minutes(provider.getStart(item));
            int finish = minutes(provider.getFinish(item));
            String notes = provider.getNotes(item);
            Label block = new Label(notes == null ? "" : notes);
            block.setStyleName(provider.getStyle(item));
            String tooltipText = provider.getTooltipText(item);
            if (tooltipText != null) {
                block.setTitle(tooltipText);
            }
            block.setPixelSize((finish - start) / MINUTES_PER_PIXEL, ROW_HEIGHT);
            block.addClickHandler(new ClickHandler() {
                @Override
                public void onClick(ClickEvent event) {
                    if (selectionModel != null) {
                        selectionModel.setSelected(item, true);
                    }
                }
            });
            ((AbsolutePanel) grid.getWidget(row, 1)).add(block, start / MINUTES_PER_PIXEL, 0);
            blocks.put(item, block);
            if (provider.sumaryUsed(item)) {
                totals[row] += finish - start;
            }
        }
        for (int row = 0; row < days.size(); row++) {
            grid.setText(row, 2, DateUtil.formatMinutes(totals[row]));
        }
    }

    @Override
    public void setRowData(int start, List<? extends T> values) {
        for (int i = 0; i < values.size(); i++) {
            if (start + i < items.size()) {
                items.set(start + i, values.get(i));
            } else {
                items.add(values.get(i));
            }
        }
        redraw();
    }

    @Override
    public void setRowCount(int count, boolean isExact) {
        rowCount = count;
        RowCountChangeEvent.fire(this, count, isExact);
        // Only dropped items change the drawing; new ones arrive, and are drawn, through setRowData.
        if (items.size() > count) {
            items.subList(count, items.size()).clear();
            redraw();
        }
    }

    @Override
    public void setRowCount(int count) {
        setRowCount(count, true);
    }

    @Override
    public int getRowCount() {
        return rowCount;
    }

    @Override
    public boolean isRowCountExact() {
        // This stub always reports an exact count and drops the isExact flag given to setRowCount,
        // whereas HasData's isRowCountExact reports whether the count last set was exact.
        return true;
    }

    @Override
    public Range getVisibleRange() {
        return visibleRange;
    }

    @Override
    public void setVisibleRange(int start, int length) {
        setVisibleRange(new Range(start, length));
    }

    @Override
    public void setVisibleRange(Range range) {
        visibleRange = range;
        RangeChangeEvent.fire(this, range);
    }

    @Override
    public void setVisibleRangeAndClearData(Range range, boolean forceRangeChangeEvent) {
        // forceRangeChangeEvent is ignored in this stub: setVisibleRange always fires a range
        // change event. Under HasData, a false flag fires one only when the range changes.
        items.clear();
        setVisibleRange(range);
    }

    @Override
    public HandlerRegistration addRangeChangeHandler(RangeChangeEvent.Handler handler) {
        return addHandler(handler, RangeChangeEvent.getType());
    }

    @Override
    public HandlerRegistration addRowCountChangeHandler(RowCountChangeEvent.Handler handler) {
        return addHandler(handler, RowCountChangeEvent.getType());
    }

    @Override
    public HandlerRegistration addCellPreviewHandler(CellPreviewEvent.Handler<T> handler) {
        return addHandler(handler, CellPreviewEvent.getType());
    }

    @Override
    public SelectionModel<? super T> getSelectionModel() {
        return selectionModel;
    }

    @Override
    public void setSelectionModel(SelectionModel<? super T> selectionModel) {
        this.selectionModel = selectionModel;
    }

    @Override
    public T getVisibleItem(int indexOnPage) {
        return items.get(indexOnPage);
    }

    @Override
    public int getVisibleItemCount() {
        return items.size();
    }

    @Override
    public Iterable<T> getVisibleItems() {
        return items;
    }
}
