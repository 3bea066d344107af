/*
 * Drives the market screen for a fragment: it fetches two payloads, turns them into typed lists
 * for the fragment, and fills the views the fragment passes back in. loadData and reloadData fire
 * one request to each of two endpoints. Each reply reaches the fragment through
 * MarketContent.Callback.onResult, tagged 1 for banner data and 2 for rank data, so the two can
 * arrive in either order. The bind methods then build two auto-scrolling pagers with indicator
 * dots, colour and format price and rate text, flash a row when its price moves, and open detail
 * screens on taps. Pager state (current banner index, index page position, dot views) is kept in
 * fields shared between the bind methods and the page-change listeners.
 */
package com.briterel.dkwg.ui.fragment.market;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.rendatro.qcy.http.ApiClient;
import core.app.base.ui.adapter.BannerAdapter;
import core.app.base.ui.adapter.IndexPagerAdapter;
import core.app.base.ui.contract.market.MarketContent;
import com.briterel.dkwg.util.NumericUtils;
import com.rendatro.qcy.util.Preconditions;
import com.rendatro.qcy.util.DensityUtil;
import core.app.base.util.GsonHolder;
import com.rendatro.qcy.util.StringUtils;
import com.rendatro.qcy.util.LogUtil;
import com.rendatro.qcy.util.TypefaceUtil;

