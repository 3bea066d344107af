/*
 * Builds a request from a nested HeaderInfo at tag 0 followed by six int parameters at tags 1
 * through 6, and serializes them in that tag order. Only the header can be left out of the output,
 * when null; every int is written even when zero. Reads and writes bracket the fields with the
 * stream's precision save and restore, carrying the value in the inherited precision field.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class BlockChangesReq extends JceStruct {

    public HeaderInfo stHeader = null;
    public int iDate = 0;
    public int eType = 0;
    /**
     * Defaults to 3 rather than 0, so a request built with the no-arg constructor writes 3 at tag
     * 3 unless changed. readFrom passes this current value into the tag 3 read.
     */
    public int iBlkLeadStockNum = 3;
    public int iWantNum = 0;
    public int iPos = 0;
    public int iBlockType = 0;

    public BlockChangesReq() {
    }

    @Override
    public void readFrom(JceInputStream stream) {
        stream.saveResetPrecision();
        this.stHeader = ((HeaderInfo) stream.read(cache_stHeader, 0, false));
        this.iDate = stream.read(this.iDate, 1, false);
        this.eType = stream.read(this.eType, 2, false);
        this.iBlkLeadStockNum = stream.read(this.iBlkLeadStockNum, 3, false);
        this.iWantNum = stream.read(this.iWantNum, 4, false);
        this.iPos = stream.read(this.iPos, 5, false);
        this.iBlockType = stream.read(this.iBlockType, 6, false);
        this._jce_double_precision_ = stream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.savePrecision(this._jce_double_precision_);
        if (this.stHeader != null)
        {
            stream.write(this.stHeader, 0);
        }

        stream.write(this.iDate, 1);
        stream.write(this.eType, 2);
        stream.write(this.iBlkLeadStockNum, 3);
        stream.write(this.iWantNum, 4);
        stream.write(this.iPos, 5);
        stream.write(this.iBlockType, 6);
        stream.resumePrecision();
    }

    public BlockChangesReq(HeaderInfo stHeader, int iDate, int eType, int iBlkLeadStockNum, int iWantNum, int iPos, int iBlockType) {

        this.stHeader = stHeader;
        this.iDate = iDate;
        this.eType = eType;
        this.iBlkLeadStockNum = iBlkLeadStockNum;
        this.iWantNum = iWantNum;
        this.iPos = iPos;
        this.iBlockType = iBlockType;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    public static HeaderInfo cache_stHeader = new HeaderInfo();
    public static int cache_eType = 0;
}
