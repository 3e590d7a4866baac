package com.alrilia.ylx.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrilia.ylx.R;
import com.alrilia.ylx.utils.ImageLoaderUtils;
import com.alrilia.ylx.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * describe： 图片适配器
 */

public class ImageAdapter extends BaseQuickAdapter<String> {

    private DisplayImageOptions options = ImageLoaderUtils.getInstance().getDefaultImageLoaderOptions();

    public ImageAdapter(List<String> list) {
        super(R.layout.image_item, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String item) {
        ImageView imageView = baseViewHolder.getView(R.id.image_item_image);
        // Items are local file paths, so they are loaded through a file URI rather than a server
        // URL.
        ImageLoader.getInstance().displayImage("file:///" + item, imageView, options);
        // Every item after the first gets a 1dp left margin as a gap, and the first gets none, as
        // rows are reused. The cast requires this list to sit in a GridLayoutManager.
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) baseViewHolder.getConvertView().getLayoutParams();
        params.leftMargin = baseViewHolder.getLayoutPosition() > 0 ? Utils.dp2px(mContext, 1.0F) : 0;
        baseViewHolder.getConvertView().setLayoutParams(params);
    }
}
