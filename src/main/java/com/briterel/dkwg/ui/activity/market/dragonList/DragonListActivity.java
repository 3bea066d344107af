/*
 * Shows the 龙虎榜 list for a chosen day. It wires a data-bound layout, a DragonListPresenter fed by
 * a DragonSource, a week calendar strip, a pull-to-refresh list and a date-picker dialog. The
 * presenter listens for calendar taps, pull-to-refresh and item clicks, and answers through the
 * DragonListView callbacks setAdapterDate, onPullRefreshComplete and toDragonStock. A date picked
 * in the dialog goes to the presenter and also moves the week calendar to that day.
 */
package com.briterel.dkwg.ui.activity.market.dragonList;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;

import androidx.annotation.Nullable;

import app.binding.ActDragonListBinding;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.briterel.dkwg.R;
import com.rendatro.qcy.ui.activity.BaseActivity;

import java.util.Calendar;

import noman.weekcalendar.fragment.WeekFragment;

import org.joda.time.DateTime;

public class DragonListActivity extends BaseActivity implements DragonListView {
	
	private ActDragonListBinding binding;
	
	private DragonListPresenter presenter;

	private DragonListAdapter adapter;

	private ListView listView;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActDragonListBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		initTopBarForBoth("龙虎榜", new int[]{R.drawable.date_picker_icon}, (this::onDateIconClick));
		DragonSource source = new DragonSource(this);
		// The presenter must exist before initList, which registers it as the refresh and
		// item-click listener.
		presenter = new DragonListPresenter(this,source);
		binding.setPresenter(presenter);
		// init runs before initList creates the adapter, so a date reported during init finds the
		// adapter still null.
		presenter.init ();
		binding.calendarLayout.weekCalendar.setOnDateClickListener(presenter);
		initList();
	}

	/**日期选择*/
	private void onDateIconClick(View v,int which) {
		showDatePicker ();
	}

	/**RefreshListView初始化*/
	private void initList(){
		binding.refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		binding.refreshListView.setOnRefreshListener(presenter);
		listView = binding.refreshListView.getRefreshableView ();
		listView.setHeaderDividersEnabled(false); // 禁止headerview和第一条ITEM之间的分割线
		listView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS); // 子View不获取焦点
		listView.setSelector(new BitmapDrawable()); // 去掉触摸item时的背景色
		listView.setDividerHeight (0);
		listView.setVerticalScrollBarEnabled (false);
		//点击item事件
		listView.setOnItemClickListener (presenter);
		//初始化ListView的适配器
		adapter = new DragonListAdapter(this);
		listView.setAdapter (adapter);
	}

	@Override
	public void setAdapterDate(String date) {
		// The guard drops any date that arrives before initList has set the adapter.
		if (adapter != null) {
			adapter.setDate(date);
		}
	}

	@Override
	public void onPullRefreshComplete () {
		// Ends the pull-to-refresh animation after a 500 ms delay.
		binding.refreshListView.onRefreshComplete(500L);
	}

	/**日期筛选框*/
	private void showDatePicker() {
		// The dialog opens on today's date.
		Calendar calendar = Calendar.getInstance();
		DatePickerDialog dateDlg = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
				// DatePicker months count from 0 while the presenter and Joda-Time count from 1;
				// March arrives as 2 and is passed on as 3.
				month = month + 1;
				presenter.selectDate(year,month,dayOfMonth);
				DateTime dateTime = new DateTime(year, month, dayOfMonth, 0, 0);
				binding.calendarLayout.weekCalendar.setSelectedDate(dateTime);
			}
		}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		dateDlg.show();
	}

	/**跳转到个股龙虎榜交易详情*/
	@Override
	public void toDragonStock(String date, String code, String name) {
		// The extra keys match DragonStockActivity.DATE, CODE and NAME.
		Intent intent = new Intent(this, DragonStockActivity.class);
		intent.putExtra("date", date);
		intent.putExtra("code", code);
		intent.putExtra("name", name);
		startActivity(intent);
	}

	@Override
	public void onDestroy() {
		// Clears the static calendar selection before the activity is torn down.
		WeekFragment.selectedDateTime = null;
		super.onDestroy();
	}
}
