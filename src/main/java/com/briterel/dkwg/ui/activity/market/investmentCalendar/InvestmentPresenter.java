/*
 * Drives the investment calendar from three inputs. init and date taps set the yyyyMMdd date, and
 * selectType sets the category. Each input calls load, which shows the loading dialog and asks
 * InvestmentDataSource for that date and category. The data source answers through one of the four
 * typed callbacks or through onError. Each of these dismisses the dialog and replaces items with a
 * new list for the binding. A row tap reads the ticker and short name from whichever model the row
 * holds, and hands the view a Product to open.
 */
package com.briterel.dkwg.ui.activity.market.investmentCalendar;

import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.briterel.dkwg.entity.EquDivModel;
import com.briterel.dkwg.entity.EquShareFloatModel;
import com.briterel.dkwg.entity.EquspoModel;
import com.briterel.dkwg.entity.SectipsModel;
import com.briterel.dkwg.helper.TradingHelper;
import com.rendatro.qcy.entity.Product;
import com.rendatro.qcy.entity.stock.Fmstock;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import noman.weekcalendar.listener.OnDateClickListener;

import org.joda.time.DateTime;

/**
 * The investment calendar: for the chosen day and category (0 dividends, 1 stock tips, 2 share
 * unlocks, 3 additional issues) it loads the entries through InvestmentDataSource and publishes
 * them for the binding; a row opens its stock.
 */
public class InvestmentPresenter implements OnDateClickListener, AdapterView.OnItemClickListener,
        InvestmentDataSource.InvestmentDataCallback {

    /**
     * Category code passed to the data source as it is; it starts at 0, so init loads the first
     * category.
     */
    public final ObservableInt type = new ObservableInt(0);
    public final ObservableField<List<Object>> items = new ObservableField<>();

    private final InvestmentView view;
    private final InvestmentDataSource dataSource;
    /** yyyyMMdd */
    private String date;

    /**
     * Registering as the data source's callback here routes every load result back to this
     * presenter. date stays null until init or a date tap, so calling selectType first would
     * request with a null date.
     */
    public InvestmentPresenter(InvestmentView view, InvestmentDataSource dataSource) {
        this.view = view;
        this.dataSource = dataSource;
        dataSource.setCallback(this);
    }

    /** Starts on today, in the first category. */
    public void init() {
        DateTime today = DateTime.now();
        date = format(today);
        load();
    }

    public void selectType(int calType) {
        // Re-selecting the category already shown does nothing, so there is no second request and
        // no second dialog.
        if (calType == type.get()) {
            return;
        }
        type.set(calType);
        load();
    }

    @Override
    public void onDateClick(DateTime dateTime) {
        date = format(dateTime);
        load();
    }

    private String format(DateTime dateTime) {
        // Zero-padded with Locale.US so the digits stay ASCII whatever the device locale; month 3,
        // day 7 gives the four year digits followed by "0307".
        return String.format(Locale.US, "%04d%02d%02d", dateTime.getYear(), dateTime.getMonthOfYear(), dateTime.getDayOfMonth());
    }

    private void load() {
        view.showLoadingDialog();
        dataSource.loadData(date, type.get());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        Object item = parent.getAdapter().getItem(position);
        String ticker = null;
        String name = null;
        if (item instanceof EquDivModel) {
            ticker = ((EquDivModel) item).ticker;
            name = ((EquDivModel) item).secShortName;
        } else if (item instanceof SectipsModel) {
            ticker = ((SectipsModel) item).ticker;
            name = ((SectipsModel) item).secShortName;
        } else if (item instanceof EquShareFloatModel) {
            ticker = ((EquShareFloatModel) item).ticker;
            name = ((EquShareFloatModel) item).secShortName;
        } else if (item instanceof EquspoModel) {
            ticker = ((EquspoModel) item).ticker;
            name = ((EquspoModel) item).secShortName;
        }
        // Rows of any other type leave ticker null and are ignored.
        if (ticker == null) {
            return;
        }
        // Tickers come without their market; the code table gives the full code ("sh600000").
        Fmstock stock = TradingHelper.findFmstock(ticker);
        Product product = new Product();
        // When the code table has no match, the bare ticker is used as the code.
        product.setCode(stock != null ? stock.getCode() : ticker);
        product.setName(name);
        product.setType(0);
        view.toStockDetail(product);
    }

    private void publish(List<?> list) {
        view.dismissLoadingDialog();
        // A fresh list is set on every result, so the observable field always changes; a null
        // result shows as an empty list.
        items.set(list == null ? new ArrayList<>() : new ArrayList<Object>(list));
    }

    @Override
    public void onDividendsLoaded(List<EquDivModel> dividends) {
        publish(dividends);
    }

    @Override
    public void onSectipsLoaded(List<SectipsModel> sectipsModels) {
        publish(sectipsModels);
    }

    @Override
    public void onShareFloatLoaded(List<EquShareFloatModel> shareFloatModels) {
        publish(shareFloatModels);
    }

    @Override
    public void onSpoLoaded(List<EquspoModel> spoModels) {
        publish(spoModels);
    }

    @Override
    public void onError(String s) {
        view.dismissLoadingDialog();
        items.set(new ArrayList<>());
    }
}
