// Stand-in for PickerView's BasePickerView: a dialog holding picker wheels and an OK button.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/**
 * Unlike the real PickerView, which slides a wheel panel up from the bottom of the screen with
 * cancel and confirm buttons, this stub shows a plain Dialog of NumberPicker wheels with only an
 * OK button.
 */
public abstract class BasePickerView {
    protected final Context context;
    private Dialog dialog;
    private boolean cancelable = true;

    public BasePickerView(Context context) {
        this.context = context;
    }

    /** Adds this picker's wheels to the row. */
    abstract void addWheels(LinearLayout row);

    /** Hands the chosen values to the listener. */
    abstract void onOk();

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void show() {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        addWheels(row);
        content.addView(row);
        Button ok = new Button(context);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onOk();
            }
        });
        content.addView(ok);
        dialog = new Dialog(context);
        dialog.setContentView(content);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    NumberPicker newWheel(LinearLayout row, String[] values, int value, boolean cyclic) {
        NumberPicker wheel = new NumberPicker(context);
        setValues(wheel, values);
        wheel.setValue(Math.min(value, values.length - 1));
        wheel.setWrapSelectorWheel(cyclic);
        row.addView(wheel);
        return wheel;
    }

    static void setValues(NumberPicker wheel, String[] values) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(values.length - 1, 0));
        wheel.setDisplayedValues(values.length == 0 ? new String[]{""} : values);
    }
}
