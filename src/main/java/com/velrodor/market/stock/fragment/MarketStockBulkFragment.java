/*
 * Shows a stock's main-force money flow in two sections: a pie of super-large order inflow against
 * outflow with the buy and sell amounts, and a bar chart over the super, big, mid and small order
 * flows. startRefreshData starts a money-flow monitor under id 0, and stopRefreshData stops that
 * same id. Each response hides the loading view and then either renders the data or may show the
 * error view. Four top-level views (content, empty, error, loading) are switched by visibility.
 * Content and empty take precedence over error, so a failure after a good response keeps the last
 * display. Tapping the error view retries.
 */
package com.velrodor.market.stock.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.velrodor.base.utils.UPMathUtil;
import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.market.R;
import com.velrodor.market.view.MarketStockBulkPieView;
import com.velrodor.market.view.MarketStockMoneyBarView;
import com.velrodor.sdk.market.UPMarketCallback;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.UPMarketParam;
import com.velrodor.sdk.market.UPMarketResponse;
import com.velrodor.sdk.market.data.UPMarketMoneyFlowData;
import com.velrodor.sdk.marketui.fragment.UPMarketUIBaseFragment;

/**
 * 市场行情页面（个股）：主力动向
 */
public class MarketStockBulkFragment extends UPMarketUIBaseFragment implements View.OnClickListener {

    /**
     * Top-level state views. Only their visibility changes, in onClick, the monitor callback,
     * showErrorView and updateView.
     */
    private View mContentView;
    private View mEmptyView;
    private View mErrorView;
    private View mLoadingView;

    /**
     * Content and empty views for the pie section and for the bar section. updateView switches
     * each pair on its own.
     */
    private View mSuperContentView;
    private View mSuperEmptyView;
    private View mFlowContentView;
    private View mFlowEmptyView;

    private MarketStockBulkPieView mPieView;
    private MarketStockMoneyBarView mBarView;
    private TextView mBuyValueView;
    private TextView mSellValueView;

    /**
     * Created in initView. Its requests are tagged with id 0 so that stopRefreshData can cancel
     * them.
     */
    private UPMarketMonitorAgent mMonitor;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_market_stock_bulk_fragment;
    }

    @Override
    public void initView(View view) {
        mMonitor = new UPMarketMonitorAgent(getContext());
        mContentView = view.findViewById(R.id.up_market_content_view);
        mEmptyView = view.findViewById(R.id.up_market_empty_view);
        mErrorView = view.findViewById(R.id.up_market_error_view);
        mLoadingView = view.findViewById(R.id.up_market_loading_view);

        mSuperContentView = view.findViewById(R.id.up_market_super_content);
        mSuperEmptyView = view.findViewById(R.id.up_market_super_empty_view);
        mFlowContentView = view.findViewById(R.id.up_market_flow_content);
        mFlowEmptyView = view.findViewById(R.id.up_market_flow_empty_view);

        mPieView = view.findViewById(R.id.up_market_pie_view);
        mBarView = view.findViewById(R.id.up_market_bar_view);
        mBuyValueView = view.findViewById(R.id.up_market_buy_value);
        mSellValueView = view.findViewById(R.id.up_market_sell_value);

        mErrorView.setOnClickListener(this);
        mBarView.initResource(true);
        NestedScrollView scrollView = view.findViewById(R.id.up_market_stock_bulk_scroll_view);
        // On touch-down the scroll view asks its parent not to intercept the gesture, so the rest
        // of the gesture reaches this inner scroll view. Returning false lets the scroll view
        // still handle the event as usual.
        scrollView.setNestedScrollingEnabled(false);
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Error is swapped for loading before the monitor restarts, so a progress state shows
        // until the callback hides loading again.
        if (v.getId() == R.id.up_market_error_view) {
            mErrorView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
            startRefreshData();
        }
    }

    @Override
    public void startRefreshData() {
        // mMonitor is null before initView and mData is null before data is set. In either case
        // nothing starts.
        if (mMonitor == null || mData == null) {
            return;
        }

        UPMarketParam param = new UPMarketParam(mData.setCode, mData.code);
        mMonitor.startMonitorMoneyFlowData(0, param, new UPMarketCallback() {
            @Override
            public void onResponse(UPMarketResponse response) {
                // Loading is hidden on every response, whether it succeeds or fails.
                mLoadingView.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    mErrorView.setVisibility(View.GONE);
                    updateView(response.getMoneyFlowData());
                } else {
                    showErrorView();
                }
            }
        });
    }

    @Override
    public void stopRefreshData() {
        // Relies on initView having created mMonitor.
        mMonitor.stopMonitor(0);
    }

    private void showErrorView() {
        // Error shows only when neither content nor empty is visible. If an earlier response
        // already rendered something, a later failure leaves it on screen.
        if (mContentView.getVisibility() != View.VISIBLE && mEmptyView.getVisibility() != View.VISIBLE) {
            mErrorView.setVisibility(View.VISIBLE);
        }
    }

    private void updateView(UPMarketMoneyFlowData data) {
        // A successful response with no data counts as empty, not as an error.
        if (data == null) {
            mContentView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            return;
        }

        // The pie needs a non-zero super-large amount on at least one side. With superIn 0 and
        // superOut 0 its section shows empty.
        boolean pieValid = data.superIn != 0 || data.superOut != 0;
        // The bar chart needs a net flow in at least one size class, compared with
        // UPMathUtil.equals. Super 5/5, big 3/3, mid 2/2 and small 1/1 give no net flow, so its
        // section shows empty.
        boolean barValid = !UPMathUtil.equals(data.superIn, data.superOut) || !UPMathUtil.equals(data.bigIn, data.bigOut)
                || !UPMathUtil.equals(data.midIn, data.midOut) || !UPMathUtil.equals(data.smallIn, data.smallOut);

        // With neither section drawable, the whole area shows the empty view instead.
        if (!pieValid && !barValid) {
            mContentView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            return;
        }
        // Content is set visible explicitly because an earlier response may have hidden it.
        mContentView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);

        if (pieValid) {
            mSuperContentView.setVisibility(View.VISIBLE);
            mSuperEmptyView.setVisibility(View.GONE);

            // The pie takes floats, so the double amounts are narrowed. The text views show the
            // same amounts formatted with units.
            mPieView.setData((float) data.superIn, (float) data.superOut);
            mBuyValueView.setText(UPStringUtil.toStringWithUnit(data.superIn));
            mSellValueView.setText(UPStringUtil.toStringWithUnit(data.superOut));
        } else {
            mSuperContentView.setVisibility(View.GONE);
            mSuperEmptyView.setVisibility(View.VISIBLE);
        }

        if (barValid) {
            mFlowContentView.setVisibility(View.VISIBLE);
            mFlowEmptyView.setVisibility(View.GONE);

            // The bar view receives the whole money-flow object and reads the four size classes
            // from it.
            mBarView.setData(data);
        } else {
            mFlowContentView.setVisibility(View.GONE);
            mFlowEmptyView.setVisibility(View.VISIBLE);
        }
    }
}
