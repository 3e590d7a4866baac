/*
 * BaseDialog subclass that sets up nothing: initUI is empty, getContentView returns 0, and the
 * window is neither full width nor full height.
 */
package com.alrilia.ylx.dialog;

import android.content.Context;

import com.alrilia.ylx.base.BaseDialog;

public class CzjfDialog extends BaseDialog
{

    public CzjfDialog(Context context)
    {
        super(context);
    }

    @Override
    protected void initUI()
    {

    }

    @Override
    protected int getContentView()
    {
        return 0;
    }

    @Override
    protected boolean isFullWidth()
    {
        return false;
    }

    @Override
    protected boolean isFullHeight()
    {
        return false;
    }
}
