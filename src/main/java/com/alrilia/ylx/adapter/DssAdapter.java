/*
 * Binds each DssBean to a dss_item row with its time, column, title, summary, view count and reply
 * count. The tv_into_zl and tv_talkabout views pass their clicks to the adapter's item-child click
 * handling.
 */
package com.alrilia.ylx.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrilia.ylx.R;
import com.alrilia.ylx.bean.DssBean;

import java.util.List;

/**
 * describe： 第三时代
 */

public class DssAdapter extends BaseQuickAdapter<DssBean> {
    public DssAdapter(List<DssBean> data) {
        super(R.layout.dss_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DssBean item) {
        helper.setOnClickListener(R.id.tv_into_zl, new OnItemChildClickListener());
        helper.setOnClickListener(R.id.tv_talkabout, new OnItemChildClickListener());
        final ImageView imageView = helper.getView(R.id.iv_dss_hotimage);
        int position = helper.getLayoutPosition();
        // Only the row at layout position 0 shows the hot marker. INVISIBLE rather than GONE keeps
        // the marker's space in the other rows, so their layout stays the same.
        if (position == 0) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.INVISIBLE);
        }
        helper.setText(R.id.tv_time, item.getCreateTime());
        helper.setText(R.id.tv_column, item.getColumn());
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_summary, item.getSummary());
        // For example, 120 views give "120人" and 3 replies give "评论3人".
        helper.setText(R.id.tv_people_num, item.getViewNum()+"人");
        helper.setText(R.id.tv_reply_num,"评论"+item.getReplyNum()+"人");
    }
}
