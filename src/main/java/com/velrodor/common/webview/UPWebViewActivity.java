/*
 * Hosts one web fragment that fills the whole screen. The URL comes from the data URI of the
 * launching Intent and is passed to the fragment as an argument. Back presses go to the fragment
 * first, and the activity finishes only when the fragment does not use them.
 */
package com.velrodor.common.webview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velrodor.common.UPBaseActivity;

/**
 * WebView容器
 *
 */
public class UPWebViewActivity extends UPBaseActivity implements UPWebViewFragment.LoadFinishedCallback {

    /**
     * Created in onCreate, and onBackPressed uses it without a null check.
     */
    private UPWebViewFragment mUPWebViewFragment;

    @Override
    public void onPageLoadFinished(String title, String url) {
    }

    @Override
    public void onBackPressed() {
        // When the fragment's onBackPressed returns false, the default back behaviour runs
        // instead.
        if (!mUPWebViewFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run before super.onCreate and before any content is added, or Android rejects the
        // window feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // Stays null when there is no Intent or no data URI; the fragment skips loading for an
        // empty URL.
        String url = null;
        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                url = uri.toString();
            }
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        mUPWebViewFragment = new UPWebViewFragment();
        Bundle args = new Bundle();
        args.putString(UPWebViewFragment.URL_KEY, url);
        mUPWebViewFragment.setArguments(args);
        mUPWebViewFragment.setLoadFinishedCallback(this);
        mUPWebViewFragment.setProgressType(1);
        // Replaces the activity's root content view directly, so no layout file is needed.
        ft.replace(android.R.id.content, mUPWebViewFragment);
        ft.commitAllowingStateLoss();
    }
}
