/*
 * Carries a client's identifier strings and an optional string-to-string map of extra data,
 * serialized under tags 0 to 5. guid and xua at tags 0 and 1 are read as required, and the rest
 * are optional. writeTo always sends the two required strings and sends imei, mac, upId and exData
 * only when non-null.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class UserBaseInfo extends JceStruct {

    /**
     * Shared across all instances and passed to the stream as the map sample for tag 5. Its single
     * entry fixes the String key type and value type.
     */
    public static Map<String, String> cache_exData;

    public String guid;

    public String xua;

    public String imei;

    public String mac;

    public String upId;

    public Map<String, String> exData;

    public UserBaseInfo() {
        this.guid = "";
        this.xua = "";
        this.imei = "";
        this.mac = "";
        this.upId = "";
        // exData starts null, so a default instance writes no tag 5.
        this.exData = null;
    }

    @Override
    public void display(StringBuilder sb, int l) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.guid = jceInputStream.readString(0, true);
        this.xua = jceInputStream.readString(1, true);
        this.imei = jceInputStream.readString(2, false);
        this.mac = jceInputStream.readString(3, false);
        this.upId = jceInputStream.readString(4, false);
        this.exData = (Map<String, String>)jceInputStream.read(UserBaseInfo.cache_exData, 5, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.guid, 0);
        jceOutputStream.write(this.xua, 1);
        if (this.imei != null) {
            jceOutputStream.write(this.imei, 2);
        }
        if (this.mac != null) {
            jceOutputStream.write(this.mac, 3);
        }
        if (this.upId != null) {
            jceOutputStream.write(this.upId, 4);
        }
        if (this.exData != null) {
            jceOutputStream.write(this.exData, 5);
        }
        jceOutputStream.resumePrecision();
    }

    /**
     * The arguments overwrite the defaults as given, so a null exData is stored and then skipped
     * on write.
     */
    public UserBaseInfo(final String guid, final String xua, final String imei, final String mac, final String upId, final Map<String, String> exData) {
        this.guid = "";
        this.xua = "";
        this.imei = "";
        this.mac = "";
        this.upId = "";
        this.exData = null;
        this.guid = guid;
        this.xua = xua;
        this.imei = imei;
        this.mac = mac;
        this.upId = upId;
        this.exData = exData;
    }

    static {
        UserBaseInfo.cache_exData = new HashMap<>();
        UserBaseInfo.cache_exData.put("", "");
    }
}
