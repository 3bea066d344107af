/*
 * Carries an int type, a required string array and an optional string array under tags 0, 1 and 2.
 * Tags 0 and 1 are read as required and written without any check, while tag 2 is optional on both
 * sides.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class IPListInfo extends JceStruct {

    public int eIpType = 0;
    public String vIPList[];
    public String vServantList[];

    public IPListInfo() {
        vIPList = null;
        vServantList = null;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    public void readFrom(JceInputStream stream) {
        stream.saveResetPrecision();
        // eIpType and vIPList pass true as the required flag, so the input stream is told these
        // two tags must be present.
        this.eIpType = stream.read(this.eIpType, 0, true);
        this.vIPList = stream.read(cache_vIPList, 1, true);
        this.vServantList = stream.read(cache_vServantList, 2, false);
        _jce_double_precision_ = stream.readResumePrecision();
    }

    public void writeTo(JceOutputStream stream) {
        stream.savePrecision(_jce_double_precision_);
        stream.write(this.eIpType, 0);
        // Unlike tag 2, this write has no null guard. The no-arg constructor leaves vIPList null,
        // so it must be assigned before writeTo.
        stream.write(this.vIPList, 1);
        if (this.vServantList != null) {
            stream.write(this.vServantList, 2);
        }
        stream.resumePrecision();
    }

    public IPListInfo(int eIpType, String[] vIPList, String[] vServantList) {
        this.vIPList = null;
        this.vServantList = null;
        this.eIpType = eIpType;
        this.vIPList = vIPList;
        this.vServantList = vServantList;
    }

    /**
     * String templates for the two array reads, each given one empty-string element in the static
     * block. They are created once when the class loads and are shared by every readFrom call.
     */
    static public String cache_vIPList[];
    static public String cache_vServantList[];
    static {
        cache_vIPList = new String[1];
        cache_vIPList[0] = "";
        cache_vServantList = new String[1];
        cache_vServantList[0] = "";
    }
}
