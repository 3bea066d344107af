/*
 * Builds the about screen. initViews wires most rows to the shared onClick, which dispatches on
 * view id, and gives two rows their own listeners. onCreate shows the running version and starts a
 * version check whose result is kept in four fields for the version row. Most rows open
 * WebActivity with a title and a server-relative URL, while the others open the app store,
 * feedback, the dialer or a QQ chat. The QQ and phone rows first show a one-time explanation
 * dialog, remembered in default shared preferences, and run their action only once it is
 * acknowledged.
 */
package com.briterel.dkwg.ui.activity.setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import lib.app.core.version.VersionChecker;
import lib.app.core.http.UrlHelper;
import lib.app.core.util.ConfigUtils;
import lib.app.core.util.AppInfoUtils;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.briterel.dkwg.R;
import com.briterel.dkwg.init.InitEntity;
import com.briterel.dkwg.ui.activity.BaseActivity;
import com.briterel.dkwg.ui.activity.WebActivity;

public class AboutUsActivity extends BaseActivity implements
        View.OnClickListener {
	
	private RelativeLayout versionLayout;
	
	/**
	 * These stay null or zero until a version check succeeds.
	 */
	private String versionUrl;
	private String versionText;
	private String versionName;
	private long versionCode;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.act_aboutus_new);

		// versionLayout is only assigned in initViews, so that method must already have run by
		// this point.
		String appVersion = AppInfoUtils.getInstance().getVersionName(getApplicationContext());
		((TextView) versionLayout.findViewById(R.id.version_content)).setText("v"+appVersion);
		
		// Until the check's callback arrives, a tap on the version row sends no version extras.
		requestVersionInfo();
	}

	@Override
	public void initViews() {
		initTopBarForLeft("关于我们");

		versionLayout = (RelativeLayout) findViewById(R.id.ll_version);
		RelativeLayout downloadAppLayout = (RelativeLayout) findViewById(R.id.mzsm);
		RelativeLayout giveGoodLayout = (RelativeLayout) findViewById(R.id.give_good);
		RelativeLayout feedBackLayout = (RelativeLayout) findViewById(R.id.feed_back);
		RelativeLayout fbgzLayout = (RelativeLayout) findViewById(R.id.fbgz);
		RelativeLayout yszcLayout = (RelativeLayout) findViewById(R.id.yszc);
		RelativeLayout usageLayout = (RelativeLayout) findViewById(R.id.usage);

		((TextView) findViewById(R.id.qq_text)).setText(ConfigUtils.getValue(this, "qq"));
		((TextView) findViewById(R.id.phone_text)).setText(ConfigUtils.getValue(this, "phone"));

		versionLayout.setOnClickListener(this);
		downloadAppLayout.setOnClickListener(this);
		giveGoodLayout.setOnClickListener(this);
		feedBackLayout.setOnClickListener(this);
		fbgzLayout.setOnClickListener(this);
		yszcLayout.setOnClickListener(this);
		usageLayout.setOnClickListener(this);
		findViewById(R.id.qq).setOnClickListener(this);
		findViewById(R.id.phone).setOnClickListener(this);

		// Both rows open the same privacy page and pick a section with the URL fragment.
		findViewById(R.id.permission_desc).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in = new Intent(AboutUsActivity.this, WebActivity.class);
				in.putExtra("title", "应用权限说明");
				in.putExtra("url", UrlHelper.getInstance().getUrl("/static/html/yszc.html#yyqx"));
				startActivity(in);
			}
		});

		findViewById(R.id.third_sdk).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in = new Intent(AboutUsActivity.this, WebActivity.class);
				in.putExtra("title", "SDK列表");
				in.putExtra("url", UrlHelper.getInstance().getUrl("/static/html/yszc.html#sdk"));
				startActivity(in);
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.qq) {
			// The lambda is the action the dialog runs once it has been acknowledged.
			showQqDialog((dialog, which) -> {
				openQq(dialog, which);
			});
		} else if (id == R.id.phone) {
			//call phone
			showPhoneDialog((dialog, which) -> callPhone(dialog, which));
		} else if (id == R.id.ll_version) {
			Intent intent = new Intent(
					getApplicationContext(),
					VersionActivity.class);
			// url and text are set together on a successful check, so VersionActivity gets all
			// four extras or none.
			if (versionUrl != null && versionText != null) {
				intent.putExtra("url", versionUrl);
				intent.putExtra("text", versionText);
				intent.putExtra("Version_name", versionName);
				intent.putExtra("Version_code", versionCode);
			}
			startActivity(intent);
		} else if (id == R.id.mzsm) {
			Intent intent = new Intent(AboutUsActivity.this, WebActivity.class);
			intent.putExtra("title", getString(R.string.mzsm_tips));
			intent.putExtra("url", UrlHelper.getInstance().getUrl("/api/stock/info/page.htm?name=mzsm"));
			startActivity(intent);
		} else if (id == R.id.fbgz) {
			Intent intent = new Intent(AboutUsActivity.this, WebActivity.class);
			intent.putExtra("title", getString(R.string.fbgz_tips));
			intent.putExtra("url", UrlHelper.getInstance().getUrl("/api/stock/info/page.htm?name=fbgz"));
			startActivity(intent);
		} else if (id == R.id.give_good) {
			String pkgName = getPackageName();
			try {
				Uri uri = Uri.parse("market://details?id=" + pkgName);
				Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
				marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(marketIntent);

			} catch (Exception e) {
				Toast t = Toast.makeText(AboutUsActivity.this, "去应用市场给个好评吧",
						Toast.LENGTH_SHORT);
				t.setGravity(Gravity.CENTER, 30, 30);
				t.show();
			}

		} else if (id == R.id.feed_back) {
			// Translucent mode is switched off before each open.
			FeedbackAPI.setTranslucent(false);
			FeedbackAPI.openFeedbackActivity();

		} else if (id == R.id.yszc) {
			Intent intent = new Intent(AboutUsActivity.this, WebActivity.class);
			intent.putExtra("title", "隐私政策");
			intent.putExtra("url", UrlHelper.getInstance().getUrl("/static/html/yszc.html"));
			startActivity(intent);
		} else if (id == R.id.usage) {
			// Unlike the other web rows, no title extra is set here.
			Intent intent = new Intent(AboutUsActivity.this, WebActivity.class);
			intent.putExtra("url", UrlHelper.getInstance().getUrl("/api/stock/info/page.htm?name=sysc"));
			startActivity(intent);
		}
	}

	public void requestVersionInfo() {
		VersionChecker helper =  new VersionChecker(this);
		helper.check(new VersionChecker.Callback() {
			
			@Override
			public void onCallback(boolean success, InitEntity.Version version) {
				// A failed check changes nothing, so the fields keep their earlier values. For a
				// version_no of 2.1, versionText becomes 可更新2.1.
				if (success) {
					versionUrl = version.url;
					versionName = version.version_no;
					versionCode = version.version_code;
					versionText = "可更新" + version.version_no;
				}
			}
		});
	}

	// 首次使用时先说明用途，确认后再执行
	private void showQqDialog(DialogInterface.OnClickListener listener) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// The flag defaults to false, so the first tap shows the dialog. After acknowledgement the
		// flag is stored as true, and later taps call the action directly with a null dialog and
		// which of -1, the value of BUTTON_POSITIVE.
		boolean showDialog = prefs.getBoolean("AboutUsActivity.showOpenExplainQQ", false);

		if (!showDialog) {
			// The dialog cannot be cancelled and has only a positive button, so the action runs
			// only after the user acknowledges it.
			new AlertDialog.Builder(this)
					.setTitle("温馨提示")
					.setCancelable(false)
					.setMessage("为了您能使用QQ联系我们的客服，我们将请求应用访问设备的\"QQ\"应用，此权限主要用于用户反馈功能、在线客服功能，目的在于售后服务，及时有效的定位您反馈的问题并解决。")
					.setPositiveButton("我已知晓", (dialog, which) -> {
						// commit writes the flag synchronously before the action starts.
						prefs.edit().putBoolean("AboutUsActivity.showOpenExplainQQ", true).commit();
						listener.onClick(dialog, which);
					})
					.create()
					.show();
		}

		else {
			listener.onClick(null, -1);
		}
	}

	private void showPhoneDialog(DialogInterface.OnClickListener listener) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// This key is separate from the QQ flag, so each row shows its explanation once on its
		// own.
		boolean showDialog = prefs.getBoolean("AboutUsActivity.showOpenExplain", false);

		if (!showDialog) {
			new AlertDialog.Builder(this)
					.setTitle("温馨提示")
					.setCancelable(false)
					.setMessage("为了您能更方便的享受到我司客服服务，请点击“我已知晓”，应用将会跳转至拨打电话界面，您可以直接拨打电话，客服将会为您答疑解惑。")
					.setPositiveButton("我已知晓", (dialog, which) -> {
						prefs.edit().putBoolean("AboutUsActivity.showOpenExplain", true).commit();
						listener.onClick(dialog, which);
					})
					.create()
					.show();
		}

		else {
			listener.onClick(null, -1);
		}
	}

	private void callPhone(DialogInterface dialog, int which) {
		// ACTION_DIAL only prefills the configured number in the dialer; it does not place the
		// call, so no call permission is needed.
		Intent intent = new Intent(Intent.ACTION_DIAL);
		Uri data = Uri.parse("tel:" + ConfigUtils.getValue(this, "phone"));
		intent.setData(data);
		startActivity(intent);
	}

	private void openQq(DialogInterface dialog, int which) {
		try {
			// %1$s inserts the configured qq value into the chat URI.
			String url = String.format("mqqwpa://im/chat?chat_type=wpa&uin=%1$s", ConfigUtils.getValue(this, "qq"));
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (Exception e) {
			// Reached when no installed app handles the chat scheme and startActivity throws.
			showToast("请安装QQ客户端");
		}
	}
}
