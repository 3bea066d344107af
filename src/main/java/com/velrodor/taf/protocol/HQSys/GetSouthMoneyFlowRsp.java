/*
 * A response holding a map from short keys to HSouthMoneyFlow at tag 0, read from and written to
 * the Jce stream. A static map with one sample entry is built once when the class loads and passed
 * to read as the template. The result is cast to the field's type.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class GetSouthMoneyFlowRsp extends JceStruct {
    public static Map<Short, HSouthMoneyFlow> cache_mapSouthMoneyFlow;
    public Map<Short, HSouthMoneyFlow> mapSouthMoneyFlow = null;

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.mapSouthMoneyFlow = (Map) jceInputStream.read(cache_mapSouthMoneyFlow, 0, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        // When the map is null, nothing is written for tag 0.
        if (this.mapSouthMoneyFlow != null) {
            jceOutputStream.write(this.mapSouthMoneyFlow, 0);
        }
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    public GetSouthMoneyFlowRsp() {
    }

    public GetSouthMoneyFlowRsp(Map<Short, HSouthMoneyFlow> map) {
        this.mapSouthMoneyFlow = map;
    }

    static {
        cache_mapSouthMoneyFlow = new HashMap();
        // The key is cast to short so it boxes to Short, the declared key type. A plain 0 would
        // box to Integer and not match.
        cache_mapSouthMoneyFlow.put((short) 0, new HSouthMoneyFlow());
    }
}
