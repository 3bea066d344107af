/*
 * Row item for a notice that a user followed the anchor, sharing the system layout with the
 * room-entry item. After the base binding it sets the tip view to the sender's colored name plus
 * fixed follow text, then hides the time view. Preview text is null; item type is 12 and bubble
 * type is 1000.
 */
package chat.item;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import session.SessionManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.fragment.chat.ChatAdapterHost;
import com.rendatro.qcy.ui.fragment.chat.Message;
import com.rendatro.qcy.ui.fragment.chat.MsgItem;
import message.NoticeMessage;

public class FollowHostItem extends BaseChatItem<NoticeMessage> {

    public FollowHostItem(NoticeMessage model) {
        super(model);
    }

    @Override
    public void bindView(Context context, ChatAdapterHost host, MsgItem<?> msgItem, int position) {
        super.bindView(context, host, msgItem, position);
        SpannableString ret;
        String userName;
        // The current user's id comes from the session. If the message came from that id, a fixed
        // self label is shown instead of the message's user name.
        String userId = SessionManager.getInstance().getUserId(context);
        if (TextUtils.equals(msgItem.msgFrom, userId)) {
            userName = "我";
        } else {
            userName = msgItem.userName;
        }
        ret = new SpannableString(userName);
        ret.setSpan(new ForegroundColorSpan(Color.parseColor("#0076FF")), 0, ret.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(ret).append(" ").append("关注了主播");
        TextView tipsTv = (TextView)host.getView(R.id.tips);
        tipsTv.setText(builder);
        // Hiding the time after the base call takes precedence over the base's own visibility
        // choice.
        View timeTv = host.getView(com.lihang.R.id.time);
        if (timeTv != null) {
            timeTv.setVisibility(View.GONE);
        }

    }

    @Override
    public String getPreviewText() {
        return null;
    }

    @Override
    public int getLayoutId(Message message) {
        return R.layout.item_chat_system;
    }

    @Override
    public int getItemType() {
        return 12;
    }

    @Override
    public int getBubbleType(Message msg) {
        return 1000;
    }

}
