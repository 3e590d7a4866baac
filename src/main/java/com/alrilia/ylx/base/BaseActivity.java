/*
 * Abstract activity that subclasses extend to get shared setup, network calls, a loading dialog,
 * toasts and snackbars. onCreate locks portrait, hides the title bar, fills gson and apiService,
 * and then calls the subclass's onActivityCreate before initToolbar. executeHttp checks
 * connectivity, can show the shared LoadingViewDialog, enqueues the Retrofit call and routes the
 * BaseBean to the HttpCallback by its result code. onResume and onPause forward to the analytics
 * and push SDKs, and each resume sends the push alias again. BaseFragment forwards its network,
 * dialog and toast calls here, so a host activity and its fragments share one dialog.
 */
package com.alrilia.ylx.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.code19.library.NetUtils;
import com.google.gson.Gson;
import com.alrilia.ylx.R;
import com.alrilia.ylx.callback.HttpCallback;
import com.alrilia.ylx.callback.OnSnackbarListener;
import com.alrilia.ylx.di.component.DaggerActivityComponent;
import com.alrilia.ylx.dialog.LoadingViewDialog;
import com.alrilia.ylx.network.APIService;
import com.alrilia.ylx.ui.activity.LoginActivity;
import com.alrilia.ylx.utils.AudioManagerUtil;
import com.alrilia.ylx.utils.NetBroadcastReceiver;
import com.alrilia.ylx.utils.StatusBarCompat;
import com.alrilia.ylx.utils.UserHelp;
import com.alrilia.ylx.utils.Utils;
import com.alrilia.ylx.view.MyCustomToolbar;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Set;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Static, so it holds the listener of whichever BaseActivity last ran onCreate; each new
     * onCreate replaces the one before.
     */
    public static NetBroadcastReceiver.NetEvevt netEvent;

    /**
     * Set to this in onCreate and null before it. executeHttp and the SDK calls in onResume and
     * onPause use it as their Context.
     */
    public Context mContext;
    @Inject
    protected Gson gson;
    @Inject
    protected APIService apiService;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 网络状态变化回调
        netEvent = new NetBroadcastReceiver.NetEvevt() {
            @Override
            public void onNetChange(boolean isConnect) {
                if (!isFinishing()) {
                    onConnectChange(isConnect);
                }
            }
        };
        mContext = this;
        // 锁定竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // 无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Fills gson and apiService. It runs before onActivityCreate, so subclasses can already
        // use both there.
        DaggerActivityComponent.builder().build().inject(this);
        StatusBarCompat.setStatusBarColor(this,Color.WHITE);

        // Subclass setup runs before initToolbar. The layout that holds
        // my_custom_toolbar_linearlayout must therefore be set here, or the toolbar step finds
        // nothing and skips initToolbar(MyCustomToolbar).
        onActivityCreate(savedInstanceState);
        initToolbar();
        Log.e("USER_INFO", "UID:" + UserHelp.getUid());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AudioManagerUtil.destory();
    }



    /**
     * Created on the first showProgress call and reused by every later call in this activity,
     * including calls forwarded from fragments.
     */
    private LoadingViewDialog dialog;
    protected abstract void onActivityCreate(@Nullable Bundle savedInstanceState);
    protected abstract void initToolbar(MyCustomToolbar toolbar);


    /**
     * Hook for subclasses. The default body ignores connectivity changes.
     */
    protected void onConnectChange(boolean isConnect) {

    }


    /**
     * Looks up the toolbar container in the layout set during onActivityCreate. When the layout
     * has no such container, the abstract initToolbar is never called.
     */
    protected void initToolbar() {
        FrameLayout myCustomToolbarLinearlayout = (FrameLayout) findViewById(R.id.my_custom_toolbar_linearlayout);
        if (myCustomToolbarLinearlayout != null) {
            MyCustomToolbar myCustomToolbar = new MyCustomToolbar(this, myCustomToolbarLinearlayout);
            if (myCustomToolbar != null) {
                initToolbar(myCustomToolbar);
            }
        }
    }

    public void showProgress() {
        showProgress(true);
    }

    /**
     * isCancel is applied again on every call, so the reused dialog takes the latest value. The
     * no-argument overload passes true.
     */
    public void showProgress(boolean isCancel) {
        if (dialog == null) {
            dialog = new LoadingViewDialog(this);
        }
        dialog.setCancel(isCancel);
        dialog.show();
    }

    /**
     * Does nothing if showProgress was never called; otherwise it dismisses the one shared dialog.
     */
    public void hideProgress() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(mContext);
        JPushInterface.onResume(mContext);
        //设置别名
        String alias = "grh_push";
        if (UserHelp.checkLogin()) {
            alias = UserHelp.getUid();
        }
        JPushInterface.setAlias(mContext, alias, new TagAliasCallback() {
            @Override
            public void gotResult(int responseCode, String resultAlias, Set<String> tags) {
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(mContext);
        JPushInterface.onPause(mContext);
    }


    /**
     * Default path: the result code is handled here and the loading dialog is shown.
     */
    protected void executeHttp(Call call, HttpCallback httpCallback) {
        executeHttp(call, httpCallback, true, true);
    }

    /**
     * Keeps result-code handling but shows no loading dialog.
     */
    protected void executeHttpNoLoading(Call call, HttpCallback httpCallback) {
        executeHttp(call, httpCallback, true, false);
    }
    /**
     * Passes false for both flags, so every non-null BaseBean goes straight to onSuccess and no
     * dialog is shown.
     */
    protected void executeHttpNoLoading(Call call, HttpCallback httpCallback, boolean isBaseProgress) {
        executeHttp(call, httpCallback, false, false);
    }

    /**
     * isBaseProgress chooses whether the result code is interpreted here; isStartProgress chooses
     * whether the loading dialog is shown first.
     */
    protected void executeHttp(final Call call, final HttpCallback httpCallback, final boolean isBaseProgress, boolean isStartProgress) {

        // When offline, only a toast appears. The call is never enqueued and no HttpCallback
        // method runs, not even onFinish.
        if (!NetUtils.isConnected(mContext)) {
            showToast("网络无连接,请检查您的网络设置");
            return;
        }
        if (isStartProgress) {
            showProgress();
        }
        // enqueue is asynchronous. On Android, Retrofit delivers these callbacks on the main
        // thread, which the dialog and toast calls need.
        call.enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                // Dismisses the dialog first on every response, whatever the body holds.
                hideProgress();
                BaseBean baseBean = response.body();
                // Retrofit leaves the body null for non-2xx statuses, for example. That case ends
                // with a toast and no callback.
                if (baseBean == null) {
                    showToast("未知异常,未获取到数据!");
                    return;
                } else {
                    // Logs the whole body as JSON under the BaseActivity tag.
                    Log.e("BaseActivity", gson.toJson(baseBean));
                    if (isBaseProgress) {

                        // Example: result 1 calls onSuccess and then onFinish; 40040 calls
                        // onGetResult with no toast; -1 and 1000 only toast the message; any other
                        // value, such as 2, toasts the message and then calls onGetResult. On this
                        // path, only result 1 reaches onFinish.
                        switch (baseBean.getResult()) {
                            case -1:
                                showToast(String.valueOf(baseBean.getMsg()));
                                break;
                            case 1:
                                httpCallback.onSuccess(baseBean);
                                httpCallback.onFinish();
                                break;
                            case 40040:
                                httpCallback.onGetResult(baseBean);
                                break;
                            case 1000:
                                showToast(String.valueOf(baseBean.getMsg()));
                                break;
                            default:
                                showToast(String.valueOf(baseBean.getMsg()));
                                httpCallback.onGetResult(baseBean);
                                break;
                        }
                    } else {
                        // Without result-code handling, the bean reaches onSuccess whatever its
                        // result, and onFinish is not called.
                        httpCallback.onSuccess(baseBean);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                // A network or conversion failure calls onFailure and then onFinish, with no
                // toast.
                hideProgress();
                httpCallback.onFailure(t);
                httpCallback.onFinish();
            }
        });
    }




    /**
     * The application object must be a BaseApplication, or this cast throws ClassCastException.
     * showToast depends on it.
     */
    public BaseApplication getApp() {
        return ((BaseApplication) this.getApplication());
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }


    public APIService getApiService() {
        return apiService;
    }

    /**
     * Returns the login state and, when logged out, also opens LoginActivity, so a caller can
     * simply stop on false.
     */
    public boolean checkLogin() {
        boolean isLogin = UserHelp.checkLogin();
        if (!isLogin) {
            startActivity(new Intent(this, LoginActivity.class));
        }
        return isLogin;
    }

    /**
     * Toasts go through the application's toast helper, so activities and fragments use one shared
     * helper.
     */
    public void showToast(String res) {
        getApp().showToast(res);
    }

    public void showToast(int res) {
        getApp().showToast(res);
    }


    @Override
    public void startActivity(Intent intent, Bundle options) {
        super.startActivity(intent, options);
    }

    public void startActivity(Intent intent, View myView, int orimage) {
            startActivity(intent);
    }

    public void startActivity(Intent intent, View myView) {
            startActivity(intent, myView, R.color.colorPrimary);
    }

    /**
     * getDir creates the private post_temp directory if it is missing and returns it. The path is
     * absolute.
     */
    public String getCacheFile() {
        File cacheFile = getDir("post_temp", MODE_PRIVATE);
        return cacheFile.getAbsolutePath();
    }

    protected void showSnackbar(String message, int showTimeType, final OnSnackbarListener onSnackbarListener) {
        showSnackbar(message, null, null, showTimeType, onSnackbarListener);
    }

    protected void showSnackbar(String message, final OnSnackbarListener onSnackbarListener) {
        showSnackbar(message, null, null, Snackbar.LENGTH_SHORT, onSnackbarListener);
    }

    protected void showSnackbar(String message) {
        showSnackbar(message, null, null, Snackbar.LENGTH_SHORT, null);
    }

    /**
     * The snackbar is anchored on the decor view, so it appears over any layout. An action button
     * is added only when rightText is non-empty. The listener's onOpen and onClose follow the
     * snackbar's show and dismiss, and a null listener is skipped.
     */
    protected void showSnackbar(String message, String rightText, View.OnClickListener listener, int showTimeType, final OnSnackbarListener onSnackbarListener) {
        Snackbar snackbar = Snackbar.make(getWindow().getDecorView(), message, showTimeType);
        if (!TextUtils.isEmpty(rightText)) {
            snackbar.setAction(rightText, listener).setActionTextColor(Color.parseColor("#d1a464"));
        }
        snackbar.setCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                super.onDismissed(snackbar, event);

                if (onSnackbarListener != null) {
                    onSnackbarListener.onClose();
                }
            }

            @Override
            public void onShown(Snackbar snackbar) {
                super.onShown(snackbar);

                if (onSnackbarListener != null) {
                    onSnackbarListener.onOpen();
                }
            }
        });
        snackbar.show();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Removes the support library's saved fragment state, so the FragmentManager does not
        // recreate saved fragments when this activity is restored.
        if (outState != null) {
            String FRAGMENTS_TAG = "android:support:fragments";
            outState.remove(FRAGMENTS_TAG);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the loading dialog is showing, Back dismisses it. The key event is still passed to
        // super in every case.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    break;
                }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 列表 header 头
     */
    protected void createHeaderLine(BaseQuickAdapter adapter) {
        // Adds a strip 4 dp high, converted to pixels by Utils.dp2px and painted
        // theme_color_white, as the first header of the adapter's list.
        View headerView = new View(mContext);
        headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, Utils.dp2px(mContext, 4.0F)));
        headerView.setBackgroundResource(R.color.theme_color_white);
        adapter.addHeaderView(headerView);
    }
}
