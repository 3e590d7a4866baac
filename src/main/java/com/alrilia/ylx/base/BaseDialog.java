/*
 * Abstract wrapper around an AlertDialog. The constructor creates a cancelable dialog with a
 * translucent no-title style and a window animation. show() displays the dialog, then installs the
 * subclass layout, can stretch the window to the screen size stored in Cfg, and finally calls
 * initUI. initUI runs after the layout is in place, so subclasses can find their views through
 * window. show and dismiss do nothing while the owning BaseActivity is finishing.
 */
package com.alrilia.ylx.base;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.alrilia.ylx.R;
import com.alrilia.ylx.cfg.Cfg;

/**
 * @describe dialog 基类
 */
public abstract class BaseDialog {
    protected AlertDialog dialog;
    protected Window window;
    protected Context context;

    public BaseDialog(Context ctx) {
        this.context = ctx;
        dialog = new AlertDialog.Builder(context, R.style.Translucent_NoTitle).create();
        window = dialog.getWindow();
        window.setWindowAnimations(R.style.animDialogFromBottom);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Returns without showing anything when the context is null or a finishing BaseActivity, so
     * initUI is not called either.
     */
    public void show() {
        if (context != null) {

            if(context instanceof BaseActivity) {
                BaseActivity baseActivity =  (BaseActivity)context;
                if(baseActivity.isFinishing()){
                    return;
                }
            }
            // The layout is set after show() because AlertDialog installs its own content while
            // showing, which would replace a setContentView made earlier.
            this.dialog.show();

            // A layout id of 0 keeps the default AlertDialog content.
            if(getContentView()!=0) {
                this.dialog.setView(new EditText(context)); // 要加才能绑定 EditText
                window.setContentView(getContentView());
            }
            // Example: isFullWidth true and isFullHeight false centre the window at
            // Cfg.SCREEN_WIDTH wide and leave the height as it was.
            if(isFullWidth()||isFullHeight()){
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.gravity = Gravity.CENTER;
                if (isFullWidth()) {
                    lp.width = Cfg.SCREEN_WIDTH;
                }
                if (isFullHeight()){
                lp.height = Cfg.SCREEN_HEIGHT;

                }
                window.setAttributes(lp);
            }
            initUI();
        }
    }

    protected abstract void initUI();

    protected abstract int getContentView();

    protected abstract boolean isFullWidth();
    protected abstract boolean isFullHeight();

    /**
     * Exceptions from dismiss are swallowed, and a dialog whose BaseActivity is finishing is left
     * as it is.
     */
    public void dismiss() {
        try {
            if (this.dialog != null && this.dialog.isShowing()) {
                if (context instanceof BaseActivity) {
                    if (!((BaseActivity) context).isFinishing()) {
                        this.dialog.dismiss();
                    }
                }else{
                    this.dialog.dismiss();
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Reports false when no dialog exists.
     */
    public boolean isShowing() {
        return dialog == null ? false : dialog.isShowing();
    }

    public void setOnDisLis(DialogInterface.OnDismissListener onDisLis) {
        dialog.setOnDismissListener(onDisLis);
    }

    public void setCancel(boolean isCancel) {
        if (dialog != null) {
            dialog.setCancelable(isCancel);
        }
    }

    public AlertDialog getDialog() {
        return dialog;
    }


}
