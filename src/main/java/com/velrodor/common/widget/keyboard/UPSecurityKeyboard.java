/*
 * A custom input panel that shows one of several key layouts inside a bottom popup and turns key
 * presses into calls on a single Callback instead of writing to any text field. The outer view
 * inflates a shell with a title, a container and a done button, and setKeyboardType swaps a fresh
 * KeyboardBase subclass instance into that container. Each inner keyboard is a non-static inner
 * class that routes its buttons through the outer private forwarders, so value, delete, clear and
 * confirm events all reach the same mCallback. Some keys call setKeyboardType to switch layouts.
 * show creates the popup lazily on first use, and the dismiss listener registered there forwards
 * every dismissal to Callback.onDismiss.
 */
package com.velrodor.common.widget.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velrodor.base2.ui.widget.UPPopupWindow;
import com.velrodor.common.R;

/**
 * 安全键盘
 */
@SuppressWarnings("unused")
public class UPSecurityKeyboard extends FrameLayout implements View.OnClickListener, PopupWindow.OnDismissListener {

    /**
     * 数字键盘
     */
    public static final int KEYBOARD_TYPE_NUMBER = 0;
    /**
     * 字符键盘
     */
    public static final int KEYBOARD_TYPE_LETTER = 1;
    /**
     * 符号键盘
     */
    public static final int KEYBOARD_TYPE_SYMBOL = 2;
    /**
     * 查询键盘
     */
    public static final int KEYBOARD_TYPE_SEARCH = 3;
    /**
     * 数字键盘 带小数点
     */
    public static final int KEYBOARD_TYPE_NUMBER_WITH_DOT = 4;
    /**
     * 数字键盘 带 0,000
     */
    public static final int KEYBOARD_TYPE_NUMBER_WITH_COUNT = 5;

    /**
     * Title view from the shell layout; both setKeyboardTitle overloads write to it.
     */
    private TextView mKeyboardTitle;
    /**
     * Holds at most one inner keyboard at a time, because updateKeyboard removes the old one
     * before adding the new one.
     */
    private FrameLayout mKeyboardContainer;

    /**
     * Created on the first show call and kept for the life of this view, so later shows reuse the
     * same window and its settings. Until then it is null, which hide and isShowing treat as not
     * showing.
     */
    private UPPopupWindow mKeyboardWindow;

    /**
     * Keyboard instance currently in the container, or null when the type matched no case in
     * updateKeyboard.
     */
    private KeyboardBase mCurrentKeyboard;
    /**
     * Starts at -1, a value no type constant uses, so the constructor's first
     * setKeyboardType(KEYBOARD_TYPE_NUMBER) passes the inequality check and builds the number
     * keyboard.
     */
    private int mCurrentKeyboardType = -1;

    /**
     * Single receiver for all key events. Every forwarder checks it for null, so keys pressed
     * before setCallback are dropped silently.
     */
    private Callback mCallback;

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public UPSecurityKeyboard(Context context) {
        this(context, null);
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param attrs   参数
     */
    public UPSecurityKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflates the shell layout into this FrameLayout; the findViewById lookups below depend
        // on it and must stay after it.
        FrameLayout.inflate(context, R.layout.up_common_security_keyboard, this);

        mKeyboardTitle = findViewById(R.id.up_common_security_keyboard_title);
        mKeyboardContainer = findViewById(R.id.up_common_security_keyboard_container);

        // The done button only hides the popup and does not fire onConfirmKeyClick, so the caller
        // sees only onDismiss from it.
        findViewById(R.id.up_common_security_keyboard_done).setOnClickListener(this);

        // Must run after mKeyboardContainer is assigned, since updateKeyboard adds the new
        // keyboard to it.
        setKeyboardType(KEYBOARD_TYPE_NUMBER);
    }

    /**
     * 隐藏键盘
     *
     * @return 如果隐藏成功为true，否则为false
     */
    public boolean hide() {
        // Returns true only when a window exists and is showing. Before the first show, or when
        // already hidden, it does nothing and returns false.
        if (mKeyboardWindow != null && mKeyboardWindow.isShowing()) {
            mKeyboardWindow.dismiss();
            return true;
        }
        return false;
    }

