/*
 * Renders one NewQuestion answer as a row in a multi-type list. The constructor prepares one sized
 * like icon that every bound row shares, and convert fills the recycled row's views from the item
 * each time it is bound. Tapping the avatar opens the answerer's live room through openLiveRoom.
 * The live badge follows the shared LiveRoom state at bind time. toFloat and toLong are standalone
 * helpers that turn unparsable text into zero.
 */
package com.rendatro.qcy.ui.adapter.question;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.search.NewQuestion;
import com.rendatro.qcy.ui.activity.live.LiveProxyActivity;
import com.rendatro.qcy.util.DateUtils;
import com.rendatro.qcy.util.LiveRoom;
import com.rendatro.qcy.util.NumberFormatUtils;

import app.image.ImageLoader;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

/**
 * Binds a NewQuestion answer row into item_question_video; viewType() returns the type given at
 * construction.
 */
public  class QuestionVideoAdapter extends BaseItemProvider<NewQuestion, BaseViewHolder> {
    /**
     * Returned unchanged by viewType(), so the owning multi-type adapter sends rows of this type
     * to this provider.
     */
    public final int itemType;
    /**
     * A single Drawable instance that is placed on every bound row's like text; its bounds are
     * fixed once in the constructor.
     */
    public final Drawable likeIcon;

    public QuestionVideoAdapter(Context context, int itemType) {
        mContext = context;
        this.itemType = itemType;
        // setCompoundDrawablesRelative draws a drawable at its current bounds, which start out
        // empty, so without setBounds the icon would not show; dp_17 is converted to pixels and
        // truncated to int.
        int iconSize = (int) context.getResources().getDimension(R.dimen.dp_17);
        likeIcon = ContextCompat.getDrawable(mContext, R.mipmap.note_item_like_normal_icon);
        likeIcon.setBounds(0, 0, iconSize, iconSize);
    }

    public static void openLiveRoom(NewQuestion item, View view) {
        LiveProxyActivity.go(view.getContext(), item.bignameDto.userid);
    }

    @Override
    public int viewType() {
        return itemType;
    }

    @Override
    public int layout() {
        return R.layout.item_question_video;
    }

    @Override
    public void convert(BaseViewHolder holder, NewQuestion item, int position) {
        TextView questionView = holder.getView(R.id.question);
        ImageView avatarView = holder.getView(R.id.avatar);
        TextView nameView = holder.getView(R.id.name);
        TextView positionView = holder.getView(R.id.position);
        TextView timeView = holder.getView(R.id.time);
        TextView viewsView = holder.getView(R.id.views);
        TextView likeView = holder.getView(R.id.like);
        ImageView coverView = holder.getView(R.id.cover);
        TextView durationView = holder.getView(R.id.duration);
        ImageLoader.loadUrlWithPlaceholderRes(mContext,item.answerIco,holder.getView(R.id.avatar),R.drawable.default_person_avatar);
        // The lambda captures this bind's item, and rebinding a recycled row replaces the
        // listener, so a tap never uses a previous item.
        avatarView.setOnClickListener(v -> openLiveRoom(item, v));

        // Both branches set visibility because the row may be recycled from one that showed the
        // badge; live state is read only here, so the badge changes on screen only when the row is
        // bound again.
        if(LiveRoom.getInstance().hasLiving(item.bignameDto.userid)) {
            holder.getView(R.id.avatarLiveStatus).setVisibility(View.VISIBLE);
        }else{
            holder.getView(R.id.avatarLiveStatus).setVisibility(View.GONE);
        }
        questionView.setText(item.questionContent);
        nameView.setText(item.bignameDto.userName);

        // A null or empty title hides the view, so the row neither keeps a blank slot nor shows a
        // title left over from a recycled row.
        if(!TextUtils.isEmpty(item.userTitle)){
            positionView.setText(item.userTitle);
            positionView.setVisibility(View.VISIBLE);
        }else{
            positionView.setVisibility(View.GONE);
        }

        // The answer time, listen count and like count are each formatted and then given a fixed
        // suffix; both counts go through the compact formatter, and the likes are followed by the
        // good_at string.
        timeView.setText(DateUtils.formatWithDefault(item.answerTime) + " 回答");
        viewsView.setText( NumberFormatUtils.formatCompactInt(item.listenerNums) + "人听过");
        likeView.setCompoundDrawablesRelative(likeIcon, null, null, null);
        likeView.setText(NumberFormatUtils.formatCompactInt(item.satisfiedNums)+ mContext.getString(R.string.good_at));
        durationView.setText(item.questionAnswerLength);
    }

    /**
     * Returns 0 when parsing fails for any reason, including null or empty input, and logs the
     * stack trace; a real value of 0 and a failure look the same to the caller.
     */
    public final float toFloat(String str) {
        float val = 0;
        try {
            val = Float.parseFloat(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return val;
    }

    /**
     * Same as toFloat but for long and without logging: text such as "12.5" or a number beyond
     * long range silently yields 0.
     */
    public final long toLong(String str) {
        long val = 0;
        try {
            val = Long.parseLong(str);
        } catch (Exception e) {
        }
        return val;
    }
}
