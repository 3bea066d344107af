package com.velrodor.taf.statistics;

import android.content.ContentValues;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;

import com.velrodor.taf.TAFProviderInvoke;
import com.velrodor.taf.util.AndroidUtil;

import java.util.HashMap;

/**
 * 选项的统计
 */
public final class TAFStatistics extends TAFBaseStatistics {
    /**
     * The KEY_ variants are used whenever a non-empty name is present, and the plain variants
     * otherwise.
     */
    private static final int TYPE_AVG = 1;
    private static final int TYPE_SUM = 2;
    private static final int TYPE_KEY_AVG = 3;
    private static final int TYPE_KEY_SUM = 4;

    private static final String TAF_UI_CLICK = "TAF_UI_CLICK";
    private static final String TAF_UI_ENTER = "TAF_UI_ENTER";
    private static final String TAF_UI_EXIT = "TAF_UI_EXIT";
    private static final String TAF_TIME = "TAF_TIME";

    /**
     * This is shared by all instances and only ever set to true. Once enabled, request timing
     * cannot be turned off.
     */
    private static boolean sReqStatEnable;

    /**
     * 设置登录用户的UID
     *
     * @param context Context对象
     * @param uid     登录用户的UID
     */
    public static void setUID(Context context, String uid) {
        TAFProviderInvoke.call(context, "statistics", "SET_UID", uid, null);
    }

    /**
     * 立即将没有上传的统计数据上传到服务器端
     *
     * @param context Context对象
     */
    public static void upload(Context context) {
        TAFProviderInvoke.call(context, "statistics", "UPLOAD", null, null);
    }

    /**
     * 打开HTTP请求的性能统计
     */
    public static void enableReqStat() {
        sReqStatEnable = true;
    }

    private final String mBID;

    /**
     * Request start times are keyed by the hashCode of the name, not the name itself, and the guard
     * is a lock on this map. Two names with equal hashes share one slot. Plain timings live in
     * mNameTimeMap, keyed by the full name and guarded by the same lock.
     */
    private final SparseArray<Long> mTimeMap;

    private final HashMap<String, Long> mNameTimeMap;

    /**
     * 构造函数
     *
     * @param context Context对象
     */
    public TAFStatistics(Context context) {
        this(context, "");
    }

    /**
     * 构造函数
     *
     * @param context Context对象
     * @param bid     业务名称
     */
    public TAFStatistics(Context context, String bid) {
        super(context);
        if (TextUtils.isEmpty(bid)) {
            // A null or empty bid falls back to "stock".
            mBID = "stock";
        } else {
            mBID = bid;
        }
        mTimeMap = new SparseArray<>();
        mNameTimeMap = new HashMap<>();
    }

    /**
     * 计数
     *
     * @param key 统计的唯一KEY
     */
    public void count(String key) {
        count(key, null, null);
    }

    /**
     * 计数
     *
     * @param key  统计的唯一KEY
     * @param name 统计的项
     */
    public void count(String key, String name) {
        count(key, name, null);
    }

    /**
     * 计数
     *
     * @param key   统计的唯一KEY
     * @param name  统计的项
     * @param names 统计的扩展项
     */
    public void count(String key, String name, String[] names) {
        sum(key, name, names, 1);
    }

    /**
     * 求和
     *
     * @param key   统计的唯一KEY
     * @param value 要累加的值
     */
    public void sum(String key, int value) {
        sum(key, null, null, value);
    }

    /**
     * 求和
     *
     * @param key   统计的唯一KEY
     * @param name  统计的项
     * @param value 要累加的值
     */
    public void sum(String key, String name, int value) {
        sum(key, name, null, value);
    }

    /**
     * 求和
     *
     * @param key   统计的唯一KEY
     * @param name  统计的项
     * @param names 统计的扩展项
     * @param value 要累加的值
     */
    public void sum(String key, String name, String[] names, int value) {
        String realName = makeName(name, names);
        // For example, count("k") saves type TYPE_SUM with value 1, and count("k", "buy") saves
        // type TYPE_KEY_SUM.
        int type = TextUtils.isEmpty(realName) ? TYPE_SUM : TYPE_KEY_SUM;
        save(key, type, realName, value);
    }

