package com.rendatro.qcy.ui.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.DatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A date picker in a dialog, used by the web plug-ins. The picked date is reported as text
 * ("yyyy-MM-dd") and as the number yyyyMMdd; closing the dialog any other way reports a cancel.
 */
public class DateSelectorDialog {

    public interface OnDateSelectedListener {
        void onDateSelected(String dateStr, int dateTime, View dialog);
    }

    public interface OnCancelListener {
        void onCancel(View dialog);
    }

    /**
     * @param initialDate "yyyy-MM-dd" to preselect; null or unreadable text starts at today
     */
    public static void show(Activity activity, String initialDate, OnDateSelectedListener onSelected,
                            OnCancelListener onCancel) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        if (initialDate != null) {
            try {
                calendar.setTime(format.parse(initialDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        DatePicker picker = new DatePicker(activity);
        picker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), null);
        // Set once a date is confirmed, so the dismiss listener reports a cancel only otherwise.
        boolean[] selected = new boolean[1];
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(picker)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    selected[0] = true;
                    Calendar picked = Calendar.getInstance();
                    picked.clear();
                    picked.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                    int dateTime = picker.getYear() * 10000 + (picker.getMonth() + 1) * 100 + picker.getDayOfMonth();
                    if (onSelected != null) {
                        onSelected.onDateSelected(format.format(picked.getTime()), dateTime, picker);
                    }
                })
                .create();
        dialog.setOnDismissListener(d -> {
            if (!selected[0] && onCancel != null) {
                onCancel.onCancel(picker);
            }
        });
        dialog.show();
    }
}
