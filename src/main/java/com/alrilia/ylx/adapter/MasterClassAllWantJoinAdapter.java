/*
 * Binds people who want to join a master class into list rows: round avatar, nickname and join
 * time.
 */
package com.alrilia.ylx.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrilia.ylx.R;
import com.alrilia.ylx.bean.ClassJoinListBean;
import com.alrilia.ylx.cfg.Cfg;
import com.alrilia.ylx.utils.ImageLoaderUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MasterClassAllWantJoinAdapter extends BaseQuickAdapter<ClassJoinListBean> {

    /**
     * Round options with argument 90 are used for the avatar.
     */
    private DisplayImageOptions options = ImageLoaderUtils.getInstance().getRoundImageLoaderOptions(90);

    public MasterClassAllWantJoinAdapter() {
        // Created with a null data list and the single join-item layout.
        super(R.layout.master_class_all_want_join_item, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, ClassJoinListBean bean) {
        ImageView imageView = holder.getView(R.id.header);
        ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(bean.getPhotoURL()), imageView, options);
        holder.setText(R.id.nickName, bean.getNickName());
        holder.setText(R.id.join_time, bean.getCreateTime());
    }
}
