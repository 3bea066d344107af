/*
 * Coordinates one EditText with either an in-app UPSecurityKeyboard or the system input method,
 * and keeps a backdrop view in step with how much of the window stays visible. The constructor
 * creates the keyboard, makes this object its callback and registers a global-layout listener on
 * the window's decor view, so bindEditText and bindBackView are meant to be called afterwards for
 * text edits and backdrop updates to take effect. Each keyboard callback first edits the bound
 * text where needed and then forwards the same event to the optional outer callback given to
 * setCallback. exchangeKeyBoard records which keyboard is in use, and hideKeyBoard reads that flag
 * to decide which one to close.
 */
package com.velrodor.common.widget.keyboard;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.lang.reflect.Method;

/**
 * 键盘管理类，封装了自定义键盘和输入法两种选择。
 */
public class UPKeyboardManager implements ViewTreeObserver.OnGlobalLayoutListener, UPSecurityKeyboard.Callback {
    /**
     * Written only by exchangeKeyBoard: true after showSystemKeyBoard, false after
     * showCustomKeyBoard, and false before either has run.
     */
    private boolean mUseSystemKeyBoard = false;

    private UPSecurityKeyboard mKeyBoard;
    private EditText mEditText;
    private View mDecorView;
    private View mBackView;
    private Window mWindow;

