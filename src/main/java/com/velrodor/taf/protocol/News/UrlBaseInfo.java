/*
 * Bundles a request's user and context strings, two flags, two HTML base strings and two
 * string-to-string tables. They are serialized under tags 0 to 11 and 13 to 14, with tag 12
 * unused. Only userName and guId at tags 0 and 1 are read as required. writeTo always emits those
 * two strings and the two flags, and emits every other field only when non-null. The two static
 * tables are shared samples that give the stream the map types to decode at tags 10 and 11.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class UrlBaseInfo extends JceStruct {

    /**
     * Static and shared across instances. The one String entry added in the static block gives the
     * stream a key type and a value type to follow when it decodes tag 10.
     */
    public static Map<String, String> cache_pcUrlTable;

    public static Map<String, String> cache_baseUrlTable;

    public String userName;

    public String guId;

    public String bussId;

    public String stockCode;

    public String newsId;

    public String listType;

    public boolean pcFlag;

    public boolean userNameEncoded;

    public String pcHtmlUrlBase;

    public String htmlUrlBase;

    public Map<String, String> pcUrlTable;

    public Map<String, String> baseUrlTable;

    public String picPercent;

    public String relateFlag;

    public UrlBaseInfo() {
        this.userName = "";
        this.guId = "";
        this.bussId = "";
        this.stockCode = "";
        this.newsId = "";
        this.listType = "";
        // Both flags start true, unlike the string fields. Because readFrom passes the current
        // value into the read, a new instance keeps true for a flag whose tag is absent.
        this.pcFlag = true;
        this.userNameEncoded = true;
        this.pcHtmlUrlBase = "";
        this.htmlUrlBase = "";
        // The tables start as null rather than empty, so writeTo leaves tags 10 and 11 out until a
        // map is assigned.
        this.pcUrlTable = null;
        this.baseUrlTable = null;
        this.picPercent = "";
        this.relateFlag = "";
    }

    @Override
    public void display(StringBuilder sb, int l) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.userName = jceInputStream.readString(0, true);
        this.guId = jceInputStream.readString(1, true);
        this.bussId = jceInputStream.readString(2, false);
        this.stockCode = jceInputStream.readString(3, false);
        this.newsId = jceInputStream.readString(4, false);
        this.listType = jceInputStream.readString(5, false);
        this.pcFlag = jceInputStream.read(this.pcFlag, 6, false);
        this.userNameEncoded = jceInputStream.read(this.userNameEncoded, 7, false);
        this.pcHtmlUrlBase = jceInputStream.readString(8, false);
        this.htmlUrlBase = jceInputStream.readString(9, false);
        // The cast is unchecked: the decoded map's types come from the shared sample, not from
        // this field.
        this.pcUrlTable = (Map<String, String>)jceInputStream.read(UrlBaseInfo.cache_pcUrlTable, 10, false);
        this.baseUrlTable = (Map<String, String>)jceInputStream.read(UrlBaseInfo.cache_baseUrlTable, 11, false);
        // Tags jump from 11 to 13 here and in writeTo, and both sides must keep the same
        // numbering.
        this.picPercent = jceInputStream.readString(13, false);
        this.relateFlag = jceInputStream.readString(14, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.userName, 0);
        jceOutputStream.write(this.guId, 1);
        if (this.bussId != null) {
            jceOutputStream.write(this.bussId, 2);
        }
        if (this.stockCode != null) {
            jceOutputStream.write(this.stockCode, 3);
        }
        if (this.newsId != null) {
            jceOutputStream.write(this.newsId, 4);
        }
        if (this.listType != null) {
            jceOutputStream.write(this.listType, 5);
        }
        // The booleans have no null check because they are primitives and are always sent.
        jceOutputStream.write(this.pcFlag, 6);
        jceOutputStream.write(this.userNameEncoded, 7);
        if (this.pcHtmlUrlBase != null) {
            jceOutputStream.write(this.pcHtmlUrlBase, 8);
        }
        if (this.htmlUrlBase != null) {
            jceOutputStream.write(this.htmlUrlBase, 9);
        }
        if (this.pcUrlTable != null) {
            jceOutputStream.write(this.pcUrlTable, 10);
        }
        if (this.baseUrlTable != null) {
            jceOutputStream.write(this.baseUrlTable, 11);
        }
        if (this.picPercent != null) {
            jceOutputStream.write(this.picPercent, 13);
        }
        if (this.relateFlag != null) {
            jceOutputStream.write(this.relateFlag, 14);
        }
        jceOutputStream.resumePrecision();
    }

    public UrlBaseInfo(final String userName, final String guId, final String bussId, final String stockCode, final String newsId, final String listType, final boolean pcFlag, final boolean userNameEncoded, final String pcHtmlUrlBase, final String htmlUrlBase, final Map<String, String> pcUrlTable, final Map<String, String> baseUrlTable, final String picPercent, final String relateFlag) {
        this.userName = "";
        this.guId = "";
        this.bussId = "";
        this.stockCode = "";
        this.newsId = "";
        this.listType = "";
        // The defaults are set and then replaced by the arguments, so null strings or maps passed
        // in are kept as null and skipped by writeTo.
        this.pcFlag = true;
        this.userNameEncoded = true;
        this.pcHtmlUrlBase = "";
        this.htmlUrlBase = "";
        this.pcUrlTable = null;
        this.baseUrlTable = null;
        this.picPercent = "";
        this.relateFlag = "";
        this.userName = userName;
        this.guId = guId;
        this.bussId = bussId;
        this.stockCode = stockCode;
        this.newsId = newsId;
        this.listType = listType;
        this.pcFlag = pcFlag;
        this.userNameEncoded = userNameEncoded;
        this.pcHtmlUrlBase = pcHtmlUrlBase;
        this.htmlUrlBase = htmlUrlBase;
        this.pcUrlTable = pcUrlTable;
        this.baseUrlTable = baseUrlTable;
        this.picPercent = picPercent;
        this.relateFlag = relateFlag;
    }

    static {
        // Each sample map holds exactly one entry, so its key and value types are available when
        // tags 10 and 11 are read.
        UrlBaseInfo.cache_pcUrlTable = new HashMap<>();
        UrlBaseInfo.cache_pcUrlTable.put("", "");
        UrlBaseInfo.cache_baseUrlTable = new HashMap<>();
        UrlBaseInfo.cache_baseUrlTable.put("", "");
    }
}
