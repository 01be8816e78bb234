/*
 * Shows one NumberPicker per flagged date field inside a SelectPopup, with a single Calendar as
 * the source of truth. A wheel move goes through onWheelChanged into the Calendar. refreshWheels
 * then rereads every wheel's range and value from it, so dependent wheels such as the day stay
 * consistent, and setDate enters the same way. getSelectedDate copies the Calendar for the change
 * listener on every move and for the select listener in onConfirm.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Date picker with one wheel per shown field. type has six flags, for year, month, day, hour,
 * minute and second; {true, true, false, false, false, false} picks a month. Years run from 1900
 * to 2100, and the day wheel follows the length of the chosen month.
 * <p>
 * 确定 reports a Date made of the wheels; fields without a wheel take their first value (day 1,
 * 00:00:00), so a month picker reports the first of the month at midnight.
 */
public class DateWheelPicker extends SelectPopup {
    /**
     * Indexed like type, wheels and UNITS: position i of each refers to FIELDS[i].
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};
    private static final int MIN_YEAR = 1900;
    private static final int MAX_YEAR = 2100;

    private final boolean[] type = new boolean[6];
    private final NumberPicker[] wheels = new NumberPicker[6];
    /** Holds every field, shown or not; the wheels write into it. */
    private final Calendar calendar = Calendar.getInstance();
    private final OnDateSelectListener selectListener;
    private final OnDateChangeListener changeListener;

    /**
     * Opens on the current date until setDate is called. cyclic lets the wheels wrap around.
     */
    public DateWheelPicker(Context context, ViewGroup parent, boolean[] type, boolean cyclic,
                           OnDateSelectListener selectListener, OnDateChangeListener changeListener) {
        super(context, parent);
        this.selectListener = selectListener;
        this.changeListener = changeListener;
        for (int i = 0; i < 6; i++) {
            // A null or short array reads as false for the missing positions and extra entries are
            // ignored, so {true, true} gives only year and month wheels.
            this.type[i] = type != null && i < type.length && type[i];
        }
        for (int i = 0; i < 6; i++) {
            if (!this.type[i]) {
                continue;
            }
            final int index = i;
            // Wheels are added in FIELDS order, so the shown order always runs from year to
            // second; the final index tells each listener which field it moves.
            NumberPicker wheel = addWheel();
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    onWheelChanged(index, newVal);
                }
            });
            wheels[i] = wheel;
        }
        refreshWheels();
        // Wrapping is set after the ranges, because the picker only wraps a range it knows.
        for (NumberPicker wheel : wheels) {
            if (wheel != null) {
                wheel.setWrapSelectorWheel(cyclic);
            }
        }
    }

    /**
     * Moves the wheels to the given date. A date outside 1900–2100 is held at the nearest end.
     */
    public void setDate(Calendar date) {
        if (date == null) {
            return;
        }
        // Copies the instant rather than keeping the caller's Calendar, so later changes to date
        // do not move the wheels.
        calendar.setTimeInMillis(date.getTimeInMillis());
        refreshWheels();
    }

    private void onWheelChanged(int index, int value) {
        // The month wheel shows 1 to 12 while Calendar.MONTH counts from 0, so picking 3 stores 2,
        // which is March.
        if (FIELDS[index] == Calendar.MONTH) {
            value = value - 1;
        }
        if (FIELDS[index] == Calendar.YEAR || FIELDS[index] == Calendar.MONTH) {
            // Changing year or month first moves to day 1, so 31 January becomes 1 February
            // rather than rolling into March; the old day is put back if the month has it.
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(FIELDS[index], value);
            // Trace: from 31 January 2023, choosing February sets day 1, then the month;
            // getActualMaximum then gives 28, so the day ends at min(31, 28) = 28.
            calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            calendar.set(FIELDS[index], value);
        }
        // Refreshing after every change lets the day wheel follow the new month length, e.g. its
        // range drops to 1–28 for February 2023.
        refreshWheels();
        if (changeListener != null) {
            changeListener.onDateChanged(getSelectedDate());
        }
    }

    private void refreshWheels() {
        int year = calendar.get(Calendar.YEAR);
        // Clamps the year before any field is read, so a setDate in 1850 shows 1900 and one in
        // 2150 shows 2100.
        if (year < MIN_YEAR || year > MAX_YEAR) {
            calendar.set(Calendar.YEAR, Math.max(MIN_YEAR, Math.min(MAX_YEAR, year)));
        }
        for (int i = 0; i < 6; i++) {
            NumberPicker wheel = wheels[i];
            if (wheel == null) {
                continue;
            }
            int min;
            int max;
            switch (FIELDS[i]) {
                case Calendar.YEAR:
                    min = MIN_YEAR;
                    max = MAX_YEAR;
                    break;
                case Calendar.MONTH:
                    min = 1;
                    max = 12;
                    break;
                case Calendar.DAY_OF_MONTH:
                    min = 1;
                    max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                    break;
                case Calendar.HOUR_OF_DAY:
                    min = 0;
                    max = 23;
                    break;
                default:
                    min = 0;
                    max = 59;
                    break;
            }
            // Labels are rebuilt only when the bounds change or none are set yet, e.g. the day
            // wheel goes from 31 to 30 labels when April follows March; otherwise only the value
            // moves.
            if (wheel.getMinValue() != min || wheel.getMaxValue() != max || wheel.getDisplayedValues() == null) {
                setWheelRange(wheel, min, max, labels(i, min, max));
            }
            int value = calendar.get(FIELDS[i]);
            wheel.setValue(FIELDS[i] == Calendar.MONTH ? value + 1 : value);
        }
    }

    private static String[] labels(int index, int min, int max) {
        String[] labels = new String[max - min + 1];
        for (int v = min; v <= max; v++) {
            // Years print as plain numbers and the other fields are zero-padded to two digits, so
            // month 3 reads 03 followed by its unit.
            String number = index == 0 ? String.valueOf(v) : String.format("%02d", v);
            labels[v - min] = number + UNITS[index];
        }
        return labels;
    }

    /**
     * The wheels' date, with fields that have no wheel at their first value.
     */
    private Date getSelectedDate() {
        Calendar selected = (Calendar) calendar.clone();
        selected.set(Calendar.MILLISECOND, 0);
        // Starts at 1, so the year is always kept; a month-only picker on March 2024 reports 1
        // March 2024 00:00:00.000.
        for (int i = 1; i < 6; i++) {
            if (!type[i]) {
                selected.set(FIELDS[i], selected.getActualMinimum(FIELDS[i]));
            }
        }
        return selected.getTime();
    }

    @Override
    protected void onConfirm(View v) {
        if (selectListener != null) {
            selectListener.onDateSelect(getSelectedDate(), v);
        }
    }
}
