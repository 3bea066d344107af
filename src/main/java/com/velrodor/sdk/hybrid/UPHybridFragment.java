/*
 * Hosts a web page inside a fragment. It wraps a web view from a hybrid engine with a header, a
 * progress bar, an error page and a footer, and it acts as the engine's Host for page-load,
 * upload, full-screen-view and navigation callbacks. onCreateView binds the views. onViewCreated
 * then builds the engine, headers, user agent and plugins and marks the fragment as created; most
 * public setters throw before that point. The inner WebViewPlugin caches the title and menu that
 * scripts set, reapplies them when the page finishes and clears them when a new load starts. File
 * uploads run through a permission request, then a picker or camera activity, then
 * onActivityResult.
 */
package com.velrodor.sdk.hybrid;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.velrodor.base.utils.UPAndroidUtil;
import com.velrodor.base.utils.UPScreenUtil;
import com.velrodor.sdk.hybrid.engine.UPHybridEngine;
import com.velrodor.sdk.hybrid.engine.UPHybridEngineFactory;
import com.velrodor.sdk.hybrid.plugin.AppPlugin;
import com.velrodor.sdk.hybrid.plugin.MediaPlugin;
import com.velrodor.sdk.hybrid.plugin.NetworkPlugin;
import com.velrodor.sdk.hybrid.plugin.StatisticsPlugin;
import com.velrodor.sdk.hybrid.plugin.StoragePlugin;
import com.velrodor.sdk.hybrid.plugin.TAFPlugin;
import com.velrodor.sdk.hybrid.plugin.WidgetPlugin;
import com.velrodor.sdk.hybrid.widget.WebImageButton;
import com.velrodor.taf.TAFManager;
import com.velrodor.taf.statistics.TAFEventStatistics;
import com.velrodor.taf.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * HybridFragment，该类主要处理WebView的显示
 *
 */
public abstract class UPHybridFragment extends Fragment implements UPHybridEngine.Host {
    /**
     * 进度条类型默认，ProgressBar
     */
    public static final int PROGRESS_TYPE_DEFAULT = 1;
    /**
     * 进度条类型圆形，ProgressBar
     */
    public static final int PROGRESS_TYPE_CIRCLE = 2;
    /**
     * webView页面为深色皮肤
     */
    public static final int THEME_TYPE_DARK = 1;
    /**
     * webView页面为亮色皮肤
     */
    public static final int THEME_TYPE_LIGHT = 2;

    /**
     * 加载状态-初始化
     */
    public static final int LOAD_STATE_INIT = 0;
    /**
     * 加载状态-正在加载
     */
    public static final int LOAD_STATE_LOADING = 1;
    /**
     * 加载状态-加载完成
     */
    public static final int LOAD_STATE_FINISHED = 2;
    /**
     * 加载状态-加载失败
     */
    public static final int LOAD_STATE_ERROR = 3;

    /**
     * One private preferences file holds the debug, X5 and user-agent settings written by the
     * static helpers below. The fragment reads them only in onCreateView and onViewCreated, plus
     * isDebug on header taps. A change therefore reaches only fragments whose views are created
     * after it.
     */
    private static final String SHARE_PREF_FILE_NAME = "UPHybrid";
    private static final String SHARE_PREF_KEY_DEBUG = "UPHYBRID_DEBUG";
    private static final String SHARE_PREF_KEY_USER_AGENT_VERSION = "UPHYBRID_USER_AGENT_VERSION";
    private static final String SHARE_PREF_KEY_USER_AGENT_CHANNEL = "UPHYBRID_USER_AGENT_CHANNEL";
    private static final String SHARE_PREF_KEY_ENABLE_X5 = "UPHYBRID_ENABLE_X5";

    /**
     * Permission request codes, one per upload source, so onRequestPermissionsResult can resume
     * the right source. Any other code goes to the engine, so these must not clash with codes the
     * engine or its plugins use.
     */
    private static final int REQUEST_FILE_PERMISSION = 100;
    private static final int REQUEST_GALLERY_PERMISSION = 101;
    private static final int REQUEST_CAMERA_PERMISSION = 102;

    /**
     * Activity request codes for the three upload sources. onActivityResult handles all three on
     * one shared path and passes every other code to the engine.
     */
    private static final int REQUEST_CODE_FILE = 200;
    private static final int REQUEST_CODE_GALLERY = 201;
    private static final int REQUEST_CODE_CAMERA = 202;

    /**
     * Read by startLoadingProgress and setProgressDrawable. A change takes effect at the next load
     * start.
     */
    private int mProgressType = PROGRESS_TYPE_DEFAULT;
    private int mThemeType = THEME_TYPE_DARK;

    private UPHybridUserCallback mUserCallback;

    /**
     * Copied into the engine only once, in onViewCreated, so setIgnoreSSLError must be called
     * before the view is created to reach the engine.
     */
    private boolean mIgnoreSSLError = false;

    /**
     * Set to true in onViewCreated and never reset in this class. checkIsCreated tests it before
     * any public call that touches views or the engine.
     */
    private boolean mIsCreated = false;

    private View mViewHeader;
    private FrameLayout mViewFooter;
    private ImageView mViewBack;
    private ImageView mViewClose;
    private View mImmersiveHeader;
    private ImageView mImmersiveBack;
    private View mTitleLayout;
    private TextView mViewTitle;
    private TextView mViewSubtitle;
    private WebImageButton mTitleIcon;
    private ProgressBar mProgressBar;
    private ProgressBar mProgressBarCircle;
    private ViewGroup mErrorPage;
    private FrameLayout mWebViewViewContainer;

    private ScrollListener mScrollListener;
    private View mWebView;

    /**
     * While a full-screen custom view is shown, the container is non-null and the callback is held
     * until the view is hidden. mOldOrientation stores the activity's requested orientation so it
     * can be restored afterwards.
     */
    private UPHybridEngine.WebViewCustomViewCallback mCustomViewCallback;
    private CustomViewContainer mCustomViewContainer;
    private int mOldOrientation;

    /**
     * State of the single pending upload. clearFileUpload resets all of these together, and
     * onUploadFile clears any earlier upload before it starts a new one.
     */
    private UPHybridEngine.WebViewFileUploadCallback mFileUploadCallback;
    private UploadImageChooseDialog mUploadImageChooseDialog;
    private String mFileUploadAcceptType;

    /**
     * Set only by createCameraTempUri. onActivityResult uses the URI when the camera returns no
     * data URI.
     */
    private Uri mFileUploadCameraTempUri;
    private File mFileUploadCameraTempFile;

    private UPHybridEngine mEngine;

    private String mTitle;
    private String mSubtitle;
    private String mTitleIconURL;
    /**
     * Menu items set by the page script. They are cleared on every load start and reapplied by
     * onPageLoadFinished, so a menu set during loading survives the finish.
     */
    private List<MenuItem> mMenuList;
    private boolean mTitleAlignmentLeft = false;
    /**
     * Set by checkURL when a loaded URL asks for immersive mode. Nothing in this class resets it,
     * so it holds for every later page in this fragment.
     */
    private boolean mIsImmersiveMode;
    /**
     * Moves from INIT to LOADING on the first progress value below 100, to ERROR on a load error,
     * and to FINISHED on finish unless it is ERROR.
     */
    private int mLoadState = LOAD_STATE_INIT;

    /**
     * Visibility callbacks from hide or show and from the user-visible hint are forwarded only
     * while this is true. Before resume and after pause, onResume and onPause send those events
     * themselves.
     */
    private boolean mIsResumed;
    private WebViewPlugin mWebViewPlugin;
    private UserPlugin mUserPlugin;

    /**
     * Page URL without query or fragment, used for the statistics enter and exit events. It is
     * recomputed when a load finishes and cleared on a load error.
     */
    private String mStatisticUrl;

    /**
     * Created lazily by startLoadingProgress to drive the simulated progress animation. Its
     * messages are removed on stop and in onDestroyView.
     */
    private Handler mProgressBarHandler;
    private Drawable mProgressDrawable;

    private View mDebugView;
    /**
     * Tracks quick taps on the header. The debug dialog opens only after a run of taps, each
     * within 500 ms of the one before, while debug mode is on.
     */
    private long mDebugLastHeaderClickTime = 0;
    private int mDebugHeaderClickCount = 0;

    private PopupWindow mPopupMenu;

    private ImageView mMenuIcon;
    private WebImageButton mLeftMenuIcon;
    private WebImageButton mRightMenuIcon;
    private TextView mMenuText;
    private UPHybridUser mUser;
    /**
     * Read once from resources on the first popup show. Zero means it has not been loaded yet.
     */
    private int mMenuOffsetY;

