/*
 * Describes one quote-server entry: address, port, server and servant names, an L2 support flag, a
 * registration type, and the L1 and L2 market lists, as JCE tags 0 to 7. The two short arrays are
 * decoded through static one-element prototypes. writeTo writes each string and array only when it
 * is not null, and always writes the port and the flag. HServerListRsp holds an array of these
 * entries.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * HServer 配置
 *
 */
public final class HServerConfig extends JceStruct {
    /**
     * Prototypes for tags 6 and 7 that give the stream the short[] type; the static block sets
     * each one up with a single zero element.
     */
    public static short[] cache_vL1Market = new short[1];
    public static short[] cache_vL2Market;

    static {
        cache_vL1Market[0] = 0;
        cache_vL2Market = new short[1];
        cache_vL2Market[0] = 0;
    }


    /**
     * 服务IP
     */
    public String sIP = "";


    /**
     * 端口
     */
    public int iPort = 0;


    /**
     * 服务名
     */
    public String sServerName = "";


    /**
     * 是否支持L2
     */
    public boolean bL2 = true;


    /**
     * TAF的servant名
     */
    public String sServantName = "";


    /**
     * 服务注册类型
     */
    public String sMarket = "";


    /**
     * L1数据支持市场
     */
    public short[] vL1Market = null;


    /**
     * L2数据支持市场
     */
    public short[] vL2Market = null;


    public HServerConfig() {

    }

    /**
     * Keeps the array references passed in rather than copying them.
     */
    public HServerConfig(String sIP, int iPort, String sServerName, boolean bL2, String sServantName, String sMarket, short[] vL1Market, short[] vL2Market) {
        this.sIP = sIP;
        this.iPort = iPort;
        this.sServerName = sServerName;
        this.bL2 = bL2;
        this.sServantName = sServantName;
        this.sMarket = sMarket;
        this.vL1Market = vL1Market;
        this.vL2Market = vL2Market;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.sIP = _is.readString(0, false);
        this.iPort = _is.read(this.iPort, 1, false);
        this.sServerName = _is.readString(2, false);
        // bL2 defaults to true, so a fresh instance that reads input without tag 3 stays true
        // rather than false.
        this.bL2 = _is.read(this.bL2, 3, false);
        this.sServantName = _is.readString(4, false);
        this.sMarket = _is.readString(5, false);
        // The encoder must use the same tag numbers; swapping 6 and 7 would swap the L1 and L2
        // market lists.
        this.vL1Market = _is.read(cache_vL1Market, 6, false);
        this.vL2Market = _is.read(cache_vL2Market, 7, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        if (this.sIP != null) {
            _os.write(this.sIP, 0);
        }
        _os.write(this.iPort, 1);
        if (this.sServerName != null) {
            _os.write(this.sServerName, 2);
        }
        // The flag is written even when it is true, so a reader of this encoder's output always
        // finds tag 3.
        _os.write(this.bL2, 3);
        if (this.sServantName != null) {
            _os.write(this.sServantName, 4);
        }
        if (this.sMarket != null) {
            _os.write(this.sMarket, 5);
        }
        if (this.vL1Market != null) {
            _os.write(this.vL1Market, 6);
        }
        if (this.vL2Market != null) {
            _os.write(this.vL2Market, 7);
        }
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }
}
