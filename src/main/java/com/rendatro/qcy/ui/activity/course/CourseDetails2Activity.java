/*
 * Shows the detail page for either a single course or a series chapter, and lets the user like,
 * favourite, share and comment on it, or buy it. The type extra picks between the two kinds.
 * onCreate reads the id and type extras and finishes at once if the id is missing. onResume calls
 * reqData when the user id has changed, and a successful load goes through showViews. On its first
 * run showViews builds the two-tab RootFragment and binds bottomBinding; later runs reuse both and
 * push the new details to child fragments through CourseFragmentCallback. Clicks, and the tab
 * lifecycle events sent back by the RootFragment, are handled here or handed to the tab
 * dispatchers.
 */
package com.rendatro.qcy.ui.activity.course;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.rendatro.qcy.ui.widget.ActionKey;
import session.SessionManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.CourseDetails;
import com.rendatro.qcy.entity.SeriesInfo;
import com.rendatro.qcy.entity.SeriesItem;
import com.rendatro.qcy.entity.Share;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.http.ShareApi;
import com.rendatro.qcy.ui.ViewBindingActivity;
import com.rendatro.qcy.ui.activity.ShareActivity;
import com.rendatro.qcy.ui.activity.account.LoginProxyActivity;
import com.rendatro.qcy.ui.fragment.course.CourseSummaryFragment;
import com.rendatro.qcy.ui.fragment.course.SeriesCourseFragment;
import com.rendatro.qcy.ui.view.CourseVideoView;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.util.DailyTaskManager;
import com.rendatro.qcy.util.BundleBuilder;
import com.rendatro.qcy.util.NumberFormatUtils;
import com.briterel.router.Route;
import com.briterel.tab.RootFragment;
import com.briterel.tab.Tab;
import com.briterel.tab.TabClickDispatcher;
import com.briterel.tab.TabHost;
import com.briterel.tab.TabLifecycleDispatcher;
import com.briterel.tab.TabLifecycleListener;

import app.binding.CourseDetailsBinding;
import app.binding.CourseSeriesTabBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课程详情
 * 评论、点赞、收藏
 */
@Route(scheme = "qcyzt", host = {"course", "courseChapters"}, param = {"type=0", "type=1"}, paramKey = "type", paramTyped = int.class)
public class CourseDetails2Activity extends ViewBindingActivity<CourseDetailsBinding> implements View.OnClickListener, RootFragment.TabListener, TabLifecycleListener, TabHost {
    //单节课程
    public static final int TYPE_SINGLE = 0;
    //体系课程
    public static final int TYPE_SERIES = 1;
    //id
    public static final String ID = "id";
    //type
    public static final String TYPE = "type";
    // Read from the TYPE extra and defaults to 0 (TYPE_SINGLE). Any value other than TYPE_SINGLE
    // is treated as a series chapter: reqData and toggleCollect then use the chapter endpoints and
    // parameter keys.
    public int courseType;
    //详情
    public CourseDetails course;
    //id
    public String courseId;
    //root页
    public RootFragment rootFragment;
    // Bound to the root fragment's view on the first showViews call and null until then.
    // showSeriesBuyLayout, the trial callback and the buy-button branch of onClick all read it, so
    // they depend on showViews having run.
    public CourseSeriesTabBinding bottomBinding;
    // User id seen at the previous onResume. A reload only happens when the current id differs, so
    // logging in or switching accounts refetches the authority-dependent details.
    public String lastUserId;