    /**
     * 判断键盘弹窗是否显示
     *
     * @return 如果显示为true，否则为false
     */
    public boolean isShowing() {
        return mKeyboardWindow != null && mKeyboardWindow.isShowing();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The outer view listens only to the done button; the inner keyboards register themselves
        // as listeners for their own keys.
        if (id == R.id.up_common_security_keyboard_done) {
            hide();
        }
    }

    /**
     * Registered as the popup's dismiss listener in show, so it fires when the window is dismissed
     * through hide, the done button or any confirm key.
     */
    @Override
    public void onDismiss() {
        if (mCallback != null) {
            mCallback.onDismiss();
        }
    }

    /**
     * 设置回调
     *
     * @param callback 回调
     */
    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * 设置键盘标题
     *
     * @param titleId 标题id
     */
    public void setKeyboardTitle(int titleId) {
        // Ids of 0 or below leave the current title unchanged; the String overload has no such
        // guard and sets whatever it is given.
        if (titleId > 0) {
            mKeyboardTitle.setText(titleId);
        }
    }

    /**
     * 设置键盘标题
     *
     * @param title 标题
     */
    public void setKeyboardTitle(String title) {
        mKeyboardTitle.setText(title);
    }

    /**
     * 设置键盘类型
     *
     * @param keyboardType 键盘类型，参考{@link #KEYBOARD_TYPE_NUMBER}键盘、{@link #KEYBOARD_TYPE_LETTER}键盘、{@link #KEYBOARD_TYPE_SYMBOL}键盘、{@link #KEYBOARD_TYPE_SEARCH}键盘、{@link #KEYBOARD_TYPE_NUMBER_WITH_DOT}键盘、{@link #KEYBOARD_TYPE_NUMBER_WITH_COUNT}键盘
     */
    public void setKeyboardType(int keyboardType) {
        // Re-selecting the current type does nothing, so the existing keyboard and its state, such
        // as the letter keyboard's shift, survive. Any different type rebuilds from scratch and
        // resets that state.
        if (mCurrentKeyboardType != keyboardType) {
            mCurrentKeyboardType = keyboardType;
            updateKeyboard();
        }
    }

