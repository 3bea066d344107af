/*
 * Shows purchased services as a two-level tab tree attached through RootFragment: five top tabs,
 * two of which each hold two nested tabs. The activity serves as the library's TabHost, tab
 * listener and lifecycle listener. The library calls back here to build tab and content views, to
 * style selection and to report lifecycle events. Clicks and lifecycle events are handed to
 * TabClickDispatcher or TabLifecycleDispatcher with this activity and the depth. Depth 0 means the
 * top row, and any other depth means a nested row.
 */
package com.rendatro.qcy.ui.activity.setting;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import session.SessionManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.ViewBindingActivity;
import com.rendatro.qcy.ui.fragment.userservice.UserServiceBookFragment;
import com.rendatro.qcy.ui.fragment.userservice.UserServiceCourseFragment;
import com.rendatro.qcy.ui.fragment.userservice.UserServiceLiveFragment;
import com.rendatro.qcy.ui.fragment.userservice.UserServiceNoteFragment;
import com.rendatro.qcy.ui.fragment.userservice.UserServiceQuestionFragment;
import com.rendatro.qcy.util.TabBuilder;
import com.briterel.tab.RootFragment;
import com.briterel.tab.Tab;
import com.briterel.tab.TabClickDispatcher;
import com.briterel.tab.TabHost;
import com.briterel.tab.TabLifecycleDispatcher;
import com.briterel.tab.TabLifecycleListener;

import app.binding.UserServiceBinding;

import java.util.List;

public class UserServiceActivity extends ViewBindingActivity<UserServiceBinding> implements RootFragment.TabListener, TabLifecycleListener, TabHost {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initTopBarForLeft("已购服务");

		// Read once here; the label of the first question tab depends on the stored user_flag.
		SessionManager userStore = SessionManager.getInstance();
		TabBuilder builder = new TabBuilder();
		builder
				.addFragmentTab("笔记", UserServiceNoteFragment.class, null)
				.addFragmentTab("直播", UserServiceLiveFragment.class, null)
				.addTabGroup("问股", new TabBuilder()
						.addFragmentTab(TextUtils.equals("1", userStore.getUserValue(this, "user_flag")) ? "问我的" : "我问的", UserServiceQuestionFragment.class, UserServiceQuestionFragment.createAskArguments())
						.addFragmentTab("我听的", UserServiceQuestionFragment.class, UserServiceQuestionFragment.createListenArguments())
						.getTabs())
				.addTabGroup("课程", new TabBuilder()
						.addFragmentTab("精品系列", UserServiceCourseFragment.class, UserServiceCourseFragment.createSeriesArgs())
						.addFragmentTab("优质课程", UserServiceCourseFragment.class, UserServiceCourseFragment.createSingleCourseArgs())
						.getTabs())
				.addFragmentTab("训练营", UserServiceBookFragment.class, null);

		//添加tab
		RootFragment.attach(getSupportFragmentManager(), getBinding().container, builder.getTabs());
	}

	@Override
	public View onCreateTabView(int depth, LayoutInflater inflater, ViewGroup parent, List<Tab> tabs, int index) {
		View tabView;
		// Top tabs use their own layout, and no margins are set for them here.
		if (depth == 0) {
			tabView = inflater.inflate(R.layout.tab_btn_user_service1, parent, false);
		} else {
			tabView = inflater.inflate(R.layout.tab_btn_user_service2, parent, false);
			ViewGroup.MarginLayoutParams lp;
			// The inflated view keeps its layout params when they support margins; otherwise
			// wrap-content params are created so the margins can be set.
			if (tabView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
				lp = (ViewGroup.MarginLayoutParams) tabView.getLayoutParams();
			} else {
				lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			}
			lp.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dp_15);
			// Every nested tab gets a 15dp left margin, and only the last one also gets a right
			// margin, so a row of two has 15dp before, between and after the tabs.
			if (index + 1 == tabs.size()) {
				lp.rightMargin = getResources().getDimensionPixelOffset(R.dimen.dp_15);
			}
			lp.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.dp_8);
			tabView.setLayoutParams(lp);
		}
		TextView text = tabView.findViewById(R.id.text);
		// getText is cast to String, so each tab's text must be a String, as the labels set in
		// onCreate are.
		text.setText((String) tabs.get(index).getText());
		return tabView;
	}

	@Nullable
	@Override
	public View onCreateView(int depth, int index, @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.tab_content_user_service, container, false);
		// The divider is kept only under the top-level content.
		if (depth != 0) {
			view.findViewById(R.id.divider).setVisibility(View.GONE);
		}
		return view;
	}

	@Override
	public boolean onTabSelected(int depth, View v, int index) {
		// A selected top tab shows its indicator and dark text; a selected nested tab gets white
		// text and the selected state.
		if (depth == 0) {
			v.findViewById(R.id.indicator).setVisibility(View.VISIBLE);
			TextView tv = v.findViewById(R.id.text);
			tv.setTextColor(Color.parseColor("#333333"));
		} else {
			TextView tv = v.findViewById(R.id.text);
			tv.setTextColor(Color.WHITE);
			v.setSelected(true);
		}
		return true;
	}

	@Override
	public boolean onTabUnselected(int depth, View v, int index) {
		// Undoes onTabSelected at the same depth: top tabs hide the indicator and grey their text,
		// and nested tabs go back to dark text and the unselected state.
		if (depth == 0) {
			v.findViewById(R.id.indicator).setVisibility(View.GONE);
			TextView tv = v.findViewById(R.id.text);
			tv.setTextColor(Color.parseColor("#666666"));
		} else {
			TextView tv = v.findViewById(R.id.text);
			tv.setTextColor(Color.parseColor("#333333"));
			v.setSelected(false);
		}
		return true;
	}

	@Override
	public boolean onClickTab(int depth, View v, int index) {
		// Clicks go to TabClickDispatcher with this activity and the depth.
		return TabClickDispatcher.dispatchClickTab(this, depth, v, index);
	}

	@Nullable
	@Override
	public TabLifecycleListener getTabLifecycleListener() {
		// The activity is its own lifecycle listener, so the onTab methods below receive the
		// library's events.
		return this;
	}

	@Nullable
	@Override
	public RootFragment.TabListener getTabListener() {
		// Returns this, so the view and selection callbacks above are the ones used.
		return this;
	}

	@Override
	public void onTabCreated(int depth) {
		// Each lifecycle callback forwards to the matching TabLifecycleDispatcher method with this
		// activity and the depth; creation passes no saved state.
		TabLifecycleDispatcher.dispatchCreate(this, depth, null);
	}

	@Override
	public void onTabStarted(int depth) {
		TabLifecycleDispatcher.dispatchStart(this, depth);
	}

	@Override
	public void onTabSaveInstanceState(int depth, Bundle outState) {
		TabLifecycleDispatcher.dispatchSaveInstanceState(this, depth, outState);
	}

	@Override
	public void onTabPaused(int depth) {
		TabLifecycleDispatcher.dispatchPause(this, depth);
	}

	@Override
	public void onTabStopped(int depth) {
		TabLifecycleDispatcher.dispatchStop(this, depth);
	}

	@Override
	public void onViewCreated(int depth, View view, Bundle savedInstanceState) {
		TabLifecycleDispatcher.dispatchViewCreated(this, depth, view, savedInstanceState);
	}

	@Override
	public void onTabDestroyView(int depth) {
		TabLifecycleDispatcher.dispatchDestroyView(this, depth);
	}

	@Override
	public void onTabDestroyed(int depth) {
		TabLifecycleDispatcher.dispatchDestroy(this, depth);
	}
}
