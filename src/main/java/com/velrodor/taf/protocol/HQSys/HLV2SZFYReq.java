/*
 * Request of eight tagged fields, 0 through 7: a header, a stock array, two shorts, three int
 * values and a boolean flag. readFrom passes each primitive field's current value as its fallback,
 * so a tag missing from the input keeps the initial value, for example 100 for shtWantNum. writeTo
 * skips only the two object fields when they are null; the primitives are always written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HLV2SZFYReq extends JceStruct
{
    public static HeaderInfo cache_stHeader = new HeaderInfo();
    public static HStockUnique cache_vStock[];
    /**
     * The three static int values are set to 0 in the static block, but readFrom passes the
     * instance fields, not these, as fallbacks.
     */
    public static int cache_eColumn;
    public static int cache_eOrder;
    public static int cache_eSort;
    public HeaderInfo stHeader = null;
    public HStockUnique vStock[] = null;
    /**
     * Both shorts are bounded to -32768..32767, so a count such as 40000 held in an int would need
     * a cast and would wrap to -25536.
     */
    public short shtStartxh = 0;
    public short shtWantNum = 100;
    public int eColumn = 0;
    public int eOrder = 0;
    public int eSort = 0;
    public boolean blnDetail = false;

    public HLV2SZFYReq()
    {
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        jceinputstream.saveResetPrecision();
        stHeader = (HeaderInfo)jceinputstream.read(cache_stHeader, 0, false);
        vStock = (HStockUnique[])jceinputstream.read(cache_vStock, 1, false);
        shtStartxh = jceinputstream.read(shtStartxh, 2, false);
        shtWantNum = jceinputstream.read(shtWantNum, 3, false);
        eColumn = jceinputstream.read(eColumn, 4, false);
        eOrder = jceinputstream.read(eOrder, 5, false);
        eSort = jceinputstream.read(eSort, 6, false);
        blnDetail = jceinputstream.read(blnDetail, 7, false);
        _jce_double_precision_ = jceinputstream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.savePrecision(_jce_double_precision_);
        if(stHeader != null)
            jceoutputstream.write(stHeader, 0);
        if(vStock != null)
            jceoutputstream.write(vStock, 1);
        jceoutputstream.write(shtStartxh, 2);
        jceoutputstream.write(shtWantNum, 3);
        jceoutputstream.write(eColumn, 4);
        jceoutputstream.write(eOrder, 5);
        jceoutputstream.write(eSort, 6);
        jceoutputstream.write(blnDetail, 7);
        jceoutputstream.resumePrecision();
    }

    public HLV2SZFYReq(HeaderInfo stHeader, HStockUnique vStock[], short shtStartxh, short shtWantNum, int eColumn, int eOrder, 
            int eSort, boolean blnDetail)
    {
        this.stHeader = stHeader;
        this.vStock = vStock;
        this.shtStartxh = shtStartxh;
        this.shtWantNum = shtWantNum;
        this.eColumn = eColumn;
        this.eOrder = eOrder;
        this.eSort = eSort;
        this.blnDetail = blnDetail;
    }

    public void display(StringBuilder builder, int i)
    {
    }

    /**
     * Builds the one-element HStockUnique prototype used to decode tag 1.
     */
    static 
    {
        cache_vStock = new HStockUnique[1];
        cache_vStock[0] = new HStockUnique();
        cache_eColumn = 0;
        cache_eOrder = 0;
        cache_eSort = 0;
    }
}
