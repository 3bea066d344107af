/*
 * Binds an answered question (NewQuestion) into the full row. The row shows the answerer's avatar,
 * name, badges and live badge, the answer time, the view count, a like button, and either a video
 * cover or a voice clip with its price state. Tapping the avatar opens the answerer's live room,
 * and tapping the name, time or position opens their profile. A like tap sends the satisfy
 * request, and on success or on failure status 402 the callback marks the item liked in place,
 * raises its count and disables the button. The two like icons are built once in the constructor
 * and shared by every row this provider binds.
 */
package com.rendatro.qcy.ui.adapter.question;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.search.NewQuestion;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.activity.UserDetailsActivity;
import com.rendatro.qcy.ui.activity.live.LiveProxyActivity;
import com.rendatro.qcy.ui.view.UserFlagsView;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.util.DateUtils;
import com.rendatro.qcy.util.LiveRoom;
import com.rendatro.qcy.util.NumberFormatUtils;
import com.rendatro.qcy.util.ToastUtil;

import app.image.ImageLoader;

import java.util.HashMap;
import java.util.Map;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

public class QuestionNormalProvider extends BaseItemProvider<Object, BaseViewHolder> {
    public final int viewType;
    public final Drawable likedDrawable;
    public final Drawable unlikedDrawable;

    /**
     * The icons are loaded once and given a dp_17 square bounds here because
     * setCompoundDrawablesRelative draws a drawable with the bounds it already has; without
     * setBounds the icon would have zero size.
     */
    public QuestionNormalProvider(Context context, int viewType) {
        this.mContext = context;
        this.viewType = viewType;
        int imageSize = (int) context.getResources().getDimension(R.dimen.dp_17);
        likedDrawable = ContextCompat.getDrawable(this.mContext, R.mipmap.note_item_like_icon);
        likedDrawable.setBounds(0, 0, imageSize, imageSize);
        unlikedDrawable = ContextCompat.getDrawable(this.mContext, R.mipmap.note_item_like_normal_icon);
        unlikedDrawable.setBounds(0, 0, imageSize, imageSize);
    }

    @Override
    public int viewType() {
        return viewType;
    }

    @Override
    public int layout() {
        return R.layout.item_question_normal;
    }


    @Override
    public void convert(final BaseViewHolder holder, Object value, int position) {
        // value must be a NewQuestion, and bignameDto is dereferenced below without a check, so it
        // must be non-null.
        final NewQuestion item = (NewQuestion) value;
        TextView question = (TextView) holder.getView(R.id.question);
        ImageView avatar = (ImageView) holder.getView(R.id.avatar);
        TextView name = (TextView) holder.getView(R.id.name);
        TextView position1 = (TextView) holder.getView(R.id.position);
        TextView time = (TextView) holder.getView(R.id.time);
        TextView views = (TextView) holder.getView(R.id.views);
        TextView like = (TextView) holder.getView(R.id.like);
        View voice = holder.getView(R.id.voice_layout);
        ImageView voice_icon = (ImageView) holder.getView(R.id.voice_icon);
        TextView price = (TextView) holder.getView(R.id.price);
        TextView duration = (TextView) holder.getView(R.id.duration);
        View video = holder.getView(R.id.video_layout);
        ImageView cover = (ImageView) holder.getView(R.id.cover);
        TextView video_duration = (TextView) holder.getView(R.id.video_duration);
        ImageLoader.loadUrlWithPlaceholderRes(mContext, item.bignameDto.userIco, (ImageView) holder.getView(R.id.avatar)
                , R.drawable.default_person_avatar);
        // Listeners are set again on every bind, replacing those left by the item a recycled row
        // showed before, so a tap always acts on the item now bound.
        View.OnClickListener avatarClick = v -> openLiveRoom(item, v);
        View.OnClickListener textClick = v -> openUserDetails(item, v);
        holder.getView(R.id.avatar).setOnClickListener(avatarClick);
        holder.getView(R.id.name).setOnClickListener(textClick);
        holder.getView(R.id.time).setOnClickListener(textClick);
        holder.getView(R.id.position).setOnClickListener(textClick);
        UserFlagsView userFlagsView = (UserFlagsView) holder.getView(R.id.user_flags);
        userFlagsView.setFlags(item.bignameDto.attestationType);
        // Both branches set visibility because the holder is reused and may still show the badge
        // from an earlier item.
        if (LiveRoom.getInstance().hasLiving(item.bignameDto.userid)) {
            ((View) holder.getView(R.id.avatarLiveStatus)).setVisibility(View.VISIBLE);
        } else {
            ((View) holder.getView(R.id.avatarLiveStatus)).setVisibility(View.GONE);
        }
        question.setText(item.questionContent);
        name.setText(item.bignameDto.userName);
        time.setText(DateUtils.formatWithDefault(item.answerTime) + " 回答");
        // A count of zero or less hides the counter. Otherwise the compact count gets a "watched"
        // suffix for video (contentFileType 1) and a "listened" suffix for anything else.
        if (item.listenerNums > 0) {
            if (item.contentFileType == 1) {
                views.setText(NumberFormatUtils.formatCompactInt(item.listenerNums) + "人看过");
            } else {
                views.setText(NumberFormatUtils.formatCompactInt(item.listenerNums) + "人听过");
            }
            views.setVisibility(View.VISIBLE);
        } else {
            views.setVisibility(View.GONE);
        }
        // With no likes the button shows a text label instead of "0".
        if (item.satisfiedNums > 0) {
            like.setText(NumberFormatUtils.formatCompactInt(item.satisfiedNums));
        } else {
            like.setText("点赞");
        }
        // mySatisfied 1 means already liked: red text, filled icon and no listener, so the like
        // cannot be sent twice. Setting null also clears a listener left on a recycled view.
        if (item.mySatisfied == 1) {
            like.setCompoundDrawablesRelative(likedDrawable, null, null, null);
            like.setTextColor(Color.parseColor("#FC0002"));
            like.setOnClickListener(null);
        } else {
            like.setCompoundDrawablesRelative(unlikedDrawable, null, null, null);
            like.setTextColor(Color.parseColor("#666666"));
            like.setOnClickListener(v -> onLikeClick((TextView) like, item, v));
        }
        // contentFileType 1 shows the video block and hides the voice block; every other value
        // shows the voice block.
        if (item.contentFileType == 1) {
            voice.setVisibility(View.GONE);
            video.setVisibility(View.VISIBLE);
            video_duration.setText(item.answerVideoTime);
            // 展示视频封面
            ImageLoader.loadUrlWithPlaceholder(mContext, item.questionImg, cover, R.drawable.def_place_holder);
        } else {
            voice.setVisibility(View.VISIBLE);
            video.setVisibility(View.GONE);
            // Appends a double quote mark to the length, e.g. 45 becomes 45".
            duration.setText(item.questionAnswerLength + "\"");
            // A zero price always shows as free and ignores questionPerm. Any other price reads
            // questionPerm.type, so questionPerm must then be non-null.
            if (item.listenPrice == 0) {
                //免费
                voice_icon.setColorFilter(Color.parseColor("#3B86FF"));
                price.setText("");
            } else {
                //状态 1:需要付费；2:免费；3、4:已付费; 5、已回答
                if (item.questionPerm.type == 1) {
                    voice_icon.setColorFilter(Color.parseColor("#3B86FF"));
                    // Type 1 fills the wgfft_tips template with the price as text, e.g.
                    // listenPrice 5 passes "5".
                    price.setText(mContext.getString(R.string.wgfft_tips, item.listenPrice + ""));
                } else if (item.questionPerm.type == 2) {
                    voice_icon.setColorFilter(Color.parseColor("#3B86FF"));
                    price.setText("");
                } else if (item.questionPerm.type == 3) {
                    voice_icon.setColorFilter(Color.parseColor("#F85943"));
                    price.setText("已付费");
                } else if (item.questionPerm.type == 4) {
                    voice_icon.setColorFilter(Color.parseColor("#F85943"));
                    price.setText("已付费");
                } else if (item.questionPerm.type == 5) {
                    voice_icon.setColorFilter(Color.parseColor("#23BF91"));
                    price.setText("已回答");
                }
            }
        }
    }

