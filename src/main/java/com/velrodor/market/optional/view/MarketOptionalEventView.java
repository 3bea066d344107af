/*
 * Shows one stock-monitor event for the current user as a clickable card with a stock name, a live
 * change ratio with a title tag, and a digest line. Two flags, active and allowed, gate the work.
 * When both are true, a shared runnable calls requestData, and its response stores the first
 * event, redraws the view and posts the runnable again ten seconds later, forming a polling loop.
 * updateView restarts the quote subscription under monitor id 0 so that ratio updates arrive
 * through updateRatioView. Clearing either flag removes the pending poll and stops the
 * subscription, and clearing allowed also hides the view.
 */
package com.velrodor.market.optional.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.velrodor.base2.ui.widget.UPTextDrawable;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.common.util.UPStockUtil;
import com.velrodor.market.R;
import com.velrodor.market.stockmonitor.MarketStockInfo;
import com.velrodor.market.stockmonitor.MarketStockMonitorData;
import com.velrodor.market.stockmonitor.MarketStockMonitorManager;
import com.velrodor.market.stockmonitor.MarketStockMonitorResponse;
import com.velrodor.market.stockmonitor.MarketStockMsgInfo;
import com.velrodor.market.utils.MarketStockUtil;
import com.velrodor.sdk.market.UPMarketCallback;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.UPMarketParam;
import com.velrodor.sdk.market.UPMarketResponse;
import com.velrodor.sdk.marketui.utils.UPMarketUIStockUtil;
import com.velrodor.sdk.user.UPUserManager;
import com.velrodor.sdk.user.entity.UPUser;

import java.util.List;

/**
 * 自选股事件View类
 */
public class MarketOptionalEventView extends ConstraintLayout implements View.OnClickListener {

    /**
     * Quote subscription agent. This view only uses monitor id 0, and updateView stops that id
     * before starting it again.
     */
    private UPMarketMonitorAgent mMonitor;

    private TextView mNameTv;
    private TextView mRatioTv;
    private TextView mDescTv;

    /**
     * First event of the latest successful response. Null means there is no event, and updateView
     * then hides the view.
     */
    private MarketStockMonitorData mData;

    /**
     * Both flags must be true for a poll to run and for an event response to be applied, while
     * quote callbacks check only mIsActive.
     */
    private boolean mIsActive = false;
    private boolean mIsAllowed = false;

    public MarketOptionalEventView(Context context) {
        this(context, null);
    }

    public MarketOptionalEventView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarketOptionalEventView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates into this layout itself, so the three text views looked up below exist before
        // any update runs.
        LayoutInflater.from(context).inflate(R.layout.up_market_optional_event_view, this);
        // A click anywhere on the card goes to onClick, which opens the assistant page.
        setOnClickListener(this);

        mNameTv = findViewById(R.id.up_market_optional_event_name);
        mRatioTv = findViewById(R.id.up_market_optional_event_ratio);
        mDescTv = findViewById(R.id.up_market_optional_event_description);

