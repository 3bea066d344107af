/*
 * Row item for a room-entry notice, bound into the shared system layout. After the base binding it
 * writes one tip line: the entrant's name in a colored span, then fixed entry text. It always
 * hides the time view, has no preview text, and reports item type 11 and bubble type 1000.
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

public class EnterRoomItem extends BaseChatItem<NoticeMessage> {

    public EnterRoomItem(NoticeMessage model) {
        super(model);
    }

    @Override
    public void bindView(Context context, ChatAdapterHost host, MsgItem<?> msgItem, int position) {
        super.bindView(context, host, msgItem, position);
        SpannableString ret;
        String userName;
        String userId = SessionManager.getInstance().getUserId(context);
        // TextUtils.equals treats two nulls as equal. When the sender id matches the signed-in
        // user's id, a fixed self label replaces the name.
        if (TextUtils.equals(msgItem.msgFrom, userId)) {
            userName = "我";
        } else {
            userName = msgItem.userName;
        }
        ret = new SpannableString(userName);
        ret.setSpan(new ForegroundColorSpan(Color.parseColor("#0076FF")), 0, ret.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(ret).append(" ").append("进入了直播间");
        TextView tipsTv = (TextView)host.getView(R.id.tips);
        tipsTv.setText(builder);
        // This runs after super.bindView, so it overrides any timestamp the base made visible.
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
        return 11;
    }

    @Override
    public int getBubbleType(Message msg) {
        return 1000;
    }
}
