/*
 * Groups a date at tag 0 with three FTrendStrengthIndexInfo blocks at tags 1, 2 and 3, each of
 * them a JCE struct written through its own writeTo. readFrom decodes the nested blocks using the
 * static templates, and writeTo leaves out any block that is null, so a reader sees that tag as
 * absent.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FTrendStrength extends JceStruct{

    public int nDate = 0;

    /**
     * Each nested field has its own static template shared by all instances; the three templates
     * are separate objects.
     */
    public static FTrendStrengthIndexInfo cache_SHInfo = new FTrendStrengthIndexInfo();
    public FTrendStrengthIndexInfo SHInfo = null;

    public static FTrendStrengthIndexInfo cache_SZInfo = new FTrendStrengthIndexInfo();
    public FTrendStrengthIndexInfo SZInfo = null;

    public static FTrendStrengthIndexInfo cache_SHSZInfo = new FTrendStrengthIndexInfo();
    public FTrendStrengthIndexInfo SHSZInfo = null;

    public FTrendStrength() {
    }

    @Override
    public void display(StringBuilder tmpSb, int level) {
       
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        nDate = jceInputStream.read(nDate, 0, false);
        SHInfo = (FTrendStrengthIndexInfo) jceInputStream.read(cache_SHInfo, 1, false);
        SZInfo = (FTrendStrengthIndexInfo) jceInputStream.read(cache_SZInfo, 2, false);
        SHSZInfo = (FTrendStrengthIndexInfo) jceInputStream.read(cache_SHSZInfo, 3, false);

        _jce_double_precision_ = jceInputStream.readResumePrecision();                
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        // nDate is always written, so tag 0 is present even when every block is null.
        jceOutputStream.write(nDate, 0);
        if (SHInfo != null) {
            jceOutputStream.write(SHInfo, 1);
        }
        if (SZInfo != null) {
            jceOutputStream.write(SZInfo, 2);
        }
        if (SHSZInfo != null) {
            jceOutputStream.write(SHSZInfo, 3);
        }
        jceOutputStream.resumePrecision();
    }

    public FTrendStrength(int nDate, FTrendStrengthIndexInfo SHInfo, FTrendStrengthIndexInfo SZInfo, FTrendStrengthIndexInfo SHSZInfo) {
        this.nDate = nDate;
        this.SHInfo = SHInfo;
        this.SZInfo = SZInfo;
        this.SHSZInfo = SHSZInfo;
    }
}
