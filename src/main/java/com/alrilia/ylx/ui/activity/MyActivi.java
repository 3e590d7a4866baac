/*
 * Hosts a ThemeListFragment in its single container, passing it true under the "boolean" argument,
 * and sets a fixed toolbar title.
 */
package com.alrilia.ylx.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alrilia.ylx.R;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.ui.fragment.ThemeListFragment;
import com.alrilia.ylx.view.MyCustomToolbar;

public class MyActivi extends BaseActivity{
    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.my_activi);
        ThemeListFragment listFragment = new ThemeListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("boolean",true);
        listFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.contain_layout,listFragment).commit();
    }

    @Override
    protected void initToolbar(MyCustomToolbar toolbar) {
        toolbar.setTitle("我的专题帖");
    }
}
