/*
 * Renders one rich chat message as a list item from a RichMessage model, filling an optional quote
 * block, the main spanned text, an underlined link line and a note card. The main text is built
 * once per message and cached in the model's subtitle field, so later binds of the same message
 * reuse the same builder and spans. While the content HTML is parsed, each parsed span is passed
 * through mapSpan, which swaps images, size spans and URL spans for app-specific spans. Two nested
 * span types handle taps: ClickSpan routes URLs through Router, and UnlockCoinSpan asks the
 * adapter to start payment for a priced message.
 */
package com.rendatro.qcy.ui.fragment.chat.item;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LineHeightSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import session.SessionManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.activity.note.NoteDetailsActivity;
import com.rendatro.qcy.ui.fragment.chat.ChatAdapterHost;
import com.rendatro.qcy.ui.fragment.chat.Message;
import com.rendatro.qcy.ui.fragment.chat.MsgItem;
import com.rendatro.qcy.ui.view.ImageHolderSpan;
import com.rendatro.qcy.ui.widget.LinkTouchMovementMethod;
import com.rendatro.qcy.ui.widget.span.LimitSizeSpan;
import com.rendatro.qcy.util.DensityUtil;
import com.briterel.router.Router;

import app.span.TopicSpan;

import chat.item.BaseChatItem;

import message.RichMessage;

import com.rendatro.qcy.ui.fragment.chat.ChatAdapterCallback;

import app.html.HtmlSpanner;
import app.html.ImageSource;
import app.html.LazyImageSpan;

public class HtmlTextItem extends BaseChatItem<RichMessage> {

    public HtmlTextItem(RichMessage item) {
        super(item);
    }

    /**
     * The preview uses getText, not the HTML from getContent that bindView parses into the bubble.
     */
    @Override
    public String getPreviewText() {
        return getModel().getText();
    }

    /**
     * The layout depends only on the message direction.
     */
    @Override
    public int getLayoutId(Message m) {
        if (m.isSend())
            return R.layout.item_chat_word_send_html_text;
        else
            return R.layout.item_chat_word_rec_html_text;
    }

    @Override
    public int getBubbleType(Message m) {
        return m.isSend() ? 5 : 6;
    }

