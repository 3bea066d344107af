/*
 * Renders a quote header (name, code, current price, change) and a six-cell summary grid for one
 * market data item, plus buttons to add or remove it from the optional list and an optional detail
 * popup. initBaseTitles chooses which six fields the grid shows from setCode and category, writes
 * their labels and stores each field id as the tag of the matching value view. updateBaseValues
 * then reads those tags to fill text and colour, so titles must be initialised before values.
 * mIsLandscape is fixed in onCreate and picks both the layout and whether the optional-list
 * observer is registered.
 */
package com.velrodor.market.stock.fragment;

import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.base2.ui.widget.UPToast;
import com.velrodor.common.util.UPStockUtil;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.R;
import com.velrodor.market.dialog.MarketAddOptionalLoginCheckDialog;
import com.velrodor.market.utils.MarketStockUtil;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.marketui.utils.UPMarketUIStockUtil;
import com.velrodor.sdk.user.UPOptionalCallback;
import com.velrodor.sdk.user.UPOptionalManager;
import com.velrodor.sdk.user.entity.UPOptional;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class MarketStockHandicapFragment extends MarketBaseFragment implements View.OnClickListener, UPOptionalCallback.UPOptionalObserver {
    /**
     * Maps each grid field id to its label string resource; every id used in initBaseTitles has an
     * entry here, so the label lookup there always finds a resource.
     */
    private static final SparseIntArray sTitleMap = new SparseIntArray();

    static {
        sTitleMap.put(R.id.up_market_handicap_open_price, R.string.up_market_handicap_open_price);
        sTitleMap.put(R.id.up_market_handicap_yclose_price, R.string.up_market_handicap_yclose_price);
        sTitleMap.put(R.id.up_market_handicap_ysettlement_price, R.string.up_market_handicap_ysettlement_price);
        sTitleMap.put(R.id.up_market_handicap_high_price, R.string.up_market_handicap_high_price);
        sTitleMap.put(R.id.up_market_handicap_low_price, R.string.up_market_handicap_low_price);
        sTitleMap.put(R.id.up_market_handicap_deal_amount, R.string.up_market_handicap_deal_amount);
        sTitleMap.put(R.id.up_market_handicap_deal_vol, R.string.up_market_handicap_deal_vol);
        sTitleMap.put(R.id.up_market_handicap_deal_vol_shj, R.string.up_market_handicap_deal_vol_shj);
        sTitleMap.put(R.id.up_market_handicap_turnover_rate, R.string.up_market_handicap_turnover_rate);
        sTitleMap.put(R.id.up_market_handicap_rise_count, R.string.up_market_handicap_rise_count);
        sTitleMap.put(R.id.up_market_handicap_equal_count, R.string.up_market_handicap_equal_count);
        sTitleMap.put(R.id.up_market_handicap_fall_count, R.string.up_market_handicap_fall_count);
        sTitleMap.put(R.id.up_market_handicap_buy_price, R.string.up_market_handicap_buy_price);
        sTitleMap.put(R.id.up_market_handicap_sell_price, R.string.up_market_handicap_sell_price);
        sTitleMap.put(R.id.up_market_handicap_buy_1_price, R.string.up_market_handicap_buy_1_price);
        sTitleMap.put(R.id.up_market_handicap_sell_1_price, R.string.up_market_handicap_sell_1_price);
        sTitleMap.put(R.id.up_market_handicap_wei_bi, R.string.up_market_handicap_wei_bi);
        sTitleMap.put(R.id.up_market_handicap_wei_cha, R.string.up_market_handicap_wei_cha);
        sTitleMap.put(R.id.up_market_handicap_swing_ratio, R.string.up_market_handicap_swing_ratio);
    }

    private TextView mNameView;
    private TextView mCodeView;
    private TextView mNowPriceView;
    private TextView mChangeValueView;
    private TextView mChangeRatioView;

    /**
     * The add and remove buttons are treated as present or absent together: only mAddOptionView is
     * null-checked before both are used.
     */
    private View mAddOptionView;
    private View mRemoveOptionView;
    private View mMoreIconView;

    /**
     * Parallel arrays of six cells: index i pairs a title with a value, and their length must
     * equal the length of every showValues array built in initBaseTitles.
     */
    private TextView[] mBaseTitleViews;
    private TextView[] mBaseValueViews;

    /**
     * Set once in onCreate; the same value decides the layout, the observer registration and its
     * removal, and the narrow-landscape trimming in updateBaseValues.
     */
    private boolean mIsLandscape;

    /**
     * Created lazily on the first request to open the popup and reused afterwards;
     * updatePopupValues only forwards data while it is visible.
     */
    private MarketStockHandicapMoreFragment mMoreWindow;

    @Override
    public int getFragmentLayoutId() {
        return mIsLandscape ? R.layout.up_market_stock_handicap_fragment_land : R.layout.up_market_stock_handicap_fragment;
    }

    @Override
    public void initView(View rootView) {
        mNameView = rootView.findViewById(R.id.up_market_stock_name);
        mCodeView = rootView.findViewById(R.id.up_market_stock_code);
        mNowPriceView = rootView.findViewById(R.id.up_market_now_price);
        mChangeValueView = rootView.findViewById(R.id.up_market_change_value);
        mChangeRatioView = rootView.findViewById(R.id.up_market_change_ratio);
        mAddOptionView = rootView.findViewById(R.id.up_market_add_optional);
        mRemoveOptionView = rootView.findViewById(R.id.up_market_remove_optional);
        mMoreIconView = rootView.findViewById(R.id.up_market_show_more);

        // Cell order here matches index order in showValues, so the first id chosen in
        // initBaseTitles lands in title_1 and value_1.
        mBaseTitleViews = new TextView[]{
                (TextView) rootView.findViewById(R.id.up_market_title_1),
                (TextView) rootView.findViewById(R.id.up_market_title_2),
                (TextView) rootView.findViewById(R.id.up_market_title_3),
                (TextView) rootView.findViewById(R.id.up_market_title_4),
                (TextView) rootView.findViewById(R.id.up_market_title_5),
                (TextView) rootView.findViewById(R.id.up_market_title_6)
        };
        mBaseValueViews = new TextView[]{
                (TextView) rootView.findViewById(R.id.up_market_value_1),
                (TextView) rootView.findViewById(R.id.up_market_value_2),
                (TextView) rootView.findViewById(R.id.up_market_value_3),
                (TextView) rootView.findViewById(R.id.up_market_value_4),
                (TextView) rootView.findViewById(R.id.up_market_value_5),
                (TextView) rootView.findViewById(R.id.up_market_value_6)
        };

        // Listeners are attached only when the layout contains the optional buttons; without them
        // the add and remove branches of onClick are never reached.
        if (mAddOptionView != null) {
            mAddOptionView.setOnClickListener(this);
            mRemoveOptionView.setOnClickListener(this);
        }
    }

    /**
     * Titles go first because they set the value-view tags that updateBaseValues unboxes to int; a
     * null tag there would throw when unboxed.
     */
    @Override
    public void initWithData(View rootView, @NonNull UPMarketData data) {
        initBaseTitles(rootView, data);

        updateBaseValues(data);

        updatePopupValues(data);

        setOptionalViewVisibility(data);
    }

    @Override
    public void onClick(View view) {
        // The content area only has this listener while initBaseTitles allowed the "more" popup,
        // so this branch is reached only for categories that permit it.
        if (view.getId() == R.id.up_market_handicap_content) {
            showMoreWindow(mData);
        } else if (view.getId() == R.id.up_market_add_optional) {
            // Result codes are mapped to messages: 0 shows the success toast and also runs the
            // login-check dialog, -1 shows the failure text, -2 the limit text, and any other
            // value falls through to the success message.
            UPOptionalManager.addOptional(getContext(), mData.setCode, mData.code, mData.name, new UPOptionalCallback.UPOptionalOperateCallback() {
                @Override
                public void onOptionalOperated(int result) {
                    int mes = R.string.up_market_optional_add_success;
                    if (result == 0) {
                        MarketAddOptionalLoginCheckDialog.checkAndShow(getContext());
                    } else if (result == -1) {
                        mes = R.string.up_market_optional_add_failed;
                    } else if (result == -2) {
                        mes = R.string.up_market_optional_add_more_than_limit;
                    }
                    UPToast.makeText(getContext(), mes, Toast.LENGTH_SHORT).show();
                }
            });
        } else if (view.getId() == R.id.up_market_remove_optional) {
            // Only -1 counts as failure here; every other result shows the removal success
            // message.
            UPOptionalManager.removeOptional(getContext(), mData.setCode, mData.code, new UPOptionalCallback.UPOptionalOperateCallback() {
                @Override
                public void onOptionalOperated(int result) {
                    int mes = R.string.up_market_optional_remove_success;
                    if (result == -1) {
                        mes = R.string.up_market_optional_remove_failed;
                    }
                    UPToast.makeText(getContext(), mes, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Orientation is read once at creation, so a rotation needs a new fragment for the layout
        // to change; the observer is registered only in portrait.
        mIsLandscape = MarketStockUtil.isLandscape(getContext());
        if (!mIsLandscape) {
            UPOptionalManager.addOptionalObserver(getContext(), this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the condition in onCreate so the observer is removed exactly when it was added.
        if (!mIsLandscape) {
            UPOptionalManager.removeOptionalObserver(getContext(), this);
        }
    }

    /**
     * The changed list itself is ignored; visibility is recomputed by asking the optional manager
     * about the current item.
     */
    @Override
    public void onOptionalDataChange(List<UPOptional> list) {
        if (mData != null) {
            setOptionalViewVisibility(mData);
        }
    }

    /**
     * Does no fetching of its own; values are pushed in through setData.
     */
    @Override
    public void startRefreshData(int refreshType) {

    }

    @Override
    public void setData(UPMarketData data) {
        // Captured before super.setData so it reflects the previous item; 0 when there was none.
        int oldCategory = mData != null ? mData.category : 0;
        super.setData(data);

        // Views are touched only once the fragment is started and the data is non-null.
        if (data == null || !mIsStarted) {
            return;
        }

        // Labels and tags are rebuilt only when the category changes, for example from 5 to 13;
        // with the same category only the values are refreshed.
        if (data.category != oldCategory) {
            initBaseTitles(mRootView, data);
        }
        updateBaseValues(data);

        updatePopupValues(data);
    }

    @Override
    public void stopRefreshData() {

    }

    /**
     * Branches are tested in order and the first match wins, so setCode 8 takes precedence over
     * any category. For example, category 13 gives wei_bi, wei_cha, open, ysettlement, high and
     * low with the popup allowed, while categories 5, 15 and 18 disable it.
     */
    private void initBaseTitles(View rootView, @NonNull UPMarketData data) {
        boolean canShowMore = true;
        int[] showValues = null;
        // For setCode 8 the popup is disabled, and the grid shows settlement and volume fields
        // instead of amount and turnover.
        if (data.setCode == 8) {
            canShowMore = false;
            showValues = new int[]{
                    R.id.up_market_handicap_high_price,
                    R.id.up_market_handicap_low_price,
                    R.id.up_market_handicap_ysettlement_price,
                    R.id.up_market_handicap_yclose_price,
                    R.id.up_market_handicap_open_price,
                    R.id.up_market_handicap_deal_vol_shj
            };
        } else if (data.category == 13) {
            showValues = new int[]{
                    R.id.up_market_handicap_wei_bi,
                    R.id.up_market_handicap_wei_cha,
                    R.id.up_market_handicap_open_price,
                    R.id.up_market_handicap_ysettlement_price,
                    R.id.up_market_handicap_high_price,
                    R.id.up_market_handicap_low_price
            };
        } else if (data.category == 14) {
            showValues = new int[]{
                    R.id.up_market_handicap_wei_bi,
                    R.id.up_market_handicap_wei_cha,
                    R.id.up_market_handicap_open_price,
                    R.id.up_market_handicap_yclose_price,
                    R.id.up_market_handicap_high_price,
                    R.id.up_market_handicap_low_price
            };
        } else if (UPStockUtil.isHSIndexBlock(data.setCode, data.category)) {
            showValues = new int[]{
                    R.id.up_market_handicap_high_price,
                    R.id.up_market_handicap_rise_count,
                    R.id.up_market_handicap_low_price,
                    R.id.up_market_handicap_equal_count,
                    R.id.up_market_handicap_open_price,
                    R.id.up_market_handicap_fall_count
            };
        } else if (data.category == 5) {
            showValues = new int[]{
                    R.id.up_market_handicap_high_price,
                    R.id.up_market_handicap_low_price,
                    R.id.up_market_handicap_open_price,
                    R.id.up_market_handicap_yclose_price,
                    R.id.up_market_handicap_deal_amount,
                    R.id.up_market_handicap_swing_ratio
            };
            canShowMore = false;
        } else if (data.category == 15) {
            showValues = new int[]{
                    R.id.up_market_handicap_high_price,
                    R.id.up_market_handicap_low_price,
                    R.id.up_market_handicap_open_price,
                    R.id.up_market_handicap_yclose_price,
                    R.id.up_market_handicap_buy_price,
                    R.id.up_market_handicap_sell_price
            };
            canShowMore = false;
        } else if (data.category == 18) {
            showValues = new int[]{
                    R.id.up_market_handicap_buy_1_price,
                    R.id.up_market_handicap_sell_1_price,
                    R.id.up_market_handicap_high_price,
                    R.id.up_market_handicap_low_price,
                    R.id.up_market_handicap_deal_vol,
                    R.id.up_market_handicap_deal_amount
            };
            canShowMore = false;
        } else {
            // Default grid; the popup is offered unless the category is 0.
            canShowMore = data.category != 0;
            showValues = new int[]{
                    R.id.up_market_handicap_high_price,
                    R.id.up_market_handicap_low_price,
                    R.id.up_market_handicap_open_price,
                    R.id.up_market_handicap_yclose_price,
                    R.id.up_market_handicap_deal_amount,
                    R.id.up_market_handicap_turnover_rate
            };
        }

        // When the layout has no "more" icon, the content area's click listener is left unchanged.
        if (mMoreIconView != null) {
            if (canShowMore) {
                mMoreIconView.setVisibility(View.VISIBLE);
                // Registering or clearing the listener together with the icon keeps the tap target
                // in step with what the user sees.
                rootView.findViewById(R.id.up_market_handicap_content).setOnClickListener(this);
            } else {
                mMoreIconView.setVisibility(View.GONE);
                rootView.findViewById(R.id.up_market_handicap_content).setOnClickListener(null);
            }
        }

        // Each title gets its label through sTitleMap, and the field id is stored as an Integer
        // tag that updateBaseValues uses to decide what to render in that cell.
        for (int i = 0; i < mBaseTitleViews.length; i++) {
            mBaseTitleViews[i].setText(getString(sTitleMap.get(showValues[i])));
            mBaseValueViews[i].setTag(showValues[i]);
        }
    }

    /**
     * Ignores null data. The popup is reused and receives the latest data each time, but it is
     * shown only when it is not already showing, so repeated taps do not stack dialogs.
     */
    private void showMoreWindow(UPMarketData data) {
        if (data == null) {
            return;
        }

        if (mMoreWindow == null) {
            mMoreWindow = new MarketStockHandicapMoreFragment();
        }
        mMoreWindow.setData(data);
        if (!mMoreWindow.isShowing()) {
            mMoreWindow.show(getChildFragmentManager(), "");
        }
    }

    /**
     * One colour derived from changeValue is shared by the current price, change value and change
     * ratio, so all three always agree.
     */
    private void updateBaseValues(@NonNull UPMarketData data) {
        boolean isStop = MarketStockUtil.isStopStatus(data.tradeStatus);
        int color = UPMarketUIStockUtil.getTextColor(getContext(), data.changeValue);

        // The name and code views are null-checked together, so a layout without the name view is
        // assumed to lack the code view too.
        if (mNameView != null) {
            mNameView.setText(data.name);
            mCodeView.setText(data.code);
        }

        mNowPriceView.setText(UPMarketUIStockUtil.getValidText(data.nowPrice, data.precise));
        mNowPriceView.setTextColor(color);

        // For a suspended status the change value cell shows the trade-status text in the neutral
        // colour and the ratio is hidden; otherwise the ratio is made visible again, undoing an
        // earlier suspended update.
        if (isStop) {
            mChangeValueView.setText(MarketStockUtil.getTradeStatusStr(getContext(), data.tradeStatus));
            mChangeValueView.setTextColor(UPMarketUIStockUtil.getEqualColor(getContext()));
            mChangeRatioView.setVisibility(View.GONE);
        } else {
            mChangeValueView.setText(MarketStockUtil.getValidChangeValue(data.changeValue, data.precise, data.nowPrice));
            mChangeValueView.setTextColor(color);
            mChangeRatioView.setText(MarketStockUtil.getValidChangeRatio(data.changeRatio, data.changeValue, data.nowPrice));
            mChangeRatioView.setTextColor(color);
            mChangeRatioView.setVisibility(View.VISIBLE);
        }

        // Reference price for colouring open, high and low: the previous settlement for setCode 8
        // or category 13, otherwise the previous close. For example, with yClosePrice 10.0,
        // ySettlementPrice 10.5 and highPrice 10.2, a category 13 item compares 10.2 with 10.5,
        // not with 10.0.
        double yClosePrice = data.yClosePrice;
        if (data.setCode == 8 || data.category == 13) {
            yClosePrice = data.ySettlementPrice;
        }

        // Relies on initBaseTitles having tagged every value view; each cell renders only the
        // field named by its tag and keeps its previous colour when the branch sets none.
        for (TextView view : mBaseValueViews) {
            int key = (int) view.getTag();
            if (key == R.id.up_market_handicap_open_price) {
                view.setText(UPMarketUIStockUtil.getValidText(data.openPrice, data.precise));
                view.setTextColor(UPMarketUIStockUtil.getValidTextColor(getContext(), data.openPrice, yClosePrice));
            } else if (key == R.id.up_market_handicap_yclose_price) {
                view.setText(UPMarketUIStockUtil.getValidText(data.yClosePrice, data.precise));
            } else if (key == R.id.up_market_handicap_ysettlement_price) {
                view.setText(UPMarketUIStockUtil.getValidText(data.ySettlementPrice, data.precise));
            } else if (key == R.id.up_market_handicap_high_price) {
                view.setText(UPMarketUIStockUtil.getValidText(data.highPrice, data.precise));
                view.setTextColor(UPMarketUIStockUtil.getValidTextColor(getContext(), data.highPrice, yClosePrice));
            } else if (key == R.id.up_market_handicap_low_price) {
                view.setText(UPMarketUIStockUtil.getValidText(data.lowPrice, data.precise));
                view.setTextColor(UPMarketUIStockUtil.getValidTextColor(getContext(), data.lowPrice, yClosePrice));
            } else if (key == R.id.up_market_handicap_deal_amount) {
                // Amount and turnover show "--" while suspended; volume is still shown.
                view.setText(isStop ? "--" : UPStringUtil.toStringWithUnit(data.dealAmount));
            } else if (key == R.id.up_market_handicap_deal_vol || key == R.id.up_market_handicap_deal_vol_shj) {
                view.setText(UPStringUtil.toStringWithUnit(data.dealVol));
            } else if (key == R.id.up_market_handicap_turnover_rate) {
                view.setText(isStop ? "--" : UPStringUtil.toStringWithPercent(data.turnoverRate));
            } else if (key == R.id.up_market_handicap_rise_count) {
                view.setText(String.valueOf(data.riseCount));
                view.setTextColor(UPMarketUIStockUtil.getRiseColor(getContext()));
            } else if (key == R.id.up_market_handicap_equal_count) {
                view.setText(String.valueOf(data.equalCount));
                view.setTextColor(UPMarketUIStockUtil.getEqualColor(getContext()));
            } else if (key == R.id.up_market_handicap_fall_count) {
                view.setText(String.valueOf(data.fallCount));
                view.setTextColor(UPMarketUIStockUtil.getFallColor(getContext()));
            } else if (key == R.id.up_market_handicap_buy_price || key == R.id.up_market_handicap_buy_1_price) {
                // Takes the first buy level, or 0 when extData, the price array or its first entry
                // is missing; its colour is always compared with yClosePrice, not the
                // settlement-based reference above.
                double buyPrice = data.extData != null && data.extData.buyOrderPrice != null && data.extData.buyOrderPrice.length > 0 ? data.extData.buyOrderPrice[0] : 0;
                view.setText(UPStringUtil.toString(buyPrice, data.precise));
                view.setTextColor(UPMarketUIStockUtil.getTextColor(getContext(), buyPrice, data.yClosePrice));
            } else if (key == R.id.up_market_handicap_sell_price || key == R.id.up_market_handicap_sell_1_price) {
                // Same fallback as the buy side, applied to the first sell level.
                double sellPrice = data.extData != null && data.extData.sellOrderPrice != null && data.extData.sellOrderPrice.length > 0 ? data.extData.sellOrderPrice[0] : 0;
                view.setText(UPStringUtil.toString(sellPrice, data.precise));
                view.setTextColor(UPMarketUIStockUtil.getTextColor(getContext(), sellPrice, data.yClosePrice));
            } else if (key == R.id.up_market_handicap_wei_bi) {
                // Shows "--" when extData is null or commitSum is 0; the colour follows committee,
                // using 0.0 when extData is null.
                view.setText(data.extData == null || data.extData.commitSum == 0 ? "--" : UPStringUtil.toStringWithPercent(data.extData.committee));
                view.setTextColor(UPMarketUIStockUtil.getTextColor(getContext(), data.extData == null ? 0.0d : data.extData.committee));
            } else if (key == R.id.up_market_handicap_wei_cha) {
                // The cell value is commitSum × committee; for example, commitSum 20000 and
                // committee 0.25 give 5000, formatted with a unit.
                view.setText(data.extData == null || data.extData.commitSum == 0 ? "--" : UPStringUtil.toStringWithUnit(data.extData.commitSum * data.extData.committee));
                view.setTextColor(UPMarketUIStockUtil.getTextColor(getContext(), data.extData == null ? 0.0d : data.extData.committee));
            } else if (key == R.id.up_market_handicap_swing_ratio) {
                view.setText(UPStringUtil.toStringWithPercent(data.swingRatio));
            }
        }

        // In landscape, a category 18 grid hides cells 4 and 5 (volume and amount) when the buy-1
        // or high cell text is longer than 8 characters, for example "12345.678" with 9. The else
        // branch restores them, so they come back once the text is shorter or the category
        // changes.
        if (mIsLandscape && data.category == 18 && (mBaseValueViews[0].getText().length() > 8 || mBaseValueViews[2].getText().length() > 8)) {
            mBaseTitleViews[4].setVisibility(View.GONE);
            mBaseTitleViews[5].setVisibility(View.GONE);
            mBaseValueViews[4].setVisibility(View.GONE);
            mBaseValueViews[5].setVisibility(View.GONE);
        } else {
            mBaseTitleViews[4].setVisibility(View.VISIBLE);
            mBaseTitleViews[5].setVisibility(View.VISIBLE);
            mBaseValueViews[4].setVisibility(View.VISIBLE);
            mBaseValueViews[5].setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only a popup that is currently visible receives new data, so a dismissed popup keeps its
     * last values until it is opened again.
     */
    private void updatePopupValues(UPMarketData data) {
        if (mMoreWindow != null && mMoreWindow.isVisible()) {
            mMoreWindow.setData(data);
        }
    }

    /**
     * The add and remove buttons are mutually exclusive, chosen by whether setCode and code are
     * already in the optional list.
     */
    private void setOptionalViewVisibility(@NonNull UPMarketData data) {
        if (mAddOptionView != null) {
            boolean isOptional = UPOptionalManager.isInOptional(getContext(), data.setCode, data.code);
            mAddOptionView.setVisibility(isOptional ? View.GONE : View.VISIBLE);
            mRemoveOptionView.setVisibility(isOptional ? View.VISIBLE : View.GONE);
        }
    }
}
