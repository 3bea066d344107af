/*
 * Encodes and decodes a response carrying an array of per-minute records plus a closing price, a
 * date, a code and a market short, all optional, at tags 1 through 5. The array is decoded through
 * the cache_vRTMinData prototype, so each element is built as an HRTMinData. That element then
 * reads its own tags 1 to 12 nested inside tag 1, so they do not clash with the tags here.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HRTMinDataRsp extends JceStruct {

    /**
     * 分时数据
     */
    public HRTMinData vRTMinData[] = null;

    /**
     * 昨收
     */
    public double dClose = 0.0D;

    /**
     * 日期
     */
    public int iDate = 0;

    /**
     * 代码
     */
    public String sCode = "";

    /**
     * 市场
     */
    public short shtSetcode = 0;

    public HRTMinDataRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.vRTMinData = (HRTMinData[]) _is.read(cache_vRTMinData, 1, false);
        this.dClose = _is.read(this.dClose, 2, false);
        this.iDate = _is.read(this.iDate, 3, false);
        this.sCode = _is.readString(4, false);
        this.shtSetcode = _is.read(this.shtSetcode, 5, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        // The array and the code are the only reference fields, so only they are guarded; when
        // null their tags are absent from the encoding, while the three numeric tags are always
        // written.
        if (null != this.vRTMinData) {
            _os.write(this.vRTMinData, 1);
        }
        _os.write(this.dClose, 2);
        _os.write(this.iDate, 3);
        if (null != this.sCode) {
            _os.write(this.sCode, 4);
        }
        _os.write(this.shtSetcode, 5);
        _os.resumePrecision();
    }

    public HRTMinDataRsp(HRTMinData[] vRTMinData, double dClose, int iDate, String sCode, short shtSetcode) {
        this.vRTMinData = vRTMinData;
        this.dClose = dClose;
        this.iDate = iDate;
        this.sCode = sCode;
        this.shtSetcode = shtSetcode;
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }

    /**
     * Single-element prototype giving the decoder the element type for tag 1.
     */
    static public HRTMinData cache_vRTMinData[] = new HRTMinData[]{new HRTMinData()};

}
