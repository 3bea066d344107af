/*
 * Detail list for push type "7", drawn with the item_detail_big_cast layout. Each row shows its
 * tag (from pushTitle), title and trimmed content when they are present, and removes each of them
 * with GONE when it is empty, so a recycled row never shows stale text and the row shrinks to fit.
 * The desc line is always set. The base class does the loading and the click handling.
 */
package com.rendatro.qcy.ui.activity.message;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.NewMsgInfo;
import com.rendatro.qcy.util.ViewFinder;
import com.rendatro.qcy.ui.widget.ActionKey;

public class ServiceMsgDetailActivity extends BaseMsgActivity {
    @Override
    public int getItemResourceId() {
        return R.layout.item_detail_big_cast;
    }

    @Override
    public void bindData(View convertView, int position, NewMsgInfo info) {
        TextView tagView = ViewFinder.findViewCached(convertView, R.id.tag);
        TextView titleView = ViewFinder.findViewCached(convertView, R.id.title);
        TextView contentView = ViewFinder.findViewCached(convertView, R.id.content);
        TextView descView = ViewFinder.findViewCached(convertView, R.id.desc);
        // Each optional field sets both its text and its visibility, because a recycled row may
        // come from a message that had that field.
        if (!TextUtils.isEmpty(info.pushTitle)) {
            tagView.setText(info.pushTitle);
            tagView.setVisibility(View.VISIBLE);
        } else {
            tagView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(info.title)) {
            titleView.setText(info.title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(info.content)) {
            // Leading and trailing whitespace is trimmed so that blank lines in the content do not
            // add height to the row.
            contentView.setText(info.content.trim());
            contentView.setVisibility(View.VISIBLE);
        } else {
            contentView.setVisibility(View.GONE);
        }
        // desc is set without an empty check, unlike the three fields above.
        descView.setText(info.desc);
    }

    @Override
    public String getPushType() {
        return "7";
    }

    @Override
    public String getCommonTitle() {
        return "服务更新提醒";
    }

    @ActionKey
    @Override
    public void reqData() {
        super.reqData();
    }
}
