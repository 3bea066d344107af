/*
 * Holds iRet at tag 0, an optional sMsg at tag 1 and an optional map from String to HotAndChgInfo
 * at tag 2. A null map is not written at all, and readFrom decodes the map through a typed sample
 * map.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class GetHotAndChgInfoRsp extends JceStruct {
    public int iRet = 0;
    public String sMsg = "";
    public Map<String, HotAndChgInfo> mData = null;

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.iRet = _is.read(this.iRet, 0, false);
        this.sMsg = _is.readString(1, false);
        this.mData = (Map<String, HotAndChgInfo>)_is.read(cache_mData, 2, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        _os.write(this.iRet, 0);
        if (null != this.sMsg) {
            _os.write(this.sMsg, 1);
        }
        if (null != this.mData) {
            _os.write(this.mData, 2);
        }
        _os.resumePrecision();
    }

    /**
     * This static sample map has one entry, and its key and value types tell the tag 2 read what
     * to decode. All instances share it.
     */
    public static Map<String, HotAndChgInfo> cache_mData = new HashMap<String, HotAndChgInfo>();
    static {
        cache_mData.put("", new HotAndChgInfo());
    }
    public GetHotAndChgInfoRsp() {
    }

    public GetHotAndChgInfoRsp(int iRet, String sMsg, Map<String, HotAndChgInfo> mData) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.mData = mData;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
