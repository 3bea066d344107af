/*
 * Wraps a list of formulas as one array at tag 1. writeTo omits the tag when vFormulas is null.
 * readFrom decodes the array through a one-element static sample and casts the result to
 * FormulaInfo[].
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 计算任务
 */
public final class CalcTask extends JceStruct {
    public FormulaInfo[] vFormulas = null;

    public CalcTask() {
    }

    public CalcTask(FormulaInfo[] vFormulas) {
        this.vFormulas = vFormulas;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        vFormulas = (FormulaInfo[]) jceInputStream.read(cache_vFormulas, 1, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        if (vFormulas != null) {
            jceOutputStream.write(vFormulas, 1);
        }
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /**
     * One-element static array whose only use in this class is as the sample passed to read for
     * tag 1.
     */
    public static FormulaInfo[] cache_vFormulas = new FormulaInfo[]{new FormulaInfo()};
}
