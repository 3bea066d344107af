/*
 * Holds five strings and an optional string map, serialized as tags 0 to 5 of the JCE stream. guid
 * and xua, at tags 0 and 1, are read as required and written without a null check. Tags 2 to 5 are
 * optional on read and skipped on write when null. readFrom and writeTo wrap their work in the
 * stream's precision save and resume calls.
 */
package com.velrodor.taf.protocol.upgrade;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class UserBaseInfo extends JceStruct {
    /**
     * Template map for tag 5; the static block gives it one empty-string entry so that it carries
     * String key and value types.
     */
    public static Map<String, String> cache_exData;
    public String guid;
    public String xua;
    public String deviceID;
    public String mac;
    public String uid;
    public Map<String, String> exData;

    public UserBaseInfo() {
        this.guid = "";
        this.xua = "";
        this.deviceID = "";
        this.mac = "";
        this.uid = "";
        this.exData = null;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // Passing true marks tags 0 and 1 as required, unlike the optional tags that follow.
        this.guid = jceInputStream.readString(0, true);
        this.xua = jceInputStream.readString(1, true);
        this.deviceID = jceInputStream.readString(2, false);
        this.mac = jceInputStream.readString(3, false);
        this.uid = jceInputStream.readString(4, false);
        this.exData = (Map) jceInputStream.read(cache_exData, 5, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        // No null guard here, which matches the required reads; a default instance writes empty
        // strings for both tags.
        jceOutputStream.write(this.guid, 0);
        jceOutputStream.write(this.xua, 1);
        if (this.deviceID != null) {
            jceOutputStream.write(this.deviceID, 2);
        }
        if (this.mac != null) {
            jceOutputStream.write(this.mac, 3);
        }
        if (this.uid != null) {
            jceOutputStream.write(this.uid, 4);
        }
        if (this.exData != null) {
            jceOutputStream.write(this.exData, 5);
        }
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }

    /**
     * Passing null for deviceID, mac, uid or exData makes writeTo skip that tag.
     */
    public UserBaseInfo(String guid, String xua, String deviceID, String mac, String uid, Map<String, String> exData) {
        this.guid = "";
        this.xua = "";
        this.deviceID = "";
        this.mac = "";
        this.uid = "";
        this.exData = null;
        this.guid = guid;
        this.xua = xua;
        this.deviceID = deviceID;
        this.mac = mac;
        this.uid = uid;
        this.exData = exData;
    }

    static {
        cache_exData = new HashMap<>();
        cache_exData.put("", "");
    }
}
