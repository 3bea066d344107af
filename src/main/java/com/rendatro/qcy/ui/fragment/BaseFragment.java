/*
 * Base for the app's fragments that turns resume and pause into visibility callbacks and offers
 * shared helpers for requests and the header bar. onResume fires onUserFirstVisible once per
 * instance, before the first onUserVisible, and onPause fires onUserInvisible, so subclasses
 * override those hooks instead of tracking lifecycle state. Requests go through SimpleData with
 * this fragment passed along. Every initTopBar variant configures the header through one lazily
 * created HeaderLayout builder, and the variants given the back listener close the host activity
 * through onFinish.
 */
package com.rendatro.qcy.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.fragment.app.Fragment;

import com.rendatro.qcy.http.SimpleData;
import com.briterel.widget.actionbar.HeaderLayout;

import me.elvonor.request.Call;

import com.rendatro.qcy.ui.widget.LoadingDialog;

public abstract class BaseFragment extends Fragment {
    private static final String TAG = BaseFragment.class.getSimpleName();
    /**
     * Built with the no-argument Handler constructor, so it posts to the looper of the thread that
     * creates the fragment, normally the main thread.
     */
    public final Handler handler = new Handler();
    /**
     * Shared by every header variant that shows a back action; because it calls onFinish, a
     * subclass that overrides onFinish changes what the header's back action does.
     */
    private final View.OnClickListener mBackClickListener = v -> onFinish();
    private HeaderLayout.Builder mHeaderDelegate;
    /**
     * A plain field that is not saved to state, so a fragment instance recreated by the system
     * starts at false and runs onUserFirstVisible again.
     */
    private boolean hasFirstVisible;
    private Bundle mSpecificBundle;

    @Override
    public void onPause() {
        super.onPause();
        onUserInvisible();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first-visible hook runs before onUserVisible, so its setup is in place when
        // onUserVisible runs; the flag is set only afterwards, so if onUserFirstVisible throws,
        // the hook runs again on the next resume.
        if (!hasFirstVisible) {
            onUserFirstVisible();
            hasFirstVisible = true;
        }
        onUserVisible();
    }

    public void onUserFirstVisible() {
    }

    public void onUserVisible() {
    }

    public void onUserInvisible() {
    }

    /**
     * Passes this fragment as the third argument so SimpleData receives the fragment along with
     * the call; the callback may be null.
     */
    public final <T> void getData(@NonNull Call<T> call,
                                  @Nullable SimpleData.SimpleCallback<T> callback) {
        SimpleData.requestData(call, callback, this);
    }

    /**
     * Same as the two-argument getData, but it also hands the optional LoadingDialog to
     * SimpleData.
     */
    public final <T> void getData(@NonNull Call<T> call,
                                  @Nullable LoadingDialog dialog,
                                  @Nullable SimpleData.SimpleCallback<T> callback) {
        SimpleData.requestDataWithLoading(call, dialog, callback, this);
    }

    @UiThread
    public HeaderLayout.Builder getHeaderDelegate() {
        // Created on first use from the current context and then reused by every initTopBar
        // method; the null check is unsynchronized, which matches the UI-thread-only annotation.
        if (mHeaderDelegate == null) {
            mHeaderDelegate = HeaderLayout.Builder.create(getContext());
        }
        return mHeaderDelegate;
    }

    /**
     * The Left and Both variants pass mBackClickListener, while the Right, OnlyTitle and OnlyTabs
     * variants pass null; the fixed true in most calls fills the same argument that the
     * centerTitle overloads of initTopBarForRight expose.
     */
    public void initTopBarForLeft(View headerLayout, String title) {
        getHeaderDelegate().apply(headerLayout, mBackClickListener, title, null, true);
    }

    public void initTopBarForLeft(View headerLayout, View[] tabViews) {
        getHeaderDelegate().applyTabs(headerLayout, mBackClickListener, null, null, tabViews);
    }

    public void initTopBarForLeft(View headerLayout, String title, String subtitle) {
        getHeaderDelegate().apply(headerLayout, mBackClickListener, title, subtitle, true);
    }

    public void initTopBarForOnlyTitle(View headerLayout, String title) {
        getHeaderDelegate().applyTitleOnly(headerLayout, title, true);
    }

    public void initTopBarForOnlyTabs(View headerLayout, View[] tabViews) {
        getHeaderDelegate().applyTabs(headerLayout, null, null, null, tabViews);
    }

    public void initTopBarForBoth(View headerLayout, String title, int[] rightImageRes, HeaderLayout.OnIconClickListener listener) {
        getHeaderDelegate().applyWithIcons(headerLayout, mBackClickListener, title, null, true, rightImageRes
                , listener);
    }

    public void initTopBarForBoth(View headerLayout, String title, String[] rightMenuTitles, HeaderLayout.OnIconClickListener listener) {
        getHeaderDelegate().applyWithTextMenu(headerLayout, mBackClickListener, title, null, true, rightMenuTitles
                , listener);
    }

    public void initTopBarForBoth(View headerLayout, String title, View[] rightTabViews, HeaderLayout.OnIconClickListener listener) {
        getHeaderDelegate().applyWithTabs(headerLayout, mBackClickListener, title, null, true, rightTabViews,
                listener);
    }

    public void initTopBarForRight(View headerLayout, String title, int[] rightImageRes, HeaderLayout.OnIconClickListener listener) {
        getHeaderDelegate().applyWithIcons(headerLayout, null, title, null, true, rightImageRes, listener);
    }

    public void initTopBarForRight(View headerLayout, String title, boolean centerTitle, int[] rightImageRes, HeaderLayout.OnIconClickListener listener) {
        getHeaderDelegate().applyWithIcons(headerLayout, null, title, null, centerTitle, rightImageRes, listener);
    }

    public void initTopBarForRight(View headerLayout, String title, String[] rightMenuTitles, HeaderLayout.OnIconClickListener listener) {
        getHeaderDelegate().applyWithTextMenu(headerLayout, null, title, null, true, rightMenuTitles, listener);
    }

    public void initTopBarForRight(View headerLayout, String title, View[] rightTabViews, HeaderLayout.OnIconClickListener listener) {
        getHeaderDelegate().applyWithTabs(headerLayout, null, title, null, true, rightTabViews, listener);
    }

    public void initTopBarForRight(View headerLayout, String title, boolean centerTitle, View[] rightTabViews, HeaderLayout.OnIconClickListener listener) {
        getHeaderDelegate().applyWithTabs(headerLayout, null, title, null, centerTitle, rightTabViews, listener);
    }

    /**
     * Called by the header back action; requireActivity throws IllegalStateException if the
     * fragment is no longer attached.
     */
    public void onFinish() {
        requireActivity().finish();
    }

    /**
     * Keeps a Bundle in memory only, apart from getArguments; getSpecificBundle returns null until
     * it is set, and the value is lost if the fragment is recreated.
     */
    public void setSpecificBundle(Bundle bundle) {
        mSpecificBundle = bundle;
    }

    public Bundle getSpecificBundle() {
        return mSpecificBundle;
    }
}
