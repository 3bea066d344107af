/*
 * Shows the user's watchlist as a scrollable quote table with a fixed name column, filters it by
 * stock type, keeps its quotes live and manages a strip of recommended stocks under the list.
 * Watchlist updates arrive in onOptionalDataChange, which rebuilds mAllOptionalList, carries over
 * the quote fields already loaded, and filters it into the displayed list through showStockByType.
 * Quotes come from one monitor agent: slot 0 first queries the whole watchlist, updateOptionalHq
 * writes the values into the shared entities, and the query then narrows to the rows on screen;
 * slot 9 polls the recommended stocks. While the fragment is not started, changes only set the
 * mDataChanged, mNeedLoadALL and mLoginChanged flags, and startRefreshData replays them later.
 * Sorting, the long-press bubble menu (delete, pin to top, alert) and the merge prompt all work on
 * the same entity lists.
 */
package com.velrodor.market.optional.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base.utils.UPMathUtil;
import com.velrodor.taf.util.AndroidUtil;
import com.velrodor.base.utils.UPScreenUtil;
import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.base2.ui.widget.UPAlertDialog;
import com.velrodor.base2.ui.widget.UPPopupWindow;
import com.velrodor.base2.ui.widget.UPToast;
import com.velrodor.common.UPStockRecommendManager;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.common.util.UPStockUtil;
import com.velrodor.market.MarketService;
import com.velrodor.market.R;
import com.velrodor.market.alarm.activity.MarketAlarmSettingsActivity;
import com.velrodor.market.alarm.entity.MarketAlarmData;
import com.velrodor.market.dialog.MarketAddOptionalLoginCheckDialog;
import com.velrodor.market.dialog.MarketSyncOptionalLoginCheckDialog;
import com.velrodor.market.l2.fragment.MarketL2BaseFragment;
import com.velrodor.market.optional.MarketOptionalEntity;
import com.velrodor.market.optional.view.MarketOptionalEmptyView;
import com.velrodor.market.optional.view.MarketOptionalRecommendView;
import com.velrodor.market.utils.MarketOptionalUtil;
import com.velrodor.market.utils.MarketRouteUtil;
import com.velrodor.market.utils.MarketStockUtil;
import com.velrodor.sdk.market.UPMarketCallback;
import com.velrodor.sdk.market.UPMarketCategoryUtil;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.market.UPMarketManager;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.UPMarketParam;
import com.velrodor.sdk.market.UPMarketResponse;
import com.velrodor.sdk.market.data.UPMarketBaseData;
import com.velrodor.sdk.market.data.UPMarketIndexStockData;
import com.velrodor.sdk.marketui.utils.UPMarketUIStockUtil;
import com.velrodor.sdk.user.UPOptionalCallback;
import com.velrodor.sdk.user.UPOptionalManager;
import com.velrodor.sdk.user.UPUserManager;
import com.velrodor.sdk.user.entity.UPOptional;
import com.velrodor.sdk.user.entity.UPUser;
import com.velrodor.sdk.user.internal.UPUniquePositionJNI;
import com.velrodor.sdk.user.utils.UPOptionalUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自选(可以滚动title)
 */
