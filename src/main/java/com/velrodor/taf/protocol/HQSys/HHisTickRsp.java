/*
 * Response carrying a precision byte and an array of HTickData, read from and written to JCE tags
 * 1 and 2; tag 0 is not used.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HHisTickRsp extends JceStruct {

    /**
     * One-element template array; the static block fills slot 0 with an HTickData so the stream
     * can tell the element type when decoding tag 2.
     */
    public static HTickData[] cache_vTickData = new HTickData[1];

    public byte cPrecise = 0;
    public HTickData[] vTickData = null;

    public HHisTickRsp() {
    }

    public HHisTickRsp(byte cPrecise, HTickData[] vTickData) {
        this.cPrecise = cPrecise;
        this.vTickData = vTickData;
    }

    @Override
    public void display(StringBuilder sb, int lv) {
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        inputStream.saveResetPrecision();
        cPrecise = inputStream.read(cPrecise, 1, false);
        vTickData = inputStream.read(cache_vTickData, 2, false);
        _jce_double_precision_ = inputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.savePrecision(_jce_double_precision_);
        outputStream.write(cPrecise, 1);
        // A null array is simply left out of the output, which matches readFrom treating tag 2 as
        // optional.
        if (null != vTickData) {
            outputStream.write(vTickData, 2);
        }
        outputStream.resumePrecision();
    }

    static {
        cache_vTickData[0] = new HTickData();
    }
}
