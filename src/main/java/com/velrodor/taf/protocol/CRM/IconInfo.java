/*
 * Describes one icon entry as five optional strings: link URL, image URL, name, mark URL and
 * description, at tags 0 through 4. IconInfoRsp holds an array of these, so every element of that
 * list uses this tag layout.
 */
package com.velrodor.taf.protocol.CRM;

/**
 * 
 * 用户icon信息
 * 
 */
public final class IconInfo extends com.velrodor.taf.wup.jce.JceStruct{

    public String sLinkUrl = "";

    public String sImgUrl = "";

    public String sName = "";

    public String sMarkUrl = "";

    public String sDescription = "";

    public IconInfo() {
    }

    public void display(StringBuilder sb, int l) {
    }
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream JceInputStream){
        // Fields are read in tag order 0 to 4, between the precision save and restore calls.
        JceInputStream.saveResetPrecision();
        this.sLinkUrl = JceInputStream.readString(0, false);
        this.sImgUrl = JceInputStream.readString(1, false);
        this.sName = JceInputStream.readString(2, false);
        this.sMarkUrl = JceInputStream.readString(3, false);
        this.sDescription = JceInputStream.readString(4, false);
        this._jce_double_precision_ = JceInputStream.readResumePrecision();
    }

    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream JceOutputStream){
        JceOutputStream.savePrecision(this._jce_double_precision_);
        // Each field is written only if non-null. For example, a struct built through the full
        // constructor with a null sMarkUrl encodes tags 0, 1, 2 and 4 and leaves out tag 3.
        if(this.sLinkUrl != null) {
            JceOutputStream.write(this.sLinkUrl, 0);
        }
        if(this.sImgUrl != null) {
            JceOutputStream.write(this.sImgUrl, 1);
        }
        if(this.sName != null) {
            JceOutputStream.write(this.sName, 2);
        }
        if(this.sMarkUrl != null) {
            JceOutputStream.write(this.sMarkUrl, 3);
        }
        if(this.sDescription != null) {
            JceOutputStream.write(this.sDescription, 4);
        }
        JceOutputStream.resumePrecision();
    }

    public IconInfo(String sLinkUrl, String sImgUrl, String sName, String sMarkUrl, String sDescription) {
        this.sLinkUrl = sLinkUrl;
        this.sImgUrl = sImgUrl;
        this.sName = sName;
        this.sMarkUrl = sMarkUrl;
        this.sDescription = sDescription;
    }

}
