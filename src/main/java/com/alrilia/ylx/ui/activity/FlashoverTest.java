/*
 * The group-test home screen. A header holds a row of category tiles and a sideways ranking of
 * masters; below it is a paged list of the chosen category's tests, each opening FlashoverDetails.
 * Categories come through apiService, while the list and the ranking are posted with OkGo to URL
 * plus an action name and parsed with gson. getCategory and getRanking start together at creation.
 * The list waits for the category reply, which picks the first category and calls paging.onPull,
 * so page 1 is requested only once catid is set. Tapping a tile swaps catid and pulls again.
 */
package com.alrilia.ylx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.alrilia.ylx.R;
import com.alrilia.ylx.adapter.FlashoverTestListAdapter;
import com.alrilia.ylx.adapter.FlashoverTestRankingItemAdapter;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.base.BaseBean;
import com.alrilia.ylx.bean.LightTestBean;
import com.alrilia.ylx.bean.LightTestRankingBean;
import com.alrilia.ylx.bean.TcMainBean;
import com.alrilia.ylx.callback.HttpCallback;
import com.alrilia.ylx.callback.OnPageRefreshListener;
import com.alrilia.ylx.cfg.Cfg;
import com.alrilia.ylx.utils.ImageLoaderUtils;
import com.alrilia.ylx.utils.Utils;
import com.alrilia.ylx.view.CommonRefreshView;
import com.alrilia.ylx.view.MyCustomToolbar;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 团测首页：分类（get_topic_home）、解答排行榜和分类下的团测列表，点击进入团测详情。
 */
public class FlashoverTest extends BaseActivity {

    /**
     * Action names are appended to this base, for example URL + "get_bbs_topic" for the list.
     */
    private static final String URL = "https://api.namingapp.example/index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=";

    private CommonRefreshView commonRefreshView;
    private LinearLayout categoryLayout;
    private FlashoverTestListAdapter adapter;
    private FlashoverTestRankingItemAdapter rankingAdapter;
    /**
     * The category id sent with every list request; it is set from the category reply or by a tile
     * tap.
     */
    private String catid = "";
    private OnPageRefreshListener paging;

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.flash_over_test);
        commonRefreshView = (CommonRefreshView) findViewById(R.id.common_refresh_view);
        // Inflated without a parent and added as the adapter's header, so it scrolls with the list
        // and stays when onPull clears the data rows.
        View header = LayoutInflater.from(mContext).inflate(R.layout.flash_over_test_header, null);
        categoryLayout = (LinearLayout) header.findViewById(R.id.flash_over_test_category);
        RecyclerView rankingView = (RecyclerView) header.findViewById(R.id.flash_over_test_ranking);
        // Horizontal, so the ranking scrolls sideways inside the vertical list.
        rankingView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rankingAdapter = new FlashoverTestRankingItemAdapter();
        rankingView.setAdapter(rankingAdapter);

        adapter = new FlashoverTestListAdapter();
        adapter.addHeaderView(header);
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                startActivity(new Intent(mContext, FlashoverDetails.class).putExtra("KEY", adapter.getData().get(position).getTID()));
            }
        });
        // load() goes to getList, so tile taps, pulls and load-more all share one request path.
        paging = new OnPageRefreshListener(adapter) {
            @Override
            public void load() {
                getList();
            }
        };
        commonRefreshView.setOnCommonRecyclerRefreshListener(paging);
        commonRefreshView.setAdapterConfig(adapter);
        // No list request is made here; the first one starts from getCategory's callbacks.
        getCategory();
        getRanking();
    }

    /**
     * Shows one tile per category; the first one is selected and a tap lists that category.
     */
    private void getCategory() {
        retrofit2.Call<BaseBean<List<TcMainBean>>> call = apiService.getTcMainData();
        executeHttpNoLoading(call, new HttpCallback<BaseBean<List<TcMainBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<TcMainBean>> baseBean) {
                super.onSuccess(baseBean);
                List<TcMainBean> list = baseBean.getData();
                // Old tiles are removed first, so a repeated reply does not add duplicates.
                categoryLayout.removeAllViews();
                if (list != null) {
                    // Tiles share the row width equally (width 0, weight 1) and are 80dp tall,
                    // converted to pixels for this screen.
                    int size = Utils.dp2px(mContext, 80);
                    for (final TcMainBean bean : list) {
                        ImageView imageView = new ImageView(mContext);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, size, 1);
                        // These margins are raw pixels, not dp.
                        params.setMargins(4, 4, 4, 4);
                        categoryLayout.addView(imageView, params);
                        ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(bean.getPhotourl()), imageView,
                                ImageLoaderUtils.getInstance().getDefaultImageLoaderOptions());
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Each listener captures its own bean, so tile n selects category
                                // n; onPull then empties the list and requests page 1 for that
                                // category.
                                catid = String.valueOf(bean.getCatid());
                                paging.onPull();
                            }
                        });
                    }
                    // Selects the first category; if the list is empty, catid keeps its previous
                    // value.
                    if (list.size() > 0) {
                        catid = String.valueOf(list.get(0).getCatid());
                    }
                }
                // This runs even when the list is null, so the list area is still requested.
                paging.onPull();
            }

            @Override
            public void onGetResult(BaseBean baseBean) {
                // This path also starts the first list load, so the list is not skipped when
                // BaseActivity reports the reply here instead of through onSuccess.
                paging.onPull();
            }
        });
    }

    /**
     * The group tests of the chosen category, a page at a time (get_bbs_topic, read as LightTestBean).
     */
    private void getList() {
        HttpParams params = new HttpParams();
        // The page comes from paging: it is 1 after a pull and goes up by one with each load-more.
        params.put("p", String.valueOf(paging.getPage()));
        params.put("catid", catid);
        OkGo.post(URL + "get_bbs_topic").params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The spinner is stopped before parsing, so a malformed reply that makes fromJson
                // throw cannot leave it spinning.
                commonRefreshView.setRefreshing(false);
                LightTestBean bean = gson.fromJson(s, LightTestBean.class);
                // A reply without data shows nothing new, and the spinner has already stopped.
                if (bean == null || bean.getData() == null) {
                    return;
                }
                List<LightTestBean.DataBean.ListBean> list = bean.getData().getList();
                Utils.showPage(adapter, list, paging.getPage(), bean.getData().getPages());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Failed requests also stop the spinner.
                commonRefreshView.setRefreshing(false);
            }
        });
    }

    /**
     * Masters ranked by their group-test answers (get_top_master_by_bbs, read as LightTestRankingBean).
     */
    private void getRanking() {
        HttpParams params = new HttpParams();
        // The ranking is fetched only once, at creation, with cycle fixed to topic, and pulls do
        // not refresh it.
        params.put("cycle", "topic");
        // No onError override is given here, so a failed ranking request leaves the row as it was.
        OkGo.post(URL + "get_top_master_by_bbs").params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LightTestRankingBean bean = gson.fromJson(s, LightTestRankingBean.class);
                if (bean != null && bean.getData() != null) {
                    // setNewData replaces the whole ranking; a reply without data keeps the
                    // current one.
                    rankingAdapter.setNewData(bean.getData().getList());
                }
            }
        });
    }

    @Override
    protected void initToolbar(MyCustomToolbar toolbar) {
        toolbar.setTitle("团测");
    }
}
