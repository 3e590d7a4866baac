/*
 * Binds each daily quote or article entry to a row of mrzy_item_layout, writing its weekday, date,
 * content, column count and collect count as text. The share icon and the iv_01 view pass their
 * clicks to the adapter's item-child click handling, so the screen holding the adapter decides
 * what a tap does.
 */
package com.alrilia.ylx.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrilia.ylx.R;
import com.alrilia.ylx.bean.DailyTheoryBean;

import java.util.List;

/**
 * describe： 每日语录/文章列表适配器
 */

public class CollectListAdapter extends BaseQuickAdapter<DailyTheoryBean.ListBean> {

    public CollectListAdapter(List<DailyTheoryBean.ListBean> data) {
        super(R.layout.mrzy_item_layout, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, DailyTheoryBean.ListBean listBean) {
        holder.setOnClickListener(R.id.iv_mrzy_share, new OnItemChildClickListener());
        holder.setText(R.id.tv_qd_content, listBean.Week);
        holder.setText(R.id.tv_time2, listBean.Date);
        holder.setText(R.id.tv_content, listBean.Content);
        // The column count gets a suffix, so a Column of 3 reads "3篇".
        holder.setText(R.id.tv_pian, listBean.Column + "篇");
        holder.setText(R.id.tv_scnum, listBean.CollectNum);
        holder.setOnClickListener(R.id.iv_01, new OnItemChildClickListener());


    }
}