    // Fetches the details and routes them to the empty layout or to showViews. A LoadingDialog is
    // created only while course is still null. Later reloads, such as after a login, therefore
    // keep the current content on screen with no dialog. Example: courseType 1 with id "42" sends
    // chaptersid=42 to the series-chapters detail endpoint, while type 0 sends courseid=42 to the
    // single-course endpoint.
    @ActionKey
    public final void reqData() {
        LoadingDialog dialog = null;
        if (course == null) {
            dialog = new LoadingDialog(this, getBinding().contentLayout,this);
            dialog.setMessage(getString(R.string.loading));
        }

        Map<String, Object> params = new HashMap<>();
        String url;
        if (courseType == TYPE_SINGLE) {
            params.put("courseid", courseId);
            url = "/api/v2/courseSingle/detail";
        } else {
            params.put("chaptersid", courseId);
            url = "/api/v2/courseSeriesChapters/detail";
        }

        // The anonymous callback can only capture effectively final locals, and dialog is
        // reassigned above, so it is copied here.
        LoadingDialog finalDialog = dialog;
        ApiClient.getInstance().getJsonRequest(params, url, new RequestCallback<CourseDetails>((Context) this) {
            @Override
            public void onSuccess(CourseDetails t) {
                super.onSuccess(t);
                if (finalDialog != null) {
                    finalDialog.dismiss();
                }
                // Only -1 and -2 count as deleted. -1 shows the not-found text, plus the delete
                // reason when that is non-empty. -2 shows the deleted-by-author text. Every other
                // value falls through to displaying the content.
                int status = t.deleteFlag;
                if (status == -1 || status == -2) {
                    if (finalDialog!=null) {
                        finalDialog.dismiss();
                    }
                    getBinding().contentLayout.setVisibility(View.GONE);
                    getBinding().emptyLayout.getRoot().setVisibility(View.VISIBLE);
                    if (status == -1) {
                        getBinding().emptyLayout.tips.setText("内容不存在");
                        if (!TextUtils.isEmpty(t.deleteReason)) {
                            getBinding().emptyLayout.tips.append(String.format("\n\n删除原因:%s", t.deleteReason));
                        }
                    } else {
                        getBinding().emptyLayout.tips.setText("该内容已被作者删除");
                    }
                } else {
                    // Before content is shown, the top bar is hidden and the status bar painted
                    // black. This runs on every successful load, not just the first.
                    getTopBar().getLayout().setVisibility(View.GONE);
                    getWindow().setStatusBarColor(Color.BLACK);
                    // Copies the course-level authority onto the series and each of its chapters,
                    // so they all carry the same value as the course. showSeriesBuyLayout reads
                    // series.authority when deciding the purchase bar, so this copy must happen
                    // before showViews.
                    SeriesInfo seriesInfo = t.courseSeriesApiDto;
                    if (seriesInfo != null) {
                        seriesInfo.authority = t.authority;
                        for (SeriesItem i : seriesInfo.getChapters()) {
                            i.authority = t.authority;
                        }
                    }
                    showViews(t);
                }
            }

            @Override
            public void onFailure(int code, int sub_code, String message, String sub_message) {
                super.onFailure(code, sub_code, message, sub_message);
                if (finalDialog != null) {
                    // On the first load the error text becomes the dialog's title and the dialog
                    // is left open. On a reload, when no dialog was created, a toast shows the
                    // message instead.
                    finalDialog.setTitle(message);
                } else {
                    showToast(message);
                }
            }
        });
    }

