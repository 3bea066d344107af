/*
 * Encodes and decodes a response with a market short at tag 1 and a nested HCPTMin record at tag
 * 2, both optional, through the JCE tagged stream. The nested record is decoded with cache_cptData
 * as its type template and is left out on write when null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HRegCPTMinRsp extends JceStruct {

    /**
     * 市场
     */
    public short shtSetcode = 0;

    /**
     * 籌碼分布
     */
    public HCPTMin cptData = null;

    public HRegCPTMinRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.shtSetcode = _is.read(this.shtSetcode, 1, false);
        this.cptData = (HCPTMin) _is.read(cache_cptData, 2, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        // Tag 0 is unused in this struct; the market value has no null state and is always
        // written, zero included.
        _os.write(this.shtSetcode, 1);
        if (null != this.cptData) {
            _os.write(this.cptData, 2);
        }
        _os.resumePrecision();
    }

    public HRegCPTMinRsp(short shtSetcode, HCPTMin cptData) {
        this.shtSetcode = shtSetcode;
        this.cptData = cptData;
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }

    /**
     * Shared static template handed to read for tag 2 by every instance.
     */
    static public HCPTMin cache_cptData = new HCPTMin();

}
