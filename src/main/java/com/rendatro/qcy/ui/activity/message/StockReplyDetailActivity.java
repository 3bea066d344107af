/*
 * Detail list for push type "5", whose rows read differently depending on user_flag. When
 * user_flag is "1", each row starts with a colored status tag drawn inline and then says who asked
 * the question. For any other value, the row starts with the responder's name in bold.
 * getCommonTitle also stores userFlag, and bindData reads it later, so the title must be fetched
 * before rows are bound. Tapping a row whose questionAnswerFlag is -1 shows a toast instead of
 * opening the usual target.
 */
package com.rendatro.qcy.ui.activity.message;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.NewMsgInfo;
import com.rendatro.qcy.ui.widget.TagDrawable;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.ViewFinder;
import com.example.geeklibrary.widget.TextImageSpan;
import session.SessionManager;
import com.rendatro.qcy.ui.widget.ActionKey;

public class StockReplyDetailActivity extends BaseMsgActivity {
    /**
     * Stays null until getCommonTitle runs; while it is null, bindData takes the non-"1" branch.
     */
    private String userFlag;

    @Override
    public int getItemResourceId() {
        return R.layout.item_detail_system;
    }

    @Override
    public void bindData(View convertView, int position, NewMsgInfo info) {
        TextView contentView = ViewFinder.findViewCached(convertView, R.id.content);
        // Color and line limit are set on every bind, because the layout is shared with other
        // detail screens and rows are recycled.
        contentView.setTextColor(Color.parseColor("#000000"));
        contentView.setMaxLines(2);
        if (TextUtils.equals("1", userFlag)) {
            int questionAnswerFlag = info.questionAnswerFlag;
            int checkStatus = info.checkStatus;
            int bgColor = 0;
            String text = "";
            // The tag is chosen first by questionAnswerFlag: 0 gets a red label; 1 gets a label
            // picked by checkStatus (1, 0 or -1); any other value gets a grey label. With flag 1
            // and a checkStatus outside those three values, the color stays 0 and the text stays
            // empty.
            if (questionAnswerFlag == 0) {
                bgColor = Color.parseColor("#e53130");
                text = "未回复";
            } else if (questionAnswerFlag == 1) {
                if (checkStatus == 1) {
                    bgColor = Color.parseColor("#298ff4");
                    text = "已回复";
                } else if (checkStatus == 0) {
                    bgColor = Color.parseColor("#FF6D1F");
                    text = "待审核";
                } else if (checkStatus == -1) {
                    bgColor = Color.parseColor("#FF6D1F");
                    text = "已驳回";
                }
            } else {
                bgColor = Color.parseColor("#999999");
                text = "已失效";
            }
            TagDrawable drawable = new TagDrawable.Builder()
                    .textSize(DensityUtil.sp2px(StockReplyDetailActivity.this, 14))
                    .backgroundColor(bgColor)
                    .text(text)
                    .cornerRadius(DensityUtil.dp2px(StockReplyDetailActivity.this, 2))
                    .strokeWidth(2)
                    .strokeColor(bgColor)
                    .textColor(Color.WHITE)
                    .padding(DensityUtil.dp2px(StockReplyDetailActivity.this, 2))
                    .build();
            // The leading "0" is only a one-character slot: the span at range [0, 1) draws the tag
            // drawable in its place, so that character never shows.
            String content = "0" + info.questioinName + "向您提问:" + info.content;
            SpannableString ss = new SpannableString(content);
            ss.setSpan(new TextImageSpan(this, drawable), 0, 1, 1);
            contentView.setText(ss);
        } else {
            String text = info.questioinName + "回答了您的问股:" + info.content;
            SpannableString ss = new SpannableString(text);
            // Bolds only the name prefix; its length sets where the span ends.
            ss.setSpan(new StyleSpan(Typeface.BOLD), 0, info.questioinName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            contentView.setText(ss);
        }

        TextView descView = ViewFinder.findViewCached(convertView, R.id.desc);
        descView.setText(info.desc);
    }

    @Override
    public String getPushType() {
        return "5";
    }

    @Override
    public String getCommonTitle() {
        userFlag = SessionManager.getInstance().getUserValue(this, "user_flag");
        if (TextUtils.equals("1", userFlag)) {
            return "问股提醒";
        }
        return "问股回复提醒";
    }

    @Override
    public void initViews() {
        super.initViews();
    }


    @Override
    public void onItemClick(NewMsgInfo info) {
        int checkStatus = info.checkStatus;
        if (info.questionAnswerFlag == -1) {
            showToast("该问股已失效");
        } else {
            super.onItemClick(info);
        }
    }

    @ActionKey
    @Override
    public void reqData() {
        super.reqData();
    }
}
