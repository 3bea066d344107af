/*
 * Static facade that reads login data from a LoginDataManager and caches each value in a static
 * field: environment, channel, GUID, token, XUA, module name, public IP, servant mapping and
 * server addresses. Every public entry lazily sets up the shared context and data manager once
 * through initIfNeeded. That step also registers a receiver that drops the GUID, token and address
 * caches on their change broadcasts, so the next getter reloads them. Commands such as login and
 * extra-ID updates go through TAFProviderInvoke to the provider. Address lookups pick the best
 * match for a type and servant from the cached list.
 */
package com.velrodor.taf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.velrodor.taf.login.Address;
import com.velrodor.taf.login.LoginDataManager;
import com.velrodor.taf.util.AndroidUtil;
import com.velrodor.taf.util.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * TAF 管理器
 *
 */
public final class TAFManager {
    /**
     * 环境类型: 正式环境
     */
    public static final int ENV_PRODUCTION = 0;

    /**
     * 环境类型: 预发布环境
     */
    public static final int ENV_PRE = 1;

    /**
     * 环境类型: 测试环境
     */
    public static final int ENV_TEST = 2;

    /**
     * 地址类型: WUP地址
     */
    public static final int ADDRESS_TYPE_WUP = 1;
    /**
     * 地址类型: 直连Push地址
     */
    public static final int ADDRESS_TYPE_PUSH = 2;
    /**
     * 地址类型: 交易地址
     */
    public static final int ADDRESS_TYPE_TRADE = 3;

    /**
     * GUID改变广播消息
     */
    public static final String ACTION_GUID_CHANGED = "com.velrodor.taf.TAFManager.ACTION_GUID_CHANGED";

    /**
     * Token改变广播消息
     * <p>当Token改变的时候会发送此消息</p>
     */
    public static final String ACTION_TOKEN_CHANGED = "com.velrodor.taf.TAFManager.ACTION_TOKEN_CHANGED";

    /**
     * GUID改变的消息附带的额外数据key
     * <p>GUID改变消息额外数据，byte[]类型的GUID</p>
     */
    public static final String EXTRA_GUID = "EXTRA_GUID";

    /**
     * GUID改变的消息附带的额外数据key
     * <p>GUID改变消息额外数据，String类型的GUID</p>
     */
    public static final String EXTRA_GUID_STRING = "EXTRA_GUID_STRING";

    /**
     * 地址改动的消息
     */
    public static final String ACTION_ADDRESS_UPDATED = "com.velrodor.taf.TAFManager.ACTION_ADDRESS_UPDATED";

    /**
     * Base context captured on first init; later reads use it rather than whatever context a
     * caller passes.
     */
    private static Context sContext;
    /**
     * Volatile so the unlocked fast-path check in initIfNeeded sees the fields written before it
     * was set.
     */
    private static volatile boolean sInited = false;
    private static LoginDataManager sDataManager;
    /**
     * Cached address list; null means not yet loaded or cleared by an address-updated broadcast,
     * and getAddressByServant reloads it.
     */
    private static List<Address> sAddressList;
    private static String sChannel;
    /**
     * GUID and token caches are cleared together with their hex strings by the receiver.
     */
    private static byte[] sGUID;
    private static String sGUIDString;
    private static byte[] sToken;
    private static String sTokenString;
    private static String sModuleName;
    private static String sPublicIP;
    private static String sXUA;
    private static String sOriginChannel;
    private static String sSimpleXUA;
    /**
     * Read from the data manager at init and overwritten only by setEnv.
     */
    private static int sEnv;
    /**
     * Loaded on the first getMappedServant call and never cleared by the receiver.
     */
    private static Map<String, String> sServantMapping;

    /**
     * 标记地址失败
     *
     * @param context
     * @param type      地址类型
     * @param address   已失败的地址
     */
    public static void addressFailed(Context context, int type, String address) {
        initIfNeeded(context);
        // Only the already cached list is used; if it has not been loaded yet or was cleared by an
        // address update, no failure is counted.
        List<Address> addressList;
        synchronized (TAFManager.class) {
            addressList = sAddressList;
        }
        if (addressList != null && !addressList.isEmpty()) {
            for (Address addr : addressList) {
                // Every entry with this type and an equal address string is counted, so duplicates
                // each get incremented; TextUtils.equals treats two nulls as equal.
                if (addr.type == type && TextUtils.equals(addr.address, address)) {
                    addr.failed++;
                }
            }
        }
    }

