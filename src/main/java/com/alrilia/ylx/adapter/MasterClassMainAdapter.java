/*
 * Binds master-class cards for a list. Each card's status area depends on a list-wide ClassType
 * set through setType, and each row also gets its title, sign-up count, start time and cover
 * image. Call setType before rows are bound, because convert switches on the type every time.
 */
package com.alrilia.ylx.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrilia.ylx.R;
import com.alrilia.ylx.bean.MasterClassMainItemBean;
import com.alrilia.ylx.cfg.Cfg;
import com.alrilia.ylx.ui.activity.MasterClassMain;
import com.alrilia.ylx.utils.ImageLoaderUtils;
import com.alrilia.ylx.view.CustomTypefaceTextView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MasterClassMainAdapter extends BaseQuickAdapter<MasterClassMainItemBean> {

    private DisplayImageOptions options = ImageLoaderUtils.getInstance().getDefaultImageLoaderOptions();
    /**
     * Which kind of list is shown; it is read on every bind, so changing it affects only rows
     * bound afterward.
     */
    private MasterClassMain.ClassType type;

    public MasterClassMainAdapter() {
        super(R.layout.master_class_main_item, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, MasterClassMainItemBean bean) {
        CustomTypefaceTextView statusTextView = holder.getView(R.id.status);
        CustomTypefaceTextView title = holder.getView(R.id.master_class_main_title_text);
        ImageView titleImage = holder.getView(R.id.master_class_main_title_image);
        View bottomLayout = holder.getView(R.id.bottom_layout);

            switch (type){
                case NOWLIVE:
                    // isLive "0" shows the sign-up text and the not-started status; "1" swaps the
                    // text for the title image and shows the live status; any other value leaves
                    // the holder's previous state.
                    switch (bean.getIsLive()) {
                        case "0":
                            bottomLayout.setVisibility(View.VISIBLE);
                            title.setVisibility(View.VISIBLE);
                            titleImage.setVisibility(View.GONE);
                            title.setText("立即报名");
                            statusTextView.setText("尚未开始");
                            break;
                        case "1":
                            bottomLayout.setVisibility(View.VISIBLE);
                            title.setVisibility(View.GONE);
                            titleImage.setVisibility(View.VISIBLE);
                            statusTextView.setText("直播中");
                            break;

                        default:
                            break;
                    }
                    break;
                // Review rows always show the title image and the review status, whatever isLive
                // holds.
                case COURSEREVIEW:
                    bottomLayout.setVisibility(View.VISIBLE);
                    title.setVisibility(View.GONE);
                    titleImage.setVisibility(View.VISIBLE);
                    statusTextView.setText("课程回顾");
                    break;
            }
        holder.setText(R.id.qc_tv_title, String.valueOf(bean.getTitle()));
        // The sign-up count gets the 人 suffix: a count of 12 shows as 12人.
        holder.setText(R.id.looknum, bean.getApplyNum() + "人");
        holder.setText(R.id.startTime, bean.getStartData());
        ImageView imageView = holder.getView(R.id.image);
        // The cover image uses the default, unrounded options.
        ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(bean.getPhotoUrl()), imageView, options);
    }

    public void setType(MasterClassMain.ClassType type){
        this.type = type;
    }
}
