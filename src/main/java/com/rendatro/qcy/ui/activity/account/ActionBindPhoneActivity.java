/*
 * Routed entry for scheme qcyzt and host bindPhone with no UI of its own. It sends a logged-out
 * user to login, sends a logged-in user to phone verification, and finishes in every branch.
 */
package com.rendatro.qcy.ui.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import session.SessionManager;

import com.briterel.router.Route;

@Route(scheme = "qcyzt", host = "bindPhone")
public class ActionBindPhoneActivity extends Activity {
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(!SessionManager.getInstance().isLogin(this)){
			startActivity(new Intent(this, LoginProxyActivity.class));
		}else{
			String loginType = SessionManager.getInstance().getUserValue(this, "loginType");
			String bind = SessionManager.getInstance().getUserValue(this, "bindMobile");
			// Type 0 only when loginType is "3" and bindMobile is "0"; calling equals on the
			// literal turns null stored values into type 1 rather than an exception.
			if("3".equals(loginType)&& "0".equals(bind)){
				Intent intent = new Intent(this, VerifyPhoneActivity.class);
				intent.putExtra("type",0);
				startActivity(intent);
			}else{
				Intent intent = new Intent(this, VerifyPhoneActivity.class);
				intent.putExtra("type",1);
				startActivity(intent);
			}
		}
		finish();
	}
}
