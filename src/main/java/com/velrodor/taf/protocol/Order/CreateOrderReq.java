/*
 * Holds the fields of an order-creation request and converts them to and from the tagged stream
 * format through readFrom and writeTo. readFrom fills each field from its tag, with the stream's
 * precision saved and reset around the reads. writeTo writes the same fields under the same tags,
 * with the struct's stored precision around the writes. Tags 0 to 6, 9 and 11 are read as required
 * and the rest as optional; writeTo skips an optional string when it is null.
 */
package com.velrodor.taf.protocol.Order;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 创建订单
 */
public final class CreateOrderReq extends JceStruct {
    public static int cache_iBusType;
    public static int cache_iPlat;
    public static int cache_iSource;

    public String sProductId = "";
    public int iCount = 0;
    public String sUserName = "";
    public int iBusType = 0;
    public String sIP = "";
    public int iCH = 0;
    public int iPlat = 0;
    public int iTotalprice = 0;
    public String sMobile = "";
    public int iSource = 0;
    public String sCouponCode = "";
    public int iProductType = 0;
    public String sExt1 = "";
    public int iTotaldays = 0;
    public String flag = "";
    public String sCssId = "";
    public int iOriginalCH = 0;
    public int iCurrentCH = 0;
    public int iAppversion = 0;
    public String sSignId = "";
    public int iInvestTime = 0;
    public int iInvestType = 0;
    /**
     * Defaults to 1 rather than 0, so a request built with the no-argument constructor carries 1
     * here unless the caller changes it; readFrom also passes this value into read for tag 23.
     */
    public int iComplianceFlag = 1;

    public CreateOrderReq() {
    }

    /**
     * Copies each argument straight into its field. A null given for sMobile, sCouponCode, sExt1,
     * flag, sCssId or sSignId is kept and later left out by writeTo.
     */
    public CreateOrderReq(String sProductId, int iCount, String sUserName, int iBusType, String sIP, int iCH, int iPlat, int iTotalprice, String sMobile, int iSource, String sCouponCode, int iProductType, String sExt1, int iTotaldays, String flag, String sCssId, int iOriginalCH, int iCurrentCH, int iAppversion, String sSignId, int iInvestTime, int iInvestType, int iComplianceFlag) {
        this.sProductId = sProductId;
        this.iCount = iCount;
        this.sUserName = sUserName;
        this.iBusType = iBusType;
        this.sIP = sIP;
        this.iCH = iCH;
        this.iPlat = iPlat;
        this.iTotalprice = iTotalprice;
        this.sMobile = sMobile;
        this.iSource = iSource;
        this.sCouponCode = sCouponCode;
        this.iProductType = iProductType;
        this.sExt1 = sExt1;
        this.iTotaldays = iTotaldays;
        this.flag = flag;
        this.sCssId = sCssId;
        this.iOriginalCH = iOriginalCH;
        this.iCurrentCH = iCurrentCH;
        this.iAppversion = iAppversion;
        this.sSignId = sSignId;
        this.iInvestTime = iInvestTime;
        this.iInvestType = iInvestType;
        this.iComplianceFlag = iComplianceFlag;
    }

    @Override
    public void readFrom(JceInputStream jceis) {
        // Must come before any field read: it pairs with readResumePrecision at the end, whose
        // result is kept in the inherited _jce_double_precision_ so that writeTo can hand the same
        // setting to savePrecision.
        jceis.saveResetPrecision();
        sProductId = jceis.readString(0, true);
        // The current field value is passed in with the tag and the required flag, and the
        // returned value replaces the field.
        iCount = jceis.read(iCount, 1, true);
        sUserName = jceis.readString(2, true);
        iBusType = jceis.read(iBusType, 3, true);
        sIP = jceis.readString(4, true);
        iCH = jceis.read(iCH, 5, true);
        iPlat = jceis.read(iPlat, 6, true);
        // From tag 7 on, required and optional fields mix: tags 9 and 11 are required while their
        // neighbours are not.
        iTotalprice = jceis.read(iTotalprice, 7, false);
        sMobile = jceis.readString(8, false);
        iSource = jceis.read(iSource, 9, true);
        sCouponCode = jceis.readString(10, false);
        iProductType = jceis.read(iProductType, 11, true);
        sExt1 = jceis.readString(12, false);
        iTotaldays = jceis.read(iTotaldays, 13, false);
        flag = jceis.readString(14, false);
        sCssId = jceis.readString(15, false);
        iOriginalCH = jceis.read(iOriginalCH, 16, false);
        iCurrentCH = jceis.read(iCurrentCH, 17, false);
        // Tag 18 is not used. Each field is matched by its tag and not by its position, so these
        // numbers must match writeTo exactly.
        iAppversion = jceis.read(iAppversion, 19, false);
        sSignId = jceis.readString(20, false);
        iInvestTime = jceis.read(iInvestTime, 21, false);
        iInvestType = jceis.read(iInvestType, 22, false);
        iComplianceFlag = jceis.read(iComplianceFlag, 23, false);
        _jce_double_precision_ = jceis.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceos) {
        // Applies whatever _jce_double_precision_ holds before any write; resumePrecision at the
        // end closes the pair.
        jceos.savePrecision(_jce_double_precision_);
        jceos.write(sProductId, 0);
        jceos.write(iCount, 1);
        jceos.write(sUserName, 2);
        jceos.write(iBusType, 3);
        jceos.write(sIP, 4);
        jceos.write(iCH, 5);
        jceos.write(iPlat, 6);
        // Integer fields are written even when their tag is optional on read, so iTotalprice
        // always goes out, 0 included.
        jceos.write(iTotalprice, 7);
        if (null != sMobile) {
            jceos.write(sMobile, 8);
        }
        jceos.write(iSource, 9);
        if (null != sCouponCode) {
            jceos.write(sCouponCode, 10);
        }
        jceos.write(iProductType, 11);
        if (null != sExt1) {
            jceos.write(sExt1, 12);
        }
        jceos.write(iTotaldays, 13);
        if (null != flag) {
            jceos.write(flag, 14);
        }
        if (null != sCssId) {
            jceos.write(sCssId, 15);
        }
        jceos.write(iOriginalCH, 16);
        jceos.write(iCurrentCH, 17);
        jceos.write(iAppversion, 19);
        if (null != sSignId) {
            jceos.write(sSignId, 20);
        }
        jceos.write(iInvestTime, 21);
        jceos.write(iInvestType, 22);
        jceos.write(iComplianceFlag, 23);
        jceos.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
