/*
 * Hosts the ranking pages for one source type: a set of text tabs built from a name array, and a
 * frame that holds one child list fragment at a time. createFragments fixes the page set from
 * mSrcType, either in instance or when state is restored, and initView then builds the tabs and
 * shows the page at mCurrentPosition. A tab tap changes mCurrentPosition and replaces the shown
 * child, which is also the only child marked active. The parent's startRefreshData and
 * stopRefreshData toggle that child's active state.
 */
package com.velrodor.market.list;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketService;
import com.velrodor.market.R;

/**
 * 行情排行界面
 */
public class MarketListFragment extends MarketBaseFragment implements View.OnClickListener {

    /**
     * 来源：首页
     */
    public static final int SRC_TYPE_HOME = 0;
    /**
     * 来源：沪深
     */
    public static final int SRC_TYPE_HS = 1;
    /**
     * Source type for the GZ ranking set; it selects both the page list and the tab names.
     */
    public static final int SRC_TYPE_GZ = 2;

    private LinearLayout mTypeLayout;

    private float mNormalTextSize;
    private float mSelectTextSize;
    private int mNormalColor;
    private int mSelectColor;

    /**
     * Index of the shown tab and page. It indexes both mFragments and the tab views, and starts at
     * 0.
     */
    private int mCurrentPosition;
    // 界面来源
    private int mSrcType;

    /**
     * Built by createFragments in instance or onCreate. Tab i opens mFragments[i], so the order
     * here must match the tab name array.
     */
    private MarketListBaseFragment[] mFragments = null;

    /**
     * GZ gives 12 pages: nine detail pages, the FX pages for types 1 and 2, then the YY page.
     * Every other source gives 10 pages, with the fund flow page at index 1. The number passed to
     * each MarketListDetailFragment.instance goes with the source type.
     */
    private static MarketListBaseFragment[] createFragments(int srcType) {
        if (srcType == SRC_TYPE_GZ) {
            return new MarketListBaseFragment[]{MarketListDetailFragment.instance(10, srcType),
                    MarketListDetailFragment.instance(17, srcType),
                    MarketListDetailFragment.instance(11, srcType),
                    MarketListDetailFragment.instance(12, srcType),
                    MarketListDetailFragment.instance(13, srcType),
                    MarketListDetailFragment.instance(14, srcType),
                    MarketListDetailFragment.instance(18, srcType),
                    MarketListDetailFragment.instance(15, srcType),
                    MarketListDetailFragment.instance(16, srcType),
                    MarketListFXDetailFragment.instance(1),
                    MarketListFXDetailFragment.instance(2),
                    MarketListYYDetailFragment.instance()};
        } else {
            return new MarketListBaseFragment[]{MarketListDetailFragment.instance(0, srcType),
                    new MarketListFundFlowFragment(),
                    MarketListDetailFragment.instance(2, srcType),
                    MarketListDetailFragment.instance(3, srcType),
                    MarketListDetailFragment.instance(4, srcType),
                    MarketListDetailFragment.instance(5, srcType),
                    MarketListDetailFragment.instance(6, srcType),
                    MarketListDetailFragment.instance(7, srcType),
                    MarketListDetailFragment.instance(8, srcType),
                    MarketListDetailFragment.instance(9, srcType)};
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_market_list_fragment;
    }

    @Override
    public void initView(View view) {
        // Colors and sizes are read before the tabs are built, because initListTypeLayout and
        // selectTypeItem style the tabs with them.
        mTypeLayout = (LinearLayout) view.findViewById(R.id.up_market_list_type_layout);

        mSelectColor = getResources().getColor(R.color.up_common_selected_color);
        mNormalColor = getResources().getColor(R.color.up_common_secondary_less_color);
        mSelectTextSize = getResources().getDimensionPixelSize(R.dimen.up_market_stock_list_type_select_size);
        mNormalTextSize = getResources().getDimensionPixelSize(R.dimen.up_market_stock_list_type_normal_size);
        initListTypeLayout();
        selectTypeItem();
    }

    @Override
    public void onClick(View v) {
        // The tag is the tab index set in initListTypeLayout. Tapping the tab already shown
        // returns early, so its page is not replaced again.
        int i = (Integer) v.getTag();
        if (mCurrentPosition == i) {
            return;
        }
        mCurrentPosition = i;
        selectTypeItem();
    }

    @Override
    public void startRefreshData(int position) {
        // Only the shown child is toggled; replaceFragment has already made the others inactive.
        mFragments[mCurrentPosition].setActiveState(true);
    }

    @Override
    public void stopRefreshData() {
        mFragments[mCurrentPosition].setActiveState(false);
    }

    //初始化排行类型控件
    private void initListTypeLayout() {
        int height = getResources().getDimensionPixelSize(R.dimen.up_market_base_item_height);
        // Each name adds one tab whose tag is its index. mFragments[i] is read for every name, so
        // the name array must not be longer than mFragments.
        String[] names = getResources().getStringArray(mSrcType == SRC_TYPE_GZ
                ? R.array.up_market_list_gz_type_name : R.array.up_market_list_type_name);

        for (int i = 0; i < names.length; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height);
            TextView textView = new TextView(getContext());
            textView.setLayoutParams(params);
            textView.setBackgroundResource(R.drawable.up_common_transparent_item_selector);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(mNormalColor);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mNormalTextSize);
            textView.setText(names[i]);
            textView.setOnClickListener(this);
            textView.setTag(i);
            // Without money UI the fund flow tab is hidden but still added, so the child indexes
            // keep matching mFragments.
            if(!MarketService.canShowMoneyUI()&&mFragments[i] instanceof  MarketListFundFlowFragment){
                textView.setVisibility(View.GONE);
            }
            mTypeLayout.addView(textView);
        }
    }

    private void selectTypeItem() {
        if (mTypeLayout != null) {
            // The selected tab gets the select color, size and bold type, and every other tab is
            // reset, so the previously selected tab loses its highlight.
            for (int i = 0; i < mTypeLayout.getChildCount(); i++) {
                TextView textView = (TextView) mTypeLayout.getChildAt(i);
                if (i == mCurrentPosition) {
                    textView.setTextColor(mSelectColor);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSelectTextSize);
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    textView.setTextColor(mNormalColor);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mNormalTextSize);
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }
        }
        // Runs even when mTypeLayout is null, so the page switch does not depend on the tabs.
        replaceFragment(mCurrentPosition);
    }

    private void replaceFragment(int index) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.up_market_list_frame_layout, mFragments[index]);
        // commitAllowingStateLoss lets the swap run even after state has been saved, where commit
        // would throw.
        transaction.commitAllowingStateLoss();
        // pull-to-refresh only from the home source; only the shown page is active
        for (int i = 0; i < mFragments.length; i++) {
            mFragments[i].setEnablePullToRefresh(mSrcType == SRC_TYPE_HOME);
            // A child is active only when it is the shown page and this fragment is itself active.
            mFragments[i].setActiveState(i == index && mIsActiveState);
        }
    }

    public static MarketListFragment instance(int srcType) {
        MarketListFragment fragment = new MarketListFragment();
        fragment.mSrcType = srcType;
        fragment.mFragments = createFragments(srcType);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On restore only src_type comes back from the bundle, so the page array is rebuilt from
        // it.
        if (savedInstanceState != null) {
            mSrcType = savedInstanceState.getInt("src_type");
            mFragments = createFragments(mSrcType);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("src_type", mSrcType);
    }
}
