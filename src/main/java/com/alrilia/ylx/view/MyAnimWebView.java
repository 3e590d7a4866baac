package com.alrilia.ylx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Web view of the auto-reply panel.
 */
public class MyAnimWebView extends WebView {

    public MyAnimWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
