/*
 * Request record made of a byte array, two strings and an array of Session records under tags 0 to
 * 3, all optional on both sides. Its Session entries, and the Event entries inside them, follow
 * the layouts in Session and Event, so changes there change this struct's wire format too.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class EventStreamReq extends JceStruct {

    public byte[] vGuid = null;
    public String sXua = "";
    public String uid = "";
    public Session vtLists[] = null;

    public EventStreamReq() {
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    /**
     * These one-element arrays are built in the static block. readFrom passes them where a scalar
     * read passes a default, and the cast after the Session read shows the call hands back an
     * array of that element type.
     */
    static public byte[] cache_vGuid;
    static public Session cache_vtLists[];

    public void readFrom(JceInputStream stream) {
        stream.saveResetPrecision();
        this.vGuid = stream.read(cache_vGuid, 0, false);
        this.sXua = stream.readString(1, false);
        this.uid = stream.readString(2, false);
        // vtLists needs the cast to Session[], but the byte array read at tag 0 needs none.
        this.vtLists = (Session[]) stream.read(cache_vtLists, 3, false);
        _jce_double_precision_ = stream.readResumePrecision();
    }

    public void writeTo(JceOutputStream stream) {
        stream.savePrecision(_jce_double_precision_);
        // Each reference field is written only when it is non-null. A struct built with the no-arg
        // constructor therefore emits tags 1 and 2 as empty strings and leaves out tags 0 and 3.
        if (this.vGuid != null) {
            stream.write(this.vGuid, 0);
        }

        if (this.sXua != null) {
            stream.write(this.sXua, 1);
        }

        if (this.uid != null) {
            stream.write(this.uid, 2);
        }

        if (this.vtLists != null) {
            stream.write(this.vtLists, 3);
        }
        stream.resumePrecision();
    }

    public EventStreamReq(byte[] vGuid, String sXua, String uid, Session[] vtLists) {
        this.vGuid = vGuid;
        this.sXua = sXua;
        this.uid = uid;
        this.vtLists = vtLists;
    }

    static {
        // Each template holds one placeholder element: a zero byte and a default Session.
        cache_vGuid = new byte[1];
        cache_vGuid[0] = 0;
        cache_vtLists = new Session[1];
        cache_vtLists[0] = new Session();
    }
}