    // Sets the bottom purchase bar from the details, choosing among three cases: a series is
    // present, no series but a trial time above zero, or neither, which hides the bar. In the
    // first two cases the method returns early and leaves the bar as it was while the player's pay
    // view is visible. It is called from showViews and again whenever trial playback starts.
    public void showSeriesBuyLayout(CourseDetails details){
        SeriesInfo series = details.courseSeriesApiDto;
        CourseVideoView videoView = (CourseVideoView) getBinding().videoView.getVideoView();
        if (series!=null) {
            // The bar is hidden for authority 1, or for payType 1 combined with authority 0.
            // Example: authority 0 with payType 2 carries on to the purchase text below.
            if (series.authority == 1 || (series.payType==1 && series.authority==0)) {
                bottomBinding.seriesBuy.getRoot().setVisibility(View.GONE);
                return;
            }
            // Returns before touching the bar, so whatever visibility it already had is kept while
            // the pay view is up.
            if (videoView.getPayView().getVisibility() == View.VISIBLE) {
                return;
            }
            bottomBinding.seriesBuy.getRoot().setVisibility(View.VISIBLE);
            // Authorities 2, 3 and 4 build a VIP label. It starts with "VIP", adds a tier name
            // only for 2 or 3 (none for 4), then the customer word, a paid or free phrase
            // depending on whether price is above zero, and a series suffix. The button then asks
            // the user to contact an adviser, and no price is shown.
            if (series.authority == 2 || series.authority == 3 || series.authority == 4) {
                StringBuilder authName = new StringBuilder("VIP");
                if (series.authority == 2) {
                    authName.append("短线擒牛");
                } else if (series.authority == 3) {
                    authName.append("股市赢家");
                }
                authName.append("客户");
                if (series.price > 0) {
                    authName.append("尊享付费");
                } else {
                    authName.append("专享免费");
                }
                authName.append("系列");
                bottomBinding.seriesBuy.seriesBuyTips.setText(authName.toString());
                if (series.price > 0) {
                    bottomBinding.seriesBuy.seriesBuyTips2.setText("开通VIP享解锁特权");
                } else {
                    bottomBinding.seriesBuy.seriesBuyTips2.setText("开通VIP解锁全部课时");
                }
                bottomBinding.seriesBuy.buySeriesBtn.setText("联系顾问开通");
                bottomBinding.seriesBuy.buySeriesBtn.setOnClickListener(this);
                bottomBinding.seriesBuy.buySeriesPrice.setVisibility(View.GONE);
            } else {
                // Every other authority gets the plain purchase wording. The price appears only
                // when it is above zero, formatted as whole coins through an int cast, so any
                // fractional part is dropped.
                if (series.price > 0) {
                    bottomBinding.seriesBuy.seriesBuyTips.setText("本系列课程为付费产品");
                } else {
                    bottomBinding.seriesBuy.seriesBuyTips.setText("本系列课程免费产品");
                }
                bottomBinding.seriesBuy.seriesBuyTips2.setText("购买后解锁全部课时");
                bottomBinding.seriesBuy.buySeriesBtn.setText("解锁全部课时");
                bottomBinding.seriesBuy.buySeriesBtn.setOnClickListener(this);
                if (series.price > 0) {
                    bottomBinding.seriesBuy.buySeriesPrice.setText(String.format("%s金币", (int) (series.price)));
                    bottomBinding.seriesBuy.buySeriesPrice.setVisibility(View.VISIBLE);
                } else {
                    bottomBinding.seriesBuy.buySeriesPrice.setVisibility(View.GONE);
                }
            }
        }else if(details.tryPlaySecond>0) {
            if (videoView.getPayView().getVisibility() == View.VISIBLE) {
                return;
            }
            bottomBinding.seriesBuy.getRoot().setVisibility(View.VISIBLE);
            // For a trial course, authority 1 hides the bar and any other value leaves it visible.
            bottomBinding.seriesBuy.getRoot().setVisibility(details.authority==1 ? View.GONE : View.VISIBLE);
            if (details.authority == 2 || details.authority == 3 || details.authority == 4) {
                StringBuilder authName = new StringBuilder("VIP");
                if (details.authority == 2) {
                    authName.append("短线擒牛");
                } else if (details.authority == 3) {
                    authName.append("股市赢家");
                }
                authName.append("客户");
                if (details.coursePrice > 0) {
                    authName.append("尊享付费");
                } else {
                    authName.append("专享免费");
                }
                authName.append("课程");
                bottomBinding.seriesBuy.seriesBuyTips.setText(authName.toString());
                if (details.coursePrice > 0) {
                    bottomBinding.seriesBuy.seriesBuyTips2.setText("开通VIP享解锁特权");
                } else {
                    bottomBinding.seriesBuy.seriesBuyTips2.setText("开通VIP观看完整课程");
                }
                bottomBinding.seriesBuy.buySeriesBtn.setText("联系顾问开通");
                bottomBinding.seriesBuy.buySeriesBtn.setOnClickListener(this);
                bottomBinding.seriesBuy.buySeriesPrice.setVisibility(View.GONE);
            } else {
                if (details.coursePrice > 0) {
                    bottomBinding.seriesBuy.seriesBuyTips.setText("本课程为付费产品");
                } else {
                    bottomBinding.seriesBuy.seriesBuyTips.setText("本课程为免费产品");
                }
                bottomBinding.seriesBuy.seriesBuyTips2.setText("购买后可观看完整课程");
                bottomBinding.seriesBuy.buySeriesBtn.setText("立即购买");
                bottomBinding.seriesBuy.buySeriesBtn.setOnClickListener(this);
                if (details.coursePrice > 0) {
                    // Same whole-coin formatting as the series price: the int cast drops any
                    // fraction, and a zero price hides the price view.
                    bottomBinding.seriesBuy.buySeriesPrice.setText(String.format("%s金币", (int) (details.coursePrice)));
                    bottomBinding.seriesBuy.buySeriesPrice.setVisibility(View.VISIBLE);
                } else {
                    bottomBinding.seriesBuy.buySeriesPrice.setVisibility(View.GONE);
                }
            }
        }else{
            // Neither a series nor trial seconds above zero means there is nothing to sell, so the
            // bar is hidden.
            bottomBinding.seriesBuy.getRoot().setVisibility(View.GONE);
        }
    }

