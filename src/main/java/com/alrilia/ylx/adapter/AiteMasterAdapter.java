/*
 * Binds master entries to selectable rows and keeps which rows are chosen in a map keyed by
 * position, which callers read through getMap. Each bind marks an unseen position as unselected
 * and installs a click listener. When maxSize is 1 the listener moves the single selection to the
 * clicked row. Otherwise it toggles the row and undoes the toggle, with a toast, once the count
 * passes maxSize. Every click ends with a full rebind, so each row's selected look is redrawn from
 * the map.
 */
package com.alrilia.ylx.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrilia.ylx.R;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.bean.AlertPersonBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AiteMasterAdapter extends BaseQuickAdapter<AlertPersonBean.MasterBean> {
    /**
     * Selection state keyed by layout position, not by item; a position gets an entry only after
     * its row has been bound, so the map can hold fewer keys than the data list.
     */
    private final Map<Integer, Boolean> map = new HashMap<>();
    private int maxSize = 3;
    private BaseActivity activity;
    private String alert;
    /**
     * Position of the last clicked row; in single-selection mode this is the row cleared on the
     * next click.
     */
    private int lastIndex = 0;

    public AiteMasterAdapter(List<AlertPersonBean.MasterBean> data, BaseActivity baseActivity) {
        super(R.layout.alert_person_dialog_item, data);
        activity = baseActivity;
    }

    public Map<Integer, Boolean> getMap() {
        return map;
    }

    @Override
    protected void convert(BaseViewHolder holder, AlertPersonBean.MasterBean masterBean) {
        View view = holder.getView(R.id.select_dialog_item_selectstatus);
        final int position = holder.getLayoutPosition();
        if (!map.containsKey(position)) {
            map.put(position, false);
        }

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Single selection clears the previous pick and sets this row with no limit check;
                // tapping the same row again keeps it selected, since it is cleared and then set.
                if (maxSize == 1) {
                    map.put(lastIndex, false);
                    map.put(position, true);
                } else {
                    int selectedCount = 0;
                    map.put(position, !map.get(position));
                    // Counts keys 0 through map.size()-1, which covers every selected row as long
                    // as bound positions form an unbroken run from zero.
                    for (int i = 0; i < map.size(); i++) {
                        if (map.get(i) != null && map.get(i)) selectedCount++;
                    }
                    // Example: with maxSize 3 and three rows already chosen, toggling a fourth
                    // gives a count of 4, so that toggle is reverted here.
                    if (selectedCount > maxSize) {
                        activity.showToast(alert == null ? "最多选择三个大师" : alert);
                        map.put(position, false);
                        view.setSelected(false);
                    }
                }
                lastIndex = position;
                notifyDataSetChanged();
            }
        });
        view.setSelected(map.get(position));
        holder.setText(R.id.select_dialog_item_selectname, masterBean.getByName());
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }
}
