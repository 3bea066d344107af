/*
 * Encodes and decodes a response holding one optional array of records at tag 1 over the JCE
 * tagged stream, with readFrom and writeTo mirroring each other tag for tag.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HQXInfoRsp extends JceStruct {

    /**
     * 除权除息信息
     */
    public SQXData vInfo[] = null;

    public HQXInfoRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.vInfo = (SQXData[]) _is.read(cache_vInfo, 1, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        // A null array is left out of the encoding rather than written as an empty array.
        if (null != this.vInfo) {
            _os.write(this.vInfo, 1);
        }
        _os.resumePrecision();
    }

    public HQXInfoRsp(SQXData[] vInfo) {
        this.vInfo = vInfo;
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }

    /**
     * Single-element prototype passed to read so the decoder knows the element type for tag 1.
     */
    static public SQXData cache_vInfo[] = new SQXData[]{new SQXData()};

}
