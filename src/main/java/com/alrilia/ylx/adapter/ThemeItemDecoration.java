/*
 * Reserves a 1dp gap after items in getItemOffsets and paints a #eeeeee rectangle into that gap in
 * onDraw. Both go through hasLine, so the reserved space and the drawn line agree on which items
 * get one.
 */
package com.alrilia.ylx.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alrilia.ylx.utils.Utils;

/**
 * Thin grey line between the rows (vertical) or columns (horizontal) of a list. With showLast the
 * last item gets a line too.
 */
public class ThemeItemDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final boolean showLast;
    private final int size;
    private final Paint paint = new Paint();

    public ThemeItemDecoration(Context context, int orientation, boolean showLast) {
        this.orientation = orientation;
        this.showLast = showLast;
        // dp2px converts to pixels, so the line keeps the same thickness across screen densities.
        size = Utils.dp2px(context, 1);
        paint.setColor(Color.parseColor("#eeeeee"));
    }

    private boolean hasLine(View view, RecyclerView parent) {
        // Example: with 5 items and showLast false, positions 0 to 3 pass "position < 4" and
        // position 4 does not, so the last item gets no gap and no line.
        return showLast || parent.getChildAdapterPosition(view) < parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasLine(view, parent)) {
            return;
        }
        // Any orientation other than VERTICAL is treated as horizontal, which puts the gap on the
        // right edge.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasLine(child, parent)) {
                continue;
            }
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The line spans the parent's width inside its padding and starts at the child's
                // bottom edge, so it fills exactly the size-pixel gap reserved in getItemOffsets.
                c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + size, paint);
            } else {
                c.drawRect(child.getRight(), parent.getPaddingTop(), child.getRight() + size, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
