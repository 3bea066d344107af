package com.velrodor.sdk.user.entity;

/**
 * 自选股信息
 */
public class UPOptional {

    /** 用户ID，非空 */
    public String uid = "";

    /** 平台，非空（Android/iPhone/Wap） */
    public String platform = "";

    /** 组ID，默认是0 */
    public int groupId = 0;

    /** 排序，默认空 */
    public String position = "";

    /** 状态(1:正常,2:冻结,3:删除) */
    public int status = 0;

    /** 删除标识时间 */
    public long deletetime = 0;

    /** 同步时间 */
    public long updatetime = 0;

    /** 创建时间 */
    public long createtime = 0;

    /** 证券代码的set码 */
    public int setCode = 0;

    /** 证券代码 */
    public String code = "";

    /** 证券名称 */
    public String name = "";

    /** 证券分类（0：未知；1：沪深京个股；2：沪深京指数；3：沪深京基金）*/
    public int category = 0;

    /** 精度，0不需要除以精度，1除以10之后无整数，2除以10后有整数 */
    public int precise = 0;

    /** 最新价 */
    public double nowPrice = 0;

    /** 涨跌 */
    public double changeValue = 0;

    /** 涨跌幅 */
    public double changeRatio = 0;

    /** 总市值 */
    public double totalMarketValue = 0;

    /** 交易状态(0-停牌, 1-非停牌) */
    public int tradeStatus;

    /** 是否有融资融券标记, true 有*/
    public boolean hasMarginMark = false;

    /** 是否有券商入驻标记, true 有*/
    public boolean hasSecuritiesMark = false;

    /** 是否需要被同步*/
    public boolean needSync = false;
}
