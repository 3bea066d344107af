/*
 * Shows a detail screen for a single market product: a header with price, change and trading
 * figures; a strip of chart-cycle tabs over cached chart fragments; an optional footer; and a
 * lower set of RootFragment tabs chosen by product type. initViews sets these parts up in order,
 * sends the first request to /front/stock/stockTick.do and starts a TimerTask that repeats
 * refreshData. Every successful tick replaces the shared product field and calls showViews.
 * showViews derives trendColor from the change values, then rebinds the header and any open detail
 * dialog. A chart tap in portrait opens StockDetailsActivity, and the cycle it returns selects the
 * matching tab again.
 */
package com.briterel.dkwg.ui.activity.market;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.rendatro.qcy.http.ApiClient;
import lib.common.base.ui.chart.kline.KLineDetailsHost;
import lib.common.base.ui.dialog.CustomDialog;
import com.rendatro.qcy.util.BundleBuilder;
import com.rendatro.qcy.util.NumberFormatUtils;
import com.briterel.dkwg.util.NumericUtils;
import com.briterel.router.Route;
import lib.common.tab.TabCallbacks;
import com.briterel.tab.TabHost;
import lib.common.tab.TabLifecycleDefaults;
import com.briterel.tab.TabLifecycleListener;

import com.google.android.material.appbar.AppBarLayout;
import com.briterel.dkwg.R;
import com.rendatro.qcy.QcyApp;
import com.rendatro.qcy.entity.Product;
import com.rendatro.qcy.entity.stock.Fmstock;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.activity.BaseActivity;
import com.rendatro.qcy.ui.activity.SearchActivity;
import com.briterel.dkwg.ui.fragment.ProductFundFragment;
import com.briterel.dkwg.ui.fragment.chart.KLineFragment;
import com.briterel.dkwg.ui.fragment.chart.TimesFragment;
import com.briterel.dkwg.ui.fragment.market.ShowF10Fragment;
import com.briterel.dkwg.ui.fragment.market.ShowIndexFragment;
import com.briterel.dkwg.ui.fragment.market.ShowNewsFragment;
import com.briterel.dkwg.ui.fragment.market.ShowNoticeFragment;
import com.briterel.dkwg.ui.fragment.market.ShowReportFragment;
import com.briterel.dkwg.ui.fragment.market.ShowSingleIndexFragment;
import com.briterel.dkwg.ui.widget.ProductBottomLayout;
import com.rendatro.qcy.util.TimerTask;
import com.briterel.tab.RootFragment;
import com.briterel.tab.Tab;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 详情页, 如股票,板块等
 */
@Route(scheme = "qcyzt", host = "productDetails")
public class ProductDetailActivity extends BaseActivity implements View.OnClickListener, KLineDetailsHost, TabLifecycleListener, RootFragment.TabListener, TabHost {
    /**
     * Possible values of trendColor. They are only compared with == and passed to
     * StockDetailsActivity as the "color" extra, so they act as tags and are never used directly
     * as colour ints.
     */
    public static final int RED = 0x1;
    public static final int GREEN = 0x4;
    public static final int GRAY = 0x8;
    /**
     * 产品
     */
    public static final String PRODUCT = "object";
    public static final String ROUTER = "qcyzt://productDetails";
    /**
     * 产品代号
     */
    public static final String PRODUCT_CODE = "code";
    /**
     * 产品名称
     */
    public static final String PRODUCT_NAME = "name";

    /**
     * Extra key for the product type. productFromIntent reads it as a string extra, and the chart
     * fragments receive it as an int argument. The deep-link branch reads a query parameter with
     * the same name.
     */
    public static final String PRODUCT_TYPE = "type";

    /**
     * 打开StockDetailsActivity的requestCode
     */
    public static final int REQUEST_CODE_LAND = 16;
    private static final String LOG_TAG = "ProductDetailActivity";
    /**
     * Posted to handler once the app bar has scrolled past the info header, so the top bar shows
     * price and change instead of the code.
     */
    private final Runnable updateTitleTask = new Runnable() {
        @Override
        public void run() {
            updateTitle();
        }
    };
    /**
     * Posted while the info header is still at least partly visible, so the top bar goes back to
     * name plus code.
     */
    private final Runnable resetTitleTask = new Runnable() {
        @Override
        public void run() {
            setTitleWithCode();
        }
    };
    /**
     * Starts as GRAY. showViews recomputes it before each bind, and applyTrendColors and
     * clickKLineRect read it afterwards.
     */
    private int trendColor = GRAY;
    /**
     * Current quote. setProductOf replaces it as a whole on each successful tick, so every binder
     * and helper that reads the field sees the latest response.
     */
    private Product product;
    /**
     * Content of the detail dialog while the dialog is open. showViews rebinds it on every tick,
     * and dismissStockDialog resets it to null so that bindDetailViews returns early.
     */
    private View detailView;
    /**
     * Holds only the latest tick request. requestStockTick cancels it before creating a new one,
     * so overlapping timer ticks leave a single request in flight.
     */
    private RequestCallback<?> stockTickCallback;
    /**
     * Built in initViews with pattern 0.00 and HALF_UP rounding, so 0.125 shows as "0.13" and 2
     * shows as "2.00". Header prices, changes and percentages all go through it.
     */
    private DecimalFormat priceFormat;
    private TextView changeText;
    private TextView changeRateText;
    private TextView priceText;
    private TextView volumeText;
    private TextView timeText;
    private TextView highText;
    private TextView lowText;
    private TextView turnoverText;
    private TextView turnoverRateText;
    private TextView openText;
    private TextView suspendText;
    private TextView industryText;
    /**
     * Label beside turnoverRateText. For type 1, initBottomLayout sets it to 振, because
     * bindProduct fills that slot with the swing instead of the turnover rate.
     */
    private TextView turnoverRateKeyText;
    /**
     * Created only for type 0 products. For any other type it stays null, and refreshData and
     * onBackPressed check for that.
     */
    private ProductBottomLayout bottomLayout;
    /**
     * 详情页
     */
    private View stockDetailsView;
    /**
     * Non-null only between showStockDetailsDialog and dismissStockDialog. Each opening of the
     * dialog builds a new builder.
     */
    private CustomDialog.Builder stockDialog;
    /**
     * Close button inside the current dialog content. onClick matches it by identity to dismiss
     * the dialog.
     */
    private View closeView;
    /**
     * Cycle tab containers in the order of the product_detail_kline_title array. Each one carries
     * its title as its tag, and findTabByTag and selectTab match on that tag.
     */
    private List<View> tabViews;
    /**
     * Cycle last chosen in selectTab: MINUTE, DAY, WEEK or MONTH. It stays empty until a tab is
     * selected. clickKLineRect passes it on so the landscape screen opens on the same cycle.
     */
    private String cycle = "";
    private FrameLayout klineContainer;
    private FrameLayout klineHighlightLayout;
    private LinearLayout tabContainer;
    /**
     * Chart fragments keyed by cycle name. Selecting a tab again reuses the same instance, so only
     * one fragment per cycle is ever added to klineContainer.
     */
    private final Map<String, Fragment> fragmentCache = new HashMap<>();
    /**
     * Time of the previous selectTab call in milliseconds. It is 0 at first, so the first
     * programmatic click always passes the 100 ms check.
     */
    private long lastClickTime;
    /**
     * fragmentCache key of the chart fragment currently shown. switchFragment hides that fragment
     * before showing the next one. It is null before the first switch, and then nothing is hidden.
     */
    private String currentCycle;

    /**
     * Static wrappers that take the activity as an argument. The anonymous tick callback in
     * requestStockTick reaches private state through setProductOf and refreshViewsOf.
     */
    public static void updateTitleOf(ProductDetailActivity productDetailActivity) {
        productDetailActivity.updateTitle();
    }

    public static void setTitleOf(ProductDetailActivity productDetailActivity) {
        productDetailActivity.setTitleWithCode();
    }

    /**
     * Stores the product on the given activity and returns the same reference, so the call can be
     * used as an expression.
     */
    public static Product setProductOf(ProductDetailActivity productDetailActivity, Product product) {
        productDetailActivity.product = product;
        return product;
    }

