/*
 * Fallback item for messages with no specific type. It holds no model, shows a fixed preview
 * label, picks sent or received placeholder layouts with bubble types 0 and 1, and binds only the
 * shared base views.
 */
package chat.item;

import android.content.Context;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.fragment.chat.ChatAdapterHost;
import com.rendatro.qcy.ui.fragment.chat.Message;
import com.rendatro.qcy.ui.fragment.chat.MsgItem;
import message.PlainMessage;

public final class UnknownItem extends BaseChatItem<PlainMessage> {

    public UnknownItem() {
        // The model is null, so getModel() returns null for this item.
        super(null);
    }

    @Override
    public String getPreviewText() {
        return "[未知消息]";
    }

    @Override
    public int getLayoutId(Message msg) {
        if (msg.isSend()) {
            return R.layout.item_chat_send_unknown;
        } else {
            return R.layout.item_chat_rec_unknown;
        }
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getBubbleType(Message msg) {
        return msg.isSend() ? 0 : 1;
    }

    @Override
    public void bindView(Context context, ChatAdapterHost host, MsgItem<?> msgItem, int position) {
        super.bindView(context, host, msgItem, position);
    }
}
