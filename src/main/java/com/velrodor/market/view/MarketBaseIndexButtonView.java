/*
 * Shows one index's name, price, change and change ratio in a clickable row whose layout a
 * subclass supplies, and keeps the figures live through a quote monitor. Monitoring runs only
 * while three things hold together: onStart has been called with no later onStop,
 * setActiveState(true) is in effect, and index data is present. Each setter that changes one of
 * these stops monitor id 0 and then restarts it, so the request parameters follow the current
 * state. Incoming quotes go through setHqData, which drops quotes for another stock and resets the
 * row to dashes on null. Tapping toggles an expanded state, which switches the request between
 * simple and full data and lets the subclass redraw its icon.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.common.util.UPStockUtil;
import com.velrodor.market.R;
import com.velrodor.market.utils.MarketStockUtil;
import com.velrodor.sdk.market.UPMarketCallback;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.UPMarketParam;
import com.velrodor.sdk.market.UPMarketResponse;
import com.velrodor.sdk.marketui.utils.UPMarketUIStockUtil;

import java.util.List;

/**
 * 指数/大盘按钮展示
 *
 */
public abstract class MarketBaseIndexButtonView extends LinearLayout implements View.OnClickListener {

    private TextView mName;
    private TextView mPrice;
    private TextView mChange;
    private TextView mRatio;
    public ImageView mIcon;

    /**
     * Stock whose quotes are requested; its setCode and code feed the monitor parameters.
     */
    private UPMarketData mIndexData;
    /**
     * Latest accepted quote for mIndexData, or null after the index changes; it is handed to
     * setExpandIcon on each toggle.
     */
    private UPMarketData mHqData;

    /**
     * Created in onFinishInflate, so the start and stop methods need inflation to have run first.
     */
    private UPMarketMonitorAgent mMonitor;
    private Callback mCallback;

    public boolean mIsExpand = false;

    /**
     * Cleared on detach so responses that arrive later leave the views untouched.
     */
    private boolean mIsAttached = false;
    private boolean mIsStarted = false;
    private boolean mIsActiveState = false;

    public MarketBaseIndexButtonView(Context context) {
        this(context, null);
    }

    public MarketBaseIndexButtonView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    /**
     * The layout inflated into this view must hold the name, price, ratio and icon ids looked up
     * in onFinishInflate; the change view may be absent, which is why it is null-checked below.
     */
    public abstract int getViewLayoutId();

