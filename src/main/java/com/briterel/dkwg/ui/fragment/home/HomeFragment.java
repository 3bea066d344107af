package com.briterel.dkwg.ui.fragment.home;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.briterel.router.Route;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.GsonHelper;
import com.briterel.router.Router;
import lib.app.core.ui.adapter.home.feed.FeedAdapter;
import lib.app.core.ui.adapter.home.feed.item.ArticleItem;
import lib.app.core.ui.adapter.home.feed.item.FeedItem;
import lib.app.core.ui.adapter.home.feed.item.FeedItemConverter;
import lib.app.core.ui.dialog.DialogFactory;
import lib.app.core.ui.mvp.home.HomeContract;
import session.SessionManager;
import lib.app.core.util.BitmapUtils;
import lib.app.core.util.CacheUtils;
import com.rendatro.qcy.util.DateFormatUtil;
import com.rendatro.qcy.util.NumberFormatUtils;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.Preconditions;
import lib.app.core.util.StatUtils;
import com.rendatro.qcy.util.StringUtils;
import app.image.ImageLoader;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.AdsInfo;
import com.rendatro.qcy.entity.ButtonInfo;
import com.rendatro.qcy.entity.HomeBtn;
import com.briterel.dkwg.entity.HomeForecast;
import com.briterel.dkwg.entity.HomeLivePlace;
import com.rendatro.qcy.entity.HomePublicNotice;
import com.briterel.dkwg.entity.HomeQuickItem;
import com.briterel.dkwg.entity.HomeRecommend;
import com.briterel.dkwg.entity.HomeRetailCampsModel;
import com.briterel.dkwg.entity.HomeShortcut;
import com.rendatro.qcy.entity.HotInfo;
import com.rendatro.qcy.entity.HotInfoTempLate;
import com.rendatro.qcy.entity.Recommend;
import com.briterel.dkwg.entity.TextLinkInfo;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.activity.SearchActivity;
import com.briterel.dkwg.ui.activity.StockPredictActivity;
import com.rendatro.qcy.ui.activity.book.BookCoverActivity2;
import com.rendatro.qcy.ui.activity.message.NewMessageActivity;
import com.briterel.dkwg.ui.activity.note.NoteStatusBroadCastReceiver;
import com.briterel.dkwg.ui.activity.setting.SettingActivity;
import com.rendatro.qcy.ui.fragment.BaseFragment;
import com.briterel.dkwg.ui.mvp.home.HomePresenter;
import com.rendatro.qcy.ui.widget.AutoScrollViewPager;
import com.rendatro.qcy.ui.widget.CircleImgView;
import com.rendatro.qcy.ui.widget.EndHorizontalScrollView;
import com.rendatro.qcy.ui.widget.MsgView;
import com.rendatro.qcy.ui.widget.RollTextView;
import com.briterel.dkwg.ui.widget.ShortCutView;
import com.rendatro.qcy.ui.widget.WrapContentHeightViewPager;
import com.rendatro.qcy.ui.widget.menu.PopLayout;
import com.rendatro.qcy.util.TimerTask;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

@Route(host = "home", scheme = "qcyzt", position = 0, attach = com.rendatro.qcy.ui.activity.MainActivity.class)
public class HomeFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView>, View.OnClickListener, PullToRefreshBase.OnLastItemVisibleListener, HomeContract.View, AdapterView.OnItemClickListener, NoteStatusBroadCastReceiver.NoteStatusListener, EndHorizontalScrollView.OnScrollEndListener {
    public static final String TAG = "HomeFragment";

    public static final String SHOUT_CUT_TAG = "shout_cut_tag";
    public static final int REQUEST_READ_PERM = 1001;

    private static final double BANNER_HEIGHT_RATIO = 0.3149999976158142; //banner图的高宽比
    private static final float UNIT_SCALE = 1f;
    private static final int RETAIL_PAGE_SIZE = 6;
    private static final String RETAIL_ONCLICK_TAG = "retail_onclick_tag";
    private static final String DOT_CLICK_TAG = "dot_click_tag";
    /**
     * This field is static and is recomputed in every onCreate, so all instances share the latest
     * value. addRetailCamps reads it, so onCreate must run first.
     */
    private static int retailCampWidth;//营地item宽度
    private ListView listView;
    private MsgView msgView;
    private HomeContract.Presenter presenter;
    private FeedAdapter listAdapter = null;

    private DialogFactory dialog;

    /**
     * 公告
     */
    private View noticeParent;
    public List<HomePublicNotice> publicNotices;
    private TextView noticeTitle;
    private ArrayList<View> bannerDots = new ArrayList<>();
    private ArrayList<View> shortcutDots = new ArrayList<>();
    private int selectedDotIndex, bannerCount = 0, shortcutCount = 0;
    private int loadCount = 0;

    private View rootView = null;
    private ViewGroup headerView;

    private PullToRefreshListView pullRefreshList;
    private LinearLayout headerLayout = null;

    private View hotTopicTitleContainer = null;
    private LinearLayout hotTopicContainer = null;
    private View hotTopicTitle = null;

    private AutoScrollViewPager bannerPager = null;

    private ImageView liveCover;
    private TextView liveTime;
    private TextView liveAuthor;
    private CircleImgView liveUserAvatar;
    private TextView liveStatus;

    private TextView forecastTitle;
    private TextView forecastSubTitle;
    private TextView forecastTime;
    private TextView forecastResult = null;
    private View forecastLayout;
    private View forecastLayoutRoot;
    private View livingRoot;
    private TextView liveTitle;
    private View bigcastIconLayout;
    private LinearLayout retailCampsLayout;
    private View retailCampRoot;
    private WrapContentHeightViewPager shortcutViewPager;
    private View shortcutView;
    private RollTextView rollTextView;

    private NoteStatusBroadCastReceiver noteStatusReceiver = null;

    private BannerPagerAdapter bannerAdapter = null;

    private LayoutInflater inflater;
    private RelativeLayout.LayoutParams bannerLayoutParams;
    private boolean lastLoggedIn = false;
    private String lastUserId;

    private final ImageView[] shortcutIcons = new ImageView[3];
    private ShortcutPagerAdapter shortcutAdapter = null;
    /**
     * This field is static so the selected shortcut page survives recreation of the fragment.
     * initShortcutDots reads it back, and it is reset to 0 whenever a new shortcut adapter is
     * built.
     */
    private static int shortcutPageIndex;

    public FeedItem selectedItem;
    /**
     * -1 means no item has been clicked yet. The broadcast handlers do nothing until a click has
     * happened.
     */
    private int selectedPosition = -1;

    private LinearLayout dynamicImgLayout;

    private List<Recommend> retailCampItems = new ArrayList<>();
    private int retailPage = 1;

    /**
     * 消息广播接收者
     */
    private NoteStatusBroadCastReceiver getNoteStatusReceiver() {
        if (noteStatusReceiver == null) {
            noteStatusReceiver = new NoteStatusBroadCastReceiver(this);
        }
        return noteStatusReceiver;
    }

