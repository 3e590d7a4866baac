/*
 * Builds the home screen fragment: an ad banner, a scrolling carousel of masters, five recommended
 * master slots, two quick-navigation tiles, a list of shared orders and up to three news rows.
 * onActivityCreate binds views, sets up the banner and carousel, then refresh starts two loads:
 * getData, through the Retrofit apiService, fills indexBean (or reads it from the local cache when
 * offline) and caches every fresh result, while getIndexReply, through OkGo, fills the three image
 * shortcuts and the news rows. The click handlers read indexBean and the shortcut URLs at click
 * time and return early while they are still empty. The static openTarget turns a numeric screen
 * code into the activity class to open and fills its extras.
 */
package com.alrilia.ylx.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.carousel.CarouselView;
import com.code19.library.GsonUtil;
import com.code19.library.NetUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.alrilia.ylx.R;
import com.alrilia.ylx.base.BaseBean;
import com.alrilia.ylx.base.BaseFragment;
import com.alrilia.ylx.bean.DatabaseBean;
import com.alrilia.ylx.bean.IndexBean;
import com.alrilia.ylx.bean.IndexReplyBean;
import com.alrilia.ylx.bean.ShareParamsBean;
import com.alrilia.ylx.bean.SystemData;
import com.alrilia.ylx.callback.HttpCallback;
import com.alrilia.ylx.cfg.Cfg;
import com.alrilia.ylx.database.MainDataBase;
import com.alrilia.ylx.dialog.DialogScore;
import com.alrilia.ylx.ui.activity.ChatActivity;
import com.alrilia.ylx.ui.activity.FlashoverDetails;
import com.alrilia.ylx.ui.activity.FlashoverTest;
import com.alrilia.ylx.ui.activity.LSActivity;
import com.alrilia.ylx.ui.activity.MainActivity;
import com.alrilia.ylx.ui.activity.MainSearchActivity;
import com.alrilia.ylx.ui.activity.MasterClassMain;
import com.alrilia.ylx.ui.activity.MasterClassMainDetails;
import com.alrilia.ylx.ui.activity.MasterDetail;
import com.alrilia.ylx.ui.activity.MasterList;
import com.alrilia.ylx.ui.activity.MyOrderList;
import com.alrilia.ylx.ui.activity.MyTcActivity;
import com.alrilia.ylx.ui.activity.MyWebViewActivity;
import com.alrilia.ylx.ui.activity.SDDetailsActivity;
import com.alrilia.ylx.ui.activity.SDListActivity;
import com.alrilia.ylx.ui.activity.SignActivity;
import com.alrilia.ylx.ui.activity.TcAnserUserMasterActivity;
import com.alrilia.ylx.ui.activity.YcqDescriptionActivity;
import com.alrilia.ylx.ui.activity.ZzsActivity;
import com.alrilia.ylx.ui.activity.ZzsDetailsActivity;
import com.alrilia.ylx.utils.ImageLoaderUtils;
import com.alrilia.ylx.utils.ShareUtils;
import com.alrilia.ylx.utils.UserHelp;
import com.alrilia.ylx.utils.Utils;
import com.alrilia.ylx.view.CustomTypefaceTextView;
import com.alrilia.ylx.view.MyCustomToolbar;
import com.alrilia.ylx.view.NetworkImageHolderView;
import com.alrilia.ylx.view.WaveProgressView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class IndexFragment extends BaseFragment implements OnItemClickListener {

    private CarouselView carouselView;
    private ImageView imageView0, imageView1, imageView2, imageView3, imageView4;
    private CustomTypefaceTextView nickName0, nickName1, nickName2, nickName3, nickName4;
    private CustomTypefaceTextView nickDes;
    /**
     * Only ever set to 1 in this class, so the page-1 branch in getData runs for every non-null
     * response.
     */
    private int mPage = 1;
    /**
     * Latest index data, either from the server or parsed from the cached JSON; replaced on each
     * successful load, including with null.
     */
    private IndexBean indexBean;
    private ConvenientBanner convenientBanner;
    /**
     * Handed to the banner once in initHeader; getSystemData refills this same list in place, so
     * it must never be reassigned or the banner would keep the old list.
     */
    private final List<String> mBannerList = new ArrayList<>();
    private ViewPager mViewPager;
    private LinearLayout mIndexllPointer;
    private DisplayImageOptions options = ImageLoaderUtils.getInstance()
            .getDefaultImageLoaderOptions();
    /**
     * Shared single instance returned by getInstance.
     */
    private static IndexFragment fragment;
    private WaveProgressView waveProgressView;
    /**
     * Parsed response of getIndexReply; kept after the callback but only read inside it.
     */
    private IndexReplyBean indexReply;
    @BindView(R.id.quick_nav_describe_0)
    CustomTypefaceTextView quickNavDescribe0;
    @BindView(R.id.quick_nav_describe_1)
    CustomTypefaceTextView quickNavDescribe1;
    @BindView(R.id.quick_nav_image_0)
    ImageView quickNavImage0;
    @BindView(R.id.quick_nav_image_1)
    ImageView quickNavImage1;
    @BindView(R.id.quick_nav_title_0)
    CustomTypefaceTextView quickNavTitle0;
    @BindView(R.id.quick_nav_title_1)
    CustomTypefaceTextView quickNavTitle1;
    @BindView(R.id.sd_layout)
    LinearLayout sdLayout;
    @BindView(R.id.fr_xrlb_bj)
    FrameLayout xrlbbj;
    @BindView(R.id.fr_xrlb_close)
    ImageView xrlbclose;
    @BindView(R.id.sy_iv_zpds01)
    ImageView iv_zpds01;
    @BindView(R.id.sy_iv_tlzp02)
    ImageView iv_tlzp02;
    @BindView(R.id.sy_iv_sxmx03)
    ImageView iv_sxmx03;
    @BindView(R.id.sy_iv_hmjx04)
    ImageView iv_hmjx04;
    @BindView(R.id.sh_iv_gbds04)
    ImageView iv_gbds04;
    @BindView(R.id.sh_iv_yqr05)
    ImageView iv_yqr05;
    @BindView(R.id.sh_iv_zwl06)
    ImageView iv_zwl06;
    @BindView(R.id.rm_layout)
    LinearLayout rmLayout;
    @BindView(R.id.kstw)
    LinearLayout leftLayout;
    @BindView(R.id.right)
    LinearLayout rightLayout;

    /**
     * Built once in onActivityCreate from the uid and token at that moment; logging in later does
     * not change it.
     */
    private String xrlburl;
    /**
     * Targets of the three image shortcuts, filled by getIndexReply; null until that response
     * arrives, and then sent as a null KEY extra.
     */
    private String mGbds04Url;
    private String mYqr05Url;
    private String mZwl06Url;


    /**
     * Creates the instance lazily on the first call and returns that same object on every later
     * call.
     */
    public static IndexFragment getInstance() {
        if (fragment == null) {
            fragment = new IndexFragment();
        }

        return fragment;

    }

    /**
     * Binding has to come first because refresh can reach initQuick through the offline path, and
     * initQuick uses the bound quick-nav fields; getSystemData must follow initHeader, since it
     * does nothing while convenientBanner is still null.
     */
    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this, getView());
        initHeader();
        refresh();
        getSystemData();
        xrlburl = "https://wap.app-service.example/index.php?m=ZTM&c=Index&a=getCoupons&from=app&uid=" + UserHelp.getUid() + "&token=" + UserHelp.getToken();
        // A tap anywhere on the panel opens the coupon page in the web view with the stored URL.
        xrlbbj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, MyWebViewActivity.class).putExtra("url", xrlburl));
            }
        });
        // The close button only hides the panel for this view; nothing is stored, so it comes back
        // when the fragment is rebuilt.
        xrlbclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xrlbbj.setVisibility(View.GONE);
            }
        });
        // The panel stays visible unless the stored IsNewUser value is "0"; a missing value
        // defaults to "1", which keeps it shown.
        if (activity.getSharedPreferences("jfbz", Activity.MODE_PRIVATE).getString("IsNewUser", "1").equals("0")) {
            xrlbbj.setVisibility(View.GONE);
        }
        // Runs after the preference check, so a logged-out user (empty uid) always sees the panel,
        // whatever the stored flag says.
        if (UserHelp.getUid().equals("")) {
            xrlbbj.setVisibility(View.VISIBLE);
        }
        // The four topic images pass fixed dpid codes; none of them is "0", so each one opens
        // MasterList rather than switching the pager.
        iv_zpds01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoMasterListActivity("16",v);
            }
        });
        iv_tlzp02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoMasterListActivity("10",v);
            }
        });
        iv_sxmx03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoMasterListActivity("2",v);
            }
        });
        iv_hmjx04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoMasterListActivity("22",v);
            }
        });
        // A view holds one click listener, so these replace the ones attached during binding; each
        // requires login and sends the URL that getIndexReply stored.
        iv_gbds04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkLogin()) {
                    startActivity(new Intent(activity, FlashoverDetails.class).putExtra("KEY", mGbds04Url));
                }
            }
        });
        iv_yqr05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkLogin()) {
                    startActivity(new Intent(activity, FlashoverDetails.class).putExtra("KEY", mYqr05Url));
                }
            }
        });
        iv_zwl06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkLogin()) {
                    startActivity(new Intent(activity, FlashoverDetails.class).putExtra("KEY", mZwl06Url));
                }
            }
        });



    }

    @Override
    protected void initToolbar(MyCustomToolbar toolbar) {
        toolbar.setTitle("团测");
    }

    /**
     * 构造轮播数据
     */
    private void initHeader() {
        // Relies on getView being non-null, which holds because onActivityCreate runs after the
        // view is created.
        View view = getView();

        mViewPager = (ViewPager) view.findViewById(R.id.index_viewpager);
        mIndexllPointer = (LinearLayout) view.findViewById(R.id.index_viewpager_pointer);
        // 初始化大师滚动
        carouselView = (CarouselView) view.findViewById(R.id.carouse_view);
        // The carousel is given a fixed height of 117dp converted to pixels, and the full parent
        // width.
        carouselView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dp2px(activity, 117)));

        // 广告初始化
        convenientBanner = (ConvenientBanner) view.findViewById(R.id.convenientBanner);
        // The banner starts with the still-empty mBannerList; pages appear once getSystemData
        // copies the banner images in and notifies it.
        convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, mBannerList)
                .setPageIndicator(new int[]{R.drawable.index_pointer_normal, R.drawable.index_pointer_select})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                .setOnItemClickListener(this);
        // Gives the fragment's root view FrameLayout parameters with full width and wrapped
        // height; onCreateV inflates it without a parent, so it has no parameters of its own until
        // here.
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 开始自动翻页
        convenientBanner.setCanLoop(true);
        // With looping enabled, pages advance every 2500 ms.
        convenientBanner.startTurning(2500);

        // 推荐大师
        imageView0 = (ImageView) view.findViewById(R.id.imageView0);
        imageView1 = (ImageView) view.findViewById(R.id.imageView1);
        imageView2 = (ImageView) view.findViewById(R.id.imageView2);
        imageView3 = (ImageView) view.findViewById(R.id.imageView3);
        imageView4 = (ImageView) view.findViewById(R.id.imageView4);

        nickName0 = (CustomTypefaceTextView) view.findViewById(R.id.nickName0);
        nickName1 = (CustomTypefaceTextView) view.findViewById(R.id.nickName1);
        nickName2 = (CustomTypefaceTextView) view.findViewById(R.id.nickName2);
        nickName3 = (CustomTypefaceTextView) view.findViewById(R.id.nickName3);
        nickName4 = (CustomTypefaceTextView) view.findViewById(R.id.nickName4);

        // Only the first recommended master's title is shown, in this single field.
        nickDes = (CustomTypefaceTextView) view.findViewById(R.id.nickDes0);

    }


    /**
     * The progress indicator is shown only when online; getData itself switches to the cache when
     * offline, while getIndexReply sends its request either way.
     */
    private void refresh() {
        mPage = 1;
        if (NetUtils.isConnected(activity)) {
            showProgress();
        }

        getData();
        getIndexReply();
    }

    /**
     * waveProgressView exists only after initQuick has swapped one in, hence the null checks here
     * and in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (waveProgressView != null) {
            waveProgressView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (waveProgressView != null) {
            waveProgressView.onPause();
        }
    }

    /**
     * 设置SwipeRefreshLayout 刷新状态
     *
     * @param refreshLayout
     * @param refreshing
     * @param notify
     */
    public void setRefreshing(final SwipeRefreshLayout refreshLayout,
                              final boolean refreshing, final boolean notify) {
        final Class<? extends SwipeRefreshLayout> refreshLayoutClass = refreshLayout
                .getClass();

        if (refreshLayoutClass != null) {
            try {
                final Method setRefreshing = refreshLayoutClass
                        .getDeclaredMethod("setRefreshing", boolean.class,
                                boolean.class);
                setRefreshing.setAccessible(true);
                setRefreshing.invoke(refreshLayout, refreshing, notify);
            } catch (final NoSuchMethodException e) {
                e.printStackTrace();
            } catch (final IllegalAccessException e) {
                e.printStackTrace();
            } catch (final InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts to a fixed endpoint and handles the JSON body in the callback: the first three
     * quickNav entries feed the shortcut images and URLs, then up to three news_list entries
     * become rows in rmLayout.
     */
    public void getIndexReply() {
        OkGo.post("http://api.app-service.example/index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=index").execute(new
                                                                                                                        StringCallback() {
                                                                                                                            @Override
                                                                                                                            public void onSuccess(String s, Call call, Response response) {
                                                                                                                                Gson gson = new Gson();
                                                                                                                                System.out.println(s);
                                                                                                                                indexReply = gson.fromJson(s, IndexReplyBean.class);
                                                                                                                                // Indexes 0, 1 and 2 are read unconditionally, so
                                                                                                                                // the response has to carry at least three quickNav
                                                                                                                                // entries or get throws.
                                                                                                                                final List<IndexReplyBean.DataBean.QuickNavBean> listQuickNav = indexReply.data.quickNav;
                                                                                                                                String gbds04Img = listQuickNav.get(0).img;
                                                                                                                                mGbds04Url = listQuickNav.get(0).url;
                                                                                                                                String yqr05Img = listQuickNav.get(1).img;
                                                                                                                                mYqr05Url = listQuickNav.get(1).url;
                                                                                                                                String zwl06Img = listQuickNav.get(2).img;
                                                                                                                                mZwl06Url = listQuickNav.get(2).url;

                                                                                                                                ImageLoader.getInstance().displayImage(Cfg.GetImageUrl
                                                                                                                                        (gbds04Img), iv_gbds04, options);
                                                                                                                                ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(yqr05Img), iv_yqr05, options);
                                                                                                                                ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(zwl06Img), iv_zwl06, options);


                                                                                                                                // Returning here leaves any rows from an earlier
                                                                                                                                // response in place, because the clear below is
                                                                                                                                // skipped.
                                                                                                                                if (indexReply.data.news_list == null || indexReply.data.news_list
                                                                                                                                        .size() == 0) {
                                                                                                                                    return;
                                                                                                                                }
                                                                                                                                final List<IndexReplyBean.DataBean.NewsListBean> list = indexReply.data
                                                                                                                                        .news_list;
                                                                                                                                // Clears old rows first so repeated loads replace
                                                                                                                                // the list instead of stacking it.
                                                                                                                                if (rmLayout.getChildCount() > 0) {
                                                                                                                                    rmLayout.removeAllViews();
                                                                                                                                }
                                                                                                                                DisplayImageOptions options = ImageLoaderUtils.getInstance()
                                                                                                                                        .getDefaultImageLoaderOptions();
                                                                                                                                LayoutInflater inflater = LayoutInflater.from(activity);
                                                                                                                                // Caps the rows at three: five news items give three
                                                                                                                                // rows, two give two.
                                                                                                                                for (int i = 0; i < 3 && i < list.size(); i++) {
                                                                                                                                    final IndexReplyBean.DataBean.NewsListBean news = list.get(i);
                                                                                                                                    View v = inflater.inflate(R.layout.rm_layout_item, null);
                                                                                                                                    rmLayout.addView(v);
                                                                                                                                    ImageView
                                                                                                                                            imageView = (ImageView) v.findViewById(R.id.imageView);
                                                                                                                                    CustomTypefaceTextView lookNum = (CustomTypefaceTextView) v
                                                                                                                                            .findViewById(R.id.look_num);
                                                                                                                                    CustomTypefaceTextView title = (CustomTypefaceTextView) v
                                                                                                                                            .findViewById(R.id.title);
                                                                                                                                    ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(news
                                                                                                                                            .BigImageURL), imageView, options);
                                                                                                                                    lookNum.setText(news.ReadCount);
                                                                                                                                    title.setText(news.Title);
                                                                                                                                    // The row click captures this news item, so it opens
                                                                                                                                    // the same article even if a later load rebuilds the
                                                                                                                                    // list.
                                                                                                                                    v.setOnClickListener(new View.OnClickListener() {
                                                                                                                                        @Override
                                                                                                                                        public void onClick(View v) {
                                                                                                                                            go(news.Title, news.NID);
                                                                                                                                        }
                                                                                                                                    });
                                                                                                                                }


                                                                                                                            }
                                                                                                                        });


    }

    /**
     * Opens the article screen with the id under KEY, the same extra that openTarget's case 5
     * uses, plus the title.
     */
    private void go(String title, String nid) {
        Intent intent = new Intent(activity, ZzsDetailsActivity.class);//掌中说
        intent.putExtra("KEY", nid);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    /**
     * Offline, only the cached JSON stored under this class's simple name is parsed, and only
     * initData runs; the carousel, gallery and share rows are not rebuilt from the cache.
     */
    private void getData() {
        if (!NetUtils.isConnected(activity)) {
            MainDataBase mainDataBase = new MainDataBase();
            String result = mainDataBase.getMainData(getClass().getSimpleName(), null);
            if (!TextUtils.isEmpty(result)) {
                indexBean = GsonUtil.jsonToBean(result, IndexBean.class);
                initData();
            }
            // Logs the current indexBean even when the cache was empty and nothing was parsed.
            Log.e("DATABASE", String.valueOf(indexBean));
        } else {
            // Online, the request goes through the BaseFragment helper without a loading
            // indicator; all view updates happen in onSuccess.
            retrofit2.Call<BaseBean<IndexBean>> call = apiService.getMainIndexData(mPage);
            executeHttpNoLoading(call, new HttpCallback() {
                @Override
                public void onSuccess(BaseBean baseBean) {
                    super.onSuccess(baseBean);

                    indexBean = (IndexBean) baseBean.getData();

                    if (mPage == 1 && indexBean != null) {
                        // 轮播
                        initMasterSay(indexBean.getMaster());
                        initData();
                        initGallery(indexBean.getMaster_list());
                    }

                    // 分享
                    if (indexBean != null) {


                        // 最多保留前三个分享
                        if (indexBean != null && indexBean.getShare_list() != null && indexBean.getShare_list().size() > 0) {
                            int count = indexBean.getShare_list().size() > 3 ? 3 : indexBean.getShare_list().size();
                            List<IndexBean.ShareListBean> list = indexBean.getShare_list().subList(0, count);
                            indexBean.setShare_list(list);
                        }

                        // Removes the previous rows and dividers so a reload does not append
                        // duplicates.
                        if (sdLayout.getChildCount() > 0) {
                            sdLayout.removeAllViews();
                        }
                        LayoutInflater inflater = LayoutInflater.from(activity);

                        // 新建一个View，绑定数据
                        for (int i = 0; i < indexBean.getList().size(); i++) {
                            View view = inflater.inflate(R.layout.main_index_item, null);
                            setSdData(view, indexBean.getList().get(i));
                            sdLayout.addView(view);
                            // 分割线
                            if (i != indexBean.getList().size() - 1) {
                                View divider = new View(activity);
                                sdLayout.addView(divider);
                                divider.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dp2px(activity, 1)));
                                divider.setBackgroundResource(R.color.theme_color_q_gray);
                            }

                            // 用户头像点击
                            final int finalI = i;
                            ImageView imageView = (ImageView) view.findViewById(R.id.index_item_header_image);
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });

                            // item点击
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String doid = indexBean.getList().get(finalI).getDOID();
                                    startActivity(new Intent(activity, SDDetailsActivity.class).putExtra("doid", doid));
                                }
                            });
                        }

                        // 本地缓存
                        if (indexBean != null) {
                            MainDataBase mainDataBase = new MainDataBase();
                            DatabaseBean databaseBean = new DatabaseBean();
                            databaseBean.setId(IndexFragment.this.getClass().getSimpleName());
                            databaseBean.setUid(UserHelp.getUid());
                            databaseBean.setData(GsonUtil.objectToJson(indexBean));
                            mainDataBase.insertAndUpdate(databaseBean);
                        }
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }
            });
        }
    }

    /**
     * 初始化轮播广告
     */
    private void initData() {
        initQuick();
        int isShowBanner = indexBean.getShowBanner();
        if (isShowBanner == 0) {
            convenientBanner.setVisibility(View.GONE);
        } else {
            convenientBanner.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only entries 0 and 1 have slots (left and right tile); later entries match no case, so
     * parent stays null and they change nothing.
     */
    private void initQuick() {
        List<IndexBean.QuickNavBean> list = indexBean.getQuick_nav();
        DisplayImageOptions options = ImageLoaderUtils.getInstance().getDefaultImageLoaderOptions();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                IndexBean.QuickNavBean bean = list.get(i);
                LinearLayout parent = null;
                switch (i) {
                    case 0:
                        parent = leftLayout;
                        quickNavTitle0.setText(bean.getTitle());
                        quickNavDescribe0.setText(bean.getDescribe());
                        ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(bean.getPhotourl()), quickNavImage0, options);
                        break;
                    case 1:
                        parent = rightLayout;
                        quickNavTitle1.setText(bean.getTitle());
                        quickNavDescribe1.setText(bean.getDescribe());
                        ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(bean.getPhotourl()), quickNavImage1, options);
                        break;
                    default:
                        break;
                }
                // 波浪球
                if ("1".equals(bean.getExtra()) && bean.getId() == 12 && parent != null && parent.getChildAt(0) instanceof ImageView) {
                    parent.removeViewAt(0);
                    waveProgressView = (WaveProgressView) LayoutInflater.from(activity).inflate(R.layout.wave_layout, null);
                    parent.addView(waveProgressView, 0);
                    // addView gave the child default LinearLayout parameters, which is why this
                    // cast holds; they are then resized to 31dp square.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) waveProgressView.getLayoutParams();
                    params.width = Utils.dp2px(activity, 31);
                    params.height = Utils.dp2px(activity, 31);
                    waveProgressView.setWaveColor("#ff7a66");
                    waveProgressView.setLayoutParams(params);
                    waveProgressView.setMaxProgress(100);
                    // Shows 44 on a scale whose maximum is 100, with an empty label.
                    waveProgressView.setCurrent(44, "");

                }
            }
        }
    }

    /**
     * The Intent is created before the target class is known so case 100 can add its URL extra;
     * setClass later keeps any extras already added.
     */
    private void createQuickClick(IndexBean.QuickNavBean bean) {
        if (bean != null) {
            Class<?> clazz = null;
            Intent intent = new Intent();
            // Id 12 opens MasterClassMain, 11 opens sign-in only when logged in, 10 opens
            // FlashoverTest, 100 opens the web view using extra as its URL; any other id leaves
            // clazz null and opens nothing.
            switch (bean.getId()) {
                case 12:
                    clazz = MasterClassMain.class;
                    break;
                case 11:
                    // 签到
                    if (checkLogin()) {
                        clazz = SignActivity.class;
                    } else {
                        return;
                    }
                    break;
                case 10:
                    //题测
                    clazz = FlashoverTest.class;
                    break;
                case 100:
                    // 使用extra 为Url地址
                    clazz = MyWebViewActivity.class;
                    intent.putExtra("url", bean.getExtra());
                    break;
                default:
                    break;
            }
            if (clazz != null) {
                intent.setClass(activity, clazz);
                startActivity(intent);
            }
        }
    }

    /**
     * 轮播大师说
     *
     * @param list
     */
    private void initMasterSay(final List<IndexBean.Master> list) {
        if (carouselView.getChildCount() > 0) {
            carouselView.removeAll();
        }
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (int i = 0; list != null && i < list.size(); i++) {
            FrameLayout layout = (FrameLayout) inflater.inflate(R.layout.master_banner_item_layout, null);
            TextView tv = (TextView) layout.findViewById(R.id.master_item_name);
            tv.setText(list.get(i).getByName());
            ImageView image = (ImageView) layout.findViewById(R.id.master_item_image);
            carouselView.addView(layout);
            layout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Master photos use rounded options with radius 8, unlike the default options used
            // elsewhere.
            ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(list.get(i).getPhotoURL()), image, ImageLoaderUtils.getInstance().getRoundImageLoaderOptions(8));
            final int finalI = i;
            // The click looks up the master's UID from the captured list and requires login before
            // opening MasterDetail.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (checkLogin()) {
                        startActivity(new Intent(activity, MasterDetail.class).putExtra("KEY", list.get(finalI).getUID()));
                    }
                }
            });
        }
        carouselView.notifyDataSetChanged();
    }

    /**
     * 推荐大师
     *
     * @param list
     */
    private void initGallery(List<IndexBean.Master> list) {
        if (list != null && list.size() >= 5) {
            for (int i = 0; i < list.size(); i++) {
                IndexBean.Master master = list.get(i);
                switch (i) {
                    case 0:
                        ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(master.getCoverUrl()), imageView0, options);
                        nickName0.setText(master.getByName());
                        nickDes.setText(master.getTitle());
                        break;
                    case 1:
                        ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(master.getCoverUrl()), imageView1, options);
                        nickName1.setText(master.getByName());
                        break;
                    case 2:
                        ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(master.getCoverUrl()), imageView2, options);
                        nickName2.setText(master.getByName());
                        break;
                    case 3:
                        ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(master.getCoverUrl()), imageView3, options);
                        nickName3.setText(master.getByName());
                        break;
                    case 4:
                        ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(master.getCoverUrl()), imageView4, options);
                        nickName4.setText(master.getByName());
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * The size check mirrors initGallery's, so indexes 0 to 4 are always valid; the id, not the
     * case order, decides which master opens.
     */
    @OnClick({R.id.zero_master_click, R.id.one_master_click, R.id.two_master_click, R.id.three_master_click, R.id.four_master_click})
    public void onMasterClick(View view) { // 大师的点击事件...
        if (indexBean == null) {
            return;
        }
        if (indexBean.getMaster_list() == null || indexBean.getMaster_list().size() < 5) {
            return;
        }
        List<IndexBean.Master> list = indexBean.getMaster_list();
        String uid = "";
        switch (view.getId()) {
            case R.id.zero_master_click:
                uid = list.get(0).getUID();
                break;
            case R.id.one_master_click:
                uid = list.get(1).getUID();

                break;
            case R.id.three_master_click:
                uid = list.get(3).getUID();

                break;
            case R.id.two_master_click:
                uid = list.get(2).getUID();

                break;
            case R.id.four_master_click:
                uid = list.get(4).getUID();

                break;
            default:
                break;
        }
        // An empty UID shows a toast instead of opening a page; a non-empty one still needs login.
        if (TextUtils.isEmpty(uid)) {
            showToast("大师的UID为空");
        } else {
            if (checkLogin()) {
                gotoMasterDetail(uid);
            }
        }

    }

    /**
     * Starts MasterDetail through the host activity, with the UID under KEY.
     */
    private void gotoMasterDetail(String uid) {
        Intent i = new Intent(activity, MasterDetail.class);
        i.putExtra("KEY", uid);
        activity.startActivity(i);
    }

    /**
     * right opens the second quick-nav entry and kstw the first, each only when the list is long
     * enough; the ids listed here with no case fall to default and do nothing.
     */
    @OnClick({R.id.yhsd_go_list, R.id.kstw, R.id.sign_btn, R.id.main_search, R.id.right, R.id.sh_iv_gbds04, R.id.sh_iv_yqr05, R.id
            .sh_iv_zwl06})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right:
                if (indexBean == null) {
                    return;
                }
                if (indexBean.getQuick_nav() == null || indexBean.getQuick_nav().size() <= 1) {
                    return;
                }
                createQuickClick(indexBean.getQuick_nav().get(1));
                break;
            case R.id.main_search:
                startActivity(new Intent(activity, MainSearchActivity.class));
                break;
            case R.id.sign_btn:
                if (checkLogin()) {
                    startActivity(new Intent(activity, SignActivity.class));
                }
                break;
            case R.id.kstw:
                if (indexBean == null) {
                    return;
                }
                if (indexBean.getQuick_nav() == null || indexBean.getQuick_nav().size() <= 0) {
                    return;
                }

                createQuickClick(indexBean.getQuick_nav().get(0));
                break;
            case R.id.yhsd_go_list:
                startActivity(new Intent(activity, SDListActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Casts the host to MainActivity, so this handler assumes that host; it does nothing when the
     * host is missing or finishing.
     */
    @OnClick(R.id.look_more_master)
    public void onLookMoreMaster() {
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity != null && !mainActivity.isFinishing()) {
            mainActivity.onGoSecondFragment();
        }

    }

    /**
     * Inflates without a parent; initHeader sets the root view's layout parameters afterwards.
     */
    @Override
    protected View onCreateV(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.index_fragment, null);
    }

    @OnClick(R.id.left_logo)
    public void onLeftLogo() {

    }

    @OnClick(R.id.look_rm)
    public void onLookRM() {
        startActivity(new Intent(activity, ZzsActivity.class));
    }

    /**
     * The banner position indexes into BBS_URL, which is read as parallel to the banner images
     * copied in getSystemData.
     */
    @Override
    public void onItemClick(int position) {
        SystemData data = UserHelp.getSystemData();
        if (data == null) {
            return;
        }
        if (data.getBBS_URL() == null || data.getBBS_URL().size() <= 0) {
            return;
        }
        if (TextUtils.isEmpty(data.getBBS_URL().get(position))) {
            return;
        }
        String url = data.getBBS_URL().get(position);
        // Any URL containing "http", in any case, opens in the web view; anything else is read as
        // "code#id".
        if (url.toLowerCase().contains("http")) {
            startActivity(new Intent(activity, MyWebViewActivity.class).putExtra("url", url));
        } else {
            String separator = "#";// 分割符号
            // The split limit of 2 keeps any later "#" in the id: "8#12#34" gives code "8" and id
            // "12#34", which case 8 of openTarget splits again. A URL without "#" makes parts[1]
            // throw, which the catch swallows, so nothing opens; a non-numeric code ends the same
            // way.
            String[] parts = url.split(separator, 2);
            try {
                Intent intentOpen = new Intent();

                String needId = parts[1];

                Class<?> clazz = openTarget(Integer.parseInt(parts[0]), needId, intentOpen);

                if (clazz != null) {
                    intentOpen.putExtra("fromNotifaction", false);

                    intentOpen.setClass(activity, clazz);
                    startActivity(intentOpen);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * The screen that a code of the banner table opens, with its extras put in intentOpen; null for
     * a code that opens nothing. MainActivity opens its open_type codes with it too.
     */
    public static Class<?> openTarget(int type, String needId, Intent intentOpen) {
        // Codes with no case here, such as 2 or 10 to 12, return null and open nothing.
        Class<?> clazz = null;
        switch (type) {
            case 0:
                clazz = MainActivity.class;
                break;
            case 1:
                clazz = YcqDescriptionActivity.class;
                intentOpen.putExtra("KEY", needId);
                break;
            case 3://我的订单
                clazz = MyOrderList.class;
                break;
            case 4:// 聊天房间
                clazz = ChatActivity.class;
                // The chat id is lowercased for KEY, while the nickname lookup uses the id as
                // given.
                intentOpen.putExtra("KEY", needId.toLowerCase());
                intentOpen.putExtra("title", UserHelp.getNickName(needId));
                break;
            case 5:// 掌中说
                clazz = ZzsDetailsActivity.class;
                intentOpen.putExtra("KEY", needId);
                break;
            case 6:
                clazz = LSActivity.class;
                intentOpen.putExtra("doid", needId);
                break;
            case 7:// 大师详情
                clazz = MasterDetail.class;
                intentOpen.putExtra("KEY", needId);
                break;
            case 8:// 格式:MasterId#DOID

                clazz = TcAnserUserMasterActivity.class;

                // Expects "MasterId#DOID": for "12#34", KEY is "12" and id is "34". For "12"
                // alone, KEY is set before idParts[1] throws, the exception is swallowed, and the
                // screen still opens without id.
                try {
                    String[] idParts = needId.split("#");
                    intentOpen.putExtra("KEY", idParts[0]);
                    intentOpen.putExtra("id",
                            idParts[1]);
                } catch (Exception e) {

                }

                break;
            case 9:
                clazz = MyTcActivity.class;
                break;
            case 13:
                clazz = MasterClassMainDetails.class;
                intentOpen.putExtra("KEY", needId);
                break;
            case 14://大师板块
                clazz = MasterList.class;
                intentOpen.putExtra("dpid", needId);
                break;
            default:
                break;
        }
        return clazz;
    }

    // 显示广告
    private void getSystemData() {
        if (mBannerList != null && convenientBanner != null) {
            SystemData systemData = UserHelp.getSystemData();
            if (systemData != null && systemData.getBBS_Banner() != null) {
                mBannerList.clear();
                mBannerList.addAll(systemData.getBBS_Banner());
                convenientBanner.notifyDataSetChanged();
            } else {
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        getSystemData();
                        // Removes any further pending posts of this same runnable from the
                        // handler; the run that is executing has already left the queue.
                        if (handler != null && this != null) {
                            handler.removeCallbacks(this);
                        }
                    }
                }, 5000);
            }
        }
    }

    /**
     * 用于跳转大师列表的界面
     *
     * @param dpid 专题板块大类
     */
    private void gotoMasterListActivity(String dpid,View view) {
        Intent intent = new Intent();
        if ("0".equals(dpid)) {
            try {
                mViewPager.setCurrentItem(1);
            } catch (Exception e) {

            }
        } else {
            intent.setClass(activity, MasterList.class);
            intent.putExtra("dpid", dpid);
            startActivity(intent,view);

        }
    }

    /**
     * Builds one pager dot 6dp square with a right margin of half that, 3dp; only index 0 starts
     * with the selected drawable.
     */
    private ImageView createView(int i) {
        ImageView img = new ImageView(activity);
        mIndexllPointer.addView(img);

        int width = Utils.dp2px(activity, 6);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
        params.rightMargin = width / 2;
        img.setLayoutParams(params);
        if (i == 0)
            img.setBackgroundResource(R.drawable.index_pointer_select);
        else
            img.setBackgroundResource(R.drawable.index_pointer_normal);
        img.setScaleType(ImageView.ScaleType.FIT_XY);
        return img;
    }

    /**
     * Fills one shared-order row: nickname, content, target name, creation date and a rounded
     * avatar with radius 10.
     */
    private void setSdData(View view, IndexBean.ShareOrder bean) {
        activity.getApp().getImageLoader();
        setText(R.id.index_item_nickname, bean.getNickName(), view);
        setText(R.id.index_item_description, bean.getShareContent(), view);
        setText(R.id.index_item_target, bean.getDPName(), view);
        // Keeps the text before the first space, so a "date time" value shows only its date; a
        // null time would throw here.
        setText(R.id.index_item_createTime, bean.getCreateTime().split(" ")[0], view);

        ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(bean.getPhotoURL()), (ImageView) view.findViewById(R.id.index_item_header_image),
                ImageLoaderUtils.getInstance().getRoundImageLoaderOptions(10));//修改圆角

        // 点赞
        TextView likeNum = (TextView) view.findViewById(R.id.index_item_like_likenum);
        // The like block is shown only for a count that is non-null, non-empty and not "0";
        // otherwise it is removed from layout.
        if (bean.getShareLike() != null && !"".equals(bean.getShareLike())
                && !"0".equals(bean.getShareLike())) {
            likeNum.setText(String.format("%s", bean.getShareLike()));
            View likeLayout = view.findViewById(R.id.x_layout);
            setVisibility(true, likeLayout);
        } else {
            View likeLayout = view.findViewById(R.id.x_layout);
            setVisibility(false, likeLayout);
        }

    }

    /**
     * Assumes viewId exists in the given row; findViewById returning null would make setText
     * throw.
     */
    private void setText(int viewId, CharSequence value, View view) {
        TextView textView = (TextView) view.findViewById(viewId);
        textView.setText(value);
    }

    private void setVisibility(boolean visible, View view) {
        if (visible) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }
    /**
     * Only requestCode 18 with resultCode 2017 is handled, and only when the result carries a
     * non-empty "msg", which becomes the dialog text.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==2017&&requestCode==18){
            String msg=data.getStringExtra("msg");
            if(TextUtils.isEmpty(msg)){
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("提示");
            builder.setMessage(msg);
            // Sharing uses the title, description and URL from the stored system data, with no
            // image.
            builder.setPositiveButton("分享得积分",new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    ShareParamsBean bean = new ShareParamsBean("member");
                    SystemData data= UserHelp.getSystemData();
                    bean.setTitle(data.getShare_Title());
                    bean.setContent(data.getShare_Description());
                    bean.setShareImagePath(null);
                    bean.setShareUrl(data.getShare_URL());
                    ShareUtils.getInstance().showShare(activity,bean,null);
                }
            });
            // Buying points needs login; the chosen amount is posted with uid and token, the
            // picker is dismissed before the request, and a toast confirms success.
            builder.setNegativeButton("兑换积分", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    if(!checkLogin()){
                        return;
                    }
                    final DialogScore dialogScore = new DialogScore(activity);
                    dialogScore.setOnMoneySelectListener(new DialogScore.OnMoneySelectListener() {
                        @Override
                        public void onEnterBuy(String money) {
                            dialogScore.dismiss();
                            HashMap<String, String> map = new HashMap<String, String>();
                            map.put("uid", UserHelp.getUid());
                            map.put("token", UserHelp.getToken());
                            map.put("money", money);
                            retrofit2.Call<BaseBean> call = apiService.yeBuyScore(map);
                            executeHttp(call, new HttpCallback() {
                                @Override
                                public void onSuccess(BaseBean baseBean) {
                                    super.onSuccess(baseBean);
                                    showToast("购买成功!");
                                }
                            });
                        }
                    });
                    dialogScore.show();
                }
            });
            builder.create().show();
        }
    }
}
