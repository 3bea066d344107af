/*
 * Translates the SDK's own numeric codes for subscriptions, sort fields, K-line periods, trade and
 * order statuses, stock varieties and similar settings into the values that WUP protocol requests
 * carry. It also builds the header objects that open those requests. Nearly every method is a pure
 * lookup made of equality checks, where the first matching branch wins and an unlisted input falls
 * to a fixed default, often 0. The header builders take the device GUID and XUA from TAFManager,
 * and most of them go through two lazily filled static caches. Several tables share keys, so
 * changing a code in one may need the matching change in another.
 */
package com.velrodor.sdk.market.internal.utils;

import android.content.Context;

import com.velrodor.taf.TAFManager;
import com.velrodor.taf.protocol.HQSys.ClientInfo;
import com.velrodor.taf.protocol.HQSys.FHeaderInfo;
import com.velrodor.taf.protocol.HQSys.HTypeSubType;
import com.velrodor.taf.protocol.HQSys.HeaderInfo;
import com.velrodor.taf.protocol.IndicatorSys.IndexClientInfo;
import com.velrodor.taf.protocol.IndicatorSys.IndexHeaderInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 与无线后台交互时WUP协议相关的类型转换工具类
 */
public final class UPMarketWUPUtil {

    /**
     * Cached XUA string. It stays null until getXUA first gets a non-null value from TAFManager.
     * Nothing clears it, so a later change in TAFManager's value is not picked up while the class
     * stays loaded.
     */
    private static String sXua;
    /**
     * Cached device GUID bytes. The cached array object itself goes into every ClientInfo and
     * IndexClientInfo built through getGUID, so writing into one header's vGuid changes what every
     * other header built here holds.
     */
    private static byte[] sGuid;

    private static byte[] getGUID(Context context) {
        // The outer null test lets every call after the first skip the lock entirely. If
        // TAFManager.getGUID returns null, the cache stays empty and the next call tries again.
        if (sGuid == null) {
            synchronized (UPMarketWUPUtil.class) {
                // This re-check is needed because another thread may have filled the cache while
                // this one waited for the lock. It keeps a second fetch from replacing the array
                // already handed out.
                if (sGuid == null) {
                    sGuid = TAFManager.getGUID(context);
                }
            }

        }
        return sGuid;
    }

    /**
     * 根据指数编码取得CFG数据的业务类型.
     *
     * @param stockCode 指数编码
     * @return 业务类型, 如果stockCode不对应CFG数据则返回0
     */
    public static int getIndexCFGBusinessType(String stockCode) {
        // Maps ten fixed index codes to 300 through 309 in the order listed. These are exactly the
        // codes isIndexCFGReq accepts, so a non-zero result here goes with true there. The results
        // are keys in getBusinessType, which turns them into 2000 through 2009; for example
        // "399001" gives 303 here and 2003 there. Equals is called on the literal, so a null code
        // falls through every branch to 0 instead of throwing.
        if ("000001".equals(stockCode)) {
            return 300;
        } else if ("000002".equals(stockCode)) {
            return 301;
        } else if ("000003".equals(stockCode)) {
            return 302;
        } else if ("399001".equals(stockCode)) {
            return 303;
        } else if ("399002".equals(stockCode)) {
            return 304;
        } else if ("399003".equals(stockCode)) {
            return 305;
        } else if ("399005".equals(stockCode)) {
            return 306;
        } else if ("399006".equals(stockCode)) {
            return 307;
        } else if ("399107".equals(stockCode)) {
            return 308;
        } else if ("399108".equals(stockCode)) {
            return 309;
        }
        return 0;
    }

    /**
     * Builds a fresh filter map for an index query. Only type 32 with subType 1 or 2 adds an
     * entry, keyed "f2" with the whole condition text as its value; type 32 with subType 2 yields
     * {"f2" -> "f2=12"}. Every other pair gets an empty, mutable map rather than null, so callers
     * can iterate it without a null check.
     */
    public static Map<String, String> getIndexQueryCondition(int type, int subType) {
        Map<String, String> queryCondition = new HashMap<>();
        if(type == 32) {
            if(subType == 1) {
                queryCondition.put("f2", "f2=11");
            } else if(subType == 2) {
                queryCondition.put("f2", "f2=12");
            }
        }
        return queryCondition;
    }

    /**
     * 取得股票品种
     *
     * @param setCode  市场
     * @param category 证券大类
     * @param subType  证券细分
     * @return 股票品种
     */
    public static int getStockCategory(int setCode, int category, int subType) {
        int suppleCategory;
        // When the major category is 200, the fine-grained subType decides the variety. Otherwise
        // the major category itself is passed in the two-argument method's subType slot and
        // subType is ignored. For example, (1, 200, 7) returns 2, and (1, 7, 99) also returns 2.
        if (category == 200) {
            suppleCategory = getStockCategory(setCode, subType);
        } else {
            suppleCategory = getStockCategory(setCode, category);
        }
        return suppleCategory;
    }

    /**
     * 根据数据类型获得数据订阅信息。
     *
     * @param type 数据类型
     * @return 数据订阅信息
     */
    public static HTypeSubType[] getSubType(int type) {
        // Starts as null, so any type other than 115 or 116 returns null rather than an empty
        // array, and callers must check before iterating.
        HTypeSubType[] typeSubTypes = null;
        if (type == 115) {
            HTypeSubType subType = new HTypeSubType();
            // Type 115 subscribes protocol type 9 with the single subtype 20, and type 116
            // subscribes type 10 with subtype 19. getBusinessType maps both 115 and 116 to 12001,
            // so only these entries differ between them. The same (9, 20) and (10, 19) pairs
            // appear in getStockSubCategory, where they yield 7003 and 7004.
            subType.shtType = (short) 9;
            subType.vecSubType = new short[] {(short) 20};
            typeSubTypes = new HTypeSubType[] {subType};
        } else if (type == 116) {
            HTypeSubType subType = new HTypeSubType();
            subType.shtType = (short) 10;
            subType.vecSubType = new short[] {(short) 19};
            typeSubTypes = new HTypeSubType[] {subType};
        }

        return typeSubTypes;
    }

    /**
     * 取xua
     *
     * @param context context
     * @return xua
     */
    private static String getXUA(Context context) {
        // Fills the XUA cache with the same double-checked pattern as getGUID. A null result from
        // TAFManager leaves the cache empty, so the next call retries.
        if (sXua == null) {
            synchronized (UPMarketWUPUtil.class) {
                if (sXua == null) {
                    sXua = TAFManager.getXUA(context);
                }
            }
        }
        return sXua;
    }

