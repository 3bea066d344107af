/*
 * Wraps the tick snapshot reply as a single HTickData array under tag 0, read as optional and
 * written only when non-null, with the stream's precision state saved and restored around each
 * pass.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HTickSnapRsp extends JceStruct {

    /**
     * 逐笔数据数组
     */
    public HTickData vecTick[] = null;

    public HTickSnapRsp() {
    }

    public HTickSnapRsp(HTickData vecTick[]) {
        this.vecTick = vecTick;
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        vecTick = (HTickData[]) jceInputStream.read(cache_vecTick, 0, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        if (vecTick != null) {
            jceOutputStream.write(vecTick, 0);
        }
        jceOutputStream.resumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }

    /**
     * The single default element lets read tell the element type of the array; every instance uses
     * this same static template.
     */
    public static HTickData cache_vecTick[];

    static {
        cache_vecTick = new HTickData[1];
        cache_vecTick[0] = new HTickData();
    }
}
