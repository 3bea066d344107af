/*
 * A Cordova plugin that gives the web page native features. Each JavaScript call reaches execute,
 * which dispatches on the action name to helpers that show toasts, report device and user data,
 * route to native screens, open PDF, video, date-picker and payment screens, fetch auth tokens and
 * forward HTTP requests. Results go back through the CallbackContext with keep-callback set, so
 * one JavaScript callback can receive several results. Outside debug builds, getUserInfo and the
 * token actions first check the current page address, and httpRequest checks its target URL,
 * against the host activity's verify pattern. Shared state includes mainThread, recorded at
 * start-up; rawArgs, set on each execute; paymentCallback, held from openPayment until
 * onActivityResult; and lastPlayTime, which debounces video taps.
 */
package com.rendatro.cordova.plugin.general;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.annotation.Size;

import session.SessionManager;

import com.rendatro.qcy.QcyApp;
import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.WebMenu;
import com.rendatro.qcy.helper.UserHelper;
import com.rendatro.qcy.helper.FontSizeHelper;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.ui.activity.PDFViewActivity;
import com.rendatro.qcy.ui.activity.VideoPlayerActivity;
import com.rendatro.qcy.ui.activity.WebActivity;
import com.rendatro.qcy.ui.activity.payment.PaymentActivity;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.ui.widget.DateSelectorDialog;
import com.rendatro.qcy.util.H5TokenCache;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.DeviceUtil;
import com.rendatro.qcy.util.ToastUtil;
import com.rendatro.qcy.http.GsonHelper;
import com.briterel.router.Router;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import app.request.model.RequestConfig;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GeneralPlugin extends CordovaPlugin {
    public static final String TAG = "GeneralPlugin";

    public static final int REQUEST_CODE_1020 = 0x1020;
    public static final int REQUEST_CODE_1022 = 0x1022;
    public static final int REQUEST_CODE_1024 = 0x1024;
    public static final int REQUEST_CODE_1026 = 0x1026;

    /**
     * Request code passed to startActivityForResult in openPayment and matched again in
     * onActivityResult.
     */
    public static final int PAYMENT_REQUEST_CODE = 0X1028;

    /**
     * The UI thread, recorded once by pluginInitialize; getCurrentUrl compares against it to
     * decide whether it may read the web view directly.
     */
    public Thread mainThread;
    /**
     * Wall-clock time of the last accepted playVideo call, used to drop taps that arrive within
     * 500 ms of it.
     */
    public long lastPlayTime;

    /**
     * Callback of the pending payment, held until onActivityResult answers it. A second
     * openPayment before then replaces it, so only the latest caller is answered.
     */
    public CallbackContext paymentCallback;

    @Override
    public void pluginInitialize() {
        // Posted to the UI thread so that recordMainThread runs on that thread and captures it.
        cordova.getActivity().runOnUiThread(this::recordMainThread);
    }

    /**
     * checkAccount returns this value from execute as it is.
     */
    public final boolean isAccountValid() {
        return false;
    }

    /**
     * Reads the single-locale field used before API 24.
     */
    public static Locale getLegacyLocale(Configuration configuration) {
        return configuration.locale;
    }

    /**
     * Only valid from API 24; entry 0 of the locale list is the primary locale.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public static Locale getLocaleFromList(Configuration configuration) {
        return configuration.getLocales().get(0);
    }

    /**
     * Outside debug, a page whose address is not the app's own (or cannot be read) gets an ERROR
     * that keeps the callback, and true is returned.
     */
    private boolean refusesUnverifiedPage(CallbackContext callback) {
        if (QcyApp.getInstance().debug()) {
            return false;
        }
        try {
            // When called off the UI thread, this blocks until the UI thread has read the address.
            String url = getCurrentUrl();
            Pattern pt = WebActivity.getVerifyPattern();
            // The address is lowercased and must match the whole pattern, because matches() is
            // used rather than find().
            if (url != null && pt.matcher(url.toLowerCase()).matches()) {
                return false;
            }
        } catch (Exception x) {
            // An address that cannot be read counts as unverified.
        }
        PluginResult err = new PluginResult(PluginResult.Status.ERROR);
        err.setKeepCallback(true);
        callback.sendPluginResult(err);
        return true;
    }

    /**
     * Sends the stored user JSON as a raw string, or an ERROR with no message when reading it
     * fails or the page is refused.
     */
    public final void sendUserInfo(CallbackContext callback) {
        if (refusesUnverifiedPage(callback)) {
            return;
        }
        try {
            // The stored JSON text is passed through unparsed; the page parses it itself.
            String str = SessionManager.getInstance().getUserValue(cordova.getActivity(), "userOriginalJson");
            PluginResult r = new PluginResult(PluginResult.Status.OK, str);
            r.setKeepCallback(true);
            callback.sendPluginResult(r);
        } catch (Exception e) {
            PluginResult err = new PluginResult(PluginResult.Status.ERROR);
            err.setKeepCallback(true);
            callback.sendPluginResult(err);
        }
    }

    /**
     * Reports platform, app version, font setting and screen and bar sizes as one JSON string.
     */
    public final void sendDeviceInfo(CallbackContext callback) {
        JSONObject json = new JSONObject();
        try {
            json.put("platform", "Android");
            json.put("versionName", getVersionName(cordova.getActivity()));
            json.put("versionCode", getVersionCode(cordova.getActivity()));
            json.put("cordovaVersion", "8.1.0");
            FontSizeHelper.FontSize sz = FontSizeHelper.getInstance().getFontSize(cordova.getContext());
            int val = FontSizeHelper.FontSize.NORMAL.ordinal();
            // Any font size ordered after NORMAL counts as big. For example, if the larger size
            // follows NORMAL in the enum, it gives 1 and NORMAL gives 0.
            json.put("enableBigFont", sz.ordinal() > val ? 1 : 0);
            DisplayMetrics outMetrics = new DisplayMetrics();
            WindowManager wm = (WindowManager) cordova.getActivity().getSystemService(Context.WINDOW_SERVICE);
            // Sizes are in physical pixels, not density-independent units.
            wm.getDefaultDisplay().getMetrics(outMetrics);
            json.put("deviceWidth", outMetrics.widthPixels);
            json.put("deviceHeight", outMetrics.heightPixels);
            json.put("deviceBrand", DeviceUtil.getBrand());
            json.put("deviceModel", DeviceUtil.getModel());
            json.put("deviceVersion", DeviceUtil.getOsVersion());
            // Web view height in pixels; it is 0 if the view has not been laid out yet.
            json.put("contentHeight", webView.getView().getHeight());
            json.put("statusBarHeight", DensityUtil.getStatusBarHeight(cordova.getActivity()));
            json.put("navigationHeight", DensityUtil.getNavigationBarHeight(cordova.getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        PluginResult r = new PluginResult(PluginResult.Status.OK, json.toString());
        r.setKeepCallback(true);
        callback.sendPluginResult(r);
    }

    /**
     * Runs the request through the shared API client and forwards its result to the page. The OK
     * payload is the raw response body, not the parsed callback value.
     */
    private void doHttpRequest(String method, Map headers, String url, Map params,
                               Map extras, final CallbackContext callback) {
        RequestConfig rc = RequestConfig.create();
        rc.setMethod(method);
        rc.putHeaders(headers);
        ApiClient.getInstance().requestWithHeaders(url, params, extras, rc, new RequestCallback<String>(cordova.getActivity()) {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                // getRawBody comes from the RequestCallback base class, so the page gets the exact
                // server text.
                PluginResult r = new PluginResult(PluginResult.Status.OK, getRawBody());
                r.setKeepCallback(true);
                callback.sendPluginResult(r);
            }

            @Override
            public void onFailure(int code, int errorCode, String message, String body) {
                super.onFailure(code, errorCode, message, body);
                // A failed request that still has a body is sent as OK with that body, so the page
                // can read server error responses. Only a failure with no body becomes an ERROR.
                if (getRawBody() != null) {
                    PluginResult r = new PluginResult(PluginResult.Status.OK, getRawBody());
                    r.setKeepCallback(true);
                    callback.sendPluginResult(r);
                }else {
                    PluginResult err = new PluginResult(PluginResult.Status.ERROR);
                    err.setKeepCallback(true);
                    callback.sendPluginResult(err);
                }
            }
        });
    }

    public final int getVersionCode(Context ctx) {
        PackageManager pm = ctx.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), 0);
            return pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Fallback used when the package manager cannot find this app's own package.
        return 0x1;
    }

    public final String getVersionName(Context ctx) {
        PackageManager pm = ctx.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), 0);
            return pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Fallback used when the package lookup fails.
        return "1.0.0";
    }

    /**
     * Starts the video player. When a thumbnail, a non-empty rect and a page width are all given,
     * it first animates a preview onto the tapped area.
     */
    public final void playVideoWithRect(final String url, final String thumb, final Rect rect, int width) {
        // Math.abs also rejects taps when the clock moved backwards by less than 500 ms.
        if (Math.abs(System.currentTimeMillis() - lastPlayTime) < 500) {
            return;
        }
        lastPlayTime = System.currentTimeMillis();
        // If any of these is missing, the player starts directly with no preview animation.
        if (thumb == null || rect == null || width == 0) {
            Intent intent = new Intent(cordova.getContext(), VideoPlayerActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("thumb", thumb);
            cordova.getActivity().startActivity(intent);
            return;
        }
        Activity activity = cordova.getActivity();
        View webView = this.webView.getView();
        FrameLayout mContainer = activity.findViewById(android.R.id.content);
        // Converts page coordinates to view pixels. For example, a web view 1080 px wide with page
        // width 360 gives scale 3, so rect (10,20,110,80) becomes (30,60,330,240). The rect passed
        // in is changed in place.
        float scale = webView.getWidth() * 1.0f / width;
        rect.set(
                (int) (rect.left * scale),
                (int) (rect.top * scale),
                (int) (rect.right * scale),
                (int) (rect.bottom * scale)
        );
        // View changes must happen on the UI thread, and this method may be called from a plugin
        // thread.
        activity.runOnUiThread(() -> showVideoPreviewAnimation(activity, rect, mContainer, webView, url, thumb));
    }

    /**
     * Places a preview image view over the scaled rect in the content frame, then opens the player
     * with that view.
     */
    private void showVideoPreviewAnimation(Activity activity, Rect srcBounds, FrameLayout contentView, View scaleView, String sUrl, String sImg) {
        // Reuses the preview view added by an earlier call, so the frame never holds more than one
        // with this id.
        ImageView mContainer = activity.findViewById(R.id.shared_preview);
        if (mContainer == null) {
            mContainer = new ImageView(activity);
            mContainer.setId(R.id.shared_preview);
            // The new view starts at the rect's size; fitViewToRect then scales it to match.
            contentView.addView(mContainer, new FrameLayout.LayoutParams(srcBounds.width(), srcBounds.height()));
        }

        final Rect r = new Rect();
        scaleView.getLocalVisibleRect(r);
        int[] o = new int[2];
        scaleView.getLocationOnScreen(o);

        int[] loc = new int[2];
        contentView.getLocationOnScreen(loc);

        // Vertical shift = content frame screen top − web view screen top − web view visible-rect
        // top.
        int top = loc[1] - o[1] - r.top;

        Rect bounds = new Rect(srcBounds);
        bounds.offset(0, top);

        final Rect styleBounds = new Rect(bounds);
        styleBounds.offset(0, o[1]);

        final View thumbView = mContainer;
        // Pivot (0,0) scales about the top-left corner, so the translation in fitViewToRect lines
        // up the corners. The player starts only after the view has been fitted.
        fitViewToRect(thumbView, bounds, new int[]{0, 0}, () -> startVideoPlayer(activity, sUrl, sImg, thumbView));
    }

    /**
     * The preview view is handed to the player so that it can serve as the starting point of the
     * transition.
     */
    public static void startVideoPlayer(Activity activity, String url, String thumbUrl, View thumbView) {
        VideoPlayerActivity.start(activity, url, thumbUrl, thumbView);
    }

    /**
     * Opens the PDF viewer screen, passing the URL and title as extras.
     */
    public final void openPdf(String url, String title) {
        Activity activity = cordova.getActivity();
        Intent intent = new Intent(activity, PDFViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    /**
     * Returns the web view's address. Off the UI thread, it posts the read and waits for it.
     */
    public final String getCurrentUrl() {
        // WebView may only be read on the UI thread, so a direct read is allowed only there.
        if (Thread.currentThread() == mainThread) {
            return webView.getUrl();
        }
        final Object sync = new Object();
        // 1 means the UI read is still pending; fetchCurrentUrl sets it to 0.
        final int[] syncFlags = {0x1};
        final String[] url = {""};
        cordova.getActivity().runOnUiThread(() -> fetchCurrentUrl(sync, url, syncFlags));
        //wait
        synchronized (sync) {
            // Waits in 50 ms slices (0x32) and re-checks the flag, so a notify that arrives before
            // the wait cannot stall the loop. Interrupts are ignored and the wait goes on.
            while (syncFlags[0] == 0x1) {
                try {
                    sync.wait(0x32);
                } catch (InterruptedException e) { /* Ignore */ }
            }
        }
        // Set under the same lock as the flag, so the value written on the UI thread is visible
        // here.
        return url[0];
    }

    /**
     * Runs on the UI thread. It stores the address and clears the flag under the lock, then wakes
     * the waiter.
     */
    private void fetchCurrentUrl(Object sync, String[] url, int[] syncFlags) {
        synchronized (sync) {
            url[0] = webView.getUrl();
            syncFlags[0] = 0x0;
            sync.notifyAll();
        }
    }

    public final void closeActivity() {
        cordova.getActivity().finish();
    }

    /**
     * Replaces the title-bar menu with items built from the page's list; a null or empty list
     * removes the menu. The host activity must be a WebActivity, or the cast throws.
     */
    public final void showTitleMenu(final CallbackContext callback, @Nullable JSONArray list) {
        if (list == null || list.length() <= 0) {
            ((WebActivity) cordova.getActivity()).showMenuButton(null);
            return;
        }
        WebMenu[] menus = new WebMenu[list.length()];
        for (int i = 0; i < list.length(); i++) {
            JSONObject json = list.optJSONObject(i);
            // Fields missing from an item become 0 or an empty string through optInt and
            // optString.
            menus[i] = new WebMenu(
                    json.optInt("type"),
                    json.optString("content"),
                    json.optString("router")
            );
        }
        ((WebActivity) cordova.getActivity()).showMenuButton(callback, menus);
    }

    /**
     * Shows the native date dialog. Picking a date sends OK with the date string; cancelling sends
     * ERROR.
     */
    public final void showDatePicker(CallbackContext callback, long version) {
        DateSelectorDialog.show(cordova.getActivity(), null,
                (dateStr, dateTime, dialog) -> sendDateSelected(callback, dateStr, dateTime, dialog),
                dialog -> sendDateCancelled(callback, dialog));
    }

    /**
     * Only the formatted date string reaches the page; the numeric value and the dialog are not
     * used.
     */
    public static void sendDateSelected(CallbackContext callback, String dateStr, int dateTime, View dialog) {
        PluginResult res = new PluginResult(PluginResult.Status.OK, dateStr);
        res.setKeepCallback(true);
        callback.sendPluginResult(res);
    }

    public static void sendDateCancelled(CallbackContext callback, View dialog) {
        PluginResult res = new PluginResult(PluginResult.Status.ERROR);
        res.setKeepCallback(true);
        callback.sendPluginResult(res);
    }

    /**
     * Returns the cached page token. A new login is done only when isNew is set or the cache is
     * empty.
     */
    private void fetchApiToken(final boolean isNew, final CallbackContext callback) {
        final H5TokenCache cache = new H5TokenCache(cordova.getActivity());
        String  token = cache.getToken();
        // getTempToken2 passes isNew = true and so always logs in again.
        if (isNew || TextUtils.isEmpty(token)) {
            final LoadingView loadingView = new LoadingView(cordova.getActivity());
            loadingView.setMessage("");
            UserHelper.loginByAuth(cordova.getActivity(), new UserHelper.LoginCallback() {
                @Override
                public void onSuccess() {
                    loadingView.dismiss();
                    // After login the token is read back from the session and cached for later
                    // calls.
                    String token = SessionManager.getInstance().getUserValue(cordova.getActivity(), "APIToken");
                    cache.saveToken(token);
                    PluginResult res = new PluginResult(PluginResult.Status.OK, buildTokenJson(token));
                    res.setKeepCallback(true);
                    callback.sendPluginResult(res);
                }

                @Override
                public void onError(String errorMsg) {
                    loadingView.dismiss();
                    PluginResult res = new PluginResult(PluginResult.Status.ERROR, errorMsg);
                    res.setKeepCallback(true);
                    callback.sendPluginResult(res);
                }
            });
            return;
        }
        // Cached path: answers at once, with no login and no loading view.
        PluginResult res = new PluginResult(PluginResult.Status.OK, buildTokenJson(token));
        res.setKeepCallback(true);
        callback.sendPluginResult(res);
    }

    /**
     * Opens the payment screen for a result; onActivityResult answers the callback stored here.
     */
    public final void openPayment(final CallbackContext callback, String orderNo, String payItem, String payInfo, int typeFrom) {
        paymentCallback = callback;
        Intent intent = new Intent(cordova.getContext(), PaymentActivity.class);
        intent.putExtra("productId", orderNo);
        intent.putExtra("payPrice", payItem);
        intent.putExtra("payInfo", payInfo);
        intent.putExtra("type", typeFrom);
        cordova.startActivityForResult(this, intent, PAYMENT_REQUEST_CODE);
    }

    /**
     * Checks the page first. It runs on the calling thread, so getCurrentUrl waits for the UI
     * thread there.
     */
    public final void fetchTempToken(final boolean isNew, final CallbackContext callback) {
        if (refusesUnverifiedPage(callback)) {
            return;
        }
        // The token fetch builds views and starts a login, so it is moved to the UI thread.
        cordova.getActivity().runOnUiThread(() -> fetchApiToken(isNew, callback));
    }

    /**
     * Wraps the token with a fixed version string as JSON; if building the JSON fails, it returns
     * "{}".
     */
    public final String buildTokenJson(String token) {
        JSONObject json = new JSONObject();
        try {
            json.put("token", token);
            json.put("version", "3.3.0");
            return json.toString();
        } catch (Exception e) {
            return "{}";
        }
    }

    /**
     * Builds a code/message/result JSON string; if building fails, for example with a non-finite
     * number as result, it returns "{}".
     */
    public final String buildResultJson(int code, String message, Object result) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("message", message);
            json.put("result", result);
            return json.toString();
        } catch (Exception e) {
            return "{}";
        }
    }

    /**
     * Reads a URL, a method and three optional objects (headers, params, extras) from the raw
     * arguments. Outside debug it checks the target URL, then hands over to runHttpRequest.
     */
    public final void handleHttpRequest(CallbackContext callback, JSONArray args) {
        String rUrl = args.optString(0);
        String rMethod = args.optString(1);
        // A missing or non-object argument becomes an empty object, which gives an empty map.
        JSONObject rHeader = args.optJSONObject(2) != null ? args.optJSONObject(2) : new JSONObject();
        Map headers = new HashMap();
        Iterator<String> k = rHeader.keys();
        while (k.hasNext()) {
            String key = k.next();
            // Each value is turned into a string by optString, so nested objects are sent as their
            // JSON text.
            headers.put(key, rHeader.optString(key));
        }
        JSONObject rParams = args.optJSONObject(3) != null ? args.optJSONObject(3) : new JSONObject();
        Map params = new HashMap();
        k = rParams.keys();
        while (k.hasNext()) {
            String key = k.next();
            params.put(key, rParams.optString(key));
        }
        JSONObject rExtras = args.optJSONObject(4) != null ? args.optJSONObject(4) : new JSONObject();
        Map extras = new HashMap();
        k = rExtras.keys();
        while (k.hasNext()) {
            String key = k.next();
            extras.put(key, rExtras.optString(key));
        }
        // In debug builds the URL check below is skipped entirely.
        if (!QcyApp.getInstance().debug()) {
            try {
                // Unlike refusesUnverifiedPage, this checks the request's own target URL,
                // lowercased and against the whole pattern.
                if (rUrl == null || !WebActivity.getVerifyPattern().matcher(rUrl.toLowerCase()).matches()) {
                    PluginResult err = new PluginResult(PluginResult.Status.ERROR);
                    err.setKeepCallback(true);
                    callback.sendPluginResult(err);
                    return;
                }
            } catch (Exception x) {
                PluginResult err = new PluginResult(PluginResult.Status.ERROR);
                err.setKeepCallback(true);
                callback.sendPluginResult(err);
                return;
            }
        }
        // The headers, params and extras maps are built before the URL check, but they are used
        // only if it passes.
        runHttpRequest(callback, rUrl, rMethod, headers, params, extras);
    }

    /**
     * Moves the request onto the UI thread before starting it.
     */
    public final void runHttpRequest(final CallbackContext callback, final String rUrl, final String rMethod,
                                final Map<String, String> headers, @Nullable final Map<String, Object> params, @Nullable final Map<String, Object> extras) {
        cordova.getActivity().runOnUiThread(() -> doHttpRequest(rMethod, headers, rUrl, params, extras, callback));
    }

    /**
     * Opens a native screen for a router path. A replaceStack value of 1 asks for the current
     * activity to be closed.
     */
    public final void routeTo(String url, int replaceStack, CallbackContext callback) {
        // A host activity that implements RouteFilter can take the path itself; if it returns
        // true, OK is sent and the router is not used.
        if (cordova.getActivity() instanceof RouteFilter && ((RouteFilter) cordova.getActivity()).onFilter(url, replaceStack == 0x1)) {
            PluginResult res = new PluginResult(PluginResult.Status.OK);
            res.setKeepCallback(true);
            callback.sendPluginResult(res);
            return;
        }
        if (Router.getInstance().navigateByPath(cordova.getActivity(), url)) {
            PluginResult res = new PluginResult(PluginResult.Status.OK);
            res.setKeepCallback(true);
            callback.sendPluginResult(res);
            // Finishes only after a successful navigation and after OK has been sent.
            if (replaceStack == 0x1) {
                cordova.getActivity().finish();
            }
        } else {
            PluginResult res = new PluginResult(PluginResult.Status.ERROR);
            res.setKeepCallback(true);
            callback.sendPluginResult(res);
        }
    }

    /**
     * Static bridge to fitViewToRect, used from the layout listener to retry the fit.
     */
    public static void animateViewFromRect(GeneralPlugin generalPlugin, View view, final Rect rect, int[] scale, LayoutCallback callback) {
        generalPlugin.fitViewToRect(view, rect, scale, callback);
    }

    /**
     * Static bridge to buildTokenJson.
     */
    public static String buildTokenJsonFromPlugin(GeneralPlugin generalPlugin, String token) {
        return generalPlugin.buildTokenJson(token);
    }

    /**
     * Scales and moves a view so that it covers the rect, then calls callback.onReady. If the view
     * has no size yet, it waits for layout first.
     */
    public final void fitViewToRect(final View view, final Rect rect, @Size(2) final int[] scale, final LayoutCallback callback) {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            final ViewTreeObserver vto = view.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Waits only while both sizes are zero; once either is set, the listener
                    // removes itself and the fit is retried.
                    if (view.getWidth() == 0 && view.getHeight() == 0) {
                        return;
                    }
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    animateViewFromRect(GeneralPlugin.this, view, rect, scale, callback);
                }
            });
            return;
        }
        // Example: a view of 200×100 and a rect of 100×50 give sX = sY = 0.5.
        final float sX = rect.width() * 1.0f / view.getWidth();
        final float sY = rect.height() * 1.0f / view.getHeight();
        scaleView(view, sX, sY, scale[0], scale[1]);
        // Translation is set directly to the rect's top-left, because the scale is pivoted at
        // (0,0).
        if (view.getTranslationX() != rect.left) {
            view.setTranslationX(rect.left);
        }
        if (view.getTranslationY() != rect.top) {
            view.setTranslationY(rect.top);
        }
        // Called on the same pass, with no wait for any animation.
        callback.onReady();
    }

    /**
     * 以给定的中心点按比例缩放View
     */
    public final void scaleView(final View view, float sx, float sy, float px, float py) {
        // A target of exactly 1 on both axes returns at once and leaves any scale already applied.
        if (sx == 1.0f && sy == 1.0f) {
            return;
        }
        final float xScale = view.getScaleX();
        final float yScale = view.getScaleY();
        // The pivot and scale are set only for an axis whose scale changes.
        if (sx != xScale) {
            view.setPivotX(px);
            view.setScaleX(sx);
        }
        if (sy != yScale) {
            view.setPivotY(py);
            view.setScaleY(sy);
        }
    }

    /**
     * Runs on the UI thread through pluginInitialize, so mainThread holds that thread.
     */
    private void recordMainThread() {
        mainThread = Thread.currentThread();
    }

    /**
     * Picks the locale API by platform level: the locale list from API 24 onward, the single field
     * before that.
     */
    public final Locale getCurrentLocale() {
        Resources resources = cordova.getActivity().getResources();
        Configuration configuration = resources.getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return getLocaleFromList(configuration);
        }
        return getLegacyLocale(configuration);
    }

    /**
     * Ignored when the host activity is not a WebActivity.
     */
    public final void setCloseBtnVisible(boolean visible) {
        if (cordova.getActivity() instanceof WebActivity) {
            ((WebActivity) cordova.getActivity()).showCloseBtnActionBar(visible);
        }
    }

    public final void showToast(String msg) {
        // The message is parsed as HTML, so tags in it are rendered and not shown as text.
        ToastUtil.showToast(cordova.getActivity(), Html.fromHtml(msg));
    }

    /** The arguments of the call being executed, as the page sent them (CordovaArgs does not expose them). */
    public JSONArray rawArgs;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callback) throws JSONException {
        // Cordova's JSONArray entry point wraps the array and calls the CordovaArgs overload
        // below. Storing it first lets titleMenu and httpRequest read the original array.
        rawArgs = args;
        return super.execute(action, args, callback);
    }

    @Override
    public boolean execute(String action, CordovaArgs args, CallbackContext callback) throws JSONException {
        // Checks the actions one after another. Each matched action returns true, except
        // checkAccount, which returns isAccountValid.
        if ("showToast".equals(action)) {
            showToast(args.getString(0));
            return true;
        }
        // These actions are accepted but have no effect here.
        if ("showLoading".equals(action)) {
            return true;
        }
        if ("dismissLoading".equals(action)) {
            return true;
        }
        if ("showDialog".equals(action)) {
            return true;
        }
        if ("dismissDialog".equals(action)) {
            return true;
        }
        if ("getDeviceInfo".equals(action)) {
            sendDeviceInfo(callback);
            return true;
        }
        if ("router".equals(action)) {
            routeTo(args.getString(0), args.optInt(1), callback);
            return true;
        }
        if ("readPdf".equals(action)) {
            openPdf(args.getString(0), args.getString(1));
            return true;
        }
        if ("getUserInfo".equals(action)) {
            sendUserInfo(callback);
            return true;
        }
        if ("close".equals(action)) {
            closeActivity();
            return true;
        }
        if ("playVideo".equals(action)) {
            Rect rect = null;
            try {
                // Gson fills the rect's left/top/right/bottom from JSON; a missing or unparseable
                // argument leaves the rect null.
                rect = GsonHelper.getGson().fromJson(args.getString(2), Rect.class);
            } catch (Exception ignore) { }
            // An empty rect is treated like a missing one, which leads to a plain player start.
            if (rect != null && rect.isEmpty()) {
                rect = null;
            }
            // getInt throws JSONException when the width argument is missing or not a number.
            playVideoWithRect(args.getString(0), args.getString(1), rect, args.getInt(3));
            return true;
        }
        if ("showGallery".equals(action)) {
            return true;
        }
        if ("titleMenu".equals(action)) {
            // Passes the stored JSON array, because showTitleMenu needs the whole list.
            showTitleMenu(callback, rawArgs);
            return true;
        }
        if ("checkAccount".equals(action)) {
            return isAccountValid();
        }
        if ("dateSelector".equals(action)) {
            showDatePicker(callback, args.optLong(0));
            return true;
        }
        if ("getTempToken".equals(action)) {
            fetchTempToken(false, callback);
            return true;
        }
        if ("getTempToken2".equals(action)) {
            fetchTempToken(true, callback);
            return true;
        }
        if ("rechargeDialog".equals(action)) {
            // A missing or null fourth argument defaults the type to 1.
            openPayment(callback, args.optString(0), args.optString(1), args.optString(2), (args.isNull(3) ? 1 : args.optInt(3)));
            return true;
        }
        if ("httpRequest".equals(action)) {
            // The raw array is passed so that argument objects can be read with optJSONObject.
            handleHttpRequest(callback, rawArgs);
            return true;
        }
        if ("bignameServiceSignComplete".equals(action)) {
            cordova.getActivity().finish();
            return true;
        }
        if ("navCloseBtnShow".equals(action)) {
            // Only 1 shows the close button; any other value or a missing value hides it.
            setCloseBtnVisible(args.optInt(0) == 0x1);
            return true;
        }
        // Cordova treats false as an unknown action.
        return false;
    }

    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) throws JSONException {
        super.onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Other request codes are left to the base class.
        if (requestCode == PAYMENT_REQUEST_CODE) {
            if (paymentCallback == null) {
                return;
            }
            // RESULT_OK with data sends OK carrying the order number. The callback is cleared
            // after each answer, so a later result is ignored.
            if (resultCode == Activity.RESULT_OK && intent != null) {
                PluginResult res = new PluginResult(PluginResult.Status.OK, intent.getStringExtra("orderNo"));
                res.setKeepCallback(true);
                paymentCallback.sendPluginResult(res);
                paymentCallback = null;
            } else if (resultCode == 1 && intent != null) {
                PluginResult res = new PluginResult(PluginResult.Status.ERROR, intent.getStringExtra("message"));
                res.setKeepCallback(true);
                paymentCallback.sendPluginResult(res);
                paymentCallback = null;
            } else {
                PluginResult res = new PluginResult(PluginResult.Status.ERROR, "");
                res.setKeepCallback(true);
                paymentCallback.sendPluginResult(res);
                paymentCallback = null;
            }
        }
    }

    /**
     * Called by fitViewToRect once the view has been scaled and positioned.
     */
    public interface LayoutCallback {
        void onReady();
    }
}
