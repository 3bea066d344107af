/*
 * Thin static wrapper over DbInfoCacheLogic that stores cached page JSON and read flags as
 * InfoCache records. Page records are keyed by an infoId built from page type and page number, so
 * writers and readers must use the same pair.
 */
package com.example.geeklibrary.utils;

import com.example.geeklibrary.Db.DbInfoCacheLogic;
import com.example.geeklibrary.Db.cache.InfoCache;

public class InfoUtil {

	public static void addPageInfoCache(int pageType, String json, int pageNum){
        InfoCache im = new InfoCache();
        // Plain string concatenation: pageType 3 and pageNum 2 give "page32".
        im.infoId = "page" + pageType + pageNum;
        im.pageType = pageType;
        im.json = json;
        im.pageNum = pageNum;
        DbInfoCacheLogic.saveInfoCacheModle(im);
    }
    public static void addPageInfoCache(int pageType, String json){
        InfoCache infoCache = new InfoCache();
        // String concatenation appends the digit 1, so pageType 5 gives "page51", the same key the
        // two-argument form builds for page 1.
        infoCache.infoId = "page" + pageType + 1;
        infoCache.pageType = pageType;
        infoCache.json = json;
        infoCache.pageNum = 1;
        DbInfoCacheLogic.saveInfoCacheModle(infoCache);
    }
    /**
     * Only infoId and json are set; pageType and pageNum keep their field defaults.
     */
    public static void addPageInfoCacheById(String json, String infoId) {
        InfoCache infoCache = new InfoCache();
        infoCache.infoId = infoId;
        infoCache.json = json;
        DbInfoCacheLogic.saveInfoCacheModle(infoCache);
    }

    public static String getPageInfoCache(int pageType){
        // Reads page 1, matching the key written by the two-argument addPageInfoCache.
        return DbInfoCacheLogic.getPageInfoCache(pageType, 1);
    }
    public static String getPageInfoCache(int pageType, int pageNum){
        return DbInfoCacheLogic.getPageInfoCache(pageType, pageNum);
    }
    public static String getPageInfoCacheById(String infoId) {
        return DbInfoCacheLogic.getPageInfoCacheById(infoId);
    }

    public static void hasReadInfo(int infoType, String infoId){
    	// Records only the type, id and read flag; json is left unset on this record.
    	InfoCache infoCache = new InfoCache();
        infoCache.infoType = infoType;
        infoCache.infoId = infoId;
        infoCache.readed = true;
        DbInfoCacheLogic.saveInfoCacheModle(infoCache);
    }

    public static boolean isReaded(int infoType, String infoId){
    	return DbInfoCacheLogic.isReadInfo(infoType, infoId);
    }

}
