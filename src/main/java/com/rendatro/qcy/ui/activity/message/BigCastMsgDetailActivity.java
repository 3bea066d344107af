/*
 * Message list for push type "2" that reuses the base class's paging, refresh and clear behaviour
 * with its own title and row layout. bindData fills each row's tag, title, content and description
 * views from the message.
 */
package com.rendatro.qcy.ui.activity.message;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.NewMsgInfo;
import com.rendatro.qcy.util.ViewFinder;

import com.rendatro.qcy.ui.widget.ActionKey;

public class BigCastMsgDetailActivity extends BaseMsgActivity {

    @Override
    public String getCommonTitle() {
        return "大咖动态";
    }

    @Override
    public String getPushType() {
        return "2";
    }

    @Override
    public int getItemResourceId() {
        return R.layout.item_detail_big_cast;
    }

    /**
     * Only adds the ActionKey annotation; the actual work is the base class's paged request.
     */
    @Override
    @ActionKey
    public void reqData() {
        super.reqData();
    }

    @Override
    public void bindData(final View view, int position, NewMsgInfo msgInfo) {
        // These views are looked up on the row view at each bind through
        // ViewFinder.findViewCached.
        TextView titleView = (TextView) ViewFinder.findViewCached(view, R.id.title);
        TextView contentView = (TextView) ViewFinder.findViewCached(view, R.id.content);
        TextView descView = (TextView) ViewFinder.findViewCached(view, R.id.desc);
        TextView tagView = (TextView) ViewFinder.findViewCached(view, R.id.tag);

        // Tag, title and content are each shown only when non-empty and hidden otherwise, so a
        // recycled row never keeps a previous item's text visible; content is trimmed before it is
        // shown.
        if (!TextUtils.isEmpty(msgInfo.pushTitle)) {
            tagView.setText(msgInfo.pushTitle);
            tagView.setVisibility(View.VISIBLE);
        } else {
            tagView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(msgInfo.title)) {
            titleView.setText(msgInfo.title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(msgInfo.content)) {
            contentView.setText(msgInfo.content.trim());
            contentView.setVisibility(View.VISIBLE);
        } else {
            contentView.setVisibility(View.GONE);
        }
        
        // The description is set unconditionally, while the adapter shows or hides its container
        // based on the item's action.
        descView.setText(msgInfo.desc);
    }
}
