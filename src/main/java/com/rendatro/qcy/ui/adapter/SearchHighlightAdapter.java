/*
 * Binds a search result list that mixes stocks, Bigcast entries, questions, notes, live rooms,
 * course series, courses, titles, dividers and "more" rows, each with its own layout. getViewType
 * picks a type constant for each item class, and registerItemProvider registers the provider that
 * binds that constant. Each highlight provider first lets its parent class bind the row, then
 * reads back the displayed text and colours every match of the keyword pattern. The pattern comes
 * from the PatternProvider passed to the constructor and is fetched again on every bind, so a new
 * pattern appears as soon as rows are bound again.
 */
package com.rendatro.qcy.ui.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.Bigcast;
import com.rendatro.qcy.entity.CourseSeries;
import com.rendatro.qcy.entity.CourseTitle;
import com.rendatro.qcy.entity.Divider;
import com.rendatro.qcy.entity.LiveRoomApiDto;
import com.rendatro.qcy.entity.NoteListItem;
import com.rendatro.qcy.entity.search.Course;
import com.rendatro.qcy.entity.search.NewQuestion;
import com.rendatro.qcy.ui.adapter.question.QuestionNormalProvider;
import com.rendatro.stock.Stock;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Multi-type list for search results. getViewType maps each item class to a view type, and the
 * provider registered with the same constant binds it. The highlight providers run the normal
 * binding, then colour every case-insensitive match of the current keywords.
 */
public class SearchHighlightAdapter extends BaseMultiTypeAdapter<Object, BaseViewHolder> {

    /**
     * View type keys shared by getViewType and registerItemProvider; each value must stay
     * distinct, or two item classes would share one provider.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_NOTE = 1;
    public static final int TYPE_STOCK = 2;
    public static final int TYPE_BIGCAST = 3;
    public static final int TYPE_QUESTION = 4;
    public static final int TYPE_COURSE = 5;
    public static final int TYPE_SERIES = 6;
    public static final int TYPE_TITLE = 7;
    public static final int TYPE_DIVIDER = 8;
    public static final int TYPE_MORE = 9;
    public static final int TYPE_LIVE = 10;

    /**
     * Queried on every bind rather than cached, so the pattern it returns can change between
     * binds. Returning null turns highlighting off for every field.
     */
    public final PatternProvider patternProvider;

    /**
     * Both fields are set before finishInitialize, because the providers created in registerItemProvider
     * are given context. super(null) starts the list with no data.
     */
    public SearchHighlightAdapter(Context context, PatternProvider patternProvider) {
        super(null);
        this.mContext = context;
        this.patternProvider = patternProvider;
        finishInitialize();
    }

    /**
     * Static access to the outer adapter's pattern for the inner providers, which call it with
     * SearchHighlightAdapter.this.
     */
    public static Pattern patternOf(SearchHighlightAdapter adapter) {
        return adapter.getHighlightPattern();
    }

    /**
     * Flag 2 is Pattern.CASE_INSENSITIVE. Without UNICODE_CASE it folds only ASCII letters, so
     * "gold" matches "GOLD" while other scripts must match exactly. Null keywords give a null
     * pattern, which every highlight provider treats as nothing to colour.
     */
    public static Pattern compileHighlight(String keywords) {
        if (keywords != null) {
            return Pattern.compile(escapeRegex(keywords), 2);
        }
        return null;
    }

    // Escapes regex metacharacters so the keywords are matched literally.
    public static String escapeRegex(String keywords) {
        if (keywords == null) {
            return null;
        }
        // The backslash is escaped first so that the backslashes added by the later replacements
        // are not doubled again. For example, "1+1" becomes 1\+1 and "a.b" becomes a\.b, and each
        // then matches only its literal text. Characters not listed pass through unchanged.
        return keywords
                .replace("\\", "\\\\")
                .replace("*", "\\*")
                .replace(".", "\\.")
                .replace("?", "\\?")
                .replace("+", "\\+")
                .replace("$", "\\$")
                .replace("^", "\\^")
                .replace("[", "\\[")
                .replace("]", "\\]")
                .replace("(", "\\(")
                .replace(")", "\\)")
                .replace("{", "\\{")
                .replace("}", "\\}")
                .replace("|", "\\|")
                .replace("/", "\\/");
    }

