/*
 * Wraps a ranking result: an HMFlowRank array at tag 1 and a long total at tag 2, with no tag 0.
 * The array is written only when non-null and the total always, and readFrom decodes both inside
 * the precision bracket.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HMFlowRankRsp extends JceStruct{
    public static HMFlowRank[] cache_vMFlowRank;

    // 资金流排行列表
    public HMFlowRank[] vMFlowRank = null;
    // 总大小
    public long iTotalSize = 0;

    static {
        // The single element gives read at tag 1 an HMFlowRank to work from, and the result is
        // cast to HMFlowRank[].
        cache_vMFlowRank = new HMFlowRank[1];
        cache_vMFlowRank[0] = new HMFlowRank();
    }

    public HMFlowRankRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.vMFlowRank = (HMFlowRank[]) _is.read(HMFlowRankRsp.cache_vMFlowRank, 1, false);
        this.iTotalSize = _is.read(this.iTotalSize, 2, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        if (this.vMFlowRank != null) {
            _os.write(this.vMFlowRank, 1);
        }
        // iTotalSize is set independently of vMFlowRank.length, and nothing here keeps the two
        // equal.
        _os.write(this.iTotalSize, 2);
        _os.resumePrecision();
    }

    public HMFlowRankRsp(HMFlowRank[] vMFlowRank, long iTotalSize) {
        this.vMFlowRank = vMFlowRank;
        this.iTotalSize = iTotalSize;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
