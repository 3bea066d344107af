/*
 * Reports the device model, OS release and screen width in pixels to the server once per install.
 * uploadChannelIfNeeded runs a script in a throwaway WebView, its result is posted to the main
 * thread, and uploadChannel builds the report and sends it. Success stores a preference flag that
 * stops later attempts, while the static uploading flag blocks a second attempt while one is still
 * pending.
 */
package com.rendatro.qcy.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.webkit.WebView;

import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.http.ServiceLocator;

import java.util.Locale;

/**
 * 使用Preference存储项表示是否上传过该Channel
 */
public class DownloadChannel {
    public static boolean uploading = false;

    public static void uploadChannel(WebView webView, String channel, SharedPreferences prefs) {
        webView.destroy();
        // evaluateJavascript delivers its result as a JSON value, so a string result arrives
        // wrapped in quotes, which are removed here; a bare pair of quotes with nothing inside is
        // kept as is.
        String c = channel.startsWith("\"")
                && channel.endsWith("\"")
                && channel.length() > 2 ? channel.substring(1,
                channel.length() - 1) : channel;
        // For model Pixel 5, release 13 and width 1080 this gives pixel 5_13_1080.
        c = Build.MODEL.toLowerCase(Locale.ROOT) + '_' + Build.VERSION.RELEASE + '_' + c;
        ServiceLocator.getContentService().recordIosDevice(c).enqueue(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                super.onSuccess(data);
                prefs.edit().putBoolean("upload_DownloadChannel", true).commit();
            }

            @Override
            public void onFailure(int errorType, int errorCode, String errorString, String errorBody) {
                super.onFailure(errorType, errorCode, errorString, errorBody);
                // Clearing the flag only on failure lets a later call retry; after success the
                // stored preference blocks retries instead.
                uploading = false;
            }
        });
    }

    public static void uploadChannelDelayed(final WebView webView, final SharedPreferences prefs,
                                             final String channel) {
        new Handler(Looper.getMainLooper()).post(() -> uploadChannel(webView, channel, prefs));
    }

    public static void uploadChannelIfNeeded(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (!prefs.getBoolean("upload_DownloadChannel", false) && !uploading) {
            try {
                uploading = true;
                WebView webView = new WebView(context);
                webView.getSettings().setJavaScriptEnabled(true);
                String html = "#";
                webView.loadUrl(html);
                // Physical screen width rounded to an integer string; 360 CSS pixels at a pixel
                // ratio of 3 gives 1080.
                String js = "(window.screen.width * window.devicePixelRatio).toFixed(0)";
                webView.evaluateJavascript(js, s -> uploadChannelDelayed(webView, prefs, s));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
