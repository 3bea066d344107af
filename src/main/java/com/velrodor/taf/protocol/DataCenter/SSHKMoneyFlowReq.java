/*
 * A request made of the string sBusId and the int array E_MktTypes at tags 0 and 1. readFrom
 * decodes the array using the static cache_E_MktTypes as a template and casts the result to int[].
 * writeTo skips either field when it is null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SSHKMoneyFlowReq extends JceStruct {

    /**
     * A one-element template whose slot 0 is set to 0 by the static block; it is shared by all
     * instances and passed to read only to mark the array type.
     */
    public static int[] cache_E_MktTypes = new int[1];
    public String sBusId = "";
    public int[] E_MktTypes = null;

    static {
        cache_E_MktTypes[0] = 0;
    }

    public SSHKMoneyFlowReq() {
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        sBusId = _is.readString(0, false);
        E_MktTypes = ((int[]) _is.read(cache_E_MktTypes, 1, false));
        _jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        if (null != sBusId) {
            _os.write(sBusId, 0);
        }
        // A null array is left out, but an empty non-null array is still written under tag 1.
        if (null != E_MktTypes) {
            _os.write(E_MktTypes, 1);
        }
        _os.resumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public SSHKMoneyFlowReq(String sBusId, int[] E_MktTypes) {
        this.sBusId = sBusId;
        this.E_MktTypes = E_MktTypes;
    }
}
