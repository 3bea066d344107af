/*
 * Describes a server endpoint as an id, an address string and a port under JCE tags 1 to 3. The
 * stream's precision state is saved before and restored after each read or write. readFrom keeps
 * the restored value in the inherited field that writeTo passes back.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ServerInfo extends JceStruct {
    public int srvId = 0;
    public String srvIp = "";
    public int srvPort = 0;

    public ServerInfo() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.srvId = jceInputStream.read(this.srvId, 1, false);
        // Unlike the int reads, the string read takes no current value, only the tag and the
        // optional flag.
        this.srvIp = jceInputStream.readString(2, false);
        this.srvPort = jceInputStream.read(this.srvPort, 3, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.srvId, 1);
        // Only srvIp can be null here; when it is, tag 2 is omitted while tags 1 and 3 are still
        // written.
        if (this.srvIp != null) {
            jceOutputStream.write(this.srvIp, 2);
        }
        jceOutputStream.write(this.srvPort, 3);
        jceOutputStream.resumePrecision();
    }

    public void display(StringBuilder stringBuilder, int i) {
    }

    public ServerInfo(int srvId, String srvIp, int srvPort) {
        this.srvId = srvId;
        this.srvIp = srvIp;
        this.srvPort = srvPort;
    }
}
