/*
 * Holds a day string and two long values, a latest update time and a last id. Unlike the report
 * structs above, its tags start at 0.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class LoadDBRecord extends JceStruct {
    public LoadDBRecord() {
        this.sDay = "";
        this.lLatestUpdatetime = 0;
        this.lLastId = 0;
    }

    public void readFrom(JceInputStream i) {
        i.saveResetPrecision();
        this.sDay = i.readString(0, false);
        this.lLatestUpdatetime = i.read(this.lLatestUpdatetime, 1, false);
        this.lLastId = i.read(this.lLastId, 2, false);
        _jce_double_precision_ = i.readResumePrecision();
    }

    /**
     * sDay is skipped when null, but both longs always go out. A default record therefore writes
     * tag 0 as an empty string and tags 1 and 2 as 0.
     */
    public void writeTo(JceOutputStream os) {
        os.savePrecision(_jce_double_precision_);
        if (this.sDay != null) {
            os.write(this.sDay, 0);
        }
        os.write(this.lLatestUpdatetime, 1);
        os.write(this.lLastId, 2);
        os.resumePrecision();
    }

    public LoadDBRecord(String sDay, long lLatestUpdatetime, long lLastId) {
        this.sDay = sDay;
        this.lLatestUpdatetime = lLatestUpdatetime;
        this.lLastId = lLastId;
    }

    public void display(StringBuilder sb, int iOffset) {
    }

    public String sDay;
    public long lLatestUpdatetime;
    public long lLastId;
}
