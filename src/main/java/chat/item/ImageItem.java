/*
 * Item for image messages that supplies only a fixed preview label. Layout id, item type and
 * bubble type are all 0, and all binding is left to the base class.
 */
package chat.item;

import com.rendatro.qcy.ui.fragment.chat.Message;
import message.ImageMessage;

public final class ImageItem extends BaseChatItem<ImageMessage> {

    public ImageItem(ImageMessage model) {
        super(model);
    }

    @Override
    public String getPreviewText() {
        return "[图片]";
    }

    @Override
    public int getLayoutId(Message msg) {
        return 0;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getBubbleType(Message msg) {
        return 0;
    }
}
