/*
 * Paints current/max as a sine wave clipped to the largest circle that fits the view, with the
 * text centred on top. The setters store a value and request a redraw. onResume starts a repeating
 * animator that moves the wave's phase from 0 to 1 every 1.5 s, so the wave moves only between
 * onResume and the next onPause.
 */
package com.alrilia.ylx.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Round ball filled to current/max with a moving wave, and a text in the middle. The wave moves
 * between onResume and onPause.
 */
public class WaveProgressView extends View {
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wavePath = new Path();
    private final Path circlePath = new Path();
    /**
     * A value of zero or less makes onDraw draw nothing.
     */
    private int maxProgress = 100;
    private int current;
    private String text = "";
    private float phase;
    private ValueAnimator animator;

    public WaveProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wavePaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().density);
    }

    public void setWaveColor(String color) {
        wavePaint.setColor(Color.parseColor(color));
        invalidate();
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setCurrent(int current, String text) {
        this.current = current;
        this.text = text == null ? "" : text;
        invalidate();
    }

    public void onResume() {
        if (animator != null) {
            // An existing animator means the wave is already moving, so repeated onResume calls
            // don't stack animators.
            return;
        }
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void onPause() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // Nothing is drawn before layout gives the view a size, or when maxProgress is not
        // positive; the level below would divide by it.
        if (w == 0 || h == 0 || maxProgress <= 0) {
            return;
        }
        circlePath.reset();
        circlePath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        // Current is capped at max so the fill never passes full. For example, with h 200, current
        // 30 and max 100, level = 200 × 0.7 = 140 px down.
        float level = h * (1 - Math.min(current, maxProgress) / (float) maxProgress);
        float amplitude = h / 20f;
        wavePath.reset();
        wavePath.moveTo(0, h);
        for (int x = 0; x <= w; x++) {
            // One sine period spans the width, and amplitude is h/20 (10 px at h 200). A phase of
            // 0..1 shifts the wave by that fraction of a period, so each animator cycle moves it
            // one width.
            wavePath.lineTo(x, level + amplitude * (float) Math.sin(2 * Math.PI * (x / (float) w + phase)));
        }
        wavePath.lineTo(w, h);
        wavePath.close();
        canvas.save();
        // Clipping between save and restore keeps the text, drawn afterwards, outside the clip.
        canvas.clipPath(circlePath);
        canvas.drawPath(wavePath, wavePaint);
        canvas.restore();
        // drawText places the baseline at y, so subtracting half of ascent plus descent centres
        // the glyphs vertically.
        canvas.drawText(text, w / 2f, h / 2f - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }
}
