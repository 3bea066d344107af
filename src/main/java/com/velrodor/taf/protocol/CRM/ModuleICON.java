/*
 * Describes one module icon as a JceStruct: five strings and one int under tags 0 to 5, all read
 * with the flag false. writeTo emits them in tag order and skips each string that is null.
 * iOperationFlag at tag 4 is always written, so even an instance with every string null still
 * produces tag 4.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ModuleICON extends JceStruct {

    /**
     * 图片路径
     */
    public String sImgUrl = "";

    /**
     * 模块名称
     */
    public String sModuleName = "";

    /**
     * 跳转链接
     */
    public String sLinkUrl = "";

    /**
     * 模块ID
     */
    public String sModuleId = "";

    /**
     * 运营标记
     */
    public int iOperationFlag = 0;

    /**
     * mark图片URL
     */
    public String sMarkUrl = "";

    public ModuleICON() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();

        this.sImgUrl = _is.readString(0, false);
        this.sModuleName = _is.readString(1, false);
        this.sLinkUrl = _is.readString(2, false);
        this.sModuleId = _is.readString(3, false);
        // The current iOperationFlag is passed as the first argument; on a freshly built instance
        // that value is 0.
        this.iOperationFlag = _is.read(this.iOperationFlag, 4, false);
        this.sMarkUrl = _is.readString(5, false);
        // Stores the precision the stream hands back, so a later writeTo on this instance passes
        // the same value to savePrecision.
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);

        if (null != this.sImgUrl) {
            _os.write(this.sImgUrl, 0);
        }
        if (null != this.sModuleName) {
            _os.write(this.sModuleName, 1);
        }
        if (null != this.sLinkUrl) {
            _os.write(this.sLinkUrl, 2);
        }
        if (null != this.sModuleId) {
            _os.write(this.sModuleId, 3);
        }
        _os.write(this.iOperationFlag, 4);
        if (null != this.sMarkUrl) {
            _os.write(this.sMarkUrl, 5);
        }
        _os.resumePrecision();
    }

    /**
     * Stores all six values as given, with no checks. Null strings are accepted and simply drop
     * their tags when written.
     */
    public ModuleICON(String sImgUrl, String sModuleName, String sLinkUrl, String sModuleId, int iOperationFlag, String sMarkUrl) {
        this.sImgUrl = sImgUrl;
        this.sModuleName = sModuleName;
        this.sLinkUrl = sLinkUrl;
        this.sModuleId = sModuleId;
        this.iOperationFlag = iOperationFlag;
        this.sMarkUrl = sMarkUrl;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
