/*
 * Keeps process-wide static caches for market data: per-stock quote data in a 500-entry LRU,
 * option maps, session time tables, expiry deadlines, update times, trading calendars and two
 * address lists. Stock and option entries are dropped together when setUpdateTime sees a changed
 * update time for a session type. collectUncachedParam fills quote objects from the stock cache
 * and gathers the misses into one request parameter. The address lists load lazily from
 * MarketDbDao, are replaced only after a successful save, and are guarded by the MarketCache class
 * lock. The other caches are each locked on their own container.
 */
package com.velrodor.sdk.market.internal;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.LruCache;
import android.util.SparseArray;

import com.velrodor.sdk.market.UPMarketParam;
import com.velrodor.sdk.market.data.UPMarketAddressData;
import com.velrodor.sdk.market.data.UPMarketBaseData;
import com.velrodor.sdk.market.data.UPMarketOptionBaseData;
import com.velrodor.sdk.market.internal.db.MarketDbDao;
import com.velrodor.sdk.market.internal.entity.MarketQuoteData;
import com.velrodor.sdk.market.internal.utils.UPMarketDataUtil;
import com.velrodor.sdk.market.tool.UPMarketDebugTool;
import com.velrodor.taf.TAFManager;
import com.velrodor.taf.hash.Murmur3Hash;
import com.velrodor.taf.protocol.HQSys.TradeCale;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 市场组件对数据的缓存管理
 */
public final class MarketCache
{
    /**
     * Keyed by hashKey(setCode, code), not by the code string, so two stocks whose hashes are
     * equal share one slot.
     */
    private static final LruCache<Integer, MarketQuoteData> stockInfoCache = new LruCache<>(500);
    /**
     * Keyed by set; an entry stays until putOptionMaps overwrites it or setUpdateTime evicts that
     * key.
     */
    private static final SparseArray<Map<String, UPMarketOptionBaseData>> optionMapCache = new SparseArray<>();
    /**
     * Holds session time tables put by putCodeTable. A miss falls back to MarketSDKConfig in
     * getCodeTable, and that result is not stored here.
     */
    private static final SparseArray<short[][]> codeTableCache = new SparseArray<>();
    /**
     * Holds absolute deadlines on the SystemClock.elapsedRealtime clock, so they are not affected
     * by changes to the wall clock.
     */
    private static final SparseArray<Long> expireTimes = new SparseArray<>();
    /**
     * Last update time seen per session type; only a change in this value triggers evictCache.
     */
    private static final SparseArray<Long> updateTimes = new SparseArray<>();
    /**
     * Null means not loaded yet; getAddressList fills it from the database on first use.
     */
    private static List<UPMarketAddressData> mainAddressList = null;
    private static List<UPMarketAddressData> secondAddressList = null;
    /**
     * The hasher keeps state between reset and hash, so every use must hold its lock.
     */
    private static final Murmur3Hash hasher = Murmur3Hash.hash32();
    /**
     * 交易日信息
     */
    public static final class TradeCaleInfo {
        /**
         * 最近一个状态为1的交易日日期
         */
        public int tradeDate;
        /**
         * 交易日状态
         */
        public short status;
    }
    /**
     * Outer key is the set and inner key is the date; each putTradeCales call replaces the whole
     * calendar for a set.
     */
    private static final SparseArray<SparseArray<TradeCaleInfo>> tradeCaleCache = new SparseArray<>();

    /**
     * 将查询到的股票数据加入到缓存中
     */
    public static void putStockInfo(MarketQuoteData stockInfoData) {
        // The key is computed inside the lock so the put sees a key for this exact entry; an
        // existing entry under the same key is replaced.
        synchronized (stockInfoCache) {
            int hashKey = hashKey(stockInfoData.setCode, stockInfoData.code);
            stockInfoCache.put(hashKey, stockInfoData);
        }
    }

    /**
     * Feeds setCode, then code, into the 32-bit hasher. A null code returns 0 without hashing, so
     * all null codes share key 0.
     */
    public static int hashKey(int setCode, String code) {
        if (code == null) {
            return 0;
        }

        synchronized (hasher) {
            hasher.reset();
            hasher.putInt(setCode);
            hasher.putString(code);
            return hasher.hash().toInt();
        }
    }

