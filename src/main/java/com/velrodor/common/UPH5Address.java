/*
 * Holds fixed base URLs for the stock and subject web pages as string constants. The class has no
 * methods or state, so callers only read these values.
 */
package com.velrodor.common;

/**
 * H5地址
 */
public final class UPH5Address {

    /**
     * 股票F10
     */
    public static final String STOCK_F10 = "https://f.fin-portal.example/mobile";

    /**
     * 股票资讯
     */
    public static final String STOCK_NEWS = "https://corvette.advisor-news.example/news";

    /**
     * 股票问答
     */
    public static final String STOCK_QA = "https://interact.fin-portal.example";

    public static final String STOCK_DSX = "https://broker.oem-host.example/monitor/gc/h5";

    /**
     * 专题F10
     */
    public static final String SUBJECT_F10 = "https://theme.fin-portal.example/mobile";

}
