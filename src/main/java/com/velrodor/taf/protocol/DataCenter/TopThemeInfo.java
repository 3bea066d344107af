/*
 * Pairs a ThemeInfo (tag 0) with an array of StockInfo (tag 1) for JCE serialization, decoding
 * through static template objects and writing only non-null fields.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class TopThemeInfo extends JceStruct {
    public static ThemeInfo cache_stData = new ThemeInfo();
    public static StockInfo[] cache_vStockList = new StockInfo[1];

    public com.velrodor.taf.protocol.DataCenter.ThemeInfo stData = null;
    public StockInfo[] vStockList = null;

    static {
        // Gives the array template one StockInfo, so the stream knows the element type to decode
        // for tag 1.
        cache_vStockList[0] = new StockInfo();
    }

    public TopThemeInfo() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();

        stData = (com.velrodor.taf.protocol.DataCenter.ThemeInfo) jceInputStream.read(cache_stData, 0, false);
        // The result replaces vStockList as a whole; with tag 1 optional, a stream without it may
        // leave the field unset.
        vStockList = (StockInfo[]) jceInputStream.read(cache_vStockList, 1, false);

        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);

        if (null != stData) {
            jceOutputStream.write(stData, 0);
        }

        // A null list is omitted entirely, while an empty array is non-null and still written as
        // tag 1.
        if (null != vStockList) {
            jceOutputStream.write(vStockList, 1);
        }

        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

    public TopThemeInfo(com.velrodor.taf.protocol.DataCenter.ThemeInfo stData, StockInfo[] vStockList) {
        this.stData = stData;
        this.vStockList = vStockList;
    }

}
