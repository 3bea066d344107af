/*
 * Links one FSimpleZTStockInfo at tag 0 with an FZTModelBlkInfo at tag 1 and is the element type
 * of FZTModelStockRsp.vecModelInfo. Reading tag 1 runs FZTModelBlkInfo's own readFrom, so the
 * precision save and restore calls nest one struct inside another.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FZTModelInfo extends JceStruct {
    public static FSimpleZTStockInfo cache_stkInfo;
    public static FZTModelBlkInfo cache_modelInfo;

    public FSimpleZTStockInfo stkInfo = null;
    public FZTModelBlkInfo modelInfo = null;

    public FZTModelInfo() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // The static prototypes give the stream concrete types to build; the instance fields start
        // null and are replaced by what was read.
        this.stkInfo = (FSimpleZTStockInfo) jceInputStream.read(cache_stkInfo, 0, false);
        this.modelInfo = (FZTModelBlkInfo) jceInputStream.read(cache_modelInfo, 1, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        if (null != this.stkInfo) {
            jceOutputStream.write(this.stkInfo, 0);
        }
        if (null != this.modelInfo) {
            jceOutputStream.write(this.modelInfo, 1);
        }
        jceOutputStream.resumePrecision();
    }

    public void display(StringBuilder builder, int level) {
    }

    public FZTModelInfo(FSimpleZTStockInfo stkInfo, FZTModelBlkInfo modelInfo) {
        this.stkInfo = stkInfo;
        this.modelInfo = modelInfo;
    }

    static {
        cache_stkInfo = new FSimpleZTStockInfo();
        cache_modelInfo = new FZTModelBlkInfo();
    }
}
