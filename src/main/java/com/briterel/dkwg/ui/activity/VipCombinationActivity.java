/*
 * Shows one VipCombinationFragment in the container, under a top bar titled from the TITLE extra.
 * A fixed default title is used when the extra is missing.
 */
package com.briterel.dkwg.ui.activity;

import com.rendatro.qcy.ui.activity.BaseActivity;

import android.os.Bundle;

import com.briterel.dkwg.R;
import com.briterel.dkwg.ui.activity.vip.combination.VipCombinationFragment;

public class VipCombinationActivity extends BaseActivity {
	public static final String TITLE = "title";
	private VipCombinationFragment fragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vip_combination);
		String title = getIntent().getStringExtra(TITLE);
		initTopBarForLeft(title == null ? "策略组合" : title);
		fragment = new VipCombinationFragment();
		getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, the first one included; the fragment always exists here because
		// onCreate creates it before any resume.
		fragment.onUserVisible();
	}
}