    // Pages outside the range [-1, 1] are left untouched. Both branches give a translation of
    // width times the absolute position. Example: width 1080 with position -0.5 or 0.5 gives 540
    // in either case.
    public static void applyPageTransform(View page, float position) {
        if (position < -1 || position > 1) {
            return;
        }
        int pageWidth = page.getWidth();
        if (position < 0) {
            float offset = -position;
            page.setTranslationX(pageWidth * offset);
        } else {
            page.setTranslationX(pageWidth * position);
        }
    }

    // Renders loaded details and stores them in course, which the click handlers, satisfyCourse
    // and toggleCollect then read. It is safe to call again on reload: the tabs and bottomBinding
    // are built once, while the player, purchase bar and like/favourite buttons are reset from the
    // new details each time.
    public void showViews(CourseDetails details) {
        getBinding().contentLayout.setVisibility(View.VISIBLE);
        getBinding().emptyLayout.getRoot().setVisibility(View.GONE);
        course = details;
        // The two tabs receive the details object in their arguments under the key "id". Fragments
        // built from these bundles keep the first details, which is why later calls push updates
        // through CourseFragmentCallback instead.
        if (rootFragment == null) {
            ArrayList<Tab> tabs = new ArrayList<>(2);
            tabs.add(new Tab("简介", CourseSummaryFragment.class, new BundleBuilder().put("id", course).build()));
            tabs.add(new Tab("目录", SeriesCourseFragment.class, new BundleBuilder().put("id", course).build()));
            rootFragment = RootFragment.attach(getSupportFragmentManager(), getBinding().container, tabs);
        } else {
            // Only fragments currently held by the child fragment manager that implement the
            // callback receive the new details. All others are skipped.
            List<Fragment> fragments = rootFragment.getChildFragmentManager().getFragments();
            for (Fragment f : fragments) {
                if (f instanceof CourseFragmentCallback) {
                    ((CourseFragmentCallback) f).updateDetails(course);
                }
            }
        }
        //视频播放器
        CourseVideoView videoView = (CourseVideoView) getBinding().videoView.getVideoView();
        // Playback of the previous data is stopped and the player released before setData. The
        // cover is shown and the player hidden, so a reload never keeps playing the old stream.
        videoView.getVideoPlayer().stopPlayback();
        videoView.getVideoPlayer().releasePlayer();
        videoView.getCoverView().setVisibility(View.VISIBLE);
        videoView.getVideoPlayer().setVisibility(View.GONE);
        videoView.setData(details);
        //体系课
        if (bottomBinding == null) {
            // requireView throws IllegalStateException if the root fragment's view has not been
            // created yet. So this relies on RootFragment.attach having produced the view by the
            // time showViews reaches this line.
            bottomBinding = CourseSeriesTabBinding.bind(rootFragment.requireView());
            // The tab strip is hidden and the page transformer installed only when the first
            // loaded details have no series. Later reloads do not revisit this choice.
            if (details.courseSeriesApiDto == null) {
                bottomBinding.tabLayout.setVisibility(View.GONE);
                bottomBinding.pager.setPageTransformer(true, CourseDetails2Activity::applyPageTransform);
            }
        }
        // Registered on every call with the current details. Each trial playback start re-runs the
        // purchase-bar logic, since the pay view may have changed, and an expired trial hides the
        // bar.
        videoView.setOnPlayerTrialCallback(new CourseVideoView.TrialCallback() {
            @Override
            public void onPlaybackStarted() {
                showSeriesBuyLayout(details);
            }

            @Override
            public void onTrialExpired() {
                bottomBinding.seriesBuy.getRoot().setVisibility(View.GONE);
            }
        });
        // Also evaluated right away, so the bar matches the details before any playback begins.
        showSeriesBuyLayout(details);

        //点赞
        if (TextUtils.equals("1", details.mySatisfied)) {
            // Only a mySatisfied of exactly "1" counts as liked. TextUtils.equals treats null as
            // not liked. A liked course loses its click listener so it cannot be liked twice, and
            // the unliked branch restores the listener.
            getBinding().bottomMenu.optionIcon2.setImageResource(R.mipmap.note_like_icon3);
            getBinding().bottomMenu.optionLayout2.setOnClickListener(null);
            getBinding().bottomMenu.optionIcon2.setColorFilter(Color.parseColor("#FD9C01"));
            getBinding().bottomMenu.optionSubscript2.setTextColor(Color.parseColor("#FD9C01"));
        } else {
            getBinding().bottomMenu.optionIcon2.setImageResource(R.drawable.like_svg);
            getBinding().bottomMenu.optionLayout2.setOnClickListener(this);
            getBinding().bottomMenu.optionIcon2.setColorFilter(Color.parseColor("#69696A"));
            getBinding().bottomMenu.optionSubscript2.setTextColor(Color.parseColor("#69696A"));
        }
        // The compact count is shown only for values above zero. Zero or a negative value clears
        // the text.
        if (details.satisfiedNums > 0) {
            getBinding().bottomMenu.optionSubscript2.setText(NumberFormatUtils.formatCompactInt(details.satisfiedNums));
        } else {
            getBinding().bottomMenu.optionSubscript2.setText("");
        }
        //收藏
        if (1 == details.myCollected) {
            // Only myCollected 1 shows the highlighted icon. The favourite slot keeps its listener
            // in both states because toggleCollect handles both directions.
            getBinding().bottomMenu.optionIcon1.setImageResource(R.mipmap.note_favorite_icon);
            getBinding().bottomMenu.optionIcon1.setColorFilter(Color.parseColor("#FD9C01"));
        } else {
            getBinding().bottomMenu.optionIcon1.setImageResource(R.drawable.favorite_svg);
            getBinding().bottomMenu.optionIcon1.setColorFilter(Color.parseColor("#69696A"));
        }
    }


