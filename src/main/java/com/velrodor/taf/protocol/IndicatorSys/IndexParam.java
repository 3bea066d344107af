/*
 * One parameter of an indicator, used as the element type of IndexDetail.vIndexParam. It holds an
 * id, an original output string, an array of converted output strings, a remark and a signal flag,
 * at tags 1 to 5 in that order. The int and boolean are written every time, and the three
 * reference fields are written only when non-null.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 指标参数
 */
public final class IndexParam extends JceStruct {

    /**
     * 参数ID
     */
    public int iParamId = 0;
    /**
     * 原始输出
     */
    public String sOriginalOutput = "";
    /**
     * 转换后输出
     */
    public String[] vConvertOutput = null;
    /**
     * 备注
     */
    public String sRemark = "";
    /**
     * 是否信号指标
     */
    public boolean bSignal = false;

    public IndexParam() {
    }

    public IndexParam(int iParamId, String sOriginalOutput, String[] vConvertOutput, String sRemark, boolean bSignal) {
        this.iParamId = iParamId;
        this.sOriginalOutput = sOriginalOutput;
        this.vConvertOutput = vConvertOutput;
        this.sRemark = sRemark;
        this.bSignal = bSignal;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.iParamId = _is.read(iParamId, 1, false);
        this.sOriginalOutput = _is.readString(2, false);
        // The converted outputs are read with cache_vConvertOutput, whose single empty-string
        // element tells the stream that the array holds strings.
        this.vConvertOutput = _is.read(cache_vConvertOutput, 3, false);
        this.sRemark = _is.readString(4, false);
        // bSignal passes its current value as the fallback, which is false on a fresh instance.
        this.bSignal = _is.read(bSignal, 5, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        _os.write(this.iParamId, 1);
        if (null != this.sOriginalOutput) {
            _os.write(this.sOriginalOutput, 2);
        }
        // A null vConvertOutput leaves tag 3 out. An empty array is still written.
        if (null != this.vConvertOutput) {
            _os.write(this.vConvertOutput, 3);
        }
        if (null != this.sRemark) {
            _os.write(this.sRemark, 4);
        }
        _os.write(this.bSignal, 5);
        _os.resumePrecision();
    }

    /**
     * A static one-element template shared by every readFrom call. It is filled in the static
     * block below.
     */
    public static String[] cache_vConvertOutput = new String[1];

    static {
        cache_vConvertOutput[0] = "";
    }
}