    /**
     * Called on every expand toggle and every quote update with the current quote, which may be
     * null.
     */
    public abstract void setExpandIcon(boolean isExpand, UPMarketData data);

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        mIsAttached = true;
    }

    @Override
    public void onClick(View v) {
        // The state flips before the callback so the callback receives the new value.
        setExpandStatus(!mIsExpand);
        if (mCallback != null) {
            mCallback.onIndexExpand(mIsExpand);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        mIsAttached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        LayoutInflater.from(getContext()).inflate(getViewLayoutId(), this);

        mName = findViewById(R.id.up_market_optional_index_name);
        mPrice = findViewById(R.id.up_market_optional_index_price);
        mChange = findViewById(R.id.up_market_optional_index_change);
        mRatio = findViewById(R.id.up_market_optional_index_ratio);
        mIcon = findViewById(R.id.up_market_optional_index_icon);

        mMonitor = new UPMarketMonitorAgent(getContext());
    }

    public void onStart() {
        mIsStarted = true;
        startMonitorStockHq();
    }

    public void onStop() {
        mIsStarted = false;
        stopMonitorStockHq();
    }

    public void setActiveState(boolean isActiveState) {
        // A repeated call with the same value returns here, so the running monitor is not
        // restarted.
        if (mIsActiveState == isActiveState) {
            return;
        }
        mIsActiveState = isActiveState;
        // Stop in every case, then restart only when becoming active; startMonitorStockHq rechecks
        // the other two conditions.
        stopMonitorStockHq();
        if (isActiveState) {
            startMonitorStockHq();
        }
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public void setExpandStatus(boolean isExpand) {
        if (mIsExpand == isExpand) {
            return;
        }
        // mIsExpand must change before the restart because startMonitorStockHq reads it for
        // setSimpleData; expanding from collapsed restarts with simple data off.
        stopMonitorStockHq();
        mIsExpand = isExpand;
        startMonitorStockHq();
        setExpandIcon(isExpand, mHqData);
    }

    public void setIndexData(UPMarketData indexData) {
        // References are compared, so an equal but distinct object still restarts monitoring.
        if (mIndexData == indexData) {
            return;
        }
        if (mIsActiveState) {
            stopMonitorStockHq();
            mIndexData = indexData;
            startMonitorStockHq();
        } else {
            // While inactive only the field is stored; the next setActiveState(true) starts
            // monitoring with it.
            mIndexData = indexData;
        }

        setNameText(mIndexData.name);
        // Clears the old quote so price, change and ratio show dashes until the new index answers.
        setHqData(null);
    }

    public void setNameText(String text) {
        mName.setText(TextUtils.isEmpty(text) ? "-" : text);
    }

    public void startMonitorStockHq() {
        if (!mIsActiveState || !mIsStarted || mIndexData == null) {
            return;
        }
        UPMarketParam param = new UPMarketParam();
        param.add(mIndexData.setCode, mIndexData.code);
        // A collapsed view asks for simple data, an expanded one for full data.
        param.setSimpleData(!mIsExpand);
        // Id 0 is the only id used here, and stopMonitorStockHq stops that same id.
        mMonitor.startMonitorStockHq(0, param, new UPMarketCallback() {
            @Override
            public void onResponse(UPMarketResponse response) {
                if (!mIsAttached) {
                    return;
                }
                if (response.isSuccessful()) {
                    List<UPMarketData> dataList = response.getDataList();
                    if (dataList != null && !dataList.isEmpty()) {
                        // Only the first element is used; onIndexUpdate still fires when it is
                        // null, while setHqData is skipped.
                        UPMarketData hqData = dataList.get(0);
                        if (hqData != null) {
                            setHqData(hqData);
                        }

                        if (mCallback != null) {
                            mCallback.onIndexUpdate(hqData);
                        }
                    }
                }
            }
        });
    }

    public void stopMonitorStockHq() {
        mMonitor.stopMonitor(0);
    }

    private void setHqData(UPMarketData hqData) {
        // Drops a quote for a different stock, such as a late answer for the previous index; a
        // null quote passes and resets the row.
        if (hqData != null && !UPStockUtil.isSameStock(hqData, mIndexData)) {
            return;
        }
        mHqData = hqData;
        // A color of 0 leaves the current text colors unchanged.
        int color = 0;
        if (mHqData == null) {
            color = UPMarketUIStockUtil.getEqualColor(getContext());
            mPrice.setText("-");
            if(mChange != null){
                mChange.setText("-");
            }
            mRatio.setText("-");
        } else if (UPStockUtil.isSameStock(hqData, mIndexData)) {
            // The color follows the sign of changeValue through the shared helper.
            color = UPMarketUIStockUtil.getTextColor(getContext(), hqData.changeValue);
            mPrice.setText(UPStringUtil.toString(hqData.nowPrice, hqData.precise));
            if(mChange != null){
                mChange.setText(UPStringUtil.toString(hqData.changeValue, hqData.precise, true));
            }
            mRatio.setText(MarketStockUtil.getValidChangeRatio(hqData.changeRatio, hqData.changeValue));
        }
        if (color != 0) {
            mPrice.setTextColor(color);
            if(mChange != null){
                mChange.setTextColor(color);
            }
            mRatio.setTextColor(color);
        }

        setExpandIcon(mIsExpand, hqData);
    }

    public interface Callback {
        void onIndexExpand(boolean isExpand);
        void onIndexUpdate(UPMarketData marketData);
    }
}
