/*
 * Hosts the four main tabs as fragments kept in one container and switched by hiding and showing,
 * plus a menu dialog with the publish entries. onActivityCreate builds the fragments and tab views
 * in matching order, shows tab 0, fetches system data and, when a user is stored, logs in to chat.
 * openByIntent then opens the screen named by the intent's open_type, both at first start and on
 * each onNewIntent. Results of the photo picker and the publish screens are forwarded to the
 * matching fragment by request code. The nested MeetFragment lists masters page by page, filtered
 * by a city chosen in a dialog.
 */
package com.alrilia.ylx.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrilia.ylx.R;
import com.alrilia.ylx.adapter.AlriLiaAdapter;
import com.alrilia.ylx.adapter.CityShowDialogAdapter;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.base.BaseBean;
import com.alrilia.ylx.base.BaseFragment;
import com.alrilia.ylx.bean.AlriLiaBean;
import com.alrilia.ylx.bean.SystemData;
import com.alrilia.ylx.callback.HttpCallback;
import com.alrilia.ylx.callback.OnPageRefreshListener;
import com.alrilia.ylx.dialog.CityShowDialog;
import com.alrilia.ylx.dialog.MainActivityMenuDialog;
import com.alrilia.ylx.ui.fragment.IndexFragment;
import com.alrilia.ylx.ui.fragment.MessageFragment;
import com.alrilia.ylx.ui.fragment.MineFragment;
import com.alrilia.ylx.utils.UserHelp;
import com.alrilia.ylx.utils.Utils;
import com.alrilia.ylx.view.CommonRefreshView;
import com.alrilia.ylx.view.MyCustomToolbar;
import com.hyphenate.chat.EMConversation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import src.com.hyphenate.easeui.ui.EaseConversationListFragment;

