/*
 * Shows sell and buy order-book levels as rows of title, price and volume, plus a buy/sell volume
 * bar and an optional entrance to the ten-level page. initView builds one row per title from the
 * sell and buy string arrays. Data then flows through initWithData or setData into updateView,
 * which fills each row from the matching extData arrays and passes the summed volumes to
 * UPMarketUIBuySellVolView. Clicks on rows and on the entrance go to the Callback given to
 * newInstance, and without a callback they do nothing.
 */
package com.velrodor.sdk.marketui.fragment;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.marketui.R;
import com.velrodor.sdk.marketui.UPMarketUIBuySellVolView;
import com.velrodor.sdk.marketui.utils.UPMarketUIStockUtil;

/**
 * 五档或十档的Fragment
 */
public class UPMarketUIFiveFragment extends UPMarketUIBaseFragment implements View.OnClickListener {
    private LinearLayout mSellContent;
    private LinearLayout mBuyContent;
    private UPMarketUIBuySellVolView mBuySellVolView;
    private View mTenEntrance;
    private Callback mCallback;
    /**
     * Pixel text sizes read in initView; each row switches between them according to its text
     * length.
     */
    private int mTvSize;
    private int mTvSmallSize;
    private int mTenEntranceCategory;

    private void initContentView(ViewGroup parent) {
        String[] titles;
        if (parent == mSellContent) {
            titles = getResources().getStringArray(R.array.up_marketui_sdk_five_sell_titles);
        } else {
            titles = getResources().getStringArray(R.array.up_marketui_sdk_five_buy_titles);
        }
        // The number of titles fixes the number of rows, and so how many levels updateContentView
        // can show, whatever the array lengths.
        for (String title : titles) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.up_marketui_sdk_five_item, parent, false);
            itemView.setOnClickListener(mItemClickListener);
            TextView titleText = itemView.findViewById(R.id.up_marketui_sdk_trade_title);
            titleText.setText(title);
            parent.addView(itemView);
        }
    }

    private final View.OnClickListener mItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The price cell is the only source of the clicked price; the "--" placeholder marks
            // an empty level and is not reported.
            TextView priceText = v.findViewById(R.id.up_marketui_sdk_trade_price);
            if (priceText == null || priceText.getText() == null) {
                return;
            }
            String priceStr = priceText.getText().toString();
            if ("--".equals(priceStr)) {
                return;
            }
            if (mCallback != null) {
                mCallback.onFiveItemClicked(getContext(), Double.parseDouble(priceStr));
            }
        }
    };

    /**
     * 创建Fragment
     */
    public static UPMarketUIFiveFragment newInstance(Callback callback) {
        // The callback is held in a field rather than in the fragment arguments.
        UPMarketUIFiveFragment fragment = new UPMarketUIFiveFragment();
        fragment.mCallback = callback;
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_marketui_sdk_five_fragment;
    }

    @Override
    public void initView(View rootView) {
        mTvSize = getResources().getDimensionPixelSize(R.dimen.up_marketui_sdk_five_text_size);
        mTvSmallSize = getResources().getDimensionPixelSize(R.dimen.up_marketui_sdk_five_small_text_size);
        mTenEntrance = rootView.findViewById(R.id.up_marketui_sdk_view_ten);
        mSellContent = rootView.findViewById(R.id.up_marketui_sdk_trade_sell);
        mBuyContent = rootView.findViewById(R.id.up_marketui_sdk_trade_buy);
        mBuySellVolView = rootView.findViewById(R.id.up_marketui_sdk_trade_buy_sell_vol);
        mTenEntrance.setOnClickListener(this);
        initContentView(mSellContent);
        initContentView(mBuyContent);
    }

    @Override
    public void initWithData(View rootView, @NonNull UPMarketData data) {
        setTenEntranceVisibility(data);
        updateView(data);
    }

    /**
     * 设置十档入口的显隐
     */
    private void setTenEntranceVisibility(UPMarketData data) {
        mTenEntranceCategory = data.category;
        // With no callback, or when the callback declines, the entrance is set to GONE so it takes
        // no space.
        boolean canShowTenEntrance = mCallback != null && mCallback.canShowTenEntrance(getContext(), data);
        if (canShowTenEntrance) {
            mTenEntrance.setVisibility(View.VISIBLE);
        } else {
            mTenEntrance.setVisibility(View.GONE);
        }
    }

    /**
     * Both are empty: rows change only when new data is pushed in through setData.
     */
    @Override
    public void startRefreshData() {
    }

    @Override
    public void stopRefreshData() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.up_marketui_sdk_view_ten) {
            if (mCallback != null) {
                mCallback.gotoTenActivePage(getContext());
            }
        }
    }

    @Override
    public void setData(UPMarketData data) {
        // The ten-level entrance is rechecked only when the category differs from the one it was
        // last set for. Before that, the category counts as 0.
        super.setData(data);
        // While not started the data is only stored by the superclass; rows update on the next
        // onCreateView or on the next setData after start.
        if (data != null && mIsStarted) {
            if (data.category != mTenEntranceCategory) {
                setTenEntranceVisibility(data);
            }
            updateView(data);
        }
    }

    /**
     * 更新View
     */
    private void updateView(@NonNull UPMarketData data) {
        // Without extData no row or bar is touched, so the previous values stay on screen.
        if (data.extData == null) {
            return;
        }
        updateContentView(mSellContent, data);
        updateContentView(mBuyContent, data);
        updateBuySellVolView(data);
    }

    /**
     * 更新买卖内容
     *
     * @param parent 买卖布局
     */
    private void updateContentView(ViewGroup parent, @NonNull UPMarketData data) {
        double[] prices;
        long[] volumes;
        if (parent == mSellContent) {
            prices = data.extData.sellOrderPrice;
            volumes = data.extData.sellOrderVol;
        } else {
            prices = data.extData.buyOrderPrice;
            volumes = data.extData.buyOrderVol;
        }
        int len = parent.getChildCount();
        for (int i = 0; i < len; i++) {
            View itemView = parent.getChildAt(i);
            TextView priceText = itemView.findViewById(R.id.up_marketui_sdk_trade_price);
            TextView volText = itemView.findViewById(R.id.up_marketui_sdk_trade_vol);

            int index;
            if (parent == mSellContent) {
                // Sell rows are filled in reverse: with five rows, the first child shows index 4
                // and the last child shows index 0. Buy rows map directly.
                index = len - 1 - i;
            } else {
                index = i;
            }
            // A missing array, an index past its end or a zero price all show "--" in the equal
            // color.
            if (prices != null && index < prices.length && prices[index] != 0) {
                priceText.setText(UPStringUtil.toString(prices[index], data.precise));
                // For setCode 8 or category 13 the price color is judged against ySettlementPrice,
                // otherwise against yClosePrice.
                if (data.setCode == 8 || data.category == 13) {
                    priceText.setTextColor(UPMarketUIStockUtil.getTextColor(getContext(), prices[index], data.ySettlementPrice));
                } else {
                    priceText.setTextColor(UPMarketUIStockUtil.getTextColor(getContext(), prices[index], data.yClosePrice));
                }
            } else {
                priceText.setText("--");
                priceText.setTextColor(UPMarketUIStockUtil.getEqualColor(getContext()));
            }

            if (volumes != null && index < volumes.length && volumes[index] != 0) {
                volText.setText(UPStringUtil.toStringWithUnit(volumes[index]));
            } else {
                volText.setText("--");
            }

            // Text size depends on the combined length of both cells: a 6-character price and a
            // 6-character volume total 12, which is above 11, so both cells use the small size,
            // while "--" plus "--" stays at the normal size.
            int len1 = volText.getText().length() + priceText.getText().length();
            if (len1 >11) {
                volText.setTextSize(TypedValue.COMPLEX_UNIT_PX,mTvSmallSize);
                priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX,mTvSmallSize);
            } else {
                volText.setTextSize(TypedValue.COMPLEX_UNIT_PX,mTvSize);
                priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX,mTvSize);
            }
        }
    }


    /**
     * 更新买卖量比例图
     */
    private void updateBuySellVolView(@NonNull UPMarketData data) {
        long[] buyOrderVol = data.extData.buyOrderVol;
        long[] sellOrderVol = data.extData.sellOrderVol;
        long buyVol = 0;
        // Sums every element of each array, including levels beyond the visible rows; a null array
        // counts as 0.
        if (buyOrderVol != null && buyOrderVol.length > 0) {
            for (long vol : buyOrderVol) {
                buyVol += vol;
            }
        }
        long sellVol = 0;
        if (sellOrderVol != null && sellOrderVol.length > 0) {
            for (long vol : sellOrderVol) {
                sellVol += vol;
            }
        }
        // Equal totals split the bar in half, and both totals zero give a single bar in the equal
        // color.
        mBuySellVolView.setData(buyVol, sellVol);
    }

    /**
     * 回调
     */
    public interface Callback {
        /**
         * 是否显示十档入口
         */
        boolean canShowTenEntrance(Context context, UPMarketData data);

        /**
         * 点击十档入口
         */
        void gotoTenActivePage(Context context);

        /**
         * 五档或十档的ItemView的点击事件
         */
        void onFiveItemClicked(Context context, double price);
    }
}
