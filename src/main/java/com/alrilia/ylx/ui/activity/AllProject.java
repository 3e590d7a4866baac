/*
 * Shows every service item under the product given by the dpid extra, as a three-column grid of
 * image and name. Tapping an item opens MasterList with that item's DPID. The whole list comes
 * from one getAllProject request made at creation. There is no paging: the refresh view gets the
 * adapter but no refresh listener.
 */
package com.alrilia.ylx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrilia.ylx.R;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.base.BaseBean;
import com.alrilia.ylx.callback.HttpCallback;
import com.alrilia.ylx.cfg.Cfg;
import com.alrilia.ylx.utils.ImageLoaderUtils;
import com.alrilia.ylx.utils.UserHelp;
import com.alrilia.ylx.view.CommonRefreshView;
import com.alrilia.ylx.view.MyCustomToolbar;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 全部服务项目，点击进入该项目的大师列表。
 */
public class AllProject extends BaseActivity {

    private CommonRefreshView commonRefreshView;
    /**
     * A bean class has the same simple name as this activity, so its fully qualified name is used
     * throughout.
     */
    private BaseQuickAdapter<com.alrilia.ylx.bean.AllProject> adapter;
    private String dpid;

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_all_project);
        dpid = getIntent().getStringExtra("dpid");
        commonRefreshView = (CommonRefreshView) findViewById(R.id.common_refresh_view);
        commonRefreshView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // The adapter starts with null data, and setNewData fills it once the reply arrives.
        adapter = new BaseQuickAdapter<com.alrilia.ylx.bean.AllProject>(R.layout.activity_all_project_item, null) {
            @Override
            protected void convert(BaseViewHolder holder, com.alrilia.ylx.bean.AllProject item) {
                ImageView imageView = holder.getView(R.id.all_project_item_image);
                // Cfg.GetImageUrl turns a relative image path into a full URL before the image is
                // loaded.
                ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(item.getImageURL()), imageView,
                        ImageLoaderUtils.getInstance().getDefaultImageLoaderOptions());
                holder.setText(R.id.all_project_item_name, item.getDPName());
            }
        };
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // No header view is added to this adapter, so the tapped position maps straight
                // onto getData().
                startActivity(new Intent(mContext, MasterList.class).putExtra("dpid", String.valueOf(adapter.getData().get(position).getDPID())));
            }
        });
        commonRefreshView.setAdapterConfig(adapter);
        getData();
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        // The dpid extra is sent to the server as productid; if the extra is missing, the map
        // holds null for that key.
        map.put("productid", dpid);
        map.put("uid", UserHelp.getUid());
        Call<BaseBean<List<com.alrilia.ylx.bean.AllProject>>> call = apiService.getAllProject(map);
        executeHttp(call, new HttpCallback<BaseBean<List<com.alrilia.ylx.bean.AllProject>>>() {
            @Override
            public void onSuccess(BaseBean<List<com.alrilia.ylx.bean.AllProject>> baseBean) {
                super.onSuccess(baseBean);
                // Replaces any earlier rows with the full reply in one step.
                adapter.setNewData(baseBean.getData());
                // Passing false marks that no further page follows, so the grid does not offer to
                // load more.
                adapter.notifyDataChangedAfterLoadMore(false);
            }
        });
    }

    @Override
    protected void initToolbar(MyCustomToolbar toolbar) {
        toolbar.setTitle("全部项目");
    }
}
