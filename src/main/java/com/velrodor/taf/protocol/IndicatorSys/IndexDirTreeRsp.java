/*
 * Response holding the array of IndexDirTree nodes for a directory request, encoded under tag 1. A
 * null vTree writes nothing for that tag.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 返回树形目录结构
 */
public final class IndexDirTreeRsp extends JceStruct {

	/**
	 * 树
	 */
	public IndexDirTree[] vTree = null;

	public IndexDirTreeRsp() {
	}
	
	public IndexDirTreeRsp(IndexDirTree[] vTree) {
		this.vTree = vTree;
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.saveResetPrecision();
        // Decodes the array at tag 1 using cache_vTree, whose single default IndexDirTree gives
        // the element type.
        this.vTree = (IndexDirTree[])_is.read(cache_vTree, 1, false);
        _jce_double_precision_ = _is.readResumePrecision();
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.savePrecision(_jce_double_precision_);
        if (null != this.vTree) {
            _os.write(this.vTree, 1);
        }
        _os.resumePrecision();
	}

	public static IndexDirTree[] cache_vTree;

	static {
		// The static initializer builds the one-element template before any readFrom runs.
		cache_vTree = new IndexDirTree[1];
		cache_vTree[0] = new IndexDirTree();
	}
}
