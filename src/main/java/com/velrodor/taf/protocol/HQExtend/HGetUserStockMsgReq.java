/*
 * Extends the user message query with a stock. The stock takes tag 3, which moves iStart and iNum
 * to tags 4 and 5 compared with HGetUserMsgReq. stClient and stStock are decoded through shared
 * static samples and skipped on write when null. sUid is read with true and written
 * unconditionally, and a newly built object has ePlatform 3 and iNum 20.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HGetUserStockMsgReq extends JceStruct {
    public static HClientInfo cache_stClient = new HClientInfo();
    public static int cache_ePlatform = 0;
    /**
     * Static HStock sample for tag 3, shared by every instance; read receives it so the stock
     * struct can be decoded.
     */
    public static HStock cache_stStock = new HStock();
    public HClientInfo stClient = null;
    public String sUid = "";
    public int ePlatform = 3;
    public HStock stStock = null;
    public long iStart = 0L;
    public int iNum = 20;

    public HGetUserStockMsgReq() {
    }

    public HGetUserStockMsgReq(HClientInfo _stClient, String _sUid, int _ePlatform, HStock _stStock, long _iStart, int _iNum) {
        this.stClient = _stClient;
        this.sUid = _sUid;
        this.ePlatform = _ePlatform;
        this.stStock = _stStock;
        this.iStart = _iStart;
        this.iNum = _iNum;
    }

    @Override
    public void readFrom(JceInputStream ois) {
        ois.saveResetPrecision();
        stClient = (HClientInfo) ois.read(cache_stClient, 0, false);
        sUid = ois.readString(1, true);
        ePlatform = ois.read(ePlatform, 2, false);
        // The stock sits at tag 3 here and in writeTo; both methods must keep the same numbers,
        // for example iStart at 4, for each value to return to its own field.
        stStock = (HStock) ois.read(cache_stStock, 3, false);
        iStart = ois.read(iStart, 4, false);
        iNum = ois.read(iNum, 5, false);
        _jce_double_precision_ = ois.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream oos) {
        oos.savePrecision(_jce_double_precision_);
        if (null != stClient) {
            oos.write(stClient, 0);
        }
        // Written with no null test, so sUid must be set before encoding; the no-argument
        // constructor gives it an empty string.
        oos.write(sUid, 1);
        oos.write(ePlatform, 2);
        if (null != stStock) {
            oos.write(stStock, 3);
        }
        oos.write(iStart, 4);
        oos.write(iNum, 5);
        oos.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
