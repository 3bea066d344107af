/*
 * Holds one market server endpoint (ip, port, servant name, address type) plus mutable speed-test
 * and load bookkeeping: score, delay, concurrency counters and test result. equals and hashCode
 * use only ip, port, servantName and addressType, so an instance can serve as a hash key as long
 * as those four fields are not changed while it is stored.
 */
package com.velrodor.sdk.market.data;

import androidx.annotation.NonNull;

/**
 * 服务器地址对象
 */
public final class UPMarketAddressData {

    /**
     * 测速失败时的得分
     */
    public static final int ADDRESS_FAILED_SCORE = 1000;
    /**
     * 行情地址
     */
    public static final int ADDRESS_TYPE_HQ = 0;
    /**
     * 指数行情地址
     */
    public static final int ADDRESS_TYPE_INDEX = 1;
    /**
     * 服务器IP
     */
    public String ip;
    /**
     * 服务器端口
     */
    public int port;
    /**
     * 服务器名称
     */
    public String servantName;
    /**
     * 显示的名称
     */
    public String displayName;
    /**
     * 是否L2地址
     */
    public boolean isL2;
    /**
     * 是否本地地址
     */
    public boolean isLocal;
    /**
     * 分数
     */
    public int score;
    /**
     * 地址类型
     */
    public int addressType;
    /**
     * 请求测试的延迟毫秒数
     */
    public int delayMillis;
    /**
     * 最大并发量
     */
    public int maxCount;
    /**
     * 当前并发量
     */
    public int currentCount;
    /**
     * 测试结果
     */
    public int testResult;

    /**
     * Strings start empty rather than null, which equals and hashCode depend on. delayMillis
     * starts at -1 rather than 0, and maxCount starts at 30000.
     */
    public UPMarketAddressData() {
        ip = "";
        port = 80;
        servantName = "";
        displayName = "";
        isL2 = false;
        isLocal = false;
        score = 0;
        addressType = ADDRESS_TYPE_HQ;
        delayMillis = -1;
        maxCount = 30000;
        currentCount = 0;
        testResult = 0;
    }

    /**
     * Chains to the no-arg constructor first, so fields not passed here keep its defaults; for
     * example, delayMillis stays -1. A null ip or servantName makes later equals or hashCode calls
     * throw NullPointerException.
     */
    public UPMarketAddressData(String ip, int port, String servantName, boolean isL2, int addressType) {
        this();
        this.ip = ip;
        this.port = port;
        this.servantName = servantName;
        this.isL2 = isL2;
        this.addressType = addressType;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (UPMarketAddressData.class != obj.getClass()) {
            return false;
        }

        UPMarketAddressData data = (UPMarketAddressData) obj;
        // Two addresses that differ only in displayName, isL2, isLocal, score or the counters
        // compare equal.
        return ip.equals(data.ip) && port == data.port && servantName.equals(data.servantName) && addressType == data.addressType;
    }

    @Override
    public int hashCode() {
        // Computes ((ip.hashCode()*31 + port)*31 + servantName.hashCode())*31 + addressType with
        // int wraparound. For example, an ip hash of 1, port 80, a servant hash of 2 and type 1
        // give 1*31+80=111, then 111*31+2=3443, then 3443*31+1=106734.
        int result = ip.hashCode();
        result = 31 * result + port;
        result = 31 * result + servantName.hashCode();
        result = 31 * result + addressType;
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints displayName, isL2 and isLocal, which equals ignores, and leaves out addressType,
        // which equals checks.
        return "Ip:" + ip + ", port:" + port + ", sn:" + servantName + ", dn:" + displayName + ", l2:" + isL2 + ", isLocal:" + isLocal;
    }
}