    /**
     * 判断指数CFG的数据是否要走CFG的请求.
     *
     * @param stockCode 指数编码
     * @return 是指数CFG的数据返回true; 否则返回false
     */
    public static boolean isIndexCFGReq(String stockCode) {
        // Accepts exactly the ten codes that getIndexCFGBusinessType maps to 300 through 309, and
        // a null code returns false. A code added to one of the two methods has to be added to the
        // other, or they will disagree.
        if ("000001".equals(stockCode)) {
            return true;
        } else if ("000002".equals(stockCode)) {
            return true;
        } else if ("000003".equals(stockCode)) {
            return true;
        } else if ("399001".equals(stockCode)) {
            return true;
        } else if ("399002".equals(stockCode)) {
            return true;
        } else if ("399003".equals(stockCode)) {
            return true;
        } else if ("399005".equals(stockCode)) {
            return true;
        } else if ("399006".equals(stockCode)) {
            return true;
        } else if ("399107".equals(stockCode)) {
            return true;
        } else if ("399108".equals(stockCode)) {
            return true;
        }
        return false;
    }

    /**
     * Fills a ClientInfo from the two caches, so TAFManager is not asked again once both are
     * filled. The GUID field receives the cached array itself, shared with every other header
     * built through the caches.
     */
    public static ClientInfo newClientInfo(Context context) {
        ClientInfo clientInfo = new ClientInfo();
        clientInfo.vGuid = getGUID(context);
        clientInfo.sXua = getXUA(context);
        return clientInfo;
    }

    /**
     * Unlike the other builders, this reads GUID and XUA straight from TAFManager on each call and
     * does not touch sGuid or sXua, so it neither fills nor uses the caches.
     */
    public static FHeaderInfo newFactorHeaderInfo(Context context) {
        FHeaderInfo info = new FHeaderInfo();
        info.vGuid = TAFManager.getGUID(context);
        info.sXua = TAFManager.getXUA(context);
        return info;
    }

    /**
     * Shorthand for newHeaderInfo(context, 0), so the resulting header's market field is 0.
     */
    public static HeaderInfo newHeaderInfo(Context context) {
        return newHeaderInfo(context, 0);
    }

    /**
     * Builds the indicator-service header by nesting an IndexClientInfo inside an IndexHeaderInfo.
     * The IndexClientInfo is filled from the same caches as newClientInfo. No market, compression
     * or cancel field is set on this header type here.
     */
    public static IndexHeaderInfo newIndexHeadInfo(Context context) {
        IndexHeaderInfo headerInfo = new IndexHeaderInfo();
        IndexClientInfo stClient = new IndexClientInfo();
        stClient.vGuid = getGUID(context);
        stClient.sXua = getXUA(context);
        headerInfo.stClient = stClient;
        return headerInfo;
    }

    /**
     * Builds the standard quote header. Client identity comes from newClientInfo, the market is
     * narrowed to short, the compression code is set to 3, and cancel-by-request-id is switched
     * on.
     */
    public static HeaderInfo newHeaderInfo(Context context, int market) {
        HeaderInfo headerInfo = new HeaderInfo();
        headerInfo.stClientInfo = newClientInfo(context);
        // The cast keeps only the low 16 bits, so a market above 32767 wraps: 70000 becomes 4464
        // and 40000 becomes -25536.
        headerInfo.shtMarket = (short) market;
        headerInfo.eCompress = 3;
        headerInfo.bCancelWithReqId = true;
        return headerInfo;
    }

    /**
     * 转成协议的AH股对比排序字段
     *
     * @param sortColumn 排序字段
     * @return 协议的AH股对比排序字段
     */
    public static int getAHSortColumn(int sortColumn) {
        // Ignores sortColumn and returns 1 for every input.
        return 1;
    }

    /**
     * 转成协议的BS字段
     *
     * @param type 买卖类型(B: 买 S: 卖 N: 不买不卖)
     * @return 协议的BS字段
     */
    public static byte getActBSFlag(byte type) {
        // The byte and the char are both widened to int for the comparison, so only the upper-case
        // ASCII letters match: 'B' gives 1, 'S' gives 2 and 'N' gives 3. Anything else, lower case
        // included, gives 0.
        if (type == 'B') {
            return 1;
        } else if (type == 'S') {
            return 2;
        } else if (type == 'N') {
            return 3;
        }
        return 0;
    }

