/*
 * Describes one news flash for transfer over Jce under tags 0 to 13. It holds an id, a publish
 * time, a title, a body and a recommendation level, code lists for linked securities, classes,
 * labs and keywords, and arrays of StockBasicApp and PlateAppInfo records. It also carries a share
 * image link, a profit flag and a comment. The static block fills one template per array field,
 * which readFrom passes to read to learn the element type. writeTo emits the tags in ascending
 * order, always writing the three ints and skipping any string or array that is null.
 * NewsFlashMainAppRsp carries an array of these.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewsFlashMainApp extends JceStruct {

    /**
     * Template arrays for readFrom, each given a single element in the static block; the string
     * ones hold an empty string only to mark the element type.
     */
    public static String[] cache_vSecUniCode;
    public static String[] cache_vClsCode;
    public static String[] cache_vLabCode;
    public static String[] cache_vKeyWordUinCode;
    public static StockBasicApp[] cache_vStockBasic;
    public static PlateAppInfo[] cache_vPlateInfo;
    public static int cache_iProfitable;

    public String sFlashId = "";
    public int iPubTime = 0;
    public String sTitle = "";
    public String sFlashContent = "";
    public int iRecLevel = 0;

    /**
     * 关联股票 如1，0，300619
     **/
    public String[] vSecUniCode = null;

    /**
     * 新闻类型 财经-科技 为例，该字段为 782
     **/
    public String[] vClsCode = null;

    /**
     * 关联实验室
     **/
    public String[] vLabCode = null;

    /**
     * 关键词：涨价 为例，该字段为 930236
     **/
    public String[] vKeyWordUinCode = null;

    /**
     * 关联股票信息 如1，0，300619
     **/
    public StockBasicApp[] vStockBasic = null;

    /**
     * 关联板块信息 出延信息
     **/
    public PlateAppInfo[] vPlateInfo = null;

    /**
     * 分享图链接
     **/
    public String sShareImageUrl = "";

    /**
     * 是否已盈利1：是 0：否
     **/
    public int iProfitable = 0;

    /**
     * 股评评论
     **/
    public String sComment = "";

    static {
        // Each template gets exactly one element here, once per class load, because readFrom
        // passes these arrays to read as type templates.
        cache_vSecUniCode = new String[1];
        cache_vSecUniCode[0] = "";
        cache_vClsCode = new String[1];
        cache_vClsCode[0] = "";
        cache_vLabCode = new String[1];
        cache_vLabCode[0] = "";
        cache_vKeyWordUinCode = new String[1];
        cache_vKeyWordUinCode[0] = "";
        cache_vStockBasic = new StockBasicApp[1];
        cache_vStockBasic[0] = new StockBasicApp();
        cache_vPlateInfo = new PlateAppInfo[1];
        cache_vPlateInfo[0] = new PlateAppInfo();
        cache_iProfitable = 0;
    }

    public NewsFlashMainApp() {
    }

    /**
     * All fourteen values are stored as given; arrays are kept by reference, not copied, so the
     * caller and this object share them.
     */
    public NewsFlashMainApp(String sFlashId, int iPubTime, String sTitle, String sFlashContent, int iRecLevel, String[] vSecUniCode, String[] vClsCode, String[] vLabCode, String[] vKeyWordUinCode, StockBasicApp[] vStockBasic, PlateAppInfo[] vPlateInfo, String sShareImageUrl, int iProfitable, String sComment) {
        this.sFlashId = sFlashId;
        this.iPubTime = iPubTime;
        this.sTitle = sTitle;
        this.sFlashContent = sFlashContent;
        this.iRecLevel = iRecLevel;
        this.vSecUniCode = vSecUniCode;
        this.vClsCode = vClsCode;
        this.vLabCode = vLabCode;
        this.vKeyWordUinCode = vKeyWordUinCode;
        this.vStockBasic = vStockBasic;
        this.vPlateInfo = vPlateInfo;
        this.sShareImageUrl = sShareImageUrl;
        this.iProfitable = iProfitable;
        this.sComment = sComment;
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }


    @Override
    public void readFrom(JceInputStream _is) {
        // The precision save must come before the first read and the resume after the last, so the
        // saved setting wraps all fourteen tags.
        _is.saveResetPrecision();
        this.sFlashId = _is.readString(0, false);
        this.iPubTime = _is.read(this.iPubTime, 1, false);
        this.sTitle = _is.readString(2, false);
        this.sFlashContent = _is.readString(3, false);
        this.iRecLevel = _is.read(this.iRecLevel, 4, false);
        // Each array read takes the matching template and returns a value cast here to the field's
        // array type; tags 5 to 10 cover the six array fields.
        this.vSecUniCode = ((String[])_is.read(cache_vSecUniCode, 5, false));
        this.vClsCode = ((String[])_is.read(cache_vClsCode, 6, false));
        this.vLabCode = ((String[])_is.read(cache_vLabCode, 7, false));
        this.vKeyWordUinCode = ((String[])_is.read(cache_vKeyWordUinCode, 8, false));
        this.vStockBasic = ((StockBasicApp[])_is.read(cache_vStockBasic, 9, false));
        this.vPlateInfo = ((PlateAppInfo[])_is.read(cache_vPlateInfo, 10, false));
        this.sShareImageUrl = _is.readString(11, false);
        this.iProfitable = _is.read(this.iProfitable, 12, false);
        this.sComment = _is.readString(13, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }


    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        if(null != this.sFlashId) {
            _os.write(this.sFlashId, 0);
        }
        // The int fields at tags 1, 4 and 12 have no null case and are always written, so they
        // appear even when 0.
        _os.write(this.iPubTime, 1);
        if(null != this.sTitle) {
            _os.write(this.sTitle, 2);
        }
        if(null != this.sFlashContent) {
            _os.write(this.sFlashContent, 3);
        }
        _os.write(this.iRecLevel, 4);
        if(null != this.vSecUniCode) {
            _os.write(this.vSecUniCode, 5);
        }
        if(null != this.vClsCode) {
            _os.write(this.vClsCode, 6);
        }
        if(null != this.vLabCode) {
            _os.write(this.vLabCode, 7);
        }
        if(null != this.vKeyWordUinCode) {
            _os.write(this.vKeyWordUinCode, 8);
        }
        if(null != this.vStockBasic) {
            _os.write(this.vStockBasic, 9);
        }
        if(null != this.vPlateInfo) {
            _os.write(this.vPlateInfo, 10);
        }
        if(null != this.sShareImageUrl) {
            _os.write(this.sShareImageUrl, 11);
        }
        _os.write(this.iProfitable, 12);
        if(null != this.sComment) {
            _os.write(this.sComment, 13);
        }
        _os.resumePrecision();
    }
}
