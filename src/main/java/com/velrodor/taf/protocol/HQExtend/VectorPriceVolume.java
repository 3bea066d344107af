/*
 * Holds an array of PriceVolume records and encodes it at tag 0 of a JCE stream. Reads take their
 * element type from the one-element static sample. Writes skip the tag when the array is null, so
 * a null field produces no tag 0 in the output.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class VectorPriceVolume extends JceStruct {

    public PriceVolume[] vVolume = null;

    public VectorPriceVolume() {
    }

    @Override
    public void readFrom(JceInputStream stream) {
        stream.saveResetPrecision();
        this.vVolume = ((PriceVolume[]) stream.read(cache_vVolume, 0, false));
        this._jce_double_precision_ = stream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.savePrecision(this._jce_double_precision_);
        if (this.vVolume != null)
        {
            stream.write(this.vVolume, 0);
        }

        stream.resumePrecision();
    }

    public VectorPriceVolume(PriceVolume[] vVolume) {

        this.vVolume = vVolume;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    // Sample element that tells the stream which type to decode.
    public static PriceVolume[] cache_vVolume = new PriceVolume[1];

    static {
        // The sample is shared by every instance's readFrom; replacing it changes the type hint
        // for all of them.
        cache_vVolume[0] = new PriceVolume();

    }
}
