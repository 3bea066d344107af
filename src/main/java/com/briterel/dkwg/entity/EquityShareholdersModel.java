package com.briterel.dkwg.entity;

import java.util.List;

/**
 * 股权结构（前十大股东）
 */
public class EquityShareholdersModel {


    /**
     * Both top-ten lists share the StockHolder type. gdflag, with 0 for the top ten and 1 for the
     * top ten float, tells the entries apart.
     */
    public List<StockHolder> tenflowholders;
    public List<StockHolder> tenholders;
    public List<StockHolderChange> stockholderchange;

    /**
     * Non-static inner class, so creating it with new needs an enclosing EquityShareholdersModel.
     */
    public class StockHolderChange {
//        内部代码	int	√	1	 N	150009	公司的内部编码，一般不会变
//        报告日期	datetime	√	2	 N	1993-06-30	每股指标表的报告日期
//        股东名称	String	√	3	 N		前十大股东名称
//        持股数量	double	√	4	 N	706500000	持股数量(股)
//        变化比率	double	√	5	 N	2.17910448	期初比率
//        变动原因	String	√	6	 N

        public int innerCode;//"": "(explode)",
        public String changeDate;//"": null,
        public int changeType;//"": 0,
        public double changeSum;//"":0
        public double changeRate;//"":0
        public String  stockHolder;

    }

    /**
     * Also a non-static inner class with the same construction rule.
     */
    public class StockHolder {

//        内部代码	int	√	1	 N	150009	公司的内部编码，一般不会变
//        报告日期	datetime	√	2	 N	1993-06-30	每股指标表的报告日期
//        股东名称	String	√	3	 N		前十大股东名称
//        持股数量	double	√	4	 N	706500000	持股数量(股)
//        变化比率	double	√	5	 N	2.17910448	期初比率
//        变动原因	String	√	6	 N		增持，减持

        public int innerCode;//"": "(explode)",
        public String reportDate;//"": null,
        public String stockHolder;//"": null,
        /**
         * double holds counts like 706500000 with room for far larger holdings.
         */
        public double stockHoldSum;//"": 0,
        public double stockHoldRate;//"": 0.0,
        public int gdflag; //0十大,1十大流通

        public int orderNo;
    }
//    "tenflowholders":[股票持有列表],
//    "tenholders":[股票持有列表],
//    "stockholderchange":[股票增持减持记录]
}