    /**
     * 求平均值
     *
     * @param key   统计的唯一KEY
     * @param value 要累加的值
     */
    public void avg(String key, int value) {
        avg(key, null, null, value);
    }

    /**
     * 求平均值
     *
     * @param key   统计的唯一KEY
     * @param name  统计的项
     * @param value 要累加的值
     */
    public void avg(String key, String name, int value) {
        avg(key, name, null, value);
    }

    /**
     * 求平均值
     *
     * @param key   统计的唯一KEY
     * @param name  统计的项
     * @param names 统计的扩展项
     * @param value 要累加的值
     */
    public void avg(String key, String name, String[] names, int value) {
        String realName = makeName(name, names);
        int type = TextUtils.isEmpty(realName) ? TYPE_AVG : TYPE_KEY_AVG;
        save(key, type, realName, value);
    }

    /**
     * Android系统的UI点击的统计
     *
     * @param name 统计的项
     */
    public void uiClick(String name) {
        count(TAF_UI_CLICK, name);
    }

    /**
     * Android系统的UI点击的统计
     *
     * @param name  统计的项
     * @param names 统计的扩展项
     */
    public void uiClick(String name, String[] names) {
        count(TAF_UI_CLICK, name, names);
    }

    /**
     * Android系统的UI进入的统计
     *
     * @param name 统计的项
     */
    public void uiEnter(String name) {
        count(TAF_UI_ENTER, name);
    }

    /**
     * Android系统的UI进入的统计
     *
     * @param name  统计的项
     * @param names 统计的扩展项
     */
    public void uiEnter(String name, String[] names) {
        count(TAF_UI_ENTER, name, names);
    }

    /**
     * Android系统的UI退出的统计
     *
     * @param name 统计的项
     */
    public void uiExit(String name) {
        count(TAF_UI_EXIT, name);
    }

    /**
     * Android系统的UI退出的统计
     *
     * @param name  统计的项
     * @param names 统计的扩展项
     */
    public void uiExit(String name, String[] names) {
        count(TAF_UI_EXIT, name, names);
    }

    /**
     * 标记某个事件开始的时间点
     *
     * @param name 该事件的名子
     */
    public void timeStart(String name) {
        timeStart(name, null);
    }

    /**
     * 标记某个事件开始的时间点
     *
     * @param name  该事件的名子
     * @param names 该事件的扩展名子
     */
    public void timeStart(String name, String[] names) {
        synchronized (mTimeMap) {
            String realName = makeName(name, names);
            // A second start before the matching stop keeps the first timestamp.
            if (mNameTimeMap.containsKey(realName)) {
                return;
            }
            mNameTimeMap.put(realName, SystemClock.elapsedRealtime());
        }
    }

    /**
     * 标记某个事件结束的时间点，并记录中间花费的时间
     *
     * @param name 该事件的名子
     */
    public void timeStop(String name) {
        timeStop(name, null);
    }

    /**
     * 标记某个事件结束的时间点，并记录中间花费的时间
     *
     * @param name  该事件的名子
     * @param names 该事件的扩展名子
     */
    public void timeStop(String name, String[] names) {
        // The end time is read before taking the lock, so waiting for the lock is not counted in
        // the duration.
        long time = SystemClock.elapsedRealtime();
        long startTime = -1;
        String realName = makeName(name, names);
        synchronized (mTimeMap) {
            Long start = mNameTimeMap.remove(realName);
            if (start != null) {
                startTime = start;
            }
        }
        // A stop with no matching start, or a repeated stop, records nothing.
        if (startTime >= 0) {
            // Both times come from elapsedRealtime in milliseconds. For example, a start at 1000
            // and a stop at 1350 records 350 as an average under TAF_TIME.
            int consume = (int) (time - startTime);
            avg(TAF_TIME, realName, consume);
        }
    }

    /**
     * 标记HTTP请求开始的时间点
     *
     * @param host     HTTP请求的HOST
     * @param method   HTTP请求的方法
     * @param protocol 请求协议类型
     */
    public void reqStart(String host, String method, int protocol) {
        reqStart(host, method, "", "", protocol);
    }