    /**
     * May return null when nothing was put for the set or after evictCache removed it.
     */
    @SuppressWarnings("SameParameterValue")
    public static Map<String, UPMarketOptionBaseData> getOptionMaps(int set){
        synchronized (optionMapCache) {
            return optionMapCache.get(set);
        }
    }

    /**
     * Called only from getCodeTableForSet, which already holds the codeTableCache lock.
     */
    private static short[][] getCodeTable(int sessionType) {
        short[][] timeInfos = codeTableCache.get(sessionType);
        if (timeInfos == null) {
            timeInfos = MarketSDKConfig.getSessionTimes(sessionType);
        }
        return timeInfos;
    }

    /**
     * 从缓存中获取股票数据
     * @param setCode 股票setCode
     * @param code 股票Code
     */
    private static MarketQuoteData getStockInfo(int setCode, String code) {
        synchronized (stockInfoCache) {
            int hashKey = hashKey(setCode, code);
            return stockInfoCache.get(hashKey);
        }
    }

    /**
     * 用缓存补全列表中的数据，并收集缓存中不存在的股票
     * 
     * @param list 待补全的数据列表
     * @param uncachedParam 原始请求参数，用于复制强制HTTP设置
     * @return 缓存中不存在的股票参数，没有时返回null
     */
    public static <T extends UPMarketBaseData> UPMarketParam collectUncachedParam(List<T> list, UPMarketParam uncachedParam) {
        // Created on the first miss, so a null result means every entry with a code was found in
        // the cache.
        UPMarketParam param = null;
        if(list != null && !list.isEmpty()) {
            for(UPMarketBaseData d : list) {
                // Entries without a code are neither filled nor requested.
                if(TextUtils.isEmpty(d.code)) {
                    continue;
                }
                MarketQuoteData stockInfoData = MarketCache.getStockInfo(d.setCode, d.code);
                if (stockInfoData != null){
                    // A hit fills the list element in place, so the caller sees the cached fields
                    // directly in its list.
                    applyStockInfo(d, stockInfoData);
                } else {
                    if (param == null) {
                        param = new UPMarketParam();
                        // uncachedParam is only read here, on the first miss, so it must be
                        // non-null whenever a miss can occur.
                        param.setForceHttp(uncachedParam.isForceHttp(), uncachedParam.getForceHttpServantName());
                    }
                    param.add(d.setCode, d.code);
                }
            }
        }
        return param;
    }

    public static short[][] getCodeTableForSet(int quotationId, int setId) {
        synchronized (codeTableCache) {
            // A non-zero setId uses the combined key from getSetKey; if nothing is found there,
            // the table for quotationId alone is tried.
            short[][] timeInfos = getCodeTable(setId != 0 ? UPMarketDataUtil.getSetKey(quotationId, setId) : quotationId);
            if (timeInfos != null) {
                return timeInfos;
            }
            return getCodeTable(quotationId);
        }
    }

    public static void setUpdateTime(int sessionType, long updateTime) {
        synchronized (updateTimes) {
            // The first call for a session type or any changed value stores it and evicts; for
            // example, with 100 stored, 100 does nothing and 101 evicts.
            if (updateTimes.get(sessionType) == null || updateTime != updateTimes.get(sessionType)) {
                updateTimes.put(sessionType, updateTime);
                evictCache(sessionType);
            }
        }
    }

    private static void evictCache(int sessionType) {
        // 清理掉optionMapCache中对应数据
        synchronized (optionMapCache) {
            if (optionMapCache.get(sessionType) != null) {
                optionMapCache.remove(sessionType);
            }
        }
        // 清理掉stockInfoCache中所有数据
        synchronized (stockInfoCache) {
            // Every stock entry is dropped, whatever session type triggered the eviction, because
            // the LRU is not split by session.
            stockInfoCache.evictAll();
        }
    }

