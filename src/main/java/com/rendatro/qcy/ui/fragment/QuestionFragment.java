/*
 * Hosts a tabbed question screen. It builds a RootFragment of QuestionContentFragment tabs, and
 * the set of tabs depends on whether the user's saved stocks have questions and on the stored
 * user_flag. The fragment also supplies that RootFragment's tab views, selection styling and
 * lifecycle forwarding. Each time it becomes visible, onUserVisible re-checks login and user_flag,
 * reloads the side action buttons from the server and calls refreshSelfStocks. refreshSelfStocks
 * reads the local saved-stock list and, when it is new or changed, asks the server for a count
 * that decides whether the saved-stock tab appears. That path needs the SelfStockDao created in
 * onViewCreated.
 */
package com.rendatro.qcy.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.rendatro.qcy.ui.widget.ActionKey;
import app.binding.FragmentQuestionBinding;
import app.image.ImageLoader;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.HomeBtn;
import com.rendatro.qcy.entity.SelfStock;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.ViewBindingFragment;
import com.rendatro.qcy.ui.activity.SearchActivity;
import com.rendatro.qcy.ui.activity.account.LoginProxyActivity;
import com.rendatro.qcy.ui.view.guide.GuideHelper;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.util.BundleBuilder;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.StringUtils;
import com.briterel.router.Router;
import com.briterel.tab.RootFragment;
import com.briterel.tab.Tab;
import com.briterel.tab.TabHost;
import com.briterel.tab.TabLifecycleDispatcher;
import com.briterel.tab.TabLifecycleListener;