    /**
     * 标记HTTP请求开始的时间点
     *
     * @param host      HTTP请求的HOST
     * @param method    HTTP请求的方法
     * @param urlPath   去除域名后的HTTP请求路径
     * @param optionKey URL参数中优化后的KEY
     * @param protocol  请求协议类型
     */
    public void reqStart(String host, String method, String urlPath, String optionKey, int protocol) {
        // reqStart and reqStop both check this flag. If timing is enabled between a start and its
        // stop, the stop finds no start and is dropped.
        if (!sReqStatEnable || TextUtils.isEmpty(method)) {
            return;
        }
        String name = getReqFullPath(host, method, urlPath, optionKey);
        // The protocol is mixed into the key, so the same URL timed over different protocols gets
        // separate slots. For example, protocol 2 adds 62. Overflow wraps silently.
        int key = name.hashCode() + protocol * 31;
        synchronized (mTimeMap) {
            if (mTimeMap.indexOfKey(key) >= 0) {
                return;
            }
            mTimeMap.put(key, SystemClock.elapsedRealtime());
        }
    }

    /**
     * 标记HTTP请求结束的时间点，并记录中间花费的时间
     *
     * @param host       HTTP请求的HOST
     * @param method     HTTP请求的方法
     * @param protocol   请求协议类型
     * @param resultCode 返回码
     */
    public void reqStop(String host, String method, int protocol, int resultCode) {
        reqStop(host, method, "", "", protocol, resultCode);
    }

    /**
     * 标记HTTP请求结束的时间点，并记录中间花费的时间
     *
     * @param host       HTTP请求的HOST
     * @param method     HTTP请求的方法
     * @param urlPath    去除域名后的HTTP请求路径
     * @param optionKey  URL参数中优化后的KEY
     * @param protocol   请求协议类型
     * @param resultCode 返回码
     */
    public void reqStop(String host, String method, String urlPath, String optionKey, int protocol, int resultCode) {
        if (!sReqStatEnable || TextUtils.isEmpty(method)) {
            return;
        }
        String name = getReqFullPath(host, method, urlPath, optionKey);
        int key = name.hashCode() + protocol * 31;
        long time = SystemClock.elapsedRealtime();
        long startTime = -1;
        synchronized (mTimeMap) {
            int index = mTimeMap.indexOfKey(key);
            if (index >= 0) {
                startTime = mTimeMap.valueAt(index);
                mTimeMap.removeAt(index);
            }
        }
        if (startTime >= 0) {
            String type = AndroidUtil.getCurrentNetworkTypeStr(mContext);
            // The network type is read at stop time and only appears in the reported name, not in
            // the key. For example, the name might be "h/GET/p|WIFI|200".
            String realName = name + "|" + type + "|" + resultCode;
            int consume = (int) (time - startTime);
            avg(TAF_TIME, realName, consume);
        }
    }

    private String getReqFullPath(String host, String method, String urlPath, String optionKey) {
        StringBuilder builder = new StringBuilder(32);
        // A null host or method is appended as the text "null".
        builder.append(host).append("/").append(method);
        if (!TextUtils.isEmpty(urlPath)) {
            builder.append("/").append(urlPath);
        }
        if (!TextUtils.isEmpty(optionKey)) {
            builder.append("/").append(optionKey);
        }
        return builder.toString();
    }

    /**
     * For example, ("buy", ["a","b"]) gives "buy_a_b". A null or empty array returns name
     * unchanged, including when name is null.
     */
    private String makeName(String name, String[] names) {
        String realName = name;
        if (names != null && names.length > 0) {
            final int size = names.length;
            StringBuilder builder = new StringBuilder(32);
            builder.append(name);
            for (int i = 0; i < size; i++) {
                builder.append("_").append(names[i]);
            }
            realName = builder.toString();
        }
        return realName;
    }

    private void save(String key, int type, String name, int value) {
        // Every public counting and timing path ends here, so an empty key always throws.
        if (TextUtils.isEmpty(key)) {
            throw new RuntimeException("key is empty");
        }
        StatisticsObject obj = sPools.acquire();
        if (obj == null) {
            obj = new StatisticsObject();
        }
        ContentValues values = new ContentValues(5);
        values.put("bid", mBID);
        values.put("key", key);
        values.put("type", type);
        values.put("name", name);
        values.put("value", value);
        obj.update(mContext, "statistics", values);
        mHandler.post(obj);
    }
}
