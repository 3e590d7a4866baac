/*
 * Builds each cell in code as a bare 36dp square ImageView with an 8dp right margin, so no layout
 * file is inflated. onBindViewHolder then loads each sign-up's photo into it through the image
 * loader. setData swaps in the caller's list and redraws, and with no list set the row is empty.
 */
package com.alrilia.ylx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alrilia.ylx.bean.MasterClassDetailsBean;
import com.alrilia.ylx.cfg.Cfg;
import com.alrilia.ylx.utils.ImageLoaderUtils;
import com.alrilia.ylx.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Row of round avatars of the people who signed up for a class.
 */
public class MasterClassMainDetailsImageAdapter extends RecyclerView.Adapter<MasterClassMainDetailsImageAdapter.ImageViewHolder> {
    private Context mContext;
    private List<MasterClassDetailsBean.AttendBean> list;

    public MasterClassMainDetailsImageAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<MasterClassDetailsBean.AttendBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(mContext);
        int size = Utils.dp2px(mContext, 36);
        // RecyclerView.LayoutParams is used because the view is added straight into the
        // RecyclerView, and the margin below spaces the avatars 8dp apart.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.rightMargin = Utils.dp2px(mContext, 8);
        imageView.setLayoutParams(params);
        return new ImageViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        // The holder keeps no child views, so the item view itself is cast back to ImageView; the
        // option value 90 is larger than the 8 used for master cards.
        ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(list.get(position).getPhotoURL()),
                (ImageView) holder.itemView, ImageLoaderUtils.getInstance().getRoundImageLoaderOptions(90));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageViewHolder(ImageView itemView) {
            super(itemView);
        }
    }
}
