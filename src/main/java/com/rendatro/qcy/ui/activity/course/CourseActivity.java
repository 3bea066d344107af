/*
 * Course screen with a banner and two tabs of CourseListFragment. initViews sets up the top bar,
 * requests banner ads and attaches the tabs. The ad response is parsed into BannerItem entries,
 * which showBanners then hides or displays. The activity acts as its own tab host: it builds the
 * tab buttons and content views, restyles tabs on selection, and forwards each tab lifecycle and
 * click event to TabLifecycleDispatcher and TabClickDispatcher.
 */
package com.rendatro.qcy.ui.activity.course;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendatro.qcy.ui.widget.ActionKey;

import com.android.banner.BannerViewPager;
import com.gyf.immersionbar.ImmersionBar;
import com.rendatro.qcy.R;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.ViewBindingActivity;
import com.rendatro.qcy.ui.activity.SearchActivity;
import com.rendatro.qcy.ui.fragment.CourseListFragment;
import com.rendatro.qcy.util.BundleBuilder;
import com.rendatro.qcy.util.ImageBannerAdapter;
import com.briterel.router.Route;
import com.briterel.router.Router;
import com.briterel.tab.RootFragment;
import com.briterel.tab.Tab;
import com.briterel.tab.TabClickDispatcher;
import com.briterel.tab.TabHost;
import com.briterel.tab.TabLifecycleDispatcher;
import com.briterel.tab.TabLifecycleListener;

import app.binding.CourseActivityBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@Route(scheme = "detail2list", host = "course")
public class CourseActivity extends ViewBindingActivity<CourseActivityBinding> implements RootFragment.TabListener, TabLifecycleListener, TabHost {
    public static final String TAG = "CourseActivity";

    /**
     * One banner entry: action is a router path used when the banner is tapped, and image is the
     * picture url.
     */
    public static class BannerItem {
        public String action;
        public String image;

        public BannerItem(String action2, String image2) {
            this.action = action2;
            this.image = image2;
        }
    }

    @Override
    public void initViews() {
        // The lambda passes its view and index to openSearch, which ignores both.
        initTopBarForBoth("大咖课程", new int[]{R.mipmap.search_icon}, (view, i) -> {
            openSearch(view, i);
        });
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(R.id.common_actionbar).fitsSystemWindows(false).init();
        getTopBar().getLayout().setBackgroundColor(-1);
        getTopBar().getLayout().setTitleTextColor(-16777216);
        getTopBar().getLayout().setBackButtonColor(-16777216);
        getTopBar().getLayout().setMenuColor(-16777216);
        // The request is sent before the tabs are attached, and the banner fills in whenever the
        // response arrives.
        reqData();

        ArrayList<Tab> tabs = new ArrayList<>();
        // Both tabs use the same fragment and are told apart by content_type 0 or 1 in their
        // arguments.
        tabs.add(new Tab("精品系列", CourseListFragment.class, new BundleBuilder().putInt("content_type", 0).build()));
        tabs.add(new Tab("优质课程", CourseListFragment.class, new BundleBuilder().putInt("content_type", 1).build()));
        RootFragment.attach(getSupportFragmentManager(), getBinding().content, tabs);
    }

    private void openSearch(View view, int type) {
        Intent intent = new Intent(this, SearchActivity.class);
        // search_position set to multiple is the only extra passed to SearchActivity.
        intent.putExtra("search_position", "multiple");
        startActivity(intent);
    }

