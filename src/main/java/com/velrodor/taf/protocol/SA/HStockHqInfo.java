/*
 * Holds one stock row with a market, a code, a name and three doubles, as tags 1 to 6. It is the
 * element type of the daily report response's third array.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockHqInfo extends JceStruct {
    public HStockHqInfo() {
        this.shtMarket = 0;
        this.sCode = "";
        this.sName = "";
        this.dNow = 0;
        this.dZdf = 0;
        this.dZdj = 0;
    }

    public void readFrom(JceInputStream i) {
        // The precision saved here and resumed after tag 6 brackets the three double reads. The
        // value returned on resume is kept in _jce_double_precision_, and writeTo hands it back to
        // the output stream.
        i.saveResetPrecision();
        this.shtMarket = i.read(this.shtMarket, 1, false);
        this.sCode = i.readString(2, false);
        this.sName = i.readString(3, false);
        this.dNow = i.read(this.dNow, 4, false);
        this.dZdf = i.read(this.dZdf, 5, false);
        this.dZdj = i.read(this.dZdj, 6, false);
        _jce_double_precision_ = i.readResumePrecision();
    }

    public void writeTo(JceOutputStream os) {
        os.savePrecision(_jce_double_precision_);
        os.write(this.shtMarket, 1);
        if (this.sCode != null) {
            os.write(this.sCode, 2);
        }
        if (this.sName != null) {
            os.write(this.sName, 3);
        }
        // The three doubles are always written, even at 0, unlike the two strings, which are
        // skipped when null.
        os.write(this.dNow, 4);
        os.write(this.dZdf, 5);
        os.write(this.dZdj, 6);
        os.resumePrecision();
    }

    public HStockHqInfo(short shtMarket, String sCode, String sName, double dNow, double dZdf, double dZdj) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.sName = sName;
        this.dNow = dNow;
        this.dZdf = dZdf;
        this.dZdj = dZdj;
    }

    public void display(StringBuilder sb, int iOffset) {
    }

    public short shtMarket;
    public String sCode;
    public String sName;
    public double dNow;
    public double dZdf;
    public double dZdj;
}
