/*
 * Fills three LinearLayouts from an EquityShareholdersModel held by the presenter, adding one
 * inflated item_f10_shareholder row per entry. setPresenter registers a change callback on the
 * presenter's shareholders value and draws the current value at once, and each later change
 * redraws through the same show. show clears all three lists before adding rows, so a redraw
 * replaces the rows rather than appending to them.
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

import com.briterel.dkwg.entity.EquityShareholdersModel;
import com.briterel.dkwg.ui.activity.market.equityshareholders.EquityPresenter;
import com.rendatro.qcy.R;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Binds equity_shareholders_content. setPresenter shows the presenter's shareholders: the ten
 * largest free-float holders, the ten largest holders (shares held, share of the total) and the
 * holders' changes (date, shares added or cut).
 */
public final class EquityShareholdersContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout flowHolders;

  @NonNull
  public final LinearLayout holders;

  @NonNull
  public final LinearLayout holderChanges;

  /**
   * The presenter whose shareholders callback is registered; kept so setPresenter can unregister
   * from it when it is replaced.
   */
  @Nullable
  private EquityPresenter presenter;

  @Nullable
  private Observable.OnPropertyChangedCallback shareholdersCallback;

  /**
   * Whole numbers with grouping in the default locale, e.g. 1234567.8 becomes 1,234,568 with comma
   * grouping.
   */
  private final DecimalFormat countFormat = new DecimalFormat("#,##0");
  /**
   * Two decimals; the rate is printed as stored and only followed by %, e.g. 12.3456 becomes
   * 12.35%.
   */
  private final DecimalFormat rateFormat = new DecimalFormat("0.00");

  public EquityShareholdersContentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout flowHolders, @NonNull LinearLayout holders,
      @NonNull LinearLayout holderChanges) {
    this.rootView = rootView;
    this.flowHolders = flowHolders;
    this.holders = holders;
    this.holderChanges = holderChanges;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public void setPresenter(@Nullable EquityPresenter presenter) {
    // Unregisters from the previous presenter first, or its later changes would keep redrawing
    // this view.
    if (this.presenter != null && shareholdersCallback != null) {
      this.presenter.shareholders.removeOnPropertyChangedCallback(shareholdersCallback);
    }
    shareholdersCallback = null;
    this.presenter = presenter;
    // Passing null only detaches; the rows already shown stay in place because show is not called.
    if (presenter == null) {
      return;
    }
    shareholdersCallback = new Observable.OnPropertyChangedCallback() {
      @Override
      public void onPropertyChanged(Observable sender, int propertyId) {
        // Reads through the presenter captured at registration, not through the field.
        show(presenter.shareholders.get());
      }
    };
    presenter.shareholders.addOnPropertyChangedCallback(shareholdersCallback);
    // Draws the current value now, since the callback fires only on later changes.
    show(presenter.shareholders.get());
  }

  private void show(@Nullable EquityShareholdersModel model) {
    flowHolders.removeAllViews();
    holders.removeAllViews();
    holderChanges.removeAllViews();
    // A null model leaves all three lists empty.
    if (model == null) {
      return;
    }
    showHolders(flowHolders, model.tenflowholders);
    showHolders(holders, model.tenholders);
    // A null change list leaves that section empty. Each change row shows the holder, the change
    // date and the change sum with the 股 suffix.
    if (model.stockholderchange != null) {
      for (EquityShareholdersModel.StockHolderChange change : model.stockholderchange) {
        addRow(holderChanges, change.stockHolder, change.changeDate,
            countFormat.format(change.changeSum) + "股");
      }
    }
  }

  private void showHolders(LinearLayout container,
      @Nullable List<EquityShareholdersModel.StockHolder> list) {
    // A null holder list leaves this container empty.
    if (list == null) {
      return;
    }
    for (EquityShareholdersModel.StockHolder holder : list) {
      // Each holder row shows the name, the shares held as a grouped count with the 股 suffix, and
      // the rate with two decimals.
      addRow(container, holder.stockHolder, countFormat.format(holder.stockHoldSum) + "股",
          rateFormat.format(holder.stockHoldRate) + "%");
    }
  }

  private void addRow(LinearLayout container, String name, String value, String value2) {
    // Inflated with container for layout params but not attached, so the row is added below only
    // after its three TextViews are filled. The row layout must hold TextViews with ids name,
    // value and value2, or the casts and setText calls throw.
    View row = LayoutInflater.from(container.getContext())
        .inflate(R.layout.item_f10_shareholder, container, false);
    ((TextView) row.findViewById(R.id.name)).setText(name);
    ((TextView) row.findViewById(R.id.value)).setText(value);
    ((TextView) row.findViewById(R.id.value2)).setText(value2);
    container.addView(row);
  }

  @NonNull
  public static EquityShareholdersContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EquityShareholdersContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.equity_shareholders_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EquityShareholdersContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flow_holders;
      LinearLayout flowHolders = ViewBindings.findChildViewById(rootView, id);
      if (flowHolders == null) {
        break missingId;
      }

      id = R.id.holders;
      LinearLayout holders = ViewBindings.findChildViewById(rootView, id);
      if (holders == null) {
        break missingId;
      }

      id = R.id.holder_changes;
      LinearLayout holderChanges = ViewBindings.findChildViewById(rootView, id);
      if (holderChanges == null) {
        break missingId;
      }

      // Reached only after all three lists were found; the binding starts with no presenter, so
      // nothing is drawn until setPresenter is called.
      return new EquityShareholdersContentBinding((LinearLayout) rootView, flowHolders, holders,
          holderChanges);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
