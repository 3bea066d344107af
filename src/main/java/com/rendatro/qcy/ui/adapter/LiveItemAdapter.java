/*
 * Binds one LiveItem into an item_note_video card as a provider for a multi-type quick adapter.
 * The host part, read from bignameDto, shows the avatar, name, style, flags and a follow button
 * that is hidden on the signed-in user's own card. A tap on the user area opens LiveProxyActivity
 * for that host. The status field then picks one of three layouts: 1 is live, with a hot icon and
 * a running animation; 0 is upcoming, with a start time and a reserve button; 2 is a replay.
 * Follow changes are written back into item.myNoticed, so a later bind shows the new state.
 */
package com.rendatro.qcy.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.image.ImageLoader;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.LiveItem;
import com.rendatro.qcy.ui.activity.live.LiveProxyActivity;
import com.rendatro.qcy.ui.view.FollowView;
import com.rendatro.qcy.ui.view.UserFlagsView;
import com.rendatro.qcy.util.DateUtils;

import java.text.DecimalFormat;

import com.chad.library.adapter.base.BaseViewHolder;

import session.SessionManager;

import com.chad.library.adapter.base.provider.BaseItemProvider;

public class LiveItemAdapter extends BaseItemProvider<Object, BaseViewHolder> {
    public final int viewType;

    /**
     * One-decimal pattern that formatCount uses for counts in units of ten thousand.
     */
    public DecimalFormat countFormat = new DecimalFormat("0.0");
    /**
     * One Drawable instance is shared by the count label of every live row.
     */
    public final Drawable hotIcon;

    public LiveItemAdapter(Context context, int viewType) {
        this.mContext = context;
        this.viewType = viewType;

        hotIcon = ContextCompat.getDrawable(context, R.mipmap.note_live_hot_icon);
        // Bounds must be set here because setCompoundDrawablesRelative draws a drawable at its
        // existing bounds and does not measure it.
        hotIcon.setBounds(0, 0, (int) this.mContext.getResources().getDimension(R.dimen.dp_10), (int) this.mContext.getResources().getDimension(R.dimen.dp_12));
    }

    @Override
    public int layout() {
        return R.layout.item_note_video;
    }

    @Override
    public void convert(BaseViewHolder helper, Object data, int position) {
        LiveItem item = (LiveItem) data;

        ImageLoader.loadUrlWithPlaceholderRes(mContext, item.bignameDto.userIco, (ImageView) helper.getView(R.id.avatar), R.drawable.default_person_avatar);

        helper.setText(R.id.name, item.bignameDto.userName);

        TextView positionView = helper.getView(R.id.position);
        if (!TextUtils.isEmpty(item.bignameDto.userGoodAt)) {
            // Commas in the comma-separated specialty list become the "、" list separator, so "a,b"
            // is shown as "a、b".
            positionView.setText(String.format("风格：%s", item.bignameDto.userGoodAt.replace(",", "、")));
            positionView.setVisibility(View.VISIBLE);
        } else {
            positionView.setVisibility(View.GONE);
        }

        ((UserFlagsView) helper.getView(R.id.user_flags)).setFlags(item.bignameDto.attestationType);

        FollowView followView = helper.getView(R.id.follow);
        // isCurrentUser returns false when no user id is stored, so the follow button is shown
        // when nobody is signed in.
        if (isCurrentUser(item.bignameDto.userid)) {
            followView.setVisibility(View.GONE);
        } else {
            followView.setVisibility(View.VISIBLE);

            // The callback updates the item so the model matches the button when the row is bound
            // again.
            followView.setFollowChangedListener( followed -> setMyNoticed(item, followed));

            // myNoticed of 1 gives status 1, and any other value gives 0.
            followView.setStatus(item.bignameDto.userid, item.myNoticed == 1 ? 1 : 0);
        }

        helper.getView(R.id.user_layout)
                .setOnClickListener(v -> goToLive(item, v));

        helper.setText(R.id.time, DateUtils.formatWithDefault(item.pushTime));

        helper.getView(R.id.avatarLiveStatus).setVisibility(View.GONE);
        helper.setText(R.id.summary, item.name);

        ImageView statusView = helper.getView(R.id.status);
        ImageView statusAnimView = helper.getView(R.id.status_anim);

        // Each branch sets the visibility of the animation, prediction time and subscribe views. A
        // status other than 0, 1 or 2 leaves whatever the recycled row last showed.
        if (item.status == 1) {
            TextView num = helper.getView(R.id.num);
            num.setText(formatCount(item.onlineNum));
            num.setCompoundDrawablesRelative(hotIcon, null, null, null);


            statusView.setImageResource(R.mipmap.note_video_living);
            // The live badge image is 72dp wide, while the other two states use 60dp.
            statusView.getLayoutParams().width = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_72);

            helper.getView(R.id.prediction_time).setVisibility(View.GONE);
            helper.getView(R.id.subscribe).setVisibility(View.GONE);

            statusAnimView.setVisibility(View.VISIBLE);
            ((AnimationDrawable) statusAnimView.getDrawable()).start();
        } else if (item.status == 0) {
            statusAnimView.setVisibility(View.GONE);
            TextView num = helper.getView(R.id.num);
            num.setText(formatCount(item.onlineNum) + "已预约");
            num.setCompoundDrawablesRelative(null, null, null, null);

            statusView.setImageResource(R.mipmap.note_live_prediction);
            statusView.getLayoutParams().width = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_60);