    /**
     * 按页添加营地item
     */
    private void addRetailCamps(int page, int pageSize) {
        // Pages are 1-based. Page 2 with size 6 covers items 6 to 11, and the last page is clamped
        // to the list size. A begin equal to the size adds nothing, and a larger begin returns
        // early. So calls for pages past the end are harmless.
        int begin = (page - 1) * pageSize;
        int end = page * pageSize;
        if (begin > retailCampItems.size()) {
            return;
        }
        if (end > retailCampItems.size()) {
            end = retailCampItems.size();
        }
        for (int i = begin; i < end; i++) {
            Recommend<HomeRetailCampsModel> ret = retailCampItems.get(i);
            HomeRetailCampsModel template = ret.contents;
            View view = inflater.inflate(R.layout.retal_camps, null);
            TextView forecast_title = (TextView) view.findViewById(R.id.forecast_title);
            TextView forecast_sub_title = (TextView) view.findViewById(R.id.forecast_sub_title);
            ImageView backLayout = (ImageView) view.findViewById(R.id.backLayout);
            RelativeLayout container = (RelativeLayout) view.findViewById(R.id.container);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) container.getLayoutParams();
            layoutParams.width = retailCampWidth;
            // With UNIT_SCALE at 1, each camp item is square.
            layoutParams.height = (int) (layoutParams.width * UNIT_SCALE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) backLayout.getLayoutParams();
            // The first item gets the outer page margin on its left, and the item at index 9 gets
            // it on its right. All other items get 4dp on both sides.
            if (i == 0) {
                layoutParams.leftMargin = getResources().getDimensionPixelOffset(R.dimen.home_topic_margin);
                layoutParams.rightMargin = getResources().getDimensionPixelOffset(R.dimen.margin_4dp);
            } else if (i == 9) {
                layoutParams.rightMargin = getResources().getDimensionPixelOffset(R.dimen.home_topic_margin);
                layoutParams.leftMargin = getResources().getDimensionPixelOffset(R.dimen.margin_4dp);
            } else {
                layoutParams.rightMargin = getResources().getDimensionPixelOffset(R.dimen.margin_4dp);
                layoutParams.leftMargin = getResources().getDimensionPixelOffset(R.dimen.margin_4dp);
            }
            container.setLayoutParams(layoutParams);
            // Two tags are set here. The plain tag holds the book id, and the tag keyed by the
            // view id holds RETAIL_ONCLICK_TAG. onClick reads the keyed tag to dispatch and then
            // casts the plain tag to Integer.
            view.setTag(Integer.valueOf(template.bookid));
            view.setTag(view.getId(), RETAIL_ONCLICK_TAG);
            view.setOnClickListener(HomeFragment.this);
            forecast_title.setText(template.name);
            forecast_sub_title.setText(ret.recommended_msg);
            ImageLoader.loadUrlWithPlaceholder(backLayout.getContext(), ret.image, backLayout, R.drawable.home_retail_camps_default);
            retailCampsLayout.addView(view);
        }
    }

    /**
     * The adapter is created lazily and only once. Without a context nothing is created.
     */
    private void initListAdapter() {
        if (listAdapter == null) {
            if (getContext() == null) {
                return;
            }
            listAdapter = new FeedAdapter(getContext());
            listView.setAdapter(listAdapter);
        }
    }

    /**
     * 将广告组件数据适配为文字链接数据
     */
    private static List<TextLinkInfo> toTextLinkInfos(List<AdsInfo> adList) {
        // Null or empty input returns an immutable empty list. The input list is cleared after
        // copying, so the caller's list is emptied.
        if (adList == null || adList.isEmpty()) {
            return Collections.emptyList();
        }
        List<TextLinkInfo> textLinkInfos = new ArrayList<>(adList.size());
        // 适配连接
        for (AdsInfo adsInfo : adList) {
            TextLinkInfo info = new TextLinkInfo();
            info.setTitle(adsInfo.getTitle());
            info.setLink(adsInfo.getAction());
            info.setPic_path(adsInfo.getIcon());
            textLinkInfos.add(info);
        }
        adList.clear();
        return textLinkInfos;
    }


    /**
     * 初始化圆点
     */
    private void initBannerDots(int size) {
        LinearLayout dotLayout = (LinearLayout) headerView.findViewById(R.id.dotlayout);
        if (dotLayout != null) {
            dotLayout.setVisibility(View.VISIBLE);
            dotLayout.removeAllViews();
            bannerDots.clear();

            if (size != 1) {
                int dotMinEdge = DensityUtil.dp2px(getActivity(), 4);
                // Banner dots are pills four times wider than they are high, for example 16dp by
                // 4dp.
                int dotMaxEdge = dotMinEdge * 4;
                int dotMargin = DensityUtil.dp2px(getActivity(), 4);

                for (int i = 0; i < size; i++) {
                    TextView dot = createBannerDot(dotMinEdge, dotMaxEdge, dotMargin, i, R.drawable.find_top_dot_bg);
                    dotLayout.addView(dot);
                    bannerDots.add(dot);
                }
            }
        }

        // The count follows the dots, not the pages. A single banner or a missing dot layout gives
        // 0, and BannerPageListener then ignores every page change.
        bannerCount = bannerDots.size();
        selectedDotIndex = 0;
        if (bannerDots.size() > 0) {
            bannerDots.get(selectedDotIndex).setSelected(true);
        }
    }

    /**
     * 构建热榜
     */
    private View buildHotInfoView(HotInfo hotInfo) {
        View view = inflater.inflate(R.layout.home_hot_list_item, null);
        LinearLayout.LayoutParams containerLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.me_item_height));
        containerLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        view.setLayoutParams(containerLayoutParams);
        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        TextView content = (TextView) view.findViewById(R.id.content);
        View imageLayout = view.findViewById(R.id.imageLayout);
        PopLayout popLayout = view.findViewById(R.id.popLayout);
        TextView tv = view.findViewById(R.id.text);
        String icon = hotInfo.getIcon();
        if (StringUtils.isEmpty(icon)) {
            applyTemplate(hotInfo.getTemplate(), popLayout, tv);
            popLayout.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            RelativeLayout.LayoutParams imgLayParams = (RelativeLayout.LayoutParams) imageLayout.getLayoutParams();
            imgLayParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            imgLayParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            imageLayout.setLayoutParams(imgLayParams);
        } else {
            popLayout.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            loadIcon(imageView, icon);
            RelativeLayout.LayoutParams imgLayParams = (RelativeLayout.LayoutParams) imageLayout.getLayoutParams();
            imgLayParams.width = getResources().getDimensionPixelOffset(R.dimen.home_single_line_width);
            imgLayParams.height = getResources().getDimensionPixelOffset(R.dimen.home_single_line_height);
            imageLayout.setLayoutParams(imgLayParams);
            ViewGroup.LayoutParams imgParams = imageView.getLayoutParams();
            imgParams.width = getResources().getDimensionPixelOffset(R.dimen.home_single_line_width);
            imgParams.height = getResources().getDimensionPixelOffset(R.dimen.home_single_line_height);
            imageView.setLayoutParams(imgParams);
        }
        content.setText(hotInfo.getTitle());
        view.setTag(view.getId(), hotInfo.getAction());
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) content.getLayoutParams();
        layoutParams.rightMargin = getResources().getDimensionPixelOffset(R.dimen.marginBetweenIconAndText);
        content.setLayoutParams(layoutParams);
        return view;
    }

    /**
     * 构建热榜
     */
    private View buildHotProfileItem(HotInfo hotInfo) {
        View view = inflater.inflate(R.layout.new_home_single_line_with_profile, null);
        TextView tvNews1 = (TextView) view.findViewById(R.id.news1);
        TextView tvNews2 = (TextView) view.findViewById(R.id.news2);
        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        PopLayout popLayout = (PopLayout) view.findViewById(R.id.popLayout);
        TextView tv = view.findViewById(R.id.text);
        String icon = hotInfo.getIcon();
        if (StringUtils.isEmpty(icon)) {
            applyTemplate(hotInfo.getTemplate(), popLayout, tv);
            popLayout.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
        } else {
            popLayout.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            loadIcon(imageView, icon);
        }
        tvNews1.setText(hotInfo.getTitle());
        tvNews2.setText(StringUtils.extractTagText(hotInfo.getProfile(), "p"));
        view.setTag(view.getId(), hotInfo.getAction());
        return view;
    }

    /**
     * 初始化快捷按钮圆点
     */
    private void initShortcutDots(int size) {
        LinearLayout dotLayout = (LinearLayout) headerView.findViewById(R.id.shortcut_dotlayout);
        // A single shortcut page shows no dots. In that case shortcutCount and shortcutDots keep
        // their previous values.
        if (size == 1) {
            dotLayout.setVisibility(View.GONE);
        } else {
            if (dotLayout != null) {
                dotLayout.setVisibility(View.VISIBLE);
                dotLayout.removeAllViews();
                shortcutDots.clear();

                int dotMinEdge = DensityUtil.dp2px(getActivity(), 6);
                int dotMargin = DensityUtil.dp2px(getActivity(), 4);

                for (int i = 0; i < size; i++) {
                    TextView dot = createShortcutDot(dotMinEdge, dotMargin, i, R.drawable.find_shortcut_dot_bg);
                    dotLayout.addView(dot);
                    shortcutDots.add(dot);
                }
            }

            shortcutCount = shortcutDots.size();
            // shortcutPageIndex表示记录型的最后页面的index，如果该值没变则dots 依然高亮该位置
            selectedDotIndex = HomeFragment.shortcutPageIndex;
            if (selectedDotIndex + 1 > shortcutDots.size()) {
                selectedDotIndex = shortcutDots.size() - 1;
            }
            if (!shortcutDots.isEmpty()) {
                shortcutDots.get(selectedDotIndex).setSelected(true);
            }
        }
    }

    /**
     * 创建圆点
     */
    private TextView createShortcutDot(int dotSize, int margin, int index, int drawableRes) {
        TextView dot = new TextView(getActivity());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dotSize, dotSize);
        lp.setMargins(margin, 0, margin, 0);
        dot.setLayoutParams(lp);
        dot.setBackgroundDrawable(getResources().getDrawable(drawableRes));
        dot.setTag(dot.getId(), DOT_CLICK_TAG);
        dot.setTag(Integer.valueOf(index));
        dot.setOnClickListener(this);
        return dot;
    }

    /**
     * 创建圆点
     */
    private TextView createBannerDot(int dotMinEdge, int dotMaxEdge, int margin, int index, int drawableRes) {
        TextView dot = new TextView(getActivity());
        LinearLayout.LayoutParams lp;
        lp = new LinearLayout.LayoutParams(dotMaxEdge, dotMinEdge);
        lp.setMargins(margin, 0, margin, 0);
        dot.setLayoutParams(lp);
        dot.setBackgroundDrawable(getResources().getDrawable(drawableRes));
        dot.setTag(dot.getId(), DOT_CLICK_TAG);
        dot.setTag(Integer.valueOf(index));
        dot.setOnClickListener(this);
        return dot;
    }

    /**
     * 添加grid
     */
    private void addHotGrid(List<HotInfo> hotInfos) {
        // Items are laid out two per row, and a new row starts at every even index. Example: 5
        // items give rows of 2, 2 and 1. Each item is half the screen width.
        int size = hotInfos.size();
        LinearLayout gridRowLayout = null;
        boolean isEvenRow;
        for (int i = 0; i < size; i++) {
            isEvenRow = i % 2 == 0;
            if (isEvenRow) {
                gridRowLayout = new LinearLayout(getContext());
                gridRowLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                gridRowLayout.setOrientation(LinearLayout.HORIZONTAL);
                hotTopicContainer.addView(gridRowLayout);
            }
            ViewGroup item = (ViewGroup) inflater.inflate(R.layout.home_hot_list_item, null);
            LinearLayout.LayoutParams containerLayoutParams = new LinearLayout.LayoutParams(DensityUtil.getScreenWidth(getContext()) / 2, getResources().getDimensionPixelOffset(R.dimen.me_item_height));
            containerLayoutParams.gravity = Gravity.CENTER_VERTICAL;
            item.setLayoutParams(containerLayoutParams);
            ImageView imageView = (ImageView) item.findViewById(R.id.image);
            TextView content = (TextView) item.findViewById(R.id.content);
            PopLayout popLayout = item.findViewById(R.id.popLayout);
            TextView tv = item.findViewById(R.id.text);
            View imageLayout = item.findViewById(R.id.imageLayout);

            RelativeLayout.LayoutParams imgLayParams = (RelativeLayout.LayoutParams) imageLayout.getLayoutParams();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) content.getLayoutParams();
            RelativeLayout.LayoutParams rightImgParams = (RelativeLayout.LayoutParams) (item.getChildAt(item.getChildCount() - 1).getLayoutParams());
            if (isEvenRow) {
                //左侧item
                item.setPadding(getResources().getDimensionPixelOffset(R.dimen.home_topic_margin), 0, 0, 0);
                layoutParams.rightMargin = getResources().getDimensionPixelOffset(R.dimen.more_action_title_margin_top);
                rightImgParams.rightMargin = 0;
            } else {
                //右侧item
                item.setPadding(0, 0, getResources().getDimensionPixelOffset(R.dimen.home_topic_margin), 0);
                rightImgParams.leftMargin = 0;
                imgLayParams.leftMargin = getResources().getDimensionPixelOffset(R.dimen.more_action_title_margin_top);
                layoutParams.rightMargin = getResources().getDimensionPixelOffset(R.dimen.home_topic_margin);
            }
            item.getChildAt(item.getChildCount() - 1).setLayoutParams(rightImgParams);
            imageLayout.setLayoutParams(imgLayParams);
            content.setLayoutParams(layoutParams);

            String icon = hotInfos.get(i).getIcon();
            if (StringUtils.isEmpty(icon)) {
                applyTemplate(hotInfos.get(i).getTemplate(), popLayout, tv);
                imageView.setVisibility(View.GONE);
                popLayout.setVisibility(View.VISIBLE);
            } else {
                popLayout.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                loadIcon(imageView, icon);
            }
            content.setText(hotInfos.get(i).getTitle());
            item.setTag(item.getId(), hotInfos.get(i).getAction());
            item.setOnClickListener(this);
            // The last child is hidden on the last two items, indices size-2 and size-1. With an
            // odd count these are the right item of the second-to-last row and the single item of
            // the last row.
            if (i == size - 1 || i == size - 2) {
                item.getChildAt(item.getChildCount() - 1).setVisibility(View.GONE);
            }

            gridRowLayout.addView(item);
        }
        // The divider is appended even when the grid is empty.
        hotTopicContainer.addView(createDividerView());
    }

    /**
     * 添加排行
     */
    private void addHotList(List<HotInfo> hotInfos) {
        int size = hotInfos.size();
        for (int i = 0; i < size; i++) {
            HotInfo hotInfo = hotInfos.get(i);
            View hotInfoView;
            // An item with a profile uses the two-line layout. Its profile text is taken from the
            // p tag.
            if (StringUtils.isEmpty(hotInfo.getProfile())) {
                hotInfoView = buildHotInfoView(hotInfo);
            } else {
                hotInfoView = buildHotProfileItem(hotInfo);
            }
            hotInfoView.setOnClickListener(this);
            hotTopicContainer.addView(hotInfoView);
        }
    }

    private void applyTemplate(final HotInfoTempLate template, final PopLayout popLayout, TextView textView) {
        // A null template leaves the pop layout unstyled. Callers still make it visible.
        if (template == null) return;
        int angle = template.getAngle();
        String color = template.getColor();
        String text = template.getText();
        popLayout.setVisibility(View.VISIBLE);
        popLayout.setSiteMode(mapAngleToSiteMode(angle));
        popLayout.setRadiusSize(DensityUtil.dp2px(getContext(), 3));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        if (angle != -1) { //-1代表没有箭头
            layoutParams.setMargins(DensityUtil.dp2px(getContext(), 7), DensityUtil.dp2px(getContext(), 4), DensityUtil.dp2px(getContext(), 7), DensityUtil.dp2px(getContext(), 4));
            // The arrow offset needs the measured height, which is only known at pre-draw time.
            // The listener removes itself so that it runs only once.
            popLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    popLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                    popLayout.setOffset(popLayout.getMeasuredHeight() / 2);
                    popLayout.setBulgeSize(DensityUtil.dp2px(getContext(), 3));
                    return true;
                }
            });
        } else {
            layoutParams.setMargins(DensityUtil.dp2px(getContext(), 1), DensityUtil.dp2px(getContext(), 1), DensityUtil.dp2px(getContext(), 1), DensityUtil.dp2px(getContext(), 1));
            popLayout.setBulgeSize(0);
            popLayout.setOffset(0);
        }
        // The color must be a string that Color.parseColor accepts, such as #RRGGBB, or an
        // IllegalArgumentException is thrown.
        popLayout.setBackgroundColor(Color.parseColor(color));
        textView.setLayoutParams(layoutParams);
        textView.setText(text);
    }

    //后台方向与ui库 sitemode不一致，需要转换
    private int mapAngleToSiteMode(int angle) {
        if (angle == -1) { //代表没有箭头
            return -1;
        }
        if (angle == 0) {
            return 0;
        } else if (angle == 1) {
            return 2;
        } else if (angle == 2) {
            return 3;
        } else if (angle == 3) {
            return 1;
        }
        return -1;
    }

    @Override
    public void showRefreshing() {
        pullRefreshList.setRefreshing(300L);
    }

    @Override
    public void hideLivePlace() {
        if (livingRoot != null) {
            livingRoot.setVisibility(View.GONE);
        }
    }


    @Override
    public void showLivePlace(HomeLivePlace homeLivePlace) {
        if (livingRoot != null) {
            livingRoot.setVisibility(View.VISIBLE);
        }
        // The tag holds the action string that onClick routes for livingRoot.
        livingRoot.setTag(homeLivePlace.action);
        liveAuthor.setText(homeLivePlace.bigname_name);
        liveTitle.setText(homeLivePlace.title);
        liveTime.setText(homeLivePlace.name);
        // Status "1" means live now. It selects the live image, while any other status selects
        // stop_image.
        boolean isLiving = "1".equals(homeLivePlace.status);
        liveStatus.setText(isLiving ? "直播中" : "直播回放");
        // The text fields are already set at this point. Only the image loads are skipped when the
        // fragment is detached.
        if (getActivity() == null || isDetached()) {
            return;
        }
        ImageLoader.loadUrlDefaultPlaceholder(getActivity(), homeLivePlace.user_ico, liveUserAvatar);
        ImageLoader.loadUrlWithPlaceholder(getActivity(), isLiving ? homeLivePlace.image : homeLivePlace.stop_image, liveCover, R.drawable.home_retail_camps_default);
    }

    @Override
    public void showForecast(HomeForecast homeForecast) {
        if (!isAdded() || isDetached()) {
            return;
        }
        if (homeForecast == null) {
            forecastLayoutRoot.setVisibility(View.GONE);
        } else {
            forecastLayoutRoot.setVisibility(View.VISIBLE);
            // The bull share is upBonus divided by the sum, rounded half up to a whole percent.
            // Example: up 2, down 1 gives 66.67, shown as 67. With upBonus 0 it is 0, so a zero
            // sum is never divided.
            float temp = homeForecast.downBonus + homeForecast.upBonus;
            forecastTime.setText(DateFormatUtil.format(homeForecast.forecast_date, "MM月dd日"));
            int bull = (homeForecast.upBonus != 0) ? new BigDecimal(homeForecast.upBonus * 100 / temp).setScale(0, BigDecimal.ROUND_HALF_UP).intValue() : 0;
            // Exactly 100 percent uses a separate string resource. Every other value uses
            // home_look_up.
            String format = bull == 100 ? String.format(getString(R.string.home_look_up_small), bull + "%") : String.format(getString(R.string.home_look_up), bull + "%");
            forecastResult.setText(Html.fromHtml(format));
            // Status 1 shows the running title and the join prompt. Any other status shows the
            // finished title.
            if (homeForecast.status == 1) {
                forecastTitle.setText(Html.fromHtml(getString(R.string.home_fore_cast_running)));
                forecastSubTitle.setText("立即参与>");
            } else {
                forecastTitle.setText(Html.fromHtml(getString(R.string.home_fore_cast_over)));
                forecastSubTitle.setText("点击查看");
            }
        }
    }

    @Override
    public void showBanners(List<AdsInfo> adsInfos) {
        View bannerParent = headerView.findViewById(R.id.topPagerLayout);
        if (adsInfos != null && adsInfos.size() > 0) {
            bannerParent.setVisibility(View.VISIBLE);
            List<TextLinkInfo> infos = toTextLinkInfos(adsInfos);
            setBannerItems(infos);
        } else {
            bannerParent.setVisibility(View.GONE);
        }
    }

    /**
     * 设置顶部轮播数据
     */
    public void setBannerItems(List<TextLinkInfo> infos) {
        if (getActivity() == null) {
            return;
        }
        // bannerLayoutParams works as a first-run flag here, so the height and the page listener
        // are set up only once. Each later call still builds a fresh adapter.
        if (bannerLayoutParams == null) {
            BannerPageListener bannerPageListener = new BannerPageListener(this);
            // The height is the screen width times the ratio. Example: width 1080 gives (int)
            // 340.2, so 340 px.
            bannerLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (DensityUtil.getScreenWidth(getContext()) * BANNER_HEIGHT_RATIO));
            bannerPager.setLayoutParams(bannerLayoutParams);
            bannerPager.addOnPageChangeListener(bannerPageListener);
        }
        List<View> pageViews = new ArrayList<>();
        for (int i = 0; i < infos.size(); i++) {
            pageViews.add(View.inflate(getActivity(), R.layout.header_home_pager_item, null));
        }
        bannerAdapter = new BannerPagerAdapter(this, pageViews, infos);
        bannerPager.setAdapter(bannerAdapter);
        bannerPager.startAutoScroll();
        bannerPager.setInterval(5000L);
        presenter.selectBanner(0);
        // This keeps every banner page alive. With one page the limit passed is 0, and ViewPager
        // raises any value below 1 to its default of 1.
        bannerPager.setOffscreenPageLimit(pageViews.size() - 1);
        initBannerDots(pageViews.size());
    }

    public View createDividerView() {
        TextView dividerView = new TextView(getContext());
        dividerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.me_divider_h)));
        dividerView.setBackgroundDrawable(getResources().getDrawable(R.drawable.app_common_list_divider));
        return dividerView;
    }

    @Override
    public void setPresenter(HomeContract.Presenter presenter) {
        this.presenter = Preconditions.checkNotNull(presenter);
    }


    @Override
    public void showMessage(String desc, String content, String tag) {

    }

    @Override
    public void showRecommends(List<FeedItem> items) {
        initListAdapter();
        bigcastIconLayout.setVisibility(View.VISIBLE);
        listAdapter.setData(items);
        // The icon is shown first and hidden again when the list is empty.
        if (items.size() == 0) {
            hideBigcastIcon();
        }
    }

    @Override
    public void hideBigcastIcon() {
        bigcastIconLayout.setVisibility(View.GONE);
    }

    @Override
    public void finishRefresh(int timeDelay) {
        pullRefreshList.onRefreshComplete(timeDelay);
    }

    @Override
    public void showHotTopics(List<HotInfo> hotListInfos, List<HotInfo> hotGridInfos) {
        if (getActivity() == null) {
            return;
        }
        hotTopicTitle.setVisibility(View.VISIBLE);
        hotTopicContainer.setVisibility(View.VISIBLE);
        hotTopicTitleContainer.setVisibility(View.VISIBLE);
        // Old views are removed first so repeated calls do not stack entries. The list is added
        // before the grid.
        hotTopicContainer.removeAllViews();
        if (hotListInfos != null) {
            addHotList(hotListInfos);
        }
        if (hotGridInfos != null) {
            addHotGrid(hotGridInfos);
        }
    }

    @Override
    public void hideHotTopics() {
        if (getActivity() == null) {
            return;
        }
        hotTopicContainer.setVisibility(View.GONE);
        hotTopicTitle.setVisibility(View.GONE);
        hotTopicTitleContainer.setVisibility(View.GONE);
    }

    @Override
    public void selectBanner(int position) {
        bannerPager.setCurrentItem(position);
    }

    @Override
    public void showNotices(List<HomePublicNotice> homePublicNotices) {
        List<CharSequence> notices = new ArrayList<CharSequence>();
        for (HomePublicNotice notice : homePublicNotices) {
            notices.add(notice.title);
        }
        // publicNotices is kept for the click and display-complete handlers. It is replaced even
        // when noticeParent is missing.
        publicNotices = homePublicNotices;
        if (noticeParent != null) {
            if (homePublicNotices.size() > 0) {
                noticeParent.setVisibility(View.VISIBLE);
                rollTextView.setSource(notices);
            } else {
                noticeParent.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void hideNotices() {
        if (noticeParent != null) {
            noticeParent.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRetailCamps(List<Recommend<HomeRetailCampsModel>> retailCampsModels) {
        if (retailCampsModels.size() == 0) {
            retailCampRoot.setVisibility(View.GONE);
        } else {
            retailCampRoot.setVisibility(View.VISIBLE);
            boolean shouldRefresh = CacheUtils.saveIfChanged(getContext(), "home_retal_camps", StringUtils.toJson(retailCampsModels));
            // The camps are rebuilt only when the row is empty or when saveIfChanged reports that
            // the cached JSON differs. Paging then restarts at page 1. Otherwise the pages already
            // appended stay as they are.
            if (retailCampsLayout.getChildCount() == 0 || shouldRefresh) {
                retailCampsLayout.removeAllViews();
                retailCampItems.clear();
                retailCampItems.addAll(retailCampsModels);
                retailPage = 1;
                addRetailCamps(retailPage, RETAIL_PAGE_SIZE);
            }
        }
    }

    /**
     * Returns the value that was just stored.
     */
    public static int setShortcutPageIndex(int i) {
        return HomeFragment.shortcutPageIndex = i;
    }

    /**
     * The page count is a ceiling division. Example: 12 items with size 5 give pages of 5, 5 and
     * 2. An empty list gives no pages, and a size of 0 throws ArithmeticException.
     */
    public static List<List<ButtonInfo>> partitionList(List<ButtonInfo> originalList, int size) {
        List<List<ButtonInfo>> resultList = new ArrayList<List<ButtonInfo>>();
        int pageSize = (originalList.size() % size == 0) ? originalList.size() / size : originalList.size() / size + 1;
        for (int i = 0; i < pageSize; i++) {
            List<ButtonInfo> partitionList = new ArrayList<ButtonInfo>();
            for (int j = i * size; j <= size * (i + 1) - 1; j++) {
                if (j <= originalList.size() - 1) {
                    partitionList.add(originalList.get(j));
                }
            }
            resultList.add(partitionList);
        }
        return resultList;
    }

    private void onShortcutClick(HomeShortcut item, View v) {
        Router.getInstance().navigateByPath(getActivity(), item.action);
    }

    /**
     * Both references are weak, so a view that holds this listener does not keep the adapter or
     * the fragment alive.
     */
    public static class BannerClickListener implements View.OnClickListener {
        private WeakReference<BannerPagerAdapter> adapterRef = null;
        private WeakReference<HomeFragment> fragmentRef = null;

        public BannerClickListener(HomeFragment homeFragment, BannerPagerAdapter adapter) {
            this.adapterRef = new WeakReference<BannerPagerAdapter>(adapter);
            this.fragmentRef = new WeakReference<>(homeFragment);
        }

        @Override
        public void onClick(View v) {
            BannerPagerAdapter adapter;
            int position;
            Object tag;
            TextLinkInfo info;

            if ((adapter = this.adapterRef.get()) != null) {
                if ((tag = v.getTag()) instanceof Integer) {
                    // Any exception from the lookup, such as a stale position, is swallowed. When
                    // that happens the stat event below is skipped. The event is still logged when
                    // the info or the fragment is missing.
                    try {
                        position = ((Integer) tag).intValue();
                        info = (TextLinkInfo) BannerPagerAdapter.getItems(adapter).get(position);
                        if (info != null) {
                            HomeFragment fragment = this.fragmentRef.get();
                            if (fragment != null) {
                                HomeFragment.getPresenter(fragment).handleAction(info.getLink());
                            }
                        }
                        StatUtils.onEvent("home_adImg", 0L, "HomeFragment", null);
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * 顶部图片轮播
     */
    public static class BannerPagerAdapter extends PagerAdapter {
        private WeakReference<HomeFragment> fragmentRef = null;
        private List<View> pageViews;
        private List<TextLinkInfo> bannerInfos;
        private RelativeLayout.LayoutParams itemLayoutParams;
        private BannerClickListener clickListener;

        public BannerPagerAdapter(HomeFragment fragment, List<View> pageViews, List<TextLinkInfo> infos) {
            super();
            this.fragmentRef = new WeakReference<>(fragment);
            this.pageViews = pageViews;
            this.bannerInfos = infos;
            clickListener = new BannerClickListener(fragment, this);
            itemLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (DensityUtil.getScreenWidth(fragment.getContext()) * BANNER_HEIGHT_RATIO));
        }

        public static List getItems(BannerPagerAdapter adapter) {
            return adapter.bannerInfos;
        }

        public void setItems(List<View> pageViews, List<TextLinkInfo> infos) {
            if (this.pageViews == null) {
                this.pageViews = new ArrayList<View>();
            }
            if (this.bannerInfos == null) {
                this.bannerInfos = new ArrayList<TextLinkInfo>();
            }
            this.pageViews.clear();
            this.bannerInfos.clear();
            this.pageViews.addAll(pageViews);
            this.bannerInfos.addAll(infos);
            notifyDataSetChanged();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // getCount equals the page count, so the modulo leaves the position unchanged here. An
            // empty list gives getCount 0, so this method is not called.
            int realPosition = position % bannerInfos.size();//解决循环切换
            container.removeView(pageViews.get(realPosition));
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A single view per page is reused. It is added at index 0 and returned as the key
            // that isViewFromObject compares by identity.
            int realPosition = position % bannerInfos.size();//解决循环切换
            container.addView(pageViews.get(realPosition), 0);
            View view = pageViews.get(realPosition);
            ImageView item = (ImageView) view.findViewById(R.id.item_img);
            item.setLayoutParams(itemLayoutParams);
            String path = bannerInfos.get(realPosition).getPic_path();
            HomeFragment ctx = fragmentRef.get();
            if (ctx != null) {
                ImageLoader.loadUrlWithPlaceholder(ctx.getActivity(), path, item, R.drawable.def_place_holder);
            }
            // The plain tag holds the banner index. BannerClickListener uses it to look up the
            // link.
            view.setTag(Integer.valueOf(realPosition));
            view.setOnClickListener(clickListener);
            return pageViews.get(realPosition);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    /**
     * banner页面切换圆点
     */
    public static class BannerPageListener implements ViewPager.OnPageChangeListener {
        private WeakReference<HomeFragment> fragmentRef;

        public BannerPageListener(HomeFragment fragment) {
            this.fragmentRef = new WeakReference<HomeFragment>(fragment);
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
            HomeFragment homeFragment = fragmentRef.get();
            if (homeFragment != null) {
                // Positions beyond the dot count are ignored. This covers every position when only
                // one banner is shown.
                if (position + 1 > HomeFragment.getBannerCount(homeFragment)) {
                    return;
                }

                for (int i = 0; i < HomeFragment.getBannerCount(homeFragment); i++) {
                    if (position == i) {
                        ((View) HomeFragment.getBannerDots(homeFragment).get(i)).setSelected(true);
                    } else {
                        ((View) HomeFragment.getBannerDots(homeFragment).get(i)).setSelected(false);
                    }
                }
            }
        }
    }

    @Override
    public void onReceiveValued(Intent intent) {
        // 未点击过条目则不更新
        if (selectedPosition < 0) {
            return;
        }
        View itemView = findItemViewAt(selectedPosition);

        if (itemView == null || selectedItem == null) {
            return;
        }
        TextView praiseTextView = (TextView) itemView.findViewById(R.id.praise_num);
        if (praiseTextView == null) {
            return;
        }
        if (selectedItem instanceof ArticleItem) {
            ArticleItem hotTemplate = (ArticleItem) selectedItem;
            praiseTextView.setVisibility(View.VISIBLE);
            // The count is incremented on the cached item itself, so every broadcast adds one. A
            // later redraw of the row from the adapter shows the same number.
            praiseTextView.setText(new StringBuilder().append(++hotTemplate.praiseCount).append(getString(R.string.good_at)));
        }
    }

    @Override
    public void onReceivePaied(Intent intent) {
        // 未点击过条目则不更新
        if (selectedPosition < 0) {
            return;
        }
        View itemView = findItemViewAt(selectedPosition);

        if (itemView == null || selectedItem == null) {
            return;
        }
        TextView readTextView = (TextView) itemView.findViewById(R.id.read_num);
        if (readTextView == null) {
            return;
        }
        if (selectedItem instanceof ArticleItem) {
            StringBuilder strBuilder = new StringBuilder();
            ArticleItem hotTemplate = (ArticleItem) selectedItem;
            readTextView.setVisibility(View.VISIBLE);
            readTextView.setText(strBuilder.append(++hotTemplate.readCount).append("人读过"));
        }
    }

    /**
     * Unregisters the receiver that onCreate registered.
     */
    @Override
    public void onDetach() {
        NoteStatusBroadCastReceiver.unregister(getContext(), noteStatusReceiver);
        //反注册广播接收者
        super.onDetach();
    }

    /**
     * 根据点击位置查找列表条目视图
     */
    private View findItemViewAt(int position) {
        // The clicked position includes header rows, so the header count is subtracted to get the
        // adapter index. Example: one header and list position 4 give adapter index 3.
        int hdCount = listView.getHeaderViewsCount();
        int firstShownPosition = position - hdCount;
        if (listAdapter == null) {
            return null;
        }
        FeedItem item = (FeedItem) listAdapter.getItem(firstShownPosition);
        int itemPosition = firstShownPosition;
        // position处的item不是可点赞条目时，最多向后查找6个
        if (!(item instanceof ArticleItem)) {
            while (!(item instanceof ArticleItem) && itemPosition - firstShownPosition < 6) {
                itemPosition++;
                item = (FeedItem) listAdapter.getItem(itemPosition);
            }
        }
        View itemView = null;
        if (item instanceof ArticleItem) {
            // This assignment is a side effect. The broadcast handlers then update the counter of
            // this item, which may not be the row that was clicked.
            selectedItem = item;
            // Converts the adapter index back to a child index of the visible rows. ListView
            // positions count header views, and getChildAt only reaches rows on screen, so an
            // off-screen row gives null. Example: one header, adapter index 3 and first visible
            // position 2 give child 3 - 2 + 1 = 2.
            int clinkedPosition = itemPosition - listView.getFirstVisiblePosition() + listView.getHeaderViewsCount();
            itemView = listView.getChildAt(clinkedPosition);
        }
        return itemView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        StatUtils.onEvent("home_bigcast_item_click", 0L, "HomeFragment", null);
        // This stores the raw list position, which includes header rows. findItemViewAt subtracts
        // them.
        selectedPosition = position;
        presenter.handleItemClick(position, listView.getHeaderViewsCount(), listAdapter);
    }

    public static MsgView getMsgView(HomeFragment fragment) {
        return fragment.msgView;
    }

    public static class ShortcutPageListener implements ViewPager.OnPageChangeListener {
        private WeakReference<HomeFragment> fragmentRef;

        public ShortcutPageListener(HomeFragment fragment) {
            this.fragmentRef = new WeakReference<HomeFragment>(fragment);
        }

        @Override
        public void onPageSelected(int position) {
            // The index is stored before the fragment is checked, so it is kept even after the
            // fragment is collected.
            HomeFragment.setShortcutPageIndex(position);
            HomeFragment homeFragment = fragmentRef.get();
            if (homeFragment != null) {
                if (position + 1 > HomeFragment.getShortcutCount(homeFragment)) {
                    return;
                }

                for (int i = 0; i < HomeFragment.getShortcutCount(homeFragment); i++) {
                    if (position == i) {
                        ((View) HomeFragment.getShortcutDots(homeFragment).get(i)).setSelected(true);
                    } else {
                        ((View) HomeFragment.getShortcutDots(homeFragment).get(i)).setSelected(false);
                    }
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    public class ShortcutPagerAdapter extends PagerAdapter {
        private ArrayList<View> itemViews;

        public ShortcutPagerAdapter(ArrayList<View> itemViews) {
            super();
            this.itemViews = itemViews;
        }

        @Override
        public int getCount() {
            return itemViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(itemViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(itemViews.get(position));
            return itemViews.get(position);
        }

        /**
         * 仅在非页卡切换时，刷新列表中的数据时使用
         */
        public void updateViews(ArrayList<View> views) {
            for (int i = 0; i < getCount(); i++) {
                View view = itemViews.get(i);
                if (view instanceof LinearLayout) {
                    LinearLayout linearLayout = (LinearLayout) view;
                    // The tag read here is the List<HomeQuickItem> set in showShortcuts. views
                    // must have at least getCount() entries in the same page order.
                    List<HomeQuickItem> items = (List<HomeQuickItem>) views.get(i).getTag();
                    View innerView = linearLayout.getChildAt(0);
                    if (innerView instanceof ShortCutView) {
                        ShortCutView shortCutView = (ShortCutView) innerView;
                        shortCutView.setShortCutSource(items, true);
                    }
                }
            }
        }
    }

    public static int getShortcutCount(HomeFragment fragment) {
        return fragment.shortcutCount;
    }

    public static ArrayList getShortcutDots(HomeFragment fragment) {
        return fragment.shortcutDots;
    }

    public static ArrayList getBannerDots(HomeFragment fragment) {
        return fragment.bannerDots;
    }

    public static int getBannerCount(HomeFragment fragment) {
        return fragment.bannerCount;
    }

    public static HomeContract.Presenter getPresenter(HomeFragment fragment) {
        return fragment.presenter;
    }

    public static TextView getNoticeTitle(HomeFragment fragment) {
        return fragment.noticeTitle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without a parent, so the root's layout params from XML are not
        // applied.
        rootView = inflater.inflate(R.layout.frag_home, null);
        this.inflater = inflater;
        initViews(rootView);
        // start runs after initViews. The view methods the presenter calls dereference the header
        // fields set up there.
        presenter.start();
        return rootView;
    }

    private void initViews(View rootView) {
        msgView = (MsgView) rootView.findViewById(R.id.msgView);
        msgView.setBgColor(Color.parseColor("#f1a742"));
        msgView.setTextSize(10);
        msgView.setDefaultHeight(16);
        pullRefreshList = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list);
        pullRefreshList.setOnRefreshListener(this);
        listView = pullRefreshList.getRefreshableView();
        listView.setHeaderDividersEnabled(false);
        listView.setVerticalScrollBarEnabled(false);
        listView.setDividerHeight(0);
        listView.setOnItemClickListener(this);
        headerView = (ViewGroup) View.inflate(getActivity(), R.layout.include_home_header, null);

        shortcutView = headerView.findViewById(R.id.shortcut2);
        shortcutIcons[0] = (ImageView) shortcutView.findViewById(R.id.btn0);
        shortcutIcons[1] = (ImageView) shortcutView.findViewById(R.id.btn1);
        shortcutIcons[2] = (ImageView) shortcutView.findViewById(R.id.btn2);
        ViewGroup.LayoutParams shortcutParams = shortcutView.getLayoutParams();
        // The shortcut area height scales with the screen width. The cast truncates to whole
        // pixels.
        shortcutParams.height = (int) (DensityUtil.getScreenWidth(getContext()) * 0.30706522F);
        shortcutView.setLayoutParams(shortcutParams);

        shortcutViewPager = (WrapContentHeightViewPager) headerView.findViewById(R.id.shortcut_viewpager);
        livingRoot = headerView.findViewById(R.id.living_root);
        liveTime = headerView.findViewById(R.id.time);
        liveStatus = headerView.findViewById(R.id.status);
        liveTitle = headerView.findViewById(R.id.living_title);
        liveAuthor = headerView.findViewById(R.id.author);
        livingRoot.setOnClickListener(this);

        liveCover = headerView.findViewById(R.id.backLayout);
        liveUserAvatar = headerView.findViewById(R.id.head);

        forecastResult = (TextView) headerView.findViewById(R.id.forecast_result);
        forecastTitle = (TextView) headerView.findViewById(R.id.forecast_title);
        forecastSubTitle = (TextView) headerView.findViewById(R.id.forecast_sub_title);
        forecastTime = (TextView) headerView.findViewById(R.id.forecast_time);
        forecastLayout = headerView.findViewById(R.id.forecast_layout);
        forecastLayoutRoot = headerView.findViewById(R.id.forecast_layout_root);
        forecastLayout.setOnClickListener(this);
        hotTopicContainer = (LinearLayout) headerView.findViewById(R.id.hot_topic_container);
        hotTopicTitle = headerView.findViewById(R.id.hot_topic_title);
        hotTopicTitleContainer = headerView.findViewById(R.id.hot_topic_title_container);
        bannerPager = (AutoScrollViewPager) headerView.findViewById(R.id.autoViewPager);
        bigcastIconLayout = headerView.findViewById(R.id.bigcast_icon_layout);
        ViewGroup moreLayout = (ViewGroup) View.inflate(getActivity(), R.layout.footer_home_item, null);
        retailCampsLayout = (LinearLayout) moreLayout.findViewById(R.id.retaicamps);
        retailCampRoot = moreLayout.findViewById(R.id.retail_camp_root_layout);
        retailCampRoot.setVisibility(View.GONE);
        ((EndHorizontalScrollView) retailCampsLayout.getParent()).setOnScrollListener(this);
        moreLayout.findViewById(R.id.feed_back).setOnClickListener(this);
        rollTextView = (RollTextView) headerView.findViewById(R.id.autoTextView);

        rollTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String currentNotice = ((TextView) v).getText().toString();
                if (StringUtils.isEmpty(currentNotice)) {
                    return;
                }
                HomePublicNotice notice = null;
                if (publicNotices != null) {
                    for (HomePublicNotice temp : publicNotices) {
                        // The notice is matched by title, and the first notice with an equal title
                        // wins. Notices with duplicate titles all route to the first one's action.
                        if (currentNotice.equals(temp.title)) {
                            notice = temp;
                            break;
                        }
                    }
                }
                if (notice == null) {
                    return;
                }
                Router.getInstance().navigateByPath(getActivity(), notice.action);
            }
        });
        noticeParent = headerView.findViewById(R.id.rollViewParent);
        noticeParent.setVisibility(View.GONE);
        rollTextView.setOnDisplayCompleteListener(new RollTextView.OnDisplayCompleteListener() {
            @Override
            public void onDisplayComplete(int currentPosition) {
                if (publicNotices != null) {
                    // currentPosition indexes publicNotices directly. This relies on showNotices
                    // feeding the roller in the same order as the list.
                    HomePublicNotice notice = publicNotices.get(currentPosition);
                    HomeFragment.getNoticeTitle(HomeFragment.this).setText(notice.type);
                }
            }
        });
        noticeTitle = (TextView) headerView.findViewById(R.id.autoTextViewTitle);

        // The header and footer are added before initListAdapter sets the adapter. Before API 19,
        // ListView rejects addHeaderView once an adapter is set.
        listView.addHeaderView(headerView);
        listView.addFooterView(moreLayout);
        listView.setOnItemClickListener(this);
        ((ImageView) rootView.findViewById(R.id.btn_search)).setOnClickListener(this);
        ((ImageView) rootView.findViewById(R.id.btn_mail)).setOnClickListener(this);
        dynamicImgLayout = (LinearLayout) rootView.findViewById(R.id.home_dynamic_img_layout);
        initListAdapter();
        // This snapshot of the login state is compared in onUserVisible to detect a user switch.
        lastLoggedIn = SessionManager.getInstance().isLogin(getActivity());
        lastUserId = SessionManager.getInstance().getUserId(getActivity());
        TimerTask.createAndStart(this, () -> refreshData(), 5);

    }


    private void refreshData() {
        presenter.loadDelayedData();
    }

    @Override
    public void showTopShortcuts(List<HomeShortcut> quickItems) {
        // At least three items are required, one per fixed icon, or the whole row is hidden. Items
        // after the third are ignored.
        if (quickItems == null || quickItems.size() < shortcutIcons.length) {
            shortcutView.setVisibility(View.GONE);
            return;
        } else {
            shortcutView.setVisibility(View.VISIBLE);
        }
        for (int i = 0, size = shortcutIcons.length; i < size; i++) {
            final HomeShortcut item = quickItems.get(i);
            ImageView view = shortcutIcons[i];
            ImageLoader.loadUrlDefaultPlaceholder(getActivity(), item.icon, view);
            // Each lambda captures its own final item, so every icon routes its own action.
            view.setOnClickListener(v -> onShortcutClick(item, v));
        }
    }

    @Override
    public void showShortcuts(List<ButtonInfo> btns) {
        ArrayList<View> quickItemViews = new ArrayList<View>();
        // Buttons are split into pages of 5. Each page view carries its item list as its tag for
        // updateViews.
        List<List<ButtonInfo>> quickItems = partitionList(btns, 5);
        for (int i = 0; i < quickItems.size(); i++) {
            LinearLayout quickItemLayout = new LinearLayout(getActivity());
            quickItemLayout.setOrientation(LinearLayout.VERTICAL);
            if (getActivity() == null) {
                return;
            }
            List<HomeQuickItem> homeQuickItems = ShortCutView.convertToQuickItems(quickItems.get(i));
            ShortCutView quickView = new ShortCutView(getActivity().getApplicationContext(), homeQuickItems, this);
            quickItemLayout.addView(quickView);
            quickItemLayout.setTag(homeQuickItems);
            quickItemViews.add(quickItemLayout);
        }
        // The first call builds the adapter and registers the page listener once. The same page
        // count reuses the existing page views. A different count replaces the adapter and resets
        // the page index to 0.
        if (shortcutAdapter == null) {
            HomeFragment.shortcutPageIndex = 0;
            shortcutAdapter = new ShortcutPagerAdapter(quickItemViews);
            shortcutViewPager.setAdapter(shortcutAdapter);
            ShortcutPageListener shortcutPageListener = new ShortcutPageListener(HomeFragment.this);
            shortcutViewPager.addOnPageChangeListener(shortcutPageListener);
        } else if (shortcutAdapter.getCount() == quickItemViews.size()) {
            // 更新数据源
            shortcutAdapter.updateViews(quickItemViews);
        } else {
            // 数据源有变化，重置PagerAdapter，避免PagerAdapter内部缓存出现问题
            HomeFragment.shortcutPageIndex = 0;
            shortcutAdapter = null;
            shortcutAdapter = new ShortcutPagerAdapter(quickItemViews);
            shortcutViewPager.setAdapter(shortcutAdapter);
        }
        initShortcutDots(quickItems.size());
    }

    @Override
    public void showDynamicButtons(HomeBtn homeBtn) {
        dynamicImgLayout.removeAllViews();
        Activity activity = getActivity();
        if (activity != null) {
            for (int i = 0; i < homeBtn.buttons.size(); i++) {
                ImageView imageView = new ImageView(activity);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp_42), getResources().getDimensionPixelSize(R.dimen.dp_42));
                params.bottomMargin = DensityUtil.dp2px(getContext(), 15);
                imageView.setLayoutParams(params);
                ImageLoader imageLoader = null;
                imageLoader.loadCircle(activity, homeBtn.buttons.get(i).icon, imageView, R.drawable.home_big);
                // The action is captured per loop iteration, so each button routes its own link.
                String action = homeBtn.buttons.get(i).action;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!StringUtils.isEmpty(action)) {
                            Router.getInstance().navigateByPath(activity, action);
                            StatUtils.ActionTracker.track(action);
                        }
                    }
                });
                dynamicImgLayout.addView(imageView);
            }
        }
    }

    private void refreshAvatar(View rootView) {
        if (rootView == null || getContext() == null || isDetached()) {
            return;
        }
        ImageView avatar = (ImageView) rootView.findViewById(R.id.btn_me);
        if (avatar != null) {
            SessionManager session = SessionManager.getInstance();
            if (getContext() != null && session.isLogin(getContext())) {
                //设置使用过的头像为顶部头像
                ImageLoader.loadCircle(getContext(), session.getUserValue(getContext(), "user_ico"), avatar, R.drawable.default_person_avatar);
            } else {
                // The previous bitmap is released before the default icon is decoded into the
                // avatar.
                BitmapUtils.release(avatar, null);
                avatar.setImageBitmap(BitmapUtils.decodeResource(getResources(), R.drawable.icon_home_me));
            }
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent2Setting = new Intent(getActivity(), SettingActivity.class);
                    HomeFragment.this.startActivity(intent2Setting);
                }
            });
        }
    }

    @Override
    public void refreshUserInfo() {
        Preconditions.checkNotNull(rootView);
        refreshAvatar(rootView);
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        refreshAvatar(rootView);
        AutoScrollViewPager autoScrollViewPager = bannerPager;
        if (autoScrollViewPager != null) {
            autoScrollViewPager.startAutoScroll();
        }
        presenter.onViewVisible();
        boolean isLoggedIn = SessionManager.getInstance().isLogin(getActivity());
        String userId = SessionManager.getInstance().getUserId(getActivity());
        // A login change or a different user id triggers a full refresh and reloads the user data.
        // TextUtils.equals treats two nulls as equal.
        if (lastLoggedIn != isLoggedIn || !TextUtils.equals(lastUserId, userId)) {
            presenter.refresh();
            presenter.reloadUserData();
        }
        // The snapshot is updated after the comparison, so each change is handled once.
        lastLoggedIn = isLoggedIn;
        lastUserId = userId;
        refreshMsgCount();
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        // Auto-scroll is stopped while the fragment is hidden and restarted in onUserVisible.
        if (bannerPager != null) {
            bannerPager.stopAutoScroll();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is attached in onCreate, before onCreateView calls presenter.start().
        new HomePresenter().attachView(this);
        // The receiver registered here is unregistered in onDetach.
        NoteStatusBroadCastReceiver.registerReceiver(getContext(), getNoteStatusReceiver());//注册广播接收者
        CacheUtils.init(getContext());
        int padding = getResources().getDimensionPixelOffset(R.dimen.home_retail_camps_text_size);
        // This computes the width of one camp item, about half the screen. Integer division
        // applies: width 1080 and padding 21 give (1059 / 2) + (21 / 2) = 529 + 10 = 539.
        retailCampWidth = (DensityUtil.getScreenWidth(getContext()) - padding) / 2 + padding / 2;
        lastLoggedIn = SessionManager.getInstance().isLogin(getActivity());
        lastUserId = SessionManager.getInstance().getUserId(getActivity());
    }

    private void loadIcon(ImageView iconView, String icon) {
        if (iconView == null) {
            return;
        }
        if (StringUtils.isEmpty(icon)) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setVisibility(View.VISIBLE);
            ImageLoader.loadUrlDefaultPlaceholder(iconView.getContext(), icon, iconView);
        }
    }

    private void openSearch() {
        Intent intent = new Intent(getActivity(),
                SearchActivity.class);
        startActivity(intent);
    }

    /**
     * A null or non-numeric count becomes "0".
     */
    private String formatCount(String tempCount) {
        try {
            return NumberFormatUtils.formatCount(Integer.parseInt(tempCount));
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    /**
     * Inline color: rgb(r, g, b) styles on span tags become a hex color attribute. Example:
     * rgb(255, 0, 8) becomes #ff0008, with single-digit hex padded to two digits. A non-numeric
     * part is skipped.
     */
    private String convertHtml(String html) {
        if (html == null) {
            return "";
        }
        Document document = Jsoup.parse(html);
        Elements elements = document.getElementsByTag("span");
        for (Element element : elements) {
            String style = element.attr("style");
            String color = "";
            StringBuilder sb = new StringBuilder();
            for (String s : style.split(";")) {
                if (s.startsWith("color: rgb")) {
                    String temp = s.replace("color: rgb", "").replace("(", "").replace(")", "");
                    for (String value : temp.split(",")) {
                        try {
                            String hex = Integer.toHexString(Integer.valueOf(value.trim()));
                            sb.append(hex.length() == 1 ? "0" : "").append(hex);
                        } catch (Exception e) {
                        }
                    }
                    color = "#" + sb;
                    element.attr("color", color);
                    break;
                }
            }
        }
        return document.toString().replace("span", "font").replace("p", "span").replace("</span>", "</span><br />");
    }

    /*阅读权限变更后刷新列表*/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first cached recommendation with a matching q_id is updated. The list is then
        // rebuilt from the cache and shown again, and parse errors are only printed.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_READ_PERM) {
            // Both extras must be present or the result is ignored.
            if (data == null || !data.hasExtra("read_perm") || !data.hasExtra("q_id")) {
                return;
            }
            int readPerm = data.getIntExtra("read_perm", 0);
            String qid = data.getStringExtra("q_id");
            try {
                List<HomeRecommend> items = GsonHelper.parseList(CacheUtils.getString(getActivity(), "home_bigcast_key"), HomeRecommend.class);
                for (HomeRecommend item : items) {
                    if (qid.equals(item.contentid)) {
                        item.content.read_perm = readPerm;
                        break;
                    }
                }
                ArrayList<FeedItem> resultList = new ArrayList<>();
                FeedItemConverter.convert(items, resultList);
                showRecommends(resultList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        presenter.refresh();
    }

    @Override
    public void onLastItemVisible() {

    }

    @Override
    public void onScrollEnd() {
        // Each scroll to the end appends the next page. retailPage keeps growing after the list
        // runs out, and those calls add nothing.
        addRetailCamps(++retailPage, RETAIL_PAGE_SIZE);
    }

    @Override
    public void onClick(View v) {
        // Dispatch order: known ids first, then the live and forecast views by identity, then the
        // tag keyed by the view id. That keyed tag must be a String, because it is cast.
        int id = v.getId();
        if (id == R.id.btn_search) {
            StatUtils.onEvent("home_searchStock", 0L, "HomeFragment", null);
            openSearch();
        } else if (id == R.id.btn_mail) {
            startActivity(new Intent(getActivity(), NewMessageActivity.class));
        } else if (v == forecastLayout) {
            StatUtils.onEvent("home_forecast", 0L, "HomeFragment", null);
            startActivity(new Intent(getActivity(), StockPredictActivity.class));
        } else if (id == R.id.feed_back) {
            FeedbackAPI.openFeedbackActivity();
        } else if (v == livingRoot) {
            Object object = v.getTag();
            if (object != null) {
                String action = (String) object;
                Router.getInstance().navigateByPath(getActivity(), action);
            }
        } else {
            Object object = v.getTag(v.getId());
            if (object != null) {
                String action = (String) object;
                if (HomeFragment.RETAIL_ONCLICK_TAG.equals(action)) {
                    Integer bookId = (Integer) v.getTag();
                    if (bookId != null) {
                        Intent intent = new Intent(getActivity(), BookCoverActivity2.class);
                        intent.putExtra("id", String.valueOf(bookId));
                        startActivity(intent);
                        StatUtils.onEvent("home_trainingCamp", 0L, "HomeFragment", null);
                    }
                } else if (HomeFragment.DOT_CLICK_TAG.equals(action)) {
                    Object tag = v.getTag();
                    if (tag != null) {
                        // The plain tag holds the dot index. A shortcut dot switches the shortcut
                        // page, and a banner dot is passed to the presenter as a banner page.
                        int current = (Integer) tag;
                        if (shortcutDots.contains(v)) {
                            shortcutViewPager.setCurrentItem(current);
                        } else {
                            presenter.selectBanner(current);
                        }
                    }
                } else if (HomeFragment.SHOUT_CUT_TAG.equals(action)) {
                    // The quick item is read from the tag keyed by the view id times 2.
                    HomeQuickItem item = (HomeQuickItem) v.getTag(v.getId() * 2);
                    presenter.handleAction(item.getAction());
                } else {
                    presenter.handleAction(action);
                }
            }
        }
    }

    private void refreshMsgCount() {
        // A logged-out user gets the badge cleared without a request. When there is no activity,
        // the request is still made.
        if (getActivity() != null && !SessionManager.getInstance().isLogin(getActivity())) {
            msgView.setMsgNum(0);
            msgView.setVisibility(View.INVISIBLE);
            return;
        }
        // 请求系统消息数量
        ApiClient.getInstance().request(null, "/api/msgCenter/countNotReadNum.do", new RequestCallback<Integer>(HomeFragment.this) {
            @Override
            public void onFailure(int requestCode, int errorCode, String errorMsg, String response) {
                super.onFailure(requestCode, errorCode, errorMsg, response);
                HomeFragment.getMsgView(HomeFragment.this).setVisibility(View.INVISIBLE);
            }

            @Override
            public void onSuccess(Integer msgCount) {
                super.onSuccess(msgCount);
                // Zero or a negative count hides the badge and resets it to 0.
                if (msgCount > 0) {
                    getMsgView(HomeFragment.this).setHomeMsgNum(msgCount);
                    getMsgView(HomeFragment.this).setVisibility(View.VISIBLE);
                } else {
                    getMsgView(HomeFragment.this).setHomeMsgNum(0);
                    getMsgView(HomeFragment.this).setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * 显示错误信息弹窗
     */
    @Override
    public void showErrorDialog(String id, String errorInfo) {
        DialogFactory.DialogBuilder builder = new DialogFactory.DialogBuilder(getActivity()).setTitle(id)
                .setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setMessage(errorInfo);
        // Any dialog still showing is dismissed first, so only one error dialog is on screen.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        dialog = builder.create();
        dialog.show();
    }

    @Override
    public void hideLoading() {

    }

}
