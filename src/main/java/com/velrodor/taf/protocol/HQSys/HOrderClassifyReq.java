/*
 * Request for order classification data: a header, a display type, a push flag, a list of int
 * types, a data type and a list of HStockUnique stocks on tags 0 to 5. All tags are read as
 * optional, and object and array fields are skipped on write when null. The static arrays act as
 * decoder prototypes.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HOrderClassifyReq extends JceStruct {

    // 头信息结构体
    public HeaderInfo stHeader = null;
    // 展示类型
    // __JCE_OPTIONAL
    public int iOrderType = 0;
    // 推送标志
    // __JCE_OPTIONAL
    public int ePushFlag = 0;
    //委比委差
    // __JCE_OPTIONAL
    public int[] vOrderTypes = null;
    //板块类型
    // __JCE_OPTIONAL
    public int dataType = 1;
    //个股代码
    // __JCE_OPTIONAL
    public HStockUnique[] vStocks = null;

    public HOrderClassifyReq() {
    }

    public HOrderClassifyReq(HeaderInfo stHeader, int iOrderType, int ePushFlag, int[] vOrderTypes, int dataType, HStockUnique[] vStocks) {
        this.stHeader = stHeader;
        this.iOrderType = iOrderType;
        this.ePushFlag = ePushFlag;
        this.vOrderTypes = vOrderTypes;
        this.dataType = dataType;
        this.vStocks = vStocks;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        this.iOrderType = _is.read(iOrderType, 1, false);
        this.ePushFlag = _is.read(ePushFlag, 2, false);
        this.vOrderTypes = _is.read(cache_vOrderTypes, 3, false);
        // dataType starts at 1, so a request decoded into a new object without tag 4 keeps 1, not
        // 0.
        this.dataType = _is.read(dataType, 4, false);
        this.vStocks = (HStockUnique[]) _is.read(cache_vStocks, 5, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        if (this.stHeader != null) {
            _os.write(this.stHeader, 0);
        }
        _os.write(iOrderType, 1);
        _os.write(ePushFlag, 2);
        // Both lists are omitted when null; an empty array is still handed to the writer.
        if (this.vOrderTypes != null) {
            _os.write(this.vOrderTypes, 3);
        }
        _os.write(dataType, 4);
        if (this.vStocks != null) {
            _os.write(this.vStocks, 5);
        }
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _ds, int _level) {
    }

    public static HeaderInfo cache_stHeader = new HeaderInfo();
    public static int cache_ePushFlag = 0;
    public static int[] cache_vOrderTypes = new int[1];
    public static HStockUnique[] cache_vStocks;

    static {
        cache_vOrderTypes[0] = 0;
        // cache_vStocks is built in the static block, so the one-element array with a default
        // HStockUnique exists before readFrom first passes it for tag 5.
        cache_vStocks = new HStockUnique[1];
        cache_vStocks[0] = new HStockUnique();
    }
}
