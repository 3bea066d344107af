/*
 * Extends the news row with an author name and an avatar. bindView fills the inherited views
 * first, then sets the name, the avatar's tag and the avatar image. The avatar has its own
 * listener, which reads the model from the avatar's tag and navigates to its adviser URL rather
 * than the row's link.
 */
package com.velrodor.search.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrodor.base2.ui.imageloader.UPImageLoader;
import com.velrodor.common.UPRouter;
import com.velrodor.search.R;
import com.velrodor.search.news.UPSearchNewsModel;

/**
 * 搜索的视点类型的ViewHolder
 */
public class SearchViewPointViewHolder extends SearchNewsViewHolder {
    private ImageView mAvatarView;
    private TextView mNameView;

    public SearchViewPointViewHolder(Context context, View itemView, Callback callback) {
        super(context, itemView, callback);
        mAvatarView = (ImageView) itemView.findViewById(R.id.up_search_list_news_item_avatar);
        // Because the avatar has its own click listener, a tap on it is handled here instead of by
        // the row's listener in the parent class.
        mAvatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UPSearchNewsModel item = (UPSearchNewsModel) v.getTag();
                if (item != null) {
                    // 跳转专家页
                    UPRouter.navigate(mContext, item.adviserUrl);
                }
            }
        });
        mNameView = (TextView) itemView.findViewById(R.id.up_search_list_news_item_name);
    }

    @Override
    public void bindView(UPSearchNewsModel data) {
        super.bindView(data);
        mNameView.setText(data.name);
        // The avatar listener reads the model from this tag, so it must be set on every bind.
        mAvatarView.setTag(data);
        // The same default circle icon is shown while the image loads and if loading fails.
        UPImageLoader.load(mContext, data.avatar)
                .placeholder(R.drawable.up_common_default_circle_icon)
                .error(R.drawable.up_common_default_circle_icon)
                .into(mAvatarView);
    }
}
