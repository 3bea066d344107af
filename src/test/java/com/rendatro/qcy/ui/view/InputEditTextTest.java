/*
 * A single test checks that deleting through the input connection, as a soft keyboard does,
 * reaches InputEditText's key listener as exactly one ACTION_DOWN and still removes the character.
 * The field holds "看好" with the caret at 2. The listener records each action and returns false, so
 * normal handling continues after it.
 */
package com.rendatro.qcy.ui.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The note editor's field: a keyboard's backspace reaches the key listener once and still deletes. */
@RunWith(RobolectricTestRunner.class)
public class InputEditTextTest {

    @Test
    public void keyboardBackspaceReachesTheListenerOnceAndDeletes() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        InputEditText editText = new InputEditText(activity);
        activity.setContentView(editText);
        // Window focus plus requestFocus puts the field in the focused state it has while the user
        // types.
        controller.windowFocusChanged(true);
        editText.requestFocus();
        editText.setText("看好");
        editText.setSelection(2);
        List<Integer> seen = new ArrayList<>();
        editText.setOnKeyListener((v, keyCode, event) -> {
            seen.add(event.getAction());
            // Returning false leaves the key unconsumed, so the field's own handling still
            // performs the delete.
            return false;
        });

        InputConnection connection = editText.onCreateInputConnection(new EditorInfo());
        // (1, 0) removes one character before the caret and none after, so "看好" with the caret at
        // 2 becomes "看".
        connection.deleteSurroundingText(1, 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("看", editText.getText().toString());
        // Only down events are counted. An ACTION_UP may also arrive without breaking the
        // once-only rule.
        assertEquals(1, seen.stream().filter(action -> action == KeyEvent.ACTION_DOWN).count());
    }
}
