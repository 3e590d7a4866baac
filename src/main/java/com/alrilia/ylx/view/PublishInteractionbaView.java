/*
 * Inflates a row made of an icon, a label or text field, and a right-hand image, and configures it
 * from XML attributes. When piIsInput is set, the label is hidden and an edit field shows piText
 * as its hint; getText then reads the field instead of the label.
 */
package com.alrilia.ylx.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrilia.ylx.R;

public class PublishInteractionbaView extends FrameLayout {
    @BindView(R.id.publish_interactionba_item_image)
    ImageView image;

    @BindView(R.id.publish_interactionba_right)
    ImageView right;
    @BindView(R.id.publish_interactionba_text)
    CustomTypefaceTextView tv_text;
    @BindView(R.id.publish_interactionba_edtext)
    CustomTypefaceEditText ed_text;
    private boolean isInput;

    public PublishInteractionbaView(Context context) {
        super(context);
        initView(context, null);
    }

    public PublishInteractionbaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public PublishInteractionbaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // The layout is attached to this view, and ButterKnife then fills the four bound fields
        // from it.
        View view = LayoutInflater.from(context).inflate(R.layout.publish_interactionba_item, this, true);
        ButterKnife.bind(this, view);
        // attrs is null from the one-argument constructor; each read below names the default it
        // falls back to.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PublishInteractionbaView);
        String text = typedArray.getString(R.styleable.PublishInteractionbaView_piText);
        int imageResource = typedArray.getResourceId(R.styleable.PublishInteractionbaView_piImage, R.mipmap.ic_launcher);
        boolean right_view_visible = typedArray.getBoolean(R.styleable.PublishInteractionbaView_piRightVisible, true);
        isInput = typedArray.getBoolean(R.styleable.PublishInteractionbaView_piIsInput, false);
        // All values are copied out above, so the array can be recycled before they are used.
        typedArray.recycle();
        if (isInput) {
            tv_text.setVisibility(GONE);
            ed_text.setVisibility(VISIBLE);
            ed_text.setHint(text);
        }
        // The label gets the text in both modes, though it stays hidden in input mode.
        tv_text.setText(text);
        image.setImageResource(imageResource);
        if (!right_view_visible)
            right.setVisibility(GONE);
    }

    /**
     * Changes only the label, which in input mode is hidden and is not what getText returns.
     */
    public void setText(String text) {
        tv_text.setText(text);
    }

    public String getText() {
        return isInput ? ed_text.getText().toString() : tv_text.getText().toString();
    }

}
