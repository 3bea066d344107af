/*
 * Shows the chapters of a course series next to the current course, and decides what a tap on a
 * chapter leads to: loading that chapter's details, a login screen, a share prompt, a purchase
 * prompt or a dialog to contact an advisor. Chapters arrive in pages anchored on the current
 * chapter through loadChapters: an initial load, earlier pages prepended when the scroll listener
 * fires, and later pages appended through the adapter's load-more. The courseDetails field is
 * state shared by nearly every method, and after each load, update or payment its authority value
 * is copied onto the series info and every loaded item. The host activity feeds details in through
 * updateDetails, which needs onViewCreated to have built the adapter first. A broadcast receiver,
 * registered with the view and unregistered with it, records a share for share-to-view series.
 */
package com.rendatro.qcy.ui.fragment.course;

import com.chad.library.adapter.base.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.CourseDetails;
import com.rendatro.qcy.entity.SeriesInfo;
import com.rendatro.qcy.entity.SeriesItem;
import com.rendatro.qcy.entity.Share;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.ShareApi;
import com.rendatro.qcy.ui.ViewBindingFragment;
import com.rendatro.qcy.ui.activity.ProductPayActivity;
import com.rendatro.qcy.ui.activity.ShareActivity;
import com.rendatro.qcy.ui.activity.account.LoginProxyActivity;
import com.rendatro.qcy.ui.activity.course.CourseDetails2Activity;
import com.rendatro.qcy.ui.activity.course.CourseDetailsHelper;
import com.rendatro.qcy.ui.adapter.SafeBindAdapter;
import com.rendatro.qcy.ui.view.CourseVideoView;
import com.rendatro.qcy.ui.widget.VideoHost;
import com.rendatro.qcy.ui.widget.ActionDialog;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.util.DateUtils;
import com.rendatro.qcy.util.ToastUtil;
import com.rendatro.qcy.util.NumberFormatUtils;
import com.rendatro.qcy.util.LoadMoreListener;
import com.rendatro.qcy.util.PrefsHelper;

import session.SessionManager;
import app.binding.SeriesCourseBinding;
import app.image.ImageLoader;
import app.divider.HorizontalDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import tools.core.ActivityCallbackRegistry;

/**
 * Acts as the host activity's course callback and as the click listener for chapter rows.
 */
