/*
 * Runs one tab of a simulated stock trading screen, either buying or selling according to the type
 * argument, and shows the account's current holdings beneath the order form. Picking a stock,
 * through the search activity, a holdings row, the arguments or a bundle handed over on a tab
 * switch, goes through loadStock. loadStock fills the form, draws the five-level order book and
 * asks TradingHelper how many shares can be traded. That count drives the quick-fill keyboard
 * keys, the input length limit and whether the action button is enabled. Submitting validates the
 * form, confirms in a dialog, places the order and then clears the form and reloads positions.
 */
package com.briterel.dkwg.ui.fragment.market;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.ui.widget.StockConfirmDialog;
import com.briterel.dkwg.util.ListUtils;
import com.briterel.dkwg.util.PriceUtils;
import com.rendatro.qcy.http.GsonHelper;
import com.rendatro.qcy.util.KeyboardUtils;
import com.rendatro.qcy.util.StringUtils;
import com.rendatro.qcy.util.ToastUtil;
import com.briterel.dkwg.util.FormatUtils;

import com.briterel.dkwg.R;
import com.rendatro.qcy.entity.Product;
import com.briterel.dkwg.entity.SimulateTradeAccountInfo;
import com.briterel.dkwg.entity.StockHoldedModel;
import com.briterel.dkwg.entity.StockNewData;
import com.briterel.dkwg.entity.TimesDetails;
import com.briterel.dkwg.helper.TradingHelper;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.activity.StockProxyActivity;
import com.briterel.dkwg.ui.activity.market.SimulateTradeActivity;
import com.briterel.dkwg.ui.activity.market.SimulateTradeSearchActivity;
import com.rendatro.qcy.ui.fragment.BaseFragment;
import com.briterel.dkwg.ui.widget.DemoTradingList;
import com.rendatro.qcy.util.TimerTask;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fragment that serves as click listener for its own views, as action listener for the trading
 * keyboard and as item and action listener for the holdings list. Its tradeType is fixed once in
 * onViewCreated, and every branch between buy and sell behaviour reads that field.
 */
public class SimulateTradeFragment extends BaseFragment implements View.OnClickListener, TradeKeyboardHelper.OnKeyActionListener, DemoTradingList.OnItemClickListener, DemoTradingList.OnActionClickListener {
    private static final String TAG = SimulateTradeFragment.class.getSimpleName();
    /**
     * 交易类型
     */
    public static final int TYPE_BUY = 0;
    public static final int TYPE_SELL = 1;
    /**
     * 1:全仓 1/2仓 1/3仓 1/4仓
     */
    private static final int PARTS_FULL = 1;
    /**
     * Divisors for the quick-fill keys: fillVolume divides the available count by this value
     * before rounding down to whole lots.
     */
    private static final int PARTS_HALF = 2;
    private static final int PARTS_THIRD = 3;
    private static final int PARTS_QUARTER = 4;
    /**
     * Request code that ties the search activity's result back to onActivityResult.
     */
    private static final int REQUEST_SEARCH_STOCK = 0x100;
    /**
     * Bundle keys for arguments and tab-switch bundles; onBuyClick and onSellClick put the same
     * literal "code" and "name" keys that onUserVisible reads back.
     */
    public static final String KEY_CODE = "code";
    public static final String KEY_NAME = "name";
    public static final String KEY_TYPE = "type";
    /**
     * Created in initKeyboard and bound to stockCountInput, so it exists only after initViews has
     * run.
     */
    public TradeKeyboardHelper keyboardHelper;
    private TextView stockNameView, stockCodeView, stockPriceView, stockUpStopView, stockDownStopView, canActionView, actionButton;
    private EditText stockCountInput;
    private LinearLayout buyListLayout, sellListLayout;
    private int tradeType;
    private View noDataView;
    private ScrollView scrollView;
    /**
     * Last holdings list shown; updateHoldingsList compares new data with it to skip redundant
     * adapter updates.
     */
    private List<StockHoldedModel> holdings;
    private DemoTradingList demoList;
    /**
     * Shares that can be bought or sold for the loaded stock, as last reported by TradingHelper;
     * reset to 0 on each loadStock and used by every quick-fill key.
     */
    private long availableCount = 0;


