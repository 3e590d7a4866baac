/*
 * Shows the signed-in user's profile page: name, avatar, credit, phone, order and coupon counts,
 * balance, and two optional menu entries. A Profile is first read from JSON cached under
 * "MINE_DATA", then fetched again with getProfile each time the fragment resumes or is shown
 * again. Each non-null reply is cached and passed to setData, which fills the bound views and
 * copies some fields into preferences and UserHelp. Taps go through onClick, which needs a loaded
 * profile and a passing checkLogin before it opens other screens with profile fields as extras. A
 * picked avatar is uploaded as multipart, and the profile is then fetched again.
 */
package com.alrilia.ylx.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.code19.library.GsonUtil;
import com.alrilia.ylx.R;
import com.alrilia.ylx.base.BaseBean;
import com.alrilia.ylx.base.BaseFragment;
import com.alrilia.ylx.base.BasePreferences;
import com.alrilia.ylx.bean.Profile;
import com.alrilia.ylx.bean.ShareParamsBean;
import com.alrilia.ylx.bean.SystemData;
import com.alrilia.ylx.callback.HttpCallback;
import com.alrilia.ylx.cfg.Cfg;
import com.alrilia.ylx.ui.activity.CWLogActivityList;
import com.alrilia.ylx.ui.activity.CsActivity;
import com.alrilia.ylx.ui.activity.CzActivity;
import com.alrilia.ylx.ui.activity.FXZMyWebViewActivity;
import com.alrilia.ylx.ui.activity.FollowFlashOverActivity;
import com.alrilia.ylx.ui.activity.MyInfoUpdateActivity;
import com.alrilia.ylx.ui.activity.MyActivi;
import com.alrilia.ylx.ui.activity.MyInteractionBa;
import com.alrilia.ylx.ui.activity.MyOrderList;
import com.alrilia.ylx.ui.activity.MyTcActivity;
import com.alrilia.ylx.ui.activity.MyWebViewActivity;
import com.alrilia.ylx.ui.activity.ScoreActivityList;
import com.alrilia.ylx.ui.activity.SettingActivity;
import com.alrilia.ylx.ui.activity.SignActivity;
import com.alrilia.ylx.ui.activity.YhqActivity;
import com.alrilia.ylx.ui.activity.ZzsActivity;
import com.alrilia.ylx.utils.ImageLoaderUtils;
import com.alrilia.ylx.utils.ShareUtils;
import com.alrilia.ylx.utils.UserHelp;
import com.alrilia.ylx.view.CustomTypefaceTextView;
import com.alrilia.ylx.view.MyCustomToolbar;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.wq.photo.widget.PickConfig;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * 描述　: 我的界面
 */

