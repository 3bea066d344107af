/*
 * Pairs a nested FBlockSimpleInfo at tag 0 with a double at tag 1. The nested struct is skipped on
 * write when null, while the double is always written. Reading decodes tag 0 against the shared
 * static cache_block template created at class load.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FHotBlockInfo extends JceStruct {
    public static FBlockSimpleInfo cache_block;

    public FBlockSimpleInfo block = null;        /** 概念 */

    public double dHot = 0d;        /** 热度 */

    public FHotBlockInfo() {

    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();

        this.block = (FBlockSimpleInfo) _is.read(cache_block, 0, false);

        this.dHot = _is.read(this.dHot, 1, false);

        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        // When block is null, only tag 1 is written.
        if (this.block != null) { 
        	_os.write(this.block, 0);
        }

        _os.write(this.dHot, 1);

        _os.resumePrecision();
    }

	@Override
	public void display(StringBuilder sb, int level) {
	}

    /**
     * The given block reference is stored directly and stays shared with the caller.
     */
    public FHotBlockInfo(FBlockSimpleInfo block, double dHot) {
        this.block = block;
        this.dHot = dHot;
    }

    static {
        cache_block = new FBlockSimpleInfo();
    }
}
