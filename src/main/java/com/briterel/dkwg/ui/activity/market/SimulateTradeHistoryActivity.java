/*
 * Lists simulated stock transactions fetched from the server in one of two modes chosen by the
 * intent's "type" extra. In history mode, a header with start and end dates is shown, the range
 * defaults to yesterday through today, and the top bar's query button reloads with the chosen
 * range. Any other value, including a missing extra (-1), gives the current-day mode with the
 * header hidden. Date picker dialogs write into shared Calendar fields, and the listener checks
 * each pick against the other end of the range before accepting it. loadTransactions refreshes one
 * shared item list that the adapter displays.
 */
package com.briterel.dkwg.ui.activity.market;

import android.content.Context;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.ui.widget.ActionKey;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.TypefaceUtil;

import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.ClinchStockItem;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.activity.BaseActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 当日成交 历史成交
 */
public class SimulateTradeHistoryActivity extends BaseActivity implements View.OnClickListener {

    /**
     * TYPE_CURRENT is not compared anywhere; every value other than TYPE_HISTORY behaves as the
     * current-day mode.
     */
    public static final int TYPE_CURRENT = 0;

    public static final int TYPE_HISTORY = 1;

    public static final String TYPE = "type";

    private static final String TAG = SimulateTradeHistoryActivity.class.getSimpleName();

    private TextView startTimeText;
    private TextView endTimeText;
    /**
     * 0 while picking the start date and 1 while picking the end date; onClick sets it before
     * opening the dialog so the shared listener knows which field to update.
     */
    private int pickingDate = -1;
    /**
     * Formats the date text fields; the query strips the dashes, so "yyyy-MM-dd" becomes the
     * "yyyyMMdd" form sent to the server.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private Calendar startCalendar, endCalendar, pickedCalendar, todayCalendar;
    private View headerView;
    private View startDateLayout;
    private View endDateLayout;
    private ClinchStockAdapter listAdapter;
    private ListView listView;
    /**
     * The same list instance is handed to the adapter, so loadTransactions must refill it in place
     * rather than replace it.
     */
    private ArrayList<ClinchStockItem> items = new ArrayList<>();
    private LinearLayout contentLayout;
    private LoadingDialog loader;
    private View noDataLayout;
    private TextView noDataText;
    private ImageView noDataImage;
    private int pageType;

    /**
     * All four calendars start at the moment of construction. todayCalendar is never advanced
     * afterwards, so it keeps the date on which the activity was created.
     */
    public SimulateTradeHistoryActivity() {
        startCalendar = Calendar.getInstance(Locale.CHINA);
        endCalendar = Calendar.getInstance(Locale.CHINA);
        pickedCalendar = Calendar.getInstance(Locale.CHINA);
        todayCalendar = Calendar.getInstance(Locale.CHINA);
    }

