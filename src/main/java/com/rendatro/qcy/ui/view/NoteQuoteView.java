/*
 * Renders a quoted item inside a note card as a grey, padded vertical box and opens the matching
 * screen when the box is tapped. setData stores the quote and picks one payload, checking the note
 * first, then the live room, then the article. It then shows or hides the title, summary, image
 * grid, video, live and extra sections of the inflated binding to suit that payload. Image grids
 * are filled by bindNoteImages or bindNewsletterImages, whose thumbnails open the gallery; without
 * a grid, a single inline image marker is added to the summary text instead. onClick reads the
 * same stored quote, so taps do nothing until setData has stored a non-null quote.
 */
package com.rendatro.qcy.ui.view;

import app.binding.NoteQuoteBinding;
import app.span.ViewImageSpan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.LiveItem;
import com.rendatro.qcy.entity.Newsletter;
import com.rendatro.qcy.entity.NoteListItem;
import com.rendatro.qcy.entity.NoteQuote;
import com.rendatro.qcy.ui.activity.NewsDetailsActivity;
import com.rendatro.qcy.ui.activity.ShowGalleryActivity;
import com.rendatro.qcy.ui.activity.live.LiveProxyActivity;
import com.rendatro.qcy.ui.activity.note.NoteDetailsActivity;
import com.rendatro.qcy.ui.widget.span.ImageClickSpan;
import com.rendatro.qcy.ui.widget.RoundedBackgroundSpan;
import com.rendatro.qcy.util.DateUtils;
import com.rendatro.qcy.util.DensityUtil;

import app.image.ImageLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * description:引用内容
 */

public class NoteQuoteView extends LinearLayout implements View.OnClickListener {

    /**
     * Inflated once in initView and reused by every later setData call, so each branch must reset
     * the visibility of every section it depends on.
     */
    public NoteQuoteBinding binding;
    //展示内容类型
    public NoteQuote quote;

    /**
     * All four constructors call initView, so the binding and the padding exist whatever path
     * creates the view.
     */
    public NoteQuoteView(Context context) {
        super(context);
        initView();
    }

    public NoteQuoteView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NoteQuoteView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public NoteQuoteView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Copies the whole comma-split array into the extras, not only the thumbnails shown, so the
     * gallery can page through every image starting at the tapped index.
     */
    private void showImageGallery(String[] images, int position, View view) {
        Intent intent = new Intent(getContext(), ShowGalleryActivity.class);
        ArrayList<String> list = new ArrayList<>();
        Collections.addAll(list, images);
        intent.putStringArrayListExtra("images", list);
        intent.putExtra("position", position);
        getContext().startActivity(intent);
    }

    /**
     * Builds the gallery list from every image of the note, even beyond the nine shown in the
     * grid. A note with null images still launches the gallery, with an empty list.
     */
    private void showNoteImageGallery(NoteListItem item, int position, View view) {
        Intent intent = new Intent(getContext(), ShowGalleryActivity.class);
        ArrayList<String> list = new ArrayList<>();
        if (item.images != null) {
            for (NoteListItem.Image image : item.images) {
                list.add(image.imgUrl);
            }
        }
        intent.putStringArrayListExtra("images", list);
        intent.putExtra("position", position);
        getContext().startActivity(intent);
    }

    /**
     * Final because the constructors call it; an override would run before a subclass had set its
     * own fields.
     */
    public final void initView() {
        setOrientation(LinearLayout.VERTICAL);

        // The binding's views are inflated with this layout as parent, so they become children of
        // the card.
        binding = NoteQuoteBinding.inflate(LayoutInflater.from(getContext()), this);

        int px12 = getResources().getDimensionPixelOffset(R.dimen.dp_12);
        int px10 = getResources().getDimensionPixelOffset(R.dimen.dp_10);
        setPadding(px12, px10, px12, px10);

        setBackgroundColor(Color.parseColor("#F7F7F7"));

        // The whole card is its own click target; thumbnail listeners set later take the taps that
        // land on them.
        setOnClickListener(this);
    }

    /**
     * Pattern with one forced decimal: 12345 / 10000f = 1.2345, which formats as "1.2".
     */
    public final DecimalFormat countFormat = new DecimalFormat("0.0");

