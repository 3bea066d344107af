/*
 * Holds one live-stream card: image, room name, title, join count, link, status, comment count,
 * latest message, an image flag and a live id, all optional at tags 0 to 9. readFrom reads each
 * tag in turn, and writeTo writes them back in the same order, skipping null strings but always
 * writing the three ints and the boolean. No template objects are needed because every field is a
 * string or a primitive.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewsRecomTgLive extends JceStruct {

    public NewsRecomTgLive() {
    }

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

    @Override
    public void display(StringBuilder _out, int _l) {

    }

    public String sImgUrl = "";
    public String sLiveRoomName = "";
    public String sLiveTitle = "";
    public int iJoinNum = 0;
    public String sLiveUrl = "";
    public int iStatus = 0;
    public int iCommentNum = 0;
    public String sNewMessage = "";
    /**
     * Starts as true, and readFrom passes the current value as the fallback for tag 8, so a fresh
     * card whose message lacks that tag keeps true.
     */
    public boolean bHasImage = true;
    public String sLiveId = "";

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // Each string is read with isRequire false, so any of tags 0, 1, 2, 4, 7 and 9 may be
        // missing.
        this.sImgUrl = _is.readString(0, false);
        this.sLiveRoomName = _is.readString(1, false);
        this.sLiveTitle = _is.readString(2, false);
        this.iJoinNum = _is.read(iJoinNum, 3, false);
        this.sLiveUrl = _is.readString(4, false);
        this.iStatus = _is.read(iStatus, 5, false);
        this.iCommentNum = _is.read(iCommentNum, 6, false);
        this.sNewMessage = _is.readString(7, false);
        this.bHasImage = _is.read(bHasImage, 8, false);
        this.sLiveId = _is.readString(9, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // savePrecision is paired with the resumePrecision at the end of writeTo.
        _os.savePrecision(_jce_double_precision_);
        if (null != this.sImgUrl) {
            _os.write(sImgUrl, 0);
        }
        if (null != this.sLiveRoomName) {
            _os.write(sLiveRoomName, 1);
        }
        if (null != this.sLiveTitle) {
            _os.write(sLiveTitle, 2);
        }
        // The ints are written without a check, so a zero join count, status or comment count
        // still appears on the wire.
        _os.write(iJoinNum, 3);
        if (null != this.sLiveUrl) {
            _os.write(sLiveUrl, 4);
        }
        _os.write(iStatus, 5);
        _os.write(iCommentNum, 6);
        if (null != this.sNewMessage) {
            _os.write(sNewMessage, 7);
        }
        // The boolean is always written, whether true or false.
        _os.write(bHasImage, 8);
        if (null != this.sLiveId) {
            _os.write(sLiveId, 9);
        }
        _os.resumePrecision();
    }

}
