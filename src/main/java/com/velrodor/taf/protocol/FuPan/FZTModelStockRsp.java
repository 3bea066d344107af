/*
 * Holds a response: an array of FZTModelInfo at tag 0 and a refresh time at tag 1, encoded and
 * decoded with the JCE stream. Reading tag 0 builds each element through FZTModelInfo, which in
 * turn reads its stock and its FZTModelBlkInfo, so one call walks three levels of nested structs.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FZTModelStockRsp extends JceStruct {
    public static FZTModelInfo[] cache_vecModelInfo;

    public FZTModelInfo[] vecModelInfo = null;
    public long lRefreshTime = 0L;

    public FZTModelStockRsp() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.vecModelInfo = (FZTModelInfo[]) jceInputStream.read(cache_vecModelInfo, 0, false);
        this.lRefreshTime = jceInputStream.read(this.lRefreshTime, 1, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        if (null != this.vecModelInfo) {
            jceOutputStream.write(this.vecModelInfo, 0);
        }
        jceOutputStream.write(this.lRefreshTime, 1);
        jceOutputStream.resumePrecision();
    }

    public void display(StringBuilder builder, int level) {
    }

    public FZTModelStockRsp(FZTModelInfo[] vecModelInfo, long lRefreshTime) {
        this.vecModelInfo = vecModelInfo;
        this.lRefreshTime = lRefreshTime;
    }

    static {
        // One prototype element tells the stream to build FZTModelInfo entries for tag 0; the
        // array length plays no part.
        cache_vecModelInfo = new FZTModelInfo[1];
        cache_vecModelInfo[0] = new FZTModelInfo();
    }
}
