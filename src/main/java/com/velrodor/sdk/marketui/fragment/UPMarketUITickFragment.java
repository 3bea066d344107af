/*
 * Shows a live list of single trades for the current instrument, with empty, error and loading
 * states and an entry to a fuller trade page. startRefreshData subscribes through
 * UPMarketMonitorAgent under monitor id 0 and asks for 100 trades. Each successful response
 * replaces the adapter's whole list and keeps the list at its end if the user was already there.
 * The adapter keeps its own UPMarketData reference for precision and reference prices. setData
 * feeds it until it holds a non-zero reference price, and after that each response does.
 * InternalHolder formats one trade, choosing between an eight-way flag and a B/S flag by setCode
 * and category.
 */
package com.velrodor.sdk.marketui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base.utils.UPMathUtil;
import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.sdk.market.UPMarketCallback;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.UPMarketParam;
import com.velrodor.sdk.market.UPMarketResponse;
import com.velrodor.sdk.market.data.UPMarketBaseData;
import com.velrodor.sdk.market.data.UPMarketTickData;
import com.velrodor.sdk.marketui.R;
import com.velrodor.sdk.marketui.utils.UPMarketUIRenderUtil;
import com.velrodor.sdk.marketui.utils.UPMarketUIStockUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 逐笔成交界面
 */
@SuppressLint("ClickableViewAccessibility")
public class UPMarketUITickFragment extends UPMarketUIBaseFragment implements View.OnClickListener {

    /**
     * Each show method below makes exactly one of the list, empty, error and loading views
     * visible.
     */
    private RecyclerView mListView;
    private View mEmptyView;
    private View mErrorView;
    private View mLoadingView;
    private View mTickMore;

    /**
     * Created in initView; startRefreshData and stopRefreshData both use monitor id 0 with it.
     */
    private UPMarketMonitorAgent mMonitor;
    private LinearLayoutManager mLayoutManager;
    private InternalAdapter mAdapter;
    /**
     * Pixel paddings read in initView, which InternalHolder applies to short prices.
     */
    private int mPricePadding;
    private int mVolPadding;

    /**
     * Set only through newInstance and may be null, which onClick checks for.
     */
    private Callback mCallback;

    public static UPMarketUITickFragment newInstance(Callback callback) {
        UPMarketUITickFragment ff = new UPMarketUITickFragment();
        ff.mCallback = callback;
        return ff;
    }

    /**
     * 切换到内容
     */
    private void showContentView() {
        mListView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);

