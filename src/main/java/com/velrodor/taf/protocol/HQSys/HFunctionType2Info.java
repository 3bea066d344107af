/*
 * Holds one map from an integer key of function type 2 to an HVecServerInfo, carried under tag 1.
 * readFrom decodes it through a static sample map, and writeTo leaves it out when null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能类型2相关的信息
 */
public final class HFunctionType2Info extends JceStruct {

    /**
     * 功能类型2对应的后台服务信息
     */
    public Map<Integer, HVecServerInfo> mFct2Info = null;

    public HFunctionType2Info() {
    }

    public HFunctionType2Info(Map<Integer, HVecServerInfo> mFct2Info) {
        this.mFct2Info = mFct2Info;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // The static sample map, with one entry under key 0, is passed to read; the result
        // replaces the field.
        this.mFct2Info = _is.read(cache_mFct2Info, 1, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        // A null map writes nothing for tag 1, which is different from writing an empty map.
        if (mFct2Info != null) {
            _os.write(mFct2Info, 1);
        }
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /** 缓存 HVecServerInfo */
    public static Map<Integer, HVecServerInfo> cache_mFct2Info = new HashMap<Integer, HVecServerInfo>();

    static {
        // The sample entry pairs key 0 with an empty HVecServerInfo, so the map passed to read
        // holds one key instance and one value instance.
        Integer key = 0;
        cache_mFct2Info.put(key, new HVecServerInfo());
    }
}
