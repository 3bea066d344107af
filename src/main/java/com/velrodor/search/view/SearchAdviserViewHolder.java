/*
 * Binds one adviser model to a card showing the avatar, a highlighted name, up to two tags and an
 * optional highlighted summary. The bound model is stored as the view's tag, and a click reads it
 * back to open the adviser's URL and record the search in history. A null model hides the card
 * entirely.
 */
package com.velrodor.search.view;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrodor.base2.ui.imageloader.UPImageLoader;
import com.velrodor.common.UPRouter;
import com.velrodor.search.R;
import com.velrodor.search.news.UPSearchAdviserModel;

/**
 * 搜索资讯 -投顾 ViewHolder
 *
 */
public class SearchAdviserViewHolder extends SearchBaseViewHolder<UPSearchAdviserModel> implements View.OnClickListener {

    private ImageView mAvatarView;

    private TextView mNameView;
    private TextView mTagView1;
    private TextView mTagView2;
    private TextView mSummaryView;

    public SearchAdviserViewHolder(Context context, View itemView, Callback callback) {
        super(context, itemView, callback);
        // The click handler reads the model from the clicked view's tag, so the listener must stay
        // on itemView, the same view that bindView tags.
        itemView.setOnClickListener(this);
        mAvatarView = itemView.findViewById(R.id.up_search_list_advisor_item_avatar);
        mNameView = itemView.findViewById(R.id.up_search_list_advisor_item_name);
        mTagView1 = itemView.findViewById(R.id.up_search_list_advisor_item_tag_1);
        mTagView2 = itemView.findViewById(R.id.up_search_list_advisor_item_tag_2);
        mSummaryView = itemView.findViewById(R.id.up_search_list_advisor_item_summary);
    }

    @Override
    public void onClick(View v) {
        // A card that was never bound has no tag, so clicking it does nothing.
        final UPSearchAdviserModel model = (UPSearchAdviserModel) v.getTag();
        if (model != null) {
            UPRouter.navigate(mContext, model.toUrl);
            if (mCallback != null) {
                mCallback.insertToHistory();
            }
        }
    }

    @Override
    public void bindView(UPSearchAdviserModel model) {
        if (model == null) {
            itemView.setVisibility(View.GONE);
            return;
        }

        // The tag is set before the view is shown so that onClick always sees the model that is
        // currently displayed.
        itemView.setTag(model);
        itemView.setVisibility(View.VISIBLE);

        // The same default circle icon is used while loading and on load failure.
        UPImageLoader.load(mContext, model.avatar).placeholder(R.drawable.up_common_default_circle_icon).error(R.drawable.up_common_default_circle_icon).into(mAvatarView);

        // The name is read without a null check, so each adviser model must carry a name; its
        // keyword ranges index into name.text with no offset.
        SpannableString name = new SpannableString(model.name.text);
        setHighlightText(name, model.name, 0);
        mNameView.setText(name);

        // Only the first two tags are shown. Each tag view is hidden when the model has too few
        // tags, which also clears tags left over from a previously bound model.
        int tagSize = model.tags != null? model.tags.length: 0;
        if (tagSize > 0) {
            mTagView1.setText(model.tags[0]);
            mTagView1.setVisibility(View.VISIBLE);
        } else {
            mTagView1.setVisibility(View.GONE);
        }

        if (tagSize > 1) {
            mTagView2.setText(model.tags[1]);
            mTagView2.setVisibility(View.VISIBLE);
        } else {
            mTagView2.setVisibility(View.GONE);
        }

        // The summary is optional; when it is missing, the view is hidden instead of keeping the
        // previous model's text.
        if (model.summary != null) {
            SpannableString summary = new SpannableString(model.summary.text);
            setHighlightText(summary, model.summary, 0);
            mSummaryView.setText(summary);
            mSummaryView.setVisibility(View.VISIBLE);
        } else {
            mSummaryView.setVisibility(View.GONE);
        }
    }

}