    /**
     * Checks the form before the confirmation dialog: both fields must be non-empty and the count
     * must be a positive multiple of 100, the lot size. For example 300 passes, while 250 or 0
     * shows the format toast.
     */
    private boolean validateOrder(String code, String count) {
        if (StringUtils.isEmpty(code)) {
            showToast("请填写股票代码");
            return false;
        }
        if (StringUtils.isEmpty(count)) {
            showToast("请填写交易股票的数量");
            return false;
        }
        Long holding = Long.parseLong(count);

        // Count 0 gives 0 % 100 == 0, so the second test is what rejects it.
        if (holding % 100 != 0 || holding <= 0) {
            showToast("您的输入数量格式错误,必须是100的整数倍");
            return false;
        }
        return true;
    }

    /**
     * Binds the custom trading keyboard to the count input so its key actions reach this fragment
     * through OnKeyActionListener; must run after stockCountInput is looked up and after tradeType
     * is set.
     */
    private void initKeyboard(View view) {
        keyboardHelper = new TradeKeyboardHelper(getActivity(), this);
        KeyboardView keyboardView = (KeyboardView) view.findViewById(R.id.keyboard_view);
        // Compares against the literal 0, which is TYPE_BUY; any other type binds the sell
        // keyboard.
        TradeKeyboardHelper.ActionType type = tradeType == 0? TradeKeyboardHelper.ActionType.BUY : TradeKeyboardHelper.ActionType.SELL;
        keyboardHelper.bind(keyboardView, stockCountInput, type);
    }