    /**
     * The picked date is staged in pickedCalendar so that it can be validated before start or end
     * changes. Every calendar's time of day is cleared first, so the comparisons are by whole day.
     * Picking the same day as the current bound is accepted because only strict inequalities are
     * rejected.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener
            = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            pickedCalendar.set(Calendar.YEAR, year);
            // DatePicker months are 0-based like Calendar.MONTH, so the value is stored unchanged.
            pickedCalendar.set(Calendar.MONTH, month);
            pickedCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            // Reset hour, minute and second before comparing dates.
            clearTimeOfDay(startCalendar);
            clearTimeOfDay(endCalendar);
            clearTimeOfDay(pickedCalendar);
            clearTimeOfDay(todayCalendar);

            switch (pickingDate) {
                case 0:
                    if (pickedCalendar.getTimeInMillis() > endCalendar.getTimeInMillis()) {
                        Toast.makeText(SimulateTradeHistoryActivity.this, "开始日期不能大于结束日期", Toast.LENGTH_SHORT).show();
                    } else {
                        startCalendar.set(Calendar.YEAR, year);
                        startCalendar.set(Calendar.MONTH, month);
                        startCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        startTimeText.setText(dateFormat.format(startCalendar.getTime()));
                    }
                    break;
                case 1:
                    // An end date is rejected if it is before the start date or after
                    // todayCalendar; otherwise both endCalendar and the end text are updated.
                    if (pickedCalendar.getTimeInMillis() < startCalendar.getTimeInMillis()) {
                        Toast.makeText(SimulateTradeHistoryActivity.this, "结束日期必须大于开始日", Toast.LENGTH_SHORT).show();
                    } else if (pickedCalendar.getTimeInMillis() > todayCalendar.getTimeInMillis()) {
                        Toast.makeText(SimulateTradeHistoryActivity.this, "结束日期不能大于当前日期", Toast.LENGTH_SHORT).show();
                    } else {
                        endCalendar.set(Calendar.YEAR, year);
                        endCalendar.set(Calendar.MONTH, month);
                        endCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        endTimeText.setText(dateFormat.format(endCalendar.getTime()));
                    }
                    break;
            }
        }
    };

    /**
     * Mutates the given calendar and returns the same instance. Calendar is lenient by default, so
     * on the 1st the day becomes 0 and rolls back to the last day of the previous month.
     */
    private Calendar previousDay(Calendar calendar) {
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, day - 1);
        return calendar;
    }

    /**
     * Reads the dates from the text fields, which the listener keeps in step with the calendars,
     * and removes the dashes before querying.
     */
    private void onSearchClick(View v, int index) {
        String start = startTimeText.getText().toString().replace("-", "");
        String end = endTimeText.getText().toString().replace("-", "");
        loadTransactions(start, end);
    }

    /**
     * The history mode shows a plain loading dialog. The current-day mode also passes the range
     * through setMessageFormatted under the key "data". The date parameters are sent only when
     * both are non-null, which both callers in this class always supply.
     */
    @ActionKey(identity = "data")
    private void loadTransactions(String start, String end) {
        // Query the transactions between the start date and the end date.

        if (TYPE_HISTORY == pageType) {
            loader = new LoadingDialog(this, contentLayout, this);
        } else {
            loader = new LoadingDialog(this, contentLayout, this);
            loader.setMessageFormatted("data", start, end);
        }

        loader.setMessage(getString(R.string.loading));

        Map<String, Object> params = new HashMap<>();
        if (start != null && end != null) {
            params.put("startDate", start);
            params.put("endDate", end);
        }

        ApiClient.getInstance().getRequest(params, "/api/user/simulatedStock/getTransaction.do",
                new RequestCallback<List<ClinchStockItem>>((Context) this) {
                    @Override
                    public void onFailure(int code, int subCode, String message, String path) {
                        // In history mode a failure just closes the loader; in current-day mode
                        // the loader stays and shows the error message as its title.
                        super.onFailure(code, subCode, message, path);
                        if (TYPE_HISTORY == pageType) {
                            loader.dismiss();
                        } else {
                            loader.setTitle(message);
                        }
                    }

                    @Override
                    public void onSuccess(List<ClinchStockItem> clinchStockItems) {
                        super.onSuccess(clinchStockItems);
                        loader.dismiss();
                        // An empty result shows the "no records" layout in place of the list.
                        if (clinchStockItems.size() > 0) {
                            noDataLayout.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                        } else {
                            noDataLayout.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        }

                        if (TYPE_HISTORY == pageType) {
                            headerView.setVisibility(View.VISIBLE);
                        } else {
                            headerView.setVisibility(View.GONE);
                        }

                        // Clearing and refilling the adapter's own list, rather than assigning a
                        // new one, lets notifyDataSetChanged in showViews show the new rows.
                        items.clear();
                        items.addAll(clinchStockItems);
                        showViews();
                    }
                });

    }

    /**
     * Zeroes hour, minute, second and millisecond so that two calendars on the same day compare
     * equal by getTimeInMillis.
     */
    private void clearTimeOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 00);
        calendar.set(Calendar.MINUTE, 00);
        calendar.set(Calendar.SECOND, 00);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * The adapter is created on the first successful load and reused afterwards.
     */
    private void showViews() {
        if (null == listAdapter) {
            listAdapter = new ClinchStockAdapter(this, items);
            listView.setAdapter(listAdapter);
        } else {
            listAdapter.notifyDataSetChanged();
        }

    }

    /**
     * pageType is read here and decides both the top bar (a query button only in history mode) and
     * the header visibility.
     */
    @Override
    public void initViews() {
        super.initViews();
        pageType = getIntent().getIntExtra(TYPE, -1);
        if (TYPE_HISTORY == pageType) {
            initTopBarForBoth("历史成交", new String[]{
                    "查询"
            }, (v, index) -> onSearchClick(v, index));
        } else {
            initTopBarForLeft("当日成交");
        }

        Typeface typeface = TypefaceUtil.loadTypeface(getApplicationContext(), "fonts/arial.ttf");
        noDataLayout = findViewById(R.id.no_data_layout);
        noDataText = findViewById(R.id.nodata_txt);
        noDataImage = findViewById(R.id.nodata_img);
        noDataText.setText("暂无交易记录");
        contentLayout = (LinearLayout) findViewById(R.id.content);
        listView = (ListView) findViewById(R.id.listview);
        listView.setDivider(new ColorDrawable(Color.parseColor("#F0F0F0")));
        listView.setDividerHeight(DensityUtil.dp2px(this, 10.0F));

        headerView = View.inflate(this, R.layout.include_emula_deal_header, null);
        startTimeText = headerView.findViewById(R.id.start_time);
        startTimeText.setTypeface(typeface);
        endTimeText = headerView.findViewById(R.id.end_time);
        endTimeText.setTypeface(typeface);
        startDateLayout = headerView.findViewById(R.id.choice_date_start);
        endDateLayout = headerView.findViewById(R.id.choice_date_end);
        startDateLayout.setOnClickListener(this);
        endDateLayout.setOnClickListener(this);
        // The date header is inserted at position 0 of the list's parent, above the list, only
        // when that parent is a LinearLayout.
        if (listView.getParent() instanceof LinearLayout) {
            ((LinearLayout) listView.getParent()).addView(headerView, 0);
        }

        // History mode moves the start to yesterday, so the default range is yesterday through
        // today. Current-day mode keeps both dates at today with the header hidden.
        if (TYPE_HISTORY == pageType) {
            previousDay(startCalendar);
        } else {
            headerView.setVisibility(View.GONE);
        }

        startTimeText.setText(dateFormat.format(startCalendar.getTime()));
        endTimeText.setText(dateFormat.format(endCalendar.getTime()));

        String start = startTimeText.getText().toString().replace("-", "");
        String end = endTimeText.getText().toString().replace("-", "");

        // The first load uses the default range, so history mode shows results before any query is
        // tapped.
        loadTransactions(start, end);

    }

    @Override
    public void onClick(View v) {
        // Each dialog opens on the stored date for its field. pickingDate tells the shared
        // listener which field the result belongs to.
        if(v == startDateLayout){
            pickingDate = 0;
            new DatePickerDialog(
                    this,
                    AlertDialog.THEME_HOLO_LIGHT,
                    dateSetListener,
                    startCalendar.get(Calendar.YEAR),
                    startCalendar.get(Calendar.MONTH),
                    startCalendar.get(Calendar.DAY_OF_MONTH)
            ).show();
        }else if(v == endDateLayout){
            pickingDate = 1;
            new DatePickerDialog(
                    this,
                    AlertDialog.THEME_HOLO_LIGHT,
                    dateSetListener,
                    endCalendar.get(Calendar.YEAR),
                    endCalendar.get(Calendar.MONTH),
                    endCalendar.get(Calendar.DAY_OF_MONTH)

            ).show();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simulated_clinch);
    }
}
