/*
 * Wraps one optional array of BussExtData records under tag 0, read into and written from
 * vDataList.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ExtDataList extends JceStruct {

    public BussExtData vDataList[] = null;

    public ExtDataList() {
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    public void readFrom(JceInputStream stream) {
        stream.saveResetPrecision();
        // The one-element cache_vDataList is passed as the template for the array read, and the
        // result is cast back to BussExtData[].
        this.vDataList = (BussExtData[]) stream.read(cache_vDataList, 0, false);
        _jce_double_precision_ = stream.readResumePrecision();
    }

    public void writeTo(JceOutputStream stream) {
        stream.savePrecision(_jce_double_precision_);
        // A null vDataList, which is the no-arg default, leaves the written struct with no fields
        // at all.
        if (this.vDataList != null) {
            stream.write(this.vDataList, 0);
        }
        stream.resumePrecision();
    }

    public ExtDataList(BussExtData[] vDataList) {
        this.vDataList = vDataList;
    }

    static public BussExtData cache_vDataList[];
    static {
        cache_vDataList = new BussExtData[1];
        cache_vDataList[0] = new BussExtData();
    }
}
