/*
 * Escapes the video result so it can be embedded in single-quoted JavaScript literals, then calls
 * the page function on the UI thread.
 */
package cn.com.zalronix.www.fcscsdklib;

import com.android.fcsc.dycyhtmlopenaccount.video.ThinkiveVideoPlugin;

/**
 * Passes the video witness result to the page's videoCallBack(code, message).
 */
class VideoCallbackHandler implements ThinkiveVideoPlugin.VideoCallback {
    public final FuncNoImp funcImp;

    public VideoCallbackHandler(FuncNoImp funcImp) {
        this.funcImp = funcImp;
    }

    @Override
    public void onVideoFinish(String code, String message) {
        // Backslashes are doubled before quotes are escaped, so the backslash added for a quote is
        // not doubled again; for example, it's becomes it\'s. Null becomes an empty string.
        String safeCode = code == null ? "" : code.replace("\\", "\\\\").replace("'", "\\'");
        String safeMessage = message == null ? "" : message.replace("\\", "\\\\").replace("'", "\\'");
        // The page call is posted to the UI thread, whatever thread reports the result.
        funcImp.mActivity.runOnUiThread(() ->
                funcImp.mActivity.loadUrl("javascript:videoCallBack('" + safeCode + "','" + safeMessage + "')"));
    }
}