    /**
     * Loads account totals and holdings from the simulated-stock position endpoint. Missing
     * numeric fields default to 0 and the rate fields to percentage strings, so a partial response
     * still builds a complete SimulateTradeAccountInfo.
     */
    private void fetchPosition() {
        ApiClient.getInstance().getRequest(null, "/api/user/simulatedStock/getPosition.do", new RequestCallback<JSONObject>(this) {
            @Override
            public void onFailure(int code, int errCode, String errMsg, String tag) {
                super.onFailure(code, errCode, errMsg, tag);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                try {
                    double totalAssets = jsonObject.optDouble("totalAssets", 0d);
                    double totalMarketValue = jsonObject.optDouble("totalMarketValue", 0d);
                    double todayIncome = jsonObject.optDouble("totalDayIncome", 0d);
                    double totalIncome = jsonObject.optDouble("totalIncome", 0d);
                    String totalIncomeRate = jsonObject.optString("totalIncomeRate", "0.0%");
                    double availableAmount = jsonObject.optDouble("availableAmount", 0d);
                    String totalPosition = jsonObject.optString("totalPosition", "0.00%");
                    SimulateTradeAccountInfo info = new SimulateTradeAccountInfo();
                    info.setTotal_assets(totalAssets);
                    info.setStock_value(totalMarketValue);
                    info.setDay_income(todayIncome);
                    info.setTotal_income(totalIncome);
                    info.setTotal_income_rate(totalIncomeRate);
                    info.setAvailable_amount(availableAmount);
                    info.setTotalPosition(totalPosition);
                    // getJSONArray throws when "list" is absent, which ends in the catch below, so
                    // the holdings view is then left as it was.
                    JSONArray array = jsonObject.getJSONArray("list");
                    if (array != null) {
                        List<StockHoldedModel> list = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            // Each array element is parsed on its own by Gson, so the list keeps
                            // the server's order.
                            StockHoldedModel stock = GsonHelper.getGson().fromJson(array.getString(i), StockHoldedModel.class);
                            list.add(stock);
                        }
                        // The callback may not run on the main thread, so the list is handed to
                        // postHoldings, which switches threads before touching views.
                        postHoldings(list, info);
                    }

                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Static accessors and forwarders taking the fragment explicitly; the anonymous callbacks in
     * loadStock and showConfirmDialog reach the fragment's fields and methods through them.
     */
    public static EditText getStockCountInput(SimulateTradeFragment simulateTradeFragment) {
        return simulateTradeFragment.stockCountInput;
    }

    public static int getTradeType(SimulateTradeFragment simulateTradeFragment) {
        return simulateTradeFragment.tradeType;
    }

    /**
     * Assigns and returns the new value in one expression.
     */
    public static long setAvailableCount(SimulateTradeFragment simulateTradeFragment, long availableCount) {
        return simulateTradeFragment.availableCount = availableCount;
    }

    public static void applyAvailableCount(SimulateTradeFragment simulateTradeFragment, long availableCount) {
        simulateTradeFragment.updateAvailableText(availableCount);
    }

    public static void applyHoldings(SimulateTradeFragment simulateTradeFragment, List list, SimulateTradeAccountInfo info) {
        simulateTradeFragment.postHoldings(list,info);
    }

    public static void clearFormFor(SimulateTradeFragment simulateTradeFragment) {
        simulateTradeFragment.clearForm();
    }

    public static void showToastFor(SimulateTradeFragment simulateTradeFragment, String message) {
        simulateTradeFragment.showToast(message);
    }

    public static void reloadPositionFor(SimulateTradeFragment simulateTradeFragment) {
        simulateTradeFragment.fetchPosition();
    }

    public static TextView getStockCodeView(SimulateTradeFragment simulateTradeFragment) {
        return simulateTradeFragment.stockCodeView;
    }

    public static void showOrderBookFor(SimulateTradeFragment simulateTradeFragment, StockNewData stockNewData) {
        simulateTradeFragment.showOrderBook(stockNewData);
    }

    public static TextView getStockPriceView(SimulateTradeFragment simulateTradeFragment) {
        return simulateTradeFragment.stockPriceView;
    }

    public static TextView getStockUpStopView(SimulateTradeFragment simulateTradeFragment) {
        return simulateTradeFragment.stockUpStopView;
    }

    public static TextView getStockDownStopView(SimulateTradeFragment simulateTradeFragment) {
        return simulateTradeFragment.stockDownStopView;
    }

    /**
     * Empties every field of the order form and both order-book columns, used before a new stock
     * loads and after a successful order.
     */
    private void clearForm() {
        buyListLayout.removeAllViews();
        sellListLayout.removeAllViews();
        stockCountInput.setText("");
        stockNameView.setText("");
        stockPriceView.setText("");
        canActionView.setText("");
        stockCodeView.setText("");
        // With nothing loaded the action button is gray and disabled until updateAvailableText
        // receives a non-zero count.
        updateActionButton(R.drawable.gray_bg, false);
        stockUpStopView.setText("涨停 : --");
        stockDownStopView.setText("跌停 : --");
    }

    /**
     * Loads one stock into the form. Empty name or code returns without changing anything. The
     * quote request fills price, limits and order book, and its success then asks for the buyable
     * count. The sellable count is requested at once, since it does not need the price. Every
     * response checks the code still shown in stockCodeView, so answers for a stock the user has
     * since replaced are dropped.
     */
    private void loadStock(String name, String code) {
        if (null == name || "".equals(name) || null == code || "".equals(code)) {
            return;
        }
        // Reset before any request so the quick-fill keys cannot use the previous stock's count
        // while the new one loads.
        availableCount = 0;
        if (null != scrollView) {
            scrollView.scrollTo(0, 0);
        }
        if (null == code || code.length() == 0) {
            return;
        }

        // Clears the form before writing the new name and code; the code view set just below is
        // the value that all the response checks compare against.
        clearForm();

        stockNameView.setText(name);
        stockCodeView.setText(code);

        TradingHelper.queryLatestStockData(this, code, new RequestCallback<StockNewData>() {
            @Override
            public void onFailure(int code, int status, String message, String tag) {
                super.onFailure(code, status, message, tag);
                showToastFor(SimulateTradeFragment.this, message);
            }

            @Override
            public void onSuccess(StockNewData result) {
                // Drops the quote if the user has since loaded another stock. The response code
                // may equal the shown code or contain it, so both tests must fail before the
                // result is ignored.
                TextView stockCodeText = getStockCodeView(SimulateTradeFragment.this);
                String targetCode = stockCodeText.getText().toString();
                String sourceCode = result.getCode().trim();
                if (!sourceCode.equals(targetCode) && !sourceCode.contains(targetCode)) {
                    return;
                }
                showOrderBookFor(SimulateTradeFragment.this,result);
                // The last traded price becomes the order price that the confirmation dialog and
                // order request read back from this view.
                SimulateTradeFragment.getStockPriceView(SimulateTradeFragment.this).setText(result.getPrice() + "");

                String highPriceText = PriceUtils.format(Double.valueOf(result.getHighPrice()), "—");
                SimulateTradeFragment.getStockUpStopView(SimulateTradeFragment.this).setText(highPriceText);

                String lowPriceText = PriceUtils.format(Double.valueOf(result.getLowPrice()), "—");
                SimulateTradeFragment.getStockDownStopView(SimulateTradeFragment.this).setText(lowPriceText);

                // The limit-up and limit-down texts shown in the end are the previous close times
                // 1.1 and 0.9 with two decimals; a close of 10.00 gives 11.00 and 9.00. A missing
                // close is formatted as "0", giving 0.00 for both.
                DecimalFormat df = new DecimalFormat("0.00");

                SimulateTradeFragment.getStockDownStopView(SimulateTradeFragment.this).setText(
                        Html.fromHtml(String.format(SimulateTradeFragment.this.getResources().getString(R.string.demo_down),
                                df.format(Double.parseDouble(PriceUtils.format(Double.valueOf(result.getClosePrice()), "0")) * 0.9))));
                SimulateTradeFragment.getStockUpStopView(SimulateTradeFragment.this).setText(
                        Html.fromHtml(String.format(SimulateTradeFragment.this.getResources().getString(R.string.demo_up),
                                df.format(Double.parseDouble(PriceUtils.format(Double.valueOf(result.getClosePrice()), "0")) * 1.1))));

                // Buy quantity depends on the price, so it is only queried after the quote arrives
                // and from its price.
                if (getTradeType(SimulateTradeFragment.this) == TYPE_BUY) {
                    TradingHelper.queryBuyNumWithCallback(SimulateTradeFragment.this, result.getPrice() + "", code, new RequestCallback<Long>() {
                        @Override
                        public void onFailure(int code, int status, String message, String tag) {
                            super.onFailure(code, status, message, tag);
                            showToastFor(SimulateTradeFragment.this, message);
                        }

                        @Override
                        public void onSuccess(Long resultAvailable) {
                            // Same staleness guard: a count for a stock no longer displayed must
                            // not replace availableCount.
                            if (!code.equals(getStockCodeView(SimulateTradeFragment.this).getText().toString())) {
                                return;
                            }
                            availableCount = resultAvailable;
                            SimulateTradeFragment.applyAvailableCount(SimulateTradeFragment.this, availableCount);
                        }
                    });
                }
            }
        });
        // Sell quantity depends only on the holding, so it is requested alongside the quote rather
        // than after it.
        if (tradeType == TYPE_SELL) {
            TradingHelper.querySellNumWithCallback(this, code, new RequestCallback<Long>() {
                @Override
                public void onFailure(int code, int status, String message, String tag) {
                    super.onFailure(code, status, message, tag);
                    showToastFor(SimulateTradeFragment.this, message);
                }

                @Override
                public void onSuccess(Long resultAvailable) {
                    if (!code.equals(getStockCodeView(SimulateTradeFragment.this).getText().toString())) {
                        return;
                    }
                    availableCount = resultAvailable;
                    applyAvailableCount(SimulateTradeFragment.this,availableCount);
                }
            });
        }
    }

    /**
     * Fills the count input with a share of the available count rounded down to a whole lot of
     * 100. For example 1250 available with PARTS_HALF gives 625, written as 600; PARTS_THIRD of
     * 1000 gives 333, written as 300. An unknown part value leaves 0.
     */
    private void fillVolume(long availableCount, int type) {
        long availableNumber = 0;
        switch (type) {
            case PARTS_HALF:
                availableNumber = (availableCount / 2);
                break;
            case PARTS_FULL:
                availableNumber = (availableCount);
                break;
            case PARTS_QUARTER:
                availableNumber = (availableCount / 4);
                break;
            case PARTS_THIRD:
                availableNumber = (availableCount / 3);
                break;

        }
        // Subtracting the remainder rounds down, so the filled count never exceeds the chosen
        // share of the available count.
        availableNumber = (availableNumber - (availableNumber % 100));
        String text = String.valueOf(availableNumber);
        stockCountInput.setText(text);
        // Moves the cursor to the end so further keyboard input appends digits.
        stockCountInput.setSelection(text.length());
    }

    /**
     * Shows the available count, limits the input length and sets the action button's state. Zero
     * disables the button and greys it; otherwise it is red for buying or green for selling, and
     * submitBuy and submitSell check exactly this enabled state.
     */
    private void updateAvailableText(long availableCount) {
        boolean canBuy = true;

        // The input may hold at most as many digits as the available count; 5000 allows four
        // digits, and 0 allows one.
        InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(String.valueOf(availableCount).length())};

        String countText = FormatUtils.formatCount(availableCount);
        String text;
        if (tradeType == TYPE_BUY) {
            text = "可买入" + countText + "股";
        } else {
            text = "可卖出" + countText + "股";
        }

        stockCountInput.setFilters(filters);
        canActionView.setText(text);
        if (availableCount == 0) {
            canBuy = false;
        }
        updateActionButton(
                canBuy ? (tradeType == TYPE_BUY ? R.drawable.red_bg : R.drawable.green_bg)
                        : R.drawable.gray_bg,
                canBuy
        );
    }

    /**
     * Shows the confirmation dialog and places the order only when the user presses OK. The order
     * goes through TradingHelper buy or sell according to tradeType. On success the form is
     * cleared, a toast confirms and positions reload so the holdings list reflects the trade.
     */
    private void showConfirmDialog(String type, String stockName, final String stockCode, String stockPrice, final String stockCount) {
        StockConfirmDialog.StockConfirmDialogBuilder dialog = new StockConfirmDialog.StockConfirmDialogBuilder(getContext());
        // Dialog mode 0 is used for buying and 1 for selling.
        dialog.setMode(tradeType == TYPE_BUY ? 0 : 1);
        dialog.setStockInfo(type, stockName, stockCode, stockPrice, stockCount);
        dialog.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The branch is chosen when OK is pressed, using the fragment's fixed trade type
                // rather than the title text passed in.
                if (getTradeType(SimulateTradeFragment.this) == TYPE_BUY) {
                    TradingHelper.buyWithCallback(SimulateTradeFragment.this, stockCode, stockName, stockPrice, stockCount, new RequestCallback<Object>() {
                        @Override
                        public void onFailure(int code, int status, String message, String tag) {
                            showToastFor(SimulateTradeFragment.this, message);
                        }

                        @Override
                        public void onSuccess(Object result) {
                            // Clearing the form also disables the button, so the same order cannot
                            // be resubmitted until a new stock is loaded.
                            clearFormFor(SimulateTradeFragment.this);
                            showToastFor(SimulateTradeFragment.this, "买入成功！");
                            reloadPositionFor(SimulateTradeFragment.this);
                        }
                    });
                } else if (getTradeType(SimulateTradeFragment.this) == TYPE_SELL) {
                    TradingHelper.sellWithCallback(SimulateTradeFragment.this, stockCode, stockName, stockPrice, stockCount, new RequestCallback<Object>() {
                        @Override
                        public void onFailure(int code, int status, String message, String tag) {
                            showToastFor(SimulateTradeFragment.this, message);
                        }

                        @Override
                        public void onSuccess(Object result) {
                            clearFormFor(SimulateTradeFragment.this);
                            showToastFor(SimulateTradeFragment.this, "卖出成功！");
                            reloadPositionFor(SimulateTradeFragment.this);
                        }
                    });
                }

            }
        });
        // Nothing is sent until the positive button is pressed; cancel only dismisses.
        dialog.create().show();

    }

