package com.rendatro.qcy.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.HomePinnedTopic;
import com.rendatro.qcy.ui.activity.TopicDetailActivity;
import com.rendatro.qcy.ui.activity.note.TopicActivity2;

import q1.f_2;

import w1.a_2;

public class HomeTopicProvider extends a_2<Object, f_2> {
   public final int viewType;

   public HomeTopicProvider(Context context, int viewType) {
      this.a = context;
      this.viewType = viewType;
   }

   private void openMoreTopics(View view) {
      this.a.startActivity(new Intent(this.a, TopicActivity2.class));
   }

   private void openTopicDetail(HomePinnedTopic topic, View view) {
      Intent intent = new Intent(this.a, TopicDetailActivity.class);
      // The extra key "id" must match the key TopicDetailActivity reads.
      intent.putExtra("id", topic.id);
      this.a.startActivity(intent);
   }

   @Override
   public void c(f_2 holder, Object data, int position) {
      holder.h(R.id.look_more_btn).setOnClickListener((view) -> {
         this.openMoreTopics(view);
      });
      // Six fixed slots; item_home_topic must contain all twelve of these ids.
      View[] itemViews = new View[]{holder.h(R.id.topic_item0), holder.h(R.id.topic_item1), holder.h(R.id.topic_item2), holder.h(R.id.topic_item3), holder.h(R.id.topic_item4), holder.h(R.id.topic_item5)};
      TextView[] nameViews = new TextView[]{(TextView)holder.h(R.id.topic_name0), (TextView)holder.h(R.id.topic_name1), (TextView)holder.h(R.id.topic_name2), (TextView)holder.h(R.id.topic_name3), (TextView)holder.h(R.id.topic_name4), (TextView)holder.h(R.id.topic_name5)};
      HomePinnedTopic.TopicBundle bundle = (HomePinnedTopic.TopicBundle)data;

      // Fills at most six slots. Slots past the bundle size are hidden (8 is View.GONE, 0 is
      // View.VISIBLE), and topics beyond the sixth are never shown.
      for(int i = 0; i < 6; ++i) {
         if(bundle.getBundle().size() > i) {
            itemViews[i].setVisibility(0);
            // The topic is captured per iteration, so each slot's click opens its own topic.
            HomePinnedTopic topic = (HomePinnedTopic)bundle.getBundle().get(i);
            nameViews[i].setText(topic.topicTitle);
            itemViews[i].setOnClickListener((view) -> {
               this.openTopicDetail(topic, view);
            });
         } else {
            itemViews[i].setVisibility(8);
         }
      }

   }

   @Override
   public int d() {
      return R.layout.item_home_topic;
   }

   @Override
   public int g() {
      return this.viewType;
   }
}
