/*
 * Stand-in for CordovaFragment, the community helper that hosts a Cordova web view in a Fragment
 * (not part of org.apache.cordova:framework). It reads res/xml/config.xml, creates the web view with
 * its plugins, forwards the fragment's lifecycle and activity results to Cordova, and shows the
 * page's load progress in a thin bar across the top of the web view.
 */
package org.apache.cordova;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class CordovaFragment extends Fragment {

    public final Handler handler = new Handler(Looper.getMainLooper());
    protected CordovaWebView appView;
    protected CordovaPreferences preferences;
    protected ArrayList<PluginEntry> pluginEntries;
    protected CordovaInterfaceImpl cordovaInterface;
    protected String launchUrl;
    public ProgressBar mBar;

    /** Creates the web view (with the progress bar on it); add the returned view to the layout. */
    public View createCordovaFragment(LayoutInflater inflater) {
        ConfigXmlParser parser = new ConfigXmlParser();
        parser.parse(requireActivity());
        preferences = parser.getPreferences();
        preferences.setPreferencesBundle(requireActivity().getIntent().getExtras());
        pluginEntries = parser.getPluginEntries();
        launchUrl = parser.getLaunchUrl();
        cordovaInterface = new CordovaInterfaceImpl((AppCompatActivity) requireActivity()) {
            @Override
            public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
                setActivityResultCallback(command);
                CordovaFragment.this.startActivityForResult(intent, requestCode);
            }
        };
        appView = new CordovaWebViewImpl(CordovaWebViewImpl.createEngine(requireActivity(), preferences));
        View webView = appView.getView();
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mBar = new ProgressBar(requireActivity(), null, android.R.attr.progressBarStyleHorizontal);
        mBar.setMax(100);
        if (webView instanceof ViewGroup) {
            int height = (int) (3 * getResources().getDisplayMetrics().density);
            ((ViewGroup) webView).addView(mBar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        return webView;
    }

    /** Starts Cordova on the web view made by createCordovaFragment. */
    public void init() {
        if (!appView.isInitialized()) {
            appView.init(cordovaInterface, pluginEntries, preferences);
        }
        cordovaInterface.onCordovaInit(appView.getPluginManager());
    }

    public void loadUrl(String url) {
        if (!appView.isInitialized()) {
            init();
        }
        appView.loadUrlIntoView(url, true);
    }

    /** Called whenever the fragment becomes visible to the user (resumed and shown). */
    public void onUserVisible() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            onUserVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (appView != null) {
            appView.handleResume(true);
        }
        if (getUserVisibleHint() && !isHidden()) {
            onUserVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (appView != null) {
            appView.handlePause(true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (appView != null) {
            appView.handleStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (appView != null) {
            appView.handleStop();
        }
    }

    @Override
    public void onDestroy() {
        if (appView != null) {
            appView.handleDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (cordovaInterface != null) {
            cordovaInterface.onActivityResult(requestCode, resultCode, intent);
        }
    }
}
