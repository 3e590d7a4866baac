/*
 * Fills a wrapping flex layout with one tappable tag per MainSearchBean, each fading in while
 * scaling up. createItems stores the item count in size, which sets both the start delay and the
 * animation length of every tag, then builds the views in order. A tap opens a screen chosen by
 * the bean's type and id. Type "1" asks for login first.
 */
package com.alrilia.ylx.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import com.google.android.flexbox.FlexboxLayout;
import com.alrilia.ylx.R;
import com.alrilia.ylx.bean.MainSearchBean;
import com.alrilia.ylx.ui.activity.AllProject;
import com.alrilia.ylx.ui.activity.LoginActivity;
import com.alrilia.ylx.ui.activity.MasterDetail;
import com.alrilia.ylx.ui.activity.MasterList;
import com.alrilia.ylx.utils.UserHelp;
import com.alrilia.ylx.utils.Utils;

import java.util.List;

/**
 * 自定义热门搜索
 */

public class MyFlexboxLayout extends FlexboxLayout {

    private Context context;
    /**
     * Spacing in pixels, from Utils.dp2px of 5 and 10 in init.
     */
    private int padding;
    private int margin;
    /**
     * Item count from the latest createItems call. propertyValuesHolder divides by it, so
     * createItems must run first.
     */
    private int size;
    private static final int DURATION = 5000;    //设置动画总动画时长为5s
    private float damping = 0.5f;//阻尼

    /**
     * 实现思路：1、利用PropertyValuesHolder组合动画，设置透明度，X轴放大，Y轴放大
     * 2、透明度从0～1;X、Y轴都是从0.5放大到1
     */
    public void propertyValuesHolder(View view) {
        PropertyValuesHolder holderAlpha = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);  //透明度
        PropertyValuesHolder holderScaleX = PropertyValuesHolder.ofFloat("scaleX", 0.5f, 1f); //X轴放大
        PropertyValuesHolder holderScaleY = PropertyValuesHolder.ofFloat("scaleY", 0.5f, 1f);  //Y轴放大
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, holderAlpha, holderScaleX, holderScaleY);
        // The total time is split evenly among the items. With 5 items each fade lasts 5000 / 5 =
        // 1000 ms; integer division drops the remainder, so 7 items get 714 ms each.
        objectAnimator.setDuration(DURATION/size).start();
    }


    public MyFlexboxLayout(Context context) {
        super(context);
        init(context);
    }

    public MyFlexboxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyFlexboxLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        this.context = context;
        padding = Utils.dp2px(context,5);
        margin = Utils.dp2px(context,10);
    }


    public void createItems(List<MainSearchBean> records) {
        // Null or empty input leaves the layout and size unchanged.
        if (records==null || records.size()==0){
            return;
        }
        size = records.size();
        // Views are appended; tags from an earlier call are not removed.
        for (int i=0; i<size; i++) {
                createItem(records.get(i),i);
        }
    }

    private void createItem(final MainSearchBean bean, final int i) {
        final CustomTypefaceTextView textView = new CustomTypefaceTextView(context);
        textView.setText(bean.getTagname());
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setPadding(padding+14,padding,padding+14,padding);

        addView(textView);

        // Set after addView, so these params, with margins on all sides and shrink factor 1,
        // replace whatever addView assigned.
        LayoutParams param = new LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        param.flexShrink = 1f;
        param.setMargins(margin,margin,margin,margin);
        textView.setLayoutParams(param);
        textView.setBackgroundResource(R.drawable.main_search_background);

        ColorStateList csl=getResources().getColorStateList(R.color.main_search_textcolor);
        if (csl!=null){
            textView.setTextColor(csl);
        }else {
            textView.setTextColor(Color.parseColor("#999999"));
        }
        // Even positions are selected and odd ones are not, so resources that depend on the
        // selected state alternate between neighbours.
        if (i%2 ==0){
            textView.setSelected(true);
        }else{
            textView.setSelected(false);
        }

        // Starts invisible so nothing shows before its delayed animation begins.
        textView.setAlpha(0);
        // Tags start in order of distance from the middle index. With size 5, size/2 is 2, so
        // index 2 starts at once, 1 and 3 after 50 ms, and 0 and 4 after 100 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                propertyValuesHolder(textView);
            }
        }, Math.abs(i-size/2)*50);

        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                String  type = bean.getType();
                Intent intent = new Intent();
                Class<?> target = null;
                // Types other than "1" and "2" leave target null, so the click does nothing.
                switch (type){
                    case "1":// 名家
                        // Without a logged-in user only the login screen opens, and the tag's own
                        // screen does not.
                        if (UserHelp.checkLogin()) {
                            target = MasterDetail.class;
                            intent.putExtra("KEY",bean.getId());
                        }else {
                            context.startActivity(new Intent(context, LoginActivity.class));
                            return;
                        }
                        break;
                    case "2":// 专家分类
                        // Id "0" opens AllProject and any other id opens MasterList; both receive
                        // the id under "dpid".
                        if ("0".equals(bean.getId())){
                            target = AllProject.class;
                        }else{
                            target = MasterList.class;
                        }
                        intent.putExtra("dpid",bean.getId());
                        break;
                }
                if (target!=null){
                    intent.setClass(context, target);
                    context.startActivity(intent);
                }
            }
        });
    }
}
