/*
 * Response with an optional array of HMoneyFlow entries at tag 0 and a trade-date string at tag 1,
 * moved through a JCE tagged stream. Each field is written only when non-null, so a default
 * instance, whose array is null and date empty, writes just tag 1 with an empty string. The static
 * block builds the one-element template array readFrom passes for the element type.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class MFlowRsp extends JceStruct {
    public HMoneyFlow[] vMFlowList;
    public String tradeDate;
    public static HMoneyFlow[] cache_vMFlowList;

    public MFlowRsp() {
        this.vMFlowList = null;
        this.tradeDate = "";
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.vMFlowList = (HMoneyFlow[]) jceInputStream.read(MFlowRsp.cache_vMFlowList, 0, false);
        this.tradeDate = jceInputStream.readString(1, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        if (this.vMFlowList != null) {
            jceOutputStream.write(this.vMFlowList, 0);
        }
        if (this.tradeDate != null) {
            jceOutputStream.write(this.tradeDate, 1);
        }
        jceOutputStream.resumePrecision();
    }

    public MFlowRsp(final HMoneyFlow[] vMFlowList, final String tradeDate) {
        this.vMFlowList = null;
        this.tradeDate = "";
        this.vMFlowList = vMFlowList;
        // Stores the given references directly; passing null for either leaves that tag out of the
        // next writeTo.
        this.tradeDate = tradeDate;
    }

    @Override
    public void display(final StringBuilder builder, final int level) {
    }

    static {
        MFlowRsp.cache_vMFlowList = new HMoneyFlow[1];
        MFlowRsp.cache_vMFlowList[0] = new HMoneyFlow();
    }
}
