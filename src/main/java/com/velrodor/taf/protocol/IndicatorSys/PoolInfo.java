/*
 * Describes a pool under tags 0 to 6: a type, a formula id, a name, two URLs, a text and an int
 * array. The ints at tags 0 and 1 are always written, while the strings and the array are written
 * only when non-null. readFrom decodes the int array at tag 5 using the one-element cache_vecRight
 * as its type hint.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class PoolInfo extends JceStruct
{

    public int type;
    public int iformulaId;
    public String sPoolName;
    public String sUrl;
    public String sText;
    public int vecRight[];
    public String sUrlForPC;

    public PoolInfo()
    {
        type = 0;
        iformulaId = 0;
        sPoolName = "";
        sUrl = "";
        sText = "";
        vecRight = null;
        // sUrlForPC is last at tag 6, so a new field would take tag 7 in both readFrom and
        // writeTo.
        sUrlForPC = "";
    }

    public void readFrom(JceInputStream input)
    {
        input.saveResetPrecision();
        // Tags start at 0 here, unlike the structs that start at 1, so a peer must use the same
        // zero-based numbering.
        type = input.read(type, 0, false);
        iformulaId = input.read(iformulaId, 1, false);
        sPoolName = input.readString(2, false);
        sUrl = input.readString(3, false);
        sText = input.readString(4, false);
        // No cast is needed because the int-array read returns int[] directly.
        vecRight = input.read(cache_vecRight, 5, false);
        sUrlForPC = input.readString(6, false);
        _jce_double_precision_ = input.readResumePrecision();
    }

    public void writeTo(JceOutputStream output)
    {
        output.savePrecision(_jce_double_precision_);
        output.write(type, 0);
        output.write(iformulaId, 1);
        if(sPoolName != null)
            output.write(sPoolName, 2);
        if(sUrl != null)
            output.write(sUrl, 3);
        if(sText != null)
            output.write(sText, 4);
        if(vecRight != null)
            output.write(vecRight, 5);
        if(sUrlForPC != null)
            output.write(sUrlForPC, 6);
        output.resumePrecision();
    }

    public PoolInfo(int type, int iformulaId, String sPoolName, String sUrl, String sText, int vecRight[], String sUrlForPC)
    {
        this.type = type;
        this.iformulaId = iformulaId;
        this.sPoolName = sPoolName;
        this.sUrl = sUrl;
        this.sText = sText;
        this.vecRight = vecRight;
        this.sUrlForPC = sUrlForPC;
    }

    public void display(StringBuilder builder, int level) { }



    public static int cache_type;
    public static int cache_vecRight[];

    static 
    {
        cache_vecRight = (new int[] {
            0
        });
    }
}
