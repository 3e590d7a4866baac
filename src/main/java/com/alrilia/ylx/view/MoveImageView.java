/*
 * An image view the user drags within its parent by changing its top and right margins, which
 * snaps to the nearer side edge when released. onTouchEvent records the down point. On each move
 * it shifts the margins by the offset from that point, and move clamps them inside the parent. On
 * release or cancel it runs an animation that carries rightMargin to 0 or to the far edge while
 * pulsing the scale. The layout params must be MarginLayoutParams and the parent must be a View.
 */
package com.alrilia.ylx.view;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class MoveImageView extends ImageView {

    private PointF mDownPointF;
    private PointF mMovePointF;
    private PointF mUpPointF;

    public MoveImageView(Context context) {
        this(context, null);
    }

    public MoveImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoveImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        mDownPointF = new PointF();
        mMovePointF = new PointF();
        mUpPointF = new PointF();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = MotionEventCompat.getActionMasked(event);
        switch (action){
            case MotionEvent.ACTION_DOWN:
                mDownPointF.set(event.getX(),event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                mMovePointF.set(event.getX(),event.getY());
                move(mMovePointF, mDownPointF);
                break;
            case MotionEvent.ACTION_UP:
                mUpPointF.set(event.getX(),event.getY());
                // A release at the exact down point counts as a tap and goes to super, so click
                // listeners still fire; any other release is consumed and snaps.
                if (!mDownPointF.equals(mUpPointF)){
                    moveParentMargin();
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture always snaps, even when the view never moved.
                moveParentMargin();
                return true;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private void moveParentMargin(){
        // The scale dips to half size halfway through and returns to full size by the end of the
        // 500 ms.
        PropertyValuesHolder scaleHolder = PropertyValuesHolder.ofFloat("scale",1f,0.5f,1f);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
        View parent = (View) getParent();
        int startMargin;
        int endMargin;
        // The threshold is where the view's centre meets the parent's centre; with parent 1000 and
        // view 100 it is 450, so rightMargin 600 snaps to 900 (left edge) and 300 snaps to 0
        // (right edge).
        if(params.rightMargin > parent.getWidth() / 2 - getWidth() / 2){
            startMargin = params.rightMargin;
            endMargin = parent.getWidth() - getWidth();
        }else {
            startMargin = params.rightMargin;
            endMargin = 0;
        }
        PropertyValuesHolder marginHolder = PropertyValuesHolder.ofInt("margin", startMargin,endMargin);
        ValueAnimator animator = ValueAnimator.ofPropertyValuesHolder(scaleHolder, marginHolder);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float scale = (float) animation.getAnimatedValue("scale");
                MoveImageView.this.setScaleX(scale);
                MoveImageView.this.setScaleY(scale);

                int margin = (int)animation.getAnimatedValue("margin");
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) MoveImageView.this.getLayoutParams();
                params.rightMargin = margin;
                MoveImageView.this.setLayoutParams(params);
            }
        });
        animator.setDuration(500);
        animator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    private void move(PointF move,PointF down){
        int parentWidth = ((View)getParent()).getWidth();
        int parentHeight = ((View)getParent()).getHeight();
        int childWidth = getWidth();
        int childHeight = getHeight();
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
        // Dragging down raises topMargin; dragging left raises rightMargin, since the view is
        // placed from the parent's right edge.
        params.topMargin = params.topMargin + (int) (move.y - down.y);
        params.rightMargin = params.rightMargin + (int)(down.x - move.x);

        // Keeps the view wholly inside the parent; for example with parent height 800 and view
        // height 100, a topMargin of 750 becomes 700.
        if (params.topMargin <= 0){
            params.topMargin = 0;
        }else if (params.topMargin >= parentHeight - childHeight){
            params.topMargin = parentHeight - childHeight;
        }

        if (params.rightMargin <= 0){
            params.rightMargin = 0;
        }else if (params.rightMargin >= parentWidth - childWidth){
            params.rightMargin = parentWidth - childWidth;
        }

        setLayoutParams(params);
    }


}
