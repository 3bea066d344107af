/*
 * Jce-encoded address record whose readFrom and writeTo use the same tag numbers, 0 to 3, which
 * must stay in step for encoded data to round-trip.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * MAddress信息
 */
public final class AddrInfo extends JceStruct {
    /**
     * Passed to read as the template for the string array at tag 0, and shared by every instance.
     */
    public static String[] cache_addrList;

    static {
        cache_addrList = new String[1];
        cache_addrList[0] = "";
    }

    /**
     * IP列表，必须非空
     */
    public String[] addrList = null;
    /**
     * 服务名称
     */
    public String name = "";
    /**
     * 权重配置
     */
    public int weight = 0;
    /**
     * 用于监控的路径
     */
    public String monitorPath = "";

    public AddrInfo() {
    }

    public AddrInfo(String addrList[], String name, int weight, String monitorPath) {
        this.addrList = addrList;
        this.name = name;
        this.weight = weight;
        this.monitorPath = monitorPath;
    }

    @Override
    public void readFrom(JceInputStream is) {
        // The precision save here and the resume at the end must stay paired; the resumed value is
        // kept in _jce_double_precision_.
        is.saveResetPrecision();

        this.addrList = (String[]) (is.read(cache_addrList, 0, true));
        this.name = is.readString(1, false);
        this.weight = is.read(weight, 2, false);
        this.monitorPath = is.readString(3, false);

        _jce_double_precision_ = is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.savePrecision(_jce_double_precision_);

        // addrList is written without a null check, matching the required read of tag 0; null
        // optional strings are skipped, so their tags are absent.
        os.write(addrList, 0);
        if (null != name) {
            os.write(name, 1);
        }
        os.write(weight, 2);
        if (null != monitorPath) {
            os.write(monitorPath, 3);
        }

        os.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
