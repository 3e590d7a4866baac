/*
 * A Button subclass that adds nothing; its one constructor, used for XML inflation, passes
 * straight to Button.
 */
package com.alrilia.ylx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The app's button.
 */
public class CustomTypefaceButton extends Button {

    public CustomTypefaceButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
