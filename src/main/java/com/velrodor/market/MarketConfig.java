/*
 * Keeps market-screen settings in a key/value config store reached through MarketDBManager, with
 * static in-memory copies so a setting is usually read from storage once and then served from
 * memory. Getters load lazily: a null field, or an absent sIndexMap key, means not loaded yet, and
 * they turn the stored text into a typed value with a per-setting default. Setters return early
 * when the cached value already matches, write storage first, and update the cache only if
 * setConfig reports success, so a failed write leaves the old value in memory. The two index
 * setters differ: they update sIndexMap before writing, whatever the write's result.
 */
package com.velrodor.market;

import android.content.Context;
import android.text.TextUtils;

import com.velrodor.market.db.MarketDBManager;

import java.util.HashMap;

public final class MarketConfig {
    /**
     * Raw stored strings for the chart index settings, keyed exactly as in the config store. A key
     * mapped to null is still a cache hit, so a missing stored value is looked up only once.
     */
    private static final HashMap<String, String> sIndexMap = new HashMap<>();
    /**
     * Boxed so that null can mean not yet loaded; after the first getter call each holds the
     * parsed stored value, or 0 when nothing was stored.
     */
    private static Long sStockOptionalCheckTime;
    private static Long sAddOptionalLoginCheckTime;
    private static Long sAlarmSettingsCheckTime;
    /**
     * Each flag is null until its getter or a successful setter runs. Flags are stored as "1" or
     * "0", and any stored text other than "1" reads as false, except sIsXRXD, whose missing value
     * reads as true.
     */
    private static Boolean sIsStockSlideGuided;
    private static Boolean sIsHkStockRefreshExplained;
    private static Boolean sIsHkHqExplained;
    private static Boolean sIsUsHqExplained;
    private static Boolean sIsTradeBtnClicked;
    private static Boolean sIsUsStockHqExplained;
    private static Boolean sIsHkStockHqExplained;
    private static Boolean sIsHsStockHqDxbGuided;
    private static Boolean sIsWxgpcGuided;
    private static Boolean sIsXRXD;
    private static Boolean sIsCreditTrade;
    /**
     * Null until loaded; a missing stored value becomes 1.
     */
    private static Integer sFqMode = null;
    /**
     * Stays null when the store has no value, so getSyncOptionalLoginCheckVersion queries storage
     * again on each call until a version is saved.
     */
    private static String sSyncOptionalLoginCheckVersion;
    /**
     * Replaced in memory by MarketConstant.AUCTION_STATUS_SMART when the stored value is missing
     * or empty.
     */
    private static String sAuctionStatus;

    public static int getViceIndexNum(Context context, boolean isKline) {
        // K-line and non-K-line charts keep separate counts under two fixed keys.
        String key = (isKline ? "Kline_vice_index_number" : "line_vice_index_number");
        String indexNumStr;
        // containsKey rather than a null check, so a null read from storage is cached too and not
        // fetched again.
        if (sIndexMap.containsKey(key)) {
            indexNumStr = sIndexMap.get(key);
        } else {
            indexNumStr = MarketDBManager.getInstance(context).getConfig(key);
            sIndexMap.put(key, indexNumStr);
        }
        // Missing or empty falls back to 2; stored text that is not an integer makes
        // Integer.valueOf throw NumberFormatException.
        return TextUtils.isEmpty(indexNumStr) ? 2 : Integer.valueOf(indexNumStr);
    }

    public static void setViceIndexNum(Context context, boolean isKline, int viceIndexNum) {
        String key = (isKline ? "Kline_vice_index_number" : "line_vice_index_number");
        // The map is updated before the store and regardless of setConfig's result, so the
        // in-memory value is what this process reads afterwards.
        sIndexMap.put(key, String.valueOf(viceIndexNum));
        MarketDBManager.getInstance(context).setConfig(key, String.valueOf(viceIndexNum));
    }

    public static int getCurrentIndexId(Context context, boolean isKline, int index, boolean isLandscape, int defIndexId) {
        // One key per chart kind, slot and orientation; for isKline true, index 1 and isLandscape
        // false the key is main_index_current_id_1_false.
        String key = (isKline ? "main_index_current_id" : "vice_index_current_id") + "_" + index + "_" + isLandscape;
        String indexId;
        if (sIndexMap.containsKey(key)) {
            indexId = sIndexMap.get(key);
        } else {
            indexId = MarketDBManager.getInstance(context).getConfig(key);
            sIndexMap.put(key, indexId);
        }
        // An absent or empty stored value returns the caller's defIndexId, which is not itself
        // cached, so each caller may pass its own default.
        return TextUtils.isEmpty(indexId) ? defIndexId : Integer.valueOf(indexId);
    }

