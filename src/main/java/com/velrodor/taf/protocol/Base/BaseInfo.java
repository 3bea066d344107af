/*
 * Jce-encoded request context with tags 0 to 7. readFrom reads tags 0 and 1 as required and the
 * rest as optional. writeTo writes the same tags in the same order, so the two stay symmetric.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求的一些基础信息
 */
public final class BaseInfo extends JceStruct {
    /**
     * These one-element statics are handed to read as templates for tags 0, 6 and 7 and are shared
     * by all instances.
     */
    public static byte[] cache_vGUID;

    static {
        cache_vGUID = new byte[1];
        cache_vGUID[0] = 0;
    }

    public static byte[] cache_vToken;

    static {
        cache_vToken = new byte[1];
        cache_vToken[0] = 0;
    }

    public static Map<String, String> cache_mExt;

    static {
        cache_mExt = new HashMap<>();
        cache_mExt.put("", "");
    }

    /**
     * 手机的唯一标识
     */
    public byte[] vGUID = null;
    /**
     * 手机系统的相关信息
     */
    public String sXUA = "";
    /**
     * 设备的 IMEI
     */
    public String sIMEI = "";
    /**
     * MAC 地址
     */
    public String sMAC = "";
    /**
     * 网络类型
     */
    public int eNetType = 0;
    /**
     * 会话标识
     */
    public String sSessionId = "";
    /**
     * 用户登录信息
     */
    public byte[] vToken = null;
    /**
     * 扩展字段
     */
    public Map<String, String> mExt = null;

    public BaseInfo() {
    }

    public BaseInfo(byte[] vGUID, String sXUA, String sIMEI, String sMAC, int eNetType, String sSessionId, byte[] vToken, Map<String, String> mExt) {
        this.vGUID = vGUID;
        this.sXUA = sXUA;
        this.sIMEI = sIMEI;
        this.sMAC = sMAC;
        this.eNetType = eNetType;
        this.sSessionId = sSessionId;
        this.vToken = vToken;
        this.mExt = mExt;
    }

    @Override
    public void readFrom(JceInputStream is) {
        // The precision save and resume bracket the whole read and must stay paired; the value
        // read back is kept in _jce_double_precision_ for writeTo.
        is.saveResetPrecision();

        this.vGUID = (byte[]) (is.read(cache_vGUID, 0, true));
        this.sXUA = is.readString(1, true);
        this.sIMEI = is.readString(2, false);
        this.sMAC = is.readString(3, false);
        this.eNetType = is.read(eNetType, 4, false);
        this.sSessionId = is.readString(5, false);
        this.vToken = (byte[]) (is.read(cache_vToken, 6, false));
        // Unchecked cast from the Object that read returns.
        this.mExt = (Map<String, String>) is.read(cache_mExt, 7, false);

        _jce_double_precision_ = is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.savePrecision(_jce_double_precision_);

        // vGUID and sXUA are written without a null check, matching their required reads. Tags 2,
        // 3 and 5 to 7 are left out when null, and eNetType is always written.
        os.write(vGUID, 0);
        os.write(sXUA, 1);
        if (null != sIMEI) {
            os.write(sIMEI, 2);
        }
        if (null != sMAC) {
            os.write(sMAC, 3);
        }
        os.write(eNetType, 4);
        if (null != sSessionId) {
            os.write(sSessionId, 5);
        }
        if (null != vToken) {
            os.write(vToken, 6);
        }
        if (null != mExt) {
            os.write(mExt, 7);
        }

        os.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
