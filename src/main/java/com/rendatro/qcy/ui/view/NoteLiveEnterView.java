/*
 * Renders a rounded, light-tinted row that advertises one NoteLive entry and opens it through
 * LiveProxyActivity when tapped. setData is the entry point: it decides visibility from the entry
 * and its status, writes the title, audience line and button text, and calls applyStatus to style
 * the status badge. In edit mode the title carries no status prefix and the badge is shown.
 * Outside edit mode the title is prefixed and the badge is hidden. formatAudience turns the raw
 * count into the people figure shared by all three statuses.
 */
package com.rendatro.qcy.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.NoteLive;
import com.rendatro.qcy.ui.activity.live.LiveProxyActivity;
import com.rendatro.qcy.util.DateUtils;

import app.binding.LayoutNoteLiveEnterBinding;

import java.text.DecimalFormat;

public class NoteLiveEnterView extends LinearLayout {

    /**
     * Compared with NoteLive.status in setData and passed to applyStatus. setData hides the view
     * for a status of -1. Any other value outside these three changes no content or button text,
     * so those keep what the previous call set.
     */
    public static final int STATUS_PREVIEW = 0;
    public static final int STATUS_LIVE = 1;
    public static final int STATUS_REPLAY = 2;
    public final LayoutNoteLiveEnterBinding binding;
    /**
     * One decimal place, used only by formatAudience for counts of ten thousand or more. The field
     * is public and mutable, so replacing it changes every later count this view formats.
     */
    public DecimalFormat countFormat = new DecimalFormat("0.0");

    public NoteLiveEnterView(Context context) {
        this(context, null);
    }

