/*
 * Key made of a market number and a code, sent as JCE tags 0 and 1. It sorts by market first and
 * then by code, so instances can be ordered or kept in sorted collections.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceUtil;

// 快照Key
public final class HSimpleStockSnapKey extends JceStruct implements Comparable<HSimpleStockSnapKey> {

    public short shtMarket = 0;
    public String sCode = "";

    @Override
    public void readFrom(JceInputStream inputstream) {
        inputstream.saveResetPrecision();
        shtMarket = inputstream.read(shtMarket, 0, false);
        sCode = inputstream.readString(1, false);
        _jce_double_precision_ = inputstream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.savePrecision(_jce_double_precision_);
        jceoutputstream.write(shtMarket, 0);
        // A null code is skipped, so tag 1 is left out of the output.
        if (null != sCode) {
            jceoutputstream.write(sCode, 1);
        }
        jceoutputstream.resumePrecision();
    }

    @Override
    public void display(StringBuilder stringbuilder, int i) {}

    @Override
    public int compareTo(HSimpleStockSnapKey obj) {
        // Both fields are compared before the loop runs, and the first nonzero result is returned.
        // Market 1 against market 2 gives a negative result whatever the codes are. Equal markets
        // fall through to the code comparison. A null obj throws NullPointerException.
        int[] jceobjs = new int[2];
        jceobjs[0] = JceUtil.compareTo(shtMarket, obj.shtMarket);
        jceobjs[1] = JceUtil.compareTo(sCode, obj.sCode);
        for (int i = 0; i < jceobjs.length; i++) {
            if (jceobjs[i] != 0) {
                return jceobjs[i];
            }
        }
        return 0;
    }

    public HSimpleStockSnapKey(short shtMarket, String sCode) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
    }

    public HSimpleStockSnapKey() {
    }

}
