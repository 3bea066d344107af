/*
 * Row view combining a text label and a radio button. It implements Checkable by delegating every
 * check operation to the radio button, so a list or adapter can drive its checked state.
 */
package com.rendatro.qcy.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.rendatro.qcy.R;

public class ChoiceView extends FrameLayout implements Checkable {
    public TextView textView;
    public RadioButton radioButton;

    public ChoiceView(Context context) {
        this(context, null);
    }

    /** Used when the view is inflated from a layout (index_check_lyt). */
    public ChoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The inflated layout must contain views with the ids text and checkedView; otherwise the
        // fields stay null and the Checkable methods fail.
        View.inflate(context, R.layout.index_item_lyt, this);
        textView = findViewById(R.id.text);
        radioButton = findViewById(R.id.checkedView);
    }

    @Override
    public boolean isChecked() {
        return radioButton.isChecked();
    }

    @Override
    public void setChecked(boolean checked) {
        radioButton.setChecked(checked);
    }

    public void setText(String txt) {
        textView.setText(txt);
    }

    @Override
    public void toggle() {
        radioButton.toggle();
    }
}
