/*
 * Builds a demo screen that shows one employee's sample time intervals for a chosen month in a
 * TimeTable widget, and pops up details when an interval is selected. The constructor wires the
 * table to a list data provider and a single-selection model, binds the UiBinder template, fills
 * the employee, month and year list boxes, and then loads data. Every control handler leads into
 * reloadTimeTable. That method reads year, month and employee from the list boxes, sets the
 * table's date range, and replaces the provider's list with that employee's hard-coded intervals.
 * The list boxes are the only state the handlers share, so they must hold parseable values before
 * any reload.
 */
package ru.calmebex.timetabledemo.ui.gwt.client;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ChangeEvent;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.i18n.client.LocaleInfo;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.uibinder.client.UiHandler;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.DecoratorPanel;
import com.google.gwt.user.client.ui.Widget;
import com.google.gwt.view.client.ListDataProvider;
import com.google.gwt.view.client.SelectionChangeEvent;
import com.google.gwt.view.client.SelectionModel;
import com.google.gwt.view.client.SingleSelectionModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ru.calmebex.timetabledemo.ui.gwt.client.widget.listbox.SmartListBox;
import ru.calmebex.timetabledemo.ui.gwt.shared.DayTimeInterval;
import ru.calmebex.timetabledemo.ui.gwt.shared.TimeIntervalType;
import ru.calmebex.widget.geometry.Rectangle;
import ru.calmebex.widget.model.DateRange;
import ru.calmebex.widget.model.DayTime;
import ru.calmebex.widget.model.LocalDate;
import ru.calmebex.widget.timetable.TimeTable;
import ru.calmebex.widget.util.DateUtil;

public class TimeTableDemoSandbox extends Composite {

    /**
     * The begin date uses the deprecated Date constructor, which takes years since 1900 and a
     * zero-based month. The end is one month past begin, stepped back one day. For year 2024 and
     * month 2, begin is new Date(124, 1, 1), which is 1 February 2024.
     */
    public static DateRange fromMonthYear(int year, int month) {
        Date begin = new Date(year - 1900, month - 1, 1);
        Date end = DateUtil.addMonths(begin, 1);
        end = DateUtil.addDays(end, -1);
        return new DateRange(begin, end);
    }

    /**
     * Listens to the shared selection model and casts it to SingleSelectionModel; the cast holds
     * because the field is created as one.
     */
    public class TimeIntervalSelectionChangeHandler implements SelectionChangeEvent.Handler {
        @Override
        public void onSelectionChange(SelectionChangeEvent event) {
            DayTimeInterval selected = ((SingleSelectionModel<DayTimeInterval>) selectionModelTimeInterval).getSelectedObject();
            // Deselection also fires this event and leaves no selected object, so no popup is
            // shown then.
            if (selected == null) {
                return;
            }
            Rectangle selectedRect = timeTable.getItemRectangle(selected);
            // The popup is placed 70 past the selected item's right edge and 46 below its top; the
            // remaining arguments are passed as they stand.
            popupTimeIntervalInfo.show(selected, timeTable, selectedRect.getLeft() + selectedRect.getWidth() + 70, selectedRect.getTop() + 46, 300, 10000, "timeTableLegend");
        }
    }
    private final TimeIntervalInfoPopupPanel popupTimeIntervalInfo = new TimeIntervalInfoPopupPanel();

    interface TimeTableDemoSandboxUIBinder extends UiBinder<Widget, TimeTableDemoSandbox> {
    }

    public static final int MAX_YEAR = 2029;
    public static final int MIN_YEAR = 2013;

    /**
     * Holds the current locale's full standalone month names in calendar order; setupParams gives
     * the entry at index i the value i + 1.
     */
    public static final String[] MONTH_NAMES = LocaleInfo.getCurrentLocale().getDateTimeFormatInfo().monthsFullStandalone();
    public static TimeTableDemoSandboxUIBinder uiBinder = GWT.create(TimeTableDemoSandboxUIBinder.class);

    /**
     * Builds one interval on a single date from whole hours, so the minutes are always zero.
     */
    private static DayTimeInterval makeTI(int year, int month, int day, int startHour, int endHour, TimeIntervalType type, int uid) {
        DayTimeInterval result = new DayTimeInterval();
        result.setDate(new LocalDate(year, month, day));
        result.setBegin(new DayTime(startHour, 0));
        result.setEnd(new DayTime(endHour, 0));
        result.setType(type);
        result.setUid(uid);
        return result;
    }

