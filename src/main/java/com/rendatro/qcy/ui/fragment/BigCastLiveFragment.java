/*
 * Shows a live-room page: a tall, auto-looping banner of top rooms above a horizontal strip of
 * category tabs, with one child list fragment per category in a ViewPager. The first time the page
 * becomes visible, and on each pull-to-refresh, it requests the category list and the top-room
 * list in parallel. A category response rebuilds the shared fragment list and the tabs, keeping
 * the previously selected category when its id is still present. Tab taps and pager swipes drive
 * each other through selectTab and pageChangeListener. Reservation events from EventBus update the
 * matching banner room in place.
 */
package com.rendatro.qcy.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.android.banner.BannerViewPager;
import com.rendatro.qcy.QcyApp;
import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.LiveRoomApiDto;
import com.rendatro.qcy.entity.LiveType;
import com.rendatro.qcy.entity.ReserveSuccessEvent;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.ServerClock;
import com.rendatro.qcy.ui.ViewBindingFragment;
import com.rendatro.qcy.ui.activity.MainActivity;
import com.rendatro.qcy.ui.activity.live.LiveProxyActivity;
import com.rendatro.qcy.ui.adapter.LiveRoomAdapter;
import com.rendatro.qcy.ui.adapter.SafeBindAdapter;
import com.rendatro.qcy.ui.widget.CenterLayoutManager;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.util.LiveRoom;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.http.GsonHelper;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.briterel.router.Route;

import com.rendatro.qcy.ui.widget.ActionKey;

import app.binding.FragBigCastLiveBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import session.SessionManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 直播大图列表
 */
@Route(host = {"live", "dakalive"}, scheme = "detail2list", attach = MainActivity.class, position = 1)
public class BigCastLiveFragment extends ViewBindingFragment<FragBigCastLiveBinding> {

    /**
     * 刷新中
     */
    public boolean refreshing = false;

    /**
     * 当前登录用户
     */
    public String userId = null;

    // Holds the same list instance as fragments, so refilling that list and calling
    // notifyDataSetChanged changes the pages.
    public ListPagerAdapter pagerAdapter;

    // One entry per category from the last successful load, or a single entry with an empty signId
    // when there are no categories.
    public List<BigCastLiveListFragment> fragments = new ArrayList<>();

    // Created on the first successful category load and null before it; pageChangeListener is only
    // attached after this point.
    public LiveTypeTabAdapter tabAdapter;

    // Gson JSON of the previous category response, compared on each load to decide whether to jump
    // back to the first page.
    public String lastListJson = "";

