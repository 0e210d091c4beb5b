// Stand-in for Android-PickerView (com.bigkoo.pickerview), which is not served here.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * A picker with one wheel for each shown part of the date (year, month, day, hour, minute,
 * second). The wheels only offer values inside the range, and the day wheel follows the month.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final Calendar startDate;
    private final Calendar endDate;
    private final Calendar selected;
    private final NumberPicker[] pickers = new NumberPicker[FIELDS.length];

    public TimePickerView(PickerOptions options) {
        super(options);
        startDate = options.startDate != null ? (Calendar) options.startDate.clone() : dateOf(1900, 0, 1, 0, 0, 0);
        endDate = options.endDate != null ? (Calendar) options.endDate.clone() : dateOf(2100, 11, 31, 23, 59, 59);
        selected = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        if (selected.before(startDate)) {
            selected.setTimeInMillis(startDate.getTimeInMillis());
        } else if (selected.after(endDate)) {
            selected.setTimeInMillis(endDate.getTimeInMillis());
        }
        for (int i = 0; i < FIELDS.length; i++) {
            if (options.type == null || i >= options.type.length || !options.type[i]) {
                continue;
            }
            final int index = i;
            NumberPicker picker = addColumn();
            picker.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    // Calendar months count from 0; the wheel shows them from 1.
                    return (FIELDS[index] == Calendar.MONTH ? value + 1 : value) + LABELS[index];
                }
            });
            picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                    setField(FIELDS[index], newVal);
                    refreshColumns();
                }
            });
            pickers[i] = picker;
        }
        refreshColumns();
    }

    @Override
    protected void onSubmit() {
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(selected.getTime(), null);
        }
    }

    /**
     * Works down from the year: while every part above equals the range's start (or end), this
     * part cannot go below the start's (or above the end's). The picked date is kept inside.
     */
    private void refreshColumns() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int min = atStart ? startDate.get(field) : selected.getActualMinimum(field);
            int max = atEnd ? endDate.get(field) : selected.getActualMaximum(field);
            int value = Math.max(min, Math.min(max, selected.get(field)));
            setField(field, value);
            atStart = atStart && value == startDate.get(field);
            atEnd = atEnd && value == endDate.get(field);
            NumberPicker picker = pickers[i];
            if (picker != null) {
                picker.setMinValue(min);
                picker.setMaxValue(max);
                picker.setValue(value);
            }
        }
    }

    /** Sets one part, keeping the day inside the month it lands in (Jan 31 to Feb gives Feb 28/29). */
    private void setField(int field, int value) {
        int day = selected.get(Calendar.DAY_OF_MONTH);
        selected.set(Calendar.DAY_OF_MONTH, 1);
        selected.set(field, value);
        if (field != Calendar.DAY_OF_MONTH) {
            selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
    }

    private static Calendar dateOf(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day, hour, minute, second);
        return calendar;
    }
}
