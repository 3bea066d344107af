/*
 * Shows one period's money-flow summary for the stock in mData. startRefreshData makes one
 * requestStockMoneyFlowData call with the type read from the fragment arguments, and its callback
 * passes the result to updateView. updateView chooses between the empty view and the content,
 * fills the main in/out texts through updateInOutView and feeds the pie view. It shows the bar
 * view only when some order size has unequal in and out. The content, empty, error and loading
 * views share the screen, and a failed request shows the error view only when neither content nor
 * empty view is showing, so earlier results stay visible.
 */
package com.velrodor.market.stock.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velrodor.base.utils.UPMathUtil;
import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.base2.ui.widget.UPEmptyView;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.R;
import com.velrodor.market.view.MarketStockMoneyBarView;
import com.velrodor.market.view.MarketStockMoneyPieView;
import com.velrodor.sdk.market.UPMarketCallback;
import com.velrodor.sdk.market.UPMarketManager;
import com.velrodor.sdk.market.UPMarketParam;
import com.velrodor.sdk.market.UPMarketResponse;
import com.velrodor.sdk.market.data.UPMarketMoneyFlowData;
import com.velrodor.sdk.marketui.utils.UPMarketUIStockUtil;

/**
 * 个股资金Fragment
 *
 */
public class MarketStockMoneyDayFragment extends MarketBaseFragment {
    /**
     * Request type sent as the UPMarketParam type. It is 1 unless onCreate finds a "type"
     * argument, which MarketStockMoneyFragment sets to a value from 1 to 4.
     */
    private int mMoneyType = 1;

    private View mContentView;
    private View mEmptyView;
    private UPEmptyView mErrorView;
    private View mLoadingView;

    private TextView mMainInView;
    private TextView mMainOutView;
    private TextView mMainNetInView;
    private TextView mMainRatioView;

    private MarketStockMoneyPieView mPieView;
    private MarketStockMoneyBarView mBarView;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_market_stock_money_sub_fragment;
    }

    @Override
    public void initView(View view) {
        mContentView = view.findViewById(R.id.up_market_content_view);
        mEmptyView = view.findViewById(R.id.up_market_empty_view);
        mErrorView = view.findViewById(R.id.up_market_error_view);
        mLoadingView = view.findViewById(R.id.up_market_loading_view);
        mMainInView = view.findViewById(R.id.up_market_main_in);
        mMainOutView = view.findViewById(R.id.up_market_main_out);
        mMainNetInView = view.findViewById(R.id.up_market_main_net_in);
        mMainRatioView = view.findViewById(R.id.up_market_main_ratio);
        mPieView = view.findViewById(R.id.up_market_pie_view);
        mBarView = view.findViewById(R.id.up_market_bar_view);

        // Retrying from the error view swaps it for the loading view, which the response callback
        // hides again whether the request succeeds or fails.
        mErrorView.setTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
                startRefreshData(0);
            }
        });

        mBarView.initResource(false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle bundle = getArguments();
        if (null != bundle) {
            // Bundle.getInt gives 0 when the key is absent, so a bundle without "type" sets the
            // type to 0 rather than keeping 1.
            mMoneyType = bundle.getInt("type");
        }
    }

    @Override
    public void startRefreshData(int dataSource) {
        // Without a stock in mData there is nothing to request, and the views are left as they
        // are.
        if (mData == null) {
            return;
        }
        final UPMarketParam param = new UPMarketParam(mData.setCode, mData.code);
        param.setType(mMoneyType);
        UPMarketManager.requestStockMoneyFlowData(getContext(), param, new UPMarketCallback() {
            @Override
            public void onResponse(UPMarketResponse response) {
                // The response can arrive after the fragment has been removed, when its views must
                // not be touched.
                if (!isAdded()) {
                    return;
                }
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

    /**
     * Each refresh is a single request with no monitor behind it, so there is nothing to stop.
     */
    @Override
    public void stopRefreshData() {
    }

    /**
     * Keeps the last content or empty state on screen when a later refresh fails. The error view
     * appears only if neither has been shown.
     */
    private void showErrorView() {
        if (mContentView.getVisibility() != View.VISIBLE && mEmptyView.getVisibility() != View.VISIBLE) {
            mErrorView.setVisibility(View.VISIBLE);
        }
    }

    private void updateView(UPMarketMoneyFlowData data) {
        // No data, or all eight amounts reported as zero by UPMathUtil.isZero, shows the empty
        // view instead of the charts.
        if (data == null || UPMathUtil.isZero(data.superIn, data.superOut, data.bigIn, data.bigOut, data.midIn, data.midOut, data.smallIn, data.smallOut)) {
            mContentView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            return;
        }
        mContentView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);

        updateInOutView(data);
        mPieView.setData(data);

        // The bar view is hidden when in equals out for all four order sizes (super, big, mid,
        // small). A single unequal pair shows it and passes it the data.
        if (UPMathUtil.equals(data.superIn, data.superOut) && UPMathUtil.equals(data.bigIn, data.bigOut)
                && UPMathUtil.equals(data.midIn, data.midOut) && UPMathUtil.equals(data.smallIn, data.smallOut)) {
            mBarView.setVisibility(View.GONE);
        } else {
            mBarView.setVisibility(View.VISIBLE);
            mBarView.setData(data);
        }
    }

    /**
     * Main in and out are the sums of super and big orders, while mi and omi are the mid plus
     * small sums of inflow and outflow.
     */
    private void updateInOutView(UPMarketMoneyFlowData data) {
        double in = data.superIn + data.bigIn;
        double mi = data.midIn + data.smallIn;
        double out = data.superOut + data.bigOut;
        double omi = data.midOut + data.smallOut;

        double v = in - out;
        mMainInView.setText(UPStringUtil.toStringWithUnit(in));
        mMainOutView.setText(UPStringUtil.toStringWithUnit(out));
        mMainNetInView.setText(UPStringUtil.toStringWithUnit(v));
        // The ratio is net main inflow over half of all money moved. For example, in 50, out 20,
        // mi 30 and omi 40 give v = 30 and 2 * 30 / 140 ≈ 0.43. updateView has already sent data
        // that isZero reports as all zero to the empty view.
        mMainRatioView.setText(UPStringUtil.toStringWithPercent(2 * v / (in + mi + out + omi)));

        mMainNetInView.setTextColor(UPMarketUIStockUtil.getTextColor(getContext(), v));
    }
}
