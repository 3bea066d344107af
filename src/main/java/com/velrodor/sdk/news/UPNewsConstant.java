/*
 * Defines the integer codes the news SDK passes around: result codes, content-type selectors,
 * user-operation kinds, rating, sentiment and profit tags, focus targets and operations, display
 * styles, paging directions, and recommendation types and statuses, plus the NEWS_AGENT string.
 * The groups reuse the same small numbers, and 0, 1 and 2 appear in most of them. A value
 * therefore only has meaning together with the field or parameter it was chosen for.
 */
package com.velrodor.sdk.news;

/**
 * All members are static final primitives or strings, which Java inlines at compile time into the
 * code that reads them. Changing a value here takes effect elsewhere only after that code is
 * recompiled.
 */
public class UPNewsConstant {
    // 新闻代理
    public static final String NEWS_AGENT = "news_broker";
    /* 返回码-start */
    public static final int ERR_CODE_NONE = 0;
    /**
     * Failure codes are negative, so they never equal ERR_CODE_NONE, which is 0.
     */
    public static final int ERR_CODE_NETWORK = -10000;
    /**
     * Server-response failures use -20000, a separate value from the network code -10000.
     */
    public static final int ERR_CODE_SERVER_RESPONSE = -20000;
    /* 返回码-end */

    /* 获取新闻内容 */
    // 简化版本新闻列表
    public final static int NEWS_ETT_NEWS = 0;
    // 公告列表
    public final static int NEWS_ETT_NOTICE = 1;
    // 风机评研报
    public final static int NEWS_ETT_RESEARCH = 2;
    // 涨跌停研报
    public final static int NEWS_ETT_RESEARCH_CHANGE = 3;
    // 专栏
    public final static int NEWS_ETT_COLUM = 4;
    // 产品
    public final static int NEWS_ETT_PRODUCT = 5;
    // 简化版公告列表
    public final static int NEWS_ETT_NOTICE_TYPE = 6;

    // 港股公告
    public final static int NEWS_ETT_HK_NOTICE_TYPE = 7;
    /**
     * The content selectors jump from 7 to 11 here, and 8 to 10 are not defined in this class.
     */
    public final static int NEWS_ETT_MEDIACOLTYPE = 11;
    // 风机专栏作家
    public final static int NEWS_ETT_DDU_TEACHER = 12;
    // 风机专栏大类型
    public final static int NEWS_ETT_MEDIACOL_BIGTYPE = 13;
    /* 获取新闻内容 */

    // 读、分享
    public final static int NEWS_USER_OP_TYPE_CLICK = 1;    // 点击
    /**
     * Click and share are 1 and 2, while LIKE below is 0x80, which is 128 and a single bit that
     * neither of them sets.
     */
    public final static int NEWS_USER_OP_TYPE_SHARE = 2;   // 分享
    // Like
    public final static int NEWS_USER_OP_TYPE_LIKE = 0x80;

    /**
     * tag
     */
    public static final int NEWS_TAG_ERT_NONE = 0;
    /**
     * Rating tags run from 1 to 5, with 0 taken by NEWS_TAG_ERT_NONE.
     */
    public static final int NEWS_TAG_ERT_BUY = 1;
    public static final int NEWS_TAG_ERT_INCREASE = 2;
    public static final int NEWS_TAG_ERT_NEUTRAL = 3;
    public static final int NEWS_TAG_ERT_REDUCE = 4;
    public static final int NEWS_TAG_ERT_SELL = 5;

    /**
     * 情绪tag
     */
    public static final int NEWS_TAG_ENT_ALL = 0;
    /**
     * Sentiment tags run from 1 to 5, from the strong-long end to the strong-short end, with 3 in
     * the middle; 0 is NEWS_TAG_ENT_ALL rather than a sentiment.
     */
    public static final int NEWS_TAG_ENT_STRONG_LONG = 1 ;
    public static final int NEWS_TAG_ENT_LONG = 2;
    public static final int NEWS_TAG_ENT_NEUTER = 3;
    public static final int NEWS_TAG_ENT_SHORT = 4;
    public static final int NEWS_TAG_ENT_STRONG_SHORT = 5;

