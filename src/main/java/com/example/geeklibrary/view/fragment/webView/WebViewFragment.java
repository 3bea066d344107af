/*
 * Hosts a MyWebView that loads the url given in the fragment arguments and registers
 * JavaScriptObject as "myObj" so the page can call back. Links to the same host as the start url
 * stay in this view; all others, and downloads, go to the system through ACTION_VIEW. The loading
 * view and refresh spinner are cleared when progress reaches 100. Bridge calls post codes to
 * `handler`, which updates the host WebViewActivity (share model, current info, title bar), mostly
 * only while `isVisibleToUser` is true.
 */
package com.example.geeklibrary.view.fragment.webView;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.geeklibrary.R;
import com.example.geeklibrary.base.BaseFragment;
import com.example.geeklibrary.model.ShareModel;
import com.example.geeklibrary.utils.UiUtil;
import com.example.geeklibrary.view.activity.WebViewActivity;
import com.example.geeklibrary.widget.MyWebView;

public class WebViewFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private View view;

    public MyWebView mWebView;
    public SwipeRefreshLayout mRefresh;
    public ImageView mLoadingView;

    /**
     * url comes from the arguments; title and subscribe_id are written by the bridge.
     */
    public String url, title,subscribe_id;

    public boolean isTitleTransparent;

    /**
     * Filled in by the bridge's getTitleAndId and passed to the activity on code 2.
     */
    public ShareModel shareModel = new ShareModel();
    public String infoId;// 给JavaScrip 使用，服务于其他
    public int infoType;


    /**
     * Keeping the url in the arguments Bundle lets it survive fragment recreation; onCreate reads
     * it back.
     */
    public static WebViewFragment newInstance(String url) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            url = getArguments().getString("url");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_webview, container, false);
        init();
        return view;
    }

    /**
     * The views must be found before initWebView uses them.
     */
    private void init() {
        initView();
        initViewData();
        initWebView();
        mRefresh.setOnRefreshListener(this);
    }

    private void initView() {
        mRefresh = view.findViewById(R.id.refresh);
        mWebView = view.findViewById(R.id.webview);
        mLoadingView = view.findViewById(R.id.loadingview);
    }

    private void initViewData() {
        showLoadingView(mLoadingView);
    }

    private void initWebView() {
        // LOAD_NO_CACHE makes every load go to the network.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//设置缓存模式
        // The page reaches the bridge under the name "myObj".
        mWebView.addJavascriptInterface(new JavaScriptObject(getActivity(), WebViewFragment.this), "myObj");
        //WebViewClient类主要帮助WebView处理各种通知 & 请求事件
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // After each page finishes, asks the page to run its own getContentInfo and
                // setInfoIdType functions.
                mWebView.loadUrl("javascript:getContentInfo()");
                mWebView.loadUrl("javascript:setInfoIdType()");//Android调用JS
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            //拦截url，同站链接在当前WebView中加载，其他链接交给系统处理
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri target = Uri.parse(url);
                // A null start url becomes an empty Uri with no host, so no link matches and all
                // links leave the app.
                Uri start = Uri.parse(WebViewFragment.this.url == null ? "" : WebViewFragment.this.url);
                String scheme = target.getScheme();
                if (("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                        && target.getHost() != null && target.getHost().equalsIgnoreCase(start.getHost())) {
                    view.loadUrl(url);
                    return true;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, target));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }
        });

        WebSettings settings = mWebView.getSettings();
        //设置可以运行JavaScript
        settings.setJavaScriptEnabled(true);
        //设置支持缩放
        settings.setSupportZoom(true);
        //是否需要支持点击缩放按钮
        settings.setBuiltInZoomControls(true);
        //初始缩放比例为屏幕的25%
        mWebView.setInitialScale(25);
        //设置适应内容大小
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setBlockNetworkImage(false);
        //https和http兼容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed-content mode exists only from API 21, hence the check.
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        /**
         * 处理JS的alert弹窗和页面加载进度
         */
        mWebView.setWebChromeClient(new WebChromeClient() {

            /**
             * 拦截JS定义的alert函数
             */
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // The dialog cannot be cancelled, so the page's alert stays pending until OK calls
                // confirm. Returning true tells WebView the app showed the alert.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Alert");
                builder.setMessage(message);
                builder.setPositiveButton(android.R.string.ok,
                        new AlertDialog.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        });
                builder.setCancelable(false);
                builder.create().show();
                return true;

            }

            public void onProgressChanged(WebView view, int newProgress) {
                // The base class is called and the loading UI cleared only at 100, so a page that
                // never reaches 100 leaves the spinner showing.
                if (newProgress == 100) {
                    super.onProgressChanged(view, newProgress);
                    dismissLoadingView(mLoadingView);
                    mRefresh.setRefreshing(false);
                }

            }
        });

        // Repeats the JavaScript and wide-viewport settings; overview mode zooms content out to
        // fit the screen width.
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);// 设置是否允许与js交互
        webSettings.setUseWideViewPort(true);// 将图片调整到适合webView的大小
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        mWebView.setDownloadListener(new MyWebViewDownLoadListener());// 下载
        mWebView.loadUrl(url);//加载网页
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * messages posted from the bridge thread run there.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Codes 2 and 5 act only while attached and visible, so a hidden page does not
                // overwrite the activity's share model or current info.
                case 2:
                    if (getActivity() != null){
                        if (isVisibleToUser)
                            ((WebViewActivity) getActivity()).setShareModel(shareModel);
                    }
                    break;
                case 3:// 透明
                    // The activity null check is done inside setTitleBarTransparent.
                    if (isVisibleToUser)
                        setTitleBarTransparent();
                    break;
                case 4:// 不透明
                    // obj holds the Boolean that the bridge boxed; it is unboxed here.
                    boolean immediate = (boolean) msg.obj;
                    showTitleBar(immediate);
                    break;
                case 5:
                    if (getActivity() != null){
                        if (isVisibleToUser)
                            ((WebViewActivity) getActivity()).setCurrentInfo(infoId,infoType);
                    }
                    break;
            }

        }
    };

    /**
     * Puts the pager behind a transparent title bar. Past 64dp of scroll (128px at density 2) the
     * bar becomes opaque and shows the title; above that point it turns transparent again and
     * hides the title.
     */
    private void setTitleBarTransparent() {
        if (getActivity() != null) {
            final WebViewActivity activity = (WebViewActivity) getActivity();
            activity.placePagerBehindTitleBar();
            activity.title_bar.setBackgroundColor(getResources().getColor(R.color.transparent));
            mWebView.setOnScrollChangedCallback(new MyWebView.OnScrollChangedCallback() {
                @Override
                public void onScroll(int dx, int dy) {
                    int y = mWebView.getScrollY();
                    if (y > UiUtil.dipToPx(getActivity(), 64)) {
                        activity.title_bar.setBackgroundColor(getResources().getColor(R.color.common_title));
                        activity.titleTv.setText(title);
                        activity.titleTv.setVisibility(View.VISIBLE);
                        activity.title_bar.setVisibility(View.VISIBLE);
                    } else {
                        activity.titleTv.setVisibility(View.GONE);
                        activity.title_bar.setBackgroundColor(getResources().getColor(R.color.transparent));
                    }
                }
            });
        }
    }

    /**
     * Clearing the scroll callback stops the transparent-bar switching set up in
     * setTitleBarTransparent.
     */
    private void showTitleBar(boolean immediate) {
        WebViewActivity activity = (WebViewActivity) getActivity();
        if (activity != null) {
            activity.title_bar.setVisibility(View.VISIBLE);
            mWebView.setOnScrollChangedCallback(null);
            if (immediate) {
                activity.titleTv.setText(title);
                activity.titleTv.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onRefresh() {
        // The spinner is cleared again by onProgressChanged when the reload reaches 100.
        mWebView.reload();
    }

    // 下载文件
    public class MyWebViewDownLoadListener implements DownloadListener {
        /**
         * A private constructor still allows creation from the enclosing fragment.
         */
        private MyWebViewDownLoadListener() {}

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * Changed only through setUserVisibleHint and false by default, so codes 2, 3 and 5 do nothing
     * unless the host marks this page visible.
     */
    private boolean isVisibleToUser;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            this.isVisibleToUser = true;
        }else {
            this.isVisibleToUser = false;
        }
    }
}
