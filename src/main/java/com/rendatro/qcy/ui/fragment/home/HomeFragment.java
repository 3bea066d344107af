package com.rendatro.qcy.ui.fragment.home;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.HomeFragmentBinding;
import app.image.ImageLoader;

import com.rendatro.qcy.QcyApp;
import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.HomeBtn;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.ViewBindingFragment;
import com.rendatro.qcy.ui.activity.MainActivity;
import com.rendatro.qcy.ui.activity.NotePublishActivity;
import com.rendatro.qcy.ui.activity.SearchActivity;
import com.rendatro.qcy.ui.activity.message.NewMessageActivity;
import com.rendatro.qcy.ui.fragment.user.UserFragment;
import com.rendatro.qcy.ui.view.AdsView;
import com.rendatro.qcy.util.AppRouteHelper;
import com.rendatro.qcy.util.AutoRefreshable;
import com.rendatro.qcy.util.CacheUtil;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.HomeAdsUtil;
import com.rendatro.qcy.http.GsonHelper;
import com.rendatro.qcy.util.LiveRoom;
import com.rendatro.qcy.util.OnRecyclerScrollListener;
import com.rendatro.qcy.util.StringUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.briterel.router.Route;
import com.briterel.router.Router;
import com.briterel.tab.RestoreCallback;
import com.briterel.tab.RootFragment;
import com.briterel.tab.Tab;
import com.briterel.tab.TabClickDispatcher;
import com.briterel.tab.TabHost;
import com.briterel.tab.TabLifecycleDispatcher;
import com.briterel.tab.TabLifecycleListener;

