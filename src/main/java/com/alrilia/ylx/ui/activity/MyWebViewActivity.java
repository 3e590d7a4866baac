/*
 * Loads the web page given by the "url" extra with JavaScript enabled, and shows the "title" extra
 * in the toolbar.
 */
package com.alrilia.ylx.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alrilia.ylx.R;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.view.MyCustomToolbar;

/**
 * 网页（url，可选 title）。
 */
public class MyWebViewActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_web_view);
        webView = (WebView) findViewById(R.id.web_view);
        // WebView has JavaScript off by default, so pages that depend on scripts need this.
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this screen rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initToolbar(MyCustomToolbar toolbar) {
        toolbar.setTitle(getIntent().getStringExtra("title"));
    }
}
