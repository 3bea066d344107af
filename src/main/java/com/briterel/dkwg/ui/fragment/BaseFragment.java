/*
 * Turns the fragment's resume and pause into three visibility hooks and wraps one lazily built
 * HeaderLayout.Builder in a set of initTopBar helpers. On the first onResume of an instance,
 * onUserFirstVisible runs before onUserVisible. Every later resume calls only onUserVisible, and
 * every pause calls onUserInvisible. The ForLeft and ForBoth helpers pass a back listener that
 * ends in onFinish, which by default finishes the host activity. The ForRight and OnlyTabs helpers
 * pass null in that slot. Subclasses override the empty hooks and onFinish to plug in their own
 * behaviour.
 */
package com.briterel.dkwg.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.fragment.app.Fragment;

import com.briterel.dkwg.ui.widget.HeaderLayout;

public abstract class BaseFragment extends Fragment {
    private static final String TAG = "BaseFragment";
    /**
     * Created when the fragment is constructed, so the no-argument Handler binds to the Looper of
     * the thread that builds the fragment.
     */
    public final Handler handler = new Handler();
    private HeaderLayout.Builder mHeaderDelegate;
    /**
     * One listener instance is shared by every helper that shows a back button, and it routes
     * through onFinish. Overriding onFinish therefore changes what the back button does in every
     * header.
     */
    private final View.OnClickListener mBackClickListener = this::handleBackClick;
    /**
     * Set after the first onUserFirstVisible call. It lives only in this instance and is not
     * written to saved state, so a recreated fragment fires the first-visible hook again.
     */
    private boolean hasFirstVisible;
    /**
     * Stored as given by setSpecificBundle and returned unchanged by getSpecificBundle.
     */
    private Bundle mSpecificBundle;

    private void handleBackClick(View v) {
        onFinish();
    }

    @UiThread
    public HeaderLayout.Builder getHeaderDelegate() {
        // Built on the first call and reused after that, so every initTopBar call on this fragment
        // configures the same builder. The context comes from whatever getContext returns at that
        // first call.
        if (mHeaderDelegate == null) {
            mHeaderDelegate = HeaderLayout.Builder.create(getContext());
        }
        return mHeaderDelegate;
    }

    /**
     * Default back action: requireActivity throws IllegalStateException if the fragment is not
     * attached.
     */
    public void onFinish() {
        requireActivity().finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs after super.onPause, so subclasses see the fragment already paused when their hook
        // runs.
        onUserInvisible();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is set only after onUserFirstVisible returns, so that hook always runs before
        // onUserVisible on the first resume.
        if (!hasFirstVisible) {
            onUserFirstVisible();
            hasFirstVisible = true;
        }
        onUserVisible();
    }

    public void setSpecificBundle(Bundle bundle) {
        mSpecificBundle = bundle;
    }

    /**
     * Icon-menu header with a back button and a title; the subtitle is null and the fifth argument
     * is fixed to true.
     */
    public void initTopBarForBoth(View header, String title, int[] menuResIds, HeaderLayout.OnRightActionClickListener onRightActionClickListener) {
        getHeaderDelegate().configureWithMenuIcons(
                header,
                mBackClickListener,
                title,
                null,
                true,
                menuResIds,
                onRightActionClickListener
        );
    }

    public void initTopBarForLeft(View header, String title) {
        getHeaderDelegate().configureBasic(
                header,
                mBackClickListener,
                title,
                null,
                true
        );
    }

    /**
     * Null back listener and null title, so this header shows only the given tab views.
     */
    public void initTopBarForOnlyTabs(View header, View[] tabViews) {
        getHeaderDelegate().configureWithTabViews(
                header,
                null,
                null,
                null,
                tabViews
        );
    }

    public void initTopBarForOnlyTitle(View header, String title) {
        getHeaderDelegate().configureTitleOnly(
                header,
                title,
                true
        );
    }

    /**
     * Same as the View-menu ForBoth overload, but with null as the back listener.
     */
    public void initTopBarForRight(View header, String title, View[] menuViews, HeaderLayout.OnRightActionClickListener onRightActionClickListener) {
        getHeaderDelegate().configureWithMenuViews(
                header,
                null,
                title,
                null,
                true,
                menuViews,
                onRightActionClickListener
        );
    }

    /**
     * Empty by default; called from onResume once per instance, just before the first
     * onUserVisible.
     */
    public void onUserFirstVisible() {
    }

    public void onUserInvisible() {
    }

    public void onUserVisible() {
    }

    public Bundle getSpecificBundle() {
        return mSpecificBundle;
    }

    /**
     * String-menu overload: the same layout as the icon version, but the menu items are given as
     * text.
     */
    public void initTopBarForBoth(View header, String title, String[] menuStrRes, HeaderLayout.OnRightActionClickListener onRightActionClickListener) {
        getHeaderDelegate().configureWithMenuTexts(
                header,
                mBackClickListener,
                title,
                null,
                true,
                menuStrRes,
                onRightActionClickListener
        );
    }

    public void initTopBarForLeft(View header, String title, String subtitle) {
        getHeaderDelegate().configureBasic(
                header,
                mBackClickListener,
                title,
                subtitle,
                true
        );
    }

    /**
     * The boolean named subtitle goes into the slot the other overloads fix to true; the subtitle
     * text itself stays null.
     */
    public void initTopBarForRight(View header, String title, boolean subtitle, View[] menuRes, HeaderLayout.OnRightActionClickListener onRightActionClickListener) {
        getHeaderDelegate().configureWithMenuViews(
                header,
                null,
                title,
                null,
                subtitle,
                menuRes,
                onRightActionClickListener
        );
    }

    public void initTopBarForBoth(View header, String title, View[] menuRes, HeaderLayout.OnRightActionClickListener onRightActionClickListener) {
        getHeaderDelegate().configureWithMenuViews(
                header,
                mBackClickListener,
                title,
                null,
                true,
                menuRes,
                onRightActionClickListener
        );
    }

    /**
     * Back button plus tab views, with no title.
     */
    public void initTopBarForLeft(View header, View[] tabViews) {
        getHeaderDelegate().configureWithTabViews(
                header,
                mBackClickListener,
                null,
                null,
                tabViews
        );
    }

    public void initTopBarForRight(View header, String title, String[] menuStrRes, HeaderLayout.OnRightActionClickListener onRightActionClickListener) {
        getHeaderDelegate().configureWithMenuTexts(
                header,
                null,
                title,
                null,
                true,
                menuStrRes,
                onRightActionClickListener
        );
    }

    /**
     * Icon-menu variant without a back button, where the caller chooses the flag the other
     * overloads fix to true.
     */
    public void initTopBarForRight(View header, String title, boolean subtitle, int[] menuResIds, HeaderLayout.OnRightActionClickListener onRightActionClickListener) {
        getHeaderDelegate().configureWithMenuIcons(
                header,
                null,
                title,
                null,
                subtitle,
                menuResIds,
                onRightActionClickListener
        );
    }

    public void initTopBarForRight(View header, String title, int[] menuResIds, HeaderLayout.OnRightActionClickListener onRightActionClickListener) {
        getHeaderDelegate().configureWithMenuIcons(
                header,
                null,
                title,
                null,
                true,
                menuResIds,
                onRightActionClickListener
        );
    }
}