    /**
     * 通过Servant获得地址
     *
     * @param context
     * @param type      地址类型
     * @param servant   Servant地址
     * @return  符合要求的首选地址
     */
    public static String getAddressByServant(Context context, int type, String servant) {
        initIfNeeded(context);
        // -Dqcy.server=http://127.0.0.1:PORT sends every servant to that server instead of the listed addresses.
        String server = System.getProperty("qcy.server");
        if (!TextUtils.isEmpty(server)) {
            return server;
        }
        List<Address> list;
        // Loading and reading happen under the class lock that the receiver also holds when
        // clearing, and the local copy is then iterated outside the lock.
        synchronized (TAFManager.class) {
            if (sAddressList == null) {
                sAddressList = sDataManager.getAddressList();
            }
            list = sAddressList;
        }
        if (list != null && !list.isEmpty()) {
            // Picks the highest positive match score; entries scoring 0 or less never qualify.
            // Example: entries scoring 2, 3 and 3, where the two 3s report weight() 4 and 1,
            // select the one with weight() 1.
            int matchWeight = 0;
            Address target = null;
            for (Address address : list) {
                int weight = address.match(type, servant);
                if (weight > 0) {
                    if (matchWeight == 0 || weight > matchWeight) {
                        target = address;
                        matchWeight = weight;
                    } else if (weight == matchWeight) {
                        if (address.weight() < target.weight()) {
                            target = address;
                        }
                    }
                }
            }
            if (target != null) {
                return target.address;
            }
        }
        // Null when no list is available or no entry scores above 0.
        return null;
    }

    /**
     * 获得地址
     *
     * @param context
     * @param type  地址类型
     * @return
     *      <ul>
     *      <li>{@link #ADDRESS_TYPE_WUP}: 主站wup地址</li>
     *      <li>{@link #ADDRESS_TYPE_PUSH}: 直连Push地址</li>
     *      <li>{@link #ADDRESS_TYPE_TRADE}: 交易地址</li>
     *      </ul>
     */
    public static String getAddressByType(Context context, int type) {
        // A null servant is passed, so which entries qualify depends on how Address.match scores a
        // null servant.
        return getAddressByServant(context, type, null);
    }

    /**
     * 获得某个类型的地址
     *
     * @param context
     * @param type      地址类型
     * @return      某个类型的地址列表
     */
    public static List<Address> getAllAddressByType(Context context, int type) {
        initIfNeeded(context);
        // Reads from the data manager on every call, bypassing the sAddressList cache.
        List<Address> list = sDataManager.getAddressList();
        if (list != null && !list.isEmpty()) {
            List<Address> newList = new ArrayList<>(4);
            for (int i = 0; i < list.size(); i++) {
                Address address = list.get(i);
                if (address.type == type) {
                    newList.add(address);
                }
            }
            // A fresh list that is empty when no entry has this type; null is returned only when
            // the source list is null or empty.
            return newList;
        }
        return null;
    }

    /**
     * 获取App渠道号
     *
     * @param context
     * @return  返回App渠道号
     */
    public static String getChannel(Context context) {
        initIfNeeded(context);
        // Double-checked lazy load. If the data manager returns null, the field stays null and the
        // next call asks again, while callers get an empty string. The receiver never clears this
        // value, so the first non-null result is kept. The module name, origin channel, public IP,
        // XUA and simple XUA getters follow the same pattern.
        if (sChannel == null) {
            synchronized (TAFManager.class) {
                if (sChannel == null) {
                    sChannel = sDataManager.getChannel();
                }
            }
        }
        return sChannel == null ? "" : sChannel;
    }

    /**
     * 获取当前环境
     *
     * @param context
     * @return <ul>
     *         <li>{@link #ENV_PRODUCTION}: 正式环境</li>
     *         <li>{@link #ENV_TEST}: 测试环境</li>
     *         </ul>
     */
    public static int getEnv(Context context) {
        initIfNeeded(context);
        // Returns the value read at init or last passed to setEnv, which may be ENV_PRE; isTestEnv
        // counts only ENV_TEST as test.
        return sEnv;
    }

    /**
     * 获得GUID
     *
     * @param context
     * @return  GUID
     */
    public static byte[] getGUID(Context context) {
        initIfNeeded(context);
        synchronized (TAFManager.class) {
            // Loaded under the class lock so this load and the receiver's clear cannot interleave.
            if (sGUID == null) {
                sGUID = sDataManager.getGUID();
            }
            // A copy is returned so callers cannot alter the cached bytes; null when the data
            // manager has no GUID.
            return sGUID == null ? null : Arrays.copyOf(sGUID, sGUID.length);
        }
    }

