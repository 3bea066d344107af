/*
 * Response holding an array of HWarrantData under JCE tag 1, the only field it reads or writes.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HHkWarrantRsp extends JceStruct {

    /**
     * One-element template array whose slot 0 is filled by the static block, giving the stream an
     * element to model tag 1 on.
     */
    public static HWarrantData[] cache_vStock = new HWarrantData[1];

    public HWarrantData[] vStock = null;

    public HHkWarrantRsp() {
    }

    public HHkWarrantRsp(HWarrantData[] vStock) {
        this.vStock = vStock;
    }

    @Override
    public void display(StringBuilder sb, int lv) {
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        inputStream.saveResetPrecision();
        vStock = inputStream.read(cache_vStock, 1, false);
        _jce_double_precision_ = inputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.savePrecision(_jce_double_precision_);
        // With a null vStock, the output carries no field tags at all.
        if (null != vStock) {
            outputStream.write(vStock, 1);
        }
        outputStream.resumePrecision();
    }

    static {
        cache_vStock[0] = new HWarrantData();
    }
}
