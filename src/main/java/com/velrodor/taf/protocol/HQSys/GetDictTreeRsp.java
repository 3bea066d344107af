/*
 * A response wrapping one DictTreeNode at tag 0, read from and written to the Jce stream with the
 * same tag on both sides. The static cache_stNode is passed to read as the template for the node
 * type.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetDictTreeRsp extends JceStruct {
    public static DictTreeNode cache_stNode = new DictTreeNode();
    public DictTreeNode stNode = null;

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.stNode = (DictTreeNode) jceInputStream.read(cache_stNode, 0, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        if (this.stNode != null) {
            // The node is written only when non-null, so a response built with the no-argument
            // constructor writes no field at all.
            jceOutputStream.write(this.stNode, 0);
        }
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    public GetDictTreeRsp() {
    }

    public GetDictTreeRsp(DictTreeNode dictTreeNode) {
        this.stNode = dictTreeNode;
    }
}
