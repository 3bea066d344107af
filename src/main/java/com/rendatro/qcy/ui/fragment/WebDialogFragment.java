/*
 * Shows a web page in a full-screen dialog, loading the URL and header title passed in the
 * arguments into a WebView that is built in code and added to a container view. The header back
 * button, the hardware back key and handleBack all step back through the page history and dismiss
 * the dialog once there is none left. A progress bar follows page loading, and each link the page
 * navigates to is held back while an alert asks whether to open it in the system browser.
 * onDestroy blanks, detaches and destroys the WebView and nulls the field, which the other back
 * handlers check for.
 */
package com.rendatro.qcy.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.rendatro.qcy.R;
import com.gyf.immersionbar.ImmersionBar;
import com.briterel.widget.actionbar.HeaderLayout;

/**
 * Implements OnKeyListener so the dialog's back key runs through onKey instead of the default
 * cancel.
 */
public class WebDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener {
    public static final String URL_KEY = "URL";
    public static final String WEB_TITLE_KEY = "WEB_TITLE";

    public HeaderLayout actionBar;
    public ProgressBar progressBar;
    public FrameLayout container;

    /**
     * Wired into the header by showTitle, so the header's back arrow behaves like the back key.
     */
    public final View.OnClickListener backClickListener = view -> onBackClick(view);

    public WebView webView;

    /**
     * Assumes webView is set, which holds once onViewCreated has run; unlike onKey and handleBack
     * there is no null check here.
     */
    private void onBackClick(View view) {
        if (webView.canGoBack()) {//是否可以返回
            webView.goBack();//返回上一页
        } else {
            dismiss();
        }
    }

    /**
     * Uses getView(), so it only works after onCreateView has returned a view; onViewCreated calls
     * it at that point.
     */
    public void showTitle(String title) {
        HeaderLayout.Builder.create(getActivity()).apply(getView(), backClickListener,
                title, null, true);
    }

    /**
     * Returns true only when the WebView stepped back in its history; returns false both when it
     * dismissed the dialog and when there is no WebView.
     */
    public boolean handleBack() {
        if (webView != null) {
            boolean flag = webView.canGoBack();
            if (flag) {
                webView.goBack();//返回上一页面
            } else {
                dismiss();
            }

            return flag;
        }
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar plus the full-screen style; onViewCreated also widens the window to fill
        // the screen.
        setStyle(DialogFragment.STYLE_NO_TITLE,
                R.style.DialogFullScreen);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Without this listener the back key would cancel the whole dialog even when the page has
        // history to go back to.
        dialog.setOnKeyListener(this);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.web_dialog_layout, container);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown order: load an empty page, drop the history, detach the view from its
        // container, then destroy it; nulling the field makes onKey and handleBack treat the page
        // as gone.
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN is handled, so one press does not go back twice (once on down and once
        // on up); consumed presses return true.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (webView != null) {
                if (webView.canGoBack()) {//是否返回上个页面
                    webView.goBack();
                } else {
                    dismiss();
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        // Removing the decor padding and setting MATCH_PARENT in both directions makes the dialog
        // window cover the whole screen.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);

        actionBar = view.findViewById(R.id.common_actionbar);
        progressBar = view.findViewById(R.id.progressBar);
        container = view.findViewById(R.id.container);

        // The WebView is created here rather than inflated, so onDestroy has to remove it from the
        // container itself.
        webView = new WebView(view.getContext());
        //低版本使用软件绘制
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Below API 23 the view draws with a software layer instead of hardware acceleration.
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        webView.setLayoutParams(
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));

        container.addView(webView);
        webView.setBackgroundColor(Color.WHITE);
        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.setVerticalScrollBarEnabled(false); //垂直不显示
        // 禁用长按功能
        webView.setOnLongClickListener(view1 -> onWebViewLongClick(view1));

        webView.setWebViewClient(new DialogWebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress runs 0 to 100; the bar stays visible below 100 and is hidden once the
                // load reaches 100.
                progressBar.setProgress(newProgress);
                if (newProgress < 100) {
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });

        //去除js的一些引入
        webView.removeJavascriptInterface("searchBOxJavaBridge_");
        // These named bridges are removed before JavaScript is enabled below.
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("accessibility");
        webView.getSettings().setSavePassword(false); // 不保存密码
        WebSettings webSetting = webView.getSettings();
        // Text zoom is pinned at 100 percent so page text keeps one fixed size.
        webSetting.setTextZoom(100);
        webSetting.setJavaScriptEnabled(true);//提供JAVASCRIPT支持

        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // Without arguments there is nothing to load, so the dialog dismisses at once; with
        // arguments a missing title is passed on as null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String url = bundle.getString(URL_KEY);
            String webTitle = bundle.getString(WEB_TITLE_KEY);
            showTitle(webTitle);
            webView.loadUrl(url);
        } else {
            dismiss();
        }

        actionBar.setBackgroundColor(Color.WHITE);
        actionBar.setBackButtonColor(Color.BLACK);
        actionBar.setTitleTextColor(Color.BLACK);

        // Dark status-bar icons over the white header; titleBar makes room for the status bar
        // above the header view.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .titleBar(R.id.common_actionbar)
                .fitsSystemWindows(false)
                .init();
    }

    /**
     * Returning true consumes every long press, which suppresses the WebView's default long-press
     * handling.
     */
    public static boolean onWebViewLongClick(View view) {
        return true;
    }

    public static ProgressBar getProgressBar(WebDialogFragment fragment) {
        return fragment.progressBar;
    }

    public static WebView getWebView(WebDialogFragment fragment) {
        return fragment.webView;
    }

    /**
     * Routes link navigation through a confirmation prompt; the other overrides defer to the base
     * WebViewClient.
     */
    public class DialogWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Activity activity = WebDialogFragment.this.getActivity();
            // Stops when the host activity is gone or finishing, so no work is done after the
            // screen closes.
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
            WebDialogFragment.getWebView(WebDialogFragment.this);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        /**
         * Returning true stops the WebView from loading the link itself; the user chooses in the
         * alert, and cancelling leaves the current page shown. When the activity or WebView is
         * gone it returns false and leaves the load to the WebView.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Activity activity = WebDialogFragment.this.getActivity();
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) return false;
            WebView webView = WebDialogFragment.getWebView(WebDialogFragment.this);
            if (webView == null) return false;
            //询问是否用系统浏览器打开
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("提示");
            builder.setMessage("是否调用系统浏览器");
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The URL captured from the intercepted navigation becomes an ACTION_VIEW
                    // intent for whichever installed app handles it.
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No installed app handles this link; stay on the current page.
                    }
                    dialog.dismiss();
                }
            });
            builder.show();
            return true;
        }
    }
}
