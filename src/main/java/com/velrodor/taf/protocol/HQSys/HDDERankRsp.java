/*
 * Answers a ranking request with an array of HDDERank rows at tag 1 and a long at tag 2. The array
 * is written only when non-null, while the long is always written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HDDERankRsp extends JceStruct {
    public static HDDERank[] cache_vDDERank;
    public HDDERank[] vDDERank;
    public long iTotalSize;

    static {
        // One default HDDERank gives stream.read the element type for the array, and readFrom
        // casts the result back to HDDERank[].
        cache_vDDERank = new HDDERank[1];
        cache_vDDERank[0] = new HDDERank();
    }

    public HDDERankRsp() {
        vDDERank = null;
        iTotalSize = 0L;
    }

    @Override
    public void readFrom(JceInputStream stream) {
        stream.saveResetPrecision();
        vDDERank = (HDDERank[]) stream.read(cache_vDDERank, 1, false);
        iTotalSize = stream.read(iTotalSize, 2, false);
        _jce_double_precision_ = stream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.savePrecision(_jce_double_precision_);
        if (vDDERank != null) {
            stream.write(vDDERank, 1);
        }
        stream.write(iTotalSize, 2);
        stream.resumePrecision();
    }

    /**
     * The array is kept by reference, not copied.
     */
    public HDDERankRsp(HDDERank vDDERank[], long iTotalSize) {
        this.vDDERank = null;
        this.iTotalSize = 0L;
        this.vDDERank = vDDERank;
        this.iTotalSize = iTotalSize;
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }
}
