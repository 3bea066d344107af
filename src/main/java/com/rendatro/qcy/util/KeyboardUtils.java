/*
 * Drives an in-app KeyboardView that types into one EditText, swapping between a symbols layout
 * and a qwerty layout. Each constructor finds the view, loads both layouts, starts on symbols and
 * attaches keyListener, whose onKey turns key codes into edits, cursor moves, shift, layout
 * switches or hiding. showKeyboard and hideKeyboard slide the view in and out and share the
 * isAnimating flag, so neither starts while a slide runs. Static helpers stop the system soft
 * keyboard opening on focus through reflection, and hide or force-show it through
 * InputMethodManager.
 */
package com.rendatro.qcy.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.rendatro.qcy.R;

import java.lang.reflect.Method;
import java.util.List;

public class KeyboardUtils {
    public static final String TAG = "KeyboardUtil";
    public Activity activity;
    public KeyboardView keyboardView;
    public EditText editText;
    public Keyboard qwertyKeyboard;
    public Keyboard symbolsKeyboard;
    /**
     * Starts true because both constructors put the symbols layout on the view first; mode change
     * flips it and shift forces it false.
     */
    public boolean isSymbols = true;
    /**
     * Tracks whether the qwerty letter keys are upper case; toggleCase flips it together with the
     * key labels and codes.
     */
    public boolean isShifted = false;
    /**
     * Set when a show or hide slide begins and cleared in that slide's onAnimationEnd; while true,
     * both showKeyboard and hideKeyboard return at once.
     */
    public boolean isAnimating = false;

    /**
     * Looks up keyboard_view in the activity's own layout. keyListener is a field initializer, so
     * it is already built when the constructor body passes it to the view.
     */
    @SuppressLint("NewApi")
    public KeyboardUtils(Activity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
        this.qwertyKeyboard = new Keyboard(this.activity, R.xml.qwerty);
        this.symbolsKeyboard = new Keyboard(this.activity, R.xml.symbols);
        this.keyboardView = (KeyboardView) this.activity.findViewById(R.id.keyboard_view);
        this.keyboardView.setKeyboard(this.symbolsKeyboard);
        this.keyboardView.setEnabled(true);
        this.keyboardView.setPreviewEnabled(true);
        this.keyboardView.setOnKeyboardActionListener(this.keyListener);
    }

    /**
     * Same setup, but keyboard_view is found under the given root view instead of the activity
     * layout, for a keyboard that sits inside another view hierarchy.
     */
    @SuppressLint("NewApi")
    public KeyboardUtils(Activity activity, EditText editText, View root) {
        this.activity = activity;
        this.editText = editText;
        this.qwertyKeyboard = new Keyboard(this.activity, R.xml.qwerty);
        this.symbolsKeyboard = new Keyboard(this.activity, R.xml.symbols);
        this.keyboardView = (KeyboardView) root.findViewById(R.id.keyboard_view);
        this.keyboardView.setKeyboard(this.symbolsKeyboard);
        this.keyboardView.setEnabled(true);
        this.keyboardView.setPreviewEnabled(true);
        this.keyboardView.setOnKeyboardActionListener(this.keyListener);
    }

    public KeyboardView getKeyboardView() {
        return this.keyboardView;
    }

    /**
     * Changes only the qwerty layout's letter keys, in place: each label's case and its first code
     * move by 32, the ASCII gap between cases, e.g. label "a" with code 97 becomes "A" with 65,
     * and back again on the next call. Keys whose label is null or not a letter keep their codes.
     */
    public final void toggleCase() {
        List<Keyboard.Key> keys = this.qwertyKeyboard.getKeys();
        if (this.isShifted) {
            this.isShifted = false;
            for (Keyboard.Key key : keys) {
                if (key.label != null && isLetter(key.label.toString())) {
                    key.label = key.label.toString().toLowerCase();
                    key.codes[0] = key.codes[0] + 32;
                }
            }
            return;
        }
        this.isShifted = true;
        for (Keyboard.Key key2 : keys) {
            if (key2.label != null && isLetter(key2.label.toString())) {
                key2.label = key2.label.toString().toUpperCase();
                key2.codes[0] = key2.codes[0] - 32;
            }
        }
    }

    /**
     * A label passes when its lowercase form occurs in the alphabet string, so "Q" passes while
     * "shift" and "123" do not.
     */
    public final boolean isLetter(String str) {
        return "abcdefghijklmnopqrstuvwxyz".indexOf(str.toLowerCase()) > -1;
    }

