// Stand-in for Android-PickerView (com.bigkoo.pickerview), which is not served here.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Collections;
import java.util.List;

/**
 * A picker with one wheel of items, or two linked wheels where the second shows the list that
 * belongs to the item picked in the first. Items are shown by their toString().
 */
public class OptionsPickerView<T> extends BasePickerView {
    private List<List<T>> options2Items;
    private NumberPicker picker1;
    private NumberPicker picker2;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options2Items = options2Items;
        columnsView.removeAllViews();
        picker1 = addColumn();
        fill(picker1, options1Items);
        picker2 = null;
        if (options2Items != null) {
            picker2 = addColumn();
            fill(picker2, secondItems(0));
            picker1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    fill(picker2, secondItems(newVal));
                }
            });
        }
    }

    @Override
    protected void onSubmit() {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(
                    picker1 != null ? picker1.getValue() : 0,
                    picker2 != null ? picker2.getValue() : 0,
                    0, null);
        }
    }

    private List<T> secondItems(int index) {
        if (options2Items == null || index < 0 || index >= options2Items.size()
                || options2Items.get(index) == null) {
            return Collections.emptyList();
        }
        return options2Items.get(index);
    }

    /** Puts the items' labels on the wheel and selects the first. */
    private static void fill(NumberPicker picker, List<?> items) {
        int count = items == null ? 0 : items.size();
        String[] labels = new String[Math.max(1, count)];
        labels[0] = "";
        for (int i = 0; i < count; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        picker.setValue(0);
    }
}
