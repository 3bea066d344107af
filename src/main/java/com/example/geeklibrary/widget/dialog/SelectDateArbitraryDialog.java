/*
 * Builds its content anew on each show from the values the chained setters stored: an optional
 * title, a date picker limited to today, and an OK button. The starting day comes from parse. On
 * OK the picker's day is formatted back into the same dash-separated form and handed to the
 * listener if one is set, and then the dialog closes.
 */
package com.example.geeklibrary.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * Picks any day up to today with a date picker; dates go in and out as "yyyy-MM-dd".
 */
public class SelectDateArbitraryDialog extends Dialog {

    public interface OnSelectDateListener {
        void onSelectDate(String date);
    }

    private String date;
    private String title;
    private OnSelectDateListener listener;

    public SelectDateArbitraryDialog(Context context) {
        super(context);
    }

    /**
     * The day shown first; null or text not in "yyyy-MM-dd" form shows today.
     */
    public SelectDateArbitraryDialog setDate(String date) {
        this.date = date;
        return this;
    }

    public SelectDateArbitraryDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public SelectDateArbitraryDialog setOnSelectDateListener(OnSelectDateListener listener) {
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
        Calendar calendar = Calendar.getInstance();
        final DatePicker picker = new DatePicker(context);
        // The max date is the moment show runs, so no day after today can be picked.
        picker.setMaxDate(calendar.getTimeInMillis());
        int[] parts = parse(date);
        if (parts != null) {
            // DatePicker months count from 0, so a parsed month 7 is passed as 6; when parse
            // returns null the picker stays on today.
            picker.updateDate(parts[0], parts[1] - 1, parts[2]);
        }
        content.addView(picker);
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            if (listener != null) {
                // The month is made 1-based again and each field is zero-padded, so month index 0
                // and day 3 become -01-03; Locale.US keeps the digits ASCII.
                listener.onSelectDate(String.format(Locale.US, "%04d-%02d-%02d",
                        picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth()));
            }
            dismiss();
        });
        content.addView(ok, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(content);
        super.show();
    }

    private static int[] parse(String date) {
        if (date == null) {
            return null;
        }
        // The text is trimmed and split on dashes and must give exactly three parts, each an
        // integer, or null is returned; the values are not range-checked here.
        String[] parts = date.trim().split("-");
        if (parts.length != 3) {
            return null;
        }
        try {
            return new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])};
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