    /**
     * One listener serves every clickable header view and picks the action by comparing the
     * clicked view's identity with the fields.
     */
    private final View.OnClickListener mOnViewClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == mViewHeader) {
                // Trace from a fresh state: tap one finds a gap over 500 ms and sets the count to
                // 0. Taps two to six, each within 500 ms, raise it to 5. Tap seven opens the
                // dialog if debug is on. Any slower tap resets the count to 0.
                if (mDebugHeaderClickCount >= 5 && isDebug(getContext())) {
                    mDebugHeaderClickCount = 0;
                    showDebugView();
                } else {
                    long now = SystemClock.elapsedRealtime();
                    if ((now - mDebugLastHeaderClickTime) <= 500) {
                        mDebugHeaderClickCount++;
                    } else {
                        mDebugHeaderClickCount = 0;
                    }
                    mDebugLastHeaderClickTime = now;
                }
            } else if (v == mViewBack || v == mImmersiveBack) {
                // Back steps through the engine's history first and finishes the activity only
                // when no history entry is left.
                if (!mEngine.goBack()) {
                    close();
                }
            } else if (v == mViewClose) {
                close();
            } else if (v == mLeftMenuIcon || v == mRightMenuIcon || v == mMenuText) {
                // The tag is the menu item id that setMenuInternal stored on this view. An empty
                // id sends no event.
                String id = (String) v.getTag();
                if (!TextUtils.isEmpty(id)) {
                    mWebViewPlugin.sendMenuEvent(id);
                }
            } else if (v == mMenuIcon) {
                // In the overflow case setMenuInternal stores the whole item list as this view's
                // tag, and the popup is built from it.
                Object tag = v.getTag();
                if (tag instanceof List<?>) {
                    @SuppressWarnings("unchecked")
                    List<MenuItem> menus = (List<MenuItem>) tag;
                    showPopupMenu(menus);
                }
            } else if (v == mDebugView) {
                showDebugView();
            }
        }
    };

    /**
     * Tells the page about every layout change of the web view, for example when the footer is
     * shown or hidden or the window is resized.
     */
    private final View.OnLayoutChangeListener mOnViewLayoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            mWebViewPlugin.sendSizeChangeEvent();
        }
    };

    /**
     * 设置启用或禁用X5
     *
     * @param context 上下文
     * @param enable  启用或禁用X5
     */
    public static void enableX5(Context context, boolean enable) {
        // apply() writes in the background. The value decides which engine newEngine builds in
        // onViewCreated, so fragments that already exist keep their engine.
        context.getSharedPreferences(SHARE_PREF_FILE_NAME, Context.MODE_PRIVATE).edit().putBoolean(SHARE_PREF_KEY_ENABLE_X5, enable).apply();
    }

    /**
     * 是否使用X5
     *
     * @param context 上下文
     * @return 如果使用X5返回true，否则返回false
     */
    public static boolean isX5Enable(Context context) {
        return context.getSharedPreferences(SHARE_PREF_FILE_NAME, Context.MODE_PRIVATE).getBoolean(SHARE_PREF_KEY_ENABLE_X5, false);
    }

    /**
     * 设置是否调试模式，开启后将显示调试入口
     *
     * @param context 上下文
     * @param debug   是否是调试模式
     */
    public static void setDebug(Context context, boolean debug) {
        context.getSharedPreferences(SHARE_PREF_FILE_NAME, Context.MODE_PRIVATE).edit().putBoolean(SHARE_PREF_KEY_DEBUG, debug).apply();
    }

    /**
     * 当前是否是调试模式
     *
     * @param context 上下文
     * @return 如果当前为调试模式将返回true，否则返回false
     */
    public static boolean isDebug(Context context) {
        // Also checked on header taps, so turning debug off stops the tap gesture at once. The
        // debug button's visibility, though, is set only in onCreateView.
        return context.getSharedPreferences(SHARE_PREF_FILE_NAME, Context.MODE_PRIVATE).getBoolean(SHARE_PREF_KEY_DEBUG, false);
    }

    /**
     * 设置UserAgent中的版本号和渠道名称
     *
     * @param context 上下文
     * @param version 应用版本号
     * @param channel 应用渠道名称
     */
    public static void setUserAgentVersionAndChannel(Context context, String version, String channel) {
        // Both values go into the user agent in onViewCreated. When they are unset the readers
        // fall back to "1.0" and an empty channel.
        context.getSharedPreferences(SHARE_PREF_FILE_NAME, Context.MODE_PRIVATE).edit().putString(SHARE_PREF_KEY_USER_AGENT_VERSION, version).putString(SHARE_PREF_KEY_USER_AGENT_CHANNEL, channel).apply();
    }

    /**
     * 获取UserAgent中的版本号
     *
     * @param context 上下文
     * @return 版本号
     */
    public static String getUserAgentVersion(Context context) {
        return context.getSharedPreferences(SHARE_PREF_FILE_NAME, Context.MODE_PRIVATE).getString(SHARE_PREF_KEY_USER_AGENT_VERSION, "1.0");
    }

    /**
     * 获取UserAgent中的渠道名称
     *
     * @param context 上下文
     * @return 渠道名称
     */
    public static String getUserAgentChannel(Context context) {
        return context.getSharedPreferences(SHARE_PREF_FILE_NAME, Context.MODE_PRIVATE).getString(SHARE_PREF_KEY_USER_AGENT_CHANNEL, "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds every view and listener. The engine does not exist yet, so nothing here may call
        // mEngine; that work waits for onViewCreated.
        View view = inflater.inflate(R.layout.up_hybrid_sdk_layout, container, false);
        mViewHeader = view.findViewById(R.id.up_hybrid_sdk_header);
        mViewFooter = view.findViewById(R.id.up_hybrid_sdk_footer);
        mViewBack = view.findViewById(R.id.up_hybrid_sdk_back);
        mViewClose = view.findViewById(R.id.up_hybrid_sdk_close);
        mViewBack.setOnClickListener(mOnViewClickListener);
        mViewClose.setOnClickListener(mOnViewClickListener);
        mImmersiveHeader = view.findViewById(R.id.up_hybrid_sdk_immersive_header);
        mImmersiveBack = view.findViewById(R.id.up_hybrid_sdk_immersive_back);
        mImmersiveBack.setOnClickListener(mOnViewClickListener);
        mTitleLayout = view.findViewById(R.id.up_hybrid_sdk_title_layout);
        mViewTitle = view.findViewById(R.id.up_hybrid_sdk_title);
        mViewSubtitle = view.findViewById(R.id.up_hybrid_sdk_subtitle);
        mTitleIcon = view.findViewById(R.id.up_hybrid_sdk_title_icon);
        mTitleIcon.setEnabled(false);
        mTitleIcon.setCircle(true);
        mProgressBar = view.findViewById(R.id.up_hybrid_sdk_progressBar);
        mProgressBarCircle = view.findViewById(R.id.up_hybrid_sdk_progressBarCircle);
        mErrorPage = view.findViewById(R.id.up_hybrid_sdk_error_layout);
        mWebViewViewContainer = view.findViewById(R.id.up_hybrid_sdk_web_view_container);
        mMenuIcon = view.findViewById(R.id.up_hybrid_sdk_menu);
        mLeftMenuIcon = view.findViewById(R.id.up_hybrid_sdk_left_menu);
        mRightMenuIcon = view.findViewById(R.id.up_hybrid_sdk_right_menu);
        mMenuText = view.findViewById(R.id.up_hybrid_sdk_text_menu);
        mDebugView = view.findViewById(R.id.up_hybrid_sdk_debug_view);
        // The debug button is shown only if debug mode is on when the view is created. Its default
        // visibility comes from the layout.
        if (isDebug(getContext())) {
            mDebugView.setVisibility(View.VISIBLE);
        }
        mViewHeader.setOnClickListener(mOnViewClickListener);
        mMenuIcon.setOnClickListener(mOnViewClickListener);
        mLeftMenuIcon.setOnClickListener(mOnViewClickListener);
        mRightMenuIcon.setOnClickListener(mOnViewClickListener);
        mMenuText.setOnClickListener(mOnViewClickListener);
        mDebugView.setOnClickListener(mOnViewClickListener);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        boolean enableX5 = isX5Enable(getContext());
        // A new engine is built each time the view is created. It uses the X5 and debug flags as
        // they stand at that moment.
        mEngine = UPHybridEngineFactory.newEngine(getContext(), enableX5, isDebug(getContext()));
        // Registers this fragment as the Host, so the engine's page, upload, custom-view and
        // navigation callbacks below reach it.
        mEngine.setHost(this);
        mEngine.setIgnoreSSLError(mIgnoreSSLError);

        mWebView = mEngine.getWebView();
        mWebView.setHorizontalScrollBarEnabled(false);

        // The engine's web view fills the container. The layout listener then sends sizeChange
        // events to the page.
        mWebViewViewContainer.addView(mWebView);

        mWebView.addOnLayoutChangeListener(mOnViewLayoutChangeListener);

        // These identity headers are registered before any page can load through the public
        // loadUrl, because that method needs mIsCreated, which is set below.
        mEngine.addHttpHeader("X-GUID", TAFManager.getGUIDString(getContext()));
        mEngine.addHttpHeader("X-XUA", TAFManager.getXUA(getContext()));
        // 设置UserAgent
        String userAgentVersion = getUserAgentVersion(getContext());
        String userAgentChannel = getUserAgentChannel(getContext());
        String appVersion = getAppVersion();
        // Worked example: version "1.0", channel "store" and app versionName "5.1" give
        // "UPHybridSDK/1.0 (store; 5.1)". If getAppVersion fails it returns null, and the text
        // shows "null".
        mEngine.setUserAgent("UPHybridSDK/" + userAgentVersion + " (" + userAgentChannel + "; " + appVersion + ")");

        // Must be set before setThemeType below, which calls checkIsCreated and would throw
        // otherwise.
        mIsCreated = true;
        mLoadState = LOAD_STATE_INIT;

        // These two plugins are kept in fields because the fragment pushes events through them.
        // The remaining plugins are registered and never referenced again.
        mWebViewPlugin = new WebViewPlugin();
        mUserPlugin = new UserPlugin();
        mEngine.addPlugin(mWebViewPlugin);
        mEngine.addPlugin(mUserPlugin);
        mEngine.addPlugin(new AppPlugin());
        mEngine.addPlugin(new NetworkPlugin());
        mEngine.addPlugin(new StoragePlugin());
        mEngine.addPlugin(new WidgetPlugin());
        mEngine.addPlugin(new MediaPlugin());
        mEngine.addPlugin(new TAFPlugin());
        mEngine.addPlugin(new StatisticsPlugin());
        // Light is the default. This also adds the header X-UP-THEME with the value "2".
        setThemeType(THEME_TYPE_LIGHT);

        // Runs last, once the engine, headers, plugins and theme are ready, so a subclass can call
        // loadUrl and the other setters here.
        onUPHybridFragmentCreated();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The engine is resumed first. mIsResumed is then set, so any later hide or hint changes
        // are forwarded, and the page is told it is visible only if the fragment is neither hidden
        // nor hinted invisible.
        mEngine.handleResume();
        mIsResumed = true;
        if (getUserVisibleHint() && !isHidden()) {
            onVisible();
        }
        // false keeps the last recorded page URL, so returning to the screen reports an enter
        // event for that page again.
        statPageShow(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors onResume. false keeps mStatisticUrl, so the next resume can report the same
        // page.
        mEngine.handlePause();
        mIsResumed = false;
        if (getUserVisibleHint() && !isHidden()) {
            onInvisible();
        }
        statPageHide(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        mEngine.handleStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mEngine.handleStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Any pending upload is completed with null so the page's file input does not wait
        // forever. The progress handler's queued ticks are dropped so they cannot touch views
        // after this point.
        clearFileUpload(true);
        mEngine.handleDestroy();
        if (mProgressBarHandler != null) {
            mProgressBarHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only acts while resumed. Outside that window onResume and onPause send the matching
        // events.
        if (mIsResumed) {
            if (hidden) {
                onInvisible();
            } else {
                onVisible();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Same rule as onHiddenChanged, for parents that drive visibility through the user-visible
        // hint.
        if (mIsResumed) {
            if (isVisibleToUser) {
                onVisible();
            } else {
                onInvisible();
            }
        }
    }

    /**
     * 当UPHybridFragment创建完成后触发
     */
    public abstract void onUPHybridFragmentCreated();

    /**
     * 当HybridSDK内部需要打开页面时触发，使用者可根据实际页面跳转方式打开
     *
     * @param url 页面地址
     */
    public abstract void onUPHybridFragmentOpenUrl(String url);

    /**
     * 当HybridFragment当前状态是不可见时触发，可以认为当前UPHybridFragment不再显示给用户（例如，当前页面被另一个Activity覆盖、父UPHybridFragment被隐藏、Fragment内部ViewPager切换到了另一个页面）
     */
    public void onInvisible() {
        // Subclasses that override this should call super, or the page will not receive its
        // invisible event.
        mWebViewPlugin.sendInvisibleEvent();
    }

    /**
     * 当HybridFragment当前状态是可见时触发，可以认为当前UPHybridFragment正在显示给用户
     */
    public void onVisible() {
        mWebViewPlugin.sendVisibleEvent();
    }

    /**
     * 获取错误界面的View，当UPHybridFragment加载发生了错误，将会显示错误View
     *
     * @param errorCode 错误代码
     * @return 返回错误界面
     */
    public View getErrorView(int errorCode) {
        // A new error view is inflated for each error and shows the error code. A tap anywhere on
        // it reloads the page.
        View errorView = LayoutInflater.from(getContext()).inflate(R.layout.up_hybrid_sdk_error_layout, mErrorPage, false);
        TextView msgView = errorView.findViewById(R.id.up_hybrid_sdk_error_message);
        msgView.setText(getString(R.string.up_hybrid_sdk_error_message, errorCode));
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });
        return errorView;
    }

    /**
     * 获取引擎包装类
     *
     * @return 返回引擎
     */
    public UPHybridEngine getEngine() {
        return mEngine;
    }

    /**
     * 添加{@link UPHybridPlugin}
     *
     * @param plugin 实现了{@link UPHybridPlugin}的插件
     */
    public void addPlugin(UPHybridPlugin plugin) {
        // Plugins can only be added after the engine exists, so this throws before onViewCreated.
        checkIsCreated();
        mEngine.addPlugin(plugin);
    }

    /**
     * 获取页面加载状态
     *
     * @return 返回页面加载状态
     */
    public int getLoadState() {
        return mLoadState;
    }

    /**
     * 获取当前页面地址
     *
     * @return 返回当前页面地址
     */
    public String getUrl() {
        checkIsCreated();
        return mEngine.getUrl();
    }

    /**
     * 重新加载页面
     */
    public void reload() {
        checkIsCreated();
        mEngine.reload();
    }

    /**
     * 加载html内容
     *
     * @param html html内容
     */
    public void loadHTMLString(String html) {
        checkIsCreated();
        mEngine.loadHTMLString(html);
    }

    /**
     * 加载某个地址
     *
     * @param url 页面地址
     */
    public void loadUrl(String url) {
        checkIsCreated();
        // checkURL runs before the load is started, so an up_immersive=1 URL hides the header and
        // changes the status bar before the page appears.
        checkURL(url);
        mEngine.loadUrl(url);
    }

    /**
     * 向Javascript注入一个接口，供脚本使用
     *
     * @param obj   javascript接口
     * @param alias 别名
     */
    public void addJavascriptInterface(Object obj, String alias) {
        checkIsCreated();
        mEngine.addJavascriptInterface(obj, alias);
    }

    /**
     * 执行Javascript脚本
     *
     * @param script javascript脚本
     */
    public void executeJavascript(String script) {
        checkIsCreated();
        // No callback is passed, so the script's result is dropped. The debug dialog shows how to
        // get a result through the engine.
        mEngine.executeJavascript(script, null);
    }

    /**
     * 添加请求HTTP头
     *
     * @param field 字段
     * @param value 值
     */
    public void addHttpHeader(String field, String value) {
        checkIsCreated();
        mEngine.addHttpHeader(field, value);
    }

    /**
     * 设置顶部标题样式
     *
     * @param color 颜色值
     */
    public void setTitleColor(int color) {
        checkIsCreated();
        mViewHeader.setBackgroundColor(color);
    }

    /**
     * 设置标题中文字颜色
     *
     * @param color 颜色值
     */
    public void setTitleTextColor(int color) {
        checkIsCreated();
        mViewTitle.setTextColor(color);
        mViewSubtitle.setTextColor(color);
        mMenuText.setTextColor(color);
    }

    /**
     * 设置进度条样式
     *
     * @param drawable {@link Drawable}对象
     */
    public void setProgressDrawable(Drawable drawable) {
        checkIsCreated();
        // Ignored unless the type is default. A drawable stored here takes the place of the
        // theme's own progress drawable in setThemeTypeInternal.
        if (mProgressType == PROGRESS_TYPE_DEFAULT) {
            mProgressBar.setProgressDrawable(drawable);
            mProgressDrawable = drawable;
        }
    }

    /**
     * 设置返回按钮
     *
     * @param drawable 用于描述返回按钮的{@link Drawable}对象
     */
    public void setBackIcon(Drawable drawable) {
        checkIsCreated();
        mViewBack.setImageDrawable(drawable);
    }


    /**
     * 设置关闭按钮
     *
     * @param drawable 用于描述关闭按钮的{@link Drawable}对象
     */
    public void setCloseIcon(Drawable drawable) {
        checkIsCreated();
        mViewClose.setImageDrawable(drawable);
    }

    /**
     * 设置正常模式下的更多按钮
     *
     * @param drawable 用于描述更多按钮的{@link Drawable}对象
     */
    public void setMoreMenuIcon(Drawable drawable) {
        checkIsCreated();
        mMenuIcon.setImageDrawable(drawable);
    }

    /**
     * 设置背景色
     *
     * @param color 背景颜色
     */
    public void setBackgroundColor(int color) {
        checkIsCreated();
        mWebView.setBackgroundColor(color);
    }

    /**
     * 设置WebView是否支持嵌套滚动
     *
     * @param nestedScrollingEnabled 是否支持嵌套滚动
     */
    public void setNestedScrollingEnabled(boolean nestedScrollingEnabled) {
        checkIsCreated();
        mEngine.setNestedScrollingEnabled(nestedScrollingEnabled);
    }

    /**
     * 设置WebView滚动事件监听器
     *
     * @param listener WebView滚动事件监听器
     */
    public void setScrollListener(ScrollListener listener) {
        checkIsCreated();
        // The engine holds a single wrapper. It is detached first, and a new wrapper is installed
        // only for a non-null listener, so passing null leaves no scroll listener.
        if (mScrollListener != null) {
            mEngine.setWebViewScrollListener(null);
        }
        mScrollListener = listener;
        if (mScrollListener != null) {
            mEngine.setWebViewScrollListener(new UPHybridEngine.WebViewScrollListener() {
                @Override
                public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (mScrollListener != null) {
                        mScrollListener.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
                    }
                }
            });
        }
    }

    /**
     * 设置进度条类型
     *
     * @param progressType 进度条类型
     */
    public void setProgressType(int progressType) {
        // No creation check here. The value is read when the next load starts, and by
        // setProgressDrawable.
        this.mProgressType = progressType;
    }

    /**
     * 设置webView是否忽略SSL错误
     *
     * @param ignoreSSLError 是否忽略SSL错误
     */
    public void setIgnoreSSLError(boolean ignoreSSLError) {
        this.mIgnoreSSLError = ignoreSSLError;
    }

    /**
     * 隐藏或显示Header
     *
     * @param hidden 如果为true则隐藏Header，否则显示Header
     */
    public void hideHeader(boolean hidden) {
        checkIsCreated();
        mViewHeader.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    /**
     * 隐藏或显示Footer
     *
     * @param hidden 如果为true则隐藏Footer，否则显示Footer
     */
    public void hideFooter(boolean hidden) {
        checkIsCreated();
        mViewFooter.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    /**
     * 添加View到Footer中
     *
     * @param v {@link View}对象
     */
    public void addFooter(View v) {
        checkIsCreated();
        mViewFooter.addView(v);
    }

    /**
     * 设置UPHybridFragment皮肤
     *
     * @param themeType 皮肤类型
     */
    public void setThemeType(int themeType) {
        checkIsCreated();
        mThemeType = themeType;
        // The theme number travels as a header on later requests: "1" for dark and "2" for light.
        mEngine.addHttpHeader("X-UP-THEME", String.valueOf(themeType));
        setThemeTypeInternal(mThemeType);
    }

    /**
     * 设置标题（内部公开版），即内部设置标题
     *
     * @param title            标题
     * @param subtitle         子标题
     * @param titleIconURL     标题左侧图标地址
     * @param titleAlignedLeft 标题是否剧左对齐
     */
    public void setTitleWithIcon(String title, String subtitle, String titleIconURL, boolean titleAlignedLeft) {
        checkIsCreated();
        // The values are stored as well as applied, so onPageLoadFinished can reapply them, with
        // the title falling back to the engine's title.
        mTitle = title;
        mSubtitle = subtitle;
        mTitleIconURL = titleIconURL;
        mTitleAlignmentLeft = titleAlignedLeft;
        setTitleInternal(title, subtitle, titleIconURL, titleAlignedLeft);
    }

    /**
     * Picks the header layout from the item list. None hides all menu views. One item with an icon
     * shows the right icon, and one without shows text. Two items that both have icons show left
     * and right icons. Anything else, such as two items where one lacks an icon or three or more
     * items, shows the overflow icon.
     */
    public void setMenuInternal(List<MenuItem> menuList) {
        checkIsCreated();
        // The popup is built once from the list it was first shown with, so it is thrown away here
        // and showPopupMenu rebuilds it from the new list.
        if (mPopupMenu != null) {
            if (mPopupMenu.isShowing()) {
                mPopupMenu.dismiss();
            }
            mPopupMenu = null;
        }
        // Clears both icon images so an icon from an earlier menu cannot stay on a view that is
        // reused.
        mRightMenuIcon.setImageUrl(null);
        mLeftMenuIcon.setImageUrl(null);
        if (menuList == null || menuList.isEmpty()) {
            mMenuIcon.setVisibility(View.GONE);
            mMenuText.setVisibility(View.GONE);
            mRightMenuIcon.setVisibility(View.GONE);
            mLeftMenuIcon.setVisibility(View.GONE);
        } else if (menuList.size() == 1) {
            MenuItem item = menuList.get(0);
            if (!TextUtils.isEmpty(item.icon)) {
                mRightMenuIcon.setVisibility(View.VISIBLE);
                mLeftMenuIcon.setVisibility(View.GONE);
                mMenuIcon.setVisibility(View.GONE);
                mMenuText.setVisibility(View.GONE);
                mRightMenuIcon.setTag(item.id);
                mRightMenuIcon.setImageUrl(item.icon);
            } else {
                mMenuText.setVisibility(View.VISIBLE);
                mRightMenuIcon.setVisibility(View.GONE);
                mLeftMenuIcon.setVisibility(View.GONE);
                mMenuIcon.setVisibility(View.GONE);
                // Falls back to the id when the title is empty. WebViewPlugin only admits items
                // that have a title or an icon, so that case is a one-item menu with neither.
                mMenuText.setText(!TextUtils.isEmpty(item.title) ? item.title : item.id);
                mMenuText.setTag(item.id);
            }
        } else if (menuList.size() == 2 && !TextUtils.isEmpty(menuList.get(0).icon) && !TextUtils.isEmpty(menuList.get(1).icon)) {
            mLeftMenuIcon.setVisibility(View.VISIBLE);
            mRightMenuIcon.setVisibility(View.VISIBLE);
            mMenuIcon.setVisibility(View.GONE);
            mMenuText.setVisibility(View.GONE);
            mLeftMenuIcon.setTag(menuList.get(0).id);
            mRightMenuIcon.setTag(menuList.get(1).id);
            mLeftMenuIcon.setImageUrl(menuList.get(0).icon);
            mRightMenuIcon.setImageUrl(menuList.get(1).icon);
        } else {
            mMenuIcon.setVisibility(View.VISIBLE);
            mMenuText.setVisibility(View.GONE);
            mRightMenuIcon.setVisibility(View.GONE);
            mLeftMenuIcon.setVisibility(View.GONE);
            // The click listener reads this list back from the tag to build the popup.
            mMenuIcon.setTag(menuList);
        }
    }

    /**
     * 设置用户信息
     *
     * @param user 用户信息
     */
    public void setUser(UPHybridUser user) {
        checkIsCreated();

        mUser = user;
        // A logged-in user adds all identity headers and sets X-UP-LOGIN to "1". A null user
        // removes those headers and sets it to "0". In both cases the page then gets a userChange
        // event, whose data is null when there is no user.
        if (user != null) {
            mEngine.addHttpHeader("X-UP-CID", user.cid);
            mEngine.addHttpHeader("X-UP-UID", mUser.uid);
            mEngine.addHttpHeader("X-UP-SIGN", mUser.sign);
            mEngine.addHttpHeader("X-UP-TOKEN", mUser.token);
            mEngine.addHttpHeader("X-UP-CID-SIGN", mUser.cidSign);
            mEngine.addHttpHeader("X-UP-CID-TOKEN", mUser.cidToken);
            mEngine.addHttpHeader("X-UP-LOGIN", "1");
        } else {
            mEngine.removeHttpHeader("X-UP-CID");
            mEngine.removeHttpHeader("X-UP-UID");
            mEngine.removeHttpHeader("X-UP-SIGN");
            mEngine.removeHttpHeader("X-UP-TOKEN");
            mEngine.removeHttpHeader("X-UP-CID-SIGN");
            mEngine.removeHttpHeader("X-UP-CID-TOKEN");
            mEngine.addHttpHeader("X-UP-LOGIN", "0");
        }

        mUserPlugin.sendUserChangeEvent();
    }

    /**
     * 设置用户回调，仅在使用{@link UserPlugin}时生效
     *
     * @param callback 用户回调
     */
    public void setUserCallback(UPHybridUserCallback callback) {
        checkIsCreated();
        mUserCallback = callback;
    }

    @Override
    public void onUploadFile(UPHybridEngine.WebViewFileUploadCallback uploadFileCallback, String fileTypes, boolean hasCapture) {
        // Any earlier upload is first completed with null. Routing uses the start of the accept
        // string only, ignoring case. With "image/png" and no capture the chooser dialog opens;
        // with capture the camera opens at once. "application/pdf", or "text/plain,image/png",
        // goes to the file picker.
        clearFileUpload(true);
        mFileUploadCallback = uploadFileCallback;
        mFileUploadAcceptType = fileTypes;
        if (StringUtil.startsWithIgnoreCase(fileTypes, "image/") || StringUtil.startsWithIgnoreCase(fileTypes, "video/")) {
            if (hasCapture) {
                uploadFileFromCamera(true);
            } else {
                showUploadImageChooseDialog();
            }
        } else {
            uploadFileFromFile(true);
        }
    }

    @Override
    public void onShowCustomView(View customView, UPHybridEngine.WebViewCustomViewCallback customViewCallback) {
        // A second request while a custom view is showing is refused by telling its callback that
        // the view is hidden right away.
        if (!isAdded()) {
            return;
        }
        if (mCustomViewContainer != null) {
            if (customViewCallback != null) {
                customViewCallback.onWebViewCustomViewHidden();
            }
            return;
        }

        mCustomViewCallback = customViewCallback;

        mCustomViewContainer = new CustomViewContainer(getContext());
        // The current orientation is saved before landscape is forced, and onHideCustomView
        // restores it.
        mOldOrientation = getActivity().getRequestedOrientation();
        ViewGroup.LayoutParams layoutParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mCustomViewContainer.addView(customView, layoutParam);

        ((ViewGroup) getActivity().getWindow().getDecorView()).addView(mCustomViewContainer, layoutParam);

        toggledFullscreen(true);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onHideCustomView() {
        if (!isAdded()) {
            return;
        }
        if (mCustomViewContainer == null) {
            return;
        }

        ((ViewGroup) getActivity().getWindow().getDecorView()).removeView(mCustomViewContainer);
        mCustomViewContainer = null;

        if (mCustomViewCallback != null) {
            mCustomViewCallback.onWebViewCustomViewHidden();
        }
        mCustomViewCallback = null;

        toggledFullscreen(false);
        getActivity().setRequestedOrientation(mOldOrientation);
    }

    @Override
    public void onPageLoadStarted() {
        // Clears the previous page's script-set title and menu, so that onPageLoadFinished does
        // not reapply them to the new page.
        showErrorView(false, 0);
        mMenuList = null;
        mTitle = null;
        mSubtitle = null;
        mTitleIconURL = null;
        mTitleAlignmentLeft = false;
    }

    @Override
    public void onPageLoadError(int errorCode) {
        // ERROR stops onPageLoadFinished from undoing this. A later load leaves ERROR only when a
        // progress value below 100 arrives.
        mLoadState = LOAD_STATE_ERROR;
        showErrorView(true, errorCode);
        // INVISIBLE hides the failed page but keeps its place in the layout while the error view
        // covers it.
        mWebView.setVisibility(View.INVISIBLE);
        setTitleInternal(null, null, null, false);
        setMenuInternal(null);
        // true also forgets the statistics URL, so a later resume does not report the failed page.
        statPageHide(true);
        // In immersive mode the normal header is gone, so this extra header is shown to give the
        // user a back button while the error is displayed.
        if (mIsImmersiveMode) {
            mImmersiveHeader.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageLoadProgressChanged(int newProgress) {
        // Real progress values are not shown. The first value below 100 starts a self-running
        // animation, the next ones are ignored, and 100 hides the bar.
        if (newProgress == 100) {
            stopLoadingProgress();
        } else {
            if (mLoadState != LOAD_STATE_LOADING) {
                mLoadState = LOAD_STATE_LOADING;
                startLoadingProgress();
            }
        }
    }

    @Override
    public void onPageLoadFinished() {
        // Skipped after an error, so a failed load never shows the web view or reports a page
        // show.
        if (mLoadState != LOAD_STATE_ERROR) {
            mLoadState = LOAD_STATE_FINISHED;
            mWebView.setVisibility(View.VISIBLE);
            mWebView.setHorizontalScrollBarEnabled(true);
            // A title set by the page script wins; otherwise the engine's page title is used.
            String title = TextUtils.isEmpty(mTitle) ? mEngine.getTitle() : mTitle;
            setTitleInternal(title, mSubtitle, mTitleIconURL, mTitleAlignmentLeft);
            setMenuInternal(mMenuList);
            // An immersive page draws its own top area, so the fallback header is hidden once it
            // has loaded.
            if (mIsImmersiveMode) {
                mImmersiveHeader.setVisibility(View.GONE);
            }
            mWebViewPlugin.sendOnLoadEvent();
            statPageShow(true);
        }
    }

    @Override
    public boolean onJsAlert(String message, String defaultValue, UPHybridEngine.WebViewJsResultCallback resultCallback) {
        // All three JS dialog hooks return false and do not handle the dialog here. Subclasses may
        // override them.
        return false;
    }

    @Override
    public boolean onJsConfirm(String message, String defaultValue, UPHybridEngine.WebViewJsResultCallback resultCallback) {
        return false;
    }

    @Override
    public boolean onJsPrompt(String message, String defaultValue, String promptDefaultValue, UPHybridEngine.WebViewJsPromptResultCallback resultCallback) {
        return false;
    }

    @Override
    public void onHistoryChange() {
        // The close button appears only when there is history. Without history, back already
        // closes the activity.
        mViewClose.setVisibility(mEngine.canGoBack() ? View.VISIBLE : View.GONE);
    }

    /**
     * The host activity must call this. It returns false before creation or when no history is
     * left, so the activity handles back itself. A full-screen custom view is closed before any
     * history step.
     */
    public boolean onBackPressed() {
        if (!mIsCreated) {
            return false;
        }
        if (mCustomViewContainer != null) {
            onHideCustomView();
            return true;
        }
        return mEngine.goBack();
    }

    @Override
    public void onDownloadUrl(String url, String userAgent, String contentDisposition) {
        // Downloads are handed to any app that handles ACTION_VIEW. If no activity matches, the
        // exception is swallowed and nothing happens.
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            try {
                startActivity(intent);
            } catch (Exception e) {
                // ignore
            }
        }
    }

    @Override
    public boolean shouldOverrideUrl(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String query = uri.getQuery();
        // Listed schemes, or any URL whose query contains "_external_" (for example
        // "a=1&_external_=1"), go to an outside app. The method returns true even when launching
        // fails, so the web view never tries to load them itself.
        if ("tel".equals(scheme) || "sms".equals(scheme) || "mms".equals(scheme) || "mailto".equals(scheme) || "geo".equals(scheme) || "weixin".equals(scheme) || "alipay".equals(scheme) || (query != null && query.contains("_external_"))) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(uri);
            try {
                startActivity(intent);
            } catch (Exception e) {
                // ignore
            }
            return true;
        }
        return false;
    }

    @Override
    public void startActivity(Intent intent) {
        // Both delegate to Fragment unchanged, so results come back to onActivityResult in this
        // fragment.
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_FILE || requestCode == REQUEST_CODE_GALLERY || requestCode == REQUEST_CODE_CAMERA) {
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = null;
                if (data != null) {
                    resultUri = data.getData();
                }
                // Camera intents that were given EXTRA_OUTPUT often return no data URI, so the
                // prepared temp URI is used in its place.
                if (resultUri == null) {
                    resultUri = mFileUploadCameraTempUri;
                }
                if (mFileUploadCallback != null) {
                    mFileUploadCallback.onReceiveValue(resultUri);
                }
                // false, because the callback has just received its value and must not be called a
                // second time with null.
                clearFileUpload(false);
            } else {
                clearFileUpload(true);
            }
        } else {
            mEngine.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_FILE_PERMISSION || requestCode == REQUEST_GALLERY_PERMISSION || requestCode == REQUEST_CAMERA_PERMISSION) {
            // Allowed only for a non-empty result where every entry is granted. An empty array, as
            // from an interrupted request, counts as denied. For the camera, [granted, denied]
            // shows the toast and cancels the upload.
            boolean allowed = grantResults != null && grantResults.length > 0;
            if (grantResults != null && grantResults.length > 0) {
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        allowed = false;
                        break;
                    }
                }
            }
            if (allowed) {
                if (requestCode == REQUEST_GALLERY_PERMISSION) {
                    // Each retry passes false so it skips the permission check it has just passed
                    // and cannot loop back into a request.
                    uploadFileFromGallery(false);
                } else if (requestCode == REQUEST_CAMERA_PERMISSION) {
                    uploadFileFromCamera(false);
                } else {
                    // Any other upload permission code here is REQUEST_FILE_PERMISSION, the
                    // remaining one.
                    uploadFileFromFile(false);
                }
            } else {
                Toast.makeText(getContext(), R.string.up_hybrid_sdk_upload_file_no_permission, Toast.LENGTH_LONG).show();
                clearFileUpload(true);
            }
        } else {
            mEngine.handleRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void checkIsCreated() {
        if (!mIsCreated) {
            throw new IllegalStateException("UPHybridFragment is not create");
        }
    }

    private void checkURL(String url) {
        // Runs only while attached. Only the exact value "1" counts: "up_immersive=1" enables
        // immersive mode, while "up_immersive=true" or a missing parameter changes nothing.
        if (isAdded() && getActivity() != null) {
            Uri uri = Uri.parse(url);
            boolean isImmersiveMode = TextUtils.equals(uri.getQueryParameter("up_immersive"), "1");
            if (isImmersiveMode) {
                mIsImmersiveMode = true;
                // hideHeader calls checkIsCreated, which passes here because loadUrl has already
                // checked it.
                hideHeader(true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    setEnableImmerseBar();
                }
            }
        }
    }

    private void close() {
        if (isAdded()) {
            // Finishes the whole host activity, not just this fragment.
            getActivity().finish();
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setEnableImmerseBar() {
        if (!isAdded() || getActivity() == null) {
            return;
        }

        // From Lollipop on, content is laid out under a transparent status bar. On KitKat the
        // translucent-status window flag is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getActivity().getWindow();
            WindowManager.LayoutParams winParams = window.getAttributes();
            // 设置透明状态栏
            winParams.flags = winParams.flags | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(winParams);
        }
    }

    /**
     * Window flags and system UI flags are set with OR and removed with AND-NOT, so other flags
     * the activity has set survive both directions. The screen is also kept on while full screen.
     */
    private void toggledFullscreen(boolean fullscreen) {
        Window window = getActivity().getWindow();
        if (fullscreen) {
            WindowManager.LayoutParams attrs = window.getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            window.setAttributes(attrs);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                int flags = window.getDecorView().getSystemUiVisibility()
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN;
                window.getDecorView().setSystemUiVisibility(flags);
            }
        } else {
            WindowManager.LayoutParams attrs = window.getAttributes();
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            window.setAttributes(attrs);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                int flags = window.getDecorView().getSystemUiVisibility()
                        & ~View.SYSTEM_UI_FLAG_IMMERSIVE
                        & ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        & ~View.SYSTEM_UI_FLAG_FULLSCREEN;
                window.getDecorView().setSystemUiVisibility(flags);
            }
        }
    }

    private void stopLoadingProgress() {
        // Both bars are hidden whichever type is active, and queued animation ticks are dropped.
        mProgressBar.setVisibility(View.GONE);
        mProgressBarCircle.setVisibility(View.GONE);
        if (mProgressBarHandler != null) {
            mProgressBarHandler.removeCallbacksAndMessages(null);
        }
    }

    private void startLoadingProgress() {
        // Resets any running animation first, so a new load restarts the bar from zero.
        stopLoadingProgress();
        if (mProgressType == PROGRESS_TYPE_DEFAULT) {
            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.setProgress(0);
            // The simulated bar adds 18 of 1000 every 16 ms until it reaches 950. It takes 53
            // ticks to reach 954, about 848 ms, and then waits there for the real value 100.
            mProgressBar.setMax(1000);
            if (mProgressBarHandler == null) {
                // The handler binds to the looper of the thread that first calls this, and its
                // ticks run on that thread.
                mProgressBarHandler = new Handler(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        int progress = mProgressBar.getProgress();
                        mProgressBar.setProgress(progress + 18);
                        if (mProgressBar.getProgress() < 950) {
                            mProgressBarHandler.sendEmptyMessageDelayed(0, 16);
                        }
                        return true;
                    }
                });
            }
            mProgressBarHandler.sendEmptyMessageDelayed(0, 16);
        } else {
            mProgressBarCircle.setVisibility(View.VISIBLE);
        }
    }

    private void showErrorView(boolean isShow, int errorCode) {
        if (!isAdded()) {
            return;
        }
        // The old error view is always removed first, so at most one error view is present.
        mErrorPage.removeAllViews();
        if (isShow) {
            View errorView = getErrorView(errorCode);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            mErrorPage.addView(errorView, layoutParams);
            mErrorPage.setVisibility(View.VISIBLE);
        } else {
            mErrorPage.setVisibility(View.GONE);
        }
    }

    private void statPageShow(boolean loadFinished) {
        if (!isAdded()) {
            return;
        }
        if (loadFinished) {
            // Only a finished load recomputes the URL, dropping the query and fragment: a page
            // path followed by "?x=1#top" becomes the bare path. A resume reuses the stored value.
            String url = getUrl();
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                if (uri != null) {
                    mStatisticUrl = uri.buildUpon().query(null).fragment(null).build().toString();
                }
            }
        }
        if (!TextUtils.isEmpty(mStatisticUrl)) {
            TAFEventStatistics.webViewEnter(mStatisticUrl, getStatExtInfo());
        }
    }

    private void statPageHide(boolean clearUrl) {
        if (!isAdded()) {
            return;
        }
        if (!TextUtils.isEmpty(mStatisticUrl)) {
            TAFEventStatistics.webViewExit(mStatisticUrl, getStatExtInfo());
        }
        // Only a load error clears the URL. A pause keeps it so the next resume can report the
        // same page.
        if (clearUrl) {
            mStatisticUrl = null;
        }
    }

    private void showUploadImageChooseDialog() {
        // The dialog and its callback are created once and reused for later uploads.
        if (mUploadImageChooseDialog == null) {
            mUploadImageChooseDialog = new UploadImageChooseDialog();
            mUploadImageChooseDialog.setCallback(new UploadImageChooseDialog.Callback() {
                @Override
                public void onUploadCancel() {
                    clearFileUpload(true);
                }

                @Override
                public void onUploadFromCamera() {
                    uploadFileFromCamera(true);
                }

                @Override
                public void onUploadFromGallery() {
                    uploadFileFromGallery(true);
                }
            });
        }
        mUploadImageChooseDialog.show(getChildFragmentManager(), "uphybrid_image_choose_dialog");
    }

    private void uploadFileFromFile(boolean checkPermission) {
        if (checkPermission) {
            // A file upload asks for storage write permission first. On a grant the request
            // returns through onRequestPermissionsResult with the file code.
            String[] permissions = getUngrantedPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
            if (permissions != null && permissions.length > 0) {
                requestPermissions(permissions, REQUEST_FILE_PERMISSION);
                return;
            }
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        if (TextUtils.isEmpty(mFileUploadAcceptType)) {
            intent.setType("*/*");
        } else {
            intent.setType(mFileUploadAcceptType);
        }
        startActivityForResult(intent, REQUEST_CODE_FILE);
    }

    private void uploadFileFromGallery(boolean checkPermission) {
        if (checkPermission) {
            String[] permissions = getUngrantedPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
            if (permissions != null && permissions.length > 0) {
                requestPermissions(permissions, REQUEST_GALLERY_PERMISSION);
                return;
            }
        }
        // The media picker is tried first, and image GET_CONTENT is the fallback. If neither
        // exists nothing opens, and the upload stays pending until the next upload or view
        // destruction clears it.
        boolean tryGetContent = false;
        try {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, REQUEST_CODE_GALLERY);
        } catch (ActivityNotFoundException e) {
            tryGetContent = true;
        }
        if (tryGetContent) {
            try {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_CODE_GALLERY);
            } catch (ActivityNotFoundException e) {
                // ignore
            }
        }
    }

    private void uploadFileFromCamera(boolean checkPermission) {
        if (checkPermission) {
            // A capture needs both storage write and camera permission. Only the ones not yet
            // granted are requested.
            String[] permissions = getUngrantedPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA});
            if (permissions != null && permissions.length > 0) {
                requestPermissions(permissions, REQUEST_CAMERA_PERMISSION);
                return;
            }
        }
        Intent intent;
        String ext;
        // "image/…" accept types capture a JPEG photo. Anything else, including "video/…", records
        // an MP4 video.
        if (StringUtil.startsWithIgnoreCase(mFileUploadAcceptType, "image/")) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            ext = ".jpg";
        } else {
            intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            ext = ".mp4";
        }
        Uri uri = createCameraTempUri(ext);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * Returns null instead of an empty array when every permission is granted or the input is
     * empty. Callers test both null and length.
     */
    private String[] getUngrantedPermissions(String[] permissions) {
        if (permissions != null && permissions.length > 0) {
            List<String> list = new ArrayList<>(permissions.length);
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                    list.add(permission);
                }
            }
            if (!list.isEmpty()) {
                return list.toArray(new String[list.size()]);
            }
        }
        return null;
    }

    private Uri createCameraTempUri(String ext) {
        try {
            // The temp file goes in the app's external cache. If creation throws, the file stays
            // unset and so does the URI.
            mFileUploadCameraTempFile = File.createTempFile("uphybrid_upload_temp_file_", ext, getContext().getExternalCacheDir());
        } catch (Exception e) {
            // ignore
        }
        if (mFileUploadCameraTempFile != null) {
            // Before Android N a file URI is used. From N on, a media-store row pointing at the
            // file's path supplies a content URI.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                mFileUploadCameraTempUri = Uri.fromFile(mFileUploadCameraTempFile);
            } else {
                ContentValues cv = new ContentValues(1);
                cv.put(MediaStore.Images.Media.DATA, mFileUploadCameraTempFile.getAbsolutePath());
                try {
                    mFileUploadCameraTempUri = getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cv);
                } catch (Exception e) {
                    // ignore
                }
            }
        }
        return mFileUploadCameraTempUri;
    }

    /**
     * true completes the page's pending file request with null, as for a cancel. Every path resets
     * all upload state and dismisses the chooser.
     */
    private void clearFileUpload(boolean cancel) {
        if (cancel) {
            if (mFileUploadCallback != null) {
                mFileUploadCallback.onReceiveValue(null);
            }
        }
        if (mUploadImageChooseDialog != null) {
            mUploadImageChooseDialog.dismissAllowingStateLoss();
        }
        mFileUploadCallback = null;
        mFileUploadAcceptType = null;
        mFileUploadCameraTempUri = null;
        mFileUploadCameraTempFile = null;
    }

    /**
     * Returns the app's versionName, or null if the lookup throws.
     */
    private String getAppVersion() {
        try {
            PackageInfo info = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Builds the statistics payload, such as {"title":"Home"}. A script-set title wins over the
     * engine's, and with neither the result is "{}".
     */
    private String getStatExtInfo() {
        String title = mEngine.getTitle();
        if (!TextUtils.isEmpty(mTitle)) {
            title = mTitle;
        }
        JSONObject json = new JSONObject();
        if (!TextUtils.isEmpty(title)) {
            try {
                json.put("title", title);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json.toString();
    }

    private void setThemeTypeInternal(int themeType) {
        // The light theme uses the *_dark icon and text resources, and the other theme uses the
        // plain ones. A drawable from setProgressDrawable replaces the theme's default progress
        // drawable.
        if (themeType == THEME_TYPE_LIGHT) {
            int titleColor = ContextCompat.getColor(getContext(), R.color.up_hybrid_sdk_dark_text_color);
            mViewBack.setImageDrawable(getResources().getDrawable(R.drawable.up_hybrid_sdk_back_icon_dark));
            mImmersiveBack.setImageDrawable(getResources().getDrawable(R.drawable.up_hybrid_sdk_back_icon_dark));
            mViewClose.setImageDrawable(getResources().getDrawable(R.drawable.up_hybrid_sdk_close_icon_dark));
            mViewTitle.setTextColor(titleColor);
            mViewSubtitle.setTextColor(titleColor);
            mMenuText.setTextColor(titleColor);
            mMenuIcon.setImageDrawable(getResources().getDrawable(R.drawable.up_hybrid_sdk_menu_icon_dark));
            mProgressBar.setProgressDrawable(mProgressDrawable == null ? getResources().getDrawable(R.drawable.up_hybrid_sdk_progress_bar_dark) : mProgressDrawable);
        } else {
            int titleColor = ContextCompat.getColor(getContext(), R.color.up_hybrid_sdk_light_text_color);
            mViewBack.setImageDrawable(getResources().getDrawable(R.drawable.up_hybrid_sdk_back_icon));
            mImmersiveBack.setImageDrawable(getResources().getDrawable(R.drawable.up_hybrid_sdk_back_icon));
            mViewClose.setImageDrawable(getResources().getDrawable(R.drawable.up_hybrid_sdk_close_icon));
            mViewTitle.setTextColor(titleColor);
            mViewSubtitle.setTextColor(titleColor);
            mMenuText.setTextColor(titleColor);
            mMenuIcon.setImageDrawable(getResources().getDrawable(R.drawable.up_hybrid_sdk_menu_icon));
            mProgressBar.setProgressDrawable(mProgressDrawable == null ? getResources().getDrawable(R.drawable.up_hybrid_sdk_progress_bar) : mProgressDrawable);
        }
    }

    /**
     * Empty subtitle or icon URL hides the matching view. Left alignment swaps the centering rule
     * for placement right of the close button; otherwise the title is centered.
     */
    private void setTitleInternal(String title, String subtitle, String titleIconURL, boolean titleAlignedLeft) {
        mViewTitle.setText(title);
        mViewSubtitle.setText(subtitle);
        if (!TextUtils.isEmpty(subtitle)) {
            mViewSubtitle.setVisibility(View.VISIBLE);
        } else {
            mViewSubtitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(titleIconURL)) {
            mTitleIcon.setVisibility(View.VISIBLE);
        } else {
            mTitleIcon.setVisibility(View.GONE);
        }
        mTitleIcon.setImageUrl(titleIconURL);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTitleLayout.getLayoutParams();
        if (titleAlignedLeft) {
            params.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
            params.addRule(RelativeLayout.RIGHT_OF, R.id.up_hybrid_sdk_close);
        } else {
            params.addRule(RelativeLayout.CENTER_HORIZONTAL, 1);
            params.addRule(RelativeLayout.RIGHT_OF, 0);
        }
    }

    /**
     * Builds a debug dialog in code: the engine name, the current URL, one input field and buttons
     * to open it, run it as script, copy the URL, go forward or back, reload, inject a page
     * console and close. Each button dismisses the dialog.
     */
    private void showDebugView() {
        final Activity activity = getActivity();
        if (activity == null || !isAdded()) {
            return;
        }
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        ScrollView scrollView = new ScrollView(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView titleView = new TextView(activity);
        titleView.setText("WebView测试菜单(" + mEngine.getName() + ")");
        titleView.setTextSize(18);
        titleView.setGravity(Gravity.CENTER);
        layout.addView(titleView, buttonLayoutParams);
        TextView urlView = new TextView(activity);
        urlView.setText(mEngine.getUrl());
        urlView.setTextSize(20);
        layout.addView(urlView, buttonLayoutParams);
        final EditText input = new EditText(activity);
        input.setHint("输入URL或javascript");
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        layout.addView(input, buttonLayoutParams);
        Button openBtn = new Button(activity);
        openBtn.setText("打开URL");
        openBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = input.getText().toString();
                // Typed text goes through shouldOverrideUrl first, so special schemes open outside
                // apps. Other text goes through loadUrl, including its immersive check.
                if (!TextUtils.isEmpty(url) && !shouldOverrideUrl(url)) {
                    loadUrl(url);
                }
                dialog.dismiss();
            }
        });
        layout.addView(openBtn, buttonLayoutParams);
        Button jsBtn = new Button(activity);
        jsBtn.setText("执行javascript");
        jsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String js = input.getText().toString();
                if (!TextUtils.isEmpty(js)) {
                    // The text gets a "javascript:" prefix, and the engine's result is shown in a
                    // toast.
                    mEngine.executeJavascript("javascript:" + js, new UPHybridEngine.JavascriptCallback() {
                        @Override
                        public void onJavascriptResult(String result) {
                            Toast.makeText(getContext(), result, Toast.LENGTH_LONG).show();
                        }
                    });
                }
                dialog.dismiss();
            }
        });
        layout.addView(jsBtn, buttonLayoutParams);
        Button copyBtn = new Button(activity);
        copyBtn.setText("复制URL");
        copyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = mEngine.getUrl();
                if (!TextUtils.isEmpty(url)) {
                    ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("URL", url);
                    cm.setPrimaryClip(clip);
                }
                dialog.dismiss();
            }
        });
        layout.addView(copyBtn, buttonLayoutParams);
        Button forwardBtn = new Button(activity);
        forwardBtn.setText("前进");
        forwardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEngine.goForward();
                dialog.dismiss();
            }
        });
        layout.addView(forwardBtn, buttonLayoutParams);
        Button backBtn = new Button(activity);
        backBtn.setText("后退");
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEngine.goBack();
                dialog.dismiss();
            }
        });
        layout.addView(backBtn, buttonLayoutParams);
        Button refreshBtn = new Button(activity);
        refreshBtn.setText("刷新");
        refreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEngine.reload();
                dialog.dismiss();
            }
        });
        layout.addView(refreshBtn, buttonLayoutParams);
        Button eruda = new Button(activity);
        eruda.setText("页面调试");
        eruda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds a script element that loads a remote page-debugging console and starts it
                // once the script has loaded.
                String js = "javascript:(function () { var script = document.createElement('script'); script.src='//cdn.jsdelivr.net/npm/eruda'; document.body.appendChild(script); script.onload = function () { eruda.init() } })();";
                mEngine.executeJavascript(js, null);
                dialog.dismiss();
            }
        });
        layout.addView(eruda, buttonLayoutParams);
        Button closeBtn = new Button(activity);
        closeBtn.setText("关闭");
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        layout.addView(closeBtn, buttonLayoutParams);
        scrollView.addView(layout);
        dialog.setContentView(scrollView);
        dialog.show();
    }

    private void showPopupMenu(List<MenuItem> menuList) {
        // Built once, from the list of the first tap; setMenuInternal nulls it when the menu
        // changes. Setting a background lets an outside touch dismiss it on older platform
        // versions.
        if (mPopupMenu == null) {
            ViewGroup popupView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.up_hybrid_sdk_menu_layout, null);
            mPopupMenu = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            initPopupView(popupView, menuList);
            mPopupMenu.setBackgroundDrawable(new BitmapDrawable());
            mPopupMenu.setFocusable(true);
            mPopupMenu.setOutsideTouchable(true);
        }
        // A second tap on the overflow icon while the popup is open closes it.
        if (mPopupMenu.isShowing()) {
            mPopupMenu.dismiss();
        } else {
            if (mMenuOffsetY == 0) {
                mMenuOffsetY = getResources().getDimensionPixelOffset(R.dimen.up_hybrid_sdk_menu_offset_y);
            }
            mPopupMenu.showAsDropDown(mMenuIcon, 0, mMenuOffsetY);
        }
    }

    private void initPopupView(ViewGroup popupView, List<MenuItem> menuList) {
        if (popupView == null) {
            return;
        }
        popupView.removeAllViews();
        if (menuList == null || menuList.isEmpty()) {
            return;
        }
        // Each row shows the icon if there is one and the title, or else the id. The divider is
        // hidden on the last row. A tap sends the row's id to the page and closes the popup.
        for (int i = 0; i < menuList.size(); i++) {
            MenuItem item = menuList.get(i);
            View v = LayoutInflater.from(getContext()).inflate(R.layout.up_hybrid_sdk_menu_item_layout, popupView, false);
            WebImageButton iconView = v.findViewById(R.id.up_hybrid_sdk_menu_icon);
            TextView textView = v.findViewById(R.id.up_hybrid_sdk_menu_text);
            View lineView = v.findViewById(R.id.up_hybrid_sdk_menu_line);
            popupView.addView(v);
            if (!TextUtils.isEmpty(item.icon)) {
                iconView.setImageUrl(item.icon);
            }
            textView.setText(!TextUtils.isEmpty(item.title) ? item.title : item.id);
            lineView.setVisibility(i == menuList.size() - 1 ? View.GONE : View.VISIBLE);
            v.setTag(item);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getTag() instanceof MenuItem) {
                        MenuItem item = (MenuItem) v.getTag();
                        mWebViewPlugin.sendMenuEvent(item.id);
                        mPopupMenu.dismiss();
                    }
                }
            });

        }

    }

    /**
     * {@link UPHybridFragment}用户回调
     */
    public interface UPHybridUserCallback {

        /**
         * 跳转到用户的登录逻辑中
         */
        void gotoUserLogin();

    }

    /**
     * {@link UPHybridFragment}WebView滚动监听器
     */
    public interface ScrollListener {

        /**
         * 滚动事件
         *
         * @param scrollX    新横向滚动位置
         * @param scrollY    新纵向滚动位置
         * @param oldScrollX 旧横向滚动位置
         * @param oldScrollY 旧纵向滚动位置
         */
        void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY);

    }

    /**
     * Black full-window holder for the engine's full-screen view. onTouchEvent always returns
     * true, so touches that children leave unhandled stop here and never reach the views below.
     */
    public class CustomViewContainer extends FrameLayout {

        public CustomViewContainer(Context context) {
            super(context);
            setBackgroundResource(android.R.color.black);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return true;
        }

    }

    /**
     * The callback is held only in a field. A dialog the system restores after recreation has no
     * callback, so its buttons just dismiss it.
     */
    public static class UploadImageChooseDialog extends DialogFragment {

        public Callback callback;

        public static interface Callback {
            void onUploadFromGallery();

            void onUploadFromCamera();

            void onUploadCancel();
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        }

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View v = inflater.inflate(R.layout.up_hybrid_sdk_choose_file_layout, container, false);
            v.findViewById(R.id.from_gallery).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onUploadFromGallery();
                    }
                    // Dismissing from code does not trigger onCancel, so a chosen option never
                    // also fires onUploadCancel. Only back or an outside touch cancels.
                    dismissAllowingStateLoss();
                }
            });
            v.findViewById(R.id.from_camera).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onUploadFromCamera();
                    }
                    dismissAllowingStateLoss();
                }
            });
            return v;
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            super.onCancel(dialog);
            if (callback != null) {
                callback.onUploadCancel();
            }
        }

        public void setCallback(Callback callback) {
            this.callback = callback;
        }
    }

    /**
     * Serves "getUserInfo" under the name "UPUser". If the page asks with needLogin, a user
     * callback exists and no uid is known, the request id is parked and login starts. Otherwise
     * the current user is sent at once.
     */
    public class UserPlugin extends UPHybridPlugin {

        private String mCallbackId;

        public UserPlugin() {
            super("UPUser");
        }

        @Override
        public boolean execute(String callbackId, String action, JSONObject data) throws JSONException {
            boolean result = true;
            if (TextUtils.equals(action, "getUserInfo")) {
                boolean needLogin = data.optBoolean("needLogin");
                if (needLogin && mUserCallback != null && (mUser == null || TextUtils.isEmpty(mUser.uid))) {
                    // Only one request can be parked. A second login request replaces the first
                    // id, which then never gets a reply.
                    mCallbackId = callbackId;
                    mUserCallback.gotoUserLogin();
                } else {
                    sendSuccessResult(callbackId, getUserJSON());
                }
            } else {
                result = false;
            }
            return result;
        }

        @Override
        public void onResume() {
            super.onResume();
            // The parked request is answered the next time this plugin's onResume runs, with
            // whatever user is set by then. That user may still be none, giving null data.
            if (!TextUtils.isEmpty(mCallbackId)) {
                sendSuccessResult(mCallbackId, getUserJSON());
                mCallbackId = null;
            }
        }

        /**
         * Returns null without a user. The cid fields appear only with a cid, and the uid, sign
         * and token only with a uid. For example, a cid "c1" with an empty uid yields id and cid
         * "c1" plus cidSign and cidToken, and no uid keys.
         */
        private JSONObject getUserJSON() {
            JSONObject json = null;
            if (mUser != null) {
                try {
                    json = new JSONObject();
                    if (!TextUtils.isEmpty(mUser.cid)) {
                        json.put("id", mUser.cid);
                        json.put("cid", mUser.cid);
                        json.put("cidSign", mUser.cidSign);
                        json.put("cidToken", mUser.cidToken);
                    }
                    if (!TextUtils.isEmpty(mUser.uid)) {
                        json.put("uid", mUser.uid);
                        json.put("sign", mUser.sign);
                        json.put("token", mUser.token);
                    }
                    if (!TextUtils.isEmpty(mUser.nickName)) {
                        json.put("nickName", mUser.nickName);
                    }
                    if (!TextUtils.isEmpty(mUser.avatar)) {
                        json.put("avatar", mUser.avatar);
                    }
                    if (!TextUtils.isEmpty(mUser.phone)) {
                        json.put("phone", mUser.phone);
                    }
                    if (!TextUtils.isEmpty(mUser.fundAccount)) {
                        json.put("fundAccount", mUser.fundAccount);
                    }
                } catch (JSONException ignored) {
                    json = null;
                }
            }
            return json;
        }

        public void sendUserChangeEvent() {
            sendEvent("userChange", getUserJSON());
        }

    }

    /**
     * Handles page requests under the name "WebView": title, menu, open, close, back, theme,
     * status-bar and title-bar style. Unknown actions return false.
     */
    public class WebViewPlugin extends UPHybridPlugin {

        public WebViewPlugin() {
            super("WebView");
        }

        @Override
        public boolean execute(String callbackId, String action, JSONObject data) throws JSONException {
            boolean result = true;
            if ("setTitle".equals(action)) {
                // optString returns an empty string for missing keys, so a call without "subtitle"
                // or "icon" hides those views.
                String title = data.optString("title");
                String subtitle = data.optString("subtitle");
                String titleIconURL = data.optString("icon");
                boolean titleAlignedLeft = data.optBoolean("left");
                setTitleWithIcon(title, subtitle, titleIconURL, titleAlignedLeft);
                sendSuccessResult(callbackId, null);
            } else if ("setMenu".equals(action)) {
                JSONArray array = data.optJSONArray("items");
                if (array != null) {
                    ArrayList<MenuItem> menuList = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.optJSONObject(i);
                        if (item != null) {
                            String id = item.optString("id");
                            String title = item.optString("title");
                            String icon = item.optString("icon");
                            // Items need an id and a title or an icon. {"id":"a","title":""} with
                            // no icon is dropped. A present but empty array clears the menu, and a
                            // missing array is reported as an error.
                            if (!TextUtils.isEmpty(id) && (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(icon))) {
                                menuList.add(new MenuItem(id, title, icon));
                            }
                        }
                    }
                    mMenuList = menuList;
                    setMenuInternal(mMenuList);
                    sendSuccessResult(callbackId, null);
                } else {
                    sendErrorResult(callbackId, "set menu failed");
                }
            } else if ("open".equals(action)) {
                String url = data.optString("url");
                boolean external = data.optBoolean("external");
                if (!TextUtils.isEmpty(url)) {
                    // An external open goes to ACTION_VIEW and reports failure. Otherwise the
                    // subclass hook decides how to open the URL. The early return keeps a failed
                    // open from also sending success.
                    if (external) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        try {
                            startActivity(intent);
                        } catch (Exception e) {
                            sendErrorResult(callbackId, "open url failed");
                            return result;
                        }
                    } else {
                        onUPHybridFragmentOpenUrl(url);
                    }
                    sendSuccessResult(callbackId, null);
                } else {
                    sendErrorResult(callbackId, "url is empty");
                }
            } else if ("close".equals(action)) {
                close();
                sendSuccessResult(callbackId, null);
            } else if ("back".equals(action)) {
                // Behaves like the header back button, finishing the activity when no history is
                // left.
                if (!mEngine.goBack()) {
                    close();
                }
                sendSuccessResult(callbackId, null);
            } else if (TextUtils.equals(action, "getThemeType")) {
                JSONObject json = new JSONObject();
                json.put("ret", mThemeType);
                sendSuccessResult(callbackId, json);
            } else if (TextUtils.equals(action, "getImmersiveBarHeight")) {
                JSONObject json = new JSONObject();
                Context context = getContext();
                int statusBarHeight = 0;
                if (context != null) {
                    // Converts the status bar height from pixels to rounded dp. 72 px at density 3
                    // gives 24 + 0.5, which truncates to 24.
                    statusBarHeight = (int) (UPScreenUtil.getStatusBarHeight(context) / context.getResources().getDisplayMetrics().density + 0.5f);
                }
                json.put("ret", statusBarHeight);
                sendSuccessResult(callbackId, json);
            } else if (TextUtils.equals(action, "setStatusBarStyle")) {
                int style = data.optInt("style");
                if (getActivity() != null) {
                    UPAndroidUtil.setStatusBarStyle(getActivity().getWindow(), style == 1);
                }
                sendSuccessResult(callbackId, null);
            } else if (TextUtils.equals(action, "setTitleBarStyle")) {
                // Changes only the header visuals: style 1 gives the light look and any other
                // value the dark one. mThemeType and the X-UP-THEME header stay the same, so
                // getThemeType still reports the original theme.
                if (data.has("style")) {
                    int style = data.optInt("style");
                    setThemeTypeInternal(style == 1 ? THEME_TYPE_LIGHT : THEME_TYPE_DARK);
                }
                // bgColor goes through Color.parseColor. Text it cannot parse is ignored without a
                // message, and success is still reported.
                String color = data.optString("bgColor");
                if (!TextUtils.isEmpty(color)) {
                    try {
                        int value = Color.parseColor(color);
                        setTitleColor(value);
                        if (getActivity() != null) {
                            UPAndroidUtil.setStatusBarColor(getActivity().getWindow(), value);
                        }
                    } catch (Exception e) {
                        // ignore
                    }
                }
                sendSuccessResult(callbackId, null);
            } else {
                result = false;
            }
            return result;
        }

        @Override
        public void onRequestPermissionsResult(String callbackId, int requestCode, boolean allowed) throws JSONException {
            super.onRequestPermissionsResult(callbackId, requestCode, allowed);
        }

        public void sendVisibleEvent() {
            sendEvent("visible", null);
        }

        public void sendInvisibleEvent() {
            sendEvent("invisible", null);
        }

        public void sendSizeChangeEvent() {
            sendEvent("sizeChange", null);
        }

        public void sendOnLoadEvent() {
            sendEvent("onload", null);
        }

        /**
         * Sends {"id": id} as a "menu" event. Both the header icons and the popup rows use this.
         */
        public void sendMenuEvent(String id) {
            try {
                JSONObject json = new JSONObject();
                json.put("id", id);
                sendEvent("menu", json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Immutable menu entry built by WebViewPlugin. The id is what the page receives when the entry
     * is tapped.
     */
    public class MenuItem {

        public final String id;
        public final String title;
        public final String icon;

        public MenuItem(String id, String title, String icon) {
            this.id = id;
            this.title = title;
            this.icon = icon;
        }

    }

}
