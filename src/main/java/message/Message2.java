package message;

/**
 * Base for message payloads; each subclass defines its own JSON form.
 */
public abstract class Message2 {

    /**
     * The argument is not stored here; subclasses keep what they need.
     */
    public Message2(String text) {
    }

    public abstract String toJson();
}
