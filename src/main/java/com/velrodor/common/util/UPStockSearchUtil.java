/*
 * Runs a stock query through UPMarketManager and orders the results by a fixed ranking of match
 * quality, market category and match details. The asynchronous search submits the synchronous
 * search to AsyncTask's shared thread pool and hands the sorted list to the Callback on that pool
 * thread, not on the main thread. The synchronous search sorts the list in place with the one
 * static comparator, so the caller receives the same list object the manager returned, reordered.
 */
package com.velrodor.common.util;

import android.content.Context;
import android.os.AsyncTask;

import com.velrodor.sdk.market.UPMarketCategoryUtil;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.market.UPMarketManager;

import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * UP股票搜索工具类
 *
 */
public final class UPStockSearchUtil {

    /**
     * Tie-breakers run in a fixed order and the first rule that separates the two entries decides,
     * so moving a block changes the ranking of every group checked after it. Example: a 100
     * percent match in category 12 sorts before a 90 percent HSA match, because the exact-match
     * rule runs before any category rule.
     */
    private static final Comparator<UPMarketData> SORT_COMPARATOR = new Comparator<UPMarketData>() {

        // Orders names by Chinese-locale collation rather than raw character order; one instance
        // is shared by every sort because the comparator is static.
        private Collator collator = Collator.getInstance(Locale.CHINA);

        @Override
        public int compare(UPMarketData o1, UPMarketData o2) {
            // Only pairs where both entries carry matchInfo are ranked; otherwise the pair
            // compares equal, and since Collections.sort is stable such entries keep their
            // relative order.
            if (o1.matchInfo != null && o2.matchInfo != null) {
                // An exact match (matchPercent 100) outranks any partial match regardless of
                // category.
                if (o1.matchInfo.matchPercent == 100 && o2.matchInfo.matchPercent != 100) {
                    return -1;
                }

                if (o1.matchInfo.matchPercent != 100 && o2.matchInfo.matchPercent == 100) {
                    return 1;
                }

                // Category precedence from here is HSA, block, categories 10/11, 12, HSB, 5, 13,
                // setCode 8, 14, 17, 9, 18, 16. Each rule returns only when exactly one side is in
                // the group; when both or neither are, control falls through to the next rule.
                if (UPMarketCategoryUtil.isHSA(o1.category) && !UPMarketCategoryUtil.isHSA(o2.category)) {
                    return -1;
                } else if (UPMarketCategoryUtil.isHSA(o2.category) && !UPMarketCategoryUtil.isHSA(o1.category)) {
                    return 1;
                }

                if (UPMarketCategoryUtil.isBlock(o1.category) && !UPMarketCategoryUtil.isBlock(o2.category)) {
                    return -1;
                } else if (UPMarketCategoryUtil.isBlock(o2.category) && !UPMarketCategoryUtil.isBlock(o1.category)) {
                    return 1;
                }

                // 港股
                if ((o1.category == 10 || o1.category == 11) &&
                    (o2.category != 10 && o2.category != 11)) {
                    return -1;
                } else if ((o2.category == 10 || o2.category == 11) &&
                    (o1.category != 10 && o1.category != 11)) {
                    return 1;
                }

                // 美股
                if (o1.category == 12 && o2.category != 12) {
                    return -1;
                } else if (o2.category == 12 && o1.category != 12) {
                    return 1;
                }

                if (UPMarketCategoryUtil.isHSB(o1.category) && !UPMarketCategoryUtil.isHSB(o2.category)) {
                    return -1;
                } else if (UPMarketCategoryUtil.isHSB(o2.category) && !UPMarketCategoryUtil.isHSB(o1.category)) {
                    return 1;
                }

                // 指数
                if (o1.category == 5 && o2.category == 5) {
                    // Two category-5 entries are split by whether their setCode is an HS market;
                    // if both or neither are, the comparison continues to the later rules instead
                    // of returning.
                    if (UPMarketCategoryUtil.isHSMarket(o1.setCode) && !UPMarketCategoryUtil.isHSMarket(o2.setCode)) {
                        return -1;
                    } else if (UPMarketCategoryUtil.isHSMarket(o2.setCode) && !UPMarketCategoryUtil.isHSMarket(o1.setCode)) {
                        return 1;
                    }
                } else if (o1.category == 5) {
                    // A category-5 entry beats any non-5 entry that reached this point, so the
                    // rules for 13 onward only ever see pairs where neither side is 5.
                    return -1;
                } else if (o2.category == 5) {
                    return 1;
                }

                // 期货
                if (o1.category == 13 && o2.category != 13) {
                    return -1;
                } else if (o2.category == 13 && o1.category != 13) {
                    return 1;
                }

                // This rule tests setCode rather than category, so it can lift an entry of any
                // later category whose setCode is 8.
                if (o1.setCode == 8 && o2.setCode != 8) {
                    return -1;
                } else if (o2.setCode == 8 && o1.setCode != 8) {
                    return 1;
                }

                // 现货
                if (o1.category == 14 && o2.category != 14) {
                    return -1;
                } else if (o2.category == 14 && o1.category != 14) {
                    return 1;
                }

                // 债券
                if (o1.category == 17 && o2.category != 17) {
                    return -1;
                } else if (o2.category == 17 && o1.category != 17) {
                    return 1;
                }

                // 基金
                if (o1.category == 9 && o2.category != 9) {
                    return -1;
                } else if (o2.category == 9 && o1.category != 9) {
                    return 1;
                }

                if (o1.category == 18 && o2.category != 18) {
                    return -1;
                } else if (o2.category == 18 && o1.category != 18) {
                    return 1;
                }

                if (o1.category == 16 && o2.category != 16) {
                    return -1;
                } else if (o2.category == 16 && o1.category != 16) {
                    return 1;
                }

                // Once categories tie, an earlier match position ranks first, e.g. matchStart 0
                // before 3; equal positions then prefer the higher matchPercent.
                if (o1.matchInfo.matchStart < o2.matchInfo.matchStart) {
                    return -1;
                } else if (o1.matchInfo.matchStart > o2.matchInfo.matchStart) {
                    return 1;
                }
                if (o1.matchInfo.matchPercent > o2.matchInfo.matchPercent) {
                    return -1;
                } else if (o1.matchInfo.matchPercent < o2.matchInfo.matchPercent) {
                    return 1;
                }

                // Entries with matchType 0 come before other types.
                if (o1.matchInfo.matchType == 0 && o2.matchInfo.matchType != 0) {
                    return -1;
                } else if (o1.matchInfo.matchType != 0 && o2.matchInfo.matchType == 0) {
                    return 1;
                }
                // After the previous check, o1 having type 0 means both have type 0, so they are
                // ordered lexically by normalizedCode; all other pairs fall to the collator on
                // normalizedName.
                if (o1.matchInfo.matchType == 0) {
                    return o1.matchInfo.normalizedCode.compareTo(o2.matchInfo.normalizedCode);
                }
                return collator.compare(o1.matchInfo.normalizedName, o2.matchInfo.normalizedName);
            }
            return 0;
        }
    };