    public NoteLiveEnterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoteLiveEnterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every shorter constructor ends here. The binding inflates its layout with this view as the
     * parent, so its children sit directly inside this horizontal, vertically centred row.
     */
    public NoteLiveEnterView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor("#FFF5F4"));
        gradientDrawable.setCornerRadius(getResources().
                getDimensionPixelOffset(R.dimen.dp_5));
        setBackground(gradientDrawable);
        setPadding(getResources().getDimensionPixelOffset(R.dimen.dp_10),
                getResources().getDimensionPixelOffset(R.dimen.dp_10),
                getResources().getDimensionPixelOffset(R.dimen.dp_10),
                getResources().getDimensionPixelOffset(R.dimen.dp_8));

        binding = LayoutNoteLiveEnterBinding.inflate(LayoutInflater.from(context), this);

    }

    private void openLive(NoteLive noteLive, View v) {
        // Only contentid is forwarded. The clicked view is ignored, and null and 0 are passed
        // unchanged.
        LiveProxyActivity.go(getContext(), noteLive.contentid, null, 0);
    }

    public void setData(NoteLive noteLive) {
        setData(noteLive, false);
    }

    /**
     * Styles the status badge for the given status code. When editMode is false it only hides the
     * badge. A code other than the three constants leaves the badge visible with its previous
     * background, text and icon.
     */
    public final void applyStatus(int activeStatus, boolean editMode) {
        if (!editMode) {
            binding.statusLayout.setVisibility(View.GONE);
        } else {
            binding.statusLayout.setVisibility(View.VISIBLE);

            // The current icon may be the animated live indicator from an earlier call, so it is
            // stopped before the icon is replaced.
            Drawable drawable = binding.statusIcon.getDrawable();
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).stop();
            }

            if (activeStatus == STATUS_LIVE) {
                int[] colors = new int[]{Color.parseColor("#F85F29"),
                        Color.parseColor("#F85943")};
                GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
                gradientDrawable.setCornerRadius(getResources().
                        getDimensionPixelOffset(R.dimen.dp_2));
                binding.statusLayout.setBackground(gradientDrawable);

                binding.statusText.setText("直播中");
                binding.statusIcon.setImageResource(R.drawable.video_playing);

                // setImageResource has replaced the drawable, so it is read again, and the
                // animation is started only if the new resource is an AnimationDrawable.
                drawable = binding.statusIcon.getDrawable();
                if (drawable instanceof AnimationDrawable) {
                    ((AnimationDrawable) drawable).start();
                }
            } else if (activeStatus == STATUS_REPLAY) {
                int[] colors = new int[]{Color.parseColor("#D18533"),
                        Color.parseColor("#CF8C03")};
                GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
                gradientDrawable.setCornerRadius(getResources().
                        getDimensionPixelOffset(R.dimen.dp_2));
                binding.statusLayout.setBackground(gradientDrawable);

                binding.statusText.setText("回顾");
                binding.statusIcon.setImageResource(R.mipmap.live_enter_dns_icon);

            } else if (activeStatus == STATUS_PREVIEW) {
                int[] colors = new int[]{Color.parseColor("#116AD5"),
                        Color.parseColor("#2A8DF5")};
                GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
                gradientDrawable.setCornerRadius(getResources().
                        getDimensionPixelOffset(R.dimen.dp_2));
                binding.statusLayout.setBackground(gradientDrawable);

                binding.statusText.setText("预告");
                binding.statusIcon.setImageResource(R.mipmap.live_enter_end_icon);
            }
        }
    }

    /**
     * With a null entry the view is hidden and its click listener removed. Otherwise the title,
     * listener, audience line, badge and button are set in that order, all from the same status
     * value.
     */
    public void setData(NoteLive noteLive, boolean editMode) {
        if (noteLive == null) {
            setVisibility(View.GONE);
            setOnClickListener(null);
        } else {
            if (noteLive.status == -1) {
                setVisibility(View.GONE);
                // This returns before the listener is touched, so a listener set by an earlier
                // call stays attached while the view is gone.
                return;
            } else {
                setVisibility(View.VISIBLE);
            }
            if (editMode) {
                binding.title.setText(noteLive.name);
            } else {
                if (noteLive.status == STATUS_LIVE) {
                    binding.title.setText("直播中：" + noteLive.name);
                } else if (noteLive.status == STATUS_PREVIEW) {
                    binding.title.setText("预告：" + noteLive.name);

                } else if (noteLive.status == STATUS_REPLAY) {
                    binding.title.setText("回顾：" + noteLive.name);
                }
            }
            // The lambda captures this call's entry, so a later setData replaces the listener
            // rather than adding one.
            setOnClickListener(v -> openLive(noteLive, v));

            if (noteLive.status == STATUS_LIVE) {
                binding.content.setText(formatAudience(noteLive.num) + "观看");
                applyStatus(STATUS_LIVE, editMode);
                binding.btn.setBackgroundResource(R.drawable.note_video_subscribe_background1);
                binding.btn.setText("进入直播");
                binding.btn.setTextColor(Color.WHITE);
            } else if (noteLive.status == STATUS_PREVIEW) {
                // The preview line combines the start time, formatted through
                // DateUtils.dateFormatter5, with the count of reservations.
                binding.content.setText(DateUtils.formatWith(noteLive.startTime, DateUtils.dateFormatter5) + "开播   " + formatAudience(noteLive.num) + "已预约");
                applyStatus(STATUS_PREVIEW, editMode);
                // Only the exact value 1 counts as already reserved. Any other value shows the
                // active reserve button.
                if (noteLive.isReservation == 1) {
                    binding.btn.setBackgroundResource(R.drawable.note_video_subscribe_background);
                    binding.btn.setText("已预约");
                    binding.btn.setTextColor(Color.parseColor("#D8D8D8"));
                } else {
                    binding.btn.setBackgroundResource(R.drawable.note_video_subscribe_background1);
                    binding.btn.setText("立即预约");
                    binding.btn.setTextColor(Color.WHITE);
                }
            } else if (noteLive.status == STATUS_REPLAY) {
                binding.content.setText(formatAudience(noteLive.num) + "已观看");
                applyStatus(STATUS_REPLAY, editMode);
                binding.btn.setBackgroundResource(R.drawable.note_video_subscribe_background1);
                binding.btn.setText("回顾直播");
                binding.btn.setTextColor(Color.WHITE);
            }
        }
    }

    /**
     * Counts below 10000 are printed whole, so 9999 gives "9999人". Larger counts are divided by
     * 10000 as a float and shown with one decimal: 12345 gives 1.2345, which formats as "1.2万人".
     */
    public final String formatAudience(long audience) {
        if (audience >= 10000) {
            return countFormat.format(audience / 10000f) + "万人";
        } else {
            return audience + "人";
        }
    }
}
