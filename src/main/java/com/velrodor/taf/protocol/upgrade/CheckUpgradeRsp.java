/*
 * Holds eleven fields that readFrom and writeTo map one to one onto tags 0 through 10 of the JCE
 * stream. Every tag is read as optional. writeTo always emits the numeric fields but skips any
 * string, or the map, that is null, so both methods agree on which tags may be absent. Both
 * methods wrap their work in the stream's precision save and resume calls, and readFrom stores the
 * resumed precision in the inherited field.
 */
package com.velrodor.taf.protocol.upgrade;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class CheckUpgradeRsp extends JceStruct {
    /**
     * Template map passed to read for tag 10; it is filled once in the static block.
     */
    public static Map<String, String> cache_exInfo;
    public int ret;
    public String downURL;
    public long packageSize;
    public String packageMd5;
    public String title;
    public String upgradeInfo;
    public long verTime;
    public long verCode;
    public String verName;
    public byte upgradeType;
    public Map<String, String> exInfo;

    /**
     * Strings default to empty rather than null, so a default instance still writes every string
     * tag; only exInfo starts null and is therefore left out.
     */
    public CheckUpgradeRsp() {
        this.ret = 0;
        this.downURL = "";
        this.packageSize = 0L;
        this.packageMd5 = "";
        this.title = "";
        this.upgradeInfo = "";
        this.verTime = 0L;
        this.verCode = 0L;
        this.verName = "";
        this.upgradeType = 0;
        this.exInfo = null;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.ret = jceInputStream.read(this.ret, 0, false);
        this.downURL = jceInputStream.readString(1, false);
        this.packageSize = jceInputStream.read(this.packageSize, 2, false);
        this.packageMd5 = jceInputStream.readString(3, false);
        this.title = jceInputStream.readString(4, false);
        this.upgradeInfo = jceInputStream.readString(5, false);
        this.verTime = jceInputStream.read(this.verTime, 6, false);
        this.verCode = jceInputStream.read(this.verCode, 7, false);
        this.verName = jceInputStream.readString(8, false);
        this.upgradeType = jceInputStream.read(this.upgradeType, 9, false);
        // The result is cast to a raw Map, so its String key and value types are not checked at
        // this point.
        this.exInfo = (Map) jceInputStream.read(cache_exInfo, 10, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        // Numeric fields have no null case and are always written; for example, a default response
        // still emits tag 0 with value 0.
        jceOutputStream.write(this.ret, 0);
        if (this.downURL != null) {
            jceOutputStream.write(this.downURL, 1);
        }
        jceOutputStream.write(this.packageSize, 2);
        if (this.packageMd5 != null) {
            jceOutputStream.write(this.packageMd5, 3);
        }
        if (this.title != null) {
            jceOutputStream.write(this.title, 4);
        }
        if (this.upgradeInfo != null) {
            jceOutputStream.write(this.upgradeInfo, 5);
        }
        jceOutputStream.write(this.verTime, 6);
        jceOutputStream.write(this.verCode, 7);
        if (this.verName != null) {
            jceOutputStream.write(this.verName, 8);
        }
        jceOutputStream.write(this.upgradeType, 9);
        if (this.exInfo != null) {
            jceOutputStream.write(this.exInfo, 10);
        }
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }

    /**
     * Defaults are set first and then overwritten by the arguments, so a null string or map
     * argument stays null and writeTo skips that tag.
     */
    public CheckUpgradeRsp(int ret, String downURL, long packageSize, String packageMd5, String title, String upgradeInfo, long verTime, long verCode, String verName, byte upgradeType, Map<String, String> exInfo) {
        this.ret = 0;
        this.downURL = "";
        this.packageSize = 0L;
        this.packageMd5 = "";
        this.title = "";
        this.upgradeInfo = "";
        this.verTime = 0L;
        this.verCode = 0L;
        this.verName = "";
        this.upgradeType = 0;
        this.exInfo = null;
        this.ret = ret;
        this.downURL = downURL;
        this.packageSize = packageSize;
        this.packageMd5 = packageMd5;
        this.title = title;
        this.upgradeInfo = upgradeInfo;
        this.verTime = verTime;
        this.verCode = verCode;
        this.verName = verName;
        this.upgradeType = upgradeType;
        this.exInfo = exInfo;
    }

    static {
        // The single empty-string entry gives the template map a String key and a String value at
        // run time, which Map<String, String> alone does not carry after erasure.
        cache_exInfo = new HashMap<>();
        cache_exInfo.put("", "");
    }
}
