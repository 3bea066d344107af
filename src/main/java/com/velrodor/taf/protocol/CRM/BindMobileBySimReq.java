/*
 * Request structure holding a token, a nested Client and an access token under tags 0, 1 and 2.
 * The nested Client is decoded through a shared prototype instance and encoded by the stream's
 * struct write.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class BindMobileBySimReq extends JceStruct {
    /**
     * Static template passed to read for tag 1 so the stream knows which struct type to decode;
     * the field takes whatever that read returns.
     */
    public static Client cache_stClientInfo = new Client();
    public String sAccessToken = "";
    public String sToken = "";
    public Client stClientInfo = null;

    public BindMobileBySimReq() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.sToken = jceInputStream.readString(0, false);
        this.stClientInfo = (Client) jceInputStream.read(cache_stClientInfo, 1, false);
        // sAccessToken uses tag 2 although it is declared first; all three tags are optional.
        this.sAccessToken = jceInputStream.readString(2, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        if (this.sToken != null) {
            jceOutputStream.write(this.sToken, 0);
        }
        // Each of the three fields is skipped on write when null; stClientInfo starts null, so a
        // default-constructed request emits no tag 1.
        if (this.stClientInfo != null) {
            jceOutputStream.write(this.stClientInfo, 1);
        }
        if (this.sAccessToken != null) {
            jceOutputStream.write(this.sAccessToken, 2);
        }
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    public BindMobileBySimReq(String sToken, Client stClientInfo, String sAccessToken) {
        this.sToken = sToken;
        this.stClientInfo = stClientInfo;
        this.sAccessToken = sAccessToken;
    }
}
