/*
 * Shows a list of questions, each with a check image, and lets the user pick up to two. Picks are
 * stored as adapter positions in string form in selectedPosition, and selectedNum holds their
 * count. A row click reaches the adapter through the view holder stored in the row's tag, then
 * goes to the single itemClickListener. getSelectedPosition returns the live list itself for the
 * caller to read.
 */
package com.alrilia.ylx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alrilia.ylx.R;

import java.util.ArrayList;
import java.util.List;

public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.QuestionViewHolder> {
    private Context mContext;
    private List<String> datas;
    /**
     * Number of picked questions. The click handler keeps it in step with the size of
     * selectedPosition.
     */
    private int selectedNum = 0;
    /**
     * Positions are stored as decimal strings, so position 3 is "3". This makes remove(String)
     * remove by value rather than by index.
     */
    private List<String> selectedPosition = new ArrayList<>();

    /**
     * Replaces the list without notifying the view. Stored picks still refer to positions in the
     * old list.
     */
    public void setDatas(List<String> datas) {
        this.datas = datas;
    }

    public QuestionAdapter(Context mContext, List<String> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    public List<String> getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with a null parent, so layout params from the XML root are not
        // applied.
        View itemQuestions = LayoutInflater.from(mContext).inflate(R.layout.item_question, null);
        itemQuestions.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The holder comes from the tag set in onBindViewHolder. A click made while no
                // listener is set is ignored.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, (QuestionViewHolder) v.getTag());
                }
            }
        });
        return new QuestionViewHolder(itemQuestions);
    }

    @Override
    public void onBindViewHolder(QuestionViewHolder holder, int position) {
        if (datas != null) {
            String questionContent = datas.get(position);
            holder.textView.setText(questionContent);
        }
        holder.itemView.setTag(holder);
        // A reused row shows whether this position is picked, not the check of its last item.
        holder.iv.setSelected(selectedPosition.contains("" + position));
        holder.iv.setImageResource(holder.iv.isSelected() ? R.drawable.iv_yes : R.drawable.iv_no);

        // Each bind installs a new listener that replaces the previous one. The handler works on
        // the holder passed with the click, so it updates the clicked row whichever bind installed
        // it.
        setOnItemClickListener(new onRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, QuestionViewHolder holder) {
                int adapterPosition = holder.getAdapterPosition();
                // Example: with two rows already picked, tapping a third shows a toast and changes
                // nothing. Tapping a picked row unpicks it and frees a slot.
                if (!holder.iv.isSelected()) {

                    if (selectedNum >= 2) {
                        Toast.makeText(mContext, "最多选择不能超过2个问题", Toast.LENGTH_SHORT).show();
                    } else {
                        holder.iv.setSelected(true);
                        holder.iv.setImageResource(R.drawable.iv_yes);
                        selectedNum++;
                        // Stores the position at click time. This is the form onBindViewHolder
                        // checks with contains.
                        selectedPosition.add("" + adapterPosition);
                    }
                } else {
                    holder.iv.setSelected(false);
                    holder.iv.setImageResource(R.drawable.iv_no);
                    selectedNum--;
                    selectedPosition.remove("" + adapterPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public class QuestionViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv;
        public TextView textView;

        public QuestionViewHolder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.iv_check);
            textView = (TextView) itemView.findViewById(R.id.tv_question);

        }
    }

    private onRecyclerViewItemClickListener itemClickListener;

    public interface onRecyclerViewItemClickListener {
        void onItemClick(View v, QuestionViewHolder holder);
    }

    public void setOnItemClickListener(onRecyclerViewItemClickListener listener) {
        itemClickListener = listener;
    }

}
