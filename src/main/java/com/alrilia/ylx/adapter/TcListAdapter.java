/*
 * Binds one TC item: thumbnail, title, price prefixed with "￥", creation time, a status label and
 * up to two action buttons. UserHelp.isMaster and the isPay and status strings decide which
 * buttons show and what they say. A second pass over isPay and status, whatever the role, sets the
 * label text and a flag that Utils maps to the label color. Both buttons are given
 * BaseQuickAdapter child click handlers, so their clicks go through the adapter's child click
 * dispatch.
 */
package com.alrilia.ylx.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrilia.ylx.R;
import com.alrilia.ylx.bean.MyTcItemBean;
import com.alrilia.ylx.cfg.Cfg;
import com.alrilia.ylx.utils.ImageLoaderUtils;
import com.alrilia.ylx.utils.UserHelp;
import com.alrilia.ylx.utils.Utils;
import com.alrilia.ylx.view.CustomTypefaceTextView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class TcListAdapter extends BaseQuickAdapter<MyTcItemBean> {
    private DisplayImageOptions options;//TC列表item图片
    public TcListAdapter() {
        super(R.layout.my_tc_list_item,null);
        options= ImageLoaderUtils.getInstance().getDefaultImageLoaderOptions();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder,  MyTcItemBean bean) {
        ImageView card_img= baseViewHolder.getView(R.id.image);
        ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(bean.getThumbnail()),card_img,options);
        CustomTypefaceTextView nickName= baseViewHolder.getView(R.id.nickName);
        // The nickname is only filled in and made visible for master users; for other users its
        // visibility is not set here.
        if (UserHelp.isMaster()) {
            nickName.setVisibility(View.VISIBLE);
            nickName.setText(bean.getNickName());
        }
        baseViewHolder.setText(R.id.qc_tv_title,bean.getTitle());//标题
        baseViewHolder.setText(R.id.price,"￥"+bean.getAmount());//价格
        baseViewHolder.setText(R.id.createTime,bean.getCreateTime());//时间
        /**
         TC状态 0等待参团 1等待回复 2已回复 3已完成
         * Master只显示查看并回复按钮；未付款显示去支付按钮；等待参团显示邀请好友参团按钮，其他显示查看回复按钮
         */
        String statusText = "";
        //和Utils里的getStatusColorByStatus函数配合，设置文字颜色
        int statusFlag = 0;
        CustomTypefaceTextView status = baseViewHolder.getView(R.id.status);
        CustomTypefaceTextView right = baseViewHolder.getView(R.id.right);
        CustomTypefaceTextView left = baseViewHolder.getView(R.id.left);

        // Defaults are reset on every bind because views are recycled: left shows "查看回复" and right
        // is hidden but keeps its space.
        left.setVisibility(View.VISIBLE);
        right.setVisibility(View.INVISIBLE);

        baseViewHolder.setOnClickListener(R.id.left, new BaseQuickAdapter.OnItemChildClickListener());
        baseViewHolder.setOnClickListener(R.id.right, new BaseQuickAdapter.OnItemChildClickListener());
        left.setText("查看回复");
        if (UserHelp.isMaster()) {
            // For a master the right button is removed from the layout and left reads "查看并回复",
            // whatever the status.
            right.setVisibility(View.GONE);
            left.setText("查看并回复");
        } else {
            // getIsPay must not return null, since equals is called on it; status "1" to "3" keep
            // the default buttons.
            if (bean.getIsPay().equals("1")) {
                switch (bean.getStatus()) {
                    // A paid item waiting for members shows only the right button, set to inviting
                    // friends.
                    case "0":
                        statusText = "等待参团";
                        left.setVisibility(View.GONE);
                        right.setText("邀请好友参团");
                        right.setVisibility(View.VISIBLE);
                        break;
                    case "1":
                        statusText = "等待回复";
                        break;
                    case "2":
                        statusText = "已回复";
                        break;
                    case "3":
                        statusText = "已完成";
                        break;
                }

            } else {
                // An unpaid item shows only the right button, set to paying.
                statusText = "等待支付";
                left.setVisibility(View.GONE);
                right.setVisibility(View.VISIBLE);
                right.setText("去支付");
            }
        }
        // Example: a paid item with status "2" gets "已回复" and flag 2, and statuses "0" and "1"
        // both get flag 1. An unpaid item gets flag 0, and an unknown status leaves the text empty
        // and the flag at 0.
        if (bean.getIsPay().equals("1")) {
            switch (bean.getStatus()) {
                case "0":
                    statusText = "等待参团";
                    statusFlag = 1;
                    break;
                case "1":
                    statusText = "等待回复";
                    statusFlag = 1;
                    break;
                case "2":
                    statusText = "已回复";
                    statusFlag = 2;
                    break;
                case "3":
                    statusText = "已完成";
                    statusFlag = 3;
                    break;
            }
        } else {
            statusText = "等待支付";
            statusFlag = 0;
        }

        status.setText(statusText);
        // Color.parseColor throws on text it cannot read, so getStatusColorByStatus must return a
        // color string it accepts for every flag from 0 to 3.
        status.setTextColor(Color.parseColor(Utils.getStatusColorByStatus(statusFlag)));
    }
}
