/*
 * Shows the user's messages as four pages of PushMessageFragment. Each page gets a Bundle whose
 * "type" int (2, 4, 1, 3 in tab order) selects the kind of message. The constructor fills the tab
 * list; initViews then builds one fragment, one nav button and one unread badge per tab in that
 * order, so index i means the same tab in fragments, tabButtons and unreadViews. Button clicks and
 * pager swipes both end in selectTab, which keeps the buttons and the ViewPager in step.
 * UnreadCounter is a separate helper that counts unread messages by type.
 */
package com.briterel.dkwg.ui.activity;

import com.rendatro.qcy.ui.activity.BaseActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import lib.core.base.data.UnreadHelper;
import lib.core.base.ui.adapter.TabPagerAdapter;
import lib.core.base.util.StatUtil;

import com.briterel.dkwg.R;
import com.rendatro.qcy.ui.activity.setting.MessageSettingActivity;
import com.briterel.dkwg.ui.activity.setting.SettingActivity;
import com.rendatro.qcy.ui.fragment.BaseFragment;
import com.briterel.dkwg.ui.fragment.PushMessageFragment;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

	private static final String TAG = "MessageActivity";

	public static final String MESSAGE_INDEX = "message_index";
	public static final String MESSAGE_INDEX_TEXT = "message_index_text";

	private ViewPager viewPager;

	/**
	 * Tab order here decides the page index, button index and badge index used throughout the
	 * activity.
	 */
	private final List<MessageTab> tabs = new ArrayList<>();
	private List<BaseFragment> fragments = new ArrayList<>();
	private List<Button> tabButtons = new ArrayList<>();
	private List<View> unreadViews = new ArrayList<>();

	/**
	 * The tabs are filled at construction so their count is known when initViews sizes the pager.
	 */
	public MessageActivity() {
		Bundle pushBundle = new Bundle();
		pushBundle.putInt("type", 2);
		tabs.add(new MessageTab("推送消息", PushMessageFragment.class, pushBundle));

		Bundle subscribeBundle = new Bundle();
		subscribeBundle.putInt("type", 4);
		tabs.add(new MessageTab("订阅通知", PushMessageFragment.class, subscribeBundle));

		Bundle questionBundle = new Bundle();
		questionBundle.putInt("type", 1);
		tabs.add(new MessageTab("问股通知", PushMessageFragment.class, questionBundle));

		Bundle commentBundle = new Bundle();
		commentBundle.putInt("type", 3);
		tabs.add(new MessageTab("评论回复", PushMessageFragment.class, commentBundle));
	}

	/**
	 * Compares by identity because onClick is the listener for any view wired to this activity.
	 */
	private boolean isTabButton(List<Button> buttons, View view) {
		for (Button button : buttons) {
			if (button == view) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Opens MessageSettingActivity whichever top-bar icon triggered it.
	 */
	private void openMessageSettings(View view, int index) {
		Intent intent = new Intent(this, MessageSettingActivity.class);
		startActivity(intent);
	}

	/**
	 * If v is the button already selected, the loop returns when it reaches it and leaves the
	 * pager alone. Otherwise every button is reset, and the match is selected, made unclickable
	 * and its page shown. Example: with tab 0 selected, tapping button 2 deselects 0, leaves 1
	 * alone, selects 2 and moves the pager to page 2.
	 */
	private void selectTab(View v) {
		for (int i = 0; i < tabButtons.size(); i++) {
			Button btn = tabButtons.get(i);
			if (btn.isSelected() && v == btn) {
				return;
			}

			btn.setClickable(true);
			btn.setSelected(false);
			if (btn == v) {
				btn.setSelected(true);
				btn.setClickable(false);

				// Moving the pager fires onPageSelected, which clicks this same button again. That
				// second pass stops at the early return because the button is now selected.
				viewPager.setCurrentItem(i);
			}
		}
	}

	@Override
	public void initViews() {
		initTopBarForBoth("我的消息", new int[]{R.drawable.message_setting_btn}, this::openMessageSettings);

		viewPager = findViewById(R.id.viewPager);
		viewPager.addOnPageChangeListener(this);
		// A limit equal to the tab count keeps every page alive, so switching tabs does not
		// rebuild fragments.
		viewPager.setOffscreenPageLimit(tabs.size());

		LinearLayout navLayout = findViewById(R.id.nav_layout);
		try {
			for (MessageTab tab : tabs) {
				// newInstance needs a public no-argument constructor. Any exception here goes to
				// the outer catch and leaves the screen partly built.
				BaseFragment fg = (BaseFragment) tab.fragmentClass.newInstance();
				fg.setArguments(tab.arguments);
				fragments.add(fg);

				View v = View.inflate(this, R.layout.include_push_massage_title, null);
				Button btn = v.findViewById(R.id.btn);
				btn.setText(tab.title);
				btn.setOnClickListener(this);
				tabButtons.add(btn);

				TextView tv = v.findViewById(R.id.unread);
				// Each badge is tagged with its tab's message type.
				tv.setTag(tab.arguments.get("type"));
				unreadViews.add(tv);

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
				navLayout.addView(v, params);
			}

			TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
			viewPager.setAdapter(adapter);

			// The start tab comes from the int extra, and the text extra overrides it. Text that
			// cannot be parsed gives 0, and so does an index too large: for example 4 with four
			// tabs fails 5 > 4 and falls back to 0.
			int index = 0;
			if (getIntent().hasExtra(MESSAGE_INDEX)) {
				index = getIntent().getIntExtra(MESSAGE_INDEX, 0);
			}

			if (getIntent().hasExtra(MESSAGE_INDEX_TEXT)) {
				try {
					String indexStr = getIntent().getStringExtra(MESSAGE_INDEX_TEXT);
					index = Integer.parseInt(indexStr);
				} catch (Exception e) {
					index = 0;
				}
			}

			if ((index + 1) > tabButtons.size()) {
				index = 0;
			}
			// Clicking rather than calling selectTab directly keeps one path: onClick, then
			// selectTab.
			tabButtons.get(index).performClick();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	@Override
	public void onClick(View view) {
		if (isTabButton(tabButtons, view)) {
			selectTab(view);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int index) {
		// A swipe clicks the matching button so the nav row follows the pager. Index 3 is the
		// comment-reply tab, and only that one is tracked.
		tabButtons.get(index).performClick();

		if (index == 3) {
			StatUtil.trackEvent("mymessage_commentReply", 0, SettingActivity.class.getSimpleName(), null);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (outState != null) {
			// Drops the saved fragment state, so the fragment manager has nothing to restore and
			// the pages come only from initViews.
			outState.remove("android:support:fragments");
		}
	}

	public void resetReadTips(int type, int unread) {
		// Updates only the badge at index 2, the type-1 tab; the type argument is not read.
		unreadViews.get(2).setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
	}

	/**
	 * Holds the title, the fragment class and the arguments of one message tab.
	 */
	public class MessageTab {
		public String title;
		public Class fragmentClass;
		public Bundle arguments;

		public MessageTab(String title, Class fragmentClass, Bundle arguments) {
			this.title = title;
			this.fragmentClass = fragmentClass;
			this.arguments = arguments;
		}
	}

	public static final class UnreadCounter {
		private UnreadHelper helper;
		/**
		 * The helper is made on first use with the Context passed then, and reused for every later
		 * call.
		 */
		private UnreadHelper getHelper(Context context){
			if (helper == null){
				helper = new UnreadHelper(context);
			}
			return helper;
		}

		public int getUnreadCount(Context context) {
			// Counts type 2, the push-message type.
			return getUnreadCountByType(context, 2);
		}

		/**
		 * 根据消息类型检查未读消息
		 * @param context    上线文对象
		 * @param type       消息类型
		 * @return 未读消息的数量
		 */
		public int getUnreadCountByType(Context context, int type) {
			UnreadHelper unreadHelper = getHelper(context);
			// Types 1, 2 and 3 are counted by UnreadHelper; any other type, including 4, returns
			// 0.
			switch (type){
				case 3:
					return unreadHelper.countUnread(type);
				case 1:
					return unreadHelper.countUnread(type);
				case 2:
					return unreadHelper.countUnread(type);
			}
			return 0;

		}
	}
}
