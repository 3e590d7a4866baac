/*
 * A collapsible panel with four tab labels above a web view, where each tab shows one page from a
 * list of label and url pairs. setData stores the list, writes the labels and clicks the first
 * tab. onTabClick maps the tab's id to currentIndex, and refresh marks that tab selected and loads
 * its url. show and hide animate mLineLayout's height between 0 and mLineHeight, making the panel
 * visible at the start of show and gone at the end of hide, when the close listener is told.
 * destory, resume and pause pass the host's lifecycle on to the web view.
 */
package com.alrilia.ylx.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrilia.ylx.R;
import com.alrilia.ylx.utils.Utils;

import java.util.List;

public class AutoReply extends FrameLayout{

    @BindView(R.id.line_layout)View mLineLayout;
    /**
     * Field initializers run after the super constructor, so getContext() is already set; this
     * 20dp in pixels is mLineLayout's full height when shown.
     */
    private int mLineHeight = Utils.dp2px(getContext(),20);

    @BindView(R.id.one)CustomTypefaceTextView one;
    @BindView(R.id.two)CustomTypefaceTextView two;
    @BindView(R.id.three)CustomTypefaceTextView three;
    @BindView(R.id.four)CustomTypefaceTextView four;
    @BindView(R.id.webview) MyAnimWebView webView;

    /**
     * Indexes both mViews and list; onTabClick sets it to 0 through 3.
     */
    private int currentIndex = 0;

    private  CustomTypefaceTextView[] mViews;

    private List<List<String>> list;

    private OnClose closeListener;

    @OnClick({R.id.one,R.id.two,R.id.three,R.id.four})
    public void onTabClick(View v){
        // An id outside the four tabs falls to default and keeps currentIndex, so refresh reloads
        // the current tab.
        switch (v.getId()){
            case R.id.one:
                currentIndex = 0;
                break;
            case R.id.two:
                currentIndex = 1;
                break;
            case R.id.three:
                currentIndex = 2;
                break;
            case R.id.four:
                currentIndex = 3;
                break;
            default:
        }
        refresh();
    }

    @OnClick(R.id.close)
    public void onClose(){
        hide();
    }

    private void refresh(){
        // A tab without an entry (fewer than four, or none before setData) has no page to load.
        if (list == null || currentIndex >= list.size()) return;
        // Exactly one tab ends up selected; for example currentIndex 2 selects three and clears
        // one, two and four.
        for (int i = 0 ; i < mViews.length ; i++){
            if (currentIndex == i){
                mViews[i].setSelected(true);
            }else {
                mViews[i].setSelected(false);
            }
        }

        // Each inner list is [label, url], so index 1 is the page to load.
        String url = list.get(currentIndex).get(1);
        webView.loadUrl(url);
    }

    public AutoReply(Context context) {
        super(context);
        init(context,null);
    }

    /**
     * Every constructor inflates the layout and binds views. destory, resume and pause check
     * webView for null all the same.
     */
    public AutoReply(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public AutoReply(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    private void init(Context context , AttributeSet attrs){
        View view = inflate(context, R.layout.auto_reply, this);
        ButterKnife.bind(this,view);
        // The order matches the ids in onTabClick, so mViews[i] is the tab that sets currentIndex
        // to i; it must follow bind or the array would hold nulls.
        mViews = new CustomTypefaceTextView[]{one, two, three, four};
        // Reads webView's settings, so it must run after ButterKnife.bind has filled webView.
        initWebViewSetting();
    }

    public void destory(){
        if (webView != null) webView.destroy();
    }

    public void resume(){
        if (webView != null) webView.onResume();
    }

    public void pause(){
        if (webView != null) webView.onPause();
    }

    public void show(){
        // Grows from 0 to mLineHeight; the cast in the update listener needs mLineLayout's parent
        // to be a LinearLayout.
        PropertyValuesHolder heightHolder = PropertyValuesHolder.ofInt("height",0, mLineHeight);
        ValueAnimator animator = ValueAnimator.ofPropertyValuesHolder(heightHolder);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int height = (int) animation.getAnimatedValue("height");
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLineLayout.getLayoutParams();
                params.height = height;
                mLineLayout.setLayoutParams(params);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Runs after the 50 ms start delay, so the panel appears just as the line starts
                // to grow.
                setVisibility(VISIBLE);
            }
        });
        animator.setDuration(500);
        animator.setStartDelay(50);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    /**
     * list must not be null; every inner list needs a label at index 0 and, for refresh, a url at
     * index 1.
     */
    public void setData(List<List<String>> list){
        this.list = list;
        // At most four entries fit in mViews, so later ones get no tab, and fewer leave the other
        // tabs with their layout text.
        for (int i = 0 ; i < list.size() && i < mViews.length ; i++){
            mViews[i].setText(list.get(i).get(0));
        }
        // Goes through the bound click listener to select tab 0 and load its url. An empty list
        // selects and loads nothing.
        mViews[0].performClick();
    }

    public void hide(){
        // The reverse of show, from mLineHeight to 0, with no start delay.
        PropertyValuesHolder heightHolder = PropertyValuesHolder.ofInt("height",mLineHeight,0);
        ValueAnimator animator = ValueAnimator.ofPropertyValuesHolder(heightHolder);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int height = (int) animation.getAnimatedValue("height");
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLineLayout.getLayoutParams();
                params.height = height;
                mLineLayout.setLayoutParams(params);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The listener is told before the panel is set to GONE; with none set, the panel
                // only hides.
                if (closeListener != null) closeListener.onClose();
                setVisibility(GONE);
            }
        });
        animator.setDuration(500);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    private void initWebViewSetting() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        // getDir creates the app-private directory named cache if it does not exist; its path
        // becomes the web view's application cache location.
        String appCacheDir = getContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        webSettings.setAppCachePath(appCacheDir);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        /**
         * 调整图片至适合webView的大小
         */
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        //是否出现zoom按钮
        webSettings.setBuiltInZoomControls(false);
        //是否可以缩放
        webSettings.setSupportZoom(false);

    }

    /**
     * Replaces any earlier listener; passing null stops hide from notifying anyone.
     */
    public void setOnCloseListener(OnClose closeListener){
        this.closeListener = closeListener;
    }

    public interface OnClose{
        void onClose();
    }


}
