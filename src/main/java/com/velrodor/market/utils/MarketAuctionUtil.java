/*
 * Static checks for whether the collective-auction display applies. isMarketAuction tests a status
 * code and the local clock, while isMaskAuction and isStockAuction combine a caller flag with the
 * HS A-share group test, and isStockAuction also lets a stored config value override that flag.
 */
package com.velrodor.market.utils;

import android.content.Context;

import com.velrodor.base.utils.UPDateUtil;
import com.velrodor.common.util.UPStockUtil;
import com.velrodor.market.MarketConfig;
import com.velrodor.sdk.market.UPMarketData;

import java.util.Date;

/**
 * 集合竞价的相关帮助类
 */
public final class MarketAuctionUtil {

    /**
     * 判断是否在集合竞价时间
     */
    public static boolean isMarketAuction(int serverTime) {
        // Only status codes 2 and 5 can pass; any other value returns false without reading the
        // clock.
        if (serverTime != 2 && serverTime != 5) {
            return false;
        }
        Date now = new Date();
        long dayStart = UPDateUtil.getDayStart(now);
        // The device clock is used; 43,200,000 ms is 12 hours after day start, so only times
        // before noon pass.
        long nowTime = now.getTime();
        // 当天12点之前视为集合竞价时间
        return nowTime < dayStart + 43200000L;
    }

    /**
     * 开关设置为开，并且【沪深A股】
     */
    public static boolean isMaskAuction(boolean isAuction, UPMarketData mData) {
        if (!isAuction) {
            return false;
        }
        if (mData != null) {
            return UPStockUtil.isHSAGroup(mData.category);
        }
        return false;
    }

    /**
     * 设置开关为开，【沪深A股】，serverStatus = 1才对外使用
     */
    public static boolean isStockAuction(Context context, UPMarketData mData, int serverStatus, boolean isStockAuction) {
        if (serverStatus == 1) {
            if (mData != null && UPStockUtil.isHSAGroup(mData.category)) {
                if (context == null) {
                    return false;
                }
                String auctionStatus = MarketConfig.getAuctionStatus(context);
                // A stored close or open value overrides the passed flag; any other stored value,
                // including null, falls back to it.
                if ("auction_status_close".equals(auctionStatus)) {
                    return false;
                } else if ("auction_status_open".equals(auctionStatus)) {
                    return true;
                }
                return isStockAuction;
            }
        }
        return false;
    }
}