public class SeriesCourseFragment extends ViewBindingFragment<SeriesCourseBinding>
        implements CourseDetails2Activity.CourseFragmentCallback, BaseQuickAdapter.OnItemClickListener {

    /**
     * Despite its name, this argument key holds the whole parcelable CourseDetails: updateDetails
     * writes it and onViewCreated reads it back.
     */
    public static final String ARG_ID = "id";
    /**
     * Sent as the request limit; a reply shorter than this is taken to mean no more chapters lie
     * in that direction.
     */
    public static final int PAGE_SIZE = 10;
    /**
     * Current course; most methods dereference it without a null check, so updateDetails must have
     * run before any tap, scroll or broadcast.
     */
    public CourseDetails courseDetails;

    public ChapterAdapter chapterAdapter;
    /**
     * Watches the list for the prepend direction; the adapter's own load-more handles appending.
     */
    public LoadMoreListener scrollListener;
    /**
     * INIT anchors the first page on the current chapter, HEAD prepends before the first loaded
     * chapter, TAIL appends after the last.
     */
    public final int MODE_INIT = 0;
    public final int MODE_HEAD = 1;
    public final int MODE_TAIL = 2;

    /**
     * The share screen's tap comes back as this broadcast; it is recorded only when the series is
     * share-to-view (payType 1).
     */
    public final BroadcastReceiver shareReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.rendatro.qcy.ShareClickIcon".equals(intent.getAction())) {
                if (null != courseDetails && courseDetails.courseSeriesApiDto != null && courseDetails.courseSeriesApiDto.payType == 1) {
                    recordShare();
                }
            }
        }
    };

    /**
     * Bound as the adapter's load-more callback, so reaching the end of the list appends a page.
     */
    private void loadNextChapters() {
        loadChapters(courseDetails, MODE_TAIL);
    }

    /**
     * The shared title is the app name, a dash and the series title; a null profile becomes an
     * empty description, and the page URL is built from the item's seriesId.
     */
    private void shareChapter(SeriesInfo courseSeriesApiDto, SeriesItem item) {
        Intent intent = new Intent(requireActivity(), ShareActivity.class);
        intent.putExtra("share_data", new Share.Webpage(getString(R.string.app_name) + '-' + courseSeriesApiDto.title, courseSeriesApiDto.profile == null ? "" : courseSeriesApiDto.profile, ShareActivity.getShareUrl(requireContext(), item.seriesId, ShareApi.SHARE_SERIES_COURSE_URL), "https://files.course-app.example/image/logo/share_logo.png"));
        startActivity(intent);
    }

    /**
     * Passing false makes paySeries show the pre-pay dialog for authority 2, 3 or 4 instead of
     * contacting an advisor at once.
     */
    private void confirmSeriesPurchase() {
        paySeries(false);
    }

    public final CourseDetails getCurrentDetails() {
        return courseDetails;
    }

    /**
     * Searches only the chapters loaded so far, so a chapter outside the loaded pages, or a course
     * with no series, gives null.
     */
    public final SeriesItem findSeriesItem(String id) {
        if (courseDetails.courseSeriesApiDto != null) {
            List<SeriesItem> data = chapterAdapter.getData();
            for (SeriesItem item : data) {
                if (TextUtils.equals(id, item.id)) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Example: a logged-in user taps an item with authority 0 in a series with payType 0, so the
     * purchase prompt appears; the same tap on an item with authority 1 loads the chapter
     * directly.
     */
    public final void selectChapter(String id) {
        if (id.equals(courseDetails.id)) {
            // 同一节课，无需做处理
            return;
        }
        SeriesItem item = findSeriesItem(id);
        if (item == null) {
            return;
        }
        SeriesInfo swap = courseDetails.courseSeriesApiDto;
        if (swap == null) {
            return;
        }
        // Trial chapters open without any login or payment check.
        if (item.isTryPlay == 1) {
            // 试听课
            loadChapterDetail(id);
            return;
        }
        // For authority 2, 3 and 4 alike, a guest is sent to login and a logged-in user sees the
        // pre-pay dialog built from the series authority and price.
        int authority = item.authority;
        if (authority == 2) {
            // 短线擒牛
            if (!SessionManager.getInstance().isLogin(requireActivity())) {
                Intent login = new Intent(requireActivity(), LoginProxyActivity.class);
                startActivity(login);
                return;
            }
            showPrePayDialog(swap.authority, swap.price);
        } else if (authority == 3) {
            // 股市赢家
            if (!SessionManager.getInstance().isLogin(requireActivity())) {
                Intent login = new Intent(requireActivity(), LoginProxyActivity.class);
                startActivity(login);
                return;
            }
            showPrePayDialog(swap.authority, swap.price);
        } else if (authority == 4) {
            // VIP
            if (!SessionManager.getInstance().isLogin(requireActivity())) {
                Intent login = new Intent(requireActivity(), LoginProxyActivity.class);
                startActivity(login);
                return;
            }
            showPrePayDialog(swap.authority, swap.price);
        } else {
            // payType 1 means the series opens after a share; hasShared is set by recordShare once
            // the share is recorded.
            if (swap.payType == 1) {
                // 分享可查看
                if (!SessionManager.getInstance().isLogin(requireActivity())) {
                    Intent login = new Intent(requireActivity(), LoginProxyActivity.class);
                    startActivity(login);
                    return;
                }
                if (swap.hasShared == 1) {
                    loadChapterDetail(id);
                } else {
                    showConfirmDialog("分享给好友后就能免费查看系列课程。", () -> {
                        shareChapter(swap, item);
                    });
                }
            } else {
                // 需要购买
                if (authority == 1) {
                    loadChapterDetail(id);
                } else {
                    if (!SessionManager.getInstance().isLogin(requireActivity())) {
                        Intent login = new Intent(requireActivity(), LoginProxyActivity.class);
                        startActivity(login);
                        return;
                    }
                    showConfirmDialog("购买系列后即可畅观全部课程，是否立即购买？", () -> {
                        confirmSeriesPurchase();
                    });
                }
            }
        }
    }

    /**
     * Only the currently playing chapter is scrolled to the top before the request; the requested
     * chapter is then handed to the host activity to display.
     */
    public final void loadChapterDetail(String chaptersId) {
        final LoadingDialog dialog = new LoadingDialog(requireActivity());
        dialog.setMessage("加载中...");

        // 在刷新界面之前，将播放的课程滚动到正确的位置
        for (int i = 0; i < chapterAdapter.getData().size(); i++) {
            // Compares against the current details rather than the requested id, so the list stays
            // on the chapter still playing.
            if (TextUtils.equals(chapterAdapter.getData().get(i).id, getCurrentDetails().id)) {
                // 当前播放，滚动
                final RecyclerView.LayoutManager lm = getBinding().recyclerView.getLayoutManager();
                if (lm instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) lm).scrollToPositionWithOffset(i, 0);
                }
                break;
            }
        }
        Map<String, Object> param = new HashMap<>();
        param.put("chaptersid", chaptersId);
        ApiClient.getInstance().getRequest(param, "/api/v2/courseSeriesChapters/detail", new RequestCallback<CourseDetails>(this) {
            @Override
            public void onSuccess(CourseDetails data) {
                super.onSuccess(data);
                dialog.dismiss();
                // Re-applies the authority of the fragment's own details, not the fetched data, to
                // the series and each loaded item.
                if (courseDetails.courseSeriesApiDto != null) {
                    courseDetails.courseSeriesApiDto.authority = courseDetails.authority;
                    List<SeriesItem> chapterAdapterDetails = chapterAdapter.getData();
                    for (SeriesItem chapterAdapterDetail : chapterAdapterDetails) {
                        chapterAdapterDetail.authority = courseDetails.authority;
                    }
                }
                // The instanceof check also skips the refresh when the fragment is no longer
                // attached and getActivity returns null.
                if (getActivity() instanceof CourseDetails2Activity) {
                    ((CourseDetails2Activity) getActivity()).showViews(data);
                }
            }

            @Override
            public void onFailure(int code, int error, String msg, String data) {
                super.onFailure(code, error, msg, data);
                dialog.setTitle(msg);
                // The server message is shown as a toast.
                ToastUtil.showToast(requireActivity(), msg);
            }
        });
    }

    /**
     * An inner class, so convert can read the fragment's current details to mark the playing row.
     */
    public class ChapterAdapter extends SafeBindAdapter<SeriesItem, BaseViewHolder> {

        public ChapterAdapter(List<SeriesItem> data) {
            super(R.layout.item_course_series2, data);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, SeriesItem item) {
            ImageLoader.loadUrlWithPlaceholder(mContext, item.courseImg, helper.getView(R.id.cover), R.drawable.def_place_holder);
            // The playing row shows its status layout and runs the animation; other rows stop it
            // so a recycled view does not keep animating.
            if (TextUtils.equals(item.id, getCurrentDetails().id)) {
                helper.getView(R.id.play_status_layout).setVisibility(View.VISIBLE);
                ImageView play_status = helper.getView(R.id.play_status);
                if (play_status.getDrawable() instanceof AnimationDrawable) {
                    ((AnimationDrawable) play_status.getDrawable()).start();
                }
            } else {
                helper.getView(R.id.play_status_layout).setVisibility(View.GONE);
                ImageView play_status = helper.getView(R.id.play_status);
                if (play_status.getDrawable() instanceof AnimationDrawable) {
                    ((AnimationDrawable) play_status.getDrawable()).stop();
                }
            }
            helper.setText(R.id.title, item.courseTitle);
            ViewGroup tag_layout = (ViewGroup) helper.getView(R.id.tag_layout);

            // Expects tag_layout to hold at least four TextView children, one per tag slot.
            TextView tag0 = (TextView) tag_layout.getChildAt(0);
            TextView tag1 = (TextView) tag_layout.getChildAt(1);
            TextView tag2 = (TextView) tag_layout.getChildAt(2);
            TextView tag3 = (TextView) tag_layout.getChildAt(3);
            TextView[] views = new TextView[] {tag0, tag1, tag2, tag3};
            // Slot 0 holds the trial label or an empty placeholder, so sign tags always start at
            // slot 1. Example: a trial item with sign "a,b,c" gives [trial, a]; a non-trial item
            // gives ["", a, b], so slot 0 is hidden and slots 1 and 2 show a and b.
            List<String> tags = new ArrayList<>();
            if (item.isTryPlay == 1) {
                tags.add("试看");
                if (item.sign != null && !"".equals(item.sign)) {
                    tags.add(item.sign.split(",")[0]);
                }
            } else {
                tags.add("");
                if (item.sign != null && !"".equals(item.sign)) {
                    String[] sign = item.sign.split(",");
                    for (int i = 0; i < Math.min(2, sign.length); i++) {
                        tags.add(sign[i]);
                    }
                }
            }
            // Each of the four slots is shown only for a non-empty tag and hidden otherwise, which
            // also clears state left by a recycled row.
            for (int i = 0; i < views.length;i++) {
                TextView tv = views[i];
                if (i < tags.size()) {
                    if (!TextUtils.isEmpty(tags.get(i))) {
                        tv.setText(tags.get(i));
                        tv.setVisibility(View.VISIBLE);
                    } else {
                        tv.setVisibility(View.GONE);
                    }
                } else {
                    tv.setVisibility(View.GONE);
                }
            }
            helper.setText(R.id.time, DateUtils.formatWith(item.courseTime, DateUtils.dateFormatter1));
            // The read count is shortened by NumberFormatUtils before the suffix is added.
            helper.setText(R.id.read_num, NumberFormatUtils.formatWanShort(item.readerNums) + "人看过");

            View space = helper.getView(R.id.space);
            View cover_layout = helper.getView(R.id.cover_layout);
            // RecyclerView中的View是被复用的，所以需要重置高度
            LinearLayout.LayoutParams spaceLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            space.setLayoutParams(spaceLayoutParams);
            View data_layout = helper.getView(R.id.data_layout);
            // Posted so both heights are read after layout has measured the row.
            data_layout.post(() -> {
                adjustSpacerHeight(cover_layout, data_layout, space);
            });
        }

        /**
         * Example: a cover 200 px high beside text 150 px high gives a 50 px spacer; when the text
         * is as tall or taller, the spacer stays at the zero height set in convert.
         */
        private void adjustSpacerHeight(View cover_layout, View data_layout, View space) {
            //当封面图的高大于文字高时需要添加space以填补高度的差值
            if (cover_layout.getHeight() > data_layout.getHeight()) {
                LinearLayout.LayoutParams spaceLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cover_layout.getHeight() - data_layout.getHeight());
                space.setLayoutParams(spaceLayoutParams);
            }
        }
    }

    /**
     * Unregistering can throw, for instance if the receiver was never registered or the activity
     * is gone; the exception is swallowed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            getActivity().unregisterReceiver(shareReceiver);
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * The request is built from the parameter while the success handler writes to the field. An
     * INIT request sends the current chapter id with operate 0; HEAD sends the first loaded id
     * with operate 2; TAIL sends the last loaded id with operate 1.
     */
    public final void loadChapters(CourseDetails courseDetails, int mode) {
        Map<String, Object> param = new HashMap<>();
        if (mode == MODE_INIT) {
            param.put("seriesId", courseDetails.courseSeriesApiDto.id);
            param.put("limit", PAGE_SIZE);
            param.put("operate", 0);
            param.put("chapterId", courseDetails.id);
        } else {
            // With an empty list, HEAD and TAIL requests carry no chapterId or operate, only
            // seriesId and limit.
            if (0 != chapterAdapter.getData().size()) {
                if (MODE_HEAD == mode) {
                    param.put("chapterId", chapterAdapter.getData().get(0).id);
                    param.put("operate", 2);
                } else if (MODE_TAIL == mode) {
                    param.put("chapterId", chapterAdapter.getData().get(chapterAdapter.getData().size()-1).id);
                    param.put("operate", 1);
                }
            }
            param.put("seriesId", courseDetails.courseSeriesApiDto.id);
            param.put("limit", PAGE_SIZE);
        }
        ApiClient.getInstance().postJson(param, "/api/v2/courseSeriesChapters/list", new RequestCallback<ArrayList<SeriesItem>>(this) {
            @Override
            public void onSuccess(ArrayList<SeriesItem> data) {
                super.onSuccess(data);
                if (MODE_HEAD == mode) {
                    // A full page keeps the top loader enabled; a short page disables it for good.
                    if (data.size() >= PAGE_SIZE) {
                        scrollListener.setLoadMoreEnabled(true);
                    } else {
                        scrollListener.setLoadMoreEnabled(false);
                    }
                    // Inserting into the data list and notifying only that range keeps existing
                    // rows in place below the new ones.
                    chapterAdapter.getData().addAll(0, data);
                    chapterAdapter.notifyItemRangeInserted(0, data.size());
                    scrollListener.resetLoading();
                } else if (MODE_TAIL == mode) {
                    // A full page leaves load-more ready for the next call; a short page ends it.
                    if (data.size() >= PAGE_SIZE) {
                        chapterAdapter.loadMoreComplete();
                    } else {
                        chapterAdapter.loadMoreEnd();
                    }
                    chapterAdapter.addData(data);
                } else if (MODE_INIT == mode) {
                    // Replaces any earlier list and re-enables loading in both directions.
                    chapterAdapter.getData().clear();
                    chapterAdapter.addData(data);
                    scrollListener.setLoadMoreEnabled(true);
                    chapterAdapter.loadMoreComplete();
                }

                List<SeriesItem> chapterAdapterDetails = chapterAdapter.getData();
                // Copies the course authority onto the series and all loaded items, so chapters
                // from the new page follow the same access rules.
                SeriesCourseFragment.this.courseDetails.courseSeriesApiDto.authority = SeriesCourseFragment.this.courseDetails.authority;
                for (SeriesItem chapterAdapterDetail : chapterAdapterDetails) {
                    chapterAdapterDetail.authority = SeriesCourseFragment.this.courseDetails.authority;
                }
            }

            @Override
            public void onFailure(int code, int error, String msg, String data) {
                super.onFailure(code, error, msg, data);
                // A HEAD failure resets the loader so the next scroll retries; a TAIL failure
                // marks load-more as failed; an INIT failure leaves the list unchanged.
                if (MODE_HEAD == mode) {
                    scrollListener.resetLoading();
                } else if (MODE_TAIL == mode) {
                    chapterAdapter.loadMoreFail();
                }
            }
        });
    }
    
    public interface ConfirmCallback {
        void onConfirm();
    }

    /**
     * Yes dismisses the dialog before running the callback, and a null callback is allowed; No
     * only dismisses.
     */
    public final void showConfirmDialog(String message, ConfirmCallback confirm) {
        new ActionDialog.Builder(requireContext())
                .setMessage(message)
                .setActionListener(new ActionDialog.OnYesNoListener() {
                    @Override
                    public void onYes(Dialog dialog) {
                        dialog.dismiss();
                        if (confirm != null) {
                            confirm.onConfirm();
                        }
                    }

                    @Override
                    public void onNo(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * Both buttons only dismiss the dialog.
     */
    public final void showInfoDialog(String message, boolean showContact) {
        ActionDialog.Builder builder = new ActionDialog.Builder(requireContext());
        builder.setMessage(message);
        builder.setActionListener(new ActionDialog.OnYesNoListener() {
            @Override
            public void onYes(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onNo(Dialog dialog) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Any authority other than 2 or 3 gets the VIP label, and a positive price adds the extra
     * wording about paying first. Example: authority 3 with price 0 yields the text for a free
     * course reserved for that customer group.
     */
    public final void showPrePayDialog(int authority, float price) {
        ActionDialog.Builder builder = new ActionDialog.Builder(requireContext());
        View customView = getLayoutInflater().inflate(R.layout.dialog_prepay_layout, null);
        builder.setCustomView(customView);
        TextView tvContent = customView.findViewById(R.id.content);
        StringBuilder tip = new StringBuilder();
        tip.append("本系列为");
        if (authority == 2) {
            // 短线擒牛的客户
            tip.append("短线擒牛");
        } else if (authority == 3) {
            // 股市赢家的客户
            tip.append("股市赢家");
        } else {
            tip.append("VIP");
        }
        tip.append("客户");
        if (price > 0) {
            tip.append("尊享付费");
        } else {
            tip.append("专享免费");
        }
        tip.append("课程，请");
        if (price > 0) {
            tip.append("先");
        }
        tip.append("咨询您的顾问开通");
        if (price > 0) {
            tip.append("VIP");
        }
        tvContent.setText(tip.toString());
        ActionDialog dialog = builder.create();
        dialog.show();
        // The button listeners are set on the custom view after show; btn0 only dismisses, while
        // btn1 also calls contactService.
        customView.findViewById(R.id.btn0).setOnClickListener(v -> {
            dialog.dismiss();
        });
        customView.findViewById(R.id.btn1).setOnClickListener(v -> {
            dialog.dismiss();
            contactService();
        });
    }
    
    /**
     * Single-course purchase sent with pay_type 4. With no pay models, codes 502 and 503 show the
     * server's text and code 100 shows a fixed tip; authority 2, 3 or 4 contacts an advisor, and
     * only the remaining cases open the pay screen.
     */
    public final void purchaseCourse() {
        // 跳转到付费页面
        Intent intent = new Intent();
        intent.putExtra("price", courseDetails.coursePrice);
        intent.putExtra("pay_list", courseDetails.enablePayModel);
        intent.putExtra("cert_code", courseDetails.bignameDto.certCode);
        intent.putExtra("userid", courseDetails.bignameDto.userid);
        intent.putExtra("product_id", courseDetails.id);
        intent.putExtra("pay_type", 4);
        intent.putExtra("pay_title", courseDetails.courseTitle);
        intent.putExtra("no_pay_text", courseDetails.noPayModelText);
        if (courseDetails.enablePayModel.size() == 0 &&
                courseDetails.noPayModelCode == 502) {
            showInfoDialog(courseDetails.noPayModelText, true);
            return;
        }
        if (courseDetails.enablePayModel.size() == 0 &&
                courseDetails.noPayModelCode == 503) {
            showInfoDialog(courseDetails.noPayModelText, false);
            return;
        }
        if (courseDetails.enablePayModel.size() == 0 &&
                courseDetails.noPayModelCode == 100) {
            showInfoDialog(getString(R.string.auth_user_tips), false);
            return;
        }

        int authority = courseDetails.authority;
        if (authority == 2) {
            contactService();
            return;
        }
        if (authority == 3) {
            contactService();
            return;
        }
        if (authority == 4) {
            contactService();
            return;
        }

        ProductPayActivity.pay(SeriesCourseFragment.this,
                intent,
                courseDetails.bignameDto.userid,
                courseDetails.bignameDto.certCode, new ActivityCallbackRegistry.ActivityCallback() {
                    @Override
                    public void onResult(@Nullable Object data) {
                    // Only an Intent result counts as paid: the course becomes authority 1 and
                    // takes its video from the note_video extra before the buy layout and player
                    // refresh.
                    if (data instanceof Intent) {
                        Intent dataIntent = (Intent) data;
                        courseDetails.authority = 1;
                        courseDetails.courseVideo = dataIntent.getStringExtra("note_video");
                        if (getActivity() instanceof CourseDetails2Activity) {
                            ((CourseDetails2Activity) getActivity()).showSeriesBuyLayout(courseDetails);
                            ((CourseVideoView)((VideoHost) getActivity().findViewById(R.id.videoView)).getVideoView()).setData(courseDetails);
                        }
                    }
                    }
                });
    }

    /**
     * Series purchase sent with pay_type 5. needShowContact is true from the buy button, which
     * contacts an advisor at once for authority 2 to 4; false, from a chapter tap, shows the
     * pre-pay dialog instead.
     */
    public final void paySeries(boolean needShowContact) {
        SeriesInfo series = courseDetails.courseSeriesApiDto;
        if (series == null) {
            ToastUtil.showToast(requireActivity(), "无法获取系列");
            return;
        }

        // 跳转到付费页面
        Intent intent = new Intent();
        // The float price is cut to an int, so 99.5 becomes 99.
        intent.putExtra("price", (int) series.price);
        intent.putExtra("pay_list", series.enablePayModel);
        intent.putExtra("cert_code", series.bignameDto.certCode);
        intent.putExtra("userid", series.bignameDto.userid);
        intent.putExtra("product_id", series.id);
        intent.putExtra("pay_type", 5);
        intent.putExtra("pay_title", series.title);
        intent.putExtra("no_pay_text", "系列课程");

        int authority = series.authority;
        if (authority == 2) {
            if (needShowContact) {
                contactService();
            } else {
                showPrePayDialog(authority, series.price);
            }
            return;
        }
        if (authority == 3) {
            if (needShowContact) {
                contactService();
            } else {
                showPrePayDialog(authority, series.price);
            }
            return;
        }
        if (authority == 4) {
            if (needShowContact) {
                contactService();
            } else {
                showPrePayDialog(authority, series.price);
            }
            return;
        }

        // The user and cert arguments of the pay call come from the course details, while the
        // intent extras come from the series.
        ProductPayActivity.pay(SeriesCourseFragment.this,
                intent,
                courseDetails.bignameDto.userid,
                courseDetails.bignameDto.certCode, new ActivityCallbackRegistry.ActivityCallback() {
                    @Override
                    public void onResult(@Nullable Object data) {
                    // On the callback, every loaded item, the series and the course are all set to
                    // authority 1, so later chapter taps load directly.
                    List<SeriesItem> items = chapterAdapter.getData();
                    for (SeriesItem x : items) {
                        x.authority = 1;
                    }
                    series.authority = 1;
                    courseDetails.authority = 1;
                    if (getActivity() instanceof CourseDetails2Activity) {
                        ((CourseDetails2Activity) getActivity()).showSeriesBuyLayout(courseDetails);
                    }
                    }
                });
    }

    /**
     * Records the share under the current course id; on success hasShared becomes 1 locally, so
     * selectChapter opens share-gated chapters without prompting again.
     */
    public final void recordShare() {
        final LoadingDialog dialog = new LoadingDialog(getActivity());
        dialog.setMessage("");
        Map<String, Object> param = new HashMap<>();
        param.put("id", courseDetails.id);
        ApiClient.getInstance().postRequest(param, "/api/course/series/share/record.do", new RequestCallback<Object>(this) {
            @Override
            public void onFailure(int code, int error, String msg, String data) {
                super.onFailure(code, error, msg, data);
                dialog.dismiss();
                ToastUtil.showToast(getActivity(), msg);
            }

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                dialog.dismiss();
                courseDetails.courseSeriesApiDto.hasShared = 1;
                if (getActivity() instanceof CourseDetails2Activity) {
                    ((CourseDetails2Activity)getActivity()).showViews(courseDetails);
                }
            }
        });
    }

    /**
     * A user whose stored vip value is not "1" gets the dialer prefilled with the saved contact
     * phone, since ACTION_DIAL does not place the call; a "1" user gets a fixed external app
     * component launched in a new task.
     */
    public final void contactService() {
        String vip = SessionManager.getInstance().getUserValue(requireActivity(), "vip");
        if (!"1".equals(vip)) {
            try {
                final Uri uri = Uri.parse("tel:" + PrefsHelper.getContactValue(requireActivity(), "phone"));
                final Intent dial = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(dial);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            try {
                Intent wechat = new Intent(Intent.ACTION_MAIN);
                ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                wechat.addCategory(Intent.CATEGORY_LAUNCHER);
                wechat.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                wechat.setComponent(cmp);
                startActivity(wechat);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes the details back into the arguments so a recreated view starts from the latest
     * course. Chapters are fetched only while the list is empty, so later updates only re-sync
     * authority and rebind the rows, which moves the playing marker; a course without a series
     * changes nothing else.
     */
    @Override
    public void updateDetails(CourseDetails courseDetails) {
        requireArguments().putParcelable(ARG_ID, courseDetails);
        this.courseDetails = courseDetails;
        if (this.courseDetails.courseSeriesApiDto != null) {
            if (chapterAdapter.getData().size() == 0) {
                loadChapters(courseDetails, MODE_INIT);
            }
            this.courseDetails.courseSeriesApiDto.authority = this.courseDetails.authority;
            List<SeriesItem> chapterAdapterDetails = chapterAdapter.getData();
            for (SeriesItem chapterAdapterDetail : chapterAdapterDetails) {
                chapterAdapterDetail.authority = this.courseDetails.authority;
            }
            chapterAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the adapter and scroll listener before updateDetails, because the first chapter load
     * and its callbacks use both.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        HorizontalDivider.Builder builder = new HorizontalDivider.Builder(requireContext());
        builder.setDividerSize(R.dimen.dp_0_7).setColor(Color.parseColor("#ECECEC")).skipEdges();
        getBinding().recyclerView.addItemDecoration(builder.build());
        getBinding().recyclerView.setAdapter(chapterAdapter = new ChapterAdapter(null));
        chapterAdapter.setOnItemClickListener(this);
        // Scrolling the list top triggers HEAD loads, which prepend earlier chapters.
        getBinding().recyclerView.addOnScrollListener(scrollListener = new LoadMoreListener(getContext(), chapterAdapter) {
            @Override
            public void onLoadMore() {
                loadChapters(courseDetails, MODE_HEAD);
            }
        });
        chapterAdapter.setOnLoadMoreListener(this::loadNextChapters);
        updateDetails((CourseDetails) requireArguments().getParcelable(ARG_ID));

        IntentFilter shareFilter = new IntentFilter();
        shareFilter.addAction("com.rendatro.qcy.ShareClickIcon");
        // From API 33 the receiver is registered as not exported, so only broadcasts from this app
        // reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireActivity().registerReceiver(shareReceiver, shareFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            requireActivity().registerReceiver(shareReceiver, shareFilter);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows are resolved by chapter id, so selectChapter applies the same checks whatever the
        // row's position.
        selectChapter(((SeriesItem) adapter.getData().get(position)).id);
    }

    /**
     * A guest goes to login; a course without a series is bought on its own, and otherwise the
     * whole series is bought, contacting an advisor directly for authority 2 to 4.
     */
    @Override
    public void onBuyClick(View view) {
        if (!SessionManager.getInstance().isLogin(getContext())) {
            startActivity(new Intent(getActivity(), LoginProxyActivity.class));
        } else {
            if (courseDetails.courseSeriesApiDto == null) {
                purchaseCourse();
            } else {
                paySeries(true);
            }
        }
    }

    @Override
    public void onCommentClick(View view) {
        // Comment clicks are passed on to CourseDetailsHelper with this fragment.
        CourseDetailsHelper.onItemAction(this, view);
    }
}
