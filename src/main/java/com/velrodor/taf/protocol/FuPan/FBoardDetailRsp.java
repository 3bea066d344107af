/*
 * Wraps one array of FOpenBoardDetail entries at tag 0 and nothing else, so a null or absent array
 * is the whole content. The static cache_vecDetail sample built when the class loads lets readFrom
 * read tag 0 back as FOpenBoardDetail[].
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FBoardDetailRsp extends JceStruct {
    public FOpenBoardDetail[] vecDetail = null;

    public FBoardDetailRsp() {
    }

    @Override
    public void readFrom(JceInputStream jceinputstream) {
        jceinputstream.saveResetPrecision();
        // The one-element cache_vecDetail array gives read the element type; the result is cast to
        // FOpenBoardDetail[].
        this.vecDetail = ((FOpenBoardDetail[]) jceinputstream.read(cache_vecDetail, 0, false));
        this._jce_double_precision_ = jceinputstream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.savePrecision(this._jce_double_precision_);
        // With a null vecDetail no field is written at all, so only the precision calls run.
        if (this.vecDetail != null) {
            jceoutputstream.write(this.vecDetail, 0);
        }
        jceoutputstream.resumePrecision();
    }

    @Override
    public void display(StringBuilder stringbuilder, int i) {
    }

    public FBoardDetailRsp(FOpenBoardDetail[] vecDetail) {
        this.vecDetail = vecDetail;
    }

    static {
        // The declaration below has no initializer, so this sample is not reset after the static
        // block runs.
        cache_vecDetail = new FOpenBoardDetail[1];
        FBoardDetailRsp.cache_vecDetail[0] = new FOpenBoardDetail();
    }

    public static FOpenBoardDetail[]  cache_vecDetail;

}
