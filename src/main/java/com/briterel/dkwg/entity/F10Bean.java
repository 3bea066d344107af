/*
 * Groups a stock's F10 data sections: company profile, dividend records, ratings, plate entries,
 * trading data, finance figures and shareholder ratios. Each section is a static nested holder
 * with public fields.
 */
package com.briterel.dkwg.entity;

import java.util.List;

public class F10Bean {
    public Company company;
    public List<Transfer> equdiv;//股权分红
    public List<Orglevel> orglevel;//评级
    /**
     * The plate list holds Trade entries, while the trade field holds a single Transaction; the
     * names do not match the types.
     */
    public List<Trade> plate;
    public Transaction trade;
    public Finance finance;
    public Shareholder stockholder;

    //行情部分
    public static class Transaction {
        public String tradedate;
        public String highprice;
        public String historyhighprice;
        public List<Table> qjfxTable;

        /**
         * Each row keeps its change ratios as strings such as -0.0238790600897345, so callers must
         * parse them before doing arithmetic, and an empty or null string fails that parse.
         */
        public static class Table {
            public String innerCode;//: "1002",
            public String tradingDay;//": "20170623",
            public String changePCTR3M;//": "-0.0238790600897345",
            public String changePCTR6M;//": "-0.140139705997814",
            public String changePCTRM;//": "0.0074841198460039",
            public String changePCTRW;//": "-0.0277913387135392",
            public String changePCTR12M;//": "0.0711779768655803"
            public String secondIndustryCode;
        }
    }

    //基本面
    public static class Shareholder {
        //股东概况
        public float zgb;
        /**
         * bigStockHolder is a String, while the other ratios in this holder are floats.
         */
        public String bigStockHolder;//第一大股东持股比例
        public float ltgb;
        public float tenFlowHolderRate;//十大流通股东持股比例
        public float tenHolderRate;//十大股东持股比例
    }

    //行业
    public static class Trade {
        //公司行业分类
        public String plateName;

        /**
         * Unlike most numbers in this file, plateChgpct is a float, so it needs no parsing.
         */
        public float plateChgpct;

        /** 标识顺序*/
        public int type;
        public String plateCode;
    }

    //股权分红
    public static class Transfer {
        /**
         * Every dividend value here is a String, including the dates and the cash amount.
         */
        public String innerCode;//内部编码
        public String px;//实施日期
        public String exDiviDate;//登记日期
        public String bgq;//派现
        public String plan;//分红总方案
    }

    //公司评级
    public static class Orglevel {
        /**
         * All fields are strings; sample values such as NULL arrive as text, not as a Java null.
         */
        public String author;//评级机构
        public String infoPublDate;//评级有效日期
        public String innerCode;//": 100379,
        public String abbrChiName;//": "NULL",
        public String bd;//": "1",
        public String iD;//": 2451532,
        public String pj;//": "NULL",
        public String pjsj;//得分
        public String rowNum;//": "1"
    }

    //公司简介
    public static class Company {
        /** "股票简称 */
        public String gsmc;

        /** 行业 */
        public String hy;

        /** 实际控制人 */
        public String sjkzr;

        /** 所属地区 */
        public String ssdq;

        /** 上市日期 */
        public String ssrq;
        /**
         * gsclsj and zyyw are kept as raw strings, while zycp holds a list of Zycp entries.
         */
        public String gsclsj;
        public String zyyw;
        public List<Zycp> zycp;

        /**
         * srzb is a float, while zycp and innerCode stay strings.
         */
        public static class Zycp {
            public String zycp;//主营产品
            public float srzb;//营业收入占比
            public String innerCode;
        }
    }

    //公司财务
    public static class Finance {
        /**
         * Every figure is a String, so a value like 1938042056 keeps all its digits but must be
         * parsed before use. F10Finance.Indexs declares the same seventeen fields.
         */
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

        public String innerCode;//": 1
    }
}
