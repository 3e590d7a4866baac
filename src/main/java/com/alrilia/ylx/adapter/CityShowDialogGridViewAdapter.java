/*
 * Fills one grid with the cities of a single section and reports taps upward. getView shows each
 * city's region_name, at 18 sp in the "abc" section and 15 sp elsewhere. Its click listener passes
 * the tapped position, plus whether the section is "abc", to the registered OnClickListener.
 * setData must run before the grid asks for views, because getView reads the section directly.
 */
package com.alrilia.ylx.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alrilia.ylx.R;
import com.alrilia.ylx.bean.CityBean50;

public class CityShowDialogGridViewAdapter extends BaseAdapter{
    private String defaultSelect;
    private CityBean50.ListBean section;
    private Context context;
    private ExpandableListView listView;
    private LayoutInflater inflater;
    private OnClickListener clickListener;

    public void setView(ExpandableListView listView) {
        this.listView = listView;
    }

    public CityShowDialogGridViewAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Zero cells until setData gives a section; after that the section must carry a non-null
        // city list.
        return section == null ? 0 : section.getData().size();
    }

    public void setData(CityBean50.ListBean section, String defaultSelect) {
        this.section = section;
        this.defaultSelect = defaultSelect;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView tv = (TextView) (convertView == null ? inflater.inflate(R.layout.city_show_dialog_gridview_item, null) : convertView);
        // position indexes straight into the section's city list, the same index the parent
        // adapter uses to look up the tapped city.
        final CityBean50.ListBean.DataBean dataBean = section.getData().get(position);
        final String letter = section.getLetter();
        String title="";
        // Both branches show region_name and differ only in text size, which is set on every bind
        // so a recycled cell never keeps the other section's size.
        switch (letter) {
            case "abc":
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
                title = dataBean.getRegion_name();
                break;
            default:
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
                title = dataBean.getRegion_name();
                break;
        }

        // A new listener on each bind replaces the one a recycled cell carried, so the captured
        // position and letter always belong to the row now shown.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isAbc = false;
                // isAbc is true only for the "abc" section; the parent treats such a tap as a jump
                // to a letter group instead of a city pick.
                switch (letter) {
                    case "abc":
                        isAbc = true;
                        break;
                }

                if (clickListener != null) {
                    clickListener.OnClick(position, isAbc);
                }
            }
        });
        tv.setText(title);
        return tv;
    }

    public void setOnClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnClickListener {
        void OnClick(int position, boolean isAbc);
    }
}
