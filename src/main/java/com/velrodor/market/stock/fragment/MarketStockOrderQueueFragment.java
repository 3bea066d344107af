/*
 * Shows the L2 buy and sell order queues for the security in mData. initView branches on
 * MarketService.isL2Online. When offline, only the guide button is wired, and the view fields and
 * monitor stay null. When online, it binds both sides' views and creates the monitor.
 * startRefreshData subscribes monitor slot 0 to order-queue pushes, caches each successful list
 * and redraws through updateUI, and stopRefreshData cancels the same slot. Prices are colored
 * against yesterday's close, so setData forces a redraw when that close first becomes non-zero.
 */
package com.velrodor.market.stock.fragment;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velrodor.base.utils.UPMathUtil;
import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.common.util.UPUserPrivilegeUtil;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketService;
import com.velrodor.market.R;
import com.velrodor.market.view.MarketStockOrderQueueView;
import com.velrodor.sdk.market.UPMarketCallback;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.UPMarketParam;
import com.velrodor.sdk.market.UPMarketResponse;
import com.velrodor.sdk.market.data.UPMarketOrderQueueData;
import com.velrodor.sdk.marketui.utils.UPMarketUIStockUtil;
import com.velrodor.sdk.user.UPUserManager;

import java.util.List;

/**
 * 买卖队列界面
 */
public class MarketStockOrderQueueFragment extends MarketBaseFragment implements View.OnClickListener {
    private TextView mSellPriceView;
    private TextView mSellVolumeView;
    private TextView mSellNumView;
    private TextView mSellVolumeOfNumView;
    private MarketStockOrderQueueView mSellItemsView;

    private TextView mBuyPriceView;
    private TextView mBuyVolumeView;
    private TextView mBuyNumView;
    private TextView mBuyVolumeOfNumView;
    private MarketStockOrderQueueView mBuyItemsView;

