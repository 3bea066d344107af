/*
 * Wraps an array of SBlockChange records under tag 1 and converts it to and from JCE. A null array
 * is written as nothing at all. On read, the static cache_vData prototype tells the stream which
 * element type to build.
 */
package com.velrodor.taf.protocol.IC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SPushBlockChangeData extends JceStruct {
    public SBlockChange[] vData = null; // 板块异动数据

    public SPushBlockChangeData() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.vData = (SBlockChange[])_is.read(cache_vData, 1, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(super._jce_double_precision_);
        if (vData != null) {
            _os.write(vData, 1);
        }
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

    /**
     * Static prototype shared by all instances; its one default element exists only to fix the
     * array's element type during decoding.
     */
    public static SBlockChange[] cache_vData = new SBlockChange[1];
    static
    {
        cache_vData[0] = new SBlockChange();
    }

    public SPushBlockChangeData(SBlockChange[] vData) {
        this.vData = vData;
    }
}
