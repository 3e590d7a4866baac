/*
 * Shows a daily list of entries in a fragment and lets the toolbar switch the same container to a
 * collection list. onActivityCreate builds both fragments up front and shows the daily list. The
 * toolbar's right icon first fetches the collection and then swaps in the collection fragment and
 * retitles the toolbar. getCollectList empties the daily fragment's adapter at once and refills it
 * from the POST response. It converts the collection payload into the daily-list bean type by way
 * of a JSON round trip.
 */
package com.alrilia.ylx.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.alrilia.ylx.R;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.bean.CollectListBean;
import com.alrilia.ylx.bean.DailyTheoryBean;
import com.alrilia.ylx.ui.fragment.CollectListFragment;
import com.alrilia.ylx.ui.fragment.MrzyListFragment;
import com.alrilia.ylx.utils.UserHelp;
import com.alrilia.ylx.view.MyCustomToolbar;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 每日周易 界面
 */

public class Mrzy_Activity extends BaseActivity {

    /**
     * Created once in onActivityCreate and reused; getCollectList reaches into its adapter, so it
     * must exist before the toolbar icon can be tapped.
     */
    private MrzyListFragment mrzyListFragment;
    private CollectListFragment collectListFragment;


    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_mrzy_);
        mrzyListFragment = new MrzyListFragment();
        collectListFragment = new CollectListFragment();
        Bundle bundle = new Bundle();
        // The daily list fragment gets false under the key "boolean"; MyActivi passes true under
        // the same key to its own fragment.
        bundle.putBoolean("boolean",false);
        mrzyListFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.mrzy_list_layout,mrzyListFragment).commit();
    }

    @Override
    protected void initToolbar(final MyCustomToolbar toolbar) {
        toolbar.setTitle("每日周易");
        // Each tap repeats the request and the fragment replace, so tapping twice sends two
        // requests.
        toolbar.setRightImage(R.mipmap.sc_lb, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCollectList();
                toolbar.setTitle("收藏列表");
                getSupportFragmentManager().beginTransaction().replace(R.id.mrzy_list_layout,collectListFragment).commit();
            }
        });
    }

    private void getCollectList(){
        // The adapter is cleared and redrawn before the request is sent, so the old rows are gone
        // even if the response never arrives or fails to parse.
        mrzyListFragment.adapter.getData().clear();
        mrzyListFragment.adapter.notifyDataSetChanged();
        HttpParams httpParams = new HttpParams();
        // The request sends the user's uid and token from UserHelp along with act set to "3" as
        // form parameters.
        httpParams.put("uid", UserHelp.getUid());
        httpParams.put("token", UserHelp.getToken());
        httpParams.put("act", "3");
        OkGo.post("https://api.example/index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=get_collect_list")
                .params(httpParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson= new Gson();
                        CollectListBean collectListBean=gson.fromJson(s,CollectListBean.class);
                        // The response is applied only when it carries data with a non-null list.
                        // Otherwise the list stays empty after the clear above.
                        if(collectListBean!=null&&collectListBean.data!=null&&collectListBean.data.list!=null){
                            // Serializing data back to JSON and parsing it as DailyTheoryBean
                            // reuses the daily list's item type, so it works only as long as the
                            // two beans name their list field the same.
                            String json=gson.toJson(collectListBean.data);
                            DailyTheoryBean dailyTheoryBean=gson.fromJson(json,DailyTheoryBean.class);
                            // The parsed list is passed with true to the adapter's load-more
                            // method, followed by a full redraw.
                            mrzyListFragment.adapter.notifyDataChangedAfterLoadMore(dailyTheoryBean.list,true);
                            mrzyListFragment.adapter.notifyDataSetChanged();
                        }


                    }
                });

    }

}
