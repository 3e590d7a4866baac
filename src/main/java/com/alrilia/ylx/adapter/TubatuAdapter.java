/*
 * Pages a carousel of master profiles, one page per IndexBean.Master, each showing a rounded photo
 * and display name. Data arrives through newData or addAll, and both notify the pager. Tapping the
 * page that is currently selected opens the master detail screen with that master's UID.
 */
package com.alrilia.ylx.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrilia.ylx.R;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.bean.IndexBean;
import com.alrilia.ylx.cfg.Cfg;
import com.alrilia.ylx.ui.activity.MasterDetail;
import com.alrilia.ylx.utils.ImageLoaderUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 大咖轮播
 */

public class TubatuAdapter extends RecyclingPagerAdapter {

    private List<IndexBean.Master> mList = new ArrayList<>();
    private Context mContext;

    private BaseActivity activity;
    private final LayoutInflater inflater;

    public TubatuAdapter(Context context) {
        mContext = context;
        // The context must be a BaseActivity, because it is cast here and later used to start the
        // detail screen; any other context throws ClassCastException.
        activity = (BaseActivity) context;
        inflater = LayoutInflater.from(context);
    }

    public void addAll(List<IndexBean.Master> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents: existing items are cleared, then addAll appends the new list and
     * notifies once.
     */
    public void newData(List<IndexBean.Master> list) {
        if(mList != null && mList.size() > 0) {
            mList.clear();
        }
        addAll(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        FrameLayout layout;
        // A recycled page is reused and only rebound, so the layout is inflated only for new
        // pages.
        if(convertView == null) {
            layout = (FrameLayout) inflater.inflate(R.layout.master_banner_item_layout, null);
        } else {
            layout = (FrameLayout) convertView;
        }
        ImageView imageView = (ImageView) layout.findViewById(R.id.master_item_image);
        TextView nameTv = (TextView) layout.findViewById(R.id.master_item_name);
        ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(mList.get(position).getPhotoURL()), imageView, ImageLoaderUtils.getInstance().getRoundImageLoaderOptions(8));
        nameTv.setText(mList.get(position).getByName());
        // The position is stored on the view and read at click time, so a recycled page reports
        // the position it was last bound to rather than a captured one.
        layout.setTag(position);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page must be a direct child of the ViewPager; a tap on a neighbouring,
                // partly visible page does nothing because its position differs from the current
                // item.
                ViewPager viewPager = (ViewPager)v.getParent();
                int position = (int) v.getTag();
                if(viewPager.getCurrentItem() == position) {
                    IndexBean.Master  master = mList.get(position);
                    gotoMasterDetail(master.getUID());
                }
            }
        });
        return layout;
    }

    private void gotoMasterDetail(String uid) {
        Intent intent = new Intent(activity, MasterDetail.class);
        // The master's UID is passed to the detail screen under the extra name KEY.
        intent.putExtra("KEY", uid);
        activity.startActivity(intent);
    }

    private int index;

    public void setCurrentIndex(int index){
        this.index=index;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

}
