/*
 * Carries a long, a string and two floats at tags 0 to 3 in field order, wrapped in the stream's
 * precision save and restore on both read and write. Only the string can be missing from the
 * output, when it is null; the long and both floats are written every time, zero included.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class DiskInfo extends JceStruct {

    public long lFileType = 0L;
    public String sPermission = "";
    public float disk_total_size = 0.0F;
    public float disk_free_size = 0.0F;

    public DiskInfo() {
    }

    @Override
    public void readFrom(JceInputStream stream) {
        stream.saveResetPrecision();
        this.lFileType = stream.read(this.lFileType, 0, false);
        this.sPermission = stream.readString(1, false);
        this.disk_total_size = stream.read(this.disk_total_size, 2, false);
        this.disk_free_size = stream.read(this.disk_free_size, 3, false);
        this._jce_double_precision_ = stream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.savePrecision(this._jce_double_precision_);
        stream.write(this.lFileType, 0);
        if (this.sPermission != null)
        {
            stream.write(this.sPermission, 1);
        }

        stream.write(this.disk_total_size, 2);
        stream.write(this.disk_free_size, 3);
        stream.resumePrecision();
    }

    /**
     * Takes values in tag order; disk_total_size and disk_free_size are both floats, so the
     * compiler will not catch them being swapped.
     */
    public DiskInfo(long lFileType, String sPermission, float disk_total_size, float disk_free_size) {

        this.lFileType = lFileType;
        this.sPermission = sPermission;
        this.disk_total_size = disk_total_size;
        this.disk_free_size = disk_free_size;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }


}
