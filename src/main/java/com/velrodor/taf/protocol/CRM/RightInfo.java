/*
 * Groups rights as a JCE struct with four tags, all optional on read: an array of Right at tag 0,
 * two strings at tags 1 and 2, and a boolean at tag 4. Tag 3 is skipped. The reference fields are
 * written only when non-null, while the boolean is written every time.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RightInfo extends JceStruct {
    public Right[] stRights = null;
    public String sHqRights = "";
    public String sRD = "";
    /**
     * Starts as true and is passed into read as the value argument when tag 4 is read.
     */
    public boolean sUniqueClient = true;

    public RightInfo() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // cache_stRights is a one-element array whose single Right shows the stream the element
        // type; the result replaces stRights.
        this.stRights = ((Right[]) jceInputStream.read(cache_stRights, 0, false));
        this.sHqRights = jceInputStream.readString(1, false);
        this.sRD = jceInputStream.readString(2, false);
        this.sUniqueClient = jceInputStream.read(this.sUniqueClient, 4, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        if (this.stRights != null) {
            jceOutputStream.write(this.stRights, 0);
        }
        if (this.sHqRights != null) {
            jceOutputStream.write(this.sHqRights, 1);
        }
        if (this.sRD != null) {
            jceOutputStream.write(this.sRD, 2);
        }
        jceOutputStream.write(this.sUniqueClient, 4);
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    public RightInfo(Right[] stRights, String sHqRights, String sRD, boolean sUniqueClient) {
        this.stRights = stRights;
        this.sHqRights = sHqRights;
        this.sRD = sRD;
        this.sUniqueClient = sUniqueClient;
    }

    public static Right[] cache_stRights;
    static {
        cache_stRights = new Right[] { new Right() };
    }
}
