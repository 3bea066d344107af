/*
 * Describes one registered server: address, port, names, supported set codes, a string key/value
 * map and three int type codes, as JCE tags 1 to 9. Unlike the other records here, the numbering
 * starts at 1, and tag 0 is neither written nor read. The static block at the end builds
 * prototypes for the array and the map, which readFrom passes to the stream as type templates.
 * writeTo skips a null string, array or map, and always writes the port and the three codes.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * ServerInfo 单条
 *
 */
public final class HServerInfo extends JceStruct {
    /**
     * These are filled in by the static block at the bottom of the class, which runs at class
     * initialization, before any instance can call readFrom.
     */
    public static short[] cache_vMarket;
    public static Map<String, String> cache_mData;
    public static int cache_eServerInfoType;
    public static int cache_eLevelType;
    public static int cache_eFunctionType;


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
     * TAF的servant名
     */
    public String sServantName = "";


    /**
     * 数据支持市场，实际为SetCode
     */
    public short[] vMarket = null;


    /**
     * 数据
     */
    public Map<String, String> mData = null;


    /**
     * 服务注册类型
     */
    public int eServerInfoType = 0;


    /**
     * 服务权限等级
     */
    public int eLevelType = 0;


    /**
     * 功能分类
     */
    public int eFunctionType = 0;


    public HServerInfo() {

    }

    /**
     * Stores the map and array references as given, without copying.
     */
    public HServerInfo(String sIP, int iPort, String sServerName, String sServantName, short[] vMarket, Map<String, String> mData, int eServerInfoType, int eLevelType, int eFunctionType) {
        this.sIP = sIP;
        this.iPort = iPort;
        this.sServerName = sServerName;
        this.sServantName = sServantName;
        this.vMarket = vMarket;
        this.mData = mData;
        this.eServerInfoType = eServerInfoType;
        this.eLevelType = eLevelType;
        this.eFunctionType = eFunctionType;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // Tags begin at 1 here; an encoder that put sIP at tag 0 would leave sIP unread.
        this.sIP = _is.readString(1, false);
        this.iPort = _is.read(this.iPort, 2, false);
        this.sServerName = _is.readString(3, false);
        this.sServantName = _is.readString(4, false);
        this.vMarket = _is.read(cache_vMarket, 5, false);
        // The prototype map's single entry gives the stream String as both the key type and the
        // value type.
        this.mData = _is.read(cache_mData, 6, false);
        this.eServerInfoType = _is.read(this.eServerInfoType, 7, false);
        this.eLevelType = _is.read(this.eLevelType, 8, false);
        this.eFunctionType = _is.read(this.eFunctionType, 9, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        if (this.sIP != null) {
            _os.write(this.sIP, 1);
        }
        _os.write(this.iPort, 2);
        if (this.sServerName != null) {
            _os.write(this.sServerName, 3);
        }
        if (this.sServantName != null) {
            _os.write(this.sServantName, 4);
        }
        if (this.vMarket != null) {
            _os.write(this.vMarket, 5);
        }
        if (this.mData != null) {
            _os.write(this.mData, 6);
        }
        // The three type codes go out as plain ints and are always written, including the 0
        // defaults.
        _os.write(this.eServerInfoType, 7);
        _os.write(this.eLevelType, 8);
        _os.write(this.eFunctionType, 9);
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

    static {
        cache_vMarket = new short[1];
        cache_vMarket[0] = 0;
        cache_mData = new HashMap<String, String>();
        // This single entry gives the template map its key and value types.
        cache_mData.put("", "");
        cache_eServerInfoType = 0;
        cache_eLevelType = 0;
        cache_eFunctionType = 0;
    }
}
