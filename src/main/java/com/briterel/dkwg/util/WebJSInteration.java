/*
 * Connects a WebView page with native code for image clicks, share URLs and login checks. The
 * instance methods inject JavaScript that hooks images or meta tags and calls back through
 * window.control. Those calls arrive at @JavascriptInterface methods, which post them to a Handler
 * where the listener stored by the matching setter runs. callJCheckLogin answers the page by
 * calling its checkLogin function with 1 or 0. Static helpers load a Drawable from a URL and
 * provide a URLSpan that forwards clicks to a listener.
 */
package com.briterel.dkwg.util;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.style.URLSpan;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import session.SessionManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import org.json.JSONArray;

public class WebJSInteration {

    /**
     * The injected scripts call window.control, so this object must be exposed to the WebView
     * under this name for their calls to reach imageOpt.
     */
    public static final String JS_CONTROL = "control";
    private WebView mWebView;
    private FragmentActivity mContext;
    /**
     * Bound to the constructing thread's Looper. Bridge calls arrive on a WebView background
     * thread and are posted here, so listeners and WebView calls run on that Looper's thread.
     */
    private Handler mHandler = new Handler();
    /**
     * The two listeners are kept apart because each imageOpt overload reads only its own.
     */
    private OnImageListener mOnOptImageListner;
    private OnMultImageListener mOnMultOptImageListner;

    public WebJSInteration(FragmentActivity context, WebView webView) {
        mContext = context;
        mWebView = webView;
    }


    /**
     * 获取文本中的超链接，文本原样返回
     */
    public static SpannableStringBuilder addClickListener(SpannableStringBuilder spanText, final UrlClickListener listener) {

        URLSpan[] urlSpans = spanText.getSpans(0, spanText.length(), URLSpan.class);
        return spanText;
    }

    /**
     * 加载网络图片
     */
    public static Drawable loadImageFromUrl(String imageUrl) throws IOException {

        // Performs network I/O synchronously, so it must not run on the main thread.
        // createFromStream returns null when the bytes are not an image, and the stream is closed
        // in finally either way.
        URL url = new URL(imageUrl);

        InputStream is = (InputStream) url.getContent();
        try {
            return Drawable.createFromStream(is, "src");
        } finally {
            if (is != null) {
                is.close();
            }
        }
    }

    public void addGetMetaListner(OnImageListener listener) {
        setOnOptImageListner(listener);
        // Calls imageOpt once for each meta tag named shareUrl, passing its content attribute;
        // with no such tag the listener is never called. Only tags already in the loaded document
        // are found.
        mWebView.loadUrl("javascript:(function(){var paras = document.getElementsByTagName(\"meta\"); for(var i=0;i<paras.length;i++)  {var name = paras[i].getAttribute(\"name\");   if(name==\"shareUrl\"){     var content = paras[i].getAttribute(\"content\");     window.control.imageOpt(content);   }}})()");
    }

    public void addImageClickListner(OnImageListener listener) {
        setOnOptImageListner(listener);
        // Images whose direct parent is an <a> get no handler. Setting onclick replaces any
        // handler already on the img. Each click reaches the one-argument imageOpt.
        mWebView.loadUrl("javascript:(function(){"
                + "var imgs = document.getElementsByTagName(\"img\");"
                + "for(var i = 0;i< imgs.length;i++){"
                + "    var imgParent = imgs[i].parentNode;"
                + "    console.log(imgParent.nodeName);"
                + "    if(imgParent.nodeName.toLowerCase() === \"a\"){"
                + "       continue;"
                + "    }"
                + "    imgs[i].onclick = function(){"
                + "       window.control.imageOpt(this.src);"
                + "    }"
                + "}"
                + "})()");
    }


