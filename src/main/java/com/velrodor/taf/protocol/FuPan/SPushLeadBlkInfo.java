/*
 * Wraps a map from integer keys to arrays of the IC package's SLeadBlkInfo records as one JCE
 * field, tag 1, the same shape as the block-change push.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SPushLeadBlkInfo extends JceStruct {

    public static Map<Integer, com.velrodor.taf.protocol.IC.SLeadBlkInfo[]> cache_mData;

    public Map<Integer, com.velrodor.taf.protocol.IC.SLeadBlkInfo[]> mData = null;

    public SPushLeadBlkInfo() {
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.savePrecision(_jce_double_precision_);
        // A null map writes nothing for tag 1, and because readFrom treats that tag as optional,
        // decoding still succeeds.
        if (null != mData) {
            jceoutputstream.write(mData, 1);
        }
        jceoutputstream.resumePrecision();
    }

    @Override
    public void display(StringBuilder stringbuilder, int i) {
    }

    @Override
    public void readFrom(JceInputStream jceinputstream) {
        jceinputstream.saveResetPrecision();
        mData = (Map<Integer, com.velrodor.taf.protocol.IC.SLeadBlkInfo[]>) jceinputstream.read(cache_mData, 1, false);
        _jce_double_precision_ = jceinputstream.readResumePrecision();
    }

    /**
     * Keeps the caller's map itself rather than a copy.
     */
    public SPushLeadBlkInfo(Map<Integer, com.velrodor.taf.protocol.IC.SLeadBlkInfo[]> mData) {
        this.mData = mData;
    }

    static {
        // Used only as the type template for the read in readFrom. Key 0 and its default element
        // are placeholders.
        cache_mData = new HashMap<Integer, com.velrodor.taf.protocol.IC.SLeadBlkInfo[]>();
        Integer key = 0;
        com.velrodor.taf.protocol.IC.SLeadBlkInfo[] infos = new com.velrodor.taf.protocol.IC.SLeadBlkInfo[1];
        infos[0] = new com.velrodor.taf.protocol.IC.SLeadBlkInfo();
        cache_mData.put(key, infos);
    }
}
