/*
 * Holds a name string at tag 1 and an array of strings at tag 2, moved to and from a JCE tagged
 * stream with both tags optional. sName starts as an empty string but vPinyin starts null, so a
 * default instance writes the name tag and omits the array tag.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class JStockUsedName extends JceStruct {
    public String sName;
    public String[] vPinyin;
    public static String[] cache_vPinyin;

    public JStockUsedName() {
        this.sName = "";
        this.vPinyin = null;
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.sName = jceInputStream.readString(1, false);
        // cache_vPinyin is a one-element array holding an empty string, handed to the stream only
        // to mark this as a string-array field.
        this.vPinyin = jceInputStream.read(JStockUsedName.cache_vPinyin, 2, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        if (this.sName != null) {
            jceOutputStream.write(this.sName, 1);
        }
        if (this.vPinyin != null) {
            jceOutputStream.write(this.vPinyin, 2);
        }
        jceOutputStream.resumePrecision();
    }

    public JStockUsedName(final String sName, final String[] vPinyin) {
        this.sName = "";
        this.vPinyin = null;
        this.sName = sName;
        this.vPinyin = vPinyin;
    }

    @Override
    public void display(final StringBuilder builder, final int level) {
    }

    static {
        (JStockUsedName.cache_vPinyin = new String[1])[0] = "";
    }
}
