/*
 * Reuses the library's conversation list screen unchanged, except that its title bar is hidden
 * once the hosting activity has been created.
 */
package com.alrilia.ylx.ui.fragment;

import android.os.Bundle;

import src.com.hyphenate.easeui.ui.EaseConversationListFragment;

public class MessageFragment extends EaseConversationListFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        hideTitleBar();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
