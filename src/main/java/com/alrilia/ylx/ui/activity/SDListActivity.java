/*
 * Puts one SDListFragment into this screen's sd_list_layout container, passing it false under the
 * key "boolean", and sets the toolbar title.
 */
package com.alrilia.ylx.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alrilia.ylx.R;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.ui.fragment.SDListFragment;
import com.alrilia.ylx.view.MyCustomToolbar;

public class SDListActivity extends BaseActivity {

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.sd_list_activity);
        SDListFragment sdListFragment = new SDListFragment();
            Bundle bundle = new Bundle();
            // The arguments have to be attached before the transaction below adds the fragment.
            bundle.putBoolean("boolean",false);
            sdListFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.sd_list_layout, sdListFragment).commit();

    }

    @Override
    protected void initToolbar(MyCustomToolbar toolbar) {
        toolbar.setTitle("晒单列表");
    }
}