    // Sets up the three option slots of the bottom menu: 0 is share, 1 is favourite and 2 is like.
    // Each gets a grey default icon, a hidden text label and this activity as click listener. The
    // menu button and back button are wired as well. showViews later restyles slots 1 and 2 from
    // the loaded details.
    @Override
    public void initViews() {
        getBinding().bottomMenu.menuButton.setOnClickListener(this);
        //分享
        getBinding().bottomMenu.optionLayout0.setVisibility(View.VISIBLE);
        getBinding().bottomMenu.optionIcon0.setImageResource(R.drawable.share_svg);
        getBinding().bottomMenu.optionIcon0.setColorFilter(Color.parseColor("#69696A"));
        getBinding().bottomMenu.optionText0.setVisibility(View.GONE);
        getBinding().bottomMenu.optionText0.setText(getString(R.string.share));
        getBinding().bottomMenu.optionLayout0.setOnClickListener(this);
        //收藏
        getBinding().bottomMenu.optionLayout1.setVisibility(View.VISIBLE);
        getBinding().bottomMenu.optionIcon1.setImageResource(R.drawable.favorite_svg);
        getBinding().bottomMenu.optionIcon1.setColorFilter(Color.parseColor("#69696A"));
        getBinding().bottomMenu.optionText1.setVisibility(View.GONE);
        getBinding().bottomMenu.optionText1.setText(getString(R.string.collection));
        getBinding().bottomMenu.optionLayout1.setOnClickListener(this);
        //点赞
        getBinding().bottomMenu.optionLayout2.setVisibility(View.VISIBLE);
        getBinding().bottomMenu.optionIcon2.setImageResource(R.drawable.like_svg);
        getBinding().bottomMenu.optionIcon2.setColorFilter(Color.parseColor("#69696A"));
        getBinding().bottomMenu.optionText2.setVisibility(View.GONE);
        getBinding().bottomMenu.optionText2.setText(getString(R.string.collection));
        getBinding().bottomMenu.optionLayout2.setOnClickListener(this);

        getBinding().backButton.setOnClickListener(this);
    }

