/*
 * Hosts the notes screen: a top bar with a search icon, a pull-to-refresh area containing a
 * recommendation view, and a two-tab container. The container holds a discover tab followed by a
 * follow tab, each a NoteContentFragment. initTabs attaches the tab root and keeps it in
 * rootFragment. onRefresh forwards a pull-down to the current tab, which calls stopRefreshing back
 * here once its request ends. As a TabHost this fragment supplies itself as the tab listener and
 * lifecycle listener, passing each tab lifecycle event on to the tab library's dispatchers.
 */
package com.rendatro.qcy.ui.fragment.note;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import session.SessionManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.ui.ViewBindingFragment;
import com.rendatro.qcy.ui.activity.SearchActivity;
import com.rendatro.qcy.ui.view.NoteRecommendView;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.util.BundleBuilder;
import com.google.android.material.appbar.AppBarLayout;
import com.briterel.tab.RootFragment;
import com.briterel.tab.Tab;
import com.briterel.tab.TabLifecycleDispatcher;
import com.briterel.tab.TabLifecycleListener;
import com.briterel.tab.TabClickDispatcher;
import com.briterel.tab.TabHost;

import com.rendatro.qcy.ui.widget.ActionKey;
import app.binding.FragNoteBinding;

import java.util.ArrayList;
import java.util.List;

public class NoteFragment extends ViewBindingFragment<FragNoteBinding> implements RootFragment.TabListener, TabLifecycleListener, TabHost, SwipeRefreshLayout.OnRefreshListener {

    public static final String TAG = "NoteFragment";
    public RootFragment rootFragment;
    /**
     * Set in onViewCreated when the fragment is recreated from saved state.
     */
    public boolean restored;

    public SwipeRefreshLayout swipeRefresh;
    public NoteRecommendView recommendView;

    private void onSearchClick(View view, int pos) {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        intent.putExtra("search_position", "note");
        startActivity(intent);
    }

    /**
     * Pull-to-refresh is allowed only while the app bar is fully expanded (offset 0). An ongoing
     * refresh is left untouched so its spinner is not disabled midway.
     */
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (swipeRefresh.isRefreshing()) {
            return;
        }

