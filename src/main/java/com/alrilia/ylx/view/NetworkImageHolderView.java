/*
 * Supplies the banner with one page. createView makes a centre-cropped ImageView and keeps it in
 * the field; UpdateUI loads the page's path into that same view, so each holder needs createView
 * before UpdateUI.
 */
package com.alrilia.ylx.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.alrilia.ylx.cfg.Cfg;
import com.alrilia.ylx.utils.ImageLoaderUtils;
import com.bigkoo.convenientbanner.holder.Holder;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * One banner page: an image loaded from its path.
 */
public class NetworkImageHolderView implements Holder<String> {
    /**
     * Null until createView has run.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(data), imageView, ImageLoaderUtils.getInstance().getDefaultImageLoaderOptions());
    }
}
