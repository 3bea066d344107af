/*
 * Uses the same tag layout as IPListInfo, except that tag 1 holds AddrInfo records instead of
 * strings. The int type and the AddrInfo array are required, and the string array at tag 2 is
 * optional.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class IPListInfoV3 extends JceStruct {

    public int eIpType = 0;
    public AddrInfo vIPList[] = null;
    public String vServantList[] = null;

    public IPListInfoV3() {
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    public void readFrom(JceInputStream stream) {
        stream.saveResetPrecision();
        this.eIpType = stream.read(this.eIpType, 0, true);
        // The AddrInfo read needs both the AddrInfo template and a cast. The string array at tag 2
        // needs no cast, since its template is already String[].
        this.vIPList = (AddrInfo[]) stream.read(cache_vIPList, 1, true);
        this.vServantList = stream.read(cache_vServantList, 2, false);
        _jce_double_precision_ = stream.readResumePrecision();
    }

    public void writeTo(JceOutputStream stream) {
        stream.savePrecision(_jce_double_precision_);
        stream.write(this.eIpType, 0);
        // This write has no null check, to match its required read. vIPList starts null, so it
        // must be set before writeTo.
        stream.write(this.vIPList, 1);
        if (this.vServantList != null) {
            stream.write(this.vServantList, 2);
        }
        stream.resumePrecision();
    }

    public IPListInfoV3(int eIpType, AddrInfo[] vIPList, String[] vServantList) {
        this.eIpType = eIpType;
        this.vIPList = vIPList;
        this.vServantList = vServantList;
    }

    /**
     * One placeholder AddrInfo and one empty string, built once in the static block and shared by
     * every readFrom call.
     */
    static public AddrInfo cache_vIPList[];
    static public String cache_vServantList[];
    static {
        cache_vIPList = new AddrInfo[1];
        cache_vIPList[0] = new AddrInfo();
        cache_vServantList = new String[1];
        cache_vServantList[0] = "";
    }
}
