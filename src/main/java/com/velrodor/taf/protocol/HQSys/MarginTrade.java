/*
 * Record of nine numeric fields, one int, five doubles and three longs, under tags 1 to 9,
 * serialized to and from a JCE tagged stream. Every field is a primitive, so writeTo has no null
 * checks and writes all nine tags each time, and readFrom reads them in the same ascending tag
 * order. No static cache is needed since no field is a struct or array.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class MarginTrade extends JceStruct {
    public int iDate;
    public double dBuyValue;
    public double dBuyReturn;
    public double dBuyBalance;
    /**
     * The three sell fields are longs while the buy and balance fields are doubles, so each goes
     * through the long or double overload of the stream methods; changing a field's Java type
     * changes which overload encodes it.
     */
    public long lSellValue;
    public long lSellReturn;
    public long lSellBalanceVol;
    public double dSellBalance;
    public double dMarginBalance;

    public MarginTrade() {
        this.iDate = 0;
        this.dBuyValue = 0.0;
        this.dBuyReturn = 0.0;
        this.dBuyBalance = 0.0;
        this.lSellValue = 0L;
        this.lSellReturn = 0L;
        this.lSellBalanceVol = 0L;
        this.dSellBalance = 0.0;
        this.dMarginBalance = 0.0;
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // Reads follow the writeTo tag order 1 through 9; a new field needs the same tag in both
        // methods to survive a round trip.
        this.iDate = jceInputStream.read(this.iDate, 1, false);
        this.dBuyValue = jceInputStream.read(this.dBuyValue, 2, false);
        this.dBuyReturn = jceInputStream.read(this.dBuyReturn, 3, false);
        this.dBuyBalance = jceInputStream.read(this.dBuyBalance, 4, false);
        this.lSellValue = jceInputStream.read(this.lSellValue, 5, false);
        this.lSellReturn = jceInputStream.read(this.lSellReturn, 6, false);
        this.lSellBalanceVol = jceInputStream.read(this.lSellBalanceVol, 7, false);
        this.dSellBalance = jceInputStream.read(this.dSellBalance, 8, false);
        this.dMarginBalance = jceInputStream.read(this.dMarginBalance, 9, false);
        // The precision returned here is stored on the instance and handed back to savePrecision
        // in writeTo, so a record read from a stream and written again reuses it.
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.iDate, 1);
        jceOutputStream.write(this.dBuyValue, 2);
        jceOutputStream.write(this.dBuyReturn, 3);
        jceOutputStream.write(this.dBuyBalance, 4);
        jceOutputStream.write(this.lSellValue, 5);
        jceOutputStream.write(this.lSellReturn, 6);
        jceOutputStream.write(this.lSellBalanceVol, 7);
        jceOutputStream.write(this.dSellBalance, 8);
        jceOutputStream.write(this.dMarginBalance, 9);
        jceOutputStream.resumePrecision();
    }

    /**
     * Takes the nine values in tag order 1 to 9; the zero assignments before them are replaced by
     * the parameters, so the result matches the arguments exactly.
     */
    public MarginTrade(final int iDate, final double dBuyValue, final double dBuyReturn, final double dBuyBalance, final long lSellValue, final long lSellReturn, final long lSellBalanceVol, final double dSellBalance, final double dMarginBalance) {
        this.iDate = 0;
        this.dBuyValue = 0.0;
        this.dBuyReturn = 0.0;
        this.dBuyBalance = 0.0;
        this.lSellValue = 0L;
        this.lSellReturn = 0L;
        this.lSellBalanceVol = 0L;
        this.dSellBalance = 0.0;
        this.dMarginBalance = 0.0;
        this.iDate = iDate;
        this.dBuyValue = dBuyValue;
        this.dBuyReturn = dBuyReturn;
        this.dBuyBalance = dBuyBalance;
        this.lSellValue = lSellValue;
        this.lSellReturn = lSellReturn;
        this.lSellBalanceVol = lSellBalanceVol;
        this.dSellBalance = dSellBalance;
        this.dMarginBalance = dMarginBalance;
    }

    @Override
    public void display(final StringBuilder builder, final int level) {
    }
}
