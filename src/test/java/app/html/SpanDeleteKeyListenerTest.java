package app.html;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.rendatro.qcy.entity.Topic;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.span.TopicSpan;

/**
 * Backspace in the note editor: right after a topic it removes the whole "#title#", inside the
 * topic it is left to the editor.
 */
@RunWith(RobolectricTestRunner.class)
public class SpanDeleteKeyListenerTest {

    private EditText editorWithTopic() {
        Topic topic = new Topic();
        topic.id = "7";
        topic.topicTitle = "半导体";
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        editText.setEditableFactory(new SpannableFactory());
        editText.setText(TopicSpan.highlightTopics("看好#7#板块", Collections.singletonList(topic)));
        return editText;
    }

    @Test
    public void backspaceAfterTopicRemovesItWhole() {
        EditText editText = editorWithTopic();
        editText.setSelection("看好#半导体#".length());

        assertTrue(new SpanDeleteKeyListener().onKey(editText, KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)));

        assertEquals("看好板块", editText.getText().toString());
        assertEquals(2, editText.getSelectionStart());
    }

    @Test
    public void backspaceInsideTopicIsLeftToTheEditor() {
        EditText editText = editorWithTopic();
        editText.setSelection("看好#半".length());

        assertFalse(new SpanDeleteKeyListener().onKey(editText, KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)));

        assertEquals("看好#半导体#板块", editText.getText().toString());
    }
}
