/*
 * Binds each ZzsBean to a row with its picture, loaded with the default image options, plus its
 * title, read count and creation time.
 */
package com.alrilia.ylx.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrilia.ylx.R;
import com.alrilia.ylx.bean.ZzsBean;
import com.alrilia.ylx.cfg.Cfg;
import com.alrilia.ylx.utils.ImageLoaderUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ZzsAdapter extends BaseQuickAdapter<ZzsBean> {

    private DisplayImageOptions options;

    public ZzsAdapter(List<ZzsBean> data) {
        super(R.layout.zzs_item, data);
        // One default options object is built here and shared by every row's picture load.
        options = ImageLoaderUtils.getInstance().getDefaultImageLoaderOptions();
    }

    @Override
    protected void convert(BaseViewHolder helper, ZzsBean item) {
        ImageView imageView = helper.getView(R.id.zzs_image);
        ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(item.getImageURL()), imageView, options);
        helper.setText(R.id.zzs_content, item.getTitle());
        // Concatenating with an empty string turns the count into text, so a numeric count is
        // shown as digits and is never taken for a string resource id by setText.
        helper.setText(R.id.zzs_looknum, "" + item.getReadCount());
        helper.setText(R.id.zzs_createtime, item.getCreateTime());
    }
}
