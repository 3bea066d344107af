/*
 * Base type for message payloads serialized by toJson; the constructor argument is ignored.
 */
package message;

public abstract class MessageContent {

    public MessageContent(String text) {
    }

    public abstract String toJson();
}
