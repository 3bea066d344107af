/*
 * Request carrying a header struct, a name string and an integer type code under tags 0, 1 and 2.
 * readFrom decodes the header using a shared static IndexHeaderInfo instance as its template.
 * writeTo emits each reference field only when it is non-null and always writes the int. Tags here
 * start at 0, unlike the series and server structs, which start at 1.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkPoolByFactorReq extends JceStruct {
    public IndexHeaderInfo stHeader = null;
    public String sFactoryName = "";
    public int iType = 0;

    public StkPoolByFactorReq() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // cache_stHeader is one instance shared across all requests; it is passed as the decoding
        // template and the result is cast to IndexHeaderInfo.
        this.stHeader = (IndexHeaderInfo) jceInputStream.read(cache_stHeader, 0, false);
        this.sFactoryName = jceInputStream.readString(1, false);
        this.iType = jceInputStream.read(this.iType, 2, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public static IndexHeaderInfo cache_stHeader = new IndexHeaderInfo();

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        // The defaults differ: stHeader starts null and is skipped unless set, while sFactoryName
        // starts non-null and is written.
        if (this.stHeader != null) {
            jceOutputStream.write(this.stHeader, 0);
        }
        if (this.sFactoryName != null) {
            jceOutputStream.write(this.sFactoryName, 1);
        }
        jceOutputStream.write(this.iType, 2);
        jceOutputStream.resumePrecision();
    }

    public void display(StringBuilder stringBuilder, int i) {
    }

    public StkPoolByFactorReq(IndexHeaderInfo stHeader, String sFactoryName, int iType) {
        this.stHeader = stHeader;
        this.sFactoryName = sFactoryName;
        this.iType = iType;
    }
}
