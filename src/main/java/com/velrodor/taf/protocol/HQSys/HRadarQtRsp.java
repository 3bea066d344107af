/*
 * Wraps an optional array of HRadarQt records at tag 0 for the JCE tagged stream; each element is
 * built as an HRadarQt and reads its own market, code and nested quote.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HRadarQtRsp extends JceStruct {

    /**
     * 行情数据
     */
    public HRadarQt vecQt[] = null;

    public HRadarQtRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.vecQt = (HRadarQt[]) _is.read(cache_vecQt, 0, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        // A null array is left out of the encoding, which a peer sees differently from an empty
        // array.
        if (null != this.vecQt) {
            _os.write(this.vecQt, 0);
        }
        _os.resumePrecision();
    }

    public HRadarQtRsp(HRadarQt[] vecQt) {
        this.vecQt = vecQt;
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }

    static public HRadarQt cache_vecQt[] = new HRadarQt[]{new HRadarQt()};

}
