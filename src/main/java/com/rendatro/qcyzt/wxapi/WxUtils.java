/*
 * Wraps the WeChat open SDK to log in, pay, launch a mini program and share web pages, images,
 * files and mini programs. Public entry points build an IWXAPI for an app id and check, in order,
 * that WeChat is installed, that its supported API level meets a threshold, and that the app id
 * registers. A failed check goes to the caller's WxCallback.onError, or to a Toast when no
 * callback is given. Login and pay register the callback in the CallbackManager singleton and put
 * its numeric id into the request, so the response handler can find it later through unregister.
 * Share requests fetch thumbnails over the network on a new thread per call and pass the SDK JPEG
 * or PNG bytes.
 */
package com.rendatro.qcyzt.wxapi;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.rendatro.qcyzt.R;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * All members are static, and the only shared state is the CallbackManager singleton.
 */
public class WxUtils {
    /**
     * Keys that pay reads from its data map, one for each PayReq field it fills.
     */
    public static final String APP_ID = "appId"; // 应用ID
    public static final String PARTNER_ID = "partnerId"; // 商户号
    public static final String PREPAY_ID = "prepayId"; // 预支付码
    public static final String PACKAGE_STR = "packageStr"; // 扩展字段
    public static final String TIMESTAMP = "timestamp"; // 时间戳
    public static final String SIGN = "sign"; // 签名
    public static final String NONCE_STR = "nonceStr"; // 随机字符串

    /**
     * Appends the current epoch milliseconds to the type, or uses the digits alone when type is
     * null; "img" at 1234 ms gives "img1234". Two calls with the same type in the same millisecond
     * return equal strings.
     */
    public static String createTransaction(String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : (type + System.currentTimeMillis());
    }

    public static final String SHARE_RESULT_ACTION = "com.rendatro.qcyzt.WX_SHARE_RESULT_ACTION";
    public static final int THUMB_SIZE = 150;

    /**
     * Caller-implemented result sink; login and pay call onSuccess once the request is handed to
     * WeChat, launchMiniProgram and shareByScene call onResult, and every failure path calls
     * onError with a message.
     */
    public abstract static class WxCallback {

        public abstract void onSuccess();

        public abstract void onError(String error);

        public abstract void onResult(Object data);

        /**
         * Taken from the manager's counter, so ids start at 1 and rise in creation order; login
         * and pay send this id to WeChat so the response can be matched back.
         */
        public final long callbackId;

        /**
         * Constructing any callback also creates the CallbackManager singleton if it does not
         * exist yet. The owner may be null, in which case no lifecycle cleanup is done for this
         * callback.
         */
        public WxCallback(LifecycleOwner owner) {
            this.callbackId = CallbackManager.getInstance().nextId();
            this.owner = owner;
        }

        public final LifecycleOwner owner;

        public static LifecycleOwner getOwner(WxCallback wxCallback) {
            return wxCallback.owner;
        }

        public final long getId() {
            return callbackId;
        }
    }

    /**
     * Holds callbacks between sending a request and its response, keyed by id, and observes each
     * owner's lifecycle so that callbacks of a destroyed owner are dropped.
     */
    public static class CallbackManager implements LifecycleEventObserver {
        /**
         * Starting at 1 keeps 0 free; login and pay send 0 when there is no callback, so 0 never
         * matches a registered entry.
         */
        public final AtomicLong idCounter = new AtomicLong(1); // 原子计数器生成ID
        /**
         * Sorted by id, so the first entry is always the oldest still-registered callback.
         */
        public final ConcurrentSkipListMap<Long, WxCallback> callbacks = new ConcurrentSkipListMap<>();
        public static CallbackManager INSTANCE;

        /**
         * 获取单例
         * @return 单例
         */
        public static CallbackManager getInstance() {
            // The instance is created under the class lock with a second null check, so racing
            // first callers build one manager.
            if (INSTANCE == null) {
                synchronized (CallbackManager.class) {
                    if (INSTANCE == null) {
                        INSTANCE = new CallbackManager();
                    }
                }
            }
            return INSTANCE;
        }

