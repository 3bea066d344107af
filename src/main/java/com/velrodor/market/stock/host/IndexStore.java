package com.velrodor.market.stock.host;

import android.content.Context;

import java.util.List;

/**
 * 个股图表可用的主图与副图指标. 进程内单例.
 */
public final class IndexStore {
    private static IndexStore sInstance;

    private IndexStore() {
    }

    public static synchronized IndexStore getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new IndexStore();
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
}
