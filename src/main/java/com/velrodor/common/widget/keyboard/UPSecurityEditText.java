/*
 * An EditText that takes input only from its own UPSecurityKeyboard and shows its content masked.
 * The constructor keeps the system keyboard from opening on focus, blocks long-press and the
 * selection action mode, and installs a transformation that displays every character as the same
 * mask character. A finished touch or the D-pad centre key opens the custom keyboard, whose key
 * callbacks insert, delete or clear text at the caret, while losing focus or the Enter key closes
 * it.
 */
package com.velrodor.common.widget.keyboard;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * 交易安全输入框
 */
public class UPSecurityEditText extends AppCompatEditText implements UPSecurityKeyboard.Callback, ActionMode.Callback {
    private UPSecurityKeyboard mKeyboard;

    public UPSecurityEditText(Context context) {
        this(context, null);
    }

    public UPSecurityEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mKeyboard = new UPSecurityKeyboard(context);
        mKeyboard.setCallback(this);
        setSingleLine(true);
        // With focus no longer raising the system keyboard, input can only come from the custom
        // keyboard opened by showKeyboard.
        setEditTextShowSoftInputOnFocus(false);
        setLongClickable(false);
        // onCreateActionMode below returns false, which cancels the mode, so selecting text brings
        // up no copy, cut or paste toolbar.
        setCustomSelectionActionModeCallback(this);
        setTransformationMethod(new TransformationMethod());
    }

    /**
     * 设置EditText的是否自动弹出系统键盘
     *
     * @param show 是否自动弹出系统键盘
     */
    private void setEditTextShowSoftInputOnFocus(boolean show) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setShowSoftInputOnFocus(show);
        } else {
            try {
                // getClass() resolves to the runtime class, so a subclass is searched too; any
                // failure is ignored silently.
                Method method = getClass().getMethod("setShowSoftInputOnFocus", new Class[]{boolean.class});
                method.setAccessible(true);
                method.invoke(this, show);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 隐藏系统键盘
     */
    private void hideSystemIME() {
        try {
            InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager != null) {
                manager.hideSoftInputFromWindow(getWindowToken(), 0);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 隐藏键盘
     *
     * @return 如果键盘已经隐藏，返回false，否则返回隐藏的结果
     */
    public boolean hideKeyboard() {
        // Returns false without calling hide when the keyboard is already closed; otherwise it
        // passes on hide's own result.
        if (mKeyboard.isShowing()) {
            return mKeyboard.hide();
        } else {
            return false;
        }
    }

    @Override
    public void onClearKeyClick() {
        Editable content = getText();
        if (content != null) {
            content.clear();
        }
    }

    @Override
    public void onConfirmKeyClick() {
    }

    @Override
    public void onDeleteKeyClick() {
        int pos = getSelectionStart();
        Editable content = getText();
        // Removes the character before the caret; a caret at 0, or -1 with no selection, leaves
        // the text as it is.
        if (content != null && pos > 0) {
            content.delete(pos - 1, pos);
        }
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Closing on focus loss keeps the keyboard from staying open while another view is being
        // edited.
        if (!focused) {
            hideKeyboard();
        }
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Both keys still reach super, so normal EditText key handling continues after the
        // keyboard is shown or hidden.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            showKeyboard();
        } else if (keyCode == KeyEvent.KEYCODE_ENTER) {
            hideKeyboard();
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public void onUseSystemKeyBoard(boolean useSystem) {
    }

    @Override
    public void onValueKeyClick(String value) {
        int pos = getSelectionStart();
        Editable content = getText();
        if (content != null) {
            // Inserts at the selection start; a selected range is not replaced.
            content.insert(pos, value);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Only a completed touch opens the keyboard, and super still handles the event, so caret
        // placement from the tap still happens.
        if (action == MotionEvent.ACTION_UP) {
            showKeyboard();
        }
        return super.onTouchEvent(event);
    }

    /**
     * 显示键盘
     */
    public void showKeyboard() {
        // The isShowing check avoids showing again on every tap; the system keyboard is hidden
        // afterwards in case it was already open.
        if (!mKeyboard.isShowing()) {
            mKeyboard.show(getRootView());
            hideSystemIME();
        }
    }

    /**
     * 将输入内容转换成黑点显示
     */
    public static class TransformationMethod extends PasswordTransformationMethod {
        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            // Wraps the live text rather than copying it, so the masked view always has the
            // current length.
            return new PasswordCharSequence(source);
        }

        public class PasswordCharSequence implements CharSequence {

            private CharSequence mSource;

            public PasswordCharSequence(CharSequence source) {
                mSource = source;
            }

            @Override
            public int length() {
                // Same length as the real text, so caret positions and layout line up with it
                // while every character reads as the mask.
                return mSource.length();
            }

            @Override
            public CharSequence subSequence(int start, int end) {
                // One mask character per position in the range, e.g. start 2 and end 5 give three.
                char[] masked = new char[end - start];
                Arrays.fill(masked, PASSWORD_TRANSFORMATION);
                return new String(masked);
            }

            @Override
            public char charAt(int index) {
                return PASSWORD_TRANSFORMATION;
            }

        }
    }

    private static final char PASSWORD_TRANSFORMATION = '\u25CF';
}