    public void addMultImageClickListner(OnMultImageListener listener) {
        setMultOnOptImageListner(listener);
        // The index counts only hooked images, and the inner function fixes each one's value.
        // Example: an image inside <a> followed by two plain images gives urls of length 2 and
        // indexes 0 and 1.
        mWebView.loadUrl("javascript:(function(){"
                + "var imgs = document.getElementsByTagName(\"img\");"
                + "var urls  = new Array();"
                + "var a = 0;"
                + "for(var i = 0;i< imgs.length;i++){"
                + "    var imgParent = imgs[i].parentNode;"
                + "    console.log(imgParent.nodeName);"
                + "    if(imgParent.nodeName.toLowerCase() === \"a\"){"
                + "       continue;"
                + "    }"
                + "    urls[a]=imgs[i].src;"
                + "    imgs[i].onclick = (function(index){"
                + "     return function(){"
                + "       window.control.imageOpt(this.src,index,urls); "
                + "     }"
                + "    })(a);   " +
                "    a++;"
                + "}"
                + "})()");
    }

    /**
     * Also supplies the 1/0 flag that callJCheckLogin passes to the page.
     */
    public boolean checkUserLogin() {
        return SessionManager.getInstance().isLogin(mContext);
    }

    public void setOnOptImageListner(OnImageListener onOptImageListner) {
        mOnOptImageListner = onOptImageListner;
    }

    @JavascriptInterface
    public void imageOpt(final String url) {
        // The listener is checked when the bridge call arrives, and its own call is posted to
        // mHandler's thread.
        if (mOnOptImageListner != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mOnOptImageListner.onImageClick(url);
                }
            });
        }

    }

    public void setMultOnOptImageListner(OnMultImageListener mOnMultOptImageListner) {
        this.mOnMultOptImageListner = mOnMultOptImageListner;
    }

    @JavascriptInterface
    public void imageOpt(final String url, final int index, final String[] urls) {
        // Three-argument counterpart, called only by the script from addMultImageClickListner; it
        // reaches only the multi-image listener.
        if (mOnMultOptImageListner != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mOnMultOptImageListner.onMultImageClick(url, index, urls);
                }
            });
        }
    }

    @JavascriptInterface
    public void callJCheckLogin() {
        // A logged-in session yields "javascript:checkLogin(1)". loadUrl is posted because WebView
        // methods must be called on its UI thread, not the bridge thread.
        final String   js =  "javascript:checkLogin(" + (checkUserLogin() ? 1 : 0) + ")";
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl(js);
            }
        });

    }


    public interface UrlClickListener {
        public void onUrlClick(View parentView, String url);
    }

    /**
     * Overriding onClick replaces URLSpan's default of opening the url, so with a null listener a
     * click does nothing.
     */
    public static class CustomURLSpan extends URLSpan {

        private String url;
        private UrlClickListener listener;

        public CustomURLSpan(String url, UrlClickListener listener) {
            super(url);
            this.url = url;
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            if (null != listener) {
                listener.onUrlClick(widget, url);
            }
        }
    }

    public interface OnMultImageListener {
        public void onMultImageClick(String url, int index, String[] imagesUrls);
    }

    public interface OnImageListener {
        public void onImageClick(String url);
    }


    /**
     * Passes the list to the page's modifyUrl function as one JSON string and hooks no images
     * itself. With an empty list nothing is injected, but the listener is still replaced.
     */
    public void addMultImageClickListner(OnMultImageListener listener,List<String> urls) {
        setMultOnOptImageListner(listener);
        if(urls.size()>0){
            JSONArray array = new JSONArray();
            for (int i = 0; i < urls.size(); i++) {
                try {
                    array.put(urls.get(i));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // Backslashes are doubled before quotes are escaped, so the backslashes added for
            // quotes are not doubled again: the JSON ["a'b"] becomes '["a\'b"]' inside the
            // single-quoted JavaScript literal.
            String string = "javascript:modifyUrl('"+array.toString().replace("\\", "\\\\").replace("'", "\\'")+"')";
            mWebView.loadUrl(string);

        }


    }
}
