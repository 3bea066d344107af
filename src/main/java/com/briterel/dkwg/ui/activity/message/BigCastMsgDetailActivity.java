/*
 * Message list for push type "2" with its own title and row layout. Each row shows the tag, title
 * and trimmed content only when they are non-empty, and always sets desc. loadMessages only
 * re-declares the base method so it can carry the @ActionKey annotation.
 */
package com.briterel.dkwg.ui.activity.message;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.NewMsgInfo;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.ui.widget.ActionKey;
import com.rendatro.qcy.util.ViewFinder;

public class BigCastMsgDetailActivity extends BaseMsgActivity {

    @Override
    @ActionKey
    public void loadMessages() {
        // Behaviour is the same as the base class; only the annotation differs.
        super.loadMessages();
    }

    @Override
    public void bindData(View convertView, int position, NewMsgInfo msgInfo) {
        TextView titleTextView = (TextView) ViewFinder.findViewCached(convertView, R.id.title);
        TextView contentTextView = (TextView) ViewFinder.findViewCached(convertView, R.id.content);
        TextView descTextView = (TextView) ViewFinder.findViewCached(convertView, R.id.desc);
        TextView tagTextView = (TextView) ViewFinder.findViewCached(convertView, R.id.tag);
        // Each optional field is set and shown, or hidden. Both branches are needed because a
        // recycled row may still show a previous message's text.
        if (!TextUtils.isEmpty(msgInfo.pushTitle)) {
            tagTextView.setText(msgInfo.pushTitle);
            tagTextView.setVisibility(View.VISIBLE);
        } else {
            tagTextView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(msgInfo.title)) {
            titleTextView.setText(msgInfo.title);
            titleTextView.setVisibility(View.VISIBLE);
        } else {
            titleTextView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(msgInfo.content)) {
            // Leading and trailing whitespace is removed before display.
            contentTextView.setText(msgInfo.content.trim());
            contentTextView.setVisibility(View.VISIBLE);
        } else {
            contentTextView.setVisibility(View.GONE);
        }
        // Set even when empty; the base adapter controls whether its parent is visible, based on
        // the action.
        descTextView.setText(msgInfo.desc);
    }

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
}
