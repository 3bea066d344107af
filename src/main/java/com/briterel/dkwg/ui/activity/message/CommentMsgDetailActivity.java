/*
 * Message list for push type "6", showing replies to the user's comments. Each row shows the reply
 * text after the replyer's name in bold, with the reply marker between them, and shows the user's
 * own comment inside a grey, rounded bubble. The bubble is a single drawable built once in
 * initViews and shared by all rows.
 */
package com.briterel.dkwg.ui.activity.message;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.NewMsgInfo;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.ui.widget.ActionKey;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.ViewFinder;

public class CommentMsgDetailActivity extends BaseMsgActivity {
    /**
     * One drawable instance, set as the background of every row's content view.
     */
    private GradientDrawable bubbleBackground;

    @Override
    @ActionKey
    public void loadMessages() {
        super.loadMessages();
    }

    @Override
    public void bindData(View convertView, int position, NewMsgInfo msgInfo) {
        TextView titleTextView = (TextView) ViewFinder.findViewCached(convertView, R.id.title);
        TextView contentTextView = (TextView) ViewFinder.findViewCached(convertView, R.id.content);
        TextView descTextView = (TextView) ViewFinder.findViewCached(convertView, R.id.desc);
        descTextView.setText(msgInfo.desc);
        contentTextView.setBackground(bubbleBackground);
        contentTextView.setText(msgInfo.commentContent);
        String name = msgInfo.replyerName;
        // For a name "Li" and content "ok", the title reads "Li回复了我:ok".
        String titleStrFormat = name + "回复了我:" + msgInfo.content;
        Spannable titleText = new SpannableString(titleStrFormat);
        // The bold span covers only indices 0 to name.length(), so in the "Li" example only "Li"
        // is bold. Inclusive-exclusive means text inserted at the start would be bold, while text
        // inserted at the end would not.
        titleText.setSpan(new StyleSpan(Typeface.BOLD), 0, name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        titleTextView.setText(titleText);
    }

    @Override
    public void initViews() {
        // Runs the base setup first, which builds the list and already starts loadMessages; rows
        // are bound only when a reply arrives.
        super.initViews();
        bubbleBackground = new GradientDrawable();
        // 5dp is converted to pixels for the current screen density before being used as the
        // corner radius.
        int radius = DensityUtil.dp2px(this, 5);
        int bgColor = Color.parseColor("#EEEEEE");
        bubbleBackground.setColor(bgColor);
        bubbleBackground.setCornerRadius(radius);
    }

    @Override
    public String getCommonTitle() {
        return "收到的评论回复";
    }

    @Override
    public String getPushType() {
        return "6";
    }

    @Override
    public int getItemResourceId() {
        return R.layout.item_detail_msg_comment;
    }
}
