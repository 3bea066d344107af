/*
 * Banner list request carrying a required user record and list type at tags 0 and 1, an optional
 * integer-to-string map at tag 2 and an optional version string at tag 3. writeTo omits tags 2 and
 * 3 when their fields are null.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class NewsBannerReq extends JceStruct {

    public UserBaseInfo userInfo = null;
    public int listType = 0;
    public Map<Integer, String> extData = null;
    public String version = "";

    public NewsBannerReq() {
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.userInfo = (UserBaseInfo) _is.read(cache_userInfo, 0, true);
        this.listType = _is.read(this.listType, 1, true);
        // The read result is cast to a raw Map, so its key and value types rest on the template
        // below.
        this.extData = (Map) _is.read(cache_extData, 2, false);
        this.version = _is.readString(3, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream os) {
        os.savePrecision(_jce_double_precision_);
        os.write(this.userInfo, 0);
        os.write(this.listType, 1);
        if (this.extData != null) {
            os.write(this.extData, 2);
        }
        if (this.version != null) {
            os.write(this.version, 3);
        }
        os.resumePrecision();
    }

    public NewsBannerReq(UserBaseInfo userInfo, int listType, Map<Integer, String> extData, String version) {
        this.userInfo = userInfo;
        this.listType = listType;
        this.extData = extData;
        this.version = version;
    }

    public void display(StringBuilder sb, int level) {
    }

    public static UserBaseInfo cache_userInfo = new UserBaseInfo();
    public static Map<Integer, String> cache_extData = new HashMap();
    static {
        // The single entry, key 0 mapped to an empty string, gives read an Integer key and a
        // String value to model; an empty map would show read neither type.
        cache_extData.put(Integer.valueOf(0), "");
    }
}
