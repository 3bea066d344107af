/*
 * A Cordova plugin that a web page calls by action name to show native UI, read device, app and
 * session data, launch video, PDF and payment screens, make HTTP requests and fetch a short-lived
 * token. Both execute overloads run for each call: the JSONArray one stores the raw arguments in
 * rawArgs, and the CordovaArgs one dispatches by action name. Results go back through the
 * CallbackContext with keepCallback set, so one JavaScript callback can receive several results.
 * Calls that need an answer later keep their callback in a field until onActivityResult delivers
 * it. User info, temp token and HTTP actions refuse pages whose address fails the verify pattern
 * unless the app runs in debug mode.
 */
package com.briterel.cordova.plugin.general;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.Size;

import session.SessionManager;
import com.rendatro.qcy.http.ApiClient;
import lib.common.base.http.RequestFilter;
import com.briterel.router.Router;
import com.rendatro.qcy.ui.widget.DateSelectorDialog;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.DeviceUtil;
import com.rendatro.qcy.http.GsonHelper;
import app.request.model.RequestConfig;

import com.rendatro.qcy.R;
import com.rendatro.qcy.QcyApp;
import com.rendatro.qcy.entity.WebMenu;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.activity.PDFViewActivity;
import com.rendatro.qcy.ui.activity.VideoPlayerActivity;
import com.rendatro.qcy.ui.activity.WebActivity;
import com.rendatro.qcy.ui.activity.payment.PaymentActivity;

import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds per-instance callbacks and the UI thread reference, plus a static temp-token cache that
 * all instances share.
 */
public class GeneralPlugin extends CordovaPlugin {
    private final static String TAG = "GeneralPlugin";
    /**
     * Request codes passed to startActivityForResult; onActivityResult matches them to decide
     * which stored callback to answer.
     */
    private final static int REQUEST_CODE_ACCOUNT_CHECK = 4128;
    private final static int REQUEST_CODE_DOWNLOAD = 4130;
    private final static int REQUEST_CODE_LOGOUT = 4132;
    public final static int REQUEST_CODE_GALLERY = 4134;
    public final static int REQUEST_CODE_PAYMENT = 4136;

    /**
     * Answered once by onActivityResult for REQUEST_CODE_ACCOUNT_CHECK and then cleared; while
     * null, any such result is dropped.
     */
    private CallbackContext accountCallback;
    private CallbackContext pendingCallback;
    /**
     * Null until the runnable posted by pluginInitialize runs; until then getCurrentUrl never
     * matches it and takes the blocking path.
     */
    private Thread uiThread;

    /**
     * 记录UI线程
     */
    private void recordUiThread() {
        uiThread = Thread.currentThread();
    }

