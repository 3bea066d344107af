/*
 * Answers a batch registration with an array of IndexSerialData on tag 1 and nothing else;
 * readFrom and writeTo share that one tag.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RegIndexBatchRsp extends JceStruct {
    public static IndexSerialData[] cache_vData = new IndexSerialData[1];
    /**
     * 查询结构
     */
    public IndexSerialData[] vData = null;

    static {
        // The element placed here serves only as the type template for tag 1 and is shared by
        // every instance of the class.
        cache_vData[0] = new IndexSerialData();
    }

    public RegIndexBatchRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.vData = (IndexSerialData[]) _is.read(cache_vData, 1, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        if (this.vData != null) {
            // A null vData leaves tag 1 out entirely, so the reader sees an absent optional field.
            _os.write(this.vData, 1);
        }
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    public RegIndexBatchRsp(IndexSerialData[] vData) {
        this.vData = vData;
    }
}
