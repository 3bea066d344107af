/*
 * Holds a tag as an integer type, an integer value and a title string, serialized under tags 0 to
 * 2. Only the type at tag 0 is read as required. writeTo always writes both integers and writes
 * the title only when it is non-null.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class TagInfo extends JceStruct {

    public int type;

    public int value;

    public String tittle;

    public TagInfo() {
        this.type = 0;
        this.value = 0;
        this.tittle = "";
    }

    @Override
    public void display(StringBuilder sb, int l) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.type = jceInputStream.read(this.type, 0, true);
        this.value = jceInputStream.read(this.value, 1, false);
        this.tittle = jceInputStream.readString(2, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.type, 0);
        jceOutputStream.write(this.value, 1);
        // The title is the only field that can be null, so it is the only one guarded; the
        // integers are always emitted.
        if (this.tittle != null) {
            jceOutputStream.write(this.tittle, 2);
        }
        jceOutputStream.resumePrecision();
    }

    public TagInfo(final int type, final int value, final String tittle) {
        this.type = 0;
        this.value = 0;
        this.tittle = "";
        this.type = type;
        this.value = value;
        this.tittle = tittle;
    }
}