    /**
     * 显示键盘
     *
     * @param parent 父View
     */
    public void show(View parent) {
        // Built once, and the settings below are applied only here, so any change to the window's
        // setup belongs in this block.
        if (mKeyboardWindow == null) {
            // Passes this view as content, together with the MATCH_PARENT width and WRAP_CONTENT
            // height constants.
            mKeyboardWindow = new UPPopupWindow(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mKeyboardWindow.setTouchable(true);
            mKeyboardWindow.setAnimationStyle(R.style.UPCommonKeyboardAnimStyle);
            // Registers onDismiss so each dismissal of the window reaches the callback.
            mKeyboardWindow.setOnDismissListener(this);
        }
        // Calling show while the window is already showing is a no-op, so parent is used only when
        // the window actually opens.
        if (!mKeyboardWindow.isShowing()) {
            // Anchored at Gravity.BOTTOM relative to parent with zero x and y offsets.
            mKeyboardWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * These private forwarders are reachable from the inner keyboards because those are non-static
     * inner classes; each one applies the same null check on mCallback.
     */
    private void onValueKeyClick(String key) {
        if (mCallback != null) {
            mCallback.onValueKeyClick(key);
        }
    }

    private void onDeleteKeyClick() {
        if (mCallback != null) {
            mCallback.onDeleteKeyClick();
        }
    }

    private void onClearKeyClick() {
        if (mCallback != null) {
            mCallback.onClearKeyClick();
        }
    }

    /**
     * Confirm hides the popup before notifying the callback. If the window is not showing, hide
     * returns false and the confirm callback still fires.
     */
    private void onConfirmKeyClick() {
        hide();
        if (mCallback != null) {
            mCallback.onConfirmKeyClick();
        }
    }

    private void updateKeyboard() {
        // Removes the old keyboard before building the new one so the container never holds two;
        // on the first call mCurrentKeyboard is still null.
        mKeyboardContainer.removeView(mCurrentKeyboard);
        mCurrentKeyboard = null;

        // A type outside 0 to 5 matches no case. That leaves mCurrentKeyboard null and the
        // container empty, while mCurrentKeyboardType still records the value.
        switch (mCurrentKeyboardType) {
            case KEYBOARD_TYPE_NUMBER:
                mCurrentKeyboard = new KeyboardNumber(getContext());
                break;
            case KEYBOARD_TYPE_LETTER:
                mCurrentKeyboard = new KeyboardLetter(getContext());
                break;
            case KEYBOARD_TYPE_SYMBOL:
                mCurrentKeyboard = new KeyboardSymbol(getContext());
                break;
            case KEYBOARD_TYPE_SEARCH:
                mCurrentKeyboard = new KeyboardSearch(getContext());
                break;
            case KEYBOARD_TYPE_NUMBER_WITH_DOT:
                mCurrentKeyboard = new KeyboardNumberWithDot(getContext());
                break;
            case KEYBOARD_TYPE_NUMBER_WITH_COUNT:
                mCurrentKeyboard = new KeyboardNumberWithCount(getContext());
                break;
        }

        if (mCurrentKeyboard != null) {
            mKeyboardContainer.addView(mCurrentKeyboard);
        }
    }

    /**
     * Base for every inner layout. Its constructor inflates the layout returned by
     * keyboardLayoutId into this ConstraintLayout, and subclasses look up their keys only after
     * super returns.
     */
    public abstract class KeyboardBase extends ConstraintLayout {

        public KeyboardBase(@NonNull Context context) {
            this(context, null);
        }

        public KeyboardBase(@NonNull Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);

            // keyboardLayoutId is called from the super constructor, before subclass fields are
            // initialised. Implementations must therefore return a constant and not read instance
            // fields; each one here returns an R.layout value.
            ViewGroup.inflate(context, keyboardLayoutId(), this);
        }

        public abstract int keyboardLayoutId();
    }

    /**
     * 数字键盘
     */
    public class KeyboardNumber extends KeyboardBase implements View.OnClickListener, View.OnLongClickListener {

        /**
         * Digit key ids. A click on any of them sends that key's label text as the value, so the
         * layout's text, not the order here, decides what is emitted. The array is initialised
         * after super(context) returns, which is why the constructor's listener loop can use it.
         */
        private final int[] NUMBER_ID_ARRAY = new int[]{
                R.id.up_common_security_keyboard_number_1,
                R.id.up_common_security_keyboard_number_2,
                R.id.up_common_security_keyboard_number_3,
                R.id.up_common_security_keyboard_number_4,
                R.id.up_common_security_keyboard_number_5,
                R.id.up_common_security_keyboard_number_6,
                R.id.up_common_security_keyboard_number_7,
                R.id.up_common_security_keyboard_number_8,
                R.id.up_common_security_keyboard_number_9,
                R.id.up_common_security_keyboard_number_0
        };

        /**
         * 构造函数
         *
         * @param context 上下文
         */
        public KeyboardNumber(@NonNull Context context) {
            super(context);

            // Mode keys switch to the letter or symbol layout; clear and confirm forward to the
            // matching callback.
            findViewById(R.id.up_common_security_keyboard_number_letter).setOnClickListener(this);
            findViewById(R.id.up_common_security_keyboard_number_symbol).setOnClickListener(this);
            findViewById(R.id.up_common_security_keyboard_number_clear).setOnClickListener(this);
            findViewById(R.id.up_common_security_keyboard_number_confirm).setOnClickListener(this);

            findViewById(R.id.up_common_security_keyboard_number_delete).setOnClickListener(this);
            // Delete gets both listeners: a tap deletes one value, and a long press clears all.
            findViewById(R.id.up_common_security_keyboard_number_delete).setOnLongClickListener(this);

            for (int id : NUMBER_ID_ARRAY) {
                findViewById(id).setOnClickListener(this);
            }
        }

        @Override
        public int keyboardLayoutId() {
            return R.layout.up_common_security_keyboard_number;
        }

        /**
         * Checks the fixed keys first, then scans the digit ids. A view id found in neither is
         * ignored.
         */
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.up_common_security_keyboard_number_letter) {
                setKeyboardType(KEYBOARD_TYPE_LETTER);
            } else if (id == R.id.up_common_security_keyboard_number_symbol) {
                setKeyboardType(KEYBOARD_TYPE_SYMBOL);
            } else if (id == R.id.up_common_security_keyboard_number_clear) {
                onClearKeyClick();
            } else if (id == R.id.up_common_security_keyboard_number_confirm) {
                onConfirmKeyClick();
            } else if (id == R.id.up_common_security_keyboard_number_delete) {
                onDeleteKeyClick();
            } else {
                // Linear scan over the ten ids; break stops at the first match.
                for (int nId : NUMBER_ID_ARRAY) {
                    if (nId == id) {
                        // The label is read at click time, so whatever text the key shows is what
                        // the callback receives.
                        String text = ((TextView) findViewById(nId)).getText().toString();
                        onValueKeyClick(text);
                        break;
                    }
                }
            }
        }

        /**
         * Returning true consumes the long press, so releasing the key does not also deliver a
         * click that would send a delete after the clear.
         */
        @Override
        public boolean onLongClick(View v) {
            int id = v.getId();
            if (id == R.id.up_common_security_keyboard_number_delete) {
                onClearKeyClick();
                return true;
            }
            return false;
        }
    }