import session.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@Route(position = 0, scheme = "qcyzt", host = "home", attach = MainActivity.class)
public class HomeFragment extends ViewBindingFragment<HomeFragmentBinding> implements View.OnClickListener, 
        TabLifecycleListener, RootFragment.TabListener, TabHost, RestoreCallback, OnRecyclerScrollListener {

    public final static String TAG = "HomeFragment";

    /**
     * Both animators are created lazily on first use and reused afterwards.
     */
    public ObjectAnimator slideInAnimator;
    public ObjectAnimator slideOutAnimator;
    public final int animDuration = 300;
    public RootFragment rootFragment;
    /**
     * The last AppBarLayout offset: 0 when expanded, negative as it collapses.
     */
    public int scrollOffset = 0;
    /**
     * This is set by restore() only while rootFragment is still null.
     */
    public int[] pendingTabs;
    public Bundle pendingBundle;

    private void onPublishClick(ActivityResultLauncher<Intent> launcher, View view) {
        launcher.launch(new Intent(getContext(), NotePublishActivity.class));
    }

    private void onAvatarClick(View view) {
        // The first route registered for UserFragment is used, and an empty result throws.
        String path = Router.getInstance().getRoutes(UserFragment.class, null)[0].getPath();
        Router.getInstance().navigateByPath(getContext(), path, "detail2list");
    }

    public final void initViews(Bundle savedInstanceState){
        getBinding().btnMe.setOnClickListener(this::onAvatarClick);

        getBinding().msgView.setBgColor(Color.parseColor("#FBE945"));
        getBinding().msgView.setTextColor(Color.parseColor("#D70108"));
        getBinding().msgView.setTextSize(10);
        getBinding().msgView.setDefaultHeight(17);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor("#F7F7F7"));
        drawable.setCornerRadius(DensityUtil.dp2px(getActivity(),17));

        getBinding().searchLayout.setBackground(drawable);
        getBinding().searchLayout.setOnClickListener(this);
        getBinding().ivSearch.setOnClickListener(this);
        getBinding().btnMail.setOnClickListener(this);

        //创建四个Tab
        ArrayList<Tab> tabs = new ArrayList<>();
        tabs.add(new Tab(getString(R.string.home_tab_attention), HomeAttentionFragment.class, null));
        tabs.add(new Tab(getString(R.string.home_tab_featured), HomeFeaturedFragment.class, null));
        tabs.add(new Tab(getString(R.string.home_tab_hot), HomeHotFragment.class, null));
        tabs.add(new Tab(getString(R.string.home_tab_all), HomeAllFragment.class, null));

        // Tabs requested through restore() before rootFragment existed are applied here. They are
        // then cleared so a later initViews does not reapply them.
        if (pendingTabs != null && pendingTabs.length != 0) {
            rootFragment = RootFragment.attachWithRestore(getChildFragmentManager(),
                    getBinding().container,
                    tabs, pendingBundle, pendingTabs);
            pendingTabs = null;
            pendingBundle = null;
        } else if (savedInstanceState == null) {
            // On a fresh start, path 1 is passed. By list order that is the featured tab.
            rootFragment = RootFragment.attachWithRestore(getChildFragmentManager(),
                    getBinding().container,
                    tabs, null, 1);
        } else {
            // With saved state, no tab path is forced.
            rootFragment = RootFragment.attach(getChildFragmentManager(),
                    getBinding().container, tabs);
        }

        // registerForActivityResult must run before the fragment is started, which holds here
        // because initViews is called from onViewCreated.
        ActivityResultLauncher<Intent> launcher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        result.getData();
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            //跳转到第一个Tab
                            if (rootFragment != null) {
                                // Only a successful publish switches tabs, and only once the tab
                                // host exists.
                                rootFragment.showPath(0);
                            }
                        }

                    }
                });

        // The publish button and the note publish entry share one launcher, so both return through
        // the same result callback.
        View.OnClickListener listener = v -> onPublishClick(launcher, v);

        getBinding().publish.setOnClickListener(listener);
        getBinding().notePublish.setOnClickListener(listener);
        
    }

    /**
     * Nothing happens while either animator runs, so slide in and slide out never overlap. It also
     * returns if the layout already sits at the slide distance.
     */
    public final void slideOut() {
        if (this.slideInAnimator != null && this.slideInAnimator.isRunning()) {
            return;
        }
        if (this.slideOutAnimator != null && this.slideOutAnimator.isRunning()) {
            return;
        }

        if (getBinding().dynamicLayout.getTranslationX() == getSlideDistance()) {
            return;
        }

        // The animator is built once. Its end value is the slide distance at first use and is not
        // recomputed later.
        if (this.slideOutAnimator == null) {
            this.slideOutAnimator = ObjectAnimator
                    .ofFloat(getBinding().dynamicLayout, 
                            "translationX", 0, this.getSlideDistance())
                    .setDuration(this.animDuration);
        }
        this.slideOutAnimator.start();
    }

    public final void slideIn() {
        if (this.slideOutAnimator != null && this.slideOutAnimator.isRunning()) {
            return;
        }
        if (this.slideInAnimator != null && this.slideInAnimator.isRunning()) {
            return;
        }

        if (getBinding().dynamicLayout.getTranslationX() == 0) {
            return;
        }

        // Built once and reused. Its start value is the slide distance at first use.
        if (this.slideInAnimator == null) {
            this.slideInAnimator = ObjectAnimator
                    .ofFloat(getBinding().dynamicLayout, 
                            "translationX", this.getSlideDistance(), 0)
                    .setDuration(this.animDuration);
        }
        this.slideInAnimator.start();
    }

    /**
     * Three quarters of the layout width plus 15dp. Example: width 400px at density 2 gives 300 +
     * 30 = 330px.
     */
    public final float getSlideDistance() {
        return 3.0f * getBinding().dynamicLayout.getWidth() / 4.0f + DensityUtil.dp2px(15);
    }

    public void autoRefresh() {
        if (rootFragment != null) {
            Fragment fragment = rootFragment.getFragment();
            if (fragment instanceof AutoRefreshable) {
                ((AutoRefreshable) fragment).autoRefresh();
            }
        }
    }

    public final void refreshUserAvatar() {
        // Called from visibility callbacks, so it returns early once the fragment has no context
        // or is detached.
        if (getContext() == null || isDetached()) {
            return;
        }
        ImageView imageView = getBinding().btnMe;
        SessionManager userStore = SessionManager.getInstance();
        if (getContext() == null || !userStore.isLogin(getContext())) {
            imageView.setImageResource(R.drawable.icon_home_me);
            getBinding().avatarBg.setVisibility(View.GONE);
            return;
        }

        String userIcon = userStore.getUserValue(getContext(), "user_ico");
        ImageLoader.loadUrlWithPlaceholderRes(getContext(),
                userIcon, imageView, R.drawable.default_person_avatar);
        getBinding().avatarBg.setVisibility(View.VISIBLE);
    }

    public final void refreshMessageBadge() {
        if (getActivity() != null && !SessionManager.getInstance().isLogin(getActivity())) {
            getBinding().msgView.setVisibility(View.INVISIBLE);
            return;
        }

        com.rendatro.qcy.http.ApiClient.getInstance().postRequest(null, "/api/msgCenter/countNotReadNum.do", new RequestCallback<Integer>(this) {
            @Override
            public void onSuccess(Integer data) {
                super.onSuccess(data);
                // A count of zero or below resets the number and hides the badge.
                if (data > 0) {
                    getBinding().msgView.setMsgNum(data);
                    getBinding().msgView.setVisibility(View.VISIBLE);
                } else {
                    getBinding().msgView.setMsgNum(0);
                    getBinding().msgView.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFailure(int code, int errorCode, String clientErrorMsg, String errorMsg) {
                super.onFailure(code, errorCode, clientErrorMsg, errorMsg);
                getBinding().msgView.setVisibility(View.INVISIBLE);
            }
        });
    }

    public final void requestHomeButtons() {
        Map<String, Object> params = new HashMap<>();
        params.put("position", "100103");
        ApiClient.getInstance().postRequest(params, "/api/index/set.do",
                new RequestCallback<HomeBtn>(this) {
                    @Override
                    public void onSuccess(HomeBtn btn) {
                        super.onSuccess(btn);
                        // The cache is written before rendering because renderHomeButtons removes
                        // the raised button from btn.buttons, so writing afterwards would store
                        // the shortened list. A failed write is only logged and rendering still
                        // happens.
                        try {
                            CacheUtil.writeExternalFile(getContext(), "home_button_key", GsonHelper.getGson().toJson(btn));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        renderHomeButtons(btn);
                    }

                    @Override
                    public void onFailure(int code, int errorCode, String clientErrorMsg, String errorMsg) {
                        super.onFailure(code, errorCode, clientErrorMsg, errorMsg);
                    }
                });
    }

    public final void removeViewFromParent(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup)parent).removeView(view);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // In mourning mode, a zero-saturation colour matrix on a hardware layer renders the whole
        // page in greyscale. It is set before the view is initialised.
        if (QcyApp.getInstance().isMourning()) {
            Paint paint = new Paint();
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            paint.setColorFilter(new ColorMatrixColorFilter(cm));
            view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
        super.onViewCreated(view, savedInstanceState);
        initViews(savedInstanceState);
        // The root view is cast to FrameLayout, so the layout's root must be one.
        AdsView.registerAdsReceiver(this, (FrameLayout) view);
        HomeAdsUtil.getInstance().registerAdReceiver(this);

        ImmersionBar.with(getActivity())
                .fitsSystemWindows(false)
                .init();
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();

        LiveRoom.refresh(getContext(), null);

        if (QcyApp.getInstance().isMourning()) {
            ImmersionBar.with(this)
                    .titleBar(R.id.titleLayout)
                    .fitsSystemWindows(false)
                    .statusBarColor(R.color.mourning_color)
                    .statusBarDarkFont(false)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .titleBar(R.id.titleLayout)
                    .fitsSystemWindows(false)
                    .statusBarColor(R.color.commonRed)
                    .statusBarDarkFont(false)
                    .init();
        }

        // Avatar, badge and home buttons are reloaded each time the page becomes visible.
        refreshUserAvatar();
        refreshMessageBadge();
        requestHomeButtons();
    }

    public void renderHomeButtons(HomeBtn homeButtons) {
        getBinding().homeDynamicImgLayout.removeAllViews();
        Activity activity = getActivity();
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }

        HomeBtn.Btn hotBtn = null;
        // Only the first button with isUp == 1 is taken. It is removed from the list in place, so
        // it shows in the placeholder and not again in the column below.
        Iterator<HomeBtn.Btn> iterator = homeButtons.buttons.iterator();
        while (iterator.hasNext()) {
            HomeBtn.Btn next = iterator.next();
            if (next.isUp == 1) {
                iterator.remove();
                hotBtn = next;
                break;
            }
        }

        if (hotBtn != null) {
            getBinding().placeholder.setVisibility(View.VISIBLE);
            getBinding().publish.setVisibility(View.GONE);
            // A final copy is needed for capture by the anonymous listener.
            HomeBtn.Btn finalHotBtn = hotBtn;
            getBinding().placeholder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!StringUtils.isEmpty(finalHotBtn.action)) {
                        AppRouteHelper.openRoute(activity, finalHotBtn.action);
                    }
                }
            });
            ImageLoader.loadUrlWithPlaceholder(activity, hotBtn.icon, getBinding().placeholder, R.drawable.def_place_holder);
        } else {
            getBinding().placeholder.setVisibility(View.GONE);
            getBinding().publish.setVisibility(View.VISIBLE);
        }

        for (int i = 0; i < homeButtons.buttons.size(); i++) {
            ImageView imageView = new ImageView(activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp_49),
                    getResources().getDimensionPixelSize(R.dimen.dp_49));
            params.bottomMargin = DensityUtil.dp2px(activity,10);
            imageView.setLayoutParams(params);
            ImageLoader.loadUrlWithPlaceholderRes(activity, homeButtons.buttons.get(i).icon, imageView, R.drawable.home_big);
            // The action is read per iteration, so each image opens its own route.
            String action = homeButtons.buttons.get(i).action;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!StringUtils.isEmpty(action)) {
                        Router.getInstance().navigateByPath(activity, action);
                    }
                }
            });
            getBinding().homeDynamicImgLayout.addView(imageView);
        }
    }

    /**
     * Child 2 is the third tab, which by list order is the hot tab. A missing layout, fewer
     * children or a failed cast all yield null.
     */
    public View findTabTextView() {
        if (getView() == null) {
            return null;
        }
        try {
            return ((ViewGroup) getView().findViewById(R.id.tab_layout)).getChildAt(2).findViewById(R.id.text);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onTabCreated(int i) {
        TabLifecycleDispatcher.dispatchCreate(this, i, null);
    }

    @Override
    public void onTabStarted(int i) {
        TabLifecycleDispatcher.dispatchStart(this, i);
    }

    @Override
    public void onTabSaveInstanceState(int i, Bundle bundle) {
        TabLifecycleDispatcher.dispatchSaveInstanceState(this, i, bundle);
    }

    @Override
    public void onTabPaused(int i) {
        TabLifecycleDispatcher.dispatchPause(this, i);
    }

    @Override
    public void onTabStopped(int i) {
        TabLifecycleDispatcher.dispatchStop(this, i);
    }

    @Override
    public void onTabDestroyView(int i) {
        TabLifecycleDispatcher.dispatchDestroyView(this, i);
    }

    @Override
    public void onTabDestroyed(int i) {
        TabLifecycleDispatcher.dispatchDestroy(this, i);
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
    public boolean restore(Bundle bundle, int... tabs) {
        if (rootFragment != null) {
            rootFragment.showPathWithArguments(bundle, tabs);
        } else {
            pendingBundle = bundle;
            pendingTabs = tabs;
        }
        return true;
    }

    @Override
    public boolean onTabUnselected(int pendingId, View view, int index) {
        View indicator = view.findViewById(R.id.indicator);
        indicator.setVisibility(View.GONE);
        TextView textView = (TextView) view.findViewById(R.id.text);
        // The dimension is already in pixels, so COMPLEX_UNIT_PX avoids scaling it a second time.
        // Unselected tabs use 17sp, normal weight.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.sp_17));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        textView.setTextColor(Color.parseColor("#FFFFFF"));
        return true;
    }

    @Override
    public boolean onClickTab(int pendingId, View view, int index) {
        return TabClickDispatcher.dispatchClickTab(this, pendingId, view, index);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached prefs are cleared on every creation, including recreation with saved state.
        CacheUtil.clearCachePrefs(getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This releases the receiver registered in onViewCreated.
        HomeAdsUtil.getInstance().unregisterAdReceiver(this);
    }

    @Override
    public View onCreateView(int pendingId, int index, 
                             @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_content_home, container, false);
        
        View tabLayout = view.findViewById(R.id.tab_layout);
        FrameLayout frameLayout = (FrameLayout)view.findViewById(R.id.frameLayout);

        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.parseColor("#FC0002"),Color.parseColor("#CCFC0002")});

        frameLayout.setBackground(gd);

        ((AppBarLayout)view.findViewById(R.id.appBarLayout)).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // && binds tighter than ||. The bar counts as collapsing when the offset moved
                // further up (smaller than the last one) and is below 0, or when it sits at the
                // full scroll range. Example: with a range of 200, an offset of -200 takes this
                // branch whichever way the bar moved.
                if (verticalOffset < scrollOffset && verticalOffset < 0 || Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
                    //向上滚动或者折叠
                    if (getBinding().tempTabLayoutContainer.getChildCount() == 0) {
                        removeViewFromParent(tabLayout);
                        getBinding().tempTabLayoutContainer.addView(tabLayout);
                    }
                    getBinding().tempTabLayout.setVisibility(View.VISIBLE);
                    getBinding().searchLayout.setVisibility(View.GONE);
                    getBinding().msgLayout.setVisibility(View.GONE);
                    getBinding().publishLayout.setVisibility(View.GONE);
                } else {
                    //向下滚动
                    if (frameLayout.getChildCount() == 1) {
                        removeViewFromParent(tabLayout);
                        frameLayout.addView(tabLayout);
                    }
                    getBinding().tempTabLayout.setVisibility(View.GONE);
                    getBinding().searchLayout.setVisibility(View.VISIBLE);
                    getBinding().msgLayout.setVisibility(View.VISIBLE);
                    getBinding().publishLayout.setVisibility(View.VISIBLE);
                }
                // The previous offset is kept so the next event can tell the scroll direction.
                scrollOffset = verticalOffset;
            }
        });
        return view;
    }

    @Override
    public View onCreateTabView(int pendingId, LayoutInflater inflater, 
                                ViewGroup parent, List<Tab> tabs, int index) {
        View v = inflater.inflate(R.layout.home_fragment_tab_btn2, parent, false);
        ViewGroup.MarginLayoutParams layoutParams;
        // Falls back to new margin params when the inflated view's params do not carry margins.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            layoutParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        } else {
            layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The left margin is applied only between tabs, never before the first one.
        if (index != 0) {
            layoutParams.leftMargin = (int) getResources().getDimensionPixelOffset(R.dimen.dp_25);
        }
        v.setLayoutParams(layoutParams);
        TextView textView = (TextView) v.findViewById(R.id.text);
        textView.setText((String) tabs.get(index).getText());
        return v;
    }

    @Override
    public void onViewCreated(int pendingId, View view, Bundle savedInstanceState) {
        TabLifecycleDispatcher.dispatchViewCreated(this, pendingId, view, savedInstanceState);
    }

    @Override
    public boolean onTabSelected(int pendingId, View view, int index) {
        View indicator = view.findViewById(R.id.indicator);
        indicator.setVisibility(View.VISIBLE);
        TextView textView = (TextView) view.findViewById(R.id.text);
        // Selected tabs use 19sp bold. The text stays white in both states, so only size, weight
        // and the indicator change.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.sp_19));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        textView.setTextColor(Color.parseColor("#FFFFFF"));
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Search is matched by view identity and mail by id. Both search views open the same
        // screen.
        if (v == getBinding().searchLayout || v == getBinding().ivSearch) {
            this.startActivity(new Intent(getActivity(), SearchActivity.class));
        } else if (id == R.id.btn_mail) {
            this.startActivity(new Intent(getActivity(), NewMessageActivity.class));
        }
    }

    @Override
    public void onScrolled2(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // A positive dy slides the layout out. Zero and negative dy slide it back in.
        if (dy > 0) {
            slideOut();
        } else {
            slideIn();
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

    }

    /**
     * The listener is resolved once, when this is called, by walking up the parent fragments. If
     * none is found, scroll events are ignored.
     */
    public static void bindScrollListener(Fragment targetFragment, RecyclerView recyclerView) {
        OnRecyclerScrollListener listener = findScrollListener(targetFragment);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (listener != null) {
                    listener.onScrollStateChanged(recyclerView, newState);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (listener != null) {
                    listener.onScrolled2(recyclerView, dx, dy);
                }
            }
        });
    }

    /**
     * Recursion ends at the first fragment implementing the interface, or null past the top
     * fragment.
     */
    public static OnRecyclerScrollListener findScrollListener(Fragment fragment) {
        if (fragment == null) {
            return null;
        }
        if (fragment instanceof OnRecyclerScrollListener) {
            return (OnRecyclerScrollListener) fragment;
        }
        return findScrollListener(fragment.getParentFragment());
    }

}
