/*
 * A process-wide singleton that tells whether main-chart and sub-chart index lists have any entry,
 * and records imported index formulas by md5 in a private SharedPreferences string set. Both list
 * checks treat null and empty the same way.
 */
package com.velrodor.market.stock.host;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 个股图表可用的主图与副图指标. 进程内单例.
 */
public final class IndexStore {
    private static IndexStore sInstance;
    private final Context mContext;

    private IndexStore(Context context) {
        mContext = context;
    }

    public static synchronized IndexStore getInstance(Context context) {
        if (sInstance == null) {
            // The application context is kept, not the caller's, so the singleton holds no
            // activity.
            sInstance = new IndexStore(context.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * 主图指标列表中是否有可显示的指标
     */
    public boolean hasMainIndex(List<Integer> indexList) {
        return indexList != null && !indexList.isEmpty();
    }

    /**
     * 副图指标列表中是否有可显示的指标
     */
    public boolean hasViceIndex(List<Integer> indexList) {
        return indexList != null && !indexList.isEmpty();
    }

    /**
     * 保存导入的指标公式 (以 md5 标识), 写入失败返回 false
     */
    public boolean addIndex(String md5) {
        SharedPreferences sp = mContext.getSharedPreferences("up_market_index_store", Context.MODE_PRIVATE);
        // The stored set is copied into a new HashSet because the set returned by getStringSet
        // must not be modified; adding an md5 already present leaves a single entry.
        Set<String> imported = new HashSet<>(sp.getStringSet("imported", new HashSet<>()));
        imported.add(md5);
        // commit writes synchronously and returns whether the write succeeded, which is the
        // method's result.
        return sp.edit().putStringSet("imported", imported).commit();
    }
}
