/*
 * Pairs a FormulaInfo with an int status and serializes them under tags 1 and 2 through the
 * JceStruct stream methods. readFrom decodes tag 1 using the shared static cache_formulaInfo as
 * the type template. writeTo omits tag 1 whenever formulaInfo is null, which is its default.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class TaskStatus extends JceStruct {
    public static FormulaInfo cache_formulaInfo = new FormulaInfo();
    public static int cache_eStatus = 0;
    public FormulaInfo formulaInfo;
    public int eStatus;

    public TaskStatus() {
        this.formulaInfo = null;
        this.eStatus = 0;
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // The same static instance serves every TaskStatus, and the result is cast back to
        // FormulaInfo.
        this.formulaInfo = (FormulaInfo) jceInputStream.read(cache_formulaInfo, 1, false);
        this.eStatus = jceInputStream.read(this.eStatus, 2, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceos) {
        jceos.savePrecision(this._jce_double_precision_);
        if (this.formulaInfo != null) {
            jceos.write(this.formulaInfo, 1);
        }
        jceos.write(this.eStatus, 2);
        jceos.resumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public TaskStatus(FormulaInfo formulaInfo, int eStatus) {
        this.formulaInfo = null;
        this.eStatus = 0;
        this.formulaInfo = formulaInfo;
        this.eStatus = eStatus;
    }
}
