/*
 * Represents a tree node whose vNode array holds child nodes of the same type at tag 5, next to an
 * id, level, name, type and string array at tags 0 to 4. Null strings and arrays are left out on
 * write, while the two ints are always written. Reads rely on the static samples for the string
 * and child element types, so each child decodes as another DictTreeNode.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class DictTreeNode extends JceStruct {

    public String sId = "";
    public int iLevel = 0;
    public String sName = "";
    public int iType = 0;
    public String[] vData = null;
    public DictTreeNode[] vNode = null;

    public DictTreeNode() {
    }

    @Override
    public void readFrom(JceInputStream stream) {
        stream.saveResetPrecision();
        this.sId = stream.readString(0, false);
        this.iLevel = stream.read(this.iLevel, 1, false);
        this.sName = stream.readString(2, false);
        this.iType = stream.read(this.iType, 3, false);
        this.vData = stream.read(cache_vData, 4, false);
        this.vNode = ((DictTreeNode[]) stream.read(cache_vNode, 5, false));
        this._jce_double_precision_ = stream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.savePrecision(this._jce_double_precision_);
        if (this.sId != null)
        {
            stream.write(this.sId, 0);
        }

        stream.write(this.iLevel, 1);
        if (this.sName != null)
        {
            stream.write(this.sName, 2);
        }

        stream.write(this.iType, 3);
        if (this.vData != null)
        {
            stream.write(this.vData, 4);
        }

        if (this.vNode != null)
        {
            stream.write(this.vNode, 5);
        }

        stream.resumePrecision();
    }

    /**
     * Stores both arrays by reference, so the tree shares its children with the caller.
     */
    public DictTreeNode(String sId, int iLevel, String sName, int iType, String[] vData, DictTreeNode[] vNode) {

        this.sId = sId;
        this.iLevel = iLevel;
        this.sName = sName;
        this.iType = iType;
        this.vData = vData;
        this.vNode = vNode;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    // Sample elements that tell the stream which types to decode.
    public static String[] cache_vData = new String[1];
    public static DictTreeNode[] cache_vNode = new DictTreeNode[1];

    static {
        cache_vData[0] = "";
        // The sample node is built with vNode null, so creating it during class setup makes no
        // further nodes and the static block finishes.
        cache_vNode[0] = new DictTreeNode();

    }
}
