package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Response with two optional HPankouRadio structs, buy info at tag 1 and sell info at tag 2,
 * encoded only when non-null. Tag 0 is unused. readFrom decodes each through its own static
 * prototype.
 */
public final class HPankouRadioRsp extends JceStruct {
    /**
     * Two separate static prototypes, one per tag, each shared across every instance and passed to
     * read() as the type to decode.
     */
    public static HPankouRadio cache_stBuyInfo = new HPankouRadio();
    public static HPankouRadio cache_stSellInfo = new HPankouRadio();
    public HPankouRadio stBuyInfo;
    public HPankouRadio stSellInfo;

    public HPankouRadioRsp() {
        this.stBuyInfo = null;
        this.stSellInfo = null;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // A default instance has both structs null, so it writes nothing between the precision
        // save and resume calls.
        _os.savePrecision(_jce_double_precision_);
        if (this.stBuyInfo != null) {
            _os.write(this.stBuyInfo, 1);
        }
        if (this.stSellInfo != null) {
            _os.write(this.stSellInfo, 2);
        }
        _os.resumePrecision();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.stBuyInfo = (HPankouRadio) _is.read(cache_stBuyInfo, 1, false);
        this.stSellInfo = (HPankouRadio) _is.read(cache_stSellInfo, 2, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    /**
     * The structs passed in are stored by reference, so later changes to them are reflected in
     * writeTo.
     */
    public HPankouRadioRsp(HPankouRadio stBuyInfo, HPankouRadio stSellInfo) {
        this.stBuyInfo = null;
        this.stSellInfo = null;
        this.stBuyInfo = stBuyInfo;
        this.stSellInfo = stSellInfo;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
