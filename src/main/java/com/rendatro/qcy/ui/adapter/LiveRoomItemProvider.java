/*
 * Binds one LiveRoomApiDto to a live-room row in separate blocks for status, cover, title, author,
 * reservation and time. The status string drives several of them: "1" shows the animated badge,
 * "0" shows the reservation button, and the status also goes to the fire-icon and time helpers.
 * Images load through ImageLoader with placeholders, so an empty or failed url still leaves a
 * picture.
 */
package com.rendatro.qcy.ui.adapter;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.LiveRoomApiDto;
import com.rendatro.qcy.ui.activity.UserDetailsActivity;
import com.rendatro.qcy.ui.widget.TagDrawable;
import com.rendatro.qcy.util.DateFormatUtil;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.LiveRoomUtil;
import com.example.geeklibrary.widget.TextImageSpan;

import app.image.ImageLoader;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

/**
 * Row provider for one live room (item_live_type_provider): status badge, cover, tagged title,
 * online count, author and the reservation state. Every view is set on each bind because rows are
 * reused.
 */
public class LiveRoomItemProvider extends BaseItemProvider<LiveRoomApiDto, BaseViewHolder> {
    public final int viewType;

    /**
     * Only the view type is stored here; convert uses mContext for image loading and sizing, so it
     * must be assigned before the first bind.
     */
    public LiveRoomItemProvider(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public int viewType() {
        return viewType;
    }

    @Override
    public int layout() {
        return R.layout.item_live_type_provider;
    }

    @Override
    public void convert(BaseViewHolder holder, LiveRoomApiDto item, int position) {
        ImageView statusView = holder.getView(R.id.liveStatus);
        View livingView = holder.getView(R.id.liveStatus1);
        ImageView livingIcon = holder.getView(R.id.liveIcon1);
        // Status "1" (living) shows the animated badge; every other status shows its static icon.
        if (TextUtils.equals(item.status, "1")) {
            livingView.setVisibility(View.VISIBLE);
            statusView.setVisibility(View.GONE);
            // The badge animates only when the ImageView's drawable is an AnimationDrawable; any
            // other drawable is left static.
            Drawable drawable = livingIcon.getDrawable();
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).start();
            }
        } else {
            livingView.setVisibility(View.GONE);
            statusView.setVisibility(View.VISIBLE);
            LiveRoomUtil.setStatusIcon(statusView, item);
        }

        ImageView cover = holder.getView(R.id.liveCover);
        ImageLoader.loadUrlWithPlaceholder(mContext, item.startPage, cover, R.drawable.def_place_holder);

        // The tag, when there is one, leads the title as a rounded label.
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        String tag = item.getTag();
        if (!TextUtils.isEmpty(tag)) {
            ssb.append(tag);
            TagDrawable tagDrawable = new TagDrawable.Builder()
                    .textSize(DensityUtil.sp2px(mContext, 12))
                    .textColor(item.getTagColor())
                    .text(tag)
                    .padding(DensityUtil.dp2px(mContext, 3))
                    .backgroundColor(item.getTagSolidColor())
                    .cornerRadius(DensityUtil.dp2px(mContext, 2))
                    .build();
            // The span covers the tag's own characters, so they are drawn as the TagDrawable label
            // and the name follows: a two-character tag gives a span over 0–2, and the name starts
            // at index 2. The builder is new on each bind, so no tag carries over from a reused
            // row.
            ssb.setSpan(new TextImageSpan(mContext, tagDrawable), 0, tag.length(), 1);
        }
        ssb.append(item.name);
        holder.setText(R.id.liveTitle, ssb);

        LiveRoomUtil.setVisibleWhenOne(holder.getView(R.id.liveFire), item.status);
        LiveRoomUtil.setOnlineText((TextView) holder.getView(R.id.liveNum), item);

        ImageView authorHead = holder.getView(R.id.authorHead);
        TextView liveAuthor = holder.getView(R.id.liveAuthor);
        if (item.bignameDto != null) {
            liveAuthor.setText(item.bignameDto.userName);
            ImageLoader.loadUrlWithPlaceholderRes(mContext, item.bignameDto.userIco, authorHead, R.drawable.default_person_avatar);
            // The lambda reads bignameDto.userid only when tapped and starts the activity from the
            // tapped view's context.
            View.OnClickListener openAuthor = v -> {
                Intent intent = new Intent(v.getContext(), UserDetailsActivity.class);
                intent.putExtra("id", item.bignameDto.userid);
                v.getContext().startActivity(intent);
            };
            // Setting a listener also makes each view clickable again, undoing the
            // setClickable(false) left by an earlier bind that had no author.
            authorHead.setOnClickListener(openAuthor);
            liveAuthor.setOnClickListener(openAuthor);
        } else {
            liveAuthor.setText("");
            // A null url also drops a load still pending for the previous room's author.
            ImageLoader.loadUrlWithPlaceholderRes(mContext, null, authorHead, R.drawable.default_person_avatar);
            // setOnClickListener makes a view clickable even when given null, so the two
            // setClickable(false) calls must stay after these lines.
            authorHead.setOnClickListener(null);
            liveAuthor.setOnClickListener(null);
            // Not clickable, so a tap there reaches the row, as on a row never given an author.
            authorHead.setClickable(false);
            liveAuthor.setClickable(false);
        }

        // Only an upcoming room (status "0") shows the reservation button.
        TextView followTxt = holder.getView(R.id.btn_focus);
        if (TextUtils.equals(item.status, "0")) {
            followTxt.setVisibility(View.VISIBLE);
            boolean reserved = item.getIsReservation();
            followTxt.setText(reserved ? "已预约" : "立即预约");
            // The selected state follows the reservation, so the button's look can change along
            // with its text.
            followTxt.setSelected(reserved);
        } else {
            // Hidden for every status other than "0", which also clears a button shown by the
            // row's previous item.
            followTxt.setVisibility(View.GONE);
        }
        // The time text is built in DateFormatUtil from the status together with the start and
        // stop times.
        DateFormatUtil.setDateRangeText((TextView) holder.getView(R.id.liveTime), item.status, item.startTime, item.stopTime);
    }
}