    /**
     * Counts above 10000 are shown in units of ten thousand with the 万人 suffix, for example 12345
     * gives "1.2万人". Exactly 10000 is not above the limit and gives "10000人".
     */
    public final String formatCount(long count) {
        if (count > 10000) {
            return countFormat.format(count / 10000f) + "万人";
        }
        return count + "人";
    }

    /**
     * Returns whether a grid was shown, so callers can hide extraLayout when it was not.
     */
    public final boolean bindNoteImages(NoteListItem item) {
        if (item != null && item.images != null && item.images.size() > 0) {
            binding.imageLayout.setVisibility(View.VISIBLE);
            // The grid holds one child group per image count, so index count - 1 picks the group;
            // the count is capped at nine. For example, 4 images select child 3 and 12 images
            // select child 8. imageLayout must therefore have a child at that index, and that
            // child must hold at least that many ImageViews.
            int divisor = Math.min(item.images.size(), 9) - 1;
            for (int i = 0; i < binding.imageLayout.getChildCount(); i++) {
                // Exactly one group stays visible; all the others are hidden so a recycled card
                // does not keep an earlier layout.
                if (i != divisor) {
                    binding.imageLayout.getChildAt(i).setVisibility(View.GONE);
                } else {
                    binding.imageLayout.getChildAt(i).setVisibility(View.VISIBLE);
                }
            }
            ViewGroup viewGroup = (ViewGroup) binding.imageLayout.getChildAt(divisor);
            for (int i = 0; i < Math.min(item.images.size(), 9); i++) {
                ImageView view = (ImageView) viewGroup.getChildAt(i);
                String url = item.images.get(i).imgUrl;
                ImageLoader.loadUrlWithPlaceholder(getContext(), url, view, R.drawable.def_place_holder);
                // Copied into an effectively final local because the lambda cannot capture the
                // changing loop variable.
                int position = i;
                view.setOnClickListener(v -> showNoteImageGallery(item, position, v));
            }
            return true;
        } else {
            binding.imageLayout.setVisibility(View.GONE);
            return false;
        }
    }

