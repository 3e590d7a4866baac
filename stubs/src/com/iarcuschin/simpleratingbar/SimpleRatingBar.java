// Stand-in for SimpleRatingBar: five stars showing a rating, set by code or by touch.
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SimpleRatingBar extends View {
    private static final int STARS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float rating;

    public SimpleRatingBar(Context context) {
        this(context, null);
    }

    /**
     * Only View receives attrs. The star count, colours and step size that the real
     * SimpleRatingBar reads from XML are ignored, so there are always five stars.
     */
    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRating(float rating) {
        this.rating = Math.max(0, Math.min(STARS, rating));
        invalidate();
    }

    public float getRating() {
        return rating;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int side = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(side * STARS, widthMeasureSpec), resolveSize(side, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            // Touching inside a star selects that whole star.
            setRating((float) Math.ceil(event.getX() / (getWidth() / (float) STARS)));
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float side = Math.min(getWidth() / (float) STARS, getHeight());
        float r = side * 0.45f;
        for (int i = 0; i < STARS; i++) {
            star.reset();
            float cx = side * i + side / 2;
            float cy = getHeight() / 2f;
            for (int p = 0; p < 10; p++) {
                double a = Math.PI / 5 * p - Math.PI / 2;
                float pr = p % 2 == 0 ? r : r * 0.4f;
                float px = cx + (float) (pr * Math.cos(a));
                float py = cy + (float) (pr * Math.sin(a));
                if (p == 0) star.moveTo(px, py); else star.lineTo(px, py);
            }
            star.close();
            // Stars fill only whole here. A rating of 2.6 rounds to three filled stars, whereas
            // the real bar fills part of a star.
            paint.setColor(i < Math.round(rating) ? Color.rgb(0xFF, 0xB3, 0x00) : Color.LTGRAY);
            canvas.drawPath(star, paint);
        }
    }
}
