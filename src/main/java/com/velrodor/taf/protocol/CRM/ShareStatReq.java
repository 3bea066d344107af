/*
 * Carries eight optional strings as a JCE struct, from userName at tag 0 through authorNickname at
 * tag 7, in declaration order. readFrom reads each tag with the required flag false, and writeTo
 * writes each field only when it is not null, so any subset may be sent. Fields start as empty
 * strings, which are written, while null ones are omitted.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ShareStatReq extends JceStruct {
    public String userName = "";
    public String business = "";
    public String id = "";
    public String title = "";
    public String platform = "";
    public String channel = "";
    public String author = "";
    public String authorNickname = "";

    public ShareStatReq() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // Tags 0 to 7 follow field declaration order, and writeTo below uses the same numbering; a
        // change to one method has to be mirrored in the other.
        this.userName = jceInputStream.readString(0, false);
        this.business = jceInputStream.readString(1, false);
        this.id = jceInputStream.readString(2, false);
        this.title = jceInputStream.readString(3, false);
        this.platform = jceInputStream.readString(4, false);
        this.channel = jceInputStream.readString(5, false);
        this.author = jceInputStream.readString(6, false);
        this.authorNickname = jceInputStream.readString(7, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        // Each null check has the same effect: the tag is dropped rather than written, so an empty
        // string and a null are distinguishable on the wire.
        if (this.userName != null) {
            jceOutputStream.write(this.userName, 0);
        }
        if (this.business != null) {
            jceOutputStream.write(this.business, 1);
        }
        if (this.id != null) {
            jceOutputStream.write(this.id, 2);
        }
        if (this.title != null) {
            jceOutputStream.write(this.title, 3);
        }
        if (this.platform != null) {
            jceOutputStream.write(this.platform, 4);
        }
        if (this.channel != null) {
            jceOutputStream.write(this.channel, 5);
        }
        if (this.author != null) {
            jceOutputStream.write(this.author, 6);
        }
        if (this.authorNickname != null) {
            jceOutputStream.write(this.authorNickname, 7);
        }
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    /**
     * Stores all eight arguments unchecked; any may be null, since writeTo skips null fields.
     */
    public ShareStatReq(String userName, String business, String id, String title, String platform, String channel, String author, String authorNickname) {
        this.userName = userName;
        this.business = business;
        this.id = id;
        this.title = title;
        this.platform = platform;
        this.channel = channel;
        this.author = author;
        this.authorNickname = authorNickname;
    }
}