    private static void applyStockInfo(UPMarketBaseData quoteData, MarketQuoteData stockInfoData) {
        if (stockInfoData == null) {
            return;
        }
        // Ratios use nowPrice, or yClosePrice when nowPrice is 0; for example, nowPrice 0,
        // yClosePrice 10 and prevClose 2 give peRatio 5.
        double priceForCalc = quoteData.nowPrice != 0 ? quoteData.nowPrice : quoteData.yClosePrice;
        // name and precise are taken from the cache only when the quote has no value of its own;
        // the other fields are always overwritten.
        if (TextUtils.isEmpty(quoteData.name)) {
            quoteData.name = stockInfoData.name;
        }
        quoteData.longName = stockInfoData.market;
        quoteData.category = stockInfoData.type;
        quoteData.subCategory = stockInfoData.levelCount;
        if (quoteData.precise == 0) {
            quoteData.precise = stockInfoData.status;
        }
        quoteData.origCategory = stockInfoData.dealCount;
        quoteData.netValue = stockInfoData.price;
        quoteData.coinType = stockInfoData.count;
        // Each division is guarded by a zero check; when the divisor is 0, peRatio and pbRatio
        // keep their old values.
        if (stockInfoData.prevClose != 0) {
            quoteData.peRatio = priceForCalc / stockInfoData.prevClose;
        }
        if (stockInfoData.open != 0) {
            quoteData.peRatioStatic = priceForCalc / stockInfoData.open;
        } else {
            // The fallback chain is open, then amount, then the cached peRatio; for example, open
            // 0, amount 4 and price 12 give 3.
            quoteData.peRatioStatic = stockInfoData.amount != 0 ? priceForCalc / stockInfoData.amount : stockInfoData.peRatio;
        }
        quoteData.peRatioTTM = stockInfoData.close != 0 ? priceForCalc / stockInfoData.close : stockInfoData.high;
        if (stockInfoData.price != 0) {
            quoteData.pbRatio = priceForCalc / stockInfoData.price;
        }
        quoteData.totalStocks = stockInfoData.volume;
        quoteData.circulationStocks = stockInfoData.turnover;
        quoteData.perStockIncome = stockInfoData.amount;
        // Types 5 to 8 skip the market value calculation and keep their previous values.
        if (stockInfoData.type != 5
                && stockInfoData.type != 6
                && stockInfoData.type != 7
                && stockInfoData.type != 8) {
            // For example, 1000 circulating stocks at a price of 12.5 give 12500.
            quoteData.circulationMarketValue = quoteData.circulationStocks * priceForCalc;
            quoteData.totalMarketValue = quoteData.totalStocks * priceForCalc;
        }
        quoteData.hasMarginMark = stockInfoData.isIndex;
        quoteData.hasSecuritiesMark = stockInfoData.isEtf;
        quoteData.hasHKMarginMark = stockInfoData.isDelisted;
        // The first level becomes tagType; a null or empty array leaves both tag fields unchanged.
        if (stockInfoData.levels != null && stockInfoData.levels.length > 0) {
            quoteData.tagType = stockInfoData.levels[0];
            quoteData.tagTypes = stockInfoData.levels;
        }
        quoteData.sameRight = quoteData.diffRight = stockInfoData.hasRelation;
        quoteData.isCDR = stockInfoData.hasTrade;
        quoteData.isGDR = stockInfoData.hasOrder;
        quoteData.isIpoPrime = stockInfoData.isSuspended;
        quoteData.ipoFlag = stockInfoData.isLimitUp;
        quoteData.ipoDate = stockInfoData.sequence;
        quoteData.ipoPrice = stockInfoData.high52w;
        quoteData.ipoStocks = stockInfoData.changeRate;
        quoteData.divideTTM = stockInfoData.low52w;
        quoteData.divideLFY = stockInfoData.bidPrice;
        quoteData.divideRateTTM = stockInfoData.askPrice;
        quoteData.divideRateLFY = stockInfoData.bidVolume;
        quoteData.everyHand = stockInfoData.tradeStatus;
        quoteData.zdLimit = stockInfoData.low;
        quoteData.isDeficit = stockInfoData.isHalted;
        quoteData.isProControl = stockInfoData.isSt;
        quoteData.isSupportCYBReg = stockInfoData.isVisible;
        quoteData.relationStockList = stockInfoData.relationStocks;
        quoteData.zczb = stockInfoData.marketValue;
        quoteData.hyBlockCode = stockInfoData.industry;
        quoteData.hyBlockName = stockInfoData.area;
        quoteData.isStFlag = stockInfoData.isNew;
        quoteData.endDate = stockInfoData.timestamp;
        quoteData.relatedBlockId = stockInfoData.relationBlockId;
        quoteData.perStockNetAsset = stockInfoData.price;
        quoteData.netAssetPRatio = stockInfoData.highLimit;
        quoteData.revenueGrowthRatio3Y = stockInfoData.lowLimit;
        quoteData.netProfitGrowthRatio3Y = stockInfoData.avgPrice;
        quoteData.hkCAS = stockInfoData.isWarrant;
        quoteData.hkVCM = stockInfoData.isFavorite;
        quoteData.hkPOS = stockInfoData.isConvertible;
        quoteData.hkdOpenHighLimitPrice = stockInfoData.totalShares;
        quoteData.hkOpenLowLimitPrice = stockInfoData.netValue;
        quoteData.isLXBD = stockInfoData.isCustom;
        quoteData.isTSFlag = stockInfoData.isPublic;
        quoteData.codeExt = stockInfoData.extra;
    }

