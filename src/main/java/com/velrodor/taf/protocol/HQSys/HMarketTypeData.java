/*
 * Pairs a market number with a type number, both shorts, serialized as tags 0 and 1 with no
 * optional parts.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 获取单个市场的类型信息
 */
public final class HMarketTypeData extends JceStruct {
    /**
     * 市场
     */
    public short shtMarket = 0;
    /**
     * 类型
     */
    public short shtType = 0;

    public HMarketTypeData() {
    }

    public HMarketTypeData(short shtMarket, short shtType) {
        this.shtMarket = shtMarket;
        this.shtType = shtType;
    }

    @Override
    public void display(StringBuilder sb, int iLevel) {
    }

    @Override
    public void readFrom(JceInputStream ois) {
        ois.saveResetPrecision();
        // The tag order in readFrom mirrors writeTo. Swapping either tag number on one side only
        // would pair the type value with shtMarket on the other side.
        shtMarket = ois.read(shtMarket, 0, false);
        shtType = ois.read(shtType, 1, false);
        this._jce_double_precision_ = ois.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream oos) {
        oos.savePrecision(this._jce_double_precision_);
        oos.write(shtMarket, 0);
        oos.write(shtType, 1);
        oos.resumePrecision();
    }
}
