/*
 * Bottom-anchored picker for VIP visibility groups that returns the chosen groups to the caller.
 * onCreate sizes the window to full width at the bottom, builds the header with a close icon, and
 * reads the previously chosen groups from DATA. It then requests the groups for the ID extra, and
 * VipGroupCallback routes the result through handleGroups to showGroups. A STYLE of SINGLE renders
 * a list that allows one choice, and any other value renders a grid of toggle chips that allows
 * several. Selection lives in each child's selected flag and tag, and the sure button collects
 * every selected child's VipGroup into the DATA result.
 */
package com.rendatro.qcy.ui.activity.vip;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.appcompat.app.AppCompatActivity;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.VipGroup;
import com.rendatro.qcy.http.ServiceLocator;
import com.rendatro.qcy.http.SimpleData;
import com.google.android.material.chip.ChipGroup;
import com.noober.background.view.BLLinearLayout;
import com.briterel.widget.actionbar.HeaderLayout;

import app.binding.ChooseVipGroupItemBinding;
import app.binding.VipGroupBinding;

import java.util.ArrayList;
import java.util.List;

import com.rendatro.qcy.ui.widget.LoadingDialog;

/**
 * description:选择可见分组
 */
public class VipGroupActivity extends AppCompatActivity implements View.OnClickListener {

	public static final String DATA = "data";
	public static final String ID = "id";
	/**
	 * Extra key for the display mode; when it is missing the mode is 0, which selects multi-select
	 * chips.
	 */
	public static final String STYLE = "style";
	public static final int SINGLE = 0x01;

	public VipGroupBinding binding;
    /**
     * Groups preselected by the caller; this is null when DATA is absent, and containsGroup treats
     * that as no selection.
     */
    public ArrayList<VipGroup> selectedGroups;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = VipGroupBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		getWindow().setGravity(Gravity.BOTTOM);

		binding.sure.setOnClickListener(this);

		getHeader().applyWithIconsAndMenus((BLLinearLayout)binding.getRoot(),
				null,
				getIntent().getIntExtra(STYLE, 0) == SINGLE ? "选择分组" : "请选择可见分组",
				null,
				true,
				null,
				null,
				null,
				new int[]{R.mipmap.dialog_close_btn_icon},
				this::onHeaderClose);

		// Color 0 is fully transparent, so the root layout's background shows behind the header.
		getHeader().getLayout().setBackgroundColor(0);
		getHeader().getLayout().setTitleTextColor(Color.BLACK);
		selectedGroups = getIntent().getParcelableArrayListExtra(DATA);

