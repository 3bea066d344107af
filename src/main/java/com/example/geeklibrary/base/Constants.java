package com.example.geeklibrary.base;

/**
 * Addresses and switches of the news/data module. The server addresses are fields, not constants,
 * so the host app can point the module at its own server before the first request.
 */
public class Constants {
    public static boolean debugFlag = false;

    /** Base URL of the news/data service; InfoDataApi and SubscribeApi paths are relative to it. */
    public static String baseUrlDataNews = "https://news.example/";

    /** H5 pages: topic detail (topic id appended), my-info page (id and data appended), error page. */
    public static String H5TopicDetail = baseUrlDataNews + "h5/topic/";
    public static String H5MyInfo = baseUrlDataNews + "h5/info/";
    public static String H5Error = baseUrlDataNews + "h5/error/";

    /** H5 page explaining where a trading department's figures come from. */
    public static String BUYFROM = baseUrlDataNews + "h5/buyfrom";
}
