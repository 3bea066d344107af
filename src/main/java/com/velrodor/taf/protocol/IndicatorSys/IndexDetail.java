/*
 * Holds one indicator definition and converts it to and from a JCE stream: an id, a code, a name,
 * content, a sPwd string, a period type, a category and an array of IndexParam. readFrom and
 * writeTo both map the eight fields to tags 1 through 8 in declaration order. Because of that
 * shared mapping, a struct written by one side decodes field for field on the other. Changing a
 * tag in only one of the two methods breaks the pairing.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 指标详细信息
 */
public final class IndexDetail extends JceStruct {

    /**
     * 指标ID
     */
    public int id = 0;
    /**
     * 指标代码
     */
    public String sCode = "";
    /**
     * 指标名称
     */
    public String sName = "";
    /**
     * 指标内容
     */
    public String sContent = "";
    /**
     * 指标密码
     */
    public String sPwd = "";
    /**
     * 指标实时数据更新范围，限制使用IndexBasePeriodType
     */
    public int ePeriodType = 7;
    /**
     * 指标分类，使用eIndexType
     */
    public int eCategory = 3;
    /**
     * 指标参数（包含输出别名信息）
     */
    public IndexParam[] vIndexParam = null;

    public IndexDetail() {
    }

    public IndexDetail(int id, String sCode, String sName, String sContent, String sPwd, int ePeriodType, int eCategory, IndexParam[] vIndexParam) {
        this.id = id;
        this.sCode = sCode;
        this.sName = sName;
        this.sContent = sContent;
        this.sPwd = sPwd;
        this.ePeriodType = ePeriodType;
        this.eCategory = eCategory;
        this.vIndexParam = vIndexParam;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // saveResetPrecision has to run before the first field read, and readResumePrecision after
        // the last one. The value readResumePrecision returns becomes this struct's
        // _jce_double_precision_, which writeTo later passes back to savePrecision.
        _is.saveResetPrecision();
        this.id = _is.read(id, 1, false);
        this.sCode = _is.readString(2, false);
        this.sName = _is.readString(3, false);
        this.sContent = _is.readString(4, false);
        this.sPwd = _is.readString(5, false);
        this.ePeriodType = _is.read(ePeriodType, 6, false);
        this.eCategory = _is.read(eCategory, 7, false);
        // The static cache_vIndexParam is passed instead of the current field. Its single
        // IndexParam element gives the stream an element type to decode into, and the result is
        // cast back to IndexParam[].
        this.vIndexParam = (IndexParam[]) _is.read(cache_vIndexParam, 8, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        _os.write(this.id, 1);
        // The four strings and vIndexParam are written only when non-null, so a null field leaves
        // its tag out of the output. The int fields are written every time, including their
        // defaults.
        if (null != this.sCode) {
            _os.write(this.sCode, 2);
        }
        if (null != this.sName) {
            _os.write(this.sName, 3);
        }
        if (null != this.sContent) {
            _os.write(this.sContent, 4);
        }
        if (null != this.sPwd) {
            _os.write(this.sPwd, 5);
        }
        _os.write(this.ePeriodType, 6);
        _os.write(this.eCategory, 7);
        if (null != this.vIndexParam) {
            _os.write(this.vIndexParam, 8);
        }
        _os.resumePrecision();
    }

    public static int cache_eCategory;
    public static int cache_ePeriodType;
    /**
     * A one-element prototype array used only as the read template in readFrom. It is static, so
     * every IndexDetail decode passes the same instance.
     */
    public static IndexParam[] cache_vIndexParam = new IndexParam[1];

    static {
        cache_vIndexParam[0] = new IndexParam();
    }
}
