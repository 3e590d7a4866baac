/*
 * Feeds a ListView-style picker from the list given at construction. getView reuses convertView
 * when the list recycles a row and inflates only when none is given. It looks up the name TextView
 * on each call instead of caching it in a holder.
 */
package com.alrilia.ylx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alrilia.ylx.R;
import com.alrilia.ylx.bean.DialogSelectBean;

import java.util.List;

/**
 * Rows of the pay-way picker, one name per row.
 */
public class PayAdapter extends BaseAdapter {
    private List<DialogSelectBean> list;
    private LayoutInflater inflater;

    public PayAdapter(List<DialogSelectBean> list, Context context) {
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it follows the row's place in the list rather than the
        // pay way it shows.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.alert_person_dialog_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.select_dialog_item_selectname)).setText(list.get(position).getName());
        return convertView;
    }
}