/**
 * 主页：首页、约见大师、消息、我的四个标签，用 show/hide 切换。
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The photo picker started by MineFragment answers the activity with this code.
     */
    private static final int PICK_REQUEST_CODE = 10607;
    /**
     * The publish screens answer IndexFragment with this code (result 2017 and "msg").
     */
    private static final int PUBLISH_REQUEST_CODE = 18;

    /**
     * Same order as tabs: 0 IndexFragment, 1 MeetFragment, 2 MessageFragment, 3 MineFragment;
     * showFragment and onClick use these indices.
     */
    private Fragment[] fragments;
    private TextView[] tabs;
    /**
     * Stays -1 until the first showFragment, which is how that first call knows to add every
     * fragment instead of hiding one.
     */
    private int current = -1;

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        MessageFragment messageFragment = new MessageFragment();
        messageFragment.setConversationListItemClickListener(new EaseConversationListFragment.EaseConversationListItemClickListener() {
            @Override
            public void onListItemClicked(EMConversation conversation) {
                // A conversation tap opens ChatActivity with the conversation id as KEY.
                startActivity(new Intent(mContext, ChatActivity.class).putExtra("KEY", conversation.conversationId()));
            }
        });
        fragments = new Fragment[]{IndexFragment.getInstance(), new MeetFragment(), messageFragment, MineFragment.getInstance()};
        tabs = new TextView[]{(TextView) findViewById(R.id.main_tab_index), (TextView) findViewById(R.id.main_tab_meet),
                (TextView) findViewById(R.id.main_tab_message), (TextView) findViewById(R.id.main_tab_mine)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        findViewById(R.id.main_tab_menu).setOnClickListener(this);
        showFragment(0);
        getSystemData();
        // The chat login is repeated at start only when checkLogin reports a stored user.
        if (UserHelp.checkLogin()) {
            UserHelp.login(UserHelp.getUid());
        }
        // A recreated activity does not open the target screen a second time.
        if (savedInstanceState == null) {
            openByIntent(getIntent());
        }
    }

    @Override
    protected void initToolbar(MyCustomToolbar toolbar) {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newest intent, not the one that
        // started the activity.
        setIntent(intent);
        openByIntent(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_tab_index:
                showFragment(0);
                break;
            case R.id.main_tab_meet:
                showFragment(1);
                break;
            case R.id.main_tab_message:
                showFragment(2);
                break;
            case R.id.main_tab_mine:
                showFragment(3);
                break;
            case R.id.main_tab_menu:
                showMenu();
                break;
        }
    }

    /**
     * 首页"更多大师"打开第二个标签
     */
    public void onGoSecondFragment() {
        showFragment(1);
    }

    private void showFragment(int index) {
        // Tapping the tab already shown does nothing, so no empty transaction is committed.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            // After the first call, switching only hides the current fragment and shows the new
            // one, so fragments are not recreated and keep their loaded data.
            transaction.hide(fragments[current]);
        } else {
            // All tabs are added at start, so that MineFragment loads the role and the credits at once.
            for (Fragment fragment : fragments) {
                transaction.add(R.id.main_content, fragment);
                if (fragment != fragments[index]) {
                    transaction.hide(fragment);
                }
            }
        }
        transaction.show(fragments[index]);
        transaction.commit();
        current = index;
        // Example: showFragment(2) selects tabs[2] and colours it #3fafee, and sets the other
        // three to #999999.
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
            tabs[i].setTextColor(Color.parseColor(i == index ? "#3fafee" : "#999999"));
        }
    }

    /**
     * The menu dialog wires nothing itself, so its entries are wired here after show().
     */
    private void showMenu() {
        final MainActivityMenuDialog menuDialog = new MainActivityMenuDialog(mContext);
        menuDialog.show();
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before any action; main_menu_close has no case below, so this
                // dismiss is all it does.
                menuDialog.dismiss();
                switch (view.getId()) {
                    case R.id.main_menu_publish:
                        // Both publish entries need a logged-in user and open with dpid "1"; their
                        // results return under PUBLISH_REQUEST_CODE.
                        if (checkLogin()) {
                            startActivityForResult(new Intent(mContext, PublishInteractionBa.class).putExtra("dpid", "1"), PUBLISH_REQUEST_CODE);
                        }
                        break;
                    case R.id.main_menu_publish_fixed:
                        if (checkLogin()) {
                            startActivityForResult(new Intent(mContext, PublishInteractionBa2.class).putExtra("dpid", "1"), PUBLISH_REQUEST_CODE);
                        }
                        break;
                }
            }
        };
        menuDialog.getDialog().getWindow().findViewById(R.id.main_menu_publish).setOnClickListener(listener);
        menuDialog.getDialog().getWindow().findViewById(R.id.main_menu_publish_fixed).setOnClickListener(listener);
        menuDialog.getDialog().getWindow().findViewById(R.id.main_menu_close).setOnClickListener(listener);
    }

    private void getSystemData() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserHelp.getUid());
        Call<BaseBean<SystemData>> call = apiService.getSystemData(map);
        executeHttpNoLoading(call, new HttpCallback<BaseBean<SystemData>>() {
            @Override
            public void onSuccess(BaseBean<SystemData> baseBean) {
                super.onSuccess(baseBean);
                if (baseBean.getData() != null) {
                    // System data is kept as JSON through UserHelp; a reply with no data leaves
                    // the stored value as it was.
                    UserHelp.setSystemData(gson.toJson(baseBean.getData()));
                }
            }
        });
    }

    /**
     * Opens the screen that open_type names, with the codes of IndexFragment's banner table. 0 is this
     * screen itself, and 2 comes from the pay screens with the order id in KEY.
     */
    private void openByIntent(Intent intent) {
        // A missing open_type gives -1, which is neither 0 nor 2, so it goes to
        // IndexFragment.openTarget like any other code.
        int openType = intent.getIntExtra("open_type", -1);
        String key = intent.getStringExtra("KEY");
        // A null KEY becomes an empty string before it is passed on.
        if (key == null) {
            key = "";
        }
        boolean fromNotification = intent.getBooleanExtra("fromNotifaction", false);
        Class<?> clazz = null;
        Intent intentOpen = new Intent();
        // Example: open_type 2 with KEY "A1" starts OrderDetails with doid "A1".
        if (openType == 2) {// 订单详情
            clazz = OrderDetails.class;
            intentOpen.putExtra("doid", key);
        } else if (openType != 0) {
            clazz = IndexFragment.openTarget(openType, key, intentOpen);
        }
        // When no class comes back nothing is started; otherwise the fromNotifaction flag is
        // copied onto the new intent.
        if (clazz != null) {
            intentOpen.putExtra("fromNotifaction", fromNotification);
            intentOpen.setClass(this, clazz);
            startActivity(intentOpen);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The super call always runs first; the two request codes are then handed to the fragment
        // instance from getInstance(), and other codes get only the super call.
        if (requestCode == PICK_REQUEST_CODE) {
            MineFragment.getInstance().onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == PUBLISH_REQUEST_CODE) {
            IndexFragment.getInstance().onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 约见大师：按城市筛选的大师列表
     */
    public static class MeetFragment extends BaseFragment {
        private CommonRefreshView commonRefreshView;
        private AlriLiaAdapter adapter;
        private MyCustomToolbar toolbar;
        private OnPageRefreshListener paging;
        /**
         * Empty means every city.
         */
        private String city = "";

        @Override
        protected View onCreateV(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_main_meet, container, false);
        }

        @Override
        protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
            commonRefreshView = (CommonRefreshView) getView().findViewById(R.id.common_refresh_view);
            adapter = new AlriLiaAdapter();
            adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Opening a master needs a logged-in user; the row's UID goes as KEY.
                    if (checkLogin()) {
                        startActivity(new Intent(activity, MasterDetail.class).putExtra("KEY", adapter.getData().get(position).getUID()));
                    }
                }
            });
            // Created before getData runs, since getData reads the page number from it.
            paging = new OnPageRefreshListener(adapter) {
                @Override
                public void load() {
                    getData();
                }
            };
            commonRefreshView.setOnCommonRecyclerRefreshListener(paging);
            commonRefreshView.setAdapterConfig(adapter);
            getData();
        }

        @Override
        protected void initToolbar(MyCustomToolbar toolbar) {
            this.toolbar = toolbar;
            toolbar.setTitle("约见大师").setNavigation(null);
            setCityText();
        }

        private void setCityText() {
            // An empty city shows "全部城市"; the text is rebuilt after each city pick, and tapping it
            // opens the city dialog.
            toolbar.setRightText(TextUtils.isEmpty(city) ? "全部城市" : city, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCityDialog();
                }
            });
        }

        /**
         * CityShowDialog builds its adapter and loads the cities (getCity50) on show(); the click on a
         * city is given to that adapter here.
         */
        private void showCityDialog() {
            final CityShowDialog dialog = new CityShowDialog(activity);
            // The current city is passed in, so the dialog opens with it as the default choice.
            dialog.setDefaultSelect(city);
            dialog.show();
            // The adapter can only be reached after show(), by finding the dialog's
            // ExpandableListView in its window and casting its adapter.
            ExpandableListView listView = (ExpandableListView) dialog.getDialog().getWindow().findViewById(R.id.listview);
            ((CityShowDialogAdapter) listView.getExpandableListAdapter()).setOnCityClickListener(new CityShowDialogAdapter.OnCityClickListener() {
                @Override
                public void onClick(String cityName) {
                    dialog.dismiss();
                    // city is set before paging.onPull(), so any request that follows carries the
                    // new filter.
                    city = cityName;
                    setCityText();
                    paging.onPull();
                }
            });
        }

        private void getData() {
            Map<String, String> map = new HashMap<>();
            // No uid or token is sent; the request carries only the page and the city, with "" for
            // every city.
            map.put("p", String.valueOf(paging.getPage()));
            map.put("city", city);
            Call<BaseBean<AlriLiaBean>> call = apiService.getAlriLiaList(map);
            executeHttpNoLoading(call, new HttpCallback<BaseBean<AlriLiaBean>>() {
                @Override
                public void onSuccess(BaseBean<AlriLiaBean> baseBean) {
                    super.onSuccess(baseBean);
                    AlriLiaBean data = baseBean.getData();
                    if (data != null) {
                        List<AlriLiaBean.MasterInfo> list = data.getList();
                        Utils.showPage(adapter, list, paging.getPage(), data.getPages());
                    }
                }

                // Both onFinish and onGetResult stop the refresh indicator, so it is cleared on
                // either path.
                @Override
                public void onFinish() {
                    commonRefreshView.setRefreshing(false);
                }

                @Override
                public void onGetResult(BaseBean baseBean) {
                    commonRefreshView.setRefreshing(false);
                }
            });
        }
    }
}
