/*
 * Small JCE struct that pairs a stock identifier at tag 0 with two ints, iOrderType at tag 1 and
 * count at tag 2, all optional on read. The stock struct is decoded through the static cache_stock
 * template and written only when non-null. The two ints are always written, even when zero.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class OrderClassifyBasic extends JceStruct {

    public HStockUnique stock = null;
    public int iOrderType = 0;
    public int count = 0;

    public OrderClassifyBasic() {
    }

    @Override
    public void readFrom(JceInputStream stream) {
        stream.saveResetPrecision();
        this.stock = (HStockUnique) (stream.read(cache_stock, 0, false));
        this.iOrderType = (int) (stream.read(this.iOrderType, 1, false));
        // An absent tag 2 leaves count at its current value, which is 0 on a fresh instance.
        this.count = (int) (stream.read(this.count, 2, false));
        this
                ._jce_double_precision_ = stream.readResumePrecision();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.savePrecision(this
                ._jce_double_precision_);
        if (this.stock != null) {
            stream.write(this.stock, 0);
        }
        stream.write(this.iOrderType, 1);
        stream.write(this.count, 2);
        stream.resumePrecision();
    }

    public static HStockUnique cache_stock = new HStockUnique();

    public OrderClassifyBasic(HStockUnique stock, int iOrderType, int count) {
        this.stock = stock;
        this.iOrderType = iOrderType;
        this.count = count;
    }

}
