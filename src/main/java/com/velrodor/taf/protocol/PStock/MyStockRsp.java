/*
 * Decodes a result code, an optional message and optional arrays of StockGroup and StockItem from
 * tags 0 to 3. writeTo mirrors this and leaves out any null optional member.
 */
package com.velrodor.taf.protocol.PStock;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 自选股信息回应
 */
@SuppressWarnings("unused")
public final class MyStockRsp extends JceStruct {
    public int result = 0;
    public String message = "";
    public StockGroup[] groups = null;
    public StockItem[] items = null;

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();

        result = jceInputStream.read(result, 0, true);
        message = jceInputStream.readString(1, false);
        // The one-element default arrays tell the reader which element struct to build for each
        // array tag.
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
        // A null array is omitted, but an empty array is still written, so the two give different
        // payloads.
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
     * These arrays are built once in the static block and shared by every readFrom call; each
     * holds a single empty instance as the element template.
     */
    public static StockGroup[] defaultGroups = new StockGroup[1];
    public static StockItem[] defaultItems = new StockItem[1];

    static {
        defaultGroups[0] = new StockGroup();
        defaultItems[0] = new StockItem();
    }
}
