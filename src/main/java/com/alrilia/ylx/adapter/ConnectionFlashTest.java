/*
 * Fills each row of connection_flashtest_item from a ConnectionTcBean with a rounded thumbnail
 * loaded by URL, the title, the summary, the participant count and the collect count. The
 * cancel_follow view passes its clicks to the adapter's item-child click handling, so the screen
 * holding this adapter carries out the cancel.
 */
package com.alrilia.ylx.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrilia.ylx.R;
import com.alrilia.ylx.bean.ConnectionTcBean;
import com.alrilia.ylx.cfg.Cfg;
import com.alrilia.ylx.utils.ImageLoaderUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 邀测关闭
 */
public class ConnectionFlashTest extends BaseQuickAdapter<ConnectionTcBean> {

    /**
     * Built once per adapter and reused for every thumbnail, so all rows share one rounded display
     * configuration.
     */
    private DisplayImageOptions options = ImageLoaderUtils.getInstance().getRoundImageLoaderOptions(10);

    public ConnectionFlashTest() {
        super(R.layout.connection_flashtest_item, null);
    }

    @Override
    protected void convert(final BaseViewHolder holder, ConnectionTcBean connectionTcBean) {
        ImageView imageView = holder.getView(R.id.image);
        // Cfg.GetImageUrl turns the stored thumbnail path into the address that the loader
        // fetches.
        ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(connectionTcBean.getThumbnail()),imageView,options);
        holder.setText(R.id.qc_tv_title, connectionTcBean.getTitle());
        holder.setText(R.id.qc_tv_yc, connectionTcBean.getSummary());
        // Concatenation yields text. For example, a topic count of 35 becomes "35人参与" and a
        // collect count of 8 becomes "8收藏".
        holder.setText(R.id.cs_num, "" + connectionTcBean.getTopicNum() + "人参与");
        holder.setText(R.id.pj_num, "" + connectionTcBean.getCollectNum() + "收藏");
        holder.setOnClickListener(R.id.cancel_follow,new OnItemChildClickListener());
    }

}
