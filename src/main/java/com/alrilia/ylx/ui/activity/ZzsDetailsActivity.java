/*
 * Loads one news article by the id in the KEY extra and fills the title, info line, image and body
 * from the reply. The toolbar shows the title extra, or a fixed label when that is absent.
 */
package com.alrilia.ylx.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrilia.ylx.R;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.base.BaseBean;
import com.alrilia.ylx.bean.NewsContent;
import com.alrilia.ylx.bean.NewsDetailsBean;
import com.alrilia.ylx.callback.HttpCallback;
import com.alrilia.ylx.cfg.Cfg;
import com.alrilia.ylx.utils.ImageLoaderUtils;
import com.alrilia.ylx.utils.UserHelp;
import com.alrilia.ylx.view.MyCustomToolbar;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * 资讯详情（KEY 为资讯 id，title 为标题）。
 */
public class ZzsDetailsActivity extends BaseActivity {

    private TextView zzsTitle;
    private TextView zzsInfo;
    private ImageView zzsImage;
    private TextView zzsContent;

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_zzs_details);
        zzsTitle = (TextView) findViewById(R.id.zzs_details_title);
        zzsInfo = (TextView) findViewById(R.id.zzs_details_info);
        zzsImage = (ImageView) findViewById(R.id.zzs_details_image);
        zzsContent = (TextView) findViewById(R.id.zzs_details_content);
        // The id is passed on as received; an absent extra reaches the request as null.
        getData(getIntent().getStringExtra("KEY"));
    }

    private void getData(String nid) {
        Map<String, String> map = new HashMap<>();
        map.put("nid", nid);
        // Only uid is sent, without a token.
        map.put("uid", UserHelp.getUid());
        Call<BaseBean<NewsDetailsBean>> call = apiService.getZzsDetails(map);
        executeHttp(call, new HttpCallback<BaseBean<NewsDetailsBean>>() {
            @Override
            public void onSuccess(BaseBean<NewsDetailsBean> baseBean) {
                super.onSuccess(baseBean);
                NewsDetailsBean data = baseBean.getData();
                // When there is no data or no article, every view stays as laid out.
                if (data == null || data.getList() == null) {
                    return;
                }
                NewsContent content = data.getList();
                zzsTitle.setText(content.getTitle());
                // Creation time and read count share one line; a read count of 12 ends the line
                // with "阅读 12".
                zzsInfo.setText(content.getCreateTime() + "  阅读 " + content.getReadCount());
                // An empty or null image address hides the image view; otherwise Cfg.GetImageUrl
                // builds the full address for the image loader.
                if (TextUtils.isEmpty(content.getImageURL())) {
                    zzsImage.setVisibility(View.GONE);
                } else {
                    ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(content.getImageURL()), zzsImage,
                            ImageLoaderUtils.getInstance().getDefaultImageLoaderOptions());
                }
                // The body is HTML rendered through Html.fromHtml; a null body shows empty text.
                zzsContent.setText(content.getContent() == null ? "" : Html.fromHtml(content.getContent()));
            }
        });
    }

    @Override
    protected void initToolbar(MyCustomToolbar toolbar) {
        String title = getIntent().getStringExtra("title");
        // Falls back to a fixed title when the caller passes none.
        toolbar.setTitle(TextUtils.isEmpty(title) ? "资讯详情" : title);
    }
}
