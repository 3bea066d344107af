/*
 * Describes one stock entry, an int market type, a code and a name, serialized through a JCE
 * stream under tags 0 to 2; StockOCRRsp holds an array of them.
 */
package com.velrodor.taf.protocol.Comm;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockInfo extends JceStruct {
    public int iMartType = 0;
    public String sStkCode = "";
    public String sStkName = "";

    public StockInfo() {
    }

    @Override
    public void readFrom(JceInputStream __jce_is) {
        __jce_is.saveResetPrecision();
        // Every tag is read with the required flag cleared; the int read is given the field's
        // current value along with its tag.
        this.iMartType = __jce_is.read(this.iMartType, 0, false);
        this.sStkCode = __jce_is.readString(1, false);
        this.sStkName = __jce_is.readString(2, false);
        _jce_double_precision_ = __jce_is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream __jce_os) {
        __jce_os.savePrecision(_jce_double_precision_);
        __jce_os.write(this.iMartType, 0);
        // Null strings are skipped so their tags are absent, while iMartType is always written.
        if (this.sStkCode != null) {
            __jce_os.write(this.sStkCode, 1);
        }
        if (this.sStkName != null) {
            __jce_os.write(this.sStkName, 2);
        }
        __jce_os.resumePrecision();
    }

    @Override
    public void display(StringBuilder __jce_ds, int __jce_l) {

    }

    public StockInfo(int iMartType, String sStkCode, String sStkName) {
        this.iMartType = iMartType;
        this.sStkCode = sStkCode;
        this.sStkName = sStkName;
    }
}
