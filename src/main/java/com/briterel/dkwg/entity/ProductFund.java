/*
 * Holds money-flow data for one product: a live snapshot in current and a list of recent entries
 * in recent. current starts null while recent starts as an empty list, so callers need a null
 * check only on current.
 */
package com.briterel.dkwg.entity;

import java.util.ArrayList;
import java.util.List;

public class ProductFund {

    public Current current;
    public List<Recent> recent = new ArrayList<>();

    /**
     * 最近资金流向
     */
    public static class Recent {

        public long tradeDate;                      //时间
        /**
         * Net figure from buy minus sell, so a negative value means more was sold than bought on
         * that date.
         */
        public float mainInflow;                    //净主力资金流入（买入-卖出）

    }

    /**
     * 实时资金流向
     */
    public static class Current {

        public double totalInflow;                //流入
        public double totalOutflow;                //流出

        /**
         * These four shares are float, while the amount and percentage fields below are double.
         */
        public float mainInflowPct;             // 买入主力占比
        public float mainOutflowPct;            // 卖出主力占比
        public float retailInflowPct;           // 买入散户占比
        public float retailOutflowPct;          // 卖出散户占比

        /**
         * Four blocks follow with the same layout and suffixes Xl, L, M and S: inflow, outflow,
         * their two shares, and a net inflow value.
         */
        public double inflowXl;
        public double outflowXl;
        public double inflowXlPct;
        public double outflowXlPct;
        public double netInflowXl;

        public double inflowL;
        public double outflowL;
        public double inflowLPct;
        public double outflowLPct;
        public double netInflowL;

        public double inflowM;
        public double outflowM;
        public double inflowMPct;
        public double outflowMPct;
        public double netInflowM;

        public double inflowS;
        public double outflowS;
        public double inflowSPct;
        public double outflowSPct;
        public double netInflowS;

    }
}