import com.google.gson.reflect.TypeToken;
import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.Market;
import com.briterel.dkwg.entity.MarketIndexTop;
import com.rendatro.qcy.entity.Product;
import com.briterel.dkwg.entity.TradeUpDown;
import com.rendatro.qcy.http.RequestCallback;
import com.briterel.dkwg.ui.activity.FundFlowActivity;
import com.briterel.dkwg.ui.activity.market.ProductDetailActivity;
import com.briterel.dkwg.ui.activity.market.StockRankActivity;
import com.briterel.dkwg.ui.activity.market.TradeRankActivity;
import com.rendatro.qcy.ui.widget.AutoScrollViewPager;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MarketContentImpl implements MarketContent, View.OnClickListener {

    /**
     * Keeps the banner title, the outer bannerIndex and the highlighted dot in step with the page
     * the user swipes to or auto-scroll moves to.
     */
    public class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
        private List<MarketIndexTop.Banner> banners;
        private TextView titleView;

        public BannerPageChangeListener(TextView titleView, List<MarketIndexTop.Banner> banners) {
            this.titleView = titleView;
            this.banners = banners;
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }

        @Override
        public void onPageScrolled(int i, float v, int i2) {

        }

        /**
         * The position indexes both this listener's own banner list and the outer bannerDots, so
         * both must hold one entry per page.
         */
        @Override
        public void onPageSelected(int i) {
            MarketContentImpl.this.bannerIndex = i;
            titleView.setText(this.banners.get(i).title);
            updateBannerSelection();
        }
    }

    /**
     * Records the index pager's page so the matching indicator dot can be highlighted.
     */
    public class IndexPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        /**
         * Writes the outer selectedIndexPosition first, because updateIndexSelection reads that
         * field rather than taking a parameter.
         */
        @Override
        public void onPageSelected(int arg0) {
            MarketContentImpl.this.selectedIndexPosition = arg0;
            updateIndexSelection();
        }
    }

    private MarketContentFragment fragment;
    private Context context;
    /**
     * Set only when the fragment implements MarketContent.Callback; while it is null, every
     * network result is dropped.
     */
    private MarketContent.Callback listener;
    /**
     * Two fixed decimals with HALF_UP rounding, shared by all price, change and percentage text.
     */
    private DecimalFormat decimalFormat;
    private Typeface typeface;

    // banner
    private Handler handler = new Handler();
    /**
     * Created lazily in bindBanners and reused when the banner count stays the same.
     */
    private BannerAdapter bannerAdapter;
    /**
     * One dot view per banner page, in page order; rebuilt only when the banner count changes.
     */
    private ArrayList<View> bannerDots = new ArrayList<>();
    private List<MarketIndexTop.Banner> banners = new ArrayList<MarketIndexTop.Banner>();
    /**
     * -1 means no banner page is selected yet; openFundFlow forwards this value as is.
     */
    private int bannerIndex = -1;

    // index
    private IndexPagerAdapter indexAdapter;
    private ArrayList<View> indexDots = new ArrayList<>();
    /**
     * Index products grouped into rows of three, one row per pager page.
     */
    private List<List<Product>> indexProducts = new ArrayList<List<Product>>();
    /**
     * -1 until the first index page is selected.
     */
    private int selectedIndexPosition = -1;


    /**
     * The fragment must already be attached, since its activity becomes the Context used for
     * resources, the typeface and starting activities.
     */
    public MarketContentImpl(MarketContentFragment fragment) {
        this.fragment = fragment;
        // fragment is assigned on the line above because both callbacks are constructed with it.
        // The callbacks read listener only when a reply arrives, so assigning listener after them
        // is fine.
        bannerCallback = createBannerCallback();
        rankCallback = createRankCallback();
        if (fragment instanceof MarketContent.Callback) {
            this.listener = (MarketContent.Callback) fragment;
        }

        decimalFormat = new DecimalFormat("0.00");
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);

        // Starting activities, loading fonts and inflating dots all go through this activity
        // context, not the fragment.
        this.context = fragment.getActivity();
        typeface = TypefaceUtil.loadTypeface(context, "fonts/arial.ttf");
    }

    /**
     * Builds a square dot of dotsize pixels with dotmargin on the left and right. Its background
     * drawable gets its selected look through setSelected in the update methods.
     */
    private TextView createDot(int dotsize, int dotmargin, int position) {
        TextView dot = new TextView(context.getApplicationContext());
        LinearLayout.LayoutParams dotparam = new LinearLayout.LayoutParams(dotsize, dotsize);
        dotparam.setMargins(dotmargin, 0, dotmargin, 0);
        dot.setLayoutParams(dotparam);
        dot.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.market_banner_dot));
        return dot;
    }

    /**
     * Shared by every top-data request, so repeated loads all report through the same callback
     * object.
     */
    private final RequestCallback<?> bannerCallback;

    private final RequestCallback<?> rankCallback;

    /**
     * Maps the top-data reply to onResult(1, data). A failure still reports type 1 with a null
     * payload, so the fragment can end its loading state.
     */
    private RequestCallback<?> createBannerCallback() {
        return new RequestCallback<MarketIndexTop>(fragment) {

        // The super call runs the base callback's own failure handling before the fragment is
        // told.
        @Override
        public void onFailure(int httpStatus, int code, String msg, String url) {
            super.onFailure(httpStatus, code, msg, url);
            if (listener != null) {
                listener.onResult(1, null);
            }
        }

        @Override
        public void onSuccess(final MarketIndexTop data) {
            super.onSuccess(data);
            if (listener != null && data != null) {
                listener.onResult(1, data);
            }
        }
        };
    }

    /**
     * Splits the rank reply into three lists and reports onResult(2, industry, stocks, concepts).
     * A failure reports onResult(2, null, null), which has fewer arguments than a success.
     */
    private RequestCallback<?> createRankCallback() {
        return new RequestCallback<JSONObject>(fragment) {

        @Override
        public void onFailure(int httpStatus, int code, String msg, String url) {
            super.onFailure(httpStatus, code, msg, url);
            if (listener != null) {
                listener.onResult(2, null, null);
            }
        }

        @Override
        public void onSuccess(final JSONObject data) {
            super.onSuccess(data);
            if (listener != null && data != null) {
                // 行业涨跌幅列表
                JSONArray industry = data.optJSONArray("industry");
                // 个股涨跌幅列表
                JSONArray stock = data.optJSONArray("stock");
                // 概念股涨跌幅列表
                JSONArray concept = data.optJSONArray("concept");

                // Industry entries are bound to TradeUpDown by Gson through a TypeToken, so the
                // JSON field names must match that class.
                List<TradeUpDown> trades = GsonHolder
                        .getGson()
                        .fromJson(industry.toString(),
                                new TypeToken<List<TradeUpDown>>() {
                                }.getType());

                // Stock sections use positional arrays instead of named fields, so they go through
                // parseMarkets rather than Gson.
                List<Market> stocks = parseMarkets(stock);

                List<TradeUpDown> concepts = GsonHolder
                        .getGson()
                        .fromJson(concept.toString(),
                                new TypeToken<List<TradeUpDown>>() {
                                }.getType());

                // The argument order (industry, stock, concept) is the one the fragment's onResult
                // must unpack for type 2.
                listener.onResult(2, trades, stocks, concepts);
            }
        }
        };
    }

    /**
     * Sends no request parameters; the reply goes to rankCallback.
     */
    private void requestIndexBottom() {
        ApiClient.getInstance().request(null, "/front/stock/indexbottom.do", rankCallback);
    }

    /**
     * Sends no request parameters; the reply goes to bannerCallback.
     */
    private void requestIndexTop() {
        ApiClient.getInstance().request(null, "/front/stock/indexTop.do", bannerCallback);
    }

    /**
     * Splits the list into consecutive groups of three and drops any remainder. For example, 7
     * products give rows [0..2] and [3..5], and product 6 is never shown; fewer than 3 products
     * give no rows.
     */
    private List<List<Product>> groupIntoRows(List<Product> indexList) {
        List<List<Product>> rows = new ArrayList<List<Product>>();
        int count = indexList.size() / 3;
        for (int i = 1; i <= count; i++) {
            // subList returns views backed by indexList rather than copies, so the rows depend on
            // that list staying unchanged.
            List<Product> subList = indexList.subList((i - 1) * 3, i * 3);
            rows.add(subList);
        }
        return rows;
    }

    /**
     * Delivers onResult on the handler's thread, which is the thread that built this object.
     * listener is checked when the runnable runs, not when it is posted.
     */
    private void postToCallback(final Object... args) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onResult(args);
                }
            }
        });
    }

    /**
     * Flattens sections into one list: a header Market marked sub for each section, then that
     * section's stocks. All entries after the first section get expand false, so only the first
     * section starts open.
     */
    private List<Market> parseMarkets(JSONArray stock) {
        List<Market> stocks = new ArrayList<Market>();
        try {
            for (int i = 0, length = stock.length(); i < length; i++) {
                JSONObject sectionJson = stock.optJSONObject(i);
                // Null or empty sections are skipped without a header. The i != 0 test below still
                // uses the raw position, so a skipped first section leaves every later section
                // collapsed.
                if (sectionJson == null || sectionJson.length() == 0) {
                    continue;
                }
                String title = sectionJson.optString("name");
                String typeCode = sectionJson.optString("typeCode");
                Market titleData = new Market();
                titleData.setName(title);
                titleData.setTypeCode(typeCode);
                titleData.setSub(true);
                if (i != 0) {
                    titleData.setExpand(false);
                }
                stocks.add(titleData);

                // Stock rows carry the section's typeCode so each row can be traced back to its
                // header.
                JSONArray stockList = sectionJson.optJSONArray("data");
                int sectionItemSize = stockList.length();
                if (sectionItemSize != 0) {
                    for (int j = 0; j < sectionItemSize; j++) {
                        // Each stock is a positional array: 0 code, 1 price, 2 change ratio, 3
                        // name, 4 suspension flag. Missing positions fall back to the opt*
                        // defaults.
                        JSONArray itemJson = stockList.optJSONArray(j);
                        String code = itemJson.optString(0);
                        double price = itemJson.optDouble(1);
                        double changePct = itemJson.optDouble(2);
                        String name = itemJson.optString(3);
                        int suspension = itemJson.optInt(4);

                        if (name != null) {
                            Market item = new Market();
                            item.setTypeCode(typeCode);
                            item.setName(name);
                            item.setPrice(price);
                            item.setType(0);
                            item.setCode(code);
                            item.setChangePct(changePct);
                            item.setSuspension(suspension);
                            if (i != 0) {
                                item.setExpand(false);
                            }
                            stocks.add(item);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception stops parsing and returns the entries collected so far, so the caller
            // may get a partial list.
            e.printStackTrace();
        }
        return stocks;
    }

    /**
     * Highlights only the dot at bannerIndex. It does nothing while the index is -1 or beyond the
     * dots built so far, which covers calls made before fillBannerDots.
     */
    private void updateBannerSelection() {
        if (bannerDots.size() - 1 < bannerIndex || bannerIndex < 0) {
            return;
        }

        for (final View dot : bannerDots) {
            dot.setSelected(false);
        }
        bannerDots.get(bannerIndex).setSelected(true);
    }

    private void updateIndexSelection() {
        if (indexDots.size() - 1 < selectedIndexPosition || selectedIndexPosition < 0) {
            return;
        }

        for (final View dot : indexDots) {
            dot.setSelected(false);
        }
        indexDots.get(selectedIndexPosition).setSelected(true);
    }

    /**
     * Both requests run at the same time, and each reports to the fragment on its own.
     */
    @Override
    public void loadData() {
        requestIndexTop();
        requestIndexBottom();
    }

    /**
     * Same two requests as loadData. The bind methods rebuild their pagers only when the item
     * count changes.
     */
    @Override
    public void reloadData() {
        requestIndexTop();
        requestIndexBottom();
    }

    /**
     * The code extra is added only for a non-empty shDuan, so the rank screen can tell a filtered
     * list from an unfiltered one.
     */
    @Override
    public void openStockRank(String title, String type, String shDuan) {
        Intent intent = new Intent();
        intent.setClass(context, StockRankActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        if (!StringUtils.isEmpty(shDuan)) {
            intent.putExtra("code", shDuan);
        }
        context.startActivity(intent);
    }

    /**
     * RankType 1 asks the rank screen for the rising list; openTradeRankDown sends 0.
     */
    @Override
    public void openTradeRankUp() {
        Intent intent = new Intent(context, TradeRankActivity.class);
        intent.putExtra("RankType", 1);
        context.startActivity(intent);
    }

    @Override
    public void openTradeRankDown() {
        Intent intent = new Intent(context, TradeRankActivity.class);
        intent.putExtra("RankType", 0);
        context.startActivity(intent);
    }

    /**
     * Forwards the current banner page, or -1 when none has been selected yet.
     */
    @Override
    public void openFundFlow() {
        Intent it = new Intent(context, FundFlowActivity.class);
        it.putExtra("position", bannerIndex);
        context.startActivity(it);
    }

    @Override
    public void openProductDetail(Product arg0) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("object", arg0);
        context.startActivity(intent);
    }

    /**
     * Hides every container when the new list is null or empty, and leaves the stored banners
     * unchanged so the previous pages remain. Otherwise it copies the new banners in and shows the
     * containers.
     */
    @Override
    public void bindBanners(final View[] bannersContainer, final TextView bannerTitle,
                            AutoScrollViewPager bannerPager, LinearLayout pagerPointContainer, List<MarketIndexTop.Banner> newBanners) {
        // The count before the update decides whether the pager has to be rebuilt.
        int size = this.banners.size();

        if (newBanners == null || newBanners.size() == 0) {
            for (final View bannerContainer : bannersContainer) {
                bannerContainer.setVisibility(View.GONE);
            }
        } else {
            this.banners.clear();
            this.banners.addAll(newBanners);
            for (final View bannerContainer : bannersContainer) {
                bannerContainer.setVisibility(View.VISIBLE);
            }
        }

        // Only a change in banner count rebuilds dots, listener and adapter. For example, 3
        // banners replaced by 3 new ones only refreshes the existing adapter, while 3 replaced by
        // 4 rebuilds everything.
        boolean sourceChanged = size != this.banners.size();
        if (sourceChanged) {
            final BannerPageChangeListener bannerPageChangeListener;

            // The dots must exist before onPageSelected(0) runs below, or updateBannerSelection
            // would find no dot to highlight.
            fillBannerDots(pagerPointContainer, banners.size());

            bannerPager.setInterval(5000);
            bannerPager.setCurrentItem(0);
            // Keeps all pages but the current one alive. For one banner this passes 0, which
            // ViewPager raises to its minimum of 1.
            bannerPager.setOffscreenPageLimit(this.banners.size() - 1);

            // This branch runs only after a non-empty list was copied in, so newBanners here has
            // the same items as this.banners.
            bannerPageChangeListener = new BannerPageChangeListener(bannerTitle, newBanners);
            bannerPager.setOnPageChangeListener(bannerPageChangeListener);
            bannerAdapter = new BannerAdapter(context, this.banners);
            bannerPager.setAdapter(bannerAdapter);
            if (this.banners.size() > 0) {
                // setCurrentItem(0) ran before this listener was attached, so the first title and
                // dot are set by calling it directly.
                bannerPageChangeListener.onPageSelected(0);
            }
        } else {
            // The count is unchanged. On the first call with no banners there is no adapter yet,
            // so one is created over the empty list.
            if (bannerAdapter == null) {
                bannerAdapter = new BannerAdapter(context, this.banners);
                bannerPager.setAdapter(bannerAdapter);
            } else {
                bannerAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Clears the container and bannerDots, then adds one 6dp dot with 4dp side margins per banner.
     */
    private void fillBannerDots(LinearLayout pagerPointContainer, int toatlCount) {
        int index = 0;

        pagerPointContainer.setVisibility(View.VISIBLE);
        pagerPointContainer.removeAllViews();
        bannerDots.clear();
        int dotsize = DensityUtil.dp2px(context, 6);
        int dotmargin = DensityUtil.dp2px(context, 4);
        while (index < toatlCount) {
            TextView dot = createDot(dotsize, dotmargin, index);
            pagerPointContainer.addView(dot);

            bannerDots.add(dot);
            index++;
        }
    }

    /**
     * A null trade fails fast in checkNotNull, and a null name shows as empty text.
     */
    @Override
    public void bindTradeName(TextView view, TradeUpDown arg1) {
        TradeUpDown data = Preconditions.checkNotNull(arg1);
        view.setText(NumericUtils.orDefault(data.getName(), ""));
    }

    @Override
    public void bindTradeType(TextView view, TradeUpDown arg1) {
        TradeUpDown data = Preconditions.checkNotNull(arg1);
        view.setText(NumericUtils.orDefault(data.getTrade(), ""));

    }

    /**
     * Colour follows the sign of tradeRate: up colour for positive, down for negative, grey for
     * zero. The plus sign is added by hand because DecimalFormat writes only the minus.
     */
    @Override
    public void bindTradeRate(TextView view, TradeUpDown arg1) {
        Preconditions.checkNotNull(view);
        TradeUpDown data = Preconditions.checkNotNull(arg1);
        Resources res = context.getResources();
        boolean above = false;
        view.setTypeface(typeface);
        try {
            if (data.getTradeRate() > 0) {
                above = true;
                view.setTextColor(res.getColor(R.color.stock_up));
            } else if (data.getTradeRate() < 0) {
                view.setTextColor(res.getColor(R.color.stock_down));
            } else {
                view.setTextColor(res.getColor(R.color.grey));
            }
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
        // The rate is a ratio, so 0.0123 shows as "+1.23%", -0.015 as "-1.50%" and 0 as "0.00%".
        view.setText((above ? "+" : "") + decimalFormat.format(data.getTradeRate() * 100) + "%");
    }

    /**
     * Shows the absolute change and the change ratio side by side. Both get a plus sign only when
     * change is positive.
     */
    @Override
    public void bindTradeChange(TextView view, TradeUpDown arg1) {
        Preconditions.checkNotNull(view);
        TradeUpDown data = Preconditions.checkNotNull(arg1);
        Resources res = context.getResources();
        boolean up = false;
        view.setTypeface(typeface);
        try {
            if (data.getChange() < 0) {
                view.setTextColor(res.getColor(R.color.stock_down));
            } else if (data.getChange() > 0) {
                up = true;
                view.setTextColor(res.getColor(R.color.stock_up));
            } else {
                view.setTextColor(res.getColor(R.color.grey));
            }
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }

        // For example, change 1.5 and changeRate 0.02 give "+1.50  +2.00%", with two spaces
        // between the parts.
        view.setText((up ? "+" : "") + decimalFormat.format(data.getChange()) + "  " + (up ? "+" : "") + decimalFormat.format(data.getChangeRate() * 100) + "%");
    }

    /**
     * Keeps the last seen price per code in a map stored as the view's tag, and compares each new
     * price with it. A rise flashes the red animation, a fall the green one, and an equal price
     * changes nothing.
     */
    @Override
    public void animatePriceChange(View view, String code, double price) {
        Map<String, Double> data = (Map<String, Double>) view.getTag();
        // The first price seen for a code is only stored, with no flash. When a tag exists but
        // lacks this code, it is replaced by a new map that holds only this code.
        if (data == null || data.get(code) == null) {
            data = new HashMap<String, Double>();
            data.put(code, price);
            view.setTag(data);
            return;
        }

        Double p = (Double) data.get(code);
        if (price > p) {
            view.setBackgroundResource(R.drawable.stock_ani_red);
            final AnimationDrawable valueAnim = (AnimationDrawable) view.getBackground();
            // stop before start makes the flash replay when a second change arrives while the
            // animation is still running.
            valueAnim.stop();
            valueAnim.start();
        } else if (price < p) {
            view.setBackgroundResource(R.drawable.stock_ani_green);
            final AnimationDrawable valueAnim = (AnimationDrawable) view.getBackground();
            valueAnim.stop();
            valueAnim.start();
        }

        // Stored after the comparison so the next call compares against this price.
        data.put(code, price);
        view.setTag(data);
    }


    @Override
    public void bindProductName(TextView view, Product bean) {
        view.setText(NumericUtils.orDefault(Preconditions.checkNotNull(bean).getName(), ""));
    }

    /**
     * Rows store their Product under a tag keyed by the view's own id, so only views tagged that
     * way open a detail screen.
     */
    @Override
    public void onClick(final View v) {
        Object tag = v.getTag(v.getId());
        if (tag instanceof Product) {
            Product dp = (Product) tag;
            openProductDetail(dp);
        }
    }

    /**
     * The price is coloured by the sign of change, not by the price, and is shown with two
     * decimals.
     */
    @Override
    public void bindProductPrice(TextView view, Product bean) {
        Product data = Preconditions.checkNotNull(bean);
        Preconditions.checkNotNull(view);
        view.setTypeface(typeface);
        if (data.getChange() < 0.0) {
            view.setTextColor(context.getResources().getColor(R.color.stock_down));
        } else if (data.getChange() > 0.0) {
            view.setTextColor(context.getResources().getColor(R.color.stock_up));
        } else {
            view.setTextColor(context.getResources().getColor(R.color.gray));
        }
        view.setText(decimalFormat.format(data.getPrice()));
    }

    /**
     * Same layout as bindTradeChange, but it uses changePct as the ratio. For example, change -0.3
     * and changePct -0.01 give "-0.30  -1.00%" in the down colour.
     */
    @Override
    public void bindProductChange(TextView view, Product bean) {
        Product data = Preconditions.checkNotNull(bean);
        Preconditions.checkNotNull(view);
        view.setTypeface(typeface);
        boolean above = false;
        if (data.getChange() < 0.0) {
            view.setTextColor(context.getResources().getColor(R.color.stock_down));
        } else if (data.getChange() > 0.0) {
            above = true;
            view.setTextColor(context.getResources().getColor(R.color.stock_up));
        } else {
            view.setTextColor(context.getResources().getColor(R.color.gray));
        }
        view.setText((above ? "+" : "") + decimalFormat.format(data.getChange()) + "  " + (above ? "+" : "") + decimalFormat.format(data.getChangePct() * 100) + "%");
    }

    /**
     * Turns the products into pages of three and rebuilds the pager only when the page count
     * changes. Otherwise it just pushes the data into the existing adapter.
     */
    @Override
    public void bindIndexPages(AutoScrollViewPager bannerPager, LinearLayout pagerPointContainer, List<Product> indexList) {
        int size = this.indexProducts.size();

        // Fewer than three products give no rows, and the previous pages are then kept.
        List<List<Product>> newIndexProducts = groupIntoRows(indexList);
        if (newIndexProducts != null && newIndexProducts.size() != 0) {
            this.indexProducts.clear();
            this.indexProducts.addAll(newIndexProducts);
        }

        boolean sourceChanged = size != this.indexProducts.size();
        if (sourceChanged) {
            final IndexPageChangeListener indexPageChangeListener;

            LogUtil.logDebug("makeIndexViewPager", "sourceChanged with size " + indexProducts.size());
            fillIndexDots(pagerPointContainer, indexProducts.size());

            bannerPager.setInterval(5000);
            bannerPager.setCurrentItem(0);
            // With a single page this passes 0, which ViewPager raises to its minimum of 1.
            bannerPager.setOffscreenPageLimit(indexProducts.size() - 1);

            indexPageChangeListener = new IndexPageChangeListener();
            bannerPager.setOnPageChangeListener(indexPageChangeListener);
            // This instance is passed to the adapter twice; it is both the MarketContent binder
            // and the View.OnClickListener whose onClick opens a product.
            indexAdapter = new IndexPagerAdapter(context, this, this);
            bannerPager.setAdapter(indexAdapter);
            this.indexAdapter.setData(indexProducts);
            // The first dot and selectedIndexPosition are set directly, because setCurrentItem(0)
            // ran before the listener was attached.
            if (indexProducts.size() > 0) {
                indexPageChangeListener.onPageSelected(0);
            }
        } else {
            LogUtil.logDebug("makeIndexViewPager", "sourceNotChanged with size " + indexProducts.size());
            // The count is unchanged but no adapter exists yet, for example when the first call
            // produced no pages, so one is created and attached.
            if (indexAdapter == null) {
                bannerPager.setAdapter(indexAdapter = new IndexPagerAdapter(context, this, this));
                indexAdapter.setData(indexProducts);
            } else {
                indexAdapter.setData(indexProducts);
            }
        }
    }

    /**
     * Clears the container and indexDots, then adds one dot per index page with the same size and
     * margins as the banner dots.
     */
    private void fillIndexDots(LinearLayout pagerPointContainer, int toatlCount) {
        int index = 0;

        pagerPointContainer.setVisibility(View.VISIBLE);
        pagerPointContainer.removeAllViews();
        indexDots.clear();
        int dotsize = DensityUtil.dp2px(context, 6);
        int dotmargin = DensityUtil.dp2px(context, 4);
        while (index < toatlCount) {
            TextView dot = createDot(dotsize, dotmargin, index);
            pagerPointContainer.addView(dot);

            indexDots.add(dot);
            index++;
        }
    }

    /**
     * Collapses an open container or expands a closed one, swaps the title icon to match, and
     * shows the arrows only while the container is collapsed.
     */
    @Override
    public void toggleSection(final TextView view, final View container, final View[] arrows) {
        boolean visible = container.getVisibility() == View.VISIBLE;
        Drawable p = null;
        // An open container is about to collapse, so the right-pointing arrow is used; a closed
        // one gets the down arrow.
        if (visible) {
            p = context.getResources().getDrawable(R.drawable.market_list_arrow_right);
            if (p != null) {
                // setCompoundDrawables draws using the drawable's current bounds, so they are set
                // here to its minimum size; without them the icon may not appear.
                p.setBounds(0, 0, p.getMinimumWidth(), p.getMinimumHeight());
            }
        } else {
            p = context.getResources().getDrawable(R.drawable.market_list_arrow_down);
            if (p != null) {
                p.setBounds(0, 0, p.getMinimumWidth(), p.getMinimumHeight());
            }
        }
        container.setVisibility(visible ? View.GONE : View.VISIBLE);

        int padding = context.getResources().getDimensionPixelOffset(R.dimen.market_icon_padding);
        view.setCompoundDrawablePadding(padding);
        view.setCompoundDrawables(p, null, null, null);

        // The arrows follow the old state: they appear when the container has just been hidden and
        // disappear when it is shown.
        for (final View arrow : arrows) {
            arrow.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
