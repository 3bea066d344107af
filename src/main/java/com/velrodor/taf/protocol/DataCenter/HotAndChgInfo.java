/*
 * Holds two double figures and an array of string-to-double maps under Jce tags 0, 1 and 2, and
 * moves them to and from a Jce stream. Both doubles are always written, while the map array is
 * written only when it is not null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class HotAndChgInfo extends JceStruct {

    public static Map<String, Double>[] cache_vDateHotInfo = new Map[1];

    public double fHotIndex = 0.0D;

    public double fChgRatio = 0.0D;

    public Map<String, Double>[] vDateHotInfo = null;

    static {
        // The template map gets one entry so read can see both the String key type and the Double
        // value type; only its types matter.
        HashMap<String, Double> dateHotInfo = new HashMap<String, Double>();
        dateHotInfo.put("", 0.0D);
        cache_vDateHotInfo[0] = dateHotInfo;
    }

    public HotAndChgInfo() {
    }

    public HotAndChgInfo(double fHotIndex, double fChgRatio, Map<String, Double>[] vDateHotInfo) {
        this.fHotIndex = fHotIndex;
        this.fChgRatio = fChgRatio;
        this.vDateHotInfo = vDateHotInfo;
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }


    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.fHotIndex = _is.read(this.fHotIndex, 0, false);
        this.fChgRatio = _is.read(this.fChgRatio, 1, false);
        // The result comes back typed as the template's array and is cast to the generic map
        // array.
        this.vDateHotInfo = ((Map<String, Double>[])_is.read(cache_vDateHotInfo, 2, false));
        this._jce_double_precision_ = _is.readResumePrecision();
    }


    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        _os.write(this.fHotIndex, 0);
        _os.write(this.fChgRatio, 1);
        if(null != this.vDateHotInfo) {
            _os.write(this.vDateHotInfo, 2);
        }
        _os.resumePrecision();
    }
}
