/*
 * Shows one ranked list of stocks or industries, chosen by the type in the launching intent:
 * gainers, losers, swing, turnover, volume ratio, multi-day ranks, the stocks of one industry or
 * concept, or all industries. onCreate reads the intent and sets header labels and a starting sort
 * mode. The refresh then leads to loadData, which sends the request for that type, and
 * MyRequestCallback parses the reply into Product or TradeUpDown rows that replace mData.
 * showViews moves unavailable stocks to the bottom, sorts by price locally or keeps the server's
 * change order, and has RankAdapter, which holds the same mData list, redraw. Header taps change
 * sortMode and either re-sort in place or fetch again, while row taps open a stock's detail or
 * drill into one industry.
 */
package com.briterel.dkwg.ui.activity.market;

import android.content.Context;
import com.rendatro.qcy.ui.activity.StockProxyActivity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.rendatro.qcy.http.ApiClient;
import com.briterel.dkwg.util.NumericUtils;
import com.rendatro.qcy.http.GsonHelper;
import com.rendatro.qcy.util.ViewFinder;
import com.briterel.router.Route;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.briterel.dkwg.R;
import com.rendatro.qcy.QcyApp;
import com.rendatro.qcy.entity.Product;
import com.briterel.dkwg.entity.TradeUpDown;
import com.rendatro.qcy.entity.stock.Fmstock;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.activity.BaseActivity;
import com.rendatro.qcy.ui.activity.SearchActivity;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * Acts as its own listener for header clicks, pull-to-refresh, reaching the last row and row taps,
 * so all four callbacks share the fields below. It is registered with the router under scheme
 * qcyzt and host stockRank.
 */
@Route(scheme = "qcyzt", host = "stockRank")
public class StockRankActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnLastItemVisibleListener, AdapterView.OnItemClickListener {
    public static final String TAG = "StockRankActivity";
    /**
     * RANK_TYPE, RANK_CODE and RANK_TITLE are intent extra keys: onCreate reads them, and
     * onItemClick writes them when drilling from the all-industry list into one industry.
     */
    public static final String RANK_TYPE = "type";
    public static final String RANK_CODE = "code";
    public static final String RANK_TITLE = "title";
    /**
     * The constants from here on are rank type values held in mRankType. For the stock endpoints,
     * loadData sends the value itself as typeCode, so it must match what the server expects.
     * RANK_DRAGON is the exception: it is the key of a boolean extra, not a type.
     */
    public static final String RANK_UP = "up";
    public static final String RANK_DOWN = "down";
    public static final String RANK_FIFITY_SWING = "swingRank";
    public static final String RANK_SWING = "swingup";
    public static final String RANK_TURN_OVER_RATE = "turnoverRate";// 换手率
    public static final String RANK_TRADE = "trade";
    public static final String RANK_ALLTRADE = "alltrade";
    public static final String RANK_CONCEPT = "concept";
    public static final String RANK_FIVE_SPEED = "fiveSpeed";
    public static final String RANK_QUALITY_RELATIVE = "qualityRelative";// 量比
    public static final String RANK_SEVEN_UP = "upRank";//7日按涨幅
    public static final String RANK_SEVEN_DOWN = "downRank";//7日按跌幅
    public static final String RANK_THREDD_DAY_UP = "threedayupRank";//3日按涨幅
    public static final String RANK_THREDD_DAY_DOWN = "threedaydownRank";//3日按跌幅
    public static final String RANK_DRAGON = "dragon";//龙虎榜
    public static final String RANK_TWETY_TURN_OVE_RATE = "turnoverrateRank";//20日按换手率
    public static final String RANK_NO_LIMIT = "mktRank";//不限制
    private static final int PAGE_SIZE = 20;
    /**
     * Set from the intent in onCreate, and swapped between up and down at runtime when the change
     * header is tapped. It selects the endpoint, the parser, the header labels and the branch used
     * to render rows.
     */
    public String mRankType = "";
    public String mRankCode = "";
    public String mRankTitle = "";
    /**
     * The same list object backs RankAdapter, so every update changes it in place with clear and
     * addAll and then calls notifyDataSetChanged; assigning a new list would cut the adapter off
     * from it. It holds Product rows for stock ranks and TradeUpDown rows for the all-industry
     * rank.
     */
    public List<Object> mData = new ArrayList<Object>();
    public PullToRefreshListView mRefreshListView;
    public ListView mListView;
    private TextView priceView;
    private TextView changeRateView;
    private View footerView;
    private RankAdapter adapter;
    /**
     * Reset to 1 on pull-to-refresh and incremented when the last row becomes visible.
     */
    private int pageIndex = 1;
    /**
     * Current ordering. applyRankMode sets its starting value per type, onSortClick toggles it,
     * and showViews and parseRankList read it to order rows and choose icons.
     */
    private SortMode sortMode = SortMode.PERCENT_UP;
    /**
     * Code-to-name lookup filled in onCreate from the app-wide stock list.
     */
    private Map<String, String> stockNames;
    /**
     * Read from the boolean extra keyed by RANK_DRAGON; its only effect is to relabel the price
     * header in applyRankMode.
     */
    private boolean showClosePrice = false;//是否显示龙虎榜收盘价

    /**
     * Fallback title used when the intent carries none. Only the up, down and swing types have
     * one; every other type gets an empty title.
     */
    private String titleForRankType(String type) {
        if (RANK_UP.equals(type)) {
            return "涨幅榜";
        }
        if (RANK_DOWN.equals(type)) {
            return "跌幅榜";
        }
        if (RANK_SWING.equals(type)) {
            return "振幅榜";
        }
        return "";
    }

