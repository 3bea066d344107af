/*
 * Sets up price alerts for one stock, passed in the Intent as a Serializable Product under
 * STOCK_INFO_KEY; without it the screen closes at once. A view pager holds two inflated pages. The
 * first is an entry form that shows the stock's price and change and has four rows, each with an
 * input and a checkbox. The second is a swipe-menu list of alerts with a toolbar for select-all
 * and bulk delete. onCreate must inflate the pages before looking up views inside them, and only
 * then attach watchers and listeners. Typing in a row sets its checkbox from the text, and for the
 * high and low rows it also labels how far the value lies from the current price.
 */
package com.briterel.dkwg.ui.activity.market;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.shared.core.ui.adapter.PageViewAdapter;
import app.shared.core.ui.adapter.WarnItemAdapter;
import app.shared.core.ui.widget.swipemenu.SwipeMenu;
import app.shared.core.ui.widget.swipemenu.SwipeMenuCreator;
import app.shared.core.ui.widget.swipemenu.SwipeMenuItem;
import com.rendatro.qcy.util.NumberFormatUtils;
import com.rendatro.qcy.util.DensityUtil;
import com.briterel.dkwg.util.NumericUtils;
import com.rendatro.qcy.util.StringUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.briterel.dkwg.R;
import com.rendatro.qcy.entity.Product;
import com.briterel.dkwg.entity.StockWarnItem;
import com.rendatro.qcy.ui.activity.BaseActivity;
import com.rendatro.qcy.ui.widget.MyViewPager;
import com.briterel.dkwg.ui.widget.swipemenulistview.SwipeMenuListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class StockWarnAct extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener,PullToRefreshBase.OnRefreshListener<ListView>,PullToRefreshBase.OnLastItemVisibleListener,ViewPager.OnPageChangeListener{

	public static final String TAG = "stockWarnAct";
	public static final String STOCK_INFO_KEY = "stock_info_key";
	private TextView tabTitle = null;
	private View myWarningView;
	private PullToRefreshListView pullRefreshList;
	private MyViewPager viewPager;
	private SwipeMenuListView warnListView;
	private WarnItemAdapter warnAdapter;
	/**
	 * Backing list for warnAdapter. The delete toolbar, the swipe menu and loadSampleData all
	 * change it in place and then refresh or rebuild the adapter.
	 */
	private ArrayList<StockWarnItem> warnItems;

	// -----------------------------------------------------
	// 编辑工具
	private RelativeLayout editToolbar;

	private CheckBox allSelectCheck;

	private TextView deleteNumber;

	private ImageView deleteButton;

	// -----------------------------------------------------
	// 添加警戒线界面
	private View addWarningView;

	private Product stockProduct;

	private TextView stockName;

	private TextView stockPrice;

	private TextView priceChange;

	private TextView rateChange;

	//每条警戒线都包括三个组件
	/** 提示范围 */
	private TextView highPriceLabel;

	/** 最高价 */
	private EditText highPriceInput;

	/** 最高价 */
	private CheckBox highPriceCheck;

	/** 提示范围 */
	private TextView lowPriceLabel;

	/** 最低价 */
	private EditText lowPriceInput;

	/** 最低价 */
	private CheckBox lowPriceCheck;

	/** 上涨涨跌 */
	private EditText upDownInput;

	/** 上涨涨跌 */
	private CheckBox upDownCheck;

	/** 上涨涨跌幅 */
	private EditText upDownPercentInput;

	/** 上涨涨跌幅 */
	private CheckBox upDownPercentCheck;
	// -----------------------------------------------------

	//所有要提醒选中的内容
	private List<StockWarnItem> selectedItems = new ArrayList<StockWarnItem>();

	/** 全选 */
	private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// setAllCheckBoxes only flips the CheckBox views of rows currently laid out and does
			// not change selectedItems itself. The count shown afterwards therefore comes from
			// whatever itemCheckListener has recorded.
			setAllCheckBoxes(isChecked);
			updateDeleteNumbers();//更新删除的数字
		}

	};

	/** 点击删除按钮的时候调用的监听 */
	private View.OnClickListener deleteClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// removeAll drops every element equal to a selected one. With the six references to
			// one item that loadSampleData adds, selecting any row and deleting empties the whole
			// list.
			warnItems.removeAll( selectedItems );//移除选中的项目
			selectedItems.clear();
			warnAdapter.notifyDataSetChanged();//刷新
			updateDeleteNumbers();//更新下删除的显示
		}
	};

	/** 输入价格时候的检查 */
	public static interface InputValidator {
		boolean isValid(String txt);
	}

	/** 选中 */
	private WarnItemAdapter.OnItemCheckListener itemCheckListener = new WarnItemAdapter.OnItemCheckListener() {


		@Override
		public void onItemChecked(boolean isChecked, int position) {

			// Checking adds the row's item at most once, and unchecking removes it. With six
			// references to one item, ticking two rows records it once, and unticking either one
			// removes it.
			if(isChecked){
				StockWarnItem item = (StockWarnItem) warnListView.getItemAtPosition(position);
				if(!selectedItems.contains(item)){
					selectedItems.add(item);//这里选中
				}
			}else{
				StockWarnItem item = (StockWarnItem) warnListView.getItemAtPosition(position);
				if(selectedItems.contains(item)){
					selectedItems.remove(item);//取消选中
				}
			}
			updateDeleteNumbers();//更新删除的数字

		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_warning);

		Intent intent = getIntent();
		// Leaves at once when the extra is absent or does not yield a Product, and the returns
		// keep the view setup below from running without a product.
		if(null == intent || !intent.hasExtra(STOCK_INFO_KEY)){
			finish();
			return;
		}

		stockProduct = (Product) intent.getSerializableExtra(STOCK_INFO_KEY);
		if(null == stockProduct){
			finish();
			return;
		}

		// Order matters. setupPages inflates the two pages that bindViews and bindEditToolbar
		// search. bindPriceWatchers and bindProductInfo use the views that bindViews found, and
		// setupEditToolbar uses the toolbar views that bindEditToolbar found.
		initWarnItems();
		setupPages();

		bindViews();
		bindPriceWatchers();
		bindProductInfo();

		bindEditToolbar();
		setupEditToolbar();

	}

	@Override
	public void initViews(){
		viewPager = (MyViewPager) findViewById(R.id.viewPager);
		if(null != tabTitle) tabTitle.setSelected(true);
		viewPager.setOnPageChangeListener(this);

	}

	@Override
	public void onClick(View v) {

	}

	private void initWarnItems(){
		this.warnItems = new ArrayList<StockWarnItem>();

	}

	private void setupEditToolbar(){
		editToolbar.setVisibility(View.GONE);
		allSelectCheck.setOnCheckedChangeListener( this.checkedChangeListener );
		deleteButton.setOnClickListener( deleteClickListener );
	}
	/** 初始化预警内容 */
	private void bindEditToolbar() {

		editToolbar = (RelativeLayout) myWarningView.findViewById(R.id.edit_toolbar);//编辑工具栏
		allSelectCheck = (CheckBox) myWarningView.findViewById(R.id.all_select);//全选的内容
		deleteButton = (ImageView) myWarningView.findViewById(R.id.delete);//删除按钮
		deleteNumber = (TextView) myWarningView.findViewById(R.id.delete_number);//删除总数
		allSelectCheck.setChecked( false );

	}

	/** 显示相关的内容 */
	private void setupPages() {

		ArrayList<View> pagers = new ArrayList<View>();
		// 调入内容
		LayoutInflater pagerInflater = LayoutInflater.from(this);
		addWarningView = pagerInflater.inflate(R.layout.add_warning, null);
		myWarningView = pagerInflater.inflate(R.layout.my_warning, null);
		this.warnListView = (SwipeMenuListView)myWarningView.findViewById(R.id.listView);
		if(null != pullRefreshList){
			pullRefreshList.setOnRefreshListener( this);//下拉刷新事件
			pullRefreshList.setOnLastItemVisibleListener(this);//滑动到该地方
		}
		warnListView.setOnItemClickListener(this);

		// Page 0 is the entry form and page 1 is the alert list; onPageSelected relies on that
		// index.
		pagers.add(addWarningView);
		pagers.add(myWarningView);

		// The pages are inflated and the list is found even when viewPager is null; only attaching
		// them to the pager is skipped.
		if(null == this.viewPager){
			return;
		}

		this.viewPager.setTouchEnabled( false);
		PageViewAdapter adapter = new PageViewAdapter(pagers);
		this.viewPager.setAdapter(adapter);

	}

	/** 设置列表适配器和滑动删除菜单 */
	private void setupSwipeMenu() {
		// Runs on every loadSampleData call, so each visit to the list page creates a new adapter
		// and a new menu creator over the same warnItems.
		warnAdapter = new WarnItemAdapter(this, warnItems);

		//绑定多选项
		warnAdapter.setOnItemCheckListener( this.itemCheckListener);
		warnListView.setAdapter(warnAdapter);

		SwipeMenuCreator creator = new SwipeMenuCreator() {
			@Override
			public void create(SwipeMenu menu) {
				SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
				deleteItem.setBackground(new ColorDrawable(Color.rgb(0xC9, 0xC9,
						0xCE)));
				// The delete button is a quarter of the screen width, for example 270 when
				// getScreenWidth returns 1080.
				deleteItem.setWidth(DensityUtil.getScreenWidth(StockWarnAct.this) / 4);
				deleteItem.setTitle("删除");
				deleteItem.setTitleColor(Color.WHITE);
				deleteItem.setTitleSize(18);
				menu.addMenuItem(deleteItem);
			}
		};

		warnListView.setMenuCreator(creator);//注设item的内容创建
		warnListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

			@Override
			public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
				// Index 0 is the only menu item the creator adds, the delete button. It shows a
				// toast with the row's id and removes the row at that position.
				switch (index) {
				case 0:
					showDeleteToast(warnItems.get(position).getId());
					warnItems.remove(position);
					warnAdapter.notifyDataSetChanged();
					break;
				}
				return false;
			}
		});
	}

	private void setAllCheckBoxes( boolean checked){
		// ListView keeps child views only for rows that are laid out, so rows scrolled off screen
		// are not changed here.
		int childCount = this.warnListView.getChildCount();
		if(0 == childCount){
			return;
		}
		for(int index=0; index<childCount; index++){
			View view = this.warnListView.getChildAt(index);
			if(null == view){
				continue;
			}
			// Every row view must contain R.id.checkbox; a row without it would throw on
			// setChecked.
			CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);
			checkBox.setChecked( checked );
		}
	}

	private void showDeleteToast( int id){
		showToast("正在删除" + "第" + id + "条数据");
	}

	private void loadSampleData(){
		// Builds one item and adds that same reference six times after clearing any existing
		// entries, then rebinds the list.
		StockWarnItem item = new StockWarnItem();
		item.setId( 0);
		item.setStock_name("中信重工");
		item.setStock_code("601608");
		item.setHigher_price(6.75);
		item.setLess_price( 6.01 );
		item.setRise_Rate("+8%");
		item.setFall_Rate("-8%");

		warnItems.clear();
		warnItems.add(item);
		warnItems.add(item);
		warnItems.add(item);
		warnItems.add(item);
		warnItems.add(item);
		warnItems.add(item);

		setupSwipeMenu();

	}
	/**
	 * Returns the absolute gap between the two prices as a percentage of currentPrice, with two
	 * decimals. buyPrice 11 against currentPrice 10 gives "10.00%", and 9 against 10 also gives
	 * "10.00%". Equal prices give "0.0%", with one decimal.
	 */
	private String calcChangeRate( double buyPrice, double currentPrice ){

		DecimalFormat format = new DecimalFormat("0.00");
		if( buyPrice < currentPrice){
			return format.format( (currentPrice-buyPrice)/currentPrice * 100 ) + "%";
		}else if(buyPrice > currentPrice) {
			return format.format( (buyPrice-currentPrice)/currentPrice * 100 ) + "%";
		}else{
			return "0.0%";
		}

	}
	/**
	 * Accepts anything Double.parseDouble does, including "1e3" and surrounding spaces. Callers
	 * check for blank text first, since null would throw NullPointerException rather than the
	 * caught exception.
	 */
	private static boolean isNumber(String value){
		try{
			Double.parseDouble(value);
			return true;
		}catch(NumberFormatException e){
			return false;
		}
	}
	/**
	 * 绑定名称、价格 ; 涨跌  跌幅百分比
	 */
	private void bindProductInfo(){
		stockName.setText( stockProduct.getName() );
		stockPrice.setText(
				Html.fromHtml(
						String.format(
								getResources().getString(R.string.my_warning_new_price),
								stockProduct.getPrice()
								)
						)
				);

		// 获取涨跌
		double upDownValue
		= Double.parseDouble( NumericUtils.orDefault(stockProduct.getPrice(), "0") )
		- Double.parseDouble( NumericUtils.orDefault( stockProduct.getClosePrice(), "0"));
		// upDownValue is the price minus the close price, with "0" as the orDefault fallback. For
		// example, 10.50 against 10.00 gives 0.50, shown as "+0.50"; a value of zero or below gets
		// a leading space instead of "+".
		if(upDownValue > 0){
			priceChange.setText(
					Html.fromHtml(
							String.format(
									getResources().getString(R.string.my_warning_up_down),
									"+" + NumberFormatUtils.formatFixed(upDownValue, 2)
									)
							)
					);
		}else {
			priceChange.setText(
					Html.fromHtml(
							String.format(
									getResources().getString(R.string.my_warning_up_down),
									" " + NumberFormatUtils.formatFixed(upDownValue, 2)
									)
							)
					);
		}

		// The ratio only picks the "+" prefix; the figure shown is getChangePct as it is. A close
		// price of "0" makes the ratio infinite for a rise, which gives "+", and NaN when there is
		// no change, which gives no prefix.
		double upDownRateValue
		= upDownValue
		/ Double.parseDouble( NumericUtils.orDefault( stockProduct.getClosePrice(), "0"));

		if( upDownRateValue > 0){
			rateChange.setText(
					Html.fromHtml(
							String.format(
									getResources().getString(R.string.my_warning_up_down_rate),
									"+" + stockProduct.getChangePct()
									)
							)
					);
		}else{
			rateChange.setText(
					Html.fromHtml(
							String.format(
									getResources().getString(R.string.my_warning_up_down_rate),
									"" + stockProduct.getChangePct()
									)
							)
					);
		}

	}

	private void bindPriceWatchers(){
		// Every validator accepts any text, so apart from the early returns in PriceInputWatcher a
		// row's checkbox depends only on whether its input is empty.
		highPriceInput.addTextChangedListener(
				new PriceInputWatcher(highPriceCheck, new InputValidator() {

					@Override
					public boolean isValid(String txt) {
						return true;
					}
				}
						));
		lowPriceInput.addTextChangedListener(
				new PriceInputWatcher(lowPriceCheck, new InputValidator() {

					@Override
					public boolean isValid(String txt) {
						return true;
					}
				}
						));
		upDownInput.addTextChangedListener(
				new PriceInputWatcher(upDownCheck, new InputValidator() {

					@Override
					public boolean isValid(String txt) {
						return true;
					}
				}
						));
		upDownPercentInput.addTextChangedListener(
				new PriceInputWatcher(upDownPercentCheck, new InputValidator() {

					@Override
					public boolean isValid(String txt) {
						return true;
					}
				}
						));
	}
	/**
	 * 根据输入或者选择项变化
	 */
	public class PriceInputWatcher implements TextWatcher {

		private CheckBox checkBox;
		private InputValidator validator;

		/**
		 * checkBox receives the checked state, and its id also picks which row's price label gets
		 * updated.
		 */
		public PriceInputWatcher(CheckBox checkBox,
				InputValidator validator) {
			this.checkBox = checkBox;
			this.validator = validator;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			if(null == checkBox){
				return;
			}
			// 最高价
			if(checkBox.getId() == R.id.stock_price_high_checkbox){
				String value = highPriceInput.getText().toString();
				if(!StringUtils.isBlank(value) && isNumber(value)){
					Double highPrice = Double.parseDouble(value);
					double currentPrice = stockProduct.getPrice();
					if(highPrice < currentPrice){
						highPriceLabel.setText("低于当前价");
						return;
					}else{
						highPriceLabel.setText("较当前价涨" + calcChangeRate( highPrice, currentPrice));
					}
				}
			} else if( checkBox.getId() == R.id.stock_price_low_checkbox){
				String value = lowPriceInput.getText().toString();
				if(!StringUtils.isBlank(value) && isNumber(value)){
					Double lowPrice = Double.parseDouble(value);
					double currentPrice = stockProduct.getPrice();
					// Input 11 against a current price of 10 shows a toast, sets the above-price
					// label and leaves the checkbox as it was; input 9 labels a 10.00% drop.
					if(lowPrice > currentPrice){
						showToast( "股价高于输入值大于股票价格,请重新输入");
						lowPriceLabel.setText("高于当前价");
						return;
					}else{
						lowPriceLabel.setText("较当前价低" + calcChangeRate( lowPrice, currentPrice));
					}
				}
			}

			// Reached on every change for the up/down rows, and for the high and low rows unless a
			// check above returned early. Since each validator returns true, any non-empty text
			// ticks the box, even text that is not a number.
			if( 0 == s.length() ){
				this.checkBox.setChecked( false);
			}else if(null != validator && validator.isValid( s.toString() )){
				this.checkBox.setChecked( true );
			}else {
				this.checkBox.setChecked( false );
			}

		}

		@Override
		public void afterTextChanged(Editable s) {

		}

	}

	private void bindViews() {
		this.stockName = (TextView) addWarningView.findViewById(R.id.stockname);
		this.stockPrice = (TextView) addWarningView.findViewById(R.id.stockprice);
		this.priceChange = (TextView) addWarningView.findViewById(R.id.pricechange);
		this.rateChange = (TextView) addWarningView.findViewById(R.id.ratechange);

		this.highPriceLabel = (TextView) addWarningView.findViewById(R.id.stock_price_high);
		this.highPriceInput = (EditText) addWarningView.findViewById(R.id.stock_price_high_editText);
		this.highPriceCheck = (CheckBox) addWarningView.findViewById(R.id.stock_price_high_checkbox);

		this.lowPriceLabel = (TextView) addWarningView.findViewById(R.id.stock_price_low);
		this.lowPriceInput = (EditText) addWarningView.findViewById(R.id.stock_price_low_editText);
		this.lowPriceCheck = (CheckBox) addWarningView.findViewById(R.id.stock_price_low_checkbox);

		TextView upDownValue = (TextView) addWarningView.findViewById(R.id.stock_price_up_down);
		this.upDownInput = (EditText) addWarningView.findViewById(R.id.stock_price_up_down_editText);
		this.upDownCheck = (CheckBox) addWarningView.findViewById(R.id.stock_price_up_down_checkbox);

		TextView upDownPercent = (TextView) addWarningView.findViewById(R.id.stock_price_up_down_percent);
		this.upDownPercentInput = (EditText) addWarningView.findViewById(R.id.stock_price_up_down_percent_editText);
		this.upDownPercentCheck = (CheckBox) addWarningView.findViewById(R.id.stock_price_up_down_percent_checkbox);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	public void updateDeleteNumbers() {
		if (selectedItems != null) {
			// For example, three selected items show "删除(3)".
			deleteNumber.setText("删除(" + selectedItems.size() + ")");
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {

	}

	@Override
	public void onLastItemVisible() {

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {

		// Index 1 is myWarningView, and each time it is selected the list is refilled with sample
		// data and the adapter is rebuilt.
		if(arg0 == 1){
			loadSampleData();
		}

	}

}
