/*
 * Feeds a list of image values to a grid, one image view per cell. Inflated cells are reused
 * through a holder kept in each view's tag. setListData replaces the list and notifies the grid so
 * it redraws.
 */
package com.alrilia.ylx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alrilia.ylx.R;
import com.alrilia.ylx.cfg.Cfg;
import com.alrilia.ylx.utils.ImageLoaderUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MasterSayItemGridViewAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private List<String> listData;
    private DisplayImageOptions options;


    public MasterSayItemGridViewAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
        options = ImageLoaderUtils.getInstance().getDefaultImageLoaderOptions();
    }

    @Override
    public Object getItem(int i) {
        // getView reads listData directly, so these lookups return placeholder values.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.mastersay_list_item_gridview_item,
                    null);
            holder.iv = (ImageView) convertView.findViewById(R.id.index_shaidan_gridview_item_pic);
            // The holder lives in the tag so that a recycled view skips findViewById.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // With no list set, getCount still reports one cell, and that cell is given an empty image
        // value here.
        String image = listData == null ? "" : listData.get(position);
        ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(image), holder.iv, options);
        return convertView;

    }

    public void setListData(List<String> shareImg) {
        listData = shareImg;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Reports one cell when no list has been set, and zero for an empty list.
        return listData == null ? 1 : listData.size();
    }

    private static class ViewHolder {
        private ImageView iv;
    }

}
