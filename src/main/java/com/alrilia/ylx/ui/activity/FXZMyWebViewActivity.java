package com.alrilia.ylx.ui.activity;

/**
 * 分销中心网页（url，title），与 MyWebViewActivity 相同。
 */
public class FXZMyWebViewActivity extends MyWebViewActivity {
}
