/*
 * Holds one date's data on sales departments: the date string, a stock short name, a reminder
 * text, a list of DragonSalesModel entries and a list of Rankhis date pairs.
 */
package com.briterel.dkwg.entity;

import java.util.List;

/**
 * 龙虎榜两个营业部详情bean
 */
public class DragonSalesDataModel {

    /**
     * saleslist : [{"chgpct":"-1.09","netvalue":180000,"name":"光大证券股份有限公司北京西直门北大街证券营业部","buyDeptDetail":[{"rank":1,"sales":"机构专用","buyPro":27.509,"buyVal":106700000,"sellPro":0,"sellVal":0}],"sellDeptDetail":[{"rank":1,"sales":"华泰证券股份有限公司南京长乐路证券营业部","buyPro":0,"buyVal":0,"sellPro":30.415,"sellVal":118000000}],"preclosePrice":21.87,"totalBuy":106700000,"totalSell":118000000,"turnoverValue":393000000}]
     * remind : 2018年06月08日为非交易日，已为您显示上一交易日的策略精选信息
     * rankhis : [{"date":"20180608","displaydate":"06-08"}]
     * secShortname : null
     * date : 20180608
     */
    public String date;
    public String secShortname;
    public String remind;
    public List<DragonSalesModel> saleslist;
    public List<Rankhis> rankhis;

    /**
     * Pairs a raw date such as 20180608 with a display form such as 06-08. Rankhis is a non-static
     * inner class, so creating one with new needs an enclosing DragonSalesDataModel instance.
     */
    public class Rankhis {
        /**
         * date : 20180608
         * displaydate : 06-08
         */

        public String date;//队数据详情请求时间
        public String displaydate;//页面显示的请求时间
    }
}
