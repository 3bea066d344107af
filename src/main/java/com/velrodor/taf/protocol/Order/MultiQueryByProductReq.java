/*
 * Carries a paged query for one product's orders. The expected result code, product id and trade
 * type are required tags 0 to 2, and the offset, page size and direction are optional tags 3 to 5.
 * Each field uses the same tag for reading and writing.
 */
package com.velrodor.taf.protocol.Order;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class MultiQueryByProductReq extends JceStruct {

    public int iExpectedRet = 0;
    public String sProductId = "";
    /**
     * The trade type starts at 1 rather than 0, so a request built with the no-argument
     * constructor sends 1 at tag 2 unless it is changed.
     */
    public int iTradeType = 1;
    public int iOffset = 0;
    /**
     * Offset and page size both start at 0 and are written unconditionally, so a default request
     * sends 0 at tags 3 and 4.
     */
    public int iPagesize = 0;
    public String sDirection = "";

    public MultiQueryByProductReq() {
    }

    public MultiQueryByProductReq(int iExpectedRet, String sProductId, int iTradeType, int iOffset, int iPagesize, String sDirection) {
        this.iExpectedRet = iExpectedRet;
        this.sProductId = sProductId;
        this.iTradeType = iTradeType;
        this.iOffset = iOffset;
        this.iPagesize = iPagesize;
        this.sDirection = sDirection;
    }

    @Override
    public void readFrom(JceInputStream _jceInputStream) {
        _jceInputStream.saveResetPrecision();
        iExpectedRet = _jceInputStream.read(iExpectedRet, 0, true);
        sProductId = _jceInputStream.readString(1, true);
        // The field's current value is passed to read along with tag 2, so a fresh instance hands
        // read the value 1.
        iTradeType = _jceInputStream.read(iTradeType, 2, true);
        iOffset = _jceInputStream.read(iOffset, 3, false);
        iPagesize = _jceInputStream.read(iPagesize, 4, false);
        sDirection = _jceInputStream.readString(5, false);
        _jce_double_precision_ = _jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _jceOutputStream) {
        _jceOutputStream.savePrecision(_jce_double_precision_);
        _jceOutputStream.write(iExpectedRet, 0);
        _jceOutputStream.write(sProductId, 1);
        _jceOutputStream.write(iTradeType, 2);
        _jceOutputStream.write(iOffset, 3);
        _jceOutputStream.write(iPagesize, 4);
        // Only sDirection is null-checked on write; sProductId goes out at tag 1 with no check.
        if (sDirection != null) {
            _jceOutputStream.write(sDirection, 5);
        }
        _jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
