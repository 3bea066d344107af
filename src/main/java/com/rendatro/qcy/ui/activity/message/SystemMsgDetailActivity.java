/*
 * Detail list for push type "8", drawn with the item_detail_big_cast layout. Each row shows its
 * title limited to one line, its tag from pushTitle, and its trimmed content limited to three
 * lines. Each of these is removed with GONE when empty, and the desc line is always set. Loading
 * and clicks come from BaseMsgActivity.
 */
package com.rendatro.qcy.ui.activity.message;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.NewMsgInfo;
import com.rendatro.qcy.util.ViewFinder;
import com.rendatro.qcy.ui.widget.ActionKey;

public class SystemMsgDetailActivity extends BaseMsgActivity {
    @Override
    public int getItemResourceId() {
        return R.layout.item_detail_big_cast;
    }

    @Override
    public void bindData(View convertView, int position, NewMsgInfo info) {
        TextView descView = ViewFinder.findViewCached(convertView, R.id.desc);
        TextView tagView = ViewFinder.findViewCached(convertView, R.id.tag);
        TextView contentView = ViewFinder.findViewCached(convertView, R.id.content);
        TextView titleView = ViewFinder.findViewCached(convertView, R.id.title);
        // The one-line limit is applied only when the title is shown; a hidden title keeps
        // whatever limit its view already had.
        if (!TextUtils.isEmpty(info.title)) {
            titleView.setText(info.title);
            titleView.setVisibility(View.VISIBLE);
            titleView.setMaxLines(1);
        } else {
            titleView.setVisibility(View.GONE);
        }
        // Setting both the text and the visibility keeps a recycled row from showing the tag of an
        // earlier message.
        if (!TextUtils.isEmpty(info.pushTitle)) {
            tagView.setText(info.pushTitle);
            tagView.setVisibility(View.VISIBLE);
        } else {
            tagView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(info.content)) {
            // Content is trimmed and capped at three lines, so a long notice cannot stretch a row.
            contentView.setText(info.content.trim());
            contentView.setVisibility(View.VISIBLE);
            contentView.setMaxLines(3);
        } else {
            contentView.setVisibility(View.GONE);
        }
        descView.setText(info.desc);
    }

    @Override
    public String getPushType() {
        return "8";
    }

    @Override
    public String getCommonTitle() {
        return "系统通知";
    }

    @ActionKey
    @Override
    public void reqData() {
        super.reqData();
    }
}
