/*
 * Hosts the server risk-assessment page in the inherited web screen. When the page navigates to
 * the agree-finish link, the screen closes. If the caller passed AUTO_PAY under WORKER, it first
 * starts RechargeActivity with all the incoming extras. Back presses are intercepted with a
 * confirm dialog, and every stop triggers a refresh of the user details.
 */
package com.briterel.dkwg.ui.activity.setting;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import lib.app.core.http.UrlHelper;
import lib.app.core.ui.dialog.CommonDialog;

import com.briterel.dkwg.helper.UserHelper;
import com.briterel.dkwg.ui.activity.WebActivity;
import com.briterel.dkwg.ui.activity.payment.RechargeActivity;

import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;

public class EvaluateWebActivity extends WebActivity {

	public static final String WORKER = "evaluate_worker";
	public static final int AUTO_PAY = 3; // 测评完成后进入充值流程

	private static final String AGREE_FINISH_URL = "qcyzt://agreeFinish";

	private int payType;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		getIntent().putExtra("url", UrlHelper.getInstance().getUrl("/api/stock/info/pagehtm.htm?name=fxcp"));
		super.onCreate(savedInstanceState);
		// A missing extra gives -1, which does not equal AUTO_PAY, so the screen then simply
		// closes.
		payType = getIntent().getIntExtra(WORKER, -1);
		((SystemWebView)appView.getView()).setWebViewClient(new AgreeFinishWebViewClient((SystemWebViewEngine) appView.getEngine()));
	}

	public static void proceedToFinish(EvaluateWebActivity activity) {
		activity.finishAfterPay();
	}

	private void finishAfterPay() {
		if(payType == AUTO_PAY) {
			Intent intent = new Intent(this, RechargeActivity.class);
			// This copies the whole extras bundle of the incoming intent, including WORKER and
			// url.
			intent.replaceExtras(getIntent());
			startActivity(intent);
		}
		super.finish();
	}


	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean l_back = event.getKeyCode() == KeyEvent.KEYCODE_BACK;

		// The dialog opens on the down event and that event is consumed. Other events, including
		// the matching up, still go to the base dispatch.
		if (event.getAction() == KeyEvent.ACTION_DOWN && l_back) {
			showDeleteDialog(this, "提示", "您还未完成风险测评，确定要退出吗?");
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onStop() {
		super.onStop();
		// This runs on every stop, including when leaving for RechargeActivity. The null callback
		// means nothing here waits for the result.
		UserHelper.fetchUserDetail(getApplicationContext(), null);
	}

	public void showDeleteDialog(Activity activity, String title, String message) {
		new CommonDialog.Builder(activity)
				.setTitle(title)
				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						})
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Confirming closes through finish, not finishAfterPay, so no recharge
						// screen is opened.
						EvaluateWebActivity.this.finish();
					}
				})
				.setMessage(message).create().show();
	}


	public class AgreeFinishWebViewClient extends PageWebViewClient {

		public AgreeFinishWebViewClient(SystemWebViewEngine parentEngine) {
			super(parentEngine);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// The match ignores case, and any other URL goes through normal page handling.
			if(AGREE_FINISH_URL.equalsIgnoreCase(url)) {
				proceedToFinish(EvaluateWebActivity.this);
				return true;
			}
			return super.shouldOverrideUrlLoading(view, url);
		}
	}

}
