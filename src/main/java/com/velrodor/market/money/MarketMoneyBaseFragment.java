/*
 * Common base for fragments that build one UPMarketParam and hand it to the subclass's
 * startRefreshData(UPMarketParam). When mType is TYPE_OPTIONAL, the request lists the codes of the
 * user's saved optionals, and an empty optional list shows a search prompt instead of sending a
 * request. Any other type asks for 100 rows. Sorting travels in the request as the column from
 * getSortColumn and the order from mSortType, and local sortData is empty. initView must run
 * before any refresh, because the prompt view it looks up is used by startRefreshData and
 * showEmptyView.
 */
package com.velrodor.market.money;

import android.content.Context;
import android.view.View;

import com.velrodor.base2.ui.widget.UPEmptyView;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.market.R;
import com.velrodor.market.l2.fragment.MarketL2BaseFragment;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.UPMarketParam;
import com.velrodor.sdk.user.UPOptionalCallback;
import com.velrodor.sdk.user.UPOptionalManager;
import com.velrodor.sdk.user.entity.UPOptional;

import java.util.List;

abstract class MarketMoneyBaseFragment<T> extends MarketL2BaseFragment<T> implements UPOptionalCallback.UPOptionalObserver, View.OnClickListener {

    /**
     * Both type constants are negative. TYPE_OPTIONAL also serves as the monitor tag in
     * stopRefreshData.
     */
    public static final int TYPE_OPTIONAL = -1;
    public static final int TYPE_HS = -2;
    public int mType = TYPE_OPTIONAL;
    public boolean mKeepRefreshing;
    public String mTitle;

    /**
     * Subclasses create this monitor when they start live updates. stopRefreshData stops it under
     * the tag TYPE_OPTIONAL, whatever mType is.
     */
    public UPMarketMonitorAgent mMonitor;

    private UPEmptyView mOptionalEmptyView;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_market_money_base_fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return mTitle;
    }

    @Override
    public void initView(View contentView) {
        super.initView(contentView);
        mOptionalEmptyView = contentView.findViewById(R.id.up_market_empty_no_optional_view);
        mOptionalEmptyView.setButtonClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == mOptionalEmptyView) {
            UPRouterUtil.gotoMarketSearch(getContext());
        }
    }

    @Override
    public void onOptionalDataChange(List<UPOptional> datas) {
        // A change in the optional list triggers a refresh only while the fragment is visible to
        // the user.
        if (isVisibleToUser()) {
            startRefreshData(0);
        }
    }

    @Override
    public void sortData(List<T> dataList, int sortColumnIndex, int sortType) {

    }

    @Override
    public boolean sortDataByRefreshData() {
        return true;
    }

    @Override
    public void showEmptyView() {
        super.showEmptyView(getResources().getString(R.string.up_market_stock_main_money_no_data));
        // When the no-optionals prompt is showing, the generic empty view and the list are hidden
        // so that only the prompt remains.
        if (mOptionalEmptyView.getVisibility() == View.VISIBLE) {
            mEmptyView.setVisibility(View.GONE);
            mListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void startRefreshData(int flag) {
        // Any running monitor is stopped before the new parameters are built and sent.
        stopRefreshData();
        UPMarketParam param = new UPMarketParam();
        if (mType == TYPE_OPTIONAL) {
            List<UPOptional> optionals = UPOptionalManager.getOptionals(getContext());
            boolean isEmpty = optionals == null || optionals.isEmpty();
            // With no optionals, the prompt is shown, the list is cleared with setDataList(null)
            // and no request is sent.
            mOptionalEmptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
            if (!isEmpty) {
                for (UPOptional optional : optionals) {
                    param.add(optional.setCode, optional.code);
                }
            } else {
                setDataList(null);
                return;
            }
        } else {
            // Other types send no codes and ask for 100 rows instead.
            param.setWantNum(100);
        }

        param.setSortColumn(getSortColumn(getSortColumnIndex()));
        param.setSortOrder(mSortType);
        param.setType(mType);
        startRefreshData(param);
    }

    @Override
    public void stopRefreshData() {
        super.stopRefreshData();
        if (mMonitor != null) {
            mMonitor.stopMonitor(TYPE_OPTIONAL);
        }
    }

    public abstract int getSortColumn(int sortColumnIndex);

    public abstract void startRefreshData(UPMarketParam param);
}
