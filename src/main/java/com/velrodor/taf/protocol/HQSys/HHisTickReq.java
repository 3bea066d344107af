/*
 * Holds a request made of an optional header, a code, an integer date, a start index and a wanted
 * count, and encodes it to and decodes it from JCE tagged fields 0 to 4. readFrom and writeTo use
 * the same tag for each field, and both ends must keep those tags for the data to decode.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HHisTickReq extends JceStruct {

    /**
     * Template passed to the stream so that tag 0 decodes as a HeaderInfo; a single instance is
     * shared by the whole class.
     */
    public static HeaderInfo cache_stHeader = new HeaderInfo();

    public HeaderInfo stHeader = null;
    public String sCode = "";
    public int iDate = 0;
    public short shtStartxh = 0;
    /**
     * When tag 4 is missing from the input, this default of 100 stays in place, because readFrom
     * passes the current value as the fallback.
     */
    public short shtWantNum = 100;

    public HHisTickReq() {
    }

    public HHisTickReq(HeaderInfo stHeader, String sCode, int iDate, short shtStartxh, short shtWantNum) {
        this.stHeader = stHeader;
        this.sCode = sCode;
        this.iDate = iDate;
        this.shtStartxh = shtStartxh;
        this.shtWantNum = shtWantNum;
    }

    @Override
    public void display(StringBuilder sb, int lv) {
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        inputStream.saveResetPrecision();
        stHeader = (HeaderInfo) inputStream.read(cache_stHeader, 0, false);
        // Tags 1 and 2 are required on read, and writeTo emits sCode with no null guard, so a
        // request needs a code before it is encoded.
        sCode = inputStream.readString(1, true);
        iDate = inputStream.read(iDate, 2, true);
        shtStartxh = inputStream.read(shtStartxh, 3, false);
        shtWantNum = inputStream.read(shtWantNum, 4, false);
        _jce_double_precision_ = inputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.savePrecision(_jce_double_precision_);
        if (null != stHeader) {
            outputStream.write(stHeader, 0);
        }
        outputStream.write(sCode, 1);
        outputStream.write(iDate, 2);
        outputStream.write(shtStartxh, 3);
        outputStream.write(shtWantNum, 4);
        outputStream.resumePrecision();
    }
}
