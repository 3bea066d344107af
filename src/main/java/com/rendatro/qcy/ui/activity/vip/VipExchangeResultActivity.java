/*
 * Shows a read-only list of teacher cards for received privileges, built from the VipExchange.Info
 * list in the DATA extra. The title comes from the TITLE extra when present and falls back to a
 * default otherwise. Cards reuse the teacher item layout from the exchange picker, but hide the
 * choose icon and have no click handling.
 */
package com.rendatro.qcy.ui.activity.vip;

import android.graphics.Color;
import android.text.Layout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.VipExchange;
import com.rendatro.qcy.ui.ViewBindingActivity;
import com.gyf.immersionbar.ImmersionBar;

import app.binding.ItemVipExchangeTeacherBinding;
import app.binding.VipExchangeResultBinding;

import app.image.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VipExchangeResultActivity extends
		ViewBindingActivity<VipExchangeResultBinding> {
	public static final String DATA = "data";
	public static final String TITLE = "title";

	@Override
	public void initViews() {
		if (!getIntent().hasExtra(TITLE)) {
			initTopBarForLeft("领取特权");
		} else {
			initTopBarForLeft(getIntent().getStringExtra(TITLE));
		}
		ImmersionBar.with(this).statusBarDarkFont(true).titleBar(R.id.common_actionbar)
				.fitsSystemWindows(false).init();
		getTopBar().getLayout().setBackgroundColor(Color.WHITE);
		getTopBar().getLayout().setTitleTextColor(Color.BLACK);
		getTopBar().getLayout().setBackButtonColor(Color.BLACK);

		// addExchangeInfos iterates this list directly, so callers must always supply DATA.
		addExchangeInfos(getIntent().getParcelableArrayListExtra(DATA));
	}

	/**
	 * Builds one card per entry in list order. attestationType 1 to 3 chooses a flag icon and any
	 * other value hides it. Comma-separated goodAt values fill the layout's existing tag views,
	 * and surplus views are hidden.
	 */
	public final void addExchangeInfos(List<VipExchange.Info> exchanges) {
		final LayoutInflater inflater = getLayoutInflater();
		for (int i = 0; i < exchanges.size(); i++) {
			VipExchange.Info info = exchanges.get(i);
			ItemVipExchangeTeacherBinding itemBinding = ItemVipExchangeTeacherBinding.inflate(inflater, getBinding().container, false);
			itemBinding.chooseIcon.setVisibility(View.GONE);

			ImageLoader.loadUrlWithPlaceholder(this,
                    info.bignameIco,
					itemBinding.userLayout.avatar, R.drawable.default_person_avatar);

			itemBinding.userLayout.name.setText(info.bignameName);
			if (info.attestationType == 1) {
				itemBinding.userLayout.attestIcon
						.setImageResource(R.mipmap.user_flags_icon2);
				itemBinding.userLayout.attestIcon.setVisibility(View.VISIBLE);
			} else if (info.attestationType == 2) {
				itemBinding.userLayout.attestIcon
						.setImageResource(R.mipmap.user_flags_icon0);
				itemBinding.userLayout.attestIcon.setVisibility(View.VISIBLE);
			} else if (info.attestationType == 3) {
				itemBinding.userLayout.attestIcon
						.setImageResource(R.mipmap.user_flags_icon1);
				itemBinding.userLayout.attestIcon.setVisibility(View.VISIBLE);
			} else {
				itemBinding.userLayout.attestIcon.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(info.goodAt)) {
				ArrayList<String> goodAtTags = new ArrayList<String>(
						Arrays.asList(info.goodAt.split(",")));
				for (int i2 = 0; i2 < itemBinding.userLayout.tags.getChildCount(); i2++) {
					TextView tv = (TextView) itemBinding.userLayout.tags.getChildAt(i2);
					if (goodAtTags.size() > i2) {
						tv.setText(goodAtTags.get(i2));
						tv.setVisibility(View.VISIBLE);
						// Whether text is ellipsized is known only after layout, so the check is
						// posted to run once the tag has been measured; a tag that does not fit is
						// hidden rather than shown cut off.
						tv.post(() -> hideIfEllipsized(tv));
					} else {
						tv.setVisibility(View.GONE);
					}
				}
				itemBinding.userLayout.tags.setVisibility(goodAtTags.size() > 0 ? View.VISIBLE
						: View.GONE);
			} else {
				itemBinding.userLayout.tags.setVisibility(View.GONE);
			}
			itemBinding.getRoot().setBackgroundResource(R.drawable.vip_exchange_selector);
			itemBinding.userLayout.profile.setMaxLines(Integer.MAX_VALUE);
			itemBinding.userLayout.profile.setText(info.userProfiles);

			getBinding().container.addView(itemBinding.getRoot());
		}
	}


	/**
	 * Checks only the first line: getEllipsisCount(0) > 0 means characters were dropped there. A
	 * null layout, meaning the view has not been laid out yet, leaves the view visible.
	 */
	public static void hideIfEllipsized(TextView textView) {
		Layout layout = textView.getLayout();
		if (layout != null && layout.getEllipsisCount(0) > 0) {
			// 文本被省略
			textView.setVisibility(View.GONE);
		}
	}
}
