/*
 * Builds a tabbed VIP area whose tab set depends on a server authority request. On any resume
 * where the session userid differs from the last one seen (the first resume included),
 * loadAuthority calls the API. On success it rebuilds the three fixed tabs, adds a leading tab
 * when the result is 1, and initFragments recreates the tab buttons and adds or reuses fragments
 * by tag. Tab buttons route through onClick to selectTab, which hides the previous fragment and
 * shows the chosen one. tabs, fragments and tabButtons are parallel lists that share one index.
 */
package com.briterel.dkwg.ui.activity;

import com.rendatro.qcy.ui.activity.BaseActivity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import session.SessionManager;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.ui.widget.ActionKey;
import com.briterel.router.Route;

import com.briterel.dkwg.R;
import com.rendatro.qcy.http.RequestCallback;
import com.briterel.dkwg.ui.activity.vip.combination.VipCombinationFragment;
import com.rendatro.qcy.ui.fragment.BaseFragment;
import com.briterel.dkwg.ui.fragment.ProrataFragment;
import com.briterel.dkwg.ui.fragment.VipNoteZoneFragment;

import java.util.ArrayList;
import java.util.List;

@Route(scheme = "qcyzt", host = "cardExclusive")
public class VipZoneActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Bundle key for each tab's fragment tag, so fragments kept by the FragmentManager are found
	 * and reused instead of duplicated.
	 */
	private static final String CACHE_TAG_KEY = "fragment_cache_tag";
	public static final String TITLE = "title";
	private FrameLayout container;
	private final List<BaseFragment> fragments = new ArrayList<>();
	private final List<Button> tabButtons = new ArrayList<>();
	private final List<TabInfo> tabs = new ArrayList<>();
	private LinearLayout navLayout;
	private LayoutInflater inflater;
	private ViewGroup contentLayout;
	private String lastUserId;

	/**
	 * Clicking the button that is already selected returns with no change. Otherwise each button
	 * is cleared and made clickable, and only the target becomes selected and unclickable.
	 * Example: tab 0 selected, button 2 clicked: fragment 0 is hidden and fragment 2 shown.
	 */
	private void selectTab(View targetView) {
		int tobeSelected = -1, hideIndex = -1;
		for (int k = 0; k < tabButtons.size(); k++) {
			Button button = tabButtons.get(k);
			if (button.isSelected()) {
				if (targetView == button) {
					return;
				}
				hideIndex = k;
			}
			button.setClickable(true);
			button.setSelected(false);
			if (button == targetView) {
				button.setSelected(true);
				button.setClickable(false);
				tobeSelected = k;
			}
		}
		if (tobeSelected != -1) {
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			if (hideIndex != -1) {
				transaction.hide(fragments.get(hideIndex));
			}
			transaction.show(fragments.get(tobeSelected)).commitAllowingStateLoss();
		}
	}

	/**
	 * Hides the old fragments and clears all three view lists, then for each tab reuses or creates
	 * a fragment and adds one weighted button. Any exception, such as an empty tab list at get(0),
	 * is printed and swallowed.
	 */
	private void initFragments() {
		try {
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			for (BaseFragment old : fragments) {
				transaction.hide(old);
			}
			fragments.clear();
			navLayout.removeAllViews();
			tabButtons.clear();
			for (TabInfo tab : tabs) {
				String tag = tab.arguments.getString(CACHE_TAG_KEY);
				Fragment f = getSupportFragmentManager().findFragmentByTag(tag);
				if (!(f instanceof BaseFragment)) {
					// newInstance needs a public no-arg constructor; a class that is not a
					// BaseFragment fails the cast and lands in the catch.
					f = (BaseFragment) tab.fragmentClass.newInstance();
					f.setArguments(tab.arguments);
					fragments.add((BaseFragment) f);
				} else {
					fragments.add((BaseFragment) f);
				}
				// A reused fragment may already be added, and adding it a second time would throw,
				// so only new ones are added.
				if (!f.isAdded()) {
					transaction.add(container.getId(), f, tag);
				}
				transaction.hide(f);
				View view = inflater.inflate(R.layout.include_push_massage_title, null);
				Button button = view.findViewById(R.id.btn);
				button.setText(tab.title);
				button.setOnClickListener(this);
				tabButtons.add(button);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.MATCH_PARENT, 1);
				navLayout.addView(view, lp);
			}
			// Allows state loss because this runs from an asynchronous request callback, which can
			// arrive after the state is saved.
			transaction.commitAllowingStateLoss();
			// Goes through onClick and selectTab to show the first tab. When the result was 1,
			// that is the extra leading tab.
			tabButtons.get(0).performClick();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private boolean containsButton(List<Button> buttonList,
								   View targetView) {
		for (Button button : buttonList) {
			if (button == targetView) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Static wrappers that the anonymous RequestCallback uses to reach private members.
	 */
	public static void rebuildTabs(VipZoneActivity vipZoneActivity) {
		vipZoneActivity.buildTabs();
	}

	public static List getTabs(VipZoneActivity vipZoneActivity) {
		return vipZoneActivity.tabs;
	}

	public static void runInitFragments(VipZoneActivity vipZoneActivity) {
		vipZoneActivity.initFragments();
	}

	/**
	 * Resets to three tabs. Two of them share VipNoteZoneFragment and differ by
	 * VipNoteZoneFragmentType (1 or 2) and by tag, so each gets its own instance.
	 */
	private void buildTabs() {
		tabs.clear();
		Bundle arguments = new Bundle();
		arguments.putString(CACHE_TAG_KEY, "clzh");
		tabs.add(new TabInfo("策略组合", VipCombinationFragment.class, arguments));
		Bundle noteArguments = new Bundle();
		noteArguments.putInt("VipNoteZoneFragmentType", 1);
		noteArguments.putString(CACHE_TAG_KEY, "note");
		tabs.add(new TabInfo("笔记", VipNoteZoneFragment.class, noteArguments));
		Bundle courseArguments = new Bundle();
		courseArguments.putInt("VipNoteZoneFragmentType", 2);
		courseArguments.putString(CACHE_TAG_KEY, "course");
		tabs.add(new TabInfo("课程", VipNoteZoneFragment.class, courseArguments));
	}

	@ActionKey
	private void loadAuthority() {
		// On failure the dialog stays and shows the error message as its title; on success it is
		// dismissed before the tabs are rebuilt.
		final LoadingDialog loadingDialog = new LoadingDialog(this, contentLayout, this);
		loadingDialog.setMessage(getString(R.string.loading));
		ApiClient.getInstance().getRequest(null, "/api/product/authority.do", new RequestCallback<Integer>((Context) this) {
			@Override
			public void onFailure(int requestCode, int responseCode, String msg, String exeMsg) {
				super.onFailure(requestCode, responseCode, msg, exeMsg);
				loadingDialog.setTitle(msg);
			}

			@Override
			public void onSuccess(Integer result) {
				super.onSuccess(result);
				loadingDialog.dismiss();
				rebuildTabs(VipZoneActivity.this);
				// A result of 1 inserts the extra tab at index 0, so it becomes the tab that opens
				// first.
				if (result == 1) {
					Bundle bundle = new Bundle();
					bundle.putString(CACHE_TAG_KEY, "jcf");
					TabInfo tabInfo = new TabInfo("聚财富", ProrataFragment.class, bundle);
					getTabs(VipZoneActivity.this).add(0, tabInfo);
				}
				runInitFragments(VipZoneActivity.this);
			}
		});
	}

	@Override
	public void initViews() {
		container = findViewById(R.id.container);
		navLayout = findViewById(R.id.nav_layout);
		contentLayout = findViewById(R.id.content_layout);
		inflater = LayoutInflater.from(this);
	}

	@Override
	public void onClick(View view) {
		if (containsButton(tabButtons, view)) {
			selectTab(view);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vip_zone);
		String title = getIntent().getStringExtra(TITLE);
		initTopBarForLeft(title == null ? "VIP专属服务" : title);
	}

	@Override
	public void onResume() {
		super.onResume();
		String userid = SessionManager.getInstance().getUserValue(this, "userid");
		// lastUserId is null on the first resume, so the first call always loads. A later login
		// change reloads the tabs.
		if (!userid.equals(lastUserId)) {
			loadAuthority();
		}
		lastUserId = userid;
	}

	/**
	 * Holds one tab's button title, its fragment class and the arguments given to that fragment,
	 * including the cache tag.
	 */
	public class TabInfo {
		public String title;
		public Class fragmentClass;
		public Bundle arguments;

		public TabInfo(String title, Class fragmentClass, Bundle arguments) {
			this.title = title;
			this.fragmentClass = fragmentClass;
			this.arguments = arguments;
		}
	}
}