    /**
     * 收益
     */
    public static final int NEWS_PROFITABLE_NOTAG = 0;
    /**
     * Profit tags use 0 for no tag and 1 or 2 for the two outcomes.
     */
    public static final int NEWS_PROFITABLE_GOOD = 1;
    public static final int NEWS_PROFITABLE_BAD = 2;

    /**
     * Focus targets use the same 0 and 1 as the focus operations below, so passing one in place of
     * the other goes unnoticed by the type system.
     */
    public static final int NEWS_FOCUS_TYPE_TEACHER = 0;
    public static final int NEWS_FOCUS_TYPE_COLUMN = 1;

    /**
     * Focus operations use 0 to remove and 1 to add, so the value reads like a boolean flag.
     */
    public static final int NEWS_FOCUS_OPERATION_REMOVE = 0;
    public static final int NEWS_FOCUS_OPERATION_ADD = 1;

    public static final int NEWS_COLUMN_TYPE_NOTICE = 0;

    /**
     * 公告类型
     */
    public final static int NEWS_TYPE_NOTICE = 16;

    /**
     * 电报类型
     */
    public final static int NEWS_TYPE_NEWS = 25;

    /**
     * 公告 个股属性
     */
    public final static int NEWS_TYPE_STOCK_NOTICE = 23;
    /**
     * 热点追踪
     */
    public final static int NEWS_TYPE_STOCK_HLT = 100;

    // 概念
    public final static int NEWS_TYPE_STOCK_CONCEPT = 41;
    // 关注
    public final static int NEWS_TYPE_CONCERN = 41;
    // 地域
    public final static int NEWS_TYPE_STOCK_REGION = 42;

    // 基金
    public final static int NEWS_TYPE_STOCK_FUND = 43;

    // 期货
    public final static int NEWS_TYPE_STOCK_FUTURE = 44;

    // 债券
    public final static int NEWS_TYPE_STOCK_BOND = 70;

    // 公告(港股)
    public final static int NEWS_TYPE_STOCK_HK_NOTICE = 55;

    // 资讯(港股)
    public final static int NEWS_TYPE_STOCK_HK_NEWS = 54;

    // 研报(港股)
    public final static int NEWS_TYPE_STOCK_HK_RESEARCH = 0x100;

    // 美股资讯
    public final static int NEWS_TYPE_STOCK_US_NEWS = 51;

    // 沪市黄金
    public final static int NEWS_TYPE_SH_GOLD = 10;

    // 指数
    public final static int NEWS_TYPE_STOCK_INDEX = 11;

    // 港股指数
    public final static int NEWS_TYPE_INDEX_HK = 67;

    // 美股指数
    public final static int NEWS_TYPE_INDEX_US = 68;

    // 外盘
    public final static int NEWS_TYPE_STOCK_FOREIGN = 14;


    /**
     * 今日机会类型
     */
    public final static int NEWS_TYPE_CHANCE = 2;

    /**
     * 策略早报
     */
    public final static int NEWS_TYPE_STRATEGY = 3;

    /**
     * 盘面掘金
     */
    public final static int NEWS_TYPE_HANDICAP = 4;

    /**
     * 主力研究
     */
    public final static int NEWS_TYPE_MAIN_FORCE = 5;

    /**
     * 宏观经济
     */
    public final static int NEWS_TYPE_MACROS = 6;

    /**
     * 上市公司
     */
    public final static int NEWS_TYPE_COMPANY = 7;

    /**
     * 头条
     */
    public final static int NEWS_TYPE_HEANLINE = 1;

    /**
     * 个股研究报告
     */
    public static final int NEWS_TYPE_STOCK_RESEARCH = 24;

    /**
     * 观点
     */
    public static final int NEWS_TYPE_VIEW_POINT = 101;

    /**
     * 直播
     */
    public static final int NEWS_TYPE_LIVE = 15;

    public final static int NEWS_TYPE_RECOMM_NEWS = 85;


    /**
     * 数字币
     */
    public static final int NEWS_TYPE_STOCK_COIN = 83;

    /**
     * 精选
     */
    public static final int NEWS_TYPE_CHOICE = 18;