    /**
     * Null while L2 is offline, which makes startRefreshData and stopRefreshData do nothing.
     */
    private UPMarketMonitorAgent mMonitor;
    /**
     * The last successful push, kept so setData can recolor it without waiting for the next push.
     */
    private List<UPMarketOrderQueueData> mOrderQueueDataList;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_market_stock_order_queue_fragement;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(R.string.up_market_stock_factor_tab_queue);
    }

    @Override
    public void initView(View rootView) {
        // The early return leaves every view field null. updateUI is still safe then, because
        // without a monitor no list is ever cached.
        if (!MarketService.isL2Online()) {
            rootView.findViewById(R.id.up_market_l2_guide_btn).setOnClickListener(this);
            return;
        }
        rootView.findViewById(R.id.up_market_l2_guide).setVisibility(View.GONE);
        rootView.findViewById(R.id.up_market_l2_content).setVisibility(View.VISIBLE);

        TextView limitTipsView = rootView.findViewById(R.id.up_market_order_queue_limit_tips);

        mSellPriceView = rootView.findViewById(R.id.up_market_order_queue_sell_price);
        mSellVolumeView = rootView.findViewById(R.id.up_market_order_queue_sell_volume);
        mSellNumView = rootView.findViewById(R.id.up_market_order_queue_sell_num);
        mSellVolumeOfNumView = rootView.findViewById(R.id.up_market_order_queue_sell_volume_of_num);
        mSellItemsView = rootView.findViewById(R.id.up_market_oder_queue_sell_items_view);

        mBuyPriceView = rootView.findViewById(R.id.up_market_order_queue_buy_price);
        mBuyVolumeView = rootView.findViewById(R.id.up_market_order_queue_buy_volume);
        mBuyNumView = rootView.findViewById(R.id.up_market_order_queue_buy_num);
        mBuyVolumeOfNumView = rootView.findViewById(R.id.up_market_order_queue_buy_volume_of_num);
        mBuyItemsView = rootView.findViewById(R.id.up_market_oder_queue_buy_items_view);

        rootView.findViewById(R.id.up_market_order_queue_question_mark).setOnClickListener(this);
        View renewView = rootView.findViewById(R.id.up_market_order_queue_renew);
        renewView.setOnClickListener(this);

        mMonitor = new UPMarketMonitorAgent(getContext());

        // The renew entry and the limit tip with the L2 day count are shown only to a signed-in
        // user.
        if (UPUserManager.getUser(getContext()) != null) {
            renewView.setVisibility(View.VISIBLE);
            limitTipsView.setText(getString(R.string.up_market_order_queue_limit_tips, UPUserPrivilegeUtil.getL2Day(getContext())));
        } else {
            renewView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.up_market_l2_guide_btn) {
        } else if (v.getId() == R.id.up_market_order_queue_renew) {
        } else if (v.getId() == R.id.up_market_order_queue_question_mark) {
        }
    }

    @Override
    public void setData(UPMarketData data) {
        // Computed before super.setData replaces mData. An old close of 0 and a new close of 10.5
        // redraw now, while 10.5 to 10.6 waits for the next push.
        boolean update = mData != null && UPMathUtil.isZero(mData.yClosePrice) && !UPMathUtil.isZero(data.yClosePrice);
        super.setData(data);
        if (update) {
            updateUI();
        }
    }

    @Override
    public void startRefreshData(int refreshType) {
        if (mMonitor != null && mData != null) {
            // Slot 0 must match stopMonitor(0). Failed responses are ignored, so the last drawn
            // queue stays on screen.
            mMonitor.startMonitorOrderQueueData(0, new UPMarketParam(mData.setCode, mData.code), new UPMarketCallback() {
                @Override
                public void onResponse(UPMarketResponse response) {
                    if (response.isSuccessful()) {
                        mOrderQueueDataList = response.getOrderQueueDataList();
                        updateUI();
                    }
                }
            });
        }
    }

    @Override
    public void stopRefreshData() {
        if (mMonitor != null) {
            mMonitor.stopMonitor(0);
        }
    }

    private void updateUI() {
        // Nothing is drawn before the first successful push or when the fragment has no context
        // for resources.
        if (mOrderQueueDataList == null || getContext() == null) {
            return;
        }
        for (UPMarketOrderQueueData data : mOrderQueueDataList) {
            int color;
            // A price above yesterday's close gets the rise color, below it the fall color, and
            // equal the neutral color.
            if (data.price > mData.yClosePrice) {
                color = ContextCompat.getColor(getContext(), R.color.up_common_rise_color);
            } else if (data.price < mData.yClosePrice) {
                color = ContextCompat.getColor(getContext(), R.color.up_common_fall_color);
            } else {
                color = ContextCompat.getColor(getContext(), R.color.up_common_equal_color);
            }
            // Average volume per order, forced to 0 when num is 0 to avoid dividing by zero. For
            // example, volume 1500 over 4 orders gives 375.0.
            double volumeOfNum = data.num != 0 ? (double) data.volume / data.num : 0.0;
            String volumeOfNumText = UPStringUtil.toString(volumeOfNum, 1);
            String priceText = UPMarketUIStockUtil.getValidText(data.price, 2);
            String volumeText = UPStringUtil.toStringWithUnit(data.volume);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getString(R.string.up_market_order_queue_volume, volumeText));
            // Only the first volumeText.length() characters of the formatted string get the volume
            // color.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.up_market_order_queue_volume_text_color)), 0, volumeText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Flag 1 fills the buy side and flag 2 the sell side; other flags are skipped. A later
            // entry with the same flag overwrites the earlier one.
            if (data.buySellFlag == 1) {
                mBuyPriceView.setTextColor(color);
                mBuyPriceView.setText(priceText);
                mBuyVolumeView.setText(spannableStringBuilder);
                mBuyNumView.setText(getString(R.string.up_market_order_queue_num, data.num));
                mBuyVolumeOfNumView.setText(getString(R.string.up_market_order_queue_volume_of_num, volumeOfNumText));
                mBuyItemsView.setData(data.buySellFlag, data.orderList);
            } else if (data.buySellFlag == 2) {
                mSellPriceView.setTextColor(color);
                mSellPriceView.setText(priceText);
                mSellVolumeView.setText(spannableStringBuilder);
                mSellNumView.setText(getString(R.string.up_market_order_queue_num, data.num));
                mSellVolumeOfNumView.setText(getString(R.string.up_market_order_queue_volume_of_num, volumeOfNumText));
                mSellItemsView.setData(data.buySellFlag, data.orderList);
            }
        }
    }
}