import session.SelfStockDao;
import session.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionFragment extends ViewBindingFragment<FragmentQuestionBinding>
        implements TabLifecycleListener, RootFragment.TabListener, TabHost {
    public static final String TAG = "QuestionFragment";
    /**
     * Set to true in onViewCreated when the view is rebuilt from saved instance state; otherwise
     * it stays false.
     */
    public boolean restored;

    /**
     * The tab container currently attached to the binding's container. It is null until setupTabs
     * first runs, and setupTabs removes and replaces it whenever the tab titles change.
     */
    public RootFragment rootFragment;
    /**
     * Code list from the previous refreshSelfStocks call, null before the first call; comparing
     * against it lets an unchanged list skip the count request.
     */
    public String lastKeywords;
    /**
     * Cached user_flag session value. The value "1" picks the alternate title for the ContentType
     * 3 tab, and loadHomeButtons hides the action column for it; onUserVisible compares it with
     * the session to spot a change.
     */
    public String userFlag;

    public SelfStockDao loader;

    /**
     * Joins the current user's saved stocks as code:name pairs separated by commas, e.g. stocks
     * A1/Alpha and B2/Beta give "A1:Alpha,B2:Beta", while no stocks give an empty result.
     */
    public final String getSelfStockCodes() {
        List<SelfStock> selfStocks = loader.getStocks(SessionManager.getInstance().getUserId(getContext()));
        StringBuilder codeStr = new StringBuilder();
        for (SelfStock selfStock : selfStocks) {
            codeStr.append(selfStock.getLocalCode()).append(":").append(selfStock.getLocalName()).append(",");
        }
        if (codeStr.length() > 0) {
            // Removes the comma appended after the last pair, and only runs when at least one pair
            // was written.
            codeStr.delete(codeStr.length() - 1, codeStr.length());
        }
        return codeStr.toString();
    }

    /**
     * With no saved stocks, the tabs are rebuilt without the saved-stock tab and no request is
     * sent. Otherwise the count is fetched on the first call, or when the list differs from
     * lastKeywords. lastKeywords is updated in every case, so a later visit with the same list
     * sends nothing.
     */
    public final void refreshSelfStocks() {
        String stockCodes = getSelfStockCodes();
        if (stockCodes.length() == 0) {
            setupTabs(false);
        } else if (lastKeywords == null) {
            fetchSelfStockCount(stockCodes);
        } else if (!TextUtils.equals(stockCodes, lastKeywords)) {
            fetchSelfStockCount(stockCodes);
        }
        lastKeywords = stockCodes;
    }

    @ActionKey(identity = {"data"})
    public final void fetchSelfStockCount(String stockCodes) {
        Map<String, Object> b = new HashMap<>();
        b.put("keyWords", stockCodes);

        // A loading dialog covers the tab container during the request. onSuccess dismisses it,
        // while onFailure leaves it shown with the server's error message as its title.
        final LoadingDialog dialog = new LoadingDialog(getActivity(), getBinding().container, this);
        dialog.setMessage(getString(R.string.loading));
        dialog.setMessageFormatted("data", stockCodes);
        ApiClient.getInstance().postJson(b, "/api/v2/questionInterface/selfListCount.do", new RequestCallback<Integer>(this) {
            @Override
            public void onSuccess(Integer result) {
                super.onSuccess(result);
                dialog.dismiss();
                // A count of one or more adds the saved-stock tab, giving three tabs; zero gives
                // two.
                setupTabs(result >= 1);
            }

            @Override
            public void onFailure(int code, int subCode, String errorMessage, String request) {
                super.onFailure(code, subCode, errorMessage, request);
                dialog.setTitle(errorMessage);
            }
        });
    }

    /**
     * Builds tabs in a fixed order: first ContentType 0, then ContentType 1 only when
     * hasSelfQuestion, and last ContentType 3 with a title chosen by userFlag. The selected start
     * index is 1 when the saved-stock tab exists, else 0.
     */
    public final void setupTabs(boolean hasSelfQuestion) {
        ArrayList<Tab> tabs = new ArrayList<>(3);
        tabs.add(new Tab("热门", QuestionContentFragment.class, new BundleBuilder().putInt("ContentType", 0).build()));
        if (hasSelfQuestion) {
            tabs.add(new Tab("自选", QuestionContentFragment.class, new BundleBuilder().putInt("ContentType", 1).build()));
        }
        if (TextUtils.equals("1", userFlag)) {
            tabs.add(new Tab("问我的", QuestionContentFragment.class, new BundleBuilder().putInt("ContentType", 3).build()));
        } else {
            tabs.add(new Tab("我问的", QuestionContentFragment.class, new BundleBuilder().putInt("ContentType", 3).build()));
        }

        // Compares only the titles, position by position, with the tabs stored in the current
        // container's arguments. When the count and every title match, the method returns and the
        // existing tabs and their state stay as they are.
        if (rootFragment != null) {
            // 标签标题未变化时不重建
            @SuppressWarnings("unchecked")
            List<Tab> existTabs = (List<Tab>) (List<?>) rootFragment.getArguments().getParcelableArrayList("tabs");
            boolean equalBefore = (existTabs.size() == tabs.size());
            if (equalBefore) {
                for (int i = 0; i < tabs.size(); i++) {
                    if (!tabs.get(i).getText().equals(existTabs.get(i).getText())) {
                        equalBefore = false;
                        break;
                    }
                }
            }
            if (equalBefore) {
                return;
            }
            // The old container is removed synchronously so the new one can attach to the same
            // container view on the next line; allowing state loss lets this run after state has
            // been saved.
            getChildFragmentManager().beginTransaction().remove(rootFragment).commitNowAllowingStateLoss();
        }
        rootFragment = RootFragment.attachWithRestore(getChildFragmentManager(), getBinding().container,
                tabs, null, hasSelfQuestion ? 1 : 0);
    }

    @Override
    public boolean onClickTab(int layer, View v, int position) {
        Fragment fragment = rootFragment;
        if (fragment != null) {
            @SuppressWarnings("unchecked")
            List<Tab> tabs = (List<Tab>) (List<?>) fragment.getArguments().getParcelableArrayList("tabs");
            if (tabs.size() > position) {
                Tab tab = tabs.get(position);
                if (tab.getExtras().getInt("ContentType") == 3) {
                    boolean login = SessionManager.getInstance().isLogin(getActivity());
                    if (!login) {
                        startActivity(new Intent(getContext(), LoginProxyActivity.class));
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public View onCreateTabView(int layer, LayoutInflater inflater, ViewGroup container, List<Tab> tabs, int position) {
        View v = inflater.inflate(R.layout.home_fragment_tab_btn, container, false);
        ViewGroup.MarginLayoutParams lp;
        // Reuses the inflated params when they already support margins; otherwise it starts from
        // wrap-content params so margins can be set.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        } else {
            lp = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (position + 1 == tabs.size()) {
            lp.rightMargin = getResources().getDimensionPixelOffset(R.dimen.dp_15);
        }
        if (position == 0) {
            lp.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dp_15);
        } else {
            lp.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dp_25);
        }
        v.setLayoutParams(lp);
        TextView text = v.findViewById(R.id.text);
        text.setText((String) tabs.get(position).getText());
        return v;
    }

    @Override
    public View onCreateView(int layer, int position, @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tab_content_question, parent, false);
    }

    @Override
    public boolean onTabSelected(int layer, View v, int position) {
        View indicator = v.findViewById(R.id.indicator);
        indicator.setVisibility(View.VISIBLE);
        TextView text = v.findViewById(R.id.text);
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.sp_18));
        text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        text.setTextColor(Color.parseColor("#333333"));
        return true;
    }

    @Override
    public boolean onTabUnselected(int layer, View v, int position) {
        View indicator = v.findViewById(R.id.indicator);
        indicator.setVisibility(View.GONE);
        TextView text = v.findViewById(R.id.text);
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.sp_16));
        text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        text.setTextColor(Color.parseColor("#666666"));
        return true;
    }

    @Override
    public void onUserFirstVisible() {
        super.onUserFirstVisible();
        userFlag = SessionManager.getInstance().getUserValue(getContext(), "user_flag");
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();

        // If the visible child is the ContentType 3 tab and the user is no longer logged in, the
        // view switches to the first tab, in line with the login gate in onClickTab.
        if (rootFragment != null) {
            Fragment frag = rootFragment.getFragment();
            if (frag != null) {
                Bundle args = frag.requireArguments();
                boolean redirect = args.getInt("ContentType") == 3;
                boolean login = SessionManager.getInstance().isLogin(getActivity());
                if (redirect && !login) {
                    rootFragment.showPath(0);
                }
            }
        }

        if (rootFragment != null) {
            String currentFlag = SessionManager.getInstance().getUserValue(getContext(), "user_flag");
            // A changed user_flag rebuilds the tabs with the new title. The saved-stock tab is
            // kept when the current container holds three child fragments.
            if (!TextUtils.equals(currentFlag, userFlag)) {
                userFlag = currentFlag;
                setupTabs(rootFragment.getChildFragmentManager().getFragments().size() == 3);
            }
            userFlag = currentFlag;
        }

        // Runs on every visibility; refreshSelfStocks may then rebuild the tabs again if the
        // saved-stock list changed.
        loadHomeButtons();
        refreshSelfStocks();
    }

    /**
     * Shows or hides the action column by user_flag, then requests the button list. On success it
     * replaces all children with one dp_50 square image per returned button, spaced 10dp apart,
     * and each image opens its action path on tap.
     */
    public final void loadHomeButtons() {
        if (TextUtils.equals("1", SessionManager.getInstance().getUserValue(getContext(), "user_flag"))) {
            getBinding().actionLayout.setVisibility(View.GONE);
        } else {
            getBinding().actionLayout.setVisibility(View.VISIBLE);
        }
        HashMap<String, Object> b = new HashMap<>();
        b.put("position", "100106");
        ApiClient.getInstance().postRequest(b, "/api/index/set.do",
                new RequestCallback<HomeBtn>(this) {
            // Ignores empty action paths, so a button without a path does nothing when tapped.
            public static void openAction(String action, Activity activity, View v) {
                if (!StringUtils.isEmpty(action)) {
                    Router.getInstance().navigateByPath(activity, action);
                }
            }

            @Override
            public void onSuccess(HomeBtn result) {
                super.onSuccess(result);
                getBinding().actionLayout.removeAllViews();
                Activity activity = QuestionFragment.this.getActivity();
                // Skips building the images when the fragment has no activity, because each
                // ImageView needs one as its context.
                if (activity != null) {
                    for (int i = 0; i < result.buttons.size(); i++) {
                        ImageView img = new ImageView(activity);
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(QuestionFragment.this.getResources().getDimensionPixelSize(R.dimen.dp_50), QuestionFragment.this.getResources().getDimensionPixelSize(R.dimen.dp_50));
                        lp.bottomMargin = DensityUtil.dp2px(QuestionFragment.this.getContext(), 10);
                        img.setLayoutParams(lp);
                        ImageLoader.loadUrlWithPlaceholderRes(activity, result.buttons.get(i).icon, img, R.drawable.home_big);
                        String action = result.buttons.get(i).action;
                        img.setOnClickListener(v -> openAction(action, activity, v));
                        getBinding().actionLayout.addView(img);
                    }
                }
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            restored = true;
        }

        ImageView search = new ImageView(getActivity());
        search.setImageResource(R.mipmap.search_icon);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                getResources().getDimensionPixelSize(R.dimen.dp_18), getResources().getDimensionPixelSize(R.dimen.dp_18));
        lp.rightMargin = getResources().getDimensionPixelSize(R.dimen.dp_15);
        search.setLayoutParams(lp);
        // The search icon is the only top-bar action, and its click goes to openSearch.
        initTopBarForBoth(view, "问股", new View[] {search}, this::openSearch);

        // getSelfStockCodes reads through this DAO, so it has to exist before refreshSelfStocks
        // runs.
        loader = new SelfStockDao(getContext());
    }

    /**
     * Opens SearchActivity with the search_position extra set to "question".
     */
    private void openSearch(View v, int position) {
        Intent searchIntent = new Intent(getActivity(), SearchActivity.class);
        searchIntent.putExtra("search_position", "question");
        startActivity(searchIntent);
    }

    @Override
    public void onViewCreated(int layer, @NonNull View view, @Nullable Bundle savedInstanceState) {
        if (layer == 0) {
            getBinding().actionLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (getBinding().actionLayout.getChildCount() > 0 && isResumed()) {
                        View tabLayout = view.findViewById(R.id.tab_layout);
                        View action0 = getBinding().actionLayout.getChildAt(0);
                        if (tabLayout.getWidth() > 0 && action0.getWidth() > 0) {
                            getBinding().actionLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            GuideHelper.tryShowQuestionGuide(QuestionFragment.this, new View[] {tabLayout, action0});
                        }
                    }
                }
            });
        }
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

    @Override
    public void onTabDestroyView(int layer) {
        TabLifecycleDispatcher.dispatchDestroyView(this, layer);
    }

    @Override
    public void onTabDestroyed(int layer) {
        TabLifecycleDispatcher.dispatchDestroy(this, layer);
    }
}
