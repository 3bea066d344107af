package cn.com.zalronix.www.fcscsdklib;

/**
 * Lets the host app take the page's action 20009 messages: the URL of the call is passed on to
 * the registered handler, if any.
 */
public enum MessageHanderManager {
    INSTANCE;

    public interface MessageHandler {
        void handleMessage(String url);
    }

    private MessageHandler handler;

    public MessageHandler getMesageHandler() {
        return handler;
    }

    public void setMesageHandler(MessageHandler handler) {
        this.handler = handler;
    }
}
