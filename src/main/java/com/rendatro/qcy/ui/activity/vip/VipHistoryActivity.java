/*
 * Lists past VIP services passed in the DATA extra as gradient cards, followed by an end-of-list
 * label. All cards are built in onCreate right after the top bar is styled, with no request. The
 * card's type controls the avatar, and its status chooses between a renewal look and an expired
 * look with a reopen action. The reopen action either dials the stored contact phone or opens
 * VipProductActivity for the card's bignameId.
 */
package com.rendatro.qcy.ui.activity.vip;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.Vip;
import com.rendatro.qcy.ui.ViewBindingActivity;
import com.rendatro.qcy.util.PrefsHelper;
import com.rendatro.qcy.util.DateUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.briterel.router.Router;

import app.binding.VipCenterRightCardBinding;
import app.binding.VipHistoryBinding;

import app.html.HtmlSpanner;

import app.image.ImageLoader;

import java.util.ArrayList;

/**
 * description: VIP历史
 */
public class VipHistoryActivity extends ViewBindingActivity<VipHistoryBinding> {
	public static final String DATA = "data";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initTopBarForLeft("历史服务");
		ImmersionBar.with(this).statusBarDarkFont(true).titleBar(R.id.common_actionbar)
				.fitsSystemWindows(false).init();
		getTopBar().getLayout().setBackgroundColor(Color.WHITE);
		getTopBar().getLayout().setBackButtonColor(Color.BLACK);
		getTopBar().getLayout().setTitleTextColor(Color.BLACK);

		// DATA must be supplied, because the loop reads the list directly.
		ArrayList<Vip> vips = getIntent().getParcelableArrayListExtra(DATA);

		LayoutInflater inflater = getLayoutInflater();

		for (Vip vip : vips) {

			VipCenterRightCardBinding itemBinding = VipCenterRightCardBinding.bind(inflater.inflate(R.layout.item_vip_center_right_card, getBinding().contentLayout, false));

			ImageLoader.loadUrlWithPlaceholder(this, vip.bignameIco, itemBinding.avatar,R.drawable.default_person_avatar);

			// The service period shows the start and expiry dates in year/month/day form, joined
			// by a hyphen.
			itemBinding.description.setText(String.format("服务期：%s-%s",
					DateUtils.formatWithSuffix(vip.startTime,
							"yyyy/MM/dd"),
					DateUtils.formatWithSuffix(vip.expireTime,
							"yyyy/MM/dd")));

			// Four colour stops drawn from top-left to bottom-right give each card the same grey
			// gradient; a new drawable is created for each card.
			int[] pressedcolors = {Color.parseColor("#BFBFBF"),
					Color.parseColor("#9D9D9D"),
					Color.parseColor("#9C9C9C"),
					Color.parseColor("#BFBFBF")
			};

			GradientDrawable gradientDrawable = new GradientDrawable();
			gradientDrawable.setShape(GradientDrawable.RECTANGLE);
			gradientDrawable.setColors(pressedcolors);
			gradientDrawable.setOrientation(GradientDrawable.Orientation.TL_BR);
			gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
			itemBinding.content.setBackground(gradientDrawable);

			itemBinding.name.setText(vip.vipName);
			// type 1 hides the avatar and type 2 shows it; any other value keeps the layout's
			// default.
			if (vip.type == 1) {
				itemBinding.avatar.setVisibility(View.GONE);
			} else if (vip.type == 2) {
				itemBinding.avatar.setVisibility(View.VISIBLE);
			}

			// status 1 shows the renewal label, hides the contact line and shows the term text
			// built from inverTime.
			if (vip.status == 1) {
				itemBinding.button.setText("立即续费");
				itemBinding.button.setTextColor(Color.parseColor("#D39F6F"));
				itemBinding.contact.setVisibility(View.GONE);

				itemBinding.term.setText(HtmlSpanner.fromHtml(getString
						(R.string.vip_product_service_day,
						vip.inverTime)));
				itemBinding.term.setVisibility(View.VISIBLE);
			} else if (vip.status == 2 || vip.status == 5 || vip.status == 3 || vip.status == 4) {
				itemBinding.button.setText("再次开通");
				itemBinding.button.setTextColor(Color.parseColor("#404040"));

				GradientDrawable drawable = new GradientDrawable();
				drawable.setColors(new int[]{Color.parseColor("#F5F5F5"), Color.parseColor("#B8B8B8")});
				drawable.setCornerRadius(getResources().getDimensionPixelOffset(R.dimen.dp_20));
				itemBinding.button.setBackground(drawable);

				itemBinding.contact.setVisibility(View.VISIBLE);
				itemBinding.contact.setTextColor(Color.WHITE);
				itemBinding.contact.setText(String.format("VIP服务已过期%s天", vip.inverTime));

				itemBinding.term.setVisibility(View.GONE);
				itemBinding.term.setTextColor(Color.WHITE);

				itemBinding.description.setTextColor(Color.parseColor("#E1E1E1"));
				itemBinding.name.setTextColor(Color.WHITE);

				itemBinding.button.setOnClickListener(view -> onCardAction(vip,view));
			}
			getBinding().contentLayout.addView(itemBinding.getRoot());
		}

		// A trailing label is appended after all cards, centred, with dp_10 margins above and
		// below.
		TextView tvEnd = new TextView(this);
		tvEnd.setText("没有更多了");
		tvEnd.setTextColor(Color.parseColor("#ffbfbfbf"));
		tvEnd.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.sp_13));
		tvEnd.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.topMargin = getResources().getDimensionPixelOffset(R.dimen.dp_10);
		lp.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.dp_10);
		getBinding().contentLayout.addView(tvEnd, lp);
	}

	/**
	 * type 1 reads the stored "phone" contact value and routes a tel: URI through Router; every
	 * other type opens VipProductActivity with the card's bignameId as the id extra.
	 */
	private void onCardAction(Vip vip,View view) {
		if (vip.type == 1) {
			String tel = PrefsHelper.getContactValue(this, "phone");
			Router.getInstance().navigateByPath(this, String.format("tel:%s", tel), "tel");
		} else {
			Intent i = new Intent(getApplicationContext(), VipProductActivity.class);
			i.putExtra("id", vip.bignameId);
			startActivity(i);
		}
	}
}