        /**
         * 注册回调
         * @param wxCallback 回调
         */
        public void register(WxCallback wxCallback) {
            // Uses the same class lock as unregister, so adding an entry and attaching or
            // detaching the observer happen together.
            synchronized (CallbackManager.class) {
                callbacks.put(wxCallback.getId(), wxCallback);
                if (WxCallback.getOwner(wxCallback) != null) {
                    WxCallback.getOwner(wxCallback).getLifecycle().addObserver(this);
                }
            }
        }

        /**
         * 获取ID
         * @return ID
         */
        public long nextId() {
            // Returns the current value and then advances it: the first three calls yield 1, 2 and
            // 3.
            return idCounter.getAndIncrement();
        }

        /**
         * 取消注册
         * @param callbackId ID
         * @return 回调
         */
        @Nullable
        public WxCallback unregister(long callbackId) {
            // The callback is removed and returned under the class lock. An unknown id returns
            // null.
            synchronized (CallbackManager.class) {
                // The observer is detached only when no remaining callback has the same owner.
                // With two callbacks owned by one activity, removing the first keeps the observer
                // because the second still needs the destroy event.
                WxCallback current = callbacks.remove(callbackId);
                if (current != null && WxCallback.getOwner(current) != null && !hasOwner(WxCallback.getOwner(current))) {
                    WxCallback.getOwner(current).getLifecycle().removeObserver(this);
                }
                return current;
            }
        }

        /**
         * Linear scan comparing owners by identity; called inside unregister after the removal, so
         * the removed callback is not counted.
         */
        private boolean hasOwner(LifecycleOwner owner) {
            for (WxCallback callback : callbacks.values()) {
                if (WxCallback.getOwner(callback) == owner) {
                    return true;
                }
            }
            return false;
        }

