/*
 * Holds four renminbi-to-HK-dollar rates: settlement buy, settlement sell, reference buy and
 * reference sell, on tags 0 through 3. readFrom and writeTo move all four as optional doubles
 * inside the precision bracket, and no field is ever skipped on write.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 人民币兑港币结算买入、结算卖出、参考买入、参考卖出汇率
 */
public final class HGGTMarketRate extends JceStruct {

    /**
     * Settlement buy rate, tag 0.
     */
    public double dSettlementBuy = 0.0;

    /**
     * Settlement sell rate, tag 1.
     */
    public double dSettlementSell = 0.0;

    /**
     * Reference buy rate, tag 2.
     */
    public double dReferenceBuy = 0.0;

    /**
     * Reference sell rate, tag 3.
     */
    public double dReferenceSell = 0.0;

    public HGGTMarketRate() {
    }

    public HGGTMarketRate(double dSettlementBuy, double dSettlementSell, double dReferenceBuy, double dReferenceSell) {
        this.dSettlementBuy = dSettlementBuy;
        this.dSettlementSell = dSettlementSell;
        this.dReferenceBuy = dReferenceBuy;
        this.dReferenceSell = dReferenceSell;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // Each rate read passes the field's current value with its tag and a false required flag.
        this.dSettlementBuy = _is.read(dSettlementBuy, 0, false);
        this.dSettlementSell = _is.read(dSettlementSell, 1, false);
        this.dReferenceBuy = _is.read(dReferenceBuy, 2, false);
        this.dReferenceSell = _is.read(dReferenceSell, 3, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        // Written in tag order 0 to 3; the four doubles are the kind of values the saved precision
        // applies to.
        _os.write(dSettlementBuy, 0);
        _os.write(dSettlementSell, 1);
        _os.write(dReferenceBuy, 2);
        _os.write(dReferenceSell, 3);
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
