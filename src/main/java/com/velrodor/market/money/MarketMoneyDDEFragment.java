/*
 * Shows UPMarketDDERankData rows: price, change ratio and eight dd values, each colored through
 * UPMarketUIStockUtil. startRefreshData either runs a live monitor or sends a single request,
 * depending on mKeepRefreshing, and both paths feed setDataList. Names, codes and item taps depend
 * on mIsL2. It is read when the view is created and checked again on each
 * ACTION_USER_RIGHT_CHANGED local broadcast, which also refreshes the list when the value changes.
 */
package com.velrodor.market.money;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrodor.base.utils.UPScreenUtil;
import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.common.util.UPUserPrivilegeUtil;
import com.velrodor.market.R;
import com.velrodor.sdk.market.UPMarketCallback;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.market.UPMarketManager;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.UPMarketParam;
import com.velrodor.sdk.market.UPMarketResponse;
import com.velrodor.sdk.market.data.UPMarketDDERankData;
import com.velrodor.sdk.marketui.utils.UPMarketUIStockUtil;
import com.velrodor.sdk.user.UPUserManager;

import java.util.List;

public class MarketMoneyDDEFragment extends MarketMoneyBaseFragment<UPMarketDDERankData> {

    private boolean mIsL2;

    /**
     * The real-time factory sets only mKeepRefreshing, so mType stays TYPE_OPTIONAL and mTitle
     * stays null.
     */
    public static MarketMoneyDDEFragment instance(boolean realTime) {
        MarketMoneyDDEFragment fragment = new MarketMoneyDDEFragment();
        fragment.mKeepRefreshing = realTime;
        return fragment;
    }

    /**
     * This factory leaves mKeepRefreshing false, so data comes from one-off requests.
     */
    public static MarketMoneyDDEFragment instance(int type, String title) {
        MarketMoneyDDEFragment fragment = new MarketMoneyDDEFragment();
        fragment.mType = type;
        fragment.mTitle = title;
        return fragment;
    }

