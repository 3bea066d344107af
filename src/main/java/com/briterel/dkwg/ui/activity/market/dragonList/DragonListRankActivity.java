/*
 * Reuses StockRankActivity's ranking list for one trading day. It reads the "date" extra, inserts
 * a week calendar at the top of the container, and reloads whenever a calendar day is tapped.
 * loadData asks MKTRank for that date and the parent's mRankType, and hands the response to the
 * parent's MyRequestCallback. Tapping a row opens DragonStockActivity for that stock and day.
 * setEmptyView swaps a placeholder in for the list when the result has no entries.
 */
package com.briterel.dkwg.ui.activity.market.dragonList;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.rendatro.qcy.http.ApiClient;

import com.briterel.dkwg.R;
import com.rendatro.qcy.entity.Product;
import com.briterel.dkwg.ui.activity.market.StockRankActivity;

import noman.weekcalendar.listener.OnDateClickListener;

import java.util.HashMap;
import java.util.Map;

import noman.weekcalendar.WeekCalendar;

import org.joda.time.DateTime;
import org.json.JSONArray;

public class DragonListRankActivity extends StockRankActivity implements OnDateClickListener {
    private String date;

    private View emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The date is read before super.onCreate, so it is already set during the parent's setup.
        date = getIntent().getStringExtra("date");
        super.onCreate(savedInstanceState);
        LinearLayout container = findViewById(R.id.container);
        View view = getLayoutInflater().inflate(R.layout.week_calendar, null);
        // Index 0 places the calendar above the views already in the container.
        container.addView(view, 0);
        WeekCalendar calendar = container.findViewById(R.id.weekCalendar);
        calendar.setOnDateClickListener(this);
        emptyView = findViewById(R.id.emptylyt);
    }

    @Override
    public void onDateClick(DateTime dateTime) {
        // The date is built as yyyyMMdd, padding month and day to two digits: month 3 and day 5
        // give the suffix 0305, while 11 and 12 stay 1112.
        int year = dateTime.getYear();
        int month = dateTime.getMonthOfYear();
        int day = dateTime.getDayOfMonth();
        StringBuilder value = new StringBuilder();
        value.append(year);
        value.append(String.valueOf(month).length() == 1 ? "0" + month : String.valueOf(month));
        value.append(String.valueOf(day).length() == 1 ? "0" + day : String.valueOf(day));
        date = value.toString();
        loadData(true);
    }

    @Override
    public void loadData(boolean initPage) {
        Map<String, Object> param = new HashMap<>();
        param.put("date", date);
        param.put("typeCode", mRankType);
        ApiClient.getInstance ().getRequest(param, "/front/stock/MKTRank.do", new StockRankActivity.MyRequestCallback("/front/stock/MKTRank.do"));

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps on header rows are ignored; with one header, position 3 maps to mData index 2.
        if (position < mListView.getHeaderViewsCount()) {
            return;
        }
        int pos = position - mListView.getHeaderViewsCount();
        Product item = (Product) mData.get(pos);
        Intent intent = new Intent(DragonListRankActivity.this, DragonStockActivity.class);
        intent.putExtra("date", date);
        intent.putExtra("code", item.getCode());
        intent.putExtra("name", item.getName());
        startActivity(intent);
    }

    @Override
    public void setEmptyView(JSONArray data) {
        // Both views must be present before their visibility is toggled.
        if (emptyView == null) {
            return;
        }

        if (mRefreshListView == null) {
            return;
        }

        if (data == null || data.length() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            mRefreshListView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            mRefreshListView.setVisibility(View.VISIBLE);
        }

    }
}
