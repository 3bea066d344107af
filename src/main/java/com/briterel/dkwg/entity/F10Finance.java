/*
 * Holds a stock's valuation rows, one target index record and a list of performance comparisons.
 */
package com.briterel.dkwg.entity;

import java.util.List;

public class F10Finance {
    public List<Valuation> valuation;
    public Indexs target;
    public List<Performance> compares;

    public static class Valuation {
        public String innerCode;//": "1002",
        public String secondIndustryName;//": "安防",
        /**
         * These floats start at NaN rather than 0, so a field never assigned stays NaN. Test it
         * with Float.isNaN, because NaN == NaN is false and any arithmetic with NaN gives NaN.
         */
        public float pCF = Float.NaN;//": "-13.9572",
        public float pB = Float.NaN;//": "0.1447",
        public float pE = Float.NaN;//": "34.2483",
        public float pS = Float.NaN;//": "0.2629"
    }

    public static class Performance {
        /**
         * Same NaN default as Valuation, so a growth rate that is never set is not mistaken for 0
         * percent growth.
         */
        public float netProfitGrowRate = Float.NaN;//": 271.60107972443,
        public float operatingRevenueGrowRate = Float.NaN;//": -30.5929069713009,
        public String endDate;//": "20170630",
        public String innerCode;//": 1002
        public String reportType;
    }

    /**
     * All seventeen fields are strings, the same set F10Bean.Finance declares, so callers parse
     * each number themselves.
     */
    public static class Indexs {
        public String publishdate;//": 0,
        public String year;//": 2017,
        public String month;//": 3,
        public String netProfit;//": 1938042056,
        public String undividedProfit;//": 21605420703,
        public String operatingReenue;//": 33385530323,
        public String endDate;//": "20170331",
        public String grossIncomeRatio;//": 49.1635551800319,
        public String totalShareholderEquity;//": 170500736226,
        public String rOEWeighted;//": 1.15143583487387,
        public String netAssetPS;//": 9.58121448776185,
        public String cashFlowPS;//": 0.486405975165462,
        public String basicEPS;//": 0.109512176664713,
        public String basicEPSCut;//": 0.109512176664713,
        public String pB;//": 3.64026666426511,
        public String pE;//": 66.9068162800737,
        public String innerCode;//": 1002

    }
}
