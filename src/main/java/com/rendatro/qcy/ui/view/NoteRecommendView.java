/*
 * A vertical list that fetches recommended notes and builds one inflated row per recommendation,
 * showing author, time, labelled content, a like control and a purchase or reader count.
 * loadRecommendations asks NoteHelper for the list, hides the view when it is empty, and otherwise
 * passes it to renderItems, which clears and rebuilds itemLayout. Liking goes through satisfyNote,
 * which calls the satisfy endpoint and, on success or on error code 402, updates both the row's
 * TextView and the Recommend object. Tapping a row opens the note detail screen.
 * onVisibilityChanged triggers a reload when the view turns visible and the session user id
 * differs from the cached one.
 */
package com.rendatro.qcy.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import session.SessionManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.NoteListItem;
import com.rendatro.qcy.entity.Recommend;
import com.rendatro.qcy.helper.NoteHelper;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.ui.activity.note.NoteDetailsActivity;
import com.rendatro.qcy.ui.widget.LabelTextView;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.util.DateUtils;
import com.rendatro.qcy.util.ToastUtil;
import com.rendatro.qcy.util.NumberFormatUtils;

import app.binding.NoteRecommend2Binding;

import app.image.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoteRecommendView extends LinearLayout {
    /**
     * Last visibility passed to onVisibilityChanged; it starts as GONE, so the first switch to
     * VISIBLE counts as a transition.
     */
    public int visibility = View.GONE;
    /**
     * Both like icons are created once and shared by every row; their bounds are set in the
     * constructor because setCompoundDrawablesRelative draws a drawable at its existing bounds.
     */
    public final Drawable likedIcon;
    public final Drawable unlikedIcon;
    public final LayoutInflater inflater;
    /**
     * User id recorded at the last VISIBLE change; null until the view has first been shown.
     */
    public String cachedUserId;
    public final LinearLayout itemLayout;

    public NoteRecommendView(Context context) {
        this(context, null);
    }

    public NoteRecommendView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoteRecommendView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public NoteRecommendView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflater = LayoutInflater.from(context);
        // The layout is attached to this view, and it must contain item_layout, because
        // renderItems fills that container.
        inflater.inflate(R.layout.note_recommend_layout2, this);
        setOrientation(VERTICAL);
        itemLayout = ((LinearLayout) findViewById(R.id.item_layout));
        // getDimension returns pixels as a float, and the cast truncates them for the square icon
        // bounds.
        int size = (int) context.getResources().getDimension(R.dimen.dp_17);
        likedIcon = ContextCompat.getDrawable(context, R.mipmap.note_item_like_icon);
        likedIcon.setBounds(0, 0, size, size);
        unlikedIcon = ContextCompat.getDrawable(context, R.mipmap.note_item_like_normal_icon);
        unlikedIcon.setBounds(0, 0, size, size);
    }

    public static Drawable getLikedIcon(NoteRecommendView view) {
        return view.likedIcon;
    }

    public void loadRecommendations() {
        // The context is cast to LifecycleOwner, so this view must be hosted by a LifecycleOwner
        // context or the cast throws.
        NoteHelper.loadRecommendNotes(((LifecycleOwner) getContext()), new RequestCallback<List<Recommend<NoteListItem>>>() {
            @Override
            public void onSuccess(List<Recommend<NoteListItem>> recommend) {
                super.onSuccess(recommend);
                // An empty list hides the whole view instead of showing an empty section.
                if (recommend.size() > 0) {
                    NoteRecommendView.this.setVisibility(VISIBLE);
                    applyItems(NoteRecommendView.this, recommend);
                } else {
                    NoteRecommendView.this.setVisibility(GONE);
                }
            }
        });
    }

    public static void applyItems(NoteRecommendView view, List<Recommend<NoteListItem>> recommends) {
        view.renderItems(recommends);
    }

    public final void renderItems(List<Recommend<NoteListItem>> recommends) {
        // Old rows are cleared first, so reloading replaces the rows instead of adding to them.
        itemLayout.removeAllViews();
        for (int i = 0; i < recommends.size(); i++) {
            Recommend<NoteListItem> recommend = recommends.get(i);
            // The row is inflated unattached so it can be filled first; it is added to itemLayout
            // further down.
            NoteRecommend2Binding binding = NoteRecommend2Binding.inflateWithParent(inflater, itemLayout, false);
            binding.name.setText(recommend.contents.bignameDto.userName + "老师");
            binding.time.setText(DateUtils.formatWithDefault(recommend.contents.noteTime));
            ImageLoader.loadUrlWithPlaceholderRes(getContext(), recommend.contents.bignameDto.userIco
                    , binding.avatar, R.drawable.default_person_avatar);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // The icon label is built only when sign is non-empty; if buildLabelText returns null,
            // only recommended_msg is shown.
            if (!TextUtils.isEmpty(recommend.sign)) {
                // Note type 5 gets the video label icon
                int drawableResId = recommend.contents.noteType == 5 ?
                        R.mipmap.note_recommend_video2_icon : R.mipmap.note_recommend_text2_icon;
                CharSequence sign = LabelTextView.buildLabelText(binding.content, drawableResId, recommend.sign);
                if (sign != null) {
                    builder.append(sign);
                }
            }
            builder.append(recommend.recommended_msg);
            binding.content.setText(builder);
            // mySatisfied == 1 marks an already-liked note: red text, filled icon and no listener;
            // any other value gets grey text and a click handler.
            if (recommend.contents.mySatisfied == 1) {
                binding.like.setTextColor(Color.parseColor("#FC0002"));
                binding.like.setCompoundDrawablesRelative(likedIcon, null, null, null);
                binding.like.setOnClickListener(null);
            } else {
                binding.like.setTextColor(Color.parseColor("#666666"));
                binding.like.setCompoundDrawablesRelative(unlikedIcon, null, null, null);
                binding.like.setOnClickListener(v -> onLikeClick(recommend, binding, v));
            }
            // A zero count shows the "点赞" placeholder instead of a number.
            if (recommend.contents.satisfiedNums != 0) {
                binding.like.setText(NumberFormatUtils.formatCompactInt(recommend.contents.satisfiedNums));
            } else {
                binding.like.setText("点赞");
            }
            // The buy count is shown only for a limited note (limitType 1 with limitedNum above
            // 0); for example, limitType 1 with limitedNum 0 and readerNums 1500 falls through to
            // the reader count instead.
            if (recommend.contents.limitType == 1 && recommend.contents.limitedNum > 0) {
                binding.views.setText(String.valueOf(recommend.contents.buyNum + "人已购"));
            } else if (recommend.contents.readerNums > 0) {
                binding.views.setText(NumberFormatUtils.formatCompactInt(recommend.contents.readerNums) + "人看过");
            } else {
                binding.views.setText("");
            }
            itemLayout.addView(binding.getRoot());
            binding.getRoot().setOnClickListener((v) -> openNoteDetail(recommend, v));
        }
    }

    private void onLikeClick(Recommend<NoteListItem> recommended, NoteRecommend2Binding binding, View v) {
        // Skips the request when this recommendation is already marked as liked.
        if (recommended.contents.mySatisfied == 1) return;
        satisfyNote(binding.like, recommended);
    }

    public final void satisfyNote(TextView view, Recommend<NoteListItem> recommended) {
        // The view's context is cast to Activity for the dialog and the toasts; the dialog is
        // dismissed in both callbacks.
        LoadingDialog loadingDialog = new LoadingDialog((Activity) view.getContext());
        loadingDialog.setMessage("");
        Map<String, Object> params = new HashMap<>();
        // The note id goes under the lowercase key "noteid".
        params.put("noteid", recommended.contents.id);
        ApiClient.getInstance().getRequest(params, "/api/v2/note/satisfy", new RequestCallback<Object>(view.getContext()) {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                loadingDialog.dismiss();
                // Removing the listener stops the same row from sending another like.
                view.setOnClickListener(null);
                ToastUtil.showToast((Activity) view.getContext(), view.getContext().getString(R.string.good_at_success));
                view.setTextColor(Color.parseColor("#FC0002"));
                view.setCompoundDrawablesRelative(likedIcon, null, null, null);
                // The shared Recommend is updated too, so a later renderItems over the same list
                // keeps the liked state; for example, satisfiedNums 0 becomes 1 and the label
                // changes from "点赞" to the formatted 1.
                recommended.contents.mySatisfied = 1;
                recommended.contents.satisfiedNums = recommended.contents.satisfiedNums + 1;
                view.setText(NumberFormatUtils.formatCompactInt(recommended.contents.satisfiedNums));
            }

            @Override
            public void onFailure(int code, int errorCode, String msg, String json) {
                super.onFailure(code, errorCode, msg, json);
                loadingDialog.dismiss();
                ToastUtil.showToast((Activity) view.getContext(), msg);
                // Error code 402 is still shown as a liked state
                if (errorCode == 402) {
                    view.setTextColor(Color.parseColor("#FC0002"));
                    view.setCompoundDrawablesRelative(likedIcon, null, null, null);
                    // Same row and model updates as on success, count increment included, but the
                    // toast shows the server's message instead of the success string.
                    recommended.contents.satisfiedNums = recommended.contents.satisfiedNums + 1;
                    recommended.contents.mySatisfied = 1;
                    view.setOnClickListener(null);
                    view.setText(NumberFormatUtils.formatCompactInt(recommended.contents.satisfiedNums));
                }
            }
        });
    }

    /**
     * Only contents.id is passed to the detail screen, under the extra key "id".
     */
    private void openNoteDetail(Recommend<NoteListItem> v, View view) {
        Intent intent = new Intent(getContext(), NoteDetailsActivity.class);
        intent.putExtra("id", v.contents.id);
        getContext().startActivity(intent);
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            // Reload only when becoming visible for a different user than last time
            String cachedUserId = SessionManager.getInstance().getUserId(getContext());
            // Both checks must pass: on the first show for user "a" it loads; after hiding and
            // showing again for "a" it does not; showing for "b" loads again.
            if (this.visibility != visibility && !TextUtils.equals(this.cachedUserId, cachedUserId)) {
                loadRecommendations();
            }
            // The cache is updated on every VISIBLE call, even when no reload happens.
            this.cachedUserId = cachedUserId;
        }
        // Every visibility value is stored, so hiding the view resets the transition check for the
        // next show.
        this.visibility = visibility;
    }
}
