/*
 * Holds an array of HOrderQueue entries and converts it to and from the JCE stream under tag 0.
 * writeTo omits the tag when the array is null. readFrom decodes the array, using the shared
 * cache_vOrderData as the prototype for its element type. Both methods bracket their work with the
 * stream's precision save and resume calls.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HOrderQueueRsp extends JceStruct {
    /**
     * Static one-element prototype array, filled once by the static block below. Every instance
     * passes it to read() to describe the element type.
     */
    public static HOrderQueue[] cache_vOrderData = new HOrderQueue[1];
    public HOrderQueue[] vOrderData;

    static {
        cache_vOrderData[0] = new HOrderQueue();
    }

    public HOrderQueueRsp() {
        this.vOrderData = null;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        if (this.vOrderData != null) {
            _os.write(this.vOrderData, 0);
        }
        _os.resumePrecision();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // The stream's precision result is stored into the inherited _jce_double_precision_, so a
        // later writeTo of this object passes that same value to savePrecision.
        this.vOrderData = (HOrderQueue[]) _is.read(cache_vOrderData, 0, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    /**
     * Keeps the caller's array reference itself, so later changes to that array show up in what
     * writeTo sends.
     */
    public HOrderQueueRsp(HOrderQueue[] vOrderData) {
        this.vOrderData = null;
        this.vOrderData = vOrderData;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
