/*
 * Carries one optional array of SubjectByChg records at tag 1 and converts it to and from the Jce
 * stream. readFrom and writeTo must use the same tag. The static one-element array is only a
 * template passed to read, and the result is cast back to SubjectByChg[].
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FilterSubjectByChgRsp extends JceStruct {
    public static SubjectByChg[] cache_vSubjectByChg = new SubjectByChg[1];
    public SubjectByChg[] vSubjectByChg = null;

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The precision reset comes before the field read. The value returned by
        // readResumePrecision afterwards is stored, and writeTo later hands it to savePrecision.
        jceInputStream.saveResetPrecision();
        this.vSubjectByChg = (SubjectByChg[]) jceInputStream.read(cache_vSubjectByChg, 1, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        // A null array is left out of the output entirely, not written as an empty array.
        if (this.vSubjectByChg != null) {
            jceOutputStream.write(this.vSubjectByChg, 1);
        }
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    public FilterSubjectByChgRsp() {
    }

    public FilterSubjectByChgRsp(SubjectByChg[] subjects) {
        this.vSubjectByChg = subjects;
    }

    static {
        cache_vSubjectByChg[0] = new SubjectByChg();
    }
}
