/*
 * Pairs a short set value with a code string as a JCE struct under tags 1 and 2. No tag 0 is used.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkInfo extends JceStruct {

    public short set = 0;
    public String code = "";

    public StkInfo() {
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.savePrecision(_jce_double_precision_);
        jceoutputstream.write(set, 1);
        // A null code is omitted, leaving only tag 1 in the output.
        if (null != code) {
            jceoutputstream.write(code, 2);
        }
        jceoutputstream.resumePrecision();
    }

    @Override
    public void display(StringBuilder stringbuilder, int i) {
    }

    @Override
    public void readFrom(JceInputStream jceinputstream) {
        jceinputstream.saveResetPrecision();
        // Reads mirror the writes tag for tag, and both are optional, so on a new object an absent
        // tag 1 leaves set at 0.
        set = jceinputstream.read(set, 1, false);
        code = jceinputstream.readString(2, false);
        _jce_double_precision_ = jceinputstream.readResumePrecision();
    }

    public StkInfo(short set, String code) {
        this.set = set;
        this.code = code;
    }

}
