// Stand-in for Android-PickerView (com.bigkoo.pickerview), which is not served here.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

/**
 * Collects the settings of a date/time picker; {@link #build()} makes the picker.
 */
public class TimePickerBuilder {
    private final PickerOptions options = new PickerOptions();

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        options.context = context;
        options.timeSelectListener = listener;
    }

    /** Which of year, month, day, hour, minute, second are shown (six flags). */
    public TimePickerBuilder setType(boolean[] type) {
        options.type = type;
        return this;
    }

    public TimePickerBuilder setTitleText(String title) {
        options.textContentTitle = title;
        return this;
    }

    /** The earliest and latest dates that can be picked. */
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        options.startDate = startDate;
        options.endDate = endDate;
        return this;
    }

    /** The date the picker opens at. */
    public TimePickerBuilder setDate(Calendar date) {
        options.date = date;
        return this;
    }

    public TimePickerBuilder setCancelColor(int color) {
        options.textColorCancel = color;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int color) {
        options.textColorConfirm = color;
        return this;
    }

    /** The color of the values in the columns. */
    public TimePickerBuilder setTextColorCenter(int color) {
        options.textColorCenter = color;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(options);
    }
}
