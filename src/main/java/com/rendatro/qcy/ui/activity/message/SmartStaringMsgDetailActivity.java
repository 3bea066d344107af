/*
 * Detail list for push type "3", drawn with the item_detail_system layout and showing only each
 * message's content and desc. BaseMsgActivity does the loading and the navigation.
 */
package com.rendatro.qcy.ui.activity.message;

import android.view.View;
import android.widget.TextView;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.NewMsgInfo;
import com.rendatro.qcy.util.ViewFinder;
import com.rendatro.qcy.ui.widget.ActionKey;

public class SmartStaringMsgDetailActivity extends BaseMsgActivity {
    @Override
    public int getItemResourceId() {
        return R.layout.item_detail_system;
    }

    @Override
    public void bindData(View convertView, int position, NewMsgInfo info) {
        // Both fields are overwritten on every bind, so text from a recycled row cannot show
        // through.
        TextView descView = ViewFinder.findViewCached(convertView, R.id.desc);
        TextView contentView = ViewFinder.findViewCached(convertView, R.id.content);
        contentView.setText(info.content);
        descView.setText(info.desc);
    }

    @Override
    public String getPushType() {
        return "3";
    }

    @Override
    public String getCommonTitle() {
        return "盯盘预警";
    }

    @ActionKey
    @Override
    public void reqData() {
        super.reqData();
    }
}
