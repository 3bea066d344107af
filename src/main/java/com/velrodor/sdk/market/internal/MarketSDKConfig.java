/*
 * Holds process-wide market settings read from the up_market_sdk_config.xml asset, plus fixed
 * session tables built in code. Each settings getter checks its field and, if it is null, takes
 * the class lock, calls loadConfig, and supplies its own fallback if the field is still null. One
 * complete loadConfig sets all six scalar fields through fillDefaults, so later getters return
 * without reloading. The session tables are built on first request by initSessionTimes and
 * initSessionCodes and then read by SparseArray key lookups. Every field is static, so all callers
 * in the process share one copy.
 */
package com.velrodor.sdk.market.internal;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.Xml;

import com.velrodor.sdk.market.data.UPMarketAddressData;
import com.velrodor.sdk.market.internal.utils.UPMarketDataUtil;
import com.velrodor.sdk.market.internal.utils.UPMarketLog;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public final class MarketSDKConfig {
    /**
     * Volatile so that a thread reading outside the lock sees the reference published by the init
     * methods only together with the fully built table.
     */
    private static volatile SparseArray<short[][]> sessionTimes;
    private static volatile SparseArray<short[]> sessionCodes;

    private static String businessName;
    private static String indexServantName;
    /**
     * The Boolean fields use null to mean not read yet, which is exactly what their getters test
     * before loading.
     */
    private static Boolean disableLocalCode;
    private static Boolean supportIndex;
    private static Boolean singleHSGTConfig;
    private static String stockChangeServantName;
    /**
     * The address lists stay null until loadConfig meets a matching default-address tag, and
     * fillDefaults never fills them.
     */
    private static List<UPMarketAddressData> defaultL1Addresses;
    private static List<UPMarketAddressData> defaultIndexAddresses;

    /**
     * Returns the rows stored for the key, or null when the key has no entry, since
     * SparseArray.get gives null for unknown keys. The table is built at most once, under the
     * class lock.
     */
    public static short[][] getSessionTimes(int setKey) {
        if (sessionTimes == null) {
            synchronized (MarketSDKConfig.class) {
                if (sessionTimes == null) {
                    initSessionTimes();
                }
            }
        }
        return sessionTimes.get(setKey);
    }

    /**
     * Only keys 4, 5 and 6 have entries, so every other key returns null. Each entry lists other
     * keys of the session table; for example, key 5 gives {94, 95}, and both have their own rows
     * in initSessionTimes.
     */
    public static short[] getSessionCodes(int setKey) {
        if (sessionCodes == null) {
            synchronized (MarketSDKConfig.class) {
                if (sessionCodes == null) {
                    initSessionCodes();
                }
            }
        }
        return sessionCodes.get(setKey);
    }

    /**
     * Falls back to "mobile" when loading fails or leaves the name unset. A market-config tag with
     * an empty business attribute already becomes "mobile" inside loadConfig.
     */
    public static String getBusinessName(Context context) {
        if (businessName == null) {
            synchronized (MarketSDKConfig.class) {
                if (businessName == null) {
                    loadConfig(context);
                }
                if (businessName == null) {
                    businessName = "mobile";
                }
            }
        }
        return businessName;
    }

    /**
     * After a failed load the fallback is "ic_index". After a complete parse without an
     * index-servant tag, fillDefaults has already set an empty string, so this returns "" rather
     * than "ic_index".
     */
    public static String getIndexServantName(Context context) {
        if (indexServantName == null) {
            synchronized (MarketSDKConfig.class) {
                if (indexServantName == null) {
                    loadConfig(context);
                }
                if (indexServantName == null) {
                    indexServantName = "ic_index";
                }
            }
        }
        return indexServantName;
    }

    /**
     * Follows the same split as getIndexServantName: "stock_anomaly" only after a failed load, and
     * an empty string after a complete parse without a stock-change-servant tag.
     */
    public static String getStockChangeServantName(Context context) {
        if (stockChangeServantName == null) {
            synchronized (MarketSDKConfig.class) {
                if (stockChangeServantName == null) {
                    loadConfig(context);
                }
                if (stockChangeServantName == null) {
                    stockChangeServantName = "stock_anomaly";
                }
            }
        }
        return stockChangeServantName;
    }

    /**
     * False unless a code-config tag gave disableLocalCode as exactly "1".
     */
    public static boolean isDisableLocalCode(Context context) {
        if (disableLocalCode == null) {
            synchronized (MarketSDKConfig.class) {
                if (disableLocalCode == null) {
                    loadConfig(context);
                }
                if (disableLocalCode == null) {
                    disableLocalCode = false;
                }
            }
        }
        return disableLocalCode;
    }

    /**
     * True unless an index-servant tag gave supportIndex as exactly "0"; a missing attribute also
     * counts as true.
     */
    public static boolean isSupportIndex(Context context) {
        if (supportIndex == null) {
            synchronized (MarketSDKConfig.class) {
                if (supportIndex == null) {
                    loadConfig(context);
                }
                if (supportIndex == null) {
                    supportIndex = true;
                }
            }
        }
        return supportIndex;
    }

    /**
     * Without a code-config tag fillDefaults sets false; this getter supplies false itself only
     * when the load failed.
     */
    public static boolean isSingleHSGTConfig(Context context){
        if (singleHSGTConfig == null) {
            synchronized (MarketSDKConfig.class) {
                if (singleHSGTConfig == null) {
                    loadConfig(context);
                }
                if (singleHSGTConfig == null) {
                    singleHSGTConfig = false;
                }
            }
        }
        return singleHSGTConfig;
    }


    /**
     * Loads only while both lists are null, so a file that defines just one kind leaves the other
     * null and this returns null for that type. Type 1 selects the index list; any other value,
     * including 0, returns the L1 list, which holds both plain and L2 entries.
     */
    public static List<UPMarketAddressData> getDefaultAddresses(Context context, int addressType) {
        if (defaultL1Addresses == null && defaultIndexAddresses == null) {
            synchronized (MarketSDKConfig.class) {
                if (defaultL1Addresses == null && defaultIndexAddresses == null) {
                    loadConfig(context);
                }
            }
        }
        if (addressType == 1) {
            return defaultIndexAddresses;
        }
        return defaultL1Addresses;
    }

    /**
     * Walks every parser event but acts only on start tags, picked by name; unknown tags, end tags
     * and text pass through untouched. Scalar values overwrite the static fields, so a repeated
     * tag leaves the last one's values, while default-address tags keep adding to the lists. Any
     * exception, such as a missing asset or malformed XML, ends the parse silently and skips
     * fillDefaults. Fields set before the failure keep their values.
     */
    private static void loadConfig(Context context) {
        InputStream is = null;
        try {
            XmlPullParser xmlPullParser;
            is = context.getAssets().open("up_market_sdk_config.xml");
            xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(is, "UTF-8");
            int eventType = xmlPullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        String name = xmlPullParser.getName();
                        if ("market-config".equals(name)) {
                            businessName = xmlPullParser.getAttributeValue(null, "business");
                            if (TextUtils.isEmpty(businessName)) {
                                businessName = "mobile";
                            }

                            UPMarketLog.d(context, "UPMarketSDKConfig", "sBusinessName=" + businessName);
                        } else if ("default-address".equals(name)) {
                            String sIp = xmlPullParser.getAttributeValue(null, "ip");
                            // A missing or non-numeric port throws here, which aborts the whole
                            // parse through the outer catch, so tags after it are never read.
                            int sPort = Integer.parseInt(xmlPullParser.getAttributeValue(null, "port"));
                            String sServantName = xmlPullParser.getAttributeValue(null, "servantName");
                            String sL2Text = xmlPullParser.getAttributeValue(null, "isL2");
                            String sTypeText = xmlPullParser.getAttributeValue(null, "addressType");
                            // addressType "1" takes precedence over isL2: such an entry goes to
                            // the index list with false and type 1, whatever isL2 says.
                            if ("1".equals(sTypeText)) {
                                UPMarketAddressData address = new UPMarketAddressData(sIp, sPort, sServantName, false, 1);
                                // Every address read from the asset gets isLocal set to true, in
                                // all three branches.
                                address.isLocal = true;
                                if (defaultIndexAddresses == null) {
                                    defaultIndexAddresses = new ArrayList<>(1);
                                }
                                defaultIndexAddresses.add(address);
                                UPMarketLog.d(context, "UPMarketSDKConfig", "sDefaultIndexAddress=" + address.ip + ":" + address.port + "@" + address.servantName);
                            } else if ("0".equals(sL2Text)) {
                                UPMarketAddressData address = new UPMarketAddressData(sIp, sPort, sServantName, false, 0);
                                address.isLocal = true;
                                if (defaultL1Addresses == null) {
                                    defaultL1Addresses = new ArrayList<>(2);
                                }
                                defaultL1Addresses.add(address);
                                UPMarketLog.d(context, "UPMarketSDKConfig", "sDefaultL1Address=" + address.ip + ":" + address.port + "@" + address.servantName);
                            } else {
                                UPMarketAddressData address = new UPMarketAddressData(sIp, sPort, sServantName, true, 0);
                                address.isLocal = true;
                                if (defaultL1Addresses == null) {
                                    defaultL1Addresses = new ArrayList<>(2);
                                }
                                defaultL1Addresses.add(address);
                                UPMarketLog.d(context, "UPMarketSDKConfig", "sDefaultL2Address=" + address.ip + ":" + address.port + "@" + address.servantName);
                            }
                        } else if ("index-servant".equals(name)) {
                            // A missing servantName attribute gives null here, which fillDefaults
                            // later turns into an empty string.
                            indexServantName = xmlPullParser.getAttributeValue(null, "servantName");

                            String supportIndexText = xmlPullParser.getAttributeValue(null, "supportIndex");
                            if ("0".equals(supportIndexText)) {
                                supportIndex = false;
                            } else {
                                supportIndex = true;
                            }
                            UPMarketLog.d(context, "UPMarketSDKConfig", "sIndexServantName=" + indexServantName + ", supportIndex:" + supportIndex);
                        } else if ("stock-change-servant".equals(name)) {
                            stockChangeServantName = xmlPullParser.getAttributeValue(null, "servantName");
                            UPMarketLog.d(context, "UPMarketSDKConfig", "sStockChangeServantName=" + stockChangeServantName);
                        } else if ("code-config".equals(name)) {
                            String sDisableLocalCode = xmlPullParser.getAttributeValue(null, "disableLocalCode");
                            // Only the exact string "1" enables either code-config flag; an absent
                            // attribute, "0", "true" or anything else gives false.
                            if ("1".equals(sDisableLocalCode)) {
                                disableLocalCode = true;
                            } else {
                                disableLocalCode = false;
                            }

                            String sSingleHSGTConfig = xmlPullParser.getAttributeValue(null, "singleHSGTConfig");
                            if ("1".equals(sSingleHSGTConfig)) {
                                singleHSGTConfig = true;
                            } else {
                                singleHSGTConfig = false;
                            }

                            UPMarketLog.d(context, "UPMarketSDKConfig", "sDisableLocalCode=" + disableLocalCode +  ", sSingleHSGTConfig:" +singleHSGTConfig);
                        }
                        break;
                }
                eventType = xmlPullParser.next();
            }

            // Defaults are only filled in after the config file was read completely
            fillDefaults();
        } catch (Exception ignored) {
        } finally {
            if (is != null) {
                try {
                    // Runs on both the normal and the failed path; a close failure is ignored
                    // because the parsed values are already stored.
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Fills only the values a complete parse can still leave null. businessName and
     * singleHSGTConfig get the same values as the fallbacks in their getters.
     */
    private static void fillDefaults() {
        if (businessName == null) {
            businessName = "mobile";
        }
        if (singleHSGTConfig == null) {
            singleHSGTConfig = false;
        }
        if (indexServantName == null) {
            indexServantName = "";
        }
        if (stockChangeServantName == null) {
            stockChangeServantName = "";
        }
        if (disableLocalCode == null) {
            disableLocalCode = false;
        }
        if (supportIndex == null) {
            supportIndex = true;
        }
    }

    // Values are minutes of the day: {start, end, flag}
    private static void initSessionTimes() {
        // Each key maps to one or more rows of {start, end, flag}. The only row with flag 1 is the
        // third row under getSetKey(1, 27); every other row has 0. Some ranges end past 1440 and
        // such rows come first; for example, key 4 starts with {1260, 1590} before {540, 615}, so
        // rows are not sorted by start. Keys built with getSetKey share this table with the plain
        // numeric keys.
        SparseArray<short[][]> sessionTimes = new SparseArray<>();
        sessionTimes.put(0, new short[][]{{570, 690, 0}, {780, 900, 0}});
        sessionTimes.put(UPMarketDataUtil.getSetKey(0, 29), new short[][]{{570, 690, 0}, {780, 930, 0}});
        sessionTimes.put(UPMarketDataUtil.getSetKey(0, 37), new short[][]{{570, 720, 0}, {780, 960, 0}});
        sessionTimes.put(1, new short[][]{{570, 690, 0}, {780, 900, 0}});
        sessionTimes.put(UPMarketDataUtil.getSetKey(1, 27), new short[][]{{570, 690, 0}, {780, 900, 0}, {905, 930, 1}});
        sessionTimes.put(UPMarketDataUtil.getSetKey(1, 28), new short[][]{{570, 690, 0}, {780, 930, 0}});
        sessionTimes.put(2, new short[][]{{570, 720, 0}, {780, 960, 0}});
        sessionTimes.put(3, new short[][]{{555, 690, 0}, {780, 915, 0}});
        sessionTimes.put(UPMarketDataUtil.getSetKey(3, 168), new short[][]{{570, 690, 0}, {780, 900, 0}});
        // Keys 4, 92 and 93 hold identical rows; 90 and 91 differ from them only in the end of the
        // first row, 1500 and 1380 instead of 1590.
        sessionTimes.put(4, new short[][]{{1260, 1590, 0}, {540, 615, 0}, {630, 690, 0}, {810, 900, 0}});
        sessionTimes.put(5, new short[][]{{1260, 1410, 0}, {540, 615, 0}, {630, 690, 0}, {810, 900, 0}});
        sessionTimes.put(6, new short[][]{{1260, 1410, 0}, {540, 615, 0}, {630, 690, 0}, {810, 900, 0}});
        sessionTimes.put(7, new short[][]{{1140, 1620, 0}, {540, 690, 0}, {810, 960, 0}});
        sessionTimes.put(8, new short[][]{{1200, 1590, 0}, {540, 690, 0}, {810, 930, 0}});
        sessionTimes.put(9, new short[][]{{360, 1739, 0}});
        sessionTimes.put(10, new short[][]{{570, 690, 0}, {780, 900, 0}});
        sessionTimes.put(11, new short[][]{{360, 1710, 0}});
        sessionTimes.put(12, new short[][]{{570, 690, 0}, {780, 900, 0}});
        sessionTimes.put(13, new short[][]{{1290, 1680, 0}});
        sessionTimes.put(14, new short[][]{{1290, 1680, 0}});
        sessionTimes.put(15, new short[][]{{1290, 1680, 0}});
        sessionTimes.put(16, new short[][]{{570, 720, 0}, {780, 960, 0}});
        sessionTimes.put(17, new short[][]{{1290, 1680, 0}});
        sessionTimes.put(18, new short[][]{{480, 630, 0}, {690, 840, 0}});
        sessionTimes.put(19, new short[][]{{480, 840, 0}});
        sessionTimes.put(20, new short[][]{{540, 825, 0}});
        sessionTimes.put(21, new short[][]{{540, 750, 0}, {840, 1020, 0}});
        sessionTimes.put(22, new short[][]{{540, 750, 0}, {870, 1020, 0}});
        sessionTimes.put(23, new short[][]{{660, 810, 0}, {930, 1050, 0}});
        sessionTimes.put(24, new short[][]{{600, 780, 0}, {870, 1020, 0}});
        sessionTimes.put(25, new short[][]{{480, 840, 0}});
        sessionTimes.put(26, new short[][]{{420, 780, 0}});
        sessionTimes.put(27, new short[][]{{690, 1110, 0}});
        sessionTimes.put(28, new short[][]{{1290, 1680, 0}});
        sessionTimes.put(29, new short[][]{{360, 1725, 0}});
        sessionTimes.put(30, new short[][]{{900, 1410, 0}});
        sessionTimes.put(31, new short[][]{{900, 1410, 0}});
        sessionTimes.put(32, new short[][]{{900, 1410, 0}});
        sessionTimes.put(33, new short[][]{{900, 1380, 0}});
        sessionTimes.put(34, new short[][]{{900, 1410, 0}});
        sessionTimes.put(35, new short[][]{{900, 1410, 0}});
        sessionTimes.put(36, new short[][]{{1260, 1710, 0}});
        sessionTimes.put(37, new short[][]{{840, 1365, 0}});
        sessionTimes.put(38, new short[][]{{900, 1410, 0}});
        sessionTimes.put(39, new short[][]{{300, 1739, 0}});
        sessionTimes.put(40, new short[][]{{900, 1410, 0}});
        sessionTimes.put(41, new short[][]{{360, 1755, 0}});
        sessionTimes.put(42, new short[][]{{480, 1560, 0}});
        sessionTimes.put(43, new short[][]{{360, 1755, 0}});
        sessionTimes.put(44, new short[][]{{480, 1245, 0}, {1290, 1575, 0}});
        sessionTimes.put(45, new short[][]{{540, 1740, 0}});
        sessionTimes.put(46, new short[][]{{570, 900, 0}});
        sessionTimes.put(47, new short[][]{{570, 690, 0}, {780, 900, 0}});
        sessionTimes.put(48, new short[][]{{540, 630, 0}});
        sessionTimes.put(51, new short[][]{{0, 1439, 0}});
        sessionTimes.put(52, new short[][]{{0, 1439, 0}});
        sessionTimes.put(53, new short[][]{{0, 1439, 0}});
        sessionTimes.put(53, new short[][]{{0, 1439, 0}});
        sessionTimes.put(64, new short[][]{{570, 720, 0}, {780, 960, 0}});
        sessionTimes.put(66, new short[][]{{570, 690, 0}, {780, 900, 0}});
        sessionTimes.put(67, new short[][]{{570, 690, 0}, {780, 900, 0}});
        sessionTimes.put(68, new short[][]{{570, 690, 0}, {780, 900, 0}});
        sessionTimes.put(90, new short[][]{{1260, 1500, 0}, {540, 615, 0}, {630, 690, 0}, {810, 900, 0}});
        sessionTimes.put(91, new short[][]{{1260, 1380, 0}, {540, 615, 0}, {630, 690, 0}, {810, 900, 0}});
        sessionTimes.put(92, new short[][]{{1260, 1590, 0}, {540, 615, 0}, {630, 690, 0}, {810, 900, 0}});
        sessionTimes.put(93, new short[][]{{1260, 1590, 0}, {540, 615, 0}, {630, 690, 0}, {810, 900, 0}});
        sessionTimes.put(94, new short[][]{{1260, 1410, 0}, {540, 615, 0}, {630, 690, 0}, {810, 900, 0}});
        // Keys 95 and 97 repeat the last three rows of keys 94 and 96 but drop the leading {1260,
        // 1410} row.
        sessionTimes.put(95, new short[][]{{540, 615, 0}, {630, 690, 0}, {810, 900, 0}});
        sessionTimes.put(96, new short[][]{{1260, 1410, 0}, {540, 615, 0}, {630, 690, 0}, {810, 900, 0}});
        sessionTimes.put(97, new short[][]{{540, 615, 0}, {630, 690, 0}, {810, 900, 0}});
        // The local table is filled completely before this single assignment, so a reader of the
        // volatile field never sees a half-built table.
        MarketSDKConfig.sessionTimes = sessionTimes;
    }

    private static void initSessionCodes() {
        SparseArray<short[]> sessionCodes = new SparseArray<>();
        // Each list names session-time keys tied to the parent key. Key 4 lists 90 to 93, whose
        // rows match key 4 except for the end of the first row. Keys 5 and 6 each list one key
        // identical to themselves (94, 96) and one without the first row (95, 97).
        sessionCodes.put(4, new short[]{90, 91, 92, 93});
        sessionCodes.put(5, new short[]{94, 95});
        sessionCodes.put(6, new short[]{96, 97});
        // The table is built fully before it is published, the same as in initSessionTimes.
        MarketSDKConfig.sessionCodes = sessionCodes;
    }
}