    @Override
    public void onResume(boolean multitasking) {
        super.onResume(multitasking);
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * Wall-clock time in milliseconds of the last playVideo call that got past the 500 ms
     * debounce.
     */
    private long lastPlayTime;

    @Override
    public void pluginInitialize() {
        // Posted rather than read directly so the recorded thread is the activity's UI thread,
        // whatever thread initializes the plugin.
        cordova.getActivity().runOnUiThread(this::recordUiThread);
    }

    /**
     * Page coordinates are scaled to web view pixels by webWidth / deviceWidth; with a 1080 px
     * view and deviceWidth 360 the scale is 3, so rect (10,20,110,80) becomes (30,60,330,240).
     */
    private void playVideo(String url, String previewUrl, Rect rect, int deviceWidth) {
        // Calls within 500 ms of the last accepted one are ignored and get no callback; the
        // absolute value also treats a clock that moved backward by under 500 ms as too soon.
        if (Math.abs(System.currentTimeMillis() - lastPlayTime) < 500) {
            return;
        }
        lastPlayTime = System.currentTimeMillis();
        // Without a preview URL, a rectangle or a device width there is nothing to animate from,
        // so the player starts directly; deviceWidth 0 also avoids dividing by zero below.
        if (previewUrl == null || rect == null || deviceWidth == 0) {
            Intent intent = new Intent(cordova.getContext(), VideoPlayerActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("thumb", previewUrl);
            cordova.getActivity().startActivity(intent);
            return;
        }
        Activity activity = cordova.getActivity();
        View webView = this.webView.getView();
        FrameLayout rootView = activity.findViewById(R.id.preview_layout);
        float scale = webView.getWidth() * 1f / deviceWidth;
        rect.set((int) (rect.left * scale), (int) (rect.top * scale), (int) (rect.right * scale), (int) (rect.bottom * scale));
        // The preview view is created and measured on the UI thread because execute may run on
        // another thread.
        activity.runOnUiThread(() -> showPreviewAndPlay(activity, rect, rootView, webView, url, previewUrl));
    }


    /**
     * Held until onActivityResult answers REQUEST_CODE_PAYMENT; a second startPayment before that
     * replaces it, and the first callback is never answered.
     */
    private CallbackContext paymentCallback;

    /**
     * The values go under extra keys that differ from the parameter names: orderNo as "productId",
     * payType as "payPrice", desc as "payInfo" and payWay as "type".
     */
    private void startPayment(CallbackContext callbackContext, String orderNo, String payType, String desc,
                              int payWay) {
        this.paymentCallback = callbackContext;
        Intent intent = new Intent(cordova.getContext(), PaymentActivity.class);
        intent.putExtra("productId", orderNo);
        intent.putExtra("payPrice", payType);
        intent.putExtra("payInfo", desc);
        intent.putExtra("type", payWay);
        // Passing this plugin makes Cordova route the activity result back to this plugin's
        // onActivityResult.
        cordova.startActivityForResult(this, intent, REQUEST_CODE_PAYMENT);
    }

    private boolean checkAccount() {
        return false;
    }

    /**
     * @param type 为 1 时跳转成功后关闭当前页面
     */
    private void navigate(String url, int type, CallbackContext callbackContext) {
        if (Router.getInstance().navigateByPath(cordova.getActivity(), url)) {
            PluginResult pluginResult = new PluginResult(PluginResult.Status.OK);
            pluginResult.setKeepCallback(true);
            callbackContext.sendPluginResult(pluginResult);
            // 页面跳转完成
            if (type == 1)
                cordova.getActivity().finish();
        } else {
            PluginResult pluginResult = new PluginResult(PluginResult.Status.ERROR);
            pluginResult.setKeepCallback(true);
            callbackContext.sendPluginResult(pluginResult);
        }
    }

    /**
     * A request for scale 1 on both axes leaves the view as it is, even if it carries an earlier
     * scale; the pivot is set only for an axis whose scale changes.
     */
    private void applyScale(View view, float scaleX, float scaleY, float pivotX, float pivotY) {
        if (scaleX == 1f && scaleY == 1f)
            return;
        if (scaleX != view.getScaleX()) {
            view.setPivotX(pivotX);
            view.setScaleX(scaleX);
        }
        if (scaleY != view.getScaleY()) {
            view.setPivotY(pivotY);
            view.setScaleY(scaleY);
        }
    }

    /**
     * Invoked once the view has been scaled and moved onto its target rectangle.
     */
    public interface PlayCallback {
        void onReady();
    }

    /**
     * Scale is target size over view size and translation is the target's top-left; a 200×100 view
     * fitted to (30,60,330,240) gets scale 1.5×1.8 and is moved by (30,60), which with pivot (0,0)
     * puts its corner exactly there.
     */
    private void fitViewToRect(View view, Rect rect, @Size(2) int pivot[], PlayCallback soon) {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener stays registered while both sizes are zero; re-entering
                    // fitViewToRect checks both again, so if only one is non-zero a fresh listener
                    // is added.
                    if (view.getWidth() == 0 && view.getHeight() == 0)
                        return;
                    // Removed before fitting so the layout pass triggered by the scale change
                    // cannot run the fit again.
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    fitViewToRectOnPlugin(GeneralPlugin.this, view, rect, pivot, soon);
                }
            });
            return;
        }
        applyScale(view, rect.width() * 1f / view.getWidth(), rect.height() * 1f / view.getHeight(), pivot[0], pivot[1]);
        if (view.getTranslationX() != rect.left)
            view.setTranslationX(rect.left);
        if (view.getTranslationY() != rect.top)
            view.setTranslationY(rect.top);
        soon.onReady();
    }

    /**
     * Static route into fitViewToRect used by the anonymous layout listener.
     */
    public static void fitViewToRectOnPlugin(GeneralPlugin plugin, View view, Rect rect, int[] pivot, PlayCallback soon) {
        plugin.fitViewToRect(view, rect, pivot, soon);
    }

    /**
     * Reuses the shared_preview image view if the activity has one, else adds one to the preview
     * layout sized to the rectangle, then positions it and starts the player.
     */
    private void showPreviewAndPlay(Activity activity, Rect rect, FrameLayout rootView, View webView, String url, String previewUrl) {
        ImageView ivPreview = activity.findViewById(R.id.shared_preview);
        if (ivPreview == null) {
            ivPreview = new ImageView(activity);
            ivPreview.setId(R.id.shared_preview);
            rootView.addView(ivPreview, new FrameLayout.LayoutParams(rect.width(), rect.height()));
        }
        Rect localVisibleRect = new Rect();
        webView.getLocalVisibleRect(localVisibleRect);
        int rootViewLocation[] = new int[2];
        webView.getLocationOnScreen(rootViewLocation);
        int rootViewLocation2[] = new int[2];
        rootView.getLocationOnScreen(rootViewLocation2);

        Rect finalRect = new Rect(rect);
        // Shifts the rectangle vertically by the root layout's screen y minus the web view's
        // screen y, minus the top of the web view's visible area; root at y 0, web view at y 150
        // and visible top 0 give −150.
        finalRect.offset(0, rootViewLocation2[1] - rootViewLocation[1] - localVisibleRect.top);
        new Rect(finalRect).offset(0, rootViewLocation[1]);
        ImageView finalIvPreview = ivPreview;
        // Pivot (0,0) keeps scaling anchored at the top-left corner, so the translation alone
        // decides where the preview sits; the player receives that positioned view.
        fitViewToRect(finalIvPreview, finalRect, new int[]{0, 0}, () -> {
            VideoPlayerActivity.start(activity, url, previewUrl, finalIvPreview);
        });
    }

    /**
     * Translating by the rectangle's negative corner makes only the region inside it land in the
     * bitmap; RGB_565 drops alpha, and a zero-width or zero-height rectangle makes createBitmap
     * throw.
     */
    private Bitmap captureView(View view, Rect rect) {
        Bitmap bitmap = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(-rect.left, -rect.top);
        view.draw(canvas);
        return bitmap;
    }

    private void logout(CallbackContext callbackContext) {
    }

    private void closeActivity() {
        cordova.getActivity().finish();
    }

    private long lastCallTime;

    /**
     * Reads the URL directly on the UI thread; from any other thread it posts the read there and
     * blocks until the flag clears. The single-element arrays exist because the lambda can only
     * capture effectively final variables.
     */
    private String getCurrentUrl() {
        if (Thread.currentThread() == uiThread) {
            return webView.getUrl();
        }
        final Object mutex = new Object();
        final String[] url = {""};
        final int[] wait = {1};
        cordova.getActivity().runOnUiThread(() -> {
            synchronized (mutex) {
                url[0] = webView.getUrl();
                wait[0] = 0;
                mutex.notifyAll();
            }
        });
        synchronized (mutex) {
            // The flag, not the notify, ends the loop; the 50 ms timeout only makes the thread
            // check again, and interrupts are swallowed so the wait goes on.
            while (wait[0] == 1) {
                try {
                    mutex.wait(50);
                } catch (final InterruptedException ignore) {
                }
            }
        }
        return url[0];
    }


    /**
     * Outside debug, a page whose address is not the app's own (or cannot be read) gets an ERROR
     * that keeps the callback, and true is returned.
     */
    private boolean refusesUnverifiedPage(CallbackContext callbackContext) {
        if (QcyApp.getInstance().debug()) {
            return false;
        }
        try {
            String url = getCurrentUrl();
            Pattern pattern = WebActivity.getVerifyPattern();
            // matches() requires the whole lowercased address to fit the pattern, not just a
            // prefix.
            if (url != null && pattern.matcher(url.toLowerCase()).matches()) {
                return false;
            }
        } catch (Exception e) {
            // An address that cannot be read counts as unverified.
        }
        PluginResult pluginResult = new PluginResult(PluginResult.Status.ERROR);
        pluginResult.setKeepCallback(true);
        callbackContext.sendPluginResult(pluginResult);
        return true;
    }

    /**
     * Sends the stored "userOriginalJson" session value as a string; any exception while reading
     * it becomes ERROR.
     */
    private void getUserInfo(CallbackContext callbackContext) {
        if (refusesUnverifiedPage(callbackContext)) {
            return;
        }
        try {
            String json = SessionManager.getInstance().getUserValue(cordova.getActivity(), "userOriginalJson");
            PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, json);
            pluginResult.setKeepCallback(true);
            callbackContext.sendPluginResult(pluginResult);
        } catch (Exception e) {
            PluginResult pluginResult = new PluginResult(PluginResult.Status.ERROR);
            pluginResult.setKeepCallback(true);
            callbackContext.sendPluginResult(pluginResult);
        }
    }

    /**
     * Always answers OK; if any put fails, the keys after it are missing and the partial object is
     * still sent. Sizes are in pixels, and contentHeight is the web view's current height.
     */
    private void getDeviceInfo(CallbackContext callbackContext) {
        JSONObject json = new JSONObject();
        try {
            json.put("platform", "Android");
            json.put("versionName", getVersionName(cordova.getActivity()));
            json.put("versionCode", getVersionCode(cordova.getActivity()));
            json.put("cordovaVersion", "8.1.0");
            DisplayMetrics dm = new DisplayMetrics();
            ((WindowManager) cordova.getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
            json.put("deviceWidth", dm.widthPixels);
            json.put("deviceHeight", dm.heightPixels);
            json.put("deviceBrand", DeviceUtil.getBrand());
            json.put("deviceModel", DeviceUtil.getModel());
            json.put("deviceVersion", DeviceUtil.getOsVersion());
            json.put("contentHeight", webView.getView().getHeight());
            json.put("statusBarHeight", DensityUtil.getStatusBarHeight(cordova.getActivity()));
            json.put("navigationHeight", DensityUtil.getNavigationBarHeight(cordova.getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, json.toString());
        pluginResult.setKeepCallback(true);
        callbackContext.sendPluginResult(pluginResult);
    }

    /**
     * Returns null when the URL has no extension or the platform map does not know it; the
     * extension is lowercased first, so "Report.PDF" is looked up as "pdf".
     */
    private String getMimeType(String url) {
        String mimeType = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (!TextUtils.isEmpty(extension)) {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        }
        return mimeType;
    }

    private void download(String url, String mimeType, CallbackContext callbackContext) {
    }

    /**
     * Launches the PDF viewer with the URL only and sends nothing to the page's callback.
     */
    private void openPdf(String url, String title) {
        Activity activity = cordova.getActivity();
        Intent intent = new Intent(activity, PDFViewActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    private final static String MIME_TYPE_KEY = "mimeType";

    /**
     * On API 24 and above the first locale of the configuration's list is used; below that, the
     * deprecated single locale field.
     */
    private Locale getLocale() {
        Configuration configuration = cordova.getActivity().getResources().getConfiguration();
        return Build.VERSION.SDK_INT >= 24 ? getLocaleApi24(configuration) : getLocaleLegacy(configuration);
    }

    @TargetApi(24)
    public static Locale getLocaleApi24(Configuration configuration) {
        return configuration.getLocales().get(0);
    }

    @SuppressWarnings("deprecation")
    public static Locale getLocaleLegacy(Configuration configuration) {
        return configuration.locale;
    }

    /**
     * Falls back to 1 when the package lookup fails; getVersionName below falls back to "1.0.0"
     * the same way.
     */
    private int getVersionCode(Context ctx) {
        PackageManager packageManager = ctx.getPackageManager();
        int versionCode = 1;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(ctx.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    private String getVersionName(Context ctx) {
        PackageManager packageManager = ctx.getPackageManager();
        String versionName = "1.0.0";
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(ctx.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * The check runs on the calling thread, then the token work moves to the UI thread because it
     * builds a loading dialog.
     */
    private void fetchTempToken(CallbackContext callbackContext) {
        if (refusesUnverifiedPage(callbackContext)) {
            return;
        }
        cordova.getActivity().runOnUiThread(() -> requestTempToken(callbackContext));
    }

    /**
     * Each element of the raw argument array gives one WebMenu from its type, content and router
     * fields; a null or empty array hides the menu. The hosting activity must be a WebActivity,
     * otherwise the cast throws.
     */
    private void setTitleMenu(CallbackContext callbackContext, @Nullable JSONArray menuArray) {
        if (menuArray != null && menuArray.length() > 0) {
            WebMenu menus[] = new WebMenu[menuArray.length()];
            for (int i = 0; i < menuArray.length(); i++) {
                JSONObject jObj = menuArray.optJSONObject(i);
                menus[i] = new WebMenu(jObj.optInt("type"), jObj.optString("content"), jObj.optString("router"));
            }
            ((WebActivity) cordova.getActivity()).showMenuButton(callbackContext, menus);
        } else {
            ((WebActivity) cordova.getActivity()).showMenuButton(null);
        }
    }

    /** The arguments of the call being executed, as the page sent them (CordovaArgs does not expose them). */
    public JSONArray rawArgs;

    /**
     * Cordova's base implementation wraps the array in CordovaArgs and calls the overload below,
     * so rawArgs is set before that dispatch reads it.
     */
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        rawArgs = args;
        return super.execute(action, args, callbackContext);
    }

    /**
     * Returns true for every recognised action, including those with no handling here, and false
     * otherwise; checkAccount's value is returned as is. A required positional argument that is
     * missing makes getString or getInt throw JSONException out of this method.
     */
    @Override
    public boolean execute(String action, CordovaArgs args, CallbackContext callbackContext) throws JSONException {
        if ("showToast".equals(action)) {
            this.showToast(args.getString(0));
        } else if ("showLoading".equals(action)) {
        } else if ("dismissLoading".equals(action)) {
        } else if ("showDialog".equals(action)) {
        } else if ("dismissDialog".equals(action)) {
        } else if ("getDeviceInfo".equals(action)) {
            getDeviceInfo(callbackContext);
        } else if ("router".equals(action)) {
            navigate(args.getString(0), args.optInt(1), callbackContext);
        } else if ("readPdf".equals(action)) {
            openPdf(args.getString(0), args.getString(1));
        } else if ("getUserInfo".equals(action)) {
            getUserInfo(callbackContext);
        } else if ("download".equals(action)) {
            download(args.getString(0), args.getString(1), callbackContext);
        } else if ("logout".equals(action)) {
            logout(callbackContext);
        } else if ("close".equals(action)) {
            closeActivity();
        } else if ("playVideo".equals(action)) {
            Rect rect = null;
            try {
                // Argument 2 is a JSON object that Gson maps onto Rect's left, top, right and
                // bottom fields; a parse failure leaves rect null.
                rect = GsonHelper.getGson().fromJson(args.getString(2), Rect.class);
            } catch (Exception ignored) {
            }
            // A rectangle with zero or negative width or height is treated as absent, so playVideo
            // starts the player without a preview.
            if (rect != null && rect.isEmpty())
                rect = null;
            playVideo(args.getString(0), args.getString(1), rect, args.getInt(3));
        } else if ("showGallery".equals(action)) {
        } else if ("titleMenu".equals(action)) {
            // The menu handler needs the JSONArray elements themselves, which CordovaArgs does not
            // expose, so it receives rawArgs.
            setTitleMenu(callbackContext, rawArgs);
        } else if ("checkAccount".equals(action)) {
            return checkAccount();
        } else if ("dateSelector".equals(action)) {
            showDatePicker(callbackContext, args.optLong(0));
        } else if ("getTempToken".equals(action)) {
            fetchTempToken(callbackContext);
        } else if ("rechargeDialog".equals(action)) {
            // isNull is also true when index 3 is absent, so a missing or null pay way defaults to
            // 1.
            startPayment(callbackContext, args.optString(0), args.optString(1), args.optString(2), (args.isNull(3) ? 1 : args.optInt(3)));
        } else if ("httpRequest".equals(action)) {
            httpRequest(callbackContext, rawArgs);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Positions are url, method, headers, params and extra; any of the last three that is not an
     * object becomes empty. Every value goes through optString, so {"page":2} yields the string
     * "2" and nested objects become their JSON text.
     */
    private void httpRequest(CallbackContext callbackContext, JSONArray args) {
        String url = args.optString(0);
        String method = args.optString(1);
        JSONObject optHeaders = args.optJSONObject(2) != null ? args.optJSONObject(2) : new JSONObject();
        JSONObject optParams = args.optJSONObject(3) != null ? args.optJSONObject(3) : new JSONObject();
        JSONObject optExtra = args.optJSONObject(4) != null ? args.optJSONObject(4) : new JSONObject();
        Map<String, String> headers = new HashMap<>();
        for (Iterator<String> iterator = optHeaders.keys(); iterator.hasNext(); ) {
            String key = iterator.next();
            headers.put(key, optHeaders.optString(key));
        }
        Map<String, Object> params = new HashMap<>();
        for (Iterator<String> iterator = optParams.keys(); iterator.hasNext(); ) {
            String key = iterator.next();
            params.put(key, optParams.optString(key));
        }
        Map<String, Object> extra = new HashMap<>();
        for (Iterator<String> iterator = optExtra.keys(); iterator.hasNext(); ) {
            String key = iterator.next();
            extra.put(key, optExtra.optString(key));
        }
        // Outside debug, the URL must fully match the lowercased verify pattern and must not be
        // filtered by RequestFilter; any exception during the check also answers ERROR without
        // sending the request.
        if (!QcyApp.getInstance().debug()) {
            try {
                Pattern pattern = WebActivity.getVerifyPattern();
                if (url == null || !pattern.matcher(url.toLowerCase()).matches() || RequestFilter.getInstance().isFiltered(url)) {
                    PluginResult pluginResult = new PluginResult(PluginResult.Status.ERROR);
                    pluginResult.setKeepCallback(true);
                    callbackContext.sendPluginResult(pluginResult);
                    return;
                }
            } catch (Exception e) {
                PluginResult pluginResult = new PluginResult(PluginResult.Status.ERROR);
                pluginResult.setKeepCallback(true);
                callbackContext.sendPluginResult(pluginResult);
                return;
            }
        }
        doHttpRequest(callbackContext, url, method, headers, params, extra);
    }

    /**
     * The page receives the raw response body rather than the parsed value, on success and also on
     * failure whenever a body exists, so server error payloads arrive as OK; only a failure with
     * no body is reported as ERROR.
     */
    private void doHttpRequest(CallbackContext callbackContext,
                               String url, String method,
                               Map<String, String> headers,
                               @Nullable Map<String, Object> params,
                               @Nullable Map<String, Object> extra) {
        RequestConfig requestParams = RequestConfig.create();
        requestParams.setMethod(method);
        requestParams.putHeaders(headers);

        ApiClient.getInstance().requestWithHeaders(url, params, extra, requestParams, new RequestCallback<String>(cordova.getActivity()) {

            @Override
            public void onFailure(int code, int historyCode, String msg, String title) {
                super.onFailure(code, historyCode, msg, title);
                if (getRawBody() != null) {
                    PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, getRawBody());
                    pluginResult.setKeepCallback(true);
                    callbackContext.sendPluginResult(pluginResult);
                } else {
                    PluginResult pluginResult = new PluginResult(PluginResult.Status.ERROR);
                    pluginResult.setKeepCallback(true);
                    callbackContext.sendPluginResult(pluginResult);
                }
            }

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, getRawBody());
                pluginResult.setKeepCallback(true);
                callbackContext.sendPluginResult(pluginResult);
            }
        });
    }

    /**
     * Elapsed-realtime milliseconds when the cached token was fetched; static, so the cache is
     * shared by every plugin instance, and both setters return the value they assign.
     */
    private static long tokenTime;

    public static long setTokenTime(long time) {
        return tokenTime = time;
    }

    private static String cachedToken;

    public static String setCachedToken(String token) {
        return cachedToken = token;
    }

    /**
     * The user the cached token belongs to; a different user id clears the cache before use.
     */
    private static String userId;

    /**
     * A cached token is reused for eight minutes: fetched at elapsed 1,000,000 ms, a call at
     * 1,400,000 (400,000 < 480,000) reuses it, and one at 1,500,000 fetches again. After a reset
     * the empty-token check forces a fetch even on a device booted under eight minutes ago.
     */
    private void requestTempToken(CallbackContext callbackContext) {
        String currentUserId = SessionManager.getInstance().getUserValue(cordova.getActivity(), "userid");
        if (!TextUtils.equals(userId, currentUserId)) {
            cachedToken = null;
            tokenTime = 0;
            userId = currentUserId;
        }
        if (Math.abs(SystemClock.elapsedRealtime() - tokenTime) < 8 * 60 * 1000 && !TextUtils.isEmpty(cachedToken)) {
            PluginResult result = new PluginResult(PluginResult.Status.OK, cachedToken);
            result.setKeepCallback(true);
            callbackContext.sendPluginResult(result);
            return;
        }
        // The dialog is dismissed in both outcomes, so no path leaves it open once the request
        // completes.
        LoadingDialog load = new LoadingDialog(cordova.getActivity());
        load.setMessage("");
        ApiClient.getInstance().getRequest(null, "/api/umvc/token.do", new RequestCallback<String>(cordova.getActivity()) {
            @Override
            public void onFailure(int code, int historyCode, String msg, String title) {
                super.onFailure(code, historyCode, msg, title);
                load.dismiss();
                PluginResult result = new PluginResult(PluginResult.Status.ERROR, msg);
                result.setKeepCallback(true);
                callbackContext.sendPluginResult(result);
            }

            @Override
            public void onSuccess(String token) {
                super.onSuccess(token);
                load.dismiss();
                setTokenTime(SystemClock.elapsedRealtime());
                setCachedToken(token);
                PluginResult result = new PluginResult(PluginResult.Status.OK, token);
                result.setKeepCallback(true);
                callbackContext.sendPluginResult(result);
            }
        });
    }

    /**
     * Each pick sends the picked value as OK and the second listener sends ERROR; keepCallback
     * lets one callback receive several picks.
     */
    private void showDatePicker(CallbackContext callbackContext, long defaultTime) {
        DateSelectorDialog.show(cordova.getActivity(), null, (pick, which, dialog) -> {
                    PluginResult result = new PluginResult(PluginResult.Status.OK, pick);
                    result.setKeepCallback(true);
                    callbackContext.sendPluginResult(result);
                }, (l) -> {
                    PluginResult result = new PluginResult(PluginResult.Status.ERROR);
                    result.setKeepCallback(true);
                    callbackContext.sendPluginResult(result);
                }
        );
    }

    /**
     * Code 0, message "ok" and result 5 give {"code":0,"message":"ok","result":5}; a null message
     * or result drops that key, since JSONObject removes a name put with null, and a put that
     * throws, such as a NaN result, yields "{}".
     */
    private String buildResultJson(int code, String msg, Object result) {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("code", code);
            jobj.put("message", msg);
            jobj.put("result", result);
            return jobj.toString();
        } catch (Exception ignored) {
        }
        return "{}";
    }

    private void showToast(String msg) {
        Toast.makeText(cordova.getActivity(), msg, Toast.LENGTH_SHORT).show();

    }

    /**
     * Each branch clears its callback after a single reply, so a later result with the same code
     * is dropped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_CODE_ACCOUNT_CHECK) {
            if (accountCallback == null)
                return;
            if (resultCode == Activity.RESULT_OK) {
                PluginResult pluginResult = new PluginResult(PluginResult.Status.OK);
                pluginResult.setKeepCallback(true);
                accountCallback.sendPluginResult(pluginResult);
                accountCallback = null;
            } else {
                PluginResult pluginResult = new PluginResult(PluginResult.Status.ERROR);
                pluginResult.setKeepCallback(true);
                accountCallback.sendPluginResult(pluginResult);
                accountCallback = null;
            }
        } else if (requestCode == REQUEST_CODE_PAYMENT) {
            if (paymentCallback == null)
                return;
            // Payment outcomes: RESULT_OK with data gives OK carrying "orderNo", result code 1
            // (RESULT_FIRST_USER) with data gives ERROR carrying "message", and anything else,
            // including a cancel or missing data, gives ERROR with an empty string.
            if (resultCode == Activity.RESULT_OK && intent != null) {
                PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, intent.getStringExtra("orderNo"));
                pluginResult.setKeepCallback(true);
                paymentCallback.sendPluginResult(pluginResult);
                paymentCallback = null;
            } else if (resultCode == 1 && intent != null) {
                PluginResult pluginResult = new PluginResult(PluginResult.Status.ERROR, intent.getStringExtra("message"));
                pluginResult.setKeepCallback(true);
                paymentCallback.sendPluginResult(pluginResult);
                paymentCallback = null;
            } else {
                PluginResult pluginResult = new PluginResult(PluginResult.Status.ERROR, "");
                pluginResult.setKeepCallback(true);
                paymentCallback.sendPluginResult(pluginResult);
                paymentCallback = null;
            }
        }
    }

    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) throws JSONException {
        super.onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    private void onPermissionsChecked(int requestCode, String[] strings, List<Rect> rectList, int face) {
    }
}
