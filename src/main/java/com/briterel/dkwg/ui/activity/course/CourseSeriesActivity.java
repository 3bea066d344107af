/*
 * Shows one course series: it reads the series id from the launching intent, loads the series
 * detail from the server into seriesDetails, and renders it into a ListView. The header stack
 * holds an ad banner, a tab bar, an intro block, a catalog heading and an empty-state view, with
 * course rows and an author footer below. showViews is the single renderer; the initial load, the
 * silent reload on user change, purchase results, following the author and recording a share all
 * update seriesDetails and call it again. The bottom bar, item clicks and share prompts are chosen
 * from windowType, payType, authority and hasShared. A pinned copy of the tab bar stays in sync
 * with the in-list one as the list scrolls.
 */
package com.briterel.dkwg.ui.activity.course;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import base.app.core.net.AppConfig;
import com.rendatro.qcy.http.ApiClient;
import com.briterel.router.Router;
import com.rendatro.qcy.ui.widget.ActionDialog;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.ui.widget.ActionKey;
import base.app.core.ui.widget.RoundBackgroundSpan;
import com.rendatro.qcy.util.DateFormatUtil;
import com.rendatro.qcy.util.NumberFormatUtils;
import com.rendatro.qcy.util.DensityUtil;
import base.app.core.utils.PrefUtils;
import app.image.ImageLoader;
import base.app.core.utils.util;
import session.SessionManager;
import com.briterel.router.Route;

import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.PayChoose;
import com.briterel.dkwg.entity.SeriesDetails;
import com.briterel.dkwg.entity.Share;
import com.briterel.dkwg.helper.ConfirmingHelp;
import com.briterel.dkwg.http.RequestCallback;
import com.briterel.dkwg.ui.activity.BaseActivity;
import com.briterel.dkwg.ui.activity.BigCastDetailsActivity;
import com.briterel.dkwg.ui.activity.PayChooseWindow;
import com.briterel.dkwg.ui.activity.ShareActivity;
import com.briterel.dkwg.ui.activity.WebActivity;
import com.briterel.dkwg.ui.activity.account.LoginActivity;
import com.briterel.dkwg.ui.activity.note.NoteDetailsActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Registers this screen with the router under scheme qcyzt and host seriesCourse; the class also
 * serves as its own scroll, item-click and click listener.
 */
@SuppressWarnings("ResultOfMethodCallIgnored")
@Route(scheme = "qcyzt", host = "seriesCourse")
public class CourseSeriesActivity extends BaseActivity implements AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener, OnClickListener {

    private static final String TAG = "CourseSeriesActivity";

    /**
     * Intent extra key for the series id; the same "id" string is also used as the request
     * parameter key for the detail and share-record calls.
     */
    public static final String ID = "id";
    /**
     * Optional intent extra; when present the top bar is built from it in initViews, and showViews
     * then leaves that title alone.
     */
    public static final String TITLE = "title";

    /**
     * User id captured in onCreate; onResume compares against it to detect a login or account
     * switch.
     */
    private String currentUserId;
    /**
     * Tab views inside the scrolling header at index 0 (intro) and 1 (catalog); mockTabViews holds
     * the pinned copy with the same indices, and both lists are always updated together.
     */
    private List<View> tabViews = new ArrayList<>();
    private List<View> mockTabViews = new ArrayList<>();

    private View container;
    private View mockTitleTab;
    /**
     * Top offset in pixels of the cached header child; a negative value means the in-list tab bar
     * has started to scroll off the top.
     */
    private int scrollTop;
    private ListView listView;
    /**
     * Cached once, on the first onScroll call, and never reset afterwards.
     */
    private View headerChildView;
    private CourseAdapter adapter;
    private ImageView adsImageView;
    private TextView tryPlayBtn; //试看
    private TextView buyBtn; //购买
    private String title;

    /**
     * Ad banner height is screen width times this ratio; on a 1080 px wide screen the float 0.44f
     * widens to about 0.4399999976, and the int cast gives 475 px.
     */
    private static final double COVER_RATIO = 0.44f;

    private LinearLayout contentLayout;

    private static final int REQUEST_CONFIRM = 0x114;
    private static final int REQUEST_PAY_CHOOSE = 0x115;
    private static final int REQUEST_DETAILS = 0x116;

    private String seriesId;
    /**
     * Null until the first successful detail request; listeners and result handlers read it
     * without a null check, so they rely on the load having completed.
     */
    private SeriesDetails seriesDetails;

    private TextView titleText; //标题
    private TextView lessonText; //课时
    private WebView introWebView; //内容
    private View detailsButton; //内容详情

    //footer
    private View spaceView;
    private View focusInfoView;
    private ImageView avatarView;
    private TextView hatText;
    private TextView nameText;
    private TextView focusNumText;
    private TextView focusButton;

    private TextView updateStatusText; //更新状态
    private View noDataView;
    /**
     * Backing list passed by reference to CourseAdapter; showViews clears and refills it, and
     * notifyDataSetChanged makes the adapter pick up the new contents.
     */
    private List<Object> items = new ArrayList<>();

