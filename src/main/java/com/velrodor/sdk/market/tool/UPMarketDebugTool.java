/*
 * Keeps debug overrides for the per-type market server addresses, the WUP address and the quote
 * servant name in MarketDbDao config, mirrored in static caches so the database is read only on
 * first access. Address overrides are stored as "ip:port@servantName" text, parsed into
 * UPMarketAddressData and kept per type in a SparseArray, and every access to that array is
 * synchronized on it. The two string overrides use null to mean "not loaded yet" and "" to mean
 * "no override". The class also formats the scheduler's current address as text and clears the
 * code table database.
 */
package com.velrodor.sdk.market.tool;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.velrodor.sdk.market.data.UPMarketAddressData;
import com.velrodor.sdk.market.internal.MarketPushScheduler;
import com.velrodor.sdk.market.internal.db.CodeDatabase;
import com.velrodor.sdk.market.internal.db.MarketDbDao;

/**
 * 调试工具
 */
public final class UPMarketDebugTool {
    /**
     * When a type has no override, an empty UPMarketAddressData is cached for it, so later lookups
     * skip the database.
     */
    private static final SparseArray<UPMarketAddressData> sDebugAddressCache = new SparseArray<UPMarketAddressData>();
    /**
     * null means the value has not been read from config yet; "" means there is no override.
     */
    private static String sDebugWUPAddress = null;
    private static String sDebugHqServantName = null;

    /**
     * 根据类型获取调试服务器的地址
     *
     * @param context 上下文
     * @param type    地址类型
     * @return 调试服务器地址；没有该类型的调试服务器地址时返回null
     */
    public static UPMarketAddressData getDebugAddress(Context context, int type) {
        UPMarketAddressData data = null;
        synchronized (sDebugAddressCache) {
            // The database is queried only on the first lookup for each type; every later lookup
            // reads the cached entry, even if that entry is the empty placeholder.
            if (sDebugAddressCache.get(type) == null) {
                String address = MarketDbDao.getInstance(context).getConfigValue("debug_address" + type);
                if (!TextUtils.isEmpty(address)) {
                    // The text is split on '@' and the last ':' separates host from port. For
                    // example, "quote.example:7010@TestServant" gives ip quote.example, port 7010
                    // and servant TestServant.
                    String[] splitArr = address.split("@");
                    int index = splitArr[0].lastIndexOf(":");
                    data = new UPMarketAddressData(splitArr[0].substring(0, index), Integer.valueOf(splitArr[0].substring(index + 1)), splitArr[1], false, type);
                } else {
                    data = new UPMarketAddressData();
                }
                sDebugAddressCache.append(type, data);
            }
            data = sDebugAddressCache.get(type);
        }

        // The entry is returned only when its ip is non-empty and its addressType matches the
        // requested type; otherwise the result is null.
        if (!TextUtils.isEmpty(data.ip) && data.addressType == type) {
            return data;
        } else {
            return null;
        }
    }

    /**
     * 设置调试地址
     *
     * @param context 上下文
     * @param address 调试地址，服务器地址格式为"ip:port@servantName"，如：quote.example:7010@TestServant；如果为null或空，则代表需要删除调试地址
     * @param type    地址类型
     * @return true-成功 false-失败
     */
    public static boolean setDebugAddress(Context context, String address, int type) {
        synchronized (sDebugAddressCache) {
            // An empty or null address removes the stored override and caches the empty
            // placeholder, and the call always reports true.
            if (TextUtils.isEmpty(address)) {
                MarketDbDao.getInstance(context).deleteConfig("debug_address" + type);
                sDebugAddressCache.append(type, new UPMarketAddressData());
                return true;
            }
            try {
                String[] splitArr = address.split("@");
                int index = splitArr[0].lastIndexOf(":");
                // Parsing happens before anything is saved; a missing '@' or ':' or a non-numeric
                // port throws, and the method returns false with nothing stored. On success the
                // cache is updated first and the result of saveConfig is returned.
                UPMarketAddressData data = new UPMarketAddressData(splitArr[0].substring(0, index), Integer.valueOf(splitArr[0].substring(index + 1)), splitArr[1], false, type);
                sDebugAddressCache.append(type, data);
                return MarketDbDao.getInstance(context).saveConfig("debug_address" + type, address);
            } catch (Exception e) {

            }
        }
        return false;
    }

    /**
     * 获取行情服务器调试WUP地址
     *
     * @param context 上下文
     * @return 行情服务器调试WUP地址
     */
    public static String getDebugWUPAddress(Context context) {
        // Loaded lazily once; a missing config value becomes "", so the database is not queried
        // again.
        if (sDebugWUPAddress == null) {
            sDebugWUPAddress = MarketDbDao.getInstance(context).getConfigValue("debug_wup_address");
            if (sDebugWUPAddress == null) {
                sDebugWUPAddress = "";
            }
        }
        return sDebugWUPAddress;
    }

    /**
     * 设置行情服务器调试WUP地址
     *
     * @param context      上下文
     * @param debugAddress 行情服务器调试WUP地址
     */
    public static void setDebugWUPAddress(Context context, String debugAddress) {
        // Empty or null deletes the config key and records "" so the getter does not reload it.
        if (TextUtils.isEmpty(debugAddress)) {
            MarketDbDao.getInstance(context).deleteConfig("debug_wup_address");
            sDebugWUPAddress = "";
        } else {
            MarketDbDao.getInstance(context).saveConfig("debug_wup_address", debugAddress);
            sDebugWUPAddress = debugAddress;
        }
    }

    /**
     * 获取行情服务器调试接口servant
     *
     * @param context 上下文
     * @return 行情服务器调试接口servant
     */
    public static String getDebugHqServantName(Context context) {
        if (sDebugHqServantName == null) {
            sDebugHqServantName = MarketDbDao.getInstance(context).getConfigValue("debug_basichq_servant_name");
            if (sDebugHqServantName == null) {
                sDebugHqServantName = "";
            }
        }
        return sDebugHqServantName;
    }

    /**
     * 设置行情服务器调试接口servant
     *
     * @param context          上下文
     * @param debugServantName 行情服务器调试接口servant
     */
    public static void setDebugHqServantName(Context context, String debugServantName) {
        if (TextUtils.isEmpty(debugServantName)) {
            MarketDbDao.getInstance(context).deleteConfig("debug_basichq_servant_name");
            sDebugHqServantName = "";
        } else {
            MarketDbDao.getInstance(context).saveConfig("debug_basichq_servant_name", debugServantName);
            sDebugHqServantName = debugServantName;
        }
    }

    /**
     * 根据类型获取服务器地址
     *
     * @param context 上下文
     * @param type    服务器类型
     * @return 服务器地址
     */
    public static String getHostAddress(Context context, int type) {
        // Uses the same ip:port@servantName form that setDebugAddress accepts, and returns null
        // when the scheduler has no address for this type.
        UPMarketAddressData data = MarketPushScheduler.getAddress(context, type);
        return data != null ? (data.ip + ":" + data.port + "@" + data.servantName) : null;
    }

    /**
     * 清空行情的码表，调试用
     *
     * @param context 上下文
     */
    public static void clearCodeDBData(Context context) {
        CodeDatabase.getInstance(context).clearAll();
    }

}
