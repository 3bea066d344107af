/*
 * Message send request that NotifyProAgent puts in its packet: an embedded Header at tag 0,
 * category and subcategory ints at tags 1 and 2, and subject, content and extension strings at
 * tags 3 to 5. readFrom and writeTo walk the tags in the same order. The two ints are always
 * written, while a null header or string is left out.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NotifyProSendReq extends JceStruct {

    /**
     * Shared template instance that readFrom passes to read for tag 0. The header field itself
     * starts null, so a caller must set it for a header to be sent.
     */
    public static Header cache_header = new Header();
    public Header header = null;
    //消息大类
    public int iCategoryId = 0;
    //消息小类
    public int iSubCategoryId = 0;
    //消息标题
    public String sSubJect = "";
    //消息内容
    public String sContent = "";
    //扩展字段
    public String sExt = "";

    public NotifyProSendReq() {
    }

    public NotifyProSendReq(Header header, int iCategoryId, int iSubCategoryId, String sSubJect, String sContent, String sExt) {
        this.header = header;
        this.iCategoryId = iCategoryId;
        this.iSubCategoryId = iSubCategoryId;
        this.sSubJect = sSubJect;
        this.sContent = sContent;
        this.sExt = sExt;
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }


    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.header = ((Header)_is.read(cache_header, 0, false));
        this.iCategoryId = _is.read(this.iCategoryId, 1, false);
        this.iSubCategoryId = _is.read(this.iSubCategoryId, 2, false);
        this.sSubJect = _is.readString(3, false);
        this.sContent = _is.readString(4, false);
        this.sExt = _is.readString(5, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }


    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        if(null != this.header) {
            _os.write(this.header, 0);
        }
        _os.write(this.iCategoryId, 1);
        _os.write(this.iSubCategoryId, 2);
        if(null != this.sSubJect) {
            _os.write(this.sSubJect, 3);
        }
        if(null != this.sContent) {
            _os.write(this.sContent, 4);
        }
        if(null != this.sExt) {
            _os.write(this.sExt, 5);
        }
        _os.resumePrecision();
    }
}
