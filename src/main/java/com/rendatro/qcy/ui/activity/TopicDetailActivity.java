/*
 * Shows one topic's detail screen. onCreate reads the topic id, then reqData fetches the topic
 * from the detail endpoint. On success, bindTopic fills the header (image, titles, counts,
 * profile, up to five stock views, follow button), and setupTabs then attaches two
 * TopicDetailListFragment tabs through RootFragment. The activity serves as its own TabHost, tab
 * listener and tab-lifecycle listener: it forwards lifecycle callbacks to TabLifecycleDispatcher,
 * builds and styles the tab buttons, and returns the lazily inflated content binding as each tab
 * page's root. App-bar scrolling drives the toolbar fade, the status-bar font and the tab strip's
 * corner rounding. A change of logged-in user on resume triggers a quiet re-fetch.
 */
package com.rendatro.qcy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.vectordrawable.graphics.drawable.ArgbEvaluator;

import session.SessionManager;

import com.rendatro.qcy.ui.widget.ActionKey;
import app.binding.TopicDetailBinding;
import app.binding.TopicDetailsBinding;
import app.image.ImageLoader;

import com.bm.library.PhotoView;
import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.NoteDraft;
import com.rendatro.qcy.entity.Topic;
import com.rendatro.qcy.entity.eventbus.TopicDetailListRefreshEvent;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.ui.ViewBindingActivity;
import com.rendatro.qcy.ui.activity.account.LoginProxyActivity;
import com.rendatro.qcy.ui.activity.note.WriteNoteActivity;
import com.rendatro.qcy.ui.fragment.topic.TopicDetailListFragment;
import com.rendatro.qcy.ui.view.FollowView;
import com.rendatro.qcy.ui.view.TopicDetailStockView;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.NumberFormatUtils;
import com.rendatro.stock.StockInfo;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.briterel.router.Route;
import com.briterel.tab.RootFragment;
import com.briterel.tab.Tab;
import com.briterel.tab.TabClickDispatcher;
import com.briterel.tab.TabHost;
import com.briterel.tab.TabLifecycleDispatcher;
import com.briterel.tab.TabLifecycleListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Reached through this route; the launching intent must carry a non-empty ID extra, otherwise
 * onCreate shows a toast and finishes before any request is made.
 */
