/*
 * Hosts an account-opening web app in a Tencent X5 (com.tencent.smtt) WebView and connects it to
 * native camera, OCR, storage and dialer features. onCreate reads options from the start URL's
 * query (header, color, ocr, menu), sets av and ap, configures the WebView and loads the page.
 * From then on, CustomWebViewClient and CustomWebChromeClient track progress, titles, page trust
 * and navigation. Pages reach native code in two ways: by navigating to a URL containing
 * "action:", which functionDeal dispatches by reflection to FuncNoImp, and through the
 * AndroidFunction script object, whose data methods answer only while the current page is on the
 * start domain. Photo and scan flows each start an activity under its own request code, and
 * onActivityResult routes every result either to a background task or back into the page through
 * javascript: calls.
 */
package cn.com.zalronix.www.fcscsdklib;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.zalronix.www.BaseActivity;
import cn.com.zalronix.www.fcscsdklib.util.ClientInfoUtil;
import cn.com.zalronix.www.fcscsdklib.util.IDCardBitmapHelper;
import cn.com.zalronix.www.fcscsdklib.util.KeyBoardListener;
import cn.com.zalronix.www.fcscsdklib.util.PermissionsUtil;
import cn.com.zalronix.www.fcscsdklib.util.PickPhotoHelper;
import cn.com.zalronix.www.fcscsdklib.util.RequestParameterPaserHelper;
import cn.com.zalronix.www.fcscsdklib.util.StateBarColorTools;
import cn.com.zalronix.www.fcscsdklib.util.Tools;
import cn.com.zalronix.www.fcscsdklib.view.CustomDialog;
import cn.com.zalronix.www.fcscsdklib.view.CustomDialogScroll;
import cn.com.zalronix.www.fcscsdklib.view.SelectPhotoBottomDialog;
import cn.com.zalronix.www.openaccount.R;
import cn.fenbelix.yuncong.LansatecBankCardOCRActivity;
import cn.fenbelix.yuncong.OcrCameraActivity;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implements OnRefreshListener so that pulling down mSwipeRefreshLayout reloads the page shown in
 * mWebView.
 */
public class FirstCapitalOpenAccountActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Request code for the picker started by openFileInput. It must differ from the FILECHOOSER_*
     * codes below (1, 2, 4, 5, 7), because onActivityResult tells all of them apart in one switch.
     */
    private static final int FILECHOOSER_RESULTCODE = 6;


    TextView mTitle;
    WebView mWebView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    DrawerLayout mDrawerLayout;
    private ProgressBar mProgressBar;
    private ImageView mTitleBack;
    private ImageView mTitleClose;

    /**
     * Raw "url" extra of the launching intent; when it is non-empty it replaces server_url.
     */
    public String mUrl;
    /**
     * Scheme and host of the start URL, computed once in onCreate. It is the reference for
     * isTrustedUrl and the base address of the drawer menu pages.
     */
    private String mUrlDomain;
    private CustomWebChromeClient mycWebChromeClient;
    private CustomWebViewClient mycWebViewClient;
    /**
     * Whether the page now loading is on mUrlDomain. It is written in onPageStarted and read by
     * the AndroidJavaScriptInterface methods; volatile makes the value set on the UI thread
     * visible to whichever thread runs those calls.
     */
    volatile boolean mIsTrustedPage;
    private Context mContext;
    private WebSettings webSettings;
    /**
     * Start URL, which onCreate rewrites. Because the field is static, a later launch without a
     * "url" extra starts from the value the previous instance left here, not from this literal.
     */
    public static String server_url = "https://h5.broker.example:888/acct/index.html?ap=1&header=1";


    /**
     * Set when pull-to-refresh is switched off by enablePullToRefresh(false) or by a matching page
     * title. onReceivedTitle only ever sets it to true.
     */
    boolean isFoceCloseRefresh;

    /**
     * Upload callback from the older single-URI openFileChooser path. After openFileInput at most
     * one of the two callback slots is set, and each is answered once and then nulled.
     */
    private ValueCallback<Uri> mFileUploadCallbackFirst;
    private ValueCallback<Uri[]> mFileUploadCallbackSecond;
    private FuncNoImp mFuncNoImp;

    /**
     * ID-card type last chosen by the page, stored by showChooseOrTakeThoto. The default "0" gives
     * ocr_flag 1 in startScanActivity, and the value is sent as the "type" extra to the custom
     * camera.
     */
    String mIdCardType = "0";

    String mImgBase64;

    /**
     * Starts as true, which sends startTakePhoto to FcscTakeIdCardActivity. When false, the system
     * camera is used and the photo path is kept in mCameraPhotoPath.
     */
    private boolean isUseCustomCamera = true;

    /**
     * The back key follows the same rule as the title-bar back icon: step back in WebView history,
     * or finish the activity at the entry page.
     */
    @Override
    public void onBackPressed() {
        onClickLeft(mTitleBack);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_RESIZE shrinks the window while the soft keyboard is open so that focused page
        // inputs stay visible; STATE_HIDDEN keeps the keyboard closed when the activity starts.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.fcsckh_activity_openaccount);
        KeyBoardListener.getInstance(this).init();
        mFuncNoImp = new FuncNoImp(this);
        Intent intent = getIntent();
        mUrl = intent.getStringExtra("url");
        if (!TextUtils.isEmpty(mUrl)) {
            server_url = mUrl;
        }

        // The domain is taken before any parameter is rewritten. If it cannot be parsed, the fixed
        // default domain is used, and that default then governs trust checks and drawer links.
        mUrlDomain = RequestParameterPaserHelper.getUrlDomain(server_url);
        //默认域名
        if (TextUtils.isEmpty(mUrlDomain)) {
            mUrlDomain = "https://www.broker.example";
        }
        // The "header" parameter, whatever its value, is only checked for here so it can be
        // stripped from the URL that is loaded.
        String isHeader = RequestParameterPaserHelper.getParameterValue(server_url, "header");
        if (null != isHeader) {
            server_url = RequestParameterPaserHelper.removeParameter(server_url, "header");
        }
        // The color parameter is hex without "#". For example, color=ff6600 becomes "#ff6600" and
        // sets both mTitleBarColor and AppConfig.AppBaseColor. A value that Color.parseColor
        // rejects is logged and leaves both unchanged.
        String headColor = RequestParameterPaserHelper.getParameterValue(server_url, "color");
        if (null != headColor) {
            try {
                String newColor = "#" + headColor;
                mTitleBarColor = Color.parseColor(newColor);
                AppConfig.AppBaseColor = mTitleBarColor;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Only ocr=1 turns on the scan option later passed to SelectPhotoBottomDialog. A missing
        // or different value turns it off, overwriting whatever AppConfig held before.
        String isScan = RequestParameterPaserHelper.getParameterValue(server_url, "ocr");
        if (!TextUtils.isEmpty(isScan) && TextUtils.equals(isScan, "1")) {
            AppConfig.isUseScan = true;
        } else {
            AppConfig.isUseScan = false;
        }

        mDrawerLayout = findViewById(R.id.drawer_layout);
        String isMenu = RequestParameterPaserHelper.getParameterValue(server_url, "menu");

        // menu=0 hides the drawer button and locks the drawer closed; any other value, or no
        // value, shows the button and unlocks the drawer.
        if (!TextUtils.isEmpty(isMenu) && TextUtils.equals(isMenu, "0")) {
            AppConfig.isOpenSlideMenu = false;
            findViewById(R.id.iv_right_tip).setVisibility(View.GONE);
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED); //禁用手势开启滑动菜单
        } else {
            AppConfig.isOpenSlideMenu = true;
            findViewById(R.id.iv_right_tip).setVisibility(View.VISIBLE);
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED); //启用手势开启滑动菜单
        }

        // av and ap are set only after every option has been read from the URL, so the version
        // 6.0.3 and ap=1 are what the loaded page receives.
        server_url = RequestParameterPaserHelper.replaceOrAppendParameter(server_url, "av", "6.0.3");


        server_url = RequestParameterPaserHelper.replaceOrAppendParameter(server_url, "ap", "1");

        mTitle = (TextView) findViewById(R.id.tv_title);
        mRightContact = (ImageView) findViewById(R.id.iv_right_contact);
        mTitle.setOnClickListener(new VersionClickListener(this));
        mTitleClose = findViewById(R.id.iv_close);
        mTitleBack = findViewById(R.id.iv_back);
        mWebView = (WebView) findViewById(R.id.webview);
        this.mProgressBar = (ProgressBar) findViewById(R.id.progressbar);

        // The status-bar strips of the main view and the right drawer, and both title bars, take
        // AppConfig.AppBaseColor, so a valid color parameter applied above shows up here.
        StateBarColorTools.setFullScreenColor(FirstCapitalOpenAccountActivity.this, AppConfig.AppBaseColor, findViewById(R.id.fade_state_bar));
        StateBarColorTools.setFullScreenColor(FirstCapitalOpenAccountActivity.this, AppConfig.AppBaseColor, findViewById(R.id.right_drawer_fade_state_bar));
        findViewById(R.id.rl_titlebar).setBackgroundColor(AppConfig.AppBaseColor);
        findViewById(R.id.right_drawer_title_layout).setBackgroundColor(AppConfig.AppBaseColor);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        mContext = this;
        webSettings = mWebView.getSettings();

        webSettings.setSavePassword(false);// 密码不缓存
        webSettings.setJavaScriptEnabled(true);// 支持JavaScript
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        /*缓存设置*/
        webSettings.setAppCacheMaxSize(1024*1024*8);//设置缓冲大小，我设的是8M
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//彻底禁用缓存
        webSettings.setDefaultTextEncodingName("utf-8");
        // Cache and database paths point into the app's private directories, as given by
        // getCacheDir and getDatabasePath.
        String appCacheDir = getApplicationContext().getCacheDir().getAbsolutePath();
        String databaseDir = getApplicationContext().getDatabasePath("Databases.db").getAbsolutePath();
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDatabaseEnabled(true);
        String databaseDirectory = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setDatabasePath(databaseDir);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath(appCacheDir);

        String userAgent = webSettings.getUserAgentString();
        // The client token is appended directly, with no separator, to the existing user agent
        // string and carries the same 6.0.3 version that is sent as av.
        webSettings.setUserAgentString(userAgent + "FCSC/WSKH/6.0.3");
        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        mWebView.setHorizontalScrollbarOverlay(true);
        mWebView.setHorizontalScrollBarEnabled(true);
        mWebView.requestFocus();
        // Exposes AndroidJavaScriptInterface to page scripts as window.AndroidFunction; its data
        // methods check mIsTrustedPage on every call.
        mWebView.addJavascriptInterface(new AndroidJavaScriptInterface(), "AndroidFunction");
        mycWebChromeClient = new CustomWebChromeClient();
        mWebView.setWebChromeClient(mycWebChromeClient);
        mycWebViewClient = new CustomWebViewClient();
        mWebView.setWebViewClient(mycWebViewClient);
        mWebView.setOnTouchListener(new WebTouchListener(this));
        mWebView.loadUrl(server_url);

        removeX5Ad();

        mWebView.setDownloadListener(new WebViewDownloadListener(this));
    }

    private void removeX5Ad() {
        // Attaches HideQQBrowserLayoutListener to the decor view, so it runs after every layout
        // change of the window.
        getWindow().getDecorView().addOnLayoutChangeListener(new HideQQBrowserLayoutListener(this));
    }

    /**
     * True only for a non-empty URL whose domain, as getUrlDomain extracts it, equals mUrlDomain
     * exactly. An empty or null URL is untrusted.
     */
    private boolean isTrustedUrl(String url) {
        return !TextUtils.isEmpty(url) && TextUtils.equals(RequestParameterPaserHelper.getUrlDomain(url), mUrlDomain);
    }

    /**
     * Chrome client handling cache quota, geolocation prompts, load progress, titles and
     * file-chooser requests.
     */
    public class CustomWebChromeClient extends WebChromeClient {

        @Override
        public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the requested space; for example, a page that needs 4 MB gets an 8 MB
            // quota.
            quotaUpdater.updateQuota(spaceNeeded * 2);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
            // Location is allowed only for origins on mUrlDomain. The false third argument means
            // the decision is not remembered, so every prompt is decided again.
            callback.invoke(origin, isTrustedUrl(origin), false);


            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // At 100 the progress bar is hidden and any pull-to-refresh spinner is stopped; below
            // 100 the bar is shown with the current percentage.
            if (newProgress == 100) {
                mProgressBar.setVisibility(View.GONE);
                if (mSwipeRefreshLayout != null)
                    mSwipeRefreshLayout.setRefreshing(false);
            } else {
                mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // The contact icon is hidden on pages whose title contains "客服在线" or "消息中心", and shown
            // on all other pages.
            if (title.contains("客服在线") || title.contains("消息中心")) {
                if (mRightContact != null) {
                    mRightContact.setVisibility(View.INVISIBLE);
                }
            } else {
                if (mRightContact != null) {
                    mRightContact.setVisibility(View.VISIBLE);
                }
            }
            // These titles switch pull-to-refresh off. Nothing in this client turns it back on
            // when the user leaves such a page.
            if (title.contains("客服在线") || title.contains("开户锁定项配置") || title.contains("选择开户营业部"))
            {
                isFoceCloseRefresh = true;
                mSwipeRefreshLayout.setEnabled(false);
            }

            // A title contained in the current URL, as when a page without a title reports its
            // address instead, is not shown. Any other title is applied on the UI thread by
            // SetTitleTask.
            if (!mWebView.getUrl().contains(title)) {
                runOnUiThread(new SetTitleTask(FirstCapitalOpenAccountActivity.this, title));
            }
        }


        @Override
        public boolean onShowFileChooser(
                WebView webView, ValueCallback<Uri[]> filePathCallback,
                WebChromeClient.FileChooserParams fileChooserParams) {
            // Returning true takes ownership of filePathCallback, so it has to be answered later
            // in onActivityResult, even when nothing is picked.
            openFileInput(null, filePathCallback);
            return true;
        }


        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            // Older single-file entry point. It follows the same flow, with the callback placed in
            // the first slot.
            openFileInput(valueCallback, null);
        }
    }

    /**
     * Keeps isFoceCloseRefresh equal to !enable and applies the same setting to the swipe layout.
     */
    public void enablePullToRefresh(boolean enable) {
        if (!enable)
            isFoceCloseRefresh = true;
        else
            isFoceCloseRefresh = false;

        mSwipeRefreshLayout.setEnabled(enable);
    }

    /**
     * Navigation client that decides page trust, intercepts native actions and updates the back
     * and close icons.
     */
    public class CustomWebViewClient extends WebViewClient {

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The default handling runs first and then the request is cancelled, so a page with a
            // certificate error is never loaded.
            super.onReceivedSslError(view, handler, error);
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            if (url.indexOf("action:") != -1) {
                functionDeal(url);

            } else if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                return true;
            } else {

                // Opening the online chat page also turns pull-to-refresh off.
                if (url.contains("chat.broker.example/m/consult/#!/center/chat.html")) {
                    enablePullToRefresh(false);
                }
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Trust is recomputed at the start of every page load, so following a link or redirect
            // to another domain removes the bridge's data access for that page.
            mIsTrustedPage = isTrustedUrl(url);
            super.onPageStarted(view, url, favicon);

        }


        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            // The back icon is shown only when history exists and the finished page is not the
            // start URL; the close icon is shown in both cases.
            if (mWebView != null && mWebView.canGoBack() && !RequestParameterPaserHelper.isTheSameUrl(url, server_url)) {
                mTitleBack.setVisibility(View.VISIBLE);
                mTitleClose.setVisibility(View.VISIBLE);
            } else {
                mTitleBack.setVisibility(View.GONE);
                mTitleClose.setVisibility(View.VISIBLE);
            }

        }

    }

    private void functionDeal(String url) {
        String action = url.substring(url.indexOf("action:"));
        int paramsStartIdx = action.indexOf("/?");

        String functionNo = "";
        // An index greater than 7 means at least one character lies between "action:" and "/?".
        // For "action:/?x" the whole tail "/?x" is taken instead, and it then fails the integer
        // check.
        if (paramsStartIdx != -1 && paramsStartIdx > 7) {
            functionNo = action.substring(7, paramsStartIdx);
        } else {
            functionNo = action.substring(7);
        }

        // A non-numeric function number is reported to the page through functionNotFund before any
        // reflection is tried.
        if (!Tools.isInteger(functionNo)) {
            mWebView.loadUrl("javascript:functionNotFund('" + functionNo + "')");
            return;
        }
        Class<?> clazz = mFuncNoImp.getClass();
        try {
            // Only a public method named "func" plus the digits, taking one String, is found. A
            // missing method is reported to the page, while an exception thrown inside the method
            // is only logged.
            Method method = clazz.getMethod("func" + functionNo, String.class);
            method.invoke(mFuncNoImp, url);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            mWebView.loadUrl("javascript:functionNotFund('" + functionNo + "')");

        }
    }

    private String netInfo = "";

    /**
     * Methods that page scripts call on window.AndroidFunction. The storage and client-info
     * methods return an empty value or do nothing when mIsTrustedPage is false.
     */
    public final class AndroidJavaScriptInterface {

        @JavascriptInterface
        public String getLocalValue( String key)
        {
            if (!mIsTrustedPage) {
                return "";
            }
            return getSharedPreferences("FCSC-KH-SP", Context.MODE_PRIVATE).getString(key, "");
        }
        @JavascriptInterface
        public void putLocalValue( String key, String value)
        {
            if (mIsTrustedPage && !TextUtils.isEmpty(key)) {
                getSharedPreferences("FCSC-KH-SP", Context.MODE_PRIVATE).edit().putString(key, value).apply();
            }
        }



        @JavascriptInterface
        public String getMarkingInfo() {
            //获取客户端信息
            if (!mIsTrustedPage) {
                return "";
            }
            // On a trusted page this returns whatever ClientInfoUtil builds from the base context.
            return ClientInfoUtil.INSTANCE.getClientInfo(getBaseContext());
        }


        @JavascriptInterface
        public void openFileInput(String type) {
            runOnUiThread(new ShowChooseOrTakePhotoTask(FirstCapitalOpenAccountActivity.this, type));
        }
    }

    /**
     * First asks the page to clear its own storage, while that page is still loaded, and then
     * wipes the "FCSC-KH-SP" preferences used by the bridge, the WebView databases, cookies, cache
     * and form data. If any step throws, the remaining steps are skipped and the exception is only
     * logged.
     */
    final void clearWebCache() {
        loadUrl("javascript:clearLocalAndSession()");
        try {
            getSharedPreferences("FCSC-KH-SP", Context.MODE_PRIVATE).edit().clear().apply();
            deleteDatabase("WebView.db");
            deleteDatabase("WebViewCache.db");
            // CookieSyncManager must be created before getInstance is used, and sync pushes the
            // cookie removal through.
            CookieSyncManager.createInstance(this);
            CookieManager.getInstance().removeAllCookie();
            CookieSyncManager.getInstance().sync();
            if (mWebView != null) {
                mWebView.clearCache(true);
                mWebView.clearFormData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Any callback still waiting from an earlier request is answered with null before it is
     * replaced, so the WebView is not left with an unanswered request. The picker is then started
     * under FILECHOOSER_RESULTCODE.
     */
    private void openFileInput(ValueCallback<Uri> fileUploadCallbackFirst, ValueCallback<Uri[]> fileUploadCallbackSecond) {
        if (mFileUploadCallbackFirst != null) {
            mFileUploadCallbackFirst.onReceiveValue(null);
        }
        mFileUploadCallbackFirst = fileUploadCallbackFirst;


        if (mFileUploadCallbackSecond != null) {
            mFileUploadCallbackSecond.onReceiveValue(null);
        }
        mFileUploadCallbackSecond = fileUploadCallbackSecond;
        PickPhotoHelper.startTakePhoto(FirstCapitalOpenAccountActivity.this, FILECHOOSER_RESULTCODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            case FILECHOOSER_SYSTEM_CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    // mCameraPhotoPath is set only by the system-camera branch of startTakePhoto.
                    // The photo is passed on only when IDCardBitmapHelper.getNewUri yields a URI
                    // for it.
                    if (mCameraPhotoPath != null) {
                        if (IDCardBitmapHelper.getNewUri(mContext, mCameraPhotoPath) != null) {
                            uploadGalleryPicture(IDCardBitmapHelper.getNewUri(mContext,
                                    Uri.fromFile(new File(mCameraPhotoPath))));
                        }
                    }
                }
                break;
            case FILECHOOSER_SYSTEM_GALLERY:
                if (resultCode == Activity.RESULT_OK) {
                    if (intent != null) {
                        uploadGalleryPicture(intent.getData());
                    }
                }
                break;
            case FILECHOOSER_CUSTOM_CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    if (intent != null) {
                        // The custom camera returns its file path in the "IdCardPhotoPath" extra;
                        // an empty path is ignored.
                        String photoPath = intent.getStringExtra("IdCardPhotoPath");
                        if (!TextUtils.isEmpty(photoPath)) {
                            uploadTakePicture(photoPath);
                        }
                    }
                }
                break;

            case FILECHOOSER_SCAN_IDCARD:
                if (resultCode == Activity.RESULT_OK) {
                    if (intent != null) {

                        String jsonResult = intent.getStringExtra("jsonResult");
                        String imagePath = intent.getStringExtra("imagePath");
                        // The OCR JSON is stored before the encoding thread starts, so
                        // mIdCardInfoJson is already set when the task runs.
                        mIdCardInfoJson = jsonResult;
                        uploadScanPicture(imagePath);
                    }
                }
                break;

            case FILECHOOSER_SCAN_BANKCARD:
                // On success the five card fields are sent to the page as one JSON object. A
                // result other than OK or CANCELED reports failure, and a cancel sends nothing.
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("cardNum", intent.getStringExtra("cardNum"));
                    map.put("bankName", intent.getStringExtra("bankName"));
                    map.put("cardName", intent.getStringExtra("cardName"));
                    map.put("cardType", intent.getStringExtra("cardType"));
                    map.put("cardImage", intent.getStringExtra("cardImage"));
                    JSONObject bankObject = new JSONObject(map);
                    uploadBankCardInfo(true, bankObject.toString());
                } else if (resultCode != Activity.RESULT_CANCELED) {
                    uploadBankCardInfo(false, "");
                }
                // 继续执行下面的文件选择结果处理
            case FILECHOOSER_RESULTCODE:
                if (resultCode == Activity.RESULT_OK) {
                    Uri result = PickPhotoHelper.dealActivityResult(this, intent);
                    // The first-slot callback takes precedence. A null result still answers the
                    // callback so the WebView stops waiting for a file.
                    if(mFileUploadCallbackFirst != null){
                        if(result != null){
                            mFileUploadCallbackFirst.onReceiveValue(result);
                            mFileUploadCallbackFirst = null;
                        }else{
                            mFileUploadCallbackFirst.onReceiveValue(null);
                            mFileUploadCallbackFirst = null;
                        }
                    }else if(mFileUploadCallbackSecond != null){
                        if(result != null){
                            mFileUploadCallbackSecond.onReceiveValue(new Uri[]{result});
                            mFileUploadCallbackSecond = null;
                        }else{
                            mFileUploadCallbackSecond.onReceiveValue(null);
                            mFileUploadCallbackSecond = null;
                        }
                    }
                } else {
                    // On cancel or failure, the waiting callback receives null, which the WebView
                    // takes to mean that no file was chosen.
                    if (mFileUploadCallbackFirst != null) {
                        mFileUploadCallbackFirst.onReceiveValue(null);
                        mFileUploadCallbackFirst = null;
                    } else if (mFileUploadCallbackSecond != null) {
                        mFileUploadCallbackSecond.onReceiveValue(null);
                        mFileUploadCallbackSecond = null;
                    }
                }
                break;
            default:
                break;
        }
    }


    private void uploadBankCardInfo(boolean suc, String result) {
        // For example, success with {"cardNum":"1"} loads
        // javascript:getBankInfoByOCR('0','{"cardNum":"1"}'), while failure passes '-1' and an
        // empty string.
        String url = "javascript:getBankInfoByOCR('" + (suc ? "0" : "-1") + "','" + result + "')";
        mWebView.loadUrl(url);
    }

    public void loadUrl(String url) {
        // Does nothing once onDestroy has cleared mWebView, or when given an empty string. url
        // must not be null, because isEmpty is called on it.
        if (mWebView != null && !url.isEmpty()) {
            mWebView.loadUrl(url);
        }
    }


    private void uploadScanPicture(String imagePath) {
        // ID-card scan images are handled by IdCardEncodeTask on a new thread. The gallery and
        // custom-camera paths below do the same with their own tasks, which keeps this work off
        // the UI thread.
        new Thread(new IdCardEncodeTask(this, imagePath)).start();

    }

    private void uploadGalleryPicture(Uri data) {
        new Thread(new IdCardCompressTask(this, data)).start();
    }

    private void uploadTakePicture(String photoPath) {
        new Thread(new IdCardBase64Task(this, photoPath)).start();
    }

    static final int MSG_UPLOAD_IMG = 2;


    static final int MSG_UPLOAD_IMG_OCR = 3;


    /**
     * Request codes for startActivityForResult. These and FILECHOOSER_RESULTCODE must stay
     * distinct, since onActivityResult tells results apart only by this number.
     */
    public static final int FILECHOOSER_SYSTEM_CAMERA = 1;//打开的是系统相机得到的来源于Camera的
    public static final int FILECHOOSER_SYSTEM_GALLERY = 2;//打开的系统相册的 是来源于图库的
    public static final int FILECHOOSER_CUSTOM_CAMERA = 4;//打开定制的相机获取的视图是来源于Camera 需要动态申请权限
    public static final int FILECHOOSER_SCAN_IDCARD = 5;// 身份证扫描后的结果
    public static final int FILECHOOSER_SCAN_BANKCARD = 7;// 银行卡扫描后的结果
    /*保存相机返回的图片路径*/
    private String mCameraPhotoPath;


    public Handler mHandler = new JsMessageHandler(this);

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mWebView is nulled after destroy, so loadUrl, onClickLeft, onRefresh and onPageFinished
        // skip it instead of touching a destroyed view.
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
    }

    // 防止字体大小随系统设置变化
    @Override
    public Resources getResources() {
        Resources mResources = super.getResources();
        Configuration mConfiguration = mResources.getConfiguration();
        // fontScale is set on the configuration owned by the returned Resources every time
        // getResources is called.
        mConfiguration.fontScale = 1;
        mResources.updateConfiguration(null,
                null);
        return mResources;
    }

    public void onClickRightTip(View view) {
        if (mDrawerLayout != null) {
            // openDrawer works even while the drawer is locked against swipes.
            mDrawerLayout.openDrawer(Gravity.END);
        }
    }

    public void onClickRight(View view) {
        // ACTION_DIAL only fills in the dialer, so no call permission is needed and the user
        // places the call.
        Intent contactIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:000000"));
        contactIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(contactIntent);
    }

    public void onClickLeft(View view) {
        // Uses the same test as onPageFinished: go back only if history exists and the current
        // page is not the start URL; otherwise close the activity.
        if (mWebView != null && mWebView.canGoBack() && !RequestParameterPaserHelper.isTheSameUrl(mWebView.getUrl(), server_url)) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Maps photoType to a permission request. Type 1 asks for camera and storage with
     * TakePhotoPermissionCallback, type 2 asks for the same permissions with
     * ScanPermissionCallback, and type 3 asks for storage only with GalleryPermissionCallback. Any
     * other value requests nothing. Each request text is built around the app name from
     * Tools.getAppName.
     */
    final void doClickTakePhoto(int photoType) {


        String mPermissionDescription = "      \u4e3a\u4e86\u60a8\u80fd\u5728\u5f00\u6237\u6216\u4e1a\u52a1\u529e\u7406\u8fc7\u7a0b\u4e2d\u4e0a\u4f20\u8eab\u4efd\u8bc1\u8d44\u6599\uff0c\u6211\u4eec\u5c06\u8bf7\u6c42\u4f7f\u7528\u201c\u76f8\u673a\u201d\u548c\u201c\u5b58\u50a8\u201d\u6743\u9650\uff0c\u8bf7\u5728\u4e0b\u9762\u6743\u9650\u7533\u8bf7\u4e2d\u70b9\u51fb\u201c\u5141\u8bb8\u201d\uff0c\u5982\u679c\u70b9\u51fb\u201c\u7981\u6b62\u201d\u5c06\u4f1a\u5f71\u54cd\u60a8\u5728\u5f00\u6237\u6216\u4e1a\u52a1\u529e\u7406\u8fc7\u7a0b\u4e2d\u4e0a\u4f20\u8eab\u4efd\u8bc1\u8d44\u6599\uff0c\u4f46\u5e76\u4e0d\u5f71\u54cd\u60a8\u4f7f\u7528\u6211\u4eec\u7684\u5176\u4ed6\u670d\u52a1\u3002\u82e5\u60a8\u4ee5\u540e\u62d2\u7edd\u63d0\u4f9b\u6216\u5e0c\u671b\u5173\u95ed\u8be5\u529f\u80fd\uff0c\u60a8\u4e5f\u53ef\u4ee5\u901a\u8fc7\u60a8\u7ec8\u7aef\u8bbe\u5907\u4e0a\u7684\u8bbe\u7f6e\u83dc\u5355\uff0c\u627e\u5230\u66f4\u591a\u5e94\u7528\u4e2d\u7684"
                + Tools.getAppName(getApplicationContext())
                + "\uff0c\u5728\u6743\u9650\u7ba1\u7406\u4e2d\uff0c\u62d2\u7edd\u201c\u76f8\u673a\u201d\u548c\u201c\u5b58\u50a8\u201d\u6743\u9650\u201d\u3002\n";

        switch (photoType) {
            case 1:
                // 拍照
                PermissionsUtil.checkPermission(this, mPermissionDescription, new TakePhotoPermissionCallback(this), Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case 2:
                // 扫描
                PermissionsUtil.checkPermission(this,
                        "      \u4e3a\u4e86\u60a8\u80fd\u5728\u5f00\u6237\u6216\u4e1a\u52a1\u529e\u7406\u8fc7\u7a0b\u4e2d\u4e0a\u4f20\u8eab\u4efd\u8bc1\u8d44\u6599\uff0c\u6211\u4eec\u5c06\u8bf7\u6c42\u4f7f\u7528\u201c\u76f8\u673a\u201d\u548c\u201c\u5b58\u50a8\u201d\u6743\u9650\uff0c\u8bf7\u5728\u4e0b\u9762\u6743\u9650\u7533\u8bf7\u4e2d\u70b9\u51fb\u201c\u5141\u8bb8\u201d\uff0c\u5982\u679c\u70b9\u51fb\u201c\u7981\u6b62\u201d\u5c06\u4f1a\u5f71\u54cd\u60a8\u5728\u5f00\u6237\u6216\u4e1a\u52a1\u529e\u7406\u8fc7\u7a0b\u4e2d\u4e0a\u4f20\u8eab\u4efd\u8bc1\u8d44\u6599\uff0c\u4f46\u5e76\u4e0d\u5f71\u54cd\u60a8\u4f7f\u7528\u6211\u4eec\u7684\u5176\u4ed6\u670d\u52a1\u3002\u82e5\u60a8\u4ee5\u540e\u62d2\u7edd\u63d0\u4f9b\u6216\u5e0c\u671b\u5173\u95ed\u8be5\u529f\u80fd\uff0c\u60a8\u4e5f\u53ef\u4ee5\u901a\u8fc7\u60a8\u7ec8\u7aef\u8bbe\u5907\u4e0a\u7684\u8bbe\u7f6e\u83dc\u5355\uff0c\u627e\u5230\u66f4\u591a\u5e94\u7528\u4e2d\u7684"
                                + Tools.getAppName(getApplicationContext())
                                + "\uff0c\u5728\u6743\u9650\u7ba1\u7406\u4e2d\uff0c\u62d2\u7edd\u201c\u76f8\u673a\u201d\u548c\u201c\u5b58\u50a8\u201d\u6743\u9650\u3002\n",
                        new ScanPermissionCallback(this), Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case 3:
                // 相册
                PermissionsUtil.checkPermission(this,
                        "      \u4e3a\u4e86\u60a8\u80fd\u5728\u5f00\u6237\u6216\u4e1a\u52a1\u529e\u7406\u8fc7\u7a0b\u4e2d\u4e0a\u4f20\u8eab\u4efd\u8bc1\u8d44\u6599\uff0c\u6211\u4eec\u5c06\u8bf7\u6c42\u4f7f\u7528\u201c\u5b58\u50a8\u201d\u6743\u9650\u4ece\u60a8\u7684\u76f8\u518c\u4e2d\u83b7\u53d6\u56fe\u7247\uff0c\u8bf7\u5728\u4e0b\u9762\u6743\u9650\u7533\u8bf7\u4e2d\u70b9\u51fb\u201c\u5141\u8bb8\u201d\uff0c\u5982\u679c\u70b9\u51fb\u201c\u7981\u6b62\u201d\u5c06\u4f1a\u5f71\u54cd\u60a8\u5728\u5f00\u6237\u6216\u4e1a\u52a1\u529e\u7406\u8fc7\u7a0b\u4e2d\u4e0a\u4f20\u8eab\u4efd\u8bc1\u8d44\u6599\uff0c\u4f46\u5e76\u4e0d\u5f71\u54cd\u60a8\u4f7f\u7528\u6211\u4eec\u7684\u5176\u4ed6\u670d\u52a1\u3002\u82e5\u60a8\u4ee5\u540e\u62d2\u7edd\u63d0\u4f9b\u6216\u5e0c\u671b\u5173\u95ed\u8be5\u529f\u80fd\uff0c\u60a8\u4e5f\u53ef\u4ee5\u901a\u8fc7\u60a8\u7ec8\u7aef\u8bbe\u5907\u4e0a\u7684\u8bbe\u7f6e\u83dc\u5355\uff0c\u627e\u5230\u66f4\u591a\u5e94\u7528\u4e2d\u7684"
                                + Tools.getAppName(getApplicationContext())
                                + "\uff0c\u5728\u6743\u9650\u7ba1\u7406\u4e2d\uff0c\u62d2\u7edd\u201c\u5b58\u50a8\u201d\u6743\u9650\u3002\n",
                        new GalleryPermissionCallback(this), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
        }
    }

    String mIdCardInfoJson;

    /**
     * The custom camera receives mIdCardType as "type" and returns under
     * FILECHOOSER_CUSTOM_CAMERA. The system camera writes to DCIM/Images/<current millis>.jpg, and
     * that path is kept for the FILECHOOSER_SYSTEM_CAMERA result.
     */
    final void startTakePhoto() {
        Intent takePictureIntent = null;
        if (isUseCustomCamera) {
            takePictureIntent = new Intent(this, FcscTakeIdCardActivity.class);
            takePictureIntent.putExtra("type", mIdCardType);
            startActivityForResult(takePictureIntent, FILECHOOSER_CUSTOM_CAMERA);


        } else {
            takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            File mkdirFile = new File(externalStoragePublicDirectory.getPath() + "/Images/");
            mkdirFile.mkdirs();
            // For example, at 123456789 ms the path is <DCIM>/Images/123456789.jpg.
            mCameraPhotoPath = mkdirFile.getPath() + "/" + System.currentTimeMillis() + ".jpg";
            Uri imageUri = Uri.fromFile(new File(mCameraPhotoPath));
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(takePictureIntent, FILECHOOSER_SYSTEM_CAMERA);
        }
    }

    final void startPickeGallery() {
        // Lets the user pick one image from shared storage; the chosen URI comes back as intent
        // data under FILECHOOSER_SYSTEM_GALLERY.
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(photoPickerIntent, FILECHOOSER_SYSTEM_GALLERY);
    }

    /* 接入OCR扫描 */
    final void startScanActivity() {

        // Starts OcrCameraActivity with a licence extra. ocr_flag is 1 when mIdCardType is "0" and
        // 0 for any other type, and the result returns under FILECHOOSER_SCAN_IDCARD.
        Intent intent = new Intent(FirstCapitalOpenAccountActivity.this,OcrCameraActivity.class);
        intent.putExtra("LICENCE","MzMwOTEvky5zJDMyO9Ecp9U5qRnrybx2HF/f5YIh2+au/+ti0wjr2+f+2jIm5Neo7Geh2emh0uikagEk5hez8bwn9+Bh5zsz9rJf6+Ug4uVf8dfv3+kg2+pl3Imp0+yb6/xo9+gv4Vjl");
        if (TextUtils.equals(mIdCardType, "0"))
            intent.putExtra("ocr_flag", 1);
        else
            intent.putExtra("ocr_flag", 0);
        startActivityForResult(intent, FILECHOOSER_SCAN_IDCARD);
    }

    private ImageView mRightContact;

    /**
     * ******************************************打开视频见证**************************************************
     */

    public void openVideo(final Intent intent) {

        // The given intent is started directly only when camera and microphone are both already
        // granted. Otherwise a one-button notice dialog is shown, and
        // VideoPermissionDialogListener keeps the intent for the next step.
        int re1 = ContextCompat.checkSelfPermission(
                getApplicationContext(), Manifest.permission.CAMERA);
        int re2 = ContextCompat.checkSelfPermission(
                getApplicationContext(), Manifest.permission.RECORD_AUDIO);
        if (re1 == PackageManager.PERMISSION_GRANTED && re2 == PackageManager.PERMISSION_GRANTED) {
            startActivity(intent);
        } else {
            String permissionTipStr = "      \u4e3a\u4e86\u60a8\u80fd\u5728\u5f00\u6237\u6216\u4e1a\u52a1\u529e\u7406\u8fc7\u7a0b\u4e2d\u8fdb\u884c\u53cc\u5411\u89c6\u9891\u89c1\u8bc1\uff0c\u6211\u4eec\u5c06\u8bf7\u6c42\u4f7f\u7528\u201c\u6444\u50cf\u5934\u201d\u548c\u201c\u9ea6\u514b\u98ce\u201d\u6743\u9650\uff0c\u8bf7\u5728\u4e0b\u9762\u6743\u9650\u7533\u8bf7\u4e2d\u70b9\u51fb\u201c\u5141\u8bb8\u201d\uff0c\u5982\u679c\u70b9\u51fb\u201c\u7981\u6b62\u201d\u5c06\u4f1a\u5f71\u54cd\u60a8\u5728\u5f00\u6237\u6216\u4e1a\u52a1\u529e\u7406\u8fc7\u7a0b\u4e2d\u8fdb\u884c\u53cc\u5411\u89c6\u9891\u89c1\u8bc1\uff0c\u4f46\u5e76\u4e0d\u5f71\u54cd\u60a8\u4f7f\u7528\u6211\u4eec\u7684\u5176\u4ed6\u670d\u52a1\u3002\u82e5\u60a8\u4ee5\u540e\u62d2\u7edd\u63d0\u4f9b\u6216\u5e0c\u671b\u5173\u95ed\u8be5\u529f\u80fd\uff0c\u60a8\u4e5f\u53ef\u4ee5\u901a\u8fc7\u60a8\u7ec8\u7aef\u8bbe\u5907\u4e0a\u7684\u8bbe\u7f6e\u83dc\u5355\uff0c\u627e\u5230\u66f4\u591a\u5e94\u7528\u4e2d\u7684"
                    + Tools.getAppName(getApplicationContext())
                    + "\uff0c\u5728\u6743\u9650\u7ba1\u7406\u4e2d\uff0c\u62d2\u7edd\u201c\u6444\u50cf\u5934\u201d\u548c\u201c\u9ea6\u514b\u98ce\u201d\u6743\u9650\u3002\n";
            CustomDialogScroll mDialog = new CustomDialogScroll(this, R.style.custom_dialog, permissionTipStr, new VideoPermissionDialogListener(this, intent));
            mDialog.setPositiveButton("我已知晓").setShowCancel(false).setTitle("温馨提示").show();
        }
    }


    /***********************************打开银行扫描***************************************************/
    public void openBankOcr() {
        // Bank-card OCR needs only the camera. The licence is put both into the intent and into
        // the static BankCardOcrConfig before the scan starts, and the result returns under
        // FILECHOOSER_SCAN_BANKCARD.
        int re1 = ContextCompat.checkSelfPermission(
                getApplicationContext(), Manifest.permission.CAMERA);
        if (re1 == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(FirstCapitalOpenAccountActivity.this, LansatecBankCardOCRActivity.class);
            intent.putExtra("LICENCE", "MzMwOTEvky5zJDMyO9Ecp9U5qRnrybx2HF/f5YIh2+au/+ti0wjr2+f+2jIm5Neo7Geh2emh0uikagEk5hez8bwn9+Bh5zsz9rJf6+Ug4uVf8dfv3+kg2+pl3Imp0+yb6/xo9+gv4Vjl");
            bankocr.BankCardOcrConfig.licence = "MzMwOTEvky5zJDMyO9Ecp9U5qRnrybx2HF/f5YIh2+au/+ti0wjr2+f+2jIm5Neo7Geh2emh0uikagEk5hez8bwn9+Bh5zsz9rJf6+Ug4uVf8dfv3+kg2+pl3Imp0+yb6/xo9+gv4Vjl";
            startActivityForResult(intent, FILECHOOSER_SCAN_BANKCARD);
        } else {
            String permissionTipStr = "      \u4e3a\u4e86\u60a8\u80fd\u5728\u5f00\u6237\u6216\u4e1a\u52a1\u529e\u7406\u8fc7\u7a0b\u4e2d\u4f7f\u7528OCR\u8bc6\u522b\u7ed1\u5b9a\u94f6\u884c\u5361\uff0c\u6211\u4eec\u5c06\u8bf7\u6c42\u4f7f\u7528\u201c\u76f8\u673a\u201d\u6743\u9650\uff0c\u8bf7\u5728\u4e0b\u9762\u6743\u9650\u7533\u8bf7\u4e2d\u70b9\u51fb\u201c\u5141\u8bb8\u201d\uff0c\u5982\u679c\u70b9\u51fb\u201c\u7981\u6b62\u201d\u5c06\u4f1a\u5f71\u54cd\u60a8\u5728\u5f00\u6237\u6216\u4e1a\u52a1\u529e\u7406\u8fc7\u7a0b\u4e2d\u4e0a\u4f20\u8eab\u4efd\u8bc1\u8d44\u6599\uff0c\u4f46\u5e76\u4e0d\u5f71\u54cd\u60a8\u4f7f\u7528\u6211\u4eec\u7684\u5176\u4ed6\u670d\u52a1\u3002\u82e5\u60a8\u4ee5\u540e\u62d2\u7edd\u63d0\u4f9b\u6216\u5e0c\u671b\u5173\u95ed\u8be5\u529f\u80fd\uff0c\u60a8\u4e5f\u53ef\u4ee5\u901a\u8fc7\u60a8\u7ec8\u7aef\u8bbe\u5907\u4e0a\u7684\u8bbe\u7f6e\u83dc\u5355\uff0c\u627e\u5230\u66f4\u591a\u5e94\u7528\u4e2d\u7684"
                    + Tools.getAppName(getApplicationContext())
                    + "\uff0c\u5728\u6743\u9650\u7ba1\u7406\u4e2d\uff0c\u62d2\u7edd\u201c\u76f8\u673a\u201d\u6743\u9650\u3002\n";
            CustomDialogScroll mDialog = new CustomDialogScroll(this, R.style.custom_dialog, permissionTipStr, new BankCardOcrDialogListener(this));
            mDialog.setPositiveButton("我已知晓").setShowCancel(false).setTitle("温馨提示").show();
        }
    }

    public void onClickClearCache(View view) {
        // Nothing is cleared here; the confirmation dialog, which has a cancel button, hands the
        // choice to WebCloseListener.
        CustomDialog mDialog = new CustomDialog(this, R.style.custom_dialog, "是否确认清除系统缓存？", new WebCloseListener(this));
        mDialog.setShowCancel(true).setTitle("温馨提示").show();
    }

    public void onClickClose(View view) {
        finish();
    }

    public void onClickOnlineChat(View view) {

        // Runs goImService inside the current page instead of navigating to a new one.
        clickDrwaerLayoutItem("javascript:goImService()");
    }

    public void onClickOpenaccountProgress(View view) {
        clickDrwaerLayoutItem(mUrlDomain + "/fcsc/acct4/queryProgress.html");
    }

    public void onClickProblemAnswer(View view) {
        clickDrwaerLayoutItem(mUrlDomain + "/fcsc/acct4/FAQ.html");
    }

    public void onClickDownloadCertificate(View view) {
        clickDrwaerLayoutItem(mUrlDomain + "/fcsc/acct4/downloadVoucher.html");
    }

    public void onClickMarketerConfig(View view) {
        clickDrwaerLayoutItem(mUrlDomain + "/fcsc/acct4/infoConfig.html");
    }

    /**
     * Loads through loadUrl, so nothing happens after destroy, and then closes the end drawer.
     */
    private void clickDrwaerLayoutItem(String url) {
        loadUrl(url);
        if (mDrawerLayout != null)
            mDrawerLayout.closeDrawer(Gravity.END);

    }


    public void showChooseOrTakeThoto(String type) {
        // The type is recorded first because startTakePhoto and startScanActivity read
        // mIdCardType. The bottom dialog then shows the scan option according to the ocr
        // parameter.
        mIdCardType = type;
        SelectPhotoBottomDialog photoBottomDialog = new SelectPhotoBottomDialog(this, new PhotoItemClickListener(this), AppConfig.isUseScan);
        photoBottomDialog.show();

    }

    /**
     * Defaults to #2593e9. Field initializers run before onCreate, so a valid color parameter
     * replaces this default.
     */
    private int mTitleBarColor = Color.parseColor("#2593e9");

    @Override
    public void onRefresh() {
        // Reloads the current page; the spinner stays visible until onProgressChanged reports 100.
        if (mWebView != null)
            mWebView.reload();
    }
}
