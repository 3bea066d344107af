package com.briterel.dkwg.ui.activity.market.dragonList;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.databinding.ObservableField;

import com.briterel.dkwg.entity.Market;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;
import java.util.Locale;

import noman.weekcalendar.listener.OnDateClickListener;

import org.joda.time.DateTime;

/**
 * Loads the dragon list for the chosen day through DragonSource and publishes the result (remind
 * text and the sector/stock rows) for the binding; pull-to-refresh reloads the same day, a day
 * picked in the week calendar or the date dialog loads that day, and a stock row opens its
 * details.
 */
public class DragonListPresenter implements PullToRefreshBase.OnRefreshListener<ListView>,
        AdapterView.OnItemClickListener, OnDateClickListener, DragonSource.RankListener {

    public final ObservableField<String> remind = new ObservableField<>();
    public final ObservableField<List<Market>> markets = new ObservableField<>();

    private final DragonListView view;
    private final DragonSource source;
    /** yyyyMMdd; empty asks the server for its latest day. */
    private String date = "";

    public DragonListPresenter(DragonListView view, DragonSource source) {
        this.view = view;
        this.source = source;
        source.setListener(this);
    }

    public void init() {
        source.requestMarketRank(date);
    }

    /** month is 1 to 12. */
    public void selectDate(int year, int month, int dayOfMonth) {
        date = String.format(Locale.US, "%04d%02d%02d", year, month, dayOfMonth);
        source.requestMarketRank(date);
    }

    @Override
    public void onDateClick(DateTime dateTime) {
        selectDate(dateTime.getYear(), dateTime.getMonthOfYear(), dateTime.getDayOfMonth());
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        source.requestMarketRank(date);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        Object item = parent.getAdapter().getItem(position);
        // Sector rows only group the stocks below them.
        if (item instanceof Market && !((Market) item).isSub()) {
            Market market = (Market) item;
            view.toDragonStock(date, market.getCode(), market.getName());
        }
    }

    @Override
    public void onRankLoaded(String remind, List<Market> rankList, String date) {
        // The server answers with the day it has data for, which becomes the current day.
        if (date != null && date.length() > 0) {
            this.date = date;
        }
        this.remind.set(remind);
        markets.set(rankList);
        view.setAdapterDate(this.date);
        view.onPullRefreshComplete();
    }

    @Override
    public void onError(String errorMessage) {
        view.onPullRefreshComplete();
    }
}
