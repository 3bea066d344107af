/*
 * Request for an option quote list, converted to and from JCE tagged fields. It carries a header,
 * the underlying market and code, a contract type, column, sort and data-type selectors, a wanted
 * count, a push flag, a reserved int and a bitmap. readFrom fills tags 0 to 10, and writeTo emits
 * the same tags in the same order. A tag number changed in one method must change in the other and
 * at the peer. The static cache_ fields are prototypes passed to the decoder for object and array
 * tags.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HOptionStockReq extends JceStruct {

    // 公共头信息
    public HeaderInfo stHeader = null;
    // 行情类型
    public int usUnderlyingMarket = 0;
    // 标的代码
    public String sUnderlyingCode = "";
    // 合约类型
    public String sContractType = "";
    // 指定列的类型
    // __JCE_OPTIONAL
    public int eColumn = 0;
    // 排序方式
    // __JCE_OPTIONAL
    public int eSort = 0;
    // 行情数据类型
    // __JCE_OPTIONAL
    public int eHqData = 0;
    // 请求数量
    // __JCE_OPTIONAL
    public int iWantNum = -1;
    // 推送标记
    // __JCE_OPTIONAL
    public int ePushFlag = 0;
    // 保留字段
    public int eEnvData = 0;
    // 个股信息掩码
    // __JCE_OPTIONAL
    public byte[] vBitmap = null;

    public HOptionStockReq() {
    }

    public HOptionStockReq(HeaderInfo stHeader, int usUnderlyingMarket, String sUnderlyingCode, String sContractType, int eColumn, int eSort, int eHqData, int iWantNum, int ePushFlag, int eEnvData, byte[] vBitmap) {
        this.stHeader = stHeader;
        this.usUnderlyingMarket = usUnderlyingMarket;
        this.sUnderlyingCode = sUnderlyingCode;
        this.sContractType = sContractType;
        this.eColumn = eColumn;
        this.eSort = eSort;
        this.eHqData = eHqData;
        this.iWantNum = iWantNum;
        this.ePushFlag = ePushFlag;
        this.eEnvData = eEnvData;
        this.vBitmap = vBitmap;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // This save call and readResumePrecision at the end must stay paired around all field
        // reads. The value returned at the end is kept in _jce_double_precision_ and handed back
        // to savePrecision when this object is written.
        _is.saveResetPrecision();
        this.stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        // Tags 1 and 2 are read as required. The other primitive tags pass the field's current
        // value as the fallback, so a missing tag leaves the field unchanged; for example,
        // iWantNum stays -1 on a freshly built request.
        this.usUnderlyingMarket = _is.read(usUnderlyingMarket, 1, true);
        this.sUnderlyingCode = _is.readString(2, true);
        this.sContractType = _is.readString(3, false);
        this.eColumn = _is.read(eColumn, 4, false);
        this.eSort = _is.read(eSort, 5, false);
        this.eHqData = _is.read(eHqData, 6, false);
        this.iWantNum = _is.read(iWantNum, 7, false);
        this.ePushFlag = _is.read(ePushFlag, 8, false);
        this.eEnvData = _is.read(eEnvData, 9, false);
        this.vBitmap = _is.read(cache_vBitmap, 10, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        // Null object fields are skipped, so their tags are simply absent. Primitives are always
        // written, including zero defaults.
        if (this.stHeader != null) {
            _os.write(this.stHeader, 0);
        }
        _os.write(usUnderlyingMarket, 1);
        _os.write(sUnderlyingCode, 2);
        if (this.sContractType != null) {
            _os.write(this.sContractType, 3);
        }
        _os.write(eColumn, 4);
        _os.write(eSort, 5);
        _os.write(eHqData, 6);
        _os.write(iWantNum, 7);
        _os.write(ePushFlag, 8);
        _os.write(eEnvData, 9);
        if (this.vBitmap != null) {
            _os.write(this.vBitmap, 10);
        }
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _ds, int _level) {
    }

    /**
     * Decode prototype for tag 0; readFrom casts the decoded result back to HeaderInfo.
     */
    public static HeaderInfo cache_stHeader = new HeaderInfo();
    public static int cache_eColumn = 0;
    public static int cache_eSort = 0;
    public static int cache_eHqData = 0;
    public static int cache_ePushFlag = 0;
    public static int cache_eEnvData = 0;
    public static byte[] cache_vBitmap;

    static {
        // A one-element byte array tells the decoder that tag 10 holds bytes.
        cache_vBitmap = new byte[1];
        cache_vBitmap[0] = (byte) 0;
    }
}