    /**
     * Holds the sample data for employee value "1": two operating intervals, 8 to 12 and 13 to 17,
     * on one day, with uids 0 and 1.
     */
    private static List<DayTimeInterval> getOneListTI(int year, int month) {
        List<DayTimeInterval> result = new ArrayList<DayTimeInterval>();
        result.add(makeTI(year, month, month, 8, 12, TimeIntervalType.TIT_OPERATING, 0));
        result.add(makeTI(year, month, month, 13, 17, TimeIntervalType.TIT_OPERATING, 1));
        return result;
    }

    /**
     * Holds the sample data for employee value "2": business trips on two consecutive days,
     * vacation on the next day, and operating shifts 7 to 11 and 15 to 19 three days after that.
     * The uids run 0 to 7 in list order, and the day numbers are derived from the month argument.
     */
    private static List<DayTimeInterval> getTwoListTI(int year, int month) {
        List<DayTimeInterval> result = new ArrayList<DayTimeInterval>();
        result.add(makeTI(year, month, month, 8, 12, TimeIntervalType.TIT_BUSINESSTRIP, 0));
        result.add(makeTI(year, month, month, 13, 17, TimeIntervalType.TIT_BUSINESSTRIP, 1));
        result.add(makeTI(year, month, month + 1, 8, 12, TimeIntervalType.TIT_BUSINESSTRIP, 2));
        result.add(makeTI(year, month, month + 1, 13, 17, TimeIntervalType.TIT_BUSINESSTRIP, 3));
        result.add(makeTI(year, month, month + 2, 8, 12, TimeIntervalType.TIT_VACATION, 4));
        result.add(makeTI(year, month, month + 2, 13, 17, TimeIntervalType.TIT_VACATION, 5));
        result.add(makeTI(year, month, month + 5, 7, 11, TimeIntervalType.TIT_OPERATING, 6));
        result.add(makeTI(year, month, month + 5, 15, 19, TimeIntervalType.TIT_OPERATING, 7));
        return result;
    }

    /**
     * Holds the sample data for employee value "3": remote work on days 1 to 5 of the month,
     * morning and afternoon each day, with uids 0 to 9.
     */
    private static List<DayTimeInterval> getThreeListTI(int year, int month) {
        List<DayTimeInterval> result = new ArrayList<DayTimeInterval>();
        result.add(makeTI(year, month, 1, 8, 12, TimeIntervalType.TIT_REMOTE_WORK, 0));
        result.add(makeTI(year, month, 1, 13, 17, TimeIntervalType.TIT_REMOTE_WORK, 1));
        result.add(makeTI(year, month, 2, 8, 12, TimeIntervalType.TIT_REMOTE_WORK, 2));
        result.add(makeTI(year, month, 2, 13, 17, TimeIntervalType.TIT_REMOTE_WORK, 3));
        result.add(makeTI(year, month, 3, 8, 12, TimeIntervalType.TIT_REMOTE_WORK, 4));
        result.add(makeTI(year, month, 3, 13, 17, TimeIntervalType.TIT_REMOTE_WORK, 5));
        result.add(makeTI(year, month, 4, 8, 12, TimeIntervalType.TIT_REMOTE_WORK, 6));
        result.add(makeTI(year, month, 4, 13, 17, TimeIntervalType.TIT_REMOTE_WORK, 7));
        result.add(makeTI(year, month, 5, 8, 12, TimeIntervalType.TIT_REMOTE_WORK, 8));
        result.add(makeTI(year, month, 5, 13, 17, TimeIntervalType.TIT_REMOTE_WORK, 9));
        return result;
    }

    /**
     * Feeds the table; reloadTimeTable replaces its whole list on each reload.
     */
    private final ListDataProvider<DayTimeInterval> timeIntervalDataProvider = new ListDataProvider<DayTimeInterval>();

    /**
     * Marked as provided rather than created by UiBinder, so the constructor must assign it before
     * calling createAndBindUi.
     */
    @UiField(provided = true)
    TimeTable<DayTimeInterval> timeTable;

    @UiField
    DecoratorPanel timeTablePanel;

    @UiField
    SmartListBox cbEmployee;

    @UiField
    SmartListBox cbMonth;

    @UiField
    SmartListBox cbYear;

    /**
     * Shared by the table and the selection handler; selecting another interval replaces the
     * previous selection.
     */
    private final SelectionModel<DayTimeInterval> selectionModelTimeInterval = new SingleSelectionModel<DayTimeInterval>();

