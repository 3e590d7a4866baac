/*
 * Binds share-order cards for the main index list into one layout, filling nickname, content,
 * target name, date, avatar and an optional like count. Taps on the avatar and on the description
 * link go to the adapter's item-child click callback. Only the three-argument constructor sets the
 * image loader and options that convert uses.
 */
package com.alrilia.ylx.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrilia.ylx.R;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.bean.IndexBean;
import com.alrilia.ylx.cfg.Cfg;
import com.alrilia.ylx.utils.ImageLoaderUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public class MainIndexAdapter extends BaseQuickAdapter<IndexBean.ShareOrder> {


    private DisplayImageOptions options;
    private DisplayImageOptions options90;
    private BaseActivity baseActivity;
    private ImageLoaderUtils imageLoaderUtils;

    /**
     * Takes the image loader from the activity's application object and builds rounded options
     * with arguments 10 and 90.
     */
    public MainIndexAdapter(int layoutResId, List<IndexBean.ShareOrder> data, BaseActivity baseActivity) {
        super(R.layout.main_index_item, data);
        this.baseActivity = baseActivity;
        imageLoaderUtils = baseActivity.getApp().getImageLoader();
        options = imageLoaderUtils.getRoundImageLoaderOptions(10);
        options90 = imageLoaderUtils.getRoundImageLoaderOptions(90);
    }

    public MainIndexAdapter(List<IndexBean.ShareOrder> data) {
        super(data);
    }

    public MainIndexAdapter(View contentView, List<IndexBean.ShareOrder> data) {
        super(contentView, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, IndexBean.ShareOrder item) {
        helper.setText(R.id.index_item_nickname, item.getNickName());
        helper.setText(R.id.index_item_description, item.getShareContent());
        helper.setText(R.id.index_item_target, item.getDPName());
        // Only the text before the first space is shown, so a "date time" value shows just its
        // date part; a value without a space is shown whole.
        helper.setText(R.id.index_item_createTime, item.getCreateTime().split(" ")[0]);
        helper.setOnClickListener(R.id.index_item_header_image, new OnItemChildClickListener());
        helper.setOnClickListener(R.id.index_item_look_description, new OnItemChildClickListener());

        imageLoaderUtils.getImageLoader().displayImage(Cfg.GetImageUrl(item.getPhotoURL()), (ImageView) helper.getView(R.id.index_item_header_image), options);
        TextView likeNum = helper.getView(R.id.index_item_like_likenum);
        // Null, empty and "0" all count as no likes and hide x_layout; any other string is shown
        // as given.
        if (item.getShareLike() == null || "".equals(item.getShareLike()) || "0".equals(item.getShareLike())) {
            setVisibility(false, helper.getView(R.id.x_layout));
        } else {
            likeNum.setText(String.format("%s", item.getShareLike()));
            setVisibility(true, helper.getView(R.id.x_layout));
        }

    }

    /**
     * Sets an explicit state both ways so a recycled row never keeps the previous item's
     * visibility.
     */
    private void setVisibility(boolean visible, View view) {
        if (visible) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }

    }
}