    /**
     * Each of the four blocks is guarded by a null check on its view, so a layout that lacks a
     * view skips that block. The click listeners capture i and context from this bind.
     */
    @Override
    public void bindView(Context context, ChatAdapterHost holder, MsgItem<?> item, int position) {
        super.bindView(context, holder, item, position);
        final RichMessage i = getModel();
        View quoteLayout = holder.getView(R.id.quoteLayout);
        if (quoteLayout != null) {
            // The quote is shown only when both quoteContent and quoteUserId are non-empty. The
            // same test gates the reply prefix below, so the quote block and the prefix appear
            // together.
            if (!TextUtils.isEmpty(i.quoteContent) && !TextUtils.isEmpty(i.quoteUserId)) {
                TextView quoteContent = (TextView) holder.getView(R.id.quoteContent);
                quoteLayout.setVisibility(View.VISIBLE);
                quoteContent.setText(i.quoteContent);
            } else {
                quoteLayout.setVisibility(View.GONE);
            }
        }
        TextView content = (TextView) holder.getView(R.id.content);
        if (content != null) {

            // subtitle works as a cache: it is built only while null. A message bound again keeps
            // its first text, including the UnlockCoinSpan that holds the position from the first
            // bind.
            if (i.subtitle == null) {
                Spannable cs;

                SpannableStringBuilder csBuilder = new SpannableStringBuilder();
                SpannableString userName = null;
                if (!TextUtils.isEmpty(i.quoteContent) && !TextUtils.isEmpty(i.quoteUserId)) {
                    String quoteUserId = i.quoteUserId;
                    String quoteUsername = i.quoteUsername;
                    // If the quoted user is the session user, the prefix reads 回复@我; otherwise the
                    // name is used, so quoteUsername "Ann" gives 回复@Ann.
                    if (TextUtils.equals(quoteUserId, SessionManager.getInstance().getUserId(context))) {
                        userName = new SpannableString("回复@我");
                    } else {
                        userName = new SpannableString(String.format("回复@%s", quoteUsername));
                    }
                    // The whole prefix is colored. With EXCLUSIVE_EXCLUSIVE, text appended after
                    // it in the builder does not take the color.
                    userName.setSpan(new ForegroundColorSpan(Color.parseColor("#0076FF")), 0, userName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    csBuilder.append(userName);
                }

                if (!TextUtils.isEmpty(i.getContent())) {
                    // mapSpan receives the content TextView so that image spans can size
                    // themselves to its width.
                    cs = (Spannable) HtmlSpanner.fromHtmlWithReplacer(i.getContent(), (span) -> mapSpan(content, span));
                    // Every LineHeightSpan from the HTML is removed, so parsed line heights do not
                    // change the bubble's line spacing.
                    LineHeightSpan[] spans = cs.getSpans(0, cs.length(), LineHeightSpan.class);
                    for (LineHeightSpan sp : spans) {
                        cs.removeSpan(sp);
                    }
                    // Adds a newline between the reply prefix and a priced body.
                    if (i.getMessagePrice() > 0 && userName != null) {
                        csBuilder.append("\n");
                    }
                    // Only index 0 to 1 is checked, so this catches a body that begins with an
                    // image. Together with the price check above, at most one newline is added:
                    // price 0 with a leading image gives one, and price 5 gives one whether or not
                    // an image leads.
                    LazyImageSpan[] afterLoadUrlSpans = cs.getSpans(0, 1, LazyImageSpan.class);
                    if (afterLoadUrlSpans != null && afterLoadUrlSpans.length > 0 && userName != null && i.getMessagePrice() <= 0) {
                        csBuilder.append("\n");
                    }
                    csBuilder.append(cs);
                }
                // For price 5 the suffix is ",5金币解锁". The spans start at index 1, so the comma
                // stays plain and only "5金币解锁" is red and tappable.
                if (i.getMessagePrice() > 0) {
                    SpannableString contentHtml = new SpannableString(String.format(",%s金币解锁", i.getMessagePrice()));
                    // The span keeps this bind's holder, model and position. Because it is cached
                    // inside subtitle, it outlives this bind.
                    contentHtml.setSpan(new UnlockCoinSpan(holder, i, position), 1, contentHtml.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    contentHtml.setSpan(new ForegroundColorSpan(Color.parseColor("#FC0002")), 1, contentHtml.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    csBuilder.append(contentHtml);
                }
                i.subtitle = csBuilder;
            }

            // An empty subtitle, meaning no quote, no content and no price, hides the view.
            if (i.subtitle.length() != 0) {
                content.setText(i.subtitle, TextView.BufferType.SPANNABLE);
                // The movement method is set only once per TextView; it lets the spans receive
                // taps. The transparent highlight keeps a tapped span from being tinted.
                if (content.getMovementMethod() == null) {
                    content.setMovementMethod(LinkTouchMovementMethod.getInstance());
                    content.setHighlightColor(content.getResources().getColor(R.color.transparent));
                }
                content.setVisibility(View.VISIBLE);
            } else {
                content.setVisibility(View.GONE);
            }
        }

        TextView linkContent = (TextView) holder.getView(R.id.linkContent);
        if (linkContent != null) {
            // The link line needs both a link and its display text. A tap navigates by the link
            // path through Router.
            if (!TextUtils.isEmpty(i.getLink()) && !TextUtils.isEmpty(i.getLinkContent())) {
                linkContent.setVisibility(View.VISIBLE);
                linkContent.setText(i.getLinkContent());
                linkContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.getInstance().navigateByPath(context, i.getLink());
                    }
                });
                // setFlags replaces every paint flag with the underline flag alone, so
                // anti-aliasing has to be turned back on afterwards.
                linkContent.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                linkContent.getPaint().setAntiAlias(true);//抗锯齿
            } else {
                linkContent.setVisibility(View.GONE);
            }
        }

        View noteLayout = holder.getView(R.id.noteLayout);
        TextView noteTitle = (TextView) holder.getView(R.id.noteTitle);
        // contentLayout gets MATCH_PARENT when the note card is shown and WRAP_CONTENT otherwise.
        // Both branches write the width, so a view bound earlier never keeps the other value.
        if (noteLayout != null && noteTitle != null) {
            View contentLayout = holder.getView(R.id.contentLayout);
            ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
            if (!TextUtils.isEmpty(i.getNoteTitle()) && !TextUtils.isEmpty(i.getNoteId())) {
                noteLayout.setVisibility(View.VISIBLE);
                // Topics from i.topics are highlighted inside the note title.
                noteTitle.setText(new SpannableStringBuilder(TopicSpan.highlightTopics(i.getNoteTitle(), i.topics)));
                noteLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, NoteDetailsActivity.class);
                        intent.putExtra("id", i.getNoteId());
                        context.startActivity(intent);
                    }
                });
                // A new background with 2dp corners is built on each bind.
                GradientDrawable noteLayoutBg = new GradientDrawable();
                noteLayoutBg.setCornerRadius(DensityUtil.dp2px(context, 2.0F));
                noteLayoutBg.setColor(Color.parseColor("#F7F7F7"));
                noteLayout.setBackground(noteLayoutBg);
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                noteLayout.setVisibility(View.GONE);
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            contentLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * Returns a replacement for known span types and null for any other type. An image takes the
     * text view's maximum width. Its height keeps the aspect ratio only when both display sizes
     * are positive, otherwise it is 0. For a 400x300 image with maxWidth 800, value is 0.75 and
     * height is 600.
     */
    public static Object mapSpan(TextView textView, Object span) {
        if (span instanceof ImageSource) {
            final ImageSource imageSource = ((ImageSource) span);
            int maxWidth = ImageHolderSpan.getMaxWidth(textView);
            int height = 0;
            if (imageSource.getDisplayWidth() > 0 && imageSource.getDisplayHeight() > 0) {
                float value = (((float) imageSource.getDisplayHeight()) / imageSource.getDisplayWidth());
                height = (int) (maxWidth * value);
            }
            return new ImageHolderSpan(textView, imageSource.getURL(), maxWidth, height);
        } else if (span instanceof AbsoluteSizeSpan) {
            // Keeps the HTML font size but wraps it in LimitSizeSpan.
            return new LimitSizeSpan(((AbsoluteSizeSpan) span).getSize());
        } else if (span instanceof URLSpan) {
            return new ClickSpan(((URLSpan) span).getURL());
        }
        return null;
    }

    /**
     * Routes URL taps through Router by path instead of using URLSpan's default view intent.
     */
    public static class ClickSpan extends URLSpan {

        public ClickSpan(String url) {
            super(url);
        }

        @Override
        public void onClick(@NonNull View view) {
            Router.getInstance().navigateByPath(view.getContext(), getURL());
        }

        @Override
        public void updateDrawState(@NonNull TextPaint textPaint) {
            super.updateDrawState(textPaint);
            textPaint.setColor(Color.parseColor("#317AD0"));
            textPaint.setUnderlineText(true);
        }
    }

    /**
     * onClick does nothing unless the holder's adapter implements ChatAdapterCallback. It reports
     * the message id, the price and the live position.
     */
    public static class UnlockCoinSpan extends ClickableSpan {

        public ChatAdapterHost holder;
        public RichMessage item;
        public int position;

        public UnlockCoinSpan(ChatAdapterHost holder, RichMessage richMessage, int position) {
            this.holder = holder;
            this.item = richMessage;
            this.position = position;
        }

        @Override
        public void onClick(@NonNull View view) {
            final RecyclerView.Adapter<?> adapter = holder.getAdapter();
            if (adapter instanceof ChatAdapterCallback) {
                ((ChatAdapterCallback) adapter).onMessagePay(item.getMessageId(), item.getMessagePrice(), currentPosition(view, position));
            }
        }

        /**
         * Walks up the view's parents to the first RecyclerView and returns the adapter position
         * of the holder that contains the view. It falls back to the bind-time position when there
         * is no RecyclerView ancestor, no holder, or NO_POSITION. The cached span's stored
         * position can be out of date once items above it change.
         */
        private static int currentPosition(View view, int fallback) {
            for (ViewParent p = view.getParent(); p != null; p = p.getParent()) {
                if (p instanceof RecyclerView) {
                    RecyclerView.ViewHolder vh = ((RecyclerView) p).findContainingViewHolder(view);
                    int pos = vh != null ? vh.getAdapterPosition() : RecyclerView.NO_POSITION;
                    return pos != RecyclerView.NO_POSITION ? pos : fallback;
                }
            }
            return fallback;
        }

        @Override
        public void updateDrawState(@NonNull TextPaint textPaint) {
            // Removes the underline that ClickableSpan draws by default.
            super.updateDrawState(textPaint);
            textPaint.setUnderlineText(false);
        }
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
