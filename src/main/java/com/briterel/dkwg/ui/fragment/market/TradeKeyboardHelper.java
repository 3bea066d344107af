/*
 * Drives a KeyboardView for one EditText with a keyboard built from trade_keyboard. bind must run
 * first, because the key listener reads the bound editText and actionType, and show, hide and
 * isShowing do nothing useful until a view is bound. In onKey, digit keys insert at the cursor,
 * clear and delete edit the text, and cancel hides the keyboard. The position and action keys go
 * to the listener.
 */
package com.briterel.dkwg.ui.fragment.market;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.briterel.dkwg.R;

/**
 * The in-app keyboard of the simulated trade form (res/xml/trade_keyboard): digits, clear and
 * delete edit the count input; the position keys (全仓, 1/2, 1/3, 1/4) and the buy/sell key are
 * handed to the OnKeyActionListener, which knows the available count and the order.
 */
public class TradeKeyboardHelper {

    public enum ActionType {
        BUY, SELL
    }

    public interface OnKeyActionListener {
        void fillAll();

        void fillHalf();

        void fillThird();

        void fillQuarter();

        void submitBuy();

        void submitSell();
    }

    /**
     * These are custom key codes. Being negative, they cannot collide with the digit codes '0' to
     * '9' (48 to 57) matched in onKey. They must equal the codes the keys carry in trade_keyboard.
     */
    private static final int KEY_ALL = -11;
    private static final int KEY_HALF = -12;
    private static final int KEY_THIRD = -13;
    private static final int KEY_QUARTER = -14;
    private static final int KEY_ACTION = -15;
    private static final int KEY_CLEAR = -20;

    private final Activity activity;
    private final OnKeyActionListener listener;
    private KeyboardView keyboardView;
    private EditText editText;
    /**
     * Stays BUY until bind sets it. onKey reads it to choose between submitBuy and submitSell.
     */
    private ActionType actionType = ActionType.BUY;

    public TradeKeyboardHelper(Activity activity, OnKeyActionListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Puts the trade keyboard on keyboardView for editText; the action key reads 买入 or 卖出 by
     * type. The keyboard starts hidden.
     */
    public void bind(KeyboardView keyboardView, EditText editText, ActionType type) {
        this.keyboardView = keyboardView;
        this.editText = editText;
        this.actionType = type;
        // The keyboard is built anew on each bind, so the label set below belongs to this
        // binding's keyboard only.
        Keyboard keyboard = new Keyboard(activity, R.xml.trade_keyboard);
        for (Keyboard.Key key : keyboard.getKeys()) {
            // Only a key's primary code is checked. The action key is relabelled before
            // setKeyboard, so the view draws the new label.
            if (key.codes[0] == KEY_ACTION) {
                key.label = type == ActionType.BUY ? "买入" : "卖出";
            }
        }
        keyboardView.setKeyboard(keyboard);
        // Previews are turned off, so pressing a key shows no popup over it.
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(keyListener);
        keyboardView.setVisibility(View.GONE);
    }

    public void show() {
        if (keyboardView != null) {
            keyboardView.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (keyboardView != null) {
            keyboardView.setVisibility(View.GONE);
        }
    }

    public boolean isShowing() {
        // Returns false before bind as well as while the keyboard is hidden.
        return keyboardView != null && keyboardView.getVisibility() == View.VISIBLE;
    }

    private final KeyboardView.OnKeyboardActionListener keyListener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            // editText is the view given to bind. This listener is installed only by bind, so
            // editText is already set when onKey runs.
            Editable editable = editText.getText();
            // getSelectionStart can be -1 when there is no cursor. In that case delete does
            // nothing, and a digit is inserted at 0 through the Math.max below.
            int start = editText.getSelectionStart();
            switch (primaryCode) {
                case KEY_ALL:
                    listener.fillAll();
                    break;
                case KEY_HALF:
                    listener.fillHalf();
                    break;
                case KEY_THIRD:
                    listener.fillThird();
                    break;
                case KEY_QUARTER:
                    listener.fillQuarter();
                    break;
                case KEY_ACTION:
                    if (actionType == ActionType.BUY) {
                        listener.submitBuy();
                    } else {
                        listener.submitSell();
                    }
                    break;
                case KEY_CLEAR:
                    // Empties the whole count, not only the selection.
                    editable.clear();
                    break;
                case Keyboard.KEYCODE_DELETE:
                    // Removes the character before the cursor; nothing at position 0.
                    if (start > 0) {
                        editable.delete(start - 1, start);
                    }
                    break;
                case Keyboard.KEYCODE_CANCEL:
                    hide();
                    break;
                default:
                    if (primaryCode >= '0' && primaryCode <= '9') {
                        // The digit goes in at the cursor, not at the end. For example, with "125"
                        // and the cursor after "1", pressing 7 gives "1725". Codes that are no
                        // digit and no handled key are ignored.
                        editable.insert(Math.max(start, 0), Character.toString((char) primaryCode));
                    }
                    break;
            }
        }

        // Press, release, text and swipe events are not used. Every key is handled in onKey.
        @Override
        public void onPress(int primaryCode) {
        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onText(CharSequence text) {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void swipeUp() {
        }
    };
}