    /**
     * 搜索股票
     *
     * @param context  上下文
     * @param query    查询字符串
     * @param cssId    过滤条件
     * @param listener 股票搜索回调
     */
    public static void search(final Context context, final String query, final String cssId, final Callback listener) {
        // Running on the shared pool keeps the caller's thread free; the callback therefore fires
        // off the main thread and must post to it before touching views.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // With a null listener the query is skipped entirely, since no one would receive
                // the result.
                if (listener != null) {
                    List<UPMarketData> list = search(context, query, cssId);
                    listener.onSearchResult(list);
                }
            }
        });
    }

    /**
     * 查询股票
     *
     * @param context 上下文
     * @param query   查询字符串
     * @param cssId   过滤条件
     * @return 返回查询到的股票列表
     */
    public static List<UPMarketData> search(Context context, String query, String cssId) {
        List<UPMarketData> list = UPMarketManager.queryStockList(context, query, false, cssId);
        // A null or empty result is returned as is without sorting, so callers must handle null.
        if (list != null && !list.isEmpty()) {
            Collections.sort(list, SORT_COMPARATOR);
        }
        return list;
    }

    /**
     * Receives the sorted list, possibly null, on a pool thread.
     */
    public interface Callback {

        void onSearchResult(List<UPMarketData> list);
    }
}
