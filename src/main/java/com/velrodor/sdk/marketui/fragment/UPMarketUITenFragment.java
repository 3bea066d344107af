/*
 * Shows a ten-level order book with summary totals and average prices, one row per sell and buy
 * level, and a bar comparing summed buy and sell volume. initView inflates one row for each entry
 * of the sell and buy title arrays, then posts a one-off scroll that runs once the ScrollView has
 * been measured. Market data arrives through initWithData and setData, and both go through
 * updateView to refill every row. startRefreshData and stopRefreshData do nothing, so this
 * fragment never polls for data. A click on the thousand-level entry hands the current data to the
 * Callback given to newInstance.
 */
package com.velrodor.sdk.marketui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.marketui.R;
import com.velrodor.sdk.marketui.UPMarketUIBuySellVolView;
import com.velrodor.sdk.marketui.utils.UPMarketUIStockUtil;

/**
 * 十档盘口界面
 */
@SuppressLint("ClickableViewAccessibility")
public class UPMarketUITenFragment extends UPMarketUIBaseFragment implements View.OnClickListener {

    /**
     * Summary views that updateView fills from the extended order data; all of them are assigned
     * in initView.
     */
    private TextView mBuyNum;
    private TextView mSellNum;
    private TextView mBuyPrice;
    private TextView mSellPrice;
    private TextView mBuyVol;
    private TextView mSellVol;
    private UPMarketUIBuySellVolView mBuySellVolView;
    /**
     * Row containers; initContentView and updateContentView compare a container against
     * mSellContent to tell the sell side from the buy side.
     */
    private LinearLayout mSellContent;
    private LinearLayout mBuyContent;

    /**
     * Pixel sizes read in initView; updateContentView switches a row to the small size when its
     * combined text gets long.
     */
    private int mTvSize;
    private int mTvSmallSize;

    /**
     * Set only through newInstance and may be null, which onClick checks for.
     */
    private Callback mCallback;

    /**
     * Adds one inflated row per title to the container, so the row count equals the title array
     * length. It uses the sell titles for mSellContent and the buy titles for any other container.
     * initView calls it once per container; a second call would append another full set of rows.
     */
    private void initContentView(ViewGroup container) {
        String[] titles = container == mSellContent ? getResources().getStringArray(R.array.up_marketui_sdk_ten_sell_titles) : getResources().getStringArray(R.array.up_marketui_sdk_ten_buy_titles);

        int size = titles.length;
        for (int i = 0; i < size; i++) {
            String title = titles[i];
            // attachToRoot is false, so the row takes the container's layout params but is only
            // added by the explicit addView below.
            View childView = LayoutInflater.from(getContext()).inflate(R.layout.up_marketui_sdk_ten_item, container, false);
            TextView tvTitle = childView.findViewById(R.id.up_marketui_sdk_trade_title);
            tvTitle.setText(title);
            container.addView(childView);
        }
    }

    public static UPMarketUITenFragment newInstance(Callback callback) {
        UPMarketUITenFragment ff = new UPMarketUITenFragment();
        ff.mCallback = callback;
        return ff;
    }

    /**
     * Sums every level of buy and sell order volume, and a null or empty array counts as 0.
     * Example: buy levels 100, 200 and 300 give 600.
     */
    private void updateBuySellVolView(@NonNull UPMarketData data) {
        long[] allBuyVol = data.extData.buyOrderVol;
        long[] allSellVol = data.extData.sellOrderVol;

        long buyVol = 0;
        long sellVol = 0;

        if (allBuyVol != null && allBuyVol.length > 0) {
            for (long l : allBuyVol) {
                buyVol += l;
            }
        }

        if (allSellVol != null && allSellVol.length > 0) {
            int numSize = allSellVol.length;
            for (int a = 0; a < numSize; a++) {
                sellVol += allSellVol[a];
            }
        }

        mBuySellVolView.setData(buyVol, sellVol);
    }

