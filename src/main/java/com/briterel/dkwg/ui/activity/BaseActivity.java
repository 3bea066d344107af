/*
 * Common activity base that provides a lazily built header bar, a lazily acquired ORMLite database
 * helper released in onDestroy, toast helpers and a keyboard helper. initViews is called from
 * onContentChanged, so subclasses wire their views right after setContentView. The header's back
 * action checks isBackHandled before finishing, letting subclasses intercept it.
 */
package com.briterel.dkwg.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.UiThread;
import androidx.appcompat.app.AppCompatActivity;

import lib.core.base.ui.dialog.ImageToastHelper;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.ToastUtil;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.briterel.dkwg.data.DatabaseHelper;
import com.briterel.dkwg.ui.widget.HeaderLayout;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Null until getDatabaseHelper is first called. onDestroy releases it only if it was acquired,
     * which keeps OpenHelperManager's acquire and release paired.
     */
    public DatabaseHelper databaseHelper = null;

    public final Handler handler = new Handler();
    /**
     * Shared back listener passed to every header configuration. A subclass returns true from
     * isBackHandled to keep the activity open.
     */
    public final View.OnClickListener backClickListener = v -> onBackClicked(v);

    private final SparseArray<Intent> reenterIntents = new SparseArray<>(3);
    private HeaderLayout.Builder topBarHelper;

    private void onBackClicked(View v) {
        if (!isBackHandled()) {
            finish();
        }
    }

    public boolean isBackHandled() {
        return false;
    }

    /**
     * Builds the header helper once per activity and reuses it for every initTopBar call; it is
     * meant for the main thread.
     */
    @UiThread
    public final HeaderLayout.Builder getHeaderLayout() {
        if (topBarHelper == null) {
            topBarHelper = HeaderLayout.Builder.create(this);
        }
        return topBarHelper;
    }

    public DatabaseHelper getDatabaseHelper() {
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        return databaseHelper;
    }

    /**
     * Returns the intent with the smallest key, since SparseArray keeps keys sorted, then clears
     * all stored intents, so a second call returns null. getReenter(int) looks up by key and
     * removes nothing.
     */
    public Intent getReenter() {
        if (reenterIntents.size() == 0) {
            return null;
        }
        Intent intent = reenterIntents.get(reenterIntents.keyAt(0));
        reenterIntents.clear();
        return intent;
    }

    public Intent getReenter(int index) {
        return reenterIntents.get(index);
    }

    /**
     * Returns an empty string if the package lookup throws.
     */
    public String getVersion() {
        try {
            PackageManager manager = getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Hides the soft keyboard for the focused view's window. Nothing happens when no view has
     * focus or the window has no token.
     */
    public void hintKeyborad() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public void initViews() {
    }

    /**
     * Each initTopBar variant configures the header in the decor view with the shared back
     * listener. They differ in title, optional subtitle and right-side menu given as icons, texts
     * or views.
     */
    public void initTopBarForBoth(String topIcon, int[] menuIcons, HeaderLayout.OnRightActionClickListener rightListener) {
        View view = getWindow().getDecorView();
        getHeaderLayout().configureWithMenuIcons(view, backClickListener, topIcon, null, true, menuIcons, rightListener);
    }

    public void initTopBarForBoth(String topIcon, String[] menuTexts, HeaderLayout.OnRightActionClickListener rightListener) {
        View view = getWindow().getDecorView();
        getHeaderLayout().configureWithMenuTexts(view, backClickListener, topIcon, null, true, menuTexts, rightListener);
    }

    public void initTopBarForBoth(String topIcon, View[] menuButtons, HeaderLayout.OnRightActionClickListener rightListener) {
        View view = getWindow().getDecorView();
        getHeaderLayout().configureWithMenuViews(view, backClickListener, topIcon, null, true, menuButtons, rightListener);
    }

    public void initTopBarForBoth(String topIcon, String subTopIcon, int[] menuIcons, HeaderLayout.OnRightActionClickListener rightListener) {
        View view = getWindow().getDecorView();
        getHeaderLayout().configureWithMenuIcons(view, backClickListener, topIcon, subTopIcon, true, menuIcons, rightListener);
    }

    public void initTopBarForLeft(String topIcon) {
        View view = getWindow().getDecorView();
        getHeaderLayout().configureBasic(view, backClickListener, topIcon, null, true);
    }

    public void initTopBarForLeft(String topIcon, String subTopIcon) {
        View view = getWindow().getDecorView();
        getHeaderLayout().configureBasic(view, backClickListener, topIcon, subTopIcon, true);
    }

    public void initTopBarForOnlyTitle(String topIcon) {
        View view = getWindow().getDecorView();
        getHeaderLayout().configureTitleOnly(view, topIcon, true);
    }

    /**
     * Runs after every setContentView, so initViews can find the new views. A second
     * setContentView calls initViews again.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (databaseHelper != null) {
            // One release per acquisition from getDatabaseHelper, because the field is reset to
            // null right after.
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        DensityUtil.refresh(getApplicationContext());
    }

    /**
     * Posts to the UI thread, so it can be called from background callbacks.
     */
    public void showImageWithTextToast(final String info, final String info2, final int drawable) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                new ImageToastHelper.ImageToastBuilder(BaseActivity.this).setTitle(info).setMessage(info2).setImage(drawable).create().show();
            }

        });
    }

    public final void showLongToast(String info) {
        ToastUtil.showLongToast(this, info);
    }

    public final void showShortToast(String info) {
        ToastUtil.showShortToast(this, info);
    }

    public final void showToast(String text) {
        ToastUtil.showShortToast(this, text);
    }

    public final void showToast(String text, int duration) {
        ToastUtil.showWithDuration(this, text, duration);
    }
}
