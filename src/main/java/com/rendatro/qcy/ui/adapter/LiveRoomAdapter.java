/*
 * Binds one live-room card in a banner carousel: status badge, cover, a title that may start with
 * a colored tag, viewer count, host name and avatar, and booking or time info. Status "1" shows
 * the animated live indicator, while any other status shows a static icon set by LiveRoomUtil.
 * Status "0" shows the reservation button and writes the time range into liveTime; every other
 * status hides the button and writes the range into liveTime2. Tapping the host avatar or name
 * opens UserDetailsActivity with the host's user id.
 */
package com.rendatro.qcy.ui.adapter;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.banner.BannerViewHolder;
import com.android.banner.BaseBannerAdapter;
import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.LiveRoomApiDto;
import com.rendatro.qcy.ui.activity.UserDetailsActivity;
import com.rendatro.qcy.ui.widget.TagDrawable;
import com.rendatro.qcy.util.DateFormatUtil;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.LiveRoomUtil;
import com.example.geeklibrary.widget.TextImageSpan;

import app.image.ImageLoader;


public class LiveRoomAdapter extends BaseBannerAdapter<LiveRoomApiDto> {

    @Override
    public void bindView(BannerViewHolder<LiveRoomApiDto> vh, LiveRoomApiDto item, int dataPosition, int loadPosition) {
        //直播状态图
        ImageView imageView = vh.getView(R.id.liveStatus);
        View liveView = vh.getView(R.id.liveStatus1);
        ImageView liveIcon1 = vh.getView(R.id.liveIcon1);
        if (TextUtils.equals(item.status, "1")) {
            liveView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            // The liveIcon1 image is cast to AnimationDrawable and started on each bind with
            // status "1".
            AnimationDrawable animationDrawable = (AnimationDrawable) liveIcon1.getDrawable();
            animationDrawable.start();

        } else {
            liveView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            LiveRoomUtil.setStatusIcon(imageView, item);

        }

        ImageView liveCover = vh.getView(R.id.liveCover);
        ImageLoader.loadUrlWithPlaceholder(liveCover.getContext(), item.startPage, liveCover, R.drawable.def_place_holder);
        //直播名称
        TextView titleTxt = vh.getView(R.id.liveTitle);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // When a tag is present it is appended first and its characters are covered by a drawn
        // badge, so the title reads as the badge followed by the room name.
        String tag = item.getTag();
        if (!TextUtils.isEmpty(tag)) {
            ssb.append(tag);
            int tagColor = item.getTagColor();

            TagDrawable tagDrawable = new TagDrawable.Builder()
                            .textSize(DensityUtil.sp2px(liveCover.getContext(), 12))
                            .textColor(tagColor)
                            .text(tag)
                            .padding(DensityUtil.dp2px(liveCover.getContext(), 3))
                            .backgroundColor(item.getTagSolidColor())
                            .cornerRadius(DensityUtil.dp2px(liveCover.getContext(), 2))
                            .build();

            // The span covers exactly the tag characters at the start of the builder, before the
            // name is appended.
            ssb.setSpan(new TextImageSpan(liveCover.getContext(), tagDrawable), 0, tag.length(), 1);
        }
        ssb.append(item.name);
        titleTxt.setText(ssb);
        //观看总人数
        TextView totalNum = (TextView) vh.getView(R.id.liveNum);
        ImageView liveFire = (ImageView) vh.getView(R.id.liveFire);
        LiveRoomUtil.setVisibleWhenOne(liveFire, item.status);
        LiveRoomUtil.setOnlineText(totalNum, item);

        final ImageView authorHead = (ImageView) vh.getView(R.id.authorHead);
        TextView liveAuthor = (TextView) vh.getView(R.id.liveAuthor);
        // bignameDto is read without a null check here and supplies the host name, avatar and
        // click target.
        liveAuthor.setText(item.bignameDto.userName);

        ImageLoader.loadUrlWithPlaceholderRes(liveCover.getContext(), item.bignameDto.userIco, authorHead, R.drawable.default_person_avatar);

        // One listener serves both the avatar and the name, and reads the host id from item when
        // clicked.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(authorHead.getContext(), UserDetailsActivity.class);
                intent.putExtra("id", item.bignameDto.userid);
                authorHead.getContext().startActivity(intent);
            }
        };

        authorHead.setOnClickListener(clickListener);

        liveAuthor.setOnClickListener(clickListener);

        final TextView followTxt = vh.getView(R.id.btn_focus);
        final TextView liveTime = vh.getView(R.id.liveTime);
        final TextView liveTime2 = vh.getView(R.id.liveTime2);

        // Only status "0" offers a reservation; getIsReservation picks both the label and the
        // selected state.
        if (TextUtils.equals(item.status, "0")) {
            followTxt.setVisibility(View.VISIBLE);
            boolean isFollowing = item.getIsReservation();
            followTxt.setText(isFollowing ? "已预约" : "立即预约");
            followTxt.setSelected(isFollowing);
            liveTime.setVisibility(View.VISIBLE);
            liveTime2.setVisibility(View.GONE);
            // The same date helper fills whichever time view is shown, and is also given the
            // status.
            DateFormatUtil.setDateRangeText(liveTime, item.status, item.startTime, item.stopTime);
        } else {
            followTxt.setVisibility(View.GONE);
            liveTime.setVisibility(View.GONE);
            liveTime2.setVisibility(View.VISIBLE);
            DateFormatUtil.setDateRangeText(liveTime2, item.status, item.startTime, item.stopTime);
        }
    }

    @Override
    public int getLayoutId(int loadPosition) {
        // Every position uses the same layout.
        return R.layout.item_live_image_loader;
    }

}
