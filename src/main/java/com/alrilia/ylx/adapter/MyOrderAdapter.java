/*
 * Binds order entries to rows: product image, name, order number, creation time, amount, and a
 * status label. Both the status text and its color come from Utils helpers keyed by the same
 * status value.
 */
package com.alrilia.ylx.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrilia.ylx.R;
import com.alrilia.ylx.bean.OrderListItem;
import com.alrilia.ylx.cfg.Cfg;
import com.alrilia.ylx.utils.ImageLoaderUtils;
import com.alrilia.ylx.utils.Utils;
import com.alrilia.ylx.view.CustomTypefaceTextView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MyOrderAdapter extends BaseQuickAdapter<OrderListItem> {
    private DisplayImageOptions options;

    public MyOrderAdapter(List<OrderListItem> data) {
        super(R.layout.my_order_list_item, data);
        options = ImageLoaderUtils.getInstance().getDefaultImageLoaderOptions();
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderListItem bean) {
        ImageView imageView = holder.getView(R.id.my_order_list_item_imageview);
        ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(bean.getImageURL()), imageView, options);
        holder.setText(R.id.my_order_list_item_name, bean.getDOName());
        holder.setText(R.id.my_order_list_item_dd_num, "订单号:" + bean.getDOID());
        holder.setText(R.id.my_order_list_item_createtime, bean.getCreateTime());
        // Example: an amount of 50 shows as "¥ 50", with a space after the symbol.
        holder.setText(R.id.my_order_list_item_price, "¥ " + bean.getAmount());

        CustomTypefaceTextView statusView = holder.getView(R.id.my_order_list_item_status);
        statusView.setText(Utils.getStatusNameByStatus(bean.getStatus()));
        // Color.parseColor throws IllegalArgumentException unless the helper returns a form it
        // accepts, such as "#RRGGBB" or a known color name.
        statusView.setTextColor(Color.parseColor(Utils.getStatusColorByStatus(bean.getStatus())));
    }
}