    // Clicks are told apart by comparing the view's identity with each known view.
    @Override
    public void onClick(View v) {
        // Share reads course, so it needs a successful load first. The share URL uses one of two
        // share paths, chosen by whether the course has a series.
        if (getBinding().bottomMenu.optionLayout0 == v) {
            Intent intent = new Intent(this, ShareActivity.class);
            intent.putExtra("share_data", new Share.Webpage(course.courseTitle, course.courseSummary,
                    ShareActivity.getShareUrl(this, course.id, course.courseSeriesApiDto == null ? ShareApi.SHARE_SUPERIOR_COURSE_URL : ShareApi.SHARE_QUALITY_COURSE_URL), "https://file.example/image/logo/share_logo.png"));
            startActivity(intent);
        } else if (v == getBinding().bottomMenu.optionLayout1) {
            // Favourite and like both send users who are not logged in to the login screen and
            // return. The login triggers a user-id change, which the next onResume picks up to
            // reload.
            if (!SessionManager.getInstance().isLogin(this)) {
                //未登录，去登录
                Intent loginIntent = new Intent(this, LoginProxyActivity.class);
                startActivity(loginIntent);
                return;
            }
            toggleCollect();
        } else if (v == getBinding().bottomMenu.menuButton) {
            //评论
            List<Fragment> fragments = rootFragment.getChildFragmentManager().getFragments();
            // A comment click is passed to every child fragment that implements
            // CourseFragmentCallback, and the buy button is handled the same way below. The
            // activity itself makes no comment or purchase request.
            for (Fragment f : fragments) {
                if (f instanceof CourseFragmentCallback) {
                    ((CourseFragmentCallback) f).onCommentClick(v);
                }
            }
        } else if (v == getBinding().bottomMenu.optionLayout2) {
            if (!SessionManager.getInstance().isLogin(this)) {
                //未登录，去登录
                Intent loginIntent = new Intent(this, LoginProxyActivity.class);
                startActivity(loginIntent);
                return;
            }
            satisfyCourse();
        } else if (v == getBinding().backButton) {
            finish();
        } else if (v == bottomBinding.seriesBuy.buySeriesBtn) {
            List<Fragment> fragments = rootFragment.getChildFragmentManager().getFragments();
            for (Fragment f : fragments) {
                if (f instanceof CourseFragmentCallback) {
                    ((CourseFragmentCallback) f).onBuyClick(v);
                }
            }
        }
    }

