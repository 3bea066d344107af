/*
 * Viewpoint section of a search reply, made of a result count on tag 0 and an array of Viewpoint
 * hits on tag 1.
 */
package com.velrodor.taf.protocol.FCS;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 观点搜索结果集合
 */
public final class ViewpointRlt extends JceStruct {
    /**
     * 结果数量
     */
    public int count = 0;

    /**
     * 观点结果列表
     */
    public Viewpoint[] vResults = null;


    public ViewpointRlt() {
    }

    public ViewpointRlt(int count, Viewpoint[] vResults) {
        this.count = count;
        this.vResults = vResults;
    }


    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // count is read as a field of its own. Nothing here checks it against the length of
        // vResults.
        this.count = _is.read(count, 0, false);

        // Decoding is guided by the one-element cache_vResults array, whose element gives
        // Viewpoint as the element type for tag 1.
        this.vResults = (Viewpoint[]) _is.read(cache_vResults, 1, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        _os.write(this.count, 0);
        // count is always written, even when 0. A null result array is left out of the output.
        if (null != this.vResults) {
            _os.write(this.vResults, 1);
        }
        _os.resumePrecision();
    }

    /**
     * A static prototype shared by all instances and created once when the class loads; it carries
     * no results.
     */
    public static Viewpoint cache_vResults[];

    static {
        cache_vResults = new Viewpoint[1];
        cache_vResults[0] = new Viewpoint();
    }
}
