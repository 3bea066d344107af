/*
 * Shows the account deletion warning and a confirmation checkbox. A checked tap on next opens a
 * reminder dialog. The dialog's confirm button starts AccountLogoutVerifyActivity for a result
 * under requestCode, and a RESULT_OK coming back makes this screen finish with RESULT_OK as well.
 * The dialog text is replaced by a stronger warning when stored user values show tickets, coins or
 * an active vip flag.
 */
package com.rendatro.qcy.ui.activity.account;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import session.SessionManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.activity.BaseActivity;
import com.rendatro.qcy.util.DensityUtil;

/**
 * 注销账户
 */
public class AccountLogoutActivity extends BaseActivity {

	/**
	 * Request code used when starting AccountLogoutVerifyActivity; onActivityResult compares
	 * against this field, which its own parameter of the same name shadows.
	 */
	public final int requestCode = 10000;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_logout);

		initTopBarForLeft("注销账户");

		TextView content = findViewById(R.id.content);

		String contentValue = "1、账户注销是永久性的，一旦成功不可恢复。您的任何个人信息将无法找回。操作之前请确定账户相关的服务已全部妥善处理。";
		SpannableString spannableString = new SpannableString(contentValue);
		// Offsets are UTF-16 indices into contentValue: 2 skips the leading number and its mark,
		// and the end 20 is exclusive, so indices 2 to 19 are bold black, the first sentence
		// without its full stop. Editing the text means recomputing both spans.
		spannableString.setSpan(new StyleSpan(Typeface.BOLD), 2, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 2, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		content.setText(spannableString);

		CheckBox ivCheckBox = findViewById(R.id.ivCheckBox);
		TextView next = findViewById(R.id.next);

		// Starts grey to match the unchecked box; the listener below only recolors, and the click
		// handler checks the box itself before going on.
		next.setBackground(createButtonBackground(false));

		ivCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> updateNextButton(next, buttonView, isChecked));

		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!ivCheckBox.isChecked()) {
					showToast("请勾选确认声明");
					return;
				}

				proceedLogout(AccountLogoutActivity.this);
			}
		});
	}

	private void updateNextButton(TextView nextButton, CompoundButton compoundButton, boolean isChecked) {
		nextButton.setBackground(createButtonBackground(isChecked));
	}

	/**
	 * Red when checked and grey otherwise, with 23dp corners converted to pixels for this screen;
	 * each call builds a new drawable, so buttons share no drawable state.
	 */
	public final Drawable createButtonBackground(boolean isChecked) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(Color.parseColor(isChecked ? "#FC0002" : "#D1D1D1"));
		drawable.setCornerRadius(DensityUtil.dp2px(this, 23.0f));
		return drawable;
	}

	public static void proceedLogout(AccountLogoutActivity activity) {
		activity.showLogoutDialog();
	}

	public final void showLogoutDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View dialogView = View.inflate(this, R.layout.dialog_account_logout_remind, null);
		builder.setView(dialogView);
		AlertDialog logoutDialog = builder.show();
		logoutDialog.setCancelable(false);
		logoutDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		WindowManager.LayoutParams params = logoutDialog.getWindow().getAttributes();
		// 85% of the screen width, so a 1080px screen gives 918px; the transparent window
		// background lets the inflated layout's own shape show.
		params.width = (int) (DensityUtil.getScreenWidth(this) * 0.85f);
		logoutDialog.getWindow().setAttributes(params);

		TextView cancel = dialogView.findViewById(R.id.cancel);
		// Cancel reuses the checked red style and only dismisses, leaving this screen open.
		cancel.setBackground(createButtonBackground(true));
		cancel.setOnClickListener(v -> AccountLogoutActivity.dismissDialog(logoutDialog, v));

		TextView confirm = dialogView.findViewById(R.id.confirm);
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				logoutDialog.dismiss();
				startActivityForResult(new Intent(AccountLogoutActivity.this, AccountLogoutVerifyActivity.class), requestCode);
			}
		});

		TextView content = dialogView.findViewById(R.id.content);

		int num = 0;
		try {
			// A missing or non-numeric value makes parseInt throw, which leaves num at 0; coin
			// below works the same way.
			num = Integer.parseInt(SessionManager.getInstance().getUserValue(this, "ticket_num"));
		} catch (Exception ignored) {
		}

		int coin = 0;
		try {
			coin = Integer.parseInt(SessionManager.getInstance().getUserValue(this, "coin"));
		} catch (Exception ignored) {
		}

		String vipState = SessionManager.getInstance().getUserValue(this, "vip");

		// When none of the three holds, the content keeps the text from the dialog layout.
		// vipState must be exactly "1", and TextUtils.equals also accepts null without throwing.
		if (num > 0 || coin > 0 || TextUtils.equals("1", vipState)) {
			String remindContent = "检测到您的账户还有金币余额、可使用的券或处于有效期的VIP服务。注销账户后，将删除包括以上数据的全部数据，永久注销星辰账户。请谨慎操作！";
			SpannableString spannableString = new SpannableString(remindContent);
			// Bold covers char indices 0 to 32 of remindContent, so the 33 must be recomputed if
			// the text changes.
			spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 33, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			content.setText(spannableString);
		}

	}

	public static void dismissDialog(AlertDialog dialog, View view) {
		dialog.dismiss();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK from the verify screen, which it sets after a successful unregister,
		// closes this screen and passes RESULT_OK to its own caller; going back from the verify
		// screen leaves this one open.
		if (requestCode == this.requestCode) {
			if (resultCode == RESULT_OK) {
				setResult(RESULT_OK);
				finish();
			}
		}
	}
}
