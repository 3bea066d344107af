/*
 * Describes one stock entry for the JCE stream: code, name, two double quantities, market, two
 * identifier strings, a type, a float score and a delist flag, under tags 0 to 9. writeTo and
 * readFrom walk the tags in the same ascending order. Only tags 0 and 1 are required on read. Of
 * the string fields, only secUniCode and industryCode are null-guarded on write.
 */
package com.velrodor.taf.protocol.NewsRecom;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockInfo extends JceStruct {
    public String stock_code;
    public String stock_name;
    public double accer;
    public double cur_price;
    public int market;
    public String secUniCode;
    public String industryCode;
    public int stockType;
    public float dist_score;
    public boolean bDelist;

    public StockInfo() {
        this.stock_code = "";
        this.stock_name = "";
        this.accer = 0.0D;
        this.cur_price = 0.0D;
        this.market = 0;
        this.secUniCode = "";
        this.industryCode = "";
        this.stockType = 0;
        this.dist_score = 0.0F;
        this.bDelist = false;
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);

        // stock_code and stock_name are written unconditionally and read as required, so both must
        // be set before serializing.
        _os.write(this.stock_code, 0);
        _os.write(this.stock_name, 1);
        // accer and cur_price are written while the precision saved at the top of writeTo is in
        // force. They are the only double fields here.
        _os.write(this.accer, 2);
        _os.write(this.cur_price, 3);
        _os.write(this.market, 4);
        if (this.secUniCode != null) {
            _os.write(this.secUniCode, 5);
        }

        if (this.industryCode != null) {
            _os.write(this.industryCode, 6);
        }

        // Primitives from tag 7 onward are always written, so a reader of a full message sees
        // every tag from 7 through 9.
        _os.write(this.stockType, 7);
        _os.write(this.dist_score, 8);
        _os.write(this.bDelist, 9);
        _os.resumePrecision();
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // Required reads come first, matching the two unconditional string writes. Each optional
        // primitive read passes its current field value as the default argument.
        this.stock_code = _is.readString(0, true);
        this.stock_name = _is.readString(1, true);
        this.accer = _is.read(this.accer, 2, false);
        this.cur_price = _is.read(this.cur_price, 3, false);
        this.market = _is.read(this.market, 4, false);
        this.secUniCode = _is.readString(5, false);
        this.industryCode = _is.readString(6, false);
        this.stockType = _is.read(this.stockType, 7, false);
        this.dist_score = _is.read(this.dist_score, 8, false);
        this.bDelist = _is.read(this.bDelist, 9, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Arguments overwrite the defaults just assigned, so a null secUniCode or industryCode
     * suppresses tags 5 or 6 on the next writeTo.
     */
    public StockInfo(String stock_code, String stock_name, double accer, double cur_price, int market, String secUniCode, String industryCode, int stockType, float dist_score, boolean bDelist) {
        this.stock_code = "";
        this.stock_name = "";
        this.accer = 0.0D;
        this.cur_price = 0.0D;
        this.market = 0;
        this.secUniCode = "";
        this.industryCode = "";
        this.stockType = 0;
        this.dist_score = 0.0F;
        this.bDelist = false;
        this.stock_code = stock_code;
        this.stock_name = stock_name;
        this.accer = accer;
        this.cur_price = cur_price;
        this.market = market;
        this.secUniCode = secUniCode;
        this.industryCode = industryCode;
        this.stockType = stockType;
        this.dist_score = dist_score;
        this.bDelist = bDelist;
    }
}
