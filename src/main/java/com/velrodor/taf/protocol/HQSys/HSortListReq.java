/*
 * Request for a sorted stock list. It carries an optional header at tag 0, a business type at tag
 * 1, and then column, sort, push-flag and wanted-count ints at tags 2 to 5. readFrom and writeTo
 * walk the tags in the same order between the precision save and resume calls.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HSortListReq extends JceStruct {

    /**
     * Sample HeaderInfo built in the static block and handed to read so tag 0 is decoded as a
     * HeaderInfo.
     */
    public static HeaderInfo cache_stHeader;
    public static int cache_eBussType = 0;
    public static int cache_eColumn = 0;
    public static int cache_eSort = 0;
    public static int cache_ePushFlag = 0;

    public HeaderInfo stHeader = null;
    public int eBussType = 0;
    public int eColumn = 0;
    public int eSort = 0;
    public int ePushFlag = 0;
    /**
     * Starts at -1 rather than 0. Unless a caller sets it, -1 is what goes out at tag 5.
     */
    public int iWantNum = -1;

    @Override
    public void readFrom(JceInputStream inputstream) {
        inputstream.saveResetPrecision();
        stHeader = (HeaderInfo)inputstream.read(cache_stHeader, 0, false);
        // Tag 1 is the only one read with the required flag set to true; every other tag is read
        // as optional.
        eBussType = inputstream.read(eBussType, 1, true);
        eColumn = inputstream.read(eColumn, 2, false);
        eSort = inputstream.read(eSort, 3, false);
        ePushFlag = inputstream.read(ePushFlag, 4, false);
        iWantNum = inputstream.read(iWantNum, 5, false);
        _jce_double_precision_ = inputstream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.savePrecision(_jce_double_precision_);
        // The header is written only when set. The five int fields are always written, even when
        // they hold 0 or -1.
        if (null != stHeader) {
            jceoutputstream.write(stHeader, 0);
        }
        jceoutputstream.write(eBussType, 1);
        jceoutputstream.write(eColumn, 2);
        jceoutputstream.write(eSort, 3);
        jceoutputstream.write(ePushFlag, 4);
        jceoutputstream.write(iWantNum, 5);
        jceoutputstream.resumePrecision();
    }

    @Override
    public void display(StringBuilder stringbuilder, int i) {}

    public HSortListReq(HeaderInfo stHeader, int eBussType, int eColumn, int eSort, int ePushFlag, int iWantNum) {
        this.stHeader = stHeader;
        this.eBussType = eBussType;
        this.eColumn = eColumn;
        this.eSort = eSort;
        this.ePushFlag = ePushFlag;
        this.iWantNum = iWantNum;
    }

    public HSortListReq() {
    }

    static {
        cache_stHeader = new HeaderInfo();

    }

}
