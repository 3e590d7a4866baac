/*
 * Fills each daily item row with week, date, content, column, and the collect and share counts,
 * read straight from the bean's public fields. Clicks on iv_01 go through the adapter's child
 * click handling, which is set again on each bind because rows are recycled.
 */
package com.alrilia.ylx.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrilia.ylx.R;
import com.alrilia.ylx.bean.DailyTheoryBean;

import java.util.List;

public class MrzyAdapter extends BaseQuickAdapter<DailyTheoryBean.ListBean> {
    public MrzyAdapter(List<DailyTheoryBean.ListBean> data) {
        super(R.layout.mrzy_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DailyTheoryBean.ListBean listBean) {
        baseViewHolder.setOnClickListener(R.id.iv_01, new OnItemChildClickListener());
        baseViewHolder.setText(R.id.tv_qd_content, listBean.Week);
        baseViewHolder.setText(R.id.tv_time2, listBean.Date);
        baseViewHolder.setText(R.id.tv_content, listBean.Content);
        baseViewHolder.setText(R.id.tv_pian, listBean.Column);
        baseViewHolder.setText(R.id.tv_scnum, listBean.CollectNum);
        baseViewHolder.setText(R.id.tv_sharenum, listBean.ShareNum);

    }
}