public class MarketOptionalFragment extends MarketL2BaseFragment<MarketOptionalEntity> implements View.OnClickListener, UPOptionalCallback.UPOptionalObserver,
        MarketOptionalRecommendView.Listener {

    /**
     * Local broadcast action; onLocalReceive reacts to it by clearing the sort column and
     * returning to position order.
     */
    public static final String ACTION_OPTION_CANCEL_SORTED = "ACTION_OPTION_CANCEL_SORTED";

    /**
     * Local broadcast sent by broadcastStatus each time the displayed list is set or sorted; the
     * STATUS_KEY extra carries one of the STATUS_ values below.
     */
    public static final String ACTION_OPTION_IS_SORTED = "ACTION_OPTION_IS_SORTED";
    public static final String STATUS_KEY = "status_key";
    /**
     * STATUS_NO_OPTIONAL when the full watchlist is null or empty, STATUS_RESTORE_ORDER while a
     * column sort is active (mSortType not 0), STATUS_EDIT otherwise.
     */
    public static final int STATUS_NO_OPTIONAL = 0;
    public static final int STATUS_EDIT = 1;
    public static final int STATUS_RESTORE_ORDER = 2;

    /**
     * Filter value 0, which matches the first button of the type popup and the first title string
     * in updateTypeTitle; onLoginChanged resets the filter to it.
     */
    private static final int TAG_OPTIONAL = 0;

    /**
     * Scroll states passed to Callback: NONE once scrolling goes idle, UP for a negative dy and
     * DOWN for a positive dy.
     */
    public static final int DIRECTION_NONE = 0;
    public static final int DIRECTION_UP = 1;
    public static final int DIRECTION_DOWN = 2;

    /**
     * Current type filter, 0 to 7, read from the tag of the chosen popup button and passed to
     * MarketOptionalUtil.checkStockOptionalType for each entity.
     */
    private int mStockType = TAG_OPTIONAL;

    /**
     * Visible only while isLogin() is false (see updateSyncOptionalBtn); tapping it opens the
     * login page when no user object exists.
     */
    private View mSyncOptionalBtn;

    // 当前数据变化的通知标志
    private boolean mDataChanged;
    // 当前登录变化的通知标志
    private boolean mLoginChanged;

    /**
     * Set when the watchlist changes while the fragment is stopped, so the next startRefreshData
     * queries quotes for every stock instead of only the visible rows; cleared as soon as slot 0
     * is started.
     */
    private boolean mNeedLoadALL;

    /**
     * Last expand state reported by the recommend view; when false, the slot 9 callback stops
     * polling after one response.
     */
    private boolean sExpandRecommend;
    /**
     * Until a full set of MAX_SIZE recommendations has been shown once, requestRecommendData hides
     * the strip for any smaller set.
     */
    private boolean sFirstEnter = true;

    private UPPopupWindow mPopupWindow;
    /**
     * The eight type buttons of the popup, in tag order 0 to 7; null until the popup is first
     * built.
     */
    private TextView[] mTypeViews;
    /**
     * Quote monitor shared by the watchlist (slot 0) and the recommended stocks (slot 9); created
     * in onCreate, so refresh methods expect it to exist.
     */
    private UPMarketMonitorAgent mMonitor;
    /**
     * Full, unfiltered watchlist, replaced as a whole on each onOptionalDataChange; getDataList()
     * holds the filtered and sorted subset actually shown, made of the same entity objects.
     */
    private List<MarketOptionalEntity> mAllOptionalList;

    // 第一次收到网络链接变化的广播
    private boolean sFirstConnectChanged = true;

    // 监测网络变化、推荐股票就绪和弹窗显示
    private BroadcastReceiver mReceiver;

    /**
     * Recommended stocks currently in the strip, at most MAX_SIZE; also handed to getStocks
     * together with the count wanted, and mutated in place by HotChildCoverRunnable.
     */
    private List<UPMarketIndexStockData> mRecommends = new ArrayList<>(MAX_SIZE);
    private static final int MAX_SIZE = 3;
    /**
     * Set when the user adds a stock from the strip, so the watchlist change that follows does not
     * reload the recommendations unless mDataChanged is also set; it is cleared only when such a
     * reload happens.
     */
    private boolean sClickRecommendAdd;

    private MarketOptionalRecommendView mRecommendView;
    private Callback mCallback;

    /**
     * Last direction sent to mCallback; setDirection compares against it so each change is
     * reported once.
     */
    private int mDirection = DIRECTION_NONE;

    // 自定义弹窗菜单
    private UPPopupWindow mBubbleMenu;

    /**
     * Posts mCoverRunnable 200 ms after a recommended stock is added, letting the fade-out
     * animation start before the item is swapped.
     */
    private Handler mUIHandler = new Handler();
    private HotChildCoverRunnable mCoverRunnable = new HotChildCoverRunnable();

    /**
     * Row the bubble menu was last opened for; the menu's delete, pin and alert buttons act on
     * this entity.
     */
    private MarketOptionalEntity mBubbleOptionalData;
    /**
     * Non-null while a merge prompt exists; checkOptionalMerge skips a new check while it is
     * showing, and both dialog buttons set it back to null.
     */
    private UPAlertDialog mMergeDialog;

    /**
     * Empty-state layout inflated from a ViewStub the first time it is needed; mEmptyView is the
     * suggestion view inside it.
     */
    private UPRefreshLayout mRefreshLayoutEmptyView;
    private MarketOptionalEmptyView mEmptyView;

    @Override
    public View onCreateFixedView(Context context, ViewGroup parent) {
        // Inflated without attaching and sized with column 0's width so the fixed name column
        // lines up with the first title.
        View fixedView = LayoutInflater.from(getContext()).inflate(R.layout.up_market_optional_fixed_name_tag_view, parent, false);
        // 获取列头布局
        ViewGroup.LayoutParams params = getTitleLayoutParams(0);
        fixedView.setLayoutParams(params);
        return fixedView;
    }

    @Override
    public View onCreateExpandView(Context context, ViewGroup parent) {
        // Row expand panel with buy, sell and cancel buttons whose clicks are routed to this
        // fragment's onClick.
        View expandView = LayoutInflater.from(getContext()).inflate(R.layout.up_market_optional_trade_item_view, parent, false);
        expandView.findViewById(R.id.up_market_optional_trade_buy).setOnClickListener(this);
        expandView.findViewById(R.id.up_market_optional_trade_sell).setOnClickListener(this);
        expandView.findViewById(R.id.up_market_optional_trade_cancel).setOnClickListener(this);
        return expandView;
    }

    @Override
    public void initView(View root) {
        super.initView(root);
        // Starts in position order (0); long-press menus are only offered in this order, see
        // onItemLongClick.
        mSortType = 0;

        mSyncOptionalBtn = root.findViewById(R.id.up_market_optional_sync_btn);
        mSyncOptionalBtn.setOnClickListener(this);

        // While the list moves, quote polling stops; when it settles, polling restarts for the
        // rows now on screen only (loadAll false), so the query follows what the user sees.
        mListView.getListView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    setDirection(DIRECTION_NONE);
                    startRefreshOptionalHq(false);
                } else {
                    stopRefreshData();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // A dy of 0 leaves the last direction in place.
                if (dy < 0) {
                    setDirection(DIRECTION_UP);
                } else if (dy > 0) {
                    setDirection(DIRECTION_DOWN);
                }
            }
        });

        mRecommendView = root.findViewById(R.id.up_market_optional_recommend_view);
        mRecommendView.setListener(this);
    }

    public void collapseRecommendView() {
        // Delegates to the recommend view, which decides on its own whether it is expanded and
        // must fold.
        mRecommendView.checkIfNeedCollapse();
    }

    // 自选页面滚动的时候，给到底部操作框一个状态(滚动、不滚动、滚动方向)
    public interface Callback {
        void onDirectionChanged(int direction);

        /**
         * Forwarded from isExpand whenever the recommend view opens or folds.
         */
        void onExpand(boolean expand);
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    // DIRECTION_NONE 不滚动 即已暂停
    private void setDirection(int direction) {
        // A run of onScrolled calls with the same sign notifies the callback only once; the field
        // is updated after the callback so mDirection still holds the old value during it.
        if (mDirection != direction) {
            if (mCallback != null) {
                mCallback.onDirectionChanged(direction);
            }
            mDirection = direction;
        }
    }

    @Override
    public void isExpand(boolean isExpand) {
        // Remembered so the slot 9 callback can tell whether to keep polling; expanding starts
        // quote polling for the strip and folding stops it.
        sExpandRecommend = isExpand;
        if (mCallback != null) {
            mCallback.onExpand(isExpand);
        }
        if (isExpand) {
            startRefRecommendMarket();
        } else {
            stopRefRecommendMarket();
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_market_optional_fixed_fragment;
    }

    @Override
    public View onCreateTitleView(int index, String title) {
        // Column 0 gets a custom title view whose text later shows the current type filter
        // (updateTypeTitle looks up up_market_title_tv inside it); its tag icon is hidden. Other
        // columns use the base title.
        if (index == 0) {
            View titleView = LayoutInflater.from(getContext()).inflate(R.layout.up_market_optional_fixed_title_view, null);
            TextView titleTextView = titleView.findViewById(R.id.up_market_title_tv);
            ImageView titleTagView = titleView.findViewById(R.id.up_market_title_tag);

            titleTextView.setText(title);
            titleTextView.setText(R.string.up_market_optional_all_stock);
            titleTagView.setVisibility(View.GONE);
            return titleView;
        } else {
            return super.onCreateTitleView(index, title);
        }
    }

    @Override
    public void updateFixedView(TextView nameTextView, TextView numberTextView, TextView tagView, MarketOptionalEntity data) {
        // Fixed column shows name and code, plus the tag decoded by the base class's
        // updateStockTag.
        nameTextView.setText(data.name);
        numberTextView.setText(data.code);
        updateStockTag(tagView, data.stockTag);
    }

    @Override
    public boolean isExpandDataChanged(MarketOptionalEntity oldData, MarketOptionalEntity newData) {
        // Rows count as the same stock when setCode and code both match, so quote updates to an
        // expanded row do not count as a data change; a null on either side always counts as a
        // change.
        return oldData == null || newData == null || oldData.setCode != newData.setCode
                || !TextUtils.equals(oldData.code, newData.code);
    }

    @Override
    public void onBindFixedView(View view, MarketOptionalEntity data, int position) {
        // After the base binding, sets the type badge and the three market labels for this row.
        super.onBindFixedView(view, data, position);
        if (data == null) {
            return;
        }
        TextView typeView = view.findViewById(R.id.up_market_type);
        TextView tradeView = view.findViewById(R.id.up_market_trade);
        View kcbLabel = view.findViewById(R.id.up_market_label_kcb);
        View cdrLabel = view.findViewById(R.id.up_market_label_cdr);
        View gdrLabel = view.findViewById(R.id.up_market_label_gdr);

        String typeText = UPStockUtil.getStockOptionalTypeStr(data.category);
        if (TextUtils.isEmpty(typeText)) {
            // INVISIBLE rather than GONE keeps the badge's space, so names stay aligned whether or
            // not a type text exists.
            typeView.setVisibility(View.INVISIBLE);
        } else {
            typeView.setVisibility(View.VISIBLE);
            typeView.setText(typeText);
            typeView.setBackgroundColor(UPStockUtil.getStockOptionalTypeColor(getContext(), data.category));
        }
        // The KCB label is decided from origCategory, while the type badge above uses category.
        kcbLabel.setVisibility(UPMarketCategoryUtil.isKCB(data.origCategory) ? View.VISIBLE : View.GONE);
        cdrLabel.setVisibility(data.isCDR ? View.VISIBLE : View.GONE);
        gdrLabel.setVisibility(data.isGDR ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateMarketData(MarketOptionalEntity data, UPMarketData marketData) {
        // Copies identity, precision, margin marks and the day's open, high, low, previous close
        // and volume fields from the entity; fields of marketData not listed here keep their
        // previous values.
        marketData.setCode = data.setCode;
        marketData.code = data.code;
        marketData.name = data.name;
        marketData.category = data.category;
        marketData.origCategory = data.origCategory;
        marketData.precise = data.precise;
        marketData.hasMarginMark = data.hasMarginMark;
        marketData.hasSecuritiesMark = data.hasSecuritiesMark;
        marketData.yClosePrice = data.yClosePrice;
        marketData.openPrice = data.openPrice;
        marketData.highPrice = data.highPrice;
        marketData.lowPrice = data.lowPrice;
        marketData.dealAmount = data.dealAmount;
        marketData.dealVol = data.dealVol;
    }

    @Override
    public int getDefaultSortColumnIndex() {
        // -1 means no column is sorted when the table first appears.
        return -1;
    }

    /* 获取点击列的排序 */
    @Override
    public int sortType(int sortIndex, int mSortColumnIndex, int mSortType) {
        // Parameters shadow the fields of the same names; only the return value counts. Tapping
        // the same column cycles 2, 1, 0, 2: with sortData, type 2 is the reverse of
        // UPMathUtil.compare, 1 follows it and 0 restores position order. Tapping a different
        // column always starts at 2. Example: price column tapped three times gives 2, 1, then 0.
        if (sortIndex == mSortColumnIndex) {
            if (mSortType == 2) {
                mSortType = 1;
            } else if (mSortType == 1) {
                mSortType = 0;
            } else if (mSortType == 0) {
                mSortType = 2;
            }
        } else {
            mSortType = 2;
        }
        return mSortType;
    }

    @Override
    public String[] getListTitles() {
        // Titles come from a resource array; their indexes must match the column cases in
        // getTitleLayoutParams, updateView and sortData.
        return getResources().getStringArray(R.array.up_market_option_all_titles);
    }

    /**
     * Column widths are fractions of the screen width. On a 1080 px screen, column 0 gets
     * (int)(1080 × 0.365) = 394 px. The money-flow columns 4, 5 and 9 to 12 get zero width when
     * the money UI is off, which hides them.
     */
    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int index) {
        float columnSize;
        switch (index) {
            case 0:
                columnSize = 0.365F;
                break;
            case 1:
            case 7:
            case 8:
                columnSize = 0.22F;
                break;
            case 2:
            case 14:
                columnSize = 0.25F;
                break;
            case 4:
            case 5:
            case 9:
            case 10:
            case 11:
            case 12:
            // Indexes 15 and 17 follow the same rule as the money-flow columns: 0.3 of the screen
            // when the money UI is allowed, zero width otherwise.
            case 15:
            case 17:
                columnSize = MarketService.canShowMoneyUI() ? 0.3F : 0.0F;
                break;
            case 6:
            case 16:
            case 18:
                columnSize = 0.24F;
                break;
            case 3:
                columnSize = 0.22F;
                break;
            default:
                // Any index without its own case, such as 13, gets 0.3 of the screen width.
                columnSize = 0.3F;
                break;
        }
        // The product is truncated toward zero by the int cast, and the height always fills the
        // parent.
        int width = (int) (UPScreenUtil.getScreenWidth(getContext()) * columnSize);
        return new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void updateView(View view, int index, MarketOptionalEntity data) {
        Context context = getContext();
        TextView tv = (TextView) view;

        // Money-flow columns and the P/E column need both isHSStock and a normal status; the
        // remaining columns need only a normal status.
        boolean isHSStock = UPMarketCategoryUtil.isHSMarket(data.setCode);
        int tradeStatus = data.tradeStatus;
        // Trade statuses 3, 100, 101 and 102 count as abnormal: column 2 then shows a status
        // string instead of the change ratio, and most other columns fall back to "--".
        boolean isStatusNormal = tradeStatus != 100
                && tradeStatus != 3
                && tradeStatus != 101
                && tradeStatus != 102;

        switch (index) {
            case 1:
                // Columns 1 and 2 are filled whatever the trade status; the text color follows the
                // sign of changeValue.
                tv.setText(UPMarketUIStockUtil.getValidText(data.nowPrice, data.precise));
                tv.setTextColor(UPMarketUIStockUtil.getTextColor(context, data.changeValue));
                updateTextSize(tv);
                break;
            case 2:
                if (tradeStatus == 3) {
                    tv.setText(R.string.up_market_stock_trade_status_stopped);
                } else if (tradeStatus == 100) {
                    tv.setText(R.string.up_market_stock_trade_status_exited);
                } else if (tradeStatus == 101) {
                    tv.setText(R.string.up_market_stock_trade_status_suspended);
                } else if (tradeStatus == 102) {
                    tv.setText(R.string.up_market_stock_trade_status_upcoming);
                } else {
                    tv.setText(MarketStockUtil.getValidChangeRatio(data.changeRatio, data.changeValue));
                }

                tv.setTextColor(UPMarketUIStockUtil.getTextColor(context, data.changeValue));
                updateTextSize(tv);
                break;
            case 3:
                // Example: tradeStatus 101 makes isStatusNormal false, so this column shows "--"
                // while column 2 shows the suspended string.
                tv.setText(isStatusNormal ? UPStringUtil.toString(data.changeValue, data.precise, true) : "--");
                tv.setTextColor(UPMarketUIStockUtil.getTextColor(context, data.changeValue));
                updateTextSize(tv);
                break;
            case 4:
                // Color is set from the raw value even when the text becomes "--", so a
                // placeholder can still carry a rise or fall color.
                tv.setTextColor(UPMarketUIStockUtil.getTextColor(context, data.dayMainNetIn));
                tv.setText(isStatusNormal && isHSStock ? UPStringUtil.toStringWithUnit(data.dayMainNetIn) : "--");
                break;
            case 5:
                tv.setTextColor(UPMarketUIStockUtil.getTextColor(context, data.dayMainNetRatio));
                tv.setText(isStatusNormal && isHSStock ? UPStringUtil.toStringWithPercent(data.dayMainNetRatio, true) : "--");
                break;
            case 6:
                tv.setText(isStatusNormal ? UPStringUtil.toStringWithPercent(data.upSpeed) : "--");
                tv.setTextColor(UPMarketUIStockUtil.getTextColor(context, data.upSpeed));
                break;
            case 7:
                if (isStatusNormal) {
                    tv.setText(UPStringUtil.toStringWithPercent(data.turnoverRate, false));
                    tv.setTextColor(getResources().getColor(R.color.up_common_primary_color));
                } else {
                    tv.setText("--");
                    tv.setTextColor(UPMarketUIStockUtil.getEqualColor(context));
                }
                break;
            case 8:
                if (isStatusNormal && isHSStock) {
                    double peRatio = data.peRatio;
                    String peRatioText;
                    // A negative P/E is shown as the loss string instead of a number; zero or
                    // above is printed with two decimals.
                    if (peRatio < 0) {
                        peRatioText = getResources().getString(R.string.up_market_stock_pe_ratio_loss);
                    } else {
                        peRatioText = UPStringUtil.toString(peRatio, 2);
                    }
                    tv.setText(peRatioText);
                    tv.setTextColor(getResources().getColor(R.color.up_common_primary_color));
                } else {
                    tv.setText("--");
                    tv.setTextColor(UPMarketUIStockUtil.getEqualColor(context));
                }
                break;
            case 9:
                tv.setTextColor(UPMarketUIStockUtil.getTextColor(context, data.day3MainNetIn));
                tv.setText(isStatusNormal && isHSStock ? UPStringUtil.toStringWithUnit(data.day3MainNetIn) : "--");
                break;
            case 10:
                tv.setTextColor(UPMarketUIStockUtil.getTextColor(context, data.day3MainNetRatio));
                tv.setText(isStatusNormal && isHSStock ? UPStringUtil.toStringWithPercent(data.day3MainNetRatio, true) : "--");
                break;
            case 11:
                tv.setTextColor(UPMarketUIStockUtil.getTextColor(context, data.day5MainNetIn));
                tv.setText(isStatusNormal && isHSStock ? UPStringUtil.toStringWithUnit(data.day5MainNetIn) : "--");
                break;
            case 12:
                tv.setTextColor(UPMarketUIStockUtil.getTextColor(context, data.day5MainNetRatio));
                tv.setText(isStatusNormal && isHSStock ? UPStringUtil.toStringWithPercent(data.day5MainNetRatio, true) : "--");
                break;
            // Column 0 is the fixed view, and indexes above 12 are left exactly as the view was
            // inflated or last bound.
            default:
                break;
        }
    }

    @Override
    public void showLoadingView() {
    }

    @Override
    public void showErrorView() {
    }

    @Override
    public void showEmptyView() {
        // Can be called before the view exists; nothing happens until mRootView is set.
        if (mRootView == null) {
            return;
        }
        // 显示空视图
        if (mAllOptionalList == null || mAllOptionalList.size() <= 0) {
            if (mRefreshLayoutEmptyView == null) {
                // After inflate the stub leaves the view tree and this lookup would return null,
                // so the inflated layout is kept in mRefreshLayoutEmptyView and the stub is only
                // used once.
                ViewStub emptyViewStub = mRootView.findViewById(R.id.up_market_empty_view_stub);
                if (emptyViewStub != null) {
                    mRefreshLayoutEmptyView = (UPRefreshLayout) emptyViewStub.inflate();
                    mRefreshLayoutEmptyView.setRefreshListener(this);
                }
            }

            if (mRefreshLayoutEmptyView != null) {
                mEmptyView = mRefreshLayoutEmptyView.findViewById(R.id.up_market_empty_view);
                mRefreshLayoutEmptyView.setVisibility(View.VISIBLE);
                setListViewVisibility(View.GONE);
            }

            // The empty layout also becomes the pull-to-refresh target, so a pull there reaches
            // this fragment's refresh listener.
            setRefreshLayoutListener(mRefreshLayoutEmptyView);
            boolean emptyViewIsVisible = mRefreshLayoutEmptyView.getVisibility() == View.VISIBLE;
            if (emptyViewIsVisible) {
                if (mEmptyView != null) {
                    // Suggestions are requested each time the empty state is shown while it is
                    // visible.
                    mEmptyView.requestSuggestStock();
                }
            }
        }
    }

    @Override
    public void showRecycleView() {
        // Hides the empty layout and stops its quote polling before the list is shown again.
        if (mRefreshLayoutEmptyView != null) {
            mRefreshLayoutEmptyView.setVisibility(View.GONE);
            if (mEmptyView != null) {
                mEmptyView.stopRefreshMarketData();
            }
        }
        setListViewVisibility(View.VISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mEmptyView != null) {
            // The empty view is told the fragment is active and retries suggestions if an earlier
            // load did not finish.
            mEmptyView.setActiveState(true);
            if (!mEmptyView.getLoadRecommendStatus()) {
                mEmptyView.requestSuggestStock();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mEmptyView != null) {
            // Marks the empty view inactive so it can pause while the fragment is not visible.
            mEmptyView.setActiveState(false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before any refresh path runs; the refresh and stop methods use it without
        // a null check.
        mMonitor = new UPMarketMonitorAgent(getContext());
        // Local receiver for the cancel-sort action and the system receiver below are both
        // registered for the fragment's whole life and removed in onDestroy.
        registerLocalReceiver(getContext(), ACTION_OPTION_CANCEL_SORTED, ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterLocalReceiver(getContext());
        unRegisterReceiver(getContext());
    }

    @Override
    public void onClick(View view) {
        // Sync button only acts when no user object exists; with a user present the click does
        // nothing here.
        if (view.getId() == R.id.up_market_optional_sync_btn) {
            if (UPUserManager.getUser(getContext()) == null) {
                // 未登录 去登录
                UPRouterUtil.gotoUserLoginActivity(getContext());
            }
        } else if (view.getId() == R.id.up_market_btn_all_stock ||
                view.getId() == R.id.up_market_btn_hs_stock ||
                view.getId() == R.id.up_market_btn_ggt_stock ||
                view.getId() == R.id.up_market_btn_xsb_stock ||
                view.getId() == R.id.up_market_btn_index_stock ||
                view.getId() == R.id.up_market_btn_futures_stock ||
                view.getId() == R.id.up_market_btn_bond_stock ||
                view.getId() == R.id.up_market_btn_fund_stock) {
            // The tag is the 0 to 7 index set in initPopupView. The steps then run in order:
            // title, filtered list, full quote query, selected button, and finally the popup
            // toggle, which closes it because it is open.
            mStockType = (int) view.getTag();
            updateTypeTitle(mStockType);
            showStockByType(mStockType);
            startRefreshOptionalHq(true);
            setTypeViewsTextColor(mStockType);
            showStockTypePopupWindow(view);
        } else if (view.getId() == R.id.up_market_title_tv || view.getId() == R.id.up_market_shade_view) {
            showStockTypePopupWindow(view);
        } else if (view.getId() == R.id.up_market_optional_bubble_del) {
            delOptionData(mBubbleOptionalData);
        } else if (view.getId() == R.id.up_market_optional_bubble_stick) {
            stickOptionalData(mBubbleOptionalData);
        } else if (view.getId() == R.id.up_market_optional_bubble_stare) {
            toAlarmSettingActivity(mBubbleOptionalData);
        }
    }

    private void toAlarmSettingActivity(MarketOptionalEntity data) {
        // Closes the bubble menu, then opens the alert settings only for a logged-in user;
        // otherwise it sends the user to login.
        dismissBubbleMenu();

        UPUser upUser = UPUserManager.getUser(getContext());
        if (upUser == null) {
            UPRouterUtil.gotoUserLoginActivity(getContext());
        } else {
            // Only identity, price, change and precision are copied; the activity receives them as
            // the "data" extra.
            MarketAlarmData mad = new MarketAlarmData();
            mad.setCode = data.setCode;
            mad.code = data.code;
            mad.name = data.name;
            mad.nowPrice = data.nowPrice;
            mad.changeRatio = data.changeRatio;
            mad.changeValue = data.changeValue;
            mad.category = data.category;
            mad.precise = data.precise;

            Intent intent = new Intent(getContext(), MarketAlarmSettingsActivity.class);
            intent.putExtra("data", mad);
            getContext().startActivity(intent);
        }
    }

    // 删除自选股
    private void delOptionData(MarketOptionalEntity data) {
        // The lists are not touched here; a result of -1 shows a failure toast and any other
        // result shows nothing.
        dismissBubbleMenu();

        UPOptionalManager.removeOptional(getContext(), data.setCode, data.code, new UPOptionalCallback.UPOptionalOperateCallback() {
            @Override
            public void onOptionalOperated(int result) {
                if (result == -1) {
                    UPToast.makeText(getContext(), R.string.up_market_optional_remove_failed, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    // 置顶自选股
    private void stickOptionalData(MarketOptionalEntity data) {
        // Requires position order, which onItemLongClick enforces, so index 0 of either list is
        // the current top.
        dismissBubbleMenu();

        UPUser user = UPUserManager.getUser(getContext());
        String uid = user != null ? user.getUid() : "";
        // Starts from the displayed list's top row, then prefers the full list's top so the pinned
        // stock goes above every stock, not just the filtered ones.
        String topPosition = getDataList().get(0).position;
        if (mAllOptionalList != null && mAllOptionalList.size() > 0) {
            topPosition = mAllOptionalList.get(0).position;
        }

        getDataList().remove(data);
        // The new position sorts before topPosition; the suffix is built from setCode, groupId,
        // code and the user id, which is an empty string when logged out.
        data.position = UPUniquePositionJNI.getBeforePosition(topPosition, UPOptionalUtils.getSuffix(String.valueOf(data.setCode), String.valueOf(data.groupId), data.code, uid));
        // Saves only this entity's new position; the double-brace list holds just this one item.
        UPOptionalManager.updateOptionals(getContext(), new ArrayList<UPOptional>() {{
            add(data);
        }});

        // Moves the row to the top of the displayed list at once; mAllOptionalList keeps its order
        // until the next watchlist update arrives.
        getDataList().add(0, data);

        mListView.notifyDataSetChanged();
    }

    private void dismissBubbleMenu() {
        // 删除、置顶、提醒时取消右键菜单
        if (mBubbleMenu != null && mBubbleMenu.isShowing()) {
            mBubbleMenu.dismiss();
        }
    }

    @Override
    public void onItemLongClick(View view, List<MarketOptionalEntity> dataList, int position) {
        // Only offered in position order (mSortType 0), since pinning relies on position order;
        // the bounds check ignores stale positions.
        if (position >= 0 && position < dataList.size() && mSortType == 0) {
            showBubbleMenu(view, dataList.get(position));
        }
    }

    private void showBubbleMenu(View anchorView, MarketOptionalEntity data) {
        // Built once and reused; the first anchor only serves as the inflate parent, and the menu
        // is not focusable so the list keeps receiving touches, while an outside touch closes it.
        if (mBubbleMenu == null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.up_market_optional_bubble_pop_view, (ViewGroup) anchorView, false);
            view.findViewById(R.id.up_market_optional_bubble_del).setOnClickListener(this);
            view.findViewById(R.id.up_market_optional_bubble_stick).setOnClickListener(this);
            view.findViewById(R.id.up_market_optional_bubble_stare).setOnClickListener(this);

            mBubbleMenu = new UPPopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mBubbleMenu.setBackgroundDrawable(new BitmapDrawable());
            mBubbleMenu.setFocusable(false);
            mBubbleMenu.setOutsideTouchable(true);
            mBubbleMenu.setAnimationStyle(R.style.UPMarketPopupWindowAnimStyle);
        }
        // A long press while the menu is showing only closes it; the next long press opens it for
        // the new row.
        if (mBubbleMenu.isShowing()) {
            mBubbleMenu.dismiss();
        } else {
            mBubbleOptionalData = data;

            View bubbleLayout = mBubbleMenu.getContentView().findViewById(R.id.up_market_optional_bubble_stare_layout);
            // The alert entry is offered only when isHSA accepts the category or isHSIndex accepts
            // setCode and category.
            if (UPMarketCategoryUtil.isHSA(data.category) || UPMarketCategoryUtil.isHSIndex(data.setCode, data.category)) {
                // 沪深股票 提供提醒
                bubbleLayout.setVisibility(View.VISIBLE);
            } else {
                // 其他类别取消掉提醒
                bubbleLayout.setVisibility(View.GONE);
            }

            int xOff = getResources().getDimensionPixelOffset(R.dimen.up_market_optional_bubble_pop_margin_left);
            int yOff = getResources().getDimensionPixelOffset(R.dimen.up_market_optional_bubble_pop_margin_top_offset);
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            // Placed at a fixed left margin and one row height above the pressed row plus an
            // offset. Example: row top at 800 px, height 120 px, yOff 10 px gives y = 800 - 120 +
            // 10 = 690.
            mBubbleMenu.showAtLocation(anchorView, Gravity.NO_GRAVITY, xOff, location[1] - anchorView.getMeasuredHeight() + yOff);
        }
    }

    // 监听自选股变更
    @Override
    public void onOptionalDataChange(List<UPOptional> options) {
        // Each UPOptional becomes a new entity; a null list is treated like an empty one.
        List<MarketOptionalEntity> dataList = new ArrayList<>();
        if (options != null) {
            for (UPOptional upOptional : options) {
                dataList.add(new MarketOptionalEntity(upOptional));
            }
        }

        // 做一个数据对比
        Map<String, MarketOptionalEntity> oldMap = new HashMap<>();

        if (mAllOptionalList != null) {
            for (MarketOptionalEntity oldData : mAllOptionalList) {
                // Old entities are keyed by setCode and code so quotes can be matched to the new
                // ones.
                oldMap.put(UPStockUtil.getStockKey(oldData.setCode, oldData.code), oldData);
            }
        }

        // Matched stocks keep their last known quote, name, category and money-flow values, so
        // rows do not go blank until the next response; position and groupId come from the new
        // data.
        if (!dataList.isEmpty() && !oldMap.isEmpty()) {
            for (MarketOptionalEntity newData : dataList) {
                MarketOptionalEntity oldData = oldMap.get(UPStockUtil.getStockKey(newData.setCode, newData.code));
                if (oldData != null) {
                    newData.setCode = oldData.setCode;
                    newData.code = oldData.code;
                    newData.name = oldData.name;
                    newData.category = oldData.category;
                    newData.origCategory = oldData.origCategory;
                    newData.precise = oldData.precise;
                    newData.nowPrice = oldData.nowPrice;
                    newData.changeValue = oldData.changeValue;
                    newData.changeRatio = oldData.changeRatio;
                    newData.totalMarketValue = oldData.totalMarketValue;
                    newData.hasMarginMark = oldData.hasMarginMark;
                    newData.hasSecuritiesMark = oldData.hasSecuritiesMark;
                    newData.tradeStatus = oldData.tradeStatus;
                    newData.hasLoadFromCodeDB = oldData.hasLoadFromCodeDB;

                    newData.upSpeed = oldData.upSpeed;
                    newData.turnoverRate = oldData.turnoverRate;
                    newData.peRatio = oldData.peRatio;
                    newData.isCDR = oldData.isCDR;
                    newData.isGDR = oldData.isGDR;
                    newData.dayMainNetIn = oldData.dayMainNetIn;
                    newData.dayMainNetRatio = oldData.dayMainNetRatio;
                    newData.day3MainNetIn = oldData.day3MainNetIn;
                    newData.day3MainNetRatio = oldData.day3MainNetRatio;
                    newData.day5MainNetIn = oldData.day5MainNetIn;
                    newData.day5MainNetRatio = oldData.day5MainNetRatio;
                    newData.stockTag = oldData.stockTag;
                }
            }
        }

        // 判断自选股是否添加删除过
        boolean addAndRemoved = dataList.size() != (mAllOptionalList == null ? 0 : mAllOptionalList.size());
        mAllOptionalList = dataList;
        // While started the screen updates at once and a full quote query starts; otherwise only
        // the flags are set for startRefreshData to replay.
        if (isStarted()) {
            // The empty state is not shown here for an empty list; the list only switches back to
            // the table when stocks exist.
            if (mAllOptionalList.size() > 0) {
                showRecycleView();
            }
            checkOptionalMerge();
            updateSyncOptionalBtn();

            showStockByType(mStockType);
            startRefreshOptionalHq(true);
        } else {
            // 待刷新
            mDataChanged = true;
            mNeedLoadALL = true;
        }

        // 自选股添加删除过 重新刷新热门请求
        if ((!sClickRecommendAdd && addAndRemoved) || (mDataChanged && addAndRemoved)) {
            mRecommends.clear();
            requestRecommendData(false);
            sClickRecommendAdd = false;
        }

        // Ends any pull-to-refresh animation once the watchlist has been received.
        stopRefreshLayout();
    }

    @Override
    public void sortData(List<MarketOptionalEntity> dataList, int sortIndex, int sortType) {
        if (dataList != null && !dataList.isEmpty()) {
            // Collections.sort is stable, so rows that compare equal keep their current relative
            // order.
            Collections.sort(dataList, new Comparator<MarketOptionalEntity>() {

                @Override
                public int compare(MarketOptionalEntity lhs, MarketOptionalEntity rhs) {
                    // 默认排序
                    if (sortType == 0) {
                        // Type 0 ignores the column and orders by the stored position strings,
                        // which is the order pinning relies on.
                        return UPUniquePositionJNI.comparePosition(lhs.position, rhs.position);
                    }

                    // 排序
                    int ret = 0;
                    // Column indexes match updateView; any index without a case compares as 0 and
                    // leaves rows in their current order.
                    switch (sortIndex) {
                        case 1:
                            ret = UPMathUtil.compare(lhs.nowPrice, rhs.nowPrice);
                            break;
                        case 2:
                            ret = UPMathUtil.compare(lhs.changeRatio, rhs.changeRatio);
                            break;
                        case 3:
                            ret = UPMathUtil.compare(lhs.changeValue, rhs.changeValue);
                            break;
                        // 主力净流入
                        case 4:
                            ret = UPMathUtil.compare(lhs.dayMainNetIn, rhs.dayMainNetIn);
                            break;
                        // 主力净流入占比
                        case 5:
                            ret = UPMathUtil.compare(lhs.dayMainNetRatio, rhs.dayMainNetRatio);
                            break;
                        case 6:
                            ret = UPMathUtil.compare(lhs.upSpeed, rhs.upSpeed);
                            break;
                        case 7:
                            ret = UPMathUtil.compare(lhs.turnoverRate, rhs.turnoverRate);
                            break;
                        case 8:
                            ret = UPMathUtil.compare(lhs.peRatio, rhs.peRatio);
                            break;
                        // 3日主力净流入
                        case 9:
                            ret = UPMathUtil.compare(lhs.day3MainNetIn, rhs.day3MainNetIn);
                            break;
                        // 3日主力净流入占比
                        case 10:
                            ret = UPMathUtil.compare(lhs.day3MainNetRatio, rhs.day3MainNetRatio);
                            break;
                        // 5日主力净流入
                        case 11:
                            ret = UPMathUtil.compare(lhs.day5MainNetIn, rhs.day5MainNetIn);
                            break;
                        // 5日主力净流入占比
                        case 12:
                            ret = UPMathUtil.compare(lhs.day5MainNetRatio, rhs.day5MainNetRatio);
                            break;
                    }
                    // Type 1 keeps UPMathUtil.compare's order; 2 reverses it. Type 0 never reaches
                    // here.
                    if (sortType != 1) {
                        ret = -ret;
                    }
                    return ret;
                }
            });
            // Sent only for a non-empty list; a null or empty list is left unsorted and no status
            // goes out.
            broadcastStatus();
        }
    }

    @Override
    public void onSortDataChanged() {
        // 当排序发生变化时立即刷新行情
        startRefreshOptionalHq(true);
    }

    @Override
    public void startRefreshData(int type) {
        // Type 2 only asks the server to sync the watchlist and ends the refresh animation,
        // without starting any quote query.
        if (type == 2) {
            UPOptionalManager.syncOptions(getContext());
            stopRefreshLayout();
            return;
        }

        // Replays a watchlist update that came in while stopped: merge check, sync button, then
        // the filtered list.
        if (mDataChanged) {
            // 被动刷新
            checkOptionalMerge();
            updateSyncOptionalBtn();

            showStockByType(mStockType);
            mDataChanged = false;
        }

        // Full query when a stopped-state update asked for it, otherwise only the visible rows.
        startRefreshOptionalHq(mNeedLoadALL);
        startRefRecommendMarket();
        // Replays a login change that came in while stopped.
        if (mLoginChanged) {
            onLoginChanged();
        }

        // Type 1 also runs the sync-login check dialog.
        if (type == 1) {
            MarketSyncOptionalLoginCheckDialog.checkAndShow(getContext());
        }
        // Restarts the empty view's polling only while it is shown.
        if (mEmptyView != null && mEmptyView.getVisibility() == View.VISIBLE) {
            mEmptyView.startRefreshMarketData();
        }
    }

    @Override
    public void stopRefreshData() {
        // Stops both slots (0 for the list, 9 for the strip) and the empty view's own polling;
        // startRefreshData or scroll idle restarts them.
        mMonitor.stopMonitor(0);
        stopRefRecommendMarket();
        if (mEmptyView != null) {
            mEmptyView.stopRefreshMarketData();
        }
    }

    // 停止刷新控件动画
    @Override
    public void stopRefreshLayout() {
        super.stopRefreshLayout();
        if (mRefreshLayoutEmptyView != null) {
            mRefreshLayoutEmptyView.stop();
        }
    }

    // 登录状态发生变化时同步更新自选标题
    public void onLoginChanged() {
        // The filter always returns to all stocks; when stopped, the screen update waits for
        // startRefreshData through mLoginChanged.
        mStockType = TAG_OPTIONAL;
        if (isStarted()) {
            mLoginChanged = false;
            updateSyncOptionalBtn();

            updateTypeTitle(mStockType);
            showStockByType(mStockType);

            setTypeViewsTextColor(mStockType);
        } else {
            mLoginChanged = true;
        }

        // After logout the strip is hidden whether or not the fragment is started.
        if (!isLogin()) {
            hideRecommendView();
        }
    }

    private boolean isLogin() {
        //登录
        UPUser user = UPUserManager.getUser(getContext());
        // A user object with an empty uid still counts as logged out here, while onClick only
        // checks that a user object exists.
        return user != null && !TextUtils.isEmpty(user.uid);
    }

    private void showStockTypePopupWindow(View view) {
        // Built once as a full-screen, focusable popup so a touch anywhere outside its buttons
        // reaches it; reused afterwards.
        if (mPopupWindow == null) {
            View popLayout = LayoutInflater.from(getContext()).inflate(R.layout.up_market_optional_pop_layout, (ViewGroup) mRootView, false);
            initPopupView(popLayout);

            mPopupWindow = new UPPopupWindow(popLayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mPopupWindow.setFocusable(true);
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setAnimationStyle(R.style.UPMarketPopupWindowAnimStyle);
        }

        // Toggles: an open popup closes, a closed one opens below the anchor with the current
        // filter's button selected.
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            mPopupWindow.showAsDropDown(view);
            setTypeViewsTextColor(mStockType);
        }
    }

    private void initPopupView(View view) {
        TextView allStockBtn = view.findViewById(R.id.up_market_btn_all_stock);
        TextView hsStockBtn = view.findViewById(R.id.up_market_btn_hs_stock);
        TextView ggtStockBtn = view.findViewById(R.id.up_market_btn_ggt_stock);
        TextView xsbStockBtn = view.findViewById(R.id.up_market_btn_xsb_stock);
        TextView indexStockBtn = view.findViewById(R.id.up_market_btn_index_stock);
        TextView futuresStockBtn = view.findViewById(R.id.up_market_btn_futures_stock);
        TextView bondStockBtn = view.findViewById(R.id.up_market_btn_bond_stock);
        TextView fundStockBtn = view.findViewById(R.id.up_market_btn_fund_stock);
        View shadeView = view.findViewById(R.id.up_market_shade_view);

        // Array order and tags 0 to 7 must match the string order in updateTypeTitle and the type
        // indexes MarketOptionalUtil expects; reordering here changes which filter each button
        // applies.
        mTypeViews = new TextView[]{allStockBtn, hsStockBtn, ggtStockBtn, xsbStockBtn, indexStockBtn, futuresStockBtn, bondStockBtn, fundStockBtn};
        int[] tags = new int[]{0, 1, 2, 3, 4, 5, 6, 7};
        for (int i = 0; i < mTypeViews.length; i++) {
            mTypeViews[i].setTag(tags[i]);
            mTypeViews[i].setOnClickListener(this);
        }
        shadeView.setOnClickListener(this);
    }

    private void setTypeViewsTextColor(int stockType) {
        // Selects only the button whose index equals stockType; before the popup is built
        // mTypeViews is null and nothing happens.
        if (mTypeViews != null && mTypeViews.length > 0) {
            for (int i = 0; i < mTypeViews.length; i++) {
                mTypeViews[i].setSelected(i == stockType);
            }
        }
    }

    private void updateTypeTitle(int stockType) {
        // The title view may not exist yet, in which case the title is left as it is.
        View titleView = getTitleViewAt(0);
        if (titleView == null) {
            return;
        }

        TextView titleTV = titleView.findViewById(R.id.up_market_title_tv);
        // Values outside 0 to 7 leave the current title text.
        if (stockType == 0) {
            titleTV.setText(R.string.up_market_optional_all_stock);
        } else if (stockType == 1) {
            titleTV.setText(R.string.up_market_optional_hs_stock);
        } else if (stockType == 2) {
            titleTV.setText(R.string.up_market_optional_ggt_stock);
        } else if (stockType == 3) {
            titleTV.setText(R.string.up_market_optional_xsb_stock);
        } else if (stockType == 4) {
            titleTV.setText(R.string.up_market_optional_index_stock);
        } else if (stockType == 5) {
            titleTV.setText(R.string.up_market_optional_futures_stock);
        } else if (stockType == 6) {
            titleTV.setText(R.string.up_market_optional_bond_stock);
        } else if (stockType == 7) {
            titleTV.setText(R.string.up_market_optional_fund_stock);
        }
    }

    private void updateSyncOptionalBtn() {
        // Hidden for a logged-in user, shown otherwise.
        mSyncOptionalBtn.setVisibility(isLogin() ? View.GONE : View.VISIBLE);
    }

    private void broadcastStatus() {
        // 广播自选状态：空
        int state = STATUS_NO_OPTIONAL;
        // Based on the full list, not the filtered one: with stocks saved but none matching the
        // filter, the state is still STATUS_EDIT or STATUS_RESTORE_ORDER.
        if (mAllOptionalList != null && !mAllOptionalList.isEmpty()) {
            state = mSortType != 0 ? STATUS_RESTORE_ORDER : STATUS_EDIT;
        }
        Intent intent = new Intent(ACTION_OPTION_IS_SORTED);
        intent.putExtra(STATUS_KEY, state);
        sendLocalBroadcast(getContext(), intent);
    }

    private void checkOptionalMerge() {
        // Skips the check while a prompt is already showing, so repeated updates do not stack
        // dialogs.
        if (mMergeDialog == null || !mMergeDialog.isShowing()) {
            UPOptionalManager.checkOptionalMarge(getContext(), new UPOptionalCallback.UPOptionalMergeCallback() {
                @Override
                public void onOptionalNeedMerge(final List<UPOptional> options) {
                    // The callback can arrive after the fragment has left its activity; then
                    // nothing is shown.
                    if (!isAdded()) {
                        return;
                    }
                    if (mMergeDialog == null) {
                        mMergeDialog = new UPAlertDialog(getContext());
                    }
                    // Not cancelable, so the user must pick save or give up.
                    mMergeDialog.setCancelable(false);
                    mMergeDialog.setMessage(getString(R.string.up_market_optional_merge_tips));
                    mMergeDialog.setConfirmButton(getString(R.string.up_market_optional_save), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Cleared before the merge call so a later check can show a new
                            // prompt.
                            mMergeDialog = null;
                            UPOptionalManager.margeOptional(getContext(), options, new UPOptionalCallback.UPOptionalOperateCallback() {
                                @Override
                                public void onOptionalOperated(final int error) {
                                    if (!isAdded()) {
                                        return;
                                    }
                                    // Result -1 shows the failure toast, -2 the over-limit toast,
                                    // anything else the success toast.
                                    int message = R.string.up_market_optional_add_success;
                                    if (error == -1) {
                                        message = R.string.up_market_optional_add_failed;
                                    } else if (error == -2) {
                                        message = R.string.up_market_optional_add_more_than_limit;
                                    }
                                    UPToast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });
                    mMergeDialog.setCancelButton(getString(R.string.up_market_optional_give_up), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Giving up calls the merge with no stocks and no callback, and no
                            // toast is shown.
                            UPOptionalManager.margeOptional(getContext(), null, null);
                            mMergeDialog = null;
                        }
                    });
                    mMergeDialog.show();
                }
            });
        }
    }

    private void showStockByType(int stockType) {
        // A null from the filter (full list empty) is passed to setDataList as it is.
        setDataList(getOptionalListByType(stockType));
        broadcastStatus();
    }

    // 点击 类型切换选项 切换自选数据
    private List<MarketOptionalEntity> getOptionalListByType(int stockType) {
        // Returns null for an empty full list; otherwise a new list in mAllOptionalList order
        // holding the same entity objects, so quote writes through either list show in both.
        if (mAllOptionalList == null || mAllOptionalList.isEmpty()) {
            return null;
        }
        List<MarketOptionalEntity> dataList = new ArrayList<>();

        for (int i = 0; i < mAllOptionalList.size(); ++i) {
            MarketOptionalEntity ud = mAllOptionalList.get(i);
            if (MarketOptionalUtil.checkStockOptionalType(stockType, ud.category)) {
                dataList.add(ud);
            }
        }
        return dataList;
    }

    private void startRefreshOptionalHq(final boolean loadAll) {
        // loadAll picks the full watchlist, otherwise the visible rows; with nothing to query both
        // slot 0 and the strip's slot 9 are stopped.
        List<MarketOptionalEntity> dataList = getRefreshData(loadAll);
        if (dataList == null || dataList.isEmpty()) {
            mMonitor.stopMonitor(0);
            stopRefRecommendMarket();
            return;
        }

        UPMarketParam param = new UPMarketParam();
        for (int i = 0; i < dataList.size(); i++) {
            // The entity type is a UPOptional, which provides setCode and code for the query.
            UPOptional op = (UPOptional) dataList.get(i);
            param.add(op.setCode, op.code);
        }
        param.setHKDelay(true);

        // Only a started fragment polls; otherwise loadAll is remembered in mNeedLoadALL and all
        // polling stops.
        if (isStarted()) {
            mNeedLoadALL = false;

            mMonitor.startMonitorOptStockHq(0, param, new UPMarketCallback() {
                @Override
                public void onResponse(UPMarketResponse response) {
                    // Responses are matched back to entities by the same setCode and code key used
                    // everywhere else.
                    Map<String, UPMarketData> stockMap = new HashMap<>();
                    List<UPMarketData> dataList = response.getDataList();
                    if (dataList != null) {
                        for (UPMarketData data : dataList) {
                            stockMap.put(UPStockUtil.getStockKey(data.setCode, data.code), data);
                        }
                    }

                    updateOptionalHq(stockMap, loadAll);
                    // A full-list response already restarts slot 0 for the visible rows inside
                    // updateOptionalHq, so only visible-row responses go on here.
                    if (!loadAll) {
                        // Under a column sort the rows on screen can change after each update, so
                        // the visible rows are read again and slot 0's query is reset to them.
                        if (mSortType != 0) {
                            List<MarketOptionalEntity> refreshData = getRefreshData(false);
                            if (refreshData != null) {
                                List<Integer> queryStockSetCodes = new ArrayList<>(refreshData.size());
                                List<String> queryStockCodes = new ArrayList<>(refreshData.size());
                                for (UPOptional data : refreshData) {
                                    queryStockSetCodes.add(data.setCode);
                                    queryStockCodes.add(data.code);
                                }
                                mMonitor.resetQueryStocks(0, queryStockSetCodes, queryStockCodes);
                            }
                        }
                    }
                }
            });
        } else {
            mNeedLoadALL = loadAll;
            stopRefreshData();
        }
    }

    private List<MarketOptionalEntity> getRefreshData(boolean loadAll) {
        // Full mode returns mAllOptionalList itself, which may be null.
        List<MarketOptionalEntity> queryData = null;
        if (loadAll) {
            queryData = mAllOptionalList;
        } else {
            List<MarketOptionalEntity> dataList = getDataList();
            if (dataList != null && !dataList.isEmpty()) {
                queryData = new ArrayList<>();

                // Visible mode takes the layout positions of the first and last attached children.
                // Example: 30 rows with children at positions 5 to 14 gives 10 entities; with no
                // children it returns only row 0.
                int startQueryPos = 0;
                int endQueryPos = 0;
                RecyclerView recyclerView = mListView.getListView();
                if (recyclerView.getChildCount() > 0) {
                    startQueryPos = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
                    endQueryPos = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
                }
                // A child without a layout position reports -1, so the start is raised to 0 and
                // the end capped at the last row.
                if (startQueryPos < 0) {
                    startQueryPos = 0;
                }
                if (endQueryPos > dataList.size() - 1) {
                    endQueryPos = dataList.size() - 1;
                }
                for (int i = startQueryPos; i <= endQueryPos; i++) {
                    queryData.add(dataList.get(i));
                }
            }
        }
        return queryData;
    }

    private UPMarketData getExpandMarketData() {
        // Returns null when no row is expanded; otherwise a new UPMarketData with only identity,
        // category and precision filled.
        MarketOptionalEntity expandData = mListView.getExpandData();
        if (expandData == null) {
            return null;
        }
        UPMarketData data = new UPMarketData();
        data.setCode = expandData.setCode;
        data.code = expandData.code;
        data.name = expandData.name;
        data.category = expandData.category;
        data.precise = expandData.precise;
        return data;
    }

    private void updateOptionalHq(@NonNull Map<String, UPMarketData> stockMap, boolean isAll) {
        // 取出原数据
        List<MarketOptionalEntity> srcDataList;
        // Full mode updates the entities of mAllOptionalList in place; visible mode copies the
        // displayed list, holding the same entities, so setDataList later gets a new list object.
        if (isAll) {
            srcDataList = mAllOptionalList;
        } else {
            srcDataList = new ArrayList<>(getDataList());
        }

        // 需要更新到数据库中的新ud
        List<UPOptional> changeList = new ArrayList<>();

        // 根据返回个股刷新结果 赋值
        if (srcDataList != null && !srcDataList.isEmpty()) {
            for (MarketOptionalEntity currUD : srcDataList) {
                UPMarketData stock = stockMap.get(UPStockUtil.getStockKey(currUD.setCode, currUD.code));
                if (stock == null) {
                    // 如果行情结果中没有找到对应的stock且该stock缺少category、name等信息，
                    // 那么，去数据库中刷新该stock的信息
                    if (!currUD.hasLoadFromCodeDB && (TextUtils.isEmpty(currUD.name) || currUD.category == 0)) {
                        UPMarketBaseData baseStock = UPMarketManager.queryStock(getContext(), currUD.setCode, currUD.code);
                        if (baseStock != null) {
                            // 如果发生了更改则需要更新数据库
                            if (!TextUtils.equals(currUD.name, baseStock.name)) {
                                changeList.add(currUD);
                            }

                            currUD.name = baseStock.name;
                            currUD.category = baseStock.category;
                            currUD.origCategory = baseStock.origCategory;
                            currUD.precise = baseStock.precise;
                            currUD.tradeStatus = baseStock.tradeStatus;
                        }
                        currUD.hasLoadFromCodeDB = true;
                    }

                    continue;
                }

                // 如果发生了更改则需要更新数据库
                if (!TextUtils.equals(currUD.name, stock.name) || currUD.category != stock.category) {
                    changeList.add(currUD);
                }

                // 以行情刷新返回的为准
                currUD.setCode = stock.setCode;
                currUD.code = stock.code;
                currUD.name = stock.name;
                currUD.category = stock.category;
                currUD.origCategory = stock.origCategory;
                currUD.precise = stock.precise;
                currUD.nowPrice = stock.nowPrice;
                currUD.changeValue = stock.changeValue;
                currUD.changeRatio = stock.changeRatio;
                currUD.totalMarketValue = stock.totalMarketValue;
                currUD.hasMarginMark = stock.hasMarginMark;
                currUD.hasSecuritiesMark = stock.hasSecuritiesMark;
                currUD.tradeStatus = stock.tradeStatus;

                currUD.upSpeed = stock.upSpeed;
                currUD.turnoverRate = stock.turnoverRate;
                currUD.peRatio = stock.peRatio;
                currUD.isCDR = stock.isCDR;
                currUD.isGDR = stock.isGDR;

                // Money-flow values change only when the quote carries them; otherwise the
                // previous values stay.
                if (stock.moneyFlowExInfo != null) {
                    currUD.dayMainNetIn = stock.moneyFlowExInfo.mainNetIn;
                    currUD.dayMainNetRatio = stock.moneyFlowExInfo.mainNetRatio;
                    currUD.day3MainNetIn = stock.moneyFlowExInfo.day3MainNetIn;
                    currUD.day3MainNetRatio = stock.moneyFlowExInfo.day3MainNetRatio;
                    currUD.day5MainNetIn = stock.moneyFlowExInfo.day5MainNetIn;
                    currUD.day5MainNetRatio = stock.moneyFlowExInfo.day5MainNetRatio;
                }

                currUD.stockTag = stock.tagType;

                currUD.yClosePrice = stock.yClosePrice;
                currUD.openPrice = stock.openPrice;
                currUD.highPrice = stock.highPrice;
                currUD.lowPrice = stock.lowPrice;
                currUD.dealAmount = stock.dealAmount;
                currUD.dealVol = stock.dealVol;
            }
        }

        // After a full update the filter is applied again and polling narrows to the visible rows;
        // a visible-row update just resets the displayed list.
        if (isAll) {
            showStockByType(mStockType);
            startRefreshOptionalHq(false);
        } else {
            setDataList(srcDataList);
        }
        UPOptionalManager.updateOptionals(getContext(), changeList);
    }

    @Override
    public void goMore() {
        // Opens the hot stocks page with the stocks currently in the strip.
        UPStockRecommendManager.gotoHotPage(getContext(), mRecommends);
    }

    @Override
    public void goStock(UPMarketIndexStockData data) {
        // The stock page gets only setCode and code.
        if (data != null) {
            UPMarketData stockData = new UPMarketData();
            stockData.setCode = data.setCode;
            stockData.code = data.code;
            MarketRouteUtil.startStockActivity(getContext(), stockData);
        }
    }

    @Override
    public void addOptional(final TextView tv, final UPMarketIndexStockData stockData) {
        if (stockData == null) {
            return;
        }

        // Set before the call so the watchlist update caused by this add does not reload the strip
        // (see onOptionalDataChange).
        sClickRecommendAdd = true;
        UPOptionalManager.addOptional(getContext(), stockData.setCode, stockData.code, stockData.name, new UPOptionalCallback.UPOptionalOperateCallback() {
            @Override
            public void onOptionalOperated(int errorCode) {
                // 自选添加成功执行动画
                int message = R.string.up_market_optional_add_success;
                // Code 0 marks the button as added and starts the swap animation, using the
                // button's Integer tag as the item index. -1 and -2 show failure and limit toasts;
                // any other code runs the add-login check dialog with no toast.
                if (errorCode == 0) {
                    tv.setText(getContext().getString(R.string.up_market_search_added));
                    tv.setBackgroundResource(R.drawable.up_market_search_added_bg_shape);

                    addOptionalCover((Integer) tv.getTag(), stockData);
                } else if (errorCode == -1) {
                    message = R.string.up_market_optional_add_failed;
                } else if (errorCode == -2) {
                    message = R.string.up_market_optional_add_more_than_limit;
                } else {
                    MarketAddOptionalLoginCheckDialog.checkAndShow(getContext());
                    return;
                }
                UPToast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void exchange() {
        // Offline, only a toast is shown and the strip stays as is.
        if (!AndroidUtil.isNetworkAvailable(getContext())) {
            UPToast.makeText(getContext(), getString(R.string.up_common_network_error_toast), Toast.LENGTH_SHORT).show();
        } else {
            // With isRefreshByBtn true, an empty result keeps the current strip instead of hiding
            // it.
            requestRecommendData(true);
        }
    }

    // 添加热门个股 动效
    private void addOptionalCover(int tag, UPMarketIndexStockData entity) {
        Animation alphaOut = AnimationUtils.loadAnimation(getContext(), R.anim.up_market_hot_out_by_alpha);

        // Fades the added item out; a missing item view just skips the animation.
        View view = mRecommendView.getItemView(tag);
        if (view != null) {
            view.setAnimation(alphaOut);
        }
        // The single shared runnable is reset and re-posted, so it runs once, 200 ms after the
        // latest call, with the latest index and stock.
        mCoverRunnable.setPosition(tag, entity);
        mUIHandler.removeCallbacks(mCoverRunnable);
        mUIHandler.postDelayed(mCoverRunnable, 200);
    }

    private void requestRecommendData(boolean isRefreshByBtn) {
        // Logged out, offline, or an empty watchlist all hide the strip without asking for stocks.
        if (!isLogin() || !AndroidUtil.isNetworkAvailable(getContext())) {
            hideRecommendView();
            return;
        }

        if (mAllOptionalList == null || mAllOptionalList.isEmpty()) {
            hideRecommendView();
            return;
        }

        // Asks for MAX_SIZE stocks, passing the current strip; mRecommends is then set to the list
        // returned.
        List<UPMarketIndexStockData> entities = UPStockRecommendManager.getInstance(getContext()).getStocks(mRecommends, MAX_SIZE);
        int size = entities == null ? 0 : entities.size();
        if (entities == null || size <= 0) {
            // A button-driven refresh with no result keeps the current strip; any other empty
            // result hides it.
            if (isRefreshByBtn) {
                return;
            }
            hideRecommendView();
            return;
        }

        // First time, only a full set of three is shown; after that any non-empty result replaces
        // the strip.
        if (sFirstEnter) {
            if (size == MAX_SIZE) {
                mRecommends = entities;
                mRecommendView.setData(entities);
                showRecommendView();
                sFirstEnter = false;
            } else {
                hideRecommendView();
            }
        } else {
            mRecommends = entities;
            mRecommendView.setData(entities);
            showRecommendView();
        }
    }

    private void showRecommendView() {
        if (mRecommendView != null) {
            mRecommendView.setVisibility(View.VISIBLE);
        }
    }

    private void hideRecommendView() {
        // Does nothing until both views exist.
        if (mRecommendView != null && mListView != null) {
            mRecommendView.setVisibility(View.GONE);

            // 还原底部高度
            ViewGroup.LayoutParams lp = mListView.getLayoutParams();
            ((RelativeLayout.LayoutParams) lp).bottomMargin = 0;
            mListView.setLayoutParams(lp);
        }
    }

    private void startRefRecommendMarket() {
        // Needs stocks in the strip and a started fragment; otherwise nothing is polled.
        if (mRecommends == null || mRecommends.isEmpty()) {
            return;
        }
        if (!isStarted()) {
            return;
        }

        // Recreates the monitor if it is missing, since this runs from the strip's own callbacks
        // too.
        if (mMonitor == null) {
            mMonitor = new UPMarketMonitorAgent(getContext());
        }

        UPMarketParam param = new UPMarketParam();
        for (UPMarketIndexStockData entity : mRecommends) {
            param.add(entity.setCode, entity.code);
        }

        // Slot 9 is separate from the watchlist's slot 0, so each can be stopped alone.
        mMonitor.startMonitorStockHq(9, param, new UPMarketCallback() {
            @Override
            public void onResponse(UPMarketResponse response) {
                if (response.isSuccessful() && mRecommendView != null) {
                    mRecommendView.updateChange(response.getDataList());
                }

                // A folded strip still gets one update per start and then stops; startRefreshData
                // calls this on every restart.
                if (!sExpandRecommend) {
                    stopRefRecommendMarket();
                }
            }
        });
    }

    private void stopRefRecommendMarket() {
        // Only slot 9 is stopped; the watchlist's slot 0 keeps running.
        if (mMonitor != null) {
            mMonitor.stopMonitor(9);
        }
    }

    @Override
    public void onLocalReceive(Context context, Intent intent) {
        // Only the cancel-sort action is handled here; column -1 with type 0 returns to position
        // order and refreshSort applies it.
        if (ACTION_OPTION_CANCEL_SORTED.equals(intent.getAction())) {
            // 取消排序
            mSortColumnIndex = -1;
            mSortType = 0;
            refreshSort();
        }
    }

    private void registerReceiver(Context context) {
        // The receiver is built once and kept until unRegisterReceiver clears it.
        if (mReceiver == null) {
            // 接收网络连接变换时重新加载数据
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                        // CONNECTIVITY_ACTION is a sticky broadcast, so registering delivers the
                        // current state right away; that first delivery is skipped.
                        if (sFirstConnectChanged) {
                            sFirstConnectChanged = false;
                            return;
                        }

                        // Once the network is back and the fragment is resumed, suggestions and
                        // recommendations are requested again.
                        if (AndroidUtil.isNetworkAvailable(context) && isResumed()) {
                            if (mEmptyView != null) {
                                mEmptyView.requestSuggestStock();
                            }

                            requestRecommendData(false);
                        }
                    } else if ("ACTION_RECOMMEND_STOCK_READY".equals(intent.getAction())) {
                        // 当mRecommends有数据时，已经请求过数据，则不再重新请求
                        if (!mRecommends.isEmpty()) {
                            return;
                        }

                        if (mEmptyView != null) {
                            mEmptyView.requestSuggestStock();
                        }

                        requestRecommendData(false);
                    } else if ("ACTION_POPUP_IS_SHOW".equals(intent.getAction())) {
                        // Another popup is about to show, so the bubble menu closes.
                        dismissBubbleMenu();
                    }
                }
            };
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction("ACTION_RECOMMEND_STOCK_READY");
        intentFilter.addAction("ACTION_POPUP_IS_SHOW");
        // Registered on the given context with the three actions above; onDestroy removes it.
        context.registerReceiver(mReceiver, intentFilter);
    }

    private void unRegisterReceiver(Context context) {
        if (mReceiver != null) {
            // Clearing the field lets a later registerReceiver build a new receiver.
            context.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    /**
     * Swaps an added stock out of the strip after its fade-out: removes it, asks for one
     * replacement and slides the shifted items in.
     */
    public class HotChildCoverRunnable implements Runnable {
        public int position;
        public UPMarketIndexStockData entity;

        /**
         * Private constructor: the only instance is the outer mCoverRunnable.
         */
        private HotChildCoverRunnable() {
        }

        public void setPosition(int position, UPMarketIndexStockData entity) {
            this.position = position;
            this.entity = entity;
        }

        @Override
        public void run() {
            // The replacement is requested before the added stock is removed, so the list passed
            // to getStocks still contains it.
            List<UPMarketIndexStockData> newEntities = UPStockRecommendManager.getInstance(getContext()).getStocks(mRecommends, 1);

            mRecommends.remove(entity);
            mRecommendView.removeItem(position);

            // With a replacement, it is appended and slot 9 restarts so the new stock gets quotes;
            // with none the strip has one fewer item.
            if (newEntities != null && !newEntities.isEmpty()) {
                mRecommends.add(newEntities.get(0));
                mRecommendView.addItem(newEntities.get(0));

                startRefRecommendMarket();
            }

            Animation moveIn = AnimationUtils.loadAnimation(getContext(), R.anim.up_market_recommend_in_from_bottom);
            View view = mRecommendView.getItemView(0);
            View view1 = mRecommendView.getItemView(1);
            View view2 = mRecommendView.getItemView(2);
            // Items from the removed index to the end moved up one place, so only they slide in.
            // Example: removing index 1 animates items 1 and 2; index 0 stays still.
            if (position == 0 && view != null && view1 != null && view2 != null) {
                view.setAnimation(moveIn);
                view1.setAnimation(moveIn);
                view2.setAnimation(moveIn);
            } else if (position == 1 && view1 != null && view2 != null) {
                view1.setAnimation(moveIn);
                view2.setAnimation(moveIn);
            } else if (position == 2 && view2 != null) {
                view2.setAnimation(moveIn);
            }
        }
    }
}
