/*
 * Shows one course: a video player with trial, purchase and fullscreen handling, and a list whose
 * header rows hold a series purchase banner, the course info, a slide pager with the series strip,
 * and a comment title, followed by paged comments. The course id from the intent drives
 * loadCourseDetail and loadComments. Each successful detail load stores courseDetails and calls
 * showViews, which re-renders every header section. So follow, collect, praise and single-course
 * payment change courseDetails locally and call showViews again instead of refetching. Payment,
 * reward, login and comment flows go through startActivityForResult, and onActivityResult routes
 * each result by request code, sometimes chaining a second activity.
 */
package com.briterel.dkwg.ui.activity.course;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import common.lib.core.api.RewardApi;
import com.rendatro.qcy.http.ApiClient;
import common.lib.core.net.ServerConfig;
import com.briterel.router.Router;
import com.rendatro.qcy.ui.widget.ActionDialog;
import common.lib.core.ui.dialog.CommonDialogHelper;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.ui.widget.ActionKey;
import common.lib.core.ui.dialog.popup.PopupMenuBuilder;
import common.lib.core.ui.dialog.popup.PopupMenuItem;
import session.SessionManager;
import com.briterel.router.Route;
import com.rendatro.qcy.util.DateFormatUtil;
import com.rendatro.qcy.util.NumberFormatUtils;
import common.lib.core.util.DimensionUtils;
import com.rendatro.qcy.util.DensityUtil;
import app.analytics.AnalyticsHelper;
import common.lib.core.util.ModuleUtils;
import com.velrodor.taf.util.AndroidUtil;
import common.lib.core.util.PrefUtils;
import common.lib.core.util.StatsHelper;
import common.lib.core.util.UserPrefUtils;
import com.rendatro.qcy.util.ViewFinder;
import app.image.ImageLoader;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView2;
import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.CommentEntity;
import com.rendatro.qcy.entity.CourseComment;
import com.briterel.dkwg.entity.CourseDetails;
import com.rendatro.qcy.entity.PayChoose;
import com.rendatro.qcy.entity.Reward;
import com.rendatro.qcy.entity.RewardInfo;
import com.rendatro.qcy.entity.Share;
import com.rendatro.qcy.helper.CoinHelper;
import com.briterel.dkwg.helper.ConfirmingHelp;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.activity.AwardActivity;
import com.rendatro.qcy.ui.activity.BaseActivity;
import com.briterel.dkwg.ui.activity.BigCastDetailsActivity;
import com.rendatro.qcy.ui.activity.PayChooseWindow;
import com.rendatro.qcy.ui.activity.ShareActivity;
import com.rendatro.qcy.ui.activity.ShowGalleryActivity;
import com.rendatro.qcy.ui.activity.account.LoginActivity;
import com.briterel.dkwg.ui.activity.coupon.MonthCardCenterActivity;
import com.rendatro.qcy.ui.activity.note.PostCommentActivity;
import com.briterel.dkwg.ui.activity.setting.SettingActivity;
import com.rendatro.qcy.ui.widget.AwardPersonView;
import com.briterel.dkwg.ui.widget.menu.OptionMenuView;
import com.rendatro.qcy.ui.widget.video.LivePlayer2;
import com.rendatro.qcy.ui.widget.video.VideoPlayer;
import com.briterel.router.IRoute;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity reachable through the router with the shown scheme and host; it expects the course id
 * under the ID extra. It implements the player, seek bar, list and click listener interfaces
 * itself, so one onClick and one set of player callbacks serve every view wired to this.
 */
