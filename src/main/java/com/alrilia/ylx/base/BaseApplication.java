/*
 * Runs one-time process setup before any activity starts: image loading, the push SDK, the app
 * component, the chat UI, preferences, screen size, logging, the default Realm database and crash
 * reporting. The component built here supplies the toast helper that BaseActivity and BaseFragment
 * reach through showToast. The screen size stored in Cfg is what BaseDialog uses to stretch
 * full-width or full-height dialogs.
 */
package com.alrilia.ylx.base;

import android.content.Context;
import android.support.multidex.MultiDexApplication;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import com.code19.library.L;
import com.hyphenate.chat.EMOptions;
import com.alrilia.ylx.cfg.Cfg;
import com.alrilia.ylx.di.component.AppCompontent;
import com.alrilia.ylx.di.component.DaggerAppCompontent;
import com.alrilia.ylx.di.module.AppModule;
import com.alrilia.ylx.utils.ImageLoaderUtils;
import com.tencent.bugly.crashreport.CrashReport;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import src.com.hyphenate.easeui.controller.EaseUI;

public class BaseApplication extends MultiDexApplication {
    private AppCompontent appCompontent;

    @Override
    public void onCreate() {
        super.onCreate();
        initImageLoader();
        JPushInterface.init(this);
        initAppCompontent();

        EMOptions options = new EMOptions();
        // 默认添加好友时，是不需要验证的，改成需要验证
        options.setAcceptInvitationAlways(false);
        EaseUI.getInstance().init(this, options);

        BasePreferences.initPreferences(this);


        // Stores the default display size in pixels once at startup. BaseDialog reads these values
        // later.
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        Cfg.SCREEN_WIDTH = outMetrics.widthPixels;
        Cfg.SCREEN_HEIGHT = outMetrics.heightPixels;

        L.init(false, "AlriLia");

        //本地数据库
        RealmConfiguration config = new RealmConfiguration.Builder(this)
                .name("My.realm")
                .build();
        // Any later Realm.getDefaultInstance() call opens My.realm with this configuration.
        Realm.setDefaultConfiguration(config);

        CrashReport.initCrashReport(getApplicationContext(),"YOUR_BUGLY_APP_ID",false);
    }


    private void initImageLoader() {
        // 图片加载
        ImageLoaderUtils.init(this);
    }

    /**
     * Builds the app-wide component with this application passed in through AppModule. showToast
     * depends on this field being set.
     */
    private void initAppCompontent() {
        appCompontent = DaggerAppCompontent.builder()
                .appModule(new AppModule(this))
                .build();
        appCompontent.inject(this);
    }

    public AppCompontent getAppCompontent() {
        return appCompontent;
    }

    /**
     * Throws NullPointerException if called before onCreate has built the component.
     */
    public void showToast(String content) {
        appCompontent.getToastUtils().showToast(content);
    }

    public void showToast(int content) {
        appCompontent.getToastUtils().showToast(content);
    }

    public ImageLoaderUtils getImageLoader() {
        return ImageLoaderUtils.getInstance();
    }

}
