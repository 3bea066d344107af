/*
 * Wraps a single double as JCE tag 0. It is written on every call and read back with the field's
 * current value, 0 for a new instance, passed in. Both transfers sit inside the same precision
 * save and restore pair.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 炸板率当前值
 */
public final class FHitBoardCurrent extends JceStruct {
    public double dHit = 0d;        /** 炸板率 */

    public FHitBoardCurrent() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();

        this.dHit = _is.read(this.dHit, 0, false);

        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        _os.write(this.dHit, 0);

        _os.resumePrecision();
    }

	@Override
	public void display(StringBuilder sb, int level) {
	}

    public FHitBoardCurrent(double dHit) {
        this.dHit = dHit;
    }
}
