/*
 * Wraps an array of HMoneyFlow entries and moves it through the tagged JCE stream under tag 1. The
 * shared one-element static array is the sample the reader is given.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SPushMFlowReq extends JceStruct {
    public HMoneyFlow[] vflow = null;

    public SPushMFlowReq() {
    }
    public static HMoneyFlow[] cache_vflow = new HMoneyFlow[1];
    static {
        cache_vflow[0] = new HMoneyFlow();
    }

    public SPushMFlowReq(HMoneyFlow[] vflow) {
        this.vflow = vflow;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.vflow = (HMoneyFlow[]) _is.read(cache_vflow, 1, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        // A null vflow is omitted, leaving the struct empty.
        if (this.vflow != null) {
            _os.write(this.vflow, 1);
        }
        _os.resumePrecision();
    }
}
