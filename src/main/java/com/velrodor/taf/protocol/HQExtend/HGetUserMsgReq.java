/*
 * Carries a paged message query for one user, with the client identity at tag 0, the user id at 1,
 * the platform at 2, the start offset at 3 and the count at 4. It differs from HGetStockSortMsgReq
 * in its defaults, ePlatform 3 and iNum 20, and in reading sUid with the flag true. Encoding
 * mirrors decoding tag for tag.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HGetUserMsgReq extends JceStruct {
    public static HClientInfo cache_stClient = new HClientInfo();
    public static int cache_ePlatform = 0;
    public HClientInfo stClient = null;
    public String sUid = "";
    public int ePlatform = 3;
    public long iStart = 0L;
    public int iNum = 20;

    public HGetUserMsgReq() {
    }

    public HGetUserMsgReq(HClientInfo _stClient, String _sUid, int _ePlatform, long _iStart, int _iNum) {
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
        // sUid is the only field read with true, and writeTo matches this by writing it without a
        // null test.
        sUid = ois.readString(1, true);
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
        // Unlike stClient, sUid is written with no null check, so it must be non-null before
        // writeTo; the no-argument constructor sets it to an empty string.
        oos.write(sUid, 1);
        oos.write(ePlatform, 2);
        oos.write(iStart, 3);
        oos.write(iNum, 4);
        oos.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