    /**
     * 数字键盘 带小数点
     */
    public class KeyboardNumberWithDot extends KeyboardBase implements View.OnClickListener, View.OnLongClickListener {

        /**
         * The number keyboard's ids plus a dot key; the dot is sent as its label text, like any
         * digit.
         */
        private final int[] NUMBER_ID_ARRAY = new int[] {
                R.id.up_common_security_keyboard_number_1,
                R.id.up_common_security_keyboard_number_2,
                R.id.up_common_security_keyboard_number_3,
                R.id.up_common_security_keyboard_number_4,
                R.id.up_common_security_keyboard_number_5,
                R.id.up_common_security_keyboard_number_6,
                R.id.up_common_security_keyboard_number_7,
                R.id.up_common_security_keyboard_number_8,
                R.id.up_common_security_keyboard_number_9,
                R.id.up_common_security_keyboard_number_0,
                R.id.up_common_security_keyboard_number_dot
        };

        /**
         * 构造函数
         *
         * @param context 上下文
         */
        public KeyboardNumberWithDot(@NonNull Context context) {
            super(context);
            // This layout wires only delete and the value keys, with no mode-switch, clear or
            // confirm key in code. Closing it relies on the outer done button or on hide.
            findViewById(R.id.up_common_security_keyboard_number_delete).setOnClickListener(this);
            findViewById(R.id.up_common_security_keyboard_number_delete).setOnLongClickListener(this);

            for (int id : NUMBER_ID_ARRAY) {
                findViewById(id).setOnClickListener(this);
            }
        }

        @Override
        public int keyboardLayoutId() {
            return R.layout.up_common_security_keyboard_number_with_dot;
        }