    /**
     * Returns 0 for null or non-numeric text, because Double.parseDouble throws
     * NumberFormatException or NullPointerException and both are caught; for example "abc" gives
     * 0.0.
     */
    private double parseDoubleOrZero(String s) {
        try {
            return Double.parseDouble(s);
        } catch (Exception e) {
            return 0d;
        }
    }

    // =============== Row parsing ===============

    private List<Object> parseRankList(JSONArray json, String pRankType) {

        // Converts a JSON array of object strings into rows with Gson. The all-industry rank
        // yields TradeUpDown rows, one industry or concept yields Product rows, and any other type
        // yields null, which onSuccess treats as no data.
        List<Object> list;
        TradeUpDown model;
        if (pRankType.equals(RANK_ALLTRADE)) {
            list = new ArrayList<>();

            try {
                // PERCENT_UP keeps the server order and PERCENT_DOWN reverses it, so industries A,
                // B, C become C, B, A. With a price sort mode neither loop runs and the list stays
                // empty.
                if (sortMode == SortMode.PERCENT_UP) {
                    for (int i = 0; i < json.length(); i++) {
                        String jstring = json.getString(i);
                        model = GsonHelper.getGson().fromJson(jstring, TradeUpDown.class);
                        list.add(model);
                    }
                } else if (sortMode == SortMode.PERCENT_DOWN) {
                    for (int i = json.length() - 1; i > -1; i--) {
                        String jstring = json.getString(i);
                        model = GsonHelper.getGson().fromJson(jstring, TradeUpDown.class);
                        list.add(model);
                    }
                }

            } catch (Exception e) {

            }

            // A parse error stops the loop without rethrowing, so the rows read before it are
            // still returned.
            return list;
        }

        if (pRankType.equals(RANK_TRADE) || pRankType.equals(RANK_CONCEPT)) {
            list = new ArrayList<>();
            try {
                for (int i = 0; i < json.length(); i++) {
                    String jstring = json.getString(i);
                    Product product = GsonHelper.getGson().fromJson(jstring, Product.class);
                    list.add(product);
                }
            } catch (Exception e) {
                // Unlike the branch above, one bad element discards the whole reply by returning
                // null, so onSuccess keeps showing the previous rows.
                e.printStackTrace();
                return null;
            }

            return list;
        }

        return null;
    }

    // =============== Sorting & filtering ===============

    private void onSortClick(View sender) {
        // Handles taps on the price and change headers, which only get their click listener in
        // showViews. For one industry or concept, price taps re-sort the loaded rows locally,
        // while change taps refetch because the server applies the up or down typeCode.
        if (RANK_TRADE.equals(mRankType) || RANK_CONCEPT.equals(mRankType)) {
            if (sender == priceView) {
                sortMode = sortMode == SortMode.PRICE_UP ? SortMode.PRICE_DOWN : SortMode.PRICE_UP;
                showViews();
            } else if (sender == changeRateView) {
                // 点击行业股时,切换涨跌幅
                sortMode = sortMode == SortMode.PERCENT_UP ? SortMode.PERCENT_DOWN : SortMode.PERCENT_UP;
                // 改变了涨跌,重新拉取
                loadData(true);
            }
        } else if (RANK_ALLTRADE.equals(mRankType)) {
            // The all-industry list is reversed in place instead of refetched, since its request
            // carries no direction parameter. For this type only the price header gets a listener
            // in showViews.
            sortMode = sortMode == SortMode.PERCENT_UP ? SortMode.PERCENT_DOWN : SortMode.PERCENT_UP;
            List<Object> list = new ArrayList<>();

            for (int i = mData.size() - 1; i > -1; i--) {
                list.add(mData.get(i));

            }

            // The reversed rows are copied back into mData rather than replacing the list, because
            // the adapter holds this list.
            mData.clear();
            mData.addAll(list);

            showViews();

        } else if (RANK_DOWN.equals(mRankType) || RANK_UP.equals(mRankType)) {
            if (sender == priceView) {
                sortMode = sortMode == SortMode.PRICE_UP ? SortMode.PRICE_DOWN : SortMode.PRICE_UP;
                showViews();
            } else if (sender == changeRateView) {
                // 点击涨幅榜时,切换涨幅/跌幅
                mRankType = "up".equals(mRankType) ? "down" : "up";
                // mRankType swaps between up and down first and sortMode follows it. loadData then
                // sends the new type as typeCode, and showViews retitles the bar to gainers or
                // losers.
                sortMode = "up".equals(mRankType) ? SortMode.PERCENT_UP : SortMode.PERCENT_DOWN;
                // 改变了涨跌,重新拉取
                loadData(false);
            }
        } else if (RANK_SWING.equals(mRankType) || RANK_TURN_OVER_RATE.equals(mRankType) || RANK_FIVE_SPEED.equals(mRankType) || RANK_QUALITY_RELATIVE.equals(mRankType)) {
            // These types send the same typeCode whichever direction is chosen, so the refetched
            // rows arrive in the server's order and showViews reverses them for PERCENT_DOWN.
            if (sender == priceView) {
                sortMode = sortMode == SortMode.PRICE_UP ? SortMode.PRICE_DOWN : SortMode.PRICE_UP;
                showViews();
            } else if (sender == changeRateView) {
                sortMode = sortMode == SortMode.PERCENT_UP ? SortMode.PERCENT_DOWN : SortMode.PERCENT_UP;
                // 改变了涨跌,重新拉取
                loadData(false);
            }
        }

    }

