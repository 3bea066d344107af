/*
 * Video-room variant of TextItem. Binding, preview and item type 1 stay as in TextItem, while
 * layouts switch to the video text layouts. Bubble types become 7 for sent and 8 for received,
 * keeping them apart from plain text rows.
 */
package chat.item;

import android.content.Context;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.fragment.chat.ChatAdapterHost;
import com.rendatro.qcy.ui.fragment.chat.Message;
import com.rendatro.qcy.ui.fragment.chat.MsgItem;
import message.PlainMessage;

public final class VideoTextItem extends TextItem {

    public VideoTextItem(PlainMessage model) {
        super(model);
    }

    @Override
    public String getPreviewText() {
        // This returns the raw text exactly as TextItem does.
        return getModel().getRawText();
    }

    @Override
    public int getLayoutId(Message msg) {
        if (msg.isSend()) {
            return R.layout.item_chat_video_send_text;
        } else {
            return R.layout.item_chat_video_rec_text;
        }
    }

    @Override
    public int getBubbleType(Message msg) {
        if (msg.isSend()) {
            return 7;
        } else {
            return 8;
        }
    }

    @Override
    public void bindView(Context context, ChatAdapterHost host, MsgItem<?> msgItem, int position) {
        super.bindView(context, host, msgItem, position);
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
