/*
 * Shows the teachers a coupon can be exchanged for and lets the user pick one before moving on to
 * group selection. initViews styles the top bar, registers the result launcher and the confirm
 * button, then calls reqData, which fetches the list for the coupon id in the ID extra. Each
 * returned entry becomes an inflated card in container, tagged with its VipExchange2, so selection
 * state lives in the views themselves. Confirm reads the selected card's tag and launches
 * VipExchange2ChooseGroupActivity, and this screen closes only when that screen returns RESULT_OK.
 */
package com.rendatro.qcy.ui.activity.vip;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.LifecycleOwner;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.VipExchange2;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.ViewBindingActivity;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.gyf.immersionbar.ImmersionBar;

import app.binding.VipExchangeBinding;
import app.binding.ItemVipExchangeTeacherBinding;

import app.image.ImageLoader;

import com.rendatro.qcy.ui.widget.ActionKey;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VipExchangeActivity2 extends ViewBindingActivity<VipExchangeBinding> {

	/**
	 * Intent extra key for the coupon id; it is sent as couponsId in the list request and
	 * forwarded as cid to the group chooser.
	 */
	public static final String ID = "id";
	public ActivityResultLauncher<Intent> chooseGroupLauncher;

	@Override
	public void initViews() {
		initTopBarForLeft("选择意向老师");
		ImmersionBar.with(this).statusBarDarkFont(true).titleBar(R.id.common_actionbar)
				.fitsSystemWindows(false).init();
		getTopBar().getLayout().setBackgroundColor(Color.WHITE);
		getTopBar().getLayout().setTitleTextColor(Color.BLACK);
		getTopBar().getLayout().setBackButtonColor(Color.BLACK);

		// registerForActivityResult has to be called before the activity reaches STARTED, so the
		// launcher is set up here rather than in the click handler that uses it.
		chooseGroupLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onChooseGroupResult(result));

		getBinding().btn.setOnClickListener(v -> onConfirmClick(v));

		reqData();
	}


	/**
	 * Any result other than RESULT_OK, such as the user backing out of the group chooser, leaves
	 * this screen open so another teacher can be chosen.
	 */
	private void onChooseGroupResult(ActivityResult result) {
		if (result.getResultCode() == RESULT_OK) {
			finish();
		}
	}

	@ActionKey
	public final void reqData() {

		Map<String, Object> params = new HashMap<>();
		params.put("couponsId", getIntent().getStringExtra(ID));

		// The loading view covers contentLayout until the request succeeds; on failure it stays up
		// and shows the server message as its title.
		LoadingView loadingView = new LoadingView(this, getBinding().contentLayout,this);
		loadingView.setMessage(getString( R.string.loading));

		ApiClient.getInstance().getRequest( params,
                "/api/bvic/list.do",
				new RequestCallback<List<VipExchange2>>((LifecycleOwner) this) {
                    @Override
                    public void onSuccess(List<VipExchange2> vipExchanges) {
                        super.onSuccess(vipExchanges);
						loadingView.dismiss();
                        // Cards are appended without clearing container, so each successful call
                        // adds to whatever is already shown.
                        setExchangeList(VipExchangeActivity2.this, vipExchanges);
                    }

                    @Override
                    public void onFailure(int code, int subCode, String message, String detail) {
                        super.onFailure(code, subCode, message, detail);
						loadingView.setTitle(message);
                    }
                });
	}

	public static void setExchangeList(VipExchangeActivity2 activity,
			List<VipExchange2> vipExchanges) {
		activity.addExchangeViews(vipExchanges);
	}

	/**
	 * Inflates one card per entry, in list order. attestationType 1, 2 and 3 each pick a different
	 * flag icon, and any other value hides it. goodAt is a comma-separated list written into the
	 * tag TextViews already in the layout: with three tag views and "a,b", the first two show a
	 * and b and the third is hidden; values beyond the number of views are dropped.
	 */
	public final void addExchangeViews(List<VipExchange2> exchanges) {
		final LayoutInflater inflater = getLayoutInflater();
		for (int i = 0; i < exchanges.size(); i++) {
			VipExchange2 info = exchanges.get(i);
			ItemVipExchangeTeacherBinding itemBinding = ItemVipExchangeTeacherBinding.inflate(inflater, getBinding().container, false);

			// Removes any line limit from the layout so the whole profile text is shown.
			itemBinding.userLayout.profile.setMaxLines(Integer.MAX_VALUE);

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
					} else {
						tv.setVisibility(View.GONE);
					}
				}
				itemBinding.userLayout.tags.setVisibility(goodAtTags.size() > 0 ? View.VISIBLE
						: View.GONE);
			} else {
				itemBinding.userLayout.tags.setVisibility(View.GONE);
			}
			// Every card starts unselected, so confirm finds nothing until the user taps one.
			setItemSelected(itemBinding, false);
			itemBinding.userLayout.profile.setText(info.userProfiles);

			itemBinding.getRoot().setOnClickListener(v -> onItemClick(itemBinding,v));
			// onConfirmClick reads this tag back from the selected card to get the teacher's
			// bignameId.
			itemBinding.getRoot().setTag(info);
			getBinding().container.addView(itemBinding.getRoot());
		}
	}

	/**
	 * Clears selection on every card by rebinding each container child, then selects the tapped
	 * one, so after a tap exactly one card is selected.
	 */
	private void onItemClick(ItemVipExchangeTeacherBinding itemBinding, View v) {

		for (int i = 0; i < getBinding().container.getChildCount(); i++) {
			setItemSelected(ItemVipExchangeTeacherBinding.bind(getBinding().container.getChildAt(i)), false);
		}

		setItemSelected(itemBinding,true);
	}

	/**
	 * Takes the first selected card in container order; with none selected it shows a toast and
	 * launches nothing.
	 */
	private void onConfirmClick(View v) {
		VipExchange2 exchange = null;
		for (int i = 0; i < getBinding().container.getChildCount(); i++) {
			if (getBinding().container.getChildAt(i).isSelected()) {
				exchange = (VipExchange2) getBinding().container.getChildAt(i).getTag();
				break;
			}
		}
		if (exchange == null) {
			showToast("请选择一个老师");
			return;
		}

		Intent intent = new Intent(this, VipExchange2ChooseGroupActivity.class);
		intent.putExtra("cid", getIntent().getStringExtra(ID));
		intent.putExtra("tid", exchange.bignameId);

		chooseGroupLauncher.launch(intent);
	}

	/**
	 * Sets the view's selected flag, which onConfirmClick checks and the selector background
	 * renders, and swaps the check icon explicitly to match.
	 */
	public final void setItemSelected(ItemVipExchangeTeacherBinding itemBinding ,boolean isSelected) {
		itemBinding.getRoot().setSelected(isSelected);
		itemBinding.getRoot().setBackgroundResource(R.drawable.vip_exchange_selector);
		if (isSelected)itemBinding.chooseIcon.setImageResource(R.mipmap.check_icon4);
		else itemBinding.chooseIcon.setImageResource(R.mipmap.check_icon3);

	}
}