    public static long getExpireRemaining(int quotationId) {
        synchronized (expireTimes) {
            Long time = expireTimes.get(quotationId);
            // Returns 0 when no deadline is set, and a negative value once it has passed; for
            // example, a deadline of 1500 read at 1700 gives -200.
            return time == null ? 0 : time - SystemClock.elapsedRealtime();
        }
    }

    public static void putCodeTable(int quotationId, short[][] timeInfos) {
        // A null table is ignored, so an entry cannot be cleared through this method.
        if (timeInfos == null) {
            return;
        }
        synchronized (codeTableCache) {
            codeTableCache.put(quotationId, timeInfos);
        }
    }

    public static void setExpireTime(int quotationId, long timeAdd) {
        synchronized (expireTimes) {
            expireTimes.put(quotationId, SystemClock.elapsedRealtime() + timeAdd);
        }
    }

    /**
     * 保存主行情地址
     */
    public static boolean saveMainAddressList(Context context, List<UPMarketAddressData> addressList) {
        // The in-memory list changes only when the database save reports success; the last
        // argument 0 marks main addresses.
        boolean result = MarketDbDao.getInstance(context).saveAddresses(addressList, TAFManager.isTestEnv(context), 0);
        if (result) {
            synchronized (MarketCache.class) {
                if (mainAddressList == null) {
                    mainAddressList = new ArrayList<>();
                }else {
                    // The list is cleared and refilled in place, so a list returned earlier by
                    // getAddressList sees the new contents.
                    mainAddressList.clear();
                }
                // A null addressList leaves an empty, non-null list, which stops getAddressList
                // from reloading from the database.
                if (addressList != null) {
                    mainAddressList.addAll(addressList);
                }
            }
        }
        return result;
    }

    /**
     * 保存二级行情地址
     */
    public static boolean saveSecondAddressList(Context context, ArrayList<UPMarketAddressData> addressList) {
        // Same flow as saveMainAddressList, stored under type 1 for second-level addresses.
        boolean result = MarketDbDao.getInstance(context).saveAddresses(addressList, TAFManager.isTestEnv(context), 1);
        if (result) {
            synchronized (MarketCache.class) {
                if (secondAddressList == null) {
                    secondAddressList = new ArrayList<>();
                } else {
                    secondAddressList.clear();
                }
                if (addressList != null) {
                    secondAddressList.addAll(addressList);
                }
            }
        }
        return result;
    }

    /**
     * 获取行情地址
     * @param addressType 地址类型，0：主行情地址；1：二级行情地址
     */
    public static List<UPMarketAddressData> getAddressList(Context context, int addressType) {
        synchronized (MarketCache.class) {
            // Only 1 selects the second list; any other value uses the main list.
            if (addressType == 1) {
                if (secondAddressList == null) {
                    secondAddressList = MarketDbDao.getInstance(context).loadAddresses(TAFManager.isTestEnv(context), addressType);
                }
                // Returns the cached list object itself, not a copy, so callers share it with
                // later saves and score updates.
                return secondAddressList;
            }
            if (mainAddressList == null) {
                mainAddressList = MarketDbDao.getInstance(context).loadAddresses(TAFManager.isTestEnv(context), addressType);
            }
            return mainAddressList;
        }
    }

