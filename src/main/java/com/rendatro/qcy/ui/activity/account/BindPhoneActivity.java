/*
 * Shows the stored mobile number and hands off to VerifyPhoneActivity2 with it as the
 * CURRENT_MOBILE extra, finishing this screen so back does not return here.
 */
package com.rendatro.qcy.ui.activity.account;

import android.content.Intent;
import android.view.View;

import app.binding.ActivityBindPhoneBinding;

import session.SessionManager;

import com.rendatro.qcy.ui.ViewBindingActivity;

public class BindPhoneActivity extends ViewBindingActivity<ActivityBindPhoneBinding> {

	@Override
	public void initViews() {
		super.initViews();
		initTopBarForLeft("绑定手机号");

		String mobile = SessionManager.getInstance().getUserValue(this, "mobile");

		// A missing mobile value prints as "null" through String.format.
		getBinding().phone.setText(String.format("当前手机号：%s", mobile));

		getBinding().changePhone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(BindPhoneActivity.this, VerifyPhoneActivity2.class);
				intent.putExtra("CURRENT_MOBILE", mobile);
				startActivity(intent);
				finish();
			}
		});
	}
}
