/*
 * Request structure of nine strings under tags 0 to 8 and one int under tag 9. readFrom reads each
 * tag as optional in ascending order, and writeTo writes them back under the same numbers. Null
 * strings are left out of the output, while the int is always written.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class BuildRelationReq extends JceStruct {
    public String authorName = "";
    public String authorNickname = "";
    public String business = "";
    public String channel = "";
    public String id = "";
    public String inviteUserName = "";
    /**
     * Carried as an int on the wire; zero is its default and is written like any other value.
     */
    public int isNewUser = 0;
    public String platform = "";
    public String title = "";
    public String userName = "";

    public BuildRelationReq() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // Reads proceed in tag order 0 through 9, matching the constructor's parameter order
        // rather than the alphabetical field declarations.
        this.userName = jceInputStream.readString(0, false);
        this.inviteUserName = jceInputStream.readString(1, false);
        this.business = jceInputStream.readString(2, false);
        this.id = jceInputStream.readString(3, false);
        this.platform = jceInputStream.readString(4, false);
        this.channel = jceInputStream.readString(5, false);
        this.authorName = jceInputStream.readString(6, false);
        this.authorNickname = jceInputStream.readString(7, false);
        this.title = jceInputStream.readString(8, false);
        // The int read passes the current field value along with the tag, whereas the string reads
        // take only the tag and the required flag.
        this.isNewUser = jceInputStream.read(this.isNewUser, 9, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        // Each string tag is guarded separately; for example, with userName null and every other
        // field set, the output holds tags 1 to 9, since isNewUser at tag 9 has no guard.
        if (this.userName != null) {
            jceOutputStream.write(this.userName, 0);
        }
        if (this.inviteUserName != null) {
            jceOutputStream.write(this.inviteUserName, 1);
        }
        if (this.business != null) {
            jceOutputStream.write(this.business, 2);
        }
        if (this.id != null) {
            jceOutputStream.write(this.id, 3);
        }
        if (this.platform != null) {
            jceOutputStream.write(this.platform, 4);
        }
        if (this.channel != null) {
            jceOutputStream.write(this.channel, 5);
        }
        if (this.authorName != null) {
            jceOutputStream.write(this.authorName, 6);
        }
        if (this.authorNickname != null) {
            jceOutputStream.write(this.authorNickname, 7);
        }
        if (this.title != null) {
            jceOutputStream.write(this.title, 8);
        }
        jceOutputStream.write(this.isNewUser, 9);
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    /**
     * Argument order follows tag order 0 to 9, so swapping two string arguments still compiles but
     * moves the values to the wrong tags.
     */
    public BuildRelationReq(String userName, String inviteUserName, String business, String id, String platform, String channel, String authorName, String authorNickname, String title, int isNewUser) {
        this.userName = userName;
        this.inviteUserName = inviteUserName;
        this.business = business;
        this.id = id;
        this.platform = platform;
        this.channel = channel;
        this.authorName = authorName;
        this.authorNickname = authorNickname;
        this.title = title;
        this.isNewUser = isNewUser;
    }
}
