/*
 * Carries a map from string keys to the IC package's SQtRec records as a JCE struct under tag 1.
 * readFrom decodes the map using cache_mData as its type sample, and writeTo encodes it only when
 * it is non-null, so a null map leaves tag 1 out of the output.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SPushQtRec extends JceStruct {
    public Map<String, com.velrodor.taf.protocol.IC.SQtRec> mData;
    /**
     * Sample map whose single entry tells the stream reader the key and value types; being static,
     * it is the same object for every instance.
     */
    public static Map<String, com.velrodor.taf.protocol.IC.SQtRec> cache_mData = new HashMap<>();
    static {
        cache_mData.put("", new com.velrodor.taf.protocol.IC.SQtRec());
    }

    public SPushQtRec() {
        this.mData = null;
    }

    public SPushQtRec(Map<String, com.velrodor.taf.protocol.IC.SQtRec> mData) {
        this.mData = mData;
    }

    public void display(StringBuilder sb, int level) {
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.mData = (Map) jceInputStream.read(cache_mData, 1, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        if (this.mData != null) {
            jceOutputStream.write(this.mData, 1);
        }
        jceOutputStream.resumePrecision();
    }
}
