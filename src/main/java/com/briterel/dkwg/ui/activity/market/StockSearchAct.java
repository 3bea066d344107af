/*
 * Lets the user find a stock by typing in a search box and then open it. Matches from
 * FMStockProvider fill a list. Choosing one stores its code in the "search_history" preferences,
 * opens StockProxyActivity with that code and closes this screen. The stored codes are looked up
 * once in onCreate into historyList, which is shown with the clear-history row whenever the box is
 * blank and hasHistory is set. Text changes and onResume go through showMessages, and the
 * clear-history dialog swaps in an empty adapter. A KeyboardUtils helper supplies the keyboard,
 * and touching the list, pressing Back or finishing the activity hides it.
 */
package com.briterel.dkwg.ui.activity.market;

import android.app.Dialog;
import com.rendatro.qcy.ui.activity.StockProxyActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.rendatro.qcy.ui.widget.ActionDialog;
import com.rendatro.qcy.util.KeyboardUtils;
import com.rendatro.qcy.util.StringUtils;

import com.briterel.dkwg.R;
import com.rendatro.qcy.entity.Product;
import com.rendatro.qcy.entity.stock.Fmstock;
import com.briterel.dkwg.helper.FMStockProvider;
import com.rendatro.qcy.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StockSearchAct extends BaseActivity {

	public static final String						TAG	        = "StockSearchAct";
	/**
	 * Lets the anonymous listeners below pass the activity as a context without writing
	 * StockSearchAct.this.
	 */
	private StockSearchAct							activity	= this;
	/**
	 * Filled only by loadHistory during onCreate. The clear-history action does not empty it; it
	 * sets hasHistory to false, which keeps showMessages from showing it.
	 */
	private List<Fmstock>							historyList	= new ArrayList<Fmstock>();
	private EditText								searchEdit;
	public ListView									mListview;
	private View									clearHistoryView, listContainer;
	/**
	 * 标识是否有历史搜索记录
	 */
	private boolean									hasHistory;

	private KeyboardUtils						keyboardHelper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_stock_search);
		initTopBarForLeft("股票查询");
		// Called before loadHistory, which looks up each stored code through
		// FMStockProvider.searchStocks.
		FMStockProvider.initStocks(getApplicationContext());
		// 加载搜索记录
		loadHistory();

	}

	@Override
	public void initViews() {
		mListview = (ListView)findViewById(R.id.listview);
		searchEdit = (EditText)findViewById(R.id.edit_search);
		clearHistoryView = findViewById(R.id.clearhistory);
		listContainer = findViewById(R.id.rela_layout);
		keyboardHelper = new KeyboardUtils(this, searchEdit);
		if (searchEdit.isFocusable()) {
			keyboardHelper.showKeyboard();
		}
		// Any touch on the result list hides the helper keyboard. Returning false leaves the touch
		// to the list, so scrolling and item clicks still work.
		mListview.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				keyboardHelper.hideKeyboard();
				
				return false;
			}
		});
		// When focus can't be kept from opening the system soft keyboard, TYPE_NULL keeps it from
		// opening over the helper's keyboard. Returning false still lets the EditText take focus.
		if(!KeyboardUtils.disableSoftInputOnFocus(searchEdit)){
			searchEdit.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// 先关闭系统的软键盘
					searchEdit.setInputType(InputType.TYPE_NULL);
					keyboardHelper.showKeyboard();
					searchEdit.setSelection(searchEdit.length());
					return false;
				}
			});
		} else {
			searchEdit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					searchEdit.setRawInputType(InputType.TYPE_CLASS_TEXT);
					searchEdit.setTextIsSelectable(true);
					keyboardHelper.showKeyboard();
				}
			});
		}
		clearHistoryView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new ActionDialog.Builder(StockSearchAct.this)
				.setMessage("确定清除历史搜索？")
				.setActionListener(new ActionDialog.OnYesNoListener() {

					@Override
					public void onYes(Dialog dialog) {
						dialog.dismiss();
						// Mode 0 is Context.MODE_PRIVATE. Clearing the whole file drops the "code"
						// entry that saveSearchHistory writes and loadHistory reads.
						SharedPreferences localSharedPreferences = getSharedPreferences("search_history", 0);
						SharedPreferences.Editor localEditor = localSharedPreferences.edit();
						localEditor.clear();
						localEditor.commit();
						hasHistory = false;
						// Hides the container that holds the clear-history row and swaps in an
						// empty adapter, so the history rows vanish at once.
						listContainer.setVisibility(View.GONE);
						mListview.setAdapter(new SearchResultAdapter(activity, 0, new ArrayList<Fmstock>()));
					}

					@Override
					public void onNo(Dialog dialog) {
						dialog.dismiss();
					}
				})
				.create()
				.show();
				
			}
		});
		setListeners();
	}

	private void setListeners() {
		// 搜索输入框 监听输入改变的情况 以便刷新下拉列表的信息
		searchEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Each keystroke posts its own runnable. 200 ms later it reads whatever the box
				// holds at that moment, so the list follows the latest text rather than the text
				// from when the change fired.
				searchEdit.postDelayed(new Runnable() {

					@Override
					public void run() {
						refreshIfCurrent(String.valueOf(searchEdit.getText().toString().trim()));

					}
				}, 200);

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		// 下拉列表的相应
		mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				final Fmstock selectedItem = (Fmstock) parent.getAdapter().getItem(position);
				// The adapter may return null for a row, and such a click is ignored.
				if(null == selectedItem){
					return;
				}
				Product product = new Product();
				product.setName(selectedItem.getName());
				product.setCode(selectedItem.getCode());
				// Saved before leaving, so this code comes first in the history the next time this
				// screen loads it.
				saveSearchHistory(selectedItem.getCode());//存入历史记录
				product.setType(safeParseInt(selectedItem.getType()));
				Intent intent = new Intent(activity, StockProxyActivity.class);
				// Only the code goes into the Intent; the name and type set on product stay local
				// to this method.
				intent.putExtra(StockProxyActivity.CODE, product.getCode());
				startActivity(intent);
				StockSearchAct.this.finish();
			}
		});
	}

	/**
	 * Returns -1 for any input that Integer.parseInt rejects, null included. For example, "12"
	 * gives 12, while "A" or "" gives -1.
	 */
	private int safeParseInt(String value) {
		int response = -1;
		try {
			response = Integer.parseInt(value);
		} catch (Exception e) {
		}
		return response;
	}

	/**
	 * 存入搜索记录
	 */
	private void saveSearchHistory(String code) {
		// Stores codes newest first as one comma-joined string under "code". Worked case: the
		// stored value "600000,000001," plus code "000001" builds "000001,600000,000001,".
		// String.split drops the trailing empty piece, and the LinkedHashMap keeps each key at its
		// first position, so the result is "000001,600000,". The list has no length limit.
		int i = 0;
		// 存入历史记录
		SharedPreferences localSharedPreferences = getSharedPreferences("search_history", 0);
		String txt = localSharedPreferences.getString("code", "");
		StringBuilder searchBuilder = new StringBuilder();
		if (!"".equals(txt)) {
			String newLine = code + "," + txt;
			searchBuilder.append(newLine);
		} else {
			searchBuilder.append(code);
		}
		// 去重复处理
		String[] result = searchBuilder.toString().trim().split(",");
		Map<String, String> sourceMap = new LinkedHashMap<String, String>();
		for (i = 0; i < result.length; i++) {
			sourceMap.put(result[i], result[i]);
		}
		SharedPreferences.Editor localEditor = localSharedPreferences.edit();
		StringBuilder stringBuilder = new StringBuilder();
		for (String key : sourceMap.keySet()) {
			stringBuilder.append(key + ",");
		}
		// The stored string always ends with a comma; loadHistory splits on ",", and String.split
		// drops that trailing empty piece.
		localEditor.putString("code", stringBuilder.toString());// 存入新的字符串
		localEditor.commit();
	}

	/**
	 * 加载历史记录
	 */
	private void loadHistory() {
		// Search results for every stored code are appended in stored order. Codes that match
		// nothing are skipped, and hasHistory is set when any code matched.
		SharedPreferences localSharedPreferences = getSharedPreferences("search_history", 0);
		String txt = localSharedPreferences.getString("code", "");
		if (!"".equals(txt)) {
			String[] result = txt.trim().split(",");
			for (int i = 0; i < result.length; i++) {
				List<Fmstock> aStockList = FMStockProvider.searchStocks( result[i]);
				if (historyList.addAll(aStockList)) {
					hasHistory = true;
				}
			}
		}
	}

	/**
	 * 当 编辑框 空时，列表清空
	 */
	private synchronized void showEmptyListIfBlank(){
		// Leaves the list untouched when the box holds any non-blank text.
		if(StringUtils.isBlank(searchEdit.getText().toString().trim())){
			mListview.setAdapter(new SearchResultAdapter(activity,0,new ArrayList<Fmstock>()));
		}
	}
	/**
	 * 在编辑是搜索框有所变化的时候请求界面显示信息
	 * @param input
	 */
	private void refreshIfCurrent(String input) {
		// Shows results only when input still equals the box's trimmed text. Both callers in this
		// class read that text just before calling.
		if (searchEdit.getText().toString().trim().equals(input)) {
			showMessages(input);
		}
	}

	/**
	 * 根据输入框中的值来模糊查询显示相符的数区
	 */
	public synchronized void showMessages(String message) {
		// Three cases. Blank text without history hides the clear-history container and empties
		// the list. Blank text with history shows the container and historyList. Any other text
		// hides the container and lists FMStockProvider.searchStocks(message), or nothing when
		// that returns null.
		if (StringUtils.isBlank(message) && !hasHistory) {
			listContainer.setVisibility(View.GONE);
			SearchResultAdapter adapter = new SearchResultAdapter(activity, 0, new ArrayList<Fmstock>());
			mListview.setAdapter(adapter);
			return;
		}
		
		if (StringUtils.isBlank(message) && hasHistory) {
			listContainer.setVisibility(View.VISIBLE);
			SearchResultAdapter historyAdapter = new SearchResultAdapter(activity, 0, historyList);
			mListview.setAdapter(historyAdapter);
			return;
		} else if (!StringUtils.isBlank(message)) {
			listContainer.setVisibility(View.GONE);
		}
		List<Fmstock> results = FMStockProvider.searchStocks(message);
		if (null != results) {// 搜索到结果
			SearchResultAdapter adapter = new SearchResultAdapter(activity, 0, results);
			mListview.setAdapter(adapter);
		} else {// 未搜索到
			SearchResultAdapter adapter = new SearchResultAdapter(activity, 0, new ArrayList<Fmstock>());
			mListview.setAdapter(adapter);
		}
	}

	public ListView getListView() {
		return mListview;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-runs the list for the current text, so a blank box shows history again on returning
		// to this screen.
		refreshIfCurrent(searchEdit.getText().toString().trim());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first Back closes the helper keyboard and is consumed; only a Back while it is
		// hidden reaches the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && keyboardHelper.isKeyboardShowing()) {
			keyboardHelper.hideKeyboard();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void finish() {
		// keyboardHelper is assigned in initViews, so it can still be null if finish runs before
		// that.
		if (keyboardHelper != null) {
			keyboardHelper.hideKeyboard();
		}
		super.finish();
	}
	
}
