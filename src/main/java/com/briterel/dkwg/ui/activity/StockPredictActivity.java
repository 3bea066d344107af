/*
 * Shows one round of an up/down market prediction: a live quote in the list header, the round's
 * bonus pool, countdown and result, the user's own bet, and two tabs of comments below it.
 * onCreate starts quote polling through fetchStockTick and loads the round with loadPredictDetail;
 * its success binds the header through bindPredict and builds the two comment fragments once
 * through initFragments. Both fragments share this activity's ListView, adapter and sticky tab
 * bar, and they push rows in through setSourceDataSetChanged. Bets go through showBetDialog and
 * submitBetRequest, and comments go through PostCommentActivity results and postComment. Later
 * reloads only rebind the header. The canLoadMore flag blocks tab switching from a refresh or
 * load-more until onRefreshComplete runs.
 */
package com.briterel.dkwg.ui.activity;

import com.rendatro.qcy.ui.activity.BaseActivity;
import com.rendatro.qcy.ui.activity.PredictHistoryActivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import lib.core.common.account.AccountManager;
import com.rendatro.qcy.http.ApiClient;
import lib.core.common.ui.dialog.CommonDialog;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.ui.widget.ActionKey;
import lib.core.common.ui.dialog.menu.OptionMenu;
import lib.core.common.ui.dialog.menu.OptionMenuPopup;
import lib.core.common.util.AlertUtils;
import lib.core.common.util.DateUtils;
import com.rendatro.qcy.util.DensityUtil;
import lib.core.common.util.KeyboardUtils;
import com.briterel.router.Route;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.briterel.dkwg.R;
import com.rendatro.qcy.entity.PredictComment;
import com.rendatro.qcy.entity.Product;
import com.rendatro.qcy.entity.StockPredict;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.activity.account.LoginActivity;
import com.briterel.dkwg.ui.activity.market.ProductDetailActivity;
import com.rendatro.qcy.ui.activity.note.PostCommentActivity;
import com.briterel.dkwg.ui.adapter.StockPredictAdapter;
import com.rendatro.qcy.ui.fragment.BaseFragment;
import com.rendatro.qcy.ui.fragment.StickyFragment;
import com.briterel.dkwg.ui.fragment.StockPredictFragment;
import com.rendatro.qcy.ui.widget.Anticlockwise;
import com.briterel.dkwg.ui.widget.MaxHeightScrollView;
import com.briterel.dkwg.ui.widget.menu.OptionMenuView;
import com.rendatro.qcy.util.TimerTask;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(scheme = "qcyzt", host = "stockPredict")
public class StockPredictActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, StickyFragment.PagedListHost, AbsListView.OnScrollListener, PullToRefreshBase.OnLastItemVisibleListener,
        PullToRefreshBase.OnRefreshListener, AdapterView.OnItemLongClickListener, StickyFragment.TipsHost, StockPredictAdapter.CommentListener {

    /**
     * Quote shown in the header. It starts as the object from createDefaultProduct and is replaced
     * by the first element of every successful tick response. It is also handed to
     * ProductDetailActivity when the header is clicked.
     */
    private Product product;
    /**
     * Set up in onCreate to always give two decimals with HALF_UP rounding. For example, 12.346 is
     * formatted as "12.35".
     */
    private DecimalFormat priceFormat;

    /**
     * upCountdown is shown next to the betting panel while the user has not bet yet.
     * bettingCountdown replaces the panel once a bet exists. Only the visible one gets
     * countdownListener in bindPredict.
     */
    private Anticlockwise upCountdown, bettingCountdown;
    /**
     * When the running countdown reaches zero, the round is fetched again so the header is rebound
     * with whatever state the server now reports.
     */
    private Anticlockwise.OnTimeCompleteListener countdownListener = new Anticlockwise.OnTimeCompleteListener() {
        @Override
        public void onTimeComplete() {
            reloadPredictDetail();
        }
    };

    /**
     * Result of getTrendState, used only to pick the color of the quote text. SUSPEND and NORMAL
     * both end up grey.
     */
    public enum TrendState {
        UP, DOWN, NORMAL, SUSPEND
    }

    /**
     * The refreshable list inside pullRefreshList. The predict header, tab bar, tips footer and
     * empty footer are attached to it, and both fragments receive it through setListView.
     */
    private ListView listView;
    private PullToRefreshListView pullRefreshList;

    private LinearLayout contentLayout;
    /**
     * Fragments are added into this container, and its measured height is passed to them as the
     * "height" argument.
     */
    private FrameLayout container;
    /**
     * Second copy of the tab bar, given to the fragments as their sticky header. Its two tabs live
     * in tabViews, and the in-list tab bar's tabs live in fragmentTabViews, in the same index
     * order.
     */
    private View mockTitleTab;
    private ProgressBar progressBar;
    /**
     * Null until bindPredict accepts a response that has both a bonus pool and a configuration.
     * The rules, comment button, bet handlers and onActivityResult all read it.
     */
    private StockPredict stockPredict;

    private View dataLayout;
    private TextView predictTitleText, stockChangeText, totalBonusText, upPercentText, downPercentText;
    private ImageView predictStateIcon;
    private View predictHeader, showHistoryButton;
    private TextView remindText;
    private View menuButton;

    private View bettingPanel, upButton, downButton;
    private View predictingLayout, predictedLayout;
    private TextView predictResultText, nextPredictTimeText, maxProfitText, finalOddsText;

    private View resultLayout;
    private TextView winEarningsText, loseEarningsText;
    /**
     * Cleared and refilled with exactly one row on each bind.
     */
    private LinearLayout predictChipContainer;
    private View predictChipLayout;

    private View newCommentTab;
    private View splenCommentTab;

    /**
     * Filled together in initFragments so index i of each list refers to the same tab. They are
     * null until the first detail load succeeds.
     */
    private List<View> fragmentTabViews;
    private List<BaseFragment> fragments;
    /**
     * Set by the shown fragment through setOnScrollListener. onScroll and onScrollStateChanged
     * forward to it.
     */
    private AbsListView.OnScrollListener scrollListener;
    /**
     * Filled in initViews with the sticky bar's tabs in the same order as fragmentTabViews, so
     * switchTab can select the same index in both bars.
     */
    private List<View> tabViews = new ArrayList<>();

    /**
     * Fragment last shown by switchTab. While it is null, reloadPredictDetail finishes the
     * pull-to-refresh itself; otherwise it does not call onRefreshComplete.
     */
    private StickyFragment currentFragment = null;
    private StockPredictAdapter adapter;
    private int commentLevel;
    private View emptyView;
    private View tipsView;
    /**
     * Starts true and turns false after the first successful loadPredictDetail. onResume reloads
     * only when it is false, so the first resume does not send a second detail request alongside
     * the initial load.
     */
    private boolean dataLoaded = true;

    /**
     * Does nothing while canLoadMore is false, which means a refresh or load-more is in progress.
     * The position must be a valid index into both fragments and fragmentTabViews, otherwise the
     * call is ignored.
     */
    private void switchTab(int position) {
        if (!canLoadMore) return;

        if (fragmentTabViews.size() <= 0 || fragments.size() <= 0
                || fragments.size() - 1 < position
                || fragmentTabViews.size() - 1 < position || position <= -1) {
            return;
        }

        // The current tab is found from the views' selected state. It stays -1 before any tab has
        // been selected, as on the first call from initFragments.
        int currentTabPos = -1;
        for (int i = 0; i < fragmentTabViews.size(); i++) {
            View tabView = fragmentTabViews.get(i);
            if (tabView.isSelected()) {
                currentTabPos = i;
                break;
            }
        }
        // Clicking the tab that is already selected changes nothing, so the fragment is neither
        // re-shown nor reset.
        if (currentTabPos != position) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();

            // hide current Tab
            if (currentTabPos > -1) {
                fragmentTabViews.get(currentTabPos).setSelected(false);
                tabViews.get(currentTabPos).setSelected(false);
                transaction.hide(fragments.get(currentTabPos));
            }
            if (position > -1) {
                // With a single fragment no tab is marked selected, so currentTabPos stays -1 on
                // every later call.
                if (fragments.size() > 1) {
                    fragmentTabViews.get(position).setSelected(true);
                    tabViews.get(position).setSelected(true);
                }
                // This local shadows the field; the field is updated after the transaction is
                // committed.
                StickyFragment currentFragment = (StickyFragment) fragments.get(position);
                // commitAllowingStateLoss lets the switch go through even if it happens after the
                // activity state was saved.
                transaction.show(currentFragment).commitAllowingStateLoss();
                currentFragment.selectPosition(-1);
                this.currentFragment = currentFragment;
            }
        }
    }

    /**
     * Looks in the in-list tab bar first and then in the sticky copy. Because both lists share one
     * order, a click on either bar maps to the same index. Any other view gives -1.
     */
    private int indexOfTab(View v) {
        for (View view : fragmentTabViews) {
            if (v == view) {
                return fragmentTabViews.indexOf(view);
            }
        }
        for (View view : tabViews) {
            if (v == view) {
                return tabViews.indexOf(view);
            }
        }
        return -1;
    }

    /**
     * Builds the screen: sticky tabs, the comment button, the predict header, and the list with
     * its headers and footers. The predict header is added first and the tab bar last, so the tab
     * bar sits directly above the comment rows. The footers are the tips view and then the empty
     * view.
     */
    @Override
    public void initViews() {

        contentLayout = (LinearLayout) findViewById(R.id.content);
        container = (FrameLayout) findViewById(R.id.container);


        mockTitleTab = findViewById(R.id.mock_title_tab);
        View newComment = mockTitleTab.findViewById(R.id.new_comment);
        newComment.setOnClickListener(this);
        tabViews.add(newComment);
        View splenComment = mockTitleTab.findViewById(R.id.splen_comment);
        splenComment.setOnClickListener(this);
        tabViews.add(splenComment);
        menuButton = findViewById(R.id.menu_btn);
        TextView menuButtonText = (TextView) findViewById(R.id.menu_text);
        menuButton.setOnClickListener(this);

        ((View) menuButton.getParent()).setVisibility(View.INVISIBLE);
        // Same placeholder text that onClick passes to PostCommentActivity as the content hint.
        menuButtonText.setText("写下您的涨跌理由...");

        View header = View.inflate(this, R.layout.include_stock_predict_header, null);

        dataLayout = header.findViewById(R.id.data_layout);
        // Hidden until bindPredict shows it for a valid round.
        dataLayout.setVisibility(View.GONE);
        predictTitleText = (TextView) header.findViewById(R.id.predict_stuats_title);
        stockChangeText = (TextView) header.findViewById(R.id.stock_change);
        predictStateIcon = (ImageView) header.findViewById(R.id.predict_state);
        totalBonusText = (TextView) header.findViewById(R.id.total_bonus);
        upPercentText = (TextView) header.findViewById(R.id.predict_up_percent);
        downPercentText = (TextView) header.findViewById(R.id.predict_down_percent);
        upCountdown = (Anticlockwise) header.findViewById(R.id.stock_predict_time);
        bettingCountdown = (Anticlockwise) header.findViewById(R.id.stock_predict_time2);
        bettingPanel = header.findViewById(R.id.betting_panel);
        upButton = header.findViewById(R.id.btn_predict_up);
        downButton = header.findViewById(R.id.btn_predict_down);
        progressBar = (ProgressBar) header.findViewById(R.id.progress);

        // predict result
        predictHeader = header.findViewById(R.id.predict_header);
        predictHeader.setOnClickListener(this);
        showHistoryButton = header.findViewById(R.id.show_predict_history);
        showHistoryButton.setOnClickListener(this);
        predictResultText = (TextView) header.findViewById(R.id.predict_result);
        nextPredictTimeText = (TextView) header.findViewById(R.id.next_predict_time);
        predictingLayout = header.findViewById(R.id.predicting_layout);
        predictedLayout = header.findViewById(R.id.predicted_layout);
        maxProfitText = (TextView) header.findViewById(R.id.max_profit);
        finalOddsText = (TextView) header.findViewById(R.id.final_odds);

        resultLayout = header.findViewById(R.id.result_layout);
        winEarningsText = (TextView) header.findViewById(R.id.win_earnings);
        loseEarningsText = (TextView) header.findViewById(R.id.lose_earnings);
        remindText = (TextView) header.findViewById(R.id.remind_text);

        predictChipContainer = (LinearLayout) header.findViewById(R.id.predict_chip);
        predictChipLayout = header.findViewById(R.id.predict_chip_layout);


        pullRefreshList = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        // Pulling is only enabled from the start. Loading more is driven by onLastItemVisible
        // instead, once setLoadMoreAble registers this activity.
        pullRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullRefreshList.setOnRefreshListener(this);
        pullRefreshList.setFocusable(false);

        listView = pullRefreshList.getRefreshableView();
        // With this activity as the list's scroll listener, the fragment and the pull-to-refresh
        // wrapper only get scroll events through the forwarding in onScroll and
        // onScrollStateChanged.
        listView.setOnScrollListener(this);
        listView.setFocusable(false);
        listView.setDividerHeight(0);
        listView.setOnItemLongClickListener(this);
        listView.setSelector(R.color.transparent);
        listView.setOnItemClickListener(this);
        listView.setDivider(null);

        listView.addHeaderView(header);

        View filterLayout = View.inflate(this, R.layout.include_stock_predict_tab_bar, null);
        newCommentTab = filterLayout.findViewById(R.id.new_comment);
        newCommentTab.setOnClickListener(this);
        splenCommentTab = filterLayout.findViewById(R.id.splen_comment);
        splenCommentTab.setOnClickListener(this);

        tipsView = View.inflate(this, R.layout.item_tips_view, null);
        // Footers are added as not selectable, so they never reach onItemClick.
        listView.addFooterView(tipsView, null, false);

        emptyView = View.inflate(this, R.layout.item_empty_view, null);
        listView.addFooterView(emptyView, null, false);

        // Inflated once here. It is attached only in onLastItemVisible and removed in
        // onRefreshComplete.
        loadMoreFooter = View.inflate(this, R.layout.pull_to_load_footer, null);
        loadMoreProgress = loadMoreFooter
                .findViewById(R.id.pull_to_load_footer_progressbar);

        // Headers and footers are kept in separate lists, so adding this after the footers still
        // places it right after the predict header.
        listView.addHeaderView(filterLayout);

    }


    /**
     * False from onRefresh or onLastItemVisible until onRefreshComplete. switchTab refuses to run
     * while it is false.
     */
    private boolean canLoadMore = true;
    private View loadMoreFooter;
    private View loadMoreProgress;

    private String vipStatus;
    private String userIco, userName;

    private PredictComment mainComment;
    private PredictComment childComment;
    /**
     * The comment button opens the editor with REQUEST_CODE_MAIN_COMMENT for a top-level comment.
     * Replies from the adapter's comment callback use REQUEST_CODE_CHILD_COMMENT. onActivityResult
     * builds the request parameters from whichever code comes back.
     */
    public static final int REQUEST_CODE_MAIN_COMMENT = 100;
    public static final int REQUEST_CODE_CHILD_COMMENT = 200;

    /**
     * The top bar has a single menu entry, so view and position are ignored.
     */
    private void onRuleClick(View view, int position) {
        if (stockPredict == null) return;
        showRules();
    }

    /**
     * 显示 规则
     */
    private void showRules() {
        // Returns silently before a round is bound. Otherwise it shows the configuration's HTML
        // rules in a WebView inside a scroll view whose height is capped at 320dp.
        if (stockPredict == null) return;
        StockPredict.Configuration config = stockPredict.configuration;
        if (config == null) return;
        View rootView = View.inflate(this, R.layout.include_stock_predict_rules, null);
        MaxHeightScrollView panelLayout = (MaxHeightScrollView) rootView.findViewById(R.id.panel_layout);
        panelLayout.setMaxHeight(DensityUtil.dp2px(this, 320.0F));
        View closeButton = rootView.findViewById(R.id.close);
        WebView webView = (WebView) rootView.findViewById(R.id.webView);
        webView.loadDataWithBaseURL("", config.rules + "",
                "text/html", "UTF-8", null);
        final CommonDialog dialog = new CommonDialog.Builder(this)
                .setContentView(rootView).create();
        dialog.show();
        // The dialog is final so the close button's listener can dismiss it.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Order matters here. The default product must exist before fetchStockTick reads its code. The
     * first quote is fetched at once, then TimerTask repeats it with an interval argument of 5.
     * The round detail is loaded last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_predict);
        String[] strings = new String[]{"竞猜规则"};
        // One top-bar entry; choosing it opens the rules dialog.
        initTopBarForBoth("大盘预测",strings, (view, position) -> onRuleClick(view, position));
        priceFormat = new DecimalFormat("0.00");
        priceFormat.setRoundingMode(RoundingMode.HALF_UP);

        product = createDefaultProduct();
        fetchStockTick();
        TimerTask.createAndStart(this, () -> fetchStockTick(), 5);

        loadPredictDetail();
    }

    public static void main(String[] args) {
        float v1 = 10.449999809265137f;
        BigDecimal b = new BigDecimal(v1);
        b = b.setScale(0, BigDecimal.ROUND_HALF_UP);
        System.out.println(":dsadas:" + b.intValue());
    }

    /**
     * Only the code and type are set. The price fields stay at the Product defaults until the
     * first tick succeeds.
     */
    private Product createDefaultProduct() {
        Product product = new Product();
        product.setCode("sh000001");
        product.setType(1);
        return product;
    }

    /**
     * Builds " price  change  pct%". One "+" prefix goes on both change and percentage, and only
     * when change > 0; negative values carry their own minus from the format. For example, price
     * 3100.5, change 12.3 and changePct 0.00398 give " 3100.50  +12.30  +0.40%".
     */
    private void updatePriceText() {
        if (product == null) return;
        final String price = priceFormat.format(product.getPrice());
        String change = priceFormat.format(product.getChange());
        // changePct is held as a fraction, so it is scaled by 100 before formatting: 0.00398
        // becomes "0.40".
        String changePrecent = priceFormat.format(product.getChangePct() * 100) + "%";
        String prefix = "";
        // The sign prefix depends only on change. If change is 0 and the percentage is positive,
        // no "+" is shown, even though getTrendState reports UP.
        if (product.getChange() > 0) {
            prefix = "+";
        }
        final String priceText = " " + price + "  " + prefix + change + "  " + prefix + changePrecent;
        stockChangeText.setText(priceText);

        TrendState trendState = getTrendState(product);
        if (trendState == TrendState.DOWN) {
            stockChangeText.setTextColor(getResources().getColor(R.color.stock_down));
        } else if (trendState == TrendState.UP) {
            stockChangeText.setTextColor(getResources().getColor(R.color.stock_up));
        } else {
            stockChangeText.setTextColor(getResources().getColor(R.color.grey));
        }
    }

    /**
     * Sends only the current product's code. After the first successful response, the product
     * comes from the server, so later polls use the server's code.
     */
    private void fetchStockTick() {
        String code = product.getCode();
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);
        ApiClient.getInstance().getRequest(params, "/front/stock/stockTick.do", tickCallback);
    }

    /**
     * A single callback instance shared by every poll, created with this activity as its context.
     */
    private final RequestCallback<?> tickCallback = new RequestCallback<List<Product>>((Context) this) {
        @Override
        public void onFailure(int what, int errorCode, String msg, String traceBack) {
            super.onFailure(what, errorCode, msg, traceBack);
        }

        @Override
        public void onSuccess(List<Product> result) {
            super.onSuccess(result);
            // An empty result keeps the previous product but still redraws the text.
            if (result.size() > 0) {
                product = result.get(0);
            }
            updatePriceText();
        }
    };

    /**
     * SUSPEND when asSuspend is true. Otherwise the trend follows the signs of change and
     * changePct: if one is zero the other decides, and if they disagree the result is NORMAL. For
     * example, pct -0.01 with change 0 gives DOWN; pct 0.01 with change -1 gives NORMAL. asSuspend
     * reads the field product, not this parameter.
     */
    private TrendState getTrendState(Product product) {
        TrendState trendState = TrendState.SUSPEND;
        if (!asSuspend()) {
            try {
                double percent = product.getChangePct();
                double change = product.getChange();
                if (percent == 0 && change == 0) {
                    trendState = TrendState.NORMAL;
                } else if (percent > 0 && change == 0) {
                    trendState = TrendState.UP;
                } else if (percent < 0 && change == 0) {
                    trendState = TrendState.DOWN;
                } else if (percent == 0 && change > 0) {
                    trendState = TrendState.UP;
                } else if (percent == 0 && change < 0) {
                    trendState = TrendState.DOWN;
                } else if (percent < 0 && change < 0) {
                    trendState = TrendState.DOWN;
                } else if (percent > 0 && change > 0) {
                    trendState = TrendState.UP;
                } else {
                    trendState = TrendState.NORMAL;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return trendState;
    }

    /**
     * False when there is no product. A price of 0 counts as suspended. Otherwise the suspension
     * flag only counts when change and changePct are both 0; for example, a flagged product with
     * change 0.5 is not treated as suspended.
     */
    public boolean asSuspend() {
        boolean isSuspend = false;
        if (product == null) return isSuspend;
        if (product.getPrice() == 0) isSuspend = true;
        else if (product.isSuspension()
                && product.getChange() == 0 && product.getChangePct() == 0) isSuspend = true;
        return isSuspend;
    }

    /**
     * Called by the adapter to reply to a comment. cache is passed as comment_extra, which
     * onActivityResult later reads back as parentId, and it is also appended to the editor's cache
     * key so each parent gets its own key.
     */
    @Override
    public void comment(String title, String cache, String fullTitle, int level) {//点击列表的评论回调
        commentLevel = level;
        Intent intent = new Intent(this, PostCommentActivity.class);
        // The title comes from a resource template formatted with fullTitle and parsed as HTML.
        Spanned courseTitle = Html.fromHtml(String.format(
                getResources().getString(R.string.course_title_tips),
                fullTitle));
        Spanned courseContent = Html.fromHtml(getResources().getString(
                R.string.course_content_tips));
        intent.putExtra("title_tips", courseTitle);
        intent.putExtra("content_hint", courseContent);
        intent.putExtra("comment_extra", cache);
        intent.putExtra("cache", "predictComment" + cache);
        startActivityForResult(intent, REQUEST_CODE_CHILD_COMMENT);
    }

    /**
     * Hands the empty footer to the fragments through the StickyFragment host interface.
     */
    @Override
    public View getEmptyView() {
        return emptyView;
    }

    /**
     * Hands the tips footer to the fragments; setTipsText then resizes and fills it.
     */
    @Override
    public View getTipsView() {
        return tipsView;
    }

    /**
     * Every row is the inflated empty view, reusing convertView when given. isEmpty returns false,
     * so a ListView using this adapter does not switch to its own empty view.
     */
    public class EmptyViewAdapter extends ArrayAdapter<Object> {

        public EmptyViewAdapter(Context context, int textViewResourceId,
                                List<Object> objects) {
            super(context, textViewResourceId, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View emptyView = convertView;
            if (emptyView == null) emptyView = View.inflate(getContext(), R.layout.item_empty_view, null);
            return emptyView;
        }

        @Override
        public boolean isEmpty() {
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that were cancelled or carry no data are ignored.
        if (data == null || resultCode != Activity.RESULT_OK) return;
        Map<String, Object> params;
        switch (requestCode) {
            case REQUEST_CODE_MAIN_COMMENT:
                String key = data.getStringExtra("key");
                params = new HashMap<>();
                // forecastId is the id of the round currently bound to the header.
                params.put("forecastId", stockPredict.id);
                params.put("content", key);
                // Level "1" marks a top-level comment. Replies below use level "2" plus the
                // parentId read back from the result.
                params.put("level", "1");
                mainComment = new PredictComment();
                mainComment.content = key;
                mainComment.userName = userName;
                mainComment.userIco = userIco;
                // createTime is the device clock in milliseconds, as text. vipStatus is 1 only
                // when the cached "vip" value is exactly "1".
                mainComment.createTime = System.currentTimeMillis() + "";
                mainComment.vipStatus = TextUtils.equals("1", vipStatus) ? 1 : 0;
                postComment(params);
                break;
            case REQUEST_CODE_CHILD_COMMENT:
                String content = data.getStringExtra("key");
                String parentId = data.getStringExtra("comment_extra");
                params = new HashMap<>();
                params.put("forecastId", stockPredict.id);
                params.put("content", content);
                params.put("level", "2");
                params.put("parentId", parentId);
                childComment = new PredictComment();
                childComment.content = content;
                childComment.userName = userName;
                childComment.userIco = userIco;
                postComment(params);
                break;
        }
    }

    /**
     * Shows a loading dialog and sends the comment through getRequest. Success only shows a toast;
     * the comment lists are not reloaded here. Failure shows the server message as a toast.
     */
    private void postComment(Map<String, Object> params) {
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(getString(R.string.puting));
        final String level = params.get("level") + "";

        ApiClient.getInstance().getRequest(params, "/api/forecastv2/saveComment.do", new RequestCallback<Long>((Context) this) {
            @Override
            public void onFailure(int what, int errorCode, String msg, String traceBack) {
                super.onFailure(what, errorCode, msg, traceBack);
                loadingDialog.dismiss();
                Toast.makeText(StockPredictActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Long result) {
                super.onSuccess(result);
                loadingDialog.dismiss();
                Toast.makeText(StockPredictActivity.this, StockPredictActivity.this.getString(R.string.post_comment_succes), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @ActionKey
    private void loadPredictDetail() {
        final LoadingDialog loadingDialog = new LoadingDialog(this, contentLayout, this);
        loadingDialog.setMessage(getString(R.string.loading));
        ApiClient.getInstance().getRequest(null, "/api/forecastv2/detail.do", new RequestCallback<StockPredict>((Context) this) {
            @Override
            public void onFailure(int what, int errorCode, String msg, String traceBack) {
                super.onFailure(what, errorCode, msg, traceBack);
                loadingDialog.setTitle(msg);
            }

            @Override
            public void onSuccess(StockPredict result) {
                super.onSuccess(result);
                loadingDialog.dismiss();
                bindPredict(result);
                // Called only from this first load, so the fragments are created once; every later
                // reload just rebinds the header.
                initFragments();
                dataLoaded = false;
            }
        });
    }

    /**
     * Waits for the container's first layout so its real height can be passed to the fragments. It
     * then adds two hidden StockPredictFragments of type 0 and type 1 that share the list and the
     * sticky tab bar. Last, it clicks the first tab so switchTab shows fragment 0.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        fragmentTabViews = new ArrayList<>();

        container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so later layout passes do not add the
                // fragments again.
                container.getViewTreeObserver()
                        .removeGlobalOnLayoutListener(this);
                FragmentTransaction ft;
                ft = getSupportFragmentManager()
                        .beginTransaction();

                // add firstFragment
                StickyFragment firstFragment = new StockPredictFragment();
                Bundle firstFragmentBundle = new Bundle();
                firstFragmentBundle.putInt("height", container.getHeight());
                firstFragmentBundle.putInt("StickyPosition", 2);
                firstFragmentBundle.putInt("type", 0);
                firstFragment.setListView(listView);
                firstFragment.setStickyHeaderView(mockTitleTab);
                // The fragment gets its arguments through StickyFragment.newInstance before it is
                // added.
                StickyFragment.newInstance(firstFragment, firstFragmentBundle);
                ft.add(container.getId(), firstFragment);
                ft.hide(firstFragment);

                StickyFragment secondFragment = new StockPredictFragment();
                Bundle secondFragmentBundle = new Bundle();
                secondFragmentBundle.putInt("height", container.getHeight());
                secondFragmentBundle.putInt("StickyPosition", 2);
                secondFragmentBundle.putInt("type", 1);
                secondFragment.setListView(listView);
                secondFragment.setStickyHeaderView(mockTitleTab);
                StickyFragment.newInstance(secondFragment, secondFragmentBundle);
                ft.add(container.getId(), secondFragment);
                ft.hide(secondFragment);

                fragments.add(firstFragment);
                fragments.add(secondFragment);
                // Tabs are registered in the same order as the fragments: new_comment is index 0
                // and splen_comment is index 1.
                fragmentTabViews.add(newCommentTab);
                fragmentTabViews.add(splenCommentTab);
                ft.commitAllowingStateLoss();
                // performClick runs onClick, indexOfTab and switchTab, which marks tab 0 in both
                // bars and shows the first fragment. This relies on canLoadMore still being true
                // at this point.
                fragmentTabViews.get(0).performClick();
            }
        });
    }

    /**
     * Leaves the previous state untouched when predict, its bonus pool or its configuration is
     * null. Any exception thrown after that is caught and printed, so the views updated before it
     * keep their new values.
     */
    private void bindPredict(final StockPredict predict) {
        if (predict == null) return;
        final StockPredict.BonusPool pool;
        try {
            pool = predict.bonusPool;
            if (pool == null || predict.configuration == null) return;
            // The round is stored only after both checks pass, so stockPredict never holds a round
            // without a pool or configuration.
            stockPredict = predict;
            dataLayout.setVisibility(View.VISIBLE);

            ((View) menuButton.getParent()).setVisibility(View.VISIBLE);

            predictTitleText.setText(DateUtils.format(predict.forecastDate, "MM月dd日猜涨跌"));
            // The int cast truncates the bonus, so 1234.9 shows as "1234", and only those digits
            // are enlarged 1.25 times.
            String totalBonusValue = (int) pool.totalBonus + "";
            SpannableStringBuilder stockDateBuilder = new SpannableStringBuilder(totalBonusValue + "投顾币");
            stockDateBuilder.setSpan(new RelativeSizeSpan(1.25f), 0, totalBonusValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            totalBonusText.setText(stockDateBuilder);
            upPercentText.setText(Html.fromHtml(getString(R.string.predict_people_money, (int) pool.upBonus + "")));
            downPercentText.setText(Html.fromHtml(getString(R.string.predict_people_money, (int) pool.downBonus + "")));
            // The bar shows the up share of the pool. For example, up 300 and down 700 give max
            // 1000 and progress 300, which is 30%. With an empty pool the bar is drawn half full.
            int totalBonus = ((int) (pool.upBonus + pool.downBonus));
            // 总资金 进度
            if (totalBonus > 0) {
                progressBar.setMax(totalBonus);
                progressBar.setProgress((int) (pool.upBonus));
            } else {
                progressBar.setMax(100);
                progressBar.setProgress(50);
            }

            // 预测中
            if (predict.status == 1) {
                predictingLayout.setVisibility(View.VISIBLE);
                predictedLayout.setVisibility(View.GONE);
                predictStateIcon.setImageResource(R.drawable.stock_predict_starting_icon);
                // Both listeners are cleared here, and only the countdown that is made visible
                // gets countdownListener again below.
                upCountdown.setOnTimeCompleteListener(null);
                bettingCountdown.setOnTimeCompleteListener(null);
                if (predict.myForecast != null) { // betting
                    bettingPanel.setVisibility(View.GONE);
                    bettingCountdown.setVisibility(View.VISIBLE);
                    // Remaining time is the gap between forecastDate and the server's time,
                    // divided by 1000 and clamped at 0, so the device clock is not used. For
                    // example, a gap of 90000 gives 90.
                    bettingCountdown.initTime(Math.max((predict.forecastDate - predict.serverTime) / 1000, 0));
                    bettingCountdown.setTimeFormat("本轮竞猜剩余时间 HH:mm:ss");
                    bettingCountdown.start();
                    bettingCountdown.setOnTimeCompleteListener(countdownListener);
                } else {
                    bettingPanel.setVisibility(View.VISIBLE);
                    bettingCountdown.setVisibility(View.GONE);
                    upCountdown.initTime(Math.max((predict.forecastDate - predict.serverTime) / 1000, 0));
                    upCountdown.setTimeFormat("HH:mm:ss");
                    upCountdown.start();
                    upCountdown.setOnTimeCompleteListener(countdownListener);
                }


                loseEarningsText.setVisibility(View.GONE);
                winEarningsText.setVisibility(View.GONE);
                String remindText = predict.configuration.remindText;
                if (remindText != null && !"".equals(remindText)) {
                    ((View) this.remindText.getParent()).setVisibility(View.VISIBLE);
                    this.remindText.setText(remindText);
                } else {
                    ((View) this.remindText.getParent()).setVisibility(View.GONE);
                }
                // The up/down buttons get their click listener only while betting is open.
                upButton.setOnClickListener(this);
                downButton.setOnClickListener(this);
            }
            // 预测结束
            else {
                predictingLayout.setVisibility(View.GONE);
                predictedLayout.setVisibility(View.VISIBLE);
                predictStateIcon.setImageResource(R.drawable.stock_predict_end_icon);
                // The finished state shows when the next round starts.
                nextPredictTimeText.setText(DateUtils.format(predict.nextTradingDay, "下轮竞猜开始时间:yyyy-MM-dd HH:mm"));
                StockPredict.ForeCastResult forecastResult = predict.forecastResult;
                if (forecastResult != null) {
                    resultLayout.setVisibility(View.VISIBLE);
                    Drawable background = predictResultText.getBackground();
                    // Both the color and the up/down text are set only when the background is a
                    // GradientDrawable. Status 1 shows the red "up" result; anything else shows
                    // the green "down" result.
                    if (background instanceof GradientDrawable) {
                        GradientDrawable gradientDrawable = (GradientDrawable) background;
                        if (forecastResult.status == 1) {
                            gradientDrawable.setColor(Color.parseColor("#e93030"));
                            predictResultText.setText("涨");
                        } else {
                            gradientDrawable.setColor(Color.parseColor("#00aa00"));
                            predictResultText.setText("跌");
                        }
                    }
                    String maxWinText;
                    // A maxWin of 0 is shown as a dash. The 0.75 span covers exactly the
                    // three-character unit suffix that follows the value.
                    if (forecastResult.maxWin == 0) maxWinText = "—";
                    else maxWinText = (int) forecastResult.maxWin + "";
                    SpannableStringBuilder builder = new SpannableStringBuilder(maxWinText + "投顾币");
                    builder.setSpan(new RelativeSizeSpan(0.75f), maxWinText.length(), maxWinText.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    maxProfitText.setText(builder);
                    finalOddsText.setText(forecastResult.odds + "");
                } else {
                    resultLayout.setVisibility(View.GONE);
                }
            }

            // Cleared on every bind so the container never holds more than one row.
            predictChipContainer.removeAllViews();
            if (predict.myForecast != null) { // 已参与
                predictChipLayout.setVisibility(View.VISIBLE);
                StockPredict.MyForecast forecast = predict.myForecast;
                View view = View.inflate(this, R.layout.item_predict_record, null);
                TextView chipText = (TextView) view.findViewById(R.id.chip);
                TextView date = (TextView) view.findViewById(R.id.date);
                TextView state = (TextView) view.findViewById(R.id.state);
                TextView bonusText = (TextView) view.findViewById(R.id.bonus);
                // forecastType 1 is labelled as a bet on a rise and any other value as a bet on a
                // fall, followed by the amount staked.
                chipText.setText((forecast.forecastType == 1 ? "看涨" : "看跌") + "(" + forecast.betting + "投顾币)");
                date.setText(DateUtils.format(forecast.marketDate, "MM月dd日大盘预测"));
                int realResult = forecast.forcastResult;
                // Result 2 is a loss: the stake is shown with a minus sign in green. Result 1 is a
                // win: awardCoin is shown with a plus sign in red. Any other value means the
                // result is pending and the amount is hidden.
                if (realResult == 2) {
                    state.setText("预测失败");
                    bonusText.setVisibility(View.VISIBLE);
                    bonusText.setText("-" + forecast.betting + "投顾币");
                    bonusText.setTextColor(Color.parseColor("#00aa00"));
                } else if (realResult == 1) {
                    bonusText.setVisibility(View.VISIBLE);
                    state.setText("预测成功");
                    bonusText.setText("+" + forecast.awardCoin + "投顾币");
                    bonusText.setTextColor(Color.parseColor("#e93030"));
                } else {
                    state.setText("待开奖");
                    bonusText.setVisibility(View.GONE);
                }
                predictChipContainer.addView(view);
            } else { // 未参与
                // Without a bet, a logged-in user sees a note that depends on whether the round is
                // still open. A logged-out user sees a prompt that opens LoginActivity when
                // tapped.
                if (AccountManager.getInstance().isLogin(this)) {
                    predictChipLayout.setVisibility(View.VISIBLE);
                    View view = View.inflate(this, R.layout.item_no_predict, null);
                    TextView no = (TextView) view.findViewById(R.id.tips);
                    no.setText(predict.status == 1 ? "您暂未参加本期预测" : "您未参加本期预测");
                    predictChipContainer.addView(view);
                } else {
                    predictChipLayout.setVisibility(View.VISIBLE);
                    View view = View.inflate(this, R.layout.item_no_predict, null);
                    TextView tips = (TextView) view.findViewById(R.id.tips);
                    tips.setText("请登录后查看");
                    predictChipContainer.addView(view);

                    tips.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(StockPredictActivity.this, LoginActivity.class));
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private List<Object> sourceData = new ArrayList<>();

    /**
     * The adapter is created on the first data push and bound to the list with this activity as
     * comment listener. Later pushes only notify, because sourceData is changed in place and the
     * adapter keeps the same list.
     */
    private void updateAdapter() {
        if (adapter == null) {
            adapter = new StockPredictAdapter(this, sourceData);
            listView.setAdapter(adapter);
            adapter.setCommentListener(this);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The caller must have checked that stockPredict is non-null, since the configuration, balance
     * and pool are read from it directly. The hint shows the configured minimum and maximum stake,
     * and the balance is truncated to an int.
     */
    private void showBetDialog(final boolean isUp) {
        View rootView = View.inflate(this, R.layout.include_predict_dialog, null);
        ImageView icon = (ImageView) rootView.findViewById(R.id.icon);
        TextView oddsTips = (TextView) rootView.findViewById(R.id.odds_tips);
        TextView balance = (TextView) rootView.findViewById(R.id.balance);
        final EditText input = (EditText) rootView.findViewById(R.id.input);
        View addChip = rootView.findViewById(R.id.add_chip);
        View minusChip = rootView.findViewById(R.id.minus_chip);
        final TextView profit = (TextView) rootView.findViewById(R.id.expected_profit);
        View supmit = rootView.findViewById(R.id.submit);
        View close = rootView.findViewById(R.id.close);
        StockPredict.Configuration config = stockPredict.configuration;
        input.setHint("最少" + config.minBetting + "，最大" + config.maxBetting);
        float balanceValue = stockPredict.balance;

        if (isUp) {
            icon.setImageResource(R.drawable.predict_dialog_up);
        } else {
            icon.setImageResource(R.drawable.predict_dialog_down);
        }
        balance.setText(Html.fromHtml(getString(R.string.predict_balance_tips, (int)balanceValue + "")));
        profit.setText(Html.fromHtml(getString(R.string.expected_profit_tips, "—")));
        // Adds 10 to the typed amount, treating text that does not parse as 0: "25" becomes "35"
        // and "" becomes "10". The cursor is then moved to the end.
        addChip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = input.getText().toString().trim();
                int i = 0;
                try {
                    i = Integer.parseInt(s);
                } catch (Exception e) {
                }
                i += 10;
                String s1 = i + "";
                input.setText(s1);
                try {
                    input.setSelection(s1.length());
                } catch (Exception e) {
                }
            }
        });
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Expected profit is value × (whole pool + value) / (value + pool on the chosen
                // side). For example, betting up 100 with up 300 and down 700 gives 1100 / 400 =
                // 2.75, and a profit of 275 after the int cast. Empty input shows a dash instead.
                String string = input.getText().toString().trim();
                float value = 0, totalBonus = 0;
                try {
                    value = Integer.parseInt(string);
                } catch (Exception e) {
                }
                totalBonus = stockPredict.bonusPool.upBonus + stockPredict.bonusPool.downBonus;
                float odds;
                if (isUp) {
                    odds = totalBonus + value;
                } else {
                    odds = totalBonus + value;
                }
                odds = odds / (value + (isUp?stockPredict.bonusPool.upBonus:stockPredict.bonusPool.downBonus));
                if (string.equals("")) {
                    String text = getString(R.string.expected_profit_tips, "—");
                    profit.setText(Html.fromHtml(text));
                }
                else {
                    float val = odds * value;
                    int v = (int) val;
                    String text = getString(R.string.expected_profit_tips, v + "");
                    profit.setText(Html.fromHtml(text));
                }
            }
        });
        // Subtracts 10 from the typed amount and never goes below 0; text that does not parse
        // counts as 0, so it becomes "0".
        minusChip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = input.getText().toString().trim();
                int i = 0;
                try {
                    i = Integer.parseInt(s);
                } catch (Exception e) {
                }
                i -= 10;
                i = Math.max(i, 0);
                String s1 = i + "";
                input.setText(s1);
                try {
                    input.setSelection(s1.length());
                } catch (Exception e) {
                }
            }
        });

        final CommonDialog dialog = new CommonDialog.Builder(this)
                .setContentView(rootView).create();
        // Once the dialog is shown, the soft keyboard is requested for the amount field.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(input, 1);//实现自动弹出键盘
            }
        });
        dialog.show();
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) dialog.dismiss();
            }
        });
        supmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text that does not parse is sent as a stake of 0. Type "1" is up and "2" is
                // down. The dialog is passed along so the request can close it.
                String string = input.getText().toString().trim();
                int betting = 0;
                try {
                    betting = Integer.parseInt(string);
                } catch (Exception e) {
                }
                KeyboardUtils.hideSoftInput(StockPredictActivity.this, input);
                Map<String, Object> params = new HashMap<>();
                params.put("type", isUp ? "1" : "2");
                params.put("id", stockPredict.id);
                params.put("betting", betting + "");
                submitBetRequest(params, dialog);
            }
        });

    }

    /**
     * Posts the bet. Error code 501 closes the bet dialog and shows the insufficient-balance
     * alert. Any other error shows a toast and leaves the dialog open so the user can retry.
     * Success closes the dialog, reloads the round, and shows a confirmation whose positive button
     * clicks the comment button, opening the editor through onClick.
     */
    private void submitBetRequest(Map<String, Object> params, final CommonDialog dialog) {
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("投注中...");
        ApiClient.getInstance().post(params, "/api/forecastv2/forecast.do", new RequestCallback<Object>((Context) this) {
            @Override
            public void onFailure(int what, int errorCode, String msg, String traceBack) {
                super.onFailure(what, errorCode, msg, traceBack);
                loadingDialog.dismiss();
                if (errorCode == 501) {
                    if (dialog != null && dialog.isShowing()) dialog.dismiss();
                    AlertUtils.showAlert(StockPredictActivity.this, "您的账户余额不足，请充值后再参与竞猜");
                } else {
                    StockPredictActivity.this.showToast(msg);
                }
            }

            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                loadingDialog.dismiss();
                if (dialog!=null&&dialog.isShowing()) dialog.dismiss();
                reloadPredictDetail();

                new CommonDialog.Builder(StockPredictActivity.this)
                        .setMessage(getDetailText())
                        .setPositiveListener(new CommonDialog.OnButtonClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                dialog.dismiss();
                                menuButton.performClick();
                            }
                        }).create()
                        .show();
            }
        });
    }

    /**
     * Opens LoginActivity when the user is not logged in. Callers must stop when it returns false.
     */
    private boolean checkLogin() {
        boolean hasLogin = AccountManager.getInstance().isLogin(this);
        if (!hasLogin) {
            startActivity(new Intent(this, LoginActivity.class));
        }
        return hasLogin;
    }

    /**
     * Quiet reload with no loading dialog, used by the countdowns, onRefresh, a successful bet and
     * onResume. It rebinds only the header. It ends the pull-to-refresh itself only when no
     * fragment has been shown yet.
     */
    private void reloadPredictDetail() {
        ApiClient.getInstance().getRequest(null, "/api/forecastv2/detail.do", new RequestCallback<StockPredict>((Context) this) {
            @Override
            public void onFailure(int what, int errorCode, String msg, String traceBack) {
                super.onFailure(what, errorCode, msg, traceBack);
                if (currentFragment == null) {
                    StockPredictActivity.this.onRefreshComplete();
                }
            }

            @Override
            public void onSuccess(StockPredict result) {
                super.onSuccess(result);
                bindPredict(result);
                if (currentFragment==null) StockPredictActivity.this.onRefreshComplete();
            }
        });
    }

    /**
     * Empty text shrinks the tips footer to a height of 1 instead of removing it. Any other text
     * restores WRAP_CONTENT, sets the text, and puts the optional extra view into the balloon,
     * which is cleared first in both cases.
     */
    @Override
    public void setTipsText(CharSequence text, View textView) {
        ViewGroup.LayoutParams layoutParams = getTipsView()
                .getLayoutParams();
        if (layoutParams == null)
            layoutParams = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT);
        ViewGroup balloonLayout = ((ViewGroup) getTipsView()
                .findViewById(R.id.balloon));
        balloonLayout.removeAllViews();
        if ("".equals(text)) {
            layoutParams.height = 1;
            getTipsView().setLayoutParams(layoutParams);
        } else {
            layoutParams.height = AbsListView.LayoutParams.WRAP_CONTENT;
            getTipsView().setLayoutParams(layoutParams);
            ((TextView) getTipsView().findViewById(R.id.tips)).setText(text);
            if (textView != null) {
                balloonLayout.addView(textView);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Positions before the first comment row belong to the header views and are ignored.
        if (position - listView.getHeaderViewsCount() < 0) {
            return;
        }

    }

    /**
     * Works only on rows that contain a content TextView. The popup offers the comment menu, and
     * choosing any entry copies that text to the clipboard. It returns false, so the long press is
     * reported as not consumed.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        final TextView contentView = (TextView) view.findViewById(R.id.content);
        if (contentView == null) return false;
        OptionMenuPopup optionMenuDialog = new OptionMenuPopup(this,
                R.layout.include_menu_layout);
        optionMenuDialog.inflateMenu(R.menu.comment_menu, new MenuBuilder(
                this));
        optionMenuDialog.setOrientation(0);
        optionMenuDialog
                .setOnOptionMenuClickListener(new OptionMenuView.OnOptionMenuClickListener() {

                    @Override
                    public boolean onOptionMenuClick(int id, OptionMenu menu) {
                        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setPrimaryClip(ClipData.newPlainText(null, contentView.getText()));
                        optionMenuDialog.dismiss();
                        return false;
                    }

                });
        optionMenuDialog.showAtAnchor(contentView);
        return false;
    }

    /**
     * Blocks tab switching until onRefreshComplete, lets the shown fragment react through
     * onFooterAttached, then reloads the header.
     */
    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        canLoadMore = false;
        StickyFragment fragment = currentFragment;
        if (fragment != null) fragment.onFooterAttached(refreshView);
        reloadPredictDetail();
    }

    /**
     * Forwarded first to the shown fragment's listener and then to the pull-to-refresh wrapper.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
        pullRefreshList.onScrollStateChanged(view, scrollState);
    }

    /**
     * Same forwarding order for scroll positions, which both the fragment and the wrapper depend
     * on.
     */
    @Override
    public void onScroll(AbsListView view, int firstItem, int visibleCount, int count) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstItem, visibleCount, count);
        }
        pullRefreshList.onScroll(view, firstItem, visibleCount, count);
    }

    @Override
    public synchronized void onLastItemVisible() {
        canLoadMore = false;
        listView.addFooterView(loadMoreFooter, null, false);
        loadMoreProgress.setVisibility(View.VISIBLE);
        listView.post(new Runnable() {
            @Override
            public void run() {
                listView.smoothScrollToPosition(listView.getCount() - 1);
                listView.setSelection(listView.getCount() - 1);
            }
        });
        pullRefreshList.setOnLastItemVisibleListener(null);
    }

    @Override
    public void onRefreshComplete() {
        canLoadMore = true;
        loadMoreProgress.setVisibility(View.GONE);
        listView.removeFooterView(loadMoreFooter);
        pullRefreshList.onRefreshComplete(500);
    }

    @Override
    public void onResume() {
        super.onResume();
        Map<String, String> values = AccountManager.getInstance().getValues(this, "user_ico", "user_name", "vip");
        userIco = values.get("user_ico");
        userName = values.get("user_name");
        vipStatus = values.get("vip");

        if (!dataLoaded) {
            reloadPredictDetail();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == menuButton) {
            if (stockPredict == null) return;
            if (!checkLogin()) return;
            Intent intent = new Intent(this, PostCommentActivity.class);
            intent.putExtra("title_tips", Html.fromHtml("涨跌理由"));
            intent.putExtra("content_hint", Html.fromHtml("写下您的涨跌理由..."));
            intent.putExtra("cache", "PredictStock");
            startActivityForResult(intent, REQUEST_CODE_MAIN_COMMENT);
        }else if (view == predictHeader) {
            Intent intent = new Intent(this, ProductDetailActivity.class);
            intent.putExtra("object", product);
            startActivity(intent);
        } else if (view == showHistoryButton) {
            if (!checkLogin()) return;
            startActivity(new Intent(this, PredictHistoryActivity.class));
        } else if (view == upButton || view == downButton) {
            if (stockPredict == null) return;
            if (!AccountManager.getInstance().isLogin(this)) {
                startActivity(new Intent(this, LoginActivity.class));
                return;
            }
            showBetDialog(view==upButton);
        } else {
            int index = indexOfTab(view);
            if (index>-1) switchTab(index);
        }
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        this.scrollListener = l;
    }

    @Override
    public void setSourceDataSetChanged(List<Object> newData) {
        sourceData.clear();
        sourceData.addAll(newData);
        updateAdapter();
    }

    @Override
    public void setLoadMoreAble(boolean mLoadMoreAble) {
        pullRefreshList.setOnLastItemVisibleListener(mLoadMoreAble ? this : null);
    }
}
