/*
 * Carries one theme board's description, hierarchy, latest drive event and quote data as a JCE
 * struct with tags 0 to 27. readFrom and writeTo walk the fields in tag order, which differs from
 * the order the fields are declared in. Save and restore calls around the stream bracket each pass
 * for the double precision setting.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ThemeInfo extends JceStruct {
    /**
     * Shared template used only to tell the stream what type to decode for tag 22.
     */
    public static SimHqData cache_stSimHq = new SimHqData();

    //概念板块ID
    public String sId = "";

    //概念板块名称
    public String sName = "";

    //概念板块描述
    public String sDescription = "";

    //概念板块驱动逻辑
    public String sDriveLogic = "";

    //概念板块上榜理由
    public String sRecomReason = "";

    //统一板块code
    public String sPlateUniCode = "";

    //全角板块code
    public String sPlateCode = "";

    //关键字，多个以逗号分割
    public String sKeywords = "";

    //概念类型
    public int iConceptType = 0;

    //x编辑当天热度
    public double fHotIndex = 0.0;

    //x编辑当天平均涨跌幅
    public double fChgRatio = 0.0;

    //行情信息
    public com.velrodor.taf.protocol.DataCenter.SimHqData stSimHq = null;

    //编辑人员
    public String sEditor = "";

    //首次上榜时间
    public String sListTime = "";

    //最后一次编辑上榜日期
    public String sAddDate = "";

    //创建时间
    public String sCreateTime = "";

    //更新时间
    public String sUpdateTime = "";

    //板块层级，一级板块为0,二级板块为1以此类推
    public int iLevel = 0;

    //祖父id
    public String sGrandId = "";

    //祖父名字
    public String sGrandName = "";

    //父id
    public String sParentId = "";

    //父级别名字
    public String sParentName = "";

    //最后一次驱动事件标题
    public String sDriveEventTitle = "";

    //最后一次驱动事件正文
    public String sDriveEventContent = "";

    //最后一次驱动事件时间
    public int iDriveEventTime = 0;

    //最后一次驱动事件时间
    public String sDriveEventTime = "";

    //最后一次驱动事件关联的资讯id
    public String sDriveEventNewsId = "";


    //所属市场 0-沪市 1-深市
    public int iMarket = 1;

    /**
     * Leaves every string as "" and iMarket at 1, so only stSimHq starts null.
     */
    public ThemeInfo() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Must run before any field is read; the matching readResumePrecision call at the end sets
        // _jce_double_precision_.
        jceInputStream.saveResetPrecision();

        // Strings are read without the current value as fallback, unlike the numeric tags further
        // down.
        sId = jceInputStream.readString(0, false);
        sName = jceInputStream.readString(1, false);
        sDescription = jceInputStream.readString(2, false);
        sDriveLogic = jceInputStream.readString(3, false);
        sRecomReason = jceInputStream.readString(4, false);
        sPlateUniCode = jceInputStream.readString(5, false);
        sPlateCode = jceInputStream.readString(6, false);
        sKeywords = jceInputStream.readString(7, false);
        // Numeric reads pass the current field value in as the default for a missing optional tag.
        iConceptType = jceInputStream.read(iConceptType, 8, false);
        sEditor = jceInputStream.readString(9, false);
        sCreateTime = jceInputStream.readString(10, false);
        sUpdateTime = jceInputStream.readString(11, false);
        sGrandId = jceInputStream.readString(12, false);
        sGrandName = jceInputStream.readString(13, false);
        sParentId = jceInputStream.readString(14, false);
        sParentName = jceInputStream.readString(15, false);
        sDriveEventTitle = jceInputStream.readString(16, false);
        sDriveEventContent = jceInputStream.readString(17, false);
        sDriveEventTime = jceInputStream.readString(18, false);
        sDriveEventNewsId = jceInputStream.readString(19, false);
        // The two doubles sit at tags 20 and 21, even though they are declared well before the
        // editor and time strings.
        fHotIndex = jceInputStream.read(fHotIndex, 20, false);
        fChgRatio = jceInputStream.read(fChgRatio, 21, false);
        // Decodes into a SimHqData using the static template; the cast relies on the template's
        // type.
        stSimHq = (SimHqData) jceInputStream.read(cache_stSimHq, 22, false);
        sListTime = jceInputStream.readString(23, false);
        sAddDate = jceInputStream.readString(24, false);
        iLevel = jceInputStream.read(iLevel, 25, false);
        // The int drive event time uses tag 26, separate from the string form at tag 18, so both
        // can be present.
        iDriveEventTime = jceInputStream.read(iDriveEventTime, 26, false);
        // On a fresh object the fallback is 1, so a stream without tag 27 leaves iMarket at 1.
        iMarket = jceInputStream.read(iMarket, 27, false);

        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Precision is saved before writing and resumed after, so writes must stay between these
        // two calls.
        jceOutputStream.savePrecision(_jce_double_precision_);

        // Null strings are skipped, so their tags are absent from the output; a new ThemeInfo
        // writes every tag from 0 to 27 except 22.
        if (null != sId) {
            jceOutputStream.write(sId, 0);
        }

        if (null != sName) {
            jceOutputStream.write(sName, 1);
        }

        if (null != sDescription) {
            jceOutputStream.write(sDescription, 2);
        }

        if (null != sDriveLogic) {
            jceOutputStream.write(sDriveLogic, 3);
        }

        if (null != sRecomReason) {
            jceOutputStream.write(sRecomReason, 4);
        }

        if (null != sPlateUniCode) {
            jceOutputStream.write(sPlateUniCode, 5);
        }

        if (null != sPlateCode) {
            jceOutputStream.write(sPlateCode, 6);
        }

        if (null != sKeywords) {
            jceOutputStream.write(sKeywords, 7);
        }

        // Primitive fields have no null state and are always written, even when zero.
        jceOutputStream.write(iConceptType, 8);

        if (null != sEditor) {
            jceOutputStream.write(sEditor, 9);
        }

        if (null != sCreateTime) {
            jceOutputStream.write(sCreateTime, 10);
        }

        if (null != sUpdateTime) {
            jceOutputStream.write(sUpdateTime, 11);
        }

        if (null != sGrandId) {
            jceOutputStream.write(sGrandId, 12);
        }

        if (null != sGrandName) {
            jceOutputStream.write(sGrandName, 13);
        }

        if (null != sParentId) {
            jceOutputStream.write(sParentId, 14);
        }

        if (null != sParentName) {
            jceOutputStream.write(sParentName, 15);
        }

        if (null != sDriveEventTitle) {
            jceOutputStream.write(sDriveEventTitle, 16);
        }

        if (null != sDriveEventContent) {
            jceOutputStream.write(sDriveEventContent, 17);
        }

        if (null != sDriveEventTime) {
            jceOutputStream.write(sDriveEventTime, 18);
        }

        if (null != sDriveEventNewsId) {
            jceOutputStream.write(sDriveEventNewsId, 19);
        }

        // fHotIndex and fChgRatio are always written; the stream's precision setting applies to
        // them.
        jceOutputStream.write(fHotIndex, 20);

        jceOutputStream.write(fChgRatio, 21);

        // stSimHq is the only field that is null by default, so tag 22 is written only once it has
        // been set.
        if (null != stSimHq) {
            jceOutputStream.write(stSimHq, 22);
        }

        if (null != sListTime) {
            jceOutputStream.write(sListTime, 23);
        }

        if (null != sAddDate) {
            jceOutputStream.write(sAddDate, 24);
        }

        jceOutputStream.write(iLevel, 25);

        jceOutputStream.write(iDriveEventTime, 26);

        // Written last to keep ascending tag order; any new field should take tag 28 or above to
        // keep older tags stable.
        jceOutputStream.write(iMarket, 27);

        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

    /**
     * The parameters follow tag order 0 to 27, not field declaration order, so callers must pass
     * arguments by tag position.
     */
    public ThemeInfo(String sId, String sName, String sDescription, String sDriveLogic, String sRecomReason, String sPlateUniCode, String sPlateCode, String sKeywords, int iConceptType, String sEditor, String sCreateTime, String sUpdateTime, String sGrandId, String sGrandName, String sParentId, String sParentName, String sDriveEventTitle, String sDriveEventContent, String sDriveEventTime, String sDriveEventNewsId, double fHotIndex, double fChgRatio, com.velrodor.taf.protocol.DataCenter.SimHqData stSimHq, String sListTime, String sAddDate, int iLevel, int iDriveEventTime, int iMarket) {
        this.sId = sId;
        this.sName = sName;
        this.sDescription = sDescription;
        this.sDriveLogic = sDriveLogic;
        this.sRecomReason = sRecomReason;
        this.sPlateUniCode = sPlateUniCode;
        this.sPlateCode = sPlateCode;
        this.sKeywords = sKeywords;
        this.iConceptType = iConceptType;
        this.sEditor = sEditor;
        this.sCreateTime = sCreateTime;
        this.sUpdateTime = sUpdateTime;
        this.sGrandId = sGrandId;
        this.sGrandName = sGrandName;
        this.sParentId = sParentId;
        this.sParentName = sParentName;
        this.sDriveEventTitle = sDriveEventTitle;
        this.sDriveEventContent = sDriveEventContent;
        this.sDriveEventTime = sDriveEventTime;
        this.sDriveEventNewsId = sDriveEventNewsId;
        this.fHotIndex = fHotIndex;
        this.fChgRatio = fChgRatio;
        this.stSimHq = stSimHq;
        this.sListTime = sListTime;
        this.sAddDate = sAddDate;
        this.iLevel = iLevel;
        this.iDriveEventTime = iDriveEventTime;
        this.iMarket = iMarket;
    }

}
