/*
 * Carries three float readings at tags 0, 1 and 2 in field order, each written every time because
 * floats have no null. readFrom and writeTo wrap the fields in the stream's precision save and
 * restore, keeping the read precision in the inherited field.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CPULoadAvaInfo extends JceStruct {

    public float f1MinLoadAvg = 0.0F;
    public float f5MinLoadAvg = 0.0F;
    public float f15MinLoadAvg = 0.0F;

    public CPULoadAvaInfo() {
    }

    @Override
    public void readFrom(JceInputStream stream) {
        stream.saveResetPrecision();
        this.f1MinLoadAvg = stream.read(this.f1MinLoadAvg, 0, false);
        this.f5MinLoadAvg = stream.read(this.f5MinLoadAvg, 1, false);
        this.f15MinLoadAvg = stream.read(this.f15MinLoadAvg, 2, false);
        this._jce_double_precision_ = stream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.savePrecision(this._jce_double_precision_);
        stream.write(this.f1MinLoadAvg, 0);
        stream.write(this.f5MinLoadAvg, 1);
        stream.write(this.f15MinLoadAvg, 2);
        stream.resumePrecision();
    }

    /**
     * Takes the values in tag order: the first goes to tag 0, the second to tag 1 and the third to
     * tag 2.
     */
    public CPULoadAvaInfo(float f1MinLoadAvg, float f5MinLoadAvg, float f15MinLoadAvg) {

        this.f1MinLoadAvg = f1MinLoadAvg;
        this.f5MinLoadAvg = f5MinLoadAvg;
        this.f15MinLoadAvg = f15MinLoadAvg;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }


}
