/*
 * Binds ranking entries to rows showing an avatar, a rank label, the nickname, the order and
 * BbsNum counts, and the fans count. The rank label comes from the row's layout position, not from
 * the data, so the list order decides each entry's number.
 */
package com.alrilia.ylx.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrilia.ylx.R;
import com.alrilia.ylx.bean.RankingBean;
import com.alrilia.ylx.cfg.Cfg;
import com.alrilia.ylx.utils.ImageLoaderUtils;
import com.alrilia.ylx.view.CustomTypefaceTextView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class RankingAdapter extends BaseQuickAdapter<RankingBean> {
    private DisplayImageOptions options;

    public RankingAdapter(List<RankingBean> data) {
        super(R.layout.raking_layout_item, data);
        options = ImageLoaderUtils.getInstance().getRoundImageLoaderOptions(13);
    }

    @Override
    protected void convert(BaseViewHolder holder, RankingBean bean) {
        ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(bean.getPhotoURL()), (ImageView)
                holder.getView(R.id.img_head), options);

        CustomTypefaceTextView tvNum = holder.getView(R.id.tv_num);
        // Positions 0 to 2, shown as NO.1 to NO.3, get one text color and every other row gets
        // another. Both branches set a color, so a recycled row never keeps the wrong one.
        switch (holder.getLayoutPosition()) {
            case 0:
            case 1:
            case 2:
                tvNum.setTextColor(Color.argb(255, 231, 196, 32));
                break;
            default:
                tvNum.setTextColor(Color.argb(255, 63, 175, 238));
                break;
        }

        // Example: layout position 4 shows as NO.5.
        holder.setText(R.id.tv_num, "NO." + String.valueOf(holder.getLayoutPosition() + 1));
        holder.setText(R.id.tv_nickname, bean.getByName());
        holder.setText(R.id.order_num, "订单数 " + bean.getTorder() + "  |  互动吧采纳 " + bean.getBbsNum());
        holder.setText(R.id.tv_collection_num, bean.getFansNum());

    }
}