        if (verticalOffset >= 0) {
            swipeRefresh.setEnabled(true);
        } else {
            swipeRefresh.setEnabled(false);
        }
    }

    public final void stopRefreshing() {
        if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public View onCreateView(int layer, int index, @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tab_content_note, container, false);
    }

    @Override
    public View onCreateTabView(int layer, LayoutInflater inflater, ViewGroup container, List<Tab> tabs, int index) {
        View view = inflater.inflate(R.layout.note_tab_btn, container, false);
        ViewGroup.MarginLayoutParams lp;
        // Reuses the inflated view's margin params when present, otherwise starts from
        // wrap-content params so margins can be set.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        } else {
            lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        if (index + 1 == tabs.size()) {
            lp.rightMargin = getResources().getDimensionPixelOffset(R.dimen.dp_15);
        }
        if (index == 0) {
            lp.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dp_15);
        } else {
            lp.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dp_25);
        }

        view.setLayoutParams(lp);

        TextView textView = view.findViewById(R.id.text);
        textView.setText((String) tabs.get(index).getText());

        return view;
    }

    @Override
    public boolean onTabSelected(int layer, View tabView, int index) {
        tabView.findViewById(R.id.indicator).setVisibility(View.VISIBLE);
        TextView textView = tabView.findViewById(R.id.text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_18));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        textView.setTextColor(Color.parseColor("#333333"));
        return true;
    }

    @Override
    public boolean onTabUnselected(int layer, View tabView, int index) {
        tabView.findViewById(R.id.indicator).setVisibility(View.GONE);
        TextView textView = tabView.findViewById(R.id.text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_16));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        textView.setTextColor(Color.parseColor("#666666"));
        return true;
    }

    @ActionKey
    public final void checkNoticeCount() {
        if (!SessionManager.getInstance().isLogin(getContext())) {
            initTabs(0);
            return;
        }

        LoadingView loading = new LoadingView(getActivity(), getBinding().container, this);
        loading.setMessage(getString(R.string.loading));
        ApiClient.getInstance().getRequest(null, "/api/noteInterface/noticeListCount.do", new RequestCallback<Integer>(NoteFragment.this) {
            @Override
            public void onSuccess(Integer data) {
                super.onSuccess(data);

                loading.dismiss();

                if (data == 1) {
                    initTabs(1);
                } else {
                    initTabs(0);
                }
            }

            @Override
            public void onFailure(int code, int subcode, String desc, String errorInfo) {
                super.onFailure(code, subcode, desc, errorInfo);
                loading.dismiss();
                initTabs(0);
            }
        });
    }

    /**
     * The tab order fixes the indices: 0 is discover and 1 is follow, each told its type through
     * the "type_key" argument. The returned root is kept for onRefresh.
     */
    public final void initTabs(int index) {
        ArrayList<Tab> tabs = new ArrayList<>(2);
        Bundle bundle = new BundleBuilder().putInt(NoteContentFragment.TYPE_KEY_ARG, NoteContentFragment.TYPE_DISCOVER).build();
        tabs.add(new Tab("发现", NoteContentFragment.class, bundle));
        bundle = new BundleBuilder().putInt(NoteContentFragment.TYPE_KEY_ARG, NoteContentFragment.TYPE_FOLLOW).build();
        tabs.add(new Tab("关注", NoteContentFragment.class, bundle));

        rootFragment = RootFragment.attachWithRestore(getChildFragmentManager(), getBinding().container, tabs, null, index);
    }

    @Override
    public void onViewCreated(int layer, @NonNull View view, @Nullable Bundle savedInstanceState) {
        if (layer == 0) {
            swipeRefresh = view.findViewById(R.id.swipe_refresh_layout);
            // The spinner starts 10dp above the top and settles 50dp down, scaling as it appears.
            swipeRefresh.setProgressViewOffset(true, -getResources().getDimensionPixelOffset(R.dimen.dp_10), getResources().getDimensionPixelOffset(R.dimen.dp_50));
            swipeRefresh.setOnRefreshListener(this);

            recommendView = view.findViewById(R.id.noteRecommendView2);

            NoteFragment that = this;
            AppBarLayout mAppBarLayout = view.findViewById(R.id.appBarLayout);
            mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> that.onAppBarOffsetChanged(appBarLayout, verticalOffset));
        }
    }

    @Override
    public void onRefresh() {
        // Before initTabs has run there is no tab to refresh, so the spinner is stopped at once.
        if (rootFragment == null) {
            stopRefreshing();
        } else {
            if (recommendView != null) {
                recommendView.loadRecommendations();
            }

            // The current tab, when it is a NoteContentFragment, reloads from page 1 and later
            // stops this spinner through endParentRefreshView.
            Fragment fragment = rootFragment.getFragment();
            if (fragment instanceof SwipeRefreshLayout.OnRefreshListener) {
                ((SwipeRefreshLayout.OnRefreshListener) fragment).onRefresh();
            } else {
                stopRefreshing();
            }
        }
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
    }

    @Override
    public void onUserFirstVisible() {
        super.onUserFirstVisible();
        // Tabs are attached on first visibility, always starting on the discover tab.
        initTabs(0);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (savedInstanceState != null) {
            restored = true;
        }

        // An 18dp square search icon with a 15dp right margin is placed in the top bar. Tapping it
        // opens search with position "note".
        ImageView iv = new ImageView(getActivity());
        iv.setImageResource(R.mipmap.search_icon);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp_18), getResources().getDimensionPixelSize(R.dimen.dp_18));
        lp.rightMargin = getResources().getDimensionPixelSize(R.dimen.dp_15);
        iv.setLayoutParams(lp);

        NoteFragment that = this;
        initTopBarForRight(view, "笔记", new View[]{iv}, (View v, int pos) -> that.onSearchClick(v, pos));
    }

    @Nullable
    @Override
    public TabLifecycleListener getTabLifecycleListener() {
        return this;
    }

    @Nullable
    @Override
    public RootFragment.TabListener getTabListener() {
        return this;
    }

    /**
     * This and the following tab callbacks pass this host and the layer to the tab library's
     * dispatchers, so nested tab fragments receive the matching lifecycle step.
     */
    @Override
    public void onTabCreated(int layer) {
        TabLifecycleDispatcher.dispatchCreate(this, layer, null);
    }

    @Override
    public void onTabStarted(int layer) {
        TabLifecycleDispatcher.dispatchStart(this, layer);
    }

    @Override
    public void onTabSaveInstanceState(int layer, Bundle outState) {
        TabLifecycleDispatcher.dispatchSaveInstanceState(this, layer, outState);
    }

    @Override
    public void onTabPaused(int layer) {
        TabLifecycleDispatcher.dispatchPause(this, layer);
    }

    @Override
    public void onTabStopped(int layer) {
        TabLifecycleDispatcher.dispatchStop(this, layer);
    }

    /**
     * Tab clicks are delegated the same way, and the dispatcher's boolean is returned as is.
     */
    @Override
    public boolean onClickTab(int layer, View tabView, int index) {
        return TabClickDispatcher.dispatchClickTab(this, layer, tabView, index);
    }

    @Override
    public void onTabDestroyView(int layer) {
        TabLifecycleDispatcher.dispatchDestroyView(this, layer);
    }

    /**
     * Destruction is the final lifecycle step forwarded to the nested tabs.
     */
    @Override
    public void onTabDestroyed(int layer) {
        TabLifecycleDispatcher.dispatchDestroy(this, layer);
    }
}
