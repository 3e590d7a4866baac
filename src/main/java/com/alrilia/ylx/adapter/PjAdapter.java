/*
 * Binds each comment to a row: a star rating taken from its level, plus the commenter's nickname,
 * the text and the creation time.
 */
package com.alrilia.ylx.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.alrilia.ylx.R;
import com.alrilia.ylx.bean.CommentListItem;

import java.util.List;

public class PjAdapter extends BaseQuickAdapter<CommentListItem> {

    public PjAdapter(List<CommentListItem> data) {
        super(R.layout.master_detail_pj_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CommentListItem bean) {
        SimpleRatingBar ratingBar = holder.getView(R.id.pj_ratingbar);
        // The level is passed to the rating bar as it is, with no scaling or clamping here.
        ratingBar.setRating(bean.getLevel());
        holder.setText(R.id.pj_name, bean.getNickName());
        holder.setText(R.id.pj_content, bean.getContent());
        holder.setText(R.id.pj_createtime, bean.getCreateTime());
    }
}
