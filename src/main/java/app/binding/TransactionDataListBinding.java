/*
 * Binds transaction_data_list and, unlike a plain binding, renders data into it. bind checks five
 * required children, and setPresenter then links one presenter at a time. It routes clicks on
 * dragonLayout to the presenter and subscribes to the presenter's detail value, so each change
 * rebuilds the date, the summary and the two row lists through show and addRow. Calling
 * setPresenter with null unlinks the last presenter and clears the click listener.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterel.dkwg.entity.TransactionDataDetail;
import com.briterel.dkwg.ui.activity.market.transacationData.TransactionDataPresenter;
import com.rendatro.qcy.R;

import java.text.DecimalFormat;

/**
 * Binds transaction_data_list. setPresenter sends taps on the dragon list row to the presenter and
 * shows the presenter's data: the listing statistics, the day-by-day moves after listings and the
 * stock's popularity by day.
 */
public final class TransactionDataListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout dragonLayout;

  @NonNull
  public final TextView rankDate;

  @NonNull
  public final TextView rankSummary;

  @NonNull
  public final LinearLayout rankChart;

  @NonNull
  public final LinearLayout stockLsi;

  /**
   * The presenter currently linked, kept so its callback can be removed when it is replaced.
   */
  @Nullable
  private TransactionDataPresenter presenter;

  /**
   * The callback registered on presenter.detail; it is non-null only while a presenter is linked.
   */
  @Nullable
  private Observable.OnPropertyChangedCallback detailCallback;

  /**
   * Formats numbers to exactly two decimals, for example 3.14159 as 3.14 and 2 as 2.00.
   */
  private final DecimalFormat numberFormat = new DecimalFormat("0.00");

  public TransactionDataListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dragonLayout, @NonNull TextView rankDate,
      @NonNull TextView rankSummary, @NonNull LinearLayout rankChart,
      @NonNull LinearLayout stockLsi) {
    this.rootView = rootView;
    this.dragonLayout = dragonLayout;
    this.rankDate = rankDate;
    this.rankSummary = rankSummary;
    this.rankChart = rankChart;
    this.stockLsi = stockLsi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public void setPresenter(@Nullable TransactionDataPresenter presenter) {
    // Removes the previous subscription first; without this the old presenter would keep calling
    // show on this binding and overwrite the new presenter's data.
    if (this.presenter != null && detailCallback != null) {
      this.presenter.detail.removeOnPropertyChangedCallback(detailCallback);
      detailCallback = null;
    }
    this.presenter = presenter;
    // With null, the views keep whatever show last drew; only the click listener is dropped.
    if (presenter == null) {
      dragonLayout.setOnClickListener(null);
      return;
    }
    dragonLayout.setOnClickListener(presenter::onDragonClick);
    // Each change re-reads presenter.detail.get() rather than using propertyId, so any property
    // change triggers a full redraw.
    detailCallback = new Observable.OnPropertyChangedCallback() {
      @Override
      public void onPropertyChanged(Observable sender, int propertyId) {
        show(presenter.detail.get());
      }
    };
    presenter.detail.addOnPropertyChangedCallback(detailCallback);
    // Draws the current value at once, since the callback runs only on later changes.
    show(presenter.detail.get());
  }

  private void show(@Nullable TransactionDataDetail detail) {
    // Both lists are emptied first so each redraw replaces rows instead of appending to the
    // previous ones.
    rankChart.removeAllViews();
    stockLsi.removeAllViews();
    if (detail == null) {
      rankDate.setText("");
      rankSummary.setText("");
      return;
    }
    rankDate.setText(detail.rankdate == null ? "" : detail.rankdate);
    TransactionDataDetail.Rank rank = detail.rank;
    if (rank != null) {
      // Builds two lines. The first gives the listing counts, with a null one-month count shown as
      // 0. The second gives the next-day average return and the rise chance, each to two decimals,
      // so 1.5 appears as 1.50%.
      rankSummary.setText("历史上榜" + rank.historyInRankTimes + "次，近一月上榜"
          + (rank.oneMonthInRankTimes == null ? "0" : rank.oneMonthInRankTimes) + "次\n"
          + "上榜次日平均收益" + numberFormat.format(rank.avgProfit) + "%，上涨概率"
          + numberFormat.format(rank.inRankUpChance) + "%");
      if (rank.rankListChart != null) {
        for (TransactionDataDetail.RankListChart point : rank.rankListChart) {
          // Chart rows show the trading day and the change sum with a percent sign; the third
          // column is left blank.
          addRow(rankChart, point.tradingDay, point.changeSum + "%", "");
        }
      }
    } else {
      rankSummary.setText("");
    }
    if (detail.stockLSI != null) {
      for (TransactionDataDetail.StockLSI point : detail.stockLSI) {
        // Each popularity row shows the day, the close price and the LSI value, both numbers to
        // two decimals.
        addRow(stockLsi, point.tradingDay, numberFormat.format(point.closePrice),
            numberFormat.format(point.lSI));
      }
    }
  }

  private void addRow(LinearLayout container, String name, String value, String value2) {
    // Inflated with the container as parent for layout parameters but unattached, then added. The
    // row layout must contain name, value and value2 TextViews.
    View row = LayoutInflater.from(container.getContext())
        .inflate(R.layout.item_f10_shareholder, container, false);
    ((TextView) row.findViewById(R.id.name)).setText(name);
    ((TextView) row.findViewById(R.id.value)).setText(value);
    ((TextView) row.findViewById(R.id.value2)).setText(value2);
    container.addView(row);
  }

  @NonNull
  public static TransactionDataListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionDataListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets this layout's root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.transaction_data_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionDataListBinding bind(@NonNull View rootView) {
    // Holds the id being resolved so a missing view is reported by name.
    int id;
    missingId: {
      id = R.id.dragon_layout;
      LinearLayout dragonLayout = ViewBindings.findChildViewById(rootView, id);
      if (dragonLayout == null) {
        break missingId;
      }

      id = R.id.rank_date;
      TextView rankDate = ViewBindings.findChildViewById(rootView, id);
      if (rankDate == null) {
        break missingId;
      }

      id = R.id.rank_summary;
      TextView rankSummary = ViewBindings.findChildViewById(rootView, id);
      if (rankSummary == null) {
        break missingId;
      }

      id = R.id.rank_chart;
      LinearLayout rankChart = ViewBindings.findChildViewById(rootView, id);
      if (rankChart == null) {
        break missingId;
      }

      id = R.id.stock_lsi;
      LinearLayout stockLsi = ViewBindings.findChildViewById(rootView, id);
      if (stockLsi == null) {
        break missingId;
      }

      // The root must be a LinearLayout. No presenter is set here, so nothing is drawn until
      // setPresenter is called.
      return new TransactionDataListBinding((LinearLayout) rootView, dragonLayout, rankDate,
          rankSummary, rankChart, stockLsi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
