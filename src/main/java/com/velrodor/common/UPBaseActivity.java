/*
 * Base activity that records at creation whether the system UI is in night mode, tints the status
 * bar with a colour from an overridable hook, and can make the status bar transparent so content
 * draws under it. Subclasses override statusBarColorWhenCreate and enableImmerseBar to change
 * this, and isStopped reports whether onStop has run since the last onStart.
 */
package com.velrodor.common;

import android.annotation.TargetApi;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.velrodor.base.utils.UPAndroidUtil;

/**
 * Activity基类
 */
public class UPBaseActivity extends AppCompatActivity {

    /**
     * Set true in onStop and false in onStart, before the super calls.
     */
    private boolean mIsStopped = false;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setEnableImmerseBar() {
        int sdkInt = Build.VERSION.SDK_INT;
        // On API 21 and later, the layout extends behind the status bar, which turns transparent.
        // Because this runs after the tint in onCreate, it replaces that colour.
        if (sdkInt >= 21) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (sdkInt >= 19) {//19<=sdk<21  透明状态栏
            Window window = getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            final int FLAG_TRANSLUCENT_STATUS = 0x04000000;
            attributes.flags = FLAG_TRANSLUCENT_STATUS | attributes.flags;
            window.setAttributes(attributes);
        }
    }


    public boolean isStopped() {
        return mIsStopped;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Configuration configuration = getResources().getConfiguration();
        // The mask keeps only the night bits of uiMode, so other UI-mode bits do not affect the
        // result.
        if ((configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            UPAppConfig.setNightMode(getApplicationContext(), true);
        } else {
            UPAppConfig.setNightMode(getApplicationContext(), false);
        }

        int color = statusBarColorWhenCreate();
        // Returning 0 from statusBarColorWhenCreate skips tinting entirely.
        if (color != 0) {
            UPAndroidUtil.setStatusBarColor(getWindow(), color);
        }

        boolean enable = enableImmerseBar();
        if (enable && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setEnableImmerseBar();
        }
    }

    @Override
    public void onStart() {
        mIsStopped = false;
        super.onStart();
    }

    @Override
    public void onStop() {
        mIsStopped = true;
        super.onStop();
    }

    public int statusBarColorWhenCreate() {
        return getResources().getColor(R.color.up_common_title_bar_bg_color);
    }


    /**
     * Off by default; subclasses return true to make the status bar immersive.
     */
    public boolean enableImmerseBar() {
        return false;
    }
}
