/*
 * Wraps the Toolbar found inside the given FrameLayout and installs it as the activity's support
 * action bar, with an empty title and a back icon that finishes the activity. Chained setters
 * adjust title, subtitle, colours and listeners. Title and subtitle go through the support action
 * bar, which the constructor has just set, while colours and navigation act on the toolbar itself.
 */
package com.alrilia.ylx.view;

import android.graphics.Color;
import android.os.Build;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alrilia.ylx.R;
import com.alrilia.ylx.base.BaseActivity;

/**
 * 在Activity中单独设置toolbar,管理toolbar中的各种点击事件
 */
public class ToolbarView {

    private BaseActivity activity;
    private Toolbar toolbar;

    public ToolbarView(final BaseActivity activity, FrameLayout view) {
        this.activity = activity;
        this.toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.mipmap.ic_menu_back);
        activity.setSupportActionBar(toolbar);
        //返回按钮关闭当前Activity
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    /**
     * A null listener also removes the back icon; any listener replaces the constructor's finish
     * handler.
     */
    public ToolbarView setNavigation(View.OnClickListener listener) {
        if (listener == null) {
            toolbar.setNavigationIcon(null);
        }
        toolbar.setNavigationOnClickListener(listener);
        return this;
    }

    public ToolbarView setTitle(String title) {
        activity.getSupportActionBar().setTitle(title);
        return this;
    }

    public ToolbarView setBackground(String color) {
        // color is a colour string read by Color.parseColor, which throws IllegalArgumentException
        // for an unknown format.
        toolbar.setBackgroundColor(Color.parseColor(color));
        return this;
    }

    /**
     * The status bar colour is applied only from Lollipop on; below that, status is not parsed.
     */
    public ToolbarView setBackground(String color, String status) {
        toolbar.setBackgroundColor(Color.parseColor(color));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(Color.parseColor(status));
        }
        return this;
    }

    public ToolbarView setTitle(int resId) {
        activity.getSupportActionBar().setTitle(resId);
        return this;
    }

    public ToolbarView setSubTitle(String title) {
        activity.getSupportActionBar().setSubtitle(title);
        return this;
    }

    public ToolbarView setSubTitle(int resId) {
        activity.getSupportActionBar().setSubtitle(resId);
        return this;
    }

    //设置标题的点击事件
    public ToolbarView setTitleClickListener(View.OnClickListener listener) {
        // Call this after setTitle, since the lookup needs a non-empty title to match against.
        TextView title = getToolbarTitleView(activity, toolbar);
        // No title view exists while the title is empty, as the constructor leaves it.
        if (title != null) title.setOnClickListener(listener);
        return this;
    }


    /**
     * Compares the action bar title, or the toolbar's own title when that is empty, with the text
     * of each direct child TextView. Returns the first matching child without an id, or null when
     * the title is empty or nothing matches.
     */
    public TextView getToolbarTitleView(final BaseActivity activity, Toolbar toolbar) {
        TextView titleTextView = null;
        ActionBar actionBar = activity.getSupportActionBar();
        CharSequence title = null;
        if (actionBar != null) {
            title = actionBar.getTitle();
        }
        if (TextUtils.isEmpty(title)) {
            title = toolbar.getTitle();
        }

        if (!TextUtils.isEmpty(title))
            for (int i = 0; i < toolbar.getChildCount(); i++) {
                View childView = toolbar.getChildAt(i);
                if (childView != null && childView instanceof TextView) {
                    TextView childTextView = (TextView) childView;
                    CharSequence childText = childTextView.getText();
                    if (!TextUtils.isEmpty(childText)) {
                        // Matching uses equals on the title, so the texts must be equal
                        // CharSequences of a compatible type, such as a String against a String.
                        if (title.equals(childText)) {
                            // Children with an id, such as views placed in the toolbar from a
                            // layout, are skipped.
                            if (childTextView.getId() == View.NO_ID) {
                                titleTextView = childTextView;
                                break;
                            }
                        }
                    }
                }
            }
        return titleTextView;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }
}
