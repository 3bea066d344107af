package com.example.geeklibrary.base;

import android.widget.ImageView;

import androidx.fragment.app.Fragment;

/**
 * Base of the module's fragments, with the same loading image handling as BaseActivity.
 */
public class BaseFragment extends Fragment {

    public void showLoadingView(ImageView loadingView) {
        BaseActivity.LoadingViews.show(loadingView);
    }

    public void dismissLoadingView(ImageView loadingView) {
        BaseActivity.LoadingViews.dismiss(loadingView);
    }
}