    /**
     * 获得GUID的字符串
     *
     * @param context
     * @return  GUID的字符串
     */
    public static String getGUIDString(Context context) {
        // Initialisation happens inside getGUID. After the receiver clears this string on a GUID
        // change, it is rebuilt as hex from the fresh GUID, and it stays empty while no GUID
        // exists.
        if (sGUIDString == null) {
            synchronized (TAFManager.class) {
                if (sGUIDString == null) {
                    byte[] guid = getGUID(context);
                    if (guid != null) {
                        sGUIDString = StringUtil.toHexString(guid);
                    }
                }
            }
        }
        return sGUIDString == null ? "" : sGUIDString;
    }

    /**
     * 获取映射后的Servant地址
     *
     * @param context
     * @param servant
     * @return
     */
    public static String getMappedServant(Context context, String servant) {
        initIfNeeded(context);
        // Null or empty servants are returned unchanged without loading the map.
        if (!TextUtils.isEmpty(servant)) {
            Map<String, String> map;
            synchronized (TAFManager.class) {
                if (sServantMapping == null) {
                    sServantMapping = sDataManager.getServantMapping();
                }
                map = sServantMapping;
            }
            if (map != null && !map.isEmpty()) {
                String mapped = map.get(servant);
                // An empty mapped value counts as no mapping. Example: with a map of A to B, A
                // gives B and C gives C.
                if (!TextUtils.isEmpty(mapped)) {
                    return mapped;
                }
            }
        }
        return servant;
    }

    /**
     * 获得模块名
     *
     * @param context
     * @return  模块名
     */
    public static String getModuleName(Context context) {
        initIfNeeded(context);
        if (sModuleName == null) {
            synchronized (TAFManager.class) {
                if (sModuleName == null) {
                    sModuleName = sDataManager.getModuleName();
                }
            }
        }
        return sModuleName == null ? "" : sModuleName;
    }

    /**
     * 获取原始App渠道号
     *
     * @param context
     * @return  返回原始App渠道号
     */
    public static String getOriginChannel(Context context) {
        initIfNeeded(context);
        if (sOriginChannel == null) {
            synchronized (TAFManager.class) {
                if (sOriginChannel == null) {
                    sOriginChannel = sDataManager.getOriginChannel();
                }
            }
        }
        return sOriginChannel == null ? "" : sOriginChannel;
    }

    /**
     * 获得公网IP
     *
     * @param context
     * @return  公网IP地址
     */
    public static String getPublicIP(Context context) {
        initIfNeeded(context);
        if (sPublicIP == null) {
            synchronized (TAFManager.class) {
                if (sPublicIP == null) {
                    sPublicIP = sDataManager.getPublicIP();
                }
            }
        }
        return sPublicIP == null ? "" : sPublicIP;
    }

    /**
     * 获取简单的XUA信息
     *
     * @param context
     * @return 简单的XUA信息
     */
    public static String getSimpleXUA(Context context) {
        initIfNeeded(context);
        if (sSimpleXUA == null) {
            synchronized (TAFManager.class) {
                if (sSimpleXUA == null) {
                    sSimpleXUA = sDataManager.getSimpleXUA();
                }
            }
        }
        return sSimpleXUA == null ? "" : sSimpleXUA;
    }

    /**
     * 获得Token
     *
     * @param context
     * @return  Token
     */
    public static byte[] getToken(Context context) {
        initIfNeeded(context);
        synchronized (TAFManager.class) {
            if (sToken == null) {
                sToken = sDataManager.getToken();
            }
            // Returns a copy, as getGUID does.
            return sToken == null ? null : Arrays.copyOf(sToken, sToken.length);
        }
    }

    /**
     * 获得Token的字符串
     *
     * @param context
     * @return  Token的字符串
     */
    public static String getTokenString(Context context) {
        // Cleared with the token by the receiver on ACTION_TOKEN_CHANGED, then rebuilt from the
        // fresh token on the next call.
        if (sTokenString == null) {
            synchronized (TAFManager.class) {
                if (sTokenString == null) {
                    byte[] token = getToken(context);
                    if (token != null) {
                        sTokenString = StringUtil.toHexString(token);
                    }
                }
            }
        }
        return sTokenString == null ? "" : sTokenString;
    }