        mMonitor = new UPMarketMonitorAgent(context);
    }

    /**
     * View是否处于激活状态
     *
     * @param isActive true：激活，false：不激活
     */
    public void setActive(boolean isActive) {
        mIsActive = isActive;

        notifyStateChanged();
    }

    /**
     * View是否处于允许显示状态
     *
     * @param isAllowed true：允许，false：不允许
     */
    public void setAllowed(boolean isAllowed) {
        mIsAllowed = isAllowed;

        notifyStateChanged();
    }

    /**
     * 请求数据
     */
    public void requestData() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        UPUser user = UPUserManager.getUser(context);
        if (user == null) {
            return;
        }
        // The callback drops the response if either flag was cleared in the meantime, and it then
        // skips the reschedule below, which ends the polling loop until notifyStateChanged posts
        // the runnable again.
        MarketStockMonitorManager.getUserGroupMsgEx(context, user.uid, 1, new MarketStockMonitorManager.MarketStockMonitorCallback() {
            @Override
            public void onResponse(MarketStockMonitorResponse response) {
                if (!mIsActive || !mIsAllowed) {
                    return;
                }

                // On a non-zero retCode the previous mData and view content stay as they were, but
                // the next poll is still scheduled.
                if (response.retCode == 0) {
                    List<MarketStockMonitorData> dataList = response.dataList;

                    if (dataList  == null || dataList.isEmpty()) {
                        mData = null;
                    } else {
                        mData = dataList.get(0);
                    }

                    updateView();
                }

                // Removing before posting keeps at most one pending poll; 10 * 1000 ms gives a
                // 10-second interval.
                removeCallbacks(mRunnable);
                postDelayed(mRunnable, 10 * 1000);
            }
        });
    }

    /**
     * 刷新View的内容
     */
    public void updateView() {
        // Stopping before the null check means an empty result also ends the quote stream for the
        // stock shown before.
        stopRefreshMarketData();

        if (mData == null) {
            setVisibility(GONE);
            return;
        }

        String name = mData.stockInfo == null ? null : mData.stockInfo.name;
        mNameTv.setText(TextUtils.isEmpty(name) ? "--" : name);

        // Only the quote callback fills the ratio text, so it keeps its previous value until the
        // first quote for the new stock arrives.
        startRefreshMarketData();

        String title = mData.stockMsgInfo == null ? null : mData.stockMsgInfo.mainTitle;
        updateMaskView(title);

        String desc = mData.stockMsgInfo == null ? null : mData.stockMsgInfo.digest;
        mDescTv.setText(TextUtils.isEmpty(desc) ? "--" : desc);

        setVisibility(VISIBLE);
    }

    /**
     * 开始更新行情数据
     */
    public void startRefreshMarketData() {
        UPMarketParam param = new UPMarketParam();
        // Without stock info the param stays empty, and the size check below returns without
        // subscribing.
        if (mData != null && mData.stockInfo != null) {
            param.add(mData.stockInfo.setCode, mData.stockInfo.code);
        }
        param.setHKDelay(true);

        if (param.size() == 0) {
            return;
        }

        mMonitor.startMonitorStockHq(0, param, new UPMarketCallback() {
            @Override
            public void onResponse(UPMarketResponse response) {
                // Quotes that arrive after deactivation are dropped; allowed is not checked here
                // because notifyStateChanged already stops the monitor when either flag is
                // cleared.
                if (!mIsActive) {
                    return;
                }
                if (response.isSuccessful()) {
                    List<UPMarketData> dataList = response.getDataList();
                    if (dataList != null && !dataList.isEmpty()) {
                        UPMarketData data = dataList.get(0);
                        updateRatioView(data);
                    }
                }
            }
        });
    }

    /**
     * 停止行情更新
     */
    public void stopRefreshMarketData() {
        mMonitor.stopMonitor(0);
    }

    /**
     * Called after each flag change. Removing callbacks first stops a second parallel loop when a
     * flag is set repeatedly, and post runs the first poll from the view's message queue.
     */
    public void notifyStateChanged() {
        if (mIsActive && mIsAllowed) {
            removeCallbacks(mRunnable);
            post(mRunnable);
        } else {
            removeCallbacks(mRunnable);
            stopRefreshMarketData();
        }

        // Only allowed controls hiding, so an inactive but allowed view keeps its last content
        // visible.
        if (!mIsAllowed) {
            setVisibility(GONE);
        }
    }

    /**
     * Builds a rounded, one-pixel-bordered text tag from the event title in the rise color and
     * puts it at the end of the ratio text. An empty title passes null, which removes any earlier
     * tag.
     */
    private void updateMaskView(String title) {
        Context context = getContext();
        Resources res = getResources();
        Drawable drawable = null;
        if (!TextUtils.isEmpty(title)) {
            int height = res.getDimensionPixelSize(R.dimen.up_market_optional_event_mask_height);
            int padding = res.getDimensionPixelSize(R.dimen.up_market_optional_event_mask_padding);
            int fontSize = res.getDimensionPixelSize(R.dimen.up_market_optional_event_mask_text_size);
            int radius = res.getDimensionPixelSize(R.dimen.up_market_optional_event_mask_radius);
            int color = ContextCompat.getColor(context, R.color.up_common_rise_color);

            drawable = UPTextDrawable.builder().beginConfig()
                    .height(height)
                    .padding(padding)
                    .fontSize(fontSize)
                    .textColor(color)
                    .withBorder(1, color)
                    .endConfig().buildRoundRect(title, 0, radius);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }

        mRatioTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    private void updateRatioView(UPMarketData data) {
        // Quotes that arrive after mData was cleared are ignored.
        if (data == null || mData == null) {
            return;
        }
        Context context = getContext();

        // Trade statuses 3 and 100 show the stopped and exited strings in the equal color. Any
        // other status shows the change ratio, colored from changeValue.
        if (data.tradeStatus == 3) {
            mRatioTv.setText(R.string.up_market_stock_trade_status_stopped);
            mRatioTv.setTextColor(UPMarketUIStockUtil.getEqualColor(context));
        } else if (data.tradeStatus == 100) {
            mRatioTv.setText(R.string.up_market_stock_trade_status_exited);
            mRatioTv.setTextColor(UPMarketUIStockUtil.getEqualColor(context));
        } else {
            mRatioTv.setText(MarketStockUtil.getValidChangeRatio(data.changeRatio, data.changeValue));
            mRatioTv.setTextColor(UPStockUtil.getTextColor(context, data.changeValue));
        }
    }

    @Override
    public void onClick(View v) {
        UPRouterUtil.gotoAssistantURL(getContext());
    }

    /**
     * Poll task shared by requestData and notifyStateChanged. It checks both flags again because
     * it can run after they have changed.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (mIsActive && mIsAllowed) {
                requestData();
            }
        }
    };
}
