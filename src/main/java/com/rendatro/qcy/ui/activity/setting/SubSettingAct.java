/*
 * Settings screen with rows for clearing caches, opening the system permission page and font size,
 * plus logout and push settings for logged-in users. initViews wires the fixed rows and sets the
 * font status. onResume checks login every time the screen returns and shows or hides the logout
 * and push rows. A confirmed logout started here is passed back to the caller with RESULT_OK, and
 * the screen closes. Cache clearing measures the image disk cache, asks for confirmation, then
 * clears Glide memory on the calling thread and the disk caches on a new thread.
 */
package com.rendatro.qcy.ui.activity.setting;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import session.SessionManager;

import com.bumptech.glide.Glide;
import com.rendatro.qcy.R;
import com.rendatro.qcy.helper.FontSizeHelper;
import com.rendatro.qcy.ui.activity.BaseActivity;
import com.rendatro.qcy.ui.activity.account.AccountLogoutActivity;
import com.rendatro.qcy.ui.widget.ConfirmDialog;
import com.rendatro.qcy.util.AudioPlayer;
import com.rendatro.qcy.util.FileSizeUtil;

import java.io.File;

/**
 * 设置
 * 
 */
public class SubSettingAct extends BaseActivity {

	/**
	 * Reference to this activity, used by the listeners and by the cache-clearing thread.
	 */
	public SubSettingAct activity = this;
	public View rootView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_subsetting);
		initTopBarForLeft("系统设置");
	}

	@Override
	public void onResume() {
		super.onResume();
		// Checked on every resume, so returning after a login or logout elsewhere updates the
		// rows.
		boolean isLogin = SessionManager.getInstance().isLogin(this);
		View logoutView = findViewById(R.id.logout_account);
		View pushView = findViewById(R.id.ll_push);

		if (isLogin) {
			logoutView.setVisibility(View.VISIBLE);
			logoutView.setOnClickListener(this::onLogoutClick);
			pushView.setVisibility(View.VISIBLE);
			pushView.setOnClickListener(this::onPushClick);
		} else {
			// Listeners are not removed; hiding the rows is what keeps them from being clicked.
			logoutView.setVisibility(View.GONE);
			pushView.setVisibility(View.GONE);
		}
	}

	@Override
	public void initViews() {
		findViewById(R.id.clear_cache).setOnClickListener(clearCacheListener);
		findViewById(R.id.permission_manager).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Opens the system app-details page for this package, where the user manages
				// permissions.
				Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
				localIntent.setData(Uri.fromParts("package", getPackageName(), null));
				startActivity(localIntent);
			}
		});
		TextView fontManagerStatus = findViewById(R.id.fontManagerStatus);
		// Any font size other than NORMAL counts as on.
		if (FontSizeHelper.getInstance().getFontSize(this) == FontSizeHelper.FontSize.NORMAL) {
			fontManagerStatus.setText("未开启");
			fontManagerStatus.setTextColor(Color.parseColor("#888888"));
		} else {
			fontManagerStatus.setText("已开启");
			fontManagerStatus.setTextColor(getResources().getColor(R.color.app_common_content));
		}

		findViewById(R.id.font_manager).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(getApplicationContext(), FontSettingsActivity.class));
			}
		});
		
	}
	
	private void onLogoutClick(View view) {
		// Request code 1000 is matched in onActivityResult.
		startActivityForResult(new Intent(activity, AccountLogoutActivity.class), 1000);
	}

	private void onPushClick(View view) {
		startActivity(new Intent(activity, MessageSettingActivity.class));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a confirmed logout passes RESULT_OK on; cancelling leaves the settings screen open.
		if (requestCode == 1000 && resultCode == RESULT_OK) {
			//退出登录了
			setResult(RESULT_OK);
			finish();
		}
	}

	public View.OnClickListener clearCacheListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The size shown in the dialog covers only this folder under the cache directory,
			// while confirming runs three separate clearing calls.
			File file = new File(activity.getCacheDir() + "/image_manager_disk_cache");
			long fileSize = FileSizeUtil.getFolderSize(file);
			// Joining with an empty string turns the formatted size into a String.
			String filesize = "" + FileSizeUtil.formatSize(fileSize);
			showDeleteDialog(SubSettingAct.this, "清理缓存", "缓存大小为" + filesize + ",确定要清理缓存吗?");
		}
	};

	/**
	 * The activity parameter hides the field of the same name; the thread below reaches the field
	 * through SubSettingAct.this.
	 */
	public void showDeleteDialog(final Activity activity, String title, String msg) {
		ConfirmDialog.Builder builder = new ConfirmDialog.Builder(activity)
				.setTitle(title)
				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				})
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(final DialogInterface dialog, int which) {
						dialog.dismiss();
						// Glide's memory cache is cleared on the main thread, where this click
						// runs. Its disk cache must be cleared off the main thread, so that work
						// goes to a new thread.
						Glide.get(activity).clearMemory();
						new Thread(new Runnable() {
							@Override
							public void run() {
								Glide.get(activity).clearDiskCache();
								FileSizeUtil.clearAllCache(SubSettingAct.this.activity);
								new AudioPlayer.CacheCleaner().clean(SubSettingAct.this.activity);
							}
						}).start();
						// The toast shows as soon as the thread starts, before the disk clearing
						// has finished.
						showToast("缓存清理成功");
					}
				}).setMessage(msg);
		builder.create().show();
	}
	
}
