/*
 * Builds web page URLs from a numeric id plus data and opens them in WebViewActivity under the
 * "url" extra.
 */
package com.example.geeklibrary.utils;

import android.content.Context;
import android.content.Intent;

import com.example.geeklibrary.base.Constants;
import com.example.geeklibrary.view.activity.WebViewActivity;

import java.util.ArrayList;

public class H5Util {

    /**
     * Id 39 gives the topic detail base, then data, then a query with type=39. Id 2 gives H5MyInfo
     * + "2/" + data, and any other id yields H5Error + "1". Example: id 2 with data "x" gives
     * H5MyInfo + "2/x".
     */
    public static String getH5Url(int id, String data){
        String url = "";
        switch (id) {
            case 39:    // 获取主题详情
                url = Constants.H5TopicDetail + data + "?type=" + id + "&channel=1&from=singlemessage";
                break;
            case 2:
                url = Constants.H5MyInfo + id + "/" + data;
                break;
            default:
                url = Constants.H5Error + "1";
                break;
        }

        return url;
    }

    public static void intentH5Url(Context context, int id, String data) {
        context.startActivity(
                new Intent(context, WebViewActivity.class).putExtra("url",getH5Url(id, data)));
    }

    /**
     * Passes the whole URL list under "urls" and the selected URL under "url"; the selected URL is
     * used as given, not built.
     */
    public static void intentH5Urls(Context context, ArrayList<String> urls, String selectat) {
        context.startActivity(
                new Intent(context, WebViewActivity.class)
                        .putStringArrayListExtra("urls",urls).putExtra("url", selectat));
    }

    /**
     * Same as the three-argument form, plus a "pageType" string extra.
     */
    public static void intentH5Url(Context context, int id, String data, String pageType) {
        context.startActivity(
                new Intent(context, WebViewActivity.class).putExtra("url",getH5Url(id, data)).putExtra("pageType", pageType));
    }
}
