/*
 * Bundles one market's code-change payload: a market number, a bit-flag short, a checksum string,
 * and four arrays of listed, delisted, upcoming and suspended stock records, all serialized by
 * tag. readFrom and writeTo both walk tags 1 through 7 in the same order, and tag 0 is not used.
 * The four static one-element arrays are filled once in the static block. They serve as element
 * templates for the array reads and are shared by every instance.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * sSetCode对应的市场代码(上下市事件
 */
public final class HMarketCodes extends JceStruct {
    /**
     * 市场
     */
    public short shtSetCode = 0;
    /**
     * 标记如下:
     * 1 代码、停牌、暂停上市涉及的国债情况上传
     * 2 开始出现国债情况（下市用）
     * 4 出现新设债券事件（上市用）
     * 6 代码、停牌涉及的国债、新设债券情况上传
     * 8 沪市存在重叠的含权固定收益产品
     */
    public short shtFlag = 0;
    /**
     * 校验码
     */
    public String sCheckSum = "";
    /**
     * 上市代码（15开头的为国债）
     */
    public HStockUpInfo[] vInfo = null;
    /**
     * 下市代码
     */
    public HStockDelistInfo[] vDelist = null;
    /**
     * 即将上市
     */
    public HStockUpcomingInfo[] vUpcoming = null;
    /**
     * 停牌
     */
    public HStockSuspendInfo[] vSuspend = null;

    public HMarketCodes() {
    }

    public HMarketCodes(short shtSetCode, short shtFlag, String sCheckSum, HStockUpInfo[] vInfo, HStockDelistInfo[] vDelist, HStockUpcomingInfo[] vUpcoming, HStockSuspendInfo[] vSuspend) {
        this.shtSetCode = shtSetCode;
        this.shtFlag = shtFlag;
        this.sCheckSum = sCheckSum;
        this.vInfo = vInfo;
        this.vDelist = vDelist;
        this.vUpcoming = vUpcoming;
        this.vSuspend = vSuspend;
    }

    @Override
    public void display(StringBuilder sb, int iLevel) {
    }

    @Override
    public void readFrom(JceInputStream ois) {
        // Tags start at 1 here, unlike HMarketBaseInfo, which starts at 0, so each struct's
        // numbering has to be checked against its own peer rather than copied from a neighbour.
        ois.saveResetPrecision();
        shtSetCode = ois.read(shtSetCode, 1, false);
        shtFlag = ois.read(shtFlag, 2, false);
        sCheckSum = ois.readString(3, false);
        vInfo = ois.read(cache_vInfo, 4, false);
        vDelist = ois.read(cache_vDelist, 5, false);
        vUpcoming = ois.read(cache_vUpcoming, 6, false);
        vSuspend = ois.read(cache_vSuspend, 7, false);
        this._jce_double_precision_ = ois.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream oos) {
        oos.savePrecision(this._jce_double_precision_);
        oos.write(shtSetCode, 1);
        oos.write(shtFlag, 2);
        // Only the string and the four arrays are null-checked, and any of them left null is
        // omitted from the output. Both shorts are always written, so their zero values still
        // appear on the wire.
        if (sCheckSum != null) {
            oos.write(sCheckSum, 3);
        }
        if (vInfo != null) {
            oos.write(vInfo, 4);
        }
        if (vDelist != null) {
            oos.write(vDelist, 5);
        }
        if (vUpcoming != null) {
            oos.write(vUpcoming, 6);
        }
        if (vSuspend != null) {
            oos.write(vSuspend, 7);
        }
        oos.resumePrecision();
    }

    /**
     * Each cache array has length 1 and holds one default-constructed element. They are public and
     * static, so replacing or mutating one changes the template that every later readFrom passes
     * in.
     */
    public static HStockUpInfo[] cache_vInfo = new HStockUpInfo[1];
    public static HStockDelistInfo[] cache_vDelist = new HStockDelistInfo[1];
    public static HStockUpcomingInfo[] cache_vUpcoming = new HStockUpcomingInfo[1];
    public static HStockSuspendInfo[] cache_vSuspend = new HStockSuspendInfo[1];

    // 反序列化时使用的元素模板
    static {
        cache_vInfo[0] = new HStockUpInfo();
        cache_vDelist[0] = new HStockDelistInfo();
        cache_vUpcoming[0] = new HStockUpcomingInfo();
        cache_vSuspend[0] = new HStockSuspendInfo();
    }
}
