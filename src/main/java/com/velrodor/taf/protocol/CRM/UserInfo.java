/*
 * Describes a user record of eleven tagged fields: strings, two ints, an open-info array, an
 * extra-info struct, an active mobile, a linked-mobile array and a password flag. It maps the
 * record to and from a JCE stream. Tags 0, 2, 3 and 4 are required on read and written without
 * null checks. The others are optional and, apart from the boolean at tag 10, written only when
 * non-null. Static templates, completed in the static block, tell the stream which types to build
 * for tags 6 to 9.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UserInfo extends JceStruct {
    /**
     * Array templates hold a single element so the stream can see the element type; index 0 is
     * filled in the static block at the end of the class.
     */
    public static OpenInfo[] cache_stOpenInfo = new OpenInfo[1];
    public static ExInfo cache_stExInfo;
    public static Mobile cache_stActiveMobile;
    public static Mobile[] cache_stLinkMobile;
    /**
     * Starts as true; readFrom passes the current value as the fallback argument for tag 10.
     */
    public boolean bHasPassword = true;
    public String sMail = "";
    public int iRegChannel = 0;
    public int iRegDate = 0;
    public Mobile stActiveMobile = null;
    public ExInfo stExInfo = null;
    public Mobile[] stLinkMobile = null;
    public OpenInfo[] stOpenInfo = null;
    public String sPlat = "";
    public String sUserName = "";
    public String sUserNo = "";

    public UserInfo() {
    }

    public UserInfo(String sUserName, String sUserNo, String sPlat, int iRegDate, int iRegChannel, String sMail, OpenInfo[] stOpenInfo, ExInfo stExInfo, Mobile stActiveMobile, Mobile[] stLinkMobile, boolean bHasPassword) {
        this.sUserName = sUserName;
        this.sUserNo = sUserNo;
        this.sPlat = sPlat;
        this.iRegDate = iRegDate;
        this.iRegChannel = iRegChannel;
        this.sMail = sMail;
        this.stOpenInfo = stOpenInfo;
        this.stExInfo = stExInfo;
        this.stActiveMobile = stActiveMobile;
        this.stLinkMobile = stLinkMobile;
        this.bHasPassword = bHasPassword;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.sUserName = _is.readString(0, true);
        this.sUserNo = _is.readString(1, false);
        this.sPlat = _is.readString(2, true);
        // The int reads pass the field's current value, 0 on a new object, as the fallback
        // argument.
        this.iRegDate = _is.read(this.iRegDate, 3, true);
        this.iRegChannel = _is.read(this.iRegChannel, 4, true);
        this.sMail = _is.readString(5, false);
        this.stOpenInfo = (OpenInfo[]) _is.read(cache_stOpenInfo, 6, false);
        this.stExInfo = (ExInfo) _is.read(cache_stExInfo, 7, false);
        this.stActiveMobile = (Mobile) _is.read(cache_stActiveMobile, 8, false);
        this.stLinkMobile = (Mobile[]) _is.read(cache_stLinkMobile, 9, false);
        this.bHasPassword = _is.read(this.bHasPassword, 10, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        _os.write(this.sUserName, 0);
        if (this.sUserNo != null) {
            _os.write(this.sUserNo, 1);
        }
        _os.write(this.sPlat, 2);
        _os.write(this.iRegDate, 3);
        _os.write(this.iRegChannel, 4);
        if (this.sMail != null) {
            _os.write(this.sMail, 5);
        }
        if (this.stOpenInfo != null) {
            _os.write(this.stOpenInfo, 6);
        }
        if (this.stExInfo != null) {
            _os.write(this.stExInfo, 7);
        }
        if (this.stActiveMobile != null) {
            _os.write(this.stActiveMobile, 8);
        }
        if (this.stLinkMobile != null) {
            _os.write(this.stLinkMobile, 9);
        }
        // The boolean is always written even though it is optional on read, since a primitive has
        // no null state to skip.
        _os.write(this.bHasPassword, 10);
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static {
        // Static initialisers run in source order, so the one-slot array declared at the top
        // already exists when element 0 is set here.
        cache_stOpenInfo[0] = new OpenInfo();
        cache_stExInfo = new ExInfo();
        cache_stActiveMobile = new Mobile();
        cache_stLinkMobile = new Mobile[1];
        cache_stLinkMobile[0] = new Mobile();
    }
}
