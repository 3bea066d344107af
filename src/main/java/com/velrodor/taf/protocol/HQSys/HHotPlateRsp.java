/*
 * Response holding an array of HHotPlateStock entries under JCE tag 1; each entry is itself a
 * JceStruct nested inside that field.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HHotPlateRsp extends JceStruct {

    /**
     * Template array; the static block puts one HHotPlateStock in slot 0 so that decoding tag 1
     * knows the element type.
     */
    public static HHotPlateStock[] cache_vHotPlateData = new HHotPlateStock[1];

    public HHotPlateStock[] vHotPlateData = null;

    public HHotPlateRsp() {
    }

    public HHotPlateRsp(HHotPlateStock[] vHotPlateData) {
        this.vHotPlateData = vHotPlateData;
    }

    @Override
    public void display(StringBuilder sb, int lv) {
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        inputStream.saveResetPrecision();
        vHotPlateData = inputStream.read(cache_vHotPlateData, 1, false);
        _jce_double_precision_ = inputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.savePrecision(_jce_double_precision_);
        // A null array leaves tag 1 out, and readFrom treats that tag as optional.
        if (null != vHotPlateData) {
            outputStream.write(vHotPlateData, 1);
        }
        outputStream.resumePrecision();
    }

    static {
        cache_vHotPlateData[0] = new HHotPlateStock();
    }
}
