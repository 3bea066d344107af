/*
 * Wraps an array of FormulaCalcInfo under tag 1 for the JceStruct stream. readFrom passes the
 * static one-element cache_vFormulas, filled in the static block, as the template for the element
 * type. writeTo skips tag 1 when vFormulas is null, so a default-constructed task writes no
 * fields.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class TdxCalcTask extends JceStruct {
    public static FormulaCalcInfo[] cache_vFormulas = new FormulaCalcInfo[1];
    public FormulaCalcInfo[] vFormulas;

    public TdxCalcTask() {
        this.vFormulas = null;
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.vFormulas = (FormulaCalcInfo[]) jceInputStream.read(cache_vFormulas, 1, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceos) {
        jceos.savePrecision(this._jce_double_precision_);
        if (this.vFormulas != null) {
            jceos.write(this.vFormulas, 1);
        }
        jceos.resumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public TdxCalcTask(FormulaCalcInfo[] vFormulas) {
        this.vFormulas = null;
        this.vFormulas = vFormulas;
    }

    static {
        // This runs after the field initializer has created the array, so slot 0 already exists
        // here.
        cache_vFormulas[0] = new FormulaCalcInfo();
    }
}