    /**
     * Opens the first course flagged isTryPlay == 1 and does nothing if none is flagged; showViews
     * attaches it only after finding such a course.
     */
    private final OnClickListener tryPlayListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            for (SeriesDetails.Courselist courselist : seriesDetails.items) {
                if (courselist.isTryPlay == 1) {
                    Intent intent = new Intent(CourseSeriesActivity.this, CourseDetailsActivity.class);
                    intent.putExtra("id", courselist.id);
                    // A paid series that is not yet bought opens the course for a result; an OK
                    // result with data comes back as REQUEST_DETAILS, which marks the whole series
                    // as purchased.
                    if (seriesDetails.payType == 2 && seriesDetails.authority != 1) {
                        //私享课程未购买，以特定界面打开，购买后刷新当前界面
                        startActivityForResult(intent, REQUEST_DETAILS);
                    } else {
                        startActivity(intent);
                    }
                    break;
                }

            }
        }
    };
    /**
     * Requires a logged-in session before starting the purchase flow; otherwise only the login
     * screen is opened.
     */
    private final OnClickListener buyListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (!SessionManager.getInstance().isLogin(CourseSeriesActivity.this)) {
                Intent intent = new Intent(CourseSeriesActivity.this, LoginActivity.class);
                startActivity(intent);
                return;
            }
            startPurchase();
        }
    };
    /**
     * The view argument is never read, which lets onItemClick call this with null. Public series
     * (payType 1) require login before sharing.
     */
    private final OnClickListener shareListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (seriesDetails != null) {
                if (seriesDetails.payType == 1 && !SessionManager.getInstance().isLogin(CourseSeriesActivity.this)) {
                    Intent intent = new Intent(CourseSeriesActivity.this, LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                Intent intent = new Intent(CourseSeriesActivity.this, ShareActivity.class);
                // Shared page title is the app name, a dash and the series title, with an empty
                // description when profile is null; "%1s" only sets a minimum width of one, so the
                // series id is inserted unchanged.
                intent.putExtra("share_data", new Share.Webpage(getString(R.string.app_name) + "-" + seriesDetails.title,
                        seriesDetails.profile == null ? "" : seriesDetails.profile,
                        String.format(AppConfig.getInstance().getUrl("/api/share/course.do?id=%1s"), seriesId),
                        "https://file.example/image/logo/share_logo.png"));
                startActivity(intent);
            }
        }
    };

    /**
     * Listens for the app's share-icon broadcast; for a public series it records the share on the
     * server, which flips hasShared and re-renders the bottom bar.
     */
    private BroadcastReceiver shareReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.briterel.dkwg.ShareClickIcon".equals(intent.getAction())) {
                if (seriesDetails != null && seriesDetails.payType == 1) {
                    //公开课程标记
                    recordShare();
                }
            }
        }
    };

    /**
     * Row adapter over the activity's items list; every element is cast to Courselist, so only
     * course entries may be placed in that list.
     */
    public static class CourseAdapter extends ArrayAdapter<Object> {
        private List<Object> items;
        private Context context;
        private DecimalFormat decimalFormat;

        private CourseAdapter(Context context, List<Object> items) {
            super(context, 0, items);
            this.items = items;
            this.context = context;
            decimalFormat = new DecimalFormat("00");
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            ViewHolder holder;
            // Builds a new row when there is nothing to recycle, or when the recycled view carries
            // a tag that is not a ViewHolder.
            if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
                holder = new ViewHolder();
                convertView = View.inflate(context, R.layout.item_course_serise, null);
                holder.cover = (ImageView) convertView.findViewById(R.id.cover);
                holder.titleView = (TextView) convertView.findViewById(R.id.title);
                holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
                holder.authorView = (TextView) convertView.findViewById(R.id.author);
                holder.readNumView = (TextView) convertView.findViewById(R.id.read_num);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            Object o = items.get(position);
            SeriesDetails.Courselist courselist = (SeriesDetails.Courselist) o;
            ImageLoader.loadUrlWithPlaceholder(context, courselist.authorIco, holder.avatar, R.drawable.default_person_avatar);
            ImageLoader.loadUrlWithPlaceholder(context, courselist.coverImage, holder.cover, R.drawable.def_place_holder);
            // setText replaces the whole title on every bind, so a badge appended for an earlier
            // item does not carry over to a recycled row.
            holder.titleView.setText(courselist.title);
            holder.titleView.getPaint();
            // Adds at most one badge: a trial course gets the trial tag, and any other course gets
            // its non-empty sign text. The badge is appended after a space as a rounded-background
            // span covering the whole tag.
            if (courselist.isTryPlay == 1) {
                SpannableStringBuilder tag = new SpannableStringBuilder("试看");
                int paddingDp = DensityUtil.dp2px(context, 3);
                tag.setSpan(new RoundBackgroundSpan(context.getResources().getColor(R.color.white),
                        Color.parseColor("#e93030"), paddingDp, 0.75f), 0, tag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.titleView.append(" ");
                holder.titleView.append(tag);
            } else if (courselist.sign != null && !"".equals(courselist.sign)) {
                SpannableStringBuilder tag = new SpannableStringBuilder(courselist.sign);
                int paddingDp = DensityUtil.dp2px(context, 3);
                tag.setSpan(new RoundBackgroundSpan(context.getResources().getColor(R.color.white),
                        Color.parseColor("#e93030"), paddingDp, 0.75f), 0, tag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.titleView.append(" ");
                holder.titleView.append(tag);
            }
            holder.authorView.setText(courselist.authorName);
            // The second line shows the formatted creation time, two spaces, then the formatted
            // play count followed by the viewed-count suffix.
            holder.readNumView.setText(DateFormatUtil.formatTime(courselist.createTime) +
                    "  " + NumberFormatUtils.formatCount(courselist.playNum) + "人看过");

            return convertView;
        }

        public static class ViewHolder {
            private ImageView cover;
            private TextView titleView;
            private ImageView avatar;
            private TextView authorView;
            private TextView readNumView;

            private ViewHolder() {
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Sets the layout before reading the extras; a missing id shows an error toast and closes
        // the screen without loading.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_series);
        seriesId = getIntent().getStringExtra(ID);
        if (seriesId == null) {
            showToast("参数错误");
            finish();
            return;
        }
        // The load reads contentLayout and, on success, renders into header views, so the views
        // assigned in initViews must already exist by this point.
        loadDetailsWithDialog();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.briterel.dkwg.ShareClickIcon");
        // Registered only after the id check passes, so an early finish skips this registration;
        // the receiver is not exported, so it only hears broadcasts from this app.
        ContextCompat.registerReceiver(this, shareReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        currentUserId = SessionManager.getInstance().getUserValue(this, "userid");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The try block absorbs the exception thrown when onCreate returned before the
            // receiver was registered.
            unregisterReceiver(shareReceiver);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String userId = SessionManager.getInstance().getUserValue(this, "userid");
        // Reloads silently only when the stored user id differs, for example after returning from
        // LoginActivity, because authority and hasShared depend on the account; the snapshot is
        // then updated.
        if (!currentUserId.equals(userId)) {
            loadDetails();
            currentUserId = userId;
        }
    }

    @Override
    public void initViews() {

        contentLayout = findViewById(R.id.content);

        tryPlayBtn = findViewById(R.id.menu_btn1);
        buyBtn = findViewById(R.id.menu_btn2);

        title = getIntent().getStringExtra(TITLE);
        // With a title extra the top bar is built now; without one, showViews builds it later from
        // the fetched series title.
        if (!TextUtils.isEmpty(title)) {
            initTopBarForBoth(getIntent().getStringExtra(TITLE), new int[]{R.drawable.share_ico}, (view, i) -> {
                onShareTopBar(view, i);
            });
        }
        container = findViewById(R.id.container);

        listView = findViewById(R.id.listView);

        // The pinned tab bar sits outside the list; its buttons go to the same onClick as the
        // in-list tabs and map to the same indices.
        mockTitleTab = findViewById(R.id.mock_title_tab);
        View mockTab1 = mockTitleTab.findViewById(R.id.tab_btn1);
        mockTab1.setOnClickListener(this);
        mockTabViews.add(mockTab1);
        View mockTab2 = mockTitleTab.findViewById(R.id.tab_btn2);
        mockTab2.setOnClickListener(this);
        mockTabViews.add(mockTab2);

        View headerView = View.inflate(this, R.layout.include_course_series_header, null);
        titleText = headerView.findViewById(R.id.title); //标题
        lessonText = headerView.findViewById(R.id.lesson); //课时

        introWebView = headerView.findViewById(R.id.intro);
        introWebView.setWebViewClient(new CourseWebViewClient());
        detailsButton = headerView.findViewById(R.id.details_btn);
        detailsButton.setOnClickListener(this);

        listView.setFocusable(false);
        listView.setDividerHeight(0);
        listView.setSelector(R.color.transparent);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);
        listView.setDivider(null);

        View tabBarView = View.inflate(this, R.layout.include_course_serise_tab_bar, null);
        tabViews.add(tabBarView.findViewById(R.id.tab_btn1));
        tabViews.get(tabViews.size() - 1).setOnClickListener(this);
        tabViews.add(tabBarView.findViewById(R.id.tab_btn2));
        tabViews.get(tabViews.size() - 1).setOnClickListener(this);

        // The banner starts 1 px tall and without a click listener; setAdsImageLayout gives it
        // real height and clickability only when the series has an ad image.
        adsImageView = new ImageView(this);
        adsImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        AbsListView.LayoutParams adsImageLayoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 1);
        adsImageView.setLayoutParams(adsImageLayoutParams);

        View catalogTabView = View.inflate(this, R.layout.include_course_series_catalog_tab, null);
        updateStatusText = catalogTabView.findViewById(R.id.update_status);

        // The inflated wrapper is added as the header, but the field keeps the inner layout, whose
        // visibility showViews toggles.
        View noDataView = View.inflate(this, R.layout.include_course_no_data, null);
        this.noDataView = noDataView.findViewById(R.id.no_course_layout);

        // Header order fixes the list positions: 0 banner, 1 tab bar, 2 intro, 3 catalog heading,
        // 4 empty state. selectTab scrolls to 3, onScroll tracks 1, and onItemClick subtracts
        // these five.
        listView.addHeaderView(adsImageView);
        listView.addHeaderView(tabBarView);
        listView.addHeaderView(headerView);
        listView.addHeaderView(catalogTabView);
        listView.addHeaderView(noDataView);

        //footer
        focusInfoView = View.inflate(this, R.layout.include_bigcast_focus_info, null);
        focusNumText = focusInfoView.findViewById(R.id.focusNum);
        focusButton = focusInfoView.findViewById(R.id.btn_focus);
        avatarView = focusInfoView.findViewById(R.id.avatar);
        avatarView.setOnClickListener(this);
        hatText = focusInfoView.findViewById(R.id.hat);
        nameText = focusInfoView.findViewById(R.id.name);

        listView.addFooterView(focusInfoView);

        View spaceLayout = View.inflate(this, R.layout.include_scouse_series_space, null);
        spaceView = spaceLayout.findViewById(R.id.scourse_space);
        // The spacer footer is not selectable, so tapping it does not fire onItemClick;
        // adjustListHeight later stretches it.
        listView.addFooterView(spaceLayout, null, false);

        // The adapter is attached only after every header and footer is added, because older
        // Android versions reject addHeaderView after setAdapter.
        refreshAdapter();
        // Goes through onClick, tabIndexOf and selectTab(0), which highlights the intro tab on
        // both bars and scrolls to the top.
        mockTab1.performClick();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch below needs both RESULT_OK and a non-null intent; a cancelled or data-less
        // result changes nothing.
        if (data == null || resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CONFIRM: {

                // The returned intent is reused as the launch intent for the pay window, so
                // whatever extras it carries reach PayChooseWindow.
                data.setClass(this, PayChooseWindow.class);
                startActivityForResult(data, REQUEST_PAY_CHOOSE);
            }
            break;
            case REQUEST_PAY_CHOOSE: {
                //购买成功
                seriesDetails.authority = 1;
                for (SeriesDetails.Courselist item : seriesDetails.items) {
                    item.authority = 1;
                }
                showViews();
            }
            break;
            case REQUEST_DETAILS: {
                //购买成功
                seriesDetails.authority = 1;
                for (SeriesDetails.Courselist item : seriesDetails.items) {
                    item.authority = 1;
                }
                showViews();
            }
            break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Converts the list position to an items index by removing the five headers; for example,
        // the first course at position 5 becomes index 0.
        position -= listView.getHeaderViewsCount();
        // Header taps give a negative index and footer taps an index past the end; the resulting
        // exceptions are swallowed by the catch, so those taps do nothing here.
        try {
            Object o = items.get(position);
            SeriesDetails.Courselist courselist = (SeriesDetails.Courselist) o;
            // Bought courses open directly, except a non-trial course in a public series that has
            // not been shared yet, which prompts the user to share first.
            if (courselist.authority == 1) {
                //已购买可以直接打开课程
                if (courselist.isTryPlay != 1) {
                    if (seriesDetails.payType == 1 && seriesDetails.hasShared != 1) {
                        //免费课程需要分享后可体验
                        showConfirmDialog("分享给好友后就能免费查看系列课程。", new ConfirmAction() {
                            @Override
                            public void onConfirm() {
                                shareListener.onClick(null);
                            }
                        });
                        return;
                    }
                }
                Intent intent = new Intent(this, CourseDetailsActivity.class);
                intent.putExtra("id", courselist.id);
                // Started for a result so that an OK result from the course screen marks the
                // series as purchased.
                startActivityForResult(intent, REQUEST_DETAILS);
            } else {
                //判断是否登录
                if (!SessionManager.getInstance().isLogin(this)) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                // A windowType 2 series cannot be bought in-app; it shows the consult-your-advisor
                // dialog instead of the purchase confirmation.
                if (seriesDetails.windowType == 2) {
                    showPrePayDialog(seriesDetails.needVip, seriesDetails.price);
                    return;
                }
                showConfirmDialog("购买系列后即可畅观全部课程，是否立即购买？", new ConfirmAction() {
                    @Override
                    public void onConfirm() {
                        startPurchase();
                    }
                });
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (headerChildView == null) {
            // On the first call with firstVisibleItem 0, child 1 is the tab bar header; the view
            // is kept from then on to measure its top.
            headerChildView = listView.getChildAt(1 - firstVisibleItem);
        }
        if (headerChildView != null) {
            scrollTop = headerChildView.getTop();
        }
        // The pinned tab bar is shown once the real tab bar's top goes above the list top, and it
        // is forced visible once position 2 or later is first visible, when the tab bar is fully
        // gone.
        if (scrollTop >= 0) {
            mockTitleTab.setVisibility(View.INVISIBLE);
        } else {
            mockTitleTab.setVisibility(View.VISIBLE);
        }
        if (firstVisibleItem > 1) {
            mockTitleTab.setVisibility(View.VISIBLE);
        }
        // Highlights the catalog tab once the catalog heading at position 3 or a later row is at
        // the top; otherwise it highlights the intro tab.
        if (firstVisibleItem >= 3) {
            setTabSelected(1);
        } else if (firstVisibleItem <= 2) {
            setTabSelected(0);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onClick(View v) {
        if (v == focusButton) {
            if (!SessionManager.getInstance().isLogin(this)) {
                startActivity(new Intent(this, LoginActivity.class));
                return;
            }
            // Following is blocked when the series author is the logged-in user, compared against
            // the current session id.
            if (seriesDetails.authorId.equals(SessionManager.getInstance().getUserValue(this, "userid"))) {
                Toast.makeText(this, "不能关注自己", Toast.LENGTH_SHORT).show();
                return;
            }
            followAuthor();
        } else if (detailsButton == v) {
            Router.getInstance().navigateByPath(this, seriesDetails.profileLink);
        } else if (adsImageView == v) {
            Router.getInstance().navigateByPath(this, seriesDetails.adsLink);
        } else if (avatarView == v) {
            Intent intent = new Intent(this, BigCastDetailsActivity.class);
            intent.putExtra("id", seriesDetails.authorId);
            startActivity(intent);
        } else {
            // Any other clicked view is treated as a tab; an unknown view yields -1, which
            // selectTab ignores.
            int index = tabIndexOf(v);
            selectTab(index);
        }
    }


    /**
     * Highlights the tab on both bars and jumps the list: index 0 to the top, index 1 to position
     * 3, the catalog heading.
     */
    private void selectTab(int index) {
        if (index == 0) {
            tabViews.get(0).setSelected(true);
            mockTabViews.get(0).setSelected(true);
            tabViews.get(1).setSelected(false);
            mockTabViews.get(1).setSelected(false);
            listView.setSelection(0);
        } else if (index == 1) {
            tabViews.get(0).setSelected(false);
            mockTabViews.get(0).setSelected(false);
            tabViews.get(1).setSelected(true);
            mockTabViews.get(1).setSelected(true);
            listView.setSelection(3);
        }
    }

    /**
     * Looks up the real bar first, then the pinned one; both lists share indices, so either view
     * of a tab gives the same number.
     */
    private int tabIndexOf(View v) {
        for (View view : tabViews) {
            if (v == view) {
                return tabViews.indexOf(v);
            }
        }
        for (View view : mockTabViews) {
            if (v == view) {
                return mockTabViews.indexOf(v);
            }
        }
        return -1;
    }


    /**
     * Same highlighting as selectTab but without moving the list, so onScroll can call it without
     * scrolling again.
     */
    private void setTabSelected(int index) {
        try {
            if (index == 0) {
                tabViews.get(0).setSelected(true);
                mockTabViews.get(0).setSelected(true);
                tabViews.get(1).setSelected(false);
                mockTabViews.get(1).setSelected(false);
            } else if (index == 1) {
                tabViews.get(0).setSelected(false);
                mockTabViews.get(0).setSelected(false);
                tabViews.get(1).setSelected(true);
                mockTabViews.get(1).setSelected(true);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * The icon index is ignored because the top bar carries a single share icon.
     */
    private void onShareTopBar(View v, int index) {
        shareListener.onClick(v);
    }

    /**
     * 如有图片，固定宽高比
     *
     * @param html 原始HTML数据
     * @return 最终HTML数据
     */
    private String fixHtml(String html) {
        // Any parse failure falls back to the raw HTML; on success, Jsoup serialises a full
        // document, adding html, head and body wrappers if they were missing.
        try {
            Document parse = Jsoup.parse(html);
            Elements imgs = parse.getElementsByTag("img");
            for (Element img : imgs) {
                // Clears inline style on every ancestor of an image up to, but not including,
                // body, so no container width or height constrains the scaled image.
                for (Element parent : img.parents()) {
                    if ("body".equals(parent.tag().getName())) {
                        break;
                    }
                    parent.attr("style", "");
                }
                // Each image then fills the WebView width with height auto, keeping its aspect
                // ratio.
                img.attr("width", "100%").attr("height", "auto").attr("style", "");
            }
            Elements tables = parse.getElementsByTag("table");
            for (Element table : tables) {
                table.attr("width", "100%").attr("height", "auto");
                String tableStyle = table.attr("style");
                if (tableStyle != null && tableStyle.contains("width")) {
                    // Drops every declaration containing "width:", including max-width and
                    // min-width. For example, style "width:600px;border:1px;" splits into two
                    // parts, and removing "width:600px;" leaves "border:1px;".
                    String[] split = tableStyle.split(";");
                    for (String s : split) {
                        if (s.contains("width:")) {
                            tableStyle = tableStyle.replace(s + ";", "");
                        }
                    }
                    table.attr("style", tableStyle);
                }
            }
            return parse.toString();
        } catch (Exception ignored) {
        }
        return html;
    }

    private void refreshAdapter() {
        // The adapter is created once, on the first call from initViews; later calls only notify
        // it of changes to the shared items list.
        if (adapter == null) {
            adapter = new CourseAdapter(this, items);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Silent reload used by onResume; on failure, only the shared callback's default error
     * handling runs.
     */
    private void loadDetails() {
        Map<String, Object> params = new HashMap<>();
        params.put(ID, seriesId);
        ApiClient.getInstance().request(params, "/api/course/series/detail.do", new RequestCallback<SeriesDetails>((Context) this) {
            @Override
            public void onError(int httpCode, int code, String message, String extra) {
                super.onError(httpCode, code, message, extra);
            }

            @Override
            public void onSuccess(SeriesDetails details) {
                super.onSuccess(details);
                seriesDetails = details;
                showViews();
            }
        });
    }

    @ActionKey
    private void loadDetailsWithDialog() {
        LoadingDialog loadingDialog = new LoadingDialog(this, contentLayout, this);
        loadingDialog.setMessage(getString(R.string.loading));
        Map<String, Object> params = new HashMap<>();
        params.put(ID, seriesId);
        ApiClient.getInstance().request(params, "/api/course/series/detail.do", new RequestCallback<SeriesDetails>((Context) this) {
            @Override
            public void onError(int httpCode, int code, String message, String extra) {
                super.onError(httpCode, code, message, extra);
                // On failure the loading view stays up and shows the server message as its title;
                // it is dismissed only on success.
                loadingDialog.setTitle(message);
            }

            @Override
            public void onSuccess(SeriesDetails details) {
                super.onSuccess(details);
                loadingDialog.dismiss();
                seriesDetails = details;
                showViews();
            }
        });
    }


    /**
     * Enables the banner once an ad image exists; with COVER_RATIO on a 1080 px wide screen the
     * height becomes 475 px.
     */
    private void setAdsImageLayout() {
        //图片宽高比
        AbsListView.LayoutParams adsImageLayoutParams =
                new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                        (int) (DensityUtil.getScreenWidth(this) * COVER_RATIO));
        adsImageView.setLayoutParams(adsImageLayoutParams);
        adsImageView.setOnClickListener(this);
    }

    private void showViews() {
        // Does nothing before the first successful load, so earlier callers such as the result
        // handlers need seriesDetails already set.
        if (seriesDetails == null) {
            return;
        }
        if (seriesDetails.adsImage != null && !"".equals(seriesDetails.adsImage)) {
            setAdsImageLayout();
            ImageLoader.loadUrlWithPlaceholder(CourseSeriesActivity.this, seriesDetails.adsImage, adsImageView, R.drawable.def_place_holder);
        }
        //基本信息
        titleText.setText(seriesDetails.title);
        if (TextUtils.isEmpty(title)) {
            //没有旧标题
            initTopBarForBoth(seriesDetails.title, new int[]{R.drawable.share_ico}, (view, i) -> {
                onShareTopBar(view, i);
            });
        }
        // Shows the declared lesson count and the formatted play count on one line.
        lessonText.setText("共" + seriesDetails.lesson + "课时    " + NumberFormatUtils.formatPlayCount(seriesDetails.playNum) + "人看过");
        String profileHtml = seriesDetails.profileHtml;
        if (profileHtml != null) {
            // The intro is loaded with an empty base URL after fixHtml rewrites images and tables;
            // a null profileHtml leaves any earlier intro in place.
            introWebView.loadDataWithBaseURL("", fixHtml(profileHtml), "text/html", "UTF-8", null);
        }
        String profileLink = seriesDetails.profileLink;
        if (profileLink != null && !"".equals(profileLink)) {
            detailsButton.setVisibility(View.VISIBLE);
        } else {
            detailsButton.setVisibility(View.GONE);
        }

        //footer
        nameText.setText(seriesDetails.authorName);
        focusNumText.setText(NumberFormatUtils.formatCount(seriesDetails.authorNoticeNum) + "人关注");
        hatText.setText(seriesDetails.authorTitle);
        ImageLoader.loadUrlWithPlaceholder(this, seriesDetails.authorIco, avatarView, R.drawable.default_person_avatar);

        // Shows "updating" when the declared lesson count exceeds the courses delivered, for
        // example 10 lessons with 7 items, and "finished" otherwise.
        updateStatusText.setText(seriesDetails.lesson > seriesDetails.items.size() ? "更新中" : "已完结");

        //底部，我要去学课程
        buyBtn.setOnClickListener(null);
        tryPlayBtn.setOnClickListener(null);
        ((View) tryPlayBtn.getParent()).setVisibility(View.VISIBLE);
        // Branch order matters: windowType 2 wins over payType. Then come a public series (share
        // to unlock, or no bar once shared), an unbought paid series (buy plus an optional trial),
        // and otherwise an owned series with the bar hidden.
        if (seriesDetails.windowType == 2) {
            buyBtn.setVisibility(View.VISIBLE);
            buyBtn.setText(seriesDetails.payText);
            buyBtn.setOnClickListener(buyListener);
            boolean hasTryPlay = false;
            for (SeriesDetails.Courselist item : seriesDetails.items) {
                if (item.isTryPlay == 1) {
                    hasTryPlay = true;
                    break;
                }
            }
            if (hasTryPlay) {
                tryPlayBtn.setVisibility(View.VISIBLE);
                tryPlayBtn.setText("免费试看");
                tryPlayBtn.setOnClickListener(tryPlayListener);
            } else {
                tryPlayBtn.setVisibility(View.GONE);
            }
        } else if (seriesDetails.payType == 1) {
            if (seriesDetails.hasShared != 1) {
                buyBtn.setVisibility(View.VISIBLE);
                buyBtn.setText("分享后可观看");
                buyBtn.setOnClickListener(shareListener);
                tryPlayBtn.setVisibility(View.GONE);
            } else {
                ((View) tryPlayBtn.getParent()).setVisibility(View.GONE);
            }
        } else if (seriesDetails.payType == 2 && seriesDetails.authority != 1) {
            buyBtn.setVisibility(View.VISIBLE);
            buyBtn.setText(seriesDetails.payText);
            buyBtn.setOnClickListener(buyListener);
            boolean hasTryPlay = false;
            for (SeriesDetails.Courselist item : seriesDetails.items) {
                if (item.isTryPlay == 1) {
                    hasTryPlay = true;
                    break;
                }
            }
            if (hasTryPlay) {
                tryPlayBtn.setVisibility(View.VISIBLE);
                tryPlayBtn.setText("免费试看");
                tryPlayBtn.setOnClickListener(tryPlayListener);
            } else {
                tryPlayBtn.setVisibility(View.GONE);
            }
        } else {
            //已买
            ((View) tryPlayBtn.getParent()).setVisibility(View.GONE);
        }

        //关注逻辑
        if (seriesDetails.isNoticeAuthor == 1) {
            focusButton.setSelected(true);
            focusButton.setText("已关注");
            focusButton.setOnClickListener(null);
        } else {
            focusButton.setSelected(false);
            focusButton.setText("加关注");
            focusButton.setOnClickListener(this);
        }

        items.clear();
        items.addAll(seriesDetails.items);

        noDataView.setVisibility(items.size() > 0 ? View.GONE : View.VISIBLE);

        // At least one row's height is used, so an empty series still reserves space next to the
        // empty-state header.
        adjustListHeight(Math.max(items.size(), 1));

        refreshAdapter();
    }

    /**
     * Stretches the spacer footer so that short lists still fill the screen. After the next layout
     * pass, if the container is taller than the course rows, the spacer becomes container minus
     * rows minus 40 dp. For example: 1600 px, three 200 px rows, 40 dp = 120 px gives 1600 − 600 −
     * 120 = 880 px.
     */
    private void adjustListHeight(final int lessonNum) {
        final int totalItemsHeight = getResources().getDimensionPixelOffset(R.dimen.course_series_item_height) * lessonNum;
        final int bottomPadding = DensityUtil.dp2px(this, 40);
        container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself so the spacer is computed once per call; each
                // showViews call registers a fresh one.
                container.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int containerHeight = container.getHeight();
                // When the rows already fill the container the spacer keeps its previous height.
                if (containerHeight > totalItemsHeight) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    int extraSpaceHeight = containerHeight - totalItemsHeight - bottomPadding;
                    layoutParams.height = extraSpaceHeight;
                    spaceView.setLayoutParams(layoutParams);
                }

            }
        });
    }

    /**
     * Handles link taps inside the series intro WebView; the first two overrides only delegate to
     * the base class.
     */
    public class CourseWebViewClient extends WebViewClient {
        private CourseWebViewClient() {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.contains("qcyzt://productDetails")) {
                // Product-detail links are logged as an analytics event before routing, under the
                // note-details screen name.
                util.onEvent("note_details_stock_click", 0L, NoteDetailsActivity.class.getSimpleName(), null);
            }
            // Web links open in WebActivity and everything else goes to Router.
            // Returning true in every case keeps the intro WebView on its loaded content.
            if (url != null && (url.trim().startsWith("http:") || url.trim().startsWith("https:"))) {
                Intent intent = new Intent(CourseSeriesActivity.this, WebActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
                return true;
            }
            Router.getInstance().navigateByPath(CourseSeriesActivity.this, url);
            return true;
        }

    }

    public interface ConfirmAction {
        void onConfirm();
    }

    /**
     * Yes dismisses the dialog before running the action, which may be null; No only dismisses.
     */
    private void showConfirmDialog(String content, ConfirmAction runnable) {
        new ActionDialog.Builder(this)
                .setMessage(content)
                .setActionListener(new ActionDialog.OnYesNoListener() {
                    @Override
                    public void onYes(Dialog dialog) {
                        dialog.dismiss();
                        if (runnable != null) {
                            runnable.onConfirm();
                        }
                    }

                    @Override
                    public void onNo(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    private void showMessageDialog(String content, final String link) {
        ActionDialog.Builder builder = new ActionDialog.Builder(this)
                .setMessage(content);
        if (link != null) {
            builder.setActionListener(new ActionDialog.OnYesNoListener() {
                @Override
                public void onYes(Dialog dialog) {
                    dialog.dismiss();
                    Router.getInstance().navigateByPath(CourseSeriesActivity.this, link);
                }

                @Override
                public void onNo(Dialog dialog) {
                    dialog.dismiss();
                }
            });
        } else {
            builder.setYesListener(new ActionDialog.OnYesListener() {
                @Override
                public void onYes(Dialog dialog) {
                    dialog.dismiss();
                }
            });
        }
        builder.create().show();
    }

    /**
     * Returns the lowest set bit among bits 0 to 9 as a value, for example 6 (binary 110) gives 2,
     * and returns 0 when none of those bits is set.
     */
    private int lowestBit(int num) {
        //10位
        for (int i = 0; i < 10; i++) {
            int bit = (1 << i);
            if ((bit & num) != 0) {
                return bit;
            }
        }
        return 0;
    }

    private void showPrePayDialog(int needRole, float price) {
        ActionDialog.Builder builder = new ActionDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_prepay_layout, null);
        builder.setCustomView(view);
        TextView content = view.findViewById(R.id.content);
        StringBuilder sb = new StringBuilder();
        sb.append("本系列为");
        // Clearing the lowest set bit and testing for a remainder detects two or more groups; for
        // example, 3 gives 3 & ~1 = 2, so the VIP wording is used, while 2 gives 0 and the
        // single-group wording.
        if ((needRole & (~lowestBit(needRole))) != 0) {
            //大于等于两个客户组
            sb.append("VIP");
        } else {
            //一个客户组
            if ((needRole & 1) != 0) {
                sb.append("短线擒牛");
            } else if ((needRole & 2) != 0) {
                sb.append("股市赢家");
            }
        }
        sb.append("客户");
        // A positive price switches the wording to the paid form, adds "first" before the advisor
        // request, and ends the sentence with VIP.
        if (price > 0) {
            sb.append("尊享付费");
        } else {
            sb.append("专享免费");
        }
        sb.append("课程，请");
        if (price > 0) {
            sb.append("先");
        }
        sb.append("咨询您的顾问开通");
        if (price > 0) {
            sb.append("VIP");
        }
        content.setText(sb.toString());
        final ActionDialog dialog = builder.create();
        dialog.show();
        // Buttons are wired after show(); the first only closes the dialog, and the second closes
        // it and contacts the advisor.
        view.findViewById(R.id.btn0)
                .setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.btn1).setOnClickListener(v -> {
            contactService(dialog, v);
        });
    }


    private void contactService(ActionDialog dialog, View v) {
        dialog.dismiss();
        // Users whose session flag hasVip is "1" get a fixed external messaging app's launcher
        // screen; everyone else gets the dialer prefilled with the phone number stored in
        // preferences. A missing target app is only logged.
        if ("1".equals(SessionManager.getInstance().getUserValue(getApplication(), "hasVip"))) {
            try {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cmp);
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            try {
                Uri uri = Uri.parse("tel:" + PrefUtils.getString(this, "phone"));
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 打开购买流程
     */
    private void startPurchase() {
        List<PayChoose> payChooseList = new ArrayList<>();
        PayChoose payChoose1 = new PayChoose();
        payChoose1.description = "";
        payChoose1.type = 1;//投顾币
        payChoose1.name = "投顾币";
        // The only payment option is the coin balance from the session; a missing or non-numeric
        // value shows as 0.
        payChoose1.num = parseIntSafe(SessionManager.getInstance().getUserValue(this, "coin"));
        payChooseList.add(payChoose1);

        Intent data = new Intent();
        data.putExtra("paychoosewindow_price", seriesDetails.price);
        data.putExtra("paychoosewindow_pay_last", (ArrayList<PayChoose>) payChooseList);
        data.putExtra("paychoosewindow_cert_code", seriesDetails.authorCertCode);
        //售卖人ID
        data.putExtra("paychoosewindow_userid", seriesDetails.authorId);
        //售卖条目ID
        data.putExtra("paychoosewindow_product_id", seriesId);
        //购买窗口接口类型
        data.putExtra("paychoosewindowType", 5);
        data.putExtra("paychoosewindow_pay_title", seriesDetails.title);
        data.putExtra("paychoosewindow_no_pay_text", "系列课程");
        // The purchase intent is built even in this case, but windowType 2 stops here with the
        // advisor dialog instead of paying.
        if (seriesDetails.windowType == 2) {
            showPrePayDialog(seriesDetails.needVip, seriesDetails.price);
            return;
        }
        // The intent and REQUEST_CONFIRM are handed to the helper, and a confirmation result
        // resumes the flow in the REQUEST_CONFIRM branch of onActivityResult. An allow value of
        // true takes no action in this callback.
        ConfirmingHelp.requestConfirmation(this, seriesDetails.authorId, seriesDetails.authorCertCode,
                data, REQUEST_CONFIRM, new ConfirmingHelp.ConfirmCallback() {
                    @Override
                    public void onError(String message) {
                        showToast(message);
                    }

                    @Override
                    public void onResult(boolean allow) {
                        if (!allow) {
                            //进入购买窗口流程
                            data.setClass(CourseSeriesActivity.this, PayChooseWindow.class);
                            startActivityForResult(data, REQUEST_PAY_CHOOSE);
                        }
                    }
                });
    }

    private void followAuthor() {
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("");
        Map<String, Object> params = new HashMap<>();
        params.put("userid", seriesDetails.authorId);
        // Sends the author id as "userid"; the dialog is dismissed on both success and failure.
        ApiClient.getInstance().request(params, "/api/bigname/notice.do", new RequestCallback<Object>((Context) this) {
            @Override
            public void onError(int httpCode, int code, String message, String extra) {
                super.onError(httpCode, code, message, extra);
                loadingDialog.dismiss();
                showToast(message);
            }

            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                loadingDialog.dismiss();
                showImageWithTextToast("关注成功", "请到个人中心查看", R.drawable.attention_ok);
                // Success is applied locally without a reload: the follower count goes up by one,
                // and showViews turns the button into the followed state without a listener.
                seriesDetails.isNoticeAuthor = 1;
                //数字增加
                seriesDetails.authorNoticeNum++;
                showViews();
            }
        });
    }

    /**
     * Returns 0 for null or non-numeric text, since Integer.parseInt throws NumberFormatException
     * for both.
     */
    private int parseIntSafe(String s) {
        try {
            return Integer.parseInt(s);
        } catch (Exception ignored) {
        }
        return 0;
    }

    private float parseFloatSafe(String s) {
        try {
            return Float.parseFloat(s);
        } catch (Exception ignored) {
        }
        return 0;
    }

    /**
     * 通知服务器，分享记录
     */
    private void recordShare() {
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("");
        Map<String, Object> params = new HashMap<>();
        // Uses the id from the loaded details, not the launch extra.
        params.put(ID, seriesDetails.id);
        ApiClient.getInstance().request(params, "/api/course/series/share/record.do", new RequestCallback<Object>((Context) this) {
            @Override
            public void onError(int httpCode, int code, String message, String extra) {
                super.onError(httpCode, code, message, extra);
                loadingDialog.dismiss();
                showToast(message);
            }

            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                loadingDialog.dismiss();
                // Marking the series as shared hides the public-series bar on re-render and stops
                // item taps from asking the user to share.
                seriesDetails.hasShared = 1;
                showViews();
            }
        });
    }


}
