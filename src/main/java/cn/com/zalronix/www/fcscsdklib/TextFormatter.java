package cn.com.zalronix.www.fcscsdklib;

import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Attaches one formatting watcher to an EditText, chosen by a format key: "phoneNum" or "idCard".
 * Each watcher reaches the field back through getEditText.
 */
public class TextFormatter {
    private TextWatcher activeWatcher;
    /**
     * Both watchers are built for every instance, but only the one picked in the constructor is
     * attached.
     */
    public TextWatcher phoneNumWatcher = new PhoneNumTextWatcher(this);
    public TextWatcher idCardWatcher = new IdCardTextWatcher(this);
    private EditText editText;

    public TextFormatter(String format, EditText textView) {
        editText = textView;
        // Any other key leaves activeWatcher null.
        if ("phoneNum".equals(format)) {
            activeWatcher = phoneNumWatcher;
        }
        if ("idCard".equals(format)) {
            activeWatcher = idCardWatcher;
        }
        textView.addTextChangedListener(activeWatcher);
    }

    public static EditText getEditText(TextFormatter idCardFormat) {
        return idCardFormat.editText;
    }
}