    @Override
    public String[] getListTitles() {
        return getResources().getStringArray(R.array.up_market_money_rank_list_titles);
    }

    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int columnIndex) {
        // Columns 0, 1 and 2 take 0.32, 0.22 and 0.28 of the screen width, and every later column
        // takes 0.24. On a 1080 px screen that gives 345, 237, 302 and 259 px after the int cast
        // truncates.
        float weight;
        if (columnIndex == 0) {
            weight = 0.32f;
        } else if (columnIndex == 1) {
            weight = 0.22f;
        } else if (columnIndex == 2) {
            weight = 0.28f;
        } else {
            weight = 0.24f;
        }
        return new ViewGroup.LayoutParams((int) (weight * UPScreenUtil.getScreenWidth(getContext())), ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mIsL2 = UPUserPrivilegeUtil.isL2(getContext());
        // The receiver registered here is removed in onDestroyView, so it lives only as long as
        // the view.
        registerLocalReceiver(getContext(), "ACTION_USER_RIGHT_CHANGED");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterLocalReceiver(getContext());
    }

    @Override
    public void onItemClick(List<UPMarketDDERankData> dataList, int index) {
        // Without the privilege, a tap opens login only when no user is signed in. A signed-in
        // user without it gets no action.
        if (!mIsL2) {
            if (UPUserManager.getUser(getContext()) == null) {
                UPRouterUtil.gotoUserLoginActivity(getContext());
            }
        } else {
            super.onItemClick(dataList, index);
        }
    }

    @Override
    public void onLocalReceive(Context context, Intent intent) {
        if ("ACTION_USER_RIGHT_CHANGED".equals(intent.getAction())) {
            boolean isL2 = UPUserPrivilegeUtil.isL2(getContext());
            // The list refreshes only when the privilege value actually changed, so a broadcast
            // that leaves it the same triggers no request.
            if (isL2 != mIsL2) {
                mIsL2 = isL2;
                startRefreshData(0);
            }
        }
    }

    @Override
    public int getSortColumn(int sortColumnIndex) {
        // Maps the column index to a sort column id for the request: 1 gives 6, 2 gives 1, and 3
        // to 10 give 25 to 32 in order, so index 5 gives 27. Any other index gives 0. The indices
        // match the columns in updateView.
        if (sortColumnIndex == 1) {
            return 6;
        } else if (sortColumnIndex == 2) {
            return 1;
        } else if (sortColumnIndex == 3) {
            return 25;
        } else if (sortColumnIndex == 4) {
            return 26;
        } else if (sortColumnIndex == 5) {
            return 27;
        } else if (sortColumnIndex == 6) {
            return 28;
        } else if (sortColumnIndex == 7) {
            return 29;
        } else if (sortColumnIndex == 8) {
            return 30;
        } else if (sortColumnIndex == 9) {
            return 31;
        } else if (sortColumnIndex == 10) {
            return 32;
        }
        return 0;
    }

    @Override
    public void startRefreshData(UPMarketParam param) {
        // Live mode keeps one monitor, created on first use and reused afterwards. It is started
        // under the tag TYPE_OPTIONAL, the same tag that stopRefreshData stops.
        if (mKeepRefreshing) {
            if (mMonitor == null) {
                mMonitor = new UPMarketMonitorAgent(getContext());
            }
            mMonitor.startMonitorStockDDERankData(TYPE_OPTIONAL, param, new UPMarketCallback() {
                @Override
                public void onResponse(UPMarketResponse response) {
                    setDataList(response.getDDERankDataList(), response.isSuccessful());
                }
            });
        } else {
            UPMarketManager.requestStockDDERankData(getContext(), param, new UPMarketCallback() {
                @Override
                public void onResponse(UPMarketResponse response) {
                    setDataList(response.getDDERankDataList(), response.isSuccessful());
                }
            });
        }
    }

    @Override
    public void updateFixedView(TextView leftUinText, TextView rightUinText, TextView excessText, UPMarketDDERankData marketData) {
        // Without the privilege, name and code are masked with asterisks.
        if (mIsL2) {
            leftUinText.setText(marketData.name);
            rightUinText.setText(marketData.code);
        } else {
            leftUinText.setText("******");
            rightUinText.setText("******");
        }
    }

    @Override
    public void updateMarketData(UPMarketDDERankData data, UPMarketData marketData) {
        // Copies setCode and code from the rank row into the UPMarketData the base class passes
        // in.
        marketData.setCode = data.setCode;
        marketData.code = data.code;
    }

    @Override
    public void updateView(View view, int columnIndex, UPMarketDDERankData data) {
        TextView textView = (TextView) view;
        if (columnIndex == 1) {
            // The price text uses 2 as the precision argument and takes its color from
            // changeRatio, like column 2.
            textView.setText(UPStringUtil.toString(data.nowPrice, 2));
            textView.setTextColor(UPMarketUIStockUtil.getTextColor(getContext(), data.changeRatio));
            updateTextSize(textView);
        } else if (columnIndex == 2) {
            textView.setText(UPStringUtil.toStringWithPercent(data.changeRatio, true));
            textView.setTextColor(UPMarketUIStockUtil.getTextColor(getContext(), data.changeRatio));
        } else if (columnIndex == 3) {
            // Columns 3 to 10 each show one dd value, and each is colored by that same value.
            setDDText(textView, data.ddx);
        } else if (columnIndex == 4) {
            setDDText(textView, data.ddy);
        } else if (columnIndex == 5) {
            setDDText(textView, data.ddz);
        } else if (columnIndex == 6) {
            setDDText(textView, data.ddf);
        } else if (columnIndex == 7) {
            setDDText(textView, data.ddx5Day);
        } else if (columnIndex == 8) {
            setDDText(textView, data.ddy5Day);
        } else if (columnIndex == 9) {
            setDDText(textView, data.ddx60Day);
        } else if (columnIndex == 10) {
            setDDText(textView, data.ddy60Day);
        }
    }

    /**
     * Formats the value with precision 2 and colors the text by that same value.
     */
    private void setDDText(TextView textView, double value) {
        textView.setText(UPStringUtil.toString(value, 2));
        textView.setTextColor(UPMarketUIStockUtil.getTextColor(getContext(), value));
    }
}
