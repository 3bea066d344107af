/*
 * Response carrying a map from an integer key to an array of HIndexServerConfig entries under JCE
 * tag 0; the tag is optional on read and skipped on write when the map is null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class HIndexServerAddrRsp extends JceStruct {

    /**
     * Map template; the static block inserts key 0 mapped to a one-element array holding an
     * HIndexServerConfig, so the stream can infer both the key type and the value type.
     */
    public static Map<Integer, HIndexServerConfig[]> cache_mapSvr = new HashMap<Integer, HIndexServerConfig[]>();

    public Map<Integer, HIndexServerConfig[]> mapSvr = null;

    public HIndexServerAddrRsp() {
    }

    public HIndexServerAddrRsp(Map<Integer, HIndexServerConfig[]> mapSvr) {
        this.mapSvr = mapSvr;
    }

    @Override
    public void display(StringBuilder sb, int lv) {
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        inputStream.saveResetPrecision();
        // The cast is unchecked, and the decoded entries follow the key and value types of the
        // template.
        mapSvr = (Map<Integer, HIndexServerConfig[]>) inputStream.read(cache_mapSvr, 0, false);
        _jce_double_precision_ = inputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.savePrecision(_jce_double_precision_);
        if (null != mapSvr) {
            outputStream.write(mapSvr, 0);
        }
        outputStream.resumePrecision();
    }

    static {
        HIndexServerConfig[] configs = new HIndexServerConfig[1];
        configs[0] = new HIndexServerConfig();
        cache_mapSvr.put(0, configs);
    }
}