    public static void refreshViewsOf(ProductDetailActivity productDetailActivity) {
        productDetailActivity.showViews();
    }

    /**
     * Does nothing unless a dialog was built. Clearing detailView here makes later ticks skip
     * bindDetailViews instead of binding a view that is no longer on screen.
     */
    private void dismissStockDialog() {
        if (stockDialog != null && stockDialog.getDialog() != null) {
            stockDialog.getDialog().dismiss();
            stockDialog = null;
            detailView = null;
        }
    }

    /**
     * Identity match against the cycle tabs only. Any other view gives null, which lets selectTab
     * ignore stray clicks from onClick's catch-all branch. It also returns null before
     * initKLineTabs has run.
     */
    private View findTabView(View view) {
        if (tabViews != null) {
            for (View v : tabViews) {
                if (v == view) {
                    return v;
                }
            }
        }
        return null;
    }

    /**
     * With no action, the serialized extra "object" is used as is. If it is missing, a Product is
     * built from the code, type and name extras, and a missing type is looked up by code in the
     * app's Fmstock list. An ACTION_VIEW intent takes code and type from the URI query, e.g.
     * "?code=X&type=1". Any other action, or VIEW without data, returns the empty Product created
     * first.
     */
    private Product productFromIntent(Intent intent) {
        Product result = new Product();
        String action = intent.getAction();
        if (action == null) {
            result = (Product) intent.getSerializableExtra("object");
            // 传code, type, name
            if (result == null) {
                String code = getIntent().getStringExtra(PRODUCT_CODE);
                String type = getIntent().getStringExtra(PRODUCT_TYPE);
                String name = getIntent().getStringExtra(PRODUCT_NAME);
                if (type == null) {
                    // Linear scan that stops at the first Fmstock with an equal code. If nothing
                    // matches, type stays null and becomes -1 below.
                    for (Fmstock s : QcyApp.getInstance().getListFmstock()) {
                        if (s.getCode().equals(code)) {
                            type = s.getType();
                            break;
                        }
                    }
                }
                result = new Product();
                result.setCode(code);
                // An unresolved or non-numeric type becomes -1. That matches neither the 0 nor the
                // 1 checks in the binders, and buildTabs treats it like any other non-zero type.
                result.setType(parseTypeOrDefault(type));
                // The name is set only when given, so an absent extra leaves Product's own default
                // in place.
                if (name != null) {
                    result.setName(name);
                }
            }
        } else if (Intent.ACTION_VIEW.equals(action)) {
            Uri data = intent.getData();
            if (data != null) {
                String code = data.getQueryParameter("code");
                String type = data.getQueryParameter("type");
                result = new Product();
                result.setCode(code);
                result.setType(parseTypeOrDefault(type));
            }
        }
        return result;
    }

