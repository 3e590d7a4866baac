// Stand-in for PickerView's TimePickerView: wheels for year, month, day, hour and minute.
package com.bigkoo.pickerview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {
    public enum Type {
        ALL
    }

    private int startYear = 1900;
    private int endYear = 2100;
    private final Calendar time = Calendar.getInstance();
    private boolean cyclic;
    private OnTimeSelectListener listener;
    private NumberPicker year, month, day, hour, minute;

    /**
     * type is ignored, and Type holds only ALL, whereas the real library also offers date-only and
     * time-only layouts.
     */
    public TimePickerView(Context context, Type type) {
        super(context);
    }

    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    public void setTime(Date date) {
        time.setTime(date);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    void addWheels(LinearLayout row) {
        int y = Math.max(startYear, Math.min(endYear, time.get(Calendar.YEAR)));
        year = newWheel(row, numbers(startYear, endYear, "年"), y - startYear, cyclic);
        month = newWheel(row, numbers(1, 12, "月"), time.get(Calendar.MONTH), cyclic);
        // The day wheel always offers 31 days, unlike the real picker, which trims it to the
        // chosen month; onOk clamps instead.
        day = newWheel(row, numbers(1, 31, "日"), time.get(Calendar.DAY_OF_MONTH) - 1, cyclic);
        hour = newWheel(row, numbers(0, 23, "时"), time.get(Calendar.HOUR_OF_DAY), cyclic);
        minute = newWheel(row, numbers(0, 59, "分"), time.get(Calendar.MINUTE), cyclic);
    }

    @Override
    void onOk() {
        if (listener == null) return;
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(startYear + year.getValue(), month.getValue(), 1, hour.getValue(), minute.getValue());
        // A day past the month's end (e.g. 31 in April) becomes the month's last day.
        c.set(Calendar.DAY_OF_MONTH, Math.min(day.getValue() + 1, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        listener.onTimeSelect(c.getTime());
    }

    private static String[] numbers(int from, int to, String unit) {
        String[] texts = new String[to - from + 1];
        for (int i = 0; i < texts.length; i++) texts[i] = (from + i) + unit;
        return texts;
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }
}
