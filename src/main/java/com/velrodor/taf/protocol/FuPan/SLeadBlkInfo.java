/*
 * Carries one lead block's market, code, name, time, block type, date and type as a JCE struct
 * with tags 0 to 6. writeTo and readFrom walk those tags in the same order, and every read is
 * optional.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SLeadBlkInfo extends JceStruct {

    public int iMarket = 0;
    public String sCode = "";
    public String sName = "";
    public int iTime = 0;
    public int iBlockType = 0;
    public int iDate = 0;
    public int eType = 0;

    public SLeadBlkInfo() {
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.savePrecision(_jce_double_precision_);
        jceoutputstream.write(iMarket, 0);
        // A null code or name is left out of the output, which the optional reads on the receiving
        // side tolerate.
        if (null != sCode) {
            jceoutputstream.write(sCode, 1);
        }
        if (null != sName) {
            jceoutputstream.write(sName, 2);
        }
        jceoutputstream.write(iTime, 3);
        jceoutputstream.write(iBlockType, 4);
        jceoutputstream.write(iDate, 5);
        jceoutputstream.write(eType, 6);
        jceoutputstream.resumePrecision();
    }

    @Override
    public void display(StringBuilder stringbuilder, int i) {
    }

    @Override
    public void readFrom(JceInputStream jceinputstream) {
        jceinputstream.saveResetPrecision();
        // Passing the current value means an absent tag leaves the field unchanged; for example,
        // iMarket stays 0 on a new object.
        iMarket = jceinputstream.read(iMarket, 0, false);
        sCode = jceinputstream.readString(1, false);
        sName = jceinputstream.readString(2, false);
        iTime = jceinputstream.read(iTime, 3, false);
        iBlockType = jceinputstream.read(iBlockType, 4, false);
        iDate = jceinputstream.read(iDate, 5, false);
        eType = jceinputstream.read(eType, 6, false);
        // The precision value returned at the end is stored on this struct, mirroring the
        // savePrecision call in writeTo.
        _jce_double_precision_ = jceinputstream.readResumePrecision();
    }

    public SLeadBlkInfo(int iMarket, String sCode, String sName, int iTime, int iBlockType, int iDate, int eType) {
        this.iMarket = iMarket;
        this.sCode = sCode;
        this.sName = sName;
        this.iTime = iTime;
        this.iBlockType = iBlockType;
        this.iDate = iDate;
        this.eType = eType;
    }

    public static int cache_eType = 0;

}
