/*
 * Response record of six optional fields under tags 0 to 5: three byte arrays, two arrays of
 * nested IP list records in the IPListInfo and IPListInfoV3 layouts, and a string. readFrom and
 * writeTo walk the tags in the same ascending order. Each reference field is written only when it
 * is non-null, and both nested element types bring their own required tags into this struct.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class LoginRsp extends JceStruct {

    public byte vGUID[] = null;
    public IPListInfo vInfoList[] = null;
    public byte vExtData[] = null;
    public byte vToken[] = null;
    public IPListInfoV3 vInfoListV3[] = null;
    public String sIP = "";

    public LoginRsp() {
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    /**
     * No tag here is required, but each nested IPListInfo or IPListInfoV3 element still reads its
     * own tags 0 and 1 as required.
     */
    public void readFrom(JceInputStream stream) {
        stream.saveResetPrecision();
        this.vGUID = stream.read(cache_vGUID, 0, false);
        // The array reads return a general type, so they need these casts. The element types come
        // from the one-element templates set up in the static block.
        this.vInfoList = (IPListInfo[]) stream.read(cache_vInfoList, 1, false);
        this.vExtData = stream.read(cache_vExtData, 2, false);
        this.vToken = stream.read(cache_vToken, 3, false);
        this.vInfoListV3 = (IPListInfoV3[]) stream.read(cache_vInfoListV3, 4, false);
        this.sIP = stream.readString(5, false);
        _jce_double_precision_ = stream.readResumePrecision();
    }

    public void writeTo(JceOutputStream stream) {
        stream.savePrecision(_jce_double_precision_);
        // With the no-arg constructor only sIP is non-null, so the output holds just tag 5 as an
        // empty string. Every other tag appears only after its field has been set.
        if (this.vGUID != null) {
            stream.write(this.vGUID, 0);
        }
        if (this.vInfoList != null) {
            stream.write(this.vInfoList, 1);
        }
        if (this.vExtData != null) {
            stream.write(this.vExtData, 2);
        }
        if (this.vToken != null) {
            stream.write(this.vToken, 3);
        }
        if (this.vInfoListV3 != null) {
            stream.write(this.vInfoListV3, 4);
        }
        if (this.sIP != null) {
            stream.write(this.sIP, 5);
        }
        stream.resumePrecision();
    }

    public LoginRsp(byte[] vGUID, IPListInfo[] vInfoList, byte[] vExtData, byte[] vToken, IPListInfoV3[] vInfoListV3, String sIP) {
        this.vGUID = vGUID;
        this.vInfoList = vInfoList;
        this.vExtData = vExtData;
        this.vToken = vToken;
        this.vInfoListV3 = vInfoListV3;
        this.sIP = sIP;
    }

    /**
     * Each template holds one default element. The two struct templates are built with their
     * no-arg constructors, which leave their array fields null.
     */
    static public byte cache_vGUID[];
    static public IPListInfo cache_vInfoList[];
    static public byte cache_vExtData[];
    static public byte cache_vToken[];
    static public IPListInfoV3 cache_vInfoListV3[];
    static {
        cache_vGUID = new byte[1];
        cache_vGUID[0] = 0;
        cache_vInfoList = new IPListInfo[1];
        cache_vInfoList[0] = new IPListInfo();
        cache_vExtData = new byte[1];
        cache_vExtData[0] = 0;
        cache_vToken = new byte[1];
        cache_vToken[0] = 0;
        cache_vInfoListV3 = new IPListInfoV3[1];
        cache_vInfoListV3[0] = new IPListInfoV3();
    }
}
