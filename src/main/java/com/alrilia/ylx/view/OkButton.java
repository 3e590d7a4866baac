/*
 * Draws a rounded button that, on startOk, shrinks into a circle and spins a red pie inside it
 * until setState gives a result. It then fades to green or red, shows an icon and grows back to
 * full width with its label. The shape is painted by drawPrimaryPart from colorValue, scrollValue
 * and height. Three value animators (slide, spinner, colour) update those values and call
 * invalidate. State goes NORMAL, then CIRCLE at the end of the closing slide, then a result from
 * setState, then NORMAL again at the end of the opening slide; onDraw starts the colour animation,
 * whose end calls renew, whose delayed startOk runs the opening slide.
 */
package com.alrilia.ylx.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.LinearInterpolator;

import com.alrilia.ylx.R;

public class OkButton extends CustomTypefaceTextView {

    private final static String TAG = "OkButton";//tag
    private static final int NORMAL = 0;//普通状态
    private static final int CIRCLE = 1;//正在执行状态
    public static final int STATUS_SUCCESS = 2;//成功状态
    public static final int STATUS_ERROR = 3;//失败状态
    private static final int DEFAULTCOLOR = Color.parseColor("#3F51B5");//默认颜色
    private static final int DEFAULTENDCOLOR = Color.parseColor("#0FA644");//动画结束后默认颜色
    private int DEFAULTVALUE = 150;//初始动画的高度
    private int DEFAULTDURATION = 300;//初始动画时间
    private int endValue = DEFAULTVALUE;//结束时动画终点
    private int startValue = 0;//开始时动画起点
    /**
     * Inset from each side at which the pill becomes a circle, (measured width - height) / 2, set
     * once on the first slide; with width 500 and height 150 it is 175.
     */
    private int needScrollValue = 0;//动画终点

    /**
     * Height used to paint the shape; it starts at 150 and is replaced only by measureHeightView.
     */
    private int height = DEFAULTVALUE;

