/*
 * Opens native UI from hybrid calls: a list picker, a date picker and a toast. execute parses the
 * arguments for the action and opens the matching UI. pick and datePick answer later from user
 * callbacks, sending ret 0 with the chosen value, or ret -1 on cancel. showToast sends no result,
 * and unknown actions return false. The list picker needs mContext to be an Activity, because the
 * popup is anchored to that window's decor view.
 */
package com.velrodor.sdk.hybrid.plugin;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.DatePicker;
import android.widget.Toast;

import com.velrodor.sdk.hybrid.UPHybridPlugin;
import com.velrodor.sdk.hybrid.widget.ChoosePopView;
import com.velrodor.base2.ui.pickview.OnCancelListener;
import com.velrodor.base2.ui.pickview.OnItemSelectedListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WidgetPlugin extends UPHybridPlugin {
    /**
     * One Toast is reused, so a new message replaces the text of the same toast instead of queuing
     * another one.
     */
    private Toast mToast;

    /**
     * Earliest selectable date when the caller gives no startDate. sdf1 parses it.
     */
    public String START_DATE = "2015-12-01";
    /**
     * Parses START_DATE as local midnight in the default time zone.
     */
    private SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    public WidgetPlugin() {
        super("Widget");
    }

    @Override
    public boolean execute(String callbackId, String action, JSONObject args) throws JSONException {
        if (TextUtils.equals(action, "pick")) {
            String option = null;
            if (args.has("options")) {
                option = args.getString("options");
            }
            // Missing options, empty options or an empty array still return true, but nothing
            // opens and no result is sent.
            if (!TextUtils.isEmpty(option)) {
                // options is a string holding a JSON array whose elements are JSON object strings,
                // so each level is parsed again. Malformed text throws JSONException out of
                // execute.
                JSONArray array = new JSONArray(option);
                if (array.length() > 0) {
                    List<String> labels = new ArrayList<>(array.length());
                    List<String> values = new ArrayList<>(array.length());
                    for (int i = 0; i < array.length(); i++) {
                        String itemString = array.getString(i);
                        JSONObject item = new JSONObject(itemString);
                        // Items missing label or value are dropped, which keeps labels and values
                        // aligned by index. If every item is dropped, the picker still opens with
                        // no items.
                        if (item.has("label") && item.has("value")) {
                            labels.add(item.getString("label"));
                            values.add(item.getString("value"));
                        }
                    }
                    showPickDialog(callbackId, labels, values);
                }
            }
        } else if (TextUtils.equals(action, "datePick")) {
            pickDate(callbackId, args);
        } else if (TextUtils.equals(action, "showToast")) {
            if (args.has("content")) {
                String content = args.getString("content");
                if (!TextUtils.isEmpty(content)) {
                    showToast(content);
                }
            }
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void onInit() {
        super.onInit();
    }

    /**
     * Dates arrive as epoch milliseconds. startDate defaults to START_DATE, and endDate and
     * defaultDate default to now, so without endDate no future day can be chosen.
     */
    private void pickDate(final String callbackId, JSONObject args) throws JSONException {
        Date startDate = new Date();
        Date endDate = new Date();
        Date defaultDate = new Date();
        if (args.has("startDate")) {
            startDate = new Date(args.getLong("startDate"));
        } else {
            try {
                startDate = sdf1.parse(START_DATE);
            } catch (ParseException e) {
                e.printStackTrace();
                // If START_DATE fails to parse, the lower bound falls back to the epoch.
                startDate = new Date(0L);
            }
        }
        if (args.has("defaultDate")) {
            defaultDate = new Date(args.getLong("defaultDate"));
        }
        if (args.has("endDate")) {
            endDate = new Date(args.getLong("endDate"));
        }
        Calendar c = Calendar.getInstance();
        // The dialog opens on the year, month and day of defaultDate in the local calendar.
        c.setTime(defaultDate);
        DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                try {
                    // A fresh Calendar keeps the current time of day, so the value is the chosen
                    // date at the moment of selection, not midnight. Example: choosing a day at
                    // 14:30 reports 14:30 of that day in epoch ms.
                    Calendar c = Calendar.getInstance();
                    c.set(year, month, day);
                    JSONObject result = new JSONObject();
                    result.put("ret", 0);
                    result.put("value", c.getTime().getTime());
                    sendSuccessResult(callbackId, result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        DatePicker datePicker = datePickerDialog.getDatePicker();
        datePicker.setMinDate(startDate.getTime());
        datePicker.setMaxDate(endDate.getTime());
        datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialogInterface) {
                try {
                    JSONObject result = new JSONObject();
                    // Cancel also goes through sendSuccessResult, so callers tell it apart from a
                    // selection only by ret -1.
                    result.put("ret", -1);
                    sendSuccessResult(callbackId, result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        datePickerDialog.show();
    }

    private void showPickDialog(final String callbackId, final List<String> list, final List<String> values) {
        ChoosePopView chooseView = new ChoosePopView(mContext);
        chooseView.initData(list);
        chooseView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // An index outside values, for example from a picker with no items, sends nothing.
                // ChoosePopView counts that confirm as a selection, so no cancel is sent either.
                if (index >= 0 && index < values.size()) {
                    try {
                        JSONObject result = new JSONObject();
                        result.put("ret", 0);
                        result.put("value", values.get(index));
                        sendSuccessResult(callbackId, result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        chooseView.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel() {
                try {
                    JSONObject result = new JSONObject();
                    result.put("ret", -1);
                    sendSuccessResult(callbackId, result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Casting mContext to Activity throws ClassCastException for any other kind of Context.
        chooseView.show(((Activity) mContext).getWindow().getDecorView());
    }

    public void showToast(final String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // Only the first call creates the toast. Later calls update its text and show it again.
        if (mToast != null) {
            mToast.setText(msg);
        } else {
            mToast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
        }
        mToast.show();
    }
}
