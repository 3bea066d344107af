/*
 * A request of three strings. writeTo puts sUid, sGuid and sXua into the stream under tags 0, 1
 * and 2, and readFrom reads those same tags back, so a tag changed in one method must also change
 * in the other.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetStkCountReq extends JceStruct {
    public String sGuid;
    public String sUid;
    public String sXua;

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // The precision setting is pushed before the first write, and resumePrecision restores it
        // after the last one, so these two calls must keep bracketing every field write.
        jceOutputStream.savePrecision(this._jce_double_precision_);
        // A null string is left out of the stream. The no-argument constructor sets empty strings,
        // and those are written.
        if (this.sUid != null) {
            jceOutputStream.write(this.sUid, 0);
        }
        if (this.sGuid != null) {
            jceOutputStream.write(this.sGuid, 1);
        }
        if (this.sXua != null) {
            jceOutputStream.write(this.sXua, 2);
        }
        jceOutputStream.resumePrecision();
    }

    public GetStkCountReq() {
        this.sUid = "";
        this.sGuid = "";
        this.sXua = "";
    }

    /**
     * The fields get empty strings first and are then overwritten, so a null argument stays null
     * and writeTo skips its tag.
     */
    public GetStkCountReq(String sUid, String sGuid, String sXua) {
        this.sUid = "";
        this.sGuid = "";
        this.sXua = "";
        this.sUid = sUid;
        this.sGuid = sGuid;
        this.sXua = sXua;
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.sUid = jceInputStream.readString(0, false);
        this.sGuid = jceInputStream.readString(1, false);
        this.sXua = jceInputStream.readString(2, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }
}
