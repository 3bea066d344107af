/*
 * Builds explicit intents for market screens, copies the caller's arguments into extras under
 * fixed string keys that the target activities read back, and starts each screen on the supplied
 * context. Apart from the single-stock helper, the methods are independent and share no state. The
 * single-stock helper wraps its item in a one-element list and delegates to the list overload, so
 * every stock screen opens through the same trimming path. Null stock data or an empty list makes
 * those methods return without starting anything.
 */
package com.velrodor.market.utils;

import android.content.Context;
import android.content.Intent;

import com.velrodor.market.hq.MarketBlockActivity;
import com.velrodor.market.hq.MarketRiseFallActivity;
import com.velrodor.market.money.MarketZJFYConstituentActivity;
import com.velrodor.market.optional.MarketOptionalEditActivity;
import com.velrodor.market.setting.MarketMainIndexListActivity;
import com.velrodor.market.setting.MarketViceIndexListActivity;
import com.velrodor.market.stock.MarketStockActivity;
import com.velrodor.market.stock.MarketThousandActivity;
import com.velrodor.market.tree.MarketTreeNode;
import com.velrodor.sdk.market.UPMarketData;

import java.util.ArrayList;
import java.util.List;

/**
 * A-Stock路由工具类
 *
 */
public final class MarketRouteUtil {

    public static void gotoStockGqzy(Context context, UPMarketData stockData) {
    }

    public static void gotoStockGzld(Context context, UPMarketData stockData) {
    }

    public static void gotoStockZncm(Context context, UPMarketData stockData) {
    }

    public static void gotoStockGjyc(Context context, UPMarketData stockData) {
    }

    public static void gotoStockXsjj(Context context, UPMarketData stockData) {
    }

    public static void gotoStockZycl(Context context, UPMarketData stockData) {
    }

    public static void gotoStockZnkx(Context context, UPMarketData stockData) {
    }

    public static void gotoStockZnzg(Context context, UPMarketData stockData) {
    }

    public static void gotoZJFYConstituent(Context context, MarketTreeNode treeNode) {
        // The tree node must be non-null, since its name, setCode and code fields are read
        // directly into the extras.
        Intent intent = new Intent(context, MarketZJFYConstituentActivity.class);
        intent.putExtra("name", treeNode.name);
        intent.putExtra("setcode", treeNode.setCode);
        intent.putExtra("code", treeNode.code);
        context.startActivity(intent);
    }

    public static void startStockActivity(Context context, UPMarketData stockData) {
        if (stockData == null) {
            return;
        }
        // A capacity of one is enough because the list only ever holds this stock, which then
        // opens at index 0.
        ArrayList<UPMarketData> dataList = new ArrayList<UPMarketData>(1);
        dataList.add(stockData);
        startStockActivity(context, dataList, 0);
    }

    public static void startStockActivity(Context context, ArrayList<UPMarketData> dataList, int index) {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        // Large lists are trimmed to a window around the selected index
        final int size = 200;
        // A list of up to 200 items is sent whole; only longer lists are cut down before being put
        // into the intent.
        if (dataList.size() > size) {
            // The window runs from up to 100 items before the selection to 100 items after it. For
            // example, with 500 items and index 300, start is 200, end is 400, and the copy holds
            // 200 items.
            int startIndex = Math.max(0, index - size / 2);
            int endIndex = Math.min(index + size / 2, dataList.size());
            List<UPMarketData> tmpList = dataList.subList(startIndex, endIndex);
            // subList returns a view, but putParcelableArrayListExtra needs an ArrayList, so the
            // window is copied into a new one.
            dataList = new ArrayList<UPMarketData>(tmpList);
            // This re-bases the selection into the window. With index 300 the start was 200, so
            // 300 becomes 100. With index 30 the start was 0 and the index stays 30. With index
            // 480 in 500 items, the start is 380 and 480 becomes 100.
            index = Math.min(size / 2, index);
        }
        Intent intent = new Intent(context, MarketStockActivity.class);
        intent.putParcelableArrayListExtra("data", dataList);
        intent.putExtra("default", index);
        context.startActivity(intent);
    }

    public static void startRiseFallActivity(Context context, boolean isBigFall, int businessType, String hsaType) {
        Intent intent = new Intent(context, MarketRiseFallActivity.class);
        intent.putExtra("type", isBigFall);
        // Non-positive business types and a null title are left out, so the receiving screen finds
        // those extras absent rather than holding a default value.
        if (businessType > 0) {
            intent.putExtra("business", businessType);
        }
        if (hsaType != null) {
            intent.putExtra("title", hsaType);
        }
        context.startActivity(intent);
    }

    public static void startOptionalEditActivity(Context context) {
        Intent intent = new Intent(context, MarketOptionalEditActivity.class);
        context.startActivity(intent);
    }

    public static void startIndexListActivity(Context context, UPMarketData stockData, boolean isMainIndex, boolean isKLine, int selectChartIndex, ArrayList<Integer> chartIndexList, int chartIndex, boolean canWrite) {
        // Only the chart list is checked here; stockData may still be null when it is put into the
        // intent.
        if (chartIndexList == null) {
            return;
        }
        // The same extras go to either screen, and the flag only chooses which activity class
        // opens.
        Intent intent = new Intent(context, isMainIndex ? MarketMainIndexListActivity.class : MarketViceIndexListActivity.class);
        intent.putExtra("data", stockData);
        intent.putExtra("is_kline", isKLine);
        intent.putExtra("index_position", selectChartIndex);
        intent.putIntegerArrayListExtra("index_ids", chartIndexList);
        intent.putExtra("index_id", chartIndex);
        intent.putExtra("is_landscape", canWrite);
        context.startActivity(intent);
    }

    public static void startBlockActivity(Context context, int defaultIndex) {
        Intent intent = new Intent(context, MarketBlockActivity.class);
        intent.putExtra("type", defaultIndex);
        context.startActivity(intent);
    }

    public static void startThousandActivity(Context context, UPMarketData stockData) {
        if (stockData == null) {
            return;
        }
        Intent intent = new Intent(context, MarketThousandActivity.class);
        intent.putExtra("data", stockData);
        context.startActivity(intent);
    }

}
