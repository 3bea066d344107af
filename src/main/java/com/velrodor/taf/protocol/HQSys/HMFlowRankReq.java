/*
 * Holds a request on tags 0 to 6: an optional header struct, a required business type, a start
 * index and count, an optional HStockUnique array and two int selectors. readFrom and writeTo walk
 * the tags in the same ascending order inside the precision save and resume bracket. writeTo skips
 * only the header and the stock array when they are null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HMFlowRankReq extends JceStruct{
    public static HeaderInfo cache_stHeader;
    public static int cache_eBussType = 0;
    /**
     * This one-element array holding one HStockUnique is passed to read at tag 4, and the result
     * is cast to HStockUnique[].
     */
    public static HStockUnique[] cache_vStock;
    public static int cache_eColumn;
    public static int cache_eSort;

    // 公用包头
    public HeaderInfo stHeader = null;
    // 业务请求类型
    public int eBussType = 0;
    // 起始序号
    public short shtStartxh = 0;
    // 请求个数
    public short shtWantNum = 100;
    // 股票列表
    public HStockUnique[] vStock = null;
    // 查询的字段
    public int eColumn = 0;
    // 排序方式
    public int eSort = 0;

    static {
        cache_stHeader = new HeaderInfo();
    }
    static {
        cache_vStock = new HStockUnique[1];
        cache_vStock[0] = new HStockUnique();
    }
    static {
        cache_eColumn = 0;
    }
    static {
        cache_eSort = 0;
    }

    public HMFlowRankReq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.stHeader = (HeaderInfo) _is.read(HMFlowRankReq.cache_stHeader, 0, false);
        // This is the only read in this struct with required set to true; every other tag passes
        // false.
        this.eBussType = _is.read(this.eBussType, 1, true);
        this.shtStartxh = _is.read(this.shtStartxh, 2, false);
        this.shtWantNum = _is.read(this.shtWantNum, 3, false);
        this.vStock = (HStockUnique[]) _is.read(HMFlowRankReq.cache_vStock, 4, false);
        this.eColumn = _is.read(this.eColumn, 5, false);
        this.eSort = _is.read(this.eSort, 6, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        if (this.stHeader != null) {
            _os.write(this.stHeader, 0);
        }
        _os.write(this.eBussType, 1);
        _os.write(this.shtStartxh, 2);
        // shtWantNum is always written, so a request built with the no-arg constructor sends 100
        // unless it is changed.
        _os.write(this.shtWantNum, 3);
        if (this.vStock != null) {
            _os.write(this.vStock, 4);
        }
        _os.write(this.eColumn, 5);
        _os.write(this.eSort, 6);
        _os.resumePrecision();
    }

    /**
     * The array reference is stored as given, and a null vStock leaves tag 4 out of the encoding.
     */
    public HMFlowRankReq(HeaderInfo stHeader, int eBussType, short shtStartxh, short shtWantNum, HStockUnique[] vStock, int eColumn, int eSort) {
        this.stHeader = stHeader;
        this.eBussType = eBussType;
        this.shtStartxh = shtStartxh;
        this.shtWantNum = shtWantNum;
        this.vStock = vStock;
        this.eColumn = eColumn;
        this.eSort = eSort;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
