/*
 * Full-screen dialog that fades in and shows the main_menu_dialog layout as it is; it binds no
 * views and sets no listeners, so nothing in that layout is wired up here.
 */
package com.alrilia.ylx.dialog;

import android.content.Context;

import com.alrilia.ylx.R;
import com.alrilia.ylx.base.BaseDialog;

public class MainActivityMenuDialog extends BaseDialog {

    @Override
    protected void initUI() {

    }

    public MainActivityMenuDialog(Context context) {
        super(context);
        window.setWindowAnimations(R.style.animDialogAlpha);
    }

    @Override
    protected int getContentView() {
        return R.layout.main_menu_dialog;
    }

    @Override
    protected boolean isFullWidth() {
        return true;
    }

    @Override
    protected boolean isFullHeight() {
        return true;
    }
}
