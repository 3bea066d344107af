/*
 * Makes the OnKeyListener of an AppCompatEditText also receive key events that arrive through the
 * input method connection. onCreateInputConnection wraps the superclass's connection in
 * KeyInterceptConnection. There, a one-character backward delete becomes a DEL key down and up
 * pair, and every key event is offered first to the listener stored by setOnKeyListener.
 */
package com.rendatro.qcy.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

public class InputEditText extends AppCompatEditText {
    public InputEditText(@NonNull Context context) {
        super(context);
    }

    public InputEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InputEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public class KeyInterceptConnection extends InputConnectionWrapper {

        public KeyInterceptConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // Only a delete of exactly one character before the cursor and none after is treated
            // as backspace; every other range goes to the wrapped connection. The up event is sent
            // only when the down event returned true, because of the && short-circuit.
            if (beforeLength == 1 && afterLength == 0) {
                // backspace
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // A listener that returns true consumes the event, and the wrapped connection never
            // receives it. Otherwise the editor handles the key itself: the wrapped connection would
            // dispatch it to this view, which calls the same listener a second time.
            if (keyListener != null) {
                if (keyListener.onKey(InputEditText.this, event.getKeyCode(), event)) {
                    return true;
                }
                // KeyEvent.dispatch calls this view's KeyEvent.Callback methods directly, such as
                // onKeyDown and onKeyUp, so the listener is not called again.
                return event.dispatch(InputEditText.this, getKeyDispatcherState(), InputEditText.this);
            }
            return super.sendKeyEvent(event);
        }

    }

    @Nullable
    @Override
    public InputConnection  onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        // The wrapper is created with mutable set to false, and every connection the framework
        // asks for goes through it.
        return new KeyInterceptConnection(connection, false);
    }

    /**
     * Stays null until setOnKeyListener is called, and until then sendKeyEvent passes every event
     * straight to the wrapped connection.
     */
    public View.OnKeyListener keyListener;

    @Override
    public void setOnKeyListener(View.OnKeyListener l) {
        super.setOnKeyListener(l);
        keyListener = l;
    }
}
