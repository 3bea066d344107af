/*
 * Extends the shared market base record with limit-up statistics for one stock, covering today's
 * limit-up flag, turnover, consecutive and historical limit-up counts, board-open count and
 * sealing times; every field is public and defaults to zero or false.
 */
package com.velrodor.common.market.ext.fupan.data;

import com.velrodor.sdk.market.data.UPMarketBaseData;

public final class UPMarketFPStockData extends UPMarketBaseData {

    /** 是否今天涨停 */
    public boolean isZT = false;
    /** 换手率 */
    public double turnoverRate = 0.0;
    /** 连续涨停天数 */
    public int continueBoardNum = 0;
    /** 开板次数 */
    public int openBoardNum = 0;
    /** 首次涨停类型 */
    public int ztType = 0;
    /** 最后封板时间 */
    public int lastZTTime = 0;
    /** 首次封板时间 */
    public int firstZTTime = 0;
    /** 最后封板的封单额（万元） */
    public long lastZTVol = 0L;
    /** 强势股天数 */
    public int strongDays = 0;
    /** 历史涨停天数 */
    public int ztDays = 0;
    /** 历史一字涨停天数 */
    public int oneZTDays = 0;
    /** 最大连板 */
    public int maxContinueBoardNum = 0;
}
