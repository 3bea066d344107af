/*
 * Wraps one optional array of SeriesIndexFieldValue entries under tag 1, decoding it in readFrom
 * and encoding it in writeTo. Both methods wrap their work in the stream's precision save and
 * restore calls. readFrom stores the restored value in the inherited double-precision field, and
 * writeTo later hands that field back to the output stream.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SeriesIndexField extends JceStruct {
    public SeriesIndexFieldValue[] valueList = null;

    public SeriesIndexField() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // The static one-element cache array is passed as the template, and the result is cast
        // back to SeriesIndexFieldValue[]; false marks tag 1 as optional.
        this.valueList = (SeriesIndexFieldValue[]) jceInputStream.read(cache_valueList, 1, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public static SeriesIndexFieldValue[] cache_valueList = new SeriesIndexFieldValue[1];

    static {
        // Runs after the field initializer above, which must create the array before slot 0 can be
        // filled.
        cache_valueList[0] = new SeriesIndexFieldValue();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        // A null array is left out of the output entirely, so tag 1 is absent rather than encoded
        // as an empty array.
        if (this.valueList != null) {
            jceOutputStream.write(this.valueList, 1);
        }
        jceOutputStream.resumePrecision();
    }

    public void display(StringBuilder stringBuilder, int i) {
    }

    public SeriesIndexField(SeriesIndexFieldValue[] valueList) {
        this.valueList = valueList;
    }
}
