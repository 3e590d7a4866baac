/*
 * Wraps an inflated toolbar layout and offers chained setters for its title, navigation button,
 * right-hand text and image, background and bottom line. The constructor binds the annotated
 * fields from the layout and installs a default navigation click that finishes the activity. The
 * setNavigation overloads later replace that click or hide the button. When no layout is given the
 * fields stay null, and only some methods check for that.
 */
package com.alrilia.ylx.view;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrilia.ylx.R;
import com.alrilia.ylx.base.BaseActivity;

public class MyCustomToolbar {
    /**
     * Filled by ButterKnife.bind in the constructor from views inside the passed layout; never set
     * when the layout is null.
     */
    @BindView(R.id.title_navigation)
    ImageView navigation;

    @BindView(R.id.title_navigation_layout)
    View navigationLayout;

    @BindView(R.id.title_title)
    CustomTypefaceTextView title;

    @BindView(R.id.title_right_text)
    CustomTypefaceTextView titleRight;

    @BindView(R.id.rightImage)
    ImageView rightImage;

    @BindView(R.id.bottom_line)
    View bottomLine;

    /**
     * Kept so the default navigation click can finish it.
     */
    private BaseActivity activity;
    private final View view;

    public MyCustomToolbar(final BaseActivity activity, FrameLayout toolbarLayout) {
        this.activity = activity;
        view = toolbarLayout;
        // With a null layout nothing is bound, so the null-checking setters do nothing. getTitle,
        // setNavigation, setTitleClickListener and setBottomLine still need bound views.
        if (view != null) {
            ButterKnife.bind(this, view);
        }

        // By default a tap on the navigation area closes the hosting activity, until setNavigation
        // installs another listener.
        if (navigationLayout != null) {
            navigationLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }
    }

    /**
     * 设置toolbar右文字
     *
     * @param text              右边文字内容
     * @param onClickListener   右边文字点击事件
     * @return
     */
    public MyCustomToolbar setRightText(String text, View.OnClickListener onClickListener) {
        if (titleRight != null) {
            // Empty or null text hides the view and leaves its old listener in place. Otherwise
            // the text is shown and the given listener is attached.
            if (TextUtils.isEmpty(text)) {
                titleRight.setVisibility(View.GONE);
            } else {
                titleRight.setVisibility(View.VISIBLE);
                titleRight.setText(text);
                titleRight.setOnClickListener(onClickListener);
            }
        }

        return this;
    }

    /**
     * 设置toolbar的导航按钮
     *
     * @param onClickListener 导航按钮点击事件
     * @return
     */
    public MyCustomToolbar setNavigation(View.OnClickListener onClickListener) {
        // The icon and its surrounding layout both get the listener, so the default
        // finish-on-click is replaced over the whole tap area. Passing null hides both instead.
        if (onClickListener != null) {
            navigation.setOnClickListener(onClickListener);
            navigationLayout.setOnClickListener(onClickListener);
        } else {
            navigation.setVisibility(View.GONE);
            navigationLayout.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * 设置toolbar的导航按钮
     *
     * @param onClickListener 导航按钮点击事件
     * @param resId 导航按钮图片
     * @return
     */
    public MyCustomToolbar setNavigation(View.OnClickListener onClickListener, int resId) {
        // The icon is changed only when a listener is given. A null listener hides the button and
        // ignores resId.
        if (onClickListener != null) {
            navigation.setOnClickListener(onClickListener);
            navigationLayout.setOnClickListener(onClickListener);
            navigation.setImageResource(resId);
        } else {
            navigation.setVisibility(View.GONE);
            navigationLayout.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * 获取toolbar的内容文字，非右边文字
     *
     * @return
     */
    public String getTitle() {
        // Returns whatever text is shown, whether it was set from a string or from a resource id.
        return title.getText().toString();
    }

    public CustomTypefaceTextView getTitleView() {
        return title;
    }

    /**
     * 设置toolbar的内容文字，非右边文字
     *
     * @return
     */
    public MyCustomToolbar setTitle(String text) {
        if (title != null) {
            title.setText(text);
        }
        return this;
    }

    /**
     * 获取右边文字控件
     *
     * @return
     */
    public CustomTypefaceTextView getRightTv() {
        return titleRight;
    }

    /**
     * 获取右边图片控件
     *
     * @return
     */
    public ImageView getRightImage() {
        return rightImage;
    }

    /**
     * 设置一个右边图片
     *
     * @param resId       图片
     * @param onClickListener   右边图片点击事件
     */
    public void setRightImage(int resId, View.OnClickListener onClickListener) {
        if (rightImage != null) {
            rightImage.setVisibility(View.VISIBLE);
            rightImage.setImageResource(resId);
            if (onClickListener != null) {
                rightImage.setOnClickListener(onClickListener);
                // The listener also goes on the optional rightImage_layout container. A null
                // listener keeps earlier listeners, while the image is still shown.
                setRightImageOnClickListener(onClickListener);
            }
        }
    }

    private void setRightImageOnClickListener(View.OnClickListener onClickListener) {
        if (view!=null){
            // Looked up on each call instead of bound, so a layout without this id simply skips
            // it.
            View rightImage_layout = view.findViewById(R.id.rightImage_layout);
            if (rightImage_layout!=null){
                rightImage_layout.setOnClickListener(onClickListener);
            }
        }
    }

    /**
     * 设置toolbar背景色
     *
     * @param color 颜色字符串
     * @return
     */
    public MyCustomToolbar setBackground(String color) {
        if (view != null) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot read, such
            // as "ff0000" without the leading hash.
            view.setBackgroundColor(Color.parseColor(color));
        }

        return this;
    }

    /**
     * 设置toolbar背景
     *
     * @param resId 背景资源
     * @return
     */
    public MyCustomToolbar setBackground(int resId) {
        if (view != null) {
            view.setBackgroundResource(resId);
        }

        return this;
    }

    /**
     * 设置toolbar的内容文字，非右边文字
     *
     * @return
     */
    public MyCustomToolbar setTitle(int resId) {
        if (title != null) {
            title.setText(resId);
        }
        return this;
    }

    /**
     * 设置toolbar的内容文字颜色
     *
     * @return
     */
    public MyCustomToolbar titleColorTransparent() {
        if (title != null) {
            // Zero alpha hides the text while the title keeps its place in the layout and getTitle
            // still returns it.
            title.setTextColor(Color.parseColor("#00000000"));
        }
        return this;
    }

    public void setTitleClickListener(View.OnClickListener onClickListener) {
        this.title.setOnClickListener(onClickListener);
    }

    /**
     * 是否显示底部线
     * @param visible 是否显示
     * @return
     */
    public MyCustomToolbar setBottomLine(boolean visible) {
        // GONE rather than INVISIBLE, so the line gives up its space when hidden.
        this.bottomLine.setVisibility(visible? View.VISIBLE:View.GONE);
        return this;
    }
}
