/*
 * Returns SBlockChange records as an array at tag 0, decoded through the one-element static sample
 * and written only when the array is non-null. The stream's precision is saved before the field
 * and restored after, and the value read back is kept for the next write.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.IC.SBlockChange;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class BlockChangesRsp extends JceStruct {

    public SBlockChange[] vecData = null;

    public BlockChangesRsp() {
    }

    @Override
    public void readFrom(JceInputStream stream)
    {
        stream.saveResetPrecision();
        this.vecData = ((SBlockChange[]) stream.read(cache_vecData, 0, false));
        this._jce_double_precision_ = stream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream stream)
    {
        stream.savePrecision(this._jce_double_precision_);
        if (this.vecData != null)
        {
            stream.write(this.vecData, 0);
        }

        stream.resumePrecision();
    }

    public BlockChangesRsp(SBlockChange[] vecData)
    {

        // Keeps the caller's array itself, so later edits to it show up in what writeTo emits.
        this.vecData = vecData;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    // Sample element that tells the stream which type to decode.
    public static SBlockChange[] cache_vecData = new SBlockChange[1];
    static {
        cache_vecData[0] = new SBlockChange();

    }
}