@Route(scheme = "qcyzt", host = "topic")
public class TopicDetailActivity extends ViewBindingActivity<TopicDetailBinding> implements
        RootFragment.TabListener, TabLifecycleListener,
        TabHost, View.OnClickListener, TopicDetailListFragment.RefreshDoneListener {

    /**
     * Intent extra key for the topic id, read in onCreate, onNewIntent and startActivityForResult.
     */
    public static final String ID = "id";
    /**
     * Set once in onCreate and sent as the "topicid" query parameter by both fetch methods.
     */
    public String topicId;
    /**
     * Null until the first successful fetch and replaced by every later fetch; bindTopic and
     * setupTabs dereference it, so they run only from success callbacks.
     */
    public Topic topic;
    /**
     * Created on first use by getContentBinding; every access goes through that method so it is
     * never read while null.
     */
    public TopicDetailsBinding binding2;
    /**
     * Last status-bar font state handed to ImmersionBar, so updateTitleAlpha re-initialises the
     * bar only when the state actually flips and not on every scroll event.
     */
    public boolean statusBarDark = false;
    public final ColorStateList blackTint = ColorStateList.valueOf(Color.BLACK);
    public final ArgbEvaluator argbEvaluator = ArgbEvaluator.getInstance();
    /**
     * Set by bindTopic; until the topic is bound it is 0, so the fade distance is then just the
     * background height minus 10dp.
     */
    public int headerTopMargin;
    /**
     * Full-screen preview of the default topic image, created on the first tap and reused
     * afterwards; it is removed again by tapping it or by the back key in onKeyUp.
     */
    public PhotoView photoView;
    /**
     * Session user id as of onCreate or the last onResume; a different id on resume means the
     * login state changed.
     */
    public String userId;

    /**
     * Fades the toolbar from transparent white to solid white and its text and icons from white to
     * black as the app bar collapses. Example: background height 600px, headerTopMargin 268, 10dp
     * = 30px gives allHideMinDy 302; an offset of -151 leaves changePx 151, so fraction 0.5 gives
     * a half-opaque background and mid-grey icons. Any offset at or beyond -302 takes the else
     * branch with solid colours and the toolbar title shown.
     */
    public final void updateTitleAlpha(int offset) {
        int height = getContentBinding().header.topicDetailBg.getHeight();
        int allHideMinDy = height - headerTopMargin - DensityUtil.dp2px(10.0F);
        int changePx = allHideMinDy - Math.abs(offset);
        // changePx > 0 implies allHideMinDy > |offset| >= 0, so the division below always has a
        // positive divisor even before the header is laid out.
        if (changePx > 0) {
            float fraction = 1 - changePx * 1f / allHideMinDy;
            int toolbarBgColor = (Integer) argbEvaluator.evaluate(fraction, Color
                    .parseColor("#00FFFFFF"), Color.WHITE);
            int textColor = (Integer) argbEvaluator.evaluate(fraction, Color.WHITE,
                    Color.BLACK);
            getContentBinding().titleLayout.setBackgroundColor(toolbarBgColor);
            getContentBinding().title.setTextColor(textColor);
            getContentBinding().backView.setImageTintList(ColorStateList.valueOf(textColor));
            getContentBinding().share.setImageTintList(ColorStateList.valueOf(textColor));
            if (statusBarDark) {
                setStatusBarDark(false);
            }
            statusBarDark = false;
            // While the header is still partly visible, its own large title is on screen, so the
            // toolbar title stays hidden but keeps its space.
            getContentBinding().title.setVisibility(View.INVISIBLE);
        } else {
            if (!statusBarDark) {
                setStatusBarDark(true);
            }
            getContentBinding().titleLayout.setBackgroundColor(Color.WHITE);
            getContentBinding().title.setTextColor(Color.BLACK);
            getContentBinding().backView.setImageTintList(blackTint);
            getContentBinding().share.setImageTintList(blackTint);
            statusBarDark = true;
            getContentBinding().title.setVisibility(View.VISIBLE);
        }
    }

    /**
     * dark = true selects dark status-bar icons for the white toolbar. Because fitsSystemWindows
     * is off, content draws under the status bar, which is why onCreate pads the title layout by
     * the status-bar height.
     */
    public final void setStatusBarDark(boolean dark) {
        ImmersionBar.with(this).statusBarDarkFont(dark).fitsSystemWindows(false).init();
    }

    @Override
    public TabLifecycleListener getTabLifecycleListener() {
        return this;
    }

    @Override
    public RootFragment.TabListener getTabListener() {
        return this;
    }

    /**
     * Builds two tabs on the same fragment class, differing only in content_type (2 for the first,
     * 1 for the second); both carry topicId and the topic's deleteFlag, so topic must already be
     * set. Only reqData's success path calls this, so a resume re-fetch does not rebuild the tabs.
     */
    public final void setupTabs() {
        final ArrayList<Tab> tabs = new ArrayList<>();
        {
            Bundle args = new Bundle();
            args.putInt("content_type", 2);
            args.putInt("deleteFlag", topic.deleteFlag);
            args.putString("topicId", topicId);
            tabs.add(new Tab("最新", TopicDetailListFragment.class, args));
        }
        {
            Bundle args = new Bundle();
            args.putInt("content_type", 1);
            args.putInt("deleteFlag", topic.deleteFlag);
            args.putString("topicId", topicId);
            tabs.add(new Tab("最热", TopicDetailListFragment.class, args));
        }
        RootFragment.attachWithRestore(getSupportFragmentManager(), getBinding().loadingLayout, tabs, null, 1);
    }

    /**
     * Writes the current topic into the header and bottom bar; requires topic to be non-null. It
     * runs after every successful fetch, so each step overwrites rather than appends: listeners
     * are replaced, and the stock container is emptied before views are added.
     */
    public final void bindTopic() {
        // No image URL means the bundled default drawable is used both as the small image and as
        // the background, and tapping it opens an in-window PhotoView instead of the gallery
        // screen.
        if (TextUtils.isEmpty(topic.topicImg)) {
            getContentBinding().header.topicImg.setImageResource(R.drawable.default_topic_detail);
            ImageLoader.loadResourceResized(this,
                    R.drawable.default_topic_detail,
                    getContentBinding().header.topicDetailBg,
                    25, 8);
            getContentBinding().header.topicImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
                    if (photoView == null) {
                        photoView = new PhotoView(getApplicationContext());
                        photoView.setImageResource(R.drawable.default_topic_detail);
                        photoView.setBackgroundColor(Color.BLACK);
                    }
                    // Adds the preview over the whole window by attaching it to the decor view;
                    // the click listener set next removes it from that same decor view.
                    decorView.addView(photoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    photoView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            decorView.removeView(photoView);
                        }
                    });
                }
            });
        } else {
            ImageLoader.loadUrlResized(this, topic.topicImg, getContentBinding().header.topicDetailBg, 25, 5);
            ImageLoader.loadUrlDefaultPlaceholder(this, topic.topicImg, getContentBinding().header.topicImg);
            // Only remote images get this translucent grey SRC_ATOP overlay on the background,
            // tinting it under the white header text.
            getContentBinding().header.topicDetailBg.setColorFilter(
                    Color.parseColor("#40666666"),
                    PorterDuff.Mode.SRC_ATOP);
            getContentBinding().header.topicImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the gallery with a one-element list and position 0, so only the topic
                    // image is shown.
                    Intent intent = new Intent(TopicDetailActivity.this, ShowGalleryActivity.class);
                    intent.putStringArrayListExtra("images",
                            new ArrayList<>(Collections.singletonList(topic.topicImg)));
                    intent.putExtra("position", 0);
                    startActivity(intent);
                }
            });
        }
        getContentBinding().title.setText(topic.topicTitle);
        getContentBinding().header.topicTitle.setText(topic.topicTitle);
        getContentBinding().header.topicNum.setText(String.format("阅读%s  讨论%s",
                NumberFormatUtils.formatWanShort(topic.readNum),
                NumberFormatUtils.formatWanShort(topic.commentNum)
        ));
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams)
                getContentBinding().header.topicTitleLayout.getLayoutParams();
        // Title block offset scales with screen width at 93/375 of it, e.g. 1080px wide gives
        // (int) 267.84 = 267px; the value is kept for updateTitleAlpha's fade distance.
        lp.topMargin = (int) (DensityUtil.getScreenWidth(this) * 93f / 375f);
        getContentBinding().header.topicTitleLayout.setLayoutParams(lp);
        headerTopMargin = lp.topMargin;
        //描述信息
        if (!TextUtils.isEmpty(topic.topicProfile)) {
            getContentBinding().header.topicProfile.setText(topic.topicProfile);
            getContentBinding().header.topicProfileLayout.setVisibility(View.VISIBLE);
        } else {
            getContentBinding().header.topicProfileLayout.setVisibility(View.GONE);
        }
        //股票
        getContentBinding().header.stockContainer.removeAllViews();
        // Stock codes are comma-separated and at most the first five are shown. For example,
        // "a,b,c,d,e,f" yields five views with ids 1000 to 1004 and drops "f".
        if (!TextUtils.isEmpty(topic.topicStock)) {
            String[] codeList = topic.topicStock.split(",");
            int size = Math.min(codeList.length, 5);
            for (int i = 0; i < size; i++) {
                TopicDetailStockView stockView = new TopicDetailStockView(this);
                stockView.setStockData(1000 + i, codeList[i]);
                LinearLayout.LayoutParams slp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                slp.rightMargin = DensityUtil.dp2px(10.0F);
                getContentBinding().header.stockContainer.addView(stockView, slp);
            }
            getContentBinding().header.stockLayout.setVisibility(View.VISIBLE);
        } else {
            getContentBinding().header.stockLayout.setVisibility(View.GONE);
        }
        // The bottom menu and follow button appear only once a topic has been bound.
        getBinding().bottomMenu.setVisibility(View.VISIBLE);
        getBinding().topicFollowView.setStatus(topicId, topic.isNoticed);
        // A deleteFlag of -1 disables following; the same value blocks publishing in onClick.
        getBinding().topicFollowView.setEnabled(topic.deleteFlag != -1);
        getBinding().topicFollowView.setFollowChangedListener(new FollowView.FollowChangedListener() {
            @Override
            public void onFollowChanged(boolean followed) {
                // Keeps the cached topic in step with the button so a later re-bind or draft sees
                // the new follow state.
                TopicDetailActivity.this.topic.isNoticed = followed ? 1 : 0;
            }
        });
    }

    /**
     * Inflates the content layout on the first call and gives the tab strip a white background
     * whose top-left and top-right corners have a 10dp radius, the radii array being pairs for
     * top-left, top-right, bottom-right and bottom-left. Later calls return the same instance.
     */
    public TopicDetailsBinding getContentBinding() {
        if (binding2 == null) {
            binding2 = TopicDetailsBinding.inflate(getLayoutInflater());
            GradientDrawable drawable = new GradientDrawable();
            int dp = DensityUtil.dp2px(10.0F);
            drawable.setCornerRadii(new float[]{dp, dp, dp, dp, 0, 0, 0, 0});
            drawable.setColor(Color.WHITE);
            binding2.tabLayout.setBackgroundColor(Color.TRANSPARENT);
            binding2.tabLayout.setBackground(drawable);
        }
        return binding2;
    }

    /**
     * Each tab-lifecycle callback below forwards unchanged to TabLifecycleDispatcher with this
     * host and the nesting layer.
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

    @Override
    public void onViewCreated(int layer, View view, Bundle savedInstanceState) {
        TabLifecycleDispatcher.dispatchViewCreated(this, layer, view, savedInstanceState);
    }

    @Override
    public void onTabDestroyView(int layer) {
        TabLifecycleDispatcher.dispatchDestroyView(this, layer);
    }

    @Override
    public void onTabDestroyed(int layer) {
        TabLifecycleDispatcher.dispatchDestroy(this, layer);
    }

    /**
     * Tab clicks are likewise delegated, and the dispatcher's result is returned as is.
     */
    @Override
    public boolean onClickTab(int layer, View view, int tabIndex) {
        return TabClickDispatcher.dispatchClickTab(this, layer, view, tabIndex);
    }

    /**
     * Inflates one tab button with a 20dp left margin; only the last tab also gets a 20dp right
     * margin, so with two tabs the row reads 20dp, tab, 20dp, tab, 20dp.
     */
    @Override
    public View onCreateTabView(int layer, LayoutInflater inflater,
                                ViewGroup container,
                                List<Tab> list, int tabIndex) {
        View view = inflater.inflate(R.layout.user_detail_tab_btn, container, false);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.leftMargin = DensityUtil.dp2px(20.0F);
        if (tabIndex == list.size() - 1) {
            lp.rightMargin = DensityUtil.dp2px(20.0F);
        }
        view.setLayoutParams(lp);
        TextView item = view.findViewById(R.id.text);
        item.setText((String) list.get(tabIndex).getText());
        return view;
    }

    /**
     * Selection shows the indicator and uses bold dark text; unselection hides it and uses normal
     * grey text. Both keep the same text size, so switching changes weight and colour but not the
     * font size.
     */
    @Override
    public boolean onTabSelected(int layer, View view, int tabIndex) {
        view.findViewById(R.id.indicator).setVisibility(View.VISIBLE);
        TextView item = view.findViewById(R.id.text);
        item.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.sp_17));
        item.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        item.setTextColor(Color.parseColor("#333333"));
        return true;
    }

    @Override
    public boolean onTabUnselected(int layer, View view, int tabIndex) {
        view.findViewById(R.id.indicator).setVisibility(View.GONE);
        TextView item = view.findViewById(R.id.text);
        item.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.sp_17));
        item.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        item.setTextColor(Color.parseColor("#666666"));
        return true;
    }

    /**
     * A missing or empty id finishes immediately; the return keeps the listeners, bindings and
     * request from being set up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        topicId = getIntent().getStringExtra(ID);
        if (TextUtils.isEmpty(topicId)) {
            showToast("参数异常");
            finish();
            return;
        }
        userId = SessionManager.getInstance().getUserId(this);
        // Starts with light status-bar icons because the header is initially under a transparent
        // toolbar with white icons.
        setStatusBarDark(false);
        getContentBinding().backView.setOnClickListener(this);
        getContentBinding().share.setOnClickListener(this);
        getBinding().publishNote.setOnClickListener(this);
        getContentBinding().refreshTopicList.setOnClickListener(this);
        final int radius = DensityUtil.dp2px(10.0F);
        // Single-element array so the anonymous listener can remember the last radius applied; it
        // starts at the radius the drawable was created with, so nothing is rewritten until
        // scrolling crosses the threshold.
        final int[] headerRadius = {radius};
        getContentBinding().appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                updateTitleAlpha(verticalOffset);
                // dy is the scroll distance at which the tab strip meets the bottom of the
                // toolbar: header height minus toolbar height minus status-bar height. Below it
                // the strip keeps rounded top corners, and at or past it they become square.
                int dy = getContentBinding().header.getRoot().getHeight() - getContentBinding().titleLayout.getHeight()
                        - DensityUtil.getStatusBarHeight(TopicDetailActivity.this);
                Drawable drawable = getContentBinding().tabLayout.getBackground();
                if (drawable instanceof GradientDrawable) {
                    GradientDrawable gradientDrawable = (GradientDrawable) drawable;
                    int dp = Math.abs(verticalOffset) < dy ? radius : 0;
                    // The drawable is changed only when the target radius differs, so continuous
                    // scroll events do not rebuild the corners each frame.
                    if (dp != headerRadius[0]) {
                        headerRadius[0] = dp;
                        if (dp == 0) {
                            // setCornerRadius(0) replaces the per-corner radii array with a single
                            // zero radius, squaring all four corners.
                            gradientDrawable.setCornerRadius(0);
                        } else {
                            gradientDrawable.setCornerRadii(new float[]{dp, dp, dp, dp, 0, 0, 0, 0});
                        }
                    }
                }
            }
        });
        int paddingLeft = getContentBinding().titleLayout.getPaddingLeft();
        int paddingRight = getContentBinding().titleLayout.getPaddingRight();
        int paddingBottom = getContentBinding().titleLayout.getPaddingBottom();
        // Pushes the toolbar contents below the status bar, since the window draws under it.
        getContentBinding().titleLayout.setPadding(paddingLeft,
                DensityUtil.getStatusBarHeight(this),
                paddingRight,
                paddingBottom);
        reqData();
    }

    /**
     * Every layer and tab index gets the same lazily created content root.
     */
    @Override
    public View onCreateView(int layer, int tabIndex, @NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return getContentBinding().getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the shared StockInfo instance when this screen is destroyed.
        StockInfo.getInstance(this).stop();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // While the image preview is attached, back removes it and consumes the event; otherwise
        // back behaves normally.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.photoView != null
                    && this.photoView.getParent() != null) {
                ((ViewGroup) this.photoView.getParent()).removeView(this.photoView);
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String id = intent.getStringExtra(ID);
        if (!TextUtils.equals(topicId, id)) {
            if (!TextUtils.isEmpty(id)) {
                // a different topic id is not reloaded here
            }
        }
    }

    /**
     * userId was already stored in onCreate, so the first resume does not re-fetch; a later resume
     * after a login or logout re-fetches quietly and updates the stored id. The local variable
     * shadows the field, hence the qualified field access.
     */
    @Override
    public void onResume() {
        super.onResume();
        final String userId = SessionManager.getInstance().getUserId(this);
        if (!TextUtils.equals(TopicDetailActivity.this.userId, userId)) {
            reqDataResume();
        }
        TopicDetailActivity.this.userId = userId;
    }

    /**
     * Any launch whose ID extra equals the current topic id is silently dropped, so a link back to
     * the same topic opens nothing new. Intents without the extra have a null id, which never
     * equals the non-empty topicId, so they go through.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        String id = intent.getStringExtra(ID);
        if (TextUtils.equals(topicId, id)) {
            return;
        }
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onClick(View v) {
        // Clicks are dispatched by comparing view identity with the bound views.
        if (v == getContentBinding().backView) {
            finish();
        } else if (v == getContentBinding().share) {
            // share is not handled
        } else if (v == getBinding().publishNote) {
            // Publishing needs a loaded, non-deleted topic. Users who are not logged in are sent
            // to LoginProxyActivity; otherwise a draft built from the topic is passed as the
            // "draft" extra.
            if (this.topic == null
                    || this.topic.deleteFlag == -1) {
                return;
            }
            if (!SessionManager.getInstance().isLogin(this)) {
                startActivity(new Intent(this, LoginProxyActivity.class));
                return;
            }
            Intent intent = new Intent(this, WriteNoteActivity.class);
            NoteDraft noteDraft = NoteDraft.makeNoteDraftWord(this.topic);
            intent.putExtra("draft", noteDraft);
            startActivity(intent);
        } else if (v == getContentBinding().refreshTopicList) {
            // The refresh button toggles: a tap while spinning only stops the spin, and a tap at
            // rest starts an endless 500ms linear rotation about its centre and posts
            // TopicDetailListRefreshEvent on the default EventBus. The spin stops again in
            // refreshDone.
            if (getContentBinding().refreshTopicList.getAnimation() != null) {
                getContentBinding().refreshTopicList.clearAnimation();
                return;
            }
            if (refreshAnimation == null) {
                refreshAnimation = new RotateAnimation(0, 360,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                refreshAnimation.setFillAfter(true);
                refreshAnimation.setDuration(500);
                refreshAnimation.setRepeatCount(Animation.INFINITE);
                refreshAnimation.setRepeatMode(Animation.RESTART);
                refreshAnimation.setInterpolator(new LinearInterpolator());
            }
            getContentBinding().refreshTopicList.startAnimation(refreshAnimation);
            EventBus.getDefault().post(new TopicDetailListRefreshEvent());
        }
    }

    /**
     * Built on the first refresh tap and reused for later ones.
     */
    public RotateAnimation refreshAnimation;

    @Override
    public void refreshDone() {
        getContentBinding().refreshTopicList.setVisibility(View.VISIBLE);
        if (getContentBinding().refreshTopicList.getAnimation() != null) {
            getContentBinding().refreshTopicList.clearAnimation();
        }
    }

    /**
     * Full load with a loading dialog over loadingLayout. On success it stores the topic, binds
     * the header, dismisses the dialog and only then attaches the tabs, which need
     * topic.deleteFlag. On failure the error message becomes the dialog's title and the dialog
     * stays up.
     */
    @ActionKey
    public void reqData() {
        final LoadingDialog loadingDialog =
                new LoadingDialog(this, getBinding().loadingLayout, this);
        loadingDialog.setMessage(getString(R.string.loading));
        Map<String, Object> params = new HashMap<>();
        params.put("topicid", topicId);
        ApiClient.getInstance().getRequest(params, "/api/topic/detail.do", new RequestCallback<Topic>((Context) this) {
            @Override
            public void onSuccess(Topic response) {
                super.onSuccess(response);
                topic = response;
                bindTopic();
                loadingDialog.dismiss();
                setupTabs();
            }

            @Override
            public void onFailure(int resultCode, int errorCode, String errorMsg, String errorDetail) {
                super.onFailure(resultCode, errorCode, errorMsg, errorDetail);
                loadingDialog.setTitle(errorMsg);
            }
        });
    }

    @ActionKey
    public void reqDataResume() {
        Map<String, Object> params = new HashMap<>();
        params.put("topicid", topicId);
        ApiClient.getInstance().getRequest(params, "/api/topic/detail.do", new RequestCallback<Topic>((Context) this) {
            @Override
            public void onSuccess(Topic response) {
                super.onSuccess(response);
                topic = response;
                bindTopic();
            }

            @Override
            public void onFailure(int resultCode, int errorCode, String errorMsg, String errorDetail) {
                super.onFailure(resultCode, errorCode, errorMsg, errorDetail);
            }
        });
    }
}
