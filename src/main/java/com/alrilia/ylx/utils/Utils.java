package com.alrilia.ylx.utils;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Small helpers shared by the screens.
 */
public class Utils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Adds a square avatar of sizeDp to parent, spaced from the one before it, and returns it.
     */
    public static ImageView createImageView(int index, LinearLayout parent, int count, Context context, int sizeDp) {
        return createImageView(index, parent, count, context, sizeDp, false);
    }

    /**
     * As above; with overlap each avatar after the first covers a third of the one before it.
     */
    public static ImageView createImageView(int index, LinearLayout parent, int count, Context context, int sizeDp, boolean overlap) {
        ImageView imageView = new ImageView(context);
        int size = dp2px(context, sizeDp);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        if (index > 0) {
            params.leftMargin = overlap ? -size / 3 : dp2px(context, 4);
        }
        parent.addView(imageView, params);
        return imageView;
    }

    /**
     * Text colour of an order or topic status: 0 unpaid, 1 in progress, 2 replied or to review,
     * 3 done; anything else is grey.
     */
    public static String getStatusColorByStatus(int status) {
        switch (status) {
            case 0:
                return "#ff5a5a";
            case 1:
            case 2:
                return "#d1a464";
            default:
                return "#999999";
        }
    }

    public static String getStatusNameByStatus(int status) {
        switch (status) {
            case -1:
                return "已取消";
            case 0:
                return "待付款";
            case 1:
                return "进行中";
            case 2:
                return "待评价";
            case 3:
                return "已完成";
            default:
                return "";
        }
    }

    /**
     * A date with its time of day, e.g. "1990-05-20 08:30".
     */
    public static String getTimeByAll(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }

    /**
     * Shows one page of a paged reply: appends its rows and ends loading more once page reaches pages.
     */
    public static <T> void showPage(BaseQuickAdapter<T> adapter, List<T> list, int page, int pages) {
        adapter.setPageSize(list == null ? 0 : list.size());
        if (list != null && list.size() > 0) {
            adapter.notifyDataChangedAfterLoadMore(list, true);
        }
        if (page >= pages) {
            adapter.notifyDataChangedAfterLoadMore(false);
        }
    }
}
