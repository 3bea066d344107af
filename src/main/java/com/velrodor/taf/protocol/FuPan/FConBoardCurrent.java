/*
 * Serializes two int counters as JCE tags 0 and 1. Both are written on every call, since
 * primitives cannot be null. readFrom and writeTo keep the same tag order inside the precision
 * save and restore calls.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 连板集锦实时值
 */
public final class FConBoardCurrent extends JceStruct {
    public int iContinueBNum = 0;        /** 连板数 */
    public int iNoOneBNum = 0;        /** 不是一字板的个数 */

    public FConBoardCurrent() {

    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();

        // The field's current value, 0 for a default instance, is passed along with tag 0 and a
        // false required flag.
        this.iContinueBNum = _is.read(this.iContinueBNum, 0, false);

        this.iNoOneBNum = _is.read(this.iNoOneBNum, 1, false);

        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        _os.write(this.iContinueBNum, 0);

        _os.write(this.iNoOneBNum, 1);

        _os.resumePrecision();
    }

	@Override
	public void display(StringBuilder sb, int level) {
	}

    /**
     * Values are stored as given, with no range check, so negative counts pass through unchanged.
     */
    public FConBoardCurrent(int iContinueBNum, int iNoOneBNum) {
        this.iContinueBNum = iContinueBNum;
        this.iNoOneBNum = iNoOneBNum;
    }
}