    /**
     * Looks up the fixed block code string for a block number and returns null for any unlisted
     * number, so callers must handle null. Codes are either six or ten characters long; 81 gives
     * "860001". The branches are not in numeric order: 107 and 108 sit between 82 and 85, and 400
     * to 409 come before 100. Check the whole chain for an existing entry before adding a number,
     * since an earlier branch would shadow a duplicate.
     */
    public static String getBlockCode(int block) {
        String blockCode = null;
        // Many of these block numbers are also type keys in getBusinessMarket. For example, 7, 8,
        // 9 and 34 to 40 map to market 13 there, and 67 to 74, 93, 94, 99, 100, 101 and 400 to 409
        // all map to market 47.
        if (block == 7) {
            blockCode = "5004310001";
        } else if (block == 8) {
            blockCode = "2060008307";
        } else if (block == 9) {
            blockCode = "2017110001";
        } else if (block == 14) {
            blockCode = "5004610001";
        } else if (block == 15) {
            blockCode = "5004610002";
        } else if (block == 16) {
            blockCode = "5004610003";
        } else if (block == 17) {
            blockCode = "5004620004";
        } else if (block == 18) {
            blockCode = "5004620005";
        } else if (block == 19) {
            blockCode = "5004620026";
        } else if (block == 20) {
            blockCode = "5004620002";
        } else if (block == 21) {
            blockCode = "5004620010";
        } else if (block == 22) {
            blockCode = "2018012501";
        } else if (block == 23) {
            blockCode = "2018012502";
        } else if (block == 24) {
            blockCode = "2018012503";
        } else if (block == 25) {
            blockCode = "2018012504";
        } else if (block == 26) {
            blockCode = "5004210001";
        } else if (block == 27) {
            blockCode = "5004210002";
        } else if (block == 28) {
            blockCode = "5004210003";
        } else if (block == 29) {
            blockCode = "5004230001";
        } else if (block == 30) {
            blockCode = "5004240001";
        } else if (block == 31) {
            blockCode = "5004230002";
        } else if (block == 32) {
            blockCode = "5004240002";
        } else if (block == 33) {
            blockCode = "2018052201";
        } else if (block == 34) {
            blockCode = "2018053101";
        } else if (block == 35) {
            blockCode = "2018053102";
        } else if (block == 36) {
            blockCode = "2018053103";
        } else if (block == 37) {
            blockCode = "2018053104";
        } else if (block == 38) {
            blockCode = "2018053105";
        } else if (block == 39) {
            blockCode = "2018053106";
        } else if (block == 40) {
            blockCode = "2018053107";
        } else if (block == 41) {
            blockCode = "2018071703";
        } else if (block == 42) {
            blockCode = "2018071706";
        } else if (block == 43) {
            blockCode = "2018071704";
        } else if (block == 56) {
            blockCode = "5004110018";
        } else if (block == 57) {
            blockCode = "5004110017";
        } else if (block == 61) {
            blockCode = "5004510001";
        } else if (block == 62) {
            blockCode = "5004510002";
        } else if (block == 63) {
            blockCode = "5004510003";
        } else if (block == 64) {
            blockCode = "5004510004";
        } else if (block == 65) {
            blockCode = "5004510005";
        } else if (block == 66) {
            blockCode = "5004510006";
        } else if (block == 67) {
            blockCode = "4700000001";
        } else if (block == 68) {
            blockCode = "4700000002";
        } else if (block == 69) {
            blockCode = "4700000003";
        } else if (block == 70) {
            blockCode = "4700000004";
        } else if (block == 71) {
            blockCode = "4700000005";
        } else if (block == 72) {
            blockCode = "4700000006";
        } else if (block == 73) {
            blockCode = "4700000007";
        } else if (block == 74) {
            blockCode = "4700000008";
        } else if (block == 79) {
            blockCode = "5004110020";
        } else if (block == 80) {
            blockCode = "5004110021";
        } else if (block == 81) {
            blockCode = "860001";
        } else if (block == 82) {
            blockCode = "860002";
        } else if (block == 107) {
            blockCode = "860003";
        } else if (block == 108) {
            blockCode = "860004";
        } else if (block == 85) {
            blockCode = "2001000001";
        } else if (block == 86) {
            blockCode = "2000399001";
        } else if (block == 87) {
            blockCode = "2001000016";
        } else if (block == 88) {
            blockCode = "2001000905";
        } else if (block == 89) {
            blockCode = "2001000300";
        } else if (block == 90) {
            blockCode = "2000399005";
        } else if (block == 91) {
           blockCode = "2000399006";
        } else if (block == 93) {
            blockCode = "4700000011";
        } else if (block == 94) {
            blockCode = "4700000014";
        } else if (block == 99) {
            blockCode = "4700000000";
        } else if (block == 400) {
            blockCode = "2060005412";
        } else if (block == 401) {
            blockCode = "2060005414";
        } else if (block == 402) {
            blockCode = "2060011406";
        } else if (block == 403) {
            blockCode = "2060011398";
        } else if (block == 404) {
            blockCode = "2060011400";
        } else if (block == 405) {
            blockCode = "2060011402";
        } else if (block == 406) {
            blockCode = "2060011404";
        } else if (block == 407) {
            blockCode = "2060011570";
        } else if (block == 408) {
            blockCode = "2060011572";
        } else if (block == 409) {
            blockCode = "2060011574";
        } else if (block == 100) {
            blockCode = "4700000009";
        } else if (block == 101) {
            blockCode = "4700000015";
        } else if (block == 102) {
            blockCode = "882135";
        } else if (block == 103) {
            blockCode = "5004110024";
        } else if (block == 112) {
            blockCode = "860005";
        }
        return blockCode;
    }

    /**
     * 根据订阅类型取得数据源类型
     *
     * @param type         订阅类型
     * @param defaultMaket 默认值
     * @return 数据源类型
     */
    public static int getBusinessMarket(int type, int defaultMaket) {
        // Groups subscription types by data-source market. For instance, 5, 6, 26, 27, 28, 31, 32
        // and 33 all yield 2, and 22 through 25 yield 52. A type not listed anywhere returns
        // defaultMaket unchanged, so type 1 keeps whatever default the caller supplied.
        if (type == 5 || type == 6 || type == 26 || type == 27 || type == 28 || type == 33 || type == 31
                || type == 32) {
            return 2;
        } else if (type == 7 || type == 8 || type == 9 || type == 34 || type == 35 || type == 36 || type == 37
                || type == 38 || type == 39 || type == 40) {
            return 13;
        } else if (type == 10) {
            return 3;
        } else if (type == 11) {
            return 4;
        } else if (type == 12) {
            return 5;
        } else if (type == 13) {
            return 6;
        } else if (type == 22 || type == 23 || type == 24 || type == 25) {
            return 52;
        } else if (type == 29 || type == 30 || type == 41 || type == 42 || type == 43) {
            // Types 29, 30 and 41 to 43 return 0 explicitly. They ignore defaultMaket, unlike
            // unlisted types that fall through to it.
            return 0;
        } else if (type == 67 || type == 68 || type == 69 || type == 70 || type == 71 || type == 72 || type == 73
                || type == 74 || type == 93 || type == 94 || type == 99 || type == 400 || type == 401 || type == 402
                || type == 403 || type == 404 || type == 405 || type == 406 || type == 407 || type == 408
                || type == 409 || type == 100 || type == 101) {
            return 47;
        } else if (type == 83 || type == 84 || type == 109) {
            // Types 83, 84 and 109 share market 64, while getBusinessType still separates them as
            // 126, 127 and 128.
            return 64;
        } else if (type == 92) {
            return 16;
        } else if (type == 98) {
            return 1;
        } else if (type == 104) {
            // Types 104, 105 and 106 each get their own market. The values 67 and 66 given to 105
            // and 106 are the set codes that getBusinessType maps to 10555 and 10554, the same
            // business types it gives types 105 and 106.
            return 60;
        } else if (type == 105) {
            return 67;
        } else if (type == 106) {
            return 66;
        }
        return defaultMaket;
    }