        /**
         * 获取最先加入的回调
         * @return 回调
         */
        @Deprecated
        public WxCallback pollFirstCallback() {
            // Removes the lowest id without touching lifecycle observers, so the owner stays
            // observed until its own destroy event.
            Map.Entry<Long, WxCallback> entry = callbacks.pollFirstEntry();
            return entry != null ? entry.getValue() : null;
        }

        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            // Any observed owner's ON_DESTROY scans every callback and unregisters those whose
            // owner reports DESTROYED, which covers the owner that fired. The skip-list map's
            // iterator tolerates the removals that unregister makes during the loop.
            if (event == Lifecycle.Event.ON_DESTROY) {
                for (Map.Entry<Long, WxCallback> entry : callbacks.entrySet()) {
                    WxCallback callback = entry.getValue();
                    LifecycleOwner owner = WxCallback.getOwner(callback);
                    if (owner != null && owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                        unregister(entry.getKey());
                    }
                }
            }
        }
    }

    /**
     * 注册appId
     * @param appId appId
     * @param context 上下文
     * @param wxCallback 回调
     * @return WXAPI
     */
    @Nullable
    public static IWXAPI ensureWxApi(Activity context, String appId, WxCallback wxCallback) {
        // A null or finishing activity returns null without calling the callback or showing a
        // Toast.
        if (context == null || context.isFinishing()) {
            return null;
        }

        // A fresh API object is made on every call; nothing is cached between calls.
        final IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        if (!api.isWXAppInstalled()) {
            if (wxCallback != null) {
                wxCallback.onError("您还未安装微信");
            } else {
                Toast.makeText(context, "您还未安装微信", Toast.LENGTH_SHORT).show();
            }
            return null;
        }

        if (!isVersionSupported(api)) {
            if (wxCallback != null) {
                wxCallback.onError("您的微信版本过低请升级后重试");
            } else {
                Toast.makeText(context, "您的微信版本过低请升级后重试", Toast.LENGTH_SHORT).show();
            }
            return null;
        }

        // Only a successful registration returns the API; the three failure branches each report
        // once and return null.
        if (api.registerApp(appId)) return api;

        if (wxCallback != null) {
            wxCallback.onError("注册appId失败");
        } else {
            Toast.makeText(context, "注册appId失败", Toast.LENGTH_SHORT).show();
        }

        return null;
    }

    /**
     * 微信环境检测
     * @param context 上下文
     * @param appId appId
     * @param wxCallback 回调
     */
    public static void checkWxEnv(Activity context, String appId, WxCallback wxCallback) {
        // Runs the same install and version checks as ensureWxApi but does not register the app id
        // and reports nothing on success. The activity is used without a null check.
        final IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);

        // 微信是否安装
        if (!api.isWXAppInstalled()) {
            if (wxCallback != null) {
                wxCallback.onError("您还未安装微信");
            } else {
                Toast.makeText(context, "您还未安装微信", Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // 微信版本是否支持
        if (!isVersionSupported(api)) {
            if (wxCallback != null) {
                wxCallback.onError("您的微信版本过低请升级后重试");
            } else {
                Toast.makeText(context, "您的微信版本过低请升级后重试", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static boolean isVersionSupported(IWXAPI api) {
        // Compares the installed WeChat's reported API level with a fixed threshold; login, pay
        // and all share paths depend on this check through ensureWxApi or their own copies.
        return api.getWXAppSupportAPI() >= 0x22000001;
    }

    public static boolean isMiniProgramSupported(IWXAPI api) {
        // A higher threshold than isVersionSupported, used only before launching a mini program.
        return api.getWXAppSupportAPI() >= 0x25000001;
    }

    /**
     * 拉起微信小程序
     * @param context 上下文
     * @param appId appId
     * @param username 小程序原始ID
     * @param path 小程序页面路径
     * @param type 小程序版本 0：正式版 1：开发版 2：体验版
     * @param callback 回调
     */
    public static void launchMiniProgram(Activity context, String appId, String username, String path, int type, WxCallback callback) {
        // The callback is never registered with CallbackManager, since the outcome is reported
        // here at once rather than through a later response.
        if (context == null || context.isFinishing()) {
            return;
        }

        final IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);

        if (!api.isWXAppInstalled()) {
            if (callback != null) {
                callback.onError("您还未安装微信");
            } else {
                Toast.makeText(context, "您还未安装微信", Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // Checks the mini program threshold instead of the general one, so a WeChat between the
        // two levels is rejected here but accepted by login and pay.
        if (!isMiniProgramSupported(api)) {
            if (callback != null) {
                callback.onError("您的微信版本过低请升级后重试");
            } else {
                Toast.makeText(context, "您的微信版本过低请升级后重试", Toast.LENGTH_SHORT).show();
            }
            return;
        }

        if (!api.registerApp(appId)) {
            if (callback != null) {
                callback.onError("注册appId失败");
            } else {
                Toast.makeText(context, "注册appId失败", Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // 拉起微信小程序
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        // The type is passed through unchecked; the documented values are 0 for release, 1 for
        // development and 2 for trial.
        req.userName = username;
        req.path = path;
        req.miniprogramType = type;
        // A true result only means WeChat accepted the request, so onResult reports that the
        // launch started, not that the mini program opened.
        if (api.sendReq(req)) {
            if (callback != null) {
                callback.onResult("拉起微信小程序成功");
            } else {
                Toast.makeText(context, "拉起微信小程序成功", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (callback != null) {
                callback.onError("拉起微信小程序失败");
            } else {
                Toast.makeText(context, "拉起微信小程序失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 微信登录
     * @param context 上下文
     * @param appId appId
     * @param wxCallback 回调
     */
    public static void login(Activity context, String appId, WxCallback wxCallback) {
        // Registered before any check so the id is live when the request leaves; every later
        // failure therefore unregisters before calling onError, leaving no stale entry.
        if (wxCallback != null) {
            CallbackManager.getInstance().register(wxCallback);
        }

        // Unlike pay, there is no null or finishing check on the activity here.
        final IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        // 微信是否安装
        if (!api.isWXAppInstalled()) {
            if (wxCallback != null) {
                CallbackManager.getInstance().unregister(wxCallback.getId());
                wxCallback.onError("您还未安装微信");
            } else {
                Toast.makeText(context, "您还未安装微信", Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // 微信版本是否支持
        if (!isVersionSupported(api)) {
            if (wxCallback != null) {
                CallbackManager.getInstance().unregister(wxCallback.getId());
                wxCallback.onError("您的微信版本过低请升级后重试");
            } else {
                Toast.makeText(context, "您的微信版本过低请升级后重试", Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // 注册appId
        if (!api.registerApp(appId)) {
            if (wxCallback != null) {
                CallbackManager.getInstance().unregister(wxCallback.getId());
                wxCallback.onError("注册appId失败");
            } else {
                Toast.makeText(context, "注册appId失败", Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // 拉取微信登录
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state ends with the callback id, or 0 without one; callback id 7 gives
        // "wechat_sdk_auth_ext:7", which the response side can parse to call unregister.
        req.state = "wechat_sdk_auth_ext:" + (wxCallback != null ? wxCallback.getId() : 0);
        // When the send fails with no callback, nothing is shown to the user.
        if (!api.sendReq(req)) {
            if (wxCallback != null) {
                CallbackManager.getInstance().unregister(wxCallback.getId());
                wxCallback.onError("拉起微信登录失败");
            }
        } else {
            // onSuccess signals only that the login request was sent; the callback stays
            // registered until the response arrives or its owner is destroyed.
            if (wxCallback != null) wxCallback.onSuccess();
        }
    }

    /**
     * 微信支付
     * @param context 上下文
     * @param data 支付信息
     * @param wxCallback 回调
     */
    public static void pay(final Activity context, Map<String, String> data, WxCallback wxCallback) {
        // Checked before registering, so this early return leaves nothing in the manager.
        if (context == null || context.isFinishing()) {
            return;
        }

        if (wxCallback != null) {
            CallbackManager.getInstance().register(wxCallback);
        }

        // 获取支付信息
        final String appId = data.get(APP_ID);
        final String partnerId = data.get(PARTNER_ID);
        final String prepayId = data.get(PREPAY_ID);
        final String packageStr = data.get(PACKAGE_STR);
        final String timestamp = data.get(TIMESTAMP);
        final String sign = data.get(SIGN);
        final String nonceStr = data.get(NONCE_STR);

        // 加载appId
        final IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);

        // 微信是否安装
        if (!api.isWXAppInstalled()) {
            if (wxCallback != null) {
                CallbackManager.getInstance().unregister(wxCallback.getId());
                wxCallback.onError("您还未安装微信");
            } else {
                Toast.makeText(context, "您还未安装微信", Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // 微信版本是否支持
        if (!isVersionSupported(api)) {
            if (wxCallback != null) {
                CallbackManager.getInstance().unregister(wxCallback.getId());
                wxCallback.onError("您的微信版本过低请升级后重试");
            } else {
                Toast.makeText(context, "您的微信版本过低请升级后重试", Toast.LENGTH_SHORT).show();
            }
            return;
        }

        if (!api.registerApp(appId)) {
            if (wxCallback != null) {
                CallbackManager.getInstance().unregister(wxCallback.getId());
                wxCallback.onError("注册appId失败");
            } else {
                Toast.makeText(context, "注册appId失败", Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // 拉起微信支付
        final PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.packageValue = packageStr;
        req.timeStamp = timestamp;
        req.sign = sign;
        req.nonceStr = nonceStr;
        // The callback id as text, "0" without a callback; callback id 12 yields "12" for the
        // payment response to carry back.
        req.extData = "" + (wxCallback != null ? wxCallback.getId() : 0);

        // On success the callback is kept registered for the payment response; a failed send with
        // no callback shows nothing.
        if (api.sendReq(req)) {
            if (wxCallback != null) wxCallback.onSuccess();
        } else if (wxCallback != null) {
            CallbackManager.getInstance().unregister(wxCallback.getId());
            wxCallback.onError("拉起微信支付失败");
        }
    }

    /**
     * 分享微信
     * @param context 上下文
     * @param appId appId
     * @param shareType WX:网址 XCX:小程序 IMG:图片
     * @param url 网址
     * @param title 标题
     * @param description 描述
     * @param bitmapUrl 图片
     * @param sceneType WXSceneSession:发送给好友 WXSceneTimeline:发送到朋友圈
     * @param xcxUsername 小程序用户名
     * @param xcxPageUrl 小程序页面地址
     * @param wxCallback 回调
     */
    public static void shareByScene(Activity context, String appId, String shareType, String url, String title, String description, String bitmapUrl, String sceneType, String xcxUsername, String xcxPageUrl, WxCallback wxCallback) {
        // Sharing never registers the callback, because each share branch reports right after
        // handing work to a background thread.
        final IWXAPI api = ensureWxApi(context, appId, wxCallback);
        if (api == null) return;

        // Scene and share type are matched as exact strings; the WX, XCX and IMG branches are the
        // same for both scenes apart from the target.
        if ("WXSceneSession".equals(sceneType)) {
            if ("WX".equals(shareType)) { // 发送给好友 网址
                shareWebpageToSession(context, api, title, description, url, bitmapUrl);
                // onResult(null) runs before the background thread fetches the thumbnail or sends,
                // so it reports that sharing started, not that it succeeded.
                if (wxCallback != null) wxCallback.onResult(null);
            } else if ("XCX".equals(shareType)) { // 发送给好友 小程序
                shareMiniProgramToSession(context, api, title, description, url, xcxUsername, xcxPageUrl, bitmapUrl);
                if (wxCallback != null) wxCallback.onResult(null);
            } else if ("IMG".equals(shareType)) { // 发送给好友 图片
                shareImageToSession(context, api, bitmapUrl);
                if (wxCallback != null) wxCallback.onResult(null);
            } else {
                if (wxCallback != null) wxCallback.onError("不支持的分享类型");
                return;
            }
        } else if ("WXSceneTimeline".equals(sceneType)) {
            if ("WX".equals(shareType)) { // 发送给朋友圈 网址
                shareWebpageToTimeline(context, api, title, description, url, bitmapUrl);
                if (wxCallback != null) wxCallback.onResult(null);
            } else if ("XCX".equals(shareType)) { // 发送给朋友圈 小程序
                shareMiniProgramToTimeline(context, api, title, description, url, xcxUsername, xcxPageUrl, bitmapUrl);
                if (wxCallback != null) wxCallback.onResult(null);
            } else if ("IMG".equals(shareType)) { // 发送给朋友圈 图片
                shareImageToTimeline(context, api, bitmapUrl);
                if (wxCallback != null) wxCallback.onResult(null);
            } else {
                if (wxCallback != null) wxCallback.onError("不支持的分享类型");
                return;
            }
        } else {
            // An unknown scene is reported only after ensureWxApi has already registered the app
            // id.
            if (wxCallback != null) wxCallback.onError("不支持的Scene");
        }
    }

    /**
     * 发送分享消息
     * @param context 上下文
     * @param api api
     * @param title 标题
     * @param description 描述
     * @param url 链接
     * @param shareUrl 缩略图
     * @param scene 分享场景
     */
    public static void sendWebpageMessage(Context context, IWXAPI api, String title, String description, String url, String shareUrl, int scene) {
        // Work runs on a new thread because the thumbnail is downloaded over the network; sendReq
        // is called from that thread and nothing reports back to the caller.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = url;

                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = title;
                msg.description = description;

                Bitmap thumb;
                try {
                    // Any failure while downloading or decoding falls back to the app icon; a
                    // stream that decodes to null makes createScaledBitmap throw, which also lands
                    // in the catch.
                    URL url = new URL(shareUrl);
                    Bitmap originalBitmap;
                    try (InputStream is = url.openStream()) {
                        originalBitmap = BitmapFactory.decodeStream(is);
                    }
                    // Only a downloaded image is scaled to 150 by 150; the fallback icon keeps its
                    // own size.
                    thumb = Bitmap.createScaledBitmap(originalBitmap, 150, 150, true);
                } catch (Exception e) {
                    thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.note_launcher);
                }
                // The thumbnail is cropped to a square, encoded as JPEG and recycled; it cannot be
                // used after this line.
                msg.thumbData = bitmapToJpegBytes(thumb, true);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = createTransaction("webpage");
                req.message = msg;
                req.scene = scene;

                // The send result is ignored, so a rejected request is silent.
                api.sendReq(req);
            }
        };

        new Thread(runnable).start();
    }

    /**
     * 分享网址给好友
     */
    public static void shareWebpageToSession(Context context, IWXAPI api, String title, String description, String url, String shareUrl) {
        sendWebpageMessage(context, api, title, description, url, shareUrl, SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * 分享到朋友圈
     */
    public static void shareWebpageToTimeline(Context context, IWXAPI api, String title, String description, String url, String shareUrl) {
        sendWebpageMessage(context, api, title, description, url, shareUrl, SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * 分享图片（公共）
     * @param context 上下文
     * @param appId appId
     * @param scene 分享场景 SendMessageToWX.Req.WXSceneSession:发送给好友 SendMessageToWX.Req.WXSceneTimeline:发送到朋友圈
     * @param shareUrl 图片地址
     * @param wxCallback 回调
     */
    public static void shareImage(Activity context, String appId, int scene, String shareUrl, WxCallback wxCallback) {
        // Scenes other than timeline and session are ignored, and no success result is given to
        // the callback in any case.
        final IWXAPI api = ensureWxApi(context, appId, wxCallback);
        if (api == null) return;

        if (scene == SendMessageToWX.Req.WXSceneTimeline) {
            shareImageToTimeline(context, api, shareUrl);
        } else if (scene == SendMessageToWX.Req.WXSceneSession) {
            shareImageToSession(context, api, shareUrl);
        }
    }

    /**
     * 分享图片给好友
     */
    public static void shareImageToSession(final Activity activity, IWXAPI api, String shareUrl) {
        sendImageFromUrl(activity, api, shareUrl, SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * 分享图片到朋友圈
     */
    public static void shareImageToTimeline(final Activity activity, IWXAPI api, String shareUrl) {
        sendImageFromUrl(activity, api, shareUrl, SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * 发送图片消息
     * @param activity 上下文
     * @param api api
     * @param shareUrl 图片地址
     * @param scene 分享场景
     */
    public static void sendImageFromUrl(final Activity activity, IWXAPI api, String shareUrl, int scene) {
        // Downloads the full image on a new thread, wraps it as the message body and derives a 150
        // by 150 thumbnail; any exception is logged and a failure Toast is shown.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(shareUrl);
                    Bitmap original;
                    try (InputStream is = url.openStream()) {
                        original = BitmapFactory.decodeStream(is);
                    }
                    WXImageObject imgObj = new WXImageObject(original);

                    WXMediaMessage wx_msg = new WXMediaMessage();
                    wx_msg.mediaObject = imgObj;

                    Bitmap thumbBitmap = Bitmap.createScaledBitmap(original, 150, 150, true);

                    // Recycled only after both the image object and the scaled thumbnail have been
                    // made from it.
                    original.recycle();

                    wx_msg.thumbData = bitmapToJpegBytes(thumbBitmap, true); // 设置缩略图

                    // 启动分享 图片封装
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = createTransaction("img");
                    req.message = wx_msg;
                    req.scene = scene;

                    api.sendReq(req);
                } catch (Exception e) {
                    e.printStackTrace();
                    // This code runs on a worker thread, so the Toast is posted to the activity's
                    // UI thread.
                    activity.runOnUiThread(() -> {
                        Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
                    });
                }
            }
        };

        new Thread(runnable).start();
    }

    /**
     * 发送文件消息
     * @param context 上下文
     * @param api api
     * @param file_path 文件路径
     * @param name  文件名
     * @param scene 分享场景
     */
    public static void sendFileMessage(Context context, IWXAPI api, String file_path, String name, int scene) {
        // The file is referenced by path; failures are only logged, with no Toast or callback.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // 创建文件对象
                    WXFileObject fileObj = new WXFileObject(file_path);

                    WXMediaMessage wx_msg = new WXMediaMessage();
                    wx_msg.title = name;
                    wx_msg.mediaObject = fileObj;

                    // 启动分享 文件封装
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = createTransaction("file");
                    req.message = wx_msg;
                    req.scene = scene;

                    api.sendReq(req);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        new Thread(runnable).start();
    }

    /**
     * 分享文件给好友
     */
    public static void shareFileToSession(Context context, IWXAPI api, String file_path, String name) {
        sendFileMessage(context, api, file_path, name, SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * 分享文件到朋友圈
     */
    public static void shareFileToTimeline(Context context, IWXAPI api, String file_path, String name) {
        sendFileMessage(context, api, file_path, name, SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * 分享小程序（公共）
     * @param context 上下文
     * @param appId appId
     * @param scene 分享场景 SendMessageToWX.Req.WXSceneSession:发送给好友 SendMessageToWX.Req.WXSceneTimeline:发送到朋友圈
     * @param title 标题
     * @param description 描述
     * @param shareUrl 分享地址
     * @param xcxUsername 小程序用户名
     * @param xcxPageUrl 小程序页面地址
     * @param bitmapUrl 缩略图
     * @param wxCallback 回调
     */
    public static void shareMiniProgram(Activity context, String appId, int scene, String title, String description, String shareUrl, String xcxUsername, String xcxPageUrl, String bitmapUrl, WxCallback wxCallback) {
        // As with shareImage, scenes other than the two constants are silently ignored.
        final IWXAPI api = ensureWxApi(context, appId, wxCallback);
        if (api == null) return;

        if (scene == SendMessageToWX.Req.WXSceneTimeline) {
            shareMiniProgramToTimeline(context, api, title, description, shareUrl, xcxUsername, xcxPageUrl, bitmapUrl);
        } else if (scene == SendMessageToWX.Req.WXSceneSession) {
            shareMiniProgramToSession(context, api, title, description, shareUrl, xcxUsername, xcxPageUrl, bitmapUrl);
        }
    }

    /**
     * 发送小程序消息
     * @param context 上下文
     * @param api api
     * @param title 标题
     * @param description 描述
     * @param webpageUrl 分享地址
     * @param username 小程序用户名
     * @param path 小程序页面地址
     * @param bitmap_url 缩略图
     * @param scene 分享场景
     */
    public static void sendMiniProgramMessage(Context context, IWXAPI api, String title, String description, String webpageUrl, String username, String path, String bitmap_url, int scene) {
        // Builds the mini program message on a new thread because the thumbnail URL is fetched
        // over the network.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                WXMiniProgramObject miniObject = new WXMiniProgramObject();
                miniObject.webpageUrl = webpageUrl;
                miniObject.userName = username;
                miniObject.path = path;

                WXMediaMessage message = new WXMediaMessage(miniObject);
                message.title = title;
                message.description = description;

                // The thumbnail is used at its decoded size with no scaling, unlike the webpage
                // and image paths.
                Bitmap thumb;
                try {
                    URL url = new URL(bitmap_url);
                    try (InputStream is = url.openStream()) {
                        thumb = BitmapFactory.decodeStream(is);
                    }
                } catch (Exception e) {
                    thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.note_launcher);
                }
                // A stream that decodes to null does not throw, so null is checked separately and
                // replaced with the app icon.
                if (thumb == null) {
                    thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.note_launcher);
                }
                // The mini program thumbnail is sent as PNG bytes, whereas the webpage and image
                // paths send JPEG.
                message.thumbData = bitmapToPngBytes(thumb, true);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = createTransaction("MiniProgram");
                req.scene = scene;
                req.message = message;

                api.sendReq(req);
            }
        };

        new Thread(runnable).start();
    }

    /**
     * 分享小程序给好友
     */
    public static void shareMiniProgramToSession(Context context, IWXAPI api, String title, String description, String webpageUrl, String username, String path, String bitmap_url) {
        sendMiniProgramMessage(context, api, title, description, webpageUrl, username, path, bitmap_url, SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * 分享小程序到朋友圈
     */
    public static void shareMiniProgramToTimeline(Context context, IWXAPI api, String title, String description, String webpageUrl, String username, String path, String bitmap_url) {
        sendMiniProgramMessage(context, api, title, description, webpageUrl, username, path, bitmap_url, SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * bitmap转换为png byte类型
     * @param bmp bitmap
     * @param needRecycle 是否需要回收
     * @return byte[]
     */
    public static byte[] bitmapToPngBytes(Bitmap bmp, boolean needRecycle) {
        // PNG is lossless, so the quality argument has no effect on the output.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 85, output);
        // With needRecycle true the caller gives up the bitmap; encoding has already finished, so
        // the returned bytes are unaffected.
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * bitmap裁剪为正方形后转换为jpeg byte类型
     * @param bmp bitmap
     * @param needRecycle 是否需要回收
     * @return byte[]
     */
    public static byte[] bitmapToJpegBytes(Bitmap bmp, boolean needRecycle) {
        // The square's side is the shorter of width and height, and the top-left part is kept. A
        // 300 by 200 bitmap yields a 200 by 200 crop whose right 100 columns are dropped; equal
        // sides take the else branch and keep the whole image.
        int i;
        int j;
        if (bmp.getHeight() > bmp.getWidth()) {
            i = bmp.getWidth();
            j = bmp.getWidth();
        } else {
            i = bmp.getHeight();
            j = bmp.getHeight();
        }

        // The crop is drawn onto a new ARGB_8888 bitmap, so the source can be recycled without
        // losing pixels.
        Bitmap bitmap = Bitmap.createBitmap(i, j, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        while (true) {
            canvas.drawBitmap(bmp,
                    new Rect(0, 0, i, j),
                    new Rect(0, 0, i, j),
                    null);

            if (needRecycle) {
                bmp.recycle();
            }

            ByteArrayOutputStream output = new ByteArrayOutputStream();
            // JPEG at quality 100, after which the cropped copy is recycled; only the byte array
            // leaves this method.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
            bitmap.recycle();

            byte[] result = output.toByteArray();
            try {
                output.close();
            } catch (Exception e) {
                i = bmp.getHeight();
                j = bmp.getHeight();
                continue;
            }
            return result;
        }
    }

    /**
     * 分享网址给好友（公共）
     * @param context 上下文
     * @param appId appId
     * @param scene 分享场景 SendMessageToWX.Req.WXSceneSession:发送给好友 SendMessageToWX.Req.WXSceneTimeline:发送到朋友圈
     * @param url 网址
     * @param title 标题
     * @param description 描述
     * @param shareUrl 缩略图
     * @param wxCallback 回调
     */
    public static void shareWebpage(Activity context, String appId, int scene, String url, String title, String description, String shareUrl, WxCallback wxCallback) {
        // Sends directly through sendWebpageMessage with the chosen scene; other scene values do
        // nothing and the callback hears only about failed checks.
        final IWXAPI api = ensureWxApi(context, appId, wxCallback);
        if (api == null) return;

        if (scene == SendMessageToWX.Req.WXSceneTimeline) {
            sendWebpageMessage(context, api, title, description, url, shareUrl, SendMessageToWX.Req.WXSceneTimeline);
        } else if (scene == SendMessageToWX.Req.WXSceneSession) {
            sendWebpageMessage(context, api, title, description, url, shareUrl, SendMessageToWX.Req.WXSceneSession);
        }
    }
}
