/*
 * Shows a stock's extra quote fields in a popup dialog, with an optional second tab that lists the
 * stock's region, industry and theme blocks. setData passes the stock's UPMarketData to both child
 * pages. onCreateView reads that data to pick a layout, so setData has to be called before show.
 * When mData is null or its category fails isHSA, the dialog holds only the quote page; otherwise
 * a ViewPager hosts the quote page and the block page under tabs. The quote page builds a
 * two-column grid of title and value cells from a list of view IDs picked by market type, then
 * fills the values by matching each cell's tag. The block page asks the data center once for the
 * stock's blocks, then subscribes to their quotes and binds each change ratio into a fixed set of
 * row holders.
 */
package com.velrodor.market.stock.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.base2.ui.widget.UPTabLayout;
import com.velrodor.common.dataCenter.UPDataCenterCallback;
import com.velrodor.common.dataCenter.UPDataCenterManager;
import com.velrodor.common.dataCenter.UPDataCenterResponse;
import com.velrodor.common.dataCenter.entity.UPSubjectBlockInfo;
import com.velrodor.common.dataCenter.entity.UPSubjectInfo;
import com.velrodor.common.dataCenter.entity.UPSubjectStockInfo;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.common.util.UPStockUtil;
import com.velrodor.common.widget.UPCommonPagerAdapter;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.R;
import com.velrodor.market.utils.MarketStockUtil;
import com.velrodor.sdk.market.UPMarketCallback;
import com.velrodor.sdk.market.UPMarketCategoryUtil;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.UPMarketParam;
import com.velrodor.sdk.market.UPMarketResponse;
import com.velrodor.sdk.marketui.utils.UPMarketUIStockUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 股票详情页，五档盘口更多弹窗
 *
 */
public class MarketStockHandicapMoreFragment extends DialogFragment {
    private static final double XSB_NON_UP_PRICE = 99999.99;

    /**
     * Maps each value-cell view ID to its title string resource; initView reads titles from here.
     * Any ID added to a values list in initWithData must also be put here, because
     * SparseIntArray.get returns 0 for a missing key and getString(0) throws
     * Resources.NotFoundException.
     */
    private static final SparseIntArray sTitleMap = new SparseIntArray();
    static {
        sTitleMap.put(R.id.up_market_handicap_open_price, R.string.up_market_handicap_open_price);
        sTitleMap.put(R.id.up_market_handicap_yclose_price, R.string.up_market_handicap_yclose_price);
        sTitleMap.put(R.id.up_market_handicap_ysettlement_price, R.string.up_market_handicap_ysettlement_price);
        sTitleMap.put(R.id.up_market_handicap_high_price, R.string.up_market_handicap_high_price);
        sTitleMap.put(R.id.up_market_handicap_low_price, R.string.up_market_handicap_low_price);
        sTitleMap.put(R.id.up_market_handicap_avg_price, R.string.up_market_handicap_avg_price);
        sTitleMap.put(R.id.up_market_handicap_limit_up_price, R.string.up_market_handicap_limit_up_price);
        sTitleMap.put(R.id.up_market_handicap_limit_down_price, R.string.up_market_handicap_limit_down_price);
        sTitleMap.put(R.id.up_market_handicap_deal_amount, R.string.up_market_handicap_deal_amount);
        sTitleMap.put(R.id.up_market_handicap_deal_vol, R.string.up_market_handicap_deal_vol);
        sTitleMap.put(R.id.up_market_handicap_deal_vol_future, R.string.up_market_handicap_deal_vol_future);
        sTitleMap.put(R.id.up_market_handicap_after_deal_amount, R.string.up_market_handicap_after_deal_amount);
        sTitleMap.put(R.id.up_market_handicap_after_deal_vol, R.string.up_market_handicap_after_deal_vol);
        sTitleMap.put(R.id.up_market_handicap_turnover_rate, R.string.up_market_handicap_turnover_rate);
        sTitleMap.put(R.id.up_market_handicap_rise_count, R.string.up_market_handicap_rise_count);
        sTitleMap.put(R.id.up_market_handicap_equal_count, R.string.up_market_handicap_equal_count);
        sTitleMap.put(R.id.up_market_handicap_fall_count, R.string.up_market_handicap_fall_count);
        sTitleMap.put(R.id.up_market_handicap_wei_bi, R.string.up_market_handicap_wei_bi);
        sTitleMap.put(R.id.up_market_handicap_wei_cha, R.string.up_market_handicap_wei_cha);
        sTitleMap.put(R.id.up_market_handicap_inside_vol, R.string.up_market_handicap_inside_vol);
        sTitleMap.put(R.id.up_market_handicap_outside_vol, R.string.up_market_handicap_outside_vol);
        sTitleMap.put(R.id.up_market_handicap_swing_ratio, R.string.up_market_handicap_swing_ratio);
        sTitleMap.put(R.id.up_market_handicap_vol_ratio, R.string.up_market_handicap_vol_ratio);
        sTitleMap.put(R.id.up_market_handicap_total_stocks, R.string.up_market_handicap_total_stocks);
        sTitleMap.put(R.id.up_market_handicap_total_stocks_hk, R.string.up_market_handicap_total_stocks_hk);
        sTitleMap.put(R.id.up_market_handicap_circulation_stocks, R.string.up_market_handicap_circulation_stocks);
        sTitleMap.put(R.id.up_market_handicap_total_value, R.string.up_market_handicap_total_value);
        sTitleMap.put(R.id.up_market_handicap_circulation_value, R.string.up_market_handicap_circulation_value);
        sTitleMap.put(R.id.up_market_handicap_coin_type, R.string.up_market_handicap_coin_type);
        sTitleMap.put(R.id.up_market_handicap_net_value, R.string.up_market_handicap_net_value);
        sTitleMap.put(R.id.up_market_handicap_pe_ratio, R.string.up_market_handicap_pe_ratio);
        sTitleMap.put(R.id.up_market_handicap_pb_ratio, R.string.up_market_handicap_pb_ratio);
        sTitleMap.put(R.id.up_market_handicap_now_vol, R.string.up_market_handicap_now_vol);
        sTitleMap.put(R.id.up_market_handicap_hold_vol, R.string.up_market_handicap_hold_vol);
        sTitleMap.put(R.id.up_market_handicap_diff_right, R.string.up_market_handicap_diff_right);
        sTitleMap.put(R.id.up_market_handicap_net_value_xsb, R.string.up_market_handicap_net_value_xsb);
        sTitleMap.put(R.id.up_market_handicap_now_price, R.string.up_market_handicap_now_price);
        sTitleMap.put(R.id.up_market_handicap_ref_price, R.string.up_market_handicap_ref_price);
        sTitleMap.put(R.id.up_market_handicap_match_vol, R.string.up_market_handicap_match_vol);
        sTitleMap.put(R.id.up_market_handicap_unmatch_vol, R.string.up_market_handicap_unmatch_vol);
    }

