/*
 * Each label in the list becomes a tappable text view that fades and scales in after a delay that
 * grows with its distance from the middle of the list. A tap posts a message carrying the position
 * and the view to handler, which flips that position's entry in map and the view's selected state.
 * getSelectedReasons maps the positions in map back through list, so the two must describe the
 * same items.
 */
package com.alrilia.ylx.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import com.google.android.flexbox.FlexboxLayout;
import com.alrilia.ylx.R;
import com.alrilia.ylx.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A flexbox of toggleable tags built from a string list, revealed from the middle outward.
 * getSelectedReasons returns the selected labels joined by commas.
 */
public class ReportFlexboxLayout extends FlexboxLayout {
    /**
     * Starting scale of each tag in the reveal animation.
     */
    private float damping = 0.5f;
    private int size, padding, margin;
    private Context context;
    /**
     * Position to selected flag; a position gets an entry on its first tap only.
     */
    private Map<Integer, Boolean> map;
    private List<String> list;
    private static final int DURATION = 5000;

    public ReportFlexboxLayout(Context context) {
        super(context);
        init(context);
    }

    public ReportFlexboxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ReportFlexboxLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void propertyValuesHolder(View view) {
        PropertyValuesHolder holderAlpha = PropertyValuesHolder.ofFloat("alpha", 0f, 1.0f);
        PropertyValuesHolder holderScaleX = PropertyValuesHolder.ofFloat("scaleX", damping, 1.0f);
        PropertyValuesHolder holderScaleY = PropertyValuesHolder.ofFloat("scaleY", damping, 1.0f);
        // Duration is DURATION / size, so size must be non-zero, which means createItems has run
        // with a non-empty list; 5 tags give 1000 ms each.
        ObjectAnimator
                .ofPropertyValuesHolder(view, holderAlpha, holderScaleX, holderScaleY)
                .setDuration(DURATION / size)
                .start();
    }

    private void init(Context context) {
        map = new HashMap<>();
        this.context = context;
        padding = Utils.dp2px(context, 5);
        margin = Utils.dp2px(context, 10);
    }

    @SuppressWarnings("all")
    public void createItems(List<String> list) {
        // Each call adds views after any already present, keeps map and restarts positions at 0;
        // list is stored even when it is null or empty.
        this.list = list;
        if (list == null || list.size() == 0)
            return;
        this.size = list.size();
        for (int i = 0; i < size; i++) {
            createItem(list.get(i), i);
        }
    }

    private void createItem(String label, final int position) {
        final CustomTypefaceTextView textView = new CustomTypefaceTextView(context);
        textView.setText(label);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // Horizontal padding is 5 px wider than vertical padding.
        textView.setPadding(padding + 5, padding, padding + 5, padding);
        addView(textView);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.flexShrink = 1.0f;
        layoutParams.setMargins(margin, margin, margin, margin);
        textView.setLayoutParams(layoutParams);
        textView.setBackgroundResource(R.drawable.main_search_background);
        ColorStateList colorStateList = getResources().getColorStateList(R.color.main_search_textcolor);
        if (colorStateList != null)
            textView.setTextColor(colorStateList);
        else
            textView.setTextColor(Color.parseColor("#999999"));

        // Hidden until its delayed reveal starts.
        textView.setAlpha(0);
        // Delay is 50 ms times the distance from size / 2; with 5 tags, positions 0 to 4 wait 100,
        // 50, 0, 50 and 100 ms, so the middle tag appears first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                propertyValuesHolder(textView);
            }
        }, 50 * Math.abs(position - size / 2));
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle runs in handler on its looper; the message's what is the position and
                // its obj is the tapped view.
                Message message = handler.obtainMessage();
                message.what = position;
                message.obj = textView;
                message.sendToTarget();
            }
        });

    }

    // 切换被点击条目的选中状态
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int position = msg.what;
            CustomTypefaceTextView textView = (CustomTypefaceTextView) msg.obj;
            // A missing entry means the tag was never tapped, so the first tap selects it; later
            // taps invert the stored flag.
            if (map.containsKey(position)) {
                boolean mark = map.get(position);
                map.put(position, !mark);
                textView.setSelected(!mark);
            } else {
                map.put(position, true);
                textView.setSelected(true);
            }
        }
    };

    public String getSelectedReasons() {
        StringBuilder reasonBuilder = new StringBuilder();
        // Labels come in the HashMap's iteration order, not in tap order; deselected positions
        // stay in map but are skipped.
        for (Map.Entry<Integer, Boolean> entry : map.entrySet()) {
            if (entry.getValue()) {
                reasonBuilder.append(list.get(entry.getKey()) + ",");
            }
        }
        // Drops the trailing comma; with nothing selected there is no comma and the result is the
        // empty string.
        int index = reasonBuilder.lastIndexOf(",");
        String reason = "";
        if (index != -1) {
            reasonBuilder.deleteCharAt(index);
            reason = reasonBuilder.toString();
        }
        return reason;
    }
}
