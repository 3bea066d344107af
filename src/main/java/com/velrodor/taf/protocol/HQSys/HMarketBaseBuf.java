/*
 * Holds a market's data as raw bytes, together with a market short, a compression short and an MD5
 * string, on tags 0 to 3. The class only moves these values; it neither compresses the bytes nor
 * checks the digest.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HMarketBaseBuf extends JceStruct{
    public static byte[] cache_vBuf;

    // 市场ID
    public short shtMarket = 0;
    // 基础数据
    public byte[] vBuf = null;
    // 压缩方式
    public short shtCompress = 0;
    // 数据的MD5
    public String sMD5 = "";

    static {
        // This one-byte template is passed to read at tag 1, and the decoded byte[] replaces vBuf
        // directly.
        cache_vBuf = new byte[1];
        cache_vBuf[0] = 0;
    }

    public HMarketBaseBuf() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.shtMarket = _is.read(this.shtMarket, 0, false);
        this.vBuf = _is.read(HMarketBaseBuf.cache_vBuf, 1, false);
        this.shtCompress = _is.read(this.shtCompress, 2, false);
        this.sMD5 = _is.readString(3, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        _os.write(this.shtMarket, 0);
        // vBuf and sMD5 are skipped when null, while shtMarket and shtCompress are always written,
        // so a buffer sent without its digest still carries the compression short.
        if (this.vBuf != null) {
            _os.write(this.vBuf, 1);
        }
        _os.write(this.shtCompress, 2);
        if (this.sMD5 != null) {
            _os.write(this.sMD5, 3);
        }
        _os.resumePrecision();
    }

    public HMarketBaseBuf(short shtMarket, byte[] vBuf, short shtCompress, String sMD5) {
        this.shtMarket = shtMarket;
        this.vBuf = vBuf;
        this.shtCompress = shtCompress;
        this.sMD5 = sMD5;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
