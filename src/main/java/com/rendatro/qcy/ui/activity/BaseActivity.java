/*
 * Common base for the app's activities. It applies the user's font scale on every API level, using
 * attachBaseContext above API 24 and getResources at 24 and below. It runs the subclass's
 * initViews each time the content view is set, and builds the header bar with a back action that
 * finishes the activity unless isBackBlocked says otherwise. It also lazily obtains an ORMLite
 * database helper, releases it in onDestroy, and offers request and toast shortcuts that pass this
 * activity as the context.
 */
package com.rendatro.qcy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.appcompat.app.AppCompatActivity;

import com.rendatro.qcy.data.DatabaseHelper;
import com.rendatro.qcy.helper.FontSizeHelper;
import com.rendatro.qcy.http.SimpleData;
import com.rendatro.qcy.ui.widget.ToastDialog;
import com.rendatro.qcy.util.ToastUtil;
import com.rendatro.stock.UPStockMain;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.briterel.widget.actionbar.HeaderLayout;

import me.elvonor.request.Call;

import com.rendatro.qcy.ui.widget.LoadingDialog;

/**
 * activity基类
 */
public abstract class BaseActivity extends AppCompatActivity {

    public HeaderLayout.Builder topBar;

    @Override
    public void attachBaseContext(Context newBase) {
        // Newer systems get the scaled fontScale baked into a configuration context. The
        // getResources override covers SDK 24 and lower, so each version takes exactly one path.
        if (Build.VERSION.SDK_INT > 24) {
            Configuration configuration = newBase.getResources().getConfiguration();
            configuration.fontScale = FontSizeHelper.getInstance().getTextScale(newBase);
            super.attachBaseContext(newBase.createConfigurationContext(configuration));
        } else {
            super.attachBaseContext(newBase);
        }
    }


    /**
     * Passes this activity as the owning context of the call; a null callback is allowed by the
     * annotation.
     */
    public final <T> void requestData(@NonNull Call<T> call, @Nullable SimpleData.SimpleCallback<T> callback) {
        SimpleData.requestData(call, callback, this);
    }

    public final <T> void requestDataWithLoading(@NonNull Call<T> call, @Nullable LoadingDialog dialog, @Nullable SimpleData.SimpleCallback<T> callback) {
        SimpleData.requestDataWithLoading(call, dialog, callback, this);
    }

    /**
     * Lazy and unsynchronized, so it must be called on the UI thread; all initTopBar variants
     * share this one builder.
     */
    @UiThread
    public final HeaderLayout.Builder getTopBar() {
        if (topBar == null)
            topBar = HeaderLayout.Builder.create(this);
        return topBar;
    }

    /**
     * The first call acquires a helper from OpenHelperManager, and later calls reuse it. onDestroy
     * releases it only if it was acquired, which keeps acquire and release calls paired per
     * activity.
     */
    public DatabaseHelper getDatabaseHelper() {
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        return databaseHelper;
    }

    /**
     * Bound into backClickListener, which every initTopBar variant except initTopBarForOnlyTitle
     * passes to the header.
     */
    private void handleBackClick(View v) {
        if (!isBackBlocked()) finish();
    }

    /**
     * whether blocked auto finish when click on the topBar left.
     */
    public boolean isBackBlocked() {
        return false;
    }

    /**
     * Hook run from onContentChanged, so subclasses can look up views from the layout just set.
     */
    public void initViews() {
    }

    public DatabaseHelper databaseHelper = null;
    /**
     * Created during construction, so it is tied to the looper of the thread building the
     * activity.
     */
    public final Handler handler = new Handler();

    public final View.OnClickListener backClickListener = this::handleBackClick;

    public final SparseArray<Intent> reenterIntents = new SparseArray<>(3);

    //if no intent put back, this will return null.
    public Intent getReenter() {
        // SparseArray keeps keys sorted, so keyAt(0) is the smallest request code. That intent is
        // returned and every stored intent is discarded.
        if (reenterIntents.size() == 0)
            return null;
        Intent out = reenterIntents.get(reenterIntents.keyAt(0));
        reenterIntents.clear();
        return out;
    }

    //if no intent put back, this will return null.
    public Intent getReenter(int code) {
        // Unlike the no-argument form, this leaves the stored intents in place.
        return reenterIntents.get(code);
    }

    //低版本系统在此应用字体缩放
    @Override
    public Resources getResources() {
        // Runs on every resource lookup on old systems, rewriting fontScale on the shared
        // Resources so it tracks the current setting.
        Resources res = super.getResources();
        if (Build.VERSION.SDK_INT <= 24) {
            Configuration config = res.getConfiguration();
            config.fontScale = FontSizeHelper.getInstance().getTextScale(this);
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }


    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Called after the base content change so the views of the new layout exist when
        // subclasses look them up.
        initViews();
    }

    public void initTopBarForBoth(String title, int[] iconResIds, HeaderLayout.OnIconClickListener onIconClickListener) {
        View layout = getWindow().getDecorView();
        getTopBar().applyWithIcons(layout, backClickListener, title, null, true, iconResIds, onIconClickListener);
    }



    public void initTopBarForBoth(String title, String[] rightChecks, HeaderLayout.OnIconClickListener onIconClickListener) {
        View layout = getWindow().getDecorView();
        getTopBar().applyWithTextMenu(layout, backClickListener, title, null, true, rightChecks, onIconClickListener);
    }

    public void initTopBarForBoth(String titleSp, View[] tabs, HeaderLayout.OnIconClickListener clickListener) {
        View layout = getWindow().getDecorView();
        getTopBar().applyWithTabs(layout, backClickListener, titleSp, null, true, tabs, clickListener);
    }

    public void initTopBarForLeft(String title) {
        View layout = getWindow().getDecorView();
        getTopBar().apply(layout, backClickListener, title, null, true);
    }

    public void initTopBarForBoth(String title, String subTitle, int[] iconResIds, HeaderLayout.OnIconClickListener onIconClickListener) {
        View layout = getWindow().getDecorView();
        getTopBar().applyWithIcons(layout, backClickListener, title, subTitle, true, iconResIds, onIconClickListener);
    }

    public void initTopBarForLeft(String title, String subTitle) {
        View layout = getWindow().getDecorView();
        getTopBar().apply(layout, backClickListener, title, subTitle, true);
    }

    public void initTopBarForOnlyTitle(String title) {
        View layout = getWindow().getDecorView();
        getTopBar().applyTitleOnly(layout, title, true);
    }

    @Override
    public void startActivity(Intent intent) {
        // Hands the intent to UPStockMain.replaceActivity before launching, so every launch from a
        // subclass goes through that call.
        UPStockMain.replaceActivity(intent);
        super.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (databaseHelper != null) {
            // when you are done with the databaseHelper, make sure to call
            // releaseHelper() in your Activity.onDestroy().
            OpenHelperManager.releaseHelper();
            // Cleared so a later getDatabaseHelper would acquire a new helper instead of reusing
            // the released one.
            databaseHelper = null;
        }
    }

    public final void showShortToast(String msg) {
        ToastUtil.showShortToast(this, msg);
    }

    public final void showLongToast(String msg) {
        ToastUtil.showLongToast(this, msg);
    }

    public void showToast(CharSequence text) {
        ToastUtil.showToast(this, text);
    }

    public void showImageWithTextToast(final String message, final String subMessage, final int resId) {
        // Posted to the UI thread so this method can be called from background callbacks.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new ToastDialog.Builder(BaseActivity.this)
                        .setMessage(message)
                        .setSubMessage(subMessage)
                        .setImageResId(resId)
                        .create()
                        .show();
            }
        });
    }
}
