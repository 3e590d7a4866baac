/*
 * Scales each ViewPager page by its offset from the centre: the position p, clamped to -1 to 1,
 * gives 0.7 + (1 - |p|) * 0.3. The centred page is therefore full size, a page one width away is
 * 0.7, and p = 0.5 gives 0.85.
 */
package com.alrilia.ylx.view;

import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * ViewPager整体切换缩放动画效果实现
 */
public class ScalePageTransformer implements ViewPager.PageTransformer {
    public static final float MIN_SCALE = 0.7f; //最小缩放尺度
    public static final float MAX_SCALE = 1.0f; //最大缩放尺度

    @Override
    public void transformPage(View view, float position) {
        if (position < -1) {
            position = -1;
        } else if (position > 1) {
            position = 1;
        }
        //所有减、加轮播的page的时候，scale在变的
        // 若为 <0，则表示此page正在被移除到左边。
        // 若为 >0 则表示此page正在被移除到右边。
        float slope = MAX_SCALE - MIN_SCALE;
        float scale = MIN_SCALE + (position < 0 ? 1 + position : 1 - position) * slope;

        view.setScaleX(scale);
        view.setScaleY(scale);

        // Below KitKat the parent is also asked for a new layout after the scale change.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            view.getParent().requestLayout();
        }

    }
}
