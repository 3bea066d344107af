/*
 * Search results adapter that shows Stock items through a StockSearchProvider and every other item
 * as a topic. HighlightTopicProvider is a topic provider that colors each match of the search
 * keyword in the bound name.
 */
package com.rendatro.qcy.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.SearchTopic;
import com.rendatro.qcy.entity.Topic;
import com.rendatro.stock.Stock;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.chad.library.adapter.base.BaseViewHolder;

public class SearchMultiTypeAdapter extends BaseMultiTypeAdapter<Object, BaseViewHolder> {
   public static final int TYPE_STOCK = 1;
   public static final int TYPE_TOPIC = 0;
   public Context context;

   public SearchMultiTypeAdapter(Context context, List<Object> data) {
      super(data);
      this.context = context;
      this.finishInitialize();
   }

   @Override
   public int getViewType(Object item) {
      // A Stock gives 1; every other item, whatever its class, gives 0 and goes to the topic
      // provider.
      return item instanceof Stock ? 1 : 0;
   }

   @Override
   public void registerItemProvider() {
      mProviderDelegate.registerProvider(new TopicItemProvider(0));
      mProviderDelegate.registerProvider(new StockSearchProvider(this.context, 1));
   }

   /**
    * Keeps the last keyword and its compiled pattern, so the pattern is rebuilt only when the
    * keyword changes between rows.
    */
   public static class HighlightTopicProvider extends TopicItemProvider {
      public String keyword;
      public Pattern pattern;

      public HighlightTopicProvider(int viewType) {
         super(viewType);
      }

      @Override
      public void convert(BaseViewHolder holder, Topic topic, int position) {
         // The base binding must run first, because the highlight reads the name text that it
         // sets.
         super.convert(holder, topic, position);
         SearchTopic searchTopic = (SearchTopic)topic;
         // TextUtils.equals treats two nulls as equal, so a null keyword that follows another null
         // keyword compiles nothing.
         if(!TextUtils.equals(this.keyword, searchTopic.keyword)) {
            this.pattern = SearchHighlightAdapter.compileHighlight(searchTopic.keyword);
            this.keyword = searchTopic.keyword;
         }

         TextView nameView = (TextView)holder.getView(R.id.name);
         if(nameView != null && this.pattern != null) {
            String text = nameView.getText().toString();
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            Matcher matcher = this.pattern.matcher(text);

            while(matcher.find()) {
               // Each match gets its own span in a fixed highlight color; 33 is
               // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. A keyword that matches twice in a name colors
               // both runs.
               builder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff6f07")), matcher.start(), matcher.end(), 33);
            }

            nameView.setText(builder);
         }
      }
   }
}
