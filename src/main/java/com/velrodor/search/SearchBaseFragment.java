/*
 * Base class for search tabs. It inflates its layout once, reuses it when the view is recreated,
 * and refreshes data only while the fragment is both started and marked active. `onStart`,
 * `onStop` and `setActiveState` together drive `startRefreshData`, passing 1 when the tab becomes
 * visible and 2 on pull-to-refresh, and `stopRefreshData`. A host-supplied Callback provides the
 * current input, the search manager and tab navigation.
 */
package com.velrodor.search;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.velrodor.taf.util.AndroidUtil;
import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.base2.ui.widget.UPToast;
import com.velrodor.common.widget.IUPCommonFragment;
import com.velrodor.search.manager.UPSearchCallback;
import com.velrodor.search.manager.UPSearchManager;
import com.velrodor.search.manager.UPSearchRequest;
import com.velrodor.search.manager.UPSearchResponse;
import com.velrodor.search.view.SearchBaseViewHolder;

public abstract class SearchBaseFragment extends Fragment implements IUPCommonFragment, UPRefreshLayout.UPRefreshListener, UPSearchCallback {

    public static final int TYPE_ALL = 0;
    public static final int TYPE_STOCK = 1;
    public static final int TYPE_ADVISER = 2;
    public static final int TYPE_VIEWPOINT = 3;
    public static final int TYPE_NEWS = 4;
    public static final int TYPE_ANN = 5;
    public static final int TYPE_REPORT = 6;

    /**
     * Keyed by the TYPE_ constants. TYPE_STOCK and TYPE_VIEWPOINT have no entry, so
     * `getNewsDataTypes` returns null for them.
     */
    private static SparseArray<int[]> sTypeToNewsDataTypes = new SparseArray<>(5);

    static {
        sTypeToNewsDataTypes.put(TYPE_ALL, new int[] { 4, 3, 2, 1, 5 });
        sTypeToNewsDataTypes.put(TYPE_ADVISER, new int[] { 4, 3 });
        sTypeToNewsDataTypes.put(TYPE_NEWS, new int[] { 2 });
        sTypeToNewsDataTypes.put(TYPE_ANN, new int[] { 1 });
        sTypeToNewsDataTypes.put(TYPE_REPORT, new int[] { 5 });
    }

    /**
     * Set by `setActiveState`. Refresh runs only when this and `mIsStarted` are both true.
     */
    public boolean mIsActiveState = false;
    public boolean mIsStarted = false;

    public View mRootView;
    /**
     * Optional: `getCurrentInput` and `getManager` return null when no callback was assigned.
     */
    public Callback mCallback;
    public String mLastQuery;

    public UPRefreshLayout mRefreshLayout;

    public abstract int getFragmentLayoutId();
    public abstract void initView(View rootView);

    public void onTextChanged(String text){}

    public void gotoTab(int tab) {

    }

    @Override
    public String getFragmentTitle(Context context) {
        return null;
    }

    public String getCurrentInput() {
        return mCallback != null ? mCallback.getCurrentInput() : null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and initialised only once. Later calls return the same view, after
        // detaching it from its old parent, because a view can have only one parent.
        if (mRootView == null) {
            mRootView = inflater.inflate(getFragmentLayoutId(), container, false);
            initView(mRootView);
        } else if (mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        mIsStarted = true;
        // A fragment activated before it started begins refreshing here, with source 1.
        if (mIsActiveState) {
            startRefreshData(1);
            onActive();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mIsStarted = false;
        // Refresh stops on every stop, whether or not the tab was active.
        stopRefreshData();
    }

    @Override
    public void setActiveState(boolean activeState) {
        // Repeated calls with the same state return early, so refresh is never started twice.
        if (mIsActiveState == activeState) {
            return;
        }
        mIsActiveState = activeState;
        // Before `onStart`, only the flag is recorded; `onStart` applies it later.
        if (mIsStarted) {
            if (activeState) {
                startRefreshData(1);
                onActive();
            } else {
                stopRefreshData();
            }
        }
    }

    public boolean isVisibleToUser() {
        return mIsStarted && mIsActiveState;
    }

    @Override
    public void onNetworkAvailable() {
    }

    @Override
    public void onRefresh(UPRefreshLayout refreshLayout) {
        // A pull can arrive after detach, when there is no context.
        if (!isAdded()) {
            return;
        }
        // When offline, show a toast and stop the spinner so it does not hang. Otherwise refresh
        // with source 2.
        if (!AndroidUtil.isNetworkAvailable(getContext())) {
            UPToast.makeText(getContext(), R.string.up_common_network_error_toast, Toast.LENGTH_SHORT).show();
            refreshLayout.stop();
            return;
        }
        startRefreshData(2);
    }

    @Override
    public void onLoadMore(UPRefreshLayout refreshLayout) { }

    /**
     * A null layout only clears the stored reference.
     */
    public void setRefreshLayoutListener(UPRefreshLayout refreshLayout) {
        mRefreshLayout = refreshLayout;
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshListener(this);
        }
    }

    /**
     * May return null for types with no table entry.
     */
    public int[] getNewsDataTypes(int type) {
        return sTypeToNewsDataTypes.get(type);
    }

    public UPSearchManager getManager() {
        return mCallback != null ? mCallback.getManager() : null;
    }

    public void onActive() {

    }

    public void hideRefreshLayout() {
        if (mRefreshLayout != null) {
            mRefreshLayout.stop();
        }
    }

    @Override
    public void onSearchComplete(UPSearchRequest request, UPSearchResponse response){ }

    /**
     * Implemented by the host that owns the search tabs and input box.
     */
    public interface Callback extends SearchBaseViewHolder.Callback {
        String getCurrentInput();
        UPSearchManager getManager();
        void gotoTab(int tab);
        void setInputText(String text);
    }
}