@Route(scheme = "qcyzt", host = "course")
public class CourseDetailsActivity extends BaseActivity implements
        PullToRefreshListView2.OnLoadMoreListener, View.OnClickListener,
        LivePlayer2.PlayerListener, AdapterView.OnItemLongClickListener,
        VideoPlayer.OnProgressChangeListener,
        SeekBar.OnSeekBarChangeListener, MediaPlayer.OnCompletionListener {

    /**
     * 登录请求码
     */
    private static final int REQUEST_LOGIN = 17;
    /**
     * 购买
     */
    private static final int REQUEST_PAY_CHOOSE = 274;
    /**
     * Payment runs in two steps: a REQUEST_PAY_CHOOSE or REQUEST_SERIES_PAY_CHOOSE result is
     * relaunched against PayChooseWindow under the matching *_RESULT code, and only the *_RESULT
     * code unlocks content.
     */
    private static final int REQUEST_PAY_RESULT = 275;
    private static final int REQUEST_SERIES_PAY_CHOOSE = 276;
    private static final int REQUEST_SERIES_PAY_RESULT = 277;
    /**
     * ID
     */
    public static final String ID = "id";
    /**
     * 系列列表容器
     */
    private LinearLayout seriesContainer;


    /**
     * Left empty on purpose; seeking happens in onProgressChanged while the thumb moves.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Runs when playback finishes. For a course the user has not bought but that has a trial
     * video, the end of the trial brings back the pay bar.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        if (courseDetails != null && courseDetails.authority != 1
                && !TextUtils.isEmpty(courseDetails.note_video_try_play)) {
            payLayout.setVisibility(View.VISIBLE);

            // Without series info there is nothing to sell as a series, so the series banner stays
            // hidden even when the pay bar shows.
            if (null == courseDetails.series_info) {
                buySeriesLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only drags by the user seek; progress set from onProgressChange arrives with fromUser false
     * and is ignored, so updates never feed back into seeks.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // The seek bar max is the duration reported by onProgressChange, so the ratio maps
            // straight back to a player time: progress 30 of max 120 with duration 600000 gives
            // pos 0.25 and seeks to 150000.
            float pos = 1.0f * progress / seekBar.getMax();
            int time = (int) (videoPlayer.getDuration() * pos);
            videoPlayer.seekTo(time);
            // seekTo alone only sets the target; commitSeek applies it, and both are needed for
            // each drag step.
            videoPlayer.commitSeek();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Pager for the course slides: each page is a prebuilt ImageView from views, filled from the
     * URL at the same index in imageUrls, so the two lists must have the same length and order.
     */
    public static class ImagePagerAdapter extends PagerAdapter {

        private Context context;
        private List<View> views;
        private ArrayList<String> imageUrls;

        public ImagePagerAdapter(Context context, List<View> views, ArrayList<String> imageUrls) {
            this.context = context;
            this.views = views;
            this.imageUrls = imageUrls;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The modulo keeps the index inside views; with getCount equal to views.size() it
            // leaves the position unchanged.
            position = position % views.size();
            container.removeView(views.get(position));
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int pos) {
            // Views are created once by the caller and reused; a page is attached here and
            // detached in destroyItem, so one view is never in the container twice.
            View view = views.get(pos);
            container.addView(view);
            ImageView imageView = (ImageView) view;
            String imageUrl = imageUrls.get(pos);
            ImageLoader.loadUrlWithPlaceholder(context, imageUrl, imageView,
                    R.drawable.def_place_holder);
            // Tapping a slide opens the full gallery at the same position with the whole URL list.
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ShowGalleryActivity.class);
                    intent.putExtra("position", pos);
                    intent.putExtra("images", imageUrls);
                    context.startActivity(intent);
                }
            });
            // The returned key is the view itself, which is what isViewFromObject compares by
            // identity.
            return views.get(pos);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Identity check that matches the view returned by instantiateItem.
            return arg0 == arg1;
        }

    }

    /**
     * 课程Id
     */
    private String noteId;
    /**
     * 详情
     */
    private CourseDetails courseDetails;
    /**
     * 列表
     */
    private PullToRefreshListView2 refreshList;
    /**
     * 内容布局
     */
    private LinearLayout contentLayout;

    //header views
    /**
     * 标题
     */
    private TextView titleView;
    /**
     * 内容
     */
    private TextView contentView;
    /**
     * 用户信息栏
     */
    private View userLayout;
    /**
     * 声明
     */
    private TextView declareView;
    /**
     * 状态信息
     */
    private TextView stateView;
    /**
     * 帽子头
     */
    private TextView hatView;
    /**
     * 关注数
     */
    private TextView focusNumView;
    /**
     * 关注
     */
    private TextView focusButton;
    /**
     * 赞
     */
    private View praiseButton;
    /**
     * 打赏
     */
    private View awardButton;
    /**
     * 头像
     */
    private ImageView avatarView;
    /**
     * 名字
     */
    private TextView nameView;
    /**
     * 讲课PPT
     */
    private ViewPager pptViewPager;
    /**
     * 评论数
     */
    private TextView commentTitleView = null;
    /**
     * 列表
     */
    private ListView listView;
    /**
     * 列表
     */
    private CourseCommentAdapter commentAdapter;
    /**
     * 评论
     */
    public int commentTotal = 0;

    private ImageView thumbnailView;
    private ImageView zoomButton;
    private ImageView playButton;
    private FrameLayout playerContainer;
    /**
     * The player reports state, progress and completion back to this activity; its panel layout
     * hosts the inflated control panel built in initViews.
     */
    private VideoPlayer videoPlayer;
    private SeekBar progressSeekBar;
    private TextView currentTimeView, totalTimeView;

    /**
     * ppt布局
     */
    private View pptLayout;

    /**
     * 系列布局
     */
    private View seriesLayout;

    /**
     * PPT遮罩
     */
    private View pptMask;
    /**
     * 标题
     */
    private TextView pptTitleView;
    /**
     * 箭头
     */
    private View arrowRight, arrowLeft;
    /**
     * The wake lock keeps the screen on while the player is in states 2 or 3; see onStateChange.
     */
    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;

    /**
     * SCREEN_BRIGHT_WAKE_LOCK keeps the screen on at full brightness while held.
     */
    private static final int WAKE_LOCK_TYPE = PowerManager.SCREEN_BRIGHT_WAKE_LOCK;

    /**
     * Registered in onCreate and unregistered in onDestroy; reacts to the app's own network
     * broadcasts.
     */
    private CoruseNetWorkChangeReceiver networkReceiver;

    /**
     * Overlay on the video area that asks the user to pay; shown or hidden by showViews,
     * onCompletion and the try-play button.
     */
    private View payLayout;
    private TextView payButton;
    private TextView payTextView;
    private TextView payTextView2;
    private View tryPlayButton;

    private View statusBarView;
    private View progressLayout;
    private TextView collectTitle;
    private ImageView collectIcon, shareIcon;
    private View menuButton;
    private TextView menuText;
    private View infoLayout;
    private View menuLayout;
    private View panelBackButton;
    private View topBackButton;
    private View videoLayout;
    private View loginButton;
    /**
     * video thumbnail area, tapped to start playing
     */
    private View videoClickArea;

    /**
     * Same value as REQUEST_LOGIN, so onActivityResult tells a login result (no data) from a
     * posted comment (data with "key") only by whether data is null.
     */
    private static final int REQUEST_LOGIN_FOR_COMMENT = 17;
    private static final int REQUEST_REPLY_COMMENT = 18;

    private CourseComment newComment;
    /**
     * Set only by the mobile data dialog; once the user accepts, playback on mobile data no longer
     * asks again for this activity instance.
     */
    private boolean mobileDataAllowed;
    /**
     * Holds the mobile data dialog, built on first use and reused afterwards.
     */
    private CommonDialogHelper loadingDialog;
    private View buySeriesLayout;
    private TextView buySeriesButton, buySeriesPriceView;
    private TextView seriesTipsView;
    private TextView seriesTipsView2;
    /**
     * Bound in onCreate after the id check; onDestroy treats a null value as the sign that
     * onCreate returned early.
     */
    private StatsHelper statsHelper;

    /**
     * 赞赏请求码
     */
    private static final int REQUEST_COMPLIANCE = 19;

    /**
     * While fullscreen, finish only leaves fullscreen, so the back buttons on the panel and top
     * bar first return to portrait. Otherwise a series unlocked during this visit is reported to
     * the caller as RESULT_OK.
     */
    @Override
    public void finish() {
        if (fullscreen) {
            toggleFullscreen();
        } else {
            // The result intent is empty; the caller only learns that some series was bought.
            if (seriesUnlocked)
                setResult(RESULT_OK, new Intent());
            super.finish();
        }
    }

    /**
     * Finds and wires every view, sizes the video area and slide pager from the screen width, and
     * builds the list header rows; the comment adapter is attached here with an empty list.
     */
    @Override
    public void initViews() {
        findViewById(R.id.share_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.collect_layout).setVisibility(View.VISIBLE);

        topBackButton = findViewById(R.id.btn_video_back);
        topBackButton.setOnClickListener(this);

        contentLayout = (LinearLayout) findViewById(R.id.content);
        infoLayout = findViewById(R.id.info_layout);
        menuButton = findViewById(R.id.menu_btn);
        menuText = (TextView) findViewById(R.id.menu_text);
        collectTitle = (TextView) findViewById(R.id.collect_title);
        collectIcon = (ImageView) findViewById(R.id.collect);
        collectIcon.setImageResource(R.drawable.un_collection);
        shareIcon = (ImageView) findViewById(R.id.share);
        collectIcon.setVisibility(View.VISIBLE);
        ((View) collectIcon.getParent()).setOnClickListener(this);
        shareIcon.setVisibility(View.VISIBLE);
        shareIcon.setColorFilter(Color.parseColor("#69696A"));
        menuLayout = findViewById(R.id.menu_layout);
        tryPlayButton = findViewById(R.id.tryPlay);
        /** video player **/
        videoLayout = findViewById(R.id.video_layout);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The video area is 16:9 from the screen width: a 1080 px wide screen gives 1080 * 9 / 16
        // = 607 px after integer division.
        layoutParams.height = DensityUtil.getScreenWidth(this) * 9 / 16;
        videoLayout.setLayoutParams(layoutParams);

        playerContainer = (FrameLayout) findViewById(R.id.playerContainer);
        videoPlayer = (VideoPlayer) findViewById(R.id.player);
        videoPlayer.setOnPlayerStateChangeListener(this);
        videoPlayer.setOnProgressChangeListener(this);
        videoPlayer.setOnCompletionListener(this);

        // The control panel is inflated separately and placed on top of the player through its
        // panel layout, so its buttons move with the player when the layout changes.
        View playerPanel = View.inflate(this, R.layout.include_video_player_panel, null);
        progressSeekBar = (SeekBar) playerPanel.findViewById(R.id.seekBar);
        progressSeekBar.setOnSeekBarChangeListener(this);
        // The seek bar stays disabled until onStateChange reports a state in which seeking is
        // allowed.
        progressSeekBar.setEnabled(false);
        currentTimeView = (TextView) playerPanel.findViewById(R.id.current);
        totalTimeView = (TextView) playerPanel.findViewById(R.id.total);

        zoomButton = (ImageView) playerPanel.findViewById(R.id.zoom_btn);
        zoomButton.setOnClickListener(this);

        playButton = (ImageView) playerPanel.findViewById(R.id.play_btn);
        playButton.setOnClickListener(this);
        panelBackButton = playerPanel.findViewById(R.id.btn_back);
        panelBackButton.setOnClickListener(this);

        progressLayout = playerPanel.findViewById(R.id.progress_layout);
        statusBarView = playerPanel.findViewById(R.id.status_bar);

        videoPlayer.getPanelLayout().addView(playerPanel);
        // From KitKat the window may draw under the status bar, so the panel back button is pushed
        // down by the bar height and statusBarView reserves that space.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = DensityUtil.getStatusBarHeight(this);
            ViewGroup.MarginLayoutParams mParams = (ViewGroup.MarginLayoutParams) panelBackButton.getLayoutParams();
            mParams.topMargin = mParams.topMargin + statusBarHeight;
            panelBackButton.setLayoutParams(mParams);

            ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
            params.height = statusBarHeight;
            statusBarView.setLayoutParams(params);
        }

        videoClickArea = findViewById(R.id.video);
        thumbnailView = (ImageView) findViewById(R.id.video_thumbnail);


        // 列表
        refreshList = (PullToRefreshListView2) findViewById(R.id.pull_refresh_list);
        // Pull-to-refresh is off; only the load-more footer is used, driven by
        // updateLoadMoreState.
        refreshList.setMode(PullToRefreshBase.Mode.DISABLED);
        listView = refreshList.getRefreshableView();
        listView.setDividerHeight(0);
        listView.setFocusable(false);
        listView.setSelector(R.color.transparent);
        listView.setOnItemLongClickListener(this);
        listView.setDivider(null);

        View detailHeaderView = View.inflate(this,
                R.layout.include_course_details_header, null);
        View commentTitleLayout = View.inflate(this,
                R.layout.include_comment_title, null);
        commentTitleView = (TextView) commentTitleLayout.findViewById(R.id.comment_title);
        userLayout = detailHeaderView.findViewById(R.id.user_layout);
        titleView = (TextView) detailHeaderView.findViewById(R.id.title);
        contentView = (TextView) detailHeaderView.findViewById(R.id.content);
        stateView = (TextView) detailHeaderView.findViewById(R.id.state);
        hatView = (TextView) detailHeaderView.findViewById(R.id.hat);
        nameView = (TextView) detailHeaderView.findViewById(R.id.name);
        declareView = (TextView) detailHeaderView.findViewById(R.id.declare_content);
        focusNumView = (TextView) detailHeaderView.findViewById(R.id.focusNum);
        focusButton = (TextView) detailHeaderView.findViewById(R.id.btn_focus);
        praiseButton = detailHeaderView.findViewById(R.id.btn_praise);
        awardButton = detailHeaderView.findViewById(R.id.btn_award);

        // Reward button and reward avatars show only when the "course" module flag is 1.
        int moduleFlag = ModuleUtils.getModuleFlag(CourseDetailsActivity.this, "course");
        awardButton.setVisibility(moduleFlag == 1 ? View.VISIBLE : View.GONE);

        avatarView = (ImageView) detailHeaderView.findViewById(R.id.avatar);
        awardPersonView = (AwardPersonView) detailHeaderView.findViewById(R.id.award_person);
        awardPersonView.setVisibility(moduleFlag == 1 ? View.VISIBLE : View.GONE);

        View pptLayoutParent = View.inflate(this, R.layout.include_course_series_details, null);
        pptLayout = pptLayoutParent.findViewById(R.id.ppt_layout);
        seriesLayout = pptLayoutParent.findViewById(R.id.series_layout);

        arrowLeft = pptLayoutParent.findViewById(R.id.arrow_left);
        arrowLeft.setOnClickListener(this);
        arrowRight = pptLayoutParent.findViewById(R.id.arrow_right);
        arrowRight.setOnClickListener(this);
        pptTitleView = (TextView) pptLayoutParent.findViewById(R.id.ppt_title);

        pptViewPager = (ViewPager) pptLayoutParent.findViewById(R.id.viewPager);

        pptMask = pptLayoutParent.findViewById(R.id.course_ppt_masking);
        pptMask.setOnClickListener(this);
        View pagerParent = (View) pptViewPager.getParent();
        ViewGroup.LayoutParams pagerParams = pagerParent.getLayoutParams();
        // The slide pager is 0.56 of the screen width tall: 1080 px gives 604 px after the cast
        // truncates 604.8.
        pagerParams.height = (int) (DensityUtil.getScreenWidth(this) * 0.56f);
        pagerParent.setLayoutParams(pagerParams);

        // 底部系列课程数据
        seriesContainer = (LinearLayout) pptLayoutParent.findViewById(R.id.course_series_layout);

        payLayout = findViewById(R.id.pay_layout);
        payTextView = (TextView) findViewById(R.id.pay_text);
        payTextView2 = (TextView) findViewById(R.id.pay_text2);
        payButton = (TextView) findViewById(R.id.pay_btn);

        View seriesBuyParent = View.inflate(this, R.layout.include_course_series_buy, null);
        buySeriesLayout = seriesBuyParent.findViewById(R.id.buy_series_layout);
        buySeriesButton = (TextView) seriesBuyParent.findViewById(R.id.buy_series_btn);
        buySeriesButton.setOnClickListener(this);
        seriesTipsView = (TextView) seriesBuyParent.findViewById(R.id.series_buy_tips);
        seriesTipsView2 = (TextView) seriesBuyParent.findViewById(R.id.series_buy_tips2);
        buySeriesPriceView = (TextView) seriesBuyParent.findViewById(R.id.buy_series_price);

        // Header order on screen is series banner, course info, slides and series strip, then the
        // comment title; comment rows follow.
        listView.addHeaderView(seriesBuyParent);
        listView.addHeaderView(detailHeaderView);
        listView.addHeaderView(pptLayoutParent);
        listView.addHeaderView(commentTitleLayout);

        // Passing null creates the adapter over the still empty comment list and adds the
        // no-comment footer, without touching the count.
        bindComments(null);

        loginButton = findViewById(R.id.loginBtn);
        loginButton.setOnClickListener(this);
    }

    /**
     * Called by the list when the load-more footer is reached; the page number is advanced first
     * and loadComments' failure branch steps it back.
     */
    @Override
    public void loadmore() {
        pageNo++;
        loadComments();
    }

    /**
     * Flips between portrait and a sensor landscape fullscreen. It only acts when the requested
     * orientation matches the mode being left, and remembers the progress bar's right margin so
     * leaving fullscreen restores it.
     */
    private void toggleFullscreen() {
        boolean fullscreen = !this.fullscreen;
        if (fullscreen) {
            // Only a portrait request switches to landscape.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                //hide status bar before KitKat
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    // Before KitKat the status bar is hidden with the window fullscreen flag;
                    // later versions hide it through setSystemUi.
                    WindowManager.LayoutParams attr = getWindow().getAttributes();
                    attr.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    getWindow().setAttributes(attr);
                }
                //set landscape mode
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                zoomButton.setImageResource(R.drawable.video_zoom_out);

                // In landscape the navigation bar can sit on the right, so the progress bar is
                // moved in by its height: a 16 px margin and a 126 px bar give 142 px.
                int nBarHeight = DensityUtil.getNavigationBarHeight(this);
                ViewGroup.MarginLayoutParams progressParams = (ViewGroup.MarginLayoutParams) progressLayout.getLayoutParams();
                baseRightMargin = progressParams.rightMargin;
                if (nBarHeight > 0) {
                    progressParams.rightMargin = baseRightMargin + nBarHeight;
                    progressLayout.setLayoutParams(progressParams);
                }
            }
        } else {
            // Both landscape variants count, so a landscape set elsewhere is also undone here.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    || getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                    ) {

                ViewGroup.MarginLayoutParams progressParams = (ViewGroup.MarginLayoutParams) progressLayout.getLayoutParams();
                progressParams.rightMargin = baseRightMargin;
                progressLayout.setLayoutParams(progressParams);

                zoomButton.setImageResource(R.drawable.video_zoom_in);
                //set portrait mode
                WindowManager.LayoutParams attr = getWindow().getAttributes();
                attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().setAttributes(attr);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                // Restores normal system UI; without it immersive flags set while the panel was
                // hidden would stay after returning to portrait.
                setSystemUi(true);
            }
        }
        // The flag is stored after the branches so finish and onBackPressed see the new mode.
        this.fullscreen = fullscreen;
    }

    /**
     * Progress bar right margin saved when entering fullscreen and put back when leaving.
     */
    private int baseRightMargin;

    /**
     * With restore true the bars return and the layout stays stable; with false the window goes
     * immersive with status and navigation bars hidden. Does nothing before KitKat.
     */
    private void setSystemUi(boolean restore) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (restore) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_IMMERSIVE |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
    }

    /**
     * Reacts to the rotation that toggleFullscreen requests: landscape hides the info, menu and
     * top back views and stretches the video to the whole screen, portrait restores them and the
     * 16:9 height.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        int currentApiVersion = Build.VERSION.SDK_INT;
        super.onConfigurationChanged(newConfig);
        Window w = getWindow();
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            infoLayout.setVisibility(View.GONE);
            menuLayout.setVisibility(View.GONE);
            topBackButton.setVisibility(View.GONE);
            panelBackButton.setVisibility(View.VISIBLE);
            // Below Marshmallow the panel shows its own status bar spacer in landscape.
            if (currentApiVersion < Build.VERSION_CODES.M) {
                statusBarView.setVisibility(View.VISIBLE);
            }
            if (currentApiVersion >= Build.VERSION_CODES.KITKAT) {
                int mUIFlag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                w.getDecorView().setSystemUiVisibility(mUIFlag);
                w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }

            // Width and height come from the real screen size, so the video covers the whole
            // display in landscape.
            int[] size = DensityUtil.getScreenSize(this);
            int width = size[0];
            int height = size[1];

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            videoLayout.setLayoutParams(layoutParams);
            // The login button is kept clear of a right-side navigation bar in landscape by adding
            // its height to the 20dp margin.
            FrameLayout.LayoutParams lParams = (FrameLayout.LayoutParams) loginButton.getLayoutParams();
            lParams.rightMargin = getResources().getDimensionPixelOffset(R.dimen.dp_20) + DensityUtil.getNavigationBarHeight(this);
            loginButton.setLayoutParams(lParams);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            infoLayout.setVisibility(View.VISIBLE);
            menuLayout.setVisibility(View.VISIBLE);
            topBackButton.setVisibility(View.VISIBLE);
            panelBackButton.setVisibility(View.GONE);
            statusBarView.setVisibility(View.GONE);
            if (currentApiVersion >= Build.VERSION_CODES.KITKAT) {
                w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            // Same 16:9 sizing as initViews, recomputed for the portrait width.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.height = DensityUtil.getScreenWidth(this) * 9 / 16;
            videoLayout.setLayoutParams(layoutParams);
            FrameLayout.LayoutParams lParams = (FrameLayout.LayoutParams) loginButton.getLayoutParams();
            lParams.rightMargin = getResources().getDimensionPixelOffset(R.dimen.dp_20);
            loginButton.setLayoutParams(lParams);
        }
    }

    /**
     * True while the player is in landscape fullscreen; read by finish, onBackPressed and
     * onPanelVisibilityChange.
     */
    private boolean fullscreen = false;
    /**
     * 打赏动作
     */
    private Runnable awardRunnable = new Runnable() {
        @Override
        public void run() {
            // Skipped while finishing, because the delayed post from onResume may arrive after the
            // activity began to close.
            if (!isFinishing()) {
                Intent intent = new Intent();
                intent.setClass(CourseDetailsActivity.this, AwardActivity.class);
                // The stored amount is passed on and cleared at once, so one pending reward
                // reopens the reward screen once.
                intent.putExtra("price", pendingPriceKey);
                pendingPriceKey = null;
                startActivityForResult(intent, 31);
            }
        }
    };
    /**
     * 打赏金额
     */
    private String pendingPriceKey;

    /**
     * Reads the course id and quits early without it; otherwise binds stats, registers receivers
     * and EventBus, creates the wake lock and starts the detail and first comment page requests.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recording the user id here means the first onResume sees no change and does not reload
        // the detail a second time.
        currentUserId = SessionManager.getInstance().getUserValue(this, "userid");
        getWindow().setBackgroundDrawableResource(R.color.black);
        setContentView(R.layout.activity_course_details);
        noteId = getIntent().getStringExtra(ID);
        // Returning before any registration is why onDestroy checks statsHelper before undoing
        // them.
        if (noteId == null) {
            Toast.makeText(this, "参数异常", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        statsHelper = new StatsHelper();
        statsHelper.bind(this);

        // The four actions are the app's own network broadcasts handled by
        // CoruseNetWorkChangeReceiver.
        IntentFilter filter = new IntentFilter();
        networkReceiver = new CoruseNetWorkChangeReceiver();
        filter.addAction("com.network.enable");
        filter.addAction("com.network.disable");
        filter.addAction("com.network.wifi.enable");
        filter.addAction("com.network.mobile.enable");
        registerReceiver(networkReceiver, filter);
        // Detail and comments load in parallel; pageNo is reset so the first comment request asks
        // for page 1.
        loadCourseDetail();
        pageNo = 1;
        loadComments();
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(WAKE_LOCK_TYPE, ":course_details_player");
        // Not reference counted, so a single release frees the lock however many times acquire
        // ran.
        wakeLock.setReferenceCounted(false);
        // Guarded so a second registration of the same subscriber never happens.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Listens for the share broadcast so a series share can be recorded; see shareReceiver.
        registerReceiver(shareReceiver, new IntentFilter("com.briterel.dkwg.ShareClickIcon"));
    }

    /**
     * Reloads the detail when the logged-in user changed while away, reposts a pending reward,
     * refreshes the cached user fields and lays out the login and try-play buttons for the login
     * state.
     */
    @Override
    public void onResume() {
        super.onResume();
        String userId = SessionManager.getInstance().getUserValue(this, "userid");
        // Null-safe comparison: null to a user id, an id to null, or one id to another all count
        // as a change, e.g. after logging in from this screen.
        if (currentUserId == null ? userId != null : !currentUserId.equals(userId)) {
            reloadDetail();
            currentUserId = userId;
        }
        // The runnable clears the key once it has read it, so one pending reward reopens
        // AwardActivity once.
        if (pendingPriceKey != null) {
            handler.postDelayed(awardRunnable, 300L);
        }
        // These cached values fill the local comment drafts built in postComment.
        Map<String, String> userInfo = SessionManager.getInstance().getValues(this, "user_ico", "user_name", "vip");
        userIcon = userInfo.get("user_ico");
        userName = userInfo.get("user_name");
        vipLevel = userInfo.get("vip");
        // With the login button shown the try-play button moves to the bottom left to stay clear
        // of it; logged in, it is centred.
        if (TextUtils.isEmpty(currentUserId)) {
            loginButton.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams tryParams = (FrameLayout.LayoutParams) tryPlayButton.getLayoutParams();
            tryParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
            tryParams.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dp_15);
            tryPlayButton.setLayoutParams(tryParams);
        } else {
            loginButton.setVisibility(View.GONE);
            FrameLayout.LayoutParams tryParams = (FrameLayout.LayoutParams) tryPlayButton.getLayoutParams();
            tryParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            tryParams.leftMargin = 0;
            tryPlayButton.setLayoutParams(tryParams);
        }
    }

    /**
     * Undoes everything onCreate set up, in the order that keeps later callbacks harmless.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // onCreate 在参数异常时提前结束，未做任何注册
        if (statsHelper == null) {
            return;
        }
        statsHelper.unbind(this);

        // The lock is released before stopping the player and then cleared, so any later state
        // callback sees null and does not touch it.
        wakeLock.release();
        videoPlayer.onPausePlayback();
        wakeLock = null;
        handler.removeCallbacks(awardRunnable);
        unregisterReceiver(networkReceiver);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Exceptions from unregistering the share receiver are swallowed.
        try {
            unregisterReceiver(shareReceiver);
        } catch (Exception e) {
        }
    }

    /**
     * Playback is stopped whenever the activity leaves the screen.
     */
    @Override
    public void onStop() {
        super.onStop();
        videoPlayer.onStopPlayback();
    }

    /**
     * Results with data are routed by request code; results without data only handle login and
     * compliance. A result other than RESULT_OK does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null) {
            if (resultCode == RESULT_OK) {

                switch (requestCode) {
                    // Step one of the series purchase: the returned intent keeps its extras and is
                    // retargeted at PayChooseWindow.
                    case REQUEST_SERIES_PAY_CHOOSE:
                        data.setClass(this, PayChooseWindow.class);
                        startActivityForResult(data, REQUEST_SERIES_PAY_RESULT);
                        break;
                    case REQUEST_SERIES_PAY_RESULT:
                        /** 解锁所有系列课程 */
                        List<CourseDetails.SeriesList> seriesList = this.courseDetails.items;
                        // Every lesson in the series is marked bought locally so the strip stops
                        // gating them before the reload finishes.
                        for (CourseDetails.SeriesList item : seriesList) {
                            item.authority = 1;
                        }
                        buySeriesLayout.setVisibility(View.GONE);
                        // Makes finish report RESULT_OK to the caller.
                        seriesUnlocked = true;
                        // The series result carries no video, so the shown course is reloaded.
                        reloadDetail();
                        break;
                    // Step one of the single-course purchase, same relay as the series case.
                    case REQUEST_PAY_CHOOSE:
                        data.setClass(this, PayChooseWindow.class);
                        startActivityForResult(data, REQUEST_PAY_RESULT);
                        break;
                    case REQUEST_PAY_RESULT:
                        // Marks the course bought and takes the full video URL from the result,
                        // then re-renders so the pay overlay disappears.
                        this.courseDetails.authority = 1;
                        this.courseDetails.note_video = data.getStringExtra("note_video");
                        showViews();
                        break;
                    // The posting screen returns the text under "key"; a root comment has no
                    // parent id.
                    case REQUEST_LOGIN_FOR_COMMENT:
                        postComment(true, data.getStringExtra("key"), null);
                        break;
                    // Replies carry back the parent id that the adapter put under
                    // EXTRA_COMMENT_ID.
                    case REQUEST_REPLY_COMMENT:
                        postComment(false, (String) data.getStringExtra("key"),
                                (String) data.getStringExtra(EXTRA_COMMENT_ID));
                        break;
                    // Request code 31 is what every reward screen launch in this class uses; the
                    // chosen amount comes back as "price_key".
                    case 31:
                        final String priceKey = data.getStringExtra("price_key");
                        // The balance is checked before sending; on a short balance the amount is
                        // kept so onResume reopens the reward screen with it.
                        CoinHelper.verify(this, this, new CoinHelper.CoinCallback() {
                            @Override
                            public void onBalanceEnough(String coinBalance) {
                                rewardCoins(priceKey);
                            }

                            @Override
                            public void onBalanceNotEnough(String coinBalance) {
                                pendingPriceKey = priceKey;
                            }

                            @Override
                            public void onError(String errorMessage) {
                                showToast(errorMessage);
                            }
                        });
                        break;
                    // After the compliance step the reward screen opens with no preset amount.
                    case REQUEST_COMPLIANCE: {
                        Intent awardIntent = new Intent();
                        awardIntent.setClass(this, AwardActivity.class);
                        startActivityForResult(awardIntent, 31);
                        break;
                    }
                    default:
                        break;
                }
            }
        } else {
            if (resultCode == RESULT_OK) {
                // A login without data reloads the detail and the first comment page for the new
                // user.
                if (requestCode == REQUEST_LOGIN) {
                    reloadDetail();
                    pageNo = 1;
                    loadComments();
                } else if (requestCode == REQUEST_COMPLIANCE) {
                    // Same as the data branch: a completed compliance step opens the reward
                    // screen.
                    Intent awardIntent = new Intent();
                    awardIntent.setClass(this, AwardActivity.class);
                    startActivityForResult(awardIntent, 31);
                }
            }
        }

    }

    /**
     * Back leaves fullscreen first instead of closing the activity.
     */
    @Override
    public void onBackPressed() {
        if (fullscreen) {
            toggleFullscreen();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 发送打赏
     */
    private void rewardCoins(final String priceKey) {
        // Sends the chosen amount as the reward; type "4" is the same code that showViews passes
        // to the reward view for this content.
        Map<String, Object> params = new HashMap<>();
        params.put("coinNum", priceKey);
        params.put("type", "4");
        params.put("contentId", courseDetails.noteid);
        params.put("bignameId", courseDetails.note_authorid);
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("打赏中...");
        RewardApi.send(params, new RequestCallback<Object>((Context) this) {

            @Override
            public void onFailure(int errorType, int errorCode,
                                String errorMessage, String network) {
                super.onFailure(errorType, errorCode, errorMessage, network);
                loadingDialog.dismiss();
                showToast(errorMessage);
            }

            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                loadingDialog.dismiss();
                // The reward list is updated locally rather than reloaded, then pushed into the
                // avatar view.
                updateRewardList(CourseDetailsActivity.this, priceKey);
                awardPersonView.setImages(courseDetails.rewardInfo);
            }
        });
    }

    /**
     * Ends the list's refresh state after a 500 ms delay.
     */
    private void resetPullList() {
        refreshList.onRefreshComplete(500);
    }

    /**
     * Shows who rewarded this course; hidden when the course module flag is not 1.
     */
    private AwardPersonView awardPersonView;

    /**
     * Mirrors a successful reward in the local reward list: adds the amount to the user's entry or
     * appends a new entry and bumps the count, then sorts by amount.
     */
    private void updateRewardList(Context context, String priceKey) {
        try {
            RewardInfo rewardInfo = courseDetails.rewardInfo;
            ArrayList<Reward> articles = rewardInfo.list;
            String userId = SessionManager.getInstance().getUserValue(context, "userid");
            String user_ico = SessionManager.getInstance().getUserValue(context, "user_ico");
            String user_name = SessionManager.getInstance().getUserValue(context, "user_name");
            boolean ex = false;
            // Only the first entry for the current user is updated.
            for (Reward t : articles) {
                if (t.userid.equals(userId)) {
                    // Amounts are strings; an existing "5" plus a new "10" becomes 15.0 and is
                    // stored as "15.0".
                    float coin = parseFloatSafe(priceKey);
                    coin += parseFloatSafe(t.coinNum);
                    t.coinNum = coin + "";
                    ex = true;
                    break;
                }
            }
            // A new rewarder adds one to the count: "3" becomes "4", stored without a decimal
            // part.
            if (!ex) {
                Reward reward = new Reward();
                reward.coinNum = priceKey;
                reward.userIco = user_ico;
                reward.userName = user_name;
                reward.userid = userId;
                articles.add(reward);
                // A count that cannot be parsed counts as 0, so it becomes "1".
                float count = parseFloatSafe(rewardInfo.count);
                count += 1.0f;
                rewardInfo.count = (int) count + "";
            }
            // Descending by amount; amounts that cannot be parsed sort as 0, at the end.
            Collections.sort(articles, new Comparator<Reward>() {
                @Override
                public int compare(Reward t0, Reward t1) {
                    Float f0 = parseFloatSafe(t0.coinNum);
                    Float f1 = parseFloatSafe(t1.coinNum);
                    return f1.compareTo(f0);
                }
            });
        } catch (Exception e) {
            // Any exception, such as a null list, is printed and swallowed, leaving the changes
            // made before it.
            e.printStackTrace();
        }
    }

    /**
     * Transform the String to Float.
     *
     * @param numFloatStr String
     * @return Float value, if the string is an invalid, return Float 0.
     */
    private float parseFloatSafe(String numFloatStr) {
        // A null string throws NullPointerException from Float.parseFloat and also falls into the
        // catch, giving 0.
        try {
            return Float.parseFloat(numFloatStr);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Checks run in order: the login button, author row, slide arrows and player controls need no
     * login; every later branch first sends a logged-out user to the login screen.
     */
    @Override
    public void onClick(View v) {

        // Started without a result code; onResume notices the new user and reloads.
        if (v == loginButton) {
            startActivity(new Intent(CourseDetailsActivity.this, LoginActivity.class));
            return;
        }
        if (v == userLayout) {
            Intent intent = new Intent(CourseDetailsActivity.this, BigCastDetailsActivity.class);
            intent.putExtra("id", courseDetails.note_authorid);
            startActivity(intent);
            return;
        }

        // ViewPager ignores indexes outside its range, so the arrows stop at the first and last
        // slide.
        if (arrowLeft == v) {
            pptViewPager.setCurrentItem(pptViewPager.getCurrentItem() - 1);
        } else if (arrowRight == v) {
            pptViewPager.setCurrentItem(pptViewPager.getCurrentItem() + 1);
        } else if (v == playButton) {
            // Player statuses 1, 2 and 3 stop playback; other statuses try to start it.
            if (videoPlayer.getPlayserStatus() == 2
                    || videoPlayer.getPlayserStatus() == 3
                    || videoPlayer.getPlayserStatus() == 1) {
                videoPlayer.onStopPlayback();
            } else {
                // With no network only a toast shows; on mobile data the user is asked once per
                // activity.
                if (AndroidUtil.isNetworkAvailable(this)) {
                    if (!mobileDataAllowed && AndroidUtil.isMobile(this)) {
                        showMobileDataDialog();
                    } else {
                        // Status 4 resumes the existing session; 5 or 0 set the data source again;
                        // other statuses do nothing.
                        if (videoPlayer.getPlayserStatus() == 4) {
                            videoPlayer.onStartPlayback();
                        } else if (videoPlayer.getPlayserStatus() == 5 || videoPlayer.getPlayserStatus() == 0) {
                            playVideo();
                        }
                    }
                } else {
                    showToast("当前没有可用的网络");
                }
            }
        } else if (v == panelBackButton || topBackButton == v) {
            // Goes through finish, which leaves fullscreen first when needed.
            finish();
        } else if (v == zoomButton) {
            toggleFullscreen();
        } else if (v == videoClickArea) {
            // Tapping the thumbnail starts playback, after the mobile data question if needed; it
            // is wired only when the user may watch at least a trial.
            if (!mobileDataAllowed && AndroidUtil.isMobile(this)) {
                showMobileDataDialog();
            } else {
                playVideo();
            }
        } else if (v == tryPlayButton) {
            // The try-play button hides the pay bar, plays, and shows the matching purchase
            // banner.
            payLayout.setVisibility(View.GONE);
            playVideo();
            bindPayHints();
        } else {
            // Login result comes back with REQUEST_LOGIN_FOR_COMMENT; with no data it is handled
            // as a plain login.
            if (!SessionManager.getInstance().isLogin(this)) {
                startActivityForResult(new Intent(CourseDetailsActivity.this,
                        LoginActivity.class), REQUEST_LOGIN_FOR_COMMENT);
                return;
            }
            if (v == awardButton) {
                awardAction();
            } else if (v == praiseButton) {
                likeNote();
            } else if (v == focusButton) {// 关注
                // Following oneself is refused before any request is sent.
                if (courseDetails.note_authorid.equals(SessionManager
                        .getInstance().getUserValue(this, "userid"))) {
                    Toast.makeText(this, "不能关注自己", Toast.LENGTH_SHORT).show();
                    return;
                }
                followBigname();
            } else if (v == menuButton) {
                // The cache key is per course, so a draft written for one course is not offered on
                // another.
                Intent intent = new Intent(this, PostCommentActivity.class);
                intent.putExtra("cache", "coursedetails" + noteId);
                startActivityForResult(intent, REQUEST_LOGIN_FOR_COMMENT);
            } else if (collectIcon.getParent() == v) {
                // Compared with the icon's parent because initViews wired the click on the parent,
                // not on the icon.
                collectNote();
            } else if (v == payButton) {
                payCourse();
            } else if (v == buySeriesButton) {
                // Without series info the banner sells this single course instead.
                if (courseDetails.series_info == null) {
                    payCourse();
                } else {
                    paySeries(true);
                }
            }

        }

    }

    /**
     * 移动网络播放提示
     */
    private void showMobileDataDialog() {
        // Asks before playing on mobile data. Accepting sets mobileDataAllowed and resumes or
        // starts playback; declining keeps the flag false.
        CommonDialogHelper.CommonDialogBuilder builder = new CommonDialogHelper.CommonDialogBuilder(this);
        builder.setMessage("您正在使用手机网络,播放会消耗流量");
        builder.setNegativeButton(android.R.string.cancel,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                        // Declining stores false, so the question comes back on the next play.
                        mobileDataAllowed = false;
                    }
                });
        builder.setPositiveButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                        // Status 4 resumes; any other status starts from the data source.
                        mobileDataAllowed = true;
                        if (videoPlayer.getPlayserStatus() == 4) {
                            videoPlayer.onStartPlayback();
                        } else {
                            playVideo();
                        }
                    }
                });
        // The dialog is built once and reused, so later calls show the same instance.
        if (loadingDialog == null) {
            loadingDialog = builder.create();
        }
        // Skipped while already showing, so the network receiver and play button cannot stack two
        // copies.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * 打赏
     */
    private void awardAction() {
        // When the "open_reward_compliance" preference is "1" a compliance check runs first;
        // otherwise the reward screen opens at once.
        String tempCertCode = PrefUtils.get(this, "open_reward_compliance");
        if ("1".equals(tempCertCode)) {
            // The check may start its own screen under REQUEST_COMPLIANCE; its result opens the
            // reward screen in onActivityResult.
            ConfirmingHelp.confirmOrder(this, courseDetails.note_authorid,
                    courseDetails.cert_code,
                    REQUEST_COMPLIANCE, new ConfirmingHelp.ConfirmCallback() {
                        @Override
                        public void onError(String errorMessage) {
                            showToast(errorMessage);
                        }

                        @Override
                        public void onResult(boolean isCompliance) {
                            // When the check reports false the reward screen opens directly.
                            if (!isCompliance) {
                                Intent intent = new Intent();
                                intent.setClass(CourseDetailsActivity.this, AwardActivity.class);
                                startActivityForResult(intent, 31);
                            }
                        }
                    });
        } else {
            // No compliance step configured: open the reward screen with request code 31.
            Intent intent = new Intent();
            intent.setClass(this, AwardActivity.class);
            startActivityForResult(intent, 31);
        }
    }

    /**
     * 购买课程
     */
    private void payCourse() {
        // Builds the PayChooseWindow extras for this course, handles the cases where it cannot be
        // bought directly, and otherwise runs the confirmation step before paying.
        final Intent intent = new Intent();
        intent.putExtra("paychoosewindow_price", (float) this.courseDetails.note_price);
        intent.putExtra("paychoosewindow_pay_last", this.courseDetails.enablePayModel);
        intent.putExtra("paychoosewindow_cert_code", this.courseDetails.cert_code);
        intent.putExtra("paychoosewindow_userid", this.courseDetails.note_authorid);
        intent.putExtra("paychoosewindow_product_id", this.courseDetails.noteid);
        intent.putExtra("paychoosewindowType", 4);
        intent.putExtra("paychoosewindow_pay_title", this.courseDetails.note_title);
        intent.putExtra("paychoosewindow_no_pay_text", this.courseDetails.noPayModelText);

        // An empty pay model list means direct payment is unavailable; codes 502, 503 and 100 show
        // the upgrade dialog with a message and stop, any other code falls through.
        if (this.courseDetails.enablePayModel.size() == 0) {
            int code = this.courseDetails.noPayModelCode;
            // Code 502 and 503 show the server's own text; code 100 uses the app's string
            // resource.
            if (code == 502) {
                showVipDialog(this.courseDetails.noPayModelText, true);
                return;
            } else if (code == 503) {
                showVipDialog(this.courseDetails.noPayModelText, false);
                return;
            } else if (code == 100) {
                showVipDialog(getString(R.string.auth_user_tips), false);
                return;
            }
        }

        // windowType 2 means the course is sold through an advisor, so the contact action replaces
        // payment.
        if (courseDetails.windowType == 2) {
            contactService();
            return;
        }


        // The confirmation step may run a screen that returns under REQUEST_PAY_CHOOSE, which
        // onActivityResult relays to PayChooseWindow.
        ConfirmingHelp.requestConfirmation(this, courseDetails.note_authorid,
                courseDetails.cert_code,
                intent,
                REQUEST_PAY_CHOOSE, new ConfirmingHelp.ConfirmCallback() {
                    @Override
                    public void onError(String errorMessage) {
                        showToast(errorMessage);
                    }

                    @Override
                    public void onResult(boolean isCompliance) {
                        // When the check reports false the first step is skipped and
                        // PayChooseWindow opens straight away under REQUEST_PAY_RESULT.
                        if (!isCompliance) {
                            intent.setClass(CourseDetailsActivity.this, PayChooseWindow.class);
                            startActivityForResult(intent, REQUEST_PAY_RESULT);
                        }
                    }
                });

    }

    /**
     * Set when a series purchase succeeds; finish then returns RESULT_OK.
     */
    private boolean seriesUnlocked;

    /**
     * Shows the message with yes/no; yes navigates to the first route the router holds for
     * MonthCardCenterActivity.
     */
    private void showVipDialog(String tips, boolean contact) {
        ActionDialog.Builder builder = new ActionDialog.Builder(CourseDetailsActivity.this);
        builder.setMessage(tips);
        builder.setActionListener(new ActionDialog.OnYesNoListener() {

            @Override
            public void onYes(Dialog dialog) {
                dialog.dismiss();
                IRoute route = Router.getInstance().getRoutes(MonthCardCenterActivity.class, null)[0];
                Router.getInstance().navigate(CourseDetailsActivity.this, route);
            }

            @Override
            public void onNo(Dialog dialog) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Starts a series purchase paid in coins. With contact true an advisor-sold series opens the
     * contact action; with false it shows the prepay dialog instead.
     */
    private void paySeries(final boolean contact) {
        final ArrayList<PayChoose> list = new ArrayList<>();
        PayChoose coin1 = new PayChoose();
        coin1.description = "";
        coin1.type = 1;
        coin1.name = "投顾币";
        String cSring = SessionManager.getInstance().getUserValue(this, "coin");
        // The only pay option is coins, with the stored balance truncated: "12.7" gives 12, a
        // missing value gives 0.
        coin1.num = (int) parseFloatOrZero(cSring);
        list.add(coin1);

        CourseDetails.SeriesInfo windowItem = this.courseDetails.series_info;
        // 获取失败
        if (windowItem == null) {
            // Without series info there is nothing to price, so the purchase stops with a toast.
            showToast("无法获取系列");
            return;
        }


        // Price, author, product id and title come from the series; pay type 5 distinguishes it
        // from the single course's 4.
        final Intent intent = new Intent();
        intent.putExtra("paychoosewindow_price", windowItem.price);
        intent.putExtra("paychoosewindow_pay_last", list);
        intent.putExtra("paychoosewindow_cert_code", windowItem.author_cart_code);
        intent.putExtra("paychoosewindow_userid", windowItem.author_id);
        intent.putExtra("paychoosewindow_product_id", windowItem.id);
        intent.putExtra("paychoosewindowType", 5);
        intent.putExtra("paychoosewindow_pay_title", windowItem.title);
        intent.putExtra("paychoosewindow_no_pay_text", "系列课程");

        // Advisor-sold series never reach PayChooseWindow.
        if (windowItem.windowType == 2) {
            if (contact) {
                contactService();
            } else {
                showPrepayDialog(windowItem.needVip, windowItem.price);
            }
            return;
        }

        // The confirmation uses the current course's author and cert code, while the intent
        // carries the series author.
        ConfirmingHelp.requestConfirmation(this, this.courseDetails.note_authorid,
                this.courseDetails.cert_code,
                intent,
                REQUEST_SERIES_PAY_CHOOSE, new ConfirmingHelp.ConfirmCallback() {
                    @Override
                    public void onError(String errorMessage) {
                        showToast(errorMessage);
                    }

                    @Override
                    public void onResult(boolean isCompliance) {
                        if (!isCompliance) {
                            intent.setClass(CourseDetailsActivity.this, PayChooseWindow.class);
                            startActivityForResult(intent, REQUEST_SERIES_PAY_RESULT);
                        }
                    }
                });

    }

    /**
     * Like parseFloatSafe, but prints the exception before returning 0.
     */
    private float parseFloatOrZero(String str) {
        try {
            return Float.parseFloat(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0f;
    }

    /**
     * Follows the course author; on success the follow state and follower count are updated
     * locally and re-rendered.
     */
    private void followBigname() {
        final LoadingDialog loadingDialog = new LoadingDialog(
                CourseDetailsActivity.this);
        loadingDialog.setMessage("");
        Map<String, Object> map = new HashMap<>();
        map.put("userid", courseDetails.note_authorid);

        ApiClient.getInstance().postRequest(map, "/api/bigname/notice.do", new RequestCallback<Object>((Context) this) {

            @Override
            public void onFailure(int errorType, int errorCode,
                                String errorMessage, String network) {
                super.onFailure(errorType, errorCode, errorMessage, network);
                loadingDialog.dismiss();
                showToast(errorMessage);
            }

            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                loadingDialog.dismiss();
                showImageWithTextToast("关注成功", "请到个人中心查看", R.drawable.attention_ok);
                // showViews turns the follow button into its done state and removes its click
                // listener, so the request cannot repeat from the UI.
                courseDetails.mynoticed = "1";
                courseDetails.noticer_nums++;
                showViews();
            }
        });
    }

    /**
     * 加载课程详情
     */
    @ActionKey
    private void loadCourseDetail() {
        // The loading dialog is tied to contentLayout and stays up on failure, showing the error
        // message as its title.
        final LoadingDialog loadingDialog = new LoadingDialog(this, contentLayout, this);
        loadingDialog.setMessage(getString(R.string.loading));
        Map<String, Object> map = new HashMap<>();
        map.put("id", noteId);
        ApiClient.getInstance().getRequest(map, "/api/course/contentDetail.do",
                new RequestCallback<CourseDetails>((Context) this) {

                    @Override
                    public void onFailure(int errorType, int errorCode,
                                        String errorMessage, String network) {
                        super.onFailure(errorType, errorCode, errorMessage, network);
                        showToast(errorMessage);
                        loadingDialog.setTitle(errorMessage);
                    }

                    @Override
                    public void onSuccess(CourseDetails cdetails) {
                        super.onSuccess(cdetails);
                        loadingDialog.dismiss();
                        // Every header section is rendered from this object; later local changes
                        // are written into it before calling showViews again.
                        courseDetails = cdetails;
                        showViews();
                    }
                });
    }

    /**
     * Extra key for the parent comment id, used both when starting a reply and when reading its
     * result.
     */
    private static final String EXTRA_COMMENT_ID = "comment_extra";

    /**
     * Row index of the comment being replied to, set before opening the reply screen.
     */
    private int replyIndex;
    /**
     * Cached in onResume and copied into locally built comment drafts.
     */
    private String userIcon, userName, vipLevel;

    private CourseComment newReply;

    /**
     * Footer shown only when the list has no comments; replaced on each bind.
     */
    private View noCommentTipsView;

    /**
     * load comments
     */
    @ActionKey
    private void loadComments() {
        // Requests page pageNo with 10 comments per page, which must match PAGE_SIZE for
        // updateLoadMoreState to judge the last page.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("noteid", noteId);
        params.put("page_size", "10");
        params.put("page_no", "" + pageNo);

        // A request still in flight is cancelled so a slower older page cannot be bound after a
        // newer one.
        if (commentCallback != null) {
            commentCallback.cancel();
        }
        ApiClient.getInstance().getRequest(params, "/api/noteInterface/queryComments.do", commentCallback = new RequestCallback<CommentEntity>((Context) this) {

            @Override
            public void onFailure(int errorType, int errorCode,
                                String errorMessage, String network) {
                super.onFailure(errorType, errorCode, errorMessage, network);

                // refresh list
                pageNo = Math.max(pageNo - 1, 1);
                // Together with the line above, a failed page 3 returns pageNo to 2 so the next
                // load-more asks for page 3 again; page 1 stays at 1.
                refreshList.onLoadMoreFailed();
            }

            @Override
            public void onSuccess(CommentEntity object) {
                super.onSuccess(object);
                // refresh list
                resetPullList();
                // Binding comes before the footer update because updateLoadMoreState reads the
                // merged list size.
                bindComments(object);
                updateLoadMoreState(object.list.size());
            }
        });
    }

    /**
     * 评论条数
     */
    private static final int PAGE_SIZE = 10;

    /**
     * update footer
     *
     * @param count current loaded count
     */
    private void updateLoadMoreState(int count) {
        // 加载更多
        if (count >= PAGE_SIZE) {
            // A full page means more may exist: 10 of 10 enables load-more, 7 of 10 ends paging.
            refreshList.setRefreshViewLoadMore(this);
            refreshList.showLoadMore();
        } else {
            // disable pull up
            if (comments.size() == 0) {
                // With no comments at all the end text is blank, since the no-comment footer
                // already says so.
                refreshList.showNoMore("");
            } else
                refreshList.showNoMore();

            // Removing the listener stops further load-more calls until a full page arrives again.
            refreshList.setRefreshViewLoadMore(null);
        }
    }

    /**
     * 绑定评论
     */
    private void bindComments(CommentEntity commentEntity) {
        // Page 1 replaces the list and later pages append; duplicates across pages are then
        // removed.
        if (commentEntity != null) {
            setCommentCount(commentEntity.total);
            if (pageNo == 1)
                comments.clear();
            comments.addAll(commentEntity.list);
            // Pages can overlap when new comments shift the server order, which is why ids are
            // merged.
            dedupeComments();
        }

        // The adapter is created once over the same comments list, so later binds only need
        // notifyDataSetChanged.
        if (commentAdapter == null) {
            commentAdapter = new CourseCommentAdapter(this, comments);
            listView.setAdapter(commentAdapter);
        } else {
            commentAdapter.notifyDataSetChanged();
        }


        // The old footer is always removed first so at most one no-comment footer exists.
        listView.removeFooterView(noCommentTipsView);
        if (comments.size() == 0) {
            noCommentTipsView = View.inflate(this, R.layout.include_no_comment_tips, null);
            listView.addFooterView(noCommentTipsView, null, false);
        }
    }

    /**
     * set comment total
     *
     * @param total comment count
     */
    private void setCommentCount(int total) {
        // Total 0 shows the title with an empty suffix; 12 shows it with "(12)".
        commentTotal = total;
        if (commentTitleView != null) {
            if (total == 0) {
                commentTitleView.setText(getString(
                        R.string.hot_comment_title, ""));
            } else
                commentTitleView.setText(getString(
                        R.string.hot_comment_title, "(" + total + ")"));
        }
    }

    /**
     * Last comment request, kept so loadComments can cancel it.
     */
    private RequestCallback<?> commentCallback;


    /**
     * Long-pressing a row that has a content text view opens a menu; any item copies that text to
     * the clipboard.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   final int position, long id) {
        final TextView contentText = (TextView) view.findViewById(R.id.content);
        // Header rows and the footer have no such view, so the long press is left unhandled.
        if (contentText == null) {
            return false;
        }
        final PopupMenuBuilder builder = new PopupMenuBuilder(this, R.layout.include_menu_layout);
        builder.inflateMenu(R.menu.comment_menu, new MenuBuilder(this));
        builder.setOffset(0);
        builder.setOnItemClickListener(new OptionMenuView.OnItemClickListener() {

            @Override
            public boolean onItemClick(int type, PopupMenuItem item) {
                // A null clipboard service skips the copy but still closes the menu.
                final ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null) {
                    ClipData clip = ClipData.newPlainText(null, contentText.getText());
                    clipboard.setPrimaryClip(clip);
                }
                builder.dismiss();
                return false;
            }
        });
        builder.showAt(contentText);
        // Returning false leaves the long press unconsumed.
        return false;
    }

    /**
     * EventBus string event; a login elsewhere refreshes the comment page currently held in
     * pageNo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(String message) {
        if (TextUtils.equals("登录成功", message)) {
            loadComments();
        }
    }

    /**
     * Toggles the collected state: the URL is picked from the current state and the state flips
     * only on success.
     */
    private void collectNote() {
        AnalyticsHelper.sendCustomEvent("course_details_collection", 0L, SettingActivity.class.getSimpleName(), null);

        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("");

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("noteid", noteId);
        // mycollected 1 calls the cancel endpoint, any other value calls collect.
        String url = courseDetails.mycollected == 1 ? "/api/noteInterface/cancel_collect.do"
                : "/api/noteInterface/collect.do";

        ApiClient.getInstance().getRequest(map, url,
                new RequestCallback<Object>((Context) this) {

                    @Override
                    public void onFailure(int errorType, int errorCode,
                                        String errorMessage, String network) {
                        super.onFailure(errorType, errorCode, errorMessage, network);
                        loadingDialog.dismiss();
                        showToast(errorMessage);
                    }

                    @Override
                    public void onSuccess(Object object) {
                        super.onSuccess(object);
                        loadingDialog.dismiss();
                        //取消收藏 成功
                        String showText = "取消收藏成功";
                        // The state read here is still the old one, so the branch matches the
                        // request that was sent.
                        if (courseDetails.mycollected == 1) {
                            courseDetails.mycollected = 0;
                            showToast(showText);
                        } else {
                            //收藏 成功
                            showText = "收藏成功";
                            courseDetails.mycollected = 1;
                            showImageWithTextToast(showText, "请到个人中心查看", R.drawable.collection_ok);
                        }
                        showViews();
                    }
                });

    }

    /**
     * Slides the progress bar in when the player shows its panel and out when it hides it. In
     * fullscreen the system bars follow the panel.
     */
    @Override
    public void onPanelVisibilityChange(int visiblity) {
        if (visiblity == View.VISIBLE) {
            progressLayout.clearAnimation();
            // Enters from 20% of its own height below its place and settles at its normal
            // position.
            Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.2f, Animation.RELATIVE_TO_SELF, 0.0f);
            animation.setDuration(videoPlayer.getPanelAnimationTime());
            animation.startNow();
            progressLayout.setAnimation(animation);
            progressLayout.invalidate();
        } else {
            progressLayout.clearAnimation();
            // Leaves by moving down 30% of its own height, using the player's panel animation
            // time.
            Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.3f);
            animation.setDuration(videoPlayer.getPanelAnimationTime());
            animation.startNow();
            progressLayout.setAnimation(animation);
            progressLayout.invalidate();
        }

        // Fullscreen only: bars return with the panel and the window goes immersive when it hides.
        if (fullscreen) {
            if (visiblity == View.VISIBLE) {
                setSystemUi(true);
            } else {
                setSystemUi(false);
            }
        }

    }

    /**
     * Maps the player status to the wake lock, the play button icon and whether seeking is
     * allowed.
     */
    @Override
    public void onStateChange(int playerState) {
        // The lock is acquired only in states 2 and 3, and the isHeld check avoids repeated
        // acquires.
        if (playerState == 2 || playerState == 3) {
            if (wakeLock != null && !wakeLock.isHeld()) {
                wakeLock.acquire();
            }
        } else {
            if (wakeLock != null) {
                wakeLock.release();
            }
        }

        // States 1, 2 and 3 show the play icon; every other state shows the pause icon.
        if (playerState != 3 &&
                playerState != 2 &&
                playerState != 1) {
            playButton.setImageResource(R.drawable.player_pause);
        } else {
            playButton.setImageResource(R.drawable.player_play);
        }

        // Seeking is allowed in states 2, 3 and 4 and blocked otherwise, e.g. before a source is
        // set.
        if (playerState == 3 ||
                playerState == 2 ||
                playerState == 4) {
            progressSeekBar.setEnabled(true);
        } else {
            progressSeekBar.setEnabled(false);
        }

    }


    /**
     * time is the duration and position the current point, both in the player's units, formatted
     * by the player for the labels.
     */
    @Override
    public void onProgressChange(int time, int position) {
        progressSeekBar.setMax(time);
        progressSeekBar.setProgress(position);
        currentTimeView.setText(videoPlayer.formatTime(position));
        totalTimeView.setText(videoPlayer.formatTime(time));
    }


    /**
     * 视频播放器开始播放
     */
    private void playVideo() {
        // Hides the thumbnail area and hands the course's note_video URL to the player.
        videoClickArea.setVisibility(View.GONE);
        videoPlayer.setVisibility(View.VISIBLE);
        videoPlayer.setDataSource(courseDetails.note_video);
    }

    /**
     * Renders every header section from courseDetails: text, counts, collect tint, pay overlay and
     * texts, menu label, praise and follow buttons, rewards, slides, series strip and purchase
     * banner.
     */
    private void showViews() {
        // Nothing is shown until the first detail response arrives.
        if (courseDetails == null)
            return;

        topBackButton.setVisibility(View.VISIBLE);
        ImageLoader.loadUrlWithPlaceholder(this, courseDetails.note_img, thumbnailView,
                R.drawable.def_place_holder);
        titleView.setText(courseDetails.note_title);
        contentView.setText(courseDetails.note_summry);
        hatView.setText(courseDetails.user_title);
        declareView.setText(courseDetails.declare_content);
        nameView.setText(courseDetails.note_author_name);
        focusNumView.setText(NumberFormatUtils.format(courseDetails.noticer_nums)
                + "人关注");
        ImageLoader.loadUrlWithPlaceholder(this, courseDetails.author_ico, avatarView,
                R.drawable.default_person_avatar);

        // A note_time that cannot be parsed becomes 0 before formatting.
        String typeString = DateFormatUtil.format(parseLongSafe(courseDetails.note_time));
        // Zero counts drop their part: with 0 readers and 5 praises the line is the date plus the
        // praise part only.
        String typeString2 = courseDetails.reader_nums == 0 ? "" :
                "  " + NumberFormatUtils.format(courseDetails.reader_nums) + "人看过";
        String typeString3 = courseDetails.satisfied_nums == 0 ? "" :
                "  " + NumberFormatUtils.format(courseDetails.satisfied_nums) + getString(R.string.good_at);
        // trim removes the leading spaces when the date part is empty.
        typeString = (typeString + typeString2 + typeString3).trim();
        stateView.setText(typeString);
        Drawable hdrawable = getResources().getDrawable(R.drawable.time_icon);
        // The clock icon is 12x12 dp drawn 1 dp lower so it lines up with the text.
        hdrawable.setBounds(0, DimensionUtils.dp2px(this, 1), DimensionUtils.dp2px(this, 12), DimensionUtils.dp2px(this, 13));
        stateView.setCompoundDrawables(hdrawable, null, null, null);
        stateView.setCompoundDrawablePadding(DimensionUtils.dp2px(this, 4));

        // Collected shows a red tint, otherwise grey, matching the initial tint set in initViews.
        if (courseDetails.mycollected == 1) {
            collectTitle.setSelected(true);
            collectIcon.setColorFilter(Color.parseColor("#e83737"));
        } else {
            collectTitle.setSelected(false);
            collectIcon.setColorFilter(Color.parseColor("#69696A"));
        }
        shareIcon.setImageResource(R.drawable.share_svg);

        // has purchased
        if (this.courseDetails.authority == 1) {
            // A bought course never shows the pay overlay and the thumbnail starts playback.
            payLayout.setVisibility(View.GONE);
            videoClickArea.setOnClickListener(this);
        } else {
            // Not bought: the pay button is live whichever layout shows.
            payButton.setOnClickListener(this);

            // A single course without a trial shows the pay overlay at once; with a trial the
            // overlay waits and the try-play button shows.
            if (courseDetails.series_info == null) {
                if (TextUtils.isEmpty(courseDetails.note_video_try_play)) {
                    payLayout.setVisibility(View.VISIBLE);

                    tryPlayButton.setVisibility(View.GONE);
                    tryPlayButton.setOnClickListener(null);
                } else {
                    // Only courses with a trial get a clickable thumbnail; without one the area
                    // stays inert.
                    videoClickArea.setOnClickListener(this);
                    payLayout.setVisibility(View.GONE);
                    tryPlayButton.setVisibility(View.VISIBLE);
                    tryPlayButton.setOnClickListener(this);
                }
                payButton.setText(this.courseDetails.payText);
            } else {
                // A series lesson not bought always shows the overlay with the series' own button
                // text.
                payLayout.setVisibility(View.VISIBLE);
                payButton.setText(courseDetails.series_info.payText);
            }


            // windowType 1 is a plain paid product; any other type gets the advisor text and a
            // second VIP line.
            if (this.courseDetails.windowType == 1) {
                if (this.courseDetails.series_info == null) {
                    payTextView.setText("本课程为付费产品");
                } else {
                    payTextView.setText("本系列为付费产品");
                }
                payTextView2.setVisibility(View.GONE);
            } else {
                // For a series the word "first" and the VIP suffix appear only when the series
                // price is above 0.
                if (this.courseDetails.series_info != null) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("请");
                    // Price above 0 adds "first" here and the VIP suffix two steps later.
                    if (courseDetails.series_info.price > 0) {
                        sb.append("先");
                    }
                    sb.append("咨询您的顾问开通");
                    if (this.courseDetails.series_info.price > 0) {
                        sb.append("VIP");
                    }
                    payTextView.setText(sb.toString());
                } else if (this.courseDetails.note_price > 0) {
                    payTextView.setText("请先咨询您的顾问开通VIP");
                } else {
                    payTextView.setText("开通VIP可观看完整课程");
                }
                payTextView2.setVisibility(View.VISIBLE);
                // Builds the second line: video or series, the VIP tier label from needVip, then
                // paid or free.
                StringBuilder sb = new StringBuilder();
                sb.append("本");

                if (this.courseDetails.series_info == null) {
                    sb.append("视频");
                } else {
                    sb.append("系列");
                }
                sb.append("为VIP");
                int needVip = this.courseDetails.needVip;
                // A label is added only when needVip has exactly one flag among its low ten bits:
                // 1 gives the first label, 2 the second, 3 has another bit beside its lowest 1 and
                // gets none.
                if ((needVip & (~lowestBit(needVip))) != 0) {
                    sb.append("");
                } else if ((needVip & 1) != 0) {
                    sb.append("短线擒牛");
                } else if ((needVip & 2) != 0) {
                    sb.append("股市赢家");
                }
                sb.append("客户");

                // The paid or free wording follows the series price for a series and the course
                // price otherwise.
                if (this.courseDetails.series_info != null) {
                    sb.append(courseDetails.series_info.price > 0 ? "尊享付费" : "专享免费");
                } else {
                    sb.append(courseDetails.note_price > 0 ? "尊享付费" : "专享免费");
                }
                sb.append("课程");

                payTextView2.setText(sb.toString());
            }
        }

        menuButton.setOnClickListener(this);

        // The menu label offers coins for a comment only when comment_award is set and not "0" and
        // comment_status is not "0".
        String comment_award = PrefUtils.get(this, "comment_award", "");
        String comment_status = PrefUtils.get(this, "comment_status", "");
        if (
                null == comment_award ||
                        "0".equals(comment_award) ||
                        "".equals(comment_award) ||
                        "0".equals(comment_status)
                ) {
            menuText.setText(getString(R.string.post_good_comment));
        } else {
            menuText.setText(getString(R.string.post_good_comment_for_coin, comment_award));
        }

        // After praising, the listener is removed so a second praise cannot be sent.
        if ("1".equals(courseDetails.mysatisfied)) {
            praiseButton.setSelected(true);
            praiseButton.setOnClickListener(null);

        } else {
            praiseButton.setSelected(false);
            praiseButton.setOnClickListener(this);
        }
        // Same pattern for following: done state, fixed text and no listener.
        if ("1".equals(courseDetails.mynoticed)) {
            focusButton.setSelected(true);
            focusButton.setText("已关注");
            focusButton.setOnClickListener(null);
        } else {
            focusButton.setSelected(false);
            focusButton.setText("加关注");
            focusButton.setOnClickListener(this);
        }

        userLayout.setOnClickListener(this);
        awardButton.setOnClickListener(this);
        // Type "4" matches the type used in rewardCoins.
        awardPersonView.setBignameId(courseDetails.note_authorid, courseDetails.noteid, "4");
        awardPersonView.setImages(courseDetails.rewardInfo);
        // Slides, series strip and purchase banner are rebuilt on every render.
        bindPpt();
        bindPayHints();
    }

    /**
     * Shows the purchase banner in the list header. For a series it shows only while the series is
     * not bought and the current lesson is a trial; for a single course only with a trial video
     * and while not bought.
     */
    private void bindPayHints() {
        // 系列
        if (courseDetails.series_info != null) {
            CourseDetails.SeriesInfo info = courseDetails.series_info;

            // A bought series hides the banner.
            if (info.authority == 1) { // 已购买
                buySeriesLayout.setVisibility(View.GONE);
            } else if (courseDetails.is_try_play != 1) {
                // A non-trial lesson needs no banner; its access is handled by the pay overlay.
                buySeriesLayout.setVisibility(View.GONE);
            } else {

                buySeriesLayout.setVisibility(View.VISIBLE);

                // Advisor-sold series (windowType 2) get tier text and a contact button; others
                // get price text and an unlock button.
                int needVip = info.needVip;
                // 设置提示文字与按钮
                if (info.windowType == 2) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("VIP");
                    // Same one-flag tier rule as in showViews: 1 and 2 pick a label, several flags
                    // add none.
                    if ((needVip & (~lowestBit(needVip))) != 0) {
                        sb.append("");
                    } else if ((needVip & 1) != 0) {
                        sb.append("短线擒牛");
                    } else if ((needVip & 2) != 0) {
                        sb.append("股市赢家");
                    }
                    sb.append("客户");
                    sb.append(info.price > 0 ? "尊享付费" : "专享免费");
                    sb.append("系列");
                    seriesTipsView.setText(sb.toString());

                    seriesTipsView2.setText(info.price > 0 ? "开通VIP享解锁特权" : "开通VIP解锁全部课时");
                    buySeriesButton.setText("联系顾问开通");
                    buySeriesPriceView.setVisibility(View.GONE);
                } else {
                    // The price label shows the price truncated to whole coins: 9.9 becomes 9.
                    seriesTipsView.setText(info.price > 0 ? "本系列课程为付费产品" : "本系列课程免费产品");
                    seriesTipsView2.setText("购买后解锁全部课时");
                    buySeriesButton.setText("解锁全部课时");
                    if (info.price > 0) {
                        buySeriesPriceView.setText((int) (info.price) + "投顾币");
                        buySeriesPriceView.setVisibility(View.VISIBLE);
                    } else
                        buySeriesPriceView.setVisibility(View.GONE);
                }
            }

        } else if (!TextUtils.isEmpty(courseDetails.note_video_try_play)) {
            // The final visibility comes from the second call: shown unless the course is bought.
            buySeriesLayout.setVisibility(View.VISIBLE);
            buySeriesLayout.setVisibility(
                    (courseDetails.authority == 1) ?
                            View.GONE : View.VISIBLE);

            // The same tier and price wording as the series branch, but for this single course.
            int needVip = courseDetails.needVip;
            // 设置提示文字与按钮
            if (courseDetails.windowType == 2) {
                StringBuilder sb = new StringBuilder();
                sb.append("VIP");
                if ((needVip & (~lowestBit(needVip))) != 0) {
                    sb.append("");
                } else if ((needVip & 1) != 0) {
                    sb.append("短线擒牛");
                } else if ((needVip & 2) != 0) {
                    sb.append("股市赢家");
                }
                sb.append("客户");
                sb.append(courseDetails.note_price > 0 ? "尊享付费" : "专享免费");
                sb.append("课程");
                seriesTipsView.setText(sb.toString());

                seriesTipsView2.setText(courseDetails.note_price > 0 ? "开通VIP享解锁特权" : "开通VIP观看完整课程");
                buySeriesButton.setText("联系顾问开通");
                buySeriesPriceView.setVisibility(View.GONE);
            } else {
                seriesTipsView.setText(courseDetails.note_price > 0 ? "本课程为付费产品" : "本课程为免费产品");
                seriesTipsView2.setText("购买后可观看完整课程");
                buySeriesButton.setText("立即购买");
                if (courseDetails.note_price > 0) {
                    // The course price is appended as is, without the truncation used for series.
                    buySeriesPriceView.setText(courseDetails.note_price + "投顾币");
                    buySeriesPriceView.setVisibility(View.VISIBLE);
                } else
                    buySeriesPriceView.setVisibility(View.GONE);
            }
        } else {
            // No series and no trial: nothing to sell in the header.
            buySeriesLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns 0 for null or non-numeric input instead of throwing.
     */
    private long parseLongSafe(String longStr) {
        try {
            return Long.parseLong(longStr);
        } catch (Exception e) {
            // do nothing
        }
        return 0;
    }

    /**
     * User id seen at the last onCreate or user change; onResume compares against it.
     */
    private String currentUserId;
    /**
     * Comment page to request next; 1 means the list is replaced on bind.
     */
    private int pageNo = 1;
    /**
     * Builds the slide pager from the detail's slides and the series strip from its lesson list,
     * hiding either section when its list is empty. Both lists are read with size(), so the detail
     * must supply them.
     */
    private void bindPpt() {
        // No slides: the page listener is detached so stale page counts are never written.
        if (this.courseDetails.ppts.size() == 0) {
            pptLayout.setVisibility(View.GONE);
            pptViewPager.setOnPageChangeListener(null);
        } else {
            pptLayout.setVisibility(View.VISIBLE);
            // The mask over the slides stays while the course is not bought.
            pptMask.setVisibility(this.courseDetails.authority == 1 ? View.GONE : View.VISIBLE);
            pptViewPager.setOnPageChangeListener(pageChangeListener);
            List<View> views = new ArrayList<View>();
            ArrayList<String> imageUrls = new ArrayList<String>();
            // One ImageView per slide with its URL at the same index, as ImagePagerAdapter
            // expects.
            for (int i = 0; i < courseDetails.ppts.size(); i++) {
                CourseDetails.PPT item = courseDetails.ppts.get(i);
                ImageView imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                views.add(imageView);
                imageUrls.add(item.pptImage);
            }
            ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(this, views, imageUrls);
            pptViewPager.setAdapter(pagerAdapter);
            // The counter starts at the first slide; pageChangeListener updates it afterwards.
            pptTitleView.setText("1/" + views.size());
        }

        List<CourseDetails.SeriesList> items = this.courseDetails.items;
        // An empty lesson list hides the strip; otherwise the strip is rebuilt or recoloured.
        if (items.size() == 0) {
            seriesLayout.setVisibility(View.GONE);
        } else {
            seriesLayout.setVisibility(View.VISIBLE);
            bindSeriesList(this.courseDetails.series_info, items);
        }
    }

    /**
     * 绑定系列列表
     */
    private void bindSeriesList(final CourseDetails.SeriesInfo windowInfo, List<CourseDetails.SeriesList> items) {
        // Index of the current course in the strip, used at the end to scroll it into view; 0 when
        // not found.
        int currentIndex = 0;

        // Equal counts are taken to mean the same series, so cards are kept and only the red
        // highlight moves, as after switching lessons.
        if (items.size() == seriesContainer.getChildCount()) {
            for (int i = 0; i < items.size(); ++i) {
                CourseDetails.SeriesList item = items.get(i);

                View courseContainer = seriesContainer.getChildAt(i);
                TextView nameText = (TextView) courseContainer.findViewById(R.id.name);
                if (item.id.equals(CourseDetailsActivity.this.noteId)) {
                    nameText.setTextColor(Color.parseColor("#e93030"));
                    currentIndex = i;
                } else {
                    nameText.setTextColor(Color.parseColor("#000000"));
                }
            }
        } else {
            // Counts differ: every card is rebuilt with its title, tag, play count, size and click
            // handling.
            seriesContainer.removeAllViews();
            // Cards are 84 dp tall and 1.7 times as wide: at 3x density 252 px by 428 px.
            int height = DensityUtil.dp2px(this, 84);
            int width = (int) (height * 1.7);
            final List<CourseDetails.SeriesList> series = items;
            for (int i = 0; i < series.size(); ++i) {
                final CourseDetails.SeriesList series2 = series.get(i);
                View courseContainer = View.inflate(this,
                        R.layout.item_course_series, null);
                TextView nameText = (TextView) courseContainer.findViewById(R.id.name);
                TextView tagText = (TextView) courseContainer.findViewById(R.id.tag);
                TextView readNumText = (TextView) courseContainer.findViewById(R.id.read_num);

                nameText.setText(series2.title);
                // The trial tag wins over the server's sign; an empty or null sign hides the tag.
                if (series2.isTryPlay == 1) {
                    tagText.setVisibility(View.VISIBLE);
                    tagText.setText("试看");
                } else if (series2.sign == null || "".equals(series2.sign)) {
                    tagText.setVisibility(View.GONE);
                } else {
                    tagText.setVisibility(View.VISIBLE);
                    tagText.setText(series2.sign);
                }
                readNumText.setText(NumberFormatUtils.format(series2.playNum) + "人看过");
                View container = courseContainer.findViewById(R.id.container);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container
                        .getLayoutParams();
                params.width = width;
                params.height = height;
                int id = i;
                // The first card gets the wider left margin, index 9 the wider right margin, all
                // others 4 dp on each side.
                if (id == 0) {
                    params.leftMargin = getResources().getDimensionPixelOffset(R.dimen.home_topic_margin);
                    params.rightMargin = getResources().getDimensionPixelOffset(R.dimen.margin_4dp);
                } else if (id == 9) {
                    params.rightMargin = getResources().getDimensionPixelOffset(R.dimen.home_topic_margin);
                    params.leftMargin = getResources().getDimensionPixelOffset(R.dimen.margin_4dp);
                } else {
                    params.rightMargin = getResources().getDimensionPixelOffset(R.dimen.margin_4dp);
                    params.leftMargin = getResources().getDimensionPixelOffset(R.dimen.margin_4dp);
                }
                container.setLayoutParams(params);
                courseContainer
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Tapping the lesson already shown does nothing.
                                if (noteId.equals(series2.id))
                                    return;

                                // Trial lessons skip every gate; others are gated by the series
                                // window type and the lesson's authority.
                                if (series2.isTryPlay != 1) {

                                    // Advisor-sold series: login first, then the prepay dialog
                                    // instead of opening the lesson.
                                    if (windowInfo.windowType == 2) {
                                        if (!SessionManager.getInstance().isLogin(CourseDetailsActivity.this)) {
                                            startActivity(new Intent(CourseDetailsActivity.this, LoginActivity.class));
                                            return;
                                        }
                                        showPrepayDialog(windowInfo.needVip, windowInfo.price);
                                        return;
                                    } else {
                                        // A bought lesson opens after login, unless the series
                                        // needs a share that has not been recorded yet.
                                        if (series2.authority == 1) {
                                            if (!SessionManager.getInstance().isLogin(CourseDetailsActivity.this)) {
                                                startActivity(new Intent(CourseDetailsActivity.this, LoginActivity.class));
                                                return;
                                            }
                                            // Pay type 1 without a recorded share asks the user to
                                            // share first; shareReceiver records the share and
                                            // sets hasShared so the prompt stops.
                                            if (courseDetails.series_info.pay_type == 1 && courseDetails.series_info.hasShared != 1) {
                                                showConfirmDialog("分享给好友后就能免费查看系列课程。", new ConfirmCallback() {
                                                    @Override
                                                    public void onConfirm() {
                                                        Intent theIntent = new Intent(CourseDetailsActivity.this, ShareActivity.class);
                                                        theIntent.putExtra("share_data", new Share.Webpage(
                                                                CourseDetailsActivity.this.getString(R.string.app_name) + "-"
                                                                        + courseDetails.series_info.title,
                                                                courseDetails.series_info.profile == null ? "" : courseDetails.series_info.profile,
                                                                String.format(ServerConfig.getInstance().getUrl("/api/share/course.do?id=%1s"), series2.seriesId),
                                                                "https://cdn.example/image/logo/share_logo.png"));
                                                        startActivity(theIntent);
                                                    }
                                                });

                                                return;
                                            }
                                        } else {
                                            // A lesson not bought asks for login, then offers to
                                            // buy the series; paySeries(false) shows the prepay
                                            // dialog for advisor-sold series instead of the
                                            // contact action.
                                            if (!SessionManager.getInstance().isLogin(CourseDetailsActivity.this)) {
                                                startActivity(new Intent(CourseDetailsActivity.this, LoginActivity.class));
                                                return;
                                            }

                                            showConfirmDialog("购买系列后即可畅观全部课程，是否立即购买？", new ConfirmCallback() {
                                                @Override
                                                public void onConfirm() {
                                                    paySeries(false);
                                                }
                                            });

                                            return;
                                        }
                                    }
                                }

                                // noteId is switched before the request, so the detail, comments
                                // and share all use the new course id from here on. A failed
                                // request switches it back to the course still shown.
                                final String shownId = noteId;
                                noteId = series2.id;
                                LoadingDialog loadingDialog = new LoadingDialog(CourseDetailsActivity.this);
                                loadingDialog.setMessage("加载中...");
                                // loadDetail stores the new detail and calls showViews before this
                                // callback runs, so the header and strip highlight already match
                                // the new course here.
                                loadDetail(new RequestCallback<CourseDetails>() {
                                    @Override
                                    public void onSuccess(CourseDetails courseDetails) {
                                        loadingDialog.dismiss();
                                        // The old course's video is stopped and the thumbnail
                                        // returns, so the new course starts from its own
                                        // thumbnail.
                                        videoPlayer.onStopPlayback();
                                        videoPlayer.onPausePlayback();
                                        videoClickArea.setVisibility(View.VISIBLE);
                                        videoPlayer.setVisibility(View.GONE);
                                        // Comments restart at page 1 for the new course id.
                                        pageNo = 1;
                                        loadComments();
                                    }

                                    @Override
                                    public void onFailure(int errorType, int errorCode, String errorMessage, String network) {
                                        loadingDialog.dismiss();
                                        noteId = shownId;
                                    }
                                });
                            }
                        });
                seriesContainer.addView(courseContainer);

                // Highlights the card of the course currently shown and remembers its index.
                if (series2.id.equals(CourseDetailsActivity.this.noteId)) {
                    nameText.setTextColor(Color.parseColor("#e93030"));
                    currentIndex = i;
                }
            }
        }

        // Asks the parent scroll view to bring the current course's card into view.
        View reqView = seriesContainer.getChildAt(currentIndex);
        ((HorizontalScrollView) seriesContainer.getParent()).requestChildFocus(
                seriesContainer, reqView);

    }

    /**
     * Builds the advisor prepay text from the VIP flags and price and shows it in a custom dialog
     * with a close button and a contact button.
     */
    private void showPrepayDialog(int needVip, float price) {
        ActionDialog.Builder builder = new ActionDialog.Builder(this);
        View prepayDialog = getLayoutInflater().inflate(R.layout.dialog_prepay_layout, null);
        builder.setCustomView(prepayDialog);
        TextView tips = (TextView) prepayDialog.findViewById(R.id.content);
        StringBuilder sb = new StringBuilder();
        sb.append("本系列为");
        // Here several flags give the generic "VIP" word, while 1 and 2 give their tier labels.
        if ((needVip & (~lowestBit(needVip))) != 0) {
            sb.append("VIP");
        } else if ((needVip & 1) != 0) {
            sb.append("短线擒牛");
        } else if ((needVip & 2) != 0) {
            sb.append("股市赢家");
        }
        sb.append("客户");
        sb.append(price > 0 ? "尊享付费" : "专享免费");
        sb.append("课程，请");
        // A price above 0 adds "first" before the advice and "VIP" after it, as in showViews.
        if (price > 0) {
            sb.append("先");
        }
        sb.append("咨询您的顾问开通");
        if (price > 0) {
            sb.append("VIP");
        }
        tips.setText(sb.toString());

        ActionDialog dialog = builder.create();
        dialog.show();
        // Listeners are attached after show, on the views of the custom layout.
        prepayDialog.findViewById(R.id.btn0).setOnClickListener(v -> dialog.dismiss());
        prepayDialog.findViewById(R.id.btn1).setOnClickListener(v -> dismissAndPay(dialog, v));
    }

    /**
     * Closes the prepay dialog before opening the contact action.
     */
    private void dismissAndPay(ActionDialog dialog, View v) {
        dialog.dismiss();
        contactService();
    }

    /**
     * Reload with no extra callback and no loading dialog; used after login, a user change and a
     * series purchase.
     */
    private void reloadDetail() {
        loadDetail(null);
    }

    /**
     * 加载详情
     */
    private void loadDetail(final RequestCallback<CourseDetails> callback) {
        // Fetches the detail for the current noteId, stores and renders it, then forwards the
        // outcome to the optional callback.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("id", noteId);
        ApiClient.getInstance().getRequest(map, "/api/course/contentDetail.do",
                new RequestCallback<CourseDetails>((Context) this) {
                    @Override
                    public void onFailure(int errorType, int errorCode,
                                        String errorMessage, String network) {
                        super.onFailure(errorType, errorCode, errorMessage,
                                network);
                        showToast(errorMessage);
                        if (callback != null) {
                            callback.onFailure(errorType, errorCode, errorMessage,
                                    network);
                        }
                    }

                    @Override
                    public void onSuccess(CourseDetails info) {
                        super.onSuccess(info);
                        // The stored detail is replaced before the callback runs, so callers see
                        // the new state.
                        courseDetails = info;
                        showViews();

                        if (callback != null) {
                            callback.onSuccess(info);
                        }
                    }
                });
    }

    /**
     * Shares the current course using its title, summary and id.
     */
    public void share(View view) {
        toShare(courseDetails.note_title, courseDetails.note_summry, noteId);
    }

    /**
     * Praises the course; on success the local count and flag are updated and showViews removes
     * the button's listener.
     */
    private void likeNote() {
        AnalyticsHelper.sendCustomEvent("course_details_valued", 0L, SettingActivity.class.getSimpleName(), null);

        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("");
        Map<String, Object> map = new HashMap<>();
        map.put("noteid", noteId);
        ApiClient.getInstance().getRequest(map,
                "/api/noteInterface/satisfy_set.do", new RequestCallback<Object>(
                        this) {

                    @Override
                    public void onFailure(int errorType, int errorCode,
                                        String errorMessage, String network) {
                        super.onFailure(errorType, errorCode, errorMessage,
                                network);
                        loadingDialog.dismiss();
                        showToast(errorMessage);
                    }

                    @Override
                    public void onSuccess(Object object) {
                        super.onSuccess(object);
                        loadingDialog.dismiss();
                        showToast(getString(R.string.good_at_success));
                        // Updates the local count only after the server accepted the praise.
                        courseDetails.satisfied_nums++;
                        courseDetails.mysatisfied = "1";
                        showViews();
                    }
                });
    }

    /**
     * Shares a webpage whose URL is the server's note share path with the given id put in.
     */
    public void toShare(String title, String description, String id) {
        Intent intent = new Intent(this, ShareActivity.class);
        intent.putExtra("share_data", new Share.Webpage(title, description,
                String.format(ServerConfig.getInstance().getUrl("/api/share/note.do?id=%1s"), id),
                "https://cdn.example/image/logo/share_logo.png"));
        startActivity(intent);
    }

    /**
     * 发布评论
     */
    private void postComment(boolean insert, String comment, String parentId) {
        // Posts a root comment when insert is true (level "1") or a reply when false (level "2"
        // with the parent id).
        final LoadingDialog loadingDialog = new LoadingDialog(
                CourseDetailsActivity.this);
        loadingDialog.setMessage("评论中...");
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("noteid", noteId);
        // The level comes from insert while the local draft below is chosen by whether parentId is
        // null.
        map.put("commentLev", insert ? "1" : "2");
        if (!insert) {
            map.put("parentCommentid", parentId);
        }
        map.put("commentContent", comment);
        // A null parent builds a root comment draft with the user's cached name, icon, time and
        // VIP state; a reply draft gets name, icon and text only.
        if (parentId == null) { //根评论
            newComment = new CourseComment();
            newComment.commentContent = comment;
            newComment.commenterName = userName;
            newComment.commenterIco = userIcon;
            newComment.createTime = System.currentTimeMillis();
            newComment.vipStatus = TextUtils.equals("1", vipLevel) ? 1 : 0;
        } else {
            newReply = new CourseComment();
            newReply.commentContent = comment;
            newReply.commenterName = userName;
            newReply.commenterIco = userIcon;
        }
        // On success only a toast shows; the comment list is not reloaded here.
        ApiClient.getInstance().postRequest(map, "/api/noteInterface/saveComment.do",
                new RequestCallback<Long>((Context) CourseDetailsActivity.this) {

                    @Override
                    public void onFailure(int errorType, int errorCode,
                                        String errorMessage, String network) {
                        super.onFailure(errorType, errorCode, errorMessage,
                                network);
                        loadingDialog.dismiss();
                        showToast(errorMessage);
                    }

                    @Override
                    public void onSuccess(Long object) {
                        super.onSuccess(object);
                        loadingDialog.dismiss();
                        showToast(getString(R.string.post_comment_succes));
                    }
                });
    }

    /**
     * Removes comments that share an id: a LinkedHashMap keeps the position of the first one and
     * the object of the last, so [a1, b, a2] becomes [a2, b].
     */
    private void dedupeComments() {
        if (comments != null && comments.size() > 0) {
            // Comments with a null id fold into one entry, since HashMap keys allow null.
            Map<String, CourseComment> album = new LinkedHashMap<>();
            for (int i = 0; i < comments.size(); i++) {
                CourseComment li = comments.get(i);
                album.put(li.id, li);
            }
            List<CourseComment> lcs = new ArrayList<CourseComment>();
            Set<String> set = album.keySet();
            for (String key : set) {
                CourseComment lc = album.get(key);
                lcs.add(lc);
            }
            // The same list object is refilled, so the adapter keeps pointing at it.
            comments.clear();
            comments.addAll(lcs);
        }
    }

    /**
     * 评论列表
     */
    private List<CourseComment> comments = new ArrayList<CourseComment>();

    /**
     * Row adapter for comments: each row shows the author, time, praise and reply counts, the text
     * and up to all of its latest replies, and wires praise and reply actions.
     */
    public class CourseCommentAdapter extends ArrayAdapter<CourseComment> {

        private Context context;
        private List<CourseComment> comments;
        /**
         * The reply count icon is shared by all rows and sized once to tipRect.
         */
        private Drawable courseIcon;
        private Rect tipRect;

        /**
         * Resource id 0 is enough because getView inflates its own layout.
         */
        private CourseCommentAdapter(Context context, int textViewResourceId,
                                     List<CourseComment> comments) {
            super(context, textViewResourceId, comments);
            this.context = context;
            this.comments = comments;
            tipRect = new Rect(0, DimensionUtils.dp2px(context, 1), DimensionUtils.dp2px(
                    context, 14.5f), DimensionUtils.dp2px(context, 15.5f));
            courseIcon = context.getResources().getDrawable(
                    R.drawable.course_comment_icon);
            courseIcon.setBounds(tipRect);
        }

        /**
         * Public constructor used by bindComments; the list passed is the activity's own comment
         * list.
         */
        public CourseCommentAdapter(Context context, List<CourseComment> comments) {
            this(context, 0, comments);
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            View view;
            // Recycled rows are reused; ViewFinder caches the lookups per row.
            if (convertView == null) {
                view = View.inflate(context,
                        R.layout.item_course_details, null);
            } else {
                view = convertView;
            }
            ImageView avatarImageView = (ImageView) ViewFinder.findViewCached(view, R.id.avatar);
            TextView nameText = (TextView) ViewFinder.findViewCached(view, R.id.name);
            TextView timeText = (TextView) ViewFinder.findViewCached(view, R.id.time);
            TextView praiseText = (TextView) ViewFinder.findViewCached(view, R.id.praise);
            TextView commentText = (TextView) ViewFinder.findViewCached(view, R.id.comment);
            TextView contentText = (TextView) ViewFinder.findViewCached(view, R.id.content);
            ImageView vip = (ImageView) ViewFinder.findViewCached(view, R.id.vip);
            LinearLayout commentLayout = (LinearLayout) ViewFinder.findViewCached(view,
                    R.id.comment_layout);

            // The row is fully rebound each time, including listeners, so recycled rows never keep
            // another comment's handlers.
            final CourseComment item = comments.get(position);

            vip.setVisibility(item.vipStatus == 1 ? View.VISIBLE : View.GONE);
            ImageLoader.loadUrlWithPlaceholder(context, item.commenterIco, avatarImageView,
                    R.drawable.default_person_avatar);
            nameText.setText(item.commenterName);
            timeText.setText(DateFormatUtil.format(item.createTime));
            praiseText.setText(item.bestNum + "");
            commentText.setText(item.lastComments.size() + "");
            contentText.setText(item.commentContent);

            // The praise drawable is a selector created per row, because its selected state must
            // follow each row's iBest.
            Drawable praiseDrawable = context
                    .getResources()
                    .getDrawable(
                            R.drawable.course_details_praise_selector);
            praiseDrawable.setBounds(0, DimensionUtils.dp2px(context, 0.5f),
                    DimensionUtils.dp2px(context, 12.3f), DimensionUtils.dp2px(
                            context, 13.3f));
            praiseText.setCompoundDrawables(praiseDrawable, null, null, null);
            praiseText
                    .setCompoundDrawablePadding(DimensionUtils.dp2px(context, 2.5f));
            commentText.setCompoundDrawables(courseIcon, null,
                    null, null);
            commentText
                    .setCompoundDrawablePadding(DimensionUtils.dp2px(context, 2));

            // Already praised rows show the selected state and take no clicks.
            if (item.iBest == 1) {
                praiseText.setSelected(true);
                praiseText.setOnClickListener(null);
            } else {
                praiseText.setSelected(false);
                praiseText.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (!SessionManager.getInstance().isLogin(context)) {
                            startActivityForResult(new Intent(context,
                                            LoginActivity.class),
                                    REQUEST_LOGIN_FOR_COMMENT);
                            return;
                        }
                        // Checked again at click time in case the same item was praised since the
                        // row was bound.
                        if (item.iBest != 1) {
                            sendLike(item);
                        }
                    }
                });
            }

            commentText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!SessionManager.getInstance().isLogin(context)) {
                        startActivityForResult(new Intent(context,
                                        LoginActivity.class),
                                REQUEST_LOGIN_FOR_COMMENT);
                        return;
                    }
                    // Replies carry the parent id and a per-comment draft cache key to the posting
                    // screen.
                    replyIndex = position;
                    Intent theIntent = new Intent(context,
                            PostCommentActivity.class);

                    Spanned title = Html.fromHtml(String.format(getResources()
                            .getString(R.string.course_title_tips), item.commenterName));
                    Spanned content = Html.fromHtml(getResources().getString(
                            R.string.course_content_tips));

                    theIntent.putExtra("title_tips", title);
                    theIntent.putExtra("content_hint", content);
                    // Read back in onActivityResult as the parent of the reply.
                    theIntent.putExtra(EXTRA_COMMENT_ID, item.id);
                    theIntent.putExtra("cache",
                            "coursedetailschild" + item.id);
                    startActivityForResult(theIntent, REQUEST_REPLY_COMMENT);
                }
            });

            if (item.lastComments.size() > 0) {
                commentLayout.setVisibility(View.VISIBLE);
                commentLayout.setPadding(
                        DimensionUtils.dp2px(context, 10),
                        0,
                        DimensionUtils.dp2px(context, 10),
                        0
                );
            } else
                commentLayout.setVisibility(View.GONE);

            // Reply lines are rebuilt on every bind so a recycled row does not keep another
            // comment's replies.
            commentLayout.removeAllViews();
            ArrayList<CourseComment> courseComments = item.lastComments;
            for (int i = 0; i < courseComments.size(); ++i) {
                CourseComment comment = courseComments.get(i);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        -1, -2);
                layoutParams.topMargin = DimensionUtils.dp2px(context, 4.5f);
                // Only the last reply gets a bottom margin, closing the block evenly.
                if (i == item.lastComments.size() - 1) {
                    layoutParams.bottomMargin = DimensionUtils
                            .dp2px(context, 4.5f);
                }
                TextView textView = new TextView(context);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                textView.setLineSpacing(
                        DimensionUtils.dp2px(context, 1.3f), 1.1f);
                SpannableStringBuilder spStr = new SpannableStringBuilder(
                        comment.commenterName + "：" + comment.commentContent);
                ForegroundColorSpan span = new ForegroundColorSpan(
                        Color.parseColor("#507daf"));
                // The colour covers the name and the colon after it: a 3 character name colours
                // characters 0 to 4.
                spStr.setSpan(span, 0, comment.commenterName.length() + 1,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                textView.setText(spStr);
                commentLayout.addView(textView, layoutParams);
            }

            return view;
        }

        /**
         * Likes one comment; on success the local count and flag change and the list redraws.
         */
        private void sendLike(final CourseComment comment) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("commentid", comment.id);
            ApiClient.getInstance().getRequest(params, "/api/noteInterface/setAgree.do",
                    new RequestCallback<Object>(context) {

                        @Override
                        public void onFailure(int errorType, int errorCode,
                                            String errorMessage, String network) {
                            super.onFailure(errorType, errorCode, errorMessage,
                                    network);
                            showToast(errorMessage);
                        }

                        @Override
                        public void onSuccess(Object object) {
                            super.onSuccess(object);
                            showToast(getString(R.string.good_at_success));
                            comment.bestNum += 1;
                            comment.iBest = 1;
                            notifyDataSetChanged();
                        }
                    });
        }
    }

    /**
     * Handles the app's network broadcasts: a disable shows a toast and a switch to mobile data
     * stops playback and asks, unless the user already agreed.
     */
    public class CoruseNetWorkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Enable and wifi actions are registered but left without action.
            if ("com.network.enable".equals(intent.getAction())) {
            } else if ("com.network.disable".equals(intent.getAction())) {
                Toast.makeText(context, "网络连接已断开", Toast.LENGTH_SHORT).show();
            } else if ("com.network.mobile.enable".equals(intent.getAction())) {
                // Only a player in a status other than 0 is stopped.
                if (!mobileDataAllowed) {
                    if (videoPlayer.getPlayserStatus() != 0) {
                        videoPlayer.onStopPlayback();
                        showMobileDataDialog();
                    }
                }
            } else if ("com.network.wifi.enable".equals(intent.getAction())) {

            }
        }
    }

    /**
     * 取最低的已置位标志
     */
    private int lowestBit(int value) {
        // Returns the lowest set bit among the low ten bits: 6 gives 2, 0 gives 0, and a value
        // with only higher bits also gives 0.
        int bitValue = 0;
        // With only higher bits set the result 0 makes the callers' one-flag test see several
        // flags.
        for (int i = 0; i < 10; ++i) {
            int current = 1 << i;
            if ((current & value) != 0) {
                return current;
            }
        }
        return bitValue;
    }

    /**
     * Keeps the slide counter in step with the pager.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int arg0) {
            // Pages are 0-based, so page 0 of 5 shows "1/5".
            pptTitleView.setText((arg0 + 1) + "/" + courseDetails.ppts.size());
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    };

    /**
     * When the share icon broadcast arrives, records a share for the series of the first lesson in
     * the list.
     */
    private BroadcastReceiver shareReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.briterel.dkwg.ShareClickIcon".equals(intent.getAction())) {
                if (courseDetails != null
                        && courseDetails.items != null
                        && courseDetails.items.size() > 0) {
                    // Skipped until a detail with at least one lesson is loaded.
                    shareSeriesRecord(courseDetails.items.get(0).seriesId);
                }
            }
        }
    };

    /**
     * Tells the server the series was shared; on success the local flag stops the share prompt in
     * the series strip.
     */
    private void shareSeriesRecord(String seriesId) {
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("");
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("id", seriesId);
        ApiClient.getInstance().postRequest(
                map,
                "/api/course/series/share/record.do",
                new RequestCallback<Object>((Context) this) {

                    @Override
                    public void onFailure(int errorType, int errorCode,
                                        String errorMessage, String network) {
                        super.onFailure(errorType, errorCode, errorMessage,
                                network);
                        loadingDialog.dismiss();
                        showToast(errorMessage);
                    }

                    @Override
                    public void onSuccess(Object object) {
                        super.onSuccess(object);
                        loadingDialog.dismiss();
                        // Set locally so the next tap on a bought lesson opens it without asking
                        // to share again.
                        courseDetails.series_info.hasShared = 1;
                        showViews();
                    }
                });
    }

    /**
     * With the "hasVip" user value "1" it opens an external app's launcher screen by explicit
     * component; otherwise it opens the dialer with the stored phone number.
     */
    private void contactService() {
        try {
            // The component names a fixed external app; if it is not installed the start throws
            // and the catch below handles it.
            if ("1".equals(SessionManager.getInstance().getUserValue(
                    getApplication(), "hasVip"))) {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                ComponentName cmp = new ComponentName("com.tencent.mm",
                        "com.tencent.mm.ui.LauncherUI");
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cmp);
                startActivity(intent);
            } else {
                // Only fills the dialer; the user still places the call.
                Uri uri = Uri.parse("tel:" + UserPrefUtils.get(this, "phone"));
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            // A missing target app or dialer is printed and ignored.
            e.printStackTrace();
        }
    }

    /**
     * Single-method callback run when the user confirms a showConfirmDialog prompt.
     */
    public interface ConfirmCallback {

        void onConfirm();

    }

    /**
     * Yes/no dialog; yes dismisses and runs the callback if one is given, no only dismisses.
     */
    private void showConfirmDialog(String feedback,
                                   final ConfirmCallback callback) {
        ActionDialog.Builder builder = new ActionDialog.Builder(this);
        builder.setMessage(feedback);
        builder.setActionListener(new ActionDialog.OnYesNoListener() {

            @Override
            public void onYes(Dialog dialog) {
                dialog.dismiss();
                if (callback != null)
                    callback.onConfirm();
            }

            @Override
            public void onNo(Dialog dialog) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