    public static void setCurrentIndexId(Context context, boolean isKline, int index, boolean isLandscape, int indexId) {
        // Must build the key exactly as getCurrentIndexId does, or the value lands under a key the
        // getter never reads.
        String key = (isKline ? "main_index_current_id" : "vice_index_current_id") + "_" + index + "_" + isLandscape;
        sIndexMap.put(key, String.valueOf(indexId));
        MarketDBManager.getInstance(context).setConfig(key, String.valueOf(indexId));
    }

    public static long getStockOptionalCheckTime(Context context) {
        if (sStockOptionalCheckTime == null) {
            String time = MarketDBManager.getInstance(context).getConfig("stock_optional_check_time");
            // A missing value reads as 0; non-numeric stored text makes Long.parseLong throw
            // NumberFormatException.
            sStockOptionalCheckTime = time != null ? Long.parseLong(time) : 0;
        }
        return sStockOptionalCheckTime;
    }

    public static void setStockOptionalCheckTime(Context context, long time) {
        // The comparison unboxes the Long, so it compares values; a null field never matches, so
        // the first set always writes.
        if (sStockOptionalCheckTime != null && sStockOptionalCheckTime == time) {
            return;
        }

        // The cache changes only after a successful write, keeping memory and storage in step.
        if (MarketDBManager.getInstance(context).setConfig("stock_optional_check_time", String.valueOf(time))) {
            sStockOptionalCheckTime = time;
        }
    }

    public static long getAddOptionalLoginCheckTime(Context context) {
        if (sAddOptionalLoginCheckTime == null) {
            String time = MarketDBManager.getInstance(context).getConfig("add_optional_login_check_time");
            sAddOptionalLoginCheckTime = time != null ? Long.parseLong(time) : 0;
        }
        return sAddOptionalLoginCheckTime;
    }

    /**
     * Same skip-if-equal, write-then-cache order as setStockOptionalCheckTime, under its own key.
     */
    public static void setAddOptionalLoginCheckTime(Context context, long time) {
        if (sAddOptionalLoginCheckTime != null && sAddOptionalLoginCheckTime == time) {
            return;
        }
        if (MarketDBManager.getInstance(context).setConfig("add_optional_login_check_time", String.valueOf(time))) {
            sAddOptionalLoginCheckTime = time;
        }
    }

    /**
     * Loads once per process; a missing value reads as 0 and is cached, so later calls skip
     * storage.
     */
    public static long getAlarmSettingsCheckTime(Context context) {
        if (sAlarmSettingsCheckTime == null) {
            String time = MarketDBManager.getInstance(context).getConfig("alarm_settings_check_time");
            sAlarmSettingsCheckTime = time != null ? Long.parseLong(time) : 0;
        }
        return sAlarmSettingsCheckTime;
    }

    public static void setAlarmSettingsCheckTime(Context context, long time) {
        if (sAlarmSettingsCheckTime != null && sAlarmSettingsCheckTime == time) {
            return;
        }
        if (MarketDBManager.getInstance(context).setConfig("alarm_settings_check_time", String.valueOf(time))) {
            sAlarmSettingsCheckTime = time;
        }
    }

    public static boolean isStockSlideGuided(Context context) {
        if (sIsStockSlideGuided == null) {
            // Only the exact string "1" means guided; a missing row or "0" both give false.
            sIsStockSlideGuided = "1".equals(MarketDBManager.getInstance(context).getConfig("stock_slide_guided"));
        }
        return sIsStockSlideGuided;
    }

    public static void setStockSlideGuided(Context context, boolean guided) {
        if (sIsStockSlideGuided != null && sIsStockSlideGuided == guided) {
            return;
        }
        // Writes "1" or "0" so the getter's comparison with "1" reads the flag back.
        if (MarketDBManager.getInstance(context).setConfig("stock_slide_guided", guided ? "1" : "0")) {
            sIsStockSlideGuided = guided;
        }
    }

    public static boolean isHkStockHqRefreshExplained(Context context) {
        if (sIsHkStockRefreshExplained == null) {
            sIsHkStockRefreshExplained = "1".equals(MarketDBManager.getInstance(context).getConfig("hk_stock_hq_refresh_explained"));
        }
        return sIsHkStockRefreshExplained;
    }

