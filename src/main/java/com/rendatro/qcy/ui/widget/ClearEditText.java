/*
 * EditText that shows a clear icon as its right compound drawable while it has focus and holds
 * text, and empties the field when a tap lands on that icon. The view registers itself as its own
 * focus listener and text watcher. The focused flag set in onFocusChange then gates the icon
 * updates made in onTextChanged, and the icon starts hidden.
 */
package com.rendatro.qcy.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.rendatro.qcy.R;

public class ClearEditText extends EditText implements View.OnFocusChangeListener, TextWatcher {

    public Drawable clearIcon;
    public boolean focused;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) { // 在布局中使用需要这个构造函数
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(context, attrs, defStyle);
    }

    public final void initAttrs(Context context, AttributeSet attrs, int defStyle) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ClearEditText, defStyle, 0);
        // Styleable index 0 supplies a custom icon; without one the built-in clear drawable is
        // used.
        if ((clearIcon = ta.getDrawable(0)) == null)
            clearIcon = getResources().getDrawable(R.drawable.clear_edit_delete);

        // 设置图片大小
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());

        setClearIconVisible(false);

        // Because the view is its own focus listener, an outside call to setOnFocusChangeListener
        // replaces it, and the icon and keyboard handling stop.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);

        ta.recycle();
    }

    /**
     * 设置清除图标的显示与隐藏
     *
     * @param isVisible
     */
    public void setClearIconVisible(boolean isVisible) {
        Drawable rightDrawable = null;
        if (isVisible) {
            rightDrawable = clearIcon;
        }
        // The left, top and bottom drawables are kept; only the right slot changes.
        setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[0], getCompoundDrawables()[1], rightDrawable,
                getCompoundDrawables()[3]);
        if (isVisible) {
            // Sets 30 pixels between the text and the icon; the padding is not reset when the icon
            // is hidden.
            setCompoundDrawablePadding(30);
        }
    }

    /**
     * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.focused = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }

        if (hasFocus) {
            showKeyboard();
        }
    }

    public final void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                showKeyboard();

                // 有清除图标且触摸点在图标的水平范围内时清空内容
                if (getCompoundDrawables()[2] != null
                        && (event.getX() > (getWidth() - getTotalPaddingRight()))
                        && (event.getX() < (getWidth() - getPaddingRight()))) {
                    // Clearing fires onTextChanged, which hides the icon while focused; the event
                    // still reaches the base class below.
                    this.setText("");
                }

            default:
                break;
        }

        return super.onTouchEvent(event);
    }

    /**
     * 当输入框里面内容发生变化的时候回调的方法
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text set while unfocused leaves the icon unchanged; the next focus gain re-evaluates it.
        if (focused) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
