/*
 * Receives WeChat SDK callbacks for login and sharing. onCreate and onNewIntent each build an
 * IWXAPI from the stored auth id and pass the current intent to handleIntent, which calls back
 * onReq or onResp on this activity. A login response is matched to a pending WxUtils callback by
 * the numeric id after the first colon of its state, or, when that id can't be read, to whatever
 * pollFirstCallback returns. That callback then gets a JSON result or an error text. A share
 * response only sends a local broadcast.
 */
package com.rendatro.qcyzt.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.rendatro.qcy.util.ActivityStackManager;
import com.rendatro.qcy.util.WxPreferences;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Locale;

import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * 构建json数据
     *
     * @param code    状态码
     * @param message 状态文字
     * @param result  具体数据
     * @return json数据
     */
    public final String buildJsonResult(int code, String message, Object result) {
        // Produces {"code":0,"message":"授权成功","result":"abc"} for (0, "授权成功", "abc"); if any put
        // throws, the caller gets "{}" instead.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", code);
            jsonObject.put("message", message);
            jsonObject.put("result", result);
            return jsonObject.toString();
        } catch (Exception e) {
            return "{}";
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The third argument false turns off the SDK's signature check; handleIntent reads the
            // SDK extras and calls onReq or onResp on this activity.
            IWXAPI api = WXAPIFactory.createWXAPI(this, WxPreferences.getAuthId(this), false);
            api.handleIntent(getIntent(), this);
        } catch (Exception e) {
            // Any failure here, such as a missing app id, is only logged.
            e.printStackTrace();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent() below would still return the intent that first launched
        // the activity, and the new SDK data would be ignored.
        setIntent(intent);
        try {
            IWXAPI api = WXAPIFactory.createWXAPI(this, WxPreferences.getAuthId(this), false);
            api.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // finish() only schedules the close, so the code below still runs.
        finish();
        if (req instanceof ShowMessageFromWX.Req) {
            ActivityStackManager.getInstance().remove(this);
            ShowMessageFromWX.Req wxReq = (ShowMessageFromWX.Req) req;
            WXMediaMessage msg = wxReq.message;
            //处理sdk跳转进来的参数 messageExt
            if (msg.messageExt != null &&
                    msg.messageExt.toLowerCase(Locale.ROOT).startsWith("qcy://")) {
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(msg.messageExt));
                startActivity(intent);
            }
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {//登录
            SendAuth.Resp sendAuthResp = (SendAuth.Resp) resp;
            long callbackId;
            try {
                // The state is expected as "prefix:id", and the limit of 2 keeps everything after
                // the first colon. "login:1234" gives 1234, while a state with no colon or a null
                // state throws and falls back to -1.
                String[] tokens = sendAuthResp.state.split(":", 2);
                String uuid = tokens[1];
                callbackId = Long.parseLong(uuid);
            } catch (Exception e) {
                e.printStackTrace();
                callbackId = -1;
            }
            WxUtils.WxCallback callback;
            if (callbackId == -1) {
                //-1的话有可能是state中没有带回uuid
                callback = WxUtils.CallbackManager.getInstance().pollFirstCallback();
            } else {
                // unregister removes and returns the callback kept under this id, which may be
                // null when none is pending.
                callback = WxUtils.CallbackManager.getInstance().unregister(callbackId);
            }
            // Each outcome is delivered only when a callback was found, so with a null callback
            // the response is dropped silently.
            switch (sendAuthResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    String code = sendAuthResp.code;
                    if (code != null) {
                        if (callback != null) {
                            // On success the WeChat auth code becomes the result field of a JSON
                            // string with code 0.
                            callback.onResult(buildJsonResult(0, "授权成功", code));
                        }
                    } else {
                        if (callback != null) {
                            callback.onError("未知错误");
                        }
                    }
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    if (callback != null) {
                        callback.onError("用户取消授权");
                    }
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    if (callback != null) {
                        callback.onError("用户拒绝授权");
                    }
                    break;
                default:
                    if (callback != null) {
                        // Any other error code passes the SDK's errStr through unchanged, and that
                        // string may be null.
                        callback.onError(resp.errStr);
                    }
                    break;
            }
        } else if (resp instanceof SendMessageToWX.Resp) {//分享
            //发广播通知分享结果
            Intent intent = new Intent("com.rendatro.qcyzt.WX_SHARE_RESULT_ACTION");
            // The broadcast carries no extras, so receivers learn only that a share response
            // arrived, not whether it succeeded.
            intent.setPackage("com.rendatro.qcyzt");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
        // Every response type closes the activity, including types neither branch above handles.
        finish();
    }
}
