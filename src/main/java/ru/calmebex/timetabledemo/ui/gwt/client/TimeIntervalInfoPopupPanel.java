/*
 * Shows a tooltip popup with the details of one DayTimeInterval. Each call to show builds a fresh
 * widget tree from the UiBinder template, which fills the @UiField labels. It then writes the
 * type, date, time range, length and id into those labels and hands the content to the inherited
 * Tooltip setup before displaying it. Begin and end values are compared in pairs: equal values
 * print once and differing ones print as a range. The IP, user, acceptor and note fields get fixed
 * text.
 */
package ru.calmebex.timetabledemo.ui.gwt.client;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.i18n.client.DateTimeFormat;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.TextArea;
import com.google.gwt.user.client.ui.Widget;

import ru.calmebex.timetabledemo.ui.gwt.shared.DayTimeInterval;
import ru.calmebex.widget.tooltip.Tooltip;
import ru.calmebex.widget.util.DateUtil;

public class TimeIntervalInfoPopupPanel extends Tooltip {

    /**
     * GWT.create produces the binder for the interface declared at the end of the class through
     * deferred binding.
     */
    public static TimeIntervalInfoPopupPanelUIBinder uiBinder = GWT.create(TimeIntervalInfoPopupPanelUIBinder.class);

    /**
     * Both formats use the same year.month.day pattern; one feeds the log line and the other the
     * date label.
     */
    private static final DateTimeFormat logPointDateFormat = DateTimeFormat.getFormat("yyyy.MM.dd");
    private static final DateTimeFormat dateFormat = DateTimeFormat.getFormat("yyyy.MM.dd");

    /**
     * These fields are package-private so the generated binder can assign them; they stay null
     * until createAndBindUi runs in show.
     */
    @UiField
    Label       lbType;
    @UiField
    Label       logDate;
    @UiField
    Label       ip;
    @UiField
    Label       date;
    @UiField
    Label       begin;
    @UiField
    Label       end;
    @UiField
    Label       user;
    @UiField
    Label       acceptor;
    @UiField
    TextArea    note;
    @UiField
    Label       ids;
    @UiField
    Label       length;

    public void show(DayTimeInterval timeInterval, Widget sender, int offsetX, int offsetY, int delay, int autoHideTimeout, String styleName) {
        // Binding must come before any setText below, since it is what fills the labels; every
        // call builds new content.
        Widget content = uiBinder.createAndBindUi(this);

        // Types are shown as Russian labels; any unlisted value gets the fallback label.
        switch(timeInterval.getType()) {
            case TIT_OPERATING:
                lbType.setText("Рабочее время");
                break;
            case TIT_REMOTE_WORK:
                lbType.setText("Удаленная работа");
                break;
            case TIT_VACATION:
                lbType.setText("Отпуск");
                break;
            case TIT_HOSPITAL:
                lbType.setText("Больничный");
                break;
            case TIT_BUSINESSTRIP:
                lbType.setText("Командировка");
                break;
            case TIT_CURRENT:
                lbType.setText("Текущее время");
                break;
            case TIT_OWN_EXPENSE:
                lbType.setText("Отгул за свой счет");
                break;
            case TIT_ERROR:
                lbType.setText("Ошибка отметки времени");
                break;
            default:
                lbType.setText("Неизвестный");
                break;
        }

        String logBegin = logPointDateFormat.format(timeInterval.getDate().asJavaDate()) + " " + timeInterval.getBegin().toString();
        // A null end makes logEnd equal to logBegin, so the log label shows a single point instead
        // of a range.
        String logEnd = timeInterval.getEnd() == null ? logBegin : logPointDateFormat.format(timeInterval.getDate().asJavaDate()) + " " + timeInterval.getEnd().toString();
        logDate.setText(logBegin.equals(logEnd) ? logBegin : logBegin + "-" + logEnd);

        String ipBegin = "0.0.0.0";
        String ipEnd = "0.0.0.0";
        // Both values are the same literal, so the label always shows the single value.
        ip.setText(ipBegin.equals(ipEnd) ? ipBegin : ipBegin + "-" + ipEnd);

        date.setText(dateFormat.format(timeInterval.getDate().asJavaDate()));
        // The begin label opens a parenthesis that the end label closes; with a null end, the end
        // label holds only the closing bracket.
        begin.setText("(" + timeInterval.getBegin().toString());
        end.setText((timeInterval.getEnd() == null ? "" : timeInterval.getEnd().toString()) + ")");

        // Length in minutes within one day. For example, 09:30–18:00 gives 1080 − 570 = 510. An
        // end earlier than the begin gives a negative value; with a null end no length is shown.
        if (timeInterval.getEnd() != null) {
            int intervalMinutes = timeInterval.getEnd().getHour() * 60 + timeInterval.getEnd().getMinute() - timeInterval.getBegin().getHour() * 60 - timeInterval.getBegin().getMinute();
            length.setText(DateUtil.formatMinutes(intervalMinutes));
        }

        String userBegin = "DemoUser";
        String userEnd = "DemoUser";
        user.setText(userBegin.equals(userEnd) ? userBegin : userBegin + ", " + userEnd);

        String acceptorBegin = "DemoUser";
        String acceptorEnd = "DemoUser";
        acceptor.setText(acceptorBegin.equals(acceptorEnd) ? acceptorBegin : acceptorBegin + ", " + acceptorEnd);

        String noteVal = "Примечание";
        note.setText(noteVal);

        // Both ids come from the same uid, so the label shows that uid alone.
        String idBegin = String.valueOf(timeInterval.getUid());
        String idEnd = String.valueOf(timeInterval.getUid());
        ids.setText(idBegin.equals(idEnd) ? idBegin : idBegin + "-" + idEnd);


        // setParams must receive the freshly bound content before show displays it at the given
        // offsets relative to sender.
        super.setParams(sender, offsetX, offsetY, content, delay, autoHideTimeout, styleName);
        show();
    }

    /**
     * By UiBinder convention the template is the TimeIntervalInfoPopupPanel.ui.xml file next to
     * this class.
     */
    interface TimeIntervalInfoPopupPanelUIBinder extends UiBinder<Widget, TimeIntervalInfoPopupPanel> {

    }

}
