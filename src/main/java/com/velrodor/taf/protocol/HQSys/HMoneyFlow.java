/*
 * Carries one stock's money-flow answer: market, code, name, a type int, a day count and a nested
 * HMoneyFlowTrend, written as tags 0 to 5. The nested struct is decoded against the static
 * cache_fDayMFlowTrend instance and cast back. On writing, the nested struct and both strings are
 * skipped when null, while the three numbers are always sent.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 单只股票资金流向
 */
public final class HMoneyFlow extends JceStruct {
    /**
     * 市场
     */
    public short shtSetcode = 0;
    /**
     * 股票代码
     */
    public String sCode = "";
    /**
     * 股票名称
     */
    public String sName = "";
    /**
     * 返回资金流类型(0: 日资金流向)
     */
    public int iType = 0;
    /**
     * Written at tag 4, between iType and the trend. Like iType, it is always sent, so 0 goes out
     * when it is unset.
     */
    public int days = 0;
    /**
     * 日资金流向
     */
    public HMoneyFlowTrend fDayMFlowTrend = null;

    public HMoneyFlow() {
    }

    public HMoneyFlow(short shtSetcode, String sCode, String sName, int iType, int days, HMoneyFlowTrend fDayMFlowTrend) {
        this.shtSetcode = shtSetcode;
        this.sCode = sCode;
        this.sName = sName;
        this.iType = iType;
        this.days = days;
        this.fDayMFlowTrend = fDayMFlowTrend;
    }

    @Override
    public void display(StringBuilder sb, int iLevel) {
    }

    @Override
    public void readFrom(JceInputStream ois) {
        ois.saveResetPrecision();
        shtSetcode = ois.read(shtSetcode, 0, false);
        sCode = ois.readString(1, false);
        sName = ois.readString(2, false);
        iType = ois.read(iType, 3, false);
        days = ois.read(days, 4, false);
        // The cast back to HMoneyFlowTrend is needed because this read overload returns a wider
        // type than the template passed in.
        fDayMFlowTrend = (HMoneyFlowTrend) ois.read(cache_fDayMFlowTrend, 5, false);
        this._jce_double_precision_ = ois.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream oos) {
        oos.savePrecision(this._jce_double_precision_);
        oos.write(shtSetcode, 0);
        if (sCode != null) {
            oos.write(sCode, 1);
        }
        if (sName != null) {
            oos.write(sName, 2);
        }
        oos.write(iType, 3);
        oos.write(days, 4);
        if (fDayMFlowTrend != null) {
            oos.write(fDayMFlowTrend, 5);
        }
        oos.resumePrecision();
    }

    /**
     * Unlike the array caches elsewhere, this template is a single struct instance created at
     * class load, without a static block.
     */
    public static HMoneyFlowTrend cache_fDayMFlowTrend = new HMoneyFlowTrend();
}
