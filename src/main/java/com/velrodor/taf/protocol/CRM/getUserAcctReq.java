/*
 * Builds an account lookup request from a token, an IP string and a nested Client struct, and
 * serializes it through a JCE stream under tags 0 to 2. Only the token tag is read with the
 * required flag set; the nested struct is read by handing read the shared static template and
 * casting the result.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class getUserAcctReq extends JceStruct {
    public String sToken = "";
    public String sIP = "";
    public Client stClientInfo = null;

    public getUserAcctReq() {
    }

    @Override
    public void readFrom(JceInputStream __jce_is) {
        __jce_is.saveResetPrecision();
        this.sToken = __jce_is.readString(0, true);
        this.sIP = __jce_is.readString(1, false);
        this.stClientInfo = (Client) __jce_is.read(cache_stClientInfo, 2, false);
        _jce_double_precision_ = __jce_is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream __jce_os) {
        __jce_os.savePrecision(_jce_double_precision_);
        // The token is written without a null check, matching its required read, while the IP and
        // client are omitted when null.
        __jce_os.write(this.sToken, 0);
        if (this.sIP != null) {
            __jce_os.write(this.sIP, 1);
        }
        if (this.stClientInfo != null) {
            __jce_os.write(this.stClientInfo, 2);
        }
        __jce_os.resumePrecision();
    }

    @Override
    public void display(StringBuilder __jce_ds, int __jce_l) {

    }

    public getUserAcctReq(String sToken, String sIP, Client stClientInfo) {
        this.sToken = sToken;
        this.sIP = sIP;
        this.stClientInfo = stClientInfo;
    }

    /**
     * Static template shared by every instance, passed by readFrom to read for tag 2.
     */
    public static Client cache_stClientInfo = new Client();
}