    /**
     * Both pages are created with the dialog and reused. Index 0 (quote) appears in both layouts;
     * index 1 (block) is added only in the tabbed layout. setData forwards every update to both
     * pages.
     */
    private MarketBaseFragment[] mFragments = {new HandicapHqFragment(), new HandicapBlockFragment()};
    /**
     * Holds the last value given to setData; only onCreateView reads it, to choose a layout, and a
     * null value takes the single-page path.
     */
    private UPMarketData mData;

    /**
     * Set to true only when show actually runs super.show, and set back to false in onDestroy.
     */
    private boolean mShowing;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, which is why it is called in onCreate
        // and not in onCreateView.
        setStyle(STYLE_NORMAL, R.style.UPCommonDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A null mData also takes this branch, so a dialog shown before setData gets only the
        // quote page.
        if (mData == null || !UPMarketCategoryUtil.isHSA(mData.category)) {
            View view = inflater.inflate(R.layout.up_market_stock_handicap_more_hq_fragment, container, false);
            FragmentManager manager = getChildFragmentManager();
            FragmentTransaction ft = manager.beginTransaction();
            // The quote page goes straight into the content container through the child manager;
            // commitAllowingStateLoss lets the transaction go ahead even if state has already been
            // saved.
            ft.replace(R.id.up_market_stock_handicap_content, mFragments[0]).commitAllowingStateLoss();
            // Marks the only page active right after it is added; the tabbed path below makes no
            // such call.
            mFragments[0].setActiveState(true);
            // Returning here leaves the window size and background unchanged, so this layout keeps
            // the dialog style's defaults.
            return view;
        }
        View view = inflater.inflate(R.layout.up_market_stock_handicap_more_fragment, container, false);
        ViewPager viewPager = view.findViewById(R.id.up_market_view_pager);
        UPTabLayout tabLayout = view.findViewById(R.id.up_market_tab_layout);
        // The child fragment manager makes the pages children of this dialog, which is what lets
        // the block page reach the dialog through getParentFragment. Tabs follow array order:
        // quote first, then block.
        UPCommonPagerAdapter adapter = new UPCommonPagerAdapter(getChildFragmentManager());
        for (MarketBaseFragment fragment : mFragments) {
            adapter.addFragment(fragment.getFragmentTitle(getContext()), fragment);
        }
        viewPager.setAdapter(adapter);
        // With two pages and a limit of 1, the page that is not selected is kept alive rather than
        // destroyed.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setCurrentItem(0);
        tabLayout.setupWithViewPager(viewPager);
        // Both the window drawable and the decor view are made transparent, so only the inflated
        // layout's own background is visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        // 弹窗的宽度为设备宽度*屏占比
        attributes.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.9);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Nothing is applied until the changed attributes are written back to the window here.
        getDialog().getWindow().setAttributes(attributes);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the flag so isShowing reports false once the dialog fragment is destroyed.
        mShowing = false;
    }

    /**
     * 获取当前Fragment是否显示中
     *
     * @return true，显示中；false，未显示
     */
    public boolean isShowing() {
        // Reflects only the show and onDestroy calls in this class, not whether the window is on
        // screen at this moment.
        return mShowing;
    }

    /**
     * 设置股票数据
     *
     * @param data 股票数据
     */
    public void setData(UPMarketData data) {
        // Stored so onCreateView can choose a layout from the category, then pushed to both pages
        // whether or not they are visible. Each page decides for itself whether to redraw.
        mData = data;
        for (MarketBaseFragment fragment : mFragments) {
            fragment.setData(data);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Once the manager has saved its state, a commit would throw IllegalStateException, so the
        // call is skipped entirely. mShowing stays false in that case, which lets the caller see
        // that nothing was shown.
        if (!manager.isStateSaved()) {
            super.show(manager, tag);
            mShowing = true;
        }
    }

    /**
     * Holds one block row: a name and a signed change ratio. The object bound to the row is kept
     * as the row view's tag so the click listener can tell which stock to open.
     */
    public static class BlockItemViewHolder {
        public View itemView;
        public TextView nameView;
        public TextView ratioView;

        public BlockItemViewHolder(View itemView, View.OnClickListener listener) {
            this.itemView = itemView;
            // All rows registered in HandicapBlockFragment share that fragment as their click
            // listener.
            this.itemView.setOnClickListener(listener);
            this.nameView = itemView.findViewById(R.id.up_market_stock_handicap_name);
            this.ratioView = itemView.findViewById(R.id.up_market_stock_handicap_change_ratio);
        }

        /**
         * Used for the region and industry rows. A NaN changeRatio shows "--" in the equal color;
         * otherwise the ratio is shown as a signed percent, coloured by changeValue.
         */
        public void bindView(Context context, UPSubjectStockInfo stockInfo) {
            // The tag is replaced on every bind, so a click always reads the object from the most
            // recent bind.
            this.itemView.setTag(stockInfo);
            this.nameView.setText(UPMarketUIStockUtil.getValidText(stockInfo.name));
            boolean ratioValid = !Double.isNaN(stockInfo.changeRatio);
            this.ratioView.setText(ratioValid ? UPStringUtil.toStringWithPercent(stockInfo.changeRatio, true) : "--");
            this.ratioView.setTextColor(ratioValid ? UPMarketUIStockUtil.getTextColor(context, stockInfo.changeValue) : UPMarketUIStockUtil.getEqualColor(context));
        }

        /**
         * The same binding for theme rows. A separate overload exists because UPSubjectInfo and
         * UPSubjectStockInfo are separate types, and onClick later tells them apart by the tag's
         * runtime type.
         */
        public void bindView(Context context, UPSubjectInfo stockInfo) {
            this.itemView.setTag(stockInfo);
            this.nameView.setText(UPMarketUIStockUtil.getValidText(stockInfo.name));
            boolean ratioValid = !Double.isNaN(stockInfo.changeRatio);
            this.ratioView.setText(ratioValid ? UPStringUtil.toStringWithPercent(stockInfo.changeRatio, true) : "--");
            this.ratioView.setTextColor(ratioValid ? UPMarketUIStockUtil.getTextColor(context, stockInfo.changeValue) : UPMarketUIStockUtil.getEqualColor(context));
        }
    }

    /**
     * 五档盘口更多弹窗，行情信息
     *
     */
    public static class HandicapHqFragment extends MarketBaseFragment {
        /**
         * 更多弹窗，动态文本视图
         */
        private TextView[] mPopupValueTitles;
        /**
         * Parallel arrays in which index i pairs a title cell with its value cell, and each value
         * view carries its view ID as a tag. They stay null until initWithData builds them, and
         * that null check is also what stops the grid being built twice.
         */
        private TextView[] mPopupValueViews;

        /**
         * 初始化动态项显示框，在这框中布局同显示行情项对应的动态显示项
         *
         * @param popupContent 动态项显示框
         * @param values       动态项ID数组
         */
        private void initView(LinearLayout popupContent, int[] values, int popupPadding, int popupTextPadding) {
            // Both arrays are sized to the ID list, so updatePopupValues visits exactly the cells
            // that were built.
            mPopupValueTitles = new TextView[values.length];
            mPopupValueViews = new TextView[values.length];
            LinearLayout linearLayout = null;
            // Each cell's width is half of a fixed dimension resource, not half of the container's
            // measured width.
            int fragmentWidth = getResources().getDimensionPixelSize(R.dimen.up_market_stock_handicap_popup_width);
            for (int i = 0; i < values.length; i++) {
                // Each even index starts a new horizontal row, so cells are placed two per row.
                // Example: 14 IDs make 7 full rows, while 11 IDs make 6 rows and the last row
                // holds one cell. Only rows after the first get the top margin.
                if (i % 2 == 0) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    if (i > 0) {
                        layoutParams.topMargin = popupPadding;
                    }
                    linearLayout = new LinearLayout(getContext());
                    popupContent.addView(linearLayout, layoutParams);
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(fragmentWidth / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The cell is inflated against the row with attachToRoot false, then added with
                // explicit params; the half-width set here replaces the width from the item
                // layout.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.up_market_stock_handicap_popup_item, linearLayout, false);
                linearLayout.addView(view, params);
                mPopupValueTitles[i] = view.findViewById(R.id.up_market_title);
                mPopupValueViews[i] = view.findViewById(R.id.up_market_value);
                // The title comes from sTitleMap, so an ID missing from the map fails at this
                // line.
                mPopupValueTitles[i].setText(getString(sTitleMap.get(values[i])));
                // The view ID is stored as a boxed Integer so updatePopupValues can unbox it and
                // pick the matching field.
                mPopupValueViews[i].setTag(values[i]);
                // Only the KCB branch sets a positive padding, which pulls the title in from the
                // left and the value in from the right.
                if (popupTextPadding > 0) {
                    mPopupValueTitles[i].setPadding(popupTextPadding, 0, 0, 0);
                    mPopupValueViews[i].setPadding(0, 0, popupTextPadding, 0);
                }
            }
        }

        /**
         * 更新动态显示文本内容
         *
         * @param data 推送行情数据
         */
        private void updatePopupValues(UPMarketData data) {
            // This price is the base against which open, high, low and average prices are
            // coloured; the previous close is the default.
            double yClose = data.yClosePrice;
            if (data.setCode == 8 || data.category == 13) {
                // 以昨结算价作为涨跌颜色的比较基准
                yClose = data.ySettlementPrice;
            }
            // Only fields whose IDs were placed in the grid are formatted; every other branch
            // below is skipped for this data.
            for (TextView view : mPopupValueViews) {
                // The tag was set in initView to the cell's view ID; this unboxes it for the
                // comparison chain below.
                int tag = (Integer) view.getTag();
                if (tag == R.id.up_market_handicap_open_price) {
                    view.setText(UPMarketUIStockUtil.getValidText(data.openPrice, data.precise));
                    view.setTextColor(UPMarketUIStockUtil.getValidTextColor(getContext(), data.openPrice, yClose));
                } else if (tag == R.id.up_market_handicap_yclose_price) {
                    view.setText(UPMarketUIStockUtil.getValidText(data.yClosePrice, data.precise));
                } else if (tag == R.id.up_market_handicap_ysettlement_price) {
                    view.setText(UPMarketUIStockUtil.getValidText(data.ySettlementPrice, data.precise));
                } else if (tag == R.id.up_market_handicap_high_price) {
                    view.setText(UPMarketUIStockUtil.getValidText(data.highPrice, data.precise));
                    view.setTextColor(UPMarketUIStockUtil.getValidTextColor(getContext(), data.highPrice, yClose));
                } else if (tag == R.id.up_market_handicap_low_price) {
                    view.setText(UPMarketUIStockUtil.getValidText(data.lowPrice, data.precise));
                    view.setTextColor(UPMarketUIStockUtil.getValidTextColor(getContext(), data.lowPrice, yClose));
                } else if (tag == R.id.up_market_handicap_avg_price) {
                    view.setText(UPMarketUIStockUtil.getValidText(data.avgPrice, data.precise));
                    view.setTextColor(UPMarketUIStockUtil.getValidTextColor(getContext(), data.avgPrice, yClose));
                } else if (tag == R.id.up_market_handicap_limit_up_price) {
                    view.setText(UPMarketUIStockUtil.getValidText(data.limitUpPrice, data.precise));
                    // This overload receives the rise color instead of a base price, so when the
                    // value is valid, limit-up uses the rise color; limit-down uses the fall color
                    // in the same way.
                    view.setTextColor(UPMarketUIStockUtil.getValidTextColor(getContext(), data.limitUpPrice, UPMarketUIStockUtil.getRiseColor(getContext())));
                } else if (tag == R.id.up_market_handicap_limit_down_price) {
                    view.setText(UPMarketUIStockUtil.getValidText(data.limitDownPrice, data.precise));
                    view.setTextColor(UPMarketUIStockUtil.getValidTextColor(getContext(), data.limitDownPrice, UPMarketUIStockUtil.getFallColor(getContext())));
                } else if (tag == R.id.up_market_handicap_deal_vol || tag == R.id.up_market_handicap_deal_vol_future) {
                    // Both the plain and futures volume IDs show the same dealVol field; they
                    // differ only in the title taken from sTitleMap.
                    view.setText(UPStringUtil.toStringWithUnit(data.dealVol));
                } else if (tag == R.id.up_market_handicap_deal_amount) {
                    view.setText(UPStringUtil.toStringWithUnit(data.dealAmount));
                } else if (tag == R.id.up_market_handicap_after_deal_amount) {
                    // After-hours amount and volume live in extData, and "--" is shown when
                    // extData is absent.
                    view.setText(data.extData != null ? UPStringUtil.toStringWithUnit(data.extData.afterDealAmount) : "--");
                } else if (tag == R.id.up_market_handicap_after_deal_vol) {
                    view.setText(data.extData != null ? UPStringUtil.toStringWithUnit(data.extData.afterDealVol) : "--");
                } else if (tag == R.id.up_market_handicap_outside_vol) {
                    // Outside volume is fixed to the rise color and inside volume to the fall
                    // color, whatever the price movement.
                    view.setText(UPStringUtil.toStringWithUnit(data.outsideVol));
                    view.setTextColor(UPMarketUIStockUtil.getRiseColor(getContext()));
                } else if (tag == R.id.up_market_handicap_inside_vol) {
                    view.setText(UPStringUtil.toStringWithUnit(data.insideVol));
                    view.setTextColor(UPMarketUIStockUtil.getFallColor(getContext()));
                } else if (tag == R.id.up_market_handicap_turnover_rate) {
                    view.setText(UPStringUtil.toStringWithPercent(data.turnoverRate));
                } else if (tag == R.id.up_market_handicap_total_value) {
                    view.setText(UPStringUtil.toStringWithUnit(data.totalMarketValue));
                } else if (tag == R.id.up_market_handicap_circulation_value) {
                    view.setText(UPStringUtil.toStringWithUnit(data.circulationMarketValue));
                } else if (tag == R.id.up_market_handicap_circulation_stocks) {
                    view.setText(UPStringUtil.toStringWithUnit(data.circulationStocks));
                } else if (tag == R.id.up_market_handicap_vol_ratio) {
                    // The volume ratio is formatted with the stock's own number of decimals, and
                    // its colour comes from MarketStockUtil.
                    view.setText(UPStringUtil.toString(data.volRatio, data.precise));
                    view.setTextColor(MarketStockUtil.getVolRatioTextColor(getContext(), data.volRatio));
                } else if (tag == R.id.up_market_handicap_swing_ratio) {
                    view.setText(UPStringUtil.toStringWithPercent(data.swingRatio));
                } else if (tag == R.id.up_market_handicap_rise_count) {
                    // Rise, fall and equal counts are shown as plain integers, each in its own
                    // fixed color.
                    view.setText(String.valueOf(data.riseCount));
                    view.setTextColor(UPMarketUIStockUtil.getRiseColor(getContext()));
                } else if (tag == R.id.up_market_handicap_fall_count) {
                    view.setText(String.valueOf(data.fallCount));
                    view.setTextColor(UPMarketUIStockUtil.getFallColor(getContext()));
                } else if (tag == R.id.up_market_handicap_equal_count) {
                    view.setText(String.valueOf(data.equalCount));
                    view.setTextColor(UPMarketUIStockUtil.getEqualColor(getContext()));
                } else if (tag == R.id.up_market_handicap_wei_bi) {
                    // Shows "--" when extData is missing or commitSum is zero; the colour follows
                    // the sign of committee, with 0 used when extData is null.
                    view.setText(data.extData == null || data.extData.commitSum == 0L ? "--" : UPStringUtil.toStringWithPercent(data.extData.committee));
                    view.setTextColor(UPMarketUIStockUtil.getTextColor(getContext(), data.extData == null ? 0 : data.extData.committee));
                } else if (tag == R.id.up_market_handicap_wei_cha) {
                    // The displayed difference is derived as commitSum times committee. Example:
                    // commitSum 20000 and committee 0.25 give 5000, which is then formatted with a
                    // unit.
                    view.setText(data.extData == null || data.extData.commitSum == 0L ? "--" : UPStringUtil.toStringWithUnit(data.extData.commitSum * data.extData.committee));
                    view.setTextColor(UPMarketUIStockUtil.getTextColor(getContext(), data.extData == null ? 0 : data.extData.committee));
                } else if (tag == R.id.up_market_handicap_total_stocks || tag == R.id.up_market_handicap_total_stocks_hk) {
                    // Both the general and HK total-share IDs show totalStocks; only their titles
                    // differ.
                    view.setText(UPStringUtil.toStringWithUnit(data.totalStocks));
                } else if (tag == R.id.up_market_handicap_pb_ratio) {
                    view.setText(MarketStockUtil.getPbRatioStr(data.pbRatio));
                } else if (tag == R.id.up_market_handicap_pe_ratio) {
                    view.setText(MarketStockUtil.getPeRatioStr(getContext(), data.peRatio));
                } else if (tag == R.id.up_market_handicap_coin_type) {
                    view.setText(MarketStockUtil.getStockCoinStr(getContext(), data.coinType));
                } else if (tag == R.id.up_market_handicap_net_value) {
                    view.setText(UPMarketUIStockUtil.getValidText(data.netValue, data.precise));
                } else if (tag == R.id.up_market_handicap_now_vol) {
                    view.setText(UPStringUtil.toStringWithUnit(data.nowVol));
                } else if (tag == R.id.up_market_handicap_hold_vol) {
                    view.setText(UPStringUtil.toStringWithUnit(data.holdVol));
                } else if (tag == R.id.up_market_handicap_diff_right) {
                    // The boolean is shown through the localized yes and no strings.
                    view.setText(data.diffRight ? getString(R.string.up_market_yes) : getString(R.string.up_market_no));
                } else if (tag == R.id.up_market_handicap_net_value_xsb) {
                    view.setText(UPMarketUIStockUtil.getValidText(data.perStockNetAsset, data.precise));
                } else if (tag == R.id.up_market_handicap_now_price) {
                    view.setText(UPMarketUIStockUtil.getValidText(data.nowPrice, data.precise));
                } else if (tag == R.id.up_market_handicap_ref_price) {
                    // Reference price and matched or unmatched volume come only from extData, and
                    // "--" is shown when it is null.
                    view.setText(data.extData == null ? "--" : UPMarketUIStockUtil.getValidText(data.extData.refPrice, data.precise));
                } else if (tag == R.id.up_market_handicap_match_vol) {
                    view.setText(data.extData == null ? "--" : UPMarketUIStockUtil.getValidText(data.extData.matchVol, data.precise));
                } else if (tag == R.id.up_market_handicap_unmatch_vol) {
                    view.setText(data.extData == null ? "--" : UPMarketUIStockUtil.getValidText(data.extData.unmatchVol, data.precise));
                }
            }
        }

        @Override
        public int getFragmentLayoutId() {
            return R.layout.up_market_stock_handicap_hq_fragment;
        }

        @Override
        public String getFragmentTitle(Context context) {
            return context.getString(R.string.up_market_stock_handicap_more_hq);
        }

        /**
         * Left empty because the set of cells depends on the data, so the grid is built in
         * initWithData instead.
         */
        @Override
        public void initView(View rootView) {
        }

        @Override
        public void initWithData(View rootView, @NonNull UPMarketData data) {
            // A non-null array means the grid already exists; building it again would add a second
            // set of rows to the container.
            if (mPopupValueViews != null) {
                // 避免重复初始化
                return;
            }
            LinearLayout popupValuesLayout = rootView.findViewById(R.id.up_market_popup_content);
            // Used as the top margin of every row after the first.
            int padding = getResources().getDimensionPixelSize(R.dimen.up_market_stock_handicap_popup_item_margin_top);
            // 动态项显示框中显示的内容，按照页面设计进行设置
            int[] values;
            int textPadding = 0;
            // Branches are tested top to bottom and the first match wins. The category checks come
            // before the setCode and market checks, so data that matches both gets the list from
            // the earlier branch.
            if (data.category == 13 || data.category == 14) {
                values = new int[]{
                        R.id.up_market_handicap_high_price,
                        R.id.up_market_handicap_low_price,
                        R.id.up_market_handicap_open_price,
                        R.id.up_market_handicap_ysettlement_price,
                        R.id.up_market_handicap_avg_price,
                        R.id.up_market_handicap_swing_ratio,
                        R.id.up_market_handicap_wei_bi,
                        R.id.up_market_handicap_wei_cha,
                        R.id.up_market_handicap_outside_vol,
                        R.id.up_market_handicap_inside_vol,
                        R.id.up_market_handicap_now_vol,
                        R.id.up_market_handicap_deal_vol_future,
                        R.id.up_market_handicap_hold_vol,
                        R.id.up_market_handicap_deal_amount
                };
            } else if (data.category == 9) {
                // Unlike the other lists, this one includes net_value next to the limit prices.
                values = new int[]{
                        R.id.up_market_handicap_high_price,
                        R.id.up_market_handicap_low_price,
                        R.id.up_market_handicap_open_price,
                        R.id.up_market_handicap_yclose_price,
                        R.id.up_market_handicap_limit_up_price,
                        R.id.up_market_handicap_limit_down_price,
                        R.id.up_market_handicap_net_value,
                        R.id.up_market_handicap_swing_ratio,
                        R.id.up_market_handicap_deal_amount,
                        R.id.up_market_handicap_deal_vol,
                        R.id.up_market_handicap_outside_vol,
                        R.id.up_market_handicap_inside_vol,
                        R.id.up_market_handicap_vol_ratio,
                        R.id.up_market_handicap_turnover_rate
                };
            } else if (data.setCode == 2 || UPMarketCategoryUtil.isUSMarket(data.setCode)) {
                // 港股、美股
                values = new int[]{
                        R.id.up_market_handicap_high_price,
                        R.id.up_market_handicap_low_price,
                        R.id.up_market_handicap_open_price,
                        R.id.up_market_handicap_yclose_price,
                        R.id.up_market_handicap_deal_amount,
                        R.id.up_market_handicap_turnover_rate,
                        R.id.up_market_handicap_outside_vol,
                        R.id.up_market_handicap_inside_vol,
                        R.id.up_market_handicap_pe_ratio,
                        R.id.up_market_handicap_pb_ratio,
                        R.id.up_market_handicap_circulation_value,
                        R.id.up_market_handicap_total_value,
                        R.id.up_market_handicap_total_stocks_hk,
                        R.id.up_market_handicap_coin_type
                };
            } else if (data.category == 8) {
                // This list includes rise, fall and equal counts plus market values, and has 12
                // IDs, giving 6 full rows.
                values = new int[]{
                        R.id.up_market_handicap_high_price,
                        R.id.up_market_handicap_low_price,
                        R.id.up_market_handicap_open_price,
                        R.id.up_market_handicap_yclose_price,
                        R.id.up_market_handicap_deal_amount,
                        R.id.up_market_handicap_deal_vol,
                        R.id.up_market_handicap_rise_count,
                        R.id.up_market_handicap_fall_count,
                        R.id.up_market_handicap_equal_count,
                        R.id.up_market_handicap_turnover_rate,
                        R.id.up_market_handicap_total_value,
                        R.id.up_market_handicap_circulation_value
                };
            } else if (UPStockUtil.isHSIndexBlock(data.setCode, data.category)) {
                // 沪深指数板块
                values = new int[]{
                        R.id.up_market_handicap_high_price,
                        R.id.up_market_handicap_low_price,
                        R.id.up_market_handicap_open_price,
                        R.id.up_market_handicap_yclose_price,
                        R.id.up_market_handicap_turnover_rate,
                        R.id.up_market_handicap_swing_ratio,
                        R.id.up_market_handicap_deal_amount,
                        R.id.up_market_handicap_deal_vol,
                        R.id.up_market_handicap_rise_count,
                        R.id.up_market_handicap_fall_count,
                        R.id.up_market_handicap_equal_count
                };
            } else if (UPMarketCategoryUtil.isKCB(data.origCategory)) {
                // 科创板
                values = new int[]{
                        R.id.up_market_handicap_high_price,
                        R.id.up_market_handicap_low_price,
                        R.id.up_market_handicap_open_price,
                        R.id.up_market_handicap_yclose_price,
                        R.id.up_market_handicap_limit_up_price,
                        R.id.up_market_handicap_limit_down_price,
                        R.id.up_market_handicap_avg_price,
                        R.id.up_market_handicap_swing_ratio,
                        R.id.up_market_handicap_deal_amount,
                        R.id.up_market_handicap_deal_vol,
                        R.id.up_market_handicap_after_deal_amount,
                        R.id.up_market_handicap_after_deal_vol,
                        R.id.up_market_handicap_outside_vol,
                        R.id.up_market_handicap_inside_vol,
                        R.id.up_market_handicap_vol_ratio,
                        R.id.up_market_handicap_turnover_rate,
                        R.id.up_market_handicap_pe_ratio,
                        R.id.up_market_handicap_pb_ratio,
                        R.id.up_market_handicap_circulation_stocks,
                        R.id.up_market_handicap_circulation_value,
                        R.id.up_market_handicap_total_stocks,
                        R.id.up_market_handicap_total_value,
                        R.id.up_market_handicap_diff_right
                };
                // Only this branch sets a text padding; its list has 23 IDs, so the grid has 12
                // rows and the last row holds one cell.
                textPadding = getResources().getDimensionPixelSize(R.dimen.up_market_stock_handicap_popup_item_small_padding);
            } else if (UPStockUtil.isHSABGroup(data.category)) {
                // 沪深A、B股
                values = new int[]{
                        R.id.up_market_handicap_high_price,
                        R.id.up_market_handicap_low_price,
                        R.id.up_market_handicap_open_price,
                        R.id.up_market_handicap_yclose_price,
                        R.id.up_market_handicap_limit_up_price,
                        R.id.up_market_handicap_limit_down_price,
                        R.id.up_market_handicap_avg_price,
                        R.id.up_market_handicap_swing_ratio,
                        R.id.up_market_handicap_deal_amount,
                        R.id.up_market_handicap_deal_vol,
                        R.id.up_market_handicap_outside_vol,
                        R.id.up_market_handicap_inside_vol,
                        R.id.up_market_handicap_vol_ratio,
                        R.id.up_market_handicap_turnover_rate,
                        R.id.up_market_handicap_pe_ratio,
                        R.id.up_market_handicap_pb_ratio,
                        R.id.up_market_handicap_circulation_stocks,
                        R.id.up_market_handicap_circulation_value,
                        R.id.up_market_handicap_total_stocks,
                        R.id.up_market_handicap_total_value
                };
            } else if (data.category == 16) {
                // 按转让类型显示不同的项
                UPMarketData.XsbExInfo xsbExInfo = data.xsbExInfo;
                // When xsbExInfo is null, zrType falls back to 0 and the data takes the final else
                // list below.
                byte zrType = xsbExInfo == null ? 0 : xsbExInfo.zrType;
                // Transfer types 1 and 2 get 19 fields. Types 3 and 4 get the same 19 plus
                // reference price and matched and unmatched volume, which are read from extData.
                if (zrType == 1 || zrType == 2) {
                    values = new int[]{
                            R.id.up_market_handicap_high_price,
                            R.id.up_market_handicap_low_price,
                            R.id.up_market_handicap_open_price,
                            R.id.up_market_handicap_yclose_price,
                            R.id.up_market_handicap_limit_up_price,
                            R.id.up_market_handicap_limit_down_price,
                            R.id.up_market_handicap_avg_price,
                            R.id.up_market_handicap_swing_ratio,
                            R.id.up_market_handicap_deal_amount,
                            R.id.up_market_handicap_deal_vol,
                            R.id.up_market_handicap_outside_vol,
                            R.id.up_market_handicap_inside_vol,
                            R.id.up_market_handicap_vol_ratio,
                            R.id.up_market_handicap_turnover_rate,
                            R.id.up_market_handicap_pe_ratio,
                            R.id.up_market_handicap_net_value_xsb,
                            R.id.up_market_handicap_total_stocks,
                            R.id.up_market_handicap_circulation_stocks,
                            R.id.up_market_handicap_now_price
                    };
                } else if (zrType == 3 || zrType == 4) {
                    values = new int[]{
                            R.id.up_market_handicap_high_price,
                            R.id.up_market_handicap_low_price,
                            R.id.up_market_handicap_open_price,
                            R.id.up_market_handicap_yclose_price,
                            R.id.up_market_handicap_limit_up_price,
                            R.id.up_market_handicap_limit_down_price,
                            R.id.up_market_handicap_avg_price,
                            R.id.up_market_handicap_swing_ratio,
                            R.id.up_market_handicap_deal_amount,
                            R.id.up_market_handicap_deal_vol,
                            R.id.up_market_handicap_outside_vol,
                            R.id.up_market_handicap_inside_vol,
                            R.id.up_market_handicap_vol_ratio,
                            R.id.up_market_handicap_turnover_rate,
                            R.id.up_market_handicap_pe_ratio,
                            R.id.up_market_handicap_net_value_xsb,
                            R.id.up_market_handicap_total_stocks,
                            R.id.up_market_handicap_circulation_stocks,
                            R.id.up_market_handicap_now_price,
                            R.id.up_market_handicap_ref_price,
                            R.id.up_market_handicap_match_vol,
                            R.id.up_market_handicap_unmatch_vol
                    };
                } else {
                    // This list matches the one for HS index blocks, counts included.
                    values = new int[]{
                            R.id.up_market_handicap_high_price,
                            R.id.up_market_handicap_low_price,
                            R.id.up_market_handicap_open_price,
                            R.id.up_market_handicap_yclose_price,
                            R.id.up_market_handicap_turnover_rate,
                            R.id.up_market_handicap_swing_ratio,
                            R.id.up_market_handicap_deal_amount,
                            R.id.up_market_handicap_deal_vol,
                            R.id.up_market_handicap_rise_count,
                            R.id.up_market_handicap_fall_count,
                            R.id.up_market_handicap_equal_count
                    };
                }
            } else {
                // The fallback list has 8 fields and no price rows, since the high, low, open and
                // close IDs are left out.
                values = new int[]{
                        R.id.up_market_handicap_limit_up_price,
                        R.id.up_market_handicap_limit_down_price,
                        R.id.up_market_handicap_outside_vol,
                        R.id.up_market_handicap_inside_vol,
                        R.id.up_market_handicap_total_value,
                        R.id.up_market_handicap_circulation_value,
                        R.id.up_market_handicap_pe_ratio,
                        R.id.up_market_handicap_pb_ratio
                };
            }
            // Builds the grid once; later updates only change text and colour in the existing
            // cells.
            initView(popupValuesLayout, values, padding, textPadding);
        }

        @Override
        public void setData(UPMarketData data) {
            // Repaints at once only when visible; otherwise startRefreshData repaints from mData
            // when refreshing begins.
            super.setData(data);
            if (isVisibleToUser()) {
                updatePopupValues(data);
            }
        }

        @Override
        public void startRefreshData(int bizType) {
            // Nothing is painted until some data has arrived.
            if (mData != null) {
                updatePopupValues(mData);
            }
        }

        /**
         * Nothing needs stopping here, because this page makes no subscription; its updates arrive
         * through setData from the dialog.
         */
        @Override
        public void stopRefreshData() {
        }

    }

    /**
     * 五档盘口更多弹窗，所属板块信息的页面
     *
     */
    public static class HandicapBlockFragment extends MarketBaseFragment implements View.OnClickListener {
        /**
         * Created in initView; startRefreshHq starts one subscription under id 0, and
         * stopRefreshData stops that same id.
         */
        private UPMarketMonitorAgent mMonitor;
        /**
         * Fetched once and cached. Quote callbacks write change values into its info objects in
         * place, and the rows are then rebound from it.
         */
        private UPSubjectBlockInfo mBlockData;

        private BlockItemViewHolder areaViewHolder;
        private BlockItemViewHolder industryHolder;
        /**
         * Exactly six theme rows exist; the quotes of any further themes are still subscribed but
         * never shown.
         */
        private BlockItemViewHolder[] subjectHolders;
        private View mSubjectTitleView;

        private void startRefreshHq(UPSubjectBlockInfo blockData) {
            // A hidden page or missing block data starts no subscription.
            if (!isVisibleToUser() || blockData == null) {
                return;
            }
            UPMarketParam param = new UPMarketParam();
            param.setSimpleData(true);
            UPSubjectStockInfo areaInfo = blockData.areaStockInfo;
            if (areaInfo != null) {
                // Region, industry and every theme are added to one request, each keyed by its
                // setCode and code.
                param.add(areaInfo.setCode, areaInfo.code);
            }
            UPSubjectStockInfo industryInfo = blockData.industryInfo;
            if (industryInfo != null) {
                param.add(industryInfo.setCode, industryInfo.code);
            }
            if (blockData.subjectInfoList != null) {
                for (UPSubjectInfo subjectInfo : blockData.subjectInfoList) {
                    param.add(subjectInfo.setCode, subjectInfo.code);
                }
            }
            // Uses monitor id 0 so stopRefreshData can cancel it. The callback can fire
            // repeatedly, and each response rebinds the rows.
            mMonitor.startMonitorStockHq(0, param, new UPMarketCallback() {
                @Override
                public void onResponse(UPMarketResponse response) {
                    // Responses that arrive after the page is detached are dropped, because it
                    // would no longer have a context or views to bind.
                    if (!isAdded()) {
                        return;
                    }

                    List<UPMarketData> dataList = response.getDataList();
                    if (dataList == null || dataList.isEmpty()) {
                        return;
                    }
                    // The map is keyed by code alone; if two returned entries share a code, the
                    // later one wins.
                    Map<String, UPMarketData> dataMap = new HashMap<>(dataList.size());
                    for (UPMarketData data : dataList) {
                        dataMap.put(data.code, data);
                    }
                    UPMarketData data;
                    // Copies change ratio and value into the cached block objects, so the bind
                    // below and any later bind show the latest figures.
                    if (blockData.areaStockInfo != null && (data = dataMap.get(blockData.areaStockInfo.code)) != null) {
                        blockData.areaStockInfo.changeRatio = data.changeRatio;
                        blockData.areaStockInfo.changeValue = data.changeValue;
                    }
                    if (blockData.industryInfo != null && (data = dataMap.get(blockData.industryInfo.code)) != null) {
                        blockData.industryInfo.changeRatio = data.changeRatio;
                        blockData.industryInfo.changeValue = data.changeValue;
                    }
                    if (blockData.subjectInfoList != null) {
                        for (UPSubjectInfo subjectInfo : blockData.subjectInfoList) {
                            if ((data = dataMap.get(subjectInfo.code)) != null) {
                                subjectInfo.changeRatio = data.changeRatio;
                                subjectInfo.changeValue = data.changeValue;
                            }
                        }
                    }
                    // Rebinds every row from the updated objects, not only the rows that changed.
                    updateViewHolders(blockData);
                }
            });
        }

        /**
         * Binds the region and industry rows only when those entries exist, then shows as many
         * theme rows as there are themes, up to six. Example: 4 themes show holders 0 to 3 and
         * hide 4 and 5; 0 themes hide every theme row and the theme title as well.
         */
        private void updateViewHolders(UPSubjectBlockInfo blockInfo) {
            if (blockInfo == null) {
                return;
            }
            if (blockInfo.areaStockInfo != null) {
                areaViewHolder.bindView(getContext(), blockInfo.areaStockInfo);
            }
            if (blockInfo.industryInfo != null) {
                industryHolder.bindView(getContext(), blockInfo.industryInfo);
            }
            int subjectCount = blockInfo.subjectInfoList != null ? blockInfo.subjectInfoList.size() : 0;
            // The theme title is hidden when there are no themes, so an empty section takes no
            // space.
            mSubjectTitleView.setVisibility(subjectCount > 0 ? View.VISIBLE : View.GONE);
            for (int i = 0; i < subjectHolders.length; i++) {
                // Holders beyond the list size get null, and a null list entry is hidden in the
                // same way.
                UPSubjectInfo item = i < subjectCount ? blockInfo.subjectInfoList.get(i) : null;
                if (item != null) {
                    subjectHolders[i].bindView(getContext(), item);
                    subjectHolders[i].itemView.setVisibility(View.VISIBLE);
                } else {
                    subjectHolders[i].itemView.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public int getFragmentLayoutId() {
            return R.layout.up_market_stock_handicap_block_fragment;
        }

        @Override
        public String getFragmentTitle(Context context) {
            return context.getString(R.string.up_market_stock_handicap_more_block);
        }

        /**
         * The monitor, the title view and every holder must exist before updateViewHolders or
         * startRefreshHq runs, and both depend on them.
         */
        @Override
        public void initView(View rootView) {
            mMonitor = new UPMarketMonitorAgent(getContext());
            mSubjectTitleView = rootView.findViewById(R.id.up_market_stock_handicap_block_subject_title);
            areaViewHolder = new BlockItemViewHolder(rootView.findViewById(R.id.up_market_stock_handicap_block_region), this);
            industryHolder = new BlockItemViewHolder(rootView.findViewById(R.id.up_market_stock_handicap_block_industry), this);
            // Six holders match the six theme item IDs in the layout, and updateViewHolders loops
            // over this array.
            subjectHolders = new BlockItemViewHolder[6];

            subjectHolders[0] = new BlockItemViewHolder(rootView.findViewById(R.id.up_market_stock_handicap_block_subject_item_1), this);
            subjectHolders[1] = new BlockItemViewHolder(rootView.findViewById(R.id.up_market_stock_handicap_block_subject_item_2), this);
            subjectHolders[2] = new BlockItemViewHolder(rootView.findViewById(R.id.up_market_stock_handicap_block_subject_item_3), this);
            subjectHolders[3] = new BlockItemViewHolder(rootView.findViewById(R.id.up_market_stock_handicap_block_subject_item_4), this);
            subjectHolders[4] = new BlockItemViewHolder(rootView.findViewById(R.id.up_market_stock_handicap_block_subject_item_5), this);
            subjectHolders[5] = new BlockItemViewHolder(rootView.findViewById(R.id.up_market_stock_handicap_block_subject_item_6), this);
        }

        @Override
        public void onClick(View v) {
            // A row that was never bound has no tag, so clicking it does nothing.
            Object object = v.getTag();
            if (object != null) {
                // bindView sets only UPSubjectStockInfo or UPSubjectInfo as tags, so anything that
                // is not the first type is cast to the second.
                if (object instanceof UPSubjectStockInfo) {
                    UPSubjectStockInfo stockInfo = (UPSubjectStockInfo) object;
                    UPRouterUtil.gotoStockActivity(v.getContext(), stockInfo.setCode, stockInfo.code);
                } else {
                    UPSubjectInfo subjectInfo = (UPSubjectInfo) object;
                    UPRouterUtil.gotoStockActivity(v.getContext(), subjectInfo.setCode, subjectInfo.code);
                }

                // The parent is the dialog that owns the child manager, so after opening the stock
                // page the popup is closed. dismissAllowingStateLoss works even after state has
                // been saved.
                DialogFragment dialogFragment = (DialogFragment) getParentFragment();
                if (dialogFragment != null) {
                    dialogFragment.dismissAllowingStateLoss();
                }
            }
        }

        @Override
        public void startRefreshData(int bizType) {
            // Without stock data there is no setCode or code to ask the data center about.
            if (mData == null) {
                return;
            }
            if (mBlockData == null) {
                // Requests the stock's theme and block list once, by setCode and code; the result
                // is cached in mBlockData.
                UPDataCenterManager.requestThemeListByStock(getContext(), mData.setCode, mData.code, new UPDataCenterCallback() {
                    @Override
                    public void onResponse(UPDataCenterResponse response) {
                        // The response is ignored if the page has been detached in the meantime.
                        if (!isAdded()) {
                            return;
                        }
                        // On failure mBlockData stays null, so the next startRefreshData call
                        // sends the request again.
                        if (response.isSuccess()) {
                            mBlockData = response.getSubjectBlockInfo();
                            // Binds the rows with the change values from the response first, then
                            // subscribes so live values replace them.
                            updateViewHolders(mBlockData);
                            startRefreshHq(mBlockData);
                        }
                    }
                });
            } else {
                // With cached block data, only the quote subscription is restarted.
                startRefreshHq(mBlockData);
            }
        }

        @Override
        public void stopRefreshData() {
            // Cancels the id 0 subscription started in startRefreshHq.
            mMonitor.stopMonitor(0);
        }
    }
}
