/*
 * Fills each flash_over_test_list_item row from a light-test entry with its title, summary,
 * participant count, collect count and a rounded thumbnail. The display options are created in the
 * constructor and reused for every row.
 */
package com.alrilia.ylx.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrilia.ylx.R;
import com.alrilia.ylx.bean.LightTestBean;
import com.alrilia.ylx.cfg.Cfg;
import com.alrilia.ylx.utils.ImageLoaderUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * describe：心灵宾果适配器
 */

public class FlashoverTestListAdapter extends BaseQuickAdapter<LightTestBean.DataBean.ListBean> {
    private DisplayImageOptions options;

    public FlashoverTestListAdapter() {
        super(R.layout.flash_over_test_list_item, null);
        options=new ImageLoaderUtils().getRoundImageLoaderOptions(13);
    }

    @Override
    protected void convert(final BaseViewHolder holder, LightTestBean.DataBean.ListBean flashoverTestListBean) {
        holder.setText(R.id.qc_tv_title, flashoverTestListBean.getTitle());
        holder.setText(R.id.qc_tv_content, flashoverTestListBean.getSummary());
        // The counts are joined with their suffixes, so 12 participants and 4 collects read
        // "12人参与" and "4收藏".
        holder.setText(R.id.qc_tv_yc, flashoverTestListBean.getTopicNum() + "人参与");
        holder.setText(R.id.qc_collect_num, flashoverTestListBean.getCollectNum() + "收藏");
        ImageView imageView = holder.getView(R.id.qc_imageView);
        // Cfg.GetImageUrl turns the stored thumbnail path into a full URL before loading.
        ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(flashoverTestListBean.getThumbnail()),imageView,options);
    }
}