    public KeyboardView.OnKeyboardActionListener keyListener = new KeyboardView.OnKeyboardActionListener() {

        @Override
        public void swipeUp() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void onText(CharSequence text) {
            new StringBuilder().append("onText: ").append((Object) text);
            // Inserts the whole text at the selection start in one edit.
            Editable editable = editText.getText();
            int i = editText.getSelectionStart();
            editable.insert(i, text);
        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onPress(int primaryCode) {
        }

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            // Every branch works from the selection start alone; the selection end is never read.
            Editable editable = editText.getText();
            int start = editText.getSelectionStart();
            if (primaryCode == Keyboard.KEYCODE_CANCEL) {
                hideKeyboard();
                return;
            }
            // Removes the single character just before the cursor; at position 0 or on empty text
            // nothing changes.
            if (primaryCode == Keyboard.KEYCODE_DELETE) {
                if (editable != null && editable.length() > 0 && start > 0) {
                    editable.delete(start - 1, start);
                    return;
                }
                return;
            }
            // After flipping case, shift always puts qwerty on screen, even from symbols, so the
            // first shift from symbols shows upper-case letters.
            if (primaryCode == Keyboard.KEYCODE_SHIFT) {
                toggleCase();
                keyboardView.setKeyboard(qwertyKeyboard);
                isSymbols = false;
                return;
            }
            // Alternates between the two layouts and keeps isSymbols matching the one on screen.
            if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE) {
                if (isSymbols) {
                    isSymbols = false;
                    keyboardView.setKeyboard(qwertyKeyboard);
                    return;
                } else {
                    isSymbols = true;
                    keyboardView.setKeyboard(symbolsKeyboard);
                    return;
                }
            }
            // custom key code: move the cursor one position left
            if (primaryCode == 57419) {
                if (start > 0) {
                    editText.setSelection(start - 1);
                    return;
                }
                return;
            }
            // custom key code: move the cursor one position right
            if (primaryCode == 57421) {
                // Stops at the end of the text, so the cursor never moves past length.
                if (start < editText.length()) {
                    editText.setSelection(start + 1);
                    return;
                }
                return;
            }
            // Any other code is typed as the character with that value at the selection start,
            // e.g. 65 inserts "A".
            editable.insert(start, Character.toString((char) primaryCode));
        }
    };

    /**
     * Acts only when the view is hidden and no slide is running, so repeated calls during the 300
     * ms slide are ignored.
     */
    public synchronized void showKeyboard() {
        int visibility = this.keyboardView.getVisibility();
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            if (this.isAnimating) {
                return;
            }
            this.isAnimating = true;
            this.keyboardView.clearAnimation();
            // Starts the view one full own height below its place (Y from 1.0 to 0.0 of itself),
            // so it slides up into view.
            TranslateAnimation translate = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            translate.setDuration(300L);
            translate.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    isAnimating = false;
                }
            });
            this.keyboardView.setAnimation(translate);
            translate.start();
            // Made visible at once so the slide can be seen; isKeyboardShowing returns true from
            // here on.
            this.keyboardView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Acts only when visible and idle; the view stays VISIBLE during the slide and becomes GONE
     * only when it ends, so isKeyboardShowing keeps returning true for those 300 ms.
     */
    public synchronized void hideKeyboard() {
        if (this.keyboardView.getVisibility() == View.VISIBLE) {
            if (this.isAnimating) {
                return;
            }
            this.isAnimating = true;
            this.keyboardView.setVisibility(View.VISIBLE);
            this.keyboardView.clearAnimation();
            // Moves from its place down by its own full height, the reverse of showKeyboard's
            // slide.
            TranslateAnimation translate = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
            translate.setDuration(300L);
            this.keyboardView.setAnimation(translate);
            translate.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    keyboardView.setVisibility(View.GONE);
                    isAnimating = false;
                }
            });
            translate.start();
        }
    }

    public boolean isKeyboardShowing() {
        return this.keyboardView.getVisibility() == View.VISIBLE;
    }

    /**
     * Returns true when setShowSoftInputOnFocus(false) ran on the EditText, so focus no longer
     * opens the system keyboard, and false when the call could not be made.
     */
    public static boolean disableSoftInputOnFocus(EditText et) {
        return invokeBooleanMethod(et, "setShowSoftInputOnFocus", false);
    }

    /**
     * Any failure gives false; when findMethod finds nothing it returns null, and the following
     * setAccessible then throws NullPointerException, which is caught here as well.
     */
    public static boolean invokeBooleanMethod(EditText et, String methodName, boolean val) {
        try {
            Method method = findMethod(et.getClass(), methodName, Boolean.TYPE);
            method.setAccessible(true);
            method.invoke(et, val);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Tries the class's own declared methods of any access, then its public ones including
     * inherited, then repeats on each superclass; reaching a class with no superclass returns null
     * instead of throwing.
     */
    public static Method findMethod(Class<?> clazz, String methodName, Class<?>... paramTypes) throws Exception {
        try {
            Method method = clazz.getDeclaredMethod(methodName, paramTypes);
            return method;
        } catch (NoSuchMethodException e) {
            try {
                return clazz.getMethod(methodName, paramTypes);
            } catch (NoSuchMethodException e2) {
                if (clazz.getSuperclass() == null) {
                    return null;
                }
                return findMethod(clazz.getSuperclass(), methodName, paramTypes);
            }
        }
    }

    /**
     * Hides the soft keyboard for the window that the view's window token identifies; flag 0 adds
     * no conditions.
     */
    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * SHOW_FORCED asks for the keyboard even where the system would not open it on its own.
     */
    public static void showSoftInput2(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }
}