    /**
     * Integer.parseInt throws NumberFormatException for null, blank or non-numeric text such as
     * "abc", and all of these return -1. "1" returns 1.
     */
    private int parseTypeOrDefault(String type) {
        try {
            return Integer.parseInt(type);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Fills the detail dialog from the current product. Types 0 and 1 have separate layouts and
     * field sets, other types change nothing, and a null view returns at once. Each price is
     * coloured against the previous close: higher uses stock_up, lower uses stock_down, equal
     * stays black.
     */
    private void bindDetailViews(View view) {
        if (view == null) {
            return;
        }
        // Separate 0.00 HALF_UP format for the limit prices, turnover rate and swing. It works
        // independently of priceFormat, so it is usable even where priceFormat is not involved.
        @SuppressLint("DefaultLocale") DecimalFormat dcmf = new DecimalFormat("0.00");
        dcmf.setRoundingMode(RoundingMode.HALF_UP);
        if (this.product.getType() == 0) {
            TextView openTxt, closedTxt, highTxt, lowTxt, turnoverRateTxt, swingTxt, turnoverTxt, volumeTxt, totalValueTxt, circulationValueTxt, peTxt, forwardRateTxt;
            TextView upstopText = (TextView) view.findViewById(R.id.upstop);
            TextView downStopText = (TextView) view.findViewById(R.id.downstop);
            openTxt = (TextView) view.findViewById(R.id.open);
            closedTxt = (TextView) view.findViewById(R.id.closed);
            highTxt = (TextView) view.findViewById(R.id.high);
            lowTxt = (TextView) view.findViewById(R.id.low);
            turnoverRateTxt = (TextView) view.findViewById(R.id.turnover_rate);
            swingTxt = (TextView) view.findViewById(R.id.swing);
            turnoverTxt = (TextView) view.findViewById(R.id.turnover);
            volumeTxt = (TextView) view.findViewById(R.id.volume);
            totalValueTxt = (TextView) view.findViewById(R.id.total_equity);
            circulationValueTxt = (TextView) view.findViewById(R.id.circulation_market_value);
            peTxt = (TextView) view.findViewById(R.id.pe);
            forwardRateTxt = (TextView) view.findViewById(R.id.trailing_pe);

            upstopText.setTextColor(getResources().getColor(R.color.stock_up));
            downStopText.setTextColor(getResources().getColor(R.color.stock_down));
            int color = getResources().getColor(R.color.black);
            // Open, high and low are each compared with closePrice, which acts as the reference
            // for all colours in this method.
            if (this.product.getOpenPrice() > this.product.getClosePrice()) {
                color = getResources().getColor(R.color.stock_up);
            } else if (this.product.getOpenPrice() < this.product.getClosePrice()) {
                color = getResources().getColor(R.color.stock_down);
            }
            openTxt.setTextColor(color);
            int color2 = getResources().getColor(R.color.black);
            if (this.product.getHighPrice() > this.product.getClosePrice()) {
                //今高于昨收
                color2 = getResources().getColor(R.color.stock_up);
            } else if (this.product.getHighPrice() < this.product.getClosePrice()) {
                //今低于昨收
                color2 = getResources().getColor(R.color.stock_down);
            }
            highTxt.setTextColor(color2);
            int color3 = getResources().getColor(R.color.black);
            if (this.product.getLowPrice() > this.product.getClosePrice()) {
                color3 = getResources().getColor(R.color.stock_up);
            } else if (this.product.getLowPrice() < this.product.getClosePrice()) {
                color3 = getResources().getColor(R.color.stock_down);
            }
            lowTxt.setTextColor(color3);
            // Limit prices. Normally they are close ×1.1 and ×0.9, so a close of 10.00 gives 11.00
            // and 9.00. If the high already exceeds close ×1.1, the high becomes the upper limit
            // and the lower limit mirrors it below the close: close 10, high 12 gives 12.00 and
            // 8.00.
            if (this.product.getHighPrice() > this.product.getClosePrice() * 1.1) {
                upstopText.setText(NumericUtils.formatNumber(dcmf.format(this.product.getHighPrice())));
                double d = this.product.getHighPrice() - this.product.getClosePrice();
                downStopText.setText(NumericUtils.formatNumber(dcmf.format(this.product.getClosePrice() - d)));
            } else {
                upstopText.setText(NumericUtils.formatNumber(dcmf.format(this.product.getClosePrice() * 1.1)));
                downStopText.setText(NumericUtils.formatNumber(dcmf.format(this.product.getClosePrice() * 0.9)));
            }

            // These four show the raw double's string form, passed through
            // NumericUtils.formatNumber, instead of going through priceFormat.
            openTxt.setText(NumericUtils.formatNumber("" + this.product.getOpenPrice()));
            closedTxt.setText(NumericUtils.formatNumber("" + this.product.getClosePrice()));
            highTxt.setText(NumericUtils.formatNumber("" + this.product.getHighPrice()));
            lowTxt.setText(NumericUtils.formatNumber("" + this.product.getLowPrice()));
            turnoverRateTxt.setText(turnoverRateText(this.product, dcmf));
            swingTxt.setText(swingText(this.product, dcmf));
            turnoverTxt.setText(volumePriceText(this.product));
            volumeTxt.setText(volumeText(this.product));
            totalValueTxt.setText(totalValueText(this.product));
            circulationValueTxt.setText(circulationValueText(this.product));
            // formatRatio turns a zero ratio into a plain hyphen. The empty-string concatenation
            // only converts the result for setText.
            peTxt.setText("" + formatRatio(this.product.getPeRatio()));
            forwardRateTxt.setText("" + formatRatio(this.product.getForwardRatio()));

            // When asSuspend holds, the trading fields just filled are overwritten with a dash.
            // The close, the limits, the market values and the ratios stay visible.
            if (this.asSuspend()) {
                List<TextView> viewList = new ArrayList<TextView>();
                viewList.add(openTxt);
                viewList.add(highTxt);
                viewList.add(lowTxt);
                viewList.add(turnoverRateTxt);
                viewList.add(swingTxt);
                viewList.add(turnoverTxt);
                viewList.add(volumeTxt);
                clearTexts(viewList);
            }
        } else if (1 == this.product.getType()) {
            TextView openTxt, highTxt, lowTxt, swingTxt, turnoverTxt, closedTxt, volumeTxt, valueTxt;
            TextView titleTxt = (TextView) view.findViewById(R.id.price);
            openTxt = (TextView) view.findViewById(R.id.open);
            highTxt = (TextView) view.findViewById(R.id.high);
            closedTxt = (TextView) view.findViewById(R.id.closed);
            lowTxt = (TextView) view.findViewById(R.id.low);
            swingTxt = (TextView) view.findViewById(R.id.swing);
            volumeTxt = (TextView) view.findViewById(R.id.volume);
            valueTxt = (TextView) view.findViewById(R.id.turnover);

            // priceDisplayText gives a dash while the price is not positive, and the colour below
            // is still applied to that dash.
            titleTxt.setText(priceDisplayText(this.product, priceFormat));
            openTxt.setText(this.product.getOpenPrice() == 0.0 ? "—" : priceFormat.format(this.product.getOpenPrice()));
            highTxt.setText(this.product.getHighPrice() == 0.0 ? "—" : priceFormat.format(this.product.getHighPrice()));
            closedTxt.setText(closePriceText(this.product, priceFormat));
            lowTxt.setText(this.product.getLowPrice() == 0.0 ? "—" : priceFormat.format(this.product.getLowPrice()));
            swingTxt.setText(swingText(this.product, dcmf));
            volumeTxt.setText(volumeText(this.product));
            valueTxt.setText(volumePriceText(this.product));

            int color = getResources().getColor(R.color.black);
            if (this.product.getPrice() > this.product.getClosePrice()) {
                color = getResources().getColor(R.color.stock_up);
            } else if (this.product.getPrice() < this.product.getClosePrice()) {
                color = getResources().getColor(R.color.stock_down);
            }
            titleTxt.setTextColor(color);

            int color2 = getResources().getColor(R.color.black);
            if (this.product.getOpenPrice() > this.product.getClosePrice()) {
                //今高于昨收
                color2 = getResources().getColor(R.color.stock_up);
            } else if (this.product.getOpenPrice() < this.product.getClosePrice()) {
                //今低于昨收
                color2 = getResources().getColor(R.color.stock_down);
            }
            openTxt.setTextColor(color2);

            int color3 = getResources().getColor(R.color.black);
            if (this.product.getHighPrice() > this.product.getClosePrice()) {
                //今高于昨收
                color3 = getResources().getColor(R.color.stock_up);
            } else if (this.product.getHighPrice() < this.product.getClosePrice()) {
                //今低于昨收
                color3 = getResources().getColor(R.color.stock_down);
            }
            highTxt.setTextColor(color3);

            int color4 = getResources().getColor(R.color.black);
            if (this.product.getLowPrice() > this.product.getClosePrice()) {
                color4 = getResources().getColor(R.color.stock_up);
            } else if (this.product.getLowPrice() < this.product.getClosePrice()) {
                color4 = getResources().getColor(R.color.stock_down);
            }
            lowTxt.setTextColor(color4);
        }
    }

    /**
     * Matches tabs by their title tag. A tab whose tag is null is simply skipped, because equals
     * is called on the search string.
     */
    private View findTabByTag(String tag) {
        if (tabViews != null) {
            for (View v : tabViews) {
                if (tag.equals(v.getTag())) {
                    return v;
                }
            }
        }
        return null;
    }

    /**
     * Adds the target to klineContainer only the first time it is used, hides the fragment that
     * currentCycle names, shows the target and commits. currentCycle is updated last, so the next
     * call hides this target. commitAllowingStateLoss lets a switch that arrives after state
     * saving, such as from onActivityResult, commit without throwing.
     */
    private void switchFragment(Fragment target, boolean isAdd2Not, String newCycle) {
        synchronized (fragmentCache) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            if (!target.isAdded()) {
                transaction.add(klineContainer.getId(), target); // 添加下一个到Activity中
            }

            Fragment current = fragmentCache.get(currentCycle);
            if (current != null) {
                transaction.hide(current); // 隐藏当前Fragment
            }
            transaction.show(target); // 显示需要显示的fragment

            // With true, pressing back would undo this switch. Every caller in this class passes
            // false.
            if (isAdd2Not) {
                transaction.addToBackStack(null); // 将当前fragment加入到返回栈中
            }
            transaction.commitAllowingStateLoss();
            currentCycle = newCycle;
        }
    }

    /**
     * Turns the fraction changePct into a signed percent: 0.0123 gives "+1.23%" and -0.005 gives
     * "-0.50%". A price that is not positive, including NaN, gives a dash. The plus sign is added
     * only above zero, and negative values carry their own minus from the format.
     */
    private String changePctText(Product product, DecimalFormat format) {
        if (!(product.getPrice() > 0)) {
            return "\u2014";
        }
        return (((product.getChangePct() > 0) ? "+" : "") + format.format(product.getChangePct() * 100)) + "%";
    }

    /**
     * Timer body. It repeats the tick request and, when a footer exists, lets it reload its
     * selected stocks.
     */
    private void refreshData() {
        requestStockTick();
        if (bottomLayout != null) {
            bottomLayout.loadSelectedStock();
        }
    }

    /**
     * A zero value gives a dash. Any other value goes through NumberFormatUtils.formatLargeNumber.
     */
    private String circulationValueText(Product product) {
        if (product.getCirculationValue() == 0) {
            return "\u2014";
        }
        return NumberFormatUtils.formatLargeNumber(this.product.getCirculationValue());
    }

    /**
     * replaceFirst removes only the first run of lowercase letters, so "xy000001" becomes "000001"
     * while digits and uppercase text are kept. A null name or code falls back to an empty string
     * through orDefault.
     */
    private void setTitleWithCode() {
        String code = NumericUtils.orDefault(this.product.getCode(), "");
        code = code.replaceFirst("[a-z]+", "");
        getTopBarDelegate().getTopBar().setTitleText(NumericUtils.orDefault(this.product.getName(), "").trim(), code);
    }

    /**
     * A close that is not positive gives a dash, otherwise it is formatted with the given pattern.
     */
    private String closePriceText(Product product, DecimalFormat format) {
        if (!(product.getClosePrice() > 0)) {
            return "\u2014";
        }
        return format.format(product.getClosePrice());
    }

    /**
     * Title for the collapsed bar. While asSuspend holds, it shows the close followed by 停牌.
     * Otherwise it shows the current price and the signed change percent. Four spaces separate the
     * two parts.
     */
    private void updateTitle() {
        if (asSuspend()) {
            String closePriceText = closePriceText(this.product, priceFormat) + "    " + "停牌";
            getTopBarDelegate().getTopBar().setTitleText(NumericUtils.orDefault(this.product.getName(), "").trim(), closePriceText);
        } else {
            String changePctText = priceDisplayText(this.product, priceFormat) + "    " + changePctText(this.product, priceFormat);
            getTopBarDelegate().getTopBar().setTitleText(NumericUtils.orDefault(this.product.getName(), "").trim(), changePctText);
        }
    }

    /**
     * Identity search over direct children only. It returns -1 when the view is not a child.
     */
    private int indexOfChildView(View view, ViewGroup viewGroup) {
        int count = viewGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            if (viewGroup.getChildAt(i) == view) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Window.setStatusBarColor exists only from API 21, so on older devices the status bar keeps
     * its theme colour.
     */
    private void setStatusBarColor2(int statusColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //设置状态栏颜色
            window.setStatusBarColor(statusColor);
        }
    }

    /**
     * Creates the KLineFragment for the given cycle key (DAY, WEEK or MONTH) once, or reuses the
     * cached one. Its arguments hold the product code, the cycle and type 1. The arguments are
     * read only on creation, so a cached fragment keeps the code it was built with.
     */
    private Fragment getDayKLineFragment(String cycle) {
        Fragment fragment = fragmentCache.get(cycle);
        if (fragment == null) {
            Bundle bundle = new Bundle();
            bundle.putString(PRODUCT_CODE, product.getCode());
            bundle.putInt(PRODUCT_TYPE, 1);
            bundle.putString("cycle", cycle);
            fragment = KLineFragment.newInstance(bundle);
            fragmentCache.put(cycle, fragment);
        }
        return fragment;
    }

    /**
     * A null or empty list is ignored. Otherwise every view gets the same dash.
     */
    private void clearTexts(List<TextView> textViews) {
        if (textViews != null && !textViews.isEmpty()) {
            for (TextView tv : textViews) {
                tv.setText("\u2014");
            }
        }
    }

    /**
     * Minute chart, cached under the given key. Unlike the K-line fragments, it receives the
     * product's own type and no cycle argument.
     */
    private Fragment getTimesFragment(String cycle) {
        Fragment fragment = fragmentCache.get(cycle);
        if (fragment == null) {
            Bundle bf = new Bundle();
            bf.putString(PRODUCT_CODE, product.getCode());
            bf.putInt(PRODUCT_TYPE, product.getType());
            fragment = TimesFragment.newInstance(bf);
            fragmentCache.put(cycle, fragment);
        }
        return fragment;
    }

    /**
     * Builds a new dialog each time it is called. createDetailView returns null for types other
     * than 0 and 1, and then nothing opens. closeView is stored so onClick can recognise the close
     * button by identity.
     */
    private void showStockDetailsDialog() {
        View view = createDetailView();
        if (view != null) {
            closeView = view.findViewById(R.id.close);
            closeView.setOnClickListener(this);
            stockDialog = new CustomDialog.Builder(this);
            stockDialog.setContentView(view).build();

            // The window may be null before the dialog is attached, so the animation is set only
            // when it exists.
            Window dialogWindow = stockDialog.getDialog().getWindow();
            if (dialogWindow != null) {
                //设置动画的弹入弹出
                dialogWindow.setWindowAnimations(R.style.DialogShake);
            }
            stockDialog.getDialog().show();
        }
    }

    /**
     * Same three-way choice on trendColor as applyTrendColors, but with the
     * color_opt_gt/color_opt_lt colours, and it leaves the status bar alone.
     */
    private void applyFrameColors() {
        if (RED == trendColor) {
            getTopBarDelegate().getTopBar().setBackgroundColor(getResources().getColor(R.color.color_opt_gt));
            priceText.setTextColor(getResources().getColor(R.color.color_opt_gt));
            changeText.setTextColor(getResources().getColor(R.color.color_opt_gt));
            changeRateText.setTextColor(getResources().getColor(R.color.color_opt_gt));
        } else if (GREEN == trendColor) {
            getTopBarDelegate().getTopBar().setBackgroundColor(getResources().getColor(R.color.color_opt_lt));
            priceText.setTextColor(getResources().getColor(R.color.color_opt_lt));
            changeText.setTextColor(getResources().getColor(R.color.color_opt_lt));
            changeRateText.setTextColor(getResources().getColor(R.color.color_opt_lt));
        } else if (GRAY == trendColor) {
            getTopBarDelegate().getTopBar().setBackgroundColor(getResources().getColor(R.color.grey));
            priceText.setTextColor(getResources().getColor(R.color.grey));
            changeText.setTextColor(getResources().getColor(R.color.grey));
            changeRateText.setTextColor(getResources().getColor(R.color.grey));
        }
    }

    /**
     * Binds the header: price, signed change and change percent, then open, high and low coloured
     * against the close, volume, turnover and the last trade time. Type 0 adds turnover rate and
     * the industry row, and type 1 puts the swing in the turnover-rate slot.
     * updateSuspendVisibility runs last, so a suspended state overrides values written here. A
     * null product changes nothing.
     */
    private void bindProduct(Product product) {
        if (product == null) {
            return;
        }
        priceText.setText(priceFormat.format(product.getPrice()));
        double change = product.getChange();
        // The plus sign appears only for a positive change. Zero prints as "0.00" without a sign.
        changeText.setText(((change > 0) ? "+" : "") + priceFormat.format(change));
        // Applies the colours chosen by showViews to the top bar, the status bar and the three
        // price texts before the remaining fields are filled.
        applyTrendColors();
        // The sign here follows the absolute change, not changePct. The fraction is multiplied by
        // 100, so 0.0215 shows as "+2.15%".
        changeRateText.setText(((change > 0) ? "+" : "") + priceFormat.format(product.getChangePct() * 100) + "%");
        // A zero open, high or low means no value yet and shows as a dash.
        openText.setText(product.getOpenPrice() == 0.0 ? "\u2014" : priceFormat.format(product.getOpenPrice()));
        highText.setText(product.getHighPrice() == 0.0 ? "\u2014" : priceFormat.format(product.getHighPrice()));
        lowText.setText(product.getLowPrice() == 0.0 ? "\u2014" : priceFormat.format(product.getLowPrice()));
        volumeText.setText(volumeText(product));
        turnoverText.setText(volumePriceText(product));
        int color = getResources().getColor(R.color.black);
        if (this.product.getOpenPrice() > this.product.getClosePrice()) {
            color = getResources().getColor(R.color.stock_up);
        } else if (this.product.getOpenPrice() < this.product.getClosePrice()) {
            color = getResources().getColor(R.color.stock_down);
        }
        openText.setTextColor(color);
        int color2 = getResources().getColor(R.color.black);
        if (this.product.getHighPrice() > this.product.getClosePrice()) {
            //今高于昨收
            color2 = getResources().getColor(R.color.stock_up);
        } else if (this.product.getHighPrice() < this.product.getClosePrice()) {
            //今低于昨收
            color2 = getResources().getColor(R.color.stock_down);
        }
        highText.setTextColor(color2);
        int color3 = getResources().getColor(R.color.black);
        if (this.product.getLowPrice() > this.product.getClosePrice()) {
            color3 = getResources().getColor(R.color.stock_up);
        } else if (this.product.getLowPrice() < this.product.getClosePrice()) {
            color3 = getResources().getColor(R.color.stock_down);
        }
        lowText.setTextColor(color3);
        // Keeps only the text after the first hyphen. A string without a hyphen is kept whole,
        // because indexOf returns -1 and the substring starts at 0.
        String date = product.getLastDate();
        if (date != null) {
            //"10-16"
            date = date.substring(date.indexOf("-") + 1);
        }
        // tradeStatus 1 labels the time 交易中, and any other value labels it 已收市.
        if (product.getTradeStatus() == 1) {
            timeText.setText("交易中" + " " + date + " " + product.getLastTime());
        } else {
            timeText.setText("已收市" + " " + date + " " + product.getLastTime());
        }
        if (product.getType() == 0) {
            turnoverRateText.setText(turnoverRateText(product, priceFormat));
            Product.IndustryInfo industryInfo = product.getIndustryInfo();
            if (industryInfo != null) {
                String changeRate = "";
                // The industry rate is a fraction: 0.0215 shows as "+2.15%". Zero and negative
                // values get no plus, and a negative value keeps its own minus.
                if (industryInfo.getTradeRate() > 0) {
                    changeRate += "";
                    changeRate += "+";
                    changeRate += priceFormat.format(industryInfo.getTradeRate() * 100);
                    changeRate += "%";
                } else {
                    changeRate += "";
                    changeRate += priceFormat.format(industryInfo.getTradeRate() * 100);
                    changeRate += "%";
                }
                industryText.setText(industryInfo.getTrade() + "   " + changeRate);
            }
        } else if (product.getType() == 1) {
            turnoverRateText.setText(swingText(product, priceFormat));
        }
        updateSuspendVisibility();
    }

    /**
     * asSuspend has priority: the bar and status bar turn grey, the suspend label appears, the
     * change texts hide, the trading values become dashes and the price shows the close. If only
     * the raw suspension flag is set, just the labels switch. Otherwise the change texts come
     * back, which undoes an earlier suspended display.
     */
    private void updateSuspendVisibility() {
        if (this.asSuspend()) {
            getTopBarDelegate().getTopBar().setBackgroundColor(getResources().getColor(R.color.grey));
            setStatusBarColor2(getResources().getColor(R.color.grey));
            suspendText.setVisibility(View.VISIBLE);
            changeText.setVisibility(View.GONE);
            changeRateText.setVisibility(View.GONE);
            openText.setText("\u2014");
            highText.setText("\u2014");
            lowText.setText("\u2014");
            volumeText.setText("\u2014");
            turnoverText.setText("\u2014");
            turnoverRateText.setText("\u2014");
            priceText.setText(closePriceText(this.product, priceFormat));
            priceText.setTextColor(getResources().getColor(R.color.grey));
        } else if (isSuspension()) {
            //停牌
            suspendText.setVisibility(View.VISIBLE);
            changeText.setVisibility(View.GONE);
            changeRateText.setVisibility(View.GONE);
        } else {
            suspendText.setVisibility(View.GONE);
            changeText.setVisibility(View.VISIBLE);
            changeRateText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * RED uses stock_up, GREEN uses stock_down and GRAY uses grey, for the top bar, the status bar
     * and the price, change and change-percent texts.
     */
    private void applyTrendColors() {
        if (RED == trendColor) {
            getTopBarDelegate().getTopBar().setBackgroundColor(getResources().getColor(R.color.stock_up));
            priceText.setTextColor(getResources().getColor(R.color.stock_up));
            changeText.setTextColor(getResources().getColor(R.color.stock_up));
            changeRateText.setTextColor(getResources().getColor(R.color.stock_up));
            setStatusBarColor2(getResources().getColor(R.color.stock_up));
        } else if (GREEN == trendColor) {
            getTopBarDelegate().getTopBar().setBackgroundColor(getResources().getColor(R.color.stock_down));
            priceText.setTextColor(getResources().getColor(R.color.stock_down));
            changeText.setTextColor(getResources().getColor(R.color.stock_down));
            changeRateText.setTextColor(getResources().getColor(R.color.stock_down));
            setStatusBarColor2(getResources().getColor(R.color.stock_down));
        } else if (GRAY == trendColor) {
            getTopBarDelegate().getTopBar().setBackgroundColor(getResources().getColor(R.color.grey));
            priceText.setTextColor(getResources().getColor(R.color.grey));
            changeText.setTextColor(getResources().getColor(R.color.grey));
            changeRateText.setTextColor(getResources().getColor(R.color.grey));
            setStatusBarColor2(getResources().getColor(R.color.grey));
        }
    }

    /**
     * Zero shows as a plain hyphen. Other values are rounded to 2 decimals by NumberFormatUtils. If the
     * round trip through a string fails to parse, the raw string is returned.
     */
    private String formatRatio(double ratio) {
        try {
            // The ratio is boxed and passed through orDefault, then parsed back to a double, so
            // the zero check and the formatting both work on the string form.
            if (Double.parseDouble(NumericUtils.orDefault(Double.valueOf(ratio), "0")) == 0) {
                return "-";
            }
            return NumberFormatUtils.formatDecimal(Double.parseDouble(NumericUtils.orDefault(ratio, "0")), 2);
        } catch (NumberFormatException e) {
        }
        return NumericUtils.orDefault(ratio, "0");
    }

    /**
     * A price that is not positive, NaN included, shows as a dash.
     */
    private String priceDisplayText(Product product, DecimalFormat format) {
        if (!(product.getPrice() > 0)) {
            return "\u2014";
        }
        return format.format(product.getPrice());
    }

    /**
     * Sends the product code under "code". On success, only the first element of a non-empty list
     * is used: it replaces product and showViews rebinds everything. An empty list leaves the
     * screen unchanged. A failure only runs RequestCallback's default handling.
     */
    private void requestStockTick() {
        Map<String, Object> params = new HashMap<>();
        params.put(PRODUCT_CODE, this.product.getCode());
        // Cancelling the old callback keeps a slow earlier response from overwriting a newer one.
        if (stockTickCallback != null) {
            stockTickCallback.cancel();
        }
        stockTickCallback = new RequestCallback<List<Product>>((Context) ProductDetailActivity.this) {
            @Override
            public void onFailure(int reqCode, int errorCode, String title, String message) {
                super.onFailure(reqCode, errorCode, title, message);
            }

            @Override
            public void onSuccess(List<Product> response) {
                super.onSuccess(response);
                if (response.size() > 0) {
                    ProductDetailActivity.setProductOf(ProductDetailActivity.this, response.get(0));
                    refreshViewsOf(ProductDetailActivity.this);
                }
            }
        };

        ApiClient.getInstance().request(params, "/front/stock/stockTick.do", stockTickCallback);
    }

    /**
     * SUSPEND whenever asSuspend holds, before any numbers are read. Otherwise the result follows
     * the signs of changePct and change. Both zero gives NORMAL. One positive with the other zero,
     * or both positive, gives UP, and the negative mirror gives DOWN.
     */
    private PriceTrend trendOf(Product product) {
        PriceTrend trend = PriceTrend.SUSPEND;
        if (!asSuspend()) {
            double percent = product.getChangePct();
            double absolute = product.getChange();
            if (percent == 0 && absolute == 0) {
                trend = PriceTrend.NORMAL;
            } else if (percent > 0 && absolute == 0) {
                trend = PriceTrend.UP;
            } else if (percent < 0 && absolute == 0) {
                trend = PriceTrend.DOWN;
            } else if (percent == 0 && absolute > 0) {
                trend = PriceTrend.UP;
            } else if (percent == 0 && absolute < 0) {
                trend = PriceTrend.DOWN;
            } else if (percent < 0 && absolute < 0) {
                trend = PriceTrend.DOWN;
            } else if (percent > 0 && absolute > 0) {
                trend = PriceTrend.UP;
            } else {
                // Mixed signs, such as a percent of +0.01 with a change of -0.02, and NaN values
                // land here as NORMAL.
                trend = PriceTrend.NORMAL;
            }
        }
        return trend;
    }

    /**
     * Swing fraction as a percent without a sign: 0.0345 gives "3.45%".
     */
    private String swingText(Product product, DecimalFormat format) {
        return format.format(product.getSwing() * 100) + "%";
    }

    /**
     * Zero gives a hyphen, and other values go through formatLargeNumber. If the round trip
     * through a string fails to parse, the raw orDefault text is shown.
     */
    private String totalValueText(Product product) {
        try {
            if (Double.parseDouble(NumericUtils.orDefault(Double.valueOf(product.getTotalValue()), "0")) == 0) {
                return "-";
            }
            return NumberFormatUtils.formatLargeNumber(Double.parseDouble(NumericUtils.orDefault(this.product.getTotalValue(), "0")));
        } catch (NumberFormatException e) {
        }
        return NumericUtils.orDefault(product.getTotalValue(), "0");
    }

    /**
     * Turnover amount. Zero gives a dash, and other values go through formatLargeNumber.
     */
    private String volumePriceText(Product product) {
        if (product.getVolumnPrice() == 0) {
            return "\u2014";
        }
        return NumberFormatUtils.formatLargeNumber(product.getVolumnPrice());
    }

    /**
     * Fraction to percent: 0.0087 gives "0.87%". Any exception during formatting gives a dash.
     */
    private String turnoverRateText(Product product, DecimalFormat format) {
        try {
            return format.format(product.getTurnoverRate() * 100) + "%";
        } catch (Exception e) {
            return "\u2014";
        }
    }

    /**
     * Zero volume gives a dash, and other values go through NumberFormatUtils.formatVolume.
     */
    private String volumeText(Product product) {
        if (product.getVolumn() == 0) {
            return "\u2014";
        }
        return NumberFormatUtils.formatVolume(product.getVolumn());
    }

    /**
     * Hands the tab list from ProductTabs.buildTabs to RootFragment under R.id.container.
     * buildTabs reads product, so the product must already be set.
     */
    @SuppressLint("NewApi")
    private void initTabs() {
        RootFragment.setup(
                getSupportFragmentManager(),
                (ViewGroup) findViewById(R.id.container),
                ProductTabs.buildTabs(product)
        );
    }

    /**
     * Caches the header views from info_layout. It has to run before any binding, because
     * bindProduct and updateSuspendVisibility dereference these fields without null checks. The
     * click target is the parent of show_stock_details, so the whole row opens the dialog.
     */
    private void bindInfoViews() {
        View inflatedInfoLayout = findViewById(R.id.info_layout);
        stockDetailsView = (View) inflatedInfoLayout.findViewById(R.id.show_stock_details).getParent();
        stockDetailsView.setOnClickListener(this);
        suspendText = (TextView) inflatedInfoLayout.findViewById(R.id.suspend);
        changeText = (TextView) inflatedInfoLayout.findViewById(R.id.tv_change);
        changeRateText = (TextView) inflatedInfoLayout.findViewById(R.id.tv_changeRate);
        priceText = (TextView) inflatedInfoLayout.findViewById(R.id.tv_price);
        highText = (TextView) inflatedInfoLayout.findViewById(R.id.tv_high_value);
        turnoverRateKeyText = (TextView) inflatedInfoLayout.findViewById(R.id.turnover_rate_key);
        turnoverText = (TextView) inflatedInfoLayout.findViewById(R.id.tv_turnover_value);
        lowText = (TextView) inflatedInfoLayout.findViewById(R.id.tv_low_value);
        volumeText = (TextView) inflatedInfoLayout.findViewById(R.id.tv_volume_value);
        openText = (TextView) inflatedInfoLayout.findViewById(R.id.tv_open_value);
        turnoverRateText = (TextView) inflatedInfoLayout.findViewById(R.id.tv_turnover_rate_value);
        timeText = (TextView) inflatedInfoLayout.findViewById(R.id.time);
        industryText = (TextView) inflatedInfoLayout.findViewById(R.id.industry);
        industryText.setOnClickListener(this);
    }

    /**
     * Creates one equally weighted tab per title in product_detail_kline_title and tags each one
     * with its title. It then clicks the first tab programmatically so a chart is shown from the
     * start. That click goes through onClick and selectTab like a user tap.
     */
    @SuppressLint("NewApi")
    private void initKLineTabs() {
        View inflatedKlineLayout = findViewById(R.id.kline_layout);
        tabContainer = inflatedKlineLayout.findViewById(R.id.kline_title_container);
        klineContainer = inflatedKlineLayout.findViewById(R.id.kline_fragment_container);
        klineHighlightLayout = inflatedKlineLayout.findViewById(R.id.kline_highlight_layout);
        String[] titles = getResources().getStringArray(R.array.product_detail_kline_title);
        tabViews = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            String title = titles[i];
            // Inflated without a parent. The zero-width, weight-1 params passed to addView below
            // share the row equally.
            LinearLayout container = (LinearLayout) getLayoutInflater().inflate(R.layout.include_single_title_view3, null);
            TextView textView = container.findViewById(R.id.title);
            textView.setText(title);
            container.setTag(title);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            tabContainer.addView(container, lp);
            container.setOnClickListener(this);
            tabViews.add(container);
        }
        // 默认选中第一个标签
        tabViews.get(0).performClick();
    }

    /**
     * Type 0 shows the industry row and attaches a ProductBottomLayout to footer_layout. Type 1
     * relabels turnover rate as swing and hides the industry row. Other types get neither, so
     * bottomLayout stays null. industryText must already be bound by bindInfoViews.
     */
    private void initBottomLayout() {
        if (product.getType() == 0) {
            industryText.setVisibility(View.VISIBLE);
            bottomLayout = new ProductBottomLayout(this, (ViewGroup) findViewById(R.id.footer_layout));
            bottomLayout.attachToContainer();
        } else if (1 == product.getType()) {
            turnoverRateKeyText.setText("振:");
            industryText.setVisibility(View.GONE);
        }
    }

    /**
     * The initial title is the name plus the code with its first lowercase run removed, as in
     * setTitleWithCode. The single search icon opens SearchActivity.
     */
    private void initTopBar() {
        String code = NumericUtils.orDefault(this.product.getCode(), "");
        code = code.replaceFirst("[a-z]+", "");
        initTopBarForBoth(NumericUtils.orDefault(this.product.getName(), "").trim(), code, new int[]{R.drawable.icon_home_search}, (o, i) -> {
            openSearch(o, i);
        });
    }

    /**
     * Relies on the AppBarLayout being the first child of content_layout. On every offset change,
     * onAppBarOffset decides which title to post.
     */
    private void initAppBar() {
        initTopBar();

        // 下拉后, 显示股票的状态
        CoordinatorLayout coordinatorLayout = findViewById(R.id.content_layout);
        AppBarLayout appBarLayout = (AppBarLayout) coordinatorLayout.getChildAt(0);

        View inflatedInfoLayout = findViewById(R.id.info_layout);
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBar, offset) -> {
            onAppBarOffset(inflatedInfoLayout, appBar, offset);
        });
    }

