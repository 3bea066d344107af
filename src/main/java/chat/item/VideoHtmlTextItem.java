/*
 * Video-room variant of HtmlTextItem for rich messages. It overrides the preview to the model's
 * text and chooses video layouts by sent or received, with bubble types 9 and 10 and item type 2.
 * All binding is left to HtmlTextItem.
 */
package chat.item;

import android.content.Context;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.fragment.chat.ChatAdapterHost;
import com.rendatro.qcy.ui.fragment.chat.Message;
import com.rendatro.qcy.ui.fragment.chat.MsgItem;
import com.rendatro.qcy.ui.fragment.chat.item.HtmlTextItem;
import message.RichMessage;

public final class VideoHtmlTextItem extends HtmlTextItem {

    public VideoHtmlTextItem(RichMessage model) {
        super(model);
    }

    @Override
    public String getPreviewText() {
        return getModel().getText();
    }

    @Override
    public int getLayoutId(Message msg) {
        // The sent layout is the same one VideoTextItem uses for sent messages; only received
        // messages get a separate HTML layout.
        if (msg.isSend()) {
            return R.layout.item_chat_video_send_text;
        } else {
            return R.layout.item_chat_video_rec_html_text;
        }
    }

    @Override
    public int getBubbleType(Message msg) {
        if (msg.isSend()) {
            return 9;
        } else {
            return 10;
        }
    }

    @Override
    public void bindView(Context context, ChatAdapterHost host, MsgItem<?> msgItem, int position) {
        super.bindView(context, host, msgItem, position);

    }

    @Override
    public int getItemType() {
        return 2;
    }
}
