/*
 * Base for chat row items. Each item wraps one message content model, fixed at construction, and
 * subclasses report a preview string, a layout resource, an item type and a bubble type for a
 * message. bindView fills the views most row layouts share: the timestamp, the avatar, a name
 * label with optional badges, and the bubble background. Each shared view is looked up through the
 * host and skipped when the layout lacks it. Subclasses therefore call super.bindView first and
 * then fill or override their own views.
 */
package chat.item;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.rendatro.qcy.ui.fragment.chat.ChatAdapter;
import com.rendatro.qcy.ui.fragment.chat.ChatAdapterHost;
import com.rendatro.qcy.ui.fragment.chat.ChatUser;
import com.rendatro.qcy.ui.fragment.chat.ChatMessageFactory;
import com.rendatro.qcy.ui.fragment.chat.Message;
import com.rendatro.qcy.ui.fragment.chat.MsgItem;
import com.rendatro.qcy.ui.widget.RoundedBackgroundSpan;
import com.rendatro.qcy.util.DateFormatUtil;
import com.rendatro.qcy.util.DensityUtil;
import com.lihang.R;
import app.image.ImageLoader;
import message.MessageContent;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class BaseChatItem<T extends MessageContent> {

    public final T model;

    public BaseChatItem(T model) {
        this.model = model;
    }

    public T getModel() {
        return model;
    }

    public abstract String getPreviewText();

    /**
     * Subclasses may pick a different layout per message, for example by whether it was sent or
     * received.
     */
    @LayoutRes
    public abstract int getLayoutId(Message msg);

    public abstract int getItemType();

    public abstract int getBubbleType(Message msg);

    public void bindView(Context context, ChatAdapterHost host, MsgItem<?> msgItem, int position) {
        TextView timeTv = (TextView) host.getView(R.id.time);
        if (timeTv != null) {
            if (msgItem.isShowTime) {
                // The formatter's second argument says whether the item's live type counts as
                // special, so the same time may be formatted differently for different live types.
                timeTv.setText(DateFormatUtil.formatDateTimeAdaptive(msgItem.getCreateTime(), ChatMessageFactory.isSpecialLiveType(msgItem.liveType)));
                timeTv.setVisibility(View.VISIBLE);
            } else {
                timeTv.setVisibility(View.GONE);
            }
        }

        ImageView avatarIv = (ImageView) host.getView(com.rendatro.qcy.R.id.avatar);
        if (avatarIv != null) {
            ChatUser user = host.findUser(msgItem.getTalker());
            if (user != null) {
                ImageLoader.loadUrlWithPlaceholderRes(context, user.getAvatar(), avatarIv, com.rendatro.qcy.R.drawable.default_person_avatar);
            } else {
                // With no matching user, the default avatar is set directly rather than the view
                // keeping its earlier image.
                avatarIv.setImageResource(com.rendatro.qcy.R.drawable.default_person_avatar);
            }
            boolean isAnchor = msgItem.isAnchor();
            // Click wiring applies only to the ChatAdapter holder. For anchors a child click is
            // registered for the avatar id; for others any listener on the avatar is removed.
            if (host instanceof ChatAdapter.ChatViewHolder) {
                BaseViewHolder baseViewHolder = ((ChatAdapter.ChatViewHolder)host);
                if (isAnchor) {
                    baseViewHolder.addOnClickListener(com.rendatro.qcy.R.id.avatar);
                } else {
                    avatarIv.setOnClickListener(null);
                }
            }
        }

        TextView userNameTv = (TextView) host.getView(com.rendatro.qcy.R.id.userName);
        if (userNameTv != null) {
            ChatUser user = host.findUser(msgItem.getTalker());
            // If the talker is not found, the label is left untouched and keeps its previous text.
            if (user != null) {
                boolean isAnchor = msgItem.isAnchor();
                SpannableStringBuilder builder = new SpannableStringBuilder();
                // Anchors get a leading badge: fixed text in a rounded background span with white
                // text, a 2dp corner radius and 2dp top and bottom padding, followed by a space.
                if (isAnchor) {
                    SpannableStringBuilder anchor = new SpannableStringBuilder("主播");
                    Rect mPadding = new Rect(0, context.getResources().getDimensionPixelOffset(com.rendatro.qcy.R.dimen.dp_2), 0, context.getResources().getDimensionPixelOffset(com.rendatro.qcy.R.dimen.dp_2));
                    int mRadius = DensityUtil.dp2px(context, 2f);
                    RoundedBackgroundSpan roundedBackgroundSpan = new RoundedBackgroundSpan(context,
                            context.getResources().getColor(com.rendatro.qcy.R.color.white), Color.parseColor("#F85943"),
                            mRadius, 0.75f, mPadding);
                    anchor.setSpan(roundedBackgroundSpan, 0, anchor.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(anchor);
                    builder.append(" ");
                }
                try {
                    CharSequence temp = user.getName();
                    // Names longer than 9 characters are cut to their first 9 plus "...", so a
                    // 12-character name shows as 9 characters and an ellipsis. Any exception here
                    // leaves the name out while the badges are still set.
                    builder.append(temp.length() > 9 ? String.format("%s...", temp.subSequence(0, 9)) : temp);
                } catch (Exception e) {
                }
                // The colored top-message tag is added only when the talker is an anchor and the
                // item is a top message.
                if (isAnchor && msgItem.topMsg) {
                    builder.append(" ");
                    SpannableString ret = new SpannableString("头条");
                    ret.setSpan(new ForegroundColorSpan(Color.parseColor("#F85943")), 0, ret.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(ret);
                    builder.append(" ");
                }
                userNameTv.setText(builder);
            }
        }

        View contentLayout = (View) host.getView(com.rendatro.qcy.R.id.contentLayout);
        if (contentLayout != null) {
            // The background is rebuilt on every bind. Sent items get one fixed fill, received
            // ones a different fill when marked as a top message, and the 0.5dp border color also
            // follows sent versus received.
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(DensityUtil.dp2px(context, 2f));
            if (msgItem.isSend()) {
                gradientDrawable.setColor(Color.parseColor("#E6F5FF"));
            } else {
                gradientDrawable.setColor(msgItem.topMsg ? Color.parseColor("#f7e3c4") : Color.WHITE);
            }
            gradientDrawable.setStroke(DensityUtil.dp2px(context, 0.5f), Color.parseColor(msgItem.isSend() ? "#CCEBFF" : "#ECECEC"));
            contentLayout.setBackground(gradientDrawable);
        }


    }

}
