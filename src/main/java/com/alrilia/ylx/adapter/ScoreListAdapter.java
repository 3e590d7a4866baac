/*
 * Binds one credit record per row: the date and description go straight into text views, and the
 * ctype value picks the title and a colored, signed amount. A ctype of 1 shows an income title and
 * a purple "+" amount, and any other value shows an expense title and a coral "-" amount.
 */
package com.alrilia.ylx.adapter;

import android.text.Html;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrilia.ylx.R;
import com.alrilia.ylx.bean.ScoreListItem;
import com.alrilia.ylx.view.CustomTypefaceTextView;

import java.util.List;

public class ScoreListAdapter extends BaseQuickAdapter<ScoreListItem> {
    public ScoreListAdapter(List<ScoreListItem> data) {
        super(R.layout.score_list_item,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ScoreListItem bean) {
            holder.setText(R.id.score_list_item_date,bean.getCreateTime());//日期
            holder.setText(R.id.score_list_item_description,bean.getDescription());
            int type=bean.getCtype();//1表示收入，其他表示支出
            TextView tvTitle=holder.getView(R.id.score_list_item_title);
            CustomTypefaceTextView tvScore=holder.getView(R.id.plus_score);
            // Example: a credit of 30 shows "+30" when ctype is 1, and " -30" otherwise, with the
            // leading space coming from the format string.
            if (type==1){//收入积分
                tvTitle.setText("收入积分");
                // Html.fromHtml turns the font tag into a colored span, so only the number takes
                // the color.
                tvScore.setText(Html.fromHtml(String.format("<font color='#4c21d5'>+%d</font>",bean.getCredit())));
            }else {//支出积分
                tvTitle.setText("支出积分");
                tvScore.setText(Html.fromHtml(String.format("<font color='#FF7b67'> -%d</font>",bean.getCredit())));
            }
    }
}
