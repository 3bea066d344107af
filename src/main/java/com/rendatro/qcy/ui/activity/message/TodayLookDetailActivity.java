/*
 * Renders one row per message for a list whose loading, clearing and list handling live in
 * BaseMsgActivity. This subclass only supplies the row binding, the screen title 今日看点, the row
 * layout and the push type string "1".
 */
package com.rendatro.qcy.ui.activity.message;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.NewMsgInfo;
import com.rendatro.qcy.util.ViewFinder;

import com.rendatro.qcy.ui.widget.ActionKey;

public class TodayLookDetailActivity extends BaseMsgActivity {

    @Override
    public void bindData(View view, int position, NewMsgInfo item) {
        // The tag view is hidden on every bind, so recycled rows never show it.
        ViewFinder.findViewCached(view, R.id.tag).setVisibility(View.GONE);
        TextView title = (TextView) ViewFinder.findViewCached(view, R.id.title);
        TextView content = (TextView) ViewFinder.findViewCached(view, R.id.content);
        TextView desc = (TextView) ViewFinder.findViewCached(view, R.id.desc);
        // Title and content are set to GONE when empty so the row leaves no blank gap, while desc
        // is set unconditionally, even when it is null or empty.
        if (!TextUtils.isEmpty(item.title)) {
            title.setText(item.title);
            title.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.GONE);
        }

        // Content is trimmed before display and capped at 3 lines.
        if (!TextUtils.isEmpty(item.content)) {
            content.setText(item.content.trim());
            content.setVisibility(View.VISIBLE);
            content.setMaxLines(3);
        } else {
            content.setVisibility(View.GONE);
        }
        desc.setText(item.desc);
    }

    @Override
    @ActionKey
    public void reqData() {
        super.reqData();
    }

    @Override
    public void clearRemoteMessages() {
        super.clearRemoteMessages();
    }

    @Override
    public String getCommonTitle() {
        return "今日看点";
    }

    @Override
    public int getItemResourceId() {
        return R.layout.item_detail_big_cast;
    }

    @Override
    public String getPushType() {
        return "1";
    }
}
