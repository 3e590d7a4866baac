/*
 * Lists amounts as selectable buttons and keeps a single selection, stored as a row position in
 * index. A click passes the amount, parsed as an int, to the registered listener, moves index to
 * the clicked row and redraws every row so only that row is selected. Row 0 is selected before any
 * click.
 */
package com.alrilia.ylx.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrilia.ylx.R;
import com.alrilia.ylx.view.CustomTypefaceTextView;

import java.util.List;

public class ShangAdapter extends BaseQuickAdapter<String> {
    private int index = 0;
    private OnItemClickListener itemClickListener;

    public ShangAdapter(List<String> data) {
        super(R.layout.shang_item,data);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final String s) {
        final CustomTypefaceTextView shangTextView=  baseViewHolder.getView(R.id.shang_money_textview);
        shangTextView.setText(s+"元");
        shangTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Each string must hold a whole number, because a value such as "5.5" makes
                    // Integer.parseInt throw.
                    itemClickListener.onItemClick(Integer.parseInt(s));
                    // The selection only moves when a listener is set, so without one a click
                    // changes nothing.
                    index = baseViewHolder.getLayoutPosition();
                    notifyDataSetChanged();
                }
            }
        });
        // Runs on every bind, so a recycled view always gets the right state; after a click on row
        // 2, notifyDataSetChanged rebinds all rows and only row 2 matches index.
        if (index == baseViewHolder.getLayoutPosition()) {
            shangTextView.setSelected(true);
        } else {
            shangTextView.setSelected(false);
        }
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

   public interface OnItemClickListener{
        void onItemClick(int  money);
    }
}