    /**
     * Rebuilds both order-book columns from one quote. Ask rows are added from level 5 down to 1
     * and bid rows from 1 up to 5, so both best levels sit next to each other in the middle. A
     * level missing from the quote keeps the row layout's default texts.
     */
    private void showOrderBook(StockNewData result) {
        TimesDetails helper = new TimesDetails(getContext());

        List<TimesDetails> askList = helper.toSellList(result);
        List<TimesDetails> bidList = helper.toBuyList(result);
        sellListLayout.removeAllViews();
        buyListLayout.removeAllViews();

        // Levels 5 down to 1, top to bottom.
        for (int i = 5; i > 0; i--) {
            View view = View.inflate(getActivity(), R.layout.item_fifth_order, null);
            TextView itemAsk = (TextView) view.findViewById(R.id.index);
            TextView itemPrice = (TextView) view.findViewById(R.id.price);
            TextView itemCount = (TextView) view.findViewById(R.id.count);
            itemAsk.setText(String.valueOf(i));

            // Looks up the ask level by its number, not by list position, so a shorter list still
            // lands in the right rows.
            TimesDetails info = helper.findInfoByIndex(askList, i);
            if (info != null) {
                itemPrice.setText(info.getPrice());
                itemPrice.setTextColor(info.getColor());
                itemCount.setText(info.getCount());
            }


            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            params.gravity = Gravity.CENTER_VERTICAL;

            sellListLayout.addView(view, params);
        }

        // Levels 1 up to 5, top to bottom.
        for (int i = 1; i < 6; i++) {
            View view = View.inflate(getActivity(), R.layout.item_fifth_order, null);
            TextView itemAsk = (TextView) view.findViewById(R.id.index);
            TextView itemPrice = (TextView) view.findViewById(R.id.price);
            TextView itemCount = (TextView) view.findViewById(R.id.count);
            itemAsk.setText(String.valueOf(i));

            TimesDetails info = helper.findInfoByIndex(bidList, i);
            if (info != null) {
                itemPrice.setText(info.getPrice());
                itemPrice.setTextColor(info.getColor());
                itemCount.setText(info.getCount());
            }

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            params.gravity = Gravity.CENTER_VERTICAL;

            buyListLayout.addView(view, params);
        }

    }

