/*
 * Binds each topic summary in the topic list to one row showing its title, summary, participant
 * count and a thumbnail loaded with round-corner options.
 */
package com.alrilia.ylx.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrilia.ylx.R;
import com.alrilia.ylx.bean.ThemeListItemBean;
import com.alrilia.ylx.cfg.Cfg;
import com.alrilia.ylx.utils.ImageLoaderUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 话题列表
 */


public class ThemeListAdapter extends BaseQuickAdapter<ThemeListItemBean> {

    private DisplayImageOptions options;

    public ThemeListAdapter(List<ThemeListItemBean> data) {
        super(R.layout.theme_list_item, data);
        // Round options with radius 90 are built once here and shared by every row.
        options = ImageLoaderUtils.getInstance().getRoundImageLoaderOptions(90);
    }

    @Override
    protected void convert(BaseViewHolder helper, ThemeListItemBean item) {
        helper.setText(R.id.theme_list_item_title, item.getTitle());
        helper.setText(R.id.theme_list_item_content, item.getSummary());
        // The participant count is wrapped in a Chinese label, e.g. a topic number of 12 shows as
        // 参与12人.
        helper.setText(R.id.theme_list_item_title_right, "参与" + item.getTopicNum() + "人");
        ImageView imageView = helper.getView(R.id.theme_list_item_image);
        ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(item.getThumbnail()), imageView, options);
    }
}
