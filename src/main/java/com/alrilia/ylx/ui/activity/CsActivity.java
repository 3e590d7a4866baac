/*
 * Shows a ScListFragment in sc_list_layout, under a toolbar titled "收藏列表".
 */
package com.alrilia.ylx.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alrilia.ylx.R;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.ui.fragment.ScListFragment;
import com.alrilia.ylx.view.MyCustomToolbar;

public class CsActivity extends BaseActivity {
	@Override
	protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
		setContentView(R.layout.activity_cs);
		ScListFragment scListFragment = new ScListFragment();
		// replace removes any fragment already in sc_list_layout, so only one list is shown.
		getSupportFragmentManager().beginTransaction().replace(R.id.sc_list_layout, scListFragment).commit();
	}

	@Override
	protected void initToolbar(MyCustomToolbar toolbar) {
		toolbar.setTitle("收藏列表");
	}
}
