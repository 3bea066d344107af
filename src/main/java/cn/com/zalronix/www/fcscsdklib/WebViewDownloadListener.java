/*
 * Hands every download the WebView offers to the system as a VIEW intent on its URL; user agent,
 * disposition, MIME type and length are not used.
 */
package cn.com.zalronix.www.fcscsdklib;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.tencent.smtt.sdk.DownloadListener;

/**
 * Files the page offers for download (certificates, agreements) open in the system's browser or
 * viewer.
 */
class WebViewDownloadListener implements DownloadListener {
    public final FirstCapitalOpenAccountActivity activity;

    public WebViewDownloadListener(FirstCapitalOpenAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
