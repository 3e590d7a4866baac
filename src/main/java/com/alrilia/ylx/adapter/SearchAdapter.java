/*
 * Shows search results as a list of users, each row a round avatar loaded from the user's photo
 * path next to the nickname. The image options are built once in the constructor and reused for
 * every row.
 */
package com.alrilia.ylx.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrilia.ylx.R;
import com.alrilia.ylx.bean.SearchBean;
import com.alrilia.ylx.cfg.Cfg;
import com.alrilia.ylx.utils.ImageLoaderUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SearchAdapter extends BaseQuickAdapter<SearchBean.SearchUser> {
    private DisplayImageOptions options;

    public SearchAdapter(List<SearchBean.SearchUser> data) {
        super(R.layout.search_item_layout,data);
        // The round options, built with 90 as the rounding argument, are shared by all rows, so
        // they are not rebuilt on each bind.
        options= ImageLoaderUtils.getInstance().getRoundImageLoaderOptions(90);
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchBean.SearchUser bean ) {
        ImageView header= holder.getView(R.id.search_img);
        // The photo path goes through Cfg.GetImageUrl before Universal Image Loader loads it into
        // the recycled ImageView.
        ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(bean.getPhotoURL()),header,options);
        holder.setText(R.id.search_name, bean.getNickName());
    }
}
