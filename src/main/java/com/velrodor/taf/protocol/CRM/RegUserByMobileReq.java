/*
 * Holds a mobile-number registration request as a JCE struct. readFrom fills the public fields
 * from tags 0 to 6 of a JceInputStream, and writeTo emits the same tags in the same order. Tags 0,
 * 2, 3 and 4 are read as required. Optional reference fields are skipped on write when null, so
 * their tag is simply absent.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RegUserByMobileReq extends JceStruct {
    public static int cache_iPlat;
    public String sMobile = "";
    public String sPassWord = "";
    public int iPlat = 0;
    public int iCH = 0;
    public String sIP = "";
    public Client stClientInfo = null;
    public String sEnPassWord = "";

    public RegUserByMobileReq() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Precision is saved before any field is read, and readResumePrecision's result is stored
        // after the last one, so writeTo can restore that same setting later.
        jceInputStream.saveResetPrecision();
        this.sMobile = jceInputStream.readString(0, true);
        this.sPassWord = jceInputStream.readString(1, false);
        this.iPlat = jceInputStream.read(this.iPlat, 2, true);
        this.iCH = jceInputStream.read(this.iCH, 3, true);
        this.sIP = jceInputStream.readString(4, true);
        // cache_stClientInfo only tells the stream which struct type tag 5 holds; the returned
        // object is cast to Client.
        this.stClientInfo = ((Client) jceInputStream.read(cache_stClientInfo, 5, false));
        this.sEnPassWord = jceInputStream.readString(6, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        jceOutputStream.write(this.sMobile, 0);
        if (this.sPassWord != null) {
            jceOutputStream.write(this.sPassWord, 1);
        }
        jceOutputStream.write(this.iPlat, 2);
        jceOutputStream.write(this.iCH, 3);
        jceOutputStream.write(this.sIP, 4);
        if (this.stClientInfo != null) {
            jceOutputStream.write(this.stClientInfo, 5);
        }
        if (this.sEnPassWord != null) {
            jceOutputStream.write(this.sEnPassWord, 6);
        }
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    public RegUserByMobileReq(String acmobile, String aspassword, int iplat, int ich, String asIP, Client stclientinfo, String aspassword2) {
        this.sMobile = acmobile;
        this.sPassWord = aspassword;
        this.iPlat = iplat;
        this.iCH = ich;
        this.sIP = asIP;
        this.stClientInfo = stclientinfo;
        this.sEnPassWord = aspassword2;
    }

    /**
     * Created once in the static block and shared by all instances as the tag 5 type sample.
     */
    public static Client cache_stClientInfo;
    static {
        cache_stClientInfo = new Client();
    }
}
