package com.example.geeklibrary.base;

import com.example.geeklibrary.model.ShareModel;

/**
 * The host app's side of the module: who the user is, opening a stock's detail page and sharing.
 * Null until the host app registers its IntentInterface; callers check for null.
 */
public class FidPageIntent {
    private static final FidPageIntent DEFAULT = new FidPageIntent();

    private IntentInterface intentInterface;

    public static FidPageIntent getDefault() {
        return DEFAULT;
    }

    public IntentInterface getIntentInterface() {
        return intentInterface;
    }

    public void setIntentInterface(IntentInterface intentInterface) {
        this.intentInterface = intentInterface;
    }

    public interface IntentInterface {
        /** The signed-in user's id, 0 for a guest. */
        long getUserId();

        /** Rows of {symbol, name, market type}; position is the row to open. */
        void intentStockDetail(String[][] stocks, int position);

        void showShare(ShareModel shareModel);
    }
}