        /**
         * Delete is checked first, then the value ids including the dot; long-press clear is
         * handled separately in onLongClick.
         */
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.up_common_security_keyboard_number_delete) {
                onDeleteKeyClick();
            } else {
                for (int nId : NUMBER_ID_ARRAY) {
                    if (nId == id) {
                        String text = ((TextView) findViewById(nId)).getText().toString();
                        onValueKeyClick(text);
                        break;
                    }
                }
            }
        }

        @Override
        public boolean onLongClick(View v) {
            int id = v.getId();
            if (id == R.id.up_common_security_keyboard_number_delete) {
                onClearKeyClick();
                return true;
            }
            return false;
        }
    }

    /**
     * 数字键盘 带 000
     */
    public class KeyboardNumberWithCount extends KeyboardBase implements View.OnClickListener, View.OnLongClickListener {

        /**
         * Digits plus one extra key. Its label goes to onValueKeyClick as one string in a single
         * call, whatever its length.
         */
        private final int[] NUMBER_ID_ARRAY = new int[] {
                R.id.up_common_security_keyboard_number_1,
                R.id.up_common_security_keyboard_number_2,
                R.id.up_common_security_keyboard_number_3,
                R.id.up_common_security_keyboard_number_4,
                R.id.up_common_security_keyboard_number_5,
                R.id.up_common_security_keyboard_number_6,
                R.id.up_common_security_keyboard_number_7,
                R.id.up_common_security_keyboard_number_8,
                R.id.up_common_security_keyboard_number_9,
                R.id.up_common_security_keyboard_number_0,
                R.id.up_common_security_keyboard_number_000
        };

        /**
         * 构造函数
         *
         * @param context 上下文
         */
        public KeyboardNumberWithCount(@NonNull Context context) {
            super(context);
            findViewById(R.id.up_common_security_keyboard_number_delete).setOnClickListener(this);
            findViewById(R.id.up_common_security_keyboard_number_delete).setOnLongClickListener(this);

            for (int id : NUMBER_ID_ARRAY) {
                findViewById(id).setOnClickListener(this);
            }
        }

        @Override
        public int keyboardLayoutId() {
            return R.layout.up_common_security_keyboard_number_with_count;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.up_common_security_keyboard_number_delete) {
                onDeleteKeyClick();
            } else {
                for (int nId : NUMBER_ID_ARRAY) {
                    if (nId == id) {
                        String text = ((TextView) findViewById(nId)).getText().toString();
                        onValueKeyClick(text);
                        break;
                    }
                }
            }
        }

        @Override
        public boolean onLongClick(View v) {
            int id = v.getId();
            if (id == R.id.up_common_security_keyboard_number_delete) {
                onClearKeyClick();
                return true;
            }
            return false;
        }
    }

    /**
     * 字符键盘
     */
    public class KeyboardLetter extends KeyboardBase implements View.OnClickListener, View.OnLongClickListener {

        /**
         * Letter key ids. Both the shift toggle and the click lookup walk this array, so a key
         * left out here neither changes case nor sends a value.
         */
        private final int[] LETTER_ID_ARRAY = new int[]{
                R.id.up_common_security_keyboard_letter_q,
                R.id.up_common_security_keyboard_letter_w,
                R.id.up_common_security_keyboard_letter_e,
                R.id.up_common_security_keyboard_letter_r,
                R.id.up_common_security_keyboard_letter_t,
                R.id.up_common_security_keyboard_letter_y,
                R.id.up_common_security_keyboard_letter_u,
                R.id.up_common_security_keyboard_letter_i,
                R.id.up_common_security_keyboard_letter_o,
                R.id.up_common_security_keyboard_letter_p,
                R.id.up_common_security_keyboard_letter_a,
                R.id.up_common_security_keyboard_letter_s,
                R.id.up_common_security_keyboard_letter_d,
                R.id.up_common_security_keyboard_letter_f,
                R.id.up_common_security_keyboard_letter_g,
                R.id.up_common_security_keyboard_letter_h,
                R.id.up_common_security_keyboard_letter_j,
                R.id.up_common_security_keyboard_letter_k,
                R.id.up_common_security_keyboard_letter_l,
                R.id.up_common_security_keyboard_letter_z,
                R.id.up_common_security_keyboard_letter_x,
                R.id.up_common_security_keyboard_letter_c,
                R.id.up_common_security_keyboard_letter_v,
                R.id.up_common_security_keyboard_letter_b,
                R.id.up_common_security_keyboard_letter_n,
                R.id.up_common_security_keyboard_letter_m
        };

        /**
         * Shift state. It is false on construction and is lost whenever the type changes, because
         * updateKeyboard builds a new instance.
         */
        private boolean mIsUpperCase = false;

        /**
         * Kept as a field because the shift handler swaps its image on each toggle.
         */
        private ImageView mShiftImageView;

        /**
         * 构造函数
         *
         * @param context 上下文
         */
        public KeyboardLetter(@NonNull Context context) {
            super(context);

            mShiftImageView = findViewById(R.id.up_common_security_keyboard_letter_shift);
            mShiftImageView.setOnClickListener(this);

            findViewById(R.id.up_common_security_keyboard_letter_delete).setOnClickListener(this);
            findViewById(R.id.up_common_security_keyboard_letter_delete).setOnLongClickListener(this);
            findViewById(R.id.up_common_security_keyboard_letter_number).setOnClickListener(this);
            findViewById(R.id.up_common_security_keyboard_letter_space).setOnClickListener(this);
            findViewById(R.id.up_common_security_keyboard_letter_symbol).setOnClickListener(this);
            findViewById(R.id.up_common_security_keyboard_letter_confirm).setOnClickListener(this);

            for (int id : LETTER_ID_ARRAY) {
                findViewById(id).setOnClickListener(this);
            }
        }

        @Override
        public int keyboardLayoutId() {
            return R.layout.up_common_security_keyboard_letter;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.up_common_security_keyboard_letter_shift) {
                // Flips the state and rewrites every letter label, so later clicks read and send
                // the new case. For example, a key showing "q" becomes "Q", and a tap then sends
                // "Q".
                mIsUpperCase = !mIsUpperCase;
                // The icon swaps between the caps and plain drawables to show the current state.
                mShiftImageView.setImageResource(mIsUpperCase ? R.drawable.up_common_security_keyboard_shift_caps : R.drawable.up_common_security_keyboard_shift);

                for (int lId : LETTER_ID_ARRAY) {
                    TextView letterTv = findViewById(lId);
                    String text = letterTv.getText().toString();
                    // Case is applied to each label's current text, so a label already in the
                    // target case stays as it is.
                    letterTv.setText(mIsUpperCase ? text.toUpperCase() : text.toLowerCase());
                }
            } else if (id == R.id.up_common_security_keyboard_letter_delete) {
                onDeleteKeyClick();
            } else if (id == R.id.up_common_security_keyboard_letter_number) {
                setKeyboardType(KEYBOARD_TYPE_NUMBER);
            } else if (id == R.id.up_common_security_keyboard_letter_space) {
                // Space has no label to read, so a literal single space is sent.
                onValueKeyClick(" ");
            } else if (id == R.id.up_common_security_keyboard_letter_confirm) {
                onConfirmKeyClick();
            } else if (id == R.id.up_common_security_keyboard_letter_symbol) {
                setKeyboardType(KEYBOARD_TYPE_SYMBOL);
            } else {
                // Same lookup as the other keyboards. The text sent reflects the shift state
                // because the labels themselves were rewritten.
                for (int lId : LETTER_ID_ARRAY) {
                    if (lId == id) {
                        String text = ((TextView) findViewById(lId)).getText().toString();
                        onValueKeyClick(text);
                        break;
                    }
                }
            }
        }

        @Override
        public boolean onLongClick(View v) {
            int id = v.getId();
            if (id == R.id.up_common_security_keyboard_letter_delete) {
                onClearKeyClick();
                return true;
            }
            return false;
        }
    }

    /**
     * 符号键盘
     */
    public class KeyboardSymbol extends KeyboardBase implements View.OnClickListener, View.OnLongClickListener {

        /**
         * Symbol key ids. Which symbol each key sends is whatever its label text is in the layout.
         */
        private final int[] SYMBOL_ID_ARRAY = new int[]{
                R.id.up_common_security_keyboard_symbol_1,
                R.id.up_common_security_keyboard_symbol_2,
                R.id.up_common_security_keyboard_symbol_3,
                R.id.up_common_security_keyboard_symbol_4,
                R.id.up_common_security_keyboard_symbol_5,
                R.id.up_common_security_keyboard_symbol_6,
                R.id.up_common_security_keyboard_symbol_7,
                R.id.up_common_security_keyboard_symbol_8,
                R.id.up_common_security_keyboard_symbol_9,
                R.id.up_common_security_keyboard_symbol_10,
                R.id.up_common_security_keyboard_symbol_11,
                R.id.up_common_security_keyboard_symbol_12,
                R.id.up_common_security_keyboard_symbol_13,
                R.id.up_common_security_keyboard_symbol_14,
                R.id.up_common_security_keyboard_symbol_15,
                R.id.up_common_security_keyboard_symbol_16,
                R.id.up_common_security_keyboard_symbol_17,
                R.id.up_common_security_keyboard_symbol_18,
                R.id.up_common_security_keyboard_symbol_19,
                R.id.up_common_security_keyboard_symbol_20,
                R.id.up_common_security_keyboard_symbol_21,
                R.id.up_common_security_keyboard_symbol_22,
                R.id.up_common_security_keyboard_symbol_23,
                R.id.up_common_security_keyboard_symbol_24,
                R.id.up_common_security_keyboard_symbol_25,
                R.id.up_common_security_keyboard_symbol_26,
                R.id.up_common_security_keyboard_symbol_27,
                R.id.up_common_security_keyboard_symbol_28,
                R.id.up_common_security_keyboard_symbol_29,
                R.id.up_common_security_keyboard_symbol_30,
                R.id.up_common_security_keyboard_symbol_31,
                R.id.up_common_security_keyboard_symbol_32
        };

        /**
         * 构造函数
         *
         * @param context 上下文
         */
        public KeyboardSymbol(@NonNull Context context) {
            super(context);

            findViewById(R.id.up_common_security_keyboard_symbol_delete).setOnClickListener(this);
            findViewById(R.id.up_common_security_keyboard_symbol_delete).setOnLongClickListener(this);
            findViewById(R.id.up_common_security_keyboard_symbol_number).setOnClickListener(this);
            findViewById(R.id.up_common_security_keyboard_symbol_letter).setOnClickListener(this);
            findViewById(R.id.up_common_security_keyboard_symbol_confirm).setOnClickListener(this);

            for (int id : SYMBOL_ID_ARRAY) {
                findViewById(id).setOnClickListener(this);
            }
        }

        @Override
        public int keyboardLayoutId() {
            return R.layout.up_common_security_keyboard_symbol;
        }

        /**
         * Ordered like the other keyboards: delete, the two mode switches and confirm come first,
         * then the symbol ids.
         */
        @Override
        public void onClick(View v) {
            int id = v.getId();

            if (id == R.id.up_common_security_keyboard_symbol_delete) {
                onDeleteKeyClick();
            } else if (id == R.id.up_common_security_keyboard_symbol_number) {
                setKeyboardType(KEYBOARD_TYPE_NUMBER);
            } else if (id == R.id.up_common_security_keyboard_symbol_letter) {
                setKeyboardType(KEYBOARD_TYPE_LETTER);
            } else if (id == R.id.up_common_security_keyboard_symbol_confirm) {
                onConfirmKeyClick();
            } else {
                for (int sId : SYMBOL_ID_ARRAY) {
                    if (sId == id) {
                        String text = ((TextView) findViewById(sId)).getText().toString();
                        onValueKeyClick(text);
                        break;
                    }
                }
            }
        }

        @Override
        public boolean onLongClick(View v) {
            int id = v.getId();
            if (id == R.id.up_common_security_keyboard_symbol_delete) {
                onClearKeyClick();
                return true;
            }
            return false;
        }
    }

    /**
     * 查询键盘
     */
    public class KeyboardSearch extends KeyboardBase implements View.OnClickListener, View.OnLongClickListener {

        /**
         * Value keys of the search layout; each sends its label text, whatever its length, in one
         * onValueKeyClick call. The field name matches the symbol keyboard's, but the ids differ.
         */
        private final int[] SYMBOL_ID_ARRAY = new int[]{
                R.id.up_common_security_keyboard_search_600,
                R.id.up_common_security_keyboard_search_601,
                R.id.up_common_security_keyboard_search_000,
                R.id.up_common_security_keyboard_search_300,
                R.id.up_common_security_keyboard_search_002,
                R.id.up_common_security_keyboard_search_one,
                R.id.up_common_security_keyboard_search_two,
                R.id.up_common_security_keyboard_search_three,
                R.id.up_common_security_keyboard_search_four,
                R.id.up_common_security_keyboard_search_five,
                R.id.up_common_security_keyboard_search_six,
                R.id.up_common_security_keyboard_search_seven,
                R.id.up_common_security_keyboard_search_eight,
                R.id.up_common_security_keyboard_search_nine,
                R.id.up_common_security_keyboard_search_zero
        };

        /**
         * 构造函数
         *
         * @param context 上下文
         */
        public KeyboardSearch(@NonNull Context context) {
            super(context);

            // The letter and chinese keys ask the caller to switch to the system keyboard instead
            // of switching layouts here; clear is a separate key besides the long press on delete.
            findViewById(R.id.up_common_security_keyboard_search_letter).setOnClickListener(this);
            findViewById(R.id.up_common_security_keyboard_search_chinese).setOnClickListener(this);
            findViewById(R.id.up_common_security_keyboard_search_clear).setOnClickListener(this);
            findViewById(R.id.up_common_security_keyboard_search_confirm).setOnClickListener(this);

            findViewById(R.id.up_common_security_keyboard_search_delete).setOnClickListener(this);
            findViewById(R.id.up_common_security_keyboard_search_delete).setOnLongClickListener(this);

            for (int id : SYMBOL_ID_ARRAY) {
                findViewById(id).setOnClickListener(this);
            }
        }

        @Override
        public int keyboardLayoutId() {
            return R.layout.up_common_security_keyboard_search;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();

            if (id == R.id.up_common_security_keyboard_search_delete) {
                onDeleteKeyClick();
            } else if (id == R.id.up_common_security_keyboard_search_letter) {
                // The popup is not hidden here, so showing the system keyboard and hiding this one
                // is left to the callback. The null check is written inline because no private
                // forwarder exists for this event.
                if (mCallback != null) {
                    mCallback.onUseSystemKeyBoard(false);
                }
            } else if (id == R.id.up_common_security_keyboard_search_chinese) {
                // Passes true to select the Chinese variant, matching the parameter of
                // onUseSystemKeyBoard.
                if (mCallback != null) {
                    mCallback.onUseSystemKeyBoard(true);
                }
            } else if (id == R.id.up_common_security_keyboard_search_clear) {
                onClearKeyClick();
            } else if (id == R.id.up_common_security_keyboard_search_confirm) {
                onConfirmKeyClick();
            } else {
                for (int sId : SYMBOL_ID_ARRAY) {
                    if (sId == id) {
                        String text = ((TextView) findViewById(sId)).getText().toString();
                        onValueKeyClick(text);
                        break;
                    }
                }
            }
        }

        /**
         * Like the other layouts, long-pressing delete clears, and returning true keeps the
         * release from also sending a single delete.
         */
        @Override
        public boolean onLongClick(View v) {
            int id = v.getId();
            if (id == R.id.up_common_security_keyboard_search_delete) {
                onClearKeyClick();
                return true;
            }
            return false;
        }
    }

    /**
     * 回调
     */
    public interface Callback {

        /**
         * 值按键点击回调
         *
         * @param key 值
         */
        void onValueKeyClick(String key);

        /**
         * 删除键点击回调
         */
        void onDeleteKeyClick();

        /**
         * 清空键点击回调
         */
        void onClearKeyClick();

        /**
         * 完成键点击回调
         */
        void onConfirmKeyClick();

        /**
         * 使用系统键盘回调
         *
         * @param chinese 是否是中文键盘，为true表示中文键盘，否则为英文键盘
         */
        void onUseSystemKeyBoard(boolean chinese);

        /**
         * 键盘隐藏时回调
         */
        void onDismiss();
    }

}
