/*
 * Holds two double inflow amounts at tags 1 and 2, and is the nested value that HMoneyFlow carries
 * at its tag 5.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 单只股票资金流向
 */
public final class HMoneyFlowTrend extends JceStruct {
    /**
     * 主力流入
     */
    public double fMainMoneyInflow = 0.0D;
    /**
     * 整体流入
     */
    public double fMainMoneyAllInflow = 0.0D;

    public HMoneyFlowTrend() {
    }

    public HMoneyFlowTrend(double fMainMoneyInflow, double fMainMoneyAllInflow) {
        this.fMainMoneyInflow = fMainMoneyInflow;
        this.fMainMoneyAllInflow = fMainMoneyAllInflow;
    }

    @Override
    public void display(StringBuilder sb, int iLevel) {
    }

    @Override
    public void readFrom(JceInputStream ois) {
        ois.saveResetPrecision();
        // Both fields are doubles read between the precision calls. The value readResumePrecision
        // returns is kept in _jce_double_precision_ and handed to savePrecision when this object
        // is written again.
        fMainMoneyInflow = ois.read(fMainMoneyInflow, 1, false);
        fMainMoneyAllInflow = ois.read(fMainMoneyAllInflow, 2, false);
        this._jce_double_precision_ = ois.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream oos) {
        oos.savePrecision(this._jce_double_precision_);
        oos.write(fMainMoneyInflow, 1);
        oos.write(fMainMoneyAllInflow, 2);
        oos.resumePrecision();
    }
}
