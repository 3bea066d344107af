/*
 * Binds a Topic into the item_topic row: the title, the read and comment counts in short form, and
 * a cover image with a default placeholder. Tapping the button view builds a route for
 * TopicDetailActivity and navigates there through the Router singleton. The view type comes from
 * the constructor, so the caller decides which type value this provider serves.
 */
package com.rendatro.qcy.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.Topic;
import com.rendatro.qcy.ui.activity.TopicDetailActivity;
import com.rendatro.qcy.util.NumberFormatUtils;
import com.briterel.router.Router;

import java.util.HashMap;
import java.util.Map;

import com.chad.library.adapter.base.BaseViewHolder;
import app.image.ImageLoader;

import com.chad.library.adapter.base.provider.BaseItemProvider;

public class TopicItemProvider extends BaseItemProvider<Topic, BaseViewHolder> {
    public final int viewType;

    public TopicItemProvider(int viewType){
        this.viewType = viewType;
    }

    @Override
    public int viewType(){
        return viewType;
    }

    @Override
    public int layout() {
        return R.layout.item_topic;
    }

    @Override
    public void convert(BaseViewHolder helper, Topic item, int position) {
        helper.setText(R.id.name, item.topicTitle);
        // Both counts pass through formatWanShort, and two spaces separate the two values.
        helper.setText(R.id.description,
                String.format("阅读%s  讨论%s",
                        NumberFormatUtils.formatWanShort(item.readNum),
                        NumberFormatUtils.formatWanShort(item.commentNum)));
        ImageView img = (ImageView) helper.getView(R.id.img);
        ImageLoader.loadUrlWithPlaceholder(mContext, item.topicImg, img, R.mipmap.topic_def_image);
        // The listener is set on every bind, so a recycled row opens the topic it now shows.
        helper.getView(R.id.btn).setOnClickListener(v -> {
            openTopicDetail(item, v);
        });
    }

    private void openTopicDetail(Topic item, View view) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("id", item.id);
        Router router = Router.getInstance();
        // buildUrls returns an array, and only the first URL is routed. The topic id travels
        // under "id".
        String url = router.buildUrls(TopicDetailActivity.class, paramMap)[0];
        router.navigateByPath(mContext, url);
    }
}
