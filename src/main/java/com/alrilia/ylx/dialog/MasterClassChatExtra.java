/*
 * Full-width dialog with wrapped height that shows the master_class_chat_extra layout with no
 * bound views. Unlike the other dialogs here, it sets no window animation and keeps whatever
 * animation the window already has.
 */
package com.alrilia.ylx.dialog;

import android.content.Context;

import com.alrilia.ylx.R;
import com.alrilia.ylx.base.BaseDialog;

public class MasterClassChatExtra extends BaseDialog {

    @Override
    protected void initUI() {

    }

    public MasterClassChatExtra(Context context) {
        super(context);
    }

    @Override
    protected int getContentView() {
        return R.layout.master_class_chat_extra;
    }

    @Override
    protected boolean isFullWidth() {
        return true;
    }

    @Override
    protected boolean isFullHeight() {
        return false;
    }
}