    /**
     * Maps trendOf to trendColor (UP to RED, DOWN to GREEN, anything else to GRAY) before binding,
     * because bindProduct reads trendColor through applyTrendColors.
     */
    private void showViews() {
        PriceTrend trend = trendOf(this.product);
        if (trend == PriceTrend.UP) {
            trendColor = RED;
        } else if (trend == PriceTrend.DOWN) {
            trendColor = GREEN;
        } else {
            trendColor = GRAY;
        }
        if (1 != this.product.getType()) {
            this.product.getType();
        }
        // The dialog is rebound before the header. detailView is null while no dialog is open, so
        // that call returns at once.
        bindDetailViews(detailView);
        bindProduct(product);
    }

    /**
     * The raw suspension flag, without asSuspend's type and zero-price rules.
     */
    @Deprecated
    private boolean isSuspendedFlag() {
        return product.isSuspension();
    }

    /**
     * Chooses the stock or index layout by type and stores it in detailView so later ticks rebind
     * it. Other types give null, and detailView is reset to null in that case as well.
     */
    private View createDetailView() {
        View view = null;
        if (product.getType() == 0) {
            view = View.inflate(this, R.layout.include_show_stock_details, null);
        } else if (1 == product.getType()) {
            view = View.inflate(this, R.layout.include_show_index_details, null);
        }
        this.detailView = view;
        bindDetailViews(view);
        return view;
    }

