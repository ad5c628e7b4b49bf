/*
 * Lists the kinds of time interval, each with a fixed integer code, and translates between them
 * and TimeLogType. A static map from code to constant, filled once when the enum is initialized,
 * backs forValue. forLogType collapses a start/finish pair of log types into one interval type,
 * and logTypes returns that pair, start first.
 */
package ru.calmebex.timetabledemo.ui.gwt.shared;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum TimeIntervalType implements Serializable {

    /**
     * Рабочее время
     */
    TIT_OPERATING(0),

    /**
     * Отпуск
     */
    TIT_VACATION(1),

    /**
     * Время нахождения на больничном
     */
    TIT_HOSPITAL(2),

    /**
     * Время командировки
     */
    TIT_BUSINESSTRIP(3),

    /**
     * Время работы в дневном режиме
     */
    TIT_CURRENT(4),

    /**
     * Удалённая работа
     */
    TIT_REMOTE_WORK(5),

    /**
     * За свой счёт
     */
    TIT_OWN_EXPENSE(6),

    /**
     * Serves as the fallback that forLogType returns for a log type it has no case for.
     */
    TIT_ERROR(7);

    /**
     * Filled in the static block after all constants exist; the codes are distinct, so no entry is
     * overwritten.
     */
    private static final Map<Integer, TimeIntervalType> enumByValue = new HashMap<Integer, TimeIntervalType>();
    static {
        for (TimeIntervalType type : TimeIntervalType.values()) {
            enumByValue.put(type.value, type);
        }
    }

    private int value;

    private TimeIntervalType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static TimeIntervalType forValue(int value) {
        // Returns null for a code with no constant, such as 8 or -1.
        return enumByValue.get(value);
    }

    public static Integer maxValue() {
        // Returns the number of constants, 8, which is one more than the highest code, 7.
        return enumByValue.size();
    }

    public static TimeIntervalType forLogType(TimeLogType logType) {
        // A null logType throws NullPointerException at the switch. All twelve shown log types
        // have a case here; the default branch yields TIT_ERROR.
        switch (logType) {
            case TLT_IN:
            case TLT_OUT:
                return TIT_OPERATING;
            case TLT_VACATION_START:
            case TLT_VACATION_FINISH:
                return TIT_VACATION;
            case TLT_HOSPITAL_START:
            case TLT_HOSPITAL_FINISH:
                return TIT_HOSPITAL;
            case TLT_BUSINESSTRIP_START:
            case TLT_BUSINESSTRIP_FINISH:
                return TIT_BUSINESSTRIP;
            case TLT_REMOTEWORK_IN:
            case TLT_REMOTEWORK_OUT:
                return TIT_REMOTE_WORK;
            case TLT_OWN_EXPENSE_START:
            case TLT_OWN_EXPENSE_FINISH:
                return TIT_OWN_EXPENSE;
            default:
                return TIT_ERROR;
        }
    }

    /**
     * Acts as the inverse of forLogType for the six paired types; for example, TIT_HOSPITAL gives
     * TLT_HOSPITAL_START, then TLT_HOSPITAL_FINISH. TIT_CURRENT and TIT_ERROR have no case and get
     * an empty list, and a null argument throws NullPointerException.
     */
    public static List<TimeLogType> logTypes(TimeIntervalType it) {
        List<TimeLogType> result = new ArrayList<TimeLogType>();
        switch (it) {
            case TIT_OPERATING:
                result.add(TimeLogType.TLT_IN);
                result.add(TimeLogType.TLT_OUT);
                break;
            case TIT_VACATION:
                result.add(TimeLogType.TLT_VACATION_START);
                result.add(TimeLogType.TLT_VACATION_FINISH);
                break;
            case TIT_HOSPITAL:
                result.add(TimeLogType.TLT_HOSPITAL_START);
                result.add(TimeLogType.TLT_HOSPITAL_FINISH);
                break;
            case TIT_BUSINESSTRIP:
                result.add(TimeLogType.TLT_BUSINESSTRIP_START);
                result.add(TimeLogType.TLT_BUSINESSTRIP_FINISH);
                break;
            case TIT_REMOTE_WORK:
                result.add(TimeLogType.TLT_REMOTEWORK_IN);
                result.add(TimeLogType.TLT_REMOTEWORK_OUT);
                break;
            case TIT_OWN_EXPENSE:
                result.add(TimeLogType.TLT_OWN_EXPENSE_START);
                result.add(TimeLogType.TLT_OWN_EXPENSE_FINISH);
                break;
        }
        return result;
    }
}
