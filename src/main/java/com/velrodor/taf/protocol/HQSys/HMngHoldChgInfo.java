/*
 * Describes one holder's share change: a name, the changed volume as an int, an average price as a
 * double, and three long share counts for before, after and total. The fields go out and come back
 * as tags 1 to 6 in declaration order, and only the name can be left out of the stream.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 高管部分变动情况
 */
public final class HMngHoldChgInfo extends JceStruct {
    /**
     * 高管名称
     */
    public String strMngName = "";
    /**
     * 变动股数
     */
    public int intChgVol = 0;
    /**
     * 变动均价
     */
    public double dChgEp = 0.0D;
    /**
     * 期初股份
     */
    public long lBeginVol = 0L;
    /**
     * 变动后股份
     */
    public long lAfterVol = 0L;
    /**
     * 总股本
     */
    public long lTotShare = 0L;

    public HMngHoldChgInfo() {
    }

    public HMngHoldChgInfo(String strMngName, int intChgVol, double dChgEp, long lBeginVol, long lAfterVol, long lTotShare) {
        this.strMngName = strMngName;
        // intChgVol is an int while the share counts are longs, so a change larger than 2147483647
        // shares cannot be held in this field.
        this.intChgVol = intChgVol;
        this.dChgEp = dChgEp;
        this.lBeginVol = lBeginVol;
        this.lAfterVol = lAfterVol;
        this.lTotShare = lTotShare;
    }

    @Override
    public void display(StringBuilder sb, int iLevel) {
    }

    @Override
    public void readFrom(JceInputStream ois) {
        ois.saveResetPrecision();
        strMngName = ois.readString(1, false);
        intChgVol = ois.read(intChgVol, 2, false);
        // dChgEp is the only double in this struct and is read between the same precision calls as
        // the other fields. The value readResumePrecision returns is kept in
        // _jce_double_precision_ for the next writeTo.
        dChgEp = ois.read(dChgEp, 3, false);
        lBeginVol = ois.read(lBeginVol, 4, false);
        lAfterVol = ois.read(lAfterVol, 5, false);
        lTotShare = ois.read(lTotShare, 6, false);
        this._jce_double_precision_ = ois.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream oos) {
        oos.savePrecision(this._jce_double_precision_);
        if (strMngName != null) {
            oos.write(strMngName, 1);
        }
        oos.write(intChgVol, 2);
        oos.write(dChgEp, 3);
        oos.write(lBeginVol, 4);
        oos.write(lAfterVol, 5);
        oos.write(lTotShare, 6);
        oos.resumePrecision();
    }
}
