/*
 * Wraps an optional array of HRadarChg records at tag 0 for the JCE tagged stream; each element is
 * decoded as an HRadarChg, which then reads its own market, code and nested change record.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HRadarChgRsp extends JceStruct {

    /**
     * 异动数据
     */
    public HRadarChg vecChg[] = null;

    public HRadarChgRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.vecChg = (HRadarChg[]) _is.read(cache_vecChg, 0, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        // A null array leaves tag 0 out entirely, which encodes differently from an empty array.
        if (null != this.vecChg) {
            _os.write(this.vecChg, 0);
        }
        _os.resumePrecision();
    }

    public HRadarChgRsp(HRadarChg[] vecChg) {
        this.vecChg = vecChg;
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }

    static public HRadarChg cache_vecChg[] = new HRadarChg[]{new HRadarChg()};

}