public class MineFragment extends BaseFragment {
    /**
     * Shared instance handed out by getInstance; it is created on the first call and reused by
     * every later call.
     */
    private static MineFragment fragment;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    /**
     * Lazily creates the shared fragment, so callers reuse one instance and its loaded profile
     * instead of making new ones.
     */
    public static MineFragment getInstance() {
        if (fragment == null) {
            fragment = new MineFragment();
        }
        return fragment;
    }

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        // A private preferences file. It holds the credit under "jfbz" and the
        // "IsNewUser" flag written in setData.
        sp = activity.getSharedPreferences("jfbz", Activity.MODE_PRIVATE);
        // Keeps one editor for the fragment's lifetime; setData writes through it on every
        // refresh, so this must run before any profile data arrives.
        editor = sp.edit();
    }

    @Override
    protected void initToolbar(MyCustomToolbar toolbar) {
        toolbar.setTitle("")
                .setBottomLine(false)//底部不要线
                .setBackground(R.color.transparent)//设置背景为透明
                .setNavigation(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The sign-in screen opens only when checkLogin passes.
                        if (checkLogin()) {
                            startActivity(new Intent(activity, SignActivity.class));
                        }
                    }
                }, R.mipmap.mine_qd)
                .setRightImage(R.mipmap.icon_set, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(activity, SettingActivity.class));
                    }
                });

    }

    @Override
    protected View onCreateV(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife binds the @BindView fields to this root; setData needs them bound before it
        // touches any view.
        View rootView = inflater.inflate(R.layout.mine_fragment_layout, null);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    /**
     * Turns the tapped order shortcut into the tab index that MyOrderList receives in the
     * "position" extra.
     */
    @OnClick({R.id.dfk, R.id.jxz, R.id.ywc, R.id.all_order})
    public void onOrderClick(View view) {
        int position = 0;
        // dfk maps to 0, jxz to 1 and ywc to 2; all_order falls to the default and gets 3. For
        // example, tapping jxz starts MyOrderList with position 1.
        switch (view.getId()) {
            case R.id.ywc:
                position = 2;
                break;
            case R.id.jxz:
                position = 1;
                break;
            case R.id.dfk:
                position = 0;
                break;
            default:
                position = 3;
                break;
        }
        Intent intent = new Intent();
        intent.setClass(activity, MyOrderList.class);
        intent.putExtra("position", position);
        startActivity(intent, view);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fragments switched by hide/show do not get onResume, so the data is refreshed here when
        // the page becomes visible again.
        if (!hidden) {
            getUserInfo();
        }
    }

    /**
     * Last profile loaded from cache or network, or null if neither has supplied one; onClick
     * refuses to act while it is null.
     */
    public Profile profile;

    /**
     * Shows cached data at once, then always asks the server for fresh data and redraws when the
     * reply arrives.
     */
    public void getUserInfo() {
        // The cache is read only while no profile is held, so once a profile is loaded, later
        // calls go straight to the network.
        if (profile == null) {
            String data = BasePreferences.getStringValue("MINE_DATA");
            if (!TextUtils.isEmpty(data)) {
                // Any exception while parsing the cache or filling the views is dropped; if
                // parsing fails, profile stays null until the network reply arrives.
                try {
                    profile = GsonUtil.jsonToBean(data, Profile.class);
                    setData();
                } catch (Exception e) {

                }
            }
        }

        // A null uid or token is sent as an empty string rather than null.
        Call<BaseBean<Profile>> beanCall = apiService.getProfile(UserHelp.getUid() != null ? UserHelp.getUid() : "", UserHelp.getToken() != null ? UserHelp.getToken() : "");
        executeHttpNoLoading(beanCall, new HttpCallback() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                super.onSuccess(baseBean);
                Profile data = (Profile) baseBean.getData();
                // A reply without data leaves the current profile, the cache and the views
                // unchanged.
                if (data != null) {
                    profile = data;
                    // The cache is rewritten before setData, so the next fresh instance starts
                    // from this newest copy.
                    BasePreferences.setStringValue("MINE_DATA", GsonUtil.objectToJson(profile));
                    setData();
                }
            }
        });
    }

    @BindView(R.id.mine_header_image)
    ImageView mineHeaderImage;
    @BindView(R.id.blur_img)
    ImageView blurImg;
    @BindView(R.id.mine_true_name)
    CustomTypefaceTextView mineTrueName;
    @BindView(R.id.mine_my_score)
    CustomTypefaceTextView mineMyScore;
    @BindView(R.id.mine_phone)
    CustomTypefaceTextView minePhone;
    @BindView(R.id.mine_my_ds_say)
    FrameLayout mineMyDsSay;
    @BindView(R.id.mine_my_share)
    FrameLayout mineMyShare;
    @BindView(R.id.mine_my_ds_in_text)
    CustomTypefaceTextView mineMyDsInText;
    @BindView(R.id.mine_my_ds_in)
    FrameLayout mineMyDsIn;

    @BindView(R.id.app_tj)
    FrameLayout appTj;
    @BindView(R.id.app_tj_tv)
    CustomTypefaceTextView appTjTv;
    @BindView(R.id.mine_yhq_tv_num)
    CustomTypefaceTextView mineYhqTvNum;
    @BindView(R.id.mine_my_ye_tv_num)
    CustomTypefaceTextView mineMyYeTvNum;
    @BindView(R.id.mine_my_dd_tv_num)
    CustomTypefaceTextView mineMyDdTvNum;
    @BindView(R.id.mine_my_dd_layout)
    FrameLayout mineMyDdLayout;
    @BindView(R.id.mine_my_tz)
    FrameLayout mineMyTz;
    @BindView(R.id.mine_yhq_layout)
    FrameLayout mineYhqLayout;
    @BindView(R.id.mine_ye_layout)
    LinearLayout mineYeLayout;

    /**
     * Copies every displayed field from profile into the views and stores nickname, photo URL and
     * utype in UserHelp; profile must be non-null and the views and editor set up first.
     */
    private void setData() {
        mineTrueName.setText(profile.getNickName());
        UserHelp.setNickName(UserHelp.getUid(), profile.getNickName());
        UserHelp.setHeaderImage(UserHelp.getUid(), profile.getPhotoURL());
        //头像
        ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(profile.getPhotoURL()), mineHeaderImage, ImageLoaderUtils.getInstance().getRoundImageLoaderOptions(90));

        ImageLoader.getInstance().loadImage(Cfg.GetImageUrl(profile.getPhotoURL()), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            }
        });

        //积分
        mineMyScore.setText("积分" + profile.getCredit());
        //电话
        minePhone.setText(profile.getCellPhone());

        // The menu entry is shown only when both its URL and its name are non-empty; a URL with an
        // empty name hides it.
        if (!TextUtils.isEmpty(profile.getMenuURL()) && !TextUtils.isEmpty(profile.getMenuName())) {
            mineMyDsInText.setText(profile.getMenuName());
            mineMyDsIn.setVisibility(View.VISIBLE);
        } else {
            mineMyDsIn.setVisibility(View.GONE);
        }

        // Credit and the new-user flag are stored so they can be read from preferences without a
        // loaded profile; commit writes synchronously.
        editor.putInt("jfbz", profile.getCredit());
        editor.putString("IsNewUser", profile.getIsNewUser());
        editor.commit();

        // The second menu entry follows the same rule, using MenuURL2 and MenuName2.
        if (!TextUtils.isEmpty(profile.getMenuURL2()) && !TextUtils.isEmpty(profile.getMenuName2())) {
            appTjTv.setText(profile.getMenuName2());
            appTj.setVisibility(View.VISIBLE);
        } else {
            appTj.setVisibility(View.GONE);
        }

        UserHelp.setUtype(profile.getUtype());
        mineMyDdTvNum.setText(profile.getOrdersNum());
        mineYhqTvNum.setText(profile.getBonusNum());
        // The balance is shown after a ¥ sign, so a balance of 12.5 reads "余额¥12.5".
        mineMyYeTvNum.setText("余额\u00a5" + profile.getBalance());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the fields again to the root view returned by the base class.
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, so returning from another screen shows any changes made
        // there.
        getUserInfo();
    }

    /**
     * One handler for all profile-dependent entries; every case below reads profile, so the two
     * guards must run first.
     */
    @OnClick({R.id.mine_my_share, R.id.mine_my_ds_say, R.id.mine_header_image, R.id.go_my_info_update, R.id.mine_my_score_layout, R.id.mine_ye_layout, R.id.mine_my_tz, R.id.mine_my_sc_layout, R.id.mine_my_gz_layout, R.id.mine_my_cs_layout, R.id.mine_my_zt_layout, R.id.mine_yhq_layout, R.id.mine_my_ds_in, R.id.app_tj})
    public void onClick(View view) {
        // Without a profile, a network-error toast is shown and nothing opens, even for entries
        // that do not use profile fields.
        if (profile == null) {
            showToast("未获取到数据,请检查网络设置");
            return;
        }
        if (!checkLogin()) {
            return;
        }
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.mine_header_image:
                // The crop result is saved as JPEG at quality 40, a small upload at the cost of
                // some image detail.
                UCrop.Options options = new UCrop.Options();
                options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
                options.setCompressionQuality(40);
                // The picker allows one image, offers the camera, and crops to a square;
                // onActivityResult handles the picked path and the upload.
                new PickConfig.Builder(activity)
                        .maxPickSize(1)
                        .isneedcamera(true).spanCount(3)
                        .actionBarcolor(Color.parseColor("#b09478"))
                        .statusBarcolor(Color.parseColor("#b09478"))
                        .isneedcrop(true)
                        .setUropOptions(options)
                        .isSqureCrop(true)
                        .pickMode(PickConfig.MODE_SINGLE_PICK).build();
                break;
            case R.id.go_my_info_update:
                // Passes the whole profile under "KEY" so the edit screen starts from the current
                // values.
                startActivity(new Intent(activity, MyInfoUpdateActivity.class)
                        .putExtra("KEY", profile)
                );
                break;
            case R.id.mine_my_score_layout:
                intent.setClass(activity, ScoreActivityList.class);
                // The score list gets the credit value under "KEY".
                intent.putExtra("KEY", profile.getCredit());
                startActivity(intent, view);
                break;
            case R.id.mine_ye_layout://余额
                // Users for whom UserHelp.isUser is true go to CzActivity with their balance;
                // everyone else gets CWLogActivityList, with no extra.
                if (UserHelp.isUser()) {
                    intent.setClass(activity, CzActivity.class);
                    intent.putExtra("KEY", profile.getBalance());
                    startActivity(intent, view);
                } else {
                    intent.setClass(activity, CWLogActivityList.class);
                    startActivity(intent, view);
                }
                break;
            case R.id.mine_my_tz:
                intent.setClass(activity, MyInteractionBa.class);
                startActivity(intent, view);
                break;
            case R.id.mine_my_sc_layout:
                startActivity(new Intent(activity, MyTcActivity.class));
                break;
            case R.id.mine_my_gz_layout:
                //我的跟帖
                startActivity(new Intent(activity, FollowFlashOverActivity.class));
                break;
            case R.id.mine_my_cs_layout:
                startActivity(new Intent(activity, CsActivity.class));
                break;
            case R.id.mine_my_zt_layout:
                startActivity(new Intent(activity, MyActivi.class));
                break;
            case R.id.mine_yhq_layout:
                startActivity(new Intent(activity, YhqActivity.class));
                break;
            case R.id.mine_my_ds_say:
                //大师说
                startActivity(new Intent(activity, ZzsActivity.class));
                break;
            case R.id.mine_my_ds_in://大师入驻

                // Opens the first optional menu in a web view with its URL and name as the "url"
                // and "title" extras.
                startActivity(new Intent(activity, MyWebViewActivity.class)
                        .putExtra("url", profile.getMenuURL())
                        .putExtra("title", profile.getMenuName()));
                break;
            case R.id.app_tj://分销中心
                // Same for the second optional menu, with the URL2 and name2 fields.
                startActivity(new Intent(activity, FXZMyWebViewActivity.class)
                        .putExtra("url", profile.getMenuURL2())
                        .putExtra("title", profile.getMenuName2()));
                break;


            case R.id.mine_my_share:
                //分享

                ShareParamsBean bean = new ShareParamsBean("member");
                SystemData data = UserHelp.getSystemData();
                bean.setTitle(data.getShare_Title());
                bean.setContent(data.getShare_Description());
                bean.setShareImagePath(null);
                bean.setShareUrl(data.getShare_URL());
                ShareUtils.getInstance().showShare(activity, bean, null);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10607 为选图请求码
        if (resultCode == Activity.RESULT_OK && requestCode == 10607) {
            //返回的图片集是个路径列表
            ArrayList<String> results = data.getStringArrayListExtra("data");
            // Only the first returned path is used, and an empty or missing list does nothing.
            if (results != null && results.size() != 0) {
                final String image = results.get(0);
                // The local file is shown at once, before the upload finishes, so the avatar
                // changes without waiting for the server.
                ImageLoader.getInstance().displayImage("file:///" + image, mineHeaderImage, ImageLoaderUtils.getInstance().getRoundImageLoaderOptions(120));
                // Multipart fields: uid and token as plain text plus the image file.
                Map<String, RequestBody> map = new HashMap<>();
                map.put("uid", RequestBody.create(MediaType.parse("text/plain"), UserHelp.getUid()));
                map.put("token", RequestBody.create(MediaType.parse("text/plain"), UserHelp.getToken()));

                File file = new File(image);
                RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
                // The quote marks in the key close the field name and add a filename attribute, so
                // the part goes out as photourl with the file's real name when the key is used as
                // the part name.
                map.put("photourl\"; filename=\"" + file.getName(), fileBody);
                Call<BaseBean> call = apiService.updateHeader(map);
                executeHttp(call, new HttpCallback() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        super.onSuccess(baseBean);
                        // After a successful upload the profile is fetched again, so the cache and
                        // UserHelp get the server's new photo URL.
                        getUserInfo();
                    }
                });
            }

        }
    }
}
