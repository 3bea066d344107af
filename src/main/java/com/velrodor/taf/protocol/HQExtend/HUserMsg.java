/*
 * Encodes one message tied to a stock: the HStock at tag 1, an int type at 2, title and body
 * strings at 3 and 4, a long time at 5, and two more strings at 6 and 7. readFrom and writeTo walk
 * the same tags in ascending order between the precision save and restore calls. The stock and
 * every string are skipped on write when null, while iType and lTime are always written.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HUserMsg extends JceStruct {
    /**
     * Static sample passed to read for tag 1 and shared by all instances, so decoding needs no
     * per-object HStock beforehand.
     */
    public static HStock cache_stStock = new HStock();
    public HStock stStock = null;
    public int iType = 0;
    public String sTitle = "";
    public String sMsg = "";
    public long lTime = 0L;
    public String sAppTitle = "";
    public String sUrl = "";

    public HUserMsg() {
    }

    public HUserMsg(HStock _stStock, int _iType, String _sTitle, String _sMsg, long _lTime, String _sAppTitle, String _sUrl) {
        this.stStock = _stStock;
        this.iType = _iType;
        this.sTitle = _sTitle;
        this.sMsg = _sMsg;
        this.lTime = _lTime;
        this.sAppTitle = _sAppTitle;
        this.sUrl = _sUrl;
    }

    @Override
    public void readFrom(JceInputStream ois) {
        ois.saveResetPrecision();
        stStock = (HStock) ois.read(cache_stStock, 1, false);
        iType = ois.read(iType, 2, false);
        sTitle = ois.readString(3, false);
        sMsg = ois.readString(4, false);
        // The current long value is passed, which selects the long overload of read; changing
        // lTime's type would change which overload is called.
        lTime = ois.read(lTime, 5, false);
        sAppTitle = ois.readString(6, false);
        sUrl = ois.readString(7, false);
        _jce_double_precision_ = ois.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream oos) {
        oos.savePrecision(_jce_double_precision_);
        if (null != stStock) {
            oos.write(stStock, 1);
        }
        oos.write(iType, 2);
        if (null != sTitle) {
            oos.write(sTitle, 3);
        }
        if (null != sMsg) {
            oos.write(sMsg, 4);
        }
        // lTime is a primitive, so it is written even when it is still 0 on a new object.
        oos.write(lTime, 5);
        if (null != sAppTitle) {
            oos.write(sAppTitle, 6);
        }
        if (null != sUrl) {
            oos.write(sUrl, 7);
        }
        oos.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
