/*
 * Requests ranking rows with an optional header at tag 0, a short at tag 1 read as required, two
 * more shorts at tags 2 and 3, and two ints at tags 4 and 5. Every field but the header is always
 * written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HDDERankReq extends JceStruct {
    public static HeaderInfo cache_stHeader = new HeaderInfo();
    public static int cache_eColumn = 0;
    public static int cache_eSort = 0;
    public HeaderInfo stHeader = null;
    public short shtDomain = 0;
    public short shtStartxh = 0;
    /**
     * Defaults to 100 both here and in the full constructor's reset, so a bare instance sends 100
     * at tag 3 unless readFrom or a caller changes it.
     */
    public short shtWantNum = 100;
    public int eColumn = 0;
    public int eSort = 0;

    public HDDERankReq() {
    }

    @Override
    public void readFrom(JceInputStream stream) {
        stream.saveResetPrecision();
        stHeader = (HeaderInfo) stream.read(cache_stHeader, 0, false);
        // This is the only read with the required flag set; every other tag, including the header,
        // is optional.
        shtDomain = stream.read(shtDomain, 1, true);
        shtStartxh = stream.read(shtStartxh, 2, false);
        shtWantNum = stream.read(shtWantNum, 3, false);
        eColumn = stream.read(eColumn, 4, false);
        eSort = stream.read(eSort, 5, false);
        _jce_double_precision_ = stream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.savePrecision(_jce_double_precision_);
        if (stHeader != null) {
            stream.write(stHeader, 0);
        }
        stream.write(shtDomain, 1);
        stream.write(shtStartxh, 2);
        stream.write(shtWantNum, 3);
        stream.write(eColumn, 4);
        stream.write(eSort, 5);
        stream.resumePrecision();
    }

    public HDDERankReq(HeaderInfo stHeader, short shtDomain, short shtStartxh, short shtWantNum, int eColumn, int eSort) {
        this.stHeader = null;
        this.shtDomain = 0;
        this.shtStartxh = 0;
        this.shtWantNum = 100;
        this.eColumn = 0;
        this.eSort = 0;
        this.stHeader = stHeader;
        this.shtDomain = shtDomain;
        this.shtStartxh = shtStartxh;
        this.shtWantNum = shtWantNum;
        this.eColumn = eColumn;
        this.eSort = eSort;
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }
}
