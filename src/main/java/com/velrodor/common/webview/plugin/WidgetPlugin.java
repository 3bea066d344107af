/*
 * Serves three hybrid actions from web pages: a single-choice picker, a date picker and a toast.
 * For "pick", execute parses the option list into parallel label and value lists, and
 * showPickDialog shows them in a ChoosePopView. For "datePick", pickDate builds a DatePickerDialog
 * bounded by start and end times. Once the user acts, both pickers answer the callback id through
 * sendSuccessResult, with ret 0 and the chosen value, or ret -1 on cancel. The option picker needs
 * mContext to be an Activity, since its decor view anchors the popup.
 */
package com.velrodor.common.webview.plugin;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.DatePicker;
import android.widget.Toast;

import com.velrodor.base2.ui.pickview.ChoosePopView;
import com.velrodor.base2.ui.pickview.OnCancelListener;
import com.velrodor.base2.ui.pickview.OnItemSelectedListener;
import com.velrodor.base2.ui.widget.UPToast;
import com.velrodor.sdk.hybrid.UPHybridPlugin;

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

/**
 * 小部件相关接口插件
 */
public class WidgetPlugin extends UPHybridPlugin {
    /**
     * Parses START_DATE in the default locale and time zone, so the fallback minimum is local
     * midnight of that day.
     */
    private SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    /**
     * Earliest selectable date, used when the page gives no startDate.
     */
    private static final String START_DATE = "2016-12-01";

    public WidgetPlugin() {
        super("Widget");
    }

    @Override
    public boolean execute(final String callbackId, String action, JSONObject args) throws JSONException {
        if (TextUtils.equals(action, "pick")) {
            // "options" is read as a string and parsed as a JSON array; each element is likewise
            // read as a string and parsed as an object with a label and a value.
            String options = null;
            if (args.has("options")) {
                options = args.getString("options");
            }
            if (!TextUtils.isEmpty(options)) {
                JSONArray optionsJsonArray = new JSONArray(options);
                if (optionsJsonArray.length() > 0) {
                    final List<String> labels = new ArrayList<>(optionsJsonArray.length());
                    final List<String> values = new ArrayList<>(optionsJsonArray.length());
                    for (int i = 0; i < optionsJsonArray.length(); i++) {
                        String info = optionsJsonArray.getString(i);
                        JSONObject infoObject = new JSONObject(info);
                        // Entries lacking a label or a value are skipped, keeping labels and
                        // values index-aligned; if every entry is skipped, the picker still opens
                        // with empty lists.
                        if (infoObject.has("label") && infoObject.has("value")) {
                            labels.add(infoObject.getString("label"));
                            values.add(infoObject.getString("value"));
                        }
                    }
                    showPickDialog(callbackId, labels, values);
                }
            }
            // Returns true even when options are missing or empty; in that case no picker opens
            // and no result is sent.
            return true;
        } else if (TextUtils.equals(action, "datePick")) {
            pickDate(callbackId, args);
            return true;
        } else if (TextUtils.equals(action, "showToast")) {
            // Missing or empty content is ignored, but the action still counts as handled.
            if (args.has("content")) {
                String content = args.getString("content");
                if (!TextUtils.isEmpty(content)) {
                    showToast(content);
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public void onInit() {
        super.onInit();
    }

    /**
     * 弹出Toast
     */
    public void showToast(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        UPToast.makeText(mContext, content, Toast.LENGTH_SHORT).show();
    }

    private void pickDate(final String callbackId, JSONObject args) throws JSONException {
        // All three bounds are epoch milliseconds. Without startDate the minimum is START_DATE;
        // without defaultDate or endDate both fall back to now, so by default today is both the
        // preselected day and the latest selectable day.
        Date now = new Date();
        long startDate = 0;
        if (args.has("startDate")) {
            startDate = args.getLong("startDate");
        } else {
            try {
                Date date = sdf1.parse(START_DATE);
                startDate = date.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        long defaultDate = args.has("defaultDate") ? args.getLong("defaultDate") : now.getTime();
        long endDate = args.has("endDate") ? args.getLong("endDate") : now.getTime();

        Calendar calendar = Calendar.getInstance();
        // The dialog takes the year, month and day separately, so the default time is split up
        // through a Calendar.
        calendar.setTime(new Date(defaultDate));

        DatePickerDialog dialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                try {
                    // c starts from the current time and only its year, month and day are
                    // replaced, so the returned value carries the current time of day; for
                    // example, choosing the 3rd at 14:30 returns the 3rd at 14:30 local time.
                    Calendar c = Calendar.getInstance();
                    c.set(year, month, dayOfMonth);

                    JSONObject retJsonObject = new JSONObject();
                    retJsonObject.put("ret", 0);
                    retJsonObject.put("value", c.getTime().getTime());

                    sendSuccessResult(callbackId, retJsonObject);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        DatePicker datePicker = dialog.getDatePicker();
        datePicker.setMinDate(startDate);
        datePicker.setMaxDate(endDate);

        // Dismissing the dialog without choosing reports ret -1 as a success result, so the page
        // can tell a cancel from a pick.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                try {
                    JSONObject retJsonObject = new JSONObject();
                    retJsonObject.put("ret", -1);

                    sendSuccessResult(callbackId, retJsonObject);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        });
        dialog.show();
    }

    private void showPickDialog(final String callbackId, final List<String> labels, final List<String> values) {
        // The labels feed the popup, while the values stay in the listener so a selected position
        // maps back to its value.
        ChoosePopView optionsPickerView = new ChoosePopView(mContext);
        optionsPickerView.initData(labels);
        optionsPickerView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                // Positions outside the values list are ignored and send nothing.
                if (position >= 0 && position < values.size()) {
                    try {
                        JSONObject retJsonObject = new JSONObject();
                        retJsonObject.put("ret", 0);
                        retJsonObject.put("value", values.get(position));

                        sendSuccessResult(callbackId, retJsonObject);
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
        optionsPickerView.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel() {
                try {
                    JSONObject retJsonObject = new JSONObject();
                    retJsonObject.put("ret", -1);

                    sendSuccessResult(callbackId, retJsonObject);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        });
        // Casts mContext to Activity to anchor the popup on the window's decor view; any other
        // context type throws ClassCastException here.
        optionsPickerView.show(((Activity) mContext).getWindow().getDecorView());
    }

}