    /**
     * Ignores both arguments and starts SearchActivity with an empty intent.
     */
    private void openSearch(View view, int i) {
        Intent intent = new Intent(this, SearchActivity.class);
        startActivity(intent);
    }

    /**
     * Returns false without doing anything when 100 ms or less have passed since the previous
     * call. The timestamp is updated even then, so a steady stream of rapid taps keeps being
     * ignored. For a known tab, it deselects all tabs, switches to the fragment for the matching
     * title, marks the tab selected and returns true.
     */
    private boolean selectTab(View view) {
        boolean result;
        // True when more than 100 ms have passed. Taps 40 ms apart give false and stop the method.
        boolean fast = Math.abs(System.currentTimeMillis() - lastClickTime) > 100;
        lastClickTime = System.currentTimeMillis();
        if (!fast) {
            return false;
        }
        view = this.findTabView(view);
        if (view != null) {
            String title = view.getTag().toString();
            String[] titles = getResources().getStringArray(R.array.product_detail_kline_title);
            // 首先全部都反选中
            for (View v : tabViews) {
                v.setSelected(false);
            }
            for (String t : titles) {
                if (t.equals(title)) {
                    // A title that is in the array but equals none of these four strings is still
                    // marked selected, with no fragment switch.
                    if (getString(R.string.stock_minute).equals(title)) {
                        cycle = "MINUTE";
                        switchFragment(getTimesFragment("MINUTE"), false, "MINUTE");
                    } else if (getString(R.string.stock_day).equals(title)) {
                        cycle = "DAY";
                        switchFragment(getDayKLineFragment("DAY"), false, "DAY");
                    } else if (getString(R.string.stock_week).equals(title)) {
                        cycle = "WEEK";
                        switchFragment(getDayKLineFragment("WEEK"), false, "WEEK");
                    } else if (getString(R.string.stock_month).equals(title)) {
                        cycle = "MONTH";
                        switchFragment(getDayKLineFragment("MONTH"), false, "MONTH");
                    }
                    view.setSelected(true);
                    return true;
                }
            }
            result = false;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * offset is zero or negative while the bar collapses, so negating it gives the distance
     * scrolled. With offset -300 and a 250 px header, the price title is posted. With offset -100,
     * the code title is posted.
     */
    private void onAppBarOffset(View inflatedInfoLayout, AppBarLayout appBarLayout, int offset) {
        int scrollRange = -1 * offset;
        if (scrollRange > inflatedInfoLayout.getHeight()) {
            handler.post(updateTitleTask);
        } else {
            handler.post(resetTitleTask);
        }
    }

    /**
     * Type 1 is never treated as suspended. For other types, a zero price counts as suspended.
     * Otherwise the suspension flag must be set and both change and change percent must be exactly
     * zero.
     */
    public boolean asSuspend() {
        if (product.getType() == 1) {
            return false;
        }
        if (product.getPrice() == 0) {
            return true;
        }
        return product.isSuspension()
                && product.getChange() == 0
                && product.getChangePct() == 0;
    }

    /**
     * A close price of -1 makes taps on the chart do nothing. Only in portrait is
     * StockDetailsActivity started, with the product, the current cycle and trendColor. Its result
     * comes back to onActivityResult under REQUEST_CODE_LAND.
     */
    @Override
    public void clickKLineRect() {
        if (product.getClosePrice() == -1) {
            // 防止用户点击
            return;
        }
        Configuration configuration = getResources().getConfiguration();
        int ori = configuration.orientation;//获取屏幕方向

        if (ori == Configuration.ORIENTATION_PORTRAIT) {
            Intent intent = new Intent(this, StockDetailsActivity.class);
            intent.putExtra(PRODUCT, this.product);
            intent.putExtra("cycle", cycle);
            intent.putExtra("color", trendColor);
            startActivityForResult(intent, REQUEST_CODE_LAND);
        }
    }

    /**
     * Reverses showDetails: the tab row comes back and the highlight overlay hides. The overlay's
     * child stays attached, so showDetails can reuse it.
     */
    @Override
    public void closeDetails() {
        tabContainer.setVisibility(View.VISIBLE);
        klineHighlightLayout.setVisibility(View.GONE);
    }

    public Product getProduct() {
        return product;
    }

    /**
     * Order matters. priceFormat comes first because the binders format with it. The header views
     * are bound before the K-line tabs and the bottom layout, because initBottomLayout touches
     * industryText and turnoverRateKeyText. Then come the lower tabs, the first tick request, and
     * a TimerTask with argument 5 that calls refreshData.
     */
    @Override
    public void initViews() {
        priceFormat = new DecimalFormat("0.00");
        priceFormat.setRoundingMode(RoundingMode.HALF_UP);
        initAppBar();
        bindInfoViews();
        initKLineTabs();
        initBottomLayout();
        initTabs();
        requestStockTick();
        TimerTask.createAndStart(this, () -> {
            refreshData();
        }, 5);
    }

    /**
     * The raw flag. updateSuspendVisibility uses it in its second branch, for cases that asSuspend
     * rejects.
     */
    public boolean isSuspension() {
        return product.isSuspension();
    }

    /**
     * Maps the cycle returned by StockDetailsActivity back to the tab with the matching title and
     * selects it. FIVEDAY, unknown names, other request codes and a null result leave the tabs
     * unchanged. selectTab's 100 ms check applies here too.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_LAND && data != null) {
            String cycle = data.getStringExtra("cycle");
            if (cycle != null) {
                if (cycle.equals("MINUTE")) {
                    View tabView = findTabByTag(getString(R.string.stock_minute));
                    if (tabView != null) {
                        selectTab(tabView);
                    }
                } else if (cycle.equals("FIVEDAY")) {
                } else if (cycle.equals("DAY")) {
                    View tabView = findTabByTag(getString(R.string.stock_day));
                    if (tabView != null) {
                        selectTab(tabView);
                    }
                } else if (cycle.equals("WEEK")) {
                    View tabView = findTabByTag(getString(R.string.stock_week));
                    if (tabView != null) {
                        selectTab(tabView);
                    }
                } else if (cycle.equals("MONTH")) {
                    View tabView = findTabByTag(getString(R.string.stock_month));
                    if (tabView != null) {
                        selectTab(tabView);
                    }
                }
            }
        }
    }

    /**
     * With a footer, the screen closes only when bottomLayout.handleBackPressed returns true.
     * Without a footer, back is passed straight to the superclass.
     */
    @Override
    public void onBackPressed() {
        if (bottomLayout != null) {
            if (bottomLayout.handleBackPressed()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Routes clicks by identity. The industry row opens StockRankActivity with the trade name as
     * title, "trade" as type and the trade type id as code. The details row opens the dialog, and
     * the dialog's close button dismisses it. Anything else is passed to selectTab, which ignores
     * views that are not cycle tabs.
     */
    @Override
    public void onClick(View v) {
        // The industry branch also needs industry info. Without it, a tap on the industry row
        // falls through to selectTab and is ignored there.
        if (industryText == v && this.product.getIndustryInfo() != null) {
            // 行业
            Product.IndustryInfo industryInfo = this.product.getIndustryInfo();
            Intent intent = new Intent(this, StockRankActivity.class);
            intent.putExtra("title", industryInfo.getTrade());
            intent.putExtra("type", "trade");
            intent.putExtra(PRODUCT_CODE, industryInfo.getTradeTypeId());
            startActivity(intent);
        } else if (stockDetailsView == v) {
            // 显示股票详情
            showStockDetailsDialog();
        } else if (closeView == v) {
            dismissStockDialog();
        } else {
            // K线等标题
            selectTab(v);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle args) {
        super.onCreate(args);
        // 直接退出
        finish();
        return;
    }

    /**
     * Builds a lower tab title from include_single_title_view3. When there is only one tab, its
     * container is left-aligned with 15 px of left padding instead of keeping the layout's own
     * gravity.
     */
    @Override
    public View onCreateTabView(int parentId, LayoutInflater inflater, ViewGroup container, List<Tab> tabs, int position) {
        LinearLayout titleContainer = (LinearLayout) inflater.inflate(R.layout.include_single_title_view3, container, false);
        TextView textView = titleContainer.findViewById(R.id.title);
        if (tabs.size() == 1) {
            if (textView.getParent() instanceof LinearLayout) {
                ((LinearLayout) textView.getParent()).setGravity(Gravity.LEFT);
                ((LinearLayout) textView.getParent()).setPadding(15, 0, 0, 0);
            }
        }
        textView.setText((String) tabs.get(position).getTitle());
        return titleContainer;
    }

    /**
     * Every level and position gets the same footer layout, inflated without attaching to the
     * container.
     */
    @Override
    public View onCreateView(int level, int pos, @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle args) {
        return inflater.inflate(R.layout.include_product_details_footer, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Removes the key under which the AndroidX FragmentActivity stores its fragment state, so a
     * recreated activity has no saved fragments to restore from this bundle.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.remove("android:support:fragments");
    }

    /**
     * Hides the cycle tabs and shows the given view in the highlight overlay. The view is added
     * only when the overlay is empty or holds something else. Repeated calls with the same view
     * leave it attached, and more than one child is reduced to just this view.
     */
    @Override
    public void showDetails(View view) {
        tabContainer.setVisibility(View.GONE);
        klineHighlightLayout.setVisibility(View.VISIBLE);
        int childCount = klineHighlightLayout.getChildCount();
        if (childCount == 0) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            klineHighlightLayout.addView(view, lp);
        } else if (childCount == 1) {
            View oldView = klineHighlightLayout.getChildAt(0);
            if (view != oldView) {
                klineHighlightLayout.removeAllViews();
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                klineHighlightLayout.addView(view, lp);
            }
        } else {
            klineHighlightLayout.removeAllViews();
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            klineHighlightLayout.addView(view, lp);
        }
    }

    /**
     * Each tab lifecycle callback forwards to TabLifecycleDefaults with this activity and the tab
     * index.
     */
    @Override
    public void onTabDestroyView(int i) {
        TabLifecycleDefaults.onTabDestroyView(this, i);
    }

    @Override
    public void onTabStop(int i) {
        TabLifecycleDefaults.onTabStop(this, i);
    }

    @Override
    public void onTabResume(int i) {
        TabLifecycleDefaults.onTabResume(this, i);
    }

    @Override
    public void onTabPause(int i) {
        TabLifecycleDefaults.onTabPause(this, i);
    }

    @Override
    public void onTabViewCreated(int i, View view, Bundle bundle) {
        TabLifecycleDefaults.onTabViewCreated(this, i, view, bundle);
    }

    @Override
    public void onTabCreate(int i, Bundle bundle) {
        TabLifecycleDefaults.onTabCreate(this, i, bundle);
    }

    /**
     * The activity is its own lifecycle listener and tab listener, so RootFragment's callbacks
     * come back to the methods in this class.
     */
    @Nullable
    @Override
    public TabLifecycleListener getTabLifecycleListener() {
        return this;
    }

    @Nullable
    @Override
    public RootFragment.TabListener getTabListener() {
        return this;
    }

    /**
     * Reselect is handled by TabCallbacks. Select and unselect return false and do nothing else.
     */
    @Override
    public boolean onTabReselected(int i, View view, int i2) {
        return TabCallbacks.onTabReselected(this, i, view, i2);
    }

    @Override
    public boolean onTabSelected(int i, View view, int i2) {
        return false;
    }

    @Override
    public boolean onTabUnselected(int i, View view, int i2) {
        return false;
    }

    @Override
    public void onTabStart(int i) {
        TabLifecycleDefaults.onTabStart(this, i);
    }

    @Override
    public void onTabDestroy(int i) {
        TabLifecycleDefaults.onTabDestroy(this, i);
    }

    /**
     * Builds the lower tab list from a product. Type 0 gets news, notice, fund, profile and report
     * tabs, in that order. Every other type gets three constituent ranking tabs. Each tab's
     * arguments carry the product code and type under the code and type keys.
     */
    public static final class ProductTabs {
        public static final String CODE_KEY = "code";
        public static final String TYPE_KEY = "type";
        public static final String TAB_LABEL_STOCK_UP = "个股涨";
        public static final String TAB_LABEL_BOARD_UP = "板块涨";
        public static final String TAB_LABEL_CONSTITUENT_UP = "成分股涨幅";
        public static final String TAB_LABEL_CONSTITUENT_DOWN = "成分股跌幅";
        public static final String TAB_LABEL_CONSTITUENT_TURNOVER = "成分股换手率";
        public static final String TAB_LABEL_NEWS = "新闻";
        public static final String TAB_LABEL_NOTICE = "公告";
        public static final String TAB_LABEL_FUND = "资金";
        public static final String TAB_LABEL_REPORT = "研报";
        public static final String TAB_LABEL_PROFILE = "简况";

        /**
         * The three constituent tabs share ShowIndexFragment and differ only in their content_type
         * argument.
         */
        private static final Class<? extends Fragment> singleIndexFragmentClass = ShowSingleIndexFragment.class;
        private static final Class<? extends Fragment> indexUpFragmentClass = ShowIndexFragment.class;
        private static final Class<? extends Fragment> indexDownFragmentClass = ShowIndexFragment.class;
        private static final Class<? extends Fragment> indexTurnoverFragmentClass = ShowIndexFragment.class;
        private static final Class<? extends Fragment> newsFragmentClass = ShowNewsFragment.class;
        private static final Class<? extends Fragment> noticeFragmentClass = ShowNoticeFragment.class;
        private static final Class<? extends Fragment> fundFragmentClass = ProductFundFragment.class;
        private static final Class<? extends Fragment> reportFragmentClass = ShowReportFragment.class;
        private static final Class<? extends Fragment> profileFragmentClass = ShowF10Fragment.class;

        public static ArrayList<Tab> buildTabs(Product product) {
            ArrayList<Tab> tabList = new ArrayList<Tab>();
            // Only type 0 takes this branch. Type 1 and the -1 fallback from parseTypeOrDefault
            // both get the ranking tabs below.
            if (product.getType() == 0) {
                //个股
                tabList.add(
                        new Tab(
                                TAB_LABEL_NEWS,
                                newsFragmentClass,
                                new BundleBuilder()
                                        .putString(CODE_KEY, product.getCode())
                                        .putInt(TYPE_KEY, product.getType())
                                        .build()
                        )
                );

                tabList.add(
                        new Tab(
                                TAB_LABEL_NOTICE,
                                noticeFragmentClass,
                                new BundleBuilder()
                                        .putString(CODE_KEY, product.getCode())
                                        .putInt(TYPE_KEY, product.getType())
                                        .build()
                        )
                );
                tabList.add(new Tab(
                                TAB_LABEL_FUND,
                                fundFragmentClass,
                                new BundleBuilder()
                                        .putString(CODE_KEY, product.getCode())
                                        .putInt(TYPE_KEY, product.getType())
                                        .build()
                        )
                );
                tabList.add(new Tab(
                                TAB_LABEL_PROFILE,
                                profileFragmentClass,
                                new BundleBuilder()
                                        .putString(CODE_KEY, product.getCode())
                                        .putInt(TYPE_KEY, product.getType())
                                        .build()
                        )
                );
                tabList.add(new Tab(
                                TAB_LABEL_REPORT,
                                reportFragmentClass,
                                new BundleBuilder()
                                        .putString(CODE_KEY, product.getCode())
                                        .putInt(TYPE_KEY, product.getType())
                                        .build()
                        )
                );
            } else {
                //指数
                tabList.add(new Tab(
                                TAB_LABEL_CONSTITUENT_UP,
                                indexUpFragmentClass,
                                new BundleBuilder()
                                        .putString(CODE_KEY, product.getCode())
                                        .putInt(TYPE_KEY, product.getType())
                                        .putString(
                                                "content_type",
                                                ShowIndexFragment.RANK_TYPES[0]
                                        )
                                        .build()
                        )
                );
                // content_type takes RANK_TYPES entries 0, 1 and 2, in the same order as the rise,
                // fall and turnover-rate labels.
                tabList.add(new Tab(
                                TAB_LABEL_CONSTITUENT_DOWN,
                                indexDownFragmentClass,
                                new BundleBuilder()
                                        .putString(CODE_KEY, product.getCode())
                                        .putInt(TYPE_KEY, product.getType())
                                        .putString(
                                                "content_type",
                                                ShowIndexFragment.RANK_TYPES[1]
                                        )
                                        .build()
                        )
                );
                tabList.add(new Tab(
                                TAB_LABEL_CONSTITUENT_TURNOVER,
                                indexTurnoverFragmentClass,
                                new BundleBuilder()
                                        .putString(CODE_KEY, product.getCode())
                                        .putInt(TYPE_KEY, product.getType())
                                        .putString(
                                                "content_type",
                                                ShowIndexFragment.RANK_TYPES[2]
                                        )
                                        .build()
                        )
                );
            }
            // The list is new on each call, so the caller owns it and the tabs are not shared
            // between activities.
            return tabList;
        }
    }

    /**
     * Result of trendOf. SUSPEND appears only when asSuspend holds, and showViews maps both NORMAL
     * and SUSPEND to GRAY.
     */
    public enum PriceTrend {
        UP,
        DOWN,
        NORMAL,
        SUSPEND,
    }
}
