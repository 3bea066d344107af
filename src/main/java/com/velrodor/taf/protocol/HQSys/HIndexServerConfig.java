/*
 * Describes one server endpoint as an IP string, a port, a server name and a servant name under
 * JCE tags 0 to 3. It is the element type of the arrays in HIndexServerAddrRsp, and readFrom and
 * writeTo share the same tags, so a config decodes back to the fields it was written with.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HIndexServerConfig extends JceStruct {

    public String sIP = "";
    public int iPort = 0;
    public String sServerName = "";
    public String sServantName = "";

    public HIndexServerConfig() {
    }

    public HIndexServerConfig(String sIP, int iPort, String sServerName, String sServantName) {
        this.sIP = sIP;
        this.iPort = iPort;
        this.sServerName = sServerName;
        this.sServantName = sServantName;
    }

    @Override
    public void display(StringBuilder sb, int lv) {
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        inputStream.saveResetPrecision();
        // Every tag is optional; a missing port keeps its current value, which is 0 for a new
        // object.
        sIP = inputStream.readString(0, false);
        iPort = inputStream.read(iPort, 1, false);
        sServerName = inputStream.readString(2, false);
        sServantName = inputStream.readString(3, false);
        _jce_double_precision_ = inputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.savePrecision(_jce_double_precision_);
        // Each string is left out when null, while iPort, being a primitive, is always written.
        if (null != sIP) {
            outputStream.write(sIP, 0);
        }
        outputStream.write(iPort, 1);
        if (null != sServerName) {
            outputStream.write(sServerName, 2);
        }
        if (null != sServantName) {
            outputStream.write(sServantName, 3);
        }
        outputStream.resumePrecision();
    }
}