    /**
     * 精选-电报
     */
    public static final int NEWS_TYPE_CHOICE_NEWS = 19;
    /**
     * 精选-公告
     */
    public static final int NEWS_TYPE_CHOICE_NOTICE = 20;
    /**
     * 精选-研报
     */
    public static final int NEWS_TYPE_CHOICE_RESEARCH = 21;

    /**
     * 个股资讯
     */
    public static final int NEWS_TYPE_STOCK_NEWS = 22;

    /**
     * 研报类型
     */
    public final static int NEWS_TYPE_RESEARCH_REPORT = 17;

    public final static int NEWS_TYPE_ANALYSIS = 31;

    public final static int NEWS_TYPE_RESEARCH_HEAD = 34;

    /**
     * Shares the value 100 with NEWS_TYPE_STOCK_HLT, so code that branches on the number alone
     * cannot tell these two types apart.
     */
    public final static int NEWS_TYPE_INVESTMENT_CALENDAR = 100;

    // 机构参考
    public final static int NEWS_TYPE_INSTITUTION_REFERENCE = 32;

    // 最热
    public final static int NEWS_TYPE_RESEARCH = 30;

    // 行业
    public final static int NEWS_TYPE_STOCK_INDUSTRY = 40;

    // 专题研究
    public final static int NEWS_TYPE_SPECIAL_STUDY = 33;

    /**
     * Display styles start at 1; 0 is not one of them.
     */
    public static final int SHOW_TYPE_BIG = 1;
    public static final int SHOW_TYPE_SMALL = 2;
    public static final int SHOW_TYPE_CONCERN_UPDATE = 3; //关注标的新闻


    public static final int DIRECTION_TYPE_NEWS = 0; //请求上拉下拉
    public static final int DIRECTION_TYPE_OLD = 1; //请求更新数据


    /**
     * Recommendation types cover 0 to 2 and 6 to 19, and 3 to 5 are unused here. 8 and 9 are
     * declared further down, out of numeric order.
     */
    public static final int RECOMM_TYPE_NEWS = 0; //快讯推送
    public static final int RECOMM_TYPE_NOTICE = 1; //公告推送
    public static final int RECOMM_TYPE_RESEARCH = 2; //研报推送
    public static final int RECOMM_TYPE_ADVISOR_POINT = 6; //理财师快评
    public static final int RECOMM_TYPE_ADVISOR_STATE = 7; //理财师状态
    public static final int RECOMM_TYPE_ADVISOR_VIDEO = 10; //理财师视频
    public static final int RECOMM_TYPE_ADVISOR_CIRCLE = 11; //理财师圈子
    public static final int RECOMM_TYPE_AD = 12; //上方大Banner
    public static final int RECOMM_TYPE_STOCK_POOL = 13; //股票池
    public static final int RECOMM_TYPE_TG_LIVE = 14; //金牌编辑直播
    public static final int RECOMM_TYPE_EDITOR_CONTENT = 15; //金牌编辑自采内容
    public static final int RECOMM_TYPE_HOT_STOCK = 16; //强势股
    public static final int RECOMM_TYPE_COLUMN_NEWS = 17; //专栏详情 快讯流
    public static final int RECOMM_TYPE_OPTIONAL_DYNAMIC = 18; //自选股动态
    public static final int RECOMM_TYPE_ADVISOR_BAG = 9; //聊天窗口替代分类（财富口袋）
    public static final int RECOMM_TYPE_ADVISOR_ASK = 8; //理财师问股
    public static final int RECOMM_TYPE_VIP = 19; //VIP频道




    /**
     * Statuses 1 and 2 describe an advisor's follow state and 3 to 7 a video's state; none of them
     * uses 0.
     */
    public static final int RECOMM_STATUS_ADVISOR_UNFOLLOW = 1; //理财师，未关注
    public static final int RECOMM_STATUS_ADVISOR_FOLLOWED = 2; //理财师，已关注
    public static final int RECOMM_STATUS_VIDEO_LIVING = 3; //视频状态中
    public static final int RECOMM_STATUS_VIDEO_NOTICE = 4; //视频状态已预告
    public static final int RECOMM_STATUS_VIDEO_DECODING = 5; //视频状态已结束
    public static final int RECOMM_STATUS_VIDEO_REPLAY = 6; //可回放
    public static final int RECOMM_STATUS_VIDEO_SHORT = 7; //短视频
}