    /**
     * 根据订阅类型取得业务类型
     *
     * @param type    订阅类型
     * @param setCode 市场
     * @return 业务类型
     */
    public static int getBusinessType(int type, int setCode) {
        // Resolves the business type in two stages. The subscription type is checked first, and
        // any match wins outright; setCode decides only when type is unlisted. For example, (type
        // 1, setCode 8) gives 32, not 24.
        if (type == 1) {
            return 32;
        } else if (type == 2) {
            return 33;
        } else if (type == 3) {
            return 31;
        } else if (type == 4) {
            return 30;
        } else if (type == 5) {
            return 37;
        } else if (type == 6) {
            return 38;
        } else if (type == 10) {
            return 23;
        } else if (type == 11) {
            return 10552;
        } else if (type == 12) {
            return 10550;
        } else if (type == 13) {
            return 10551;
        } else if (type == 45) {
            return 0;
        } else if (type == 46) {
            return 2;
        } else if (type == 47) {
            return 7;
        } else if (type == 48) {
            return 1;
        } else if (type == 49) {
            return 3;
        } else if (type == 50) {
            return 12;
        } else if (type == 51) {
            return 18;
        } else if (type == 53) {
            return 10422;
        } else if (type == 54) {
            return 130;
        } else if (type == 55) {
            return 125;
        } else if (type == 58) {
            return 8;
        } else if (type == 59) {
            return 4;
        } else if (type == 60) {
            return 5;
        } else if (type == 76) {
            return 129;
        } else if (type == 77) {
            return 28;
        } else if (type == 78) {
            return 29;
        } else if (type == 110) {
            return 136;
        } else if (type == 52) {
            return 131;
        } else if (type == 83) {
            return 126;
        } else if (type == 84) {
            return 127;
        } else if (type == 109) {
            return 128;
        } else if (type == 92) {
            return 49;
        } else if (type == 98) {
            return 134;
        } else if (type == 300) {
            // Types 300 through 309 are exactly what getIndexCFGBusinessType produces, and each
            // maps one-to-one onto 2000 through 2009.
            return 2000;
        } else if (type == 301) {
            return 2001;
        } else if (type == 302) {
            return 2002;
        } else if (type == 303) {
            return 2003;
        } else if (type == 304) {
            return 2004;
        } else if (type == 305) {
            return 2005;
        } else if (type == 306) {
            return 2006;
        } else if (type == 307) {
            return 2007;
        } else if (type == 308) {
            return 2008;
        } else if (type == 309) {
            return 2009;
        } else if (type == 104) {
            return 10413;
        } else if (type == 106) {
            return 10554;
        } else if (type == 105) {
            return 10555;
        } else if (type == 113) {
            return 113;
        } else if (type == 114) {
            return 120;
        } else if ((type == 115) || (type == 116)) {
            // Both 115 and 116 collapse to 12001. Only getSubType builds different subscription
            // entries for them.
            return 12001;
        }

        // Fallback by market: set codes 8, 9 and 2 give 24, 25 and 36, and set codes 66 and 67
        // give the same values as types 106 and 105. Any other pair, such as (type 7, setCode 1),
        // ends at 6.
        if (setCode == 8) {
            return 24;
        } else if (setCode == 9) {
            return 25;
        } else if (setCode == 2) {
            return 36;
        } else if (setCode == 66) {
            return 10554;
        } else if (setCode == 67) {
            return 10555;
        }
        return 6;
    }

    /**
     * 根据CoinType取得币种
     *
     * @param coinType 币种
     * @return 币种
     */
    public static int getCoinType(int coinType) {
        // Keeps 1 through 8 unchanged and turns every other value, negatives included, into 0. It
        // works as a range filter rather than a renaming.
        if (coinType == 1) {
            return 1;
        } else if (coinType == 2) {
            return 2;
        } else if (coinType == 3) {
            return 3;
        } else if (coinType == 4) {
            return 4;
        } else if (coinType == 5) {
            return 5;
        } else if (coinType == 6) {
            return 6;
        } else if (coinType == 7) {
            return 7;
        } else if (coinType == 8) {
            return 8;
        }

        return 0;
    }

    /**
     * 根据customType取得自选股合并类型
     *
     * @param customType customType
     * @return 自选股合并类型
     */
    public static int getCustomType(int customType) {
        // Only 75 and 111 are merge types, giving 1 and 3 respectively. The same two values make
        // isCustomType return true, so this result is non-zero exactly when isCustomType is true.
        if (customType == 75) {
            return 1;
        } else if (customType == 111) {
            return 3;
        }
        return 0;
    }

    /**
     * 根据排序字段取得DDE排名排序字段
     *
     * @param sort 排序字段
     * @return DDE排名排序字段
     */
    public static int getDDERankSortColumn(int sort) {
        // Moves sort fields onto DDE ranking columns: 6 becomes 3 and 4 becomes 5. Fields 25
        // through 32 each shift down by 19, so 25 gives 6 and 32 gives 13. Any other field, 5
        // included, lands on 4.
        if (sort == 6) {
            return 3;
        } else if (sort == 4) {
            return 5;
        } else if (sort == 25) {
            return 6;
        } else if (sort == 26) {
            return 7;
        } else if (sort == 27) {
            return 8;
        } else if (sort == 28) {
            return 9;
        } else if (sort == 29) {
            return 10;
        } else if (sort == 30) {
            return 11;
        } else if (sort == 31) {
            return 12;
        } else if (sort == 32) {
            return 13;
        }
        return 4;
    }

    /**
     * 根据dataType取得DDEType
     *
     * @param dataType 数据类型
     * @return DDEType
     */
    public static int getDDEType(int dataType) {
       // Inputs 2 and 3 go to 7 and 8, 4 through 8 go to 1 through 5, and 9 and 10 keep their
       // value. 100 gives 6 and 11 gives 22. Unlisted inputs such as 0 or 1 return 0. Apart from
       // 100, which only this table maps, getKLineType gives the same result for every input.
       if (dataType == 2) {
            return 7;
        } else if (dataType == 3) {
            return 8;
        } else if (dataType == 9) {
            return 9;
        } else if (dataType == 10) {
            return 10;
        } else if (dataType == 4) {
            return 1;
        } else if (dataType == 5) {
            return 2;
        } else if (dataType == 6) {
            return 3;
        } else if (dataType == 7) {
            return 4;
        } else if (dataType == 8) {
            return 5;
        } else if (dataType == 100) {
            return 6;
        } else if (dataType == 11) {
            return 22;
        }
        return 0;
    }

    /**
     * 取得Factor算法编号
     *
     * @param factorType 算法类型
     * @return Factor算法编号
     */
    public static int getFactorType(int factorType) {
        // Only 100 and 101 are known, mapping to 2 and 9; everything else, 0 included, gives 0.
        if(factorType == 100) {
            return 2;
        } else if(factorType == 101) {
            return 9;
        }
        return 0;
    }