		reqData();
	}

	private void onHeaderClose(View menu, int i) {
		finish();
	}

	public final void reqData() {
		LoadingDialog loadingDialog = new LoadingDialog(this);
		loadingDialog.setMessage(getString(R.string.loading));
		// The result reaches showGroups through VipGroupCallback and handleGroups, and its
		// elements are treated as VipGroup without a check.
		SimpleData.requestDataWithLoading(
				ServiceLocator.getContentService()
						.getVipGroups(
								getIntent().getStringExtra(ID)),
				loadingDialog,
				new VipGroupCallback(this), this);
	}

	public static void handleGroups(VipGroupActivity activity, ArrayList list) {
		activity.showGroups(list);
	}

	private void showGroups(ArrayList groups) {
		if (getIntent().getIntExtra(STYLE, 0) == SINGLE) {
			showGroupList(groups);
		} else {
			showChipGroups(groups);
		}
	}

	/**
	 * Lays chips out in three columns: itemWidth = (content width − 4 × margin) / 3. With a 1080
	 * px content width and a 45 px margin, each chip is (1080 − 180) / 3 = 300 px, with a left
	 * margin before each chip.
	 */
	public final void showChipGroups(List<VipGroup> groups) {
		binding.content.removeAllViews();

		final int margin = getResources().getDimensionPixelOffset(R.dimen.dp_15);
		final int itemWidth = (binding.content.getWidth()
				- (margin * 4)) / 3;
		final int itemHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
		final int padding = getResources().getDimensionPixelOffset(R.dimen.dp_7);

		for (VipGroup group : groups) {
			TextView textView = new TextView(this);
			textView.setText(group.groupName);
			textView.setGravity(Gravity.CENTER);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					getResources().getDimensionPixelSize(R.dimen.sp_15));
			textView.setBackgroundResource(R.drawable.vip_group_text_selector);
			textView.setPadding(0, padding, 0, padding);

			// Preselection is matched by groupId through containsGroup, not by object identity.
			if (containsGroup(group)) {
				textView.setTextColor(Color.parseColor("#FC0002"));
				textView.setSelected(true);
			} else {
				textView.setTextColor(Color.parseColor("#333333"));
				textView.setSelected(false);
			}
			textView.setTag(group);
			textView.setOnClickListener(v -> toggleSelection(textView, v));

			ChipGroup.LayoutParams params = new ChipGroup.LayoutParams(itemWidth, itemHeight);
			params.leftMargin = margin;

			binding.content.addView(textView, params);
		}
	}

	/**
	 * Flips the chip's selected state, which the selector background draws and onClick later
	 * collects, and sets the text color to match. textView and v are the same chip here.
	 */
	public static void toggleSelection(TextView textView, View v) {
		v.setSelected(!v.isSelected());
		if (v.isSelected()) {
			textView.setTextColor(Color.parseColor("#FC0002"));
		} else {
			textView.setTextColor(Color.parseColor("#333333"));
		}
	}

	public final void showGroupList(List<VipGroup> groups) {
		binding.content.removeAllViews();

		ViewGroup.LayoutParams layoutParams0 = binding.content.getLayoutParams();
		if (layoutParams0 instanceof ViewGroup.MarginLayoutParams) {
			((ViewGroup.MarginLayoutParams) layoutParams0).topMargin = 0;
		}

		for (VipGroup group : groups) {
			ChooseVipGroupItemBinding itemBinding = ChooseVipGroupItemBinding.inflate(getLayoutInflater(), binding.content, false);
			itemBinding.name.setText(group.groupName);
			itemBinding.description.setText(group.introduction);
			if (!TextUtils.isEmpty(group.promotion)) {
				itemBinding.promotion.setText(group.promotion);
				itemBinding.promotion.setVisibility(View.VISIBLE);
			} else {
				itemBinding.promotion.setVisibility(View.GONE);
			}
			itemBinding.getRoot().setTag(group);

			if (containsGroup(group)) {
				itemBinding.getRoot().setSelected(true);
				itemBinding.checkIcon.setImageResource(R.mipmap.check_box_icon0);
			} else {
				itemBinding.getRoot().setSelected(false);
				itemBinding.checkIcon.setImageResource(R.mipmap.check_box_icon1);
			}

			itemBinding.getRoot().setOnClickListener(v -> onSingleSelect(itemBinding,v));

			binding.content.addView(itemBinding.getRoot());
		}
	}

	/**
	 * Deselects every row, resetting its selected flag and its check icon found by
	 * R.id.check_icon, then selects the tapped row, so after any tap only one row stays selected.
	 */
	private void onSingleSelect(ChooseVipGroupItemBinding itemBinding, View v) {
		int count = binding.content.getChildCount();
		for (int i = 0; i < count; i++) {
			binding.content.getChildAt(i).setSelected(false);
			ImageView iv = binding.content.getChildAt(i).findViewById(R.id.check_icon);
			iv.setImageResource(R.mipmap.check_box_icon1);
		}
		v.setSelected(true);
		itemBinding.checkIcon.setImageResource(R.mipmap.check_box_icon0);
	}

	@Override
	public void onClick(View v) {
		// The result follows child order; if nothing is selected, an empty list is still returned
		// with RESULT_OK.
		if (v == binding.sure) {
			ArrayList<VipGroup> groups = new ArrayList<>();
			int count = binding.content.getChildCount();
			for (int i = 0; i < count; i++) {
				if (binding.content.getChildAt(i).isSelected()) {
					VipGroup group = (VipGroup) binding.content.getChildAt(i).getTag();
					groups.add(group);
				}
			}
			Intent intent = new Intent();
			intent.putParcelableArrayListExtra(DATA, groups);
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	/**
	 * Linear scan comparing groupId with TextUtils.equals, so two null ids also count as a match.
	 */
	public final boolean containsGroup(VipGroup group) {
		if (selectedGroups == null) return false;

		for (VipGroup g2 : selectedGroups) {
			if (TextUtils.equals(g2.groupId, group.groupId)) {
				return true;
			}
		}
		return false;
	}

	public HeaderLayout.Builder header;

	/**
	 * Creates the builder on first use; both calls in onCreate share the same instance.
	 */
	@UiThread
	public final HeaderLayout.Builder getHeader() {
		if (header == null) {
			header = HeaderLayout.Builder.create(this);
		}
		return header;
	}
}
