/*
 * Describes one change to a news node: the full node record at tag 0, three required numbers at
 * tags 1 to 3, optional add and delete lists of stock and tag records at tags 4 to 7, an optional
 * int key list at tag 8 and a flag at tag 9. readFrom and writeTo walk the tags in the same
 * ascending order, each inside a save and restore of the stream's double precision.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ModifyNewsNode extends JceStruct {

    public NewsServerNode allInfo = null;
    public int operateType = 0;
    public int listType = 0;
    public long insertTime = 0L;
    public StockInfo[] vDelStockList = null;
    public StockInfo[] vAddStockList = null;
    public TagInfo[] vDelTagList = null;
    public TagInfo[] vAddTagList = null;
    public int[] vModifyKeyList = null;
    /**
     * Starts true, and readFrom passes the current value as the default for optional tag 9, so a
     * freshly built node that reads a stream without that tag keeps true.
     */
    public boolean hasAnyBaseChange = true;

    public ModifyNewsNode() {
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.allInfo = (NewsServerNode) _is.read(cache_allInfo, 0, true);
        this.operateType = _is.read(this.operateType, 1, true);
        this.listType = _is.read(this.listType, 2, true);
        this.insertTime = _is.read(this.insertTime, 3, true);
        this.vDelStockList = (StockInfo[]) _is.read(cache_vDelStockList, 4, false);
        this.vAddStockList = (StockInfo[]) _is.read(cache_vAddStockList, 5, false);
        this.vDelTagList = (TagInfo[]) _is.read(cache_vDelTagList, 6, false);
        this.vAddTagList = (TagInfo[]) _is.read(cache_vAddTagList, 7, false);
        this.vModifyKeyList = _is.read(cache_vModifyKeyList, 8, false);
        this.hasAnyBaseChange = _is.read(this.hasAnyBaseChange, 9, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream os) {
        os.savePrecision(_jce_double_precision_);
        os.write(this.allInfo, 0);
        os.write(this.operateType, 1);
        os.write(this.listType, 2);
        os.write(this.insertTime, 3);
        // Each of tags 4 to 8 is written only when its array is non-null, so a null list produces
        // no bytes for that tag.
        if (this.vDelStockList != null) {
            os.write(this.vDelStockList, 4);
        }
        if (this.vAddStockList != null) {
            os.write(this.vAddStockList, 5);
        }
        if (this.vDelTagList != null) {
            os.write(this.vDelTagList, 6);
        }
        if (this.vAddTagList != null) {
            os.write(this.vAddTagList, 7);
        }
        if (this.vModifyKeyList != null) {
            os.write(this.vModifyKeyList, 8);
        }
        // The boolean is written unconditionally even though readFrom treats tag 9 as optional, so
        // the output always carries it.
        os.write(this.hasAnyBaseChange, 9);
        os.resumePrecision();
    }

    public ModifyNewsNode(NewsServerNode allInfo, int operateType, int listType, long insertTime,
                          StockInfo[] vDelStockList, StockInfo[] vAddStockList, TagInfo[] vDelTagList, TagInfo[] vAddTagList,
                          int[] vModifyKeyList, boolean hasAnyBaseChange) {
        this.allInfo = allInfo;
        this.operateType = operateType;
        this.listType = listType;
        this.insertTime = insertTime;
        this.vDelStockList = vDelStockList;
        this.vAddStockList = vAddStockList;
        this.vDelTagList = vDelTagList;
        this.vAddTagList = vAddTagList;
        this.vModifyKeyList = vModifyKeyList;
        this.hasAnyBaseChange = hasAnyBaseChange;
    }

    public void display(StringBuilder sb, int level) {
    }

    public static NewsServerNode cache_allInfo = new NewsServerNode();
    public static StockInfo[] cache_vDelStockList = new StockInfo[] { new StockInfo() };
    public static StockInfo[] cache_vAddStockList = new StockInfo[] { new StockInfo() };
    public static TagInfo[] cache_vDelTagList = new TagInfo[] { new TagInfo() };
    public static TagInfo[] cache_vAddTagList = new TagInfo[] { new TagInfo() };
    /**
     * The add and delete lists each have their own template even though each pair has the same
     * element type; each is a one-element array used only as the type template for its read.
     */
    public static int[] cache_vModifyKeyList = new int[] { 0 };
}
