/*
 * Describes one entry with a strCode string, a strReasion string, an int timestamp and an optional
 * String array, serialized as JCE tags 0 to 3. The two strings are written without a null check
 * and read back as required tags, while the timestamp and the array are optional.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FStockZTReasonInfo extends JceStruct {
    public String strCode = "";
    public String strReasion = "";
    public int updateTimestamp = 0;
    /**
     * One-element sample array; readFrom passes it so the stream knows to decode a String array
     * for tag 3.
     */
    public static String[] cache_vRelatedPlates = new String[1];
    public String[] vRelatedPlates = null;

    static {
        cache_vRelatedPlates[0] = "";
    }

    public FStockZTReasonInfo() {
    }

    public FStockZTReasonInfo(String strCode, String strReasion, int updateTimestamp, String[] vRelatedPlates) {
        this.strCode = strCode;
        this.strReasion = strReasion;
        this.updateTimestamp = updateTimestamp;
        this.vRelatedPlates = vRelatedPlates;
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        _os.write(this.strCode, 0);
        _os.write(this.strReasion, 1);
        _os.write(this.updateTimestamp, 2);
        if (this.vRelatedPlates != null) {
            _os.write(this.vRelatedPlates, 3);
        }

        _os.resumePrecision();
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // Passing true makes tags 0 and 1 required on read, unlike tags 2 and 3, which pass false.
        this.strCode = _is.readString(0, true);
        this.strReasion = _is.readString(1, true);
        this.updateTimestamp = _is.read(this.updateTimestamp, 2, false);
        this.vRelatedPlates = _is.read(cache_vRelatedPlates, 3, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