    /**
     * Optional outer listener; every forwarding site checks it for null, so leaving it unset only
     * drops the forwarded events.
     */
    private UPSecurityKeyboard.Callback mCallback;

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param window  Activity或者Dialog的窗口
     */
    public UPKeyboardManager(Context context, Window window) {
        mKeyBoard = new UPSecurityKeyboard(context);
        mKeyBoard.setCallback(this);
        mWindow = window;
        mDecorView = window.getDecorView();
        // From here on, each layout pass of the window calls onGlobalLayout, which is what shows
        // or hides the backdrop.
        mDecorView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * 是否使用系统键盘
     *
     * @return 是否使用系统键盘
     */
    public boolean isUseSystemKeyBoard() {
        return mUseSystemKeyBoard;
    }

    /**
     * 切换使用自定义键盘或系统键盘
     *
     * @param useSystem 是否使用系统键盘
     */
    private void exchangeKeyBoard(boolean useSystem) {
        mUseSystemKeyBoard = useSystem;
        // The system branch leaves the input method's current state alone, while the custom branch
        // forces the system keyboard hidden so it cannot open on top of the custom one.
        if (useSystem) {
            mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            setShowSoftInputOnFocus(true);
        } else {
            mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            setShowSoftInputOnFocus(false);
        }
    }

    /**
     * 设置是否自动弹出系统键盘
     *
     * @param showSoftInput 是否自动弹出系统键盘
     */
    private void setShowSoftInputOnFocus(boolean showSoftInput) {
        if (mEditText != null) {
            // The direct call exists from API 21; older releases reach the same method through
            // reflection, and any failure there is only logged, leaving the EditText's default
            // focus behaviour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mEditText.setShowSoftInputOnFocus(showSoftInput);
            } else {
                try {
                    Method method = EditText.class.getMethod("setShowSoftInputOnFocus", new Class[]{boolean.class});
                    method.setAccessible(true);
                    method.invoke(mEditText, showSoftInput);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 弹出系统键盘
     */
    private void showSystemKeyBoard() {
        exchangeKeyBoard(true);
        if (mEditText != null) {
            InputMethodManager manager = null;

            // A failed service lookup is swallowed, leaving manager null so nothing is shown.
            try {
                manager = (InputMethodManager) mWindow.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            } catch (Exception e) {
            }

            if (manager != null) {
                manager.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
                CharSequence text = mEditText.getText();
                // Puts the caret at the end, e.g. text "123" gets selection 3, so the user keeps
                // typing after the existing text.
                if (!TextUtils.isEmpty(text)) {
                    mEditText.setSelection(text.length());
                }
            }
        }
    }

    /**
     * 绑定遮罩视图
     *
     * @param backView 遮罩视图，输入框弹出键盘时显示，不弹出键盘时隐藏
     */
    public void bindBackView(View backView) {
        mBackView = backView;
    }

    /**
     * 绑定输入框
     *
     * @param editText 输入框
     */
    public void bindEditText(EditText editText) {
        mEditText = editText;
        // NO_EXTRACT_UI stops the system keyboard from switching to full-screen extract editing,
        // and ACTION_DONE makes its action key a Done key.
        mEditText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);
    }

    /**
     * 隐藏自定义键盘
     */
    public void hideCustomKeyBoard() {
        mKeyBoard.hide();
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyBoard() {
        // Relies on the flag from the most recent exchangeKeyBoard; before any show call it is
        // false, so the custom keyboard is the one hidden.
        if (mUseSystemKeyBoard) {
            hideSystemKeyBoard();
        } else {
            hideCustomKeyBoard();
        }
    }

    /**
     * 隐藏系统键盘
     */
    public void hideSystemKeyBoard() {
        if (mEditText != null) {
            InputMethodManager manager = null;
            try {
                manager = (InputMethodManager) mWindow.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            } catch (Exception e) {
            }

            if (manager != null) {
                manager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
            }
        }
    }

    /**
     * 回退按钮按下
     *
     * @return 本次点击按钮是否关闭键盘
     */
    public boolean onBackPressed() {
        // True only when the custom keyboard was open and has now been hidden; the system keyboard
        // is not considered, so on false the caller handles back as usual.
        boolean backPressed = mKeyBoard.isShowing();
        if (backPressed) {
            mKeyBoard.hide();
        }
        return backPressed;
    }

    /**
     * 清空按钮按下
     */
    @Override
    public void onClearKeyClick() {
        if (mEditText != null) {
            Editable content = mEditText.getText();
            if (content != null) {
                content.clear();
            }
        }

        if (mCallback != null) {
            mCallback.onClearKeyClick();
        }
    }

    /**
     * 确定按钮按下
     */
    @Override
    public void onConfirmKeyClick() {
        if (mCallback != null) {
            mCallback.onConfirmKeyClick();
        }
    }

    /**
     * 删除按钮按下
     */
    @Override
    public void onDeleteKeyClick() {
        if (mEditText != null) {
            Editable content = mEditText.getText();
            int pos = mEditText.getSelectionStart();
            // Deletes the one character before the caret: with "1234" and caret 3, the range 2..3
            // is removed and "124" remains. A caret at 0, or -1 with no selection, changes
            // nothing.
            if (content != null && pos > 0) {
                content.delete(pos - 1, pos);
            }
        }

        if (mCallback != null) {
            mCallback.onDeleteKeyClick();
        }
    }

    /**
     * 键盘关闭监听回调
     */
    @Override
    public void onDismiss() {
        if (mCallback != null) {
            mCallback.onDismiss();
        }
    }

    /**
     * 渲染监听，当布局变化时，更新遮罩的显示
     */
    @Override
    public void onGlobalLayout() {
        if (mBackView != null) {
            Rect rect = new Rect();
            mDecorView.getWindowVisibleDisplayFrame(rect);
            // Visible share of the decor view, e.g. a 1200 px visible frame in a 2000 px decor
            // view gives 0.6, below 0.8, so the backdrop is shown; 1900 px gives 0.95 and hides
            // it.
            float ratio = (rect.bottom - rect.top) * 1.0f / mDecorView.getHeight();
            boolean show = ratio < 0.8f;
            int visibility = mBackView.getVisibility();
            // Visibility is only set when it actually differs, so repeated layout passes with the
            // same result do not touch the view.
            if (show && visibility != View.VISIBLE) {
                mBackView.setVisibility(View.VISIBLE);
            } else if (!show && visibility != View.GONE) {
                mBackView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 切换使用自定义键盘或系统键盘
     *
     * @param useSystem 是否使用系统键盘
     */
    @Override
    public void onUseSystemKeyBoard(boolean useSystem) {
        // The custom keyboard is closed and the input type set before the system keyboard opens,
        // so the input method starts with the new type; useSystem true gives plain text, false
        // gives text with the email variation, and the system keyboard is shown in both cases.
        hideCustomKeyBoard();
        if (mEditText != null) {
            if (useSystem) {
                mEditText.setInputType(InputType.TYPE_CLASS_TEXT);
            } else {
                mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            }
        }
        showSystemKeyBoard();

        if (mCallback != null) {
            mCallback.onUseSystemKeyBoard(useSystem);
        }
    }

    /**
     * 键盘数字按钮按下
     *
     * @param value 数字
     */
    @Override
    public void onValueKeyClick(String value) {
        if (mEditText != null) {
            Editable content = mEditText.getText();
            int pos = mEditText.getSelectionStart();
            if (content != null) {
                // Inserts at the selection start without replacing a selected range: with "12",
                // caret 1 and value "5", the text becomes "152".
                content.insert(pos, value);
            }
        }

        if (mCallback != null) {
            mCallback.onValueKeyClick(value);
        }
    }

    /**
     * 设置键盘事件监听回调
     *
     * @param callback 键盘事件监听回调
     */
    public void setCallback(UPSecurityKeyboard.Callback callback) {
        mCallback = callback;
    }

    /**
     * 显示自定键盘
     *
     * @param keyBoardType 自定义键盘类型
     */
    public void showCustomKeyBoard(int keyBoardType) {
        // Switching to custom mode first hides the system keyboard and turns off showing it on
        // focus, then the keyboard is given its type and anchored to the decor view.
        exchangeKeyBoard(false);
        mKeyBoard.setKeyboardType(keyBoardType);
        mKeyBoard.show(mDecorView);
    }
}