    private String text;
    private Bitmap okBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_select);
    private Bitmap noBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.chacha);

    private int state = NORMAL;
    /**
     * Inset in px of the result icon from the circle's edge.
     */
    private int scale = 20;

    /**
     * Flipped on each spinner repeat, so one pass fills the pie and the next empties it.
     */
    private boolean isReversal;
    private boolean isMeasured;
    private boolean isColorRuning;
    /**
     * Set when the colour animation ends; onDraw clears it after drawing the icon, so the icon is
     * painted on that one draw pass.
     */
    private boolean isCanDrawBitmap;
    /**
     * Set by setState and cleared by startColorAnim, so each accepted setState starts at most one
     * colour animation even though onDraw runs on every frame.
     */
    private boolean isCanDrawStateBitmap;
    private ValueAnimator slideAnimator;

    private int angle;

    private Paint mPaint;

    private int colorValue = DEFAULTCOLOR;

    /**
     * Current inset from each side, driven by slideAnimator between 0 and needScrollValue.
     */
    private int scrollValue;

    private RectF leftRectF = new RectF();
    private RectF midRectF = new RectF();
    private RectF rightRectF = new RectF();
    private ValueAnimator arcAnimation;

    public OkButton(Context context) {
        super(context);
        init(context);
    }

    public OkButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OkButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);//去锯齿
        mPaint.setStyle(Paint.Style.FILL);//画笔样式
        // Keeps the first label so it can be restored after a slide clears the visible text.
        text = getText().toString();
    }


    /**
     * Under EXACTLY the spec size is taken as is, and under UNSPECIFIED the previous height is kept.
     * Under AT_MOST the result is the smaller of the spec size and the previous height, so the
     * height can only shrink: AT_MOST 120 gives 120, and a later AT_MOST 200 still gives 120.
     */
    private int measureHeightView(int heightMeasureSpec) {
        int specSize = MeasureSpec.getSize(heightMeasureSpec);

        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        switch (specMode) {
            case MeasureSpec.EXACTLY:// 可能是填充父窗体或则指定大小
                height = specSize;
                break;
            case MeasureSpec.AT_MOST:// 最大为specSize
                height = Math.min(specSize, height);
                break;
            case MeasureSpec.UNSPECIFIED:// 不限大小,保持设置的大小
                break;
        }
        return height;
    }


    /**
     * Unless the size is EXACTLY, the width is 500 px, capped at the spec size under AT_MOST.
     */
    private int measureWidthView(int widthMeasureSpec) {
        int width = 500;
        int specSize = MeasureSpec.getSize(widthMeasureSpec);

        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        switch (specMode) {
            case MeasureSpec.EXACTLY:// 可能是填充父窗体或则指定大小
                width = specSize;
                break;
            case MeasureSpec.AT_MOST:// 最大为specSize
                width = Math.min(specSize, width);
                break;
            case MeasureSpec.UNSPECIFIED:// 不限大小,保持设置的大小
                break;
        }
        return width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidthView(widthMeasureSpec), measureHeightView(heightMeasureSpec));

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The shape is painted first and super.onDraw last, so the label sits on top of it.
        drawPrimaryPart(canvas);
        if (state == CIRCLE) {
            drawArc(canvas);
        } else if (state == STATUS_ERROR || state == STATUS_SUCCESS) {
            // The colour animator invalidates on each frame; this guard and isCanDrawStateBitmap
            // stop those redraws from starting another animation.
            if (!isColorRuning) {
                Log.e("State", state + "");
                startColorAnim(state == STATUS_SUCCESS);
            }
            if (isCanDrawBitmap) {
                isCanDrawBitmap=false;
                // A square with sides the length of the measured height, centred and inset by
                // scale on every side; with width 500 and height 150 it is (195, 20, 305, 130).
                Rect iconRect = new Rect(getMeasuredWidth() / 2 - getMeasuredHeight() / 2 + scale, scale, getMeasuredWidth() / 2 + getMeasuredHeight() / 2 - scale, getMeasuredHeight() - scale);
                // The source is the centred square of the bitmap, sized from okBitmap and used for
                // noBitmap as well.
                Rect bitmapRect = new Rect(okBitmap.getWidth() / 2 - okBitmap.getHeight() / 2, 0, okBitmap.getWidth() / 2 + okBitmap.getHeight() / 2, okBitmap.getHeight());
                if (state == STATUS_SUCCESS)
                    canvas.drawBitmap(okBitmap, bitmapRect, iconRect, mPaint);
                else
                    canvas.drawBitmap(noBitmap, bitmapRect, iconRect, mPaint);
            }
        }

        super.onDraw(canvas);
    }

    /**
     * Background drawables are ignored because the view paints its own shape.
     */
    @Override
    public void setBackground(Drawable background) {
    }

    @Override
    public void setBackgroundColor(int color) {
        // Only changes the fill used on the next draw; each slide resets it to DEFAULTCOLOR when
        // it starts.
        colorValue = color;
    }

    private void initBackGroundAnimation(int defaultColor, int endColor) {
        // Animates colorValue from the current fill to endColor over one second; isColorRuning is
        // true throughout, which blocks setState and startOk.
        ValueAnimator colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), defaultColor, endColor);
        colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                colorValue = (int) animation.getAnimatedValue();
                invalidate();//刷新颜色
            }
        });
        colorAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isColorRuning = true;//颜色正在变化，不允许点击按钮
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isColorRuning = false;//颜色改变完成
                isCanDrawBitmap = true;//绘制结束图标
                invalidate();
                // Once the icon is drawn, renew reopens the button a second later.
                renew();//执行恢复按钮动画
            }
        });
        colorAnimator.setInterpolator(new LinearInterpolator());
        colorAnimator.setDuration(1000);
        colorAnimator.start();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        if (text != null && text.length() > 0) {
            // Empty text is not stored, so the setText("") at the start of a slide hides the label
            // while this.text keeps it for the restore.
            this.text = text.toString();
        }
    }

    private void startColorAnim(boolean success) {
        // Success fades to DEFAULTENDCOLOR, any other result to red.
        if (isCanDrawStateBitmap) {
            if (success)
                initBackGroundAnimation(colorValue, DEFAULTENDCOLOR);
            else
                initBackGroundAnimation(colorValue, Color.RED);
            isCanDrawStateBitmap = false;
        }
    }

    private void drawPrimaryPart(Canvas canvas) {
        mPaint.setColor(colorValue);
        // Left half-disc, middle rectangle and right half-disc, each pulled in by scrollValue;
        // with width 500, height 150 and scrollValue 175, both half-discs span x 175 to 325 and
        // the rectangle is empty, leaving a circle.
        leftRectF.set(scrollValue, 0, scrollValue + height, height);
        canvas.drawArc(leftRectF, 90, 180, true, mPaint);

        midRectF.set(height / 2 + scrollValue, 0, getMeasuredWidth() - height / 2 - scrollValue, height);
        canvas.drawRect(midRectF, mPaint);

        rightRectF.set(getMeasuredWidth() - height - scrollValue, 0, getMeasuredWidth() - scrollValue, height);
        canvas.drawArc(rightRectF, -90, 180, true, mPaint);
    }

    private void drawArc(Canvas canvas) {

        RectF rectF = new RectF(getMeasuredWidth() / 2 - getMeasuredHeight() / 2, 0, getMeasuredWidth() / 2 + getMeasuredHeight() / 2, getMeasuredHeight());
        mPaint.setColor(Color.RED);
        // Rotating by angle while the sweep also grows by angle makes the pie's leading edge turn
        // twice as fast as its trailing edge.
        canvas.rotate(angle, getMeasuredWidth() / 2, getMeasuredHeight() / 2);
        // Forward passes draw the sweep from 0 to angle and reversed passes draw the rest of the
        // circle, so the pie alternately fills and empties.
        if (!isReversal)
            canvas.drawArc(rectF, 0, angle, true, mPaint);
        else
            canvas.drawArc(rectF, angle, 360 - angle, true, mPaint);
    }


    /**
     * Ignored while the colour animation runs; otherwise it stops the spinner and stores flag, and
     * onDraw then starts the colour animation for STATUS_SUCCESS or STATUS_ERROR.
     */
    public void setState(int flag) {
        if (!isColorRuning) {
            isCanDrawStateBitmap = true;
            cancelArcAnimation();
            state = flag;
            invalidate();
        }
    }

    public boolean isRuning() {
        // A result state lasts until the button has slid open again, renew's delay included.
        return isColorRuning || state != NORMAL || (slideAnimator != null && slideAnimator.isRunning());
    }

    public void startOk() {
        // Does nothing while a slide or colour animation runs or while the spinner shows; the
        // slide's direction comes from startValue and endValue as the previous slide's end left
        // them.
        if ((slideAnimator == null || !slideAnimator.isRunning()) && !isColorRuning && state != CIRCLE) {
            initAnimation();
        }
    }


    private void cancelArcAnimation() {
        if (arcAnimation != null && arcAnimation.isRunning()) {
            arcAnimation.cancel();
        }
    }

    private void initArcAnimation() {
        // Angle runs from 0 to 360 every 1.5 seconds and repeats until cancelled by setState, by a
        // slide starting in CIRCLE, or by detaching.
        arcAnimation = ValueAnimator.ofInt(0, 360);
        arcAnimation.setRepeatCount(ValueAnimator.INFINITE);
        arcAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                angle = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        arcAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                isReversal = !isReversal;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });
        arcAnimation.setInterpolator(new LinearInterpolator());
        arcAnimation.setDuration(1500);
        arcAnimation.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The spinner repeats forever, so it is stopped once the view leaves its window.
        cancelArcAnimation();
    }

    public void renew() {
        // new Handler() binds to the calling thread's looper, so renew must run on a thread that
        // has one; startOk runs there one second later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startOk();
            }
        }, 1000);
    }

    private void initAnimation() {
        // needScrollValue needs the measured width, so it is computed on the first slide rather
        // than in init, and not again afterwards.
        if (!isMeasured) {
            needScrollValue = (getMeasuredWidth() - height) / 2;
            endValue = needScrollValue;
            isMeasured = !isMeasured;
        }
        // Closes from 0 to needScrollValue or opens from needScrollValue to 0, whichever the last
        // slide end set up.
        slideAnimator = ValueAnimator.ofInt(startValue, endValue);
        slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollValue = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        slideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                colorValue = DEFAULTCOLOR;
                if (state == CIRCLE) {
                    state = NORMAL;
                    cancelArcAnimation();
                } else {
                    // Clears the visible label while the shape shrinks; the setText override
                    // leaves this.text unchanged.
                    setText("");
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // A slide that reached the closed position turns into the spinner, unless setState
                // already gave a result meanwhile, and sets up the next slide to open. Any other end
                // restores the label and sets up the next slide to close.
                if (scrollValue == needScrollValue) {
                    startValue = needScrollValue;
                    endValue = 0;
                    if (state == NORMAL) {
                        state = CIRCLE;//显示状态
                        initArcAnimation();
                    }
                } else {
                    setText(text);
                    state = NORMAL;
                    startValue = 0;
                    endValue = needScrollValue;
                }
            }
        });
        slideAnimator.setDuration(DEFAULTDURATION);
        slideAnimator.start();
    }
}
