/*
 * Carries shared request header data: market code at tag 0, client info struct at tag 1,
 * compression type at tag 2 and a cancel-mode flag at tag 3. Only the client info is skipped when
 * null. The market, compression value and flag are always written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 基本头部信息
 *
 */
@SuppressWarnings("all")
public final class HeaderInfo extends JceStruct {
    // 市场 HStockMarket
    public short shtMarket = -1;
    // Sdk 客户端信息
    public ClientInfo stClientInfo = null;
    // Zip Type 压缩类型 默认不压缩
    public int eCompress = 0;
    // 取消的请求是 按取消请求ID CallID 还是取消被取消请求的RequestId
    public boolean bCancelWithReqId = false;

    public HeaderInfo() {
    }

    public HeaderInfo(short shtMarket, ClientInfo stClientInfo, int eCompress, boolean bCancelWithReqId) {
        this.shtMarket = shtMarket;
        this.stClientInfo = stClientInfo;
        this.eCompress = eCompress;
        this.bCancelWithReqId = bCancelWithReqId;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Static template for decoding the client info struct at tag 1.
     */
    public static ClientInfo cache_stClientInfo = new ClientInfo();
    public static int cache_eCompress = 0;

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // Because the current value is the fallback, a new instance keeps shtMarket at -1 when tag
        // 0 is missing.
        this.shtMarket = _is.read(this.shtMarket, 0, false);
        this.stClientInfo = (ClientInfo) _is.read(cache_stClientInfo, 1, false);
        this.eCompress = _is.read(this.eCompress, 2, false);
        // When tag 3 is absent, the flag stays at its current value, false on a new instance.
        this.bCancelWithReqId = _is.read(this.bCancelWithReqId, 3, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        _os.write(this.shtMarket, 0);
        if (this.stClientInfo != null) {
            _os.write(this.stClientInfo, 1);
        }
        _os.write(this.eCompress, 2);
        _os.write(this.bCancelWithReqId, 3);
        _os.resumePrecision();
    }

}
