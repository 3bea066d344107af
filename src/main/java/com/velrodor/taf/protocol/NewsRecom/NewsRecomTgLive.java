/*
 * Describes one live entry: image link, room name, title, join and comment counts, live link,
 * status, latest message, an image flag and an id, on tags 0 to 9. readFrom reads every tag as
 * optional. writeTo always writes the four primitives and writes each string only when it is not
 * null. Tag numbers follow the constructor's argument order rather than the order the fields are
 * declared in.
 */
package com.velrodor.taf.protocol.NewsRecom;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewsRecomTgLive extends JceStruct {
    /**
     * bHasImage starts true, so a fresh instance reading data without tag 8 reports true.
     */
    public boolean bHasImage = true;
    public int iCommentNum = 0;
    public int iJoinNum = 0;
    public int iStatus = 0;
    public String sImgUrl = "";
    public String sLiveId = "";
    public String sLiveRoomName = "";
    public String sLiveTitle = "";
    public String sLiveUrl = "";
    public String sNewMessage = "";

    public NewsRecomTgLive() {
    }

    /**
     * Arguments are in tag order 0 to 9; several Strings and ints sit side by side, so a mix-up
     * between two of the same type compiles without complaint.
     */
    public NewsRecomTgLive(String sImgUrl, String sLiveRoomName, String sLiveTitle, int iJoinNum, String sLiveUrl, int iStatus, int iCommentNum, String sNewMessage, boolean bHasImage, String sLiveId) {
        this.sImgUrl = sImgUrl;
        this.sLiveRoomName = sLiveRoomName;
        this.sLiveTitle = sLiveTitle;
        this.iJoinNum = iJoinNum;
        this.sLiveUrl = sLiveUrl;
        this.iStatus = iStatus;
        this.iCommentNum = iCommentNum;
        this.sNewMessage = sNewMessage;
        this.bHasImage = bHasImage;
        this.sLiveId = sLiveId;
    }

    public void display(StringBuilder sb, int i) {
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.sImgUrl = jceInputStream.readString(0, false);
        this.sLiveRoomName = jceInputStream.readString(1, false);
        this.sLiveTitle = jceInputStream.readString(2, false);
        this.iJoinNum = jceInputStream.read(this.iJoinNum, 3, false);
        this.sLiveUrl = jceInputStream.readString(4, false);
        this.iStatus = jceInputStream.read(this.iStatus, 5, false);
        this.iCommentNum = jceInputStream.read(this.iCommentNum, 6, false);
        this.sNewMessage = jceInputStream.readString(7, false);
        this.bHasImage = jceInputStream.read(this.bHasImage, 8, false);
        this.sLiveId = jceInputStream.readString(9, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        if (this.sImgUrl != null) {
            jceOutputStream.write(this.sImgUrl, 0);
        }
        if (this.sLiveRoomName != null) {
            jceOutputStream.write(this.sLiveRoomName, 1);
        }
        if (this.sLiveTitle != null) {
            jceOutputStream.write(this.sLiveTitle, 2);
        }
        // iJoinNum, iStatus, iCommentNum and bHasImage are primitives, so they appear in every
        // encoded message, even at their defaults.
        jceOutputStream.write(this.iJoinNum, 3);
        if (this.sLiveUrl != null) {
            jceOutputStream.write(this.sLiveUrl, 4);
        }
        jceOutputStream.write(this.iStatus, 5);
        jceOutputStream.write(this.iCommentNum, 6);
        if (this.sNewMessage != null) {
            jceOutputStream.write(this.sNewMessage, 7);
        }
        jceOutputStream.write(this.bHasImage, 8);
        if (this.sLiveId != null) {
            jceOutputStream.write(this.sLiveId, 9);
        }
        jceOutputStream.resumePrecision();
    }
}
