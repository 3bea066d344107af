/*
 * Receives WeChat SDK payment callbacks. As on the login side, onCreate and onNewIntent hand the
 * intent to an IWXAPI built from the stored payment id. Requests just close the activity. A
 * response is matched to a pending WxUtils callback by the id in PayResp.extData, and that
 * callback is removed before any checks. Only a pay response is then reported, as a JSON result
 * holding prepayId or as the SDK's error text.
 */
package com.rendatro.qcyzt.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.rendatro.qcy.util.WxPreferences;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * 构建json数据
     *
     * @param code    状态码
     * @param message 状态文字
     * @param result  具体数据
     * @return json数据
     */
    public final String buildJsonResult(int code, String message, Object result) {
        // Returns the same JSON shape as the login activity: code, message and result, or "{}" if
        // building it throws.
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
            // The payment app id is used here, not the auth id used for login.
            IWXAPI api = WXAPIFactory.createWXAPI(this, WxPreferences.getPaymentId(this), false);
            api.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent first lets getIntent() below return the new payment response.
        setIntent(intent);
        try {
            IWXAPI api = WXAPIFactory.createWXAPI(this, WxPreferences.getPaymentId(this), false);
            api.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // No requests are handled here; the activity simply closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        long callbackId;
        try {
            // extData must be a decimal long, so "42" gives 42. A null or non-numeric value, or a
            // response that is not a PayResp, throws and falls back to 0.
            callbackId = Long.parseLong(((PayResp) resp).extData);
        } catch (Exception e) {
            e.printStackTrace();
            callbackId = 0;
        }
        // The callback is removed even when the checks below report nothing, so a non-pay response
        // leaves it un-notified.
        WxUtils.WxCallback callback = WxUtils.CallbackManager.getInstance().unregister(callbackId);
        if (resp != null && resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Success requires both errCode 0 and a PayResp, since prepayId is read from it.
            if (resp.errCode == 0 && resp instanceof PayResp) {//支付成功
                if (callback != null) {
                    callback.onResult(buildJsonResult(0, "支付成功", ((PayResp) resp).prepayId));
                }
            } else if (resp.errCode == -1) {//"普通错误类型";
                if (callback != null) {
                    callback.onError(resp.errStr);
                }
            } else if (resp.errCode == -2) {//"用户取消";
                if (callback != null) {
                    callback.onError(resp.errStr);
                }
            } else {
                // Every non-success code, including -1 and -2 above, reaches the callback the same
                // way, with errStr unchanged.
                if (callback != null) {
                    callback.onError(resp.errStr);
                }
            }
        }
        // The activity closes after every response, whether or not a callback was notified.
        finish();
    }

}
