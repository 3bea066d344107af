/*
 * Carries a paged query, by start offset and count, for a user id and platform, wrapping the
 * HClientInfo identity; fields sit at tags 0 to 4 in the same order for reading and writing. A
 * no-argument instance starts with stClient null, ePlatform 0, iStart 0 and iNum 5.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HGetStockSortMsgReq extends JceStruct {
    /**
     * Shared static sample passed to read so it decodes tag 0 as an HClientInfo; every instance of
     * this class uses the same object.
     */
    public static HClientInfo cache_stClient = new HClientInfo();
    public static int cache_ePlatform = 0;
    public HClientInfo stClient = null;
    public String sUid = "";
    public int ePlatform = 0;
    public long iStart = 0L;
    public int iNum = 5;

    public HGetStockSortMsgReq() {
    }

    public HGetStockSortMsgReq(HClientInfo _stClient, String _sUid, int _ePlatform, long _iStart, int _iNum) {
        this.stClient = _stClient;
        this.sUid = _sUid;
        this.ePlatform = _ePlatform;
        this.iStart = _iStart;
        this.iNum = _iNum;
    }

    @Override
    public void readFrom(JceInputStream ois) {
        ois.saveResetPrecision();
        stClient = (HClientInfo) ois.read(cache_stClient, 0, false);
        sUid = ois.readString(1, false);
        // Each numeric read is given the field's current value, so on a newly built object the
        // value passed for iNum is 5.
        ePlatform = ois.read(ePlatform, 2, false);
        iStart = ois.read(iStart, 3, false);
        iNum = ois.read(iNum, 4, false);
        _jce_double_precision_ = ois.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream oos) {
        oos.savePrecision(_jce_double_precision_);
        if (null != stClient) {
            oos.write(stClient, 0);
        }
        if (null != sUid) {
            oos.write(sUid, 1);
        }
        // Primitive fields have no null case and are always written, unlike the guarded struct and
        // string fields above.
        oos.write(ePlatform, 2);
        oos.write(iStart, 3);
        oos.write(iNum, 4);
        oos.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
