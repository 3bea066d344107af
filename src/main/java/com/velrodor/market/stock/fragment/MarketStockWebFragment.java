/*
 * Hosts one of four web tabs for a quote, chosen by the type that newInstance receives together
 * with the quote data. The type decides the tab title and, in startRefreshData, which URL is built
 * from the quote's code and market. startRefreshData also runs again each time the fragment
 * becomes visible. Loading proceeds only when the base class reports load state 0 or 3; any other
 * state returns without loading.
 */
package com.velrodor.market.stock.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.velrodor.market.MarketBaseWebFragment;
import com.velrodor.market.R;
import com.velrodor.sdk.market.UPMarketCategoryUtil;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.user.UPUserManager;
import com.velrodor.sdk.user.entity.UPUser;

/**
 * 个股Web页Fragment
 *
 */
public class MarketStockWebFragment extends MarketBaseWebFragment {
    /**
     * Tab kinds passed to newInstance; each drives both the title and the URL choice.
     */
    public static final int WEB_TYPE_DSX = 1;
    public static final int WEB_TYPE_F10 = 2;
    public static final int WEB_TYPE_FINANCE = 3;
    public static final int WEB_TYPE_QA = 4;

    private int mWebType;

    /**
     * 创建Fragment
     *
     * @param webType Web的类型
     * @param data    股票数据
     * @return Fragment
     */
    public static MarketStockWebFragment newInstance(int webType, UPMarketData data) {
        MarketStockWebFragment fragment = new MarketStockWebFragment();
        fragment.mWebType = webType;
        // mData belongs to the base class; setting it here, before any view exists, lets
        // getFragmentTitle and startRefreshData use it.
        fragment.mData = data;
        return fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        if (mWebType == WEB_TYPE_DSX) {
            return context.getString(R.string.up_market_stock_factor_tab_monitor);
        } else if (mWebType == WEB_TYPE_F10) {
            // Market code 2 or a US market gets a different title, and startRefreshData loads no
            // page for those markets.
            if (mData != null && (mData.setCode == 2 || UPMarketCategoryUtil.isUSMarket(mData.setCode))) {
                return context.getString(R.string.up_market_stock_factor_tab_gs);
            } else {
                return context.getString(R.string.up_market_stock_factor_tab_f10);
            }
        } else if (mWebType == WEB_TYPE_FINANCE) {
            return context.getString(R.string.up_market_stock_factor_tab_cw);
        } else if (mWebType == WEB_TYPE_QA) {
            return context.getString(R.string.up_market_stock_factor_tab_qa);
        }
        // An unknown type yields a null title.
        return null;
    }

    public int getWebType() {
        return mWebType;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            startRefreshData(1);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hideHeader(true);
        setErrorViewType(1);
    }

    @Override
    public void startRefreshData(int refreshType) {
        if (mData == null) {
            return;
        }
        if (getLoadState() != 0 && getLoadState() != 3) {
            return;
        }
        String url = null;
        if (mWebType == WEB_TYPE_DSX) {
            Context ctx = getContext();
            // With no user, uid and token stay empty strings, and the page is still requested with
            // those blank parameters.
            UPUser user = UPUserManager.getUser(ctx);
            String uid = "";
            String uidToken = "";
            if (user != null) {
                uid = user.getUid();
                String[] uidTokenAndSign = user.getUidTokenAndSign();
                // Only the first element of the token-and-sign pair is sent.
                uidToken = uidTokenAndSign[0];
            }
            // Uri.Builder percent-encodes each query value, so names with spaces or non-ASCII text
            // are encoded correctly.
            url = Uri.parse("https://gc-monitor.example/monitor/gc/h5").buildUpon()
                    .appendQueryParameter("sc", mData.code)
                    .appendQueryParameter("mc", String.valueOf(mData.setCode))
                    .appendQueryParameter("stockName", mData.name)
                    .appendQueryParameter("sUid", uid)
                    .appendQueryParameter("token", uidToken)
                    .toString();
        } else if (mWebType == WEB_TYPE_F10) {
            if (mData.setCode == 2 || UPMarketCategoryUtil.isUSMarket(mData.setCode)) {
                return;
            }
            // Category 8 uses the bare code as the path and other categories use the code plus
            // ".html"; e.g. code 600000 becomes .../mobile/600000.html.
            if (mData.category == 8) {
                url = Uri.parse("https://theme.market-data.example/mobile").buildUpon().appendPath(mData.code).toString();
            } else {
                url = Uri.parse("https://f.market-data.example/mobile").buildUpon().appendPath(mData.code + ".html").toString();
            }
        } else if (mWebType == WEB_TYPE_FINANCE) {
            // 财务页暂不加载
            if (mData.setCode == 2 || UPMarketCategoryUtil.isUSMarket(mData.setCode)) {
                return;
            }
        } else if (mWebType == WEB_TYPE_QA) {
            url = Uri.parse("https://interact.market-data.example").buildUpon().appendPath(mData.code + ".html").toString();
        }

        // Only branches that built a URL reach loadUrl; an unknown type does nothing.
        if (url != null) {
            loadUrl(url);
        }
    }

    @Override
    public void stopRefreshData() {
    }
}
