/*
 * Carries an OCR result whose payload shape depends on eType: tag 3 holds the raw bytes of a
 * nested struct, decoded into StockOCRRsp when eType is 1 or CommOCRRsp when eType is 0. readFrom
 * and the four-argument constructor apply the same dispatch, and writeTo turns whichever payload
 * object is set back into bytes.
 */
package com.velrodor.taf.protocol.Comm;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class OCRRsp extends JceStruct {
    public int iCode = 0;
    public String sMsg = "";
    public int eType = 0;
    public StockOCRRsp stockOCRRsp = null;
    public CommOCRRsp commOCRRsp = null;

    public OCRRsp() {
    }

    @Override
    public void readFrom(JceInputStream __jce_is) {
        __jce_is.saveResetPrecision();
        this.iCode = __jce_is.read(this.iCode, 0, false);
        this.sMsg = __jce_is.readString(1, false);
        this.eType = __jce_is.read(this.eType, 2, false);
        // The payload arrives as a plain byte array, read with cache_vtRsp as the template, and is
        // decoded only afterwards; eType must already be known here, which is why tag 2 is read
        // first.
        byte[] vRet = __jce_is.read(cache_vtRsp, 3, false);
        if (null != vRet) {
            // the payload type depends on eType: 1 = stock result, 0 = plain text
            if (this.eType == 1) {
                this.stockOCRRsp = new StockOCRRsp();
                this.stockOCRRsp.readFromBytes(vRet);
            } else if (this.eType == 0) {
                this.commOCRRsp = new CommOCRRsp();
                this.commOCRRsp.readFromBytes(vRet);
            }
        }
        _jce_double_precision_ = __jce_is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream __jce_os) {
        __jce_os.savePrecision(_jce_double_precision_);
        __jce_os.write(this.iCode, 0);
        if (this.sMsg != null) {
            __jce_os.write(this.sMsg, 1);
        }
        __jce_os.write(this.eType, 2);
        byte[] vRet = null;
        // The bytes come from whichever payload is non-null, checking stockOCRRsp first; eType is
        // written separately and is not consulted here.
        if (this.stockOCRRsp != null) {
            vRet = this.stockOCRRsp.toByteArray();
        } else if (this.commOCRRsp != null) {
            vRet = this.commOCRRsp.toByteArray();
        }
        // With neither payload set, tag 3 is left out.
        if (null != vRet) {
            __jce_os.write(vRet, 3);
        }
        __jce_os.resumePrecision();
    }

    @Override
    public void display(StringBuilder __jce_ds, int __jce_l) {

    }

    public OCRRsp(int iCode, String sMsg, int eType, byte[] vRet) {
        this.iCode = iCode;
        this.sMsg = sMsg;
        this.eType = eType;
        if (vRet != null) {
            if (this.eType == 1) {
                this.stockOCRRsp = new StockOCRRsp();
                this.stockOCRRsp.readFromBytes(vRet);
            } else if (this.eType == 0) {
                this.commOCRRsp = new CommOCRRsp();
                this.commOCRRsp.readFromBytes(vRet);
            }
        }
    }

    public static int cache_eType;
    public static byte[] cache_vtRsp = {0};
}
