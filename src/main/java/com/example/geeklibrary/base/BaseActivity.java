package com.example.geeklibrary.base;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of the module's screens: keeps the application context for the module and shows or hides
 * the loading image of a screen.
 */
public class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (BaseApplication.appContext == null) {
            BaseApplication.init(this);
        }
    }

    /**
     * Shows the loading image and starts its animation when its drawable is animatable. A null
     * view is ignored.
     */
    public void showLoadingView(ImageView loadingView) {
        LoadingViews.show(loadingView);
    }

    public void dismissLoadingView(ImageView loadingView) {
        LoadingViews.dismiss(loadingView);
    }

    static final class LoadingViews {
        static void show(ImageView loadingView) {
            if (loadingView == null) {
                return;
            }
            loadingView.setVisibility(View.VISIBLE);
            Drawable drawable = loadingView.getDrawable();
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).start();
            }
        }

        static void dismiss(ImageView loadingView) {
            if (loadingView == null) {
                return;
            }
            Drawable drawable = loadingView.getDrawable();
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).stop();
            }
            loadingView.setVisibility(View.GONE);
        }
    }
}
