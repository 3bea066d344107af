/*
 * Response carrying an array of SuggestStock results under JCE tag 0, decoded through a shared
 * one-element prototype array. writeTo omits a null array, which is the no-arg default, so readers
 * see tag 0 as absent rather than as an empty list.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SuggestRsp extends JceStruct {

    public static SuggestStock[] cache_vStkSuggests;
    public SuggestStock[] vStkSuggests;

    static {
        cache_vStkSuggests = new SuggestStock[]{new SuggestStock()};
    }

    public SuggestRsp() {
        this.vStkSuggests = null;
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // The cast turns the generic read result back into SuggestStock[].
        this.vStkSuggests = (SuggestStock[]) jceInputStream.read(cache_vStkSuggests, 0, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        if (this.vStkSuggests != null) {
            jceOutputStream.write(this.vStkSuggests, 0);
        }
        jceOutputStream.resumePrecision();
    }

    public void display(StringBuilder stringBuilder, int i) {
    }

    public SuggestRsp(SuggestStock[] vStkSuggests) {
        this.vStkSuggests = vStkSuggests;
    }
}
