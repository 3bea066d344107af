/*
 * Builds, on each show, an optional title, a number wheel whose displayed names are the stored
 * date strings, and an OK button. The wheel's value is an index into that same list, so OK reports
 * dates.get(value) to the listener and dismisses. The chained setters only store values for show
 * to read.
 */
package com.example.geeklibrary.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one of a given list of dates (as the server lists them) with a wheel; OK reports the
 * chosen date and closes.
 */
public class SelectDateDialog extends Dialog {

    public interface OnSelectCurrentDateListener {
        void onSelectCurrentDate(String date);
    }

    /**
     * A private copy, so later changes to the caller's list do not alter the wheel or the reported
     * date.
     */
    private final List<String> dates = new ArrayList<>();
    private String defaultDate;
    private String title;
    private OnSelectCurrentDateListener listener;

    public SelectDateDialog(Context context) {
        super(context);
    }

    /**
     * A null list leaves the wheel empty.
     */
    public SelectDateDialog setPickerData(List<String> dates) {
        this.dates.clear();
        if (dates != null) {
            this.dates.addAll(dates);
        }
        return this;
    }

    public SelectDateDialog setDefaultDate(String date) {
        this.defaultDate = date;
        return this;
    }

    public SelectDateDialog setTextTitle(String title) {
        this.title = title;
        return this;
    }

    public SelectDateDialog setOnSelectCurrentDateListener(OnSelectCurrentDateListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void show() {
        Context context = getContext();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        if (title != null) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setGravity(Gravity.CENTER);
            content.addView(titleView);
        }
        final NumberPicker picker = new NumberPicker(context);
        // Blocking descendant focus keeps the wheel's inner text field from taking focus, so a
        // value is chosen by scrolling and cannot be typed.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        if (!dates.isEmpty()) {
            // Names are cleared before the range is set, so the picker never holds fewer names
            // than its range.
            picker.setDisplayedValues(null);
            picker.setMinValue(0);
            picker.setMaxValue(dates.size() - 1);
            picker.setDisplayedValues(dates.toArray(new String[0]));
            // A null default, or one not in the list, gives -1 and then index 0, the first date;
            // with duplicates, indexOf picks the first.
            int index = defaultDate == null ? -1 : dates.indexOf(defaultDate);
            picker.setValue(Math.max(index, 0));
        }
        content.addView(picker);
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            // With an empty list the wheel has no names, and OK reports nothing and only closes
            // the dialog.
            if (listener != null && !dates.isEmpty()) {
                listener.onSelectCurrentDate(dates.get(picker.getValue()));
            }
            dismiss();
        });
        content.addView(ok, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(content);
        super.show();
    }
}
