/*
 * Binds each coupon to a row showing its amount, expiry date, minimum spend and a status label,
 * with the row background marking whether the coupon is still valid.
 */
package com.alrilia.ylx.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrilia.ylx.R;
import com.alrilia.ylx.bean.PayOrdersData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class YhqAdapter extends BaseQuickAdapter<PayOrdersData.ListBean> {

    public YhqAdapter(List<PayOrdersData.ListBean> data) {
        super(R.layout.yhq_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayOrdersData.ListBean yhqBean) {
        helper.setText(R.id.yhq_list_item_price, yhqBean.getType_money());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // use_end_date is read as a string of epoch milliseconds and formatted as yyyy-MM-dd in
        // the device time zone; a null or non-numeric value makes Long.parseLong throw
        // NumberFormatException.
        long useEndDate = Long.parseLong(yhqBean.getUse_end_date());
        String date = simpleDateFormat.format(new Date(useEndDate));
        helper.setText(R.id.yhq_list_item_time, "有效期至 : " + date);
        // The minimum spend is filled into the label's %s, e.g. 100 yields 满100元可使用.
        helper.setText(R.id.yhq_list_item_manjian, String.format("满%s元可使用", yhqBean.getMin_goods_amount()));
        View convertView = helper.getConvertView();
        //是否过期
        if (System.currentTimeMillis() < useEndDate) {
            helper.setText(R.id.qc_tv_yc, "未使用");
            convertView.setBackgroundResource(R.color.yhq_background);
        } else {
            // The comparison is strict, so a coupon whose end time equals the current millisecond
            // already counts as expired and gets the grey background.
            helper.setText(R.id.qc_tv_yc, "已过期");
            convertView.setBackgroundColor(Color.parseColor("#bbbbbb"));
        }
    }
}
