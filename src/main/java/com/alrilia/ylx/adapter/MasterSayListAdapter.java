/*
 * Binds each post to a row: author avatar, name, title, date, text and like count, plus a nested
 * grid of shared images and a strip of share-photo thumbnails. Each bind creates a new grid
 * adapter, then clears and rebuilds the thumbnail strip, so a recycled row never keeps the
 * previous post's images.
 */
package com.alrilia.ylx.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrilia.ylx.R;
import com.alrilia.ylx.bean.MasterSayBean;
import com.alrilia.ylx.cfg.Cfg;
import com.alrilia.ylx.utils.ImageLoaderUtils;
import com.alrilia.ylx.utils.Utils;
import com.alrilia.ylx.view.CustomTypefaceTextView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MasterSayListAdapter extends BaseQuickAdapter<MasterSayBean.Post> {
    private DisplayImageOptions options;

    public MasterSayListAdapter() {
        super(R.layout.master_say_item, null);
        // Options built with the argument 90, shared by the avatar and every thumbnail.
        options = ImageLoaderUtils.getInstance().getRoundImageLoaderOptions(90);
    }

    @Override
    protected void convert(BaseViewHolder holder, MasterSayBean.Post item) {
        ImageView head = holder.getView(R.id.index_listview_item_pic);
        ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(item.getPhotoURL()), head, options);
        holder.setText(R.id.index_listview_item_name, item.getNickName());
        holder.setText(R.id.index_listview_item_title, item.getTitle());
        // Keeps only the part of the creation time before the first space. A value with no space
        // is shown whole.
        holder.setText(R.id.index_listview_item_date, item.getCreateTime().split(" ")[0]);
        holder.setText(R.id.index_listview_item_description, item.getShareContent());
        final CustomTypefaceTextView likeNum = holder.getView(R.id.index_listview_item_like);
        likeNum.setText("等" + item.getShareLike() + "人觉得很赞");
        GridView gview =  holder.getView(R.id.index_listview_item_gridview);
        MasterSayItemGridViewAdapter mgvAdapter = new MasterSayItemGridViewAdapter(gview.getContext());
        gview.setAdapter(mgvAdapter);

        // The nested grid is made non-clickable, unpressed and disabled, so its cells do not react
        // to touches.
        gview.setClickable(false);
        gview.setPressed(false);
        gview.setEnabled(false);
        // Setting the data after the adapter is attached calls notifyDataSetChanged, which makes
        // the grid draw the images.
        mgvAdapter.setListData(item.getShareImg());

        LinearLayout ll = holder.getView(R.id.index_listview_item_ll);
        if (ll.getChildCount() > 0)
            ll.removeAllViews();

        // A null photo list counts as zero, which hides both the thumbnail strip and the like
        // text.
        int count = item.getSharePhoto() == null ? 0 : item.getSharePhoto().size();
        if (count > 0) {
            ll.setVisibility(View.VISIBLE);
            likeNum.setVisibility(View.VISIBLE);
            for (int i = 0; i < count; i++) {
                // Each call gets the index, the container and the total count. The returned view
                // is then loaded with photo i using the shared options.
                ImageView img =
                        Utils.createImageView(i, ll, count, ll.getContext(), 23);
                ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(item.getSharePhoto().get(i)),
                        img, options);
            }
        } else {
            ll.setVisibility(View.GONE);
            likeNum.setVisibility(View.GONE);
        }
    }
}
