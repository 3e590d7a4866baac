/*
 * A TextView subclass that adds no behaviour. Its three constructors (from code, from XML, and
 * from XML with a default style attribute) each pass straight to TextView.
 */
package com.alrilia.ylx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The app's text view.
 */
public class CustomTypefaceTextView extends TextView {

    public CustomTypefaceTextView(Context context) {
        super(context);
    }

    public CustomTypefaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTypefaceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
