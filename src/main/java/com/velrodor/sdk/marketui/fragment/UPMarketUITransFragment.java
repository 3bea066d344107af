/*
 * Shows a live list of individual trades for one security, refreshed through a monitor agent.
 * startRefreshData asks the agent for up to 200 trade records under monitor id 0. Each successful
 * response is rebuilt by InternalAdapter into display rows, and InternalHolder draws each row's
 * time, price, volume in hands and a large-trade marker. Quote data given to setData supplies the
 * previous close, price precision and shares per hand. The fragment shows one of four states
 * (list, empty, error or loading), chosen from the response's success and the row count. A tap on
 * the error view restarts monitoring, and a tap on the more view is passed to the Callback.
 */
package com.velrodor.sdk.marketui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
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
import com.velrodor.sdk.market.data.UPMarketTransData;
import com.velrodor.sdk.marketui.R;
import com.velrodor.sdk.marketui.utils.UPMarketUIRenderUtil;
import com.velrodor.sdk.marketui.utils.UPMarketUIStockUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 分笔页面
 */
@SuppressLint("ClickableViewAccessibility")
public class UPMarketUITransFragment extends UPMarketUIBaseFragment implements View.OnClickListener {
    /**
     * Created in initView and used by both startRefreshData and stopRefreshData with id 0, so
     * initView must run before either is called.
     */
    private UPMarketMonitorAgent mMonitor;
    /**
     * Set only through newInstance and may be null, so onClick checks it before use.
     */
    private Callback mCallback;

    private RecyclerView mListView;

    private View mEmptyView;
    private View mErrorView;
    private View mLoadingView;
    private View mTransMore;

    private InternalAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;

    /**
     * Pixel sizes read in initView; the holder picks one of the two for the volume text.
     */
    private int mTvSize;
    private int mTvSmallSize;

    /**
     * 构造函数
     *
     * @param callback 回调
     */
    public static UPMarketUITransFragment newInstance(Callback callback) {
        UPMarketUITransFragment fragment = new UPMarketUITransFragment();
        fragment.mCallback = callback;
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_marketui_sdk_trans_fragment;
    }

