/*
 * Carries a request naming a market, a code, the last message id seen and an int array, and moves
 * it to and from the Jce tag stream. readFrom and writeTo use the same tags 1 to 4 in the same
 * order, so a change on one side must be matched on the other.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HGetStockUpdateMsgCountReq extends JceStruct {
    /**
     * A one-element sample array that tells readFrom what element type to build for tag 4.
     * readFrom passes it in rather than the field, and every instance shares it.
     */
    public static int[] cache_vIncMsgType;

    static {
        cache_vIncMsgType = new int[1];
        cache_vIncMsgType[0] = 0;
    }

    public HGetStockUpdateMsgCountReq() {
        this.shtMarket = 0;
        this.sCode = "";
        this.lLastMsgId = 0;
        this.vIncMsgType = null;
    }

    public void readFrom(JceInputStream i) {
        i.saveResetPrecision();
        this.shtMarket = i.read(this.shtMarket, 1, false);
        this.sCode = i.readString(2, false);
        this.lLastMsgId = i.read(this.lLastMsgId, 3, false);
        this.vIncMsgType = i.read(cache_vIncMsgType, 4, false);
        _jce_double_precision_ = i.readResumePrecision();
    }

    public void writeTo(JceOutputStream os) {
        os.savePrecision(_jce_double_precision_);
        os.write(this.shtMarket, 1);
        if (this.sCode != null) {
            os.write(this.sCode, 2);
        }
        os.write(this.lLastMsgId, 3);
        // A null array is left out of the stream entirely. shtMarket and lLastMsgId are
        // primitives, so they always go out, even at 0.
        if (this.vIncMsgType != null) {
            os.write(this.vIncMsgType, 4);
        }
        os.resumePrecision();
    }

    public HGetStockUpdateMsgCountReq(short shtMarket, String sCode, long lLastMsgId, int[] vIncMsgType) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.lLastMsgId = lLastMsgId;
        this.vIncMsgType = vIncMsgType;
    }

    public void display(StringBuilder sb, int iOffset) {
    }

    public short shtMarket;
    public String sCode;
    public long lLastMsgId;
    public int[] vIncMsgType;
}
