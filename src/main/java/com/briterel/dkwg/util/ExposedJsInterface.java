/*
 * Bridges a WebView page and the hosting activity. injectCallback builds a script that calls
 * window.control.onCallback. The page's calls into onCallback are forwarded to the registered
 * listener on the UI thread. sendMaxMessageId stores a value in the unread-message cache under the
 * room id taken from the activity's intent. sendMessage picks a handler by its type code.
 */
package com.briterel.dkwg.util;

import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.rendatro.qcy.ui.activity.WebActivity;
import com.briterel.dkwg.ui.activity.live.LiveListActivity;

import java.net.URLDecoder;

import org.json.JSONObject;

public class ExposedJsInterface {

    /**
     * Supplies the intent read by sendMaxMessageId and the UI thread that listener callbacks are
     * posted to.
     */
    private WebActivity mContext;

    /**
     * Stays null until setOnInjectCallbackListner is called; while it is null, onCallback drops
     * calls from the page.
     */
    private InjectCallbackListener mListener;

    /**
     * injectCallback puts this name after "window.", so the page must reach the bridge as
     * window.control.
     */
    public static final String JS_CONTROL = "control";

    public static final int MATE_SHARE = 1;

    /**
     * 推送开关
     */
    public static final int PASH_SIGN = 2;

    /**
     * 顶部菜单控制
     */
    public static final int TOP_MENU = 3;

    /**
     * 修改标题
     */
    public static final int TITLE_TEXT = 4;

    private LiveListActivity.UnreadMessageCache messageCache;

    public ExposedJsInterface(WebActivity context) {
        this.mContext = context;
        messageCache = new LiveListActivity.UnreadMessageCache(context);
    }

    public static interface InjectCallbackListener {
        void onCallback2(String data, int id);
    }

    /**
     * message is inserted without quoting, so it must already be a valid script expression. For
     * example, ("{\"a\":1}", 3) gives window.control.onCallback({"a":1},3);
     */
    public String injectCallback(String message, int type) {
        return "window." + JS_CONTROL + ".onCallback(" + message + "," + type + ");";
    }

    /**
     * JS 回调
     *
     * @param data    json
     * @param message int	请求的标志
     */
    @JavascriptInterface
    public void onCallback(final String data, final int message) {
        if (mListener != null) {
            // Methods marked @JavascriptInterface are not called on the main thread, so the
            // listener is moved to the UI thread before it runs.
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mListener.onCallback2(data, message);
                }
            });
        }
    }

    /**
     * android和web交互，监听某历史记录推送消息是否已读
     */
    @JavascriptInterface
    public void sendMaxMessageId(String message) {
        Intent intent = mContext.getIntent();
        if (intent != null) {
            String roomId = intent.getStringExtra("roomid");
            // If the intent has no "roomid" extra, or it is empty, nothing is stored.
            if (!TextUtils.isEmpty(roomId)) {
                messageCache.putMessageId(roomId, message);
            }
        }
    }

    @JavascriptInterface
    public void sendMessage(String message, int type) {
        // Only TITLE_TEXT and PASH_SIGN have handlers; any other type code is ignored.
        switch (type) {
            case TITLE_TEXT:
                doTextTitle(message);
                break;
            case PASH_SIGN:
                doPushSign(message);
                break;
            default:
                break;
        }
    }

    private void doPushSign(String value) {
        try {
            // getBoolean and getString throw if "subscribe" or "sign" is missing or of the wrong
            // type; the catch below prints the error and swallows it.
            JSONObject object = new JSONObject(value);
            object.getBoolean("subscribe");
            object.getString("sign");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void doTextTitle(String value) {
        try {
            // The title payload arrives URL-encoded and is decoded as UTF-8 before it is parsed as
            // JSON. A decode or parse error is printed and swallowed.
            value = URLDecoder.decode(value, "UTF-8");
            JSONObject object = new JSONObject(value);
            object.optString("title");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Replaces any earlier listener; passing null stops forwarding.
     */
    public void setOnInjectCallbackListner(InjectCallbackListener listener) {
        this.mListener = listener;
    }

}