    // =============== Sort icons ===============

    private void setSortIcon(TextView view, SortMode mode) {
        // Shows the descending icon for either DOWN mode and the ascending icon for either UP
        // mode, and clears the icon for null. Bounds are set first because setCompoundDrawables
        // draws nothing for a drawable without bounds.
        if (mode == SortMode.PERCENT_DOWN || mode == SortMode.PRICE_DOWN) {
            Drawable img = getResources().getDrawable(R.drawable.desc_icon);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            view.setCompoundDrawables(null, null, img, null);
        } else if (mode == SortMode.PERCENT_UP || mode == SortMode.PRICE_UP) {
            Drawable img = getResources().getDrawable(R.drawable.asc_icon);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            view.setCompoundDrawables(null, null, img, null);
        } else {
            view.setCompoundDrawables(null, null, null, null);
        }
    }

    // =============== Filtering helpers ===============

    private List<Object> removeUnavailable() {
        // Moves unavailable stocks out of mData and returns them, so showViews can sort the rest
        // and append these at the end. The type check looks only at the first row, so TradeUpDown
        // lists and an empty list pass through untouched and give an empty result.
        List<Object> removals = new ArrayList<>();
        if (mData.size() > 0 && mData.get(0) instanceof Product) {
            for (Object o : mData) {
                Product product = (Product) o;
                if (isUnavailable(product)) {
                    removals.add(o);
                }
            }
            // Removal happens after the scan, because removing from mData while a for-each loop
            // walks it would throw ConcurrentModificationException.
            for (Object o : removals) {
                mData.remove(o);
            }
        }
        return removals;
    }

