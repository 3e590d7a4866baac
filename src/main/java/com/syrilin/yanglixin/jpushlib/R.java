package com.syrilin.yanglixin.jpushlib;

public final class R {

    public static final class drawable {
        public static final int ic_richpush_actionbar_back = 2130837842;
        public static final int ic_richpush_actionbar_divider = 2130837843;
        public static final int richpush_btn_selector = 2130837896;
    }

    public static final class id {
        public static final int actionbarLayoutId = 2131624538;
        public static final int fullWebView = 2131624543;
        public static final int imgRichpushBtnBack = 2131624540;
        public static final int imgView = 2131624541;
        public static final int popLayoutId = 2131624536;
        public static final int rlRichpushTitleBar = 2131624539;
        public static final int tvRichpushTitle = 2131624542;
        public static final int wvPopwin = 2131624537;
    }

    public static final class layout {
        public static final int jpush_popwin_layout = 2130968749;
        public static final int jpush_webview_layout = 2130968750;
    }

    public static final class string {
        public static final int app_name = 2131165549;
    }

    public static final class style {
        public static final int MyDialogStyle = 2131362010;
    }
}
