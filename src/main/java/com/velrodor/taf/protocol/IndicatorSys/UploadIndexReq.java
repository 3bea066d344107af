/*
 * Bundles a request made of an IndexHeaderInfo, an IndexDetail, an int action and a String user
 * for the JceStruct tagged stream, under tags 0 to 3. readFrom decodes the two nested structs
 * using the shared static cache_ instances as type templates and casts the results. writeTo writes
 * each object field only when it is non-null and always writes action. Both sides use the same tag
 * numbers, so they must change together.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UploadIndexReq extends JceStruct {
    public IndexHeaderInfo stHeader;
    public IndexDetail indexDetail;
    public int action;
    public String sUser;
    public static IndexHeaderInfo cache_stHeader = new IndexHeaderInfo();
    public static IndexDetail cache_indexDetail = new IndexDetail();

    /**
     * Both nested structs start null, so a default request writes only action and the empty sUser.
     */
    public UploadIndexReq() {
        this.stHeader = null;
        this.indexDetail = null;
        this.action = 0;
        this.sUser = "";
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // The header uses tag 0, and writeTo writes it under the same tag.
        this.stHeader = (IndexHeaderInfo) jceInputStream.read(cache_stHeader, 0, false);
        this.indexDetail = (IndexDetail) jceInputStream.read(cache_indexDetail, 1, false);
        this.action = jceInputStream.read(this.action, 2, false);
        this.sUser = jceInputStream.readString(3, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceos) {
        jceos.savePrecision(this._jce_double_precision_);
        if (this.stHeader != null) {
            jceos.write(this.stHeader, 0);
        }
        if (this.indexDetail != null) {
            jceos.write(this.indexDetail, 1);
        }
        jceos.write(this.action, 2);
        if (this.sUser != null) {
            jceos.write(this.sUser, 3);
        }
        jceos.resumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Stores the arguments as given, so a null sUser or a null nested struct is then left out by
     * writeTo.
     */
    public UploadIndexReq(IndexHeaderInfo stHeader, IndexDetail indexDetail, int action, String sUser) {
        this.stHeader = null;
        this.indexDetail = null;
        this.action = 0;
        this.sUser = "";
        this.stHeader = stHeader;
        this.indexDetail = indexDetail;
        this.action = action;
        this.sUser = sUser;
    }
}