    /**
     * A stock is unavailable when its price is zero, or when it is suspended and the value the
     * rank shows is zero: swing for the swing rank, change percent for every other type. For
     * example, a suspended stock at price 8.2 with change 0 is unavailable, while one with change
     * 0.01 is not.
     */
    private boolean isUnavailable(Product product) {
        if (product.getPrice() == 0) {
            return true;
        }
        if (RANK_SWING.equals(mRankType)) {
            if (product.isSuspension() && product.getSwing() == 0) {
                return true;
            }
        } else {
            if (product.isSuspension() && product.getChangePct() == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * PERCENT modes order by the rank's own value (change, swing, turnover and so on), and PRICE
     * modes order by last price.
     */
    public enum SortMode {
        PERCENT_UP, PERCENT_DOWN, PRICE_UP, PRICE_DOWN,
    }

    /**
     * Reads the rank type, code, title and close-price flag from the intent, builds the
     * code-to-name map, applies the type's header labels and sort mode, and then puts the list
     * into its refreshing state, which the pull-to-refresh library reports through onRefresh to
     * start the first load.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRankType = getIntent().getStringExtra(RANK_TYPE);
        mRankCode = getIntent().getStringExtra(RANK_CODE);
        mRankTitle = getIntent().getStringExtra(RANK_TITLE);
        showClosePrice = getIntent().getBooleanExtra(RANK_DRAGON, false);
        // A title passed in the intent wins; otherwise one is derived from the type, and it may be
        // empty.
        if (mRankTitle == null) {
            mRankTitle = titleForRankType(mRankType);
        }
        setContentView(R.layout.activity_stock_rank);
        List<Fmstock> listFmstock = QcyApp.getInstance().getListFmstock();
        stockNames = new HashMap<>();
        for (Fmstock f : listFmstock) {
            stockNames.put(f.getCode(), f.getName());
        }
        // This call touches the header views and the list, so it runs after setContentView has
        // built them.
        applyRankMode();
        mRefreshListView.setRefreshing();
    }

    /**
     * For each listed type, sets pull-from-start refresh, removes the last-row listener, picks the
     * starting sort mode and sometimes relabels the value column. Down and seven-day-down start in
     * PERCENT_DOWN; the other listed types start in PERCENT_UP. Unlisted types, such as mktRank,
     * keep the field defaults.
     */
    private void applyRankMode() {
        if (RANK_UP.equals(mRankType)) {
            mRefreshListView.setMode(Mode.PULL_FROM_START);
            mRefreshListView.setOnLastItemVisibleListener(null);
            sortMode = SortMode.PERCENT_UP;
        } else if (RANK_DOWN.equals(mRankType)) {
            mRefreshListView.setMode(Mode.PULL_FROM_START);
            mRefreshListView.setOnLastItemVisibleListener(null);
            sortMode = SortMode.PERCENT_DOWN;
        } else if (RANK_SWING.equals(mRankType) || RANK_FIFITY_SWING.equals(mRankType)) {
            mRefreshListView.setMode(Mode.PULL_FROM_START);
            mRefreshListView.setOnLastItemVisibleListener(null);
            sortMode = SortMode.PERCENT_UP;
            changeRateView.setText("振幅");
        } else if (RANK_ALLTRADE.equals(mRankType)) {
            // The all-industry list shows its change in the price column and its leading stock in
            // the change column, which matches how RankAdapter draws TradeUpDown rows.
            priceView.setText("涨跌幅");
            changeRateView.setText("领涨股");
            mRefreshListView.setMode(Mode.PULL_FROM_START);
            mRefreshListView.setOnLastItemVisibleListener(null);
            sortMode = SortMode.PERCENT_UP;
        } else if (RANK_TRADE.equals(mRankType)) {
            mRefreshListView.setMode(Mode.PULL_FROM_START);
            mRefreshListView.setOnLastItemVisibleListener(null);
            sortMode = SortMode.PERCENT_UP;
        } else if (RANK_CONCEPT.equals(mRankType)) {
            mRefreshListView.setMode(Mode.PULL_FROM_START);
            mRefreshListView.setOnLastItemVisibleListener(null);
            sortMode = SortMode.PERCENT_UP;
        } else if (RANK_TURN_OVER_RATE.equals(mRankType) || RANK_TWETY_TURN_OVE_RATE.equals(mRankType)) {
            mRefreshListView.setMode(Mode.PULL_FROM_START);
            mRefreshListView.setOnLastItemVisibleListener(null);
            sortMode = SortMode.PERCENT_UP;
            changeRateView.setText("换手率");
        } else if (RANK_FIVE_SPEED.equals(mRankType)) {
            mRefreshListView.setMode(Mode.PULL_FROM_START);
            mRefreshListView.setOnLastItemVisibleListener(null);
            sortMode = SortMode.PERCENT_UP;
        } else if (RANK_SEVEN_UP.equals(mRankType)) {
            mRefreshListView.setMode(Mode.PULL_FROM_START);
            mRefreshListView.setOnLastItemVisibleListener(null);
            sortMode = SortMode.PERCENT_UP;
            changeRateView.setText("涨跌幅");
        } else if (RANK_THREDD_DAY_UP.equals(mRankType)) {
            mRefreshListView.setMode(Mode.PULL_FROM_START);
            mRefreshListView.setOnLastItemVisibleListener(null);
            sortMode = SortMode.PERCENT_UP;
            changeRateView.setText("涨跌幅");
        } else if (RANK_THREDD_DAY_DOWN.equals(mRankType)) {
            mRefreshListView.setMode(Mode.PULL_FROM_START);
            mRefreshListView.setOnLastItemVisibleListener(null);
            sortMode = SortMode.PERCENT_UP;
            changeRateView.setText("涨跌幅");
        } else if (RANK_SEVEN_DOWN.equals(mRankType)) {
            mRefreshListView.setMode(Mode.PULL_FROM_START);
            mRefreshListView.setOnLastItemVisibleListener(null);
            sortMode = SortMode.PERCENT_DOWN;
            changeRateView.setText("涨跌幅");
        } else if (RANK_QUALITY_RELATIVE.equals(mRankType)) {
            mRefreshListView.setMode(Mode.PULL_FROM_START);
            mRefreshListView.setOnLastItemVisibleListener(null);
            sortMode = SortMode.PERCENT_UP;
            changeRateView.setText("量比");
        }

        // The close-price flag overrides the price header label for any type.
        if (showClosePrice) {
            priceView.setText("收盘价");
        }
    }

    /**
     * Opens search; the sender and index from the top bar are ignored.
     */
    private void openSearch(View sender, int index) {
        Intent intent = new Intent(this, SearchActivity.class);
        startActivity(intent);
    }

    // =============== HTTP ===============

    public void loadData(boolean isTrade) {
        // Chooses the endpoint and query for the current type, and passes the path to the callback
        // so that onSuccess can pick the parser. A type that matches no branch leaves path null,
        // and no request is sent.
        Map<String, Object> params = null;
        String path = null;
        // Intraday stock ranks send the rank type itself as typeCode, for example up or
        // turnoverRate.
        if ("up".equals(mRankType) || "down".equals(mRankType) || "swingup".equals(mRankType) || RANK_TURN_OVER_RATE.equals(mRankType) || RANK_FIVE_SPEED.equals(mRankType) ||
                RANK_QUALITY_RELATIVE.equals(mRankType)) {
            params = new HashMap<>();
            params.put("typeCode", mRankType);
            path = "/front/stock/stockRank.do";
        } else if (RANK_TRADE.equals(mRankType)) {
            params = new HashMap<>();
            if (sortMode == SortMode.PERCENT_UP) {
                params.put("typeCode", "up");
            } else if (sortMode == SortMode.PERCENT_DOWN) {
                params.put("typeCode", "down");
            }
            // For one industry, typeCode is up or down according to sortMode and typeId is the
            // code from the intent; in a price mode typeCode is left out.
            params.put("typeId", mRankCode);
            path = "/front/industry/getIndustryStock.do";
        } else if (RANK_ALLTRADE.equals(mRankType)) {
            params = new HashMap<>();
            // The all-industry rank sends no parameters.
            path = "/front/industry/getIndustryRank.do";
        } else if (RANK_CONCEPT.equals(mRankType)) {
            params = new HashMap<>();
            if (sortMode == SortMode.PERCENT_UP) {
                params.put("typeCode", "up");
            } else if (sortMode == SortMode.PERCENT_DOWN) {
                params.put("typeCode", "down");
            }
            params.put("typeId", mRankCode);
            path = "/front/industry/getConceptStock.do";
        } else if (RANK_SEVEN_UP.equals(mRankType) || RANK_SEVEN_DOWN.equals(mRankType) || RANK_THREDD_DAY_UP.equals(mRankType) || RANK_THREDD_DAY_DOWN.equals(mRankType) ||
                RANK_FIFITY_SWING.equals(mRankType) || RANK_TWETY_TURN_OVE_RATE.equals(mRankType) || RANK_NO_LIMIT.equals(mRankType)) {
            // Multi-day and unrestricted market ranks share one endpoint and are told apart by
            // typeCode.
            params = new HashMap<>();
            params.put("typeCode", mRankType);
            path = "/front/stock/MKTRank.do";
        }
        if (path != null && !"".equals(path)) {
            ApiClient.getInstance().getRequest(params, path, new MyRequestCallback(path));
        }
    }

    /**
     * Builds the top bar with a search button, finds the two sortable header labels, wires the
     * list's refresh and row-click callbacks, and inflates the loading footer used by
     * onLastItemVisible. Header click listeners are attached later, in showViews.
     */
    @Override
    public void initViews() {
        initTopBarForBoth(mRankTitle, new int[]{R.drawable.icon_home_search}, (sender, index) -> {
            openSearch(sender, index);
        });

        View headerView = findViewById(R.id.header_layout);
        priceView = (TextView) headerView.findViewById(R.id.tv_price);
        changeRateView = (TextView) headerView.findViewById(R.id.tv_changeRate);

        mRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        mRefreshListView.setOnRefreshListener(this);
        mListView = mRefreshListView.getRefreshableView();
        mListView.setOnItemClickListener(this);
        // Inflated without a parent; it is attached to the list only when the last row becomes
        // visible.
        footerView = getLayoutInflater().inflate(R.layout.pull_to_load_footer, null);
        footerView.setId(R.id.footer_listview);
    }

    @Override
    public void onClick(View v) {
        // Only the two header labels are passed on to the sorter.
        if (changeRateView == v || priceView == v) {
            onSortClick(v);
        }

    }

    // =============== List item click ===============

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // ListView positions count header views, so the header count is subtracted to index mData,
        // and taps on headers are ignored.
        if (position >= mListView.getHeaderViewsCount()) {
            Intent intent = new Intent();
            int relPosition = position - mListView.getHeaderViewsCount();

            // 根据不同的mType跳转到不同的详情页面
            if (RANK_ALLTRADE.equals(mRankType)) {
                // An industry row opens another instance of this screen for that industry: its
                // name becomes the title, the type becomes trade, and its type id becomes the code
                // that loadData sends as typeId.
                TradeUpDown model = (TradeUpDown) mData.get(relPosition);
                intent.setClass(this, StockRankActivity.class);
                intent.putExtra(RANK_TITLE, model.getTrade());
                intent.putExtra(RANK_TYPE, RANK_TRADE);
                intent.putExtra(RANK_CODE, model.getTradeTypeId());
                startActivity(intent);
            } else {
                // Any other row is a stock and opens its detail screen by code.
                intent.setClass(this, StockProxyActivity.class);
                Product object = (Product) mData.get(relPosition);
                intent.putExtra(StockProxyActivity.CODE, object.getCode());
                startActivity(intent);
            }

        }

    }

    /**
     * Shows the loading footer, scrolls to it, removes itself as listener so it fires only once,
     * then advances pageIndex and reloads. The scroll is posted so that it runs after the list has
     * laid out the new footer.
     */
    @Override
    public void onLastItemVisible() {
        mListView.addFooterView(footerView, null, false);
        mListView.post(new Runnable() {

            @Override
            public void run() {
                mListView.smoothScrollToPosition(mListView.getCount() - 1);
                mListView.setSelection(mListView.getCount() - 1);
            }
        });

        mRefreshListView.setOnLastItemVisibleListener(null);

        // load data

        pageIndex++;
        loadData(false);

    }

    /**
     * Stamps the header with the current date and time, restarts paging at page 1 and reloads.
     */
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

        // Update the LastUpdatedLabel
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

        pageIndex = 1;

        loadData(false);

    }

    /**
     * Builds Product rows from a JSON array of arrays laid out as code, price, value, name and an
     * optional suspension field. The value at index 2 becomes swing for swing and turnover types
     * and change percent for the other stock ranks. For type up, ["sh600000", 10.5, 0.0123,
     * "name", 0] gives price 10.5 and change 0.0123, shown later as +1.23%.
     */
    public List<Object> parserInputStream(JSONArray json, String type) {
        List<Object> temp = new ArrayList<>();
        try {


            for (int i = 0; i < json.length(); i++) {
                JSONArray jot = json.getJSONArray(i);
                Product product = new Product();
                product.setCode(jot.getString(0));
                product.setPrice(jot.getDouble(1));
                product.setType(0);

                if (type.equals(RANK_SWING) || type.equals(RANK_FIFITY_SWING) || type.equals(RANK_TURN_OVER_RATE) || type.equals(RANK_TWETY_TURN_OVE_RATE)) {
                    product.setSwing(jot.getDouble(2));
                } else if (type.equals(RANK_DOWN) || type.equals(RANK_UP) || type.equals(RANK_FIVE_SPEED) || type.equals(RANK_QUALITY_RELATIVE) || type.equals(RANK_SEVEN_UP) ||
                        type.equals(RANK_THREDD_DAY_UP) || type.equals(RANK_THREDD_DAY_DOWN) || type.equals(RANK_SEVEN_DOWN) || type.equals(RANK_NO_LIMIT)) {
                    product.setChangePct(jot.getDouble(2));
                }

                product.setName(jot.getString(3));
                // A missing or non-integer suspension field is stored as 0 instead of failing the
                // row.
                try {
                    product.setSuspension(jot.getInt(4));
                } catch (Exception e) {
                    product.setSuspension(0);
                }
                temp.add(product);

            }

        } catch (Exception e) {
            // Any other malformed row ends parsing, but the rows read before it are still
            // returned.
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * Takes unavailable stocks out, orders or marks the rest for the current type and sortMode,
     * and appends the unavailable ones again so they always sit at the bottom. It then binds the
     * list. It also attaches the header click listeners, so sorting becomes possible only after a
     * load has succeeded.
     */
    public void showViews() {

        List<Object> temp = removeUnavailable();
        if (RANK_TRADE.equals(mRankType) || RANK_CONCEPT.equals(mRankType)) {
            priceView.setOnClickListener(this);
            changeRateView.setOnClickListener(this);
            // PRICE_UP puts the highest price first, so prices 3.1, 12.0, 9.5 become 12.0, 9.5,
            // 3.1. The PRICE_DOWN branch below puts the lowest first.
            if (sortMode == SortMode.PRICE_UP) {
                List<Object> list = new ArrayList<>();
                list.addAll(mData);
                Collections.sort(list, new Comparator<Object>() {
                    @Override
                    public int compare(Object lhs, Object rhs) {
                        Double lp = ((Product) lhs).getPrice();
                        Double rp = ((Product) rhs).getPrice();
                        return rp.compareTo(lp);
                    }
                });
                mData.clear();
                mData.addAll(list);
                // no icon for changeRate
                setSortIcon(changeRateView, null);
                setSortIcon(priceView, SortMode.PRICE_UP);
            } else if (sortMode == SortMode.PRICE_DOWN) {
                List<Object> list = new ArrayList<>();
                list.addAll(mData);
                Collections.sort(list, new Comparator<Object>() {
                    @Override
                    public int compare(Object lhs, Object rhs) {
                        Double lp = ((Product) lhs).getPrice();
                        Double rp = ((Product) rhs).getPrice();
                        return lp.compareTo(rp);
                    }
                });
                mData.clear();
                mData.addAll(list);
                // no icon for changeRate
                setSortIcon(changeRateView, null);
                setSortIcon(priceView, SortMode.PRICE_DOWN);
            } else if (sortMode == SortMode.PERCENT_UP) {
                // 默认排序
                setSortIcon(priceView, null);
                setSortIcon(changeRateView, SortMode.PERCENT_UP);
            } else if (sortMode == SortMode.PERCENT_DOWN) {
                setSortIcon(priceView, null);
                setSortIcon(changeRateView, SortMode.PERCENT_DOWN);
            }
        } else if (RANK_ALLTRADE.equals(mRankType)) {
            // Only the price header, which shows the industry change here, is clickable. Its icon
            // mirrors sortMode, whose reversal onSortClick has already applied to mData.
            priceView.setOnClickListener(this);
            setSortIcon(priceView, sortMode);

        } else if (RANK_DOWN.equals(mRankType) || RANK_UP.equals(mRankType)) {
            priceView.setOnClickListener(this);
            changeRateView.setOnClickListener(this);
            if (sortMode == SortMode.PERCENT_DOWN) {
                setSortIcon(priceView, null);
                setSortIcon(changeRateView, SortMode.PERCENT_DOWN);
                // The title follows the direction, because tapping change swaps between the
                // gainers and losers lists.
                initTopBarForLeft("跌幅榜");
            } else if (sortMode == SortMode.PRICE_DOWN) {
                List<Object> list = new ArrayList<>();
                list.addAll(mData);
                Collections.sort(list, new Comparator<Object>() {
                    @Override
                    public int compare(Object lhs, Object rhs) {
                        Double lp = ((Product) lhs).getPrice();
                        Double rp = ((Product) rhs).getPrice();
                        return lp.compareTo(rp);
                    }
                });
                mData.clear();
                mData.addAll(list);
                setSortIcon(priceView, SortMode.PRICE_DOWN);
                setSortIcon(changeRateView, null);
            } else if (sortMode == SortMode.PERCENT_UP) {
                setSortIcon(priceView, null);
                setSortIcon(changeRateView, SortMode.PERCENT_UP);
                initTopBarForLeft("涨幅榜");
            } else if (sortMode == SortMode.PRICE_UP) {
                List<Object> list = new ArrayList<>();
                list.addAll(mData);
                Collections.sort(list, new Comparator<Object>() {
                    @Override
                    public int compare(Object lhs, Object rhs) {
                        Double lp = ((Product) lhs).getPrice();
                        Double rp = ((Product) rhs).getPrice();
                        return rp.compareTo(lp);
                    }
                });
                mData.clear();
                mData.addAll(list);
                setSortIcon(priceView, SortMode.PRICE_UP);
                setSortIcon(changeRateView, null);
            }
        } else if (RANK_SWING.equals(mRankType) || RANK_QUALITY_RELATIVE.equals(mRankType) || RANK_FIVE_SPEED.equals(mRankType) || RANK_TURN_OVER_RATE.equals(mRankType)) {
            priceView.setOnClickListener(this);
            changeRateView.setOnClickListener(this);

            if (sortMode == SortMode.PRICE_UP) {
                List<Object> list = new ArrayList<>();
                list.addAll(mData);
                Collections.sort(list, new Comparator<Object>() {
                    @Override
                    public int compare(Object lhs, Object rhs) {
                        Double lp = ((Product) lhs).getPrice();
                        Double rp = ((Product) rhs).getPrice();
                        return rp.compareTo(lp);
                    }
                });
                mData.clear();
                mData.addAll(list);
                // no icon for changeRate
                setSortIcon(changeRateView, null);
                setSortIcon(priceView, SortMode.PRICE_UP);
            } else if (sortMode == SortMode.PRICE_DOWN) {
                List<Object> list = new ArrayList<>();
                list.addAll(mData);
                Collections.sort(list, new Comparator<Object>() {
                    @Override
                    public int compare(Object lhs, Object rhs) {
                        Double lp = ((Product) lhs).getPrice();
                        Double rp = ((Product) rhs).getPrice();
                        return lp.compareTo(rp);
                    }
                });
                mData.clear();
                mData.addAll(list);
                // no icon for changeRate
                setSortIcon(changeRateView, null);
                setSortIcon(priceView, SortMode.PRICE_DOWN);
            } else if (sortMode == SortMode.PERCENT_UP) {
                setSortIcon(priceView, null);
                setSortIcon(changeRateView, SortMode.PERCENT_UP);
            } else if (sortMode == SortMode.PERCENT_DOWN) {
                // 默认降序排序与默认相反
                List<Object> list = new ArrayList<>();
                // The server returns these types in one fixed order, so PERCENT_DOWN reverses that
                // order locally; rows v1 to v5 become v5 to v1.
                for (int i = mData.size() - 1; i >= 0; i--) {
                    list.add(mData.get(i));
                }
                mData.clear();
                mData.addAll(list);
                setSortIcon(priceView, null);
                setSortIcon(changeRateView, SortMode.PERCENT_DOWN);
            }
        }

        // Unavailable rows go back at the end, whatever sort ran above.
        mData.addAll(temp);
        if (adapter == null) {
            // RankAdapter keeps this exact list and the rank type of this moment. A later up/down
            // swap does not change how it draws rows, since both types share one branch.
            adapter = new RankAdapter(this, mData, mRankType);
            mListView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    public void setEmptyView(JSONArray json) {
    }

    /**
     * A new callback is made for each request and remembers its path, so onSuccess knows which
     * parser applies. The activity is passed to the base class as its Context.
     */
    public class MyRequestCallback extends RequestCallback<JSONArray> {
        private String requestPath;

        public MyRequestCallback(String path) {
            super((Context) StockRankActivity.this);
            this.requestPath = path;
        }

        private String getRequestPath() {
            return requestPath;
        }

        @Override
        public void onFailure(int method, int errCode, String message, String errBody) {
            super.onFailure(method, errCode, message, errBody);
            // Ends the refresh indicator after 500 ms; the rows already shown stay as they were.
            mRefreshListView.onRefreshComplete(500L);

        }

        @Override
        public void onSuccess(JSONArray json) {
            super.onSuccess(json);
            mRefreshListView.onRefreshComplete(500L);

            // parse json to models

            List<Object> rows = null;

            // Array-of-arrays stock ranks are parsed with parserInputStream, using mRankType as it
            // stands when the response arrives. The industry endpoints use parseRankList, with the
            // type fixed by the path.
            if (("/front/stock/stockRank.do").equals(getRequestPath()) || "/front/stock/MKTRank.do".equals(getRequestPath())) {
                rows = parserInputStream(json, mRankType);
            } else if ("/front/industry/getIndustryStock.do".equals(getRequestPath())) {

                rows = parseRankList(json, RANK_TRADE);
            } else if ("/front/industry/getIndustryRank.do".equals(getRequestPath())) {
                rows = parseRankList(json, RANK_ALLTRADE);
            } else if ("/front/industry/getConceptStock.do".equals(getRequestPath())) {
                rows = parseRankList(json, RANK_CONCEPT);
            }

            // An empty reply or a failed parse leaves the previous rows on screen instead of
            // clearing them.
            if (rows != null && rows.size() > 0) {

                mData.clear();
                mData.addAll(rows);
                showViews();
            }

            setEmptyView(json);
        }

    }

    // -------------------- Adapter ----------------------
    public final class RankAdapter extends ArrayAdapter<Object> {
        /**
         * Draws rows from the activity's mData. rankType, fixed at construction, chooses between
         * stock rows and industry rows.
         */
        private String rankType;
        private List<Object> items;
        private Context context;
        private DecimalFormat priceFormat;

        /**
         * Passes resource 0 through the private constructor because getView inflates its own row
         * layout. Values are formatted with two decimals, rounding half up, so 1.236 shows as
         * 1.24.
         */
        public RankAdapter(Context context, List<Object> items, String rankType) {
            this(context, 0, items);
            this.rankType = rankType;
            this.context = context;
            this.items = items;
            priceFormat = new DecimalFormat("0.00");
            priceFormat.setRoundingMode(RoundingMode.HALF_UP);
        }

        private RankAdapter(Context context, int resource, List<Object> items) {
            super(context, resource, items);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;
            // Recycled rows are reused rather than inflated again.
            if (convertView != null) {
                view = convertView;
            } else {
                view = View.inflate(context, R.layout.item_market_content, null);
            }

            TextView tvName = (TextView) ViewFinder.findViewCached(view, R.id.tv_name);
            TextView tvSubname = (TextView) ViewFinder.findViewCached(view, R.id.tv_subname);
            TextView tvPrice = (TextView) ViewFinder.findViewCached(view, R.id.tv_price);
            TextView tvChangeRate = (TextView) ViewFinder.findViewCached(view, R.id.tv_changeRate);
            TextView tvSubchangeRate = (TextView) ViewFinder.findViewCached(view, R.id.tv_subchangeRate);
            Object item = items.get(position);

            if (rankType.equals(RANK_UP) || rankType.equals(RANK_DOWN) || rankType.equals(RANK_SWING) || rankType.equals(RANK_FIFITY_SWING) || rankType.equals(RANK_TRADE) ||
                    rankType.equals(RANK_CONCEPT) || rankType.equals(RANK_FIVE_SPEED) || rankType.equals(RANK_QUALITY_RELATIVE) || rankType.equals(RANK_TURN_OVER_RATE)
                    || RANK_SEVEN_UP.equals(rankType) || RANK_THREDD_DAY_UP.equals(rankType) || RANK_THREDD_DAY_DOWN.equals(rankType) || RANK_SEVEN_DOWN.equals(rankType)
                    || RANK_TWETY_TURN_OVE_RATE.equals(rankType) || RANK_NO_LIMIT.equals(rankType)) {
                if (item instanceof Product) {
                    Product model = (Product) item;
                    tvName.setText(NumericUtils.orDefault(model.getName(), ""));
                    // The first run of lowercase letters is stripped from the code, so sh600000
                    // shows as 600000.
                    tvSubname.setText(NumericUtils.orDefault(model.getCode(), "").replaceFirst("[a-z]+", ""));
                    tvPrice.setText(priceFormat.format(model.getPrice()));


                    // Swing and turnover arrive as fractions and are shown as percentages in
                    // black, so 0.0456 becomes 4.56%.
                    if (rankType.equals(RANK_SWING) || rankType.equals(RANK_FIFITY_SWING) || rankType.equals(RANK_TURN_OVER_RATE) || rankType.equals(RANK_TWETY_TURN_OVE_RATE)) {
                        tvPrice.setTextColor(context.getResources().getColor(R.color.black));
                        tvChangeRate.setTextColor(context.getResources().getColor(R.color.black));

                        double swingPct = model.getSwing() * 100;
                        tvChangeRate.setText(priceFormat.format(swingPct) + "%");
                    } else if (rankType.equals(RANK_QUALITY_RELATIVE)) {
                        tvPrice.setTextColor(context.getResources().getColor(R.color.black));
                        tvChangeRate.setTextColor(context.getResources().getColor(R.color.black));
                        // Volume ratio is shown as a plain number with no scaling and no percent
                        // sign, so 1.5 shows as 1.50.
                        double changePct = model.getChangePct();
                        tvChangeRate.setText(priceFormat.format(changePct));
                    } else {
                        // Other ranks color the price and change by the sign of the change, and
                        // positive values get a plus sign: 0.0123 shows as +1.23% and -0.02 as
                        // -2.00%.
                        if (model.getChangePct() < 0) {
                            tvPrice.setTextColor(context.getResources().getColor(R.color.color_opt_lt));
                            tvChangeRate.setTextColor(context.getResources().getColor(R.color.color_opt_lt));
                            tvChangeRate.setText(priceFormat.format(model.getChangePct() * 100) + "%");
                        } else if (model.getChangePct() > 0) {
                            tvPrice.setTextColor(context.getResources().getColor(R.color.color_opt_gt));
                            tvChangeRate.setTextColor(context.getResources().getColor(R.color.color_opt_gt));
                            tvChangeRate.setText("+" + priceFormat.format(model.getChangePct() * 100) + "%");
                        } else {
                            tvPrice.setTextColor(context.getResources().getColor(R.color.grey));
                            tvChangeRate.setTextColor(context.getResources().getColor(R.color.grey));
                            tvChangeRate.setText(priceFormat.format(model.getChangePct() * 100) + "%");
                        }
                    }
                    // Unavailable stocks override everything above with grey dashes, and showViews
                    // has already placed them at the end of the list.
                    if (isUnavailable(model)) {
                        tvPrice.setTextColor(context.getResources().getColor(R.color.grey));
                        tvChangeRate.setTextColor(context.getResources().getColor(R.color.grey));
                        tvPrice.setText("--");
                        tvChangeRate.setText("--");
                    }
                }

            } else if (rankType.equals(RANK_ALLTRADE)) {
                if (item instanceof TradeUpDown) {
                    TradeUpDown model = (TradeUpDown) item;
                    // Industry rows show the industry name, the name of its leading stock in the
                    // change column and that stock's code beneath it. The industry change goes in
                    // the price column, colored by sign, so 0.015 shows as +1.50%.
                    tvName.setText(model.getTrade().trim());
                    tvChangeRate.setText(model.getName().trim());
                    tvSubname.setVisibility(View.GONE);
                    tvName.setTextColor(context.getResources().getColor(R.color.black));
                    tvChangeRate.setTextColor(context.getResources().getColor(R.color.black));
                    tvSubchangeRate.setVisibility(View.VISIBLE);
                    tvSubchangeRate.setText(NumericUtils.orDefault(model.getCode(), "").replaceFirst("[a-z]+", ""));
                    double tradeRate = model.getTradeRate();
                    if (tradeRate > 0) {
                        tvPrice.setTextColor(context.getResources().getColor(R.color.stock_up));
                        tvPrice.setText("+" + priceFormat.format(tradeRate * 100) + "%");
                    } else if (tradeRate < 0) {
                        tvPrice.setText(priceFormat.format(tradeRate * 100) + "%");
                        tvPrice.setTextColor(context.getResources().getColor(R.color.stock_down));
                    } else {
                        tvPrice.setTextColor(context.getResources().getColor(R.color.grey));
                        tvPrice.setText(priceFormat.format(tradeRate * 100) + "%");

                    }

                }

            }

            return view;
        }
    }

}
