/*
 * Pairs a code string with a name string and encodes them at tags 1 and 2; this struct uses no tag
 * 0. A null string emits no tag on write. The no-arg constructor starts each string empty, so a
 * fresh instance writes both.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class BlockBasicInfo extends JceStruct {

    public String sCode = "";
    public String sName = "";

    public BlockBasicInfo() {
    }

    @Override
    public void readFrom(JceInputStream stream) {
        stream.saveResetPrecision();
        this.sCode = stream.readString(1, false);
        this.sName = stream.readString(2, false);
        this._jce_double_precision_ = stream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.savePrecision(this._jce_double_precision_);
        if (this.sCode != null)
        {
            stream.write(this.sCode, 1);
        }

        if (this.sName != null)
        {
            stream.write(this.sName, 2);
        }

        stream.resumePrecision();
    }

    public BlockBasicInfo(String sCode, String sName) {

        this.sCode = sCode;
        this.sName = sName;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }


}
