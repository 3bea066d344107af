/*
 * Shows a pinned live-room message as a one-line banner and, when tapped, a dialog with the full
 * rich content, which can include a tappable price that starts a coin payment. setMessage or
 * bindMessage fill the banner from the RichMessage held in topMsg. showPayDialog inflates
 * dialogBinding, and refreshContent builds the dialog text from the same topMsg, caching it in
 * topMsg.subtitle. After a payment succeeds, startPay fetches the unlocked message detail,
 * replaces topMsg, redraws the dialog and the banner, and posts a LiveMsgPayEvent with the new
 * item. certCode, set through setCertCode, is forwarded to the payment screen.
 */
package com.rendatro.qcy.ui.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.DialogLiveTopBinding;
import app.binding.LiveTopViewBinding;
import app.html.HtmlSpanner;
import app.html.ImageSource;
import app.html.LazyImageSpan;
import app.span.TopicSpan;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.LiveChatData;
import com.rendatro.qcy.entity.PayChoose;
import com.rendatro.qcy.entity.eventbus.LiveMsgPayEvent;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.activity.ProductPayActivity;
import com.rendatro.qcy.ui.activity.note.NoteDetailsActivity;
import com.rendatro.qcy.ui.fragment.chat.ChatMessageFactory;
import com.rendatro.qcy.ui.fragment.chat.Message;
import com.rendatro.qcy.ui.fragment.chat.MsgItem;
import com.rendatro.qcy.ui.fragment.chat.item.HtmlTextItem;
import com.rendatro.qcy.ui.widget.LinkTouchMovementMethod;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.ui.widget.span.LimitSizeSpan;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.http.GsonHelper;
import com.briterel.router.Router;

import message.RichMessage;

import session.SessionManager;

