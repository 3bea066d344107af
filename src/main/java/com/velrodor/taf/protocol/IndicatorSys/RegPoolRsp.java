/*
 * Answers a pool request by echoing the data type, algorithm id and mode on tags 1 to 3. It then
 * carries the rows as a StockIndexItem array on tag 4 and a total count on tag 5. Only the array
 * can be null, and it is then skipped on write.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RegPoolRsp extends JceStruct {
    public static int cache_eBusType;
    public static int cache_mode;
    public static StockIndexItem[] cache_vData = new StockIndexItem[1];
    /**
     * 数据类型
     */
    public int eBusType = 0;
    /**
     * 算法ID
     */
    public int iType = 0;
    /**
     * 0 增量 1全量
     */
    public int mode = 1;
    /**
     * 指标信息
     */
    public StockIndexItem[] vData = null;
    public int iTotalNum = 0;

    static {
        // The single StockIndexItem here is the type template the reader uses to build the
        // elements of tag 4; it is shared by all instances.
        cache_vData[0] = new StockIndexItem();
    }

    public RegPoolRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.eBusType = _is.read(this.eBusType, 1, false);
        this.iType = _is.read(this.iType, 2, false);
        this.mode = _is.read(this.mode, 3, false);
        this.vData = (StockIndexItem[]) _is.read(cache_vData, 4, false);
        // iTotalNum comes last, on tag 5. It is a separate field from vData, and no code here ties
        // its value to the array length.
        this.iTotalNum = _is.read(this.iTotalNum, 5, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        _os.write(this.eBusType, 1);
        _os.write(this.iType, 2);
        _os.write(this.mode, 3);
        if (this.vData != null) {
            _os.write(this.vData, 4);
        }
        _os.write(this.iTotalNum, 5);
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    public RegPoolRsp(int eBusType, int iType, int mode, StockIndexItem[] vData, int iTotalNum) {
        this.eBusType = eBusType;
        this.iType = iType;
        this.mode = mode;
        this.vData = vData;
        this.iTotalNum = iTotalNum;
    }
}
