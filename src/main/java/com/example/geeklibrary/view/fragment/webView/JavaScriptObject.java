/*
 * Bridge that WebViewFragment exposes to page JavaScript. Most methods store values from the page
 * into the fragment's public fields, then post a numeric message code to the fragment's handler,
 * where the UI work is done. The other methods start activities directly or answer the page. Calls
 * arrive on the WebView's JavaScript thread, not the UI thread.
 */
package com.example.geeklibrary.view.fragment.webView;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.Fragment;

import com.example.geeklibrary.utils.ActivityUtil;
import com.example.geeklibrary.view.activity.WebViewActivity;

public class JavaScriptObject {

    /**
     * Used to start activities; the fragment passes its host activity.
     */
    private Context context;
    private WebViewFragment webViewFragment;

    public JavaScriptObject(Context context, WebViewFragment webViewFragment) {
        this.context = context;
        this.webViewFragment = webViewFragment;
    }

    @JavascriptInterface
    public void setInfo(String infoId, int infoType, String title) {
        // The fields are written before the message is sent, so the handler's code 5 case reads
        // the new values.
        webViewFragment.title = title;
        webViewFragment.infoId = infoId;
        webViewFragment.infoType = infoType;
        Message msg = new Message();
        msg.what = 5;
        webViewFragment.handler.sendMessage(msg);
    }

    @JavascriptInterface
    public void setHotTuyereType(String tuyereId, int tuyereType) {
        // Stores the id and posts code 17.
        webViewFragment.subscribe_id=tuyereId;
        Message msg = new Message();
        msg.what = 17;
        webViewFragment.handler.sendMessage(msg);
    }

    @JavascriptInterface
    public void jumpToNewPage(String url) {
        // Opens a new WebViewActivity with the page address in the "url" extra.
        context.startActivity(new Intent(context, WebViewActivity.class).putExtra
                ("url", url));
    }

    @JavascriptInterface
    public void jumpToNewPage(String url, int infoType){
        // JavaScript picks this overload when it passes two arguments.
        ActivityUtil.intent(context,infoType,url);
    }

    @JavascriptInterface
    public void Jump2StockDetail(String type, String content) {
        ActivityUtil.intentStockDetail(context, type, content);
    }

    @JavascriptInterface
    public void setTitleBarTransparent(boolean titleBarIsTransparent, boolean immediate) {
        webViewFragment.isTitleTransparent = titleBarIsTransparent;
        Message msg = new Message();
        // Transparent maps to code 3; opaque maps to code 4, with immediate boxed into obj, which
        // the handler unboxes. immediate is not sent in the transparent case.
        if (titleBarIsTransparent){
            msg.what = 3;
        }else {
            msg.what = 4;
            msg.obj = immediate;
        }
        webViewFragment.handler.sendMessage(msg);
    }

    @JavascriptInterface
    public void setCanScroll(boolean canScroll) {
        // Runs directly on the bridge thread rather than through the handler, and casts the host
        // activity to WebViewActivity.
        Fragment fragment = webViewFragment;
        if (fragment != null)
            ((WebViewActivity) fragment.getActivity()).setViewPagerIsCanScroll(canScroll);
    }

    @JavascriptInterface
    public boolean isAppInside() {
        // Lets the page detect that it is running inside the app.
        return true;
    }

    @JavascriptInterface
    public void getTitleAndId(String title, String info, String url, String urlPath) {
        // Share type copies infoType, so its value depends on whether setInfo ran earlier; code 2
        // then hands the model to the activity.
        webViewFragment.shareModel.setShareTitle(title);
        webViewFragment.shareModel.setContent(info);
        webViewFragment.shareModel.setShareUrl(url);
        webViewFragment.shareModel.setShareIconUrl(urlPath);
        webViewFragment.shareModel.setShareType(webViewFragment.infoType);
        Message msg = new Message();
        msg.what = 2;
        webViewFragment.handler.sendMessage(msg);
    }

}
