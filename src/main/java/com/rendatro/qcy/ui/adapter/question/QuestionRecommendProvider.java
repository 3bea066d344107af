/*
 * Binds a NewQuestionRecommend into the compact recommendation row: a title, an answerer-and-time
 * line rendered from HTML, a view count, an icon for the content type and a like button. The
 * answerer line uses one of two string templates, chosen by the font size that FontSizeHelper
 * reports for the context. The like flow is the same as in QuestionNormalProvider: a satisfy
 * request whose success, or whose failure with status 402, marks the item liked in place and
 * disables the button. Both like icons are built once and shared by every row.
 */
package com.rendatro.qcy.ui.adapter.question;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.search.NewQuestion;
import com.rendatro.qcy.entity.search.NewQuestionRecommend;
import com.rendatro.qcy.helper.FontSizeHelper;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.util.DateUtils;
import com.rendatro.qcy.util.NumberFormatUtils;
import com.rendatro.qcy.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

public class QuestionRecommendProvider extends BaseItemProvider<NewQuestionRecommend, BaseViewHolder> {
    public final int viewType;
    public final Drawable likedDrawable;
    public final Drawable unlikedDrawable;

    /**
     * The icons get a dp_17 square bounds because setCompoundDrawablesRelative does not size a
     * drawable by itself; an unbounded icon would not be visible.
     */
    public QuestionRecommendProvider(Context context, int viewType) {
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
        return R.layout.item_question_recommend;
    }


    @Override
    public void convert(final BaseViewHolder holder, NewQuestionRecommend value, int position) {
        final NewQuestionRecommend item = (NewQuestionRecommend) value;
        holder.setText(R.id.title, item.questionContent);
        // 处理显示字体大小
        if (FontSizeHelper.getInstance().getFontSize(mContext) == FontSizeHelper.FontSize.NORMAL) {
            holder.setText(R.id.name, Html.fromHtml(mContext.getString(R.string.question_recommend_name,
                    item.answerUsername + "老师", DateUtils.formatWithDefault(item.answerTime) + " 回答")));
        } else {
            holder.setText(R.id.name, Html.fromHtml(mContext.getString(R.string.question_recommend_name2,
                    item.answerUsername + "老师", DateUtils.formatWithDefault(item.answerTime) + " 回答")));
        }
        // Unlike the normal row, the count is printed raw without compact formatting, e.g. 12000
        // prints as "12000".
        if (item.listenerNums > 0) {
            holder.getView(R.id.views).setVisibility(View.VISIBLE);
            if (item.contentFileType == 1) {
                holder.setText(R.id.views, item.listenerNums + "人看过");
            } else {
                holder.setText(R.id.views, item.listenerNums + "人听过");
            }
        } else {
            holder.getView(R.id.views).setVisibility(View.GONE);
        }
        // 根据内容类型区分图标
        if (item.contentFileType == 1) {
            holder.setImageResource(R.id.icon, R.mipmap.question_recommend_video_icon);
        } else {
            holder.setImageResource(R.id.icon, R.mipmap.question_recommend_voice_icon);
        }
        TextView like = (TextView) holder.getView(R.id.like);
        if (item.satisfiedNums > 0) {
            like.setText(NumberFormatUtils.formatCompactInt(item.satisfiedNums));
        } else {
            like.setText("点赞");
        }
        // An already-liked item gets no listener. The explicit null also clears a listener a
        // recycled view kept from an earlier item.
        if (item.mySatisfied == 1) {
            like.setCompoundDrawablesRelative(likedDrawable, null, null, null);
            like.setTextColor(Color.parseColor("#FC0002"));
            like.setOnClickListener(null);
        } else {
            like.setCompoundDrawablesRelative(unlikedDrawable, null, null, null);
            like.setTextColor(Color.parseColor("#666666"));
            like.setOnClickListener(v -> onLikeClick((TextView) like, item, v));
        }
    }

    /**
     * Returns 0 for null or non-numeric text instead of throwing.
     */
    public final long parseLong(String text) {
        try {
            return Long.parseLong(text);
        } catch (Exception ex) {
        }
        return 0L;
    }

    /**
     * The recommendation is passed where a NewQuestion is expected, so the like updates its
     * inherited satisfiedNums and mySatisfied fields.
     */
    private void onLikeClick(TextView textView, NewQuestionRecommend newQuestion, View v) {
        satisfyQuestion(textView, newQuestion);
    }

    /**
     * mContext must be an Activity, because it is cast for the loading view and the toast. The
     * request sends the item id as questionid.
     */
    public final void satisfyQuestion(TextView textView, NewQuestion newQuestion) {
        LoadingView loadingView = new LoadingView((Activity) mContext);
        loadingView.setMessage("");
        Map<String, Object> params = new HashMap<>();
        params.put("questionid", newQuestion.id);
        ApiClient.getInstance().getRequest(params, "/api/v2/questionInterface/satisfy.do", new RequestCallback<Object>(mContext) {
            @Override
            public void onSuccess(Object o) {
                // The item is changed in place so a rebind shows it liked, and the view is updated
                // directly, e.g. 3 likes becomes "4".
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
                ToastUtil.showToast((Activity) QuestionRecommendProvider.this.mContext, message);
                // A 402 status marks the item liked just as success does. Any other failure leaves
                // the button clickable for another try.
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

}
