/*
 * Shows the credit record as a paged list and lets a logged-in user buy credit from their balance.
 * onActivityCreate wires a CommonRefreshView to an OnPageRefreshListener whose load() calls
 * getData. getData asks getScoreList for whatever page that listener reports and hands the reply
 * to Utils.showPage. The buy button goes through checkLogin, then DialogScore, then yeBuyScore. A
 * successful purchase asks the listener to pull again and reads the shown total again. The paging
 * field must be set before the first getData call, because getData reads its page.
 */
package com.alrilia.ylx.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.alrilia.ylx.R;
import com.alrilia.ylx.adapter.ScoreListAdapter;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.base.BaseBean;
import com.alrilia.ylx.bean.BaseList;
import com.alrilia.ylx.bean.Profile;
import com.alrilia.ylx.bean.ScoreListItem;
import com.alrilia.ylx.callback.HttpCallback;
import com.alrilia.ylx.callback.OnPageRefreshListener;
import com.alrilia.ylx.dialog.DialogScore;
import com.alrilia.ylx.utils.UserHelp;
import com.alrilia.ylx.utils.Utils;
import com.alrilia.ylx.view.CommonRefreshView;
import com.alrilia.ylx.view.MyCustomToolbar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 积分记录，分页加载；可用余额兑换积分。
 */
public class ScoreActivityList extends BaseActivity {

    private CommonRefreshView commonRefreshView;
    private ScoreListAdapter adapter;
    /**
     * Owns the page number that every getData call reads; the purchase callback also uses it to
     * start the list over.
     */
    private OnPageRefreshListener paging;
    private TextView scoreTotal;

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_score_list);
        // The credit comes from the mine tab; other callers pass none and the line stays hidden.
        int credit = getIntent().getIntExtra("KEY", -1);
        scoreTotal = (TextView) findViewById(R.id.score_total);
        // Zero is a valid total and is shown; only the -1 default, used when no extra was passed,
        // hides the line.
        if (credit >= 0) {
            scoreTotal.setText("当前积分：" + credit);
        } else {
            scoreTotal.setVisibility(View.GONE);
        }
        findViewById(R.id.score_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkLogin()) {
                    buyScore();
                }
            }
        });
        commonRefreshView = (CommonRefreshView) findViewById(R.id.common_refresh_view);
        // Starts with no data; the first page arrives through getData.
        adapter = new ScoreListAdapter(null);
        paging = new OnPageRefreshListener(adapter) {
            @Override
            public void load() {
                getData();
            }
        };
        commonRefreshView.setOnCommonRecyclerRefreshListener(paging);
        commonRefreshView.setAdapterConfig(adapter);
        // The first page is requested directly here; the listener's load() covers the requests
        // after this one.
        getData();
    }

    /**
     * DialogScore offers the amounts; the chosen one is paid from the balance.
     */
    private void buyScore() {
        final DialogScore dialogScore = new DialogScore(mContext);
        dialogScore.setOnMoneySelectListener(new DialogScore.OnMoneySelectListener() {
            @Override
            public void onEnterBuy(String money) {
                // The dialog is dismissed before the request is sent, so it is gone whatever the
                // outcome.
                dialogScore.dismiss();
                Map<String, String> map = new HashMap<>();
                map.put("uid", UserHelp.getUid());
                map.put("token", UserHelp.getToken());
                // The amount is sent exactly as the dialog's string, without parsing.
                map.put("money", money);
                Call<BaseBean> call = apiService.yeBuyScore(map);
                executeHttp(call, new HttpCallback() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        super.onSuccess(baseBean);
                        showToast("购买成功!");
                        // Both the list and the total are refreshed, because a purchase adds a
                        // record and changes the credit.
                        paging.onPull();
                        showCredit();
                    }
                });
            }
        });
        dialogScore.show();
    }

    /**
     * After a purchase the shown total is read again from the profile.
     */
    private void showCredit() {
        // With no credit line there is nothing to update, so no profile request is made.
        if (scoreTotal.getVisibility() != View.VISIBLE) {
            return;
        }
        Call<BaseBean<Profile>> call = apiService.getProfile(UserHelp.getUid(), UserHelp.getToken());
        executeHttpNoLoading(call, new HttpCallback<BaseBean<Profile>>() {
            @Override
            public void onSuccess(BaseBean<Profile> baseBean) {
                super.onSuccess(baseBean);
                // A reply without data leaves the old total in place.
                if (baseBean.getData() != null) {
                    scoreTotal.setText("当前积分：" + baseBean.getData().getCredit());
                }
            }
        });
    }

    private void getData() {
        Call<BaseBean<BaseList<ScoreListItem>>> call = apiService.getScoreList(paging.getPage(), UserHelp.getUid(), UserHelp.getToken());
        executeHttpNoLoading(call, new HttpCallback<BaseBean<BaseList<ScoreListItem>>>() {
            @Override
            public void onSuccess(BaseBean<BaseList<ScoreListItem>> baseBean) {
                super.onSuccess(baseBean);
                BaseList<ScoreListItem> data = baseBean.getData();
                if (data != null) {
                    List<ScoreListItem> list = data.getList();
                    // The items go to showPage together with the current page and the server's
                    // total page count.
                    Utils.showPage(adapter, list, paging.getPage(), data.getPages());
                }
            }

            @Override
            public void onFinish() {
                // Both this and onGetResult end the refresh indicator, so the spinner stops
                // whichever of the two the callback invokes.
                commonRefreshView.setRefreshing(false);
            }

            @Override
            public void onGetResult(BaseBean baseBean) {
                commonRefreshView.setRefreshing(false);
            }
        });
    }

    @Override
    protected void initToolbar(MyCustomToolbar toolbar) {
        toolbar.setTitle("积分记录");
    }
}