    /**
     * 根据接口大爆炸标识获取hq_data_type
     *
     * @param flag 接口大爆炸标识
     * @return hq_data_type
     */
    public static int getHqDataType(byte flag) {
        // Flag 0 selects the fixed value 132143 and flag 2 gives 0. Every other byte, negative
        // ones too, takes the else branch and gives 1. This matches the two-argument form for any
        // type that adds no extra bits.
        if (flag == 0) {
            return 132143;
        } else if (flag == 2) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * 根据类型和接口大爆炸标识获取hq_data_type
     *
     * @param type 类型
     * @param flag 接口大爆炸标识
     * @return hq_data_type
     */
    public static int getHqDataType(int type, byte flag) {
        if (flag == 0) {
            return 132143;
        } else if (flag == 2) {
            return 0;
        } else {
            // Starts from bit 0 and ORs in an extra bit chosen by type. Types 1 to 4 add 4, giving
            // 5, and type 41 adds 0x400, giving 1025. Any other type stays at 1. The two tests are
            // separate ifs, but no type satisfies both, so the two extra bits never combine.
            int dataType = 1;
            if (type == 1 || type == 2 || type == 3 || type == 4) {
                dataType |= 4;
            }
            if (type == 41) {
                dataType |= 0x400;
            }
            return dataType;
        }
    }

    /**
     * 接口大爆炸标识转换
     *
     * @param flag 接口大爆炸标识
     * @return flag
     */
    public static int getHqPushFlag(byte flag) {
        // Keeps 1 and 2 and maps every other flag, 0 and negatives included, to 0. The rule is the
        // same as in getIndexPushFlag.
        if (flag == 1) {
            return 1;
        } else if (flag == 2) {
            return 2;
        }
        return 0;
    }

    /**
     * 根据指数类型取得DataType数据类型
     *
     * @param type 指数类型
     * @return DataType数据类型
     */
    public static int getIndexDataType(int type) {
        // Types 52, 48 and 66 give 1, types 53, 49 and 67 give 2, and everything else gives 0.
        // getIndexType sends 48 and 49 both to 342 and 52 and 53 both to 236, while here each of
        // those pairs splits into 1 and 2.
        if (type == 52 || type == 48 || type == 66) {
            return 1;
        } else if (type == 53 || type == 49 || type == 67) {
            return 2;
        }
        return 0;
    }

    /**
     * 根据周期类型取得指数周期类型
     *
     * @param periodType 周期类型
     * @return 指数周期类型
     */
    public static int getIndexPeriodType(int periodType) {
        // Unlisted periods, including 1 and 11, fall to 7 rather than 0. The same period codes get
        // different numbers in getKLineType: period 2 is 8 here but 7 there, and period 4 is 2
        // here but 1 there. The two tables are not interchangeable.
        if (periodType == 2) {
            return 8;
        } else if (periodType == 3) {
            return 9;
        } else if (periodType == 9) {
            return 10;
        } else if (periodType == 10) {
            return 11;
        } else if (periodType == 4) {
            return 2;
        } else if (periodType == 5) {
            return 3;
        } else if (periodType == 6) {
            return 4;
        } else if (periodType == 7) {
            return 5;
        } else if (periodType == 8) {
            return 6;
        } else if (periodType == 100) {
            return 1;
        }
        return 7;
    }

    /**
     * 指数推送标识转换
     *
     * @param flag 推送标识
     * @return flag
     */
    public static int getIndexPushFlag(byte flag) {
        // Same rule as getHqPushFlag: 1 and 2 pass through, and every other flag becomes 0.
        if (flag == 1) {
            return 1;
        } else if (flag == 2) {
            return 2;
        }
        return 0;
    }

    /**
     * 将排序字段转换成指数成分股排名的排序字段
     *
     * @param sortField 排序字段
     * @return 排序字段名称
     */
    public static String getIndexSortColumn(int sortField) {
        // Field 1000 sorts by "RiseMax" and 1003 by "rangeRise". Any other field, including 1001
        // and 1002, sorts by "RiseNow", so an unknown field still yields a valid name.
        if (sortField == 1000) {
            return "RiseMax";
        } else if (sortField == 1003) {
            return "rangeRise";
        }
        return "RiseNow";
    }

    /**
     * 将排序顺序转换成指数成分股排名的排序顺序
     * @param sortOrder 排序顺序
     * @return 排序顺序
     */
    public static int getIndexSortOrder(int sortOrder) {
        // Only 1 survives; 2 and every other order become 0. getSortOrder, by contrast, also keeps
        // 2.
        if (sortOrder == 1) {
            return 1;
        }
        return 0;
    }

    /**
     * 根据指数类型取得数据订阅类型
     *
     * @param indexType 指数类型
     * @return 数据订阅类型
     */
    public static int getIndexType(int indexType) {
        // Several SDK index types share a target: 48 and 49 give 342, 51 to 54 give 236, 57 and 58
        // give 347, 59 and 60 give 349, and 65 to 68 give 356. Types 61, 62 and any other unlisted
        // value give 0. The entries are not in numeric order, since 42 sits after 45 and 10 comes
        // near the end, so check the whole chain before adding a type.
        if (indexType == 1) {
            return 1;
        } else if (indexType == 2) {
            return 127;
        } else if (indexType == 3) {
            return 133;
        } else if (indexType == 4) {
            return 138;
        } else if (indexType == 5) {
            return 139;
        } else if (indexType == 6) {
            return 152;
        } else if (indexType == 7) {
            return 2;
        } else if (indexType == 8) {
            return 160;
        } else if (indexType == 9) {
            return 150;
        } else if (indexType == 11) {
            return 164;
        } else if (indexType == 12) {
            return 189;
        } else if (indexType == 13) {
            return 193;
        } else if (indexType == 14) {
            return 207;
        } else if (indexType == 15) {
            return 5;
        } else if (indexType == 16) {
            return 6;
        } else if (indexType == 17) {
            return 7;
        } else if (indexType == 18) {
            return 8;
        } else if (indexType == 19) {
            return 9;
        } else if (indexType == 20) {
            return 10;
        } else if (indexType == 21) {
            return 37;
        } else if (indexType == 22) {
            return 38;
        } else if (indexType == 23) {
            return 39;
        } else if (indexType == 24) {
            return 40;
        } else if (indexType == 25) {
            return 285;
        } else if (indexType == 26) {
            return 229;
        } else if (indexType == 27) {
            return 230;
        } else if (indexType == 28) {
            return 226;
        } else if (indexType == 29) {
            return 227;
        } else if (indexType == 30) {
            return 240;
        } else if (indexType == 31) {
            return 239;
        } else if (indexType == 32) {
            return 250;
        } else if (indexType == 33) {
            return 241;
        } else if (indexType == 34) {
            return 190;
        } else if (indexType == 35) {
            return 191;
        } else if (indexType == 36) {
            return 192;
        } else if (indexType == 37) {
            return 247;
        } else if (indexType == 38) {
            return 248;
        } else if (indexType == 39) {
            return 249;
        } else if (indexType == 40) {
            return 266;
        } else if (indexType == 41) {
            return 269;
        } else if (indexType == 43) {
            return 270;
        } else if (indexType == 44) {
            return 271;
        } else if (indexType == 45) {
            return 272;
        } else if (indexType == 42) {
            return 276;
        } else if (indexType == 46) {
            return 341;
        } else if (indexType == 47) {
            return 343;
        } else if (indexType == 48 || indexType == 49) {
            return 342;
        } else if (indexType == 50) {
            return 281;
        } else if (indexType == 51 || indexType == 52 || indexType == 53 || indexType == 54) {
            return 236;
        } else if (indexType == 55) {
            return 260;
        } else if (indexType == 56) {
            return 299;
        } else if (indexType == 57 || indexType == 58) {
            return 347;
        } else if (indexType == 59 || indexType == 60) {
            return 349;
        } else if (indexType == 63) {
            return 354;
        } else if (indexType == 64) {
            return 355;
        } else if (indexType == 65 || indexType == 66 || indexType == 67 || indexType == 68) {
            return 356;
        } else if (indexType == 69) {
            return 357;
        } else if (indexType == 10) {
            return 358;
        } else if (indexType == 70) {
            return 380;
        }
        return 0;
    }

    /**
     * 根据k线周期取得kType
     *
     * @param periodType 周期类型
     * @return kType
     */
    public static int getKLineType(int periodType) {
        // Periods 2 and 3 become 7 and 8, and 4 through 8 become 1 through 5. Periods 9 and 10
        // keep their value, and 11 becomes 22. Anything else, such as 1 or 100, returns 0.
        if (periodType == 2) {
            return 7;
        } else if (periodType == 3) {
            return 8;
        } else if (periodType == 4) {
            return 1;
        } else if (periodType == 5) {
            return 2;
        } else if (periodType == 6) {
            return 3;
        } else if (periodType == 7) {
            return 4;
        } else if (periodType == 8) {
            return 5;
        } else if (periodType == 9) {
            return 9;
        } else if (periodType == 10) {
            return 10;
        } else if (periodType == 11) {
            return 22;
        }
        return 0;
    }

    /**
     * 根据统计类型取得统计类型
     *
     * @param type 统计类型
     * @return 统计类型
     */
    public static int getL2PoolType(int type) {
        // Only 2 and 3 keep their value; every other type, including 1, 0 and negatives, becomes
        // 1. The default here is 1, not 0.
        if (type == 2) {
            return 2;
        } else if (type == 3) {
            return 3;
        }
        return 1;
    }

    /**
     * 根据订阅类型取得市场状态
     *
     * @param marketType 订阅类型
     * @return 市场状态
     */
    public static byte getMarketStatus(int marketType) {
        // Types 3 and 20 both give 2, 7 gives 9 and 8 gives 8. Any unlisted subscription type
        // gives 0.
        if (marketType == 1) {
            return 1;
        } else if (marketType == 2) {
            return 4;
        } else if (marketType == 3 || marketType == 20) {
            return 2;
        } else if (marketType == 4) {
            return 5;
        } else if (marketType == 5) {
            return 6;
        } else if (marketType == 6) {
            return 7;
        } else if (marketType == 7) {
            return 9;
        } else if (marketType == 8) {
            return 8;
        }
        return 0;
    }

    /**
     * 根据金额排名排序字段取得栏目
     *
     * @param sort 排序字段
     * @return 栏目
     */
    public static int getMoneyRankSortColumn(int sort) {
        // Sort 6 maps to column 3. From 100 on, sorts come in pairs, and each pair's first column
        // lies 12 above the previous pair's. So 100 and 101 give 6 and 7, 102 and 103 give 18 and
        // 19, 104 and 105 give 30 and 31, and so on up to 116 and 117, which give 102 and 103. Any
        // other sort, such as 5, falls to 4.
        if (sort == 6) {
            return 3;
        } else if (sort == 100) {
            return 6;
        } else if (sort == 101) {
            return 7;
        } else if (sort == 102) {
            return 18;
        } else if (sort == 103) {
            return 19;
        } else if (sort == 104) {
            return 30;
        } else if (sort == 105) {
            return 31;
        } else if (sort == 106) {
            return 42;
        } else if (sort == 107) {
            return 43;
        } else if (sort == 108) {
            return 54;
        } else if (sort == 109) {
            return 55;
        } else if (sort == 110) {
            return 66;
        } else if (sort == 111) {
            return 67;
        } else if (sort == 112) {
            return 78;
        } else if (sort == 113) {
            return 79;
        } else if (sort == 114) {
            return 90;
        } else if (sort == 115) {
            return 91;
        } else if (sort == 116) {
            return 102;
        } else if (sort == 117) {
            return 103;
        }
        return 4;
    }

    /**
     * 根据moneyType得到对应的moneyRank的类型
     *
     * @param type moneyType
     * @return 类型
     */
    public static int getMoneyType(int type) {
        // Each result is a single power of two. Types 2, 3 and 4 give 64, 128 and 256, types 5, 6
        // and 7 give 8192, 16384 and 32768, and every other type gives 32.
        if (type == 2) {
            return 64;
        } else if (type == 3) {
            return 128;
        } else if (type == 4) {
            return 256;
        } else if (type == 6) {
            return 16384;
        } else if (type == 5) {
            return 8192;
        } else if (type == 7) {
            return 32768;
        }
        return 32;
    }

    /**
     * 根据期权系列代码取得期权市场
     *
     * @param optionSetCode 系列代码
     * @return 期权市场
     */
    public static int getOptionSetCode(int optionSetCode) {
        // Series code 1 maps to market 10 and 0 to market 12, and getOptionUnderlyingSetCode
        // reverses both. Any other input returns 0, which isOptionSetCode rejects.
        if (optionSetCode == 1) {
            return 10;
        } else if (optionSetCode == 0) {
            return 12;
        }
        return 0;
    }

    /**
     * 根据期权系列市场取得期权系列代码
     *
     * @param setCode 系列市场
     * @return 期权系列代码
     */
    public static int getOptionUnderlyingSetCode(int setCode) {
        // Reverses getOptionSetCode for markets 10 and 12. Any other set code comes back unchanged
        // rather than as 0, so 10 gives 1, 12 gives 0 and 5 gives 5.
        if (setCode == 10) {
            return 1;
        } else if (setCode == 12) {
            return 0;
        }
        return setCode;
    }

    /**
     * 订单状态转换
     *
     * @param stats 订单状态
     * @return 协议中的订单状态
     */
    public static byte getOrderStatus(int stats) {
        // Inputs 1, 16, 2, 4 and 8 map to 1 through 5 in that order. The inputs are powers of two
        // but are matched one at a time, so a combined value such as 3 matches nothing and gives
        // 0.
        if (stats == 1) {
            return 1;
        } else if (stats == 16) {
            return 2;
        } else if (stats == 2) {
            return 3;
        } else if (stats == 4) {
            return 4;
        } else if (stats == 8) {
            return 5;
        }

        return 0;
    }

    /**
     * 取得池数据类型
     *
     * @param dataType 数据类型
     * @return 池数据类型
     */
    public static int getPoolDataType(int dataType) {
        // Types 0, 1 and 2 pass through unchanged, and anything else collapses to 0. After
        // conversion, an unknown type looks the same as type 0.
        if (dataType == 0) {
            return 0;
        } else if (dataType == 2) {
            return 2;
        } else if (dataType == 1) {
            return 1;
        }
        return 0;
    }

    /**
     * 根据排序类型取得排序字段
     *
     * @param sortType 排序类型
     * @return 排序字段
     */
    public static int getSortColumn(int sortType) {
        // Types 23 and 100 both give 24, and 24 and 101 both give 25. Type 7 is tested late and
        // gives 48. Any type not listed, such as 1, 25 or 48, gives 14.
        if (sortType == 2) {
            return 15;
        } else if (sortType == 3) {
            return 23;
        } else if (sortType == 4) {
            return 20;
        } else if (sortType == 5) {
            return 11;
        } else if (sortType == 6) {
            return 7;
        } else if (sortType == 8) {
            return 26;
        } else if (sortType == 9) {
            return 1;
        } else if (sortType == 10) {
            return 13;
        } else if (sortType == 11) {
            return 10;
        } else if (sortType == 12) {
            return 12;
        } else if (sortType == 13) {
            return 28;
        } else if (sortType == 14) {
            return 29;
        } else if (sortType == 15) {
            return 30;
        } else if (sortType == 16) {
            return 31;
        } else if (sortType == 17) {
            return 27;
        } else if (sortType == 18) {
            return 32;
        } else if (sortType == 19) {
            return 33;
        } else if (sortType == 20) {
            return 34;
        } else if (sortType == 21) {
            return 35;
        } else if (sortType == 22) {
            return 36;
        } else if (sortType == 23 || sortType == 100) {
            return 24;
        } else if (sortType == 24 || sortType == 101) {
            return 25;
        } else if (sortType == 33) {
            return 3;
        } else if (sortType == 34) {
            return 4;
        } else if (sortType == 35) {
            return 5;
        } else if (sortType == 36) {
            return 6;
        } else if (sortType == 37) {
            return 37;
        } else if (sortType == 38) {
            return 38;
        } else if (sortType == 39) {
            return 39;
        } else if (sortType == 40) {
            return 40;
        } else if (sortType == 41) {
            return 41;
        } else if (sortType == 42) {
            return 42;
        } else if (sortType == 43) {
            return 43;
        } else if (sortType == 7) {
            return 48;
        } else if (sortType == 44) {
            return 47;
        } else if (sortType == 45) {
            return 49;
        } else if (sortType == 46) {
            return 19;
        } else if (sortType == 47) {
            return 50;
        } else if (sortType == 50) {
            return 18;
        } else if (sortType == 51) {
            return 51;
        }
        return 14;
    }

    /**
     * 根据排序顺序取得排序顺序
     *
     * @param sortOrder 排序顺序
     * @return 排序顺序
     */
    public static int getSortOrder(int sortOrder) {
        // Orders 1 and 2 pass through, and every other order, 0 included, becomes 0.
        if (sortOrder == 1) {
            return 1;
        } else if (sortOrder == 2) {
            return 2;
        }
        return 0;
    }

    /**
     * 根据市场类型取得股票品种
     *
     * @param setCode 市场类型
     * @param subType 子类型
     * @return 股票品种
     */
    public static int getStockCategory(int setCode, int subType) {
        // Tests run top to bottom and the first match wins, which matters where a subType appears
        // in more than one branch. Subtypes 66 and 67 are caught by the group returning 9 before
        // either set-code branch is reached. Subtype 83 reaches the set-code 13 to 15 group before
        // its own test, so (14, 83) gives 12 while (1, 83) gives 25.
        if (subType == 6 || subType == 17 || subType == 13 || subType == 80) {
            return 1;
        } else if (subType == 7) {
            return 2;
        } else if (subType == 2 || subType == 27) {
            return 3;
        } else if (subType == 3) {
            return 4;
        } else if (subType == 1 || subType == 5 || subType == 15 || subType == 16 || subType == 204
                || subType == 36 || subType == 37) {
            return 5;
        } else if (subType == 22) {
            return 6;
        } else if (subType == 23) {
            return 7;
        } else if (subType == 24) {
            return 8;
        } else if (subType == 4 || subType == 8 || subType == 28 || subType == 29 || subType == 72
                || subType == 57 || subType == 58 || subType == 38 || subType == 39) {
            return 17;
        } else if (subType == 31 || subType == 165 || subType == 166 || subType == 167 || subType == 168
                || subType == 169 || subType == 170 || subType == 202 || subType == 33) {
            return 13;
        } else if (subType == 9 || subType == 10 || subType == 14 || subType == 205 || subType == 63
                || subType == 64 || subType == 66 || subType == 67 || subType == 68 || subType == 69) {
            return 9;
        } else if (subType == 20) {
            return 10;
        } else if (setCode == 2 && (subType == 101 || subType == 206 || subType == 77 || subType == 71
                || subType == 66 || subType == 87 || subType == 67 || subType == 70 || subType == 79)) {
            return 11;
        } else if ((setCode == 15 || setCode == 14 || setCode == 13) && (subType == 207 || subType == 83
                || subType == 70 || subType == 66 || subType == 79)) {
            return 12;
        } else if (subType == 203) {
            return 14;
        } else if (subType == 201) {
            return 15;
        } else if (subType == 81 || subType == 208) {
            return 16;
        } else if (subType == 209) {
            return 18;
        } else if (subType == 25) {
            return 19;
        } else if (subType == 51) {
            return 20;
        } else if (subType == 52) {
            return 21;
        } else if (subType == 53) {
            return 22;
        } else if (subType == 172 || subType == 173 || subType == 174) {
            return 23;
        } else if (subType == 210) {
            return 24;
        } else if (subType == 83) {
            return 25;
        } else if (subType == 90) {
            return 26;
        }
        return 0;
    }

    /**
     * 股票状态转换
     *
     * @param status 状态
     * @return 股票状态
     */
    public static byte getStockStatus(int status) {
        // Statuses 1, 4, 5 and 3 become 100 through 103; any other status gives 0. Every result
        // fits in a positive byte.
        if (status == 1) {
            return 100;
        } else if (status == 4) {
            return 101;
        } else if (status == 5) {
            return 102;
        } else if (status == 3) {
            return 103;
        }
        return 0;
    }

    /**
     * 根据股票品种、证券类别和证券细分取得股票子品种
     *
     * @param stockCategory 股票品种
     * @param category      证券类别
     * @param subType       证券细分
     * @return 股票子品种
     */
    public static int getStockSubCategory(int stockCategory, int category, int subType) {
        // Picks a sub-category from a variety such as getStockCategory returns. Varieties 11 and
        // 12 test category, varieties 16, 17 and 24 test subType, and variety 9 tests both. If a
        // block's inner tests do not match, control passes the later blocks, which test other
        // varieties, and ends at 0.
        if (stockCategory == 1 && category == 80 && subType == 1) {
            return 6001;
        }
        if (stockCategory == 11) {
            // The category codes tested for 11 and 12 are the values the two-argument
            // getStockCategory uses to pick those varieties. For example, (setCode 2, category 71)
            // yields variety 11 from the three-argument getStockCategory and then 1002 here.
            if (category == 101 || category == 206 || category == 77) {
                return 1001;
            } else if (category == 71) {
                return 1002;
            } else if (category == 66) {
                return 1004;
            } else if (category == 70) {
                return 1003;
            } else if (category == 87) {
                return 1005;
            } else if (category == 67) {
                return 1006;
            }
        }
        if (stockCategory == 12) {
            if (category == 207 || category == 83) {
                return 2001;
            } else if (category == 70) {
                return 2002;
            } else if (category == 66) {
                return 2003;
            } else if (category == 79) {
                return 2004;
            }
        }
        if (stockCategory == 16) {
            // Varieties 16 and 17 build the result by adding subType to 3000 or 4000, but only for
            // the listed subTypes. Variety 16 accepts 1 to 17, and variety 17 accepts 1 to 14 and
            // 20, so (17, any, 15) returns 0.
            if (subType == 1) {
                return 3001;
            } else if (subType == 2) {
                return 3002;
            } else if (subType == 3) {
                return 3003;
            } else if (subType == 4) {
                return 3004;
            } else if (subType == 5) {
                return 3005;
            } else if (subType == 6) {
                return 3006;
            } else if (subType == 7) {
                return 3007;
            } else if (subType == 8) {
                return 3008;
            } else if (subType == 9) {
                return 3009;
            } else if (subType == 10) {
                return 3010;
            } else if (subType == 11) {
                return 3011;
            } else if (subType == 12) {
                return 3012;
            } else if (subType == 13) {
                return 3013;
            } else if (subType == 14) {
                return 3014;
            } else if (subType == 15) {
                return 3015;
            } else if (subType == 16) {
                return 3016;
            } else if (subType == 17) {
                return 3017;
            }
        }
        if (stockCategory == 17) {
            if (subType == 1) {
                return 4001;
            } else if (subType == 2) {
                return 4002;
            } else if (subType == 3) {
                return 4003;
            } else if (subType == 4) {
                return 4004;
            } else if (subType == 5) {
                return 4005;
            } else if (subType == 6) {
                return 4006;
            } else if (subType == 7) {
                return 4007;
            } else if (subType == 8) {
                return 4008;
            } else if (subType == 9) {
                return 4009;
            } else if (subType == 10) {
                return 4010;
            } else if (subType == 11) {
                return 4011;
            } else if (subType == 12) {
                return 4012;
            } else if (subType == 13) {
                return 4013;
            } else if (subType == 14) {
                return 4014;
            } else if (subType == 20) {
                return 4020;
            }
        }
        if (stockCategory == 24) {
            // Variety 24 accepts only subTypes 1, 2 and 3, giving 5001 to 5003.
            if (subType == 2) {
                return 5002;
            } else if (subType == 3) {
                return 5003;
            } else if (subType == 1) {
                return 5001;
            }
        }
        if (stockCategory == 9) {
            // Subtypes 5 and 15 give 7002, and 3 or 6 to 14 give 7001 whatever the category is.
            // Only subtypes 20 and 19 read category, needing 9 and 10 respectively, the same pairs
            // getSubType subscribes for types 115 and 116.
            if (subType == 5 || subType == 15) {
                return 7002;
            } else if (subType == 3 || (subType >= 6 && subType <= 14)) {
                return 7001;
            } else if (category == 9 && subType == 20) {
                return 7003;
            } else if (category == 10 && subType == 19) {
                return 7004;
            }
        }
        // Reached for any variety other than those tested above, and for any tested variety whose
        // codes did not match.
        return 0;
    }

    /**
     * 交易状态转换
     *
     * @param tradeStatus 交易状态
     * @return 转换后的交易状态
     */
    public static byte getTradeStatus(int tradeStatus) {
        // Input 0 gives 6, not 0, so an explicit 0 is not treated as unknown. Statuses 5 and 32
        // both give 9. Unlisted values such as 2, 9 or 29 give 0.
        if (tradeStatus == 0) {
            return 6;
        } else if (tradeStatus == 1) {
            return 1;
        } else if (tradeStatus == 3) {
            return 4;
        } else if (tradeStatus == 4) {
            return 20;
        } else if (tradeStatus == 5 || tradeStatus == 32) {
            return 9;
        } else if (tradeStatus == 6) {
            return 21;
        } else if (tradeStatus == 7) {
            return 22;
        } else if (tradeStatus == 8) {
            return 3;
        } else if (tradeStatus == 10) {
            return 10;
        } else if (tradeStatus == 20) {
            return 11;
        } else if (tradeStatus == 21) {
            return 12;
        } else if (tradeStatus == 22) {
            return 13;
        } else if (tradeStatus == 23) {
            return 14;
        } else if (tradeStatus == 24) {
            return 15;
        } else if (tradeStatus == 25) {
            return 16;
        } else if (tradeStatus == 26) {
            return 17;
        } else if (tradeStatus == 27) {
            return 18;
        } else if (tradeStatus == 28) {
            return 19;
        } else if (tradeStatus == 31) {
            return 5;
        } else if (tradeStatus == 33) {
            return 24;
        }
        return 0;
    }

    /**
     * 交易状态转换（沪深）
     *
     * @param status 交易状态
     * @return 转换后的交易状态
     */
    public static byte getTradeStatusForHS(int status) {
        // A separate table with its own numbering. Inputs 20 and 43 both give 21, 7 and 37 both
        // give 9, and 24, 25 and 26 give 102, 100 and 101. Unlisted statuses, 0 included, give 0,
        // and every result stays below 128, so the byte is never negative.
        if (status  == 1) {
            return 1;
        } else if (status == 3) {
            return 2;
        } else if (status == 9) {
            return 3;
        } else if (status == 2) {
            return 4;
        } else if (status == 4) {
            return 5;
        } else if (status == 5) {
            return 6;
        } else if (status == 6) {
            return 7;
        } else if (status == 8) {
            return 8;
        } else if (status == 7) {
            return 9;
        } else if (status == 10) {
            return 10;
        } else if (status == 23) {
            return 23;
        } else if (status == 24) {
            return 102;
        } else if (status == 25) {
            return 100;
        } else if (status == 20) {
            return 21;
        } else if (status == 26) {
            return 101;
        } else if (status == 31) {
            return 11;
        } else if (status == 32) {
            return 12;
        } else if (status == 33) {
            return 24;
        } else if (status == 34) {
            return 20;
        } else if (status == 35) {
            return 13;
        } else if (status == 36) {
            return 14;
        } else if (status == 37) {
            return 9;
        } else if (status == 38) {
            return 15;
        } else if (status == 39) {
            return 16;
        } else if (status == 40) {
            return 17;
        } else if (status == 41) {
            return 18;
        } else if (status == 42) {
            return 19;
        } else if (status == 43) {
            return 21;
        }
        return 0;
    }

    /**
     * 是否是自选股合并类型
     *
     * @param customType customType
     * @return true:是自选股合并类型
     *         false:不是自选股合并类型
     */
    public static boolean isCustomType(int customType) {
        // True for exactly the two codes that getCustomType turns into a non-zero value.
        return customType == 75 || customType == 111;
    }

    /**
     * 判断是否是期权系列代码
     *
     * @param setCode 市场类型
     * @return true:期权系列代码
     *         false:非期权系列代码
     */
    public static boolean isOptionSetCode(int setCode) {
        // True exactly for the two markets getOptionSetCode produces and
        // getOptionUnderlyingSetCode converts back. The 0 that getOptionSetCode returns for
        // unknown input is rejected here.
        return setCode == 10 || setCode == 12;
    }
}
