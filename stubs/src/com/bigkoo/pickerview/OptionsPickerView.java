// Stand-in for PickerView's OptionsPickerView: one wheel of options, or two linked wheels.
package com.bigkoo.pickerview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;

public class OptionsPickerView<T> extends BasePickerView {
    private ArrayList<T> options1Items;
    private ArrayList<ArrayList<T>> options2Items;
    private boolean cyclic;
    private OnOptionsSelectListener listener;
    private NumberPicker wheel1;
    private NumberPicker wheel2;

    public OptionsPickerView(Context context) {
        super(context);
    }

    public void setPicker(ArrayList<T> optionsItems) {
        setPicker(optionsItems, null, false);
    }

    /** With linkage, options2Items.get(i) lists the second-wheel choices for first choice i. */
    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items, boolean linkage) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    @Override
    void addWheels(LinearLayout row) {
        wheel1 = newWheel(row, texts(options1Items), 0, cyclic);
        wheel2 = null;
        if (options2Items != null) {
            wheel2 = newWheel(row, texts(secondList(0)), 0, cyclic);
            wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    setValues(wheel2, texts(secondList(newVal)));
                    wheel2.setValue(0);
                }
            });
        }
    }

    @Override
    void onOk() {
        if (listener == null || options1Items == null || options1Items.isEmpty()) return;
        // options3 is always 0, as this stub has no third wheel.
        listener.onOptionsSelect(wheel1.getValue(), wheel2 == null ? 0 : wheel2.getValue(), 0);
    }

    private ArrayList<T> secondList(int option1) {
        return option1 < options2Items.size() ? options2Items.get(option1) : null;
    }

    private static String[] texts(ArrayList<?> items) {
        if (items == null) return new String[0];
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) texts[i] = String.valueOf(items.get(i));
        return texts;
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }
}
