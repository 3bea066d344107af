/*
 * Displays topics, routing SearchTopic items to a provider that colors keyword matches in the name
 * and all other topics to the plain topic provider.
 */
package com.rendatro.qcy.ui.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.SearchTopic;
import com.rendatro.qcy.entity.Topic;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.chad.library.adapter.base.BaseViewHolder;

public class TopicAdapter extends BaseMultiTypeAdapter<Topic, BaseViewHolder> {

    public static final int TYPE_TOPIC = 0;
    public static final int TYPE_SEARCH_TOPIC = 1;

    /**
     * The list supplied here becomes the adapter's data.
     */
    public TopicAdapter(List<Topic> data) {
        super(data);
        finishInitialize();
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new TopicItemProvider(TYPE_TOPIC));
        mProviderDelegate.registerProvider(new SearchTopicDelegate(TYPE_SEARCH_TOPIC));
    }

    @Override
    public int getViewType(Topic topic) {
        // Subclass instances of Topic that are SearchTopic get the search layout; everything else
        // uses the plain one.
        return topic instanceof SearchTopic ? TYPE_SEARCH_TOPIC : TYPE_TOPIC;
    }

    public static class SearchTopicDelegate extends TopicItemProvider {

        /**
         * Hold the last keyword and its compiled pattern, so the pattern is rebuilt only when a
         * row's keyword differs from the previous row's.
         */
        public String keyword;
        public Pattern keywordPattern;

        public SearchTopicDelegate(int type) {
            super(type);
        }

        @Override
        public void convert(BaseViewHolder helper, Topic data, int position) {
            // The parent binds the name first, and the highlight is then applied to the text it
            // set.
            super.convert(helper, data, position);
            SearchTopic searchTopic = ((SearchTopic) data);
            // TextUtils.equals treats two nulls as equal, so a null keyword compiles only once.
            if (!TextUtils.equals(keyword, searchTopic.keyword)) {
                keywordPattern = SearchHighlightAdapter.compileHighlight(searchTopic.keyword);
                keyword = searchTopic.keyword;
            }
            TextView tvName = helper.getView(R.id.name);
            // With no pattern, or no name view, the name keeps the parent's plain text.
            if (tvName != null && keywordPattern != null) {
                String text = tvName.getText().toString();
                SpannableStringBuilder builder = new SpannableStringBuilder(text);
                Matcher matcher = keywordPattern.matcher(text);
                // Every match of the pattern in the name gets the orange color.
                while (matcher.find()) {
                    int color = Color.parseColor("#ff6f07");
                    builder.setSpan(new ForegroundColorSpan(color), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tvName.setText(builder);
            }
        }
    }
}