    @Override
    public int getViewType(Object item) {
        // Checks run in this order and the first instanceof that succeeds decides, so an item that
        // is an instance of several listed classes gets the earliest type. Anything unmatched,
        // null included, gets TYPE_DEFAULT.
        if (item instanceof Stock) {
            return TYPE_STOCK;
        }
        if (item instanceof Bigcast) {
            return TYPE_BIGCAST;
        }
        if (item instanceof NewQuestion) {
            return TYPE_QUESTION;
        }
        if (item instanceof LiveRoomApiDto) {
            return TYPE_LIVE;
        }
        if (item instanceof NoteListItem) {
            return TYPE_NOTE;
        }
        if (item instanceof CourseTitle) {
            return TYPE_TITLE;
        }
        if (item instanceof CourseSeries) {
            return TYPE_SERIES;
        }
        if (item instanceof Course) {
            return TYPE_COURSE;
        }
        if (item instanceof SearchTextItem) {
            return TYPE_MORE;
        }
        if (item instanceof Divider) {
            return TYPE_DIVIDER;
        }
        return TYPE_DEFAULT;
    }

    /**
     * Each viewType passed here must equal what getViewType returns for that provider's item
     * class. A mismatch hands items to the wrong provider.
     */
    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new StockHighlightProvider(mContext, TYPE_STOCK));
        mProviderDelegate.registerProvider(new BigcastHighlightProvider(mContext, TYPE_BIGCAST));
        mProviderDelegate.registerProvider(new QuestionHighlightProvider(mContext, TYPE_QUESTION));
        mProviderDelegate.registerProvider(new NoteHighlightProvider(mContext, TYPE_NOTE));
        mProviderDelegate.registerProvider(new LiveRoomHighlightProvider(TYPE_LIVE));
        mProviderDelegate.registerProvider(new SearchMoreProvider(mContext, TYPE_MORE));
        // TYPE_SERIES rows are bound by HighlightTitleIntroProvider, and TYPE_MORE rows by the
        // static SearchMoreProvider, which does no highlighting.
        mProviderDelegate.registerProvider(new HighlightTitleIntroProvider(mContext, TYPE_SERIES));
        mProviderDelegate.registerProvider(new CourseHighlightProvider(mContext, TYPE_COURSE));
        mProviderDelegate.registerProvider(new TitleItemProvider(mContext, TYPE_TITLE));
        mProviderDelegate.registerProvider(new DividerItemProvider(mContext, TYPE_DIVIDER));
    }

    /**
     * The constructor needs a non-null PatternProvider, because every highlight bind calls through
     * here.
     */
    public final Pattern getHighlightPattern() {
        return patternProvider.getPattern();
    }

    public interface PatternProvider {
        Pattern getPattern();
    }

    /**
     * Row model for TYPE_MORE. SearchMoreProvider displays only text; the flag, label and count
     * are just stored here.
     */
    public static class SearchTextItem {
        public String text;
        public boolean enabled;
        public String label;
        public int count;

        public SearchTextItem(String text, boolean enabled, String label, int count) {
            this.text = text;
            this.enabled = enabled;
            this.label = label;
            this.count = count;
        }
    }

    /**
     * Static, so it needs no adapter instance and reads no pattern. It casts each item to
     * SearchTextItem, which holds for every row that getViewType assigns TYPE_MORE.
     */
    public static class SearchMoreProvider extends BaseItemProvider {
        public final int viewType;

        public SearchMoreProvider(Context context, int viewType) {
            this.mContext = context;
            this.viewType = viewType;
        }

        @Override
        public void convert(BaseViewHolder holder, Object item, int position) {
            SearchTextItem data = (SearchTextItem) item;
            TextView textView = (TextView) holder.getView(R.id.description);
            textView.setText(data.text);
        }

        @Override
        public int viewType() {
            return viewType;
        }

        @Override
        public int layout() {
            return R.layout.item_search_course_more;
        }
    }

    /**
     * Highlights the title, symbol and symbol_head fields of a stock row. Each block reads the
     * text that super.convert has just set, so the parent binding must run first.
     */
    public class StockHighlightProvider extends StockSearchProvider {
        public StockHighlightProvider(Context context, int viewType) {
            super(context, viewType);
        }

        @Override
        public void convert(BaseViewHolder holder, Stock item, int position) {
            super.convert(holder, item, position);

            TextView titleView = (TextView) holder.getView(R.id.title);
            if (titleView != null && patternOf(SearchHighlightAdapter.this) != null) {
                // toString drops any spans super.convert applied to this field, so only the
                // highlight colour remains on it.
                String content = titleView.getText().toString();
                SpannableStringBuilder style = new SpannableStringBuilder(content);
                Matcher matcher = patternOf(SearchHighlightAdapter.this).matcher(content);
                // find resumes after the previous match, so matches never overlap: the pattern ab
                // over xAbyab gives spans over indices 1 to 3 and 4 to 6. SPAN_EXCLUSIVE_EXCLUSIVE
                // leaves text later inserted at either edge of a span uncoloured.
                while (matcher.find()) {
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ff6f07"));
                    style.setSpan(span, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                titleView.setText(style);
            }

            // The symbol field gets the same treatment as the title. A view missing from the
            // layout is skipped by the null check, not treated as an error.
            TextView textView = (TextView) holder.getView(R.id.symbol);
            if (textView != null && patternOf(SearchHighlightAdapter.this) != null) {
                String content = textView.getText().toString();
                SpannableStringBuilder contentBuilder = new SpannableStringBuilder(content);
                Matcher contentMatcher = patternOf(SearchHighlightAdapter.this).matcher(content);
                while (contentMatcher.find()) {
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ff6f07"));
                    contentBuilder.setSpan(span, contentMatcher.start(), contentMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                textView.setText(contentBuilder);
            }

            // symbol_head is handled like the other two fields; the pattern is looked up again for
            // each field instead of being held in a local.
            TextView symbol_head = (TextView) holder.getView(R.id.symbol_head);
            if (symbol_head != null && patternOf(SearchHighlightAdapter.this) != null) {
                String content = symbol_head.getText().toString();
                SpannableStringBuilder contentBuilder = new SpannableStringBuilder(content);
                Matcher contentMatcher = patternOf(SearchHighlightAdapter.this).matcher(content);
                while (contentMatcher.find()) {
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ff6f07"));
                    contentBuilder.setSpan(span, contentMatcher.start(), contentMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                symbol_head.setText(contentBuilder);
            }
        }
    }

    /**
     * For search results this hides the tag row and then highlights the name and intro fields.
     */
    public class BigcastHighlightProvider extends BigcastRecommendProvider {
        public BigcastHighlightProvider(Context context, int viewType) {
            super(context, viewType);
        }

        @Override
        public void convert(BaseViewHolder holder, Bigcast item, int position) {
            super.convert(holder, item, position);

            // Hidden on every bind after the parent binding, so a recycled row cannot show the tag
            // row again.
            View seriesLayout = holder.getView(R.id.tagLayout);
            if (seriesLayout != null) {
                seriesLayout.setVisibility(View.GONE);
            }

            TextView tv_name_ = (TextView) holder.getView(R.id.name);
            TextView tv_intr_ = (TextView) holder.getView(R.id.intro);
            TextView highlight;

            // Each field is checked on its own, so a layout that has only one of the two views
            // still gets that one highlighted.
            if (tv_name_ != null && patternOf(SearchHighlightAdapter.this) != null) {
                highlight = tv_name_;
                String content = highlight.getText().toString();
                SpannableStringBuilder style = new SpannableStringBuilder(content);
                Matcher matcher = patternOf(SearchHighlightAdapter.this).matcher(content);
                while (matcher.find()) {
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ff6f07"));
                    style.setSpan(span, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                highlight.setText(style);
            }

            if (tv_intr_ != null && patternOf(SearchHighlightAdapter.this) != null) {
                highlight = tv_intr_;
                String content = highlight.getText().toString();
                SpannableStringBuilder style = new SpannableStringBuilder(content);
                Matcher matcher = patternOf(SearchHighlightAdapter.this).matcher(content);
                while (matcher.find()) {
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ff6f07"));
                    style.setSpan(span, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                highlight.setText(style);
            }
        }
    }

    /**
     * Highlights the question text and the name field after the normal question binding.
     */
    public class QuestionHighlightProvider extends QuestionNormalProvider {
        public QuestionHighlightProvider(Context context, int viewType) {
            super(context, viewType);
        }

        @Override
        public void convert(BaseViewHolder holder, Object item, int position) {
            super.convert(holder, item, position);

            TextView tv_name_ = (TextView) holder.getView(R.id.question);
            if (tv_name_ != null && patternOf(SearchHighlightAdapter.this) != null) {
                // As in the stock provider, converting to String discards any spans the parent
                // binding set on this field.
                String content = tv_name_.getText().toString();
                SpannableStringBuilder style = new SpannableStringBuilder(content);
                Matcher matcher = patternOf(SearchHighlightAdapter.this).matcher(content);
                while (matcher.find()) {
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ff6f07"));
                    style.setSpan(span, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tv_name_.setText(style);
            }

            TextView highlight = (TextView) holder.getView(R.id.name);
            if (highlight != null && patternOf(SearchHighlightAdapter.this) != null) {
                String content = highlight.getText().toString();
                SpannableStringBuilder style = new SpannableStringBuilder(content);
                Matcher matcher = patternOf(SearchHighlightAdapter.this).matcher(content);
                while (matcher.find()) {
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ff6f07"));
                    style.setSpan(span, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                highlight.setText(style);
            }
        }
    }

    /**
     * Highlights the title and summary of a note row after NoteItemProvider has bound it.
     */
    public class NoteHighlightProvider extends NoteItemProvider {
        public NoteHighlightProvider(Context context, int viewType) {
            super(context, viewType);
        }

        @Override
        public void convert(BaseViewHolder holder, Object item, int position) {
            super.convert(holder, item, position);

            TextView textView = (TextView) holder.getView(R.id.title);
            TextView textSumm = (TextView) holder.getView(R.id.summary);
            if (textView != null && patternOf(SearchHighlightAdapter.this) != null) {
                // Passing the CharSequence rather than a String keeps the spans super.convert set,
                // because SpannableStringBuilder copies spans from a Spanned source; the highlight
                // spans are added on top of them.
                CharSequence content = textView.getText();
                SpannableStringBuilder style = new SpannableStringBuilder(content);
                Matcher matcher = patternOf(SearchHighlightAdapter.this).matcher(content);
                while (matcher.find()) {
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ff6f07"));
                    style.setSpan(span, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                textView.setText(style);
            }
            // The summary is checked independently of the title, so either view can be missing
            // from the layout.
            if (textSumm != null && patternOf(SearchHighlightAdapter.this) != null) {
                CharSequence content = textSumm.getText();
                SpannableStringBuilder style = new SpannableStringBuilder(content);
                Matcher matcher = patternOf(SearchHighlightAdapter.this).matcher(content);
                while (matcher.find()) {
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ff6f07"));
                    style.setSpan(span, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                textSumm.setText(style);
            }
        }
    }

    /**
     * Highlights only the live room title. Its parent takes no Context, so this provider is
     * created with the view type alone.
     */
    public class LiveRoomHighlightProvider extends LiveRoomItemProvider {

        public LiveRoomHighlightProvider(int viewType) {
            super(viewType);
        }

        @Override
        public void convert(BaseViewHolder holder, LiveRoomApiDto item, int position) {
            super.convert(holder, item, position);
            TextView liveTitle = (TextView) holder.getView(R.id.liveTitle);
            if (liveTitle != null && patternOf(SearchHighlightAdapter.this) != null) {
                // Reading the CharSequence keeps any spans the parent binding placed on the title.
                CharSequence content = liveTitle.getText();
                SpannableStringBuilder style = new SpannableStringBuilder(content);
                Matcher matcher = patternOf(SearchHighlightAdapter.this).matcher(content);
                while (matcher.find()) {
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ff6f07"));
                    style.setSpan(span, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                liveTitle.setText(style);
            }


        }
    }

    /**
     * Highlights course title and intro like the Bigcast provider, but reads CharSequence values
     * so spans set by CourseItemAdapter survive.
     */
    public class CourseHighlightProvider extends CourseItemAdapter {

        public CourseHighlightProvider(Context context, int viewType) {
            super(context, viewType);
        }

        @Override
        public void convert(BaseViewHolder holder, Course item, int position) {
            super.convert(holder, item, position);

            TextView tv_name_ = (TextView) holder.getView(R.id.title);
            TextView tv_intr_ = (TextView) holder.getView(R.id.intro);
            TextView highlight;

            if (tv_name_ != null && patternOf(SearchHighlightAdapter.this) != null) {
                highlight = tv_name_;
                CharSequence content = highlight.getText();
                SpannableStringBuilder style = new SpannableStringBuilder(content);
                Matcher matcher = patternOf(SearchHighlightAdapter.this).matcher(content);
                while (matcher.find()) {
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ff6f07"));
                    style.setSpan(span, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                highlight.setText(style);
            }

            if (tv_intr_ != null && patternOf(SearchHighlightAdapter.this) != null) {
                highlight = tv_intr_;
                CharSequence content = highlight.getText();
                SpannableStringBuilder style = new SpannableStringBuilder(content);
                Matcher matcher = patternOf(SearchHighlightAdapter.this).matcher(content);
                while (matcher.find()) {
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ff6f07"));
                    style.setSpan(span, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                highlight.setText(style);
            }
        }
    }

    /**
     * Binds TYPE_SERIES rows through CourseListAdapter, then sets a white background and
     * highlights the title and intro.
     */
    public class HighlightTitleIntroProvider extends CourseListAdapter {

        public HighlightTitleIntroProvider(Context context, int viewType) {
            super(context, viewType);
        }

        @Override
        public void convert(BaseViewHolder holder, Object item, int position) {
            super.convert(holder, item, position);

            // Set after super.convert on every bind, so it replaces any background the parent
            // binding chose, and a recycled row never keeps an earlier one.
            holder.itemView.setBackgroundResource(R.color.white);

            TextView tv_name_ = (TextView) holder.getView(R.id.title);
            TextView tv_intr_ = (TextView) holder.getView(R.id.intro);
            TextView highlight;

            if (tv_name_ != null && patternOf(SearchHighlightAdapter.this) != null) {
                highlight = tv_name_;
                // As in the course provider, the CharSequence keeps the parent's spans, and the
                // keyword colour is layered over them.
                CharSequence content = highlight.getText();
                SpannableStringBuilder style = new SpannableStringBuilder(content);
                Matcher matcher = patternOf(SearchHighlightAdapter.this).matcher(content);
                while (matcher.find()) {
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ff6f07"));
                    style.setSpan(span, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                highlight.setText(style);
            }

            if (tv_intr_ != null && patternOf(SearchHighlightAdapter.this) != null) {
                highlight = tv_intr_;
                CharSequence content = highlight.getText();
                SpannableStringBuilder style = new SpannableStringBuilder(content);
                Matcher matcher = patternOf(SearchHighlightAdapter.this).matcher(content);
                while (matcher.find()) {
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ff6f07"));
                    style.setSpan(span, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                highlight.setText(style);
            }
        }
    }
}
