/*
 * Shows each finance log entry as a row of score_list_item with its time, its description and a
 * signed amount whose label and color depend on the entry type.
 */
package com.alrilia.ylx.adapter;

import android.text.Html;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrilia.ylx.R;
import com.alrilia.ylx.bean.CWLogBean;
import com.alrilia.ylx.view.CustomTypefaceTextView;

import java.util.List;

/**
 * describe：财务管理适配器
 */

public class CwLogListAdapter extends BaseQuickAdapter<CWLogBean> {
    public CwLogListAdapter(List<CWLogBean> data) {
        super(R.layout.score_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CWLogBean item) {
        helper.setText(R.id.score_list_item_date, item.getCreateTime());
        helper.setText(R.id.score_list_item_description, item.getDescription());
        // 类型 0、1、3、5 为收入，其余为支出
        int nType = item.getFtype();
        TextView tvTitle = helper.getView(R.id.score_list_item_title);
        CustomTypefaceTextView tvScore = helper.getView(R.id.plus_score);
        if (nType==1||nType==3||nType==5||nType==0){
            tvTitle.setText("收入金额");
            // The amount is placed into HTML and rendered through Html.fromHtml. For example, an
            // income entry with amount 20 reads "+20元" in blue, while the expense branch below
            // shows "-20元" in a red-orange tone.
            tvScore.setText(Html.fromHtml(String.format("<font font='15' color='#3fafee'>+%s元</font>", item.getAmount())));

        } else {
            tvTitle.setText("支出金额");
            tvScore.setText(Html.fromHtml(String.format("<font font='15' color='#FF7b67'>-%s元</font>", item.getAmount())));

        }
    }
}
