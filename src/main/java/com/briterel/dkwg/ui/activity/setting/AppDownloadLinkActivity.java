/*
 * Shows an app-sharing screen whose share button opens ShareActivity with a prepared web-page
 * share item and records an analytics event.
 */
package com.briterel.dkwg.ui.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.analytics.AnalyticsHelper;

import com.briterel.dkwg.R;
import com.rendatro.qcy.entity.Share;
import com.rendatro.qcy.ui.activity.BaseActivity;
import com.rendatro.qcy.ui.activity.ShareActivity;

public class AppDownloadLinkActivity extends BaseActivity implements
        View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.show_download_link);
	}

	@Override
	public void initViews() {
		initTopBarForLeft("App分享");
		findViewById(R.id.share).setOnClickListener(this);
	}

	private void share() {
		Intent intent = new Intent(this, ShareActivity.class);
		// The first text is built from the app_name resource, so an app name X gives 下载X. The
		// remaining values are fixed.
		Share.Webpage webpage = new Share.Webpage(
				String.format("下载%s", getResources().getString(R.string.app_name)),
				"提前洞察潜力牛股 打造你的操盘神器",
				"http://a.app.qq.com/o/simple.jsp?pkgname=com.example.app",
				"https://files.example/image/logo/share_logo.png");
		intent.putExtra("share_data", webpage);
		startActivity(intent);
	}


	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.share) {
			share();
			// The event is recorded after the share screen starts, with a value of 0 and
			// SettingActivity's simple name as its source.
			AnalyticsHelper.sendCustomEvent("selfCenter_share", 0L, SettingActivity.class.getSimpleName(), null);
		}
	}

}
