/*
 * Finds the views of act_dragon_stock and, once a presenter is set, routes taps on the date row to
 * the presenter and rebuilds a list of sales rows each time the presenter's sales value changes.
 * setPresenter keeps its single registered callback in salesCallback so it can unregister it
 * before switching presenters. show then clears salesContainer and appends one inflated row per
 * line through addRow, with addDepts adding the buying and selling seat tables under each entry.
 * Nothing is drawn at registration, only on the next change of sales.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterel.dkwg.entity.DragonMKTs;
import com.briterel.dkwg.entity.DragonSalesDataModel;
import com.briterel.dkwg.entity.DragonSalesModel;
import com.briterel.dkwg.ui.activity.market.dragonList.DragonStockPresenter;
import com.rendatro.qcy.R;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Binds act_dragon_stock. setPresenter sends taps on the date row to the presenter and shows the
 * presenter's sales data: the day, the remind text and, per list reason, the buying and selling
 * seats with their amounts (in 万).
 */
public final class ActDragonStockBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout historyDate;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView remind;

  @NonNull
  public final LinearLayout salesContainer;

  @Nullable
  private DragonStockPresenter presenter;

  /**
   * The one callback registered on the current presenter's sales. It is null while no presenter is
   * set.
   */
  @Nullable
  private Observable.OnPropertyChangedCallback salesCallback;

  /**
   * Always two decimals: 123.4567 formats as 123.46.
   */
  private final DecimalFormat amountFormat = new DecimalFormat("0.00");

  public ActDragonStockBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout historyDate,
      @NonNull TextView date, @NonNull ImageView icon, @NonNull TextView remind,
      @NonNull LinearLayout salesContainer) {
    this.rootView = rootView;
    this.historyDate = historyDate;
    this.date = date;
    this.icon = icon;
    this.remind = remind;
    this.salesContainer = salesContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public void setPresenter(@Nullable DragonStockPresenter presenter) {
    // Unregisters from the old presenter before replacing it, so a later sales change there can no
    // longer redraw these views.
    if (this.presenter != null && salesCallback != null) {
      this.presenter.sales.removeOnPropertyChangedCallback(salesCallback);
      salesCallback = null;
    }
    this.presenter = presenter;
    if (presenter == null) {
      // Clearing the listener keeps taps from reaching a presenter that was removed.
      historyDate.setOnClickListener(null);
      return;
    }
    historyDate.setOnClickListener(presenter::onClick);
    salesCallback = new Observable.OnPropertyChangedCallback() {
      @Override
      public void onPropertyChanged(Observable sender, int propertyId) {
        // Reads the field at fire time. It always holds the presenter this callback was registered
        // on, because setPresenter removes the callback before changing the field.
        show(ActDragonStockBinding.this.presenter.sales.get());
      }
    };
    presenter.sales.addOnPropertyChangedCallback(salesCallback);
  }

  private void show(@Nullable DragonSalesDataModel model) {
    // Rows are cleared before the null check, so a null model empties the list but leaves date and
    // remind with their last text.
    salesContainer.removeAllViews();
    if (model == null) {
      return;
    }
    date.setText(model.date);
    remind.setText(model.remind);
    // Without a sales list, date and remind are still updated and the list stays empty.
    if (model.saleslist == null) {
      return;
    }
    LayoutInflater inflater = LayoutInflater.from(rootView.getContext());
    for (DragonSalesModel sales : model.saleslist) {
      // One summary row per sales entry: its name, then each total divided by 10000, printed with
      // two decimals and the 万 unit. Its seat tables follow it.
      addRow(inflater, sales.name, "买入 " + amountFormat.format(sales.totalBuy / 10000) + "万",
          "卖出 " + amountFormat.format(sales.totalSell / 10000) + "万");
      addDepts(inflater, "买入营业部", sales.buyDeptDetail);
      addDepts(inflater, "卖出营业部", sales.sellDeptDetail);
    }
  }

  private void addDepts(LayoutInflater inflater, String title, @Nullable List<DragonMKTs> depts) {
    // A null or empty seat list adds nothing, not even its header row.
    if (depts == null || depts.isEmpty()) {
      return;
    }
    addRow(inflater, title, "买入(万)", "卖出(万)");
    for (DragonMKTs dept : depts) {
      // The first column joins rank and sales with a space. Amounts use the same divide-by-10000
      // format as the totals.
      addRow(inflater, dept.rank + " " + dept.sales, amountFormat.format(dept.buyVal / 10000),
          amountFormat.format(dept.sellVal / 10000));
    }
  }

  private void addRow(LayoutInflater inflater, String name, String buy, String sell) {
    // Inflated against salesContainer for its layout params but not attached. addView below
    // appends rows in call order.
    View row = inflater.inflate(R.layout.item_dragon_sales_dept, salesContainer, false);
    ((TextView) row.findViewById(R.id.name)).setText(name);
    ((TextView) row.findViewById(R.id.buy)).setText(buy);
    ((TextView) row.findViewById(R.id.sell)).setText(sell);
    salesContainer.addView(row);
  }

  @NonNull
  public static ActDragonStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDragonStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_dragon_stock, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDragonStockBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so the exception names the first missing view.
    missingId: {
      id = R.id.history_date;
      LinearLayout historyDate = ViewBindings.findChildViewById(rootView, id);
      if (historyDate == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.remind;
      TextView remind = ViewBindings.findChildViewById(rootView, id);
      if (remind == null) {
        break missingId;
      }

      id = R.id.sales_container;
      LinearLayout salesContainer = ViewBindings.findChildViewById(rootView, id);
      if (salesContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActDragonStockBinding((LinearLayout) rootView, historyDate, date, icon, remind,
          salesContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
