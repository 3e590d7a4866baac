/*
 * Full-width dialog with wrapped height that fades in and shows a LoadingView. The view's
 * animation starts as soon as the UI is built and stops when the dialog is dismissed, through a
 * listener registered with the inherited setOnDisLis.
 */
package com.alrilia.ylx.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.alrilia.ylx.R;
import com.alrilia.ylx.base.BaseDialog;
import com.alrilia.ylx.view.LoadingView;

public class LoadingViewDialog extends BaseDialog {

    private LoadingView loadingView ;

    @Override
    protected void initUI() {
        // The layout must contain a LoadingView with the id loading, or this cast or the next call
        // fails.
        loadingView = (LoadingView) window.findViewById(R.id.loading);
        //等待框立即展示
        loadingView.startAnimation();
        //dialog关闭时停止动画
        setOnDisLis(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Reads the field set above, so it stops the same view that initUI started.
                loadingView.stopAnimation();
            }
        });
    }

    public LoadingViewDialog(Context context) {
        super(context);
        window.setWindowAnimations(R.style.animDialogAlpha);
    }

    @Override
    protected int getContentView() {
        return R.layout.loading_view_layout;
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