    /**
     * Applies both the enabled state and background in one place so the colour always matches
     * whether the button reacts.
     */
    private void updateActionButton(int bgResource, boolean isEnable) {
        actionButton.setEnabled(isEnable);
        final Drawable drawable = getResources().getDrawable(bgResource);
        actionButton.setBackgroundDrawable(drawable);
    }

    /**
     * Hands holdings to the main thread; when the fragment is detached or its activity is
     * finishing, the update is dropped.
     */
    private void postHoldings(final List<StockHoldedModel> list, SimulateTradeAccountInfo info) {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateHoldingsList(list);
            }
        });

    }

    /**
     * Shows the holdings list or the empty view. A null list is ignored, and a list that ListUtils
     * reports as the same as the current one skips the adapter update, so repeated position
     * reloads do not redraw unchanged data.
     */
    public void updateHoldingsList(List<StockHoldedModel> list) {
        if (list == null || holdings != null && ListUtils.isSame(holdings, list)) {
            return;
        }

        holdings = list;
        //当前持股列表为空显示无数据UI
        if (holdings.size() == 0) {
            noDataView.setVisibility(View.VISIBLE);
            demoList.setVisibility(View.GONE);
        } else {
            noDataView.setVisibility(View.GONE);
            demoList.setVisibility(View.VISIBLE);
            demoList.setAdapter(holdings);
        }
    }

    /**
     * Looks up the views and wires listeners; tradeType must already be set, since button text,
     * hints and the keyboard type depend on it.
     */
    private void initViews(View view) {
        noDataView = view.findViewById(R.id.no_data);
        scrollView = (ScrollView) view.findViewById(R.id.scrollview);
        buyListLayout = (LinearLayout) view.findViewById(R.id.buy);
        sellListLayout = (LinearLayout) view.findViewById(R.id.sell);
        stockCodeView = (TextView) view.findViewById(R.id.stock_code);
        stockNameView = (TextView) view.findViewById(R.id.stock_name);
        stockPriceView = (TextView) view.findViewById(R.id.stock_price);
        stockUpStopView = (TextView) view.findViewById(R.id.stock_up_stock);
        stockDownStopView = (TextView) view.findViewById(R.id.stock_down_stop);
        stockCountInput = (EditText) view.findViewById(R.id.stock_count);  // 用来显示卖出或买入股票的数量
        canActionView = (TextView) view.findViewById(R.id.stock_can_action);
        actionButton = (TextView) view.findViewById(R.id.buy_btn);
        actionButton.setOnClickListener(this);
        stockCodeView.setOnClickListener(this);
        // Any type other than buy or sell leaves the layout's default button text and hints.
        if (tradeType == TYPE_BUY) {
            actionButton.setText("买入");
            stockPriceView.setHint("买入价格");
            stockCountInput.setHint("买入数量");
        } else if (tradeType == TYPE_SELL) {
            actionButton.setText("卖出");
            stockPriceView.setHint("卖出价格");
            stockCountInput.setHint("卖出数量");
        }

        // Must follow the stockCountInput lookup because the keyboard binds to that field.
        initKeyboard(view);

        // Where the system keyboard cannot be suppressed on focus, the touch handler sets input
        // type to none before showing the trading keyboard. Both handlers return false so the
        // EditText still gets the touch and places focus.
        if (!KeyboardUtils.disableSoftInputOnFocus(stockCountInput)){
            // 无法禁用系统软键盘时，触摸时清空输入类型以免弹出系统键盘
            stockCountInput.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Resets the cursor to the end after changing the input type, so keyboard
                    // digits append.
                    getStockCountInput(SimulateTradeFragment.this).setInputType(InputType.TYPE_NULL);
                    keyboardHelper.show();
                    getStockCountInput(SimulateTradeFragment.this).setSelection(getStockCountInput(SimulateTradeFragment.this).length());
                    return false;
                }
            });

        } else {
            stockCountInput.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    keyboardHelper.show();
                    return false;
                }
            });
        }

        // The holdings list reports row taps to onItemClick and buy or sell actions to onBuyClick
        // and onSellClick.
        demoList = (DemoTradingList) view.findViewById(R.id.demo_list);
        demoList.setOnItemClickListener(this);
        demoList.setOnActionClickListener(this);
    }

    private void showToast(String message) {
        ToastUtil.showShortToast(getActivity(), message);
    }

    /**
     * Quick-fill keys on the trading keyboard; each divides the current availableCount through
     * fillVolume, so they fill 0 until a count has arrived.
     */
    @Override
    public void fillThird() {
        fillVolume(availableCount, PARTS_THIRD);
    }

    //持仓列表详情点击“买”回调
    @Override
    public void onBuyClick(int type, String code, String name, String msg) {
        // Buy action on a holding row. Type 1 means the action is allowed, otherwise msg explains
        // why. On the buy tab the stock loads here. On the sell tab the host activity switches to
        // the tab at index 1 of TYPE_VALUES with the code and name in a bundle. The catch also
        // covers the cast when the host is not a SimulateTradeActivity.
        try {
            if (type == 1) {
                if (tradeType == TYPE_BUY) {
                    loadStock(name, code);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("code", code);
                    bundle.putString("name", name);
                    ((SimulateTradeActivity) getActivity()).performTab(SimulateTradeActivity.TYPE_VALUES[1], bundle);
                }
            } else {
                showToast(msg);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    public void fillAll() {
        fillVolume(availableCount, PARTS_FULL);
    }

    /**
     * Opens the stock's detail screen; the Product built here is only a carrier, and only the code
     * is put in the intent.
     */
    @Override//个股点击事件
    public void onMarketClick(String code, String name) {
        Product product = new Product();
        product.setCode(code);
        product.setName(name);
        product.setType(0);

        Intent intent = new Intent(getActivity(), StockProxyActivity.class);
        intent.putExtra(StockProxyActivity.CODE, product.getCode());
        startActivity(intent);
    }

    @Override
    public void fillQuarter() {
        fillVolume(availableCount, PARTS_QUARTER);
    }

    //持仓列表详情点击“卖”回调
    @Override
    public void onSellClick(int type, String code, String name, String msg) {
        // 当前的单子是卖出的，若点击“卖”，则跳到当前界面进行股票信息刷新
        try {
            // Mirror of onBuyClick: on the sell tab the stock loads here, otherwise the host
            // switches to the tab at index 2 of TYPE_VALUES with the same bundle keys.
            if (type == 1) {
                if (tradeType == TYPE_SELL) {
                    loadStock(name, code);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("code", code);
                    bundle.putString("name", name);
                    ((SimulateTradeActivity) getActivity()).performTab(SimulateTradeActivity.TYPE_VALUES[2], bundle);
                }
            } else {
                showToast(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from the action button and from the keyboard. The enabled check keeps orders out
     * while no count is available, and the keyboard is hidden before the dialog so it does not
     * stay over it.
     */
    @Override
    public void submitBuy() {
        if(actionButton.isEnabled()){
            String stockCode = stockCodeView.getText().toString();
            String stockCount = stockCountInput.getText().toString();
            String stockName = stockNameView.getText().toString();
            String stockPrice = stockPriceView.getText().toString();

            if (validateOrder(stockCode, stockCount)) {
                if (keyboardHelper.isShowing()) {
                    keyboardHelper.hide();
                }
                showConfirmDialog("买入信息确认", stockName, stockCode, stockPrice, stockCount);
            }
        }else{
            showToast("不能交易");
        }
    }

    /**
     * Same flow as submitBuy with the sell title; the dialog chooses the request by tradeType.
     */
    @Override
    public void submitSell() {

        if(actionButton.isEnabled()){
            String stockCode = stockCodeView.getText().toString();
            String stockCount = stockCountInput.getText().toString();
            String stockName = stockNameView.getText().toString();
            String stockPrice = stockPriceView.getText().toString();

            if (validateOrder(stockCode, stockCount)) {
                if (keyboardHelper.isShowing()) {
                    keyboardHelper.hide();
                }
                showConfirmDialog("卖出信息确认", stockName, stockCode, stockPrice, stockCount);
            }
        }else{
            showToast("不能交易");
        }

    }

    /**
     * 该方法在持仓项被点击时回调
     */
    @Override
    public void onItemClick(@NonNull DemoTradingList adapter, int position, @NonNull View w) {
        adapter.toggleActionView(w);

    }

    /**
     * Result of the search activity started from the stock code view. Only a successful result
     * with data loads the chosen stock, and loadStock itself ignores an empty name or code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SEARCH_STOCK && resultCode == Activity.RESULT_OK && data != null) {
            loadStock(data.getStringExtra("name"), data.getStringExtra("code"));
        }
    }

    /**
     * Tapping the code opens stock search; the action button submits according to the tab's trade
     * type.
     */
    @Override
    public void onClick(View v) {
        if (v == stockCodeView) {
            startActivityForResult(new Intent(getActivity(), SimulateTradeSearchActivity.class), REQUEST_SEARCH_STOCK);
        } else if (actionButton == v) {
            if (tradeType == TYPE_BUY) {
                submitBuy();
            } else if (tradeType == TYPE_SELL) {
                submitSell();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_simulate_trade, container, false);
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
    }

    /**
     * On each return to visibility, a bundle left by a tab switch loads its stock once and is then
     * cleared, so later visibility does not reload it. Positions are fetched every time.
     */
    @Override
    public void onUserVisible() {
        super.onUserVisible();

        if (getSpecificBundle() != null){
            String code = getSpecificBundle().getString(KEY_CODE);
            loadStock(getSpecificBundle().getString(KEY_NAME), code);
            setSpecificBundle(null);
        }

        fetchPosition();
    }

    /**
     * Reads the trade type before initViews, because view setup and the keyboard depend on it.
     * getArguments must be non-null here, and a code or name given in them loads that stock at
     * once.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tradeType = this.getArguments().getInt(KEY_TYPE, TYPE_BUY);

        initViews(view);
        String code = this.getArguments().getString(KEY_CODE);
        loadStock(getArguments().getString(KEY_NAME), code);
        // Passes fetchPosition to TimerTask together with this fragment and the value 5, besides
        // the reload in onUserVisible.
        TimerTask.create(this,()->{fetchPosition();},5);
    }

    /**
     * Half-position quick-fill key, again computed from the current availableCount.
     */
    @Override
    public void fillHalf() {
        fillVolume(availableCount, PARTS_HALF);
    }
}