            helper.getView(R.id.prediction_time).setVisibility(View.VISIBLE);
            helper.setText(R.id.prediction_time, DateUtils.formatWith(item.startTime, DateUtils.dateFormatter5) + "开播");

            helper.getView(R.id.subscribe).setVisibility(View.VISIBLE);
            // isReservation of 1 shows the already-reserved style; any other value shows the
            // reserve-now style.
            if (item.isReservation == 1) {
                helper.setBackgroundRes(R.id.subscribe, R.drawable.note_video_subscribe_background);
                helper.setText(R.id.subscribe, "已预约");
                helper.setTextColor(R.id.subscribe, Color.parseColor("#D8D8D8"));
            } else {
                helper.setBackgroundRes(R.id.subscribe, R.drawable.note_video_subscribe_background1);
                helper.setText(R.id.subscribe, "立即预约");
                helper.setTextColor(R.id.subscribe, Color.WHITE);
            }
        } else if (item.status == 2) {
            statusAnimView.setVisibility(View.GONE);
            TextView num = helper.getView(R.id.num);
            num.setText(formatCount(item.onlineNum) + "已观看");
            num.setCompoundDrawablesRelative(null, null, null, null);

            helper.getView(R.id.prediction_time).setVisibility(View.GONE);
            statusView.getLayoutParams().width = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_60);
            helper.getView(R.id.subscribe).setVisibility(View.GONE);

            statusView.setImageResource(R.mipmap.note_live_back);
        }

        ImageLoader.loadUrlWithPlaceholder(mContext, item.startPage, (ImageView)helper.getView(R.id.cover), R.drawable.def_place_holder);
    }

    @Override
    public int viewType() {
        return viewType;
    }

    /**
     * Maps the follow flag back to the integer form that convert reads in setStatus.
     */
    public static void setMyNoticed(LiveItem item, boolean followed) {
        if (followed) {
            item.myNoticed = 1;
        } else {
            item.myNoticed = 0;
        }
    }

    public static void goToLive(LiveItem item, View view) {
        LiveProxyActivity.go(view.getContext(), item.bignameDto.userid);
    }

    /**
     * Counts above 10000 are shown in units of ten thousand: 12345 becomes 1.2345, formatted as
     * "1.2万人". Exactly 10000 stays "10000人".
     */
    public final String formatCount(long count) {
        if (count > 10000) {
            return countFormat.format(count/10000.0f) + "万人";
        } else {
            return count +"人";
        }
    }

    public final boolean isCurrentUser(String userid) {
        // The signed-in user id is read from SessionManager on every call, so it is read once per
        // bound row.
        String currUserid = SessionManager.getInstance().getUserValue(mContext, "userid");
        if (TextUtils.isEmpty(currUserid)) {
            return false;
        }
        return TextUtils.equals(userid, currUserid);
    }
}