    @Override
    public void initView(View rootView) {
        Context context = getContext();
        mMonitor = new UPMarketMonitorAgent(context);
        mListView = rootView.findViewById(R.id.up_marketui_sdk_trans_list);
        mEmptyView = rootView.findViewById(R.id.up_marketui_sdk_empty_view);
        mErrorView = rootView.findViewById(R.id.up_marketui_sdk_error_view);
        mLoadingView = rootView.findViewById(R.id.up_marketui_sdk_loading_view);
        mTransMore = rootView.findViewById(R.id.up_marketui_sdk_trans_more);

        mErrorView.setOnClickListener(this);
        mTransMore.setOnClickListener(this);

        mListView.setLayoutManager(mLayoutManager = new LinearLayoutManager(context));
        mListView.setAdapter(mAdapter = new InternalAdapter());

        // On ACTION_DOWN, asks the parent not to intercept the gesture so the list scrolls inside
        // a scrolling parent; returning false still lets RecyclerView handle the event itself.
        mListView.setNestedScrollingEnabled(false);
        mListView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });

        Resources resources = context.getResources();
        mTvSize = resources.getDimensionPixelSize(R.dimen.up_marketui_sdk_trans_text_size);
        mTvSmallSize = resources.getDimensionPixelSize(R.dimen.up_marketui_sdk_trans_small_text_size);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.up_marketui_sdk_error_view) {
            // Retry from the error state: shows the loading view, stops the subscription under id
            // 0, then starts it again.
            showLoadingView();
            stopRefreshData();
            startRefreshData();
        } else if (id == R.id.up_marketui_sdk_trans_more) {
            if (mCallback != null) {
                mCallback.gotoTransMore(getContext());
            }
        }
    }

    @Override
    public void setData(UPMarketData data) {
        // Pushes the quote to the adapter only while the adapter has no quote or a zero previous
        // close. After that, the adapter's quote is replaced only by each successful response in
        // startRefreshData, which passes mData.
        super.setData(data);
        if (mAdapter != null && !mAdapter.isDataValid()) {
            mAdapter.setData(data);
        }
    }

    @Override
    public void startRefreshData() {
        // With no quote there is no code to subscribe with, so nothing is requested.
        if (mData == null) {
            return;
        }
        UPMarketParam param = new UPMarketParam(mData.setCode, mData.code);
        param.setWantNum(200);
        mMonitor.startMonitorTransData(0, param, new UPMarketCallback() {
            @Override
            public void onResponse(UPMarketResponse response) {
                // Responses that arrive while the fragment is not visible are dropped and leave
                // the list unchanged.
                if (!isVisibleToUser()) {
                    return;
                }
                if (response.isSuccessful()) {
                    // Whether the user was at the bottom is measured before the rows are replaced.
                    // Example: 50 rows with last visible 49 gives atBottom; after refresh there
                    // are 52 rows, 49 differs from 51, so the list scrolls to 51 and the newest
                    // trades stay in view. If the user had scrolled up to position 30, no jump
                    // happens.
                    int lastVisiblePos = mLayoutManager.findLastVisibleItemPosition();
                    boolean atBottom = lastVisiblePos >= mAdapter.getItemCount() - 1;
                    mAdapter.setData(mData, response.getTransDataList());
                    if (mAdapter.getItemCount() == 0) {
                        showEmptyView();
                    } else {
                        if (atBottom && lastVisiblePos != (mAdapter.getItemCount() - 1)) {
                            mListView.scrollToPosition(mAdapter.getItemCount() - 1);
                        }
                        showContentView();
                    }
                } else {
                    // A failed response shows the error view only when there are no rows; rows
                    // that are already shown stay visible.
                    if (mAdapter.getItemCount() == 0) {
                        showErrorView();
                    }
                }
            }
        });
    }

    @Override
    public void stopRefreshData() {
        mMonitor.stopMonitor(0);
    }

    /**
     * Each show method sets all five views, so exactly one of list, empty, error or loading is
     * visible, and the more link appears only with content.
     */
    private void showContentView() {
        mListView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
        mTransMore.setVisibility(View.VISIBLE);
    }

    private void showEmptyView() {
        mListView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
        mTransMore.setVisibility(View.GONE);
    }

    private void showErrorView() {
        mListView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
        mTransMore.setVisibility(View.GONE);
    }

    private void showLoadingView() {
        mListView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
        mTransMore.setVisibility(View.GONE);
    }

    /**
     * One display row. time holds either a formatted trade time or a running count within the same
     * time.
     */
    public static class MyData {
        public String time;
        public double price;
        public long dealVol;
        public byte inOutFlag;
        public boolean bigFlag;

        private MyData() {
        }
    }

    /**
     * Holds the quote used for coloring and precision, plus the rows built from the latest trade
     * response.
     */
    public class InternalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<MyData> mDataList = new ArrayList<>();
        private UPMarketData mData;
        /**
         * Shares per hand, used to turn raw volume into hands; 100 until a quote with a positive
         * everyHand arrives.
         */
        private int mEveryHand = 100;

        private InternalAdapter() {

        }

        @Override
        public int getItemCount() {
            return mDataList.size();
        }

        /**
         * A quote counts as usable only when it is present and its previous close is non-zero,
         * because price coloring compares against that close.
         */
        public boolean isDataValid() {
            return mData != null && !UPMathUtil.isZero(mData.yClosePrice);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((InternalHolder) holder).bindData(mData, mDataList.get(position), mEveryHand);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new InternalHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.up_marketui_sdk_trans_item, parent, false));
        }

        /**
         * Updates the quote and shares per hand without touching the rows; a null quote is
         * ignored.
         */
        public void setData(UPMarketData data) {
            if (data == null) {
                return;
            }
            mData = data;
            mEveryHand = data.everyHand > 0 ? data.everyHand : 100;
            notifyDataSetChanged();
        }

        /**
         * Replaces every row from the response; a null list leaves the adapter empty. This method
         * does not change mEveryHand, which only the one-argument setData sets.
         */
        public void setData(UPMarketData data, List<UPMarketTransData> transDataList) {
            if (data == null) {
                return;
            }
            mData = data;
            mDataList.clear();
            if (transDataList != null) {
                int lastTradeTime = 0;
                int sameMinuteNum = 0;
                for (int i = 0; i < transDataList.size(); i++) {
                    UPMarketTransData transData = transDataList.get(i);
                    MyData myData = new MyData();
                    myData.price = transData.price;
                    myData.dealVol = transData.dealVol;
                    myData.inOutFlag = transData.inOutFlag;
                    // Marks a trade as large when price times volume reaches 200000. For example,
                    // 10.5 × 20000 = 210000 is large.
                    myData.bigFlag = (transData.price * transData.dealVol) >= 200000;

                    // Consecutive records with the same time show that time once, and the
                    // following ones show a counter. Times t, t, t, u become formatted t, "2",
                    // "3", formatted u.
                    int time = transData.time;
                    if (lastTradeTime == time) {
                        sameMinuteNum++;
                        myData.time = String.valueOf(sameMinuteNum);
                    } else {
                        lastTradeTime = transData.time;
                        sameMinuteNum = 1;
                        myData.time = UPMarketUIRenderUtil.getTradeTimeStr(time);
                    }
                    mDataList.add(myData);
                }
            }
            notifyDataSetChanged();
        }
    }

    public class InternalHolder extends RecyclerView.ViewHolder {
        private TextView mTime;
        private TextView mPrice;
        private TextView mVol;
        private View mFlag;

        public InternalHolder(@NonNull View itemView) {
            super(itemView);
            mTime = itemView.findViewById(R.id.up_marketui_sdk_trans_time);
            mPrice = itemView.findViewById(R.id.up_marketui_sdk_trans_price);
            mVol = itemView.findViewById(R.id.up_marketui_sdk_trans_vol);
            mFlag = itemView.findViewById(R.id.up_marketui_sdk_trans_flag);
        }

        /**
         * A null quote falls back to precision 2 and a previous close of 0, and a null row falls
         * back to placeholders.
         */
        public void bindData(UPMarketData data, MyData myData, int everyHand) {
            Context context = itemView.getContext();

            int precise = data == null ? 2 : data.precise;
            double preClosePx = data == null ? 0 : data.yClosePrice;

            String time = myData == null ? null : myData.time;
            double price = myData == null ? 0 : myData.price;
            // Volume is split into whole hands and leftover shares. For example, 12345 shares at
            // 100 per hand give 123 hands and 45 left over.
            long vol = myData == null ? 0 : (myData.dealVol / everyHand);
            long remainVol = myData == null ? 0 : (myData.dealVol % everyHand);
            byte inOutFlag = myData == null ? 0 : myData.inOutFlag;
            boolean bigFlag = myData != null && myData.bigFlag;

            mTime.setText(TextUtils.isEmpty(time) ? "--" : time);
            // A zero price shows "--" instead of a number.
            mPrice.setText(!UPMathUtil.isZero(price) ? UPStringUtil.toString(price, precise) : "--");
            mPrice.setTextColor(UPMarketUIStockUtil.getTextColor(context, price, preClosePx));

            // Without leftover shares, or at 10000 hands or more, only the hands are shown, using
            // unit formatting at normal size. Otherwise the hands are followed by the underlined
            // leftover, padded to two digits when under 10 (123 and 5 become 123 and an underlined
            // 05). The smaller text is used once the hands reach three digits.
            if (remainVol == 0 || vol >= 10000) {
                mVol.setText(UPStringUtil.toStringWithUnit(vol));
                mVol.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTvSize);
            } else {
                mVol.setText(Html.fromHtml(vol + "<u>" + (remainVol < 10 ? ("0" + remainVol) : remainVol) + "</u>"));
                mVol.setTextSize(TypedValue.COMPLEX_UNIT_PX, vol > 99 ? mTvSmallSize : mTvSize);
            }

            // Flag value 1 gets the fall color; every other value gets the rise color.
            if (inOutFlag == 1) {
                mVol.setTextColor(UPMarketUIStockUtil.getFallColor(context));
            } else {
                mVol.setTextColor(UPMarketUIStockUtil.getRiseColor(context));
            }

            // The large-trade marker's background depends on the flag: sell shape for 1, buy shape
            // otherwise.
            if (bigFlag) {
                mFlag.setBackgroundResource(inOutFlag == 1 ? R.drawable.up_marketui_sdk_trans_big_sell_shape : R.drawable.up_marketui_sdk_trans_big_buy_shape);
                mFlag.setVisibility(View.VISIBLE);
            } else {
                mFlag.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Lets the host open a fuller trade list when the more view is tapped.
     */
    public interface Callback {
        void gotoTransMore(Context context);
    }
}
