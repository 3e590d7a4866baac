/*
 * A labelled on/off switch whose knob slides sideways; the knob's translationX is the switch's
 * only state. init inflates the layout, reads the title, background and both labels from XML
 * attributes, and makes a click on the row open or close the switch. One reused ObjectAnimator
 * moves the knob. When an animation ends, the knob's position decides whether onOpen or onClose is
 * reported and whether the row is marked selected.
 */
package com.alrilia.ylx.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrilia.ylx.R;
import com.alrilia.ylx.utils.Utils;

public class MySwitch extends LinearLayout {

    private View contentView;
    private TextView titleView;
    private TextView knob;
    private LinearLayout linearLayout;
    /**
     * Knob positions in pixels, from Utils.dp2px of 30 and 1. isOpen tells them apart with a 10 px
     * cutoff.
     */
    private int openOffset;
    private int closedOffset;
    private ObjectAnimator translationAnimator;
    private OnSliderListener sliderListener;

    public void setOnSliderListener(OnSliderListener sliderListener) {
        this.sliderListener = sliderListener;
    }

    public interface OnSliderListener {
        void onOpen();

        void onClose();
    }

    public MySwitch(Context context) {
        super(context);
        init(context, null);
    }

    public MySwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public MySwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        contentView = LayoutInflater.from(context).inflate(R.layout.switch_layout_setting, this, true);
        titleView = contentView.findViewById(R.id.tvName);
        knob = contentView.findViewById(R.id.imageView);
        linearLayout = contentView.findViewById(R.id.linearLayout);

        openOffset = Utils.dp2px(context, 30);
        closedOffset = Utils.dp2px(context, 1);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MySwitch);
        String title = typedArray.getString(R.styleable.MySwitch_switchTitle);
        String background = typedArray.getString(R.styleable.MySwitch_switchBackground);
        String close_text = typedArray.getString(R.styleable.MySwitch_closeText);
        String open_text = typedArray.getString(R.styleable.MySwitch_openText);

        // The labels are replaced as a pair: if either one is missing, both become the default
        // texts.
        if (TextUtils.isEmpty(close_text)||TextUtils.isEmpty(open_text)){
            open_text = "开";
            close_text = "关";
        }

        CustomTypefaceTextView openView = contentView.findViewById(R.id.open_text);
        CustomTypefaceTextView closeView = contentView.findViewById(R.id.close_text);
        openView.setText(open_text);
        closeView.setText(close_text);

        typedArray.recycle();
        if (TextUtils.isEmpty(background)){
            background = "#ffffff";
        }
        // The background must be a string Color.parseColor accepts; "#ffffff" is used when none is
        // given.
        contentView.findViewById(R.id.switch_layout).setBackgroundColor(Color.parseColor(background));
        contentView.setBackgroundColor(Color.parseColor(background));
        titleView.setText(title);

        translationAnimator = new ObjectAnimator();
        translationAnimator.setTarget(knob);
        // Target and property are fixed here. open and close only set new start and end values
        // before each start.
        translationAnimator.setPropertyName("translationX");


        //整个布局点击（关闭开启）switch
        linearLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The choice uses the knob's current position, so a click during an animation acts
                // on wherever the knob is at that moment.
                if (isOpen()) {
                    close(300);
                } else {
                    open(300);
                }
            }
        });

        //动画结束调用监听
        translationAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Runs after each open or close animation finishes. firstOpen moves the knob
                // without animating, so it reports nothing here.
                if (isOpen()) {
                    if (sliderListener != null) {
                        sliderListener.onOpen();
                    }
                    linearLayout.setSelected(true);
                } else {
                    if (sliderListener != null) {
                        sliderListener.onClose();
                    }
                    linearLayout.setSelected(false);
                }
            }
        });
    }

    /**
     * 是否是打开状态
     *
     * @return
     */
    public boolean isOpen() {
        // With open at, say, 60 px and closed at 2 px, the 10 px cutoff separates them. A knob
        // caught mid-slide past 10 px already counts as open.
        return knob.getTranslationX() > 10;
    }


    public void open(int duration) {
        // Starts from the knob's present offset, so reversing midway continues from there instead
        // of jumping.
        translationAnimator.setFloatValues( knob.getTranslationX(), openOffset);
        translationAnimator.setDuration(500);
        translationAnimator.start();
    }


    public void close(int duration) {
        translationAnimator.setFloatValues(knob.getTranslationX(), closedOffset);
        translationAnimator.setDuration(500);
        translationAnimator.start();
    }


    public void firstOpen() {
        // Sets the open position and the selected look directly, with no animation and no listener
        // call.
        knob.setTranslationX(openOffset);
        linearLayout.setSelected(true);
    }
}
