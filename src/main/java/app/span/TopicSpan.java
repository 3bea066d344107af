package app.span;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.rendatro.qcy.entity.Topic;

import java.util.List;

/**
 * Marks a topic ("#title#") in a text. Texts are stored with each topic as "#id#";
 * highlightTopics turns them back into "#title#" under a TopicSpan.
 */
public class TopicSpan extends ForegroundColorSpan {
    public static final int TOPIC_COLOR = Color.parseColor("#3F7FD9");

    public final Topic topic;

    public TopicSpan(Topic topic) {
        this(topic, TOPIC_COLOR);
    }

    public TopicSpan(Topic topic, int color) {
        super(color);
        this.topic = topic;
    }

    public Topic getTopic() {
        return topic;
    }

    public static CharSequence highlightTopics(String text, List<? extends Topic> topics) {
        return highlightTopicsWithColor(text, topics, TOPIC_COLOR);
    }

    /**
     * Replaces every "#id#" of a listed topic with "#title#" in the color. A null text gives "";
     * ids not in the list stay as written.
     */
    public static CharSequence highlightTopicsWithColor(String text, List<? extends Topic> topics, int color) {
        SpannableStringBuilder sb = new SpannableStringBuilder(text == null ? "" : text);
        if (topics == null) {
            return sb;
        }
        for (Topic topic : topics) {
            if (topic == null || TextUtils.isEmpty(topic.id)) {
                continue;
            }
            String key = "#" + topic.id + "#";
            String title = "#" + topic.topicTitle + "#";
            int from = 0;
            int at;
            while ((at = TextUtils.indexOf(sb, key, from)) >= 0) {
                sb.replace(at, at + key.length(), title);
                sb.setSpan(new TopicSpan(topic, color), at, at + title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                from = at + title.length();
            }
        }
        return sb;
    }
}
