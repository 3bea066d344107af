/*
 * Maps Integer keys to arrays of SLeadBlkInfo and encodes the map under tag 1 of the tagged JCE
 * stream. The element type is the IC package's SLeadBlkInfo, not the one in this package.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SPushLeadBlkInfo extends JceStruct {
    public Map<Integer, com.velrodor.taf.protocol.IC.SLeadBlkInfo[]> mData = null;

    public SPushLeadBlkInfo() {
    }

    public SPushLeadBlkInfo(Map<Integer, com.velrodor.taf.protocol.IC.SLeadBlkInfo[]> mData) {
        this.mData = mData;
    }

    public static Map<Integer, com.velrodor.taf.protocol.IC.SLeadBlkInfo[]> cache_mData = new HashMap<>();
    static {
        // The sample nests an array inside the map: key 0 maps to a one-element array holding a
        // fresh IC SLeadBlkInfo.
        com.velrodor.taf.protocol.IC.SLeadBlkInfo[] value = new com.velrodor.taf.protocol.IC.SLeadBlkInfo[1];
        value[0] = new com.velrodor.taf.protocol.IC.SLeadBlkInfo();
        cache_mData.put(0, value);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.mData = (Map) _is.read(cache_mData, 1, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        // With mData null the struct encodes empty.
        if (this.mData != null) {
            _os.write(this.mData, 1);
        }
        _os.resumePrecision();
    }
}
