/*
 * Configures the message list for one kind of pushed message, giving BaseMsgActivity its screen
 * title, push type string and item layout, and filling each item view from a NewMsgInfo. Loading
 * and clearing defer to the superclass.
 */
package com.briterel.dkwg.ui.activity.message;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.ui.widget.ActionKey;
import com.rendatro.qcy.util.ViewFinder;

import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.NewMsgInfo;

/**
 * 今日看点
 */

public class TodayLookDetailActivity extends BaseMsgActivity {
    @ActionKey
    @Override
    public void loadMessages() {
        super.loadMessages();
    }

    @Override
    public void bindData(View vv, int position, NewMsgInfo msg) {
        // The tag view in the shared item layout is always hidden for this message kind.
        ViewFinder.findViewCached(vv, R.id.tag).setVisibility(View.GONE);
        TextView tvTitle = (TextView) ViewFinder.findViewCached(vv, R.id.title);
        TextView tvContent = (TextView) ViewFinder.findViewCached(vv, R.id.content);
        TextView tvTime = (TextView) ViewFinder.findViewCached(vv, R.id.desc);
        // An empty or null title collapses its view, so the item does not keep a blank line.
        if (!TextUtils.isEmpty(msg.title)) {
            tvTitle.setText(msg.title);
            tvTitle.setVisibility(View.VISIBLE);
        } else tvTitle.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(msg.content)) {
            // Content is trimmed and capped at three lines, so leading or trailing blank lines
            // don't eat into those three.
            tvContent.setText(msg.content.trim());
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setMaxLines(3);
        } else
            tvContent.setVisibility(View.GONE);
        // desc is set whether or not it is empty, so the time view stays visible.
        tvTime.setText(msg.desc);
    }

    @Override
    public void clearMessages() {
        super.clearMessages();
    }

    @Override
    public String getCommonTitle() {
        return "今日看点";
    }

    @Override
    public String getPushType() {
        return "1";
    }

    @Override
    public int getItemResourceId() {
        return R.layout.item_detail_big_cast;
    }
}
