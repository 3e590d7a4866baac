/*
 * Renders the light-test ranking. Each row gets a rank label from its layout position, the user's
 * avatar and name, and the number of light-test answers the user gave. Ranks come from the
 * position rather than from the bean, so the list has to arrive already in ranking order.
 */
package com.alrilia.ylx.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrilia.ylx.R;
import com.alrilia.ylx.bean.LightTestRankingBean;
import com.alrilia.ylx.cfg.Cfg;
import com.alrilia.ylx.utils.ImageLoaderUtils;
import com.alrilia.ylx.view.CustomTypefaceTextView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * describe：轻测排行榜适配器
 */

public class FlashoverTestRankingItemAdapter extends BaseQuickAdapter<LightTestRankingBean.DataBean.ListBean> {
    private DisplayImageOptions options;

    public FlashoverTestRankingItemAdapter() {
        super(R.layout.flash_over_test_ranking_item, null);
        options = new ImageLoaderUtils().getRoundImageLoaderOptions(13);
    }

    @Override
    protected void convert(BaseViewHolder holder, final LightTestRankingBean.DataBean.ListBean lightTestRankingBean) {
        CustomTypefaceTextView tvNum = holder.getView(R.id.tv_num);
        // The top three positions, 0 to 2, get a gold text color, and every later rank uses blue.
        // Both branches set a color, so a reused row never keeps the wrong one.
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
        ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(lightTestRankingBean.PhotoURL), (ImageView) holder.getView(R.id.img_head),options );
        // The label numbers the rows from 1, so the first row reads "NO.1".
        holder.setText(R.id.tv_num, "NO." + String.valueOf(holder.getLayoutPosition() + 1));
        holder.setText(R.id.tv_nickname, lightTestRankingBean.ByName);
        // For example, a topicNum of 7 reads "轻测解答7次".
        holder.setText(R.id.order_num, "轻测解答" + lightTestRankingBean.topicNum + "次");
    }
}