    /**
     * Month values run from 1 to 12 in the locale's name order, and years run from MIN_YEAR to
     * MAX_YEAR. Both default to today. Date.getMonth is zero-based, hence the + 1: March gives 2,
     * which is stored as "3".
     */
    private void setupParams() {
        final Date now = new Date();
        int i = 1;
        for (String monthName : MONTH_NAMES) {
            cbMonth.addItem(monthName, String.valueOf(i++));
        }

        for (int currYear = MIN_YEAR; currYear <= MAX_YEAR; currYear++) {
            cbYear.addItem(String.valueOf(currYear), String.valueOf(currYear));
        }

        cbYear.setValue(String.valueOf(DateUtil.getFullYear(now)));
        cbMonth.setValue(String.valueOf(now.getMonth() + 1));

        cbEmployee.addItem("[1] Иванов Иван", "1");
        cbEmployee.addItem("[2] Петров Пётр", "2");
        cbEmployee.addItem("[3] Сидоров Сидор", "3");
    }

    /**
     * Order matters here. The table must exist before binding, the panel stays hidden until the
     * first load finishes, and setupParams fills the list boxes before reloadTimeTable parses
     * their values.
     */
    public TimeTableDemoSandbox() {
        timeTable = new TimeTable<DayTimeInterval>(new ProvidesTimeIntervalImpl());
        timeTable.setSelectionModel(selectionModelTimeInterval);
        timeIntervalDataProvider.addDataDisplay(timeTable);

        // Show interval details when the user selects one.
        selectionModelTimeInterval.addSelectionChangeHandler(new TimeIntervalSelectionChangeHandler());

        initWidget(uiBinder.createAndBindUi(this));
        timeTablePanel.setVisible(false);
        setupParams();
        reloadTimeTable();
    }

    /**
     * Year and month are parsed from the list box values, so an empty or non-numeric value throws
     * NumberFormatException. An employee value other than "1", "2" or "3" leaves the provider's
     * list unchanged, even though the date range still changes.
     */
    private void reloadTimeTable() {
        timeTable.setDateRange(fromMonthYear(Integer.parseInt(cbYear.getValue()), Integer.parseInt(cbMonth.getValue())));
        switch (cbEmployee.getValue()) {
            case "1":
                timeIntervalDataProvider.setList(getOneListTI(Integer.parseInt(cbYear.getValue()), Integer.parseInt(cbMonth.getValue())));
                break;
            case "2":
                timeIntervalDataProvider.setList(getTwoListTI(Integer.parseInt(cbYear.getValue()), Integer.parseInt(cbMonth.getValue())));
                break;
            case "3":
                timeIntervalDataProvider.setList(getThreeListTI(Integer.parseInt(cbYear.getValue()), Integer.parseInt(cbMonth.getValue())));
                break;
        }
        timeTablePanel.setVisible(true);
    }

    @UiHandler("btnPrevMonth")
    public void onBtnPrevMonthClick(ClickEvent event) {
        // Steps one month back, wrapping January to December of the previous year; for example,
        // month 1 of 2020 becomes month 12 of 2019. At January of MIN_YEAR nothing changes, but
        // the table still reloads.
        int currMonth = Integer.parseInt(cbMonth.getValue());
        int currYear = Integer.parseInt(cbYear.getValue());
        if ((currMonth == 1) && (currYear > MIN_YEAR)) {
            cbYear.setValue(String.valueOf(currYear - 1));
            cbMonth.setValue("12");
        } else if (currMonth > 1) {
            cbMonth.setValue(String.valueOf(currMonth - 1));
        }
        reloadTimeTable();
    }

    @UiHandler("btnNextMonth")
    public void onBtnNextMonthClick(ClickEvent event) {
        // Mirrors the previous-month handler: December wraps to January of the next year, and
        // December of MAX_YEAR stays put.
        int currMonth = Integer.parseInt(cbMonth.getValue());
        int currYear = Integer.parseInt(cbYear.getValue());
        if ((currMonth == 12) && (currYear < MAX_YEAR)) {
            cbYear.setValue(String.valueOf(currYear + 1));
            cbMonth.setValue("1");
        } else if (currMonth < 12) {
            cbMonth.setValue(String.valueOf(currMonth + 1));
        }
        reloadTimeTable();
    }

    @UiHandler("btnCurrMonth")
    public void onBtnCurrMonthClick(ClickEvent event) {
        // Jumps to today's month; getMonth is zero-based, hence the + 1.
        Date now = new Date();
        cbYear.setValue(String.valueOf(DateUtil.getFullYear(now)));
        cbMonth.setValue(String.valueOf(now.getMonth() + 1));
        reloadTimeTable();
    }

    @UiHandler("cbEmployee")
    public void onEmployeeChange(ChangeEvent event) {
        // Each list box change reloads using all three current values.
        reloadTimeTable();
    }

    @UiHandler("cbYear")
    public void onYearChange(ChangeEvent event) {
        reloadTimeTable();
    }

    @UiHandler("cbMonth")
    public void onMonthChange(ChangeEvent event) {
        reloadTimeTable();
    }
}