    /**
     * Same grid scheme as bindNoteImages, but the images come from a comma-separated string and at
     * most three are shown.
     */
    public final boolean bindNewsletterImages(Newsletter newsletter) {
        if (newsletter != null && !TextUtils.isEmpty(newsletter.img)) {
            String[] images = newsletter.img.split(",");
            // A non-empty string can still split to nothing: "," yields an empty array, because
            // String.split drops trailing empty strings.
            if (images.length > 0) {
                binding.imageLayout.setVisibility(View.VISIBLE);
                // For "a,b,c,d" the count is capped to 3, so child 2 is shown with three
                // thumbnails. Tapping any of them still passes all four URLs to the gallery.
                int divisor = Math.min(images.length, 3) - 1;
                for (int i = 0; i < binding.imageLayout.getChildCount(); i++) {
                    if (i != divisor) {
                        binding.imageLayout.getChildAt(i).setVisibility(View.GONE);
                    } else {
                        binding.imageLayout.getChildAt(i).setVisibility(View.VISIBLE);
                    }
                }
                ViewGroup viewGroup = (ViewGroup) binding.imageLayout.getChildAt(divisor);
                for (int i = 0; i < Math.min(images.length, 3); i++) {
                    ImageView view = (ImageView) viewGroup.getChildAt(i);
                    String url = images[i];
                    ImageLoader.loadUrlWithPlaceholder(getContext(), url, view, R.drawable.def_place_holder);
                    int position = i;
                    view.setOnClickListener(v -> showImageGallery(images, position, v));
                }
                return true;
            } else {
                binding.imageLayout.setVisibility(View.GONE);
                return false;
            }
        } else {
            binding.imageLayout.setVisibility(View.GONE);
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        // Checked in order live room, note, article. A quote carrying more than one payload opens
        // only the first one found.
        if (quote == null) {
            return;
        }
        if (quote.liveroomApiDto != null) {
            Intent intent = new Intent(getContext(), LiveProxyActivity.class);
            intent.putExtra("roomId", quote.liveroomApiDto.id);
            getContext().startActivity(intent);
            return;
        }
        if (quote.noteApiDto != null) {
            Intent intent = new Intent(getContext(), NoteDetailsActivity.class);
            intent.putExtra("id", quote.noteApiDto.id);
            getContext().startActivity(intent);
            return;
        }
        if (quote.clsArticleApiDto != null) {
            Intent intent = new Intent(getContext(), NewsDetailsActivity.class);
            intent.putExtra("id", quote.clsArticleApiDto.id);
            getContext().startActivity(intent);
        }

    }

    /**
     * isImageLayout chooses between a thumbnail grid (true) and a single inline image marker at
     * the end of the summary (false).
     */
    public void setData(NoteQuote quote, boolean isImageLayout) {
        this.quote = quote;
        // Shown first so that the final else branch is the only path that hides the card.
        setVisibility(View.VISIBLE);
        if (quote != null && quote.noteApiDto != null) {
            // bignameDto is dereferenced without a check, so a note payload must carry an author.
            binding.name.setText("@" + quote.noteApiDto.bignameDto.userName + "：");
            if (quote.noteApiDto.noteType == 1 || quote.noteApiDto.noteType == 3) {
                binding.videoLayout.setVisibility(GONE);
                binding.liveLayout.setVisibility(GONE);
                // When the grid does bind, extraLayout is not touched here and keeps the
                // visibility left by the previous bind.
                if (isImageLayout) {
                    if (!bindNoteImages(quote.noteApiDto)) {
                        binding.extraLayout.setVisibility(GONE);
                    }
                } else {
                    binding.extraLayout.setVisibility(GONE);
                }

                SpannableStringBuilder title = null;

                SpannableStringBuilder sign = null;
                if (!TextUtils.isEmpty(quote.noteApiDto.sign)) {
                    sign = new SpannableStringBuilder(quote.noteApiDto.sign);
                    // Vertical insets of 2dp above and below the badge; the same sign badge is
                    // built again in the type 5 and type 6 branches.
                    Rect rect = new Rect(0, getResources().getDimensionPixelOffset(R.dimen.dp_2), 0, getResources().getDimensionPixelOffset(R.dimen.dp_2));
                    int radius = DensityUtil.dp2px(getContext(), 3);
                    RoundedBackgroundSpan backgroundColorSpan = new RoundedBackgroundSpan(getContext(), getResources().getColor(R.color.white), Color.parseColor("#e93030"), radius, .75f, rect);
                    sign.setSpan(backgroundColorSpan, 0, sign.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // The badge is put before the title when there is one. Otherwise, at the check
                // below, it is put before the summary, so it appears exactly once.
                if (quote.noteApiDto.getTitle() != null) {
                    title = new SpannableStringBuilder(quote.noteApiDto.getTitle());
                    if (sign != null) {
                        title.insert(0, sign);
                    }
                }

                SpannableStringBuilder summary;
                // getSummary is only tested for null; the displayed text comes from
                // getSupportTopicSummary.
                if (quote.noteApiDto.getSummary() == null) {
                    summary = new SpannableStringBuilder();
                } else {
                    summary = new SpannableStringBuilder(quote.noteApiDto.getSupportTopicSummary());
                }
                if (title == null && sign != null) {
                    summary.insert(0, sign);
                }

                // Without a grid, note images become one object replacement character drawn by
                // ViewImageSpan. ImageClickSpan, on the same character, holds every URL and starts
                // at index 0.
                if (!isImageLayout && quote.noteApiDto.images != null) {
                    List<String> list = new ArrayList<>();
                    for (NoteListItem.Image image : quote.noteApiDto.images) {
                        list.add(image.imgUrl);
                    }
                    if (list.size() > 0) {
                        int start = summary.length();
                        summary.append("\uFFFC");
                        summary.setSpan(new ViewImageSpan(getContext()), start, summary.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        summary.setSpan(new ImageClickSpan(list, 0), start, summary.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

                // Both paths set three lines, so the summary limit here does not depend on whether
                // a title is shown.
                if (title != null) {
                    binding.title.setVisibility(View.VISIBLE);
                    binding.title.setText(title);
                    binding.summary.setMaxLines(3);
                } else {
                    binding.title.setVisibility(GONE);
                    binding.summary.setMaxLines(3);
                }

                binding.summary.setEllipsize(TextUtils.TruncateAt.END);
                binding.summary.setText(summary);

            } else if (quote.noteApiDto.noteType == 5) {
                // Type 5 shows a cover with a duration in videoLayout and never uses the image
                // grid.
                binding.title.setVisibility(GONE);
                binding.imageLayout.setVisibility(GONE);
                binding.liveLayout.setVisibility(GONE);
                binding.videoLayout.setVisibility(VISIBLE);
                binding.extraLayout.setVisibility(VISIBLE);

                SpannableStringBuilder summary = new SpannableStringBuilder();

                if (!TextUtils.isEmpty(quote.noteApiDto.sign)) {
                    SpannableStringBuilder sign = new SpannableStringBuilder(quote.noteApiDto.sign);
                    Rect rect = new Rect(0, getResources().getDimensionPixelOffset(R.dimen.dp_2), 0, getResources().getDimensionPixelOffset(R.dimen.dp_2));
                    int radius = DensityUtil.dp2px(getContext(), 3);
                    RoundedBackgroundSpan backgroundColorSpan = new RoundedBackgroundSpan(getContext(), getResources().getColor(R.color.white), Color.parseColor("#e93030"), radius, .75f, rect);
                    sign.setSpan(backgroundColorSpan, 0, sign.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    summary.append(sign);
                }

                // The emptiness test uses getTitle, but the appended text comes from
                // getSupportTopicTitle. A title limits the text to one line; a summary alone
                // allows three lines.
                if (!TextUtils.isEmpty(quote.noteApiDto.getTitle())) {
                    summary.append(quote.noteApiDto.getSupportTopicTitle());
                    binding.summary.setMaxLines(1);
                } else if (!TextUtils.isEmpty(quote.noteApiDto.getSummary())) {
                    summary.append(quote.noteApiDto.getSupportTopicSummary());
                    binding.summary.setMaxLines(3);
                }

                binding.summary.setEllipsize(TextUtils.TruncateAt.END);
                binding.summary.setText(summary);

                // videoTime is displayed as given, with no formatting here.
                binding.duration.setText(quote.noteApiDto.videoTime);

                ImageLoader.loadUrlWithPlaceholder(getContext(), quote.noteApiDto.noteImg, binding.cover, R.drawable.def_place_holder);

            } else if (quote.noteApiDto.noteType == 6) {
                // Type 6 carries a chain of quoted contents appended after the note's own summary.
                binding.title.setVisibility(GONE);
                binding.videoLayout.setVisibility(GONE);
                binding.liveLayout.setVisibility(GONE);
                if (isImageLayout) {
                    if (!bindNoteImages(quote.noteApiDto)) {
                        binding.extraLayout.setVisibility(GONE);
                    }
                } else {
                    binding.extraLayout.setVisibility(GONE);
                }

                SpannableStringBuilder summary;
                if (quote.noteApiDto.getSummary() == null) {
                    summary = new SpannableStringBuilder();
                } else {
                    summary = new SpannableStringBuilder(quote.noteApiDto.getSupportTopicSummary());
                }

                // Unlike type 1 and 3, the badge always goes before the summary, since the title
                // view is hidden for this type.
                if (!TextUtils.isEmpty(quote.noteApiDto.sign)) {
                    SpannableStringBuilder sign = new SpannableStringBuilder(quote.noteApiDto.sign);
                    Rect rect = new Rect(0, getResources().getDimensionPixelOffset(R.dimen.dp_2), 0, getResources().getDimensionPixelOffset(R.dimen.dp_2));
                    int radius = DensityUtil.dp2px(getContext(), 3);
                    RoundedBackgroundSpan backgroundColorSpan = new RoundedBackgroundSpan(getContext(), getResources().getColor(R.color.white), Color.parseColor("#e93030"), radius, .75f, rect);
                    sign.setSpan(backgroundColorSpan, 0, sign.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    summary.insert(0, sign);
                }

                if (!isImageLayout && quote.noteApiDto.images != null) {
                    List<String> list = new ArrayList<>();
                    for (NoteListItem.Image image : quote.noteApiDto.images) {
                        list.add(image.imgUrl);
                    }
                    if (list.size() > 0) {
                        int start = summary.length();
                        summary.append("\uFFFC");
                        summary.setSpan(new ViewImageSpan(getContext()), start, summary.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        summary.setSpan(new ImageClickSpan(list, 0), start, summary.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

                // Walks getQuoteContent from last to first, so entries [A, B] render as
                // "…//@B：b//@A：a". getQuoteContent() is dereferenced directly and must return a
                // list, which may be empty.
                for (int i = quote.noteApiDto.getQuoteContent().size() - 1; i >= 0; i--) {
                    NoteListItem.QuoteContent quoteContent = quote.noteApiDto.getQuoteContent().get(i);
                    // The author label carries a blue ForegroundColorSpan applied only to the
                    // appended range; content is appended as plain text after it.
                    summary.append("//")
                            .append("@" + quoteContent.authorName + "：", new ForegroundColorSpan(Color.parseColor("#0092D3")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            .append(quoteContent.content);
                    // Each entry with images gets its own inline marker right after its text, and
                    // tapping it opens only that entry's images.
                    if (quoteContent.images != null && quoteContent.images.size() > 0) {
                        int start = summary.length();
                        summary.append("\uFFFC");
                        summary.setSpan(new ViewImageSpan(getContext()), start, summary.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        summary.setSpan(new ImageClickSpan(quoteContent.images, 0), start, summary.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                }

                binding.summary.setText(summary);
                // Four lines here, to leave room for the quoted chain.
                binding.summary.setMaxLines(4);
                binding.summary.setEllipsize(TextUtils.TruncateAt.END);

            }

            if (quote.noteApiDto != null) {
                // Passes the note's live room, which may be null, to the embedded live entry view.
                binding.liveEnter.setData(quote.noteApiDto.liveRoom, false);
            } else {
                binding.liveEnter.setData(null, false);
            }
        } else if (quote != null && quote.liveroomApiDto != null) {
            // Only quote types 21 and 23 update the children. For any other type the card stays
            // visible and every child keeps what an earlier bind set.
            if (quote.quoteType == 21 || quote.quoteType == 23) {

                // Like the note branch, this requires bignameDto to be non-null.
                binding.name.setText("@" + quote.liveroomApiDto.bignameDto.userName + "：");
                binding.videoLayout.setVisibility(GONE);
                binding.imageLayout.setVisibility(GONE);
                binding.liveLayout.setVisibility(VISIBLE);
                binding.extraLayout.setVisibility(VISIBLE);
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.note_live_hot_icon);
                // setCompoundDrawablesRelative uses the drawable's own bounds, so they are set
                // here: 10dp wide and 12dp tall.
                drawable.setBounds(0, 0, (int) getResources().getDimension(R.dimen.dp_10), (int) getResources().getDimension(R.dimen.dp_12));
                binding.title.setVisibility(View.GONE);
                binding.summary.setVisibility(View.VISIBLE);
                binding.summary.setMaxLines(1);
                binding.summary.setEllipsize(TextUtils.TruncateAt.END);
                binding.summary.setText(quote.liveroomApiDto.name);

                // Statuses 1, 0 and 2 each set the count, the status image and its width. Any
                // other value leaves those views as they were.
                if (quote.liveroomApiDto.status == 1) {
                    // Only this status attaches the icon to the count and starts the frame
                    // animation; the drawable of statusAnim must be an AnimationDrawable.
                    binding.num.setText(formatCount(quote.liveroomApiDto.onlineNum));
                    binding.num.setCompoundDrawablesRelative(drawable, null, null, null);
                    binding.status.setImageResource(R.mipmap.note_video_living);
                    binding.status.getLayoutParams().width = getResources().getDimensionPixelOffset(R.dimen.dp_72);
                    binding.predictionTime.setVisibility(GONE);
                    binding.subscribe.setVisibility(GONE);
                    binding.statusAnim.setVisibility(VISIBLE);
                    ((AnimationDrawable) binding.statusAnim.getDrawable()).start();
                } else if (quote.liveroomApiDto.status == 0) {
                    binding.statusAnim.setVisibility(GONE);
                    // Status 0 shows the count with a reservation suffix, the formatted start time
                    // and a subscribe button.
                    binding.num.setText(formatCount(quote.liveroomApiDto.onlineNum) + "已预约");
                    binding.num.setCompoundDrawablesRelative(null, null, null, null);
                    binding.status.setImageResource(R.mipmap.note_live_prediction);
                    binding.status.getLayoutParams().width = getResources().getDimensionPixelOffset(R.dimen.dp_60);
                    binding.predictionTime.setVisibility(VISIBLE);
                    binding.predictionTime.setText(DateUtils.formatWith(quote.liveroomApiDto.startTime, DateUtils.dateFormatter5) + "开播");
                    binding.subscribe.setVisibility(VISIBLE);
                    // isReservation == 1 shows the reserved state in grey; any other value shows
                    // the white call to action.
                    if (quote.liveroomApiDto.isReservation == 1) {
                        binding.subscribe.setBackgroundResource(R.drawable.note_video_subscribe_background);
                        binding.subscribe.setText("已预约");
                        binding.subscribe.setTextColor(Color.parseColor("#D8D8D8"));
                    } else {
                        binding.subscribe.setBackgroundResource(R.drawable.note_video_subscribe_background1);
                        binding.subscribe.setText("立即预约");
                        binding.subscribe.setTextColor(Color.WHITE);
                    }
                } else if (quote.liveroomApiDto.status == 2) {
                    binding.statusAnim.setVisibility(GONE);
                    binding.num.setText(formatCount(quote.liveroomApiDto.onlineNum) + "已观看");
                    binding.num.setCompoundDrawablesRelative(null, null, null, null);
                    binding.predictionTime.setVisibility(View.GONE);
                    // The width is written straight into the existing layout params, as in the
                    // other two statuses.
                    binding.status.getLayoutParams().width = getResources().getDimensionPixelOffset(R.dimen.dp_60);
                    binding.subscribe.setVisibility(GONE);
                    binding.status.setImageResource(R.mipmap.note_live_back);
                }
                // The live cover loads for types 21 and 23 whatever the status.
                ImageLoader.loadUrlWithPlaceholder(getContext(), quote.liveroomApiDto.startPage, binding.liveCover, R.drawable.def_place_holder);
            }
        } else if (quote != null && quote.clsArticleApiDto != null) {
            binding.videoLayout.setVisibility(GONE);
            binding.liveLayout.setVisibility(GONE);
            binding.title.setVisibility(GONE);
            // Article quotes always show the same fixed author label instead of a user name.
            binding.name.setText("@7x24小时快讯");
            if (isImageLayout) {
                if (!bindNewsletterImages(quote.clsArticleApiDto)) {
                    binding.extraLayout.setVisibility(GONE);
                }
            } else {
                binding.extraLayout.setVisibility(GONE);
            }

            SpannableStringBuilder summary;

            // A null content still gives a valid builder, so the image marker below can be
            // appended to empty text.
            if (quote.clsArticleApiDto.content == null) {
                summary = new SpannableStringBuilder();
            } else {
                summary = new SpannableStringBuilder(quote.clsArticleApiDto.content);
            }

            // Without a grid, the comma-split URLs go uncapped into a single inline marker, unlike
            // bindNewsletterImages, which shows at most three.
            if (!isImageLayout && !TextUtils.isEmpty(quote.clsArticleApiDto.img)) {
                List<String> list = new ArrayList<>();
                Collections.addAll(list, quote.clsArticleApiDto.img.split(","));
                if (list.size() > 0) {
                    int start = summary.length();
                    summary.append("\uFFFC");
                    summary.setSpan(new ViewImageSpan(getContext()), start, summary.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    summary.setSpan(new ImageClickSpan(list, 0), start, summary.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            binding.summary.setMaxLines(3);
            binding.summary.setEllipsize(TextUtils.TruncateAt.END);
            binding.summary.setText(summary);
        } else {
            // With no usable payload the whole card is hidden. The card is shown again at the
            // start of every call, before any branch runs.
            setVisibility(View.GONE);
        }
    }

}