    /**
     * Fills the price and volume of each row from that side's arrays. Sell rows are read in
     * reverse, so with 10 rows the first row shows index 9 and the last row shows index 0; buy
     * rows map directly. A missing array, an index past the array end or a zero value each show
     * "--".
     */
    private void updateContentView(ViewGroup container, @NonNull UPMarketData data) {
        double[] allPrice;
        long[] allVol;
        if (container == mSellContent) {
            allPrice = data.extData.sellOrderPrice;
            allVol = data.extData.sellOrderVol;
        } else {
            allPrice = data.extData.buyOrderPrice;
            allVol = data.extData.buyOrderVol;
        }

        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = container.getChildAt(i);
            TextView tvPrice = childView.findViewById(R.id.up_marketui_sdk_trade_price);
            TextView tvVol = childView.findViewById(R.id.up_marketui_sdk_trade_vol);

            int index;
            if (container == mSellContent) {
                index = childCount - 1 - i;
            } else {
                index = i;
            }
            // The price colour comes from comparing the price with the previous close;
            // placeholders use the neutral colour.
            if (allPrice != null && index < allPrice.length && allPrice[index] != 0.0) {
                tvPrice.setText(UPStringUtil.toString(allPrice[index], data.precise));
                tvPrice.setTextColor(UPMarketUIStockUtil.getTextColor(getContext(), allPrice[index], data.yClosePrice));
            } else {
                tvPrice.setText("--");
                tvPrice.setTextColor(UPMarketUIStockUtil.getEqualColor(getContext()));
            }

            if (allVol != null && index < allVol.length && allVol[index] != 0) {
                tvVol.setText(UPStringUtil.toStringWithUnit(allVol[index]));
            } else {
                tvVol.setText("--");
            }

            // Shrinks both texts when together they exceed 11 characters. A 7-character price plus
            // a 5-character volume (12) uses mTvSmallSize, while 6 plus 5 (11) keeps mTvSize. Both
            // branches set the size because the same rows are rewritten on every update.
            if (tvVol.getText().length() + tvPrice.getText().length() > 11) {
                tvVol.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTvSmallSize);
                tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTvSmallSize);
            } else {
                tvVol.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTvSize);
                tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTvSize);
            }
        }
    }

    /**
     * Returns early when extData is null, which leaves the previous values on screen.
     */
    private void updateView(@NonNull UPMarketData data) {
        if (data.extData == null) {
            return;
        }

        mBuyNum.setText(UPStringUtil.toStringWithUnit(data.extData.buyPriceNum));
        mSellNum.setText(UPStringUtil.toStringWithUnit(data.extData.sellPriceNum));
        // Average prices go through getValidText and getValidTextColor rather than the plain
        // formatter used for the rows.
        mBuyPrice.setText(UPMarketUIStockUtil.getValidText(data.extData.buyAvgPrice, data.precise));
        mSellPrice.setText(UPMarketUIStockUtil.getValidText(data.extData.sellAvgPrice, data.precise));
        mBuyVol.setText(UPStringUtil.toStringWithUnit(data.extData.buyTotalVol));
        mSellVol.setText(UPStringUtil.toStringWithUnit(data.extData.sellTotalVol));

        mBuyPrice.setTextColor(UPMarketUIStockUtil.getValidTextColor(getContext(), data.extData.buyAvgPrice, data.yClosePrice));
        mSellPrice.setTextColor(UPMarketUIStockUtil.getValidTextColor(getContext(), data.extData.sellAvgPrice, data.yClosePrice));

        updateContentView(mSellContent, data);
        updateContentView(mBuyContent, data);

        updateBuySellVolView(data);
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_marketui_sdk_ten_fragment;
    }

    @Override
    public void initView(View v) {

        mTvSize = getResources().getDimensionPixelSize(R.dimen.up_marketui_sdk_five_text_size);
        mTvSmallSize = getResources().getDimensionPixelSize(R.dimen.up_marketui_sdk_five_small_text_size);

        mBuyNum = v.findViewById(R.id.up_marketui_sdk_buy_num);
        mSellNum = v.findViewById(R.id.up_marketui_sdk_sell_num);
        mBuyPrice = v.findViewById(R.id.up_marketui_sdk_buy_price);
        mSellPrice = v.findViewById(R.id.up_marketui_sdk_sell_price);
        mBuyVol = v.findViewById(R.id.up_marketui_sdk_buy_vol);
        mSellVol = v.findViewById(R.id.up_marketui_sdk_sell_vol);

        mSellContent = v.findViewById(R.id.up_marketui_sdk_trade_sell);
        mBuyContent = v.findViewById(R.id.up_marketui_sdk_trade_buy);

        mBuySellVolView = v.findViewById(R.id.up_marketui_sdk_trade_buy_sell_vol);

        v.findViewById(R.id.up_marketui_sdk_view_thousand).setOnClickListener(this);

        initContentView(mSellContent);
        initContentView(mBuyContent);

        ScrollView scrollView = v.findViewById(R.id.up_marketui_sdk_scroll_view);
        View scrollContent = v.findViewById(R.id.up_marketui_sdk_scroll_content);
        // Posted so that the ScrollView and its content report real heights. itemCount is how many
        // rows fit in the ScrollView next to the volume bar, and the view then scrolls to the
        // content bottom minus the view height, minus a further (10 - itemCount/2) rows. Example:
        // height 600, bar 40 and row 40 give itemCount 14, so scrollY = bottom - 600 - 120.
        v.post(new Runnable() {
            @Override
            public void run() {
                // Skips the scroll if the fragment has lost its context before the post runs,
                // since getResources needs one.
                if (getContext() != null) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mBuySellVolView.getLayoutParams();
                    int volViewHeight = layoutParams == null ? 0 : layoutParams.topMargin + layoutParams.bottomMargin + layoutParams.height;
                    int itemHeight = getResources().getDimensionPixelSize(R.dimen.up_marketui_sdk_ten_item_height);
                    float itemCount = (float) (scrollView.getHeight() - volViewHeight) / itemHeight;
                    int maxCount = 10;
                    int scrollY = scrollContent.getBottom() - scrollView.getHeight() - (int) ((maxCount - itemCount / 2f) * itemHeight);
                    scrollView.scrollTo(0, scrollY);
                }
            }
        });
        // On touch down, asks the parent not to intercept, so the parent cannot take over this
        // ScrollView's drag. Returning false leaves the event to the ScrollView.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
    }

    @Override
    public void initWithData(View v, @NonNull UPMarketData data) {
        // Only setCode 0 reveals the thousand-level entry and its divider; other values keep the
        // visibility the layout gives them.
        if (data.setCode == 0) {
            v.findViewById(R.id.up_marketui_sdk_view_thousand).setVisibility(View.VISIBLE);
            v.findViewById(R.id.up_marketui_sdk_view_thousand_divider).setVisibility(View.VISIBLE);
        }
        updateView(data);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.up_marketui_sdk_view_thousand) {
            if (mCallback != null) {
                mCallback.gotoThousandActivity(getContext(), mData);
            }
        }
    }

    /**
     * Views are updated only once the root view exists; before that, only super.setData runs.
     */
    @Override
    public void setData(UPMarketData data) {
        super.setData(data);
        if ((data != null) && (mRootView != null)) {
            updateView(data);
        }
    }

    /**
     * Empty: this fragment makes no data requests and relies on setData instead.
     */
    @Override
    public void startRefreshData() {

    }

    @Override
    public void stopRefreshData() {

    }

    public interface Callback {
        /**
         * 进入千档盘口
         */
        void gotoThousandActivity(Context context, UPMarketData data);
    }
}
