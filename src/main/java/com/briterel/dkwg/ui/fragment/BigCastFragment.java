/*
 * Shows a pull-to-refresh list of bigcast entries fetched page by page from /api/bigname/list.do,
 * with an auto-scrolling banner header above it in which each pager page holds three recommended
 * entries. Pull-to-refresh resets to page one and refetches both the list and the banners.
 * Load-more raises pageNo and appends the next page. Becoming visible again refetches every loaded
 * page in one request. Banner JSON is cached in config storage and replayed when the view is
 * created, so the header can appear before the network answers; list rows are deduplicated by
 * userid after each response, and taps on rows or banner items open that user's details.
 */
package com.briterel.dkwg.ui.fragment;

import com.rendatro.qcy.ui.fragment.BaseFragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.rendatro.qcy.http.ApiClient;
import com.briterel.dkwg.ui.adapter.BannerAdapter;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.ui.widget.ActionKey;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.CacheUtil;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView2;
import com.briterel.dkwg.R;
import com.rendatro.qcy.entity.Bigcast;
import com.rendatro.qcy.entity.Recommend;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.activity.UserDetailsActivity;
import com.rendatro.qcy.ui.activity.SearchActivity;
import com.rendatro.qcy.ui.adapter.BigCastAdapter;
import com.rendatro.qcy.ui.widget.AutoScrollViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BigCastFragment extends BaseFragment
    implements PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshListView2.OnLoadMoreListener,
    AdapterView.OnItemClickListener {
  private static final String TAG = "BigCastFragment";

  /**
   * 每次请求的条数
   */
  private static final int PAGE_SIZE = 20;


  private PullToRefreshListView2 refreshList;
  private ListView              contentList;
  private View                  headerView;
  private AutoScrollViewPager   bannerPager;
  private BannerAdapter         bannerAdapter;
  private RelativeLayout        bannerLayout;
  private BigCastAdapter        adapter;
  private LinearLayout          rootLayout;
  private LoadingDialog         loadingDialog;

  private final ArrayList<View> dots              = new ArrayList<>();
  private       int             dotCount          = 0;
  private       View            selectedDot       = null;
  /**
   * Next page to request, starting at 1. It also sets the size of the refetch on becoming visible
   * (pageNo * PAGE_SIZE), and is stepped back by one when a page request fails.
   */
  private volatile int          pageNo            = 1;
  /**
   * Backing list handed to BigCastAdapter once it is created; it is changed in place and never
   * replaced, so the adapter always sees the same list.
   */
  private final    List<Bigcast>                       bigcasts            = new ArrayList<>();
  private final    List<List<Recommend<Bigcast>>>      bannerGroups        = new ArrayList<>();
  /**
   * Copy of bannerGroups taken before each regroup; updateBanner checks whether it is empty to
   * tell whether the header view is already attached to the list.
   */
  private final    List<List<Recommend<Bigcast>>>      previousBannerGroups = new ArrayList<>();

  /**
   * Resetting pageNo to 1 makes the coming response clear the list instead of appending to it.
   */
  @Override public void onRefresh(PullToRefreshBase<ListView> refreshView) {
    this.pageNo = 1;
    loadBigcasts();
    requestBanners();
  }

  /**
   * If this page request fails, onFailure lowers pageNo again, so the next load-more retries the
   * same page.
   */
  @Override public void loadmore() {
    this.pageNo++;
    loadBigcasts();
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.frag_bigcast,container,false);
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initViews(view);
  }

  private void initViews(View view) {
    rootLayout = view.findViewById(R.id.ll_root);
    refreshList= view.findViewById(R.id.pull_refresh_list);
    refreshList.setOnRefreshListener(this);

    contentList = refreshList.getRefreshableView();
    contentList.setDividerHeight(0);
    contentList.setDivider(null);
    contentList.setOnItemClickListener(this);

    ImageView btnSearch = new ImageView(getActivity());
    btnSearch.setImageResource(R.drawable.icon_home_search);
    int imgWidth = DensityUtil.dp2px(getActivity(), 28);
    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(imgWidth, imgWidth);
    lp.rightMargin = DensityUtil.dp2px(getActivity(), 16);
    btnSearch.setLayoutParams(lp);
    initTopBarForRight(view,
        "大咖",
        new View[] { btnSearch },
        (v, index) -> openSearch(v, index));

    headerView   = View.inflate(getActivity(), R.layout.head_gallery,null);
    bannerPager  = (AutoScrollViewPager) headerView.findViewById(R.id.autoViewPager);      //轮播的图片
    bannerLayout = (RelativeLayout) headerView.findViewById(R.id.topPagerLayout);
    // The header starts full width and one pixel tall, so it takes no visible space until
    // updateBanner sizes it.
    AbsListView.LayoutParams  pagerLp = new AbsListView.LayoutParams(-1, 1);
    bannerLayout.setLayoutParams(pagerLp);
    // Replays the last cached banner JSON so the header can show before requestBanners returns; a
    // parse failure is only printed and leaves the header empty.
    try {
      String cache = CacheUtil.getConfigString(getActivity(), "bigcast_banner_canche");
      setBanners(Recommend.toBigcastList(cache));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void openSearch(View btnBtn, int position) {
    Intent intent = new Intent(getActivity(), SearchActivity.class);
    intent.putExtra("search_position", "dk");
    startActivity(intent);
  }

  /**
   * A page with at least PAGE_SIZE rows may have more behind it, so load-more stays armed; a
   * shorter page detaches the listener and shows the no-more footer.
   */
  private void updateLoadMoreState(int pageSize) {
    if (pageSize >= PAGE_SIZE) {
      refreshList.setRefreshViewLoadMore(this);
      refreshList.showLoadMore();
    } else {
      refreshList.setRefreshViewLoadMore(null);
      refreshList.showNoMore();
    }
  }

  /**
   * 设置广告
   *
   * @param adList 广告集合
   */
  private void setBanners(List<Recommend<Bigcast>> adList) {
    // Regrouping and rebuilding run under one lock, so previousBannerGroups and bannerGroups are
    // never seen half updated between the two steps.
    synchronized (this) {
      groupBanners(adList);    //给banner分组
      updateBanner();          //更新banner
    }
  }

  /**
   * 给banner分组，每三个一组,合并为一个vp的item
   *
   * @param adList 广告list
   */
  private void groupBanners(List<Recommend<Bigcast>> adList) {
    // Only full groups of three are kept, because a group is added when its third item arrives;
    // with 7 ads the groups are items 0-2 and 3-5, and the seventh is dropped. The old groups are
    // copied aside first even when adList is null, which then leaves bannerGroups empty.
    previousBannerGroups.clear();
    previousBannerGroups.addAll(bannerGroups);//刷新数据前，缓存上一页数据

    bannerGroups.clear();
    if (adList == null) return;
    List<Recommend<Bigcast>> group = null;

    for (int i = 0; i < adList.size(); i++) {
      int position = i % 3;//我们每三个作为一组，然后放在一个viewpager下
      if (position == 0) {
        group = new ArrayList<>();
        group.add(adList.get(i));
      } else if (position == 2) {
        group.add(adList.get(i));
        bannerGroups.add(group);
      } else {
        group.add(adList.get(i));
      }
    }
  }

  /**
   * 更新banner
   */
  private void updateBanner() {
    // With no full group the header is detached and the pager keeps its old adapter.
    if (bannerGroups.size() == 0) {
      contentList.removeHeaderView(headerView);
      return;
    }
    // When earlier groups existed the header is already attached, so adding it again is skipped.
    if (previousBannerGroups.size() == 0) { //之前没有数据时还没有头
      contentList.addHeaderView(headerView);
    }
    //banner高度
    double figure = 0.568;//图片宽高比
    int bannerPhotoWidth = DensityUtil.getScreenWidth(getActivity());//屏幕宽
    int bannerMargin = DensityUtil.dp2px(getActivity(), 18);
    int screenBannerWidth = bannerPhotoWidth - bannerMargin;//实际屏幕里banner宽
    // Height is the banner width divided by the 0.568 ratio and then by 3, plus 40dp. At 1080 px
    // width, with 18dp = 54 px and 40dp = 120 px: (1080 - 54) / 0.568 / 3 = 602.1, truncated to
    // 602, plus 120 gives 722 px.
    int screenBannerHeight = (int) (screenBannerWidth / figure / 3);
    int adHeight = DensityUtil.dp2px(getActivity(), 40);
    screenBannerHeight += adHeight;
    AbsListView.LayoutParams lpHead = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, screenBannerHeight);
    bannerLayout.setLayoutParams(lpHead);
    // One page view per group of three, in the same order as bannerGroups, which BannerAdapter
    // receives alongside the views.
    List<View> views = new ArrayList<>();
    for (int i = 0; i < bannerGroups.size(); i++) {
      views.add(View.inflate(getActivity(), R.layout.item_bigcast_header_banner, null));
    }
    bannerAdapter = new BannerAdapter(views, getActivity(), bannerGroups);
    bannerPager.setAdapter(bannerAdapter);
    bannerPager.startAutoScroll();
    bannerPager.setInterval(5000L);//速度
    bannerPager.setCurrentItem(0);
    // A limit of the page count minus one keeps every banner page alive, so none is re-created
    // while auto-scrolling.
    bannerPager.setOffscreenPageLimit(views.size() - 1);
    bannerPager.setOnPageChangeListener(new BannerPageListener());
    bannerAdapter.setOnBannerClickListener(bannerClickListener);
    renderDots(views.size());
  }

  /**
   * Looks up the tapped item in the adapter's own groups, so the indices match the data the pager
   * is showing, then opens that entry's user details.
   */
  public BannerAdapter.BannerClickListener bannerClickListener = new BannerAdapter.BannerClickListener() {
    @Override public void onBannerClick(int groupIndex, int index) {
      Recommend<Bigcast> ad = bannerAdapter.getGroups().get(groupIndex).get(index);
      Intent intent = new Intent(getActivity(), UserDetailsActivity.class);
      intent.putExtra("id", ad.contents.userid);
      startActivity(intent);
    }
  };

  /**
   * Builds one indicator dot per banner page, clearing the old dots first so repeated refreshes do
   * not pile them up. With a single page the row is hidden but keeps its space, and the first dot
   * starts selected.
   */
  private void renderDots(int adSize) {
    LinearLayout headDotLayout = (LinearLayout) headerView.findViewById(R.id.dotlayout);
    if (headDotLayout != null) {
      headDotLayout.setVisibility(View.VISIBLE);
      headDotLayout.removeAllViews();
      dots.clear();//防止累计
      int dotWidth = DensityUtil.dp2px(getActivity(), 6);
      int dotMargin = DensityUtil.dp2px(getActivity(), 4);
      for(int i = 0; i < adSize; i++){
        TextView txtDot = createDot(dotWidth, dotMargin,  i);
        headDotLayout.addView(txtDot);
        dots.add(txtDot);
      }
      if (adSize > 1) {
        headDotLayout.setVisibility(View.VISIBLE);
      } else {
        headDotLayout.setVisibility(View.INVISIBLE);
      }
    }
    // dotCount is the divisor for the modulo in BannerPageListener.
    dotCount = dots.size();
    selectedDot = dots.get(0);
    selectedDot.setSelected(true);
  }

  /**
   * position is not used; every dot gets the same size, side margins and background.
   */
  private TextView createDot(int dotWidth, int dotMargin, int position) {
    TextView txtDot = new TextView(getActivity());
    final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dotWidth, dotWidth);
    lp.setMargins(dotMargin, 0, dotMargin, 0);
    txtDot.setLayoutParams(lp);
    txtDot.setBackgroundDrawable(getResources().getDrawable(R.drawable.top_dot_bg));
    return txtDot;
  }

  /**
   * 给bigcasts去重
   */
  private void dedupeBigcasts() {
    // Keyed by userid, a later duplicate overwrites the value but keeps the first key's position,
    // so [A1, B, A2] becomes [A2, B].
    Map<String, Bigcast> userKv = new LinkedHashMap<>();
    for (Bigcast bigcast : bigcasts) {
      userKv.put(bigcast.userid, bigcast);
    }
    List<Bigcast> target = new ArrayList<>();
    Iterator<String> iterator = userKv.keySet().iterator();
    while (iterator.hasNext()) {
      target.add(userKv.get(iterator.next()));
    }
    this.bigcasts.clear();
    this.bigcasts.addAll(target);
  }

  /**
   * 追加大咖
   */
  private void appendBigcasts(List<Bigcast> bigcasts, boolean isAppend) {
    // A null response leaves the list unchanged. Both the visibility refetch (isAppend true) and a
    // page-one load replace the list; other pages are appended.
    if (bigcasts != null) {
      if (isAppend) {
        this.bigcasts.clear();
      }
      if (pageNo == 1) {
        this.bigcasts.clear();
      }
      this.bigcasts.addAll(bigcasts);
    }
  }

  /**
   * 下拉刷新完成
   */
  private void finishRefresh() {
    refreshList.onRefreshComplete(500);
    if (bannerPager != null) bannerPager.startAutoScroll();//启动轮播
  }

  /**
   * 请求大咖列表数据
   */
  @ActionKey
  private void loadBigcasts() {
    // The blocking loading dialog is created only while the list is empty; later pages show no
    // dialog.
    if (bigcasts.size() == 0) {
      loadingDialog = new LoadingDialog(getActivity(), rootLayout, this);
      loadingDialog.setMessage(getString(R.string.loading));
    }
    Map<String, Object> params = new HashMap<>();
    params.put("page_size", PAGE_SIZE + "");
    params.put("page_no", pageNo + "");
    requestBigcasts(params, false);
  }

  private void requestBigcasts(Map<String, Object> params, boolean isAppend) {
    ApiClient.getInstance().getRequest(params,
        "/api/bigname/list.do",
        new RequestCallback<List<Bigcast>>(this) {
          @Override
          public void onSuccess(List<Bigcast> response) {
            super.onSuccess(response);
            if (loadingDialog != null) {
              loadingDialog.dismiss();
              loadingDialog = null;
            }
            appendBigcasts(response, isAppend);
            updateBigcastList();
            finishRefresh();
            int size = response == null ? 0 : response.size();
            // The visibility refetch returns all loaded pages at once, so rows from earlier pages
            // are subtracted before judging the last page. For example, pageNo 3 returning 55 rows
            // gives 55 - 40 = 15, which is below PAGE_SIZE, so load-more is switched off.
            updateLoadMoreState(isAppend ? size - (pageNo - 1) * PAGE_SIZE : size);
          }

          @Override
          public void onFailure(int id, int code, String msg, String errorMsg) {
            super.onFailure(id, code, msg, errorMsg);
            if (isAppend) Toast.makeText(BigCastFragment.this.getActivity(), msg, Toast.LENGTH_SHORT).show();
            // Only a failed page request rolls pageNo back, and never below 1; the visibility
            // refetch did not change pageNo, so it has nothing to undo.
            if (!isAppend && pageNo > 1) pageNo--;
            if (loadingDialog != null) {
              // A still-open loading dialog shows the error message instead of being dismissed.
              loadingDialog.setTitle(msg);
            }
            finishRefresh();
            refreshList.onLoadMoreFailed();
          }
        });
  }

  /**
   * 请求banner
   */
  private void requestBanners() {
    Map<String, Object> params = new HashMap<>();
    params.put("positionid", "200101");
    // On success the banners are regrouped first and the raw response is cached afterwards, so a
    // response that fails to parse is neither shown nor stored; a failed request leaves the
    // current banners in place.
    ApiClient.getInstance().getRequest(params, "/api/index/reccontent.do", new RequestCallback<String>(this) {
      @Override
      public void onSuccess(String response) {
        super.onSuccess(response);
        try {
          List<Recommend<Bigcast>> bigcastList = Recommend.toBigcastList(response);
          setBanners(bigcastList);
          CacheUtil.putConfigString(BigCastFragment.this.getActivity(),
              "bigcast_banner_canche", response);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onFailure(int id, int code, String msg, String errorMsg) {
        super.onFailure(id, code, msg, errorMsg);
      }
    });
  }

  private void updateBigcastList() {
    // Dedupe runs before every display, so rows from overlapping pages or refetches appear once
    // per userid.
    dedupeBigcasts();
    if (adapter == null) {
      adapter = new BigCastAdapter(bigcasts, this);
      contentList.setAdapter(adapter);
    } else {
      adapter.notifyDataSetChanged();
    }
  }

  @Override public void onUserVisible() {
    super.onUserVisible();
    // When nothing is loaded it hands off to the refresh list; otherwise it refetches pages 1 to
    // pageNo in a single request, so pageNo 3 asks for page 1 with 60 rows.
    if (this.bigcasts.size() == 0) {
      this.refreshList.setRefreshing(200);
    } else {
      Map<String, Object> params = new HashMap<>();
      params.put("page_no", "1");
      params.put("page_size", pageNo * PAGE_SIZE + "");
      requestBigcasts(params, true);
    }
  }

  @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The banner header, when attached, comes before the data rows and shifts positions by one; a
    // tap on the header gives a negative index and is ignored.
    int index = position - contentList.getHeaderViewsCount();
    if (index < 0) return;
    Bigcast bigcast = bigcasts.get(index);
    Intent intent = new Intent(getActivity(), UserDetailsActivity.class);
    intent.putExtra("id", bigcast.userid);
    startActivity(intent);
  }

  public class BannerPageListener implements ViewPager.OnPageChangeListener {

    private BannerPageListener() {}

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onPageSelected(int position) {
      // Maps the pager position onto the dot list by modulo; the deselected dot is dimmed to 0.4
      // alpha and the selected one is restored to full.
      int pos = position % dotCount;//当前页对圆点数取余
      if (pos < dotCount) {
        selectedDot.setSelected(false);
        selectedDot.setAlpha(0.4f);
        selectedDot = dots.get(pos);
        selectedDot.setSelected(true);
        selectedDot.setAlpha(1.0f);
      }
    }

  }
}
