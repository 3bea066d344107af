/*
 * Binds a home-feed row that shows up to six pinned topics plus a "more" button. Each convert call
 * reads a TopicBundle, fills one fixed slot per topic and hides the unused slots. Tapping a slot
 * opens the topic detail screen with that topic's id, and the button opens the topic list screen.
 * The view type is fixed at construction and returned by viewType.
 */
package com.rendatro.qcy.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.HomePinnedTopic;
import com.rendatro.qcy.ui.activity.TopicDetailActivity;
import com.rendatro.qcy.ui.activity.note.TopicActivity2;

import com.chad.library.adapter.base.BaseViewHolder;

import com.chad.library.adapter.base.provider.BaseItemProvider;

public class HomeTopicProvider extends BaseItemProvider<Object, BaseViewHolder> {
   public final int viewType;

   public HomeTopicProvider(Context context, int viewType) {
      this.mContext = context;
      this.viewType = viewType;
   }

   private void openMoreTopics(View view) {
      this.mContext.startActivity(new Intent(this.mContext, TopicActivity2.class));
   }

   /**
    * The topic id is passed in the extra named "id".
    */
   private void openTopicDetail(HomePinnedTopic topic, View view) {
      Intent intent = new Intent(this.mContext, TopicDetailActivity.class);
      intent.putExtra("id", topic.id);
      this.mContext.startActivity(intent);
   }

   /**
    * data must be a HomePinnedTopic.TopicBundle, or the cast fails.
    */
   @Override
   public void convert(BaseViewHolder holder, Object data, int position) {
      holder.getView(R.id.look_more_btn).setOnClickListener((view) -> {
         this.openMoreTopics(view);
      });
      View[] itemViews = new View[]{holder.getView(R.id.topic_item0), holder.getView(R.id.topic_item1), holder.getView(R.id.topic_item2), holder.getView(R.id.topic_item3), holder.getView(R.id.topic_item4), holder.getView(R.id.topic_item5)};
      TextView[] nameViews = new TextView[]{(TextView)holder.getView(R.id.topic_name0), (TextView)holder.getView(R.id.topic_name1), (TextView)holder.getView(R.id.topic_name2), (TextView)holder.getView(R.id.topic_name3), (TextView)holder.getView(R.id.topic_name4), (TextView)holder.getView(R.id.topic_name5)};
      HomePinnedTopic.TopicBundle bundle = (HomePinnedTopic.TopicBundle)data;

      // Every slot is set visible or gone on each bind, so a recycled row never keeps old topics.
      // A bundle of 4 fills slots 0 to 3 and hides slots 4 and 5, and topics after the sixth are
      // not shown.
      for(int i = 0; i < 6; ++i) {
         if(bundle.getBundle().size() > i) {
            itemViews[i].setVisibility(View.VISIBLE);
            HomePinnedTopic topic = (HomePinnedTopic)bundle.getBundle().get(i);
            nameViews[i].setText(topic.topicTitle);
            // topic is a new local on each pass, so each listener opens the topic of its own slot.
            itemViews[i].setOnClickListener((view) -> {
               this.openTopicDetail(topic, view);
            });
         } else {
            itemViews[i].setVisibility(View.GONE);
         }
      }

   }

   @Override
   public int layout() {
      return R.layout.item_home_topic;
   }

   @Override
   public int viewType() {
      return this.viewType;
   }
}
