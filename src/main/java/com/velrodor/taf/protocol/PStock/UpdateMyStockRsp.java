/*
 * Has the same layout as the response to the stock query: a required result code at tag 0, then an
 * optional message, group array and item array at tags 1 to 3. Each optional member is omitted
 * from the output when null.
 */
package com.velrodor.taf.protocol.PStock;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 更新自选股信息回应
 */
@SuppressWarnings("unused")
public final class UpdateMyStockRsp extends JceStruct {
    public int result = 0;
    public String message = "";
    public StockGroup[] groups = null;
    public StockItem[] items = null;

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();

        result = jceInputStream.read(result, 0, true);
        message = jceInputStream.readString(1, false);
        // The one-element templates define the element struct for the decoded group and item
        // arrays.
        groups = jceInputStream.read(defaultGroups, 2, false);
        items = jceInputStream.read(defaultItems, 3, false);

        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);

        jceOutputStream.write(result, 0);
        if (message != null) {
            jceOutputStream.write(message, 1);
        }
        if (groups != null) {
            jceOutputStream.write(groups, 2);
        }
        if (items != null) {
            jceOutputStream.write(items, 3);
        }

        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }

    /**
     * These are separate from the identically shaped arrays in the query response and the update
     * request; each class builds its own pair in its static block.
     */
    public static StockGroup[] defaultGroups = new StockGroup[1];
    public static StockItem[] defaultItems = new StockItem[1];

    static {
        defaultGroups[0] = new StockGroup();
        defaultItems[0] = new StockItem();
    }
}
