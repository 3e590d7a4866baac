/*
 * An EditText subclass that adds nothing; its one constructor, used for XML inflation, passes
 * straight to EditText.
 */
package com.alrilia.ylx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The app's text field.
 */
public class CustomTypefaceEditText extends EditText {

    public CustomTypefaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
