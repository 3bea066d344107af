/*
 * Reply carrying a return code, a message and an array of IconInfo at tags 0, 1 and 2.
 */
package com.velrodor.taf.protocol.CRM;

public final class IconInfoRsp extends com.velrodor.taf.wup.jce.JceStruct{

    public int iRet = 0;

    public String sMsg = "";

    public IconInfo[] vIconList = null;

    public IconInfoRsp() {
    }

    public void display(StringBuilder sb, int l) {
    }
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream JceInputStream){
        JceInputStream.saveResetPrecision();
        this.iRet = JceInputStream.read(iRet, 0, false);
        this.sMsg = JceInputStream.readString(1, false);
        // The one-element cache_vIconList array is the type template that tells read the element
        // type is IconInfo, and the cast gives back the decoded array.
        this.vIconList = (IconInfo[]) JceInputStream.read(cache_vIconList , 2, false);
        this._jce_double_precision_ = JceInputStream.readResumePrecision();
    }

    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream JceOutputStream){
        JceOutputStream.savePrecision(this._jce_double_precision_);
        JceOutputStream.write(this.iRet, 0);
        if(this.sMsg != null) {
            JceOutputStream.write(this.sMsg, 1);
        }
        if(this.vIconList != null) {
            JceOutputStream.write(this.vIconList, 2);
        }
        JceOutputStream.resumePrecision();
    }

    public IconInfoRsp(int iRet, String sMsg, IconInfo[] vIconList) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.vIconList = vIconList;
    }
    /**
     * The static block below fills it with one IconInfo, which gives the template array a concrete
     * element.
     */
    public static IconInfo[] cache_vIconList = new IconInfo[1];
    static {
        cache_vIconList[0] = new IconInfo();
    }

}
