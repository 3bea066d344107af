package com.briterel.dkwg.entity;

import java.util.List;

/**
 * 龙虎榜单支营业部bean
 */
public class DragonSalesModel {

    /**
     * secShortname : null
     * ticker : null
     * date : 20180608
     * displaydate : 06-08
     * remind : 2018年06月08日为非交易日，已为您显示上一交易日的策略精选信息
     * name : 光大证券股份有限公司北京西直门北大街证券营业部
     * totalBuy : 106700000
     * totalSell : 118000000
     * netvalue : 180000
     * turnoverValue : 393000000
     * preclosePrice : 21.87
     * chgpct : -1.09
     * buyDeptDetail : [{"rank":1,"sales":"机构专用","buyPro":27.509,"buyVal":106700000,"sellPro":0,"sellVal":0}]
     * sellDeptDetail : [{"rank":1,"sales":"华泰证券股份有限公司南京长乐路证券营业部","buyPro":0,"buyVal":0,"sellPro":30.415,"sellVal":118000000}]
     */
    public String name;//营业部名称
    /**
     * Signed, as the sample value -1.09 shows.
     */
    public double chgpct;//涨跌幅
    public double totalBuy;//总计买入额
    public double totalSell;//总计卖出额
    /**
     * Taken as given. Nothing here derives it from totalBuy and totalSell.
     */
    public double netvalue;//净买入额
    public double turnoverValue;//成交额
    public double preclosePrice;//收盘价
    /**
     * Both lists use DragonMKTs. In the sample, a buy-side entry carries zero sell values and the
     * reverse.
     */
    public List<DragonMKTs> buyDeptDetail;//买入营业部
    public List<DragonMKTs> sellDeptDetail;//卖出营业部


}
