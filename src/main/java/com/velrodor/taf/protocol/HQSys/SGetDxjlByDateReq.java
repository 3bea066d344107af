/*
 * Request for data over a range given by a start and an end value, encoded in the JCE tagged
 * format. It also carries an optional client-info struct and an optional String-to-String
 * condition map. Tags 1 to 3 (type, start and end) are written on every call and required on read.
 * Tags 0 and 4 are written only when non-null and are optional on read.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 按日期获取短线数据的请求
 */
public final class SGetDxjlByDateReq extends JceStruct {


    /**
     客户端信息
     */
    public ClientInfo stClientInfo = null;

    /**
     类型
     */
    public int eType = 0;

    /**
     开始时间
     */
    public long uiStartDate = 0L;

    /**
     结束时间
     */
    public long uiEndDate = 0L;

    /**
     查询条件
     */
    public Map<String, String> mQueryCondition = null;


    public SGetDxjlByDateReq() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        if (this.stClientInfo != null) {
            _os.write(this.stClientInfo, 0);
        }
        _os.write(this.eType, 1);
        _os.write(this.uiStartDate, 2);
        _os.write(this.uiEndDate, 3);
        if (this.mQueryCondition != null) {
            _os.write(this.mQueryCondition, 4);
        }
        _os.resumePrecision();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.stClientInfo = (ClientInfo) _is.read(cache_stClientInfo, 0, false);
        this.eType = _is.read(this.eType, 1, true);
        // uiStartDate and uiEndDate are held as long and read with the required flag set. Nothing
        // in this class compares the start with the end.
        this.uiStartDate = _is.read(this.uiStartDate, 2, true);
        this.uiEndDate = _is.read(this.uiEndDate, 3, true);
        // The unchecked cast relies on cache_mQueryCondition giving the stream String keys and
        // values to decode.
        this.mQueryCondition = (java.util.Map<java.lang.String, java.lang.String>) _is.read(cache_mQueryCondition, 4, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public SGetDxjlByDateReq(ClientInfo stClientInfo, int eType,
            long uiStartDate, long uiEndDate, Map<String, String> mQueryCondition) {
        this.stClientInfo = stClientInfo;
        this.eType = eType;
        this.uiStartDate = uiStartDate;
        this.uiEndDate = uiEndDate;
        this.mQueryCondition = mQueryCondition;
    }

    public static ClientInfo cache_stClientInfo = new ClientInfo();
    public static int cache_eType = 0;
    public static Map<java.lang.String, String> cache_mQueryCondition;

    static {
        // Built with one String-to-String entry so the map can act as a template for the key and
        // value types when decoding tag 4.
        cache_mQueryCondition = new HashMap<String, String>();
        String key = "";
        String value = "";
        cache_mQueryCondition.put(key, value);
    }
}
