/*
 * Encodes a client identity as two strings, the identifier at tag 0 and the second string at tag
 * 1, with readFrom and writeTo using matching tags. Both reads pass false as the flag, and each
 * write is skipped when its field is null.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HClientInfo extends JceStruct {
    public String sGuid = "";
    public String sXua = "";

    public HClientInfo() {
    }

    public HClientInfo(String _guid, String _xua) {
        this.sGuid = _guid;
        this.sXua = _xua;
    }

    @Override
    public void readFrom(JceInputStream ois) {
        // Precision is saved before the field reads and restored after them; the restore must stay
        // last so it covers every field.
        ois.saveResetPrecision();
        sGuid = ois.readString(0, false);
        sXua = ois.readString(1, false);
        _jce_double_precision_ = ois.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream oos) {
        oos.savePrecision(_jce_double_precision_);
        if (null != sGuid) {
            oos.write(sGuid, 0);
        }
        if (null != sXua) {
            oos.write(sXua, 1);
        }
        oos.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
