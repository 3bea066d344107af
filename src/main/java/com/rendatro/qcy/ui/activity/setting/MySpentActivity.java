/*
 * Shows the coin balance above two swipeable pages of coin records, with two buttons acting as
 * tabs for those pages. onCreate inflates the layout, sends a logged-out user to login, then
 * builds the pages. initPages and loadBalance need viewPager, moneyView and the buttons to be set
 * by initViews before they run. Button i, fragment i and page i go together, and button clicks and
 * page swipes each keep the other in step. The balance is fetched when the pages are built and
 * again after a successful login.
 */
package com.rendatro.qcy.ui.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import session.SessionManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.helper.CoinHelper;
import com.rendatro.qcy.http.AgreementUrls;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.activity.BaseActivity;
import com.rendatro.qcy.ui.activity.WebActivity;
import com.rendatro.qcy.ui.activity.account.LoginProxyActivity;
import com.rendatro.qcy.ui.adapter.BaseFragmentPagerAdapter;
import com.rendatro.qcy.ui.fragment.BaseFragment;
import com.rendatro.qcy.ui.fragment.BigCastCrashFragment;
import com.rendatro.qcy.ui.widget.MyViewPager;
import com.briterel.router.Route;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的金币支出详情页面
 *
 */
@Route(scheme = "qcyzt", host = "coinRecord")
public class MySpentActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

	public static final String TAG = "MySpentActivity";
	/**
	 * Intent extra naming the starting page; it may arrive as a string or an int, and initPages
	 * accepts both.
	 */
	public static final String POSITION = "index";

	/**
	 * Page order of the pager; each fragment's index here is also the type argument that
	 * bindFragmentArguments gives it.
	 */
	public final List<BaseFragment> fragments = new ArrayList<>();
	/**
	 * Kept in the same order as fragments, so the button at index i selects page i.
	 */
	public final List<Button> tabButtons = new ArrayList<>();

	public MyViewPager viewPager;
	public TextView moneyView = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_my_spent);
		// Login is started without returning, so initPages and its balance request still run; the
		// login result then decides whether the balance is reloaded or the screen closes.
		if (!SessionManager.getInstance().isLogin(this)) {
			startActivityForResult(new Intent(this, LoginProxyActivity.class), 1000);
		}
		initPages();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void initViews() {
		initTopBarForLeft("金币明细");
		viewPager = (MyViewPager) findViewById(R.id.viewPager);

		Button button1 = (Button) findViewById(R.id.in);
		Button button2 = (Button) findViewById(R.id.out);
		tabButtons.add(button1);
		tabButtons.add(button2);
		button1.setOnClickListener(this);
		button2.setOnClickListener(this);
		
		//各fragment之间的切换处理
		viewPager.setOnPageChangeListener(this);
		// Page 0 and the first button start selected; initPages may move to another page, and
		// onPageSelected then moves the selection too.
		viewPager.setCurrentItem(0);
		tabButtons.get(0).setSelected(true);
		findViewById(R.id.explain).setOnClickListener(this);
		moneyView = (TextView) findViewById(R.id.money);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the login started in onCreate is handled; a cancelled or failed login closes the
		// screen.
		if (requestCode == 1000) {
			if (resultCode == RESULT_OK) {
				loadBalance();
			} else {
				finish();
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.explain) {
			openExplain();
		} else {
			// Buttons are matched by identity, not by id; the matched button is selected and its
			// index used as the page, and every other button is cleared.
			for (int i=0; i<tabButtons.size(); i++) {
				Button button = tabButtons.get(i);
				if (button == v) {
					button.setSelected(true);
					viewPager.setCurrentItem(i);
				} else {
					button.setSelected(false);
				}
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		// Keeps the buttons in step when the page changes by swipe or by setCurrentItem; only the
		// button at the new position stays selected.
		for (int i=0; i<tabButtons.size(); i++) {
			tabButtons.get(i).setSelected(position == i);
		}
	}

	public final void loadBalance() {
		CoinHelper.fetchCoin(null, this, new RequestCallback<String>() {
			@Override
			public void onSuccess(String data) {
				super.onSuccess(data);
				// The request may answer after the screen has started closing; the text is then
				// left alone.
				if (!isFinishing()) {
					moneyView.setText("金币余额: " + data);
				}
			}
		});
	}

	public final void initPages() {
		int position;
		BigCastCrashFragment bigCastCrashFragment = new BigCastCrashFragment();
		// This instance is added first, so it is page 0 with type 0, and the other instance is
		// page 1 with type 1.
		BigCastCrashFragment bigLiveWithdrawHistoryFragment = new BigCastCrashFragment();
		fragments.add(bigLiveWithdrawHistoryFragment);
		fragments.add(bigCastCrashFragment);
		// Arguments are set before the adapter is created, so each fragment has its type before it
		// is attached.
		bindFragmentArguments();

		viewPager.setTouchEnabled(true);
		BaseFragmentPagerAdapter pagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);

		try {
			// A string extra such as "1" parses to 1. An int extra makes getStringExtra return
			// null, parseInt throws, and the catch reads the int instead. A missing or non-numeric
			// extra ends at -1.
			position = Integer.parseInt(getIntent().getStringExtra(POSITION));
		} catch(Exception e) {
			position = getIntent().getIntExtra(POSITION, -1);
		}

		// -1 keeps the page chosen in initViews.
		if (position != -1) {
			viewPager.setCurrentItem(position);
		}

		loadBalance();
	}

	/**
	 * 为Fragment参数增加type，与对应tab项一一对应
	 */
	public final void bindFragmentArguments() {
		// An empty list leaves nothing to bind.
		if (fragments == null || fragments.size() == 0) {
			return;
		}

		int size = fragments.size();
		for (int i = 0; i < size; i++) {
			Fragment fragment = fragments.get(i);
			Bundle arguments = new Bundle();
			// The type is the list index, so reordering fragments also changes each page's type.
			arguments.putInt("type", i);
			fragment.setArguments(arguments);
		}
	}

	public final void openExplain() {
		// Opens the coin explanation page in WebActivity, passing its address and title as extras.
		Intent intent = new Intent(this, WebActivity.class);
		intent.putExtra("url", AgreementUrls.gydkbPagePath);
		intent.putExtra("title", "金币说明");
		startActivity(intent);
	}
}
