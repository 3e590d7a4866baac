/*
 * Feeds a list of two row types in which each YCQBannerBean is drawn either as a post or as an
 * image banner, chosen by the row's view type. Post rows show the avatar, credit, nickname,
 * content, time, read count and reply count, and they send avatar taps and whole-row taps to the
 * adapter's item-child click handling. Banner rows load the bean's image paths into a
 * ConvenientBanner, and tapping a page opens the matching link in MyWebViewActivity.
 */
package com.alrilia.ylx.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrilia.ylx.R;
import com.alrilia.ylx.bean.YCQBannerBean;
import com.alrilia.ylx.cfg.Cfg;
import com.alrilia.ylx.ui.activity.MyWebViewActivity;
import com.alrilia.ylx.utils.ImageLoaderUtils;
import com.alrilia.ylx.view.NetworkImageHolderView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class InteractionBa extends BaseMultiItemQuickAdapter<YCQBannerBean> {
    /**
     * View type for a post row, tied to interaction_ba_item in the constructor.
     */
    private static final int NORMAL = 0;
    /**
     * View type for the banner row, tied to ycq_banner.
     */
    private static final int BANNER = 1;

    private DisplayImageOptions options= ImageLoaderUtils.getInstance().
            getRoundImageLoaderOptions(13);


    public InteractionBa(List data) {
        super(data);
        // Registering both type-to-layout pairs here lets the base adapter inflate the right
        // layout for each row before convert runs.
        addItemType(NORMAL, R.layout.interaction_ba_item);
        addItemType(BANNER, R.layout.ycq_banner);
    }

    @Override
    protected void convert(BaseViewHolder holder, final YCQBannerBean bean) {
        switch (holder.getItemViewType()) {
            case NORMAL:
                Log.e("ssss", "" + holder.getLayoutPosition());
                ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(bean.getPhotoURL()),(ImageView) holder.getView(R.id.intercation_head),options);
                // For example, a credit of 50 reads "50积分". The read and reply counts are turned
                // into strings with String.valueOf before they are set.
                holder.setText(R.id.score, bean.getCredit()+"积分");
                holder.setText(R.id.intercation_name, bean.getNickName());
                holder.setOnClickListener(R.id.intercation_head, new OnItemChildClickListener());
                holder.setOnClickListener(R.id.interactionba_layout, new OnItemChildClickListener());
                holder.setText(R.id.intercation_description, bean.getContent());
                holder.setText(R.id.intercation_createTime, bean.getCreateTime());
                holder.setText(R.id.intercation_looknum, String.valueOf(bean.getReadCount()));
                holder.setText(R.id.intercation_lyNum, String.valueOf(bean.getReplyNum()));
                break;

            case BANNER:
                ConvenientBanner convenientBanner = holder.getView(R.id.convenientBanner);
                // setPages takes a creator that builds one NetworkImageHolderView per page, along
                // with the list of image paths. The calls after it are chained on the same banner.
                convenientBanner.setPages(
                        new CBViewHolderCreator<NetworkImageHolderView>() {
                            @Override
                            public NetworkImageHolderView createHolder() {
                                return new NetworkImageHolderView();
                            }
                        }, bean.getImg_path())
                        //设置两个指示器的图片
                        .setPageIndicator(new int[]{R.drawable.index_pointer_normal, R.drawable.index_pointer_select})
                        //设置指示器的方向
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                        .setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // A tap opens a page only when a link list exists, is not empty
                                // and has a non-empty entry at the tapped page index. position is
                                // that page index.
                                if (bean != null && bean.getUrl_link() != null && bean.getUrl_link().size() != 0 && !TextUtils.isEmpty(bean.getUrl_link().get(position))) {
                                    Intent intent = new Intent(mContext, MyWebViewActivity.class).putExtra("url", bean.getUrl_link().get(position));
                                    // mContext may not be an Activity, and starting an activity
                                    // from a context that is not an Activity needs
                                    // FLAG_ACTIVITY_NEW_TASK.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mContext.startActivity(intent);
                                }

                            }
                        });

                break;
        }
    }
}
