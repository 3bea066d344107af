/*
 * Binds a question that is not shown as an answered item. The row shows the question text, the
 * asker's avatar and name, and a time line, and may append a status tag to the question text as a
 * rounded outline span. The user_flag session value drives the time line and the tag rules. With
 * "1", the answerer's name is left out and "awaiting review" and "rejected" get their own tags.
 * Otherwise, an answered question that is not approved gets the same tag as an unanswered one.
 * This row sets no click or like handling.
 */
package com.rendatro.qcy.ui.adapter.question;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.search.NewQuestion;
import com.rendatro.qcy.ui.widget.RoundedBackgroundSpan;
import com.rendatro.qcy.util.DateUtils;
import com.rendatro.qcy.util.DensityUtil;

import app.image.ImageLoader;

import com.chad.library.adapter.base.BaseViewHolder;
import session.SessionManager;
import com.chad.library.adapter.base.provider.BaseItemProvider;

public class UnansweredProvider extends BaseItemProvider<Object, BaseViewHolder> {
    public final int viewType;

    public UnansweredProvider(Context context, int viewType) {
        this.mContext = context;
        this.viewType = viewType;
    }

    @Override
    public int viewType() {
        return viewType;
    }

    @Override
    public int layout() {
        return R.layout.item_question_unanswered;
    }


    @Override
    public void convert(final BaseViewHolder holder, Object value, int position) {
        // value must be a NewQuestion; the cast throws for any other class.
        final NewQuestion item = (NewQuestion) value;
        TextView question = (TextView) holder.getView(R.id.question);
        ImageView avatar = (ImageView) holder.getView(R.id.avatar);
        TextView name = (TextView) holder.getView(R.id.name);
        TextView time = (TextView) holder.getView(R.id.time);
        question.setText(item.questionContent);
        ImageLoader.loadUrlWithPlaceholderRes(mContext, item.questionIco, avatar, R.drawable.default_person_avatar);
        name.setText(item.questionUserName);
        // When the flag is off, the line names the answerer after the time. When it is on, only
        // the time and an "asked" suffix are shown.
        if (!isUserFlagOn()) {
            time.setText(DateUtils.formatWithDefault(item.questionTime) + " 向" + item.answerUsername + "老师提问");
        } else {
            time.setText(DateUtils.formatWithDefault(item.questionTime) + " 提问");
        }
        // 标识
        int radius = DensityUtil.dp2px(mContext, 3.0F);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // questionAnswerFlag 是否被回答：1表示被回答，0表示未回答，-1表示已过期
        int questionAnswerFlag = item.questionAnswerFlag;
        // checkStatus 审核状态：1表示审核通过，0表示正在审核中，-1表示审核不通过
        int checkStatus = item.checkStatus;
        // 根据 user_flag 区分显示的标识
        if ("1".equals(SessionManager.getInstance().getUserValue(mContext, "user_flag"))) {
            if (questionAnswerFlag == 0) {
                ssb.append("未回答");
                ssb.setSpan(new RoundedBackgroundSpan(mContext, mContext.getResources().getColor(R.color.commonRed),
                        mContext.getResources().getColor(R.color.commonRed), Paint.Style.STROKE,
                        mContext.getResources().getDimensionPixelOffset(R.dimen.dp_1),
                        radius, 0.75f), 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (questionAnswerFlag == -1) {
                ssb.append("已超时");
                ssb.setSpan(new RoundedBackgroundSpan(mContext, Color.parseColor("#888888"),
                        Color.parseColor("#D6D6D6"), Paint.Style.STROKE,
                        mContext.getResources().getDimensionPixelOffset(R.dimen.dp_1),
                        radius, 0.75f), 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (questionAnswerFlag == 1) {
                // 如果数字是1，则，如果checkStatus字段值是0，显示“待审核”标识显露，如果checkStatus字段值是-1，则显示“被驳回”
                if (checkStatus == 0) {
                    ssb.append("待审核");
                    ssb.setSpan(new RoundedBackgroundSpan(mContext, Color.parseColor("#888888"),
                            Color.parseColor("#D6D6D6"), Paint.Style.STROKE,
                            mContext.getResources().getDimensionPixelOffset(R.dimen.dp_1),
                            radius, 0.75f), 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (checkStatus == -1) {
                    ssb.append("被驳回");
                    ssb.setSpan(new RoundedBackgroundSpan(mContext, mContext.getResources().getColor(R.color.commonRed),
                            mContext.getResources().getColor(R.color.commonRed), Paint.Style.STROKE,
                            mContext.getResources().getDimensionPixelOffset(R.dimen.dp_1),
                            radius, 0.75f), 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } else {
            // 只有以下状态才主动显示
            if (questionAnswerFlag == 0) {
                ssb.append("未回答");
                ssb.setSpan(new RoundedBackgroundSpan(mContext, mContext.getResources().getColor(R.color.commonRed),
                        mContext.getResources().getColor(R.color.commonRed), Paint.Style.STROKE,
                        mContext.getResources().getDimensionPixelOffset(R.dimen.dp_1),
                        radius, 0.75f), 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (questionAnswerFlag == -1) {
                ssb.append("已超时");
                ssb.setSpan(new RoundedBackgroundSpan(mContext, Color.parseColor("#888888"),
                        Color.parseColor("#D6D6D6"), Paint.Style.STROKE,
                        mContext.getResources().getDimensionPixelOffset(R.dimen.dp_1),
                        radius, 0.75f), 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (questionAnswerFlag == 1) {
                // With the flag off, checkStatus 0 or -1 both show the plain not-answered tag, so
                // the review state is not shown.
                if (checkStatus != 1) {
                    ssb.append("未回答");
                    ssb.setSpan(new RoundedBackgroundSpan(mContext, mContext.getResources().getColor(R.color.commonRed),
                            mContext.getResources().getColor(R.color.commonRed), Paint.Style.STROKE,
                            mContext.getResources().getDimensionPixelOffset(R.dimen.dp_1),
                            radius, 0.75f), 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        // 只有存在的情况才append标识文字
        if (ssb.length() > 0) {
            question.append(" ");
            question.append(ssb);
        }
    }

    /**
     * Returns 0 instead of throwing when the text is null or not a number.
     */
    public final long parseLong(String text) {
        try {
            return Long.parseLong(text);
        } catch (Exception ex) {
        }
        return 0L;
    }

    /**
     * TextUtils.equals handles null, so a missing user_flag counts as off.
     */
    public final boolean isUserFlagOn() {
        String flag = SessionManager.getInstance().getUserValue(mContext, "user_flag");
        return TextUtils.equals("1", flag);
    }
}
