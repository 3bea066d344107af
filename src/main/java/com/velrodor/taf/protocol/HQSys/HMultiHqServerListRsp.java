/*
 * Returns server entries as a two-level map, Integer to Integer to HFunctionType2Info, at tag 0,
 * plus a boolean at tag 1 that defaults to true. The static cache_mSvr is filled with one entry in
 * the static block and gives the read a key and value shape for both map levels.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取行情多地址服务返回结构
 */
public final class HMultiHqServerListRsp extends JceStruct {
    /**
     * 行情服务地址
     */
    public Map<Integer, Map<Integer, HFunctionType2Info>> mSvr = null;
    /**
     * 是否使用Svr（
     * true＝使用行情Svr;
     * false=使用默认服务）
     */
    public boolean bUseSDK = true;

    public HMultiHqServerListRsp() {
    }

    public HMultiHqServerListRsp(Map<Integer, Map<Integer, HFunctionType2Info>> mSvr, boolean bUseSDK) {
        this.mSvr = mSvr;
        this.bUseSDK = bUseSDK;
    }

    @Override
    public void display(StringBuilder sb, int iLevel) {
    }

    @Override
    public void readFrom(JceInputStream ois) {
        ois.saveResetPrecision();
        mSvr = ois.read(cache_mSvr, 0, false);
        // bUseSDK starts as true in its field initializer, so an unchanged no-arg instance sends
        // true at tag 1.
        bUseSDK = ois.read(bUseSDK, 1, false);
        this._jce_double_precision_ = ois.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream oos) {
        oos.savePrecision(this._jce_double_precision_);
        // A null map is omitted from the output, while the boolean is always written.
        if (mSvr != null) {
            oos.write(mSvr, 0);
        }
        oos.write(bUseSDK, 1);
        oos.resumePrecision();
    }

    public static Map<Integer, Map<Integer, HFunctionType2Info>> cache_mSvr = new HashMap<>();

    // 反序列化时使用的键值模板
    static {
        // Key 0 is used at both levels. Outer key 0 maps to an inner map whose key 0 holds a
        // default HFunctionType2Info, giving exactly one entry per level.
        Integer key = 0;
        Map<Integer, HFunctionType2Info> functionMap = new HashMap<>();
        functionMap.put(key, new HFunctionType2Info());
        cache_mSvr.put(key, functionMap);
    }
}
