/*
 * Full-screen dialog that slides up from the bottom and shows a single time field, forwarding a
 * tap on that field to whatever OnClickListener the caller registered. Its views are bound with
 * ButterKnife against the window's root view, so selectTime stays null until initUI has run.
 */
package com.alrilia.ylx.dialog;

import android.content.Context;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrilia.ylx.R;
import com.alrilia.ylx.base.BaseDialog;
import com.alrilia.ylx.view.CustomTypefaceTextView;

public class ImmediatelySignUpDialog extends BaseDialog {

    private OnClickListener timeSelectListener;
    @BindView(R.id.select_time)
    CustomTypefaceTextView selectTime;

    public void setOnClickListener(OnClickListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }

    @Override
    protected void initUI() {
        // ButterKnife looks up select_time within the window's root view and fills selectTime from
        // it.
        ButterKnife.bind(this, window.findViewById(R.id.root));
    }

    public ImmediatelySignUpDialog(Context context) {
        super(context);
        window.setWindowAnimations(R.style.animDialogFromBottom);
    }

    @OnClick(R.id.select_time)
    public void onSelectTime() {
        // With no listener registered, the tap is ignored.
        if (timeSelectListener != null) {
            timeSelectListener.onTimeSelect();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.immediately_sign_up_dialog;
    }

    @Override
    protected boolean isFullWidth() {
        return true;
    }

    @Override
    protected boolean isFullHeight() {
        return true;
    }

    /**
     * Only valid after initUI; before that selectTime is still null and this call throws.
     */
    public void setText(String time) {
        selectTime.setText(time);
    }

    public interface OnClickListener {
        void onTimeSelect();
    }
}
