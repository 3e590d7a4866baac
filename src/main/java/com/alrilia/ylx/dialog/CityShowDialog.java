/*
 * Drops a city list from the top of the screen. initUI wires tap-to-close, sets up an expandable
 * list backed by CityShowDialogAdapter and fetches the city data. The reply fills the adapter,
 * passing the chosen city, and then expands every group. setDefaultSelect stores the city that is
 * handed to the adapter when the reply arrives, so it has to be set before then.
 */
package com.alrilia.ylx.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ExpandableListView;

import com.alrilia.ylx.R;
import com.alrilia.ylx.adapter.CityShowDialogAdapter;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.base.BaseBean;
import com.alrilia.ylx.base.BaseDialog;
import com.alrilia.ylx.bean.CityBean50;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CityShowDialog extends BaseDialog
{
    private View root;
    private ExpandableListView listview;
    private String city;

    public CityShowDialog(Context context)
    {
        super(context);
        window.setGravity(Gravity.TOP);
        window.setWindowAnimations(R.style.animDialogFromTop);
    }

    @Override
    protected void initUI()
    {
        root = window.findViewById(R.id.root);
        // A tap on the root area closes the dialog.
        root.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dismiss();
            }
        });
        // Taps on the white_bac view are forwarded to root, so they close the dialog too.
        window.findViewById(R.id.white_bac).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                root.performClick();
            }
        });
        listview = (ExpandableListView) window.findViewById(R.id.listview);
        final CityShowDialogAdapter adapter = new CityShowDialogAdapter(context);
        adapter.setView(listview);
        listview.setAdapter(adapter);
        // A null indicator removes the default expand arrow from group rows.
        listview.setGroupIndicator(null);
        BaseActivity activity = (BaseActivity) context;
        Call<BaseBean<CityBean50>> call = activity.getApiService().getCity50();
        call.enqueue(new Callback<BaseBean<CityBean50>>()
        {
            @Override
            public void onResponse(Call<BaseBean<CityBean50>> call, Response<BaseBean<CityBean50>> response)
            {
                // A reply without a body or data leaves the list empty and shows nothing.
                if (response.body() == null || response.body().getData() == null) return;
                adapter.setData(response.body().getData().getList(), city);
                // Groups are expanded only after setData, so getGroupCount reflects the new data.
                for (int i = 0; i < adapter.getGroupCount(); i++) listview.expandGroup(i);
            }

            @Override
            public void onFailure(Call<BaseBean<CityBean50>> call, Throwable t)
            {

            }
        });
    }

    @Override
    protected int getContentView()
    {
        return R.layout.city_show_dialog;
    }

    @Override
    protected boolean isFullWidth()
    {
        return true;
    }

    @Override
    protected boolean isFullHeight()
    {
        return false;
    }

    /**
     * city may be null; it is read only when the city reply arrives.
     */
    public void setDefaultSelect(String city)
    {
        this.city = city;
    }
}