        mTickMore.setVisibility(View.VISIBLE);
    }

    /**
     * 切换到空页面
     */
    private void showEmptyView() {
        mListView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);

        // Empty, error and loading states hide the more entry. showContentView shows it again.
        mTickMore.setVisibility(View.GONE);
    }

    /**
     * 切换到错误页面
     */
    private void showErrorView() {
        mListView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);

        mTickMore.setVisibility(View.GONE);
    }

    /**
     * 切换到加载页面
     */
    private void showLoadingView() {
        mListView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);

        mTickMore.setVisibility(View.GONE);
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_marketui_sdk_tick_fragment;
    }

    @Override
    public void initView(View v) {
        // Uses getContext directly, so initView expects the fragment to be attached.
        Context context = getContext();
        mMonitor = new UPMarketMonitorAgent(context);

        mListView = v.findViewById(R.id.up_marketui_sdk_tick_list);
        mEmptyView = v.findViewById(R.id.up_marketui_sdk_empty_view);
        mErrorView = v.findViewById(R.id.up_marketui_sdk_error_view);
        mLoadingView = v.findViewById(R.id.up_marketui_sdk_loading_view);
        mTickMore = v.findViewById(R.id.up_marketui_sdk_tick_more);

        mErrorView.setOnClickListener(this);
        mTickMore.setOnClickListener(this);

        mListView.setLayoutManager(mLayoutManager = new LinearLayoutManager(context));
        mListView.setAdapter(mAdapter = new InternalAdapter());
        // Nested scrolling is off, and the touch listener asks the parent not to intercept on
        // touch down, so drags inside the list move the list rather than an outer container.
        // Returning false keeps the normal RecyclerView handling.
        mListView.setNestedScrollingEnabled(false);
        mListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });

        Resources resources = context.getResources();
        mPricePadding = resources.getDimensionPixelSize(R.dimen.up_marketui_sdk_tick_price_padding);
        mVolPadding = resources.getDimensionPixelSize(R.dimen.up_marketui_sdk_tick_vol_padding);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Retry: shows loading, then stops monitor id 0 before starting it again, so the restart
        // always begins from a stopped monitor.
        if (id == R.id.up_marketui_sdk_error_view){
            showLoadingView();
            stopRefreshData();
            startRefreshData();
        } else if (id == R.id.up_marketui_sdk_tick_more) {
            if (mCallback != null) {
                mCallback.gotoTickMore(getContext());
            }
        }
    }

    /**
     * Passes the data to the adapter only while the adapter still lacks a non-zero previous close
     * or settlement price, so rows have a reference for colours. After that, each tick response
     * refreshes the adapter's data instead. Nothing happens here before initView creates the
     * adapter.
     */
    @Override
    public void setData(UPMarketData data) {
        super.setData(data);
        if ((mAdapter != null) && !mAdapter.isDataValid()) {
            mAdapter.setData(data);
        }
    }

    @Override
    public void startRefreshData() {
        // Returns without subscribing when no data has been set, because the request needs setCode
        // and code.
        UPMarketBaseData data = mData;
        if (data == null) {
            return;
        }
        UPMarketParam p = new UPMarketParam(data.setCode, data.code);
        p.setWantNum(100);
        mMonitor.startMonitorTickData(0, p, new UPMarketCallback() {
            @Override
            public void onResponse(UPMarketResponse resp) {
                // 已经不在前台，不处理
                if (!isVisibleToUser()) {
                    return;
                }
                if (resp.isSuccessful()) {
                    // Records whether the end of the list was visible before the list is replaced.
                    // Before the first load both sides are -1 (no visible item, zero items), so
                    // the first data also scrolls to the end. Example: with 100 rows and row 99
                    // visible, the list stays at the end; with row 50 visible, the position is
                    // left alone.
                    int lastDisplayPosition = mLayoutManager.findLastVisibleItemPosition();
                    boolean isLastDisplay = lastDisplayPosition >= mAdapter.getItemCount() - 1;
                    // Replaces the whole list with the response and formats it with the fragment's
                    // current data.
                    mAdapter.setData(mData, resp.getTickDataList());
                    if (mAdapter.getItemCount() == 0){
                        showEmptyView();
                    } else {
                        if (isLastDisplay) {
                            int lastPosition = mAdapter.getItemCount() - 1;
                            // Skips the scroll when the last row is already the last visible one.
                            if (lastDisplayPosition != lastPosition) {
                                mListView.scrollToPosition(lastPosition);
                            }
                        }
                        showContentView();
                    }
                } else {
                    // On failure, rows already shown stay; the error view appears only when
                    // nothing has loaded yet.
                    if (mAdapter.getItemCount() == 0) {
                        showErrorView();
                    }
                }
            }
        });
    }

    @Override
    public void stopRefreshData() {
        // Stops monitor id 0, which startRefreshData started.
        mMonitor.stopMonitor(0);
    }

    /**
     * Holds the trade rows and its own UPMarketData, separate from the fragment's mData field. The
     * one-argument setData updates only that data, while the two-argument form also replaces all
     * rows. Both ignore null data and redraw every row.
     */
    public class InternalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<UPMarketTickData> mDataList = new ArrayList<>();
        private UPMarketData mData;

        private InternalAdapter() {
        }

        @Override
        public int getItemCount() {
            return mDataList.size();
        }

        /**
         * True once data is set and either the previous close or the previous settlement price is
         * non-zero; the fragment's setData stops feeding the adapter once this holds.
         */
        public boolean isDataValid() {
            return (mData != null) && (!UPMathUtil.isZero(mData.yClosePrice) || !UPMathUtil.isZero(mData.ySettlementPrice));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            InternalHolder ih = (InternalHolder) holder;
            ih.bindData(mData, mDataList.get(position));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new InternalHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.up_marketui_sdk_tick_item, parent, false));
        }

        public void setData(UPMarketData data) {
            if (data == null) {
                return;
            }
            mData = data;
            notifyDataSetChanged();
        }

        public void setData(UPMarketData data, List<UPMarketTickData> tickDataList) {
            if (data == null) {
                return;
            }
            mData = data;
            mDataList.clear();
            // A null list leaves the adapter empty, which startRefreshData turns into the empty
            // view.
            if (tickDataList != null) {
                mDataList.addAll(tickDataList);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * A non-static inner class, so binding can read the fragment's padding fields.
     */
    public class InternalHolder extends RecyclerView.ViewHolder {
        private TextView mTime;
        private TextView mPrice;
        private TextView mVol;
        private TextView mFlag;

        public InternalHolder(@NonNull View itemView) {
            super(itemView);
            mTime = itemView.findViewById(R.id.up_marketui_sdk_tick_time);
            mPrice = itemView.findViewById(R.id.up_marketui_sdk_tick_price);
            mVol = itemView.findViewById(R.id.up_marketui_sdk_tick_vol);
            mFlag = itemView.findViewById(R.id.up_marketui_sdk_tick_flag);
        }

        /**
         * Null data or a null trade fills placeholders and returns, leaving the colours, flag
         * visibility and padding of the reused row as they were.
         */
        public void bindData(UPMarketData data, UPMarketTickData tickData) {
            if ((data == null) || (tickData == null)){
                mTime.setText("--");
                mPrice.setText("--");
                mVol.setText("--");
                mFlag.setText("-");
                return;
            }
            Context context = itemView.getContext();
            mTime.setText(UPMarketUIRenderUtil.getTradeMinuteStr(tickData.minutes));
            mPrice.setText(UPStringUtil.toString(tickData.nowPrice, data.precise));
            mVol.setText(UPStringUtil.toStringWithUnit(tickData.nowVol));
            // setCode 8 or category 13 colour the price against the previous settlement price.
            // inOutFlag 0 to 6 each get their own label, and any other value uses the last label.
            // Flags 0, 1, 2 and 6 use the rise colour; 3, 4, 5 and all other values use the fall
            // colour.
            if (data.setCode == 8 || data.category == 13) {
                mPrice.setTextColor(UPMarketUIStockUtil.getTextColor(context, tickData.nowPrice, data.ySettlementPrice));
                switch (tickData.inOutFlag) {
                    case 0:
                        mFlag.setText(R.string.up_marketui_sdk_tick_inout_flag_sk);
                        mFlag.setTextColor(UPMarketUIStockUtil.getRiseColor(context));
                        break;
                    case 1:
                        mFlag.setText(R.string.up_marketui_sdk_tick_inout_flag_dk);
                        mFlag.setTextColor(UPMarketUIStockUtil.getRiseColor(context));
                        break;
                    case 2:
                        mFlag.setText(R.string.up_marketui_sdk_tick_inout_flag_kk);
                        mFlag.setTextColor(UPMarketUIStockUtil.getRiseColor(context));
                        break;
                    case 3:
                        mFlag.setText(R.string.up_marketui_sdk_tick_inout_flag_sp);
                        mFlag.setTextColor(UPMarketUIStockUtil.getFallColor(context));
                        break;
                    case 4:
                        mFlag.setText(R.string.up_marketui_sdk_tick_inout_flag_dp);
                        mFlag.setTextColor(UPMarketUIStockUtil.getFallColor(context));
                        break;
                    case 5:
                        mFlag.setText(R.string.up_marketui_sdk_tick_inout_flag_kp);
                        mFlag.setTextColor(UPMarketUIStockUtil.getFallColor(context));
                        break;
                    case 6:
                        mFlag.setText(R.string.up_marketui_sdk_tick_inout_flag_dh);
                        mFlag.setTextColor(UPMarketUIStockUtil.getRiseColor(context));
                        break;
                    default:
                        mFlag.setText(R.string.up_marketui_sdk_tick_inout_flag_kh);
                        mFlag.setTextColor(UPMarketUIStockUtil.getFallColor(context));
                }
                mFlag.setVisibility(View.VISIBLE);
            } else {
                // Other markets compare the price against the previous close. Category 14 hides
                // the flag but keeps its space (INVISIBLE); otherwise flag 0 shows B in the rise
                // colour and every other value shows S in the fall colour.
                mPrice.setTextColor(UPMarketUIStockUtil.getTextColor(context, tickData.nowPrice, data.yClosePrice));
                if (data.category == 14) {
                    mFlag.setVisibility(View.INVISIBLE);
                } else {
                    if (tickData.inOutFlag == 0) {
                        mFlag.setText("B");
                        mFlag.setTextColor(UPMarketUIStockUtil.getRiseColor(context));
                    } else {
                        mFlag.setText("S");
                        mFlag.setTextColor(UPMarketUIStockUtil.getFallColor(context));
                    }
                    mFlag.setVisibility(View.VISIBLE);
                }
            }
            // Prices longer than 6 characters drop both paddings to make room. For example,
            // "1234.567" (8) removes them, while "12.34" keeps mPricePadding left of the price and
            // mVolPadding right of the volume. Both branches set padding because holders are
            // recycled.
            if (mPrice.getText().length() > 6) {
                mPrice.setPadding(0, 0, 0, 0);
                mVol.setPadding(0, 0, 0, 0);
            } else {
                mPrice.setPadding(mPricePadding, 0, 0, 0);
                mVol.setPadding(0, 0, mVolPadding, 0);
            }
        }
    }

    /**
     * Supplied through newInstance; onClick skips the call when it is null.
     */
    public interface Callback {
        /**
         * 逐笔成交更多界面
         */
        void gotoTickMore(Context context);
    }
}
