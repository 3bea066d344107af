package message;

public class PlainMessage extends MessageContent {
    public final String text;

    /**
     * Plain message constructor.
     *
     * @param text message content
     */
    public PlainMessage(String text) {
        super(text);
        this.text = text;
    }

    @Override
    public String toJson() {
        return text;
    }

    /**
     * Return message text.
     *
     * @return message text
     */
    public String getText() {
        return text;
    }

    public String getRawText() {
        return text;
    }
}
