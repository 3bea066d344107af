/*
 * Holds one stock label and serializes it as a JCE struct with tags 0 to 6, in the order of the
 * listing above. Its fields are a market type, a security code and short name, the label text, a
 * related description, a link and an index. It is the element type of the label arrays in
 * StockLabelRsp and StockLabelBatchRsp, which decode those arrays through a StockLabel prototype.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * struct StockLabel
 * {
 * 0 optional int         iMktTypePar      = 0;    //品种类型
 * 1 optional string    sSecCode        = "";    //股票代码
 * 2 optional string    sSecShortName    = "";    //股票名称
 * 3 optional string    sStockLabel     = "";    //股票标签
 * 4 optional string    sRelateDesc     = "";    //标签内容
 * 5 optional string    sUrl            = "";    //标签跳转url
 * 6 optional int        iLabelPara       = 0;    //索引
 * };
 */
public final class StockLabel extends JceStruct {

    public int iMktTypePar = 0;
    public String sSecCode = "";
    public String sSecShortName = "";
    public String sStockLabel = "";
    public String sRelateDesc = "";
    public String sUrl = "";
    public int iLabelPara = 0;

    public StockLabel() {
    }

    /**
     * Stores each argument as given; null strings are allowed and are left out by writeTo.
     */
    public StockLabel(int iMktTypePar, String sSecCode, String sSecShortName, String sStockLabel, String sRelateDesc, String sUrl, int iLabelPara) {
        this.iMktTypePar = iMktTypePar;
        this.sSecCode = sSecCode;
        this.sSecShortName = sSecShortName;
        this.sStockLabel = sStockLabel;
        this.sRelateDesc = sRelateDesc;
        this.sUrl = sUrl;
        this.iLabelPara = iLabelPara;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Numeric tags 0 and 6 fall back to the current field values when absent, so a reused
        // instance keeps its old numbers for any missing tag. The precision value captured at the
        // end is handed back to the output stream in writeTo.
        _is.saveResetPrecision();
        this.iMktTypePar = _is.read(this.iMktTypePar, 0, false);
        this.sSecCode = _is.readString(1, false);
        this.sSecShortName = _is.readString(2, false);
        this.sStockLabel = _is.readString(3, false);
        this.sRelateDesc = _is.readString(4, false);
        this.sUrl = _is.readString(5, false);
        this.iLabelPara = _is.read(this.iLabelPara, 6, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        // The two ints at tags 0 and 6 are always written; each string is written only when it is
        // non-null.
        _os.write(this.iMktTypePar, 0);
        if (this.sSecCode != null) {
            _os.write(this.sSecCode, 1);
        }
        if (this.sSecShortName != null) {
            _os.write(this.sSecShortName, 2);
        }
        if (this.sStockLabel != null) {
            _os.write(this.sStockLabel, 3);
        }
        if (this.sRelateDesc != null) {
            _os.write(this.sRelateDesc, 4);
        }
        if (this.sUrl != null) {
            _os.write(this.sUrl, 5);
        }
        _os.write(this.iLabelPara, 6);
        _os.resumePrecision();
    }
}
