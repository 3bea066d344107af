/*
 * Bundles one trading day's market trend lines with the trade date and converts the bundle to and
 * from the tagged JCE stream. The lines cover the index, rise and fall counts and distribution,
 * limit-up and limit-down counts, board profit, opened, consecutive and broken boards, volume,
 * heat and position rate. readFrom decodes tags 0 to 12 in declaration order, building each trend
 * from its shared static prototype. writeTo emits the same tags, skipping any trend left null but
 * always writing the date. Both methods wrap their work in the stream's precision save and restore
 * calls, and readFrom keeps the restored value so a later writeTo hands it back to savePrecision.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 涨跌趋势数据
 */
public final class FMarketTrendData extends JceStruct {
    /**
     * 指数走势线
     */
    public FIndexTrend stIndex = null;
    /**
     * 涨跌统计走势线
     */
    public FZDTrend stZD = null;
    /**
     * 涨跌分布走势线
     */
    public FZDFenBuTrend stZDFenBu = null;
    /**
     * 涨停跌停统计走势线
     */
    public FZTDTTrend stZTDT = null;
    /**
     * 涨停板盈亏走势线
     */
    public FZTProfitTrend stZTProfit = null;
    /**
     * 换手板盈亏走势线
     */
    public FChgProfitTrend stChgProfit = null;
    /**
     * 开板走势线
     */
    public FOpenBoardTrend stOpenBoard = null;
    /**
     * 连板走势线
     */
    public FConBoardTrend stConBoard = null;
    /**
     * 爆板走势线
     */
    public FHitBoardTrend stHitBoard = null;
    /**
     * 市场量能走势线
     */
    public FMarketVolTrend stMarketVol = null;
    /**
     * 市场热度走势线
     */
    public FMarketHotTrend stMarketHot = null;
    /**
     * 仓位率走势线
     */
    public FPositionRateTrend stPositionRate = null;
    /**
     * 交易日期
     */
    public int iDate = 0;

    public FMarketTrendData() {
    }

    /**
     * Stores each argument reference as given without copying, so a trend object shared with the
     * caller is encoded with whatever state it holds when writeTo runs.
     */
    public FMarketTrendData(FIndexTrend stIndex, FZDTrend stZD, FZDFenBuTrend stZDFenBu, FZTDTTrend stZTDT, FZTProfitTrend stZTProfit, FChgProfitTrend stChgProfit, FOpenBoardTrend stOpenBoard, FConBoardTrend stConBoard, FHitBoardTrend stHitBoard, FMarketVolTrend stMarketVol, FMarketHotTrend stMarketHot, FPositionRateTrend stPositionRate, int iDate) {
        this.stIndex = stIndex;
        this.stZD = stZD;
        this.stZDFenBu = stZDFenBu;
        this.stZTDT = stZTDT;
        this.stZTProfit = stZTProfit;
        this.stChgProfit = stChgProfit;
        this.stOpenBoard = stOpenBoard;
        this.stConBoard = stConBoard;
        this.stHitBoard = stHitBoard;
        this.stMarketVol = stMarketVol;
        this.stMarketHot = stMarketHot;
        this.stPositionRate = stPositionRate;
        this.iDate = iDate;
    }

    public void display(StringBuilder _os_, int _level_) {
    }