    /**
     * 是否为第一次加载
     */
    public boolean firstLoad = true;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //哀悼模式下页面置灰
        if (QcyApp.getInstance().isMourning()) {
            // A saturation of 0 maps every colour to grey, and the hardware layer applies this
            // paint to the whole view tree.
            Paint greyPaint = new Paint();
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            greyPaint.setColorFilter(new ColorMatrixColorFilter(cm));
            view.setLayerType(View.LAYER_TYPE_HARDWARE, greyPaint);
        }
        //顶部标题栏
        initTopBarForOnlyTitle(view, getString(R.string.live_title));
        //头部广告栏布局
        initBanner();
        //列表
        pagerAdapter = new ListPagerAdapter(getChildFragmentManager(), fragments);
        //分页适配器
        getBinding().viewPager.setAdapter(pagerAdapter);
        //刷新
        getBinding().swipeRefreshLayout.setOnRefreshListener(() -> {
            // Sets refreshing so that loadSignList skips its loading view, since the swipe spinner
            // is already showing.
            getBinding().mViewPager.stopLoop();
            refreshing = true;
            loadSignList();
        });
        //仅在顶部时允许下拉刷新
        getBinding().appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // Offset changes during a refresh leave the enabled state as it is.
            if (getBinding().swipeRefreshLayout.isRefreshing()) {
                return;
            }
            // The offset is 0 when the app bar is fully expanded and negative as it collapses, so
            // at -40 pull-to-refresh is disabled.
            getBinding().swipeRefreshLayout.setEnabled(verticalOffset >= 0);
        });
        // The guard prevents a second registration when the view is recreated; the matching
        // unregister is in onDestroyView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 轮播广告
     */
    public final void initBanner() {
        //设置广告栏布局占比
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int screenHeight = DensityUtil.getScreenHeight(getActivity());
        // The banner takes 82.4% of the screen height, so a 2000 px screen gives a 1648 px banner.
        layoutParams.height = (int) (screenHeight * 0.824f);
        getBinding().mViewPager.setLayoutParams(layoutParams);
        LiveRoomAdapter liveRoomAdapter = new LiveRoomAdapter();
        getBinding().mViewPager
                .setAdapter(liveRoomAdapter)
                .setIndicatorSliderColor(Color.parseColor("#BFBFBF"), getContext().getResources().getColor(R.color.commonRed))
                .create();
        getBinding().mViewPager.setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
            @Override
            public void onPageClick(View clickedView, int position) {
                // Banner items are the LiveRoomApiDto list set in loadTopList, and the clicked
                // position indexes into it.
                LiveRoomApiDto data = (LiveRoomApiDto) getBinding().mViewPager.getData().get(position);
                Intent intent = new Intent(getActivity(), LiveProxyActivity.class);
                intent.putExtra("roomId",data.id);
                startActivity(intent);
            }
        });
    }

    // Runs on the main thread because it touches banner views. The first room whose id matches is
    // marked reserved and its count goes up by one, for example from 12 to 13. setData then
    // resubmits the same list to redraw it. If no id matches, nothing changes.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReserveSuccess(ReserveSuccessEvent event) {
        List data = getBinding().mViewPager.getData();
        String id = event.roomId;
        for (int i = 0; i < data.size(); i++) {
            LiveRoomApiDto liveRoomApiDto = (LiveRoomApiDto) data.get(i);
            if (TextUtils.equals(id, liveRoomApiDto.id)) {
                liveRoomApiDto.isReservation = 1;
                int reservationPersonNum = liveRoomApiDto.reservationPersonNum;
                liveRoomApiDto.reservationPersonNum = reservationPersonNum + 1;
                getBinding().mViewPager.setData(data);
                break;
            }
        }
    }

    /**
     * 加载头部业务列表
     */
    public final void loadTopList() {
        // Asks for the first page of 10 rooms; both values are sent as strings.
        Map<String, Object> params = new HashMap<>();
        params.put("pageSize", "10");
        params.put("pageNo", "1");
        ApiClient.getInstance().postJson(params, "/api/v2/liveroom/topList.do", new RequestCallback<List<LiveRoomApiDto>>(this) {
            @Override
            public void onSuccess(List<LiveRoomApiDto> data) {
                super.onSuccess(data);
                // Either request's callback may finish first, so both dismiss the shared loading
                // view when one exists.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // Clearing refreshing and the spinner here means a refresh ends as soon as either
                // of the two requests completes.
                refreshing = false;
                getBinding().swipeRefreshLayout.setRefreshing(false);
                // A null or empty result hides the banner and its divider, but the result is still
                // passed to setData below.
                if (data == null || data.size() == 0) {
                    getBinding().mViewPager.setVisibility(View.GONE);
                    getBinding().divider.setVisibility(View.GONE);
                } else {
                    getBinding().mViewPager.setVisibility(View.VISIBLE);
                    getBinding().divider.setVisibility(View.VISIBLE);
                    //设置时间
                    for (LiveRoomApiDto dto : data) {
                        // Every room in the batch gets the same ServerClock reading.
                        dto.systemTime = ServerClock.serverNow();
                    }
                }
                //广告栏数据
                getBinding().mViewPager.setData(data);
            }

            @Override
            public void onFailure(int errCode, int bizCode, String desc, String detail) {
                super.onFailure(errCode, bizCode, desc, detail);
                refreshing = false;
                getBinding().swipeRefreshLayout.setRefreshing(false);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    // Assigned only in loadSignList when it is not refreshing, so it can still hold a view from an
    // earlier load.
    public LoadingView loadingDialog;

    /**
     *  获取类型列表
     */
    @ActionKey
    public void loadSignList() {
        //非下拉刷新时显示加载框
        if (!refreshing) {
            loadingDialog = new LoadingView(getActivity(), getBinding().root, this);
            loadingDialog.setMessage(getString(R.string.loading));
        }
        // The top list is requested alongside the categories rather than after them.
        loadTopList();
        ApiClient.getInstance().postRequest(null, "/live/touGuLive/v2/signList.do",
                new RequestCallback<List<LiveType>>(this) {
                    @Override
                    public void onSuccess(List<LiveType> data) {
                        super.onSuccess(data);
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        refreshing = false;
                        getBinding().swipeRefreshLayout.setRefreshing(false);
                        // A null response is treated as empty, which leads to the single
                        // placeholder page below.
                        if (data == null) {
                            data = new ArrayList<>();
                        }
                        //页码改变监听
                        getBinding().viewPager.removeOnPageChangeListener(pageChangeListener);
                        //标签适配器
                        if (tabAdapter == null) {
                            tabAdapter = new LiveTypeTabAdapter();
                            getBinding().liveType.setAdapter(tabAdapter);
                            getBinding().liveType.setLayoutManager(new CenterLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                            tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // Selects the tab, centres the strip on it and switches the
                                    // pager without animation. The resulting onPageSelected calls
                                    // selectTab again, which returns early because the tab is
                                    // already selected.
                                    tabAdapter.selectTab(position);
                                    view.getLeft();
                                    int width = view.getWidth() / 2;
                                    int width1 = getBinding().liveType.getWidth() / 2;
                                    getBinding().liveType.smoothScrollToPosition(position);
                                    getBinding().viewPager.setCurrentItem(position, false);
                                }
                            });
                        }
                        // Read before setTabs replaces the data, so the same category can stay
                        // selected if it still exists.
                        String oldTabId = tabAdapter.getSelectedId();
                        // Stays 0 when the old id is not found; with old id "3" and new ids [1, 3,
                        // 5], index becomes 1.
                        int index = 0;
                        //页面数据
                        fragments.clear();
                        int viewId = getBinding().viewPager.getId();
                        FragmentManager fm = getChildFragmentManager();
                        FragmentTransaction ft = fm.beginTransaction();
                        if (data.size() > 0) {
                            for (int i = 0; i < data.size(); i++) {
                                LiveType liveType = data.get(i);
                                String currentTabId = liveType.id;
                                if (TextUtils.equals(oldTabId, currentTabId)) {
                                    index = i;
                                }
                                Bundle bundle = new Bundle();
                                bundle.putString("signId", liveType.id);
                                // Any fragment found under this position's pager tag is removed in
                                // the same transaction before the new instance is added to the
                                // list.
                                BigCastLiveListFragment oldDetailFrag = (BigCastLiveListFragment) fm.findFragmentByTag(pagerTag(viewId, i));
                                if (oldDetailFrag != null) {
                                    ft.remove(oldDetailFrag);
                                }
                                BigCastLiveListFragment fragment = new BigCastLiveListFragment();
                                fragment.setArguments(bundle);
                                fragments.add(fragment);
                            }
                        } else {
                            // With no categories, one page is still built, with an empty signId.
                            Bundle bundle = new Bundle();
                            bundle.putString("signId", "");
                            BigCastLiveListFragment oldDetailFrag = (BigCastLiveListFragment) fm.findFragmentByTag(pagerTag(getBinding().viewPager.getId(), 0));
                            if (oldDetailFrag != null) {
                                ft.remove(oldDetailFrag);
                            }
                            BigCastLiveListFragment fragment = new BigCastLiveListFragment();
                            fragment.setArguments(bundle);
                            fragments.add(fragment);
                        }
                        // Commits synchronously, so the removals are done before
                        // notifyDataSetChanged queries the adapter; allowing state loss lets this
                        // run even after state is saved.
                        ft.commitNowAllowingStateLoss();
                        //适配
                        getBinding().liveType.setVisibility(data.size() <= 1 ? View.GONE : View.VISIBLE);
                        tabAdapter.setTabs(data, index);
                        //刷新分页并全部预加载
                        pagerAdapter.notifyDataSetChanged();
                        // A limit equal to the page count keeps every category page alive; with 5
                        // categories that is 5 on each side.
                        getBinding().viewPager.setOffscreenPageLimit(fragments.size());
                        //添加监听器
                        getBinding().viewPager.addOnPageChangeListener(pageChangeListener);

                        String json = GsonHelper.getGson().toJson(data);
                        // When the category list differs from the previous one, the pager and tabs
                        // reset to the first entry, overriding the index restored by setTabs. When
                        // it is identical, the restored selection stays.
                        if (!TextUtils.equals(json, lastListJson)) {
                            getBinding().viewPager.setCurrentItem(0, false);
                            if (!data.isEmpty()) {
                                // The empty check is needed because selectTab indexes into the tab
                                // data.
                                tabAdapter.selectTab(0);
                            }
                        }
                        lastListJson = json;
                    }


                    // On failure the existing pages and tabs are kept; only the loading view and
                    // spinner are cleared.
                    @Override
                    public void onFailure(int errCode, int bizCode, String desc, String detail) {
                        super.onFailure(errCode, bizCode, desc, detail);
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        refreshing = false;
                        getBinding().swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        // The banner loop stops while the page is hidden; onUserVisible restarts it on every visit
        // after the first.
        getBinding().mViewPager.stopLoop();
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        LiveRoom.refresh(getContext(), null);
        //沉浸式状态栏
        if (QcyApp.getInstance().isMourning()) {
            // Only the status-bar colour differs between mourning mode and normal mode.
            ImmersionBar.with(this).titleBar(R.id.common_actionbar).fitsSystemWindows(false).statusBarColor(R.color.mourning_color).statusBarDarkFont(false).init();
        } else {
            ImmersionBar.with(this).titleBar(R.id.common_actionbar).fitsSystemWindows(false).statusBarColor(R.color.commonRed).statusBarDarkFont(false).init();
        }
        // The first visit does the full load and clears firstLoad. Later visits refetch only the
        // top list, and only when the session user id differs from the stored one.
        if (firstLoad) {
            //首次显示，加载全部数据
            userId = SessionManager.getInstance().getUserValue(getActivity(), "userid");
            loadSignList();
            firstLoad = false;
        } else {
            String newUserId = SessionManager.getInstance().getUserId(getActivity());
            //登录用户变化时重新加载顶部列表
            if (!TextUtils.equals(userId, newUserId)) {
                loadTopList();
            }
            userId = newUserId;
            //继续轮播
            getBinding().mViewPager.startLoop();
        }
    }

    // Reads the shared fragment list directly, so its count and items follow changes made in
    // loadSignList. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT means only the current page reaches the
    // resumed state.
    public static class ListPagerAdapter extends FragmentStatePagerAdapter {

        public final List<BigCastLiveListFragment> fragments;

        public ListPagerAdapter(@NonNull FragmentManager fm, List<BigCastLiveListFragment> fragments) {
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }

    // Builds "android:switcher:<view id>:<position>"; for example, view id 42 and position 1 give
    // "android:switcher:42:1".
    public static String pagerTag(int idRes, long id1) {
        return "android:switcher:" + idRes + ":" + id1;
    }

    // Tracks the selection by category id rather than by position, so it carries over when the tab
    // list is replaced. convert shows the selected tab in darker text and makes its indicator
    // visible.
    public static class LiveTypeTabAdapter extends SafeBindAdapter<LiveType, BaseViewHolder> {

        /**
         * An empty id means no tab is selected, as set by setTabs for an empty list.
         */
        public String selectedId = "";

        public LiveTypeTabAdapter() {
            super(R.layout.tab_live_type);
        }

        @Override
        public void convert(BaseViewHolder helper, LiveType item) {
            TextView tabIndicatorTv = (TextView) helper.getView(R.id.indicator_tab);
            // The selected tab uses #333333 and the others #666666. The indicator is INVISIBLE
            // rather than GONE, so every tab keeps the same layout space.
            tabIndicatorTv.setTextColor(Color.parseColor(TextUtils.equals(selectedId, item.id) ? "#333333" : "#666666"));
            tabIndicatorTv.setText(item.signContent);
            View indicatorView = helper.getView(R.id.indicator);
            indicatorView.setVisibility(TextUtils.equals(selectedId, item.id) ? View.VISIBLE : View.INVISIBLE);
            // A new rounded drawable with a 2 dp radius is built on each bind.
            GradientDrawable indicatorDrawable = new GradientDrawable();
            indicatorDrawable.setColor(indicatorView.getContext().getResources().getColor(R.color.colorPrimary));
            indicatorDrawable.setCornerRadius(DensityUtil.dp2px(indicatorView.getContext(), 2f));
            indicatorView.setBackground(indicatorDrawable);
        }

        public String getSelectedId() {
            return selectedId;
        }

        public void setTabs(List<LiveType> data, int index) {
            // 空列表时不选中任何标签
            this.selectedId = data.isEmpty() ? "" : data.get(index).id;
            super.setNewData(data);
        }

        public final void selectTab(int position) {
            // position must be within the current data. Reselecting the same id returns early to
            // skip a full redraw.
            LiveType item = getData().get(position);
            if (TextUtils.equals(item.id, selectedId)) {
                return;
            }
            this.selectedId = item.id;
            notifyDataSetChanged();
        }

    }


    // Keeps the tab selection and strip scroll in step with swipes. tabAdapter is non-null here
    // because this listener is only attached after the adapter is created.
    public final ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            tabAdapter.selectTab(position);
            getBinding().liveType.smoothScrollToPosition(position);
        }
    };


}
