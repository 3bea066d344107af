/*
 * Forwards share requests from hybrid web pages to UPOpenManager. execute maps the page's "type"
 * to a target app code and the action to a UPShareParam kind, copies the title, message, image and
 * link fields, tags the link with the client's XUA and fills in thumbnails, then starts the share.
 * The outcome arrives through a ShareCallback, and sendResult reports it as a ret code. That code
 * goes to the id stored in mCallbackId, so results always go to the callback id from the most
 * recent execute call.
 */
package com.velrodor.common.webview.plugin;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.velrodor.base2.ui.widget.UPToast;
import com.velrodor.common.R;
import com.velrodor.common.util.UPCommonUtil;
import com.velrodor.sdk.hybrid.UPHybridPlugin;
import com.velrodor.sdk.open.UPOpenManager;
import com.velrodor.sdk.open.entity.UPShareParam;
import com.velrodor.taf.TAFManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享相关接口插件
 */
public class SharePlugin extends UPHybridPlugin {
    /**
     * Callback id of the latest execute call; sendResult reads it when the share callback fires
     * later.
     */
    private String mCallbackId;

    public SharePlugin() {
        super("Share");
    }

    /**
     * Sends {"ret": ret} as a success result; the callbacks below use 0 for completed, -1 for
     * error and -2 for cancelled. JSON errors are only printed.
     */
    private void sendResult(int ret) {
        try {
            JSONObject retJsonObject = new JSONObject();
            retJsonObject.put("ret", ret);

            sendSuccessResult(mCallbackId, retJsonObject);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean execute(String callbackId, String action, JSONObject args) throws JSONException {
        mCallbackId = callbackId;
        int type;
        // optString yields an empty string when "type" is absent, which falls through to the
        // default QQ target below.
        String apptype = args.optString("type");
        // 0: QQ, 1: WeChat friend, 2: WeChat moments
        if ("qq".equals(apptype)) {
            type = 0;
        } else if ("wechat".equals(apptype)) {
            type = 1;
        } else if ("circle".equals(apptype)) {
            type = 2;
        } else {
            // Any other or missing type value shares to QQ.
            type = 0;
        }
        UPShareParam param;
        if (TextUtils.equals(action, "image")) {
            param = new UPShareParam(2);
        } else if (TextUtils.equals(action, "text")) {
            param = new UPShareParam(0);
        } else if (TextUtils.equals(action, "link")) {
            param = new UPShareParam(1);
        } else if (TextUtils.equals(action, "mini")) {
            param = new UPShareParam(3);
        } else {
            // Unknown actions return false so the hybrid layer knows this plugin did not handle
            // the call; no result is sent.
            return false;
        }
        param.title = args.optString("title");
        param.summary = args.optString("message");
        param.imageUri = args.optString("imageurl");
        param.linkUrl = args.optString("linkurl");
        // A non-empty hierarchical link gains an up_xua query parameter; for example a link ending
        // in "?id=5" becomes "?id=5&up_xua=" plus the simple XUA value. Opaque URIs such as a
        // "mailto:" one are left unchanged.
        if (!TextUtils.isEmpty(param.linkUrl)) {
            Uri uri = Uri.parse(param.linkUrl);
            if (uri != null && uri.isHierarchical()) {
                Uri.Builder builder = uri.buildUpon();
                builder.appendQueryParameter("up_xua", TAFManager.getSimpleXUA(mContext));
                param.linkUrl = builder.build().toString();
            }
        }
        // Type 1 params get thumbnail bytes: the Base64 "image" argument when it decodes,
        // otherwise the default share icon.
        if (param.type == 1) {
            String image = args.optString("image");
            if (!TextUtils.isEmpty(image)) {
                try {
                    param.thumbImageData = Base64.decode(image, Base64.DEFAULT);
                } catch (IllegalArgumentException ex) {
                    ex.printStackTrace();
                }
            }
            if (param.thumbImageData == null) {
                param.thumbImageData = UPCommonUtil.getDefaultShareIcon(mContext);
            }
        } else if (param.type == 3) {
            param.miniId = args.optString("userName");
            param.miniPath = args.optString("path");
            param.miniEnv = args.optInt("miniType");
            String image = args.optString("image");
            if (!TextUtils.isEmpty(image)) {
                try {
                    param.thumbImageData = Base64.decode(image, Base64.DEFAULT);
                } catch (IllegalArgumentException ex) {
                    ex.printStackTrace();
                }
            }
            if (param.thumbImageData == null) {
                if (!TextUtils.isEmpty(param.imageUri)) {
                    param.thumbImageUri = param.imageUri;
                } else {
                    param.thumbImageData = UPCommonUtil.getDefaultShareIcon(mContext);
                }
            }
        }
        // The share runs asynchronously; execute returns true at once and the page receives its
        // ret through the callback below.
        UPOpenManager.share(mContext, type, param, new UPOpenManager.ShareCallback() {
            @Override
            public void onError(int type) {
                sendResult(-1);
                // After reporting failure, a toast explains when the target app is missing: WeChat
                // for types 1 and 2, QQ or TIM for type 0.
                if ((type == 1 || type == 2) && !UPOpenManager.isWXAvailable(mContext)) {
                    UPToast.makeText(mContext, R.string.up_common_webview_toast_wx_uninstall, Toast.LENGTH_SHORT).show();
                } else if (type == 0 && !UPOpenManager.isQQOrTIMAvailable(mContext)) {
                    UPToast.makeText(mContext, R.string.up_common_webview_toast_qq_uninstall, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onComplete(int type) {
                sendResult(0);
            }

            @Override
            public void onCancel(int type) {
                sendResult(-2);
            }
        });
        return true;
    }

}