import tools.core.ActivityCallbackRegistry;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LiveTopMsgView extends LinearLayout {
    public final LiveTopViewBinding layoutBinding;
    /**
     * Message behind both the banner and the dialog; null until setMessage is called with
     * needUpdate true, and showPayDialog does nothing while it is null.
     */
    public RichMessage topMsg;
    /**
     * Null until the first showPayDialog and replaced on each later call; refreshContent returns
     * early while it is null, and toSpanItem reads its content view, so it only works once a
     * dialog has been inflated.
     */
    public DialogLiveTopBinding dialogBinding;
    public String certCode;

    public LiveTopMsgView(Context context) {
        this(context, null);
    }

    public LiveTopMsgView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is inflated without a parent and then added as the only child; the view starts
     * hidden and a tap anywhere on it opens the dialog.
     */
    public LiveTopMsgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        layoutBinding = LiveTopViewBinding.inflate(LayoutInflater.from(context));
        addView(layoutBinding.getRoot());
        setBackgroundColor(Color.parseColor("#FFEFE2"));
        setOnClickListener(v -> {
            showPayDialog();
        });
        setVisibility(GONE);
    }

    /**
     * Replacer passed to HtmlSpanner in refreshContent. Images become ImageHolderSpans capped at
     * the content view's width, with the height scaled to keep the aspect ratio: a 400x200 image
     * with a 600 px maximum width gets height 200/400*600 = 300; if either display size is not
     * positive the height stays 0. Absolute font sizes become LimitSizeSpan of the same size,
     * links become HtmlTextItem.ClickSpan, and every other object maps to null.
     */
    private Object toSpanItem(Object object) {
        if (object instanceof ImageSource) {
            ImageSource imgSource = (ImageSource) object;
            int imageMaxWidth = ImageHolderSpan.getMaxWidth(dialogBinding.content);
            int imageMaxHeight = 0;
            if (imgSource.getDisplayWidth() > 0 && imgSource.getDisplayHeight() > 0) {
                imageMaxHeight = (int) ((float) imgSource.getDisplayHeight() / (float) imgSource.getDisplayWidth() * imageMaxWidth);
            }
            return new ImageHolderSpan(dialogBinding.content, imgSource.getURL(), imageMaxWidth, imageMaxHeight);
        } else if (object instanceof AbsoluteSizeSpan) {
            final AbsoluteSizeSpan sizeSpan = (AbsoluteSizeSpan) object;
            return new LimitSizeSpan(sizeSpan.getSize());
        } else if (object instanceof URLSpan) {
            return new HtmlTextItem.ClickSpan(((URLSpan) object).getURL());
        }
        return null;
    }

    /**
     * Showing text also makes the banner visible and stretches the text view to the full width.
     */
    private void setTextData(CharSequence text) {
        layoutBinding.topMsg.setText(text);
        setVisibility(VISIBLE);
        ViewGroup.LayoutParams layoutParams = layoutBinding.topMsg.getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutBinding.topMsg.setLayoutParams(layoutParams);
    }

    /**
     * Builds a single payment option, coins, whose amount is the user's coin balance read from the
     * session; Integer.parseInt throws if that value is not a decimal integer. The room id,
     * product id and price go into the intent, and the message's bigNameId and certCode go to
     * ProductPayActivity.pay.
     */
    public final void startPay(String productId, int price) {
        //跳转到支付页面
        ArrayList<PayChoose> chooses = new ArrayList<>();
        PayChoose payChoose = new PayChoose();
        payChoose.name = "金币";
        payChoose.type = 1;
        payChoose.num = Integer.parseInt(SessionManager.getInstance().getUserValue(getContext(), "coin"));
        chooses.add(payChoose);
        Intent intent = new Intent();
        intent.putExtra("price", price);
        intent.putExtra("pay_list", chooses);
        intent.putExtra("userid", topMsg.roomId);
        intent.putExtra("product_id", productId);
        intent.putExtra("pay_type", 7);
        intent.putExtra("pay_title", "直播付费消息");
        ProductPayActivity.pay((Activity) getContext(), intent, topMsg.bigNameId, certCode, new ActivityCallbackRegistry.ActivityCallback() {
            @Override
            public void onCancelled(@Nullable Object id) {
                // Cancelling only runs the base callback; topMsg and the views stay unchanged.
                super.onCancelled(id);

            }

            @Override
            public void onResult(@Nullable Object model) {
                // After payment, the message detail is requested again with the product id as
                // messageId, and a loading view is shown until the request ends.
                LoadingView loadingView = new LoadingView((Activity) getContext());
                loadingView.setMessage("");
                Map<String, Object> jsonObject = new HashMap<>();
                jsonObject.put("messageId", productId);
                ApiClient.getInstance().getJsonRequest(jsonObject, "/api/v2/liveroom/message/detail.do", new RequestCallback<LiveChatData>(getContext()) {
                    @Override
                    public void onSuccess(LiveChatData data) {
                        super.onSuccess(data);
                        loadingView.dismiss();
                        // The detail is turned into a Message, given the product id as its id and
                        // wrapped in a MsgItem; the cast relies on that item being an
                        // HtmlTextItem. Its model replaces topMsg, then the open dialog and the
                        // banner are redrawn before the event is posted.
                        Message message = ChatMessageFactory.toMessage(data);
                        message.setMsgId(productId);
                        MsgItem<HtmlTextItem> messageItem = new MsgItem<>(message);
                        topMsg = ((HtmlTextItem) messageItem.getItem()).getModel();
                        refreshContent();
                        bindMessage(topMsg);
                        EventBus.getDefault().post(new LiveMsgPayEvent(true, productId, messageItem));
                    }

                    @Override
                    public void onFailure(int err, int httpCode, String msg, String url) {
                        // On failure only the loading view is closed; topMsg keeps the locked
                        // message.
                        super.onFailure(err, httpCode, msg, url);
                        loadingView.dismiss();
                    }
                });
            }
        });
    }

    public void setCertCode(String certCode) {
        this.certCode = certCode;
    }

    /**
     * Inner class so that a tap calls this view's startPay with the product id and price it was
     * built with; the underline is turned off.
     */
    public class PayClickSpan extends ClickableSpan {
        public final String productId;
        public final int price;

        public PayClickSpan(String productId, int price) {
            this.productId = productId;
            this.price = price;
        }

        @Override
        public void onClick(@NonNull View widget) {
            startPay(productId, price);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

    /**
     * The dialog is 300/375 of the screen width and the scroll area is 440/300 of that width: on a
     * 1080 px screen that gives 864 px and 1267 px. It cannot be cancelled by back or an outside
     * tap, so only the close button dismisses it. The context must be an Activity because of the
     * casts.
     */
    public final void showPayDialog() {
        if (topMsg == null) return;
        dialogBinding = DialogLiveTopBinding.inflate(LayoutInflater.from(getContext()));
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(dialogBinding.getRoot());
        builder.setCancelable(false);
        AlertDialog dialog = builder.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = (int) (DensityUtil.getScreenWidth((Activity) getContext()) * 300.f / 375);
        window.setAttributes(layoutParams);
        LinearLayout.LayoutParams params = (LayoutParams) dialogBinding.scrollView.getLayoutParams();
        params.height = (int) (layoutParams.width * 440.f / 300);
        dialogBinding.scrollView.setLayoutParams(params);
        dialogBinding.close.setOnClickListener(v -> dialog.dismiss());
        refreshContent();
    }

    /**
     * Fills the dialog from topMsg: quote block, rich content with an optional price link, a link
     * row and a note row. The content spannable is built only while topMsg.subtitle is null and is
     * reused afterwards.
     */
    public final void refreshContent() {
        if (dialogBinding == null || topMsg == null) return;
        if (!TextUtils.isEmpty(topMsg.quoteContent) && !TextUtils.isEmpty(topMsg.quoteUserId)) {
            dialogBinding.quoteLayout.setVisibility(VISIBLE);
            dialogBinding.quoteContent.setText(topMsg.quoteContent);
        } else {
            dialogBinding.quoteLayout.setVisibility(GONE);
        }
        if (topMsg.subtitle == null) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            SpannableString quoteContent = null;
            if (!TextUtils.isEmpty(topMsg.quoteContent) && !TextUtils.isEmpty(topMsg.quoteUserId)) {
                String quoteUserId = topMsg.quoteUserId;
                String quoteUserName = topMsg.quoteUsername;
                // The reply prefix reads "reply @me" when the quoted user is the current user,
                // otherwise "reply @" plus the quoted username.
                if (TextUtils.equals(quoteUserId, SessionManager.getInstance().getUserId(getContext()))) {
                    quoteContent = new SpannableString("回复@我");
                } else {
                    quoteContent = new SpannableString(String.format("回复@%s", quoteUserName));
                }
                quoteContent.setSpan(new ForegroundColorSpan(Color.parseColor("#0076FF")), 0, quoteContent.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(quoteContent);
            }
            int price = topMsg.getMessagePrice();
            if (!TextUtils.isEmpty(topMsg.getContent())) {
                Spannable msgSpan = (Spannable) HtmlSpanner.fromHtmlWithReplacer(topMsg.getContent(), this::toSpanItem);
                // A paid message always starts its content on a new line after the reply prefix; a
                // free one does so only when the content begins with an image, so "reply @me"
                // followed by plain text stays on the same line.
                if (price > 0 && quoteContent != null) {
                    builder.append("\n");
                }
                LazyImageSpan[] img = msgSpan.getSpans(0, 1, LazyImageSpan.class);
                if (img != null && img.length > 0 && quoteContent != null && price <= 0) {
                    builder.append("\n");
                }
                builder.append(msgSpan);
            }
            if (price > 0) {
                // For price 50 the text is ",50" followed by the unlock label; the click and red
                // color spans start at index 1, so the leading comma stays plain.
                SpannableString priceStr = new SpannableString(String.format(",%s金币解锁", price));
                priceStr.setSpan(new PayClickSpan(topMsg.getMessageId(), price), 1, priceStr.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                priceStr.setSpan(new ForegroundColorSpan(Color.parseColor("#FC0002")), 1, priceStr.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(priceStr);
            }
            topMsg.subtitle = builder;
        }
        if (topMsg.subtitle.length() != 0) {
            dialogBinding.content.setText(topMsg.subtitle, TextView.BufferType.SPANNABLE);
            // The movement method is set once per inflated dialog and makes the ClickableSpans
            // respond; the transparent highlight hides the tap background.
            if (dialogBinding.content.getMovementMethod() == null) {
                dialogBinding.content.setMovementMethod(LinkTouchMovementMethod.getInstance());
                dialogBinding.content.setHighlightColor(dialogBinding.content.getResources().getColor(R.color.transparent));
            }
            dialogBinding.content.setVisibility(VISIBLE);
        } else {
            dialogBinding.content.setVisibility(GONE);
        }
        // The link row needs both a link path and its text; tapping routes the path through
        // Router.
        if (!TextUtils.isEmpty(topMsg.getLink()) && !TextUtils.isEmpty(topMsg.getLinkContent())) {
            dialogBinding.linkContent.setVisibility(VISIBLE);
            dialogBinding.linkContent.setText(topMsg.getLinkContent());
            dialogBinding.linkContent.setOnClickListener(v -> {
                Router.getInstance().navigateByPath(getContext(), topMsg.getLink());
            });
            dialogBinding.linkContent.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            dialogBinding.linkContent.getPaint().setAntiAlias(true);
        } else {
            dialogBinding.linkContent.setVisibility(GONE);
        }
        // The note row needs both a title and an id; topics in the title are highlighted, and a
        // tap opens NoteDetailsActivity with the note id.
        if (!TextUtils.isEmpty(topMsg.getNoteTitle()) && !TextUtils.isEmpty(topMsg.getNoteId())) {
            dialogBinding.noteLayout.setVisibility(VISIBLE);
            SpannableStringBuilder builder = new SpannableStringBuilder(
                    TopicSpan.highlightTopics(topMsg.getNoteTitle(), topMsg.topics));
            dialogBinding.noteTitle.setText(builder);
            dialogBinding.noteLayout.setOnClickListener(v -> {
                Intent intent = new Intent(getContext(), NoteDetailsActivity.class);
                intent.putExtra("id", topMsg.getNoteId());
                getContext().startActivity(intent);
            });
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(DensityUtil.dp2px(getContext(), 2));
            shape.setColor(Color.parseColor("#F7F7F7"));
            dialogBinding.noteLayout.setBackground(shape);
        } else {
            dialogBinding.noteLayout.setVisibility(GONE);
        }
    }

    /**
     * Fills the banner with the first case that applies: HTML content, then a note title, then
     * link text. If none applies, the banner keeps its previous text and visibility.
     */
    public final void bindMessage(RichMessage message) {
        // setFlags replaces the whole flag set, which also clears an underline left by an earlier
        // link message.
        layoutBinding.topMsg.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        String content = message.getContent();
        if (!TextUtils.isEmpty(content)) {
            Spanned spanned = Html.fromHtml(content);
            for (Object span : spanned.getSpans(0, spanned.length(), Object.class)) {
                int start = spanned.getSpanStart(span);
                int end = spanned.getSpanEnd(span);
                // The cast relies on Html.fromHtml returning a SpannableStringBuilder; links are
                // tinted and each image span's text is replaced with the image placeholder label,
                // then the image span is removed.
                SpannableStringBuilder ssb = (SpannableStringBuilder) spanned;
                if (span instanceof URLSpan) {
                    ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#317AD0")), start, end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                SpannableString spannableString = new SpannableString("[图片]");
                if (span instanceof ImageSpan) {
                    ssb.replace(start, end, spannableString, 0, spannableString.length());
                    ssb.removeSpan(span);
                }
            }
            // Newlines become spaces so the banner shows one line; each replacement swaps one char
            // for one, so the length stays the same: "a\nb" becomes "a b".
            SpannableStringBuilder spannable = (SpannableStringBuilder) spanned;
            int length = spannable.length();
            for (int i = 0; i < length; i++) {
                if ((spannable.charAt(i)) == '\n') {
                    spannable.replace(i, i + 1, " ", 0, 1);
                }
            }
            setTextData(spannable);
        } else if (!TextUtils.isEmpty(message.getNoteTitle()) && !TextUtils.isEmpty(message.getNoteId())) {
            setVisibility(VISIBLE);
            setTextData(new SpannableStringBuilder(TopicSpan.highlightTopics(
                    message.getNoteTitle(), message.topics)));
        } else if (!TextUtils.isEmpty(message.getLink()) && !TextUtils.isEmpty(message.getLinkContent())) {
            // Link text is underlined by replacing the paint flags, then anti-aliasing is turned
            // back on.
            layoutBinding.topMsg.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            layoutBinding.topMsg.getPaint().setAntiAlias(true);
            setTextData(message.getLinkContent());
        }
    }

    /**
     * The Message is converted to a RichMessage through its Gson JSON form. With needUpdate false
     * the banner is only hidden and topMsg is kept.
     */
    public void setMessage(Message message, boolean needUpdate) {
        if (needUpdate) {
            topMsg = new RichMessage(GsonHelper.getGson().toJson(message));
            bindMessage(topMsg);
        } else {
            setVisibility(GONE);
        }
    }
}
