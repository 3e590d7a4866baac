/*
 * Binds each filtered community user to a filtrate_user_item row with a sentence built from the
 * nickname, question and birthday, a rounded avatar and a sex icon. The avatar URL is resolved
 * through Cfg.GetImageUrl and loaded with display options shared by all rows.
 */
package com.alrilia.ylx.adapter;

import android.text.Html;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrilia.ylx.R;
import com.alrilia.ylx.bean.FliterUserBean;
import com.alrilia.ylx.cfg.Cfg;
import com.alrilia.ylx.utils.ImageLoaderUtils;
import com.alrilia.ylx.view.CustomTypefaceTextView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * describe：社群筛选适配器
 */

public class FliterUserAdapter extends BaseQuickAdapter<FliterUserBean> {
    /**
     * Rounded display options, created once per adapter.
     */
    private DisplayImageOptions options = ImageLoaderUtils.getInstance().getRoundImageLoaderOptions(8);

    public FliterUserAdapter(List data) {
        super(R.layout.filtrate_user_item, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FliterUserBean fliterUserBean) {
        CustomTypefaceTextView tv = baseViewHolder.getView(R.id.filter_user_item_content);
        // setText replaces any earlier text with the colored nickname prefix, and append then adds
        // the rest as plain text. With nickname N, question Q and birthday B, the row reads
        // "N问：Q[B]", and only "N问：" is colored.
        tv.setText(Html.fromHtml(String.format("<font color='#F4A460'>%s</font>", fliterUserBean.getNickName()+"问：")));
        tv.append(fliterUserBean.getQuestion() + "[" + fliterUserBean.getBirthday() + "]");

        ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(fliterUserBean.getPhotoURL()), (ImageView) baseViewHolder.getView(R.id.filter_user_item_picture), options);
        // "1" selects the man icon and "2" the woman icon. Any other value clears the sex image, so
        // a reused row does not keep the previous row's icon.
        switch (fliterUserBean.getSex()){
            case "1":
                baseViewHolder.setImageResource(R.id.filter_user_item_sex,R.mipmap.icon_man);
                break;
            case "2":
                baseViewHolder.setImageResource(R.id.filter_user_item_sex,R.mipmap.icon_women);
                break;
            default:
                baseViewHolder.setImageResource(R.id.filter_user_item_sex,0);
                break;
        }

    }
}
