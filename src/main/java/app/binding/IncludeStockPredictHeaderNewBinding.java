/*
 * Binds include_stock_predict_header_new, a ConstraintLayout root with forty-one required
 * children: text fields, image views, nested layouts and two StockPredictProgress widgets. The
 * constructor only stores references. inflate produces the view and passes it to bind, which
 * checks the children in the same order as the fields are declared and throws a
 * NullPointerException naming the first id it cannot find. A successful bind therefore yields an
 * instance in which no field is null. Adding a child means updating the field list, the
 * constructor and the lookup sequence together.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.StockPredictProgress;

public final class IncludeStockPredictHeaderNewBinding implements ViewBinding {
  /**
   * The layout's root, cast from the inflated view in bind; the root element must be a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from R.id.awardCoin; field names here match camelCase ids unless noted otherwise.
   */
  @NonNull
  public final TextView awardCoin;

  @NonNull
  public final TextView bonus;

  /**
   * Bound from R.id.container; because the field is typed, a view of another class with that id
   * makes bind fail with ClassCastException.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView date;

  /**
   * Bound from R.id.final_odds; snake_case ids here map to camelCase fields, as with max_profit
   * and next_predict_time below.
   */
  @NonNull
  public final TextView finalOdds;

  @NonNull
  public final TextView maxProfit;

  @NonNull
  public final LinearLayout myPredictLayout;

  @NonNull
  public final TextView nextPredictTime;

  /**
   * Bound from R.id.noPredict, an id kept in camelCase, so the layout mixes both id styles.
   */
  @NonNull
  public final TextView noPredict;

  @NonNull
  public final TextView predictDownPercent;

  /**
   * predictDownPercent and predictDownPercent2 are separate views with separate ids, and each must
   * exist for bind to succeed.
   */
  @NonNull
  public final TextView predictDownPercent2;

  @NonNull
  public final TextView predictHistory;

  /**
   * Bound from R.id.predict_layout, distinct from predictedLayout, which comes from
   * R.id.predicted_layout.
   */
  @NonNull
  public final LinearLayout predictLayout;

  /**
   * Typed as ConstraintLayout, unlike the LinearLayout containers around it.
   */
  @NonNull
  public final ConstraintLayout predictRecord;

  /**
   * Bound from R.id.predict_result, an ImageView.
   */
  @NonNull
  public final ImageView predictResult;

  /**
   * Bound from R.id.predictState, a different view from the plain state field bound from
   * R.id.state.
   */
  @NonNull
  public final TextView predictState;

  /**
   * predictStatus is a LinearLayout, while the similarly named predictState is a TextView.
   */
  @NonNull
  public final LinearLayout predictStatus;

  @NonNull
  public final LinearLayout predictTimeLayout;

  @NonNull
  public final TextView predictUpPercent;

  /**
   * Second of the up-percent pair, bound from R.id.predictUpPercent2 and looked up right after
   * predictUpPercent.
   */
  @NonNull
  public final TextView predictUpPercent2;

  /**
   * Bound from R.id.predicted_layout; see predictLayout for the similarly named sibling.
   */
  @NonNull
  public final LinearLayout predictedLayout;

  @NonNull
  public final ConstraintLayout progressLayout1;

  /**
   * progressLayout1 and progressLayout2 are both ConstraintLayouts with their own ids, looked up
   * one after the other.
   */
  @NonNull
  public final ConstraintLayout progressLayout2;

  /**
   * Bound from R.id.result_layout.
   */
  @NonNull
  public final LinearLayout resultLayout;

  @NonNull
  public final TextView state;

  @NonNull
  public final TextView stockChange;

  /**
   * Bound from R.id.stock_index; stockChange likewise comes from R.id.stock_change.
   */
  @NonNull
  public final TextView stockIndex;

  @NonNull
  public final ConstraintLayout stockLayout;

  /**
   * Bound from R.id.stock_layout_inner, while stockLayout above uses the camelCase id
   * R.id.stockLayout.
   */
  @NonNull
  public final ConstraintLayout stockLayoutInner;

  /**
   * Bound from R.id.stock_name.
   */
  @NonNull
  public final TextView stockName;

  /**
   * stockPredictDown and stockPredictUp are ImageViews, each bound from its own id.
   */
  @NonNull
  public final ImageView stockPredictDown;

  @NonNull
  public final StockPredictProgress stockPredictProgress;

  /**
   * Both progress fields are typed as StockPredictProgress, so each id must resolve to that widget
   * class or a subclass.
   */
  @NonNull
  public final StockPredictProgress stockPredictProgress2;

  @NonNull
  public final TextView stockPredictRules;

  @NonNull
  public final TextView stockPredictTimeHour;

  @NonNull
  public final TextView stockPredictTimeMinute;

  /**
   * Hour, minute and second are three independent TextViews, and bind requires each of them.
   */
  @NonNull
  public final TextView stockPredictTimeSecond;

  @NonNull
  public final TextView stockPredictTitle;

  @NonNull
  public final ImageView stockPredictUp;

  /**
   * Bound from R.id.totalBonus, separate from bonus above.
   */
  @NonNull
  public final TextView totalBonus;

  /**
   * Bound from R.id.tradeDate, separate from the date field bound from R.id.date.
   */
  @NonNull
  public final TextView tradeDate;

  /**
   * Takes the root followed by the children in field order; bind passes them by position, so
   * reordering parameters of the same type would swap views without any error.
   */
  public IncludeStockPredictHeaderNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView awardCoin, @NonNull TextView bonus, @NonNull LinearLayout container,
      @NonNull TextView date, @NonNull TextView finalOdds, @NonNull TextView maxProfit,
      @NonNull LinearLayout myPredictLayout, @NonNull TextView nextPredictTime,
      @NonNull TextView noPredict, @NonNull TextView predictDownPercent,
      @NonNull TextView predictDownPercent2, @NonNull TextView predictHistory,
      @NonNull LinearLayout predictLayout, @NonNull ConstraintLayout predictRecord,
      @NonNull ImageView predictResult, @NonNull TextView predictState,
      @NonNull LinearLayout predictStatus, @NonNull LinearLayout predictTimeLayout,
      @NonNull TextView predictUpPercent, @NonNull TextView predictUpPercent2,
      @NonNull LinearLayout predictedLayout, @NonNull ConstraintLayout progressLayout1,
      @NonNull ConstraintLayout progressLayout2, @NonNull LinearLayout resultLayout,
      @NonNull TextView state, @NonNull TextView stockChange, @NonNull TextView stockIndex,
      @NonNull ConstraintLayout stockLayout, @NonNull ConstraintLayout stockLayoutInner,
      @NonNull TextView stockName, @NonNull ImageView stockPredictDown,
      @NonNull StockPredictProgress stockPredictProgress,
      @NonNull StockPredictProgress stockPredictProgress2, @NonNull TextView stockPredictRules,
      @NonNull TextView stockPredictTimeHour, @NonNull TextView stockPredictTimeMinute,
      @NonNull TextView stockPredictTimeSecond, @NonNull TextView stockPredictTitle,
      @NonNull ImageView stockPredictUp, @NonNull TextView totalBonus,
      @NonNull TextView tradeDate) {
    // Assignments only; the constructor does no null checks, so the non-null guarantee rests on
    // bind or on a caller passing real views.
    this.rootView = rootView;
    this.awardCoin = awardCoin;
    this.bonus = bonus;
    this.container = container;
    this.date = date;
    this.finalOdds = finalOdds;
    this.maxProfit = maxProfit;
    this.myPredictLayout = myPredictLayout;
    this.nextPredictTime = nextPredictTime;
    this.noPredict = noPredict;
    this.predictDownPercent = predictDownPercent;
    this.predictDownPercent2 = predictDownPercent2;
    this.predictHistory = predictHistory;
    this.predictLayout = predictLayout;
    this.predictRecord = predictRecord;
    this.predictResult = predictResult;
    this.predictState = predictState;
    this.predictStatus = predictStatus;
    this.predictTimeLayout = predictTimeLayout;
    this.predictUpPercent = predictUpPercent;
    this.predictUpPercent2 = predictUpPercent2;
    this.predictedLayout = predictedLayout;
    this.progressLayout1 = progressLayout1;
    this.progressLayout2 = progressLayout2;
    this.resultLayout = resultLayout;
    this.state = state;
    this.stockChange = stockChange;
    this.stockIndex = stockIndex;
    this.stockLayout = stockLayout;
    this.stockLayoutInner = stockLayoutInner;
    this.stockName = stockName;
    this.stockPredictDown = stockPredictDown;
    this.stockPredictProgress = stockPredictProgress;
    this.stockPredictProgress2 = stockPredictProgress2;
    this.stockPredictRules = stockPredictRules;
    this.stockPredictTimeHour = stockPredictTimeHour;
    this.stockPredictTimeMinute = stockPredictTimeMinute;
    this.stockPredictTimeSecond = stockPredictTimeSecond;
    this.stockPredictTitle = stockPredictTitle;
    this.stockPredictUp = stockPredictUp;
    this.totalBonus = totalBonus;
    this.tradeDate = tradeDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind cast from its argument.
    return rootView;
  }

  @NonNull
  public static IncludeStockPredictHeaderNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, leaving the caller to add the root to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeStockPredictHeaderNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that parent only supplies layout parameters; addView runs only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.include_stock_predict_header_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeStockPredictHeaderNewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by name.
    int id;
    missingId: {
      // awardCoin is checked first, so a layout missing every child reports awardCoin.
      id = R.id.awardCoin;
      TextView awardCoin = ViewBindings.findChildViewById(rootView, id);
      if (awardCoin == null) {
        break missingId;
      }

      id = R.id.bonus;
      TextView bonus = ViewBindings.findChildViewById(rootView, id);
      if (bonus == null) {
        break missingId;
      }

      // container is the first lookup that is not a TextView; its LinearLayout type is enforced by
      // the cast on assignment.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.final_odds;
      TextView finalOdds = ViewBindings.findChildViewById(rootView, id);
      if (finalOdds == null) {
        break missingId;
      }

      id = R.id.max_profit;
      TextView maxProfit = ViewBindings.findChildViewById(rootView, id);
      if (maxProfit == null) {
        break missingId;
      }

      id = R.id.myPredictLayout;
      LinearLayout myPredictLayout = ViewBindings.findChildViewById(rootView, id);
      if (myPredictLayout == null) {
        break missingId;
      }

      // Bound from R.id.next_predict_time; the lookup order matches the field declaration order
      // throughout.
      id = R.id.next_predict_time;
      TextView nextPredictTime = ViewBindings.findChildViewById(rootView, id);
      if (nextPredictTime == null) {
        break missingId;
      }

      id = R.id.noPredict;
      TextView noPredict = ViewBindings.findChildViewById(rootView, id);
      if (noPredict == null) {
        break missingId;
      }

      id = R.id.predictDownPercent;
      TextView predictDownPercent = ViewBindings.findChildViewById(rootView, id);
      if (predictDownPercent == null) {
        break missingId;
      }

      id = R.id.predictDownPercent2;
      TextView predictDownPercent2 = ViewBindings.findChildViewById(rootView, id);
      if (predictDownPercent2 == null) {
        break missingId;
      }

      id = R.id.predictHistory;
      TextView predictHistory = ViewBindings.findChildViewById(rootView, id);
      if (predictHistory == null) {
        break missingId;
      }

      // Looked up by R.id.predict_layout; a layout that had only predicted_layout would stop here.
      id = R.id.predict_layout;
      LinearLayout predictLayout = ViewBindings.findChildViewById(rootView, id);
      if (predictLayout == null) {
        break missingId;
      }

      id = R.id.predictRecord;
      ConstraintLayout predictRecord = ViewBindings.findChildViewById(rootView, id);
      if (predictRecord == null) {
        break missingId;
      }

      id = R.id.predict_result;
      ImageView predictResult = ViewBindings.findChildViewById(rootView, id);
      if (predictResult == null) {
        break missingId;
      }

      id = R.id.predictState;
      TextView predictState = ViewBindings.findChildViewById(rootView, id);
      if (predictState == null) {
        break missingId;
      }

      id = R.id.predictStatus;
      LinearLayout predictStatus = ViewBindings.findChildViewById(rootView, id);
      if (predictStatus == null) {
        break missingId;
      }

      id = R.id.predictTimeLayout;
      LinearLayout predictTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (predictTimeLayout == null) {
        break missingId;
      }

      id = R.id.predictUpPercent;
      TextView predictUpPercent = ViewBindings.findChildViewById(rootView, id);
      if (predictUpPercent == null) {
        break missingId;
      }

      id = R.id.predictUpPercent2;
      TextView predictUpPercent2 = ViewBindings.findChildViewById(rootView, id);
      if (predictUpPercent2 == null) {
        break missingId;
      }

      id = R.id.predicted_layout;
      LinearLayout predictedLayout = ViewBindings.findChildViewById(rootView, id);
      if (predictedLayout == null) {
        break missingId;
      }

      id = R.id.progressLayout1;
      ConstraintLayout progressLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout1 == null) {
        break missingId;
      }

      id = R.id.progressLayout2;
      ConstraintLayout progressLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout2 == null) {
        break missingId;
      }

      // result_layout follows progressLayout2, so if both were absent only progressLayout2 would
      // be named.
      id = R.id.result_layout;
      LinearLayout resultLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultLayout == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.stock_change;
      TextView stockChange = ViewBindings.findChildViewById(rootView, id);
      if (stockChange == null) {
        break missingId;
      }

      id = R.id.stock_index;
      TextView stockIndex = ViewBindings.findChildViewById(rootView, id);
      if (stockIndex == null) {
        break missingId;
      }

      id = R.id.stockLayout;
      ConstraintLayout stockLayout = ViewBindings.findChildViewById(rootView, id);
      if (stockLayout == null) {
        break missingId;
      }

      id = R.id.stock_layout_inner;
      ConstraintLayout stockLayoutInner = ViewBindings.findChildViewById(rootView, id);
      if (stockLayoutInner == null) {
        break missingId;
      }

      id = R.id.stock_name;
      TextView stockName = ViewBindings.findChildViewById(rootView, id);
      if (stockName == null) {
        break missingId;
      }

      id = R.id.stockPredictDown;
      ImageView stockPredictDown = ViewBindings.findChildViewById(rootView, id);
      if (stockPredictDown == null) {
        break missingId;
      }

      // A view with this id whose class is not StockPredictProgress fails here with
      // ClassCastException rather than the missing-view exception.
      id = R.id.stockPredictProgress;
      StockPredictProgress stockPredictProgress = ViewBindings.findChildViewById(rootView, id);
      if (stockPredictProgress == null) {
        break missingId;
      }

      id = R.id.stockPredictProgress2;
      StockPredictProgress stockPredictProgress2 = ViewBindings.findChildViewById(rootView, id);
      if (stockPredictProgress2 == null) {
        break missingId;
      }

      id = R.id.stockPredictRules;
      TextView stockPredictRules = ViewBindings.findChildViewById(rootView, id);
      if (stockPredictRules == null) {
        break missingId;
      }

      id = R.id.stockPredictTimeHour;
      TextView stockPredictTimeHour = ViewBindings.findChildViewById(rootView, id);
      if (stockPredictTimeHour == null) {
        break missingId;
      }

      id = R.id.stockPredictTimeMinute;
      TextView stockPredictTimeMinute = ViewBindings.findChildViewById(rootView, id);
      if (stockPredictTimeMinute == null) {
        break missingId;
      }

      id = R.id.stockPredictTimeSecond;
      TextView stockPredictTimeSecond = ViewBindings.findChildViewById(rootView, id);
      if (stockPredictTimeSecond == null) {
        break missingId;
      }

      // stockPredictTitle comes after the three time fields, so a missing title is reported only
      // when those exist.
      id = R.id.stockPredictTitle;
      TextView stockPredictTitle = ViewBindings.findChildViewById(rootView, id);
      if (stockPredictTitle == null) {
        break missingId;
      }

      id = R.id.stockPredictUp;
      ImageView stockPredictUp = ViewBindings.findChildViewById(rootView, id);
      if (stockPredictUp == null) {
        break missingId;
      }

      id = R.id.totalBonus;
      TextView totalBonus = ViewBindings.findChildViewById(rootView, id);
      if (totalBonus == null) {
        break missingId;
      }

      // tradeDate is the last check; reaching the constructor call below means all forty-one
      // children were found.
      id = R.id.tradeDate;
      TextView tradeDate = ViewBindings.findChildViewById(rootView, id);
      if (tradeDate == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; many share a type such as TextView or
      // LinearLayout, so swapping two neighbours would still type-check and bind the wrong views.
      return new IncludeStockPredictHeaderNewBinding((ConstraintLayout) rootView, awardCoin, bonus,
          container, date, finalOdds, maxProfit, myPredictLayout, nextPredictTime, noPredict,
          predictDownPercent, predictDownPercent2, predictHistory, predictLayout, predictRecord,
          predictResult, predictState, predictStatus, predictTimeLayout, predictUpPercent,
          predictUpPercent2, predictedLayout, progressLayout1, progressLayout2, resultLayout, state,
          stockChange, stockIndex, stockLayout, stockLayoutInner, stockName, stockPredictDown,
          stockPredictProgress, stockPredictProgress2, stockPredictRules, stockPredictTimeHour,
          stockPredictTimeMinute, stockPredictTimeSecond, stockPredictTitle, stockPredictUp,
          totalBonus, tradeDate);
    }
    // id holds whichever lookup broke out; if stock_name is absent while every earlier view
    // exists, the message names stock_name and the eleven later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
