/*
 * Final screen after a successful account deletion: it sets the title, gives the button a red
 * background with 23dp rounded corners and closes the screen when that button is tapped.
 */
package com.rendatro.qcy.ui.activity.account;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;

import app.binding.AccountUnRegisterResultBinding;

import com.rendatro.qcy.ui.ViewBindingActivity;
import com.rendatro.qcy.util.DensityUtil;

public class AccountUnRegisterResultActivity extends ViewBindingActivity<AccountUnRegisterResultBinding> {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initTopBarForLeft("注销账户");

		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(Color.parseColor("#FC0002"));
		drawable.setCornerRadius(DensityUtil.dp2px(this, 23.0f));
		getBinding().next.setBackground(drawable);

		// Only finishes; nothing is returned to the caller and no other screen is started.
		getBinding().next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
