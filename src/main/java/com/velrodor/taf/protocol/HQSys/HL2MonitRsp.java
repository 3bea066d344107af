/*
 * Response carrying an array of HL2Monit rows under tag 0, decoded with the static one-element
 * template and omitted on write when null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HL2MonitRsp extends JceStruct {
    public static HL2Monit[] cache_vMonit = new HL2Monit[1];
    public HL2Monit[] vMonit = null;

    static {
        // The template element is created once when the class loads and is passed to every
        // readFrom call.
        cache_vMonit[0] = new HL2Monit();
    }

    public HL2MonitRsp() {
    }

    public HL2MonitRsp(HL2Monit[] vMonit) {
        this.vMonit = vMonit;
    }

    public void display(StringBuilder _os, int level) {
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.vMonit = (HL2Monit[]) _is.read(cache_vMonit, 0, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        if (this.vMonit != null) {
            _os.write(this.vMonit, 0);
        }
        _os.resumePrecision();
    }
}
