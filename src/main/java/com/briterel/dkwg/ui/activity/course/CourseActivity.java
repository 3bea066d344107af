/*
 * Shows a course page with an ad banner carousel above two tabbed course lists, and a search
 * button in the top bar. initViews starts the ad request, sizes the banner, wires its page
 * listener and hands two CourseListFragment tabs to RootFragment. When ads arrive, showBanners
 * builds one page per parsed entry, attaches a BannerPagerAdapter and creates matching indicator
 * dots. The dotViews list is shared between createDots and the page listener, which highlights the
 * dot for the current page. A banner tap reaches onClick through the image's BannerItem tag and is
 * routed by its action string, while tab lifecycle calls mostly pass to TabLifecycleDefaults.
 */
package com.briterel.dkwg.ui.activity.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import lib.base.common.binding.ActivityCourseBinding;
import com.rendatro.qcy.http.ApiClient;
import com.briterel.router.Router;
import lib.base.common.widget.adapter.CourseListAdapter;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.ui.widget.ActionKey;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.BundleBuilder;
import app.image.ImageLoader;
import com.briterel.router.Route;
import com.briterel.tab.TabLifecycleListener;
import lib.base.tab.TabCallbacks;
import com.briterel.tab.TabHost;
import lib.base.tab.TabLifecycleDefaults;

import com.briterel.dkwg.R;
import com.briterel.dkwg.http.RequestCallback;
import com.briterel.dkwg.ui.ViewBindingActivity;
import com.briterel.dkwg.ui.activity.SearchActivity;
import com.briterel.dkwg.ui.fragment.CourseListFragment;
import com.briterel.tab.RootFragment;
import com.briterel.tab.Tab;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 功能：大咖课程页
 */
