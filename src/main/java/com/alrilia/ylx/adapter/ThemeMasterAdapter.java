/*
 * Shows a theme's recommended masters the way AnserMasterAdapter does, inflating the same item
 * layout at 80dp wide and loading avatars with the same options. It also handles taps:
 * onBindViewHolder sets a click listener on each row that passes the bound master to the
 * OnClickListener given to setOnClickListener. The listener may be set before or after the data,
 * and a tap with none set does nothing.
 */
package com.alrilia.ylx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrilia.ylx.R;
import com.alrilia.ylx.bean.HDBean;
import com.alrilia.ylx.cfg.Cfg;
import com.alrilia.ylx.utils.ImageLoaderUtils;
import com.alrilia.ylx.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Row of a theme's recommended masters; a tap hands the master to the listener.
 */
public class ThemeMasterAdapter extends RecyclerView.Adapter<ThemeMasterAdapter.MasterViewHolder> {
    private Context mContext;
    private List<HDBean.MasterInfo> list;
    /**
     * Read when the tap happens, not at bind time, so setting or replacing it later still reaches
     * rows already on screen.
     */
    private OnClickListener onClickListener;

    public ThemeMasterAdapter(Context context) {
        mContext = context;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setData(List<HDBean.MasterInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public MasterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.master_banner_item_layout, parent, false);
        // The shared layout fills its parent; in this row each master gets a fixed width.
        view.getLayoutParams().width = Utils.dp2px(mContext, 80);
        return new MasterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MasterViewHolder holder, int position) {
        // Final so the anonymous click listener below can capture the master bound to this row.
        final HDBean.MasterInfo master = list.get(position);
        holder.name.setText(master.getByName());
        ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(master.getPhotoURL()), holder.image, ImageLoaderUtils.getInstance().getRoundImageLoaderOptions(8));
        // Set on every bind, replacing the listener from the row's previous use, so a recycled row
        // reports the master it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(master);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class MasterViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;

        MasterViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.master_item_image);
            name = (TextView) itemView.findViewById(R.id.master_item_name);
        }
    }

    /**
     * This callback has the same simple name as View.OnClickListener but takes the master instead
     * of a view, so inside this class the view listener has to be written out as
     * View.OnClickListener.
     */
    public interface OnClickListener {
        void onClick(HDBean.MasterInfo masterInfo);
    }
}
