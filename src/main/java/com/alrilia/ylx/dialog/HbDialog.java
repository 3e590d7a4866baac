/*
 * A BaseDialog that inflates hb_dialog at full width and content height, fades via
 * animDialogAlpha, and wires its share and close views to an optional OnClick listener.
 */
package com.alrilia.ylx.dialog;

import android.content.Context;
import android.view.View;

import com.alrilia.ylx.R;
import com.alrilia.ylx.base.BaseDialog;

/**
 * Red-envelope dialog shown after an order: the envelope asks to share, the cross closes. Both
 * close the dialog and then tell the listener.
 */
public class HbDialog extends BaseDialog {

    private OnClick onClick;

    public HbDialog(Context context) {
        super(context);
        // This runs after super(), so it changes the window BaseDialog has already prepared.
        window.setWindowAnimations(R.style.animDialogAlpha);
    }

    @Override
    protected void initUI() {
        window.findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the listener can open another screen or dialog without
                // this one still showing.
                dismiss();
                // The listener is optional; without setOnClick, a tap only closes the dialog.
                if (onClick != null) {
                    onClick.onShare();
                }
            }
        });
        window.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onClick != null) {
                    onClick.onClose();
                }
            }
        });
    }

    /**
     * This may be called before or after show(), because the click handlers read the field only at
     * tap time.
     */
    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    @Override
    protected int getContentView() {
        return R.layout.hb_dialog;
    }

    @Override
    protected boolean isFullWidth() {
        return true;
    }

    @Override
    protected boolean isFullHeight() {
        return false;
    }

    public interface OnClick {
        void onShare();

        void onClose();
    }
}
