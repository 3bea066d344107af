/*
 * Holds buy-side and sell-side statistics as mirrored groups of fields, plus two optional
 * HPriceVolInfo structs, and converts them to and from the JCE stream. Buy fields use tags 0 to 7,
 * sell fields tags 8 to 15, and obstruction and support tags 16 and 17. writeTo skips either
 * struct when it is null. readFrom decodes each struct through its own shared static prototype.
 * Both methods bracket their work with the stream's precision save and resume calls.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HOrderSumStat extends JceStruct {
    /**
     * Two separate static prototypes, one per struct field, each shared by every instance and
     * handed to read() to name the type to decode.
     */
    public static HPriceVolInfo cache_obstruction = new HPriceVolInfo();
    public static HPriceVolInfo cache_support = new HPriceVolInfo();
    public double dBuyAvgPrice;
    public double dSellAvgPrice;
    public long lAllBuyNum;
    public long lAllSellNum;
    public long lBigBuyCancelNum;
    public long lBigBuyVol;
    public long lBigSellCancelNum;
    public long lBigSellVol;
    public long lBuyCancelNum;
    public long lBuyNum;
    public long lBuyOrderCount;
    public long lBuyVol;
    public long lSellCancelNum;
    public long lSellNum;
    public long lSellOrderCount;
    public long lSellVol;
    public HPriceVolInfo obstruction;
    public HPriceVolInfo support;

    /**
     * Defaults are zero for every number and null for both structs, so a fresh instance writes
     * tags 0 to 15 and omits 16 and 17.
     */
    public HOrderSumStat() {
        this.dBuyAvgPrice = 0.0d;
        this.lBuyVol = 0;
        this.lBuyOrderCount = 0;
        this.lBuyNum = 0;
        this.lBigBuyVol = 0;
        this.lAllBuyNum = 0;
        this.lBuyCancelNum = 0;
        this.lBigBuyCancelNum = 0;
        this.dSellAvgPrice = 0.0d;
        this.lSellVol = 0;
        this.lSellOrderCount = 0;
        this.lSellNum = 0;
        this.lBigSellVol = 0;
        this.lAllSellNum = 0;
        this.lSellCancelNum = 0;
        this.lBigSellCancelNum = 0;
        this.obstruction = null;
        this.support = null;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Each sell tag is its buy counterpart plus 8. For example, dBuyAvgPrice 0 pairs with
        // dSellAvgPrice 8, and lBigBuyCancelNum 7 pairs with lBigSellCancelNum 15. A new field
        // must keep this pairing or take a tag above 17.
        _os.savePrecision(_jce_double_precision_);
        _os.write(this.dBuyAvgPrice, 0);
        _os.write(this.lBuyVol, 1);
        _os.write(this.lBuyOrderCount, 2);
        _os.write(this.lBuyNum, 3);
        _os.write(this.lBigBuyVol, 4);
        _os.write(this.lAllBuyNum, 5);
        _os.write(this.lBuyCancelNum, 6);
        _os.write(this.lBigBuyCancelNum, 7);
        _os.write(this.dSellAvgPrice, 8);
        _os.write(this.lSellVol, 9);
        _os.write(this.lSellOrderCount, 10);
        _os.write(this.lSellNum, 11);
        _os.write(this.lBigSellVol, 12);
        _os.write(this.lAllSellNum, 13);
        _os.write(this.lSellCancelNum, 14);
        _os.write(this.lBigSellCancelNum, 15);
        // Both struct fields are optional on the wire. Either can be absent on its own.
        if (this.obstruction != null) {
            _os.write(this.obstruction, 16);
        }
        if (this.support != null) {
            _os.write(this.support, 17);
        }
        _os.resumePrecision();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // Reads follow the same ascending tag sequence as writeTo, 0 through 17, with the same tag
        // for each field.
        this.dBuyAvgPrice = _is.read(this.dBuyAvgPrice, 0, false);
        this.lBuyVol = _is.read(this.lBuyVol, 1, false);
        this.lBuyOrderCount = _is.read(this.lBuyOrderCount, 2, false);
        this.lBuyNum = _is.read(this.lBuyNum, 3, false);
        this.lBigBuyVol = _is.read(this.lBigBuyVol, 4, false);
        this.lAllBuyNum = _is.read(this.lAllBuyNum, 5, false);
        this.lBuyCancelNum = _is.read(this.lBuyCancelNum, 6, false);
        this.lBigBuyCancelNum = _is.read(this.lBigBuyCancelNum, 7, false);
        this.dSellAvgPrice = _is.read(this.dSellAvgPrice, 8, false);
        this.lSellVol = _is.read(this.lSellVol, 9, false);
        this.lSellOrderCount = _is.read(this.lSellOrderCount, 10, false);
        this.lSellNum = _is.read(this.lSellNum, 11, false);
        this.lBigSellVol = _is.read(this.lBigSellVol, 12, false);
        this.lAllSellNum = _is.read(this.lAllSellNum, 13, false);
        this.lSellCancelNum = _is.read(this.lSellCancelNum, 14, false);
        this.lBigSellCancelNum = _is.read(this.lBigSellCancelNum, 15, false);
        // The decoded value is cast to HPriceVolInfo, matching the prototype passed in.
        this.obstruction = (HPriceVolInfo) _is.read(cache_obstruction, 16, false);
        this.support = (HPriceVolInfo) _is.read(cache_support, 17, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    /**
     * The eighteen arguments run in tag order, not declaration order: buy fields (double, then
     * seven longs), sell fields (double, then seven longs), then the two structs. Adjacent longs
     * share a type, so passing lBuyOrderCount where lBuyVol belongs still compiles and sends the
     * value under tag 1 instead of 2.
     */
    public HOrderSumStat(double dBuyAvgPrice, long lBuyVol, long lBuyOrderCount, long lBuyNum, long lBigBuyVol, long lAllBuyNum, long lBuyCancelNum, long lBigBuyCancelNum, double dSellAvgPrice, long lSellVol, long lSellOrderCount, long lSellNum, long lBigSellVol, long lAllSellNum, long lSellCancelNum, long lBigSellCancelNum, HPriceVolInfo obstruction, HPriceVolInfo support) {
        this.dBuyAvgPrice = 0.0d;
        this.lBuyVol = 0;
        this.lBuyOrderCount = 0;
        this.lBuyNum = 0;
        this.lBigBuyVol = 0;
        this.lAllBuyNum = 0;
        this.lBuyCancelNum = 0;
        this.lBigBuyCancelNum = 0;
        this.dSellAvgPrice = 0.0d;
        this.lSellVol = 0;
        this.lSellOrderCount = 0;
        this.lSellNum = 0;
        this.lBigSellVol = 0;
        this.lAllSellNum = 0;
        this.lSellCancelNum = 0;
        this.lBigSellCancelNum = 0;
        // Struct fields stay null unless the arguments supply them, and the references passed in
        // are stored as is.
        this.obstruction = null;
        this.support = null;
        this.dBuyAvgPrice = dBuyAvgPrice;
        this.lBuyVol = lBuyVol;
        this.lBuyOrderCount = lBuyOrderCount;
        this.lBuyNum = lBuyNum;
        this.lBigBuyVol = lBigBuyVol;
        this.lAllBuyNum = lAllBuyNum;
        this.lBuyCancelNum = lBuyCancelNum;
        this.lBigBuyCancelNum = lBigBuyCancelNum;
        this.dSellAvgPrice = dSellAvgPrice;
        this.lSellVol = lSellVol;
        this.lSellOrderCount = lSellOrderCount;
        this.lSellNum = lSellNum;
        this.lBigSellVol = lBigSellVol;
        this.lAllSellNum = lAllSellNum;
        this.lSellCancelNum = lSellCancelNum;
        this.lBigSellCancelNum = lBigSellCancelNum;
        this.obstruction = obstruction;
        this.support = support;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
