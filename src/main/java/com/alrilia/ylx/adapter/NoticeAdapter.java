/*
 * Shows push notices as rows with the alert text and a formatted time. Unread notices are drawn
 * bold in black; read ones are drawn not bold in another theme color.
 */
package com.alrilia.ylx.adapter;

import android.text.TextPaint;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrilia.ylx.R;
import com.alrilia.ylx.bean.JPushBean;
import com.alrilia.ylx.view.CustomTypefaceTextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NoticeAdapter extends BaseQuickAdapter<JPushBean> {

    public NoticeAdapter(List<JPushBean> data) {
        super(R.layout.notice_item, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, JPushBean jPushBean) {
        CustomTypefaceTextView textView = baseViewHolder.getView(R.id.notice_item_text);
        textView.setText(jPushBean.getAlert());

        // A new formatter is made on each bind, using the device's default time zone and locale.
        // Date treats getTime as milliseconds since the epoch.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String timeText = df.format(new Date(jPushBean.getTime()));
        baseViewHolder.setText(R.id.notice_item_text_createtime, timeText);


        // Both branches set the fake-bold flag on this paint, so a recycled row cannot keep the
        // previous notice's weight.
        TextPaint tp = textView.getPaint();
        // 设置通知状态
        if (jPushBean.getIsRead() == 0) {
            textView.setTextColor(textView.getResources().getColor(R.color
                    .theme_color_black));
            // 中等待粗
            tp.setFakeBoldText(true);
        } else {
            textView.setTextColor(textView.getResources().getColor(R.color
                    .theme_zs_gz));
            tp.setFakeBoldText(false);
        }

    }


}
