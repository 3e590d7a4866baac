/*
 * Darkens an image view while it is pressed and fires a click on release. Touch events reach
 * onTouchEvent, which applies a gray multiply filter on down and clears it on up, cancel or
 * outside. A click happens only if the finger lifts within the view's bounds. The filter goes on
 * the image drawable, or on the background when there is no image.
 */
package com.alrilia.ylx.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class TouchImage extends ImageView {

    public TouchImage(Context context) {
        super(context);
    }

    public TouchImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                setFilter();
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                break;
            }

            case MotionEvent.ACTION_UP: {
                // A click fires only when the finger lifts inside the view.
                if (isInside(event)) performClick();
            }
            // falls through so the pressed filter is cleared after a click
            case MotionEvent.ACTION_CANCEL: {
                removeFilter();
                break;
            }

            case MotionEvent.ACTION_OUTSIDE: {
                removeFilter();
                break;
            }
        }
        // Returning true consumes the down event, so the later move and up events keep arriving
        // here.
        return true;
    }

    private boolean isInside(MotionEvent event) {
        // Coordinates are view-local, and the right and bottom edges are excluded: on a 100-wide
        // view, x = 100 counts as outside.
        return event.getX() >= 0 && event.getX() < getWidth() && event.getY() >= 0 && event.getY() < getHeight();
    }

    private void setFilter() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            if (getBackground() == null) {
                return;
            }
            drawable = getBackground();
        }
        if (drawable != null) {
            // Multiplying by 0x88 scales each color channel to about 53%. Alpha is unchanged
            // because its byte is 0xff.
            drawable.setColorFilter(0xff888888, PorterDuff.Mode.MULTIPLY);
        }
    }

    private void removeFilter() {
        // This picks the drawable the same way setFilter did, so it clears the filter that was
        // applied, provided the drawable did not change during the press.
        Drawable drawable = getDrawable();
        if (drawable == null) {
            if (getBackground() == null) {
                return;
            }
            drawable = getBackground();
        }
        if (drawable != null) {
            drawable.clearColorFilter();
        }
    }
}
