/*
 * Maps a raw trade flag to a merged flag through a stateless instance method.
 */
package com.velrodor.sdk.market;

/**
 * 交易状态判断
 */
public class UPTradeStatusUtil {

    /**
     *  获取港股合并后的交易状态
     */
    public int getHKMergeTradeStatus(int tradeFlag) {

        int HKMERGEFLAG = tradeFlag;

        // 11, 12 and 24 become 20; 14 and 15 become 9; 16 to 19 become 21; other values pass
        // through, so 13 returns 13.
        switch (tradeFlag) {
            case 11:
            case 12:
            case 24:
                HKMERGEFLAG = 20;
                break;
            case 14:
            case 15:
                HKMERGEFLAG = 9;
                break;
            case 16:
            case 17:
            case 18:
            case 19:
                HKMERGEFLAG = 21;
                break;
            default:
                break;
        }

        return HKMERGEFLAG;
    }
}
