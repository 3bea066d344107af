/*
 * Shows a bundled local HTML notice in the inherited web screen and waits for the page to navigate
 * to a custom agree link. When that link is caught, the same intent is forwarded to
 * EvaluateWebActivity and this screen finishes.
 */
package com.briterel.dkwg.ui.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.briterel.dkwg.ui.activity.WebActivity;

import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;

public class EvaluateRequestActivity extends WebActivity {

	private static final String AGREE_NEXT_URL = "qcyzt://agree.next";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The url extra is set before super.onCreate so the inherited setup sees it.
		getIntent().putExtra("url", "file:///android_asset/web/xxdjsm.html");
		super.onCreate(savedInstanceState);
		((SystemWebView)appView.getView()).setWebViewClient(new AgreeNextWebViewClient((SystemWebViewEngine) appView.getEngine()));
	}
	
	public static void proceedToNext(EvaluateRequestActivity activity) {
		activity.goToEvaluateWeb();
	}
	
	private void goToEvaluateWeb() {
		Intent intent = getIntent();
		// The incoming intent is reused, so every extra it carried is passed on.
		// EvaluateWebActivity overwrites url before its own setup.
		intent.setClass(this, EvaluateWebActivity.class);
		startActivity(intent);
		super.finish();
	}
	
	
	public class AgreeNextWebViewClient extends PageWebViewClient {

		public AgreeNextWebViewClient(SystemWebViewEngine parentEngine) {
			super(parentEngine);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// The match ignores case, and any other URL goes through normal page handling.
			if(AGREE_NEXT_URL.equalsIgnoreCase(url)) {
				proceedToNext(EvaluateRequestActivity.this);
				return true;
			}
			return super.shouldOverrideUrlLoading(view, url);
		}
	}
}
