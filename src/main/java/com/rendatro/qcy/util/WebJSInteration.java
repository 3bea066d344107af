/*
 * Connects a WebView page with Java. The add methods inject scripts that hook images or meta tags
 * and call back window.control.imageOpt; the two imageOpt overloads post to mHandler, so the
 * listeners run on the thread that built this object. The scripts reach Java only when this object
 * is registered in the WebView under JS_CONTROL, and they act on the document loaded at call time.
 * callJCheckLogin answers the page by calling its checkLogin with 1 or 0.
 */
package com.rendatro.qcy.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.style.URLSpan;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import session.SessionManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import org.json.JSONArray;

/**
 * 用来处理JS与Java交互
 * 展示点击的图片 WebView
 */
public class WebJSInteration {
    /**
     * Bound to the constructing thread's looper. JavascriptInterface methods run on a WebView
     * background thread, so WebView and listener calls are posted through this handler.
     */
    private Handler mHandler = null;
    private Context mContext;
    private WebView mWebView;
    public static final String JS_CONTROL = "control";
    private ImageClickListener mOnOptImageListner;
    private MultImageClickListener mOnMultOptImageListner;

    public WebJSInteration(Context context, WebView webView) {
        this.mHandler = new Handler();
        mContext = context;
        mWebView = webView;
    }


    public static SpannableStringBuilder addClickListener(SpannableStringBuilder spanableInfo, final UrlClickListener listener) {
        int end = spanableInfo.length();
        URLSpan[] urls = spanableInfo.getSpans(0, end, URLSpan.class);
        return spanableInfo;
    }

    /**
     * A blocking network read, so it must run off the main thread. URL.getContent is cast to
     * InputStream, and try-with-resources closes the stream even when decoding fails.
     */
    public static Drawable loadImageFromUrl(String url) throws IOException {
        URL m = new URL(url);
        try (InputStream i = (InputStream) m.getContent()) {
            return Drawable.createFromStream(i, "src");
        }
    }


    /**
     * Each meta tag named shareUrl passes its content to the single-argument imageOpt, so the
     * ImageClickListener set here receives a share address, not an image address.
     */
    public void addGetMetaListner(ImageClickListener listener) {
        setOnOptImageListner(listener);
        mWebView.loadUrl("javascript:(function(){" +
                "var paras = document.getElementsByTagName(\"meta\"); " +
                "for(var i=0;i<paras.length;i++)  " +
                "{var name = paras[i].getAttribute(\"name\");   " +
                "if(name==\"shareUrl\"){     " +
                "var content = paras[i].getAttribute(\"content\");     " +
                "window.control.imageOpt(content);   " +
                "}}" +
                "})()");
    }

    /**
     * 添加单张图片点击监听
     */
    public void addImageClickListner(ImageClickListener listener) {
        setOnOptImageListner(listener);
        // Images whose parent is a link are skipped so the link keeps its own tap; for the rest,
        // any earlier onclick is replaced.
        mWebView.loadUrl("javascript:(function(){" +
                "var imgs = document.getElementsByTagName(\"img\");" +
                "for(var i = 0;i< imgs.length;i++){" +
                "    var imgParent = imgs[i].parentNode;" +
                "    console.log(imgParent.nodeName);" +
                "    if(imgParent.nodeName.toLowerCase() === \"a\"){" +
                "       continue;" +
                "    }" +
                "    imgs[i].onclick = function(){" +
                "       window.control.imageOpt(this.src);" +
                "    }" +
                "}" +
                "})()");

    }

    /**
     * 添加多张图片的监听事件
     */
    public void addMultImageClickListner(MultImageClickListener listener) {
        setMultOnOptImageListner(listener);
        // Only images outside links are counted, so each click passes its position in urls. With a
        // linked first image and two plain ones after it, those two pass indexes 0 and 1, and urls
        // has length 2.
        mWebView.loadUrl("javascript:(function(){" +
                "var imgs = document.getElementsByTagName(\"img\");" +
                "var urls  = new Array();" +
                "var a = 0;" +
                "for(var i = 0;i< imgs.length;i++){" +
                "    var imgParent = imgs[i].parentNode;" +
                "    console.log(imgParent.nodeName);" +
                "    if(imgParent.nodeName.toLowerCase() === \"a\"){" +
                "       continue;" +
                "    }" +
                "    urls[a]=imgs[i].src;" +
                "    imgs[i].onclick = (function(index){" +
                "     return function(){" +
                "       window.control.imageOpt(this.src,index,urls);" +
                "      }" +
                "    })(a);  " +
                "     a++;" +
                "}" +
                "})()");
    }


    /**
     * 替换HTML字符串的图片链接
     */
    public void addMultImageClickListner(MultImageClickListener listener, List<String> pics) {
        // With an empty list, only the listener is set. Backslashes are doubled before quotes are
        // escaped, so the backslashes added for quotes are not doubled again; a JSON text ["a'b"]
        // becomes ["a\'b"] inside the single-quoted argument to the page's modifyUrl.
        setMultOnOptImageListner(listener);
        if (pics.size() > 0) {
            JSONArray array = new JSONArray();
            for (int i = 0; i < pics.size(); i++) {
                try {
                    array.put(pics.get(i));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            String url = "javascript:" + "modifyUrl('" + array.toString().replace("\\", "\\\\").replace("'", "\\'") + "')";
            mWebView.loadUrl(url);
        }
    }

    @JavascriptInterface
    public void callJCheckLogin() {
        // Login is read on the JavaScript thread, but loadUrl is posted because WebView methods
        // must be called on its UI thread.
        boolean loged = checkUserLogin();
        final String url = "javascript:checkLogin(" + (loged ? 1 : 0) + ")";
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl(url);
            }
        });
    }

    public boolean checkUserLogin() {
        return SessionManager.getInstance().isLogin(mContext);
    }


    /**
     * 图片点击监听事件
     */
    @JavascriptInterface
    public void imageOpt(final String url) {
        if (mOnOptImageListner != null) {
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    mOnOptImageListner.onImageOpt(url);
                }
            });
        }
    }

    public void setMultOnOptImageListner(MultImageClickListener listner) {
        mOnMultOptImageListner = listner;
    }

    public void setOnOptImageListner(ImageClickListener listner) {
        mOnOptImageListner = listner;
    }

    @JavascriptInterface
    public void imageOpt(final String url, final int index, final String urls[]) {
        if (mOnMultOptImageListner != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mOnMultOptImageListner.onMultImageOpt(url, index, urls);
                }
            });
        }
    }

    public interface ImageClickListener {
        public void onImageOpt(String url);

    }

    public interface MultImageClickListener {
        public void onMultImageOpt(String imageUrl, int index, String urls[]);
    }

    public interface UrlClickListener {
        public void onClick2(View widget, String url);
    }

    /**
     * Clicks go to the UrlClickListener with the stored url instead of URLSpan's default handling;
     * with a null listener, a click does nothing.
     */
    public static class CustomURLSpan extends URLSpan {
        public UrlClickListener listener;
        public String url;

        public CustomURLSpan(String url, UrlClickListener l) {
            super(url);
            this.url = url;
            listener = l;
        }

        @Override
        public void onClick(View widget) {
            if (listener != null) {
                listener.onClick2(widget, url);
            }
        }
    }
}