    //点赞
    public final void satisfyCourse() {
        // Sends a like request with the same id under both courseid and chapterid. The endpoint
        // depends on whether the course has a series, not on courseType. A dialog is shown for the
        // duration of the request.
        LoadingDialog dialog = new LoadingDialog(this);
        dialog.setMessage("");
        Map<String, Object> params = new HashMap<>();
        String apiPath;
        params.put("courseid", course.id);
        params.put("chapterid", course.id);
        if(course.courseSeriesApiDto == null) {
            apiPath = "/api/v2/courseSingle/satisfy";
        }else{
            apiPath = "/api/v2/courseSeriesChapters/satisfy";
        }

        ApiClient.getInstance().getRequest(params, apiPath, new RequestCallback<Object>((Context) this) {
            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                dialog.dismiss();
                showToast(getString(R.string.good_at_success));

                // The local state is updated rather than reloaded: the count goes up by one, the
                // state becomes "1" and the listener is removed. Example: 999 becomes 1000 and is
                // shown in compact form.
                course.satisfiedNums++;
                course.mySatisfied = "1";
                getBinding().bottomMenu.optionIcon2.setImageResource(R.mipmap.note_like_icon3);
                getBinding().bottomMenu.optionIcon2.setColorFilter(Color.parseColor("#FD9C01"));
                getBinding().bottomMenu.optionLayout2.setOnClickListener(null);
                getBinding().bottomMenu.optionSubscript2.setText(NumberFormatUtils.formatCompactInt(course.satisfiedNums));
                getBinding().bottomMenu.optionSubscript2.setTextColor(Color.parseColor("#FD9C01"));
            }

            @Override
            public void onFailure(int code, int sub_code, String message, String sub_message) {
                super.onFailure(code, sub_code, message, sub_message);
                dialog.dismiss();
                showToast(message);
            }
        });
    }

    //收藏、取消收藏
    public final void toggleCollect() {
        // The endpoint depends on courseType and the current myCollected. Example: a single course
        // with myCollected 1 sends courseid to the single-course cancel endpoint, while a chapter
        // with myCollected 0 sends chapterid to the chapter collect endpoint.
        LoadingDialog dialog = new LoadingDialog(this);
        dialog.setMessage("");
        Map<String, Object> params = new HashMap<>();
        String apiPath;
        if (courseType == TYPE_SINGLE) {
            params.put("courseid", course.id);
            if (course.myCollected == 1) {
                apiPath = "/api/v2/courseSingle/cancelCollect";
            } else {
                apiPath = "/api/v2/courseSingle/collect";
            }
        } else {
            params.put("chapterid", course.id);
            if (course.myCollected == 1) {
                apiPath = "/api/v2/courseSeriesChapters/cancelCollect";
            } else {
                apiPath = "/api/v2/courseSeriesChapters/collect";
            }
        }
        ApiClient.getInstance().getRequest(params, apiPath, new RequestCallback<Object>((Context) this) {
            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                dialog.dismiss();
                // The state is flipped locally from its value at response time, and the icon and
                // toast follow it, with no refetch of the details.
                if (course.myCollected == 1) {
                    course.myCollected = 0;
                    getBinding().bottomMenu.optionIcon1.setImageResource(R.drawable.favorite_svg);
                    getBinding().bottomMenu.optionIcon1.setColorFilter(Color.parseColor("#69696A"));
                    showToast("取消收藏成功");
                } else {
                    course.myCollected = 1;
                    getBinding().bottomMenu.optionIcon1.setImageResource(R.mipmap.note_favorite_icon);
                    getBinding().bottomMenu.optionIcon1.setColorFilter(Color.parseColor("#FD9C01"));
                    showToast("收藏成功");
                }
            }

            @Override
            public void onFailure(int code, int sub_code, String message, String sub_message) {
                super.onFailure(code, sub_code, message, sub_message);
                // A failure only dismisses the dialog and shows the message. myCollected and the
                // icon stay as they were.
                dialog.dismiss();
                showToast(message);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.black);
        // The type defaults to 0 (TYPE_SINGLE) when the extra is absent. A missing id shows a
        // toast and finishes, and the return skips the top bar and menu setup.
        courseId = getIntent().getStringExtra(ID);
        courseType = getIntent().getIntExtra(TYPE, 0);
        if (courseId == null) {
            Toast.makeText(this, "参数异常", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        initTopBarForLeft("课程");
        // When a coin-award text exists, the comment prompt includes it as text. Otherwise only
        // the plain prompt is set, as a hint.
        String text = DailyTaskManager.getInstance().getCoinAward();
        if (text != null) {
            getBinding().bottomMenu.menuText.setText(getString(R.string.post_good_comment_for_coin, text));
        } else {
            getBinding().bottomMenu.menuText.setHint(getString(R.string.post_good_comment));
        }
    }


    // Builds one tab button. The first tab gets a left margin of dp_15 and every other tab dp_25,
    // and the last tab also gets a right margin of dp_15. Example with two tabs: tab 0 has left
    // dp_15, and tab 1 has left dp_25 and right dp_15. Fresh margin params are created when the
    // inflated params are not margin params.
    @Override
    public View onCreateTabView(int index, LayoutInflater inflater, ViewGroup container, List<Tab> tabs, int position) {
        View v = inflater.inflate(R.layout.note_tab_btn, container, false);
        ViewGroup.MarginLayoutParams layoutParams;
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            layoutParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        } else {
            layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        if (position + 1 == tabs.size()) {
            layoutParams.rightMargin = getResources().getDimensionPixelOffset(R.dimen.dp_15);
        }
        if (position == 0) {
            layoutParams.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dp_15);
        } else {
            layoutParams.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dp_25);
        }
        v.setLayoutParams(layoutParams);
        TextView textView = v.findViewById(R.id.text);
        String name = (String) tabs.get(position).getText();
        textView.setText(name);
        return v;
    }

    // Every index and position gets the same layout, and savedInstanceState is not used.
    @Override
    public View onCreateView(int index, int position, @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tab_content_course_series, container, false);
    }

    // Returning this routes the root fragment's tab lifecycle events to the onTab* methods below.
    @Override
    @Nullable
    public TabLifecycleListener getTabLifecycleListener() {
        return this;
    }

    // Returning this makes the tab-view, content-view, click and selection callbacks of this
    // activity the ones the root fragment uses.
    @Override
    @Nullable
    public RootFragment.TabListener getTabListener() {
        return this;
    }

    // Contract for child tab fragments. They receive buy and comment clicks and fresh details on
    // reload. Fragments that do not implement it are skipped by every fan-out in this activity.
    public interface CourseFragmentCallback {
        void onBuyClick(View v);

        void onCommentClick(View v);

        void updateDetails(CourseDetails details);
    }

    // Click handling is passed to the shared dispatcher, with this activity as host, and its
    // result is returned.
    @Override
    public boolean onClickTab(int index, View v, int position) {
        return TabClickDispatcher.dispatchClickTab(this, index, v, position);
    }

    // This and the following lifecycle callbacks forward the tab index to TabLifecycleDispatcher,
    // with this activity as the host.
    @Override
    public void onViewCreated(int index, View view, Bundle savedInstanceState) {
        TabLifecycleDispatcher.dispatchViewCreated(this, index, view, savedInstanceState);
    }

    @Override
    public void onTabSaveInstanceState(int index, Bundle outState) {
        TabLifecycleDispatcher.dispatchSaveInstanceState(this, index, outState);
    }

    @Override
    public void onTabStarted(int index) {
        TabLifecycleDispatcher.dispatchStart(this, index);
    }

    @Override
    public void onTabStopped(int index) {
        TabLifecycleDispatcher.dispatchStop(this, index);
    }

    @Override
    public void onTabCreated(int index) {
        // No saved state is available here, so the dispatcher's create step receives null.
        TabLifecycleDispatcher.dispatchCreate(this, index, null);
    }

    @Override
    public void onTabDestroyed(int index) {
        TabLifecycleDispatcher.dispatchDestroy(this, index);
    }

    @Override
    public void onTabDestroyView(int index) {
        TabLifecycleDispatcher.dispatchDestroyView(this, index);
    }

    @Override
    public void onTabPaused(int index) {
        TabLifecycleDispatcher.dispatchPause(this, index);
    }

    // Pixel sizes from getDimensionPixelSize are applied with COMPLEX_UNIT_PX so they are not
    // scaled a second time. A selected tab shows its indicator, with sp_18 bold dark text, and
    // true is returned.
    @Override
    public boolean onTabSelected(int index, View v, int selectedIndex) {
        v.findViewById(R.id.indicator).setVisibility(View.VISIBLE);
        TextView textView = v.findViewById(R.id.text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_18));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        textView.setTextColor(Color.parseColor("#333333"));
        return true;
    }

    @Override
    public boolean onTabUnselected(int index, View v, int position) {
        // Mirrors onTabSelected: the indicator is hidden and the text goes back to sp_16, normal
        // weight and a lighter grey.
        v.findViewById(R.id.indicator).setVisibility(View.GONE);
        TextView textView = v.findViewById(R.id.text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_16));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        textView.setTextColor(Color.parseColor("#666666"));
        return true;
    }

    // On the first resume lastUserId is null, so details load unless the user id is also null,
    // since TextUtils.equals(null, null) is true. Example: returning with "B" after "A" calls
    // reqData, while returning with "A" again does not.
    @Override
    public void onResume() {
        super.onResume();
        String userId = SessionManager.getInstance().getUserValue(this, "userid");
        if(!TextUtils.equals(lastUserId,userId)){
            reqData();
        }
        // Stored after the comparison so the next resume compares against this visit's user.
        lastUserId = userId;
    }
}