    @ActionKey
    public final void reqData() {
        HashMap<String, Object> map = new HashMap<>();
        // Posts an empty parameter map, and the JSONArray type argument sets what onSuccess
        // receives.
        ApiClient.getInstance().postRequest(map, "/api/course/ads.do", new RequestCallback<JSONArray>((Context) this) {
            @Override
            public void onSuccess(JSONArray jsonArray) {
                super.onSuccess(jsonArray);
                List<BannerItem> banners = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // An item that is not an object, or that lacks action or image, throws and is
                    // skipped, so the remaining items still show.
                    try {
                        JSONObject item = jsonArray.getJSONObject(i);
                        banners.add(new BannerItem(item.getString("action"), item.getString("image")));
                    } catch (Exception e) {
                    }
                }
                // Called even when no item parsed, so an empty list then hides the banner.
                CourseActivity.this.showBanners(banners);
            }

            @Override
            public void onFailure(int errorKind, int errorNum, String msg, String data) {
                super.onFailure(errorKind, errorNum, msg, data);
            }
        });
    }

    public final void showBanners(List<BannerItem> banners) {
        // For an empty list the whole banner block is hidden, for example after a response of []
        // or one where every item failed to parse.
        if (banners.size() == 0) {
            getBinding().banner.setVisibility(View.GONE);
            return;
        }
        getBinding().banner.setVisibility(View.VISIBLE);
        getBinding().bannerView.setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
            @Override
            public void onPageClick(View view, int pos) {
                // pos indexes the list passed to setData, so a tap on the second page navigates to
                // banners.get(1).action.
                Router.getInstance().navigateByPath(CourseActivity.this, banners.get(pos).action);
            }
        });
        getBinding().bannerView.setAdapter(new ImageBannerAdapter<BannerItem>() {
            @Override
            public String getImageUrl(BannerItem item) {
                return item.image;
            }

            @Override
            public int getLayoutRes() {
                return R.layout.course_banner_pager_item;
            }
        });
        // The data is set after the click listener and the adapter are in place.
        getBinding().bannerView.setData(banners);
    }

    @Override
    public View onCreateTabView(int tabHostId, LayoutInflater inflater, ViewGroup container, List<Tab> tabs, int position) {
        // attachToRoot is false, so the view is returned unattached.
        View v = inflater.inflate(R.layout.course_tab_btn, container, false);
        ((TextView) v.findViewById(R.id.text)).setText((String) tabs.get(position).getText());
        return v;
    }

    @Override
    public View onCreateView(int tab, int index, @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Every tab gets the same tab_sticky_content layout; tab and index are not used.
        return inflater.inflate(R.layout.tab_sticky_content, container, false);
    }

    @Override
    public boolean onTabSelected(int tabHostId, View tab, int position) {
        // Shows the indicator and changes the label to size sp_18, style 1 and color #333333.
        // onTabUnselected reverses each of these with sp_16, style 0 and #666666.
        tab.findViewById(R.id.indicator).setVisibility(View.VISIBLE);
        TextView textView = (TextView) tab.findViewById(R.id.text);
        // getDimensionPixelSize already returns pixels, which is why COMPLEX_UNIT_PX is used.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_18));
        textView.setTypeface(Typeface.defaultFromStyle(1));
        textView.setTextColor(Color.parseColor("#333333"));
        return true;
    }

    @Override
    public boolean onTabUnselected(int tabHostId, View tab, int position) {
        tab.findViewById(R.id.indicator).setVisibility(View.GONE);
        TextView textView = (TextView) tab.findViewById(R.id.text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_16));
        textView.setTypeface(Typeface.defaultFromStyle(0));
        textView.setTextColor(Color.parseColor("#666666"));
        return true;
    }

    @Override
    public void onTabDestroyed(int tab) {
        TabLifecycleDispatcher.dispatchDestroy(this, tab);
    }

    @Override
    public void onTabPaused(int tab) {
        TabLifecycleDispatcher.dispatchPause(this, tab);
    }

    @Override
    public void onTabSaveInstanceState(int tab, Bundle savedInstanceState) {
        TabLifecycleDispatcher.dispatchSaveInstanceState(this, tab, savedInstanceState);
    }

    @Override
    public void onTabDestroyView(int tab) {
        TabLifecycleDispatcher.dispatchDestroyView(this, tab);
    }

    @Override
    public void onTabCreated(int tab) {
        // Dispatched with a null saved state, unlike onViewCreated, which passes its bundle on.
        TabLifecycleDispatcher.dispatchCreate(this, tab, null);
    }

    @Override
    public boolean onClickTab(int tabHostId, View tab, int position) {
        return TabClickDispatcher.dispatchClickTab(this, tabHostId, tab, position);
    }

    @Override
    public void onViewCreated(int tab, View view, Bundle savedInstanceState) {
        TabLifecycleDispatcher.dispatchViewCreated(this, tab, view, savedInstanceState);
    }

    @Override
    public void onTabStarted(int tab) {
        TabLifecycleDispatcher.dispatchStart(this, tab);
    }

    @Override
    public void onTabStopped(int tab) {
        TabLifecycleDispatcher.dispatchStop(this, tab);
    }

    @Override
    @Nullable
    public TabLifecycleListener getTabLifecycleListener() {
        // The activity supplies itself both as the lifecycle listener and as the tab listener.
        return this;
    }

    @Override
    @Nullable
    public RootFragment.TabListener getTabListener() {
        return this;
    }
}
