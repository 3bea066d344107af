/*
 * Models one news item: a NewsListInfo, media, an author, tag and key lists, related item and
 * stock arrays, a map of further stock arrays, file paths, station and category strings and two
 * flags, on tags 0 to 21. writeTo emits these in tag order and skips any null object, array, map
 * or String field. readFrom reads the same tags back, and only tag 0 is required. The static
 * prototypes declared at the top get their values in the static block at the end; Java runs that
 * block at class initialization, so they are set before any readFrom call.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class NewsServerNode extends JceStruct {
    /**
     * These prototypes are declared without initializers and assigned in the static block below.
     * Each array holds one blank element, and readFrom passes them to read as templates for the
     * object, array and map tags.
     */
    public static NewsListInfo cache_newsInfo;
    public static MultimediaInfo[] cache_mutimedia;
    public static Author cache_author;
    public static NewsListInfo[] cache_vRelateList;
    public static StockInfo[] cache_vRelateStockList;
    public static TagInfo[] cache_vTagList;
    public static String[] cache_tempTagList;
    public static String[] cache_tmpKeyList;
    public static StockInfo[] cache_vRelateThemeList;
    public static StockInfo[] cache_vRelateIndustryList;
    public static StockInfo[] cache_vRelateAreaList;
    public static StockInfo[] cache_vRelateFundList;
    public static String[] cache_vRelateId;
    public static Map<Integer, StockInfo[]> cache_vRelatedOtherList;
    public Author author;
    public String categoryId;
    public String filePath;
    public String fullFilePath;
    public boolean hasNoContent;
    public boolean hasNoIndexContent;
    public String indexFilePath;
    public MultimediaInfo[] mutimedia;
    public NewsListInfo newsInfo;
    public String stationId;
    public String[] tempTagList;
    public String[] tmpKeyList;
    public TagInfo[] vTagList;
    /**
     * Fields that have initializers here are set before either constructor body runs. The fields
     * declared above without initializers start with Java defaults and are set inside the
     * constructors.
     */
    public NewsListInfo[] vRelateList = null;
    public StockInfo[] vRelateStockList = null;
    public int moduleId = 0;
    public StockInfo[] vRelateThemeList = null;
    public StockInfo[] vRelateIndustryList = null;
    public StockInfo[] vRelateAreaList = null;
    public StockInfo[] vRelateFundList = null;
    public String[] vRelateId = null;
    public Map<Integer, StockInfo[]> vRelatedOtherList = null;

    /**
     * Sets strings to empty, object and array fields to null, hasNoContent to false and
     * hasNoIndexContent to true. As a result, a fresh node writes every String tag.
     */
    public NewsServerNode() {
        this.newsInfo = null;
        this.mutimedia = null;
        this.author = null;
        this.vTagList = null;
        this.tempTagList = null;
        this.tmpKeyList = null;
        this.filePath = "";
        this.hasNoContent = false;
        this.stationId = "";
        this.categoryId = "";
        this.indexFilePath = "";
        this.hasNoIndexContent = true;
        this.fullFilePath = "";
    }

    /**
     * Takes all 22 fields in tag order, newsInfo (tag 0) first and fullFilePath (tag 21) last.
     * After setting the same defaults as the no-argument constructor, it assigns each argument to
     * the field of the same name, so a null String argument drops that tag from writeTo.
     */
    public NewsServerNode(NewsListInfo newsInfo, MultimediaInfo[] mutimedia, Author author, NewsListInfo[] vRelateList, StockInfo[] vRelateStockList, TagInfo[] vTagList, int moduleId, String[] tempTagList, String[] tmpKeyList, String filePath, boolean hasNoContent, StockInfo[] vRelateThemeList, StockInfo[] vRelateIndustryList, StockInfo[] vRelateAreaList, StockInfo[] vRelateFundList, String[] vRelateId, Map<Integer, StockInfo[]> vRelatedOtherList, String stationId, String categoryId, String indexFilePath, boolean hasNoIndexContent, String fullFilePath) {
        this.newsInfo = null;
        this.mutimedia = null;
        this.author = null;
        this.vTagList = null;
        this.tempTagList = null;
        this.tmpKeyList = null;
        this.filePath = "";
        this.hasNoContent = false;
        this.stationId = "";
        this.categoryId = "";
        this.indexFilePath = "";
        this.hasNoIndexContent = true;
        this.fullFilePath = "";
        this.newsInfo = newsInfo;
        this.mutimedia = mutimedia;
        this.author = author;
        this.vRelateList = vRelateList;
        this.vRelateStockList = vRelateStockList;
        this.vTagList = vTagList;
        this.moduleId = moduleId;
        this.tempTagList = tempTagList;
        this.tmpKeyList = tmpKeyList;
        this.filePath = filePath;
        this.hasNoContent = hasNoContent;
        this.vRelateThemeList = vRelateThemeList;
        this.vRelateIndustryList = vRelateIndustryList;
        this.vRelateAreaList = vRelateAreaList;
        this.vRelateFundList = vRelateFundList;
        this.vRelateId = vRelateId;
        this.vRelatedOtherList = vRelatedOtherList;
        this.stationId = stationId;
        this.categoryId = categoryId;
        this.indexFilePath = indexFilePath;
        this.hasNoIndexContent = hasNoIndexContent;
        this.fullFilePath = fullFilePath;
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.savePrecision(this._jce_double_precision_);
        // Tag 0 is the only tag that readFrom reads as required.
        stream.write(this.newsInfo, 0);
        if (this.mutimedia != null) {
            stream.write(this.mutimedia, 1);
        }

        if (this.author != null) {
            stream.write(this.author, 2);
        }

        if (this.vRelateList != null) {
            stream.write(this.vRelateList, 3);
        }

        if (this.vRelateStockList != null) {
            stream.write(this.vRelateStockList, 4);
        }

        if (this.vTagList != null) {
            stream.write(this.vTagList, 5);
        }

        // The primitive fields on tags 6, 10 and 20 are always written, and every other tag except
        // 0 is skipped when its field is null. A default-constructed node therefore writes tags 0,
        // 6, 9, 10 and 17 to 21, and leaves out tags 1 to 5, 7, 8 and 11 to 16.
        stream.write(this.moduleId, 6);
        if (this.tempTagList != null) {
            stream.write(this.tempTagList, 7);
        }

        if (this.tmpKeyList != null) {
            stream.write(this.tmpKeyList, 8);
        }

        if (this.filePath != null) {
            stream.write(this.filePath, 9);
        }

        stream.write(this.hasNoContent, 10);
        if (this.vRelateThemeList != null) {
            stream.write(this.vRelateThemeList, 11);
        }

        if (this.vRelateIndustryList != null) {
            stream.write(this.vRelateIndustryList, 12);
        }

        if (this.vRelateAreaList != null) {
            stream.write(this.vRelateAreaList, 13);
        }

        if (this.vRelateFundList != null) {
            stream.write(this.vRelateFundList, 14);
        }

        if (this.vRelateId != null) {
            stream.write(this.vRelateId, 15);
        }

        if (this.vRelatedOtherList != null) {
            stream.write(this.vRelatedOtherList, 16);
        }

        if (this.stationId != null) {
            stream.write(this.stationId, 17);
        }

        if (this.categoryId != null) {
            stream.write(this.categoryId, 18);
        }

        if (this.indexFilePath != null) {
            stream.write(this.indexFilePath, 19);
        }

        stream.write(this.hasNoIndexContent, 20);
        if (this.fullFilePath != null) {
            stream.write(this.fullFilePath, 21);
        }

        stream.resumePrecision();
    }

    @Override
    public void readFrom(JceInputStream stream) {
        stream.saveResetPrecision();
        this.newsInfo = (NewsListInfo)stream.read(cache_newsInfo, 0, true);
        // Every struct-array tag is read using its one-element prototype array, and the result is
        // cast back to that array type.
        this.mutimedia = (MultimediaInfo[])stream.read(cache_mutimedia, 1, false);
        this.author = (Author)stream.read(cache_author, 2, false);
        this.vRelateList = (NewsListInfo[])stream.read(cache_vRelateList, 3, false);
        this.vRelateStockList = (StockInfo[])stream.read(cache_vRelateStockList, 4, false);
        this.vTagList = (TagInfo[])stream.read(cache_vTagList, 5, false);
        this.moduleId = stream.read(this.moduleId, 6, false);
        // The String array tags 7, 8 and 15 use a read overload that returns String[] directly, so
        // no cast is needed.
        this.tempTagList = stream.read(cache_tempTagList, 7, false);
        this.tmpKeyList = stream.read(cache_tmpKeyList, 8, false);
        this.filePath = stream.readString(9, false);
        this.hasNoContent = stream.read(this.hasNoContent, 10, false);
        this.vRelateThemeList = (StockInfo[])stream.read(cache_vRelateThemeList, 11, false);
        this.vRelateIndustryList = (StockInfo[])stream.read(cache_vRelateIndustryList, 12, false);
        this.vRelateAreaList = (StockInfo[])stream.read(cache_vRelateAreaList, 13, false);
        this.vRelateFundList = (StockInfo[])stream.read(cache_vRelateFundList, 14, false);
        this.vRelateId = stream.read(cache_vRelateId, 15, false);
        // Tag 16 is read using the one-entry map prototype, and the result is cast to a raw Map
        // before it is assigned to the typed field.
        this.vRelatedOtherList = (Map)stream.read(cache_vRelatedOtherList, 16, false);
        this.stationId = stream.readString(17, false);
        this.categoryId = stream.readString(18, false);
        this.indexFilePath = stream.readString(19, false);
        // The current value is passed in; after the no-argument constructor that value is true,
        // unlike hasNoContent.
        this.hasNoIndexContent = stream.read(this.hasNoIndexContent, 20, false);
        this.fullFilePath = stream.readString(21, false);
        this._jce_double_precision_ = stream.readResumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int layer) {
    }

    static {
        // Fills every prototype declared at the top. Its place after the methods does not matter,
        // because those static fields have no initializers that would run before it. The static
        // field in NewsSummInfo creates a NewsServerNode, which triggers this block first.
        cache_newsInfo = new NewsListInfo();
        cache_mutimedia = new MultimediaInfo[1];
        cache_mutimedia[0] = new MultimediaInfo();
        cache_author = new Author();
        cache_vRelateList = new NewsListInfo[1];
        cache_vRelateList[0] = new NewsListInfo();
        cache_vRelateStockList = new StockInfo[1];
        cache_vRelateStockList[0] = new StockInfo();
        cache_vTagList = new TagInfo[1];
        cache_vTagList[0] = new TagInfo();
        cache_tempTagList = new String[1];
        cache_tempTagList[0] = "";
        cache_tmpKeyList = new String[1];
        cache_tmpKeyList[0] = "";
        cache_vRelateThemeList = new StockInfo[1];
        cache_vRelateThemeList[0] = new StockInfo();
        cache_vRelateIndustryList = new StockInfo[1];
        cache_vRelateIndustryList[0] = new StockInfo();
        cache_vRelateAreaList = new StockInfo[1];
        cache_vRelateAreaList[0] = new StockInfo();
        cache_vRelateFundList = new StockInfo[1];
        cache_vRelateFundList[0] = new StockInfo();
        cache_vRelateId = new String[1];
        cache_vRelateId[0] = "";
        cache_vRelatedOtherList = new HashMap<>();
        // The map gets exactly one entry: key 0, autoboxed to Integer, mapped to a one-element
        // array holding a blank StockInfo.
        Integer key = 0;
        StockInfo[] value = new StockInfo[1];
        value[0] = new StockInfo();
        cache_vRelatedOtherList.put(key, value);
    }
}
