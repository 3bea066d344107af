package com.velrodor.sdk.market.data;

import android.util.SparseArray;

/**
 * 行情SDK经纪队列数据结构: 买卖两边按档位排列的经纪商
 */
public final class UPMarketBrokerQueueData {

    /**
     * 市场编号
     */
    public int setCode;

    /**
     * 股票代码
     */
    public String code;

    /**
     * 买方经纪商, 键为档位, 没有经纪商的档位不在其中
     */
    public SparseArray<BrokerItem[]> buyMap;

    /**
     * 卖方经纪商, 键为档位, 没有经纪商的档位不在其中
     */
    public SparseArray<BrokerItem[]> sellMap;

    /**
     * 经纪商
     */
    public static final class BrokerItem {

        /**
         * 经纪商编号
         */
        public String id;

        /**
         * 英文名称
         */
        public String engName;

        /**
         * 英文简称
         */
        public String engSimpleName;

        /**
         * 中文名称
         */
        public String cnName;

        /**
         * 中文简称
         */
        public String cnSimpleName;
    }
}