    /**
     * 获取最优地址
     * @param isL2 是否是L2地址
     * @param addressType 地址类型，0：主行情地址；1：二级行情地址
     */
    public static UPMarketAddressData getBestAddress(Context context, boolean isL2, int addressType) {
        // The lookup order is the debug address, then the stored list, then the built-in defaults
        // from MarketSDKConfig.
        UPMarketAddressData debugAddress = UPMarketDebugTool.getDebugAddress(context, addressType);
        if (debugAddress != null) {
            return debugAddress;
        }
        List<UPMarketAddressData> addressList = getAddressList(context, addressType);
        UPMarketAddressData address = pickBestAddress(addressList, isL2);
        if (address != null) {
            return address;
        }
        address = pickBestAddress(MarketSDKConfig.getDefaultAddresses(context, addressType), isL2);
        return address;
    }

    private static UPMarketAddressData pickBestAddress(List<UPMarketAddressData> list, boolean isL2) {
        if (list != null && !list.isEmpty()) {
            synchronized (MarketCache.class) {
                UPMarketAddressData result = null;
                for (UPMarketAddressData item : list) {
                    // Picks the lowest score among entries with a matching isL2; ties keep the
                    // earlier entry, so scores 3, 1, 1 pick the second entry.
                    if (item.isL2 == isL2 && (result == null || item.score < result.score)) {
                        result = item;
                    }
                }
                return result;
            }
        }
        return null;
    }

    public static void updateAddressScore(Context context, UPMarketAddressData item, int score) {
        if (item == null) {
            return;
        }
        UPMarketAddressData result = null;
        synchronized (MarketCache.class) {
            List<UPMarketAddressData> list;
            // Built-in default addresses are searched in the list from MarketSDKConfig. Their score
            // changes only in memory.
            if (item.isLocal) {
                list = MarketSDKConfig.getDefaultAddresses(context, item.addressType);
            } else if (item.addressType == 1) {
                list = secondAddressList;
            } else {
                list = mainAddressList;
            }
            if (list != null) {
                for (UPMarketAddressData entity : list) {
                    // Matching uses equals, and only the first equal entry is updated.
                    if (entity.equals(item)) {
                        result = entity;
                        entity.score = score;
                        break;
                    }
                }
            }
        }
        // The database write runs after the lock is released, and only for addresses that came
        // from the database.
        if (result != null && !item.isLocal) {
            MarketDbDao.getInstance(context).updateAddressFailedCount(result);
        }
    }

    public static void putTradeCales(short set, TradeCale[] tradeCales) {
        if (tradeCales == null) {
            return;
        }
        synchronized (tradeCaleCache) {
            SparseArray<TradeCaleInfo> cales = new SparseArray<>();
            int date = 0;
            // Relies on the array order: each non-trading date gets the most recent status-1 date
            // before it in the array.
            for (TradeCale cale : tradeCales) {
                TradeCaleInfo info = new TradeCaleInfo();
                info.status = cale.shtStatus;
                if (cale.shtStatus == 1) {
                    date = cale.iDate;
                } else {
                    // For example, dates 1 (status 1), 2 (0), 3 (1), 4 (0) give 2 the value 1 and
                    // 4 the value 3. Status-1 dates, and dates before the first one, keep 0.
                    info.tradeDate = date;
                }
                cales.put(cale.iDate, info);
            }
            tradeCaleCache.put(set, cales);
        }
    }

    public static void putOptionMaps(SparseArray<Map<String, UPMarketOptionBaseData>> data) {
        // data must be non-null; an empty array returns before taking the lock.
        if (data.size() == 0) {
            return;
        }
        synchronized (optionMapCache) {
            for (int i = 0; i < data.size(); i++) {
                // Entries are merged per key, overwriting existing maps; keys not in data are
                // kept.
                optionMapCache.put(data.keyAt(i), data.valueAt(i));
            }
        }
    }

    public static TradeCaleInfo getTradeCaleInfo(int date, int set) {
        synchronized (tradeCaleCache) {
            // Returns null when the set has no calendar or the date is not in it.
            SparseArray<TradeCaleInfo> cales = tradeCaleCache.get(set);
            TradeCaleInfo info = null;
            if (cales != null) {
                info = cales.get(date);
            }
            return info;
        }
    }
}
