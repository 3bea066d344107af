/*
 * Item for plain text messages. It picks sent or received text layouts and reports bubble type 3
 * for sent, 4 for received, and item type 1. After the base binding it shows the content view with
 * the model's raw text, which also serves as the preview.
 */
package chat.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.fragment.chat.ChatAdapterHost;
import com.rendatro.qcy.ui.fragment.chat.Message;
import com.rendatro.qcy.ui.fragment.chat.MsgItem;
import message.PlainMessage;

public class TextItem extends BaseChatItem<PlainMessage> {

    public TextItem(PlainMessage model) {
        super(model);
    }

    @Override
    public String getPreviewText() {
        return getModel().getRawText();
    }

    @Override
    public int getLayoutId(Message msg) {
        if (msg.isSend()) {
            return R.layout.item_chat_word_send_text;
        } else {
            return R.layout.item_chat_word_rec_text;
        }
    }

    @Override
    public int getBubbleType(Message msg) {
        if (msg.isSend()) {
            return 3;
        } else {
            return 4;
        }
    }

    @Override
    public void bindView(Context context, ChatAdapterHost host, MsgItem<?> msgItem, int position) {
        super.bindView(context, host, msgItem, position);
        PlainMessage textMessage = getModel();
        // The content view is made visible on each bind, and its text comes from the wrapped model
        // rather than from the MsgItem.
        TextView contentTv = (TextView) host.getView(com.lihang.R.id.content);
        contentTv.setVisibility(View.VISIBLE);
        contentTv.setText(textMessage.getRawText());
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
