/*
 * A request pairing a HeaderInfo at tag 0 with an array of MarketTradeCaleUnit at tag 1,
 * serialized through the Jce stream. readFrom reads the tags in ascending order, the same order
 * writeTo writes them. Each object field is skipped on write when null. Static template instances
 * are passed to read for both field types.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetMarketTradeCaleReq extends JceStruct {
    public static HeaderInfo cache_stHeader = new HeaderInfo();
    public static MarketTradeCaleUnit[] cache_vMarketUnit = new MarketTradeCaleUnit[1];
    public HeaderInfo stHeader = null;
    public MarketTradeCaleUnit[] vMarketUnit = null;

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.stHeader = (HeaderInfo) jceInputStream.read(cache_stHeader, 0, false);
        // The one-element cache_vMarketUnit array is the template, and the result is cast to
        // MarketTradeCaleUnit[].
        this.vMarketUnit = (MarketTradeCaleUnit[]) jceInputStream.read(cache_vMarketUnit, 1, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        if (this.stHeader != null) {
            jceOutputStream.write(this.stHeader, 0);
        }
        if (this.vMarketUnit != null) {
            jceOutputStream.write(this.vMarketUnit, 1);
        }
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    public GetMarketTradeCaleReq() {
    }

    /**
     * Both arguments are stored as given, so the caller's own array is what writeTo later
     * serializes.
     */
    public GetMarketTradeCaleReq(HeaderInfo headerInfo, MarketTradeCaleUnit[] marketUnits) {
        this.stHeader = headerInfo;
        this.vMarketUnit = marketUnits;
    }

    static {
        // Fills the template's single slot, so the array passed to read holds a default unit
        // rather than null.
        cache_vMarketUnit[0] = new MarketTradeCaleUnit();
    }
}
