/*
 * Drives the market tab screen: a pull-to-refresh stock list whose header holds a banner, an index
 * pager with up, down and flat counts, feature tiles, and the top-three trade and concept rows.
 * Data work goes to MarketContentImpl, which is created in onViewCreated before initViews, because
 * initViews already clicks the tab buttons and starts a timer that calls the presenter. The
 * presenter reloads on pull, on becoming visible and on each timer tick. It returns results
 * through onDataLoaded, where objs[0] picks header data (1) or list data (2). Every click lands in
 * onClick and is routed first by view identity, then by tag.
 */
package com.briterel.dkwg.ui.fragment.market;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.briterel.router.Router;
import core.app.base.ui.adapter.MarketAdapter;
import core.app.base.ui.presenter.market.MarketContentPresenter;
import app.image.ImageLoader;
import com.briterel.router.Route;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.Market;
import com.briterel.dkwg.entity.MarketIndexTop;
import com.briterel.dkwg.entity.TradeUpDown;
import com.rendatro.qcy.ui.fragment.BaseFragment;
import com.rendatro.qcy.ui.widget.AutoScrollViewPager;
import com.rendatro.qcy.util.TimerTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName: MarketContentFragment
 * @Description: 行情 - 市场界面
 */
@Route(
        scheme = "qcyzt",
        host = "marketIndex",
        attach = com.rendatro.qcy.ui.activity.MainActivity.class,
        position = {4, 1}
)
public class MarketContentFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener,
        AdapterView.OnItemClickListener, View.OnClickListener, MarketContentPresenter.DataCallback {

    // Boxed markers stored on each TradeUpDown. onClick compares the stored tag with TAG_TRADE by
    // reference and treats any other Integer as a concept.
    private static final Integer TAG_TRADE = 0;
    private static final Integer TAG_CONCEPT = 1;

    private MarketAdapter marketAdapter;

    private PullToRefreshListView refreshList;
    private ListView listView;

    private MarketContentPresenter presenter;

    private TextView upCountView; // 涨家数
    private TextView downCountView; // 跌家数
    private TextView balanceCountView; // 平家数

    /*-------------全部 & 概念 start-------------*/
    private View tradeMoreButton; // 全部更多按钮
    // Three slots, filled left to right from the first three list entries.
    private ViewGroup[] tradeItems; // 全部项，左到右
    private TextView tradeButton; // 全部按钮
    private View tradeLayout;
    // The trade array lists the black line before the plain line, while the concept array lists
    // them the other way round; switchTab receives them in this order.
    private View[] tradeLines;

    private ViewGroup[] conceptItems; // 概念项，左到右
    private View conceptMoreButton; // 概念更多按钮
    private TextView conceptButton; // 概念按钮
    private View conceptLayout;
    private View[] conceptLines;
    /*-------------全部 & 概念 end-------------*/

    /*-------------广告位 start-------------*/
    private View bannerContainer;
    private View bannerDivider;

    private TextView bannerTitle;
    private View moreButton;
    private LinearLayout bannerDots;
    private AutoScrollViewPager bannerPager;
    /*-------------广告位 end-------------*/

    /*-------------大盘指数 start-------------*/
    private LinearLayout indexDots;
    private AutoScrollViewPager indexPager;
    /*-------------大盘指数 end-------------*/

    private View calendarContainer;

    private TextView[] featureTitles; // 特色区域标题：新股申购、最强专栏、日历
    private TextView[] featureValues; // 特色区域描述：新股申购、最强专栏、日历
    private ImageView[] featureIcons; // 特色区域图标：新股申购、最强专栏、日历
    private View[] featureLayouts; // 新股申购、最强专栏、日历

    // Sets up the list, adds the header, then attaches an empty adapter. The header goes in before
    // setAdapter because older ListView versions reject addHeaderView once an adapter is set.
    // Finally it starts a TimerTask tied to this fragment that calls refreshData, with an interval
    // argument of 5.
    private void initViews(View root) {

        /*-------------主体区域 start-------------*/
        refreshList = root.findViewById(R.id.pull_refresh_list);
        // This fragment itself handles refresh, row clicks and every header click.
        refreshList.setOnRefreshListener(this);
        listView = refreshList.getRefreshableView();
        listView.setHeaderDividersEnabled(false);
        listView.setFooterDividersEnabled(false);
        listView.setDividerHeight(0);
        listView.setOnItemClickListener(this);
        /*-------------主体区域 end-------------*/

        /*-------------头部区域 start-------------*/
        View head = View.inflate(getActivity(), R.layout.market_header, null);
        // As a list header it shifts item positions, which onItemClick relies on.
        listView.addHeaderView(head);
        /*---------------广告位 start---------------*/
        // 广告位
        initBannerViews(head);
        /*---------------广告位 end---------------*/

        /*---------------大盘指数 start---------------*/
        // 大盘指数
        initIndexViews(head);
        /*---------------大盘指数 end---------------*/

        /*---------------特色区域 start---------------*/
        initFeatureViews(head);
        /*---------------特色区域 end---------------*/

        /*---------------全部&概念 start---------------*/
        // 全部&概念
        initTradeViews(head.findViewById(R.id.trade_container));
        /*---------------全部&概念 end---------------*/
        /*-------------头部区域 end-------------*/
        // 给其适配器对象
        setAdapter(null);

        // 定时刷新数据
        TimerTask.createAndStart(this, () -> refreshData(), 5);
    }

    /**
     * 特色区域
     */
    private void initFeatureViews(View head) {
        featureLayouts = new View[] {
                head.findViewById(R.id.new_stock_get_layout),
                head.findViewById(R.id.best_stock_layout),
                head.findViewById(R.id.calendar_layout)
        };

        featureTitles = new TextView[] {
                head.findViewById(R.id.new_stock_get_title),
                head.findViewById(R.id.best_stock_title),
                head.findViewById(R.id.calendar_title)
        };
        featureValues = new TextView[] {
                head.findViewById(R.id.new_stock_get_value),
                head.findViewById(R.id.best_stock_value),
                head.findViewById(R.id.calendar_value)
        };
        featureIcons = new ImageView[] {
                head.findViewById(R.id.new_stock_get_icon),
                head.findViewById(R.id.best_stock_icon),
                head.findViewById(R.id.calendar_icon)
        };

        calendarContainer = head.findViewById(R.id.calendar_container);

        // Tiles are not among the fixed buttons in onClick, so a click only acts if a tag has been
        // set on the tile.
        for (View v : featureLayouts) {
            v.setOnClickListener(this);
        }
    }

    // 大盘指数
    private void initIndexViews(View head) {

        indexPager = head.findViewById(R.id.index_viewPager);
        indexDots = head.findViewById(R.id.index_dotLayout);
        upCountView = head.findViewById(R.id.market_up_count_view);
        downCountView = head.findViewById(R.id.market_down_count_view);
        balanceCountView = head.findViewById(R.id.market_balance_count_view);
    }

    // 广告位
    private void initBannerViews(View head) {

        bannerContainer = head.findViewById(R.id.banner_container);
        bannerDivider = head.findViewById(R.id.banner_divider);

        // Looked up inside bannerContainer rather than the whole header.
        bannerPager = bannerContainer.findViewById(R.id.viewPager);
        bannerDots = bannerContainer.findViewById(R.id.dotLayout);
        moreButton = bannerContainer.findViewById(R.id.more_btn);
        moreButton.setOnClickListener(this);
        bannerTitle = bannerContainer.findViewById(R.id.title);
    }

    /**
     * 涨家数量 & 跌家数量 & 平家数量
     */
    private void updateMarketCounts(String riseCount, String downCount, String balanceCount) {
        // Each count is formatted into its HTML string resource and rendered with Html.fromHtml,
        // so the resource controls how the number is styled.
        upCountView.setText(Html.fromHtml(String.format(getString(R.string.str_market_up_count), riseCount)));
        downCountView.setText(Html.fromHtml(String.format(getString(R.string.str_market_down_count), downCount)));
        balanceCountView.setText(Html.fromHtml(String.format(getString(R.string.str_market_balance_count), balanceCount)));
    }

    private void initTradeViews(View root) {

        /*---------------全部 start---------------*/
        tradeItems = new ViewGroup[] {
                root.findViewById(R.id.head02_pro_01),
                root.findViewById(R.id.head02_pro_02),
                root.findViewById(R.id.head02_pro_03)
        };
        tradeMoreButton = root.findViewById(R.id.trade_more_btn);
        tradeMoreButton.setOnClickListener(this);
        tradeButton = root.findViewById(R.id.trade_btn);
        tradeButton.setOnClickListener(this);
        tradeLayout = root.findViewById(R.id.trade_layout);
        tradeLines = new View[] {
                root.findViewById(R.id.trade_black_line),
                root.findViewById(R.id.trade_line)
        };
        // performClick runs onClick now, which calls presenter.switchTab; this is why presenter
        // must exist before initViews. The concept click further down runs after this one.
        tradeButton.performClick();
        /*---------------全部 end---------------*/

        /*---------------概念 start---------------*/
        conceptItems = new ViewGroup[] {
                root.findViewById(R.id.head03_pro_01),
                root.findViewById(R.id.head03_pro_02),
                root.findViewById(R.id.head03_pro_03)
        };
        conceptMoreButton = root.findViewById(R.id.concept_more_btn);
        conceptMoreButton.setOnClickListener(this);
        conceptButton = root.findViewById(R.id.concept_btn);
        conceptButton.setOnClickListener(this);
        conceptLayout = root.findViewById(R.id.concept_layout);
        conceptLines = new View[] {
                root.findViewById(R.id.concept_line),
                root.findViewById(R.id.concept_black_line)
        };
        conceptButton.performClick();
        /*---------------概念 end---------------*/
    }

    /**
     * 设置新股申购、最强专栏项
     */
    private void bindFeatureItem(String title, String value, String iconUrl, TextView tvTitle, TextView tvValue, ImageView ivIcon) {
        tvTitle.setText(title);
        tvValue.setText(value);
        // Loads iconUrl into ivIcon with the image loader's default placeholder.
        ImageLoader.loadUrlDefaultPlaceholder(this.getContext(), iconUrl, ivIcon);
    }

    private void hideCalendar(List<MarketIndexTop.Remind> remindList) {
        // The remind list is ignored, and the calendar is hidden on every index update.
        calendarContainer.setVisibility(View.GONE);
    }

    /**
     * 填充概念
     */
    @SuppressLint("ResourceType")
    private void bindConceptItems(List<TradeUpDown> conceptList) {

        // A null list leaves all three slots as they were. An empty list hides them all.
        if (conceptList == null) {
            return;
        }

        // Slots past the list length are hidden; slots with data are shown again.
        for (int i = 0; i < conceptItems.length; i ++) {

            final ViewGroup item = conceptItems[i];
            if (i >= conceptList.size()) {
                item.setVisibility(View.GONE);
                continue;
            }
            item.setVisibility(View.VISIBLE);
            final TradeUpDown trade = conceptList.get(i);
            // Marks the trade as a concept, so onClick opens it with type "concept".
            trade.setTag(TAG_CONCEPT);
            presenter.bindItemStyle(item, trade.getTrade(), trade.getTradeRate());

            // The click target is the slot's parent. Its plain HashMap tag only marks it as a
            // trade tile for onClick, and the trade itself is stored under the key getId() + 1,
            // the same key onClick reads; the lint suppression covers that computed key.
            View cur = (View) item.getParent();
            cur.setTag(new HashMap<String, String>());
            cur.setTag(cur.getId() + 1, trade); // 设定模块对应的交易信息
            cur.setOnClickListener(this);

            // Children 0 to 3 of each slot must be TextViews for trade name, trade rate, stock
            // name and stock rate, in that order.
            presenter.bindTradeName((TextView) item.getChildAt(0), trade);
            presenter.bindTradeRate((TextView) item.getChildAt(1), trade);
            presenter.bindStockName((TextView) item.getChildAt(2), trade);
            presenter.bindStockRate((TextView) item.getChildAt(3), trade);
        }
    }

    /**
     * 填充全部
     */
    @SuppressLint("ResourceType")
    private void bindTradeItems(List<TradeUpDown> tradeList) {

        // A null list leaves the slots as they were; an empty list hides all three.
        if (tradeList == null) {
            return;
        }

        // Same rules as bindConceptItems: slots past the list are hidden, slots with data shown.
        for (int i = 0; i < tradeItems.length; i ++) {

            final ViewGroup item = tradeItems[i];
            if (i >= tradeList.size()) {
                item.setVisibility(View.GONE);
                continue;
            }
            item.setVisibility(View.VISIBLE);
            final TradeUpDown trade = tradeList.get(i);
            // Marks the trade so onClick opens it with type "trade".
            trade.setTag(TAG_TRADE);
            presenter.bindItemStyle(item, trade.getTrade(), trade.getTradeRate());

            // Tagged the same way as concept tiles, so onClick handles both through one path.
            View cur = (View) item.getParent();
            cur.setTag(new HashMap<String, String>());
            cur.setTag(cur.getId() + 1, trade); // 设定模块对应的交易信息
            cur.setOnClickListener(this);

            presenter.bindTradeName((TextView) item.getChildAt(0), trade);
            presenter.bindTradeRate((TextView) item.getChildAt(1), trade);
            presenter.bindStockName((TextView) item.getChildAt(2), trade);
            presenter.bindStockRate((TextView) item.getChildAt(3), trade);
        }
    }

    /**
     * 获取数据
     */
    private void refreshData() {
        // Timer ticks use onTimerRefresh; pull and visibility use presenter.refresh instead.
        presenter.onTimerRefresh();
    }

    /**
     * 设置数据
     */
    private void setAdapter(List<Market> markets) {
        // The adapter is created once, on the first call. Later calls pass only non-null lists to
        // update, so null keeps the current rows.
        if (marketAdapter == null) {
            marketAdapter = new MarketAdapter(getActivity());
            listView.setAdapter(marketAdapter);
        }
        if (markets != null) {
            marketAdapter.update(markets);
        }
    }

    @Override
    public void onClick(View view) {
        // Fixed buttons are matched by reference first; every other view falls through to tag
        // handling.
        if (view == tradeMoreButton) { // 全部更多
            presenter.openAllTrades();
        } else if (view == conceptMoreButton) { // 概念更多
            presenter.openAllConcepts();
        } else if (view == tradeButton) { // 全部
            presenter.switchTab(tradeButton, tradeLayout, tradeLines);
        } else if (view == conceptButton) { // 概念
            presenter.switchTab(conceptButton, conceptLayout, conceptLines);
        } else if (view == moreButton) {
            presenter.openBannerMore();
        } else {
            // Untagged views do nothing.
            Object tag = view.getTag();
            if (tag == null) {
                return;
            }

            // A Map tag marks a trade or concept tile and is opened through the presenter. Any
            // other non-null tag is taken as a route path string and handed to Router.
            if (tag instanceof Map) {
                TradeUpDown trade = (TradeUpDown)view.getTag(view.getId() + 1);
                Object tagObj = trade.getTag();
                if (tagObj instanceof Integer) { // 全部 & 概念
                    // Compared by reference with the boxed constant; anything else is opened as a
                    // concept.
                    String type = tagObj == TAG_TRADE ? "trade" : "concept";
                    presenter.openTradeDetail(trade.getTrade(), type, trade.getTradeTypeId());
                }
            } else {
                String url = (String)tag;
                Router.getInstance().navigateByPath(getActivity(), url);
            }
        }
    }

    /**
     * 创建界面布局。
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 绑定布局文件
        View root = inflater.inflate(R.layout.fragment_market_content, container, false);
        return root;
    }

    /**
     * 点击具体股票信息
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list holds a header, so getAdapter returns the wrapping adapter and position counts
        // the header. The header row yields null and returns early, as do rows where isSub is
        // true.
        Market market = (Market) parent.getAdapter().getItem(position);
        if (market == null || market.isSub()) {
            return;
        }

        presenter.openMarket(market);
    }

    /**
     * 发起了上拉/下拉刷新动作
     */
    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // Both pull directions trigger the same refresh.
        presenter.refresh();
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
    }

    @Override
    public void onUserVisible() {
        // Data is reloaded every time the fragment becomes visible, not only the first time.
        super.onUserVisible();
        // 显示到屏幕上时就会去获取数据
        presenter.refresh();
    }

    /**
     * 在 onCreateView 返回之后调用。
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The presenter must be created before initViews, whose setup clicks and timer call into
        // it.
        super.onViewCreated(view, savedInstanceState);
        // 创建 presenter
        presenter = new MarketContentImpl(this);
        // 初始化界面
        initViews(view);
    }

    /**
     * 主页面数据接口回调
     * @param objs objs[0] 为类型：1-大盘指数数据，objs[1] 为 MarketIndexTop；
     *             2-列表数据，objs[1] 为全部，objs[2] 为行情列表，objs[3] 为概念
     */
    @Override
    public void onDataLoaded(Object... objs) {
        // Results that arrive after the fragment lost its activity or was detached are dropped.
        if (getActivity() == null || isDetached()) {
            return;
        }

        // objs[0] must be an Integer; values other than 1 and 2 are ignored.
        int type = (Integer) objs[0];
        if (type == 1) { // 广告位、大盘指数、数据
            MarketIndexTop data = (MarketIndexTop) objs[1];
            // Null header data leaves the counts, index pager and banner as they were.
            if (data == null) {
                return;
            }
            // 上涨、下跌
            updateMarketCounts(data.upCount, data.downCount, data.plateCount);
            presenter.bindIndexPager(indexPager, indexDots, data.IndexIdx);

            hideCalendar(data.remind);

            // banner
            View[] views = new View[] {
                    bannerContainer,
                    bannerDivider
            };
            // The banner is bound from topMoneyFlow, with its container and divider passed
            // together as one array.
            presenter.bindBanner(views, bannerTitle, bannerPager, bannerDots, data.topMoneyFlow);
        } else if (type == 2) { // 设定item数据
            // 取消下拉或者上拉
            refreshList.onRefreshComplete(500L);

            // Parts are bound according to the array length. For example, an array of length 3
            // updates the trades and the list but leaves the concept slots unchanged.
            if (objs.length > 1) {
                bindTradeItems((List<TradeUpDown>) objs[1]);
            }
            if (objs.length > 2) {
                // 给定适配器
                setAdapter((List<Market>) objs[2]);
            }
            if (objs.length > 3) {
                bindConceptItems((List<TradeUpDown>) objs[3]);
            }
        }
    }
}