    /**
     * Independent of isHkStockHqDisclaimed: this one reads key hk_hq_disclaimed into
     * sIsHkHqExplained.
     */
    public static boolean isHkHqDisclaimed(Context context) {
        if (sIsHkHqExplained == null) {
            sIsHkHqExplained = "1".equals(MarketDBManager.getInstance(context).getConfig("hk_hq_disclaimed"));
        }
        return sIsHkHqExplained;
    }

    public static void setHkHqDisclaimed(Context context, boolean explained) {
        if (sIsHkHqExplained != null && sIsHkHqExplained == explained) {
            return;
        }
        if (MarketDBManager.getInstance(context).setConfig("hk_hq_disclaimed", explained ? "1" : "0")) {
            sIsHkHqExplained = explained;
        }
    }

    public static void setHkStockHqRefreshExplained(Context context, boolean explained) {
        if (sIsHkStockRefreshExplained != null && sIsHkStockRefreshExplained == explained) {
            return;
        }
        if (MarketDBManager.getInstance(context).setConfig("hk_stock_hq_refresh_explained", explained ? "1" : "0")) {
            sIsHkStockRefreshExplained = explained;
        }
    }

    public static boolean isUsHqExplained(Context context) {
        if (sIsUsHqExplained == null) {
            sIsUsHqExplained = "1".equals(MarketDBManager.getInstance(context).getConfig("us_hq_explained"));
        }
        return sIsUsHqExplained;
    }

    public static void setUsHqExplained(Context context, boolean explained) {
        if (sIsUsHqExplained != null && sIsUsHqExplained == explained) {
            return;
        }
        if (MarketDBManager.getInstance(context).setConfig("us_hq_explained", explained ? "1" : "0")) {
            sIsUsHqExplained = explained;
        }
    }

    public static boolean isTradeBtnClicked(Context context) {
        if (sIsTradeBtnClicked == null) {
            // The getter and setter must share this literal key, since nothing else ties them
            // together.
            sIsTradeBtnClicked = "1".equals(MarketDBManager.getInstance(context).getConfig("has_clicked_trade1"));
        }
        return sIsTradeBtnClicked;
    }

    public static void setTradeBtnClicked(Context context, boolean clicked) {
        if (sIsTradeBtnClicked != null && sIsTradeBtnClicked == clicked) {
            return;
        }
        if (MarketDBManager.getInstance(context).setConfig("has_clicked_trade1", clicked ? "1" : "0")) {
            sIsTradeBtnClicked = clicked;
        }
    }

    public static boolean isUsStockHqExplained(Context context) {
        if (sIsUsStockHqExplained == null) {
            sIsUsStockHqExplained = "1".equals(MarketDBManager.getInstance(context).getConfig("us_stock_hq_explained"));
        }
        return sIsUsStockHqExplained;
    }

    public static void setUsStockHqExplained(Context context, boolean explained) {
        if (sIsUsStockHqExplained != null && sIsUsStockHqExplained == explained) {
            return;
        }
        if (MarketDBManager.getInstance(context).setConfig("us_stock_hq_explained", explained ? "1" : "0")) {
            sIsUsStockHqExplained = explained;
        }
    }

    public static boolean isHkStockHqDisclaimed(Context context) {
        if (sIsHkStockHqExplained == null) {
            sIsHkStockHqExplained = "1".equals(MarketDBManager.getInstance(context).getConfig("hk_stock_hq_disclaimed"));
        }
        return sIsHkStockHqExplained;
    }

    /**
     * Caches into sIsHkStockHqExplained, the same field isHkStockHqDisclaimed reads, under key
     * hk_stock_hq_disclaimed.
     */
    public static void setHkStockHqDisclaimed(Context context, boolean explained) {
        if (sIsHkStockHqExplained != null && sIsHkStockHqExplained == explained) {
            return;
        }
        if (MarketDBManager.getInstance(context).setConfig("hk_stock_hq_disclaimed", explained ? "1" : "0")) {
            sIsHkStockHqExplained = explained;
        }
    }

    public static boolean isStockDxbGuided(Context context) {
        if (sIsHsStockHqDxbGuided == null) {
            sIsHsStockHqDxbGuided = "1".equals(MarketDBManager.getInstance(context).getConfig("stock_dxb_guided"));
        }
        return sIsHsStockHqDxbGuided;
    }

    /**
     * Backed by field sIsHsStockHqDxbGuided and key stock_dxb_guided.
     */
    public static void setStockDxbGuided(Context context, boolean guided) {
        if (sIsHsStockHqDxbGuided != null && sIsHsStockHqDxbGuided == guided) {
            return;
        }
        if (MarketDBManager.getInstance(context).setConfig("stock_dxb_guided", guided ? "1" : "0")) {
            sIsHsStockHqDxbGuided = guided;
        }
    }

