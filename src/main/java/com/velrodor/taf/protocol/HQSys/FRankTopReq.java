/*
 * Describes a ranking request: an optional header at tag 0, sort type and sort column at tags 1
 * and 2, then shtNum and eBlockType at tags 3 and 4. Only the header is skipped on write when
 * null; the four ints are always written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FRankTopReq extends JceStruct{

    /**
     * Shared template telling the stream to decode tag 0 as a HeaderInfo.
     */
    public static HeaderInfo cache_stHeader = new HeaderInfo();

    public static int cache_eSortType = 0;

    public static int cache_eSortColumn = 0;

    public static int cache_eBlockType = 0;

    public HeaderInfo stHeader = null;

    public int eSortType = 0;

    public int eSortColumn = 0;

    public int shtNum = 0;

    public int eBlockType = 0;

    public FRankTopReq() {
    }


    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        stHeader = (HeaderInfo) jceInputStream.read(cache_stHeader, 0, false);
        // Tags 1 and 2 are read as required, so a packet lacking either fails to decode instead of
        // falling back to the current value.
        eSortType = jceInputStream.read(eSortType, 1, true);
        eSortColumn = jceInputStream.read(eSortColumn, 2, true);
        // Tags 3 and 4 are optional and keep the current value, 0 on a new object, when absent.
        shtNum = jceInputStream.read(shtNum, 3, false);
        eBlockType = jceInputStream.read(eBlockType, 4, false);

        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        if (stHeader != null) {
            jceOutputStream.write(stHeader, 0);
        }
        jceOutputStream.write(eSortType, 1);
        jceOutputStream.write(eSortColumn, 2);
        jceOutputStream.write(shtNum, 3);
        jceOutputStream.write(eBlockType, 4);
        jceOutputStream.resumePrecision();
    }

    public FRankTopReq(HeaderInfo stHeader, int eSortType, int eSortColumn, int shtNum, int eBlockType) {
        this.stHeader = stHeader;
        this.eSortType = eSortType;
        this.eSortColumn = eSortColumn;
        this.shtNum = shtNum;
        this.eBlockType = eBlockType;
    }

    public void display(StringBuilder tmpSb, int level) {
    }
}
