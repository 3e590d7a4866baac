/*
 * Drives an expandable city picker where each group is a CityBean50 section with exactly one
 * child, a grid of that section's cities filled by CityShowDialogGridViewAdapter. Group headers
 * are styled by the section letter: "hot_city" and "abc" get fixed captions, and any other letter
 * is shown bold with a hint about city names. Taps in a grid come back here. A tap in the "abc"
 * section scrolls the list to the matching letter group, and any other tap hands the region name
 * to the OnCityClickListener. setView must be called before an "abc" tap arrives, since the scroll
 * goes through that list view.
 */
package com.alrilia.ylx.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alrilia.ylx.R;
import com.alrilia.ylx.bean.CityBean50;
import com.alrilia.ylx.utils.Utils;
import com.alrilia.ylx.view.NoScrollGridView;

import java.util.List;

public class CityShowDialogAdapter extends BaseExpandableListAdapter {
    /**
     * Pixel value of 20 dp; the "abc" grid uses half of it as column spacing, the others all of
     * it.
     */
    private int spacing;
    private List<CityBean50.ListBean> list;
    private String defaultSelect;
    private Context context;
    private LayoutInflater inflater;
    private ExpandableListView listView;
    private OnCityClickListener cityClickListener;

    public CityShowDialogAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        spacing = Utils.dp2px(context, 20);
    }

    public void setData(List<CityBean50.ListBean> list, String defaultSelect) {
        this.list = list;
        // A null default selection becomes an empty string before it is handed to each grid
        // adapter.
        this.defaultSelect = defaultSelect == null ? "" : defaultSelect;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        // No groups until setData supplies a list.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each section has a single child row, the whole grid, so getChildView never looks at
        // childPosition.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = inflater.inflate(R.layout.city_show_dialog_title, null);
        TextView tv = (TextView) convertView.findViewById(R.id.textView);
        TextView description = (TextView) convertView.findViewById(R.id.qc_tv_yc);
        View line = convertView.findViewById(R.id.line);
        String letter = list.get(groupPosition).getLetter();
        String title;
        TextPaint tp = tv.getPaint();

        // A section whose letter is null makes this String switch throw a NullPointerException.
        switch (letter) {
            case "hot_city":
                title = "热门城市";
                // Recycled header views may still be bold, large or carry a hint from a letter
                // section, so every branch resets size, boldness, hint and line colour.
                tp.setFakeBoldText(false);
                description.setText("");
                line.setBackgroundResource(R.color.white);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                break;
            case "abc":
                tp.setFakeBoldText(false);
                description.setText("");
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                title = "按字母排序";
                line.setBackgroundResource(R.color.theme_c9c9c9);
                break;
            default:
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                tp.setFakeBoldText(true);
                description.setText(String.format(" (以%s开头的城市名)", letter));
                line.setBackgroundResource(R.color.theme_color_blue);
                title = letter;
                break;
        }

        // The title goes through Html.fromHtml, so markup in a section letter is rendered rather
        // than shown as text.
        tv.setText(Html.fromHtml(title));
        // Consume clicks on the group header so the group does not collapse
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The child layout's root must be a NoScrollGridView; a recycled grid is reused but always
        // gets a new grid adapter, so no cell state carries over between groups.
        NoScrollGridView gridView = (NoScrollGridView) (convertView == null ? inflater.inflate(R.layout.city_show_dialog_content, null) : convertView);
        CityShowDialogGridViewAdapter adapter = new CityShowDialogGridViewAdapter(context);
        adapter.setView(listView);
        adapter.setData(list.get(groupPosition), defaultSelect);
        gridView.setAdapter(adapter);
        adapter.setOnClickListener(new CityShowDialogGridViewAdapter.OnClickListener() {
            @Override
            public void OnClick(int position, boolean isAbc) {
                // position indexes the city list of this child's own group, captured as
                // groupPosition when the listener was built.
                String regionName = list.get(groupPosition).getData().get(position).getRegion_name();
                Log.e("str", regionName);
                if (isAbc) {
                    int group = 0;
                    // Finds the first group whose first city has a region_letter equal to the
                    // tapped name; every group must hold at least one city because get(0) is read.
                    // With no match, group stays 0 and the list jumps to the first group.
                    for (int i = 0; i < list.size(); i++) {
                            Log.e("iii_iii_iii",list.get(i).getData().get(0).getRegion_letter()+"");
                        if (regionName.equals(list.get(i).getData().get(0).getRegion_letter())) {
                            group = i;
                            break;
                        }
                    }
                    // Needs the list view passed to setView; before that call this line throws a
                    // NullPointerException.
                    listView.setSelectedGroup(group);
                } else {
                    if (cityClickListener != null) {
                        cityClickListener.onClick(regionName);
                    }
                }
            }
        });

        // The letter index packs six columns with 10 dp spacing; city sections use three columns
        // with 20 dp spacing.
        if ("abc".equals(list.get(groupPosition).getLetter())) {
            gridView.setNumColumns(6);
            gridView.setHorizontalSpacing(spacing / 2);
        } else {
            gridView.setNumColumns(3);
            gridView.setHorizontalSpacing(spacing);
        }
        return gridView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void setView(ExpandableListView listView) {
        this.listView = listView;
    }

    public void setOnCityClickListener(OnCityClickListener cityClickListener) {
        this.cityClickListener = cityClickListener;
    }

    public interface OnCityClickListener {
        void onClick(String cityName);
    }
}