    @Override
    public void readFrom(JceInputStream _is_) {
        // Must run before the first field read; it pairs with readResumePrecision at the end of
        // this method.
        _is_.saveResetPrecision();

        // Each struct field is read by its tag number with its static cache object as the type
        // prototype, and the false flag marks the tag as optional rather than required.
        this.stIndex = (FIndexTrend)_is_.read(cache_stIndex, 0, false);

        this.stZD = (FZDTrend)_is_.read(cache_stZD, 1, false);

        this.stZDFenBu = (FZDFenBuTrend)_is_.read(cache_stZDFenBu, 2, false);

        this.stZTDT = (FZTDTTrend)_is_.read(cache_stZTDT, 3, false);

        this.stZTProfit = (FZTProfitTrend)_is_.read(cache_stZTProfit, 4, false);

        this.stChgProfit = (FChgProfitTrend)_is_.read(cache_stChgProfit, 5, false);

        this.stOpenBoard = (FOpenBoardTrend)_is_.read(cache_stOpenBoard, 6, false);

        this.stConBoard = (FConBoardTrend)_is_.read(cache_stConBoard, 7, false);

        this.stHitBoard = (FHitBoardTrend)_is_.read(cache_stHitBoard, 8, false);

        this.stMarketVol = (FMarketVolTrend)_is_.read(cache_stMarketVol, 9, false);

        this.stMarketHot = (FMarketHotTrend)_is_.read(cache_stMarketHot, 10, false);

        this.stPositionRate = (FPositionRateTrend)_is_.read(cache_stPositionRate, 11, false);

        // The current iDate is passed as the fallback, so on a fresh object a stream without tag
        // 12 leaves the date at 0.
        this.iDate = _is_.read(this.iDate, 12, false);
        // Keeping the resumed precision lets writeTo reproduce the same setting when this object
        // is encoded again.
        _jce_double_precision_ = _is_.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os_) {
        // Set before any write and undone by resumePrecision after the last one, so the precision
        // applies only to this struct's fields.
        _os_.savePrecision(_jce_double_precision_);
        // A null trend is omitted entirely, so a reader sees tag 0 as absent rather than as an
        // empty struct; the same holds for tags 1 to 11 below.
        if (null != this.stIndex) {
            _os_.write(this.stIndex, 0);
        }

        if (null != this.stZD) {
            _os_.write(this.stZD, 1);
        }

        if (null != this.stZDFenBu) {
            _os_.write(this.stZDFenBu, 2);
        }

        if (null != this.stZTDT) {
            _os_.write(this.stZTDT, 3);
        }

        if (null != this.stZTProfit) {
            _os_.write(this.stZTProfit, 4);
        }

        if (null != this.stChgProfit) {
            _os_.write(this.stChgProfit, 5);
        }

        if (null != this.stOpenBoard) {
            _os_.write(this.stOpenBoard, 6);
        }

        if (null != this.stConBoard) {
            _os_.write(this.stConBoard, 7);
        }

        if (null != this.stHitBoard) {
            _os_.write(this.stHitBoard, 8);
        }

        if (null != this.stMarketVol) {
            _os_.write(this.stMarketVol, 9);
        }

        if (null != this.stMarketHot) {
            _os_.write(this.stMarketHot, 10);
        }

        if (null != this.stPositionRate) {
            _os_.write(this.stPositionRate, 11);
        }

        // Written unconditionally, so a date that was never set goes out as 0.
        _os_.write(this.iDate, 12);
        _os_.resumePrecision();
    }

    /**
     * Prototypes shared by every instance and never assigned by this class; they tell the decoder
     * which struct type to build for each tag, so replacing one changes every later decode.
     */
    public static FIndexTrend cache_stIndex = new FIndexTrend();
    public static FZDTrend cache_stZD = new FZDTrend();
    public static FZDFenBuTrend cache_stZDFenBu = new FZDFenBuTrend();
    public static FZTDTTrend cache_stZTDT = new FZTDTTrend();
    public static FZTProfitTrend cache_stZTProfit = new FZTProfitTrend();
    public static FChgProfitTrend cache_stChgProfit = new FChgProfitTrend();
    public static FOpenBoardTrend cache_stOpenBoard = new FOpenBoardTrend();
    public static FConBoardTrend cache_stConBoard = new FConBoardTrend();
    public static FHitBoardTrend cache_stHitBoard = new FHitBoardTrend();
    public static FMarketVolTrend cache_stMarketVol = new FMarketVolTrend();
    public static FMarketHotTrend cache_stMarketHot = new FMarketHotTrend();
    public static FPositionRateTrend cache_stPositionRate = new FPositionRateTrend();
}