    /**
     * Returns 0 instead of throwing on null or non-numeric text, e.g. "12a" gives 0; parseInt
     * below works the same way.
     */
    public final long parseLong(String text) {
        try {
            return Long.parseLong(text);
        } catch (Exception ex) {
        }
        return 0L;
    }

    public final int parseInt(String text) {
        try {
            return Integer.parseInt(text);
        } catch (Exception ex) {
        }
        return 0;
    }

    /**
     * Same fallback to 0, but it also prints the stack trace of the parse failure.
     */
    public final float parseFloat(String text) {
        try {
            return Float.parseFloat(text);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0f;
    }

    private void onLikeClick(TextView textView, NewQuestion newQuestion, View v) {
        satisfyQuestion(textView, newQuestion);
    }

    /**
     * Casts mContext to Activity for the loading view and the toast, so this provider only works
     * when built with an Activity context. The question id goes out as the single questionid
     * parameter through getRequest.
     */
    public final void satisfyQuestion(TextView textView, NewQuestion newQuestion) {
        LoadingView loadingView = new LoadingView((Activity) mContext);
        loadingView.setMessage("");
        Map<String, Object> params = new HashMap<>();
        params.put("questionid", newQuestion.id);
        ApiClient.getInstance().getRequest(params, "/api/v2/questionInterface/satisfy.do", new RequestCallback<Void>(mContext) {
            @Override
            public void onSuccess(Void o) {
                loadingView.dismiss();
                textView.setOnClickListener(null);
                newQuestion.satisfiedNums++;
                newQuestion.mySatisfied = 1;
                textView.setCompoundDrawablesRelative(likedDrawable, null, null, null);
                textView.setTextColor(Color.parseColor("#FC0002"));
                textView.setText(NumberFormatUtils.formatCompactInt(newQuestion.satisfiedNums));
            }

            @Override
            public void onFailure(int code, int status, String message, String data) {
                super.onFailure(code, status, message, data);
                loadingView.dismiss();
                ToastUtil.showToast((Activity) QuestionNormalProvider.this.mContext, message);
                // Status 402 is handled the same way as success and the item is shown liked. Any
                // other failure only shows the toast and leaves the button clickable, so the user
                // can tap again.
                if (status == 402) {
                    textView.setOnClickListener(null);
                    newQuestion.satisfiedNums++;
                    newQuestion.mySatisfied = 1;
                    textView.setCompoundDrawablesRelative(likedDrawable, null, null, null);
                    textView.setTextColor(Color.parseColor("#FC0002"));
                    textView.setText(NumberFormatUtils.formatCompactInt(newQuestion.satisfiedNums));
                }
            }
        });
    }

    /**
     * Uses the clicked view's own context to start the profile screen, passing the answerer's
     * userid as the "id" extra.
     */
    public static void openUserDetails(NewQuestion item, View v) {
        Intent intent = new Intent(v.getContext(), UserDetailsActivity.class);
        intent.putExtra("id", item.bignameDto.userid);
        v.getContext().startActivity(intent);
    }

    /**
     * Hands the answerer's userid to LiveProxyActivity.go, which decides what opens.
     */
    public static void openLiveRoom(NewQuestion item, View v) {
        LiveProxyActivity.go(v.getContext(), item.bignameDto.userid);
    }

}
