/*
 * Shows two fund-flow lists as tabs inside a pager switched by a row of buttons. Each tab is a
 * FundFlowFragment given a different "category" argument. onCreate fills the tab list, then
 * initViews turns each entry into a fragment plus a button, attaches the fragments through an
 * adapter and clicks the initial button. Button clicks and page changes both go through selectTab,
 * which marks the clicked button as the only selected one and moves the pager to its page.
 */
package com.briterel.dkwg.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import lib.app.core.ui.adapter.FragmentListAdapter;

import com.briterel.dkwg.R;
import com.rendatro.qcy.ui.fragment.BaseFragment;
import com.briterel.dkwg.ui.fragment.FundFlowFragment;
import com.rendatro.qcy.ui.widget.MyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 行业概念资金流排行
 */
public class FundFlowActivity extends com.rendatro.qcy.ui.activity.BaseActivity implements ViewPager.OnPageChangeListener,View.OnClickListener{

	public static final String INIT_POSITION = "position";

	public class TabInfo {
		public String title;
		public Class fragmentClass;
		public Bundle arguments;

		public TabInfo(String title, Class fragmentClass, Bundle args) {
			this.title = title;
			this.fragmentClass = fragmentClass;
			this.arguments = args;
		}

	}

	/**
	 * initViews reads this list, so it has to be filled before initViews runs. onCreate adds both
	 * entries ahead of setContentView.
	 */
	private final List<TabInfo> tabs = new ArrayList<TabInfo>();

	private MyViewPager viewPager;
	private List<BaseFragment> fragments = new ArrayList<>();
	private List<Button> tabButtons = new ArrayList<>();
	private Button firstButton;
	private Button secondButton;
	private FrameLayout navContainer;


	// 判断一个view是否存在于一个集合中
	private boolean containsView(List<Button> buttons, View view) {
		for (Button button : buttons) {
			if (button == view) {
				return true;
			}
		}
		return false;
	}

	private void selectTab(View clickView) {
		for (int i = 0; i < tabButtons.size(); i++) {
			Button button = tabButtons.get(i);

			// This early return ends the re-entry caused by setCurrentItem below. The page change
			// calls onPageSelected, which clicks the same button again, and by then that button is
			// already selected.
			if (button.isSelected() && clickView == button) {
				return;
			}

			button.setClickable(true);
			button.setSelected(false);

			if (button == clickView) {
				button.setSelected(true);
				// The selected button is made unclickable so tapping it again does nothing.
				// performClick from onPageSelected still reaches onClick.
				button.setClickable(false);
				viewPager.setCurrentItem(i);
			}
		}
	}

	@Override
	public void initViews() {
		initTopBarForLeft("资金流向");
		// 设置viewPager
		viewPager = (MyViewPager) findViewById(R.id.viewPager);
		viewPager.addOnPageChangeListener(this);
		// The limit equals the number of tabs, so every tab's page stays alive.
		viewPager.setOffscreenPageLimit(tabs.size());
		viewPager.setTouchEnabled(false);

		// 设置导航
		LinearLayout navLayout = (LinearLayout) findViewById(R.id.nav_layout);

		try {
			for (TabInfo tabInfo : tabs) {
				Class<?> clazz = tabInfo.fragmentClass;
				// Each fragment is built by reflection and gets its tab's arguments. A failure
				// here jumps to the catch, skipping the adapter and the initial selection.
				BaseFragment fragment = (BaseFragment) clazz.newInstance();
				fragment.setArguments(tabInfo.arguments);
				fragments.add(fragment);

				View tabView = View
						.inflate(this, R.layout.include_fund_flow_tab, null);
				Button btn = (Button) tabView.findViewById(R.id.btn);
				btn.setText(tabInfo.title);
				btn.setOnClickListener(this);
				tabButtons.add(btn);
				navLayout.addView(tabView, new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
			}

			// 设置viewPager adapter
			FragmentManager fma = getSupportFragmentManager();
			FragmentListAdapter fundPagerAdapter = new FragmentListAdapter(
					fma, fragments);

			viewPager.setAdapter(fundPagerAdapter);

			// 设置初始位置
			Intent data = getIntent();
			int initPosition = data.getIntExtra(INIT_POSITION, 0);

			// Out-of-range positions fall back to the first tab. With two tabs, 2 or -1 both
			// become 0.
			if (initPosition < 0 || tabButtons.size() - 1 < initPosition) {
				initPosition = 0;
			}

			Button positionButton = tabButtons.get(initPosition);
			// Goes through onClick and selectTab so the button state and the pager page are set
			// together.
			positionButton.performClick();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// onPageScrolled() 当页面在滑动的时候会调用，在滑动中的最后一次回调不是零就是1，
	// arg0 指的是当前页
	// arg1 指的是当前页被滑动的百分比（如果划到页面1，还没滑到页面2，这个百分比是相对于页面1的）
	// arg2 指的是当前页被滑动的像素数目
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	@SuppressWarnings("deprecation")
	public void onPageSelected(int position) {
		// Keeps the buttons in step when the page changes other than by a tap.
		tabButtons.get(position).performClick();
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onClick(View v) {
		// Only tab buttons are handled. Any other view routed here is ignored.
		if (containsView(tabButtons, v)) {
			selectTab(v);
		}
	}

	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle firstArgs = new Bundle();
		firstArgs.putInt("category", 1);
		tabs.add(new TabInfo("行业", FundFlowFragment.class, firstArgs));

		Bundle secondArgs = new Bundle();
		secondArgs.putInt("category", 2);
		tabs.add(new TabInfo("概念", FundFlowFragment.class, secondArgs));

		setContentView(R.layout.activity_fund_flow);
	};
}
