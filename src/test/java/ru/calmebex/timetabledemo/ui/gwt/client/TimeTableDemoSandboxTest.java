/*
 * GWTTestCase tests run the App module: each loads the entry point, takes the sandbox from the
 * root layout panel, and drives its employee, month and year lists and its month buttons. A list
 * choice sets the value and then fires a native change event, so the sandbox's change handlers
 * reload the table as they would for a user. The expected interval counts, 2 for employee 1 and 10
 * for employee 3, rest on the data the app loads. The popup test builds TimeIntervalInfoPopupPanel
 * directly with an interval that has no end.
 */
package ru.calmebex.timetabledemo.ui.gwt.client;

import com.google.gwt.dom.client.Document;
import com.google.gwt.event.dom.client.DomEvent;
import com.google.gwt.junit.client.GWTTestCase;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.ui.RootLayoutPanel;
import com.google.gwt.user.client.ui.RootPanel;

import java.util.Date;

import ru.calmebex.timetabledemo.ui.gwt.client.widget.listbox.SmartListBox;
import ru.calmebex.timetabledemo.ui.gwt.shared.DayTimeInterval;
import ru.calmebex.timetabledemo.ui.gwt.shared.TimeIntervalType;
import ru.calmebex.widget.model.DayTime;
import ru.calmebex.widget.model.LocalDate;

@SuppressWarnings("deprecation")
public class TimeTableDemoSandboxTest extends GWTTestCase {

    @Override
    public String getModuleName() {
        // Names the GWT module whose entry point and classes these tests run in.
        return "ru.calmebex.timetabledemo.ui.gwt.App";
    }

    private static TimeTableDemoSandbox openSandbox() {
        new ApplicationEntryPoint().onModuleLoad();
        RootLayoutPanel root = RootLayoutPanel.get();
        // The test relies on onModuleLoad adding the sandbox last, so taking the last widget picks
        // this call's sandbox even when earlier widgets remain.
        return (TimeTableDemoSandbox) root.getWidget(root.getWidgetCount() - 1);
    }

    private static void choose(SmartListBox list, String value) {
        list.setValue(value);
        // SmartListBox.setValue fires nothing, so a native change event is dispatched to run the
        // handlers that react to a choice.
        DomEvent.fireNativeEvent(Document.get().createChangeEvent(), list);
    }

    private static void assertShows(TimeTableDemoSandbox sandbox, String year, String month) {
        assertEquals(year, sandbox.cbYear.getValue());
        assertEquals(month, sandbox.cbMonth.getValue());
    }

    public void testOpensOnTheCurrentMonthOfEmployeeOne() {
        Date now = new Date();
        TimeTableDemoSandbox sandbox = openSandbox();
        assertEquals(3, sandbox.cbEmployee.getItemCount());
        assertEquals(12, sandbox.cbMonth.getItemCount());
        // The year list holds 17 years, 2013 to 2029, which the month-button test uses as the ends
        // of the list.
        assertEquals(17, sandbox.cbYear.getItemCount());
        assertEquals("1", sandbox.cbEmployee.getValue());
        // Date counts years from 1900 and months from 0, while the lists hold full years and
        // months 1 to 12.
        assertShows(sandbox, String.valueOf(now.getYear() + 1900), String.valueOf(now.getMonth() + 1));
        assertEquals(2, sandbox.timeTable.getVisibleItemCount());
        assertTrue(sandbox.timeTablePanel.isVisible());
        assertTrue(sandbox.timeTable.getElement().getInnerText().contains("8:00"));
    }

    public void testChoosingEmployeeThreeShowsItsIntervals() {
        TimeTableDemoSandbox sandbox = openSandbox();
        choose(sandbox.cbEmployee, "3");
        assertEquals(10, sandbox.timeTable.getVisibleItemCount());
    }

    public void testMonthButtonsStepAcrossYearEndsWithinTheYearList() {
        TimeTableDemoSandbox sandbox = openSandbox();
        choose(sandbox.cbYear, "2014");
        choose(sandbox.cbMonth, "1");
        // January 2014 minus one month crosses the year end to December 2013, and the table
        // reloads, so its first item falls on 2013-12-12.
        sandbox.onBtnPrevMonthClick(null);
        assertShows(sandbox, "2013", "12");
        assertEquals("2013-12-12", sandbox.timeTable.getVisibleItem(0).getDate().toString());
        sandbox.onBtnNextMonthClick(null);
        assertShows(sandbox, "2014", "1");

        choose(sandbox.cbYear, "2013");
        // 2013 is the first listed year, so stepping back from January 2013 stays there; December
        // 2029 stepping forward likewise stays.
        sandbox.onBtnPrevMonthClick(null);
        assertShows(sandbox, "2013", "1");
        choose(sandbox.cbYear, "2029");
        choose(sandbox.cbMonth, "12");
        sandbox.onBtnNextMonthClick(null);
        assertShows(sandbox, "2029", "12");

        Date now = new Date();
        sandbox.onBtnCurrMonthClick(null);
        assertShows(sandbox, String.valueOf(now.getYear() + 1900), String.valueOf(now.getMonth() + 1));
        // fromMonthYear covers the whole month, so February 2024, a leap year, ends on day 29.
        assertEquals(29, TimeTableDemoSandbox.fromMonthYear(2024, 2).getEnd().getDate());
    }

    public void testSelectingAnIntervalShowsItsDetails() {
        TimeTableDemoSandbox sandbox = openSandbox();
        sandbox.timeTable.getSelectionModel().setSelected(sandbox.timeTable.getVisibleItem(0), true);
        // Makes the test asynchronous: it fails unless finishTest runs within 5000 ms.
        delayTestFinish(5000);
        // Reads the page one second after the selection, by which time the details must show the
        // operating-time type label and the length 4:00.
        new Timer() {
            @Override
            public void run() {
                String text = RootPanel.getBodyElement().getInnerText();
                assertTrue(text.contains("Рабочее время"));
                assertTrue(text.contains("4:00"));
                finishTest();
            }
        }.schedule(1000);
    }

    public void testDetailsOfAnIntervalWithNoEnd() {
        TimeIntervalInfoPopupPanel popup = new TimeIntervalInfoPopupPanel();
        // An interval of type current with a null end shows the type name, only the closing
        // bracket where the end would be, and an empty length.
        popup.show(new DayTimeInterval(7, new LocalDate(2026, 12, 1), new DayTime(8, 0), null, TimeIntervalType.TIT_CURRENT), RootPanel.get(), 0, 0, 0, 1000, "");
        assertEquals("Текущее время", popup.lbType.getText());
        assertEquals(")", popup.end.getText());
        assertEquals("", popup.length.getText());
    }
}