    public static boolean isWxgpcGuided(Context context) {
        if (sIsWxgpcGuided == null) {
            sIsWxgpcGuided = "1".equals(MarketDBManager.getInstance(context).getConfig("has_guided_wxgpc"));
        }
        return sIsWxgpcGuided;
    }

    public static void setWxgpcGuided(Context context, boolean guided) {
        if (sIsWxgpcGuided != null && sIsWxgpcGuided == guided) {
            return;
        }
        if (MarketDBManager.getInstance(context).setConfig("has_guided_wxgpc", guided ? "1" : "0")) {
            sIsWxgpcGuided = guided;
        }
    }

    public static boolean isXRXD(Context context) {
        if (sIsXRXD == null) {
            String xrxd = MarketDBManager.getInstance(context).getConfig("is_xrxd");
            // Unlike the other flags, an absent value counts as on: null or "1" gives true, and
            // only other stored text such as "0" gives false.
            sIsXRXD = xrxd == null || "1".equals(xrxd);
        }
        return sIsXRXD;
    }

    public static void setXRXD(Context context, boolean isXrxd) {
        if (sIsXRXD != null && sIsXRXD == isXrxd) {
            return;
        }
        if (MarketDBManager.getInstance(context).setConfig("is_xrxd", isXrxd ? "1" : "0")) {
            sIsXRXD = isXrxd;
        }
    }

    public static boolean isCreditTrade(Context context) {
        if (sIsCreditTrade == null) {
            sIsCreditTrade = "1".equals(MarketDBManager.getInstance(context).getConfig("is_credit_trade"));
        }
        return sIsCreditTrade;
    }

    public static void setIsCreditTrade(Context context, boolean isCredit) {
        if (sIsCreditTrade != null && sIsCreditTrade == isCredit) {
            return;
        }
        if (MarketDBManager.getInstance(context).setConfig("is_credit_trade", isCredit ? "1" : "0")) {
            sIsCreditTrade = isCredit;
        }
    }

    public static int getFqMode(Context context) {
        if (sFqMode == null) {
            String fqMode = MarketDBManager.getInstance(context).getConfig("fq_mode");
            // A missing value defaults to 1; non-numeric stored text makes Integer.parseInt throw
            // NumberFormatException.
            sFqMode = fqMode == null ? 1 : Integer.parseInt(fqMode);
        }
        return sFqMode;
    }

    public static void setFqMode(Context context, int fqMode) {
        // sFqMode == fqMode unboxes the Integer, so it compares values, not references.
        if (sFqMode != null && sFqMode == fqMode) {
            return;
        }
        if (MarketDBManager.getInstance(context).setConfig("fq_mode", String.valueOf(fqMode))) {
            sFqMode = fqMode;
        }
    }

    public static String getSyncOptionalLoginCheckVersion(Context context) {
        if (sSyncOptionalLoginCheckVersion == null) {
            sSyncOptionalLoginCheckVersion = MarketDBManager.getInstance(context).getConfig("sync_optional_login_check_version");
        }
        return sSyncOptionalLoginCheckVersion;
    }

    public static void setSyncOptionalLoginCheckVersion(Context context, String version) {
        // TextUtils.equals accepts nulls on either side, so setting null while nothing is cached
        // returns without writing.
        if (TextUtils.equals(sSyncOptionalLoginCheckVersion, version)) {
            return;
        }

        MarketDBManager dbm = MarketDBManager.getInstance(context);
        if (dbm.setConfig("sync_optional_login_check_version", version)) {
            sSyncOptionalLoginCheckVersion = version;
        }
    }

    public static String getAuctionStatus(Context context) {
        if (sAuctionStatus == null) {
            sAuctionStatus = MarketDBManager.getInstance(context).getConfig("auction_status");
        }
        // Runs on every call, so a missing or empty value becomes the smart default in memory
        // without being written back.
        if (TextUtils.isEmpty(sAuctionStatus)) {
            sAuctionStatus = MarketConstant.AUCTION_STATUS_SMART;
        }
        return sAuctionStatus;
    }

    public static void setAuctionStatus(Context context, String status) {
        // Null-tolerant comparison; an equal status returns without touching storage.
        if (TextUtils.equals(sAuctionStatus, status)) {
            return;
        }

        MarketDBManager dbm = MarketDBManager.getInstance(context);
        // Only a successful write replaces the cached status; getAuctionStatus then returns it
        // unless it is empty.
        if (dbm.setConfig("auction_status", status)) {
            sAuctionStatus = status;
        }
    }
}