@Route(scheme = "dkwg2", host = "courseList")
public class CourseActivity extends ViewBindingActivity<ActivityCourseBinding> implements View.OnClickListener,
        AdapterView.OnItemClickListener,
        RootFragment.TabListener,
        TabLifecycleListener, TabHost {
    private static final String TAG = "CourseActivity";

    private List<Object> objects = new ArrayList<>();
    private CourseListAdapter presenter;

    /**
     * Banner height as a fraction of screen width; the float literal is widened to double, and the
     * product is cast down to int pixels where it is used.
     */
    private static final double BANNER_HEIGHT_RATIO = 0.44f;


    /**
     * loadAds is called before the banner is sized and the tabs are built; its results come back
     * through the RequestCallback, whose onSuccess calls showBanners.
     */
    @Override
    public void initViews() {
        // The search icon is the single action button; its click, with whatever flag the top bar
        // passes, opens SearchActivity.
        initTopBarForBoth("大咖课程", new int[]{R.drawable.icon_home_search}, (v, flag) -> {
            onSearchClick(v, flag);
        });
        loadAds();

        //init banner
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (DensityUtil.getScreenWidth(this) * BANNER_HEIGHT_RATIO)); //宽高  
        // Height is screen width times the ratio, truncated. On a 1080 px wide screen, 1080 × 0.44
        // ≈ 475.2 gives 475 px, and the width fills the parent.
        getBinding().bannerHeader.bannerPager.setLayoutParams(params);

        // The listener reads dotViews, which stays empty until createDots runs after ads arrive;
        // until then onPageSelected returns at its size check.
        getBinding().bannerHeader.bannerPager.addOnPageChangeListener(pageChangeListener);

        // Both tabs use CourseListFragment and differ only in the content_type argument, 0 for the
        // first and 1 for the second; list order sets tab order.
        ArrayList<Tab> tabs = new ArrayList<>();
        tabs.add(new Tab("精品系列", CourseListFragment.class,
                new BundleBuilder().put("content_type", 0).build()));
        tabs.add(new Tab("优质课程", CourseListFragment.class,
                new BundleBuilder().put("content_type", 1).build()));
        RootFragment.setup(getSupportFragmentManager(), getBinding().tabContent, tabs);
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int position) {
            try {
                // Skips positions with no matching dot. For example, with 3 dots, position 3 gives
                // 3 + 1 > 3 and returns.
                if (position + 1 > dotViews.size()) {
                    return;
                }
                // Selects the dot at position and deselects every other, so exactly one indicator
                // is highlighted.
                for (int i = 0; i < dotViews.size(); i++) {
                    if (position == i) {
                        dotViews.get(i).setSelected(true);
                    } else {
                        dotViews.get(i).setSelected(false);
                    }
                }
            } catch (Exception e) {

            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    };

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
    }


    /**
     * SearchActivity gets the search_position extra "multiple"; the view and flag arguments are
     * not used.
     */
    private void onSearchClick(View view, int flag) {
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("search_position", "multiple");
        startActivity(intent);
    }

    /**
     * Only views tagged with a BannerItem, which BannerPagerAdapter sets on each banner image,
     * lead anywhere. Dots from createDot carry an Integer tag and fall through.
     */
    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // 处理点击广告跳转事件
        if (tag instanceof BannerItem) {
            BannerItem item = (BannerItem) tag;
            Router.getInstance().navigateByPath(this, item.action);
            return;
        }
    }

    /**
     * One ad entry. action goes unchanged to Router on click, and image is the URL
     * loaded into the page.
     */
    public static class BannerItem {
        public String action;
        public String image;

        public BannerItem(String action, String image) {
            this.action = action;
            this.image = image;
        }
    }

    /**
     * Sends an empty parameter map and turns the JSONArray response into BannerItem entries for
     * showBanners. The error path only runs the base RequestCallback handling, so the banner
     * header keeps its current visibility.
     */
    @ActionKey
    private void loadAds() {
        HashMap<String, Object> params = new HashMap<>();

        ApiClient.getInstance().request(params, "/api/course/ads.do", new RequestCallback<JSONArray>((Context) this) {
            @Override
            public void onError(int statusCode, int code, String msg, String data) {
                super.onError(statusCode, code, msg, data);
            }

            @Override
            public void onSuccess(JSONArray response) {
                super.onSuccess(response);
                List<BannerItem> list = new ArrayList<>();
                // Each element needs both "action" and "image" strings. getString throws for a
                // missing key, so that entry is skipped and the rest are kept; if every entry
                // fails, the list is empty and showBanners hides the header.
                for (int i = 0; i < response.length(); i++) {
                    try {
                        JSONObject item = response.getJSONObject(i);
                        list.add(new BannerItem(item.getString("action"), item.getString("image")));
                    } catch (Exception e) {

                    }
                }
                showBanners(list);
            }
        });
    }

    /**
     * Indicator dots in page order, filled by createDots and read by onPageSelected; index i is
     * the dot for page i.
     */
    private List<View> dotViews = new ArrayList<>();

    /**
     * Rebuilds the carousel on each call. An empty list hides the whole banner header and stops
     * there, so createDots is only reached with at least one entry.
     */
    private void showBanners(final List<BannerItem> banners) {
        if (banners.size() == 0) {
            getBinding().bannerHeader.getRoot().setVisibility(View.GONE);
            return;
        }
        getBinding().bannerHeader.getRoot().setVisibility(View.VISIBLE);
        final List<View> views = new ArrayList<>();
        // One freshly inflated page per banner; the adapter pairs views and banners by index, so
        // both lists have the same size.
        for (int i = 0; i < banners.size(); i++) {
            View view = View.inflate(this, R.layout.header_home_pager_item, null);
            views.add(view);
        }

        BannerPagerAdapter adapter = new BannerPagerAdapter(this, views, banners, this);
        getBinding().bannerHeader.bannerPager.setAdapter(adapter);
        getBinding().bannerHeader.bannerPager.startAutoScroll();
        getBinding().bannerHeader.bannerPager.setInterval(5000);
        // Keeps every other page alive beside the current one; for example, 4 banners give a limit
        // of 3.
        getBinding().bannerHeader.bannerPager.setOffscreenPageLimit(views.size() - 1);

        createDots(banners.size());
    }

    /**
     * Serves a fixed list of prebuilt page views. Each page's image, tag and click listener are
     * bound when the page is instantiated, not when its view is inflated.
     */
    public static class BannerPagerAdapter extends PagerAdapter {
        private Context context;
        private List<View> views;
        private View.OnClickListener clickListener;
        private List<BannerItem> banners;

        public BannerPagerAdapter(Context context, List<View> views, List<BannerItem> banners, View.OnClickListener clickListener) {
            this.context = context;
            this.views = views;
            this.banners = banners;
            this.clickListener = clickListener;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Pages are keyed by the view itself, because instantiateItem returns the page view as
            // its object.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the prebuilt view for this position, loads the banner URL with a placeholder,
            // and tags the image with its BannerItem so onClick can route it.
            View view = views.get(position);
            container.addView(view);
            ImageView img = (ImageView) view.findViewById(R.id.item_img);
            String url = banners.get(position).image;
            ImageLoader.loadUrlWithPlaceholder(context, url, img, R.drawable.def_place_holder);
            img.setTag(banners.get(position));
            img.setOnClickListener(clickListener);
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The modulo keeps the index within 0..size-1 before the view is removed; positions
            // already in range are unchanged.
            position %= views.size();
            container.removeView(views.get(position));
        }
    }

    /**
     * Clears the old dots from both the layout and dotViews before adding size new ones, so
     * repeated calls don't stack indicators.
     */
    private void createDots(int size) {
        getBinding().bannerHeader.dotLayout.removeAllViews();
        this.dotViews.clear();
        int w = DensityUtil.dp2px(this, 4);
        int mr = DensityUtil.dp2px(this, 4);
        for (int i = 0; i < size; i++) {
            // createDot takes height before width, so each dot is 4 dp tall and 16 dp wide. At 2
            // px per dp, that is 8 × 32 px with an 8 px margin on each side.
            TextView dot = createDot(w, w * 4, mr, i, R.drawable.find_top_dot_bg);
            getBinding().bannerHeader.dotLayout.addView(dot);
            this.dotViews.add(dot);
        }
        // A single banner still gets one dot, but the row is hidden because there is nothing to
        // switch between.
        if (size > 1) {
            getBinding().bannerHeader.dotLayout.setVisibility(View.VISIBLE);
        } else {
            getBinding().bannerHeader.dotLayout.setVisibility(View.GONE);
        }
        // The first dot starts selected to match page 0. size is at least 1 here because
        // showBanners returns early on an empty list.
        this.dotViews.get(0).setSelected(true);
    }

    /**
     * Builds one indicator with equal left and right margins, mr, and no vertical margin. bg is
     * the background drawable resource, and onPageSelected toggles the dot's selected state.
     */
    private TextView createDot(int h, int w, int mr, int pos, int bg) {
        TextView dot = new TextView(this);
        int ml = mr;
        int mb = 0;
        int mt = 0;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, h);
        lp.setMargins(ml, mt, mr, mb);
        dot.setLayoutParams(lp);
        dot.setBackgroundDrawable(getResources().getDrawable(bg));
        dot.setTag(dot.getId(), "DOT_CLICK_TAG");
        // The plain tag is the dot's index; onClick receives it as an Integer, which it does not
        // handle.
        dot.setTag(pos);
        dot.setOnClickListener(this);
        return dot;
    }

    /**
     * Returns this activity as its own tab listener; getTabLifecycleListener does the same for
     * lifecycle callbacks.
     */
    @Nullable
    @Override
    public RootFragment.TabListener getTabListener() {
        return this;
    }

    @Nullable
    @Override
    public TabLifecycleListener getTabLifecycleListener() {
        return this;
    }

    /**
     * Both selection callbacks do nothing here and return false.
     */
    @Override
    public boolean onTabSelected(int position, View anchor, int flag) {
        return false;
    }

    @Override
    public boolean onTabUnselected(int position, View anchor, int flag) {
        return false;
    }

    /**
     * Inflates the tab bar layout for each tab and takes its text from the title of
     * tabs.get(flag), cast to String; index is not used for the lookup.
     */
    @Override
    public View onCreateTabView(int index, LayoutInflater inflater, ViewGroup parent, List<Tab> tabs, int flag) {
        View view = inflater.inflate(R.layout.include_course_list_tab_bar, parent, false);
        TextView text = (TextView) view.findViewById(R.id.text);
        text.setText((String) tabs.get(flag).getTitle());
        return view;
    }

    /**
     * Each tab's content container is inflated from tab_sticky_content without attaching it to
     * parent; the tab parameters are ignored.
     */
    @Override
    public View onCreateView(int index, int second, @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tab_sticky_content, parent, false);
    }

    /**
     * The lifecycle callbacks pass straight to TabLifecycleDefaults with this activity and the tab
     * position, adding no activity-specific work.
     */
    @Override
    public void onTabStart(int position) {
        TabLifecycleDefaults.onTabStart(this, position);
    }

    @Override
    public void onTabResume(int position) {
        TabLifecycleDefaults.onTabResume(this, position);
    }

    @Override
    public void onTabDestroyView(int position) {
        TabLifecycleDefaults.onTabDestroyView(this, position);
    }

    @Override
    public void onTabDestroy(int position) {
        TabLifecycleDefaults.onTabDestroy(this, position);
    }

    @Override
    public void onTabStop(int position) {
        TabLifecycleDefaults.onTabStop(this, position);
    }

    @Override
    public void onTabPause(int position) {
        TabLifecycleDefaults.onTabPause(this, position);
    }

    @Override
    public void onTabViewCreated(int position, View view, Bundle savedInstanceState) {
        TabLifecycleDefaults.onTabViewCreated(this, position, view, savedInstanceState);
    }

    /**
     * Reselection goes to TabCallbacks, and its result is returned as-is.
     */
    @Override
    public boolean onTabReselected(int position, View view, int flag) {
        return TabCallbacks.onTabReselected(this, position, view, flag);
    }

    @Override
    public void onTabCreate(int position, Bundle savedInstanceState) {
        TabLifecycleDefaults.onTabCreate(this, position, savedInstanceState);
    }
}
