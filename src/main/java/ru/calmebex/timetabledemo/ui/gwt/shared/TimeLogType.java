package ru.calmebex.timetabledemo.ui.gwt.shared;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Тип записи в журнале времен пребывания/работы сотрудников в аддитивном режиме<br>
 * *{@link #TLT_IN}<br>
 * *{@link #TLT_OUT}<br>
 * *{@link #TLT_VACATION_START}<br>
 * *{@link #TLT_VACATION_FINISH}<br>
 * *{@link #TLT_HOSPITAL_START}<br>
 * *{@link #TLT_HOSPITAL_FINISH}<br>
 * *{@link #TLT_BUSINESSTRIP_START}<br>
 * *{@link #TLT_BUSINESSTRIP_FINISH}<br>
 * *{@link #TLT_REMOTEWORK_IN} <br>
 * *{@link #TLT_REMOTEWORK_OUT} <br>
 * 
 */
public enum TimeLogType implements Serializable {
    
    /**
     * Время прихода на работу
     */
    TLT_IN(0),

    /**
     * Время ухода с работы
     */
    TLT_OUT(1),

    /**
     * Начало отпуска
     */
    TLT_VACATION_START(2),

    /**
     * Окончание отпуска
     */
    TLT_VACATION_FINISH(3),

    /**
     * Начало больничного
     */
    TLT_HOSPITAL_START(4),

    /**
     * Окончание больничного
     */
    TLT_HOSPITAL_FINISH(5),

    /**
     * Начало командировки
     */
    TLT_BUSINESSTRIP_START(6),

    /**
     * Окончание командировки
     */
    TLT_BUSINESSTRIP_FINISH(7),

    /**
     * Начало удалённой работы
     */
    TLT_REMOTEWORK_IN(8),

    /**
     * Окончание удалённой работы
     */
    TLT_REMOTEWORK_OUT(9),
    
    /**
     * Начало отпуска за свой счёт
     */
    TLT_OWN_EXPENSE_START(10),
    
    /**
     * Окончание отпуска за свой счёт
     */
    TLT_OWN_EXPENSE_FINISH(11),
    ;

    /**
     * Filled after all constants exist, for the same reason as in TimeIntervalType. Codes must
     * stay unique or the later constant replaces the earlier one.
     */
    private static final Map<Integer, TimeLogType> enumByValue = new HashMap<Integer, TimeLogType>();
    static {
        for (TimeLogType logType : TimeLogType.values()) {
            enumByValue.put(logType.value, logType);
        }
    }

    private int value;

    private TimeLogType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns null for a code with no constant.
     */
    public static TimeLogType forValue(int value) {
        return enumByValue.get(value);
    }

    /**
     * Returns 12 while the codes run from 0 to 11 without gaps.
     */
    public static Integer maxValue() {
        return enumByValue.size();
    }

    /**
     * True for exactly the six kinds that open a pair; finishFor maps each of them to its closing
     * kind.
     */
    public boolean isStart() {
        return equals(TLT_IN) || equals(TLT_VACATION_START) || equals(TLT_HOSPITAL_START) ||
               equals(TLT_BUSINESSTRIP_START) || equals(TLT_REMOTEWORK_IN) || equals(TLT_OWN_EXPENSE_START);
    }
    
    /**
     * Kinds that are not a start are returned unchanged, so a result equal to this means there is
     * no matching finish. For every start kind, finishFor().startFor() gives the kind back.
     */
    public TimeLogType finishFor() {
        switch (this) {
            case TLT_IN: 
                return TimeLogType.TLT_OUT;
            case TLT_VACATION_START: 
                return TimeLogType.TLT_VACATION_FINISH;
            case TLT_HOSPITAL_START: 
                return TimeLogType.TLT_HOSPITAL_FINISH;
            case TLT_BUSINESSTRIP_START: 
                return TimeLogType.TLT_BUSINESSTRIP_FINISH;
            case TLT_REMOTEWORK_IN: 
                return TimeLogType.TLT_REMOTEWORK_OUT;
            case TLT_OWN_EXPENSE_START: 
                return TimeLogType.TLT_OWN_EXPENSE_FINISH;
        }  
        return this;
    }
    
    /**
     * Kinds that are not a finish are returned unchanged, mirroring finishFor.
     */
    public TimeLogType startFor() {
        switch (this) {
            case TLT_OUT: 
                return TimeLogType.TLT_IN;
            case TLT_VACATION_FINISH: 
                return TimeLogType.TLT_VACATION_START;
            case TLT_HOSPITAL_FINISH: 
                return TimeLogType.TLT_HOSPITAL_START;
            case TLT_BUSINESSTRIP_FINISH: 
                return TimeLogType.TLT_BUSINESSTRIP_START; 
            case TLT_REMOTEWORK_OUT: 
                return TimeLogType.TLT_REMOTEWORK_IN; 
            case TLT_OWN_EXPENSE_FINISH: 
                return TimeLogType.TLT_OWN_EXPENSE_START; 
        }  
        return this;
    }
}
