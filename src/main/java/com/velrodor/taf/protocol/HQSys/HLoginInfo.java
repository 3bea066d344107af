/*
 * Login record of twelve tagged fields, numbered 1 through 12 with tag 0 unused: seven strings, a
 * long, three int or short values and a nested HUserRight. readFrom reads every tag as optional,
 * between the precision save and resume calls, and writeTo emits the same tags in the same order.
 * A string or the HUserRight that is null is left out of the output, while the numeric fields are
 * always written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HLoginInfo extends JceStruct
{
    public static int cache_eCltType;
    public static HUserRight cache_stUserRight = new HUserRight();
    /**
     * The static cache_eAuthType is 0 while the instance field eAuthType starts at 1, and readFrom
     * falls back to the instance value, so a message without tag 10 decodes with eAuthType 1.
     */
    public static int cache_eAuthType = 0;
    public String sUserId = "";
    public String sRd = "";
    public String sPermission = "";
    public String sSsoTime = "";
    public String sCltTime = "";
    public long lCltConId = 0;
    public int eCltType = 0;
    public short shtDelFlag = 0;
    public HUserRight stUserRight = null;
    public int eAuthType = 1;
    public String sSvrId = "";
    public String sGuid = "";

    public HLoginInfo()
    {
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        jceinputstream.saveResetPrecision();
        // Strings are read with readString, which takes no fallback value, unlike the numeric
        // reads below.
        sUserId = jceinputstream.readString(1, false);
        sRd = jceinputstream.readString(2, false);
        sPermission = jceinputstream.readString(3, false);
        sSsoTime = jceinputstream.readString(4, false);
        sCltTime = jceinputstream.readString(5, false);
        lCltConId = jceinputstream.read(lCltConId, 6, false);
        eCltType = jceinputstream.read(eCltType, 7, false);
        shtDelFlag = jceinputstream.read(shtDelFlag, 8, false);
        // cache_stUserRight is the shared prototype that tells the stream to decode tag 9 as an
        // HUserRight.
        stUserRight = (HUserRight)jceinputstream.read(cache_stUserRight, 9, false);
        eAuthType = jceinputstream.read(eAuthType, 10, false);
        sSvrId = jceinputstream.readString(11, false);
        sGuid = jceinputstream.readString(12, false);
        _jce_double_precision_ = jceinputstream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.savePrecision(_jce_double_precision_);
        if(sUserId != null)
            jceoutputstream.write(sUserId, 1);
        if(sRd != null)
            jceoutputstream.write(sRd, 2);
        if(sPermission != null)
            jceoutputstream.write(sPermission, 3);
        if(sSsoTime != null)
            jceoutputstream.write(sSsoTime, 4);
        if(sCltTime != null)
            jceoutputstream.write(sCltTime, 5);
        jceoutputstream.write(lCltConId, 6);
        jceoutputstream.write(eCltType, 7);
        jceoutputstream.write(shtDelFlag, 8);
        if(stUserRight != null)
            jceoutputstream.write(stUserRight, 9);
        jceoutputstream.write(eAuthType, 10);
        if(sSvrId != null)
            jceoutputstream.write(sSvrId, 11);
        if(sGuid != null)
            jceoutputstream.write(sGuid, 12);
        jceoutputstream.resumePrecision();
    }

    /**
     * Null strings or a null stUserRight are stored as given, and writeTo then skips the matching
     * tags.
     */
    public HLoginInfo(String sUserId, String sRd, String sPermission, String sSsoTime, String sCltTime, long lCltConId, 
            int eCltType, short shtDelFlag, HUserRight stUserRight, int eAuthType, String sSvrId, String sGuid)
    {
        this.sUserId = sUserId;
        this.sRd = sRd;
        this.sPermission = sPermission;
        this.sSsoTime = sSsoTime;
        this.sCltTime = sCltTime;
        this.lCltConId = lCltConId;
        this.eCltType = eCltType;
        this.shtDelFlag = shtDelFlag;
        this.stUserRight = stUserRight;
        this.eAuthType = eAuthType;
        this.sSvrId = sSvrId;
        this.sGuid = sGuid;
    }

    public void display(StringBuilder builder, int i)
    {
    }

}