    /**
     * 获取完整的XUA信息
     *
     * @param context
     * @return 完整的XUA信息
     */
    public static String getXUA(Context context) {
        initIfNeeded(context);
        if (sXUA == null) {
            synchronized (TAFManager.class) {
                if (sXUA == null) {
                    sXUA = sDataManager.getXUA();
                }
            }
        }
        return sXUA == null ? "" : sXUA;
    }

    /**
     * @param context
     * @return
     *      <ul>
     *      <li>true: 测试环境</li>
     *      <li>false: 非测试环境</li>
     *      </ul>
     */
    public static boolean isTestEnv(Context context) {
        return getEnv(context) == ENV_TEST;
    }

    /**
     * 设置当前环境
     *
     * @param context
     * @param env   <ul>
     *              <li>{@link #ENV_PRODUCTION}: 正式环境</li>
     *              <li>{@link #ENV_TEST}: 测试环境</li>
     *              </ul>
     */
    public static void setEnv(Context context, int env) {
        initIfNeeded(context);
        // Stored through the data manager first, then mirrored in sEnv; this method neither shows
        // the banner again nor clears cached addresses.
        sDataManager.setEnv(env);
        sEnv = env;
    }

    /**
     * 设置额外的信息ID
     *
     * @param context
     * @param id        额外信息ID
     * @param data      额外信息ID的数据
     */
    public static void setExtraID(Context context, String id, String data) {
        initIfNeeded(context);
        // Both id and data must be non-empty, otherwise nothing is sent; the data travels under
        // the key data to the login service's set_extra_id method.
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(data)) {
            Bundle bundle = new Bundle();
            bundle.putString("data", data);
            TAFProviderInvoke.call(context, "login", "set_extra_id", id, bundle);
        }
    }

    /**
     * 设置当前环境是否为测试环境
     *
     * @param context
     * @param testEnv   true: 测试环境; false: 正式环境
     */
    public static void setTestEnv(Context context, boolean testEnv) {
        setEnv(context, testEnv ? ENV_TEST : ENV_PRODUCTION);
    }

    /**
     * 启动TAF模块
     *
     * @param context
     */
    public static void start(Context context) {
        initIfNeeded(context);
        // Asks the login service behind the provider to run its login method; the returned bundle
        // is ignored.
        TAFProviderInvoke.call(context, "login", "login", null, null);
    }

    private static void initIfNeeded(Context context) {
        if (!sInited) {
            synchronized (TAFManager.class) {
                if (!sInited) {
                    sContext = AndroidUtil.getBaseContext(context);
                    sDataManager = new LoginDataManager(sContext);
                    // The environment is read once here; after this, only setEnv changes sEnv.
                    sEnv = sDataManager.getEnv();

                    // The GUID action listened for is the login service's own action, not
                    // ACTION_GUID_CHANGED above; the token and address actions use this class's
                    // constants.
                    IntentFilter filter = new IntentFilter();
                    filter.addAction("com.velrodor.taf.login.LoginService.ACTION_GUID_CHANGED");
                    filter.addAction(ACTION_TOKEN_CHANGED);
                    filter.addAction(ACTION_ADDRESS_UPDATED);
                    sContext.registerReceiver(sTAFReceiver, filter);
                    // Set only after the data manager and receiver are ready, so a thread passing
                    // the fast-path check finds them in place; the banner check then runs once per
                    // process, still under the lock.
                    sInited = true;
                    TAFEnvAlert.showEnvAlert(sContext, sEnv);
                }
            }
        }
    }

    /**
     * Each clear happens under the class lock that the getters use, and the next getter reloads
     * from the data manager. The servant mapping and string values such as channel and XUA are
     * never cleared here.
     */
    private static final BroadcastReceiver sTAFReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (TextUtils.equals(action, "com.velrodor.taf.login.LoginService.ACTION_GUID_CHANGED")) {
                    synchronized (TAFManager.class) {
                        sGUID = null;
                        sGUIDString = null;
                    }
                } else if (TextUtils.equals(action, ACTION_TOKEN_CHANGED)) {
                    synchronized (TAFManager.class) {
                        sToken = null;
                        sTokenString = null;
                    }
                } else if (TextUtils.equals(action, ACTION_ADDRESS_UPDATED)) {
                    synchronized (TAFManager.class) {
                        sAddressList = null;
                    }
                }
            }
        }
    };
}
